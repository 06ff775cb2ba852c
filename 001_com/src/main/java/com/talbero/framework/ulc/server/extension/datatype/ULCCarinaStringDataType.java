/*
 * String data type that adds a minimum length and a character mode to its parent. Both are kept as
 * fields, sent with the rest of the state on upload, and sent again whenever a setter changes
 * them.
 */
package com.talbero.framework.ulc.server.extension.datatype;

import com.solvozo.base.application.datatype.ULCStringDataType;

public class ULCCarinaStringDataType extends ULCStringDataType {

	/**
	 * Values meant for setCharacterMode; the field starts at 0, which is neither of them.
	 */
	public static final int ALL_LETTERS = 1;
	public static final int ALL_DIGITS = 2;

	private int _minLength = 0;
	private int _characterMode = 0;

	public ULCCarinaStringDataType() {
		super();
	}

	public ULCCarinaStringDataType(int inMaxLength) {
		super(inMaxLength);
	}

	public ULCCarinaStringDataType(int inMaxLength, int inMode) {
		super(inMaxLength, inMode);
	}

	@Override
	protected void uploadStateUI() {
		super.uploadStateUI();
		// Zero is passed as the default value here, the same as both fields' initial values.
		setStateUI("minLength", 0, _minLength);
		setStateUI("characterMode", 0, _characterMode);
	}

	public int getMinLength() {
		return _minLength;
	}

	public void setMinLength(int inMinLength) {
		_minLength = setStateUI("minLength", _minLength, inMinLength);
	}

	public int getCharacterMode() {
		return _characterMode;
	}

	public void setCharacterMode(int inCharacterMode) {
		_characterMode = setStateUI("characterMode", _characterMode, inCharacterMode);
	}

	protected String typeString() {
		return "com.talbero.framework.ulc.client.extension.datatype.UICarinaStringDataType";
	}
}
