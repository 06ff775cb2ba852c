/*
 * Defines the fixed set of printer driver values as shared AtomizedEnum constants, each with a key
 * and resource keys for its description and code text. The static helpers pass
 * PrinterDriverEnum.class to the matching inherited methods, so the base class does the lookup and
 * listing. Calling any static method here first initialises the class, so the six constants exist
 * before the call reaches the base class.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PrinterDriverEnum extends AtomizedEnum {

    /**
     * Each constant uses its own name as key and empty strings for background colour, foreground
     * colour and icon path; both resource keys follow the pattern
     * atom.PrinterDriverEnum.KEY.description and .code, built from that key.
     */
    public static final PrinterDriverEnum POSTSCRIPT = new PrinterDriverEnum("POSTSCRIPT", "atom.PrinterDriverEnum.POSTSCRIPT.description", "atom.PrinterDriverEnum.POSTSCRIPT.code", "", "", "");
    public static final PrinterDriverEnum SEIKO = new PrinterDriverEnum("SEIKO", "atom.PrinterDriverEnum.SEIKO.description", "atom.PrinterDriverEnum.SEIKO.code", "", "", "");
    public static final PrinterDriverEnum ZPL = new PrinterDriverEnum("ZPL", "atom.PrinterDriverEnum.ZPL.description", "atom.PrinterDriverEnum.ZPL.code", "", "", "");
    public static final PrinterDriverEnum PASS_THROUGH = new PrinterDriverEnum("PASS_THROUGH", "atom.PrinterDriverEnum.PASS_THROUGH.description", "atom.PrinterDriverEnum.PASS_THROUGH.code", "", "", "");
    public static final PrinterDriverEnum CUSTOM = new PrinterDriverEnum("CUSTOM", "atom.PrinterDriverEnum.CUSTOM.description", "atom.PrinterDriverEnum.CUSTOM.code", "", "", "");
    public static final PrinterDriverEnum PDF = new PrinterDriverEnum("PDF", "atom.PrinterDriverEnum.PDF.description", "atom.PrinterDriverEnum.PDF.code", "", "", "");

    /**
     * Delegates to the base lookup scoped to this class and casts the result, which holds because
     * only this type is searched; what an unmatched or null name yields is up to the base method.
     */
    public static PrinterDriverEnum getEnum( String inName ) {
        return (PrinterDriverEnum) getEnum(PrinterDriverEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(PrinterDriverEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(PrinterDriverEnum.class);
    }

    /**
     * Same call as getEnumList, exposed under the wider Collection type.
     */
    public static Collection getList() {
        return getEnumList(PrinterDriverEnum.class);
    }

    public static Iterator iterator() {
        return iterator(PrinterDriverEnum.class);
    }

    protected PrinterDriverEnum(final String inKey, final String inDescriptionResKey, final String inCodeResKey, final String inBackgroundColor, final String inForegroundColor, final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * The persistence type is named by a plain string, so renaming or moving that class is not
     * caught by the compiler.
     */
    public String getMappingClassName() {
        return "com.talbero.framework.persistence.atoms.UserTypePrinterDriverEnum";
    }
}
