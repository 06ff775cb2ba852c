/*
 * Button whose text rotation is kept on the server and sent to its client peer as "rotation"
 * state. Constructors store any int without checking it, and NONE is the default. setRotation
 * stores the value that setStateUI returns.
 */
package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.IAction;

/**
 * A version of the button where the text is displayed vertically.
 */
@SuppressWarnings("serial")
public class ULCVerticalTextButton extends ULCCarinaButton
{


	// Constants for direction of text
	public static final int NONE = 0;
	public static final int CLOCK_WISE = 1;
	public static final int COUNTER_CLOCK_WISE = 2;

	private int  _rotation;

	public ULCVerticalTextButton()
	{
		this(NONE);
	}


	/**
	 * Uses the superclass's no-argument constructor, so the button starts with no text or action.
	 */
	public ULCVerticalTextButton(int inRotation)
	{
		_rotation = inRotation;
	}


	public ULCVerticalTextButton(String inText)
	{
		this(inText, NONE);
	}


	public ULCVerticalTextButton(String inText, int inRotation)
	{
		super(inText);
		_rotation = inRotation;
	}


	public ULCVerticalTextButton(IAction inAction)
	{
		this(inAction, NONE);
	}


	public ULCVerticalTextButton(IAction inAction, int inRotation)
	{
		super(inAction);
		_rotation = inRotation;
	}

	protected void uploadStateUI()
	{
		super.uploadStateUI();
		// NONE is passed as the previous value, matching the default the constructors use.
		setStateUI("rotation", NONE, _rotation);
	}


	public int getRotation()
	{
		return _rotation;
	}


	public void setRotation(int inRotation)
	{
		// _rotation only changes through the value setStateUI returns.
		_rotation = setStateUI("rotation", _rotation, inRotation);
	}


	protected String typeString()
	{
		return "com.talbero.framework.ulc.client.extension.UIVerticalTextButton";
	}


}
