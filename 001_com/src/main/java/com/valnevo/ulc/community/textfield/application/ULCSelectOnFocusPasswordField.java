package com.valnevo.ulc.community.textfield.application;

import com.solvozo.base.application.ULCPasswordField;

/**
 * Field whose select-on-focus flag, true unless changed, is kept in client state under the key
 * "selectOnFocus".
 */
public class ULCSelectOnFocusPasswordField extends ULCPasswordField{
	boolean _selectOnFocus = true;

	public ULCSelectOnFocusPasswordField() {
		super();
	}

	public ULCSelectOnFocusPasswordField(int inColumns) {
		super(inColumns);
	}

	public ULCSelectOnFocusPasswordField(String inText) {
		super(inText);
	}

	public ULCSelectOnFocusPasswordField(String inText, int inColumns) {
		super(inText, inColumns);
	}

	@Override
	protected void uploadStateUI() {
		super.uploadStateUI();
		// The prior value passed is true, the field's initial value; keep the two in step if the
		// default changes.
		setStateUI("selectOnFocus", true, _selectOnFocus);
	}

   	
    /**
     * Indicates if the text is selected when the field gets focus 
     * 
     */
    public boolean isSelectOnFocus() {
    	return _selectOnFocus;
    }
    
    public void setSelectOnFocus(boolean inSelectOnFocus) {
    	// Uses the same "selectOnFocus" key that uploadStateUI sends.
    	_selectOnFocus = setStateUI("selectOnFocus", _selectOnFocus, inSelectOnFocus);
    }
	/**
	 * Returns the type string of the client representation component
	 *
	 * @return  The type string of the client representation component
	 */
	protected String typeString() {
		// Must name the client-side class exactly.
		return "com.valnevo.ulc.community.textfield.client.UISelectOnFocusPasswordField";
	}

}
