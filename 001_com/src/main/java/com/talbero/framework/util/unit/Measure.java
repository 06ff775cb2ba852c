package com.talbero.framework.util.unit;

import com.talbero.framework.util.AtomizedEnum;

/**
 * A Measure is a single piece of data that is represented in a specific measurement unit.
 * A Measure object may be converted to a different unit.
 */
public abstract class Measure extends AtomizedEnum {

    /**
     * Construct with given parameters
     */
    protected Measure(String inKey,
                      String inDescriptionResKey,
                      String inCodeResKey,
                      String inBackgroundColor,
                      String inForegroundColor,
                      String inIconIdPath,
                      MeasurementUnit inUnits,
                      double inValue) {
        super(inKey,
              inDescriptionResKey,
              inCodeResKey,
              inBackgroundColor,
              inForegroundColor,
              inIconIdPath);
        // Both fields are final, so a Measure never changes its unit or value once built.
        _storageUnits = inUnits;
        _value = inValue;
    }

    /**
     * The actual storage units of this object.
     */
    private final MeasurementUnit _storageUnits;
    /**
     * The value, in the measures storage unit.
     */
    private final double _value;

    /**
     * Returns the measure's value in the specified units
     */
    public double getValueInUnits(MeasurementUnit inUnits) {
        // When the units are the same, the stored value is returned unchanged without going
        // through conversion.
        if (_storageUnits.equals(inUnits)) {
            return _value;
        } else {
            return UnitUtils.convertTo(_value, _storageUnits, inUnits);
        }
    }
}
