/*
 * Base text-dialog command that adds recording controls: an optional toggle button that switches
 * capture on and off, and a clear button that throws away captured data. Subclasses supply the
 * recording state, the clearing and the two tooltip keys through the abstract hooks. This class
 * only calls those hooks, in a fixed order around refresh(). When the dialog window is closed,
 * recording is switched off, the data is cleared and the view is refreshed.
 */
package com.talbero.security.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.controller.AbstractTextDialogCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaWindowListener;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCToggleButton;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.WindowEvent;
import com.solvozo.base.application.util.ULCIcon;

public abstract class AbstractUserSessionRecordInfoCommand extends AbstractTextDialogCommand
implements IDetailedDiagnostics {

	/**
	 * Holds the toggle built in createButtonPanel; it is null before that call and stays null when
	 * allowsToggle() returns false.
	 */
	ULCToggleButton _toggleButton; 

	protected boolean allowsToggle() {
		return true; 
	}

	@Override
	protected ULCBoxPane createButtonPanel() {
		ULCBoxPane buttonPane = super.createButtonPanel();

		if (allowsToggle()) {
			// The activated filter icon marks recording off and the plain filter icon marks
			// recording on; the button starts with the off icon and switches only when recording
			// is already enabled.
			final ULCIcon disabledIcon = FrameworkIcons.FILTER_ACTIVATED_NEW_LNF_16x16_NORMAL.getIcon();
			final ULCIcon enabledIcon = FrameworkIcons.FILTER_NEW_LNF_16x16_NORMAL.getIcon();


			final ULCToggleButton toggleButton = new ULCToggleButton(disabledIcon); 
			toggleButton.setToolTipText(ViewHelper.getTranslation(getToggleButtonPropertyKey()));
			if (isRecordingEnabled()) {
				toggleButton.setIcon(enabledIcon);
			}
			toggleButton.setName("toggle");

			buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, toggleButton);
			toggleButton.addActionListener(new AbstractCarinaActionListener() {
				@Override
				public void safeActionPerformed(ActionEvent inEvent) {

					// The new state is taken from the subclass hook, not from the button's
					// selected flag, so the icon follows the actual recording state.
					boolean newValue = !isRecordingEnabled();
					if (newValue) {
						toggleButton.setIcon(enabledIcon);
					} else {
						toggleButton.setIcon(disabledIcon);
					}


					// refresh() runs while the old setting is still in force; the new setting is
					// applied only after it.
					refresh();
					setRecordingEnabled(newValue);
				}
			});

			_toggleButton = toggleButton;
		}


		ULCButton clearButton = new ULCButton(FrameworkIcons.CLOSE_NEW_LNF_16x16_NORMAL.getIcon());
		clearButton.setName("clear");


		clearButton.setToolTipText(ViewHelper.getTranslation(getClearButtonPropertyKey()));
		buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, clearButton);

		clearButton.addActionListener(new AbstractCarinaActionListener() {
			@Override
			public void safeActionPerformed(ActionEvent inEvent) {   
				// The setting is saved first because doClear turns recording off; for example,
				// with recording on it goes off, the data is cleared, the view refreshes, and then
				// recording is switched back on.
				boolean oldSetting = isRecordingEnabled();
				doClear();
				refresh();
				setRecordingEnabled(oldSetting);
			}
		});
		return buttonPane;
	}

	/**
	 * Changes only the icon to the off look and leaves the recording state alone; it uses the
	 * toggle created in createButtonPanel.
	 */
	protected void disableToggleButton() {
		final ULCIcon disabledIcon = FrameworkIcons.FILTER_ACTIVATED_NEW_LNF_16x16_NORMAL.getIcon();
		_toggleButton.setIcon(disabledIcon);
	}

	/**
	 * Recording is switched off before the data is cleared; a caller that wants it back on must
	 * restore it, as the clear listener does.
	 */
	private void doClear() {
		setRecordingEnabled(false);
		clearRecordedData();
	}


	protected abstract void setRecordingEnabled(boolean inSetting);

	protected abstract void clearRecordedData();

	protected abstract boolean isRecordingEnabled();

	protected abstract PropertyKey getClearButtonPropertyKey();

	protected abstract PropertyKey getToggleButtonPropertyKey();

	@Override
	protected void addListeners(ULCDialog inDialog) {
		super.addListeners(inDialog);

		inDialog.addWindowListener(new AbstractCarinaWindowListener() {

			// Nothing is done while the window is closing; all cleanup waits for the closed event.
			@Override
			protected void safeWindowClosing(WindowEvent inEvent) {
			}

			@Override
			protected void safeWindowClosed(WindowEvent inEvent) {   
				// Unlike the clear button, this does not restore the previous setting, so capture
				// stays off once the dialog is gone.
				setRecordingEnabled(false);
				clearRecordedData();
				refresh();
			}

		});

	}

}
