package com.talbero.framework.util;

/**
 * A simple object that can provide a label and an identifier which is
 * useful for populating all sort of GUI components such as dropdowns and more.
 */
public class LabelObject {
	private String _label;
	private Object _rawData;


	/**
	 * Both values are stored exactly as given. Either may be null.
	 */
	public LabelObject(String inLabel, Object inRawValue) {
		_label = inLabel;
		_rawData = inRawValue;
	}

	public String getLabel() {
		return _label;
	}

	public Object getRawData() {
		return _rawData;
	}

}
