package com.talbero.framework.presentation.util;

import java.io.Serializable;

/**
 * This class is used to represent an individual value of a collection element when the application wants to keep track
 * of both a logical value (which will be submitted to the server) and an associated label (which will typically be
 * displayed to the user).
 *
 */
public class LabelValueBean implements Serializable {

	// ------------------------------------------------------------ Constructor

	/**
	 * Construct a new instance of this label/value bean instance.
	 *
	 * @param inLabel Label to be used for display purposes
	 * @param inValue Value to be returned to the server
	 */
	public LabelValueBean(String inLabel, String inValue) {
		// Both fields stay mutable and may be null. equals and hashCode are not overridden, so two
		// beans with the same label and value compare by identity.
		_label = inLabel;
		_value = inValue;
	}


	/**
	 * Return the label to be used for display purposes.
	 *
	 * @return label for display purposes
	 */
	public String getLabel() {
		return (_label);
	}

	/**
	 * Set the label.
	 *
	 * @param inLabel label to be set.
	 */
	public void setLabel(String inLabel) {
		_label = inLabel;
	}

	/**
	 * Return the value to be returned to the server.
	 *
	 * @return value to be returned to the server
	 */
	public String getValue() {
		return (_value);
	}

	/**
	 * Set the value.
	 *
	 * @param inValue value to be set.
	 */
	public void setValue(String inValue) {
		_value = inValue;
	}

	// --------------------------------------------------------- Public Methods

	/**
	 * Return a string representation of this object.
	 */
	@Override
	public String toString() {
		// StringBuffer writes a null field as the text null, e.g. LabelValueBean[null, x].
		StringBuffer sb = new StringBuffer("LabelValueBean[");
		sb.append(_label);
		sb.append(", ");
		sb.append(_value);
		sb.append("]");
		return (sb.toString());
	}

	// --------------------------------------------------------- Model Access

	/**
	 * The label for display purposes.
	 */
	private String _label;

	/**
	 * The value to be returned to the server.
	 */
	private String _value;
}
