package com.talbero.framework.util;

/**
 * FuzzyBoolean manages the three values we have use for in attempting to compile
 * boolean expressions.
 * Named constants are provided for true (also use for yes), false (also use for
 * no, and unspecified (also use for don't care or even error).
 * Methods are provided to determine the three state return of boolean operations
 * on these values.
 */
public class FuzzyBoolean {

    /** Constants */

    /** a no value */
    public static final FuzzyBoolean FALSE = new FuzzyBoolean("FALSE");
    /** a yes value */
    public static final FuzzyBoolean TRUE = new FuzzyBoolean("TRUE");
    /** no value has been set */
    public static final FuzzyBoolean UNSPECIFIED = new FuzzyBoolean("UNSPECIFIED");

    /** Members */

    private final String _name;

    /** Constructors */

    private FuzzyBoolean(String inName) {
        _name = inName;
    }

    /** Methods */

    @Override
    public String toString() {
        return _name;
    }

    /**
     * A standalone way to get a boolean value, using defaulting rules for unspecified.
     *
     * @param inFB      value to query
     * @param inDefault default value to use if value is ambiguous.
     * @return boolean result
     */
    public static boolean getValue(FuzzyBoolean inFB, boolean inDefault) {
        // Identity comparison is enough here, because the private constructor lets only the three
        // constants exist.
        if (inFB == UNSPECIFIED) {
            return inDefault;
        }

        // Any value other than TRUE, including null, yields false here.
        return inFB == TRUE;
    }

    /**
     * Standard function for use with java primitive boolean.
     *
     * @param inDefault default value to use if value is ambiguous.
     * @return boolean result
     */
    public boolean getValue(boolean inDefault) {
        if (this == UNSPECIFIED) {
            return inDefault;
        }

        return this == TRUE;
    }

    /**
     * Standard function to convert back from boolean.
     *
     * @param inValue value to be promoted
     * @return FuzzyBoolean
     */
    public static FuzzyBoolean getFuzzyBoolean(boolean inValue) {
        return inValue ? TRUE : FALSE;
    }

    /** Logic operation AND */
    public FuzzyBoolean and(FuzzyBoolean inFb) {
        // FALSE wins over UNSPECIFIED. TRUE and x gives x, FALSE and UNSPECIFIED gives FALSE, and
        // UNSPECIFIED and TRUE gives UNSPECIFIED.
        if(this == TRUE) {
            return inFb;
        }

        if(inFb == FALSE) {
            return FALSE;
        }

        return this;
    }

    /** Logic operation OR */
    public FuzzyBoolean or(FuzzyBoolean inFb) {
        // TRUE wins over UNSPECIFIED. FALSE or x gives x, UNSPECIFIED or TRUE gives TRUE, and
        // UNSPECIFIED or FALSE gives UNSPECIFIED.
        if(this == FALSE) {
            return inFb;
        }

        if(inFb == TRUE) {
            return TRUE;
        }

        return this;
    }

    /** Logic operation exclusive OR */
    public FuzzyBoolean xor(FuzzyBoolean inFb) {
        // Unlike and/or, no operand can decide the result, so any UNSPECIFIED operand yields
        // UNSPECIFIED.
        if(this == UNSPECIFIED || inFb == UNSPECIFIED) {
            return UNSPECIFIED;
        }

        if((this == TRUE && inFb == TRUE) || (this == FALSE && inFb == FALSE)) {
            return FALSE;
        }

        return TRUE;
    }

    /** Logic operation NOT */
    public FuzzyBoolean not() {
        if(this == TRUE) {
            return FALSE;
        }

        if(this == FALSE) {
            return TRUE;
        }

        // was unspecified
        return UNSPECIFIED;
    }

}
