/*
 * Wraps an existing Measured so that only the user unit is replaced. The data unit and both unit
 * field ids are still read live from the wrapped source. Presumably assigned to a customized
 * metafield through setMeasured.
 */
package com.talbero.framework.configuration.metafield.loaders;

import com.talbero.framework.metafields.Measured;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.unit.MeasurementUnit;

class CustomizedMeasuredEntry implements Measured {
	/**
	 * Returned as given, even when null; there is no fallback to the source's user unit.
	 */
	private final MeasurementUnit _userUnit;
	private final Measured _source;

	CustomizedMeasuredEntry(Measured inSource, MeasurementUnit inUserUnit) {
		_userUnit = inUserUnit;
		_source = inSource;
	}

	@Override
	public MeasurementUnit getUserUnit() {
		return _userUnit;
	}

	@Override
	public MeasurementUnit getDataUnit() {
		return _source.getDataUnit();
	}

	@Override
	public MetafieldId getDataUnitField() {
		return _source.getDataUnitField();
	}

	@Override
	public MetafieldId getUserUnitField() {
		return _source.getUserUnitField();
	}
}
