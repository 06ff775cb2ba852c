package com.talbero.framework.util.unit;

public abstract class AbstractMeasurementUnit {
}
