package com.valnevo.ulc.community.textfield.application;

import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.application.util.ULCIcon;

/**
 * Adds a select-on-focus flag (default true) and an optional background icon (default null), both
 * kept in client state.
 */
public class ULCSelectOnFocusTextField extends ULCTextField{
	private boolean _selectOnFocus = true;
	private ULCIcon _backgroundIcon = null;
	
	public ULCSelectOnFocusTextField() {
		super();
	}
	
	public ULCSelectOnFocusTextField(String inText) {
		super(inText);
	}

	public ULCSelectOnFocusTextField(int inColumns) {
		super(inColumns);
	}
	
	public ULCSelectOnFocusTextField(String inText, int inColumns) {
		super(inText, inColumns);
	}

    /**
     * Indicates if the text is selected when the field gets focus 
     * 
     */
    public boolean isSelectOnFocus() {
    	return _selectOnFocus;
    }
    
    public void setSelectOnFocus(boolean inSelectOnFocus) {
    	// Same key as in uploadStateUI; the field keeps what setStateUI returns.
    	_selectOnFocus = setStateUI("selectOnFocus", _selectOnFocus, inSelectOnFocus);
    }
    
	/**
	 * Gets the backgroundIcon attribute of the ULCSelectOnFocusTextField object
	 *
	 * @return   The backgroundIcon value
	 */
	public ULCIcon getBackgroundIcon() {
		return _backgroundIcon;
	}

	/**
	 * Sets the backgroundIcon attribute of the ULCSelectOnFocusTextField object
	 *
	 * @param  inBackgroundIcon  The new backgroundIcon value
	 */
	public void setBackgroundIcon(ULCIcon inBackgroundIcon) {
		// The cast is needed because the Object form of setStateUI is used; null is allowed and is
		// also the default.
		_backgroundIcon = (ULCIcon) setStateUI("backgroundIcon", _backgroundIcon, inBackgroundIcon);
	}

	@Override
	protected void uploadStateUI() {
		super.uploadStateUI();
		// The prior values true and null match the field initializers; change them together.
		setStateUI("selectOnFocus", true, _selectOnFocus);
		setStateUI("backgroundIcon", null, _backgroundIcon);
	}
	
	/**
	 * Returns the type string of the client representation component
	 *
	 * @return  The type string of the client representation component
	 */
	protected String typeString() {
		// Must name the client-side class exactly.
		return "com.valnevo.ulc.community.textfield.client.UISelectOnFocusTextField";
	}

}
