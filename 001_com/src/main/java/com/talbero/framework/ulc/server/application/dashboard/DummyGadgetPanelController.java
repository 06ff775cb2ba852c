/*
 * Gadget panel controller that shows a read-only error panel instead of a gadget's content. The
 * panel lists the failing gadget id, the gadget's database key and an error message. Callers fill
 * the id and message through the setters. The lazy panel copies those values into its text
 * components when prepareComponent runs, so setter calls made after the component is built do not
 * change it.
 */
package com.talbero.framework.ulc.server.application.dashboard;

import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCTextArea;
import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.application.border.ULCAbstractBorder;

import org.jetbrains.annotations.NotNull;

/**
 * A controller for gadget having an error like a missing variform.
 */
public class DummyGadgetPanelController extends AbstractGadgetPanelController
{
	@Override
	@NotNull
	public String getGadgetId()
	{
		// The same fixed id is returned whatever gadget failed; the failing gadget's id is kept
		// separately in _gadgetErrorId.
		return "dummyGadget";
	}

	/**
	 * Set the id of the error gadget to be displayed to the user.
	 *
	 * @param inId the gadget id to display, can be <code>null</code>.
	 */
	public void setErrorGadgetId(String inId)
	{
		_gadgetErrorId = inId;
	}

	public String getGadgetErrorId()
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

	@Override
	public void internalPreparePanel()
	{
		// Only the lazy panel is created here; its components are built later in prepareComponent.
		_panel = new MyPanel();
	}

	private class MyPanel extends AbstractLazyPanel
	{
		@Override
		protected void prepareComponent()
		{
			_component = new ULCBorderLayoutPane();
			ULCBoxPane topPanel = new ULCBoxPane();

			String idMessage;
			// A null id shows placeholder text instead of an empty field; the gkey row below does
			// the same.
			if (_gadgetErrorId == null) {
				idMessage = "(no ID defined)";
			} else {
				idMessage = _gadgetErrorId;
			}
			int row = 0;
			ULCTextField gadgetIdTextField = new ULCTextField(idMessage);
			gadgetIdTextField.setEditable(false);
			ULCLabel gadgetIdLabel = new ULCLabel("Gadget id:");
			// Each row is a three-column grid: a right-aligned label, a small fixed filler as a
			// gap, and a read-only field that expands to fill the width.
			topPanel.set(0, row, 1, 1, 0.0, 0.0, ULCBoxPane.BOX_RIGHT_CENTER, gadgetIdLabel);
			topPanel.set(1, row, 1, 1, 0.0, 0.0, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(3, 0));
			topPanel.set(2, row, 1, 1, ULCBoxPane.BOX_EXPAND_CENTER, gadgetIdTextField);

			row = 1;
			String gkey;
			if (getGkey() == null) {
				gkey = "(no dB id defined)";
			} else {
				gkey = getGkey().toString();
			}

			ULCTextField gadgetGkeyTextField = new ULCTextField(gkey);
			gadgetGkeyTextField.setEditable(false);
			ULCLabel gadgetGkeyLabel = new ULCLabel("Gadget dB id (gkey):");
			topPanel.set(0, row, 1, 1, 0.0, 0.0, ULCBoxPane.BOX_RIGHT_CENTER, gadgetGkeyLabel);
			topPanel.set(1, row, 1, 1, 0.0, 0.0, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(3, 0));
			topPanel.set(2, row, 1, 1, ULCBoxPane.BOX_EXPAND_CENTER, gadgetGkeyTextField);

			ULCBorderLayoutPane bottomPanel = new ULCBorderLayoutPane();
			// An empty border with 10 on top separates the titled message area from the id rows
			// above it.
			ULCAbstractBorder outerBorder = BorderFactory.createEmptyBorder(10, 0, 0, 0);
			bottomPanel.setBorder(
					BorderFactory.createCompoundBorder(
							outerBorder,
							BorderFactory.createTitledBorder("Additional Information: ")));
			// The message is wrapped at word boundaries and cannot be edited.
			ULCTextArea textErrorMessage = new ULCTextArea(getErrorMessage());
			textErrorMessage.setWrapStyleWord(true);
			textErrorMessage.setLineWrap(true);
			textErrorMessage.setEditable(false);
			bottomPanel.add(textErrorMessage, ULCBorderLayoutPane.CENTER);

			// Add the panels to the page
			((ULCBorderLayoutPane) _component).add(topPanel, ULCBorderLayoutPane.NORTH);
			((ULCBorderLayoutPane) _component).add(bottomPanel, ULCBorderLayoutPane.CENTER);
		}
	}

	/**
	 * Both values are set through the setters and read only when the panel component is built.
	 */
	private String _errorMessage;
	private String _gadgetErrorId;
}
