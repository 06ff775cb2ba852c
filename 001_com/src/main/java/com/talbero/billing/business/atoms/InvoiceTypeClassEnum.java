/*
 * Declares six invoice type constants of an AtomizedEnum subclass and adds static helpers that
 * pass this class's literal to the inherited lookup, map, list and iterator methods.
 * getMappingClassName supplies the persistence type name as a string, and the protected
 * constructor forwards all six arguments unchanged.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InvoiceTypeClassEnum extends AtomizedEnum {

    /**
     * The constants are created in declaration order when the class is initialised, so STORAGE is
     * constructed first and EXPORT_PRE_PAY last; every one uses empty color and icon values.
     */
    public static final InvoiceTypeClassEnum STORAGE = new InvoiceTypeClassEnum("STORAGE", "atom.InvoiceTypeClassEnum.STORAGE.description", "atom.InvoiceTypeClassEnum.STORAGE.code", "", "", "");
    public static final InvoiceTypeClassEnum VESSEL = new InvoiceTypeClassEnum("VESSEL", "atom.InvoiceTypeClassEnum.VESSEL.description", "atom.InvoiceTypeClassEnum.VESSEL.code", "", "", "");
    public static final InvoiceTypeClassEnum SUNDRY = new InvoiceTypeClassEnum("SUNDRY", "atom.InvoiceTypeClassEnum.SUNDRY.description", "atom.InvoiceTypeClassEnum.SUNDRY.code", "", "", "");
    public static final InvoiceTypeClassEnum MARINE = new InvoiceTypeClassEnum("MARINE", "atom.InvoiceTypeClassEnum.MARINE.description", "atom.InvoiceTypeClassEnum.MARINE.code", "", "", "");

    public static final InvoiceTypeClassEnum IMPORT_PRE_PAY = new InvoiceTypeClassEnum("IMPORT_PRE_PAY", "atom.InvoiceTypeClassEnum.IMPORT_PRE_PAY.description", "atom.InvoiceTypeClassEnum.IMPORT_PRE_PAY.code", "", "", "");
    public static final InvoiceTypeClassEnum EXPORT_PRE_PAY = new InvoiceTypeClassEnum("EXPORT_PRE_PAY", "atom.InvoiceTypeClassEnum.EXPORT_PRE_PAY.description", "atom.InvoiceTypeClassEnum.EXPORT_PRE_PAY.code", "", "", "");


    /**
     * Any string, including one that is none of the six keys, goes to the inherited lookup
     * unchanged; the result is then cast to this class.
     */
    public static InvoiceTypeClassEnum getEnum(String inName) {
        return (InvoiceTypeClassEnum) getEnum(InvoiceTypeClassEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(InvoiceTypeClassEnum.class);
    }


    public static List getEnumList() {
        return getEnumList(InvoiceTypeClassEnum.class);
    }

    public static Collection getList() {
    	return getEnumList(InvoiceTypeClassEnum.class);
    }

    public static Iterator iterator() {
        return (iterator(InvoiceTypeClassEnum.class));
    }

    /**
     * The constructor is protected, and the six constants above are the only instances this class
     * itself creates.
     */
    protected InvoiceTypeClassEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    @Override
    public String getMappingClassName() {
        return "com.talbero.billing.persistence.atoms.UserTypeInvoiceTypeClassEnum";
    }
}
