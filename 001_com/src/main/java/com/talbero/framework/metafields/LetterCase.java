package com.talbero.framework.metafields;

import org.apache.commons.lang.enums.Enum;

/**
 * Convenience to model the various forms in which data value may be stored and later presented
 *
 */
public class LetterCase extends Enum {

    /**
     * Names are stored with the casing shown ("UPPER", "lower", "Mixed"), so lookups by name need
     * that exact spelling.
     */
    public static final LetterCase UPPER = new LetterCase("UPPER");
    public static final LetterCase LOWER = new LetterCase("lower");
    public static final LetterCase MIXED = new LetterCase("Mixed");

    public LetterCase(String inS) {
        super(inS);
    }
}
