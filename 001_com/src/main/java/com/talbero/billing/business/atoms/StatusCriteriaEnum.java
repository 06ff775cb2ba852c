/*
 * Declares six status criteria constants of an AtomizedEnum subclass, each with its key,
 * description and code resource keys and empty color and icon values. Static helpers pass this
 * class's literal to the inherited generic lookup, map, list and iterator methods, and
 * getMappingClassName supplies the persistence type name as a string.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StatusCriteriaEnum extends AtomizedEnum {


    /**
     * QUEUED, DRAFT and FINAL reuse key text found in InvoiceBatchStatusEnum and
     * InvoiceStatusEnum. They are separate instances of this class, so they are not the same
     * objects as those constants.
     */
    public static final StatusCriteriaEnum QUEUED = new StatusCriteriaEnum("QUEUED", "atom.StatusCriteriaEnum.QUEUED.description", "atom.StatusCriteriaEnum.QUEUED.code", "", "", "");
    public static final StatusCriteriaEnum PARTIAL = new StatusCriteriaEnum("PARTIAL", "atom.StatusCriteriaEnum.PARTIAL.description", "atom.StatusCriteriaEnum.PARTIAL.code", "", "", "");
    public static final StatusCriteriaEnum DRAFT = new StatusCriteriaEnum("DRAFT", "atom.StatusCriteriaEnum.DRAFT.description", "atom.StatusCriteriaEnum.DRAFT.code", "", "", "");
    public static final StatusCriteriaEnum FINAL = new StatusCriteriaEnum("FINAL", "atom.StatusCriteriaEnum.FINAL.description", "atom.StatusCriteriaEnum.FINAL.code", "", "", "");
    public static final StatusCriteriaEnum GUARANTEED = new StatusCriteriaEnum("GUARANTEED", "atom.StatusCriteriaEnum.GUARANTEED.description", "atom.StatusCriteriaEnum.GUARANTEED.code", "", "", "");
    public static final StatusCriteriaEnum INVOICED = new StatusCriteriaEnum("INVOICED", "atom.StatusCriteriaEnum.INVOICED.description", "atom.StatusCriteriaEnum.INVOICED.code", "", "", "");


    public static StatusCriteriaEnum getEnum(String inName) {
        return (StatusCriteriaEnum) getEnum(StatusCriteriaEnum.class, inName);
    }


    public static Map getEnumMap() {
        return getEnumMap(StatusCriteriaEnum.class);
    }


    public static List getEnumList() {
        return getEnumList(StatusCriteriaEnum.class);
    }

    public static Collection getList() {
    	return getEnumList(StatusCriteriaEnum.class);
    }


    /**
     * Returns a raw Iterator, so elements arrive as Object and must be cast to StatusCriteriaEnum.
     */
    public static Iterator iterator() {
        return (iterator(StatusCriteriaEnum.class));
    }


    /**
     * The constructor can be reached only from this package and from subclasses; the six constants
     * above are the only instances created here.
     */
    protected StatusCriteriaEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    @Override
    public String getMappingClassName() {
        return "com.talbero.billing.persistence.atoms.UserTypeStatusCriteriaEnum";
    }

}
