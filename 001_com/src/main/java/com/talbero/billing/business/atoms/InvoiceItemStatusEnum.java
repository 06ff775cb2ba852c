/*
 * Declares two item status constants of an AtomizedEnum subclass and wraps the inherited
 * class-keyed lookup, map, list and iterator helpers so callers need not pass the class literal;
 * getMappingClassName names the matching persistence type.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InvoiceItemStatusEnum extends AtomizedEnum {

    /**
     * Each key equals its field name, and the resource keys follow the pattern
     * atom.<class>.<constant>.description and .code.
     */
    public static final InvoiceItemStatusEnum MERGED = new InvoiceItemStatusEnum("MERGED", "atom.InvoiceItemStatusEnum.MERGED.description", "atom.InvoiceItemStatusEnum.MERGED.code", "", "", "");
    public static final InvoiceItemStatusEnum DISCARDED = new InvoiceItemStatusEnum("DISCARDED", "atom.InvoiceItemStatusEnum.DISCARDED.description", "atom.InvoiceItemStatusEnum.DISCARDED.code", "", "", "");

    public static InvoiceItemStatusEnum getEnum(String inName) {
        return (InvoiceItemStatusEnum) getEnum(InvoiceItemStatusEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(InvoiceItemStatusEnum.class);
    }


    public static List getEnumList() {
        return getEnumList(InvoiceItemStatusEnum.class);
    }

    public static Collection getList() {
    	return getEnumList(InvoiceItemStatusEnum.class);
    }

    public static Iterator iterator() {
        return (iterator(InvoiceItemStatusEnum.class));
    }

    /**
     * Because the constructor is protected, outside this package only subclasses can create
     * further instances. The arguments go straight to the AtomizedEnum constructor in the order
     * key, description key, code key, background, foreground, icon path.
     */
    protected InvoiceItemStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    @Override
    public String getMappingClassName() {
        return "com.talbero.billing.persistence.atoms.UserTypeInvoiceItemStatusEnum";
    }
}
