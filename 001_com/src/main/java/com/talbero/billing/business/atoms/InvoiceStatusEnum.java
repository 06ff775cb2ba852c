/*
 * Declares four invoice status constants of an AtomizedEnum subclass, each built with its key,
 * resource keys and empty color and icon values. The static helpers forward to the inherited
 * generic methods with this class's literal, and getMappingClassName gives the persistence type
 * name as a string.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InvoiceStatusEnum extends AtomizedEnum {


    public static final InvoiceStatusEnum DRAFT = new InvoiceStatusEnum("DRAFT", "atom.InvoiceStatusEnum.DRAFT.description", "atom.InvoiceStatusEnum.DRAFT.code", "", "", "");
    public static final InvoiceStatusEnum FINAL = new InvoiceStatusEnum("FINAL", "atom.InvoiceStatusEnum.FINAL.description", "atom.InvoiceStatusEnum.FINAL.code", "", "", "");
    /**
     * CANCELLED and DISCARDED share their key text with constants in InvoiceBatchStatusEnum and
     * InvoiceItemStatusEnum. Those are instances of different classes, so they are distinct
     * objects from these.
     */
    public static final InvoiceStatusEnum CANCELLED = new InvoiceStatusEnum("CANCELLED", "atom.InvoiceStatusEnum.CANCELLED.description", "atom.InvoiceStatusEnum.CANCELLED.code", "", "", "");
    public static final InvoiceStatusEnum DISCARDED = new InvoiceStatusEnum("DISCARDED", "atom.InvoiceStatusEnum.DISCARDED.description", "atom.InvoiceStatusEnum.DISCARDED.code", "", "", "");

    public static InvoiceStatusEnum getEnum(String inName) {
        return (InvoiceStatusEnum) getEnum(InvoiceStatusEnum.class, inName);
    }


    public static Map getEnumMap() {
        return getEnumMap(InvoiceStatusEnum.class);
    }


    public static List getEnumList() {
        return getEnumList(InvoiceStatusEnum.class);
    }


    /**
     * Same body as getEnumList, widened to Collection for callers that only need that interface.
     */
    public static Collection getList() {
    	return getEnumList(InvoiceStatusEnum.class);
    }
    

    public static Iterator iterator() {
        return (iterator(InvoiceStatusEnum.class));
    }


    protected InvoiceStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    @Override
    public String getMappingClassName() {
        return "com.talbero.billing.persistence.atoms.UserTypeInvoiceStatusEnum";
    }

}
