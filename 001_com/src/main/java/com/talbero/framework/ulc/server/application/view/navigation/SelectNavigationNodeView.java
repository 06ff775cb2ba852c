/*
 * A lazily built dialog panel that shows a scrollable list above a row of OK, new-tab and Cancel
 * buttons placed at the right edge. prepareComponent creates the list and buttons before laying
 * them out, and the public getters call initIfNeeded before returning either part. The APPLY
 * button's enabler is the list's selection model.
 */
package com.talbero.framework.ulc.server.application.view.navigation;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.view.ButtonView;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCList;
import com.solvozo.base.application.ULCScrollPane;

public class SelectNavigationNodeView
		extends AbstractLazyPanel {

	private ULCList _list;
	private ButtonView _buttonView;

	protected void prepareComponent() {
		initComponents();
		layoutComponents();
	}

	private void initComponents() {
		_list = new ULCList();

		_buttonView = new ButtonView(5);
		ULCCarinaButton newTabButton = ViewHelper.createButton(FrameworkUiPropertyKeys.LABEL__NEW_TAB, FrameworkIcons.CREATE_16x16_NORMAL);
		// Alt+N triggers the new-tab button from the keyboard.
		newTabButton.setMnemonic('n');
		_buttonView.addButton(FrameworkUserActions.APPLY, ViewHelper.createOkButton());
		_buttonView.addButton(FrameworkUserActions.CREATE, newTabButton);
		_buttonView.addButton(FrameworkUserActions.CANCEL, ViewHelper.createCancelButton());

		// Must come after APPLY is added, because getButton looks the button up by that action.
		_buttonView.getButton(FrameworkUserActions.APPLY).setEnabler(_list.getSelectionModel());
	}

	private void layoutComponents() {
		ULCBorderLayoutPane buttonPane = new ULCBorderLayoutPane();
		// The empty filler takes the centre, which pushes the button view to the east edge.
		buttonPane.add(new ULCFiller(), ULCBorderLayoutPane.CENTER);
		buttonPane.add(_buttonView.getComponent(), ULCBorderLayoutPane.EAST);
		
		// The second argument is the vertical gap of 10 between the list and the button row.
		ULCBorderLayoutPane contentPane = new ULCBorderLayoutPane(0,10);
		contentPane.add(new ULCScrollPane(_list), ULCBorderLayoutPane.CENTER);
		contentPane.add(buttonPane, ULCBorderLayoutPane.SOUTH);
		
		_component = contentPane;
	}

	public ULCList getList() {
		initIfNeeded();
		return _list;
	}

	public ButtonView getButtonView() {
		initIfNeeded();
		return _buttonView;
	}

}
