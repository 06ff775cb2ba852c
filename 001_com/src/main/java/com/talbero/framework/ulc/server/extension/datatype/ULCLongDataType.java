package com.talbero.framework.ulc.server.extension.datatype;

import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.datatype.IDataType;

/**
 * This class implements an long data type that can be attached to
 * a input component to specify which input events can enter the component. The
 * data type specifies the interval under which long values are accepted
 *
 */
public class ULCLongDataType extends ULCProxy implements IDataType {
	private long _min;
	private long _max;

	/**
	 * Create long data type with default interval.
	 */
	public ULCLongDataType() {
		// With no arguments the type covers the whole long range.
		this(Long.MIN_VALUE, Long.MAX_VALUE);
	}

	/**
	 * Create long data type that accepts values that are
	 * within the specified interval
	 *
	 * @param inMin the lower bound
	 * @param inMax the upper bound
	 */
	public ULCLongDataType(long inMin, long inMax) {
		_min = inMin;
		_max = inMax;
	}

	@Override
	protected void uploadStateUI() {
		super.uploadStateUI();
		// These defaults equal the no-arg bounds. Changing one without the other breaks that
		// match.
		setStateUI("min", Long.MIN_VALUE, _min);
		setStateUI("max", Long.MAX_VALUE, _max);
	}

	/**
	 * Get the current lower bound of values that are accepted by the data type.
	 *
	 * @return the minimum
	 * @see #setMin(long)
	 */
	public long getMin() {
		return _min;
	}

	/**
	 * Set a new lower bound.
	 *
	 * @param inMin the minimum
	 */
	public void setMin(long inMin) {
		// The value returned by setStateUI is stored, which keeps the field in line with what was
		// sent.
		_min = setStateUI("min", _min, inMin);
	}

	/**
	 * Get the current bounds up to which values are accepted by this data type.
	 *
	 * @return the maximum
	 * @see #setMax(long)
	 */
	public long getMax() {
		return _max;
	}

	/**
	 * Set a new upper bound.
	 *
	 * @param inMax the maximum
	 */
	public void setMax(long inMax) {
		_max = setStateUI("max", _max, inMax);
	}

	protected String typeString() {
		return "com.talbero.framework.ulc.client.extension.datatype.UILongDataType";
	}
}
