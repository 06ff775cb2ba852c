/*
 * Opens a small fixed-size window with two buttons, each of which opens a bean table for a
 * different bean factory. start builds the button pane and the main frame. Each button's listener
 * creates a new controller, wraps its panel component in a new frame and shows it. Repeated clicks
 * therefore open separate windows, each with a freshly built table.
 */
package com.talbero.carina.diagnostic.ulc.server.application;

import com.talbero.carina.diagnostic.ulc.server.application.controller.RoasteryTableViewController;
import com.talbero.carina.diagnostic.ulc.server.application.controller.ULCAppContextTableViewController;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.solvozo.base.application.AbstractApplication;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCFrame;
import com.solvozo.base.application.event.ActionEvent;

public class DiagnosticApplication extends AbstractApplication
{
	/**
	 * Every click builds a new RoasteryTableViewController, so the table reflects the factory's
	 * contents at the moment of the click.
	 */
	private ULCCarinaButton getRoasteryButton() {
		ULCCarinaButton roasteryButton = new ULCCarinaButton("Roastery");
		roasteryButton.setName("showRoastery");
		roasteryButton.addActionListener(new AbstractCarinaActionListener() {
			@Override
			protected void safeActionPerformed(ActionEvent inEvent) {
				RoasteryTableViewController controller = new RoasteryTableViewController();
				// The controller's panel component becomes the whole content of a new frame titled
				// for the business tier beans.
				ULCComponent component = controller.getPanel().getComponent();
				ULCFrame frame = ViewHelper.createFrame("roasteryView",component, "Roastery: Business Tier Bean Contents", null);
				frame.setVisible(true);
			}
		});
		return roasteryButton;
	}

	/**
	 * Works like the Roastery button, but with the ULC application context controller and its own
	 * frame name and title.
	 */
	private ULCCarinaButton getUlcApplicationContextButton() {
		ULCCarinaButton ulcAppContextButton = new ULCCarinaButton("ULC Application Context");
		ulcAppContextButton.setName("showUlcAppContext");
		ulcAppContextButton.addActionListener(new AbstractCarinaActionListener() {
			@Override
			protected void safeActionPerformed(ActionEvent inEvent) {

			ULCAppContextTableViewController controller = new ULCAppContextTableViewController();
			ULCComponent component = controller.getPanel().getComponent();
			ULCFrame frame = ViewHelper.createFrame("applicationContextView", component, "ULC Application Context: Bean Contents",
			  null);
			frame.setVisible(true);

			}
		});
		return ulcAppContextButton;
	}

	@Override
	public void start()
	{
		ULCBoxPane buttonPane = new ULCBoxPane(true);
		buttonPane.add(ULCBoxPane.BOX_CENTER_CENTER, getRoasteryButton());
		buttonPane.add(ULCBoxPane.BOX_CENTER_CENTER, getUlcApplicationContextButton());
		// The filler takes the expanding slot, so any extra space goes to it and the two buttons
		// stay centered.
		buttonPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
		ULCFrame frame = ViewHelper.createFrame("diagnosticsView", buttonPane, "Carina Diagnostics", null);
		frame.setDefaultCloseOperation(3);
		frame.setResizable(false);
		frame.setVisible(true);

	}
}
