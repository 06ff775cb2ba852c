/*
 * Immutable pair of measurement units, one for stored data and one for the user, each paired with
 * the metafield id of the field holding that unit; every getter returns its constructor argument
 * unchanged.
 */
package com.talbero.framework.metafields;

import com.talbero.framework.util.unit.MeasurementUnit;

/**
 * A data model to incapsulate information about data unit and user unit.
 *
 */

public class MeasuredImpl implements Measured {

    private final MeasurementUnit _dbUnit;
    private final MetafieldId _dbMeasurementUnitField;

    private final MeasurementUnit _userUnit;
    private final MetafieldId _userDefaultMeasurementUnitField;

    /**
     * Arguments are stored as given without null checks, so a null argument comes back as null
     * from its getter.
     */
    public MeasuredImpl(final MeasurementUnit inDbUniformMeasurementUnit, final MetafieldId inDbMeasurementUnitField,
                        final MeasurementUnit inUserDefaultUniformMeasurementUnit, final MetafieldId inUserDefaultMeasurementUnitField) {
        _dbUnit = inDbUniformMeasurementUnit;
        _dbMeasurementUnitField = inDbMeasurementUnitField;

        _userUnit = inUserDefaultUniformMeasurementUnit;
        _userDefaultMeasurementUnitField = inUserDefaultMeasurementUnitField;
    }

    public MeasurementUnit getDataUnit() {
        return _dbUnit;
    }

    public MetafieldId getDataUnitField() {
        return _dbMeasurementUnitField;
    }

    public MeasurementUnit getUserUnit() {
        return _userUnit;
    }

    public MetafieldId getUserUnitField() {
        return _userDefaultMeasurementUnitField;
    }

    /**
     * Prints only the two units, not their fields, so instances differing only in those fields
     * print alike.
     */
    public String toString() {
        return "database unit=" + _dbUnit + ",user unit=" + _userUnit;
    }
}
