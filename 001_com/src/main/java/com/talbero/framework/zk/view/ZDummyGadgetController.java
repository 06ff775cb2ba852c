/*
 * Stands in for a gadget that failed to load, reporting a fixed gadget id and holding the failed
 * gadget's id and error message. DummyContentPanel is a multiline text box that fills its space
 * and shows those details. The panel reads them once, when it is constructed.
 */
package com.talbero.framework.zk.view;

import org.jetbrains.annotations.NotNull;
import org.zkoss.zul.Textbox;

/**
 * A special gadget controller which displays a simple "dummy" gadget
 * as a placeholder when an actual gadget fails to load.
 */
public class ZDummyGadgetController extends ZGadgetController
{
	private String _errorMessage;
	private String _gadgetErrorId;

	@Override
	@NotNull
	public String getGadgetId()
	{
		// A constant id, so every placeholder instance reports the same gadget id no matter which
		// gadget failed.
		return "dummyGadget";
	}

	public void setErrorGadgetId(String inId)
	{
		_gadgetErrorId = inId;
	}

	public String getErrorGadgetId()
	{
		return _gadgetErrorId;
	}

	public void setErrorMessage(String inMessage)
	{
		_errorMessage = inMessage;
	}

	public String getErrorMessage()
	{
		return _errorMessage;
	}

	static class DummyContentPanel extends Textbox
	{
		/**
		 * The error id and message must be set on the controller before this constructor runs; a
		 * value still unset appears as the text "null" through string concatenation.
		 */
		DummyContentPanel(@NotNull ZDummyGadgetController inDummyCon)
		{
			setVflex("1");
			setHflex("1");
			setMultiline(true);

			setValue("Gadget failed to load.\nUse this 'dummy' gadget as a placeholder.\n\n" +
					"Gadget: " + inDummyCon.getErrorGadgetId() + "\nGkey: " + inDummyCon.getGkey() +
					"\n\nProblem: \n" + inDummyCon.getErrorMessage() + "\n");
		}
	}

}
