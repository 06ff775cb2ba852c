package com.talbero.framework.metafields;

/**
 * Commons Lang enum. Instances are registered by class and name, so each name must be non-empty
 * and unique within this class. The private constructor keeps the set fixed to the constants
 * below.
 */
public final class ValidationDataType extends org.apache.commons.lang.enums.Enum {
    private ValidationDataType(final String inName) {
        super(inName);
    }

    /** The validationType is UNSPECIFIED. */
    public static final ValidationDataType UNSPECIFIED = new ValidationDataType("UNSPECIFIED");
    /** Integers only. */
    public static final ValidationDataType INT = new ValidationDataType("INT");
    /** Decimal types including Float and Double. */
    public static final ValidationDataType FLOAT = new ValidationDataType("FLOAT");
    /** Alphabetic types only - includes both upper and lower case. */
    public static final ValidationDataType ALPHA_TEXT = new ValidationDataType("ALPHA_TEXT");
    /** Alphabetic (upper and lower case) and space types only. */
    public static final ValidationDataType ALPHA_SPACE_TEXT = new ValidationDataType("ALPHA_SPACE_TEXT");
    /** Alphabetic and numeric data types. */
    public static final ValidationDataType ALPHA_NUMERIC_TEXT = new ValidationDataType("ALPHA_NUMERIC_TEXT");
    /** Alphabetic, numeric and space data types. */
    public static final ValidationDataType ALPHA_NUMERIC_SPACE_TEXT = new ValidationDataType("ALPHA_NUMERIC_SPACE_TEXT");
    /** Free format text. */
    public static final ValidationDataType FREE_TEXT = new ValidationDataType("FREE_TEXT");
    /** Date type. */
    public static final ValidationDataType DATE = new ValidationDataType("DATE");
    /** Date and Time type. */
    public static final ValidationDataType DATE_TIME = new ValidationDataType("DATE_TIME");
    /** Time type. */
    public static final ValidationDataType TIME = new ValidationDataType("TIME");
    /** Atom type; values come from an atom. */
    public static final ValidationDataType ATOM = new ValidationDataType("ATOM");
    /** Boolean (true/false) type. */
    public static final ValidationDataType BOOLEAN = new ValidationDataType("BOOLEAN");
    /** Predefined list of text values. */
    public static final ValidationDataType CODED = new ValidationDataType("CODED");
}
