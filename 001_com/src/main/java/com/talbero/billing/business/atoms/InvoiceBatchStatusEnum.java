/*
 * Defines four fixed status instances as constants of an AtomizedEnum subclass. It also exposes
 * static lookup and listing helpers, each of which hands this class's literal to the inherited
 * generic version. Each constant pairs a key with description and code resource keys, two colors
 * and an icon path. getMappingClassName names the persistence type as a string.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InvoiceBatchStatusEnum extends AtomizedEnum {


    /**
     * ERRORS is the only constant here with a background color, "red"; every other color and icon
     * argument in this class is an empty string.
     */
    public static final InvoiceBatchStatusEnum ERRORS = new InvoiceBatchStatusEnum("ERRORS", "atom.InvoiceBatchStatusEnum.ERRORS.description", "atom.InvoiceBatchStatusEnum.ERRORS.code", "red", "", "");
    public static final InvoiceBatchStatusEnum COMPLETE = new InvoiceBatchStatusEnum("COMPLETE", "atom.InvoiceBatchStatusEnum.COMPLETE.description", "atom.InvoiceBatchStatusEnum.COMPLETE.code", "", "", "");
    public static final InvoiceBatchStatusEnum CANCELLED = new InvoiceBatchStatusEnum("CANCELLED", "atom.InvoiceBatchStatusEnum.CANCELLED.description", "atom.InvoiceBatchStatusEnum.CANCELLED.code", "", "", "");
    public static final InvoiceBatchStatusEnum QUEUED = new InvoiceBatchStatusEnum("QUEUED", "atom.InvoiceBatchStatusEnum.QUEUED.description", "atom.InvoiceBatchStatusEnum.QUEUED.code", "", "", "");

    /**
     * The cast is needed because the inherited lookup is generic over classes; the name is passed
     * through unchanged.
     */
    public static InvoiceBatchStatusEnum getEnum(String inName) {
        return (InvoiceBatchStatusEnum) getEnum(InvoiceBatchStatusEnum.class, inName);
    }


    public static Map getEnumMap() {
        return getEnumMap(InvoiceBatchStatusEnum.class);
    }


    public static List getEnumList() {
        return getEnumList(InvoiceBatchStatusEnum.class);
    }

    /**
     * Same expression as getEnumList, only typed as Collection for callers that need just that
     * interface.
     */
    public static Collection getList() {
    	return getEnumList(InvoiceBatchStatusEnum.class);
    }
    

    public static Iterator iterator() {
        return (iterator(InvoiceBatchStatusEnum.class));
    }


    protected InvoiceBatchStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    @Override
    public String getMappingClassName() {
        return "com.talbero.billing.persistence.atoms.UserTypeInvoiceBatchStatusEnum";
    }

}
