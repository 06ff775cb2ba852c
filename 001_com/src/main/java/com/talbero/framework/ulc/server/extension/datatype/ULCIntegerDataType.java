package com.talbero.framework.ulc.server.extension.datatype;

import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.datatype.IDataType;

/**
 * This class implements an integer data type that can be attached to
 * a input component to specify which input events can enter the component. The
 * data type specifies the interval under which integer values are accepted
 *
 */
public class ULCIntegerDataType extends ULCProxy implements IDataType {
	private int _min;
	private int _max;

	/**
	 * Create integer data type with default interval.
	 */
	public ULCIntegerDataType() {
		// With no arguments the type covers the whole int range, so no value is rejected for its
		// size.
		this(Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	/**
	 * Create integer data type that accepts values that are
	 * within the specified interval
	 *
	 * @param inMin the lower bound
	 * @param inMax the upper bound
	 */
	public ULCIntegerDataType(int inMin, int inMax) {
		_min = inMin;
		_max = inMax;
	}

	@Override
	protected void uploadStateUI() {
		super.uploadStateUI();
		// The defaults here equal the no-arg bounds, so only bounds narrower than the full range
		// differ from the default. Change both together.
		setStateUI("min", Integer.MIN_VALUE, _min);
		setStateUI("max", Integer.MAX_VALUE, _max);
	}

	/**
	 * Get the current lower bound of values that are accepted by the data type.
	 *
	 * @return the minimum
	 * @see #setMin(int)
	 */
	public int getMin() {
		return _min;
	}

	/**
	 * Set a new lower bound.
	 *
	 * @param inMin the minimum
	 */
	public void setMin(int inMin) {
		// setStateUI returns the new value, so the field and the client stay in step after each
		// call.
		_min = setStateUI("min", _min, inMin);
	}

	/**
	 * Get the current bounds up to which values are accepted by this data type.
	 *
	 * @return the maximum
	 * @see #setMax(int)
	 */
	public int getMax() {
		return _max;
	}

	/**
	 * Set a new upper bound.
	 *
	 * @param inMax the maximum
	 */
	public void setMax(int inMax) {
		_max = setStateUI("max", _max, inMax);
	}

	protected String typeString() {
		return "com.talbero.framework.ulc.client.extension.datatype.UIIntegerDataType";
	}
}
