package com.talbero.framework.metafields;

/**
 * Data Model for validation, constraints, and hints. Prescribed - maintained with
 * the data model.
 *
 */
public interface IValidationModel {

    /**
     * Returned by getMinLength or getMaxLength when no length bound is set; check for it before
     * using either as a bound.
     */
    int LENGTH_UNDEFINED = -1;

    ValidationDataType getDataType();

    String getPattern();
    String getAlternatePatternErrorMsg();

    String getMinValue();

    String getMaxValue();

    int getMinLength();

    int getMaxLength();

    LetterCase getCase();
}
