package com.talbero.framework.metafields;

import com.talbero.framework.util.unit.MeasurementUnit;

/**
 * A data model to incapsulate information about data unit and user unit.
 *
 */

public interface Measured {

    /**
     * Pairs the stored unit with the user's unit, each with the metafield id of its unit field.
     */
    MeasurementUnit getDataUnit();
    MetafieldId getDataUnitField();
    MeasurementUnit getUserUnit();
    MetafieldId getUserUnitField();

}
