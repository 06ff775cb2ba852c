/*
 * Builds a dialog-style form panel whose buttons hand the user's choice to a callback, which a
 * subclass supplies through internalGetValue. All configuration arrives through the attribute map:
 * "actionCommand", "closeListener", "prefaceDescriptionKey" and "buttonTypes". initComponents
 * first reads the preface key and button types, then wires the buttons, and only then calls
 * layoutComponents. That order matters because layoutComponents builds the subclass content, and
 * that content uses the preface key through addPrefaceDescription. Each button click fills one
 * shared data map, passes it to the callback and then fires the close listener.
 */
package com.talbero.framework.ulc.server.application.ui;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormButtonView;
import com.talbero.framework.presentation.ui.IDialogCallback;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.util.StringUtil;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCTextArea;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractULCChooserFormPanel extends AbstractULCFormPanel {

	public AbstractULCChooserFormPanel(Map<String, Object> inAttributes) {
		super(inAttributes);
	}

	/**
	 * Override initComponents to get a reference to the command object that will be executed when the buttons are pressed.
	 */
	@Override
	public void initComponents() {
		// Must run first: it creates the button pane and views that layoutComponents fills in
		// later.
		super.initComponents();

		// Both fields must be set before layoutComponents runs, since createContentComponent and
		// the button list depend on them.
		setPrefaceDescriptionKey();
		setButtonTypes();
		final IDialogCallback<Map<String, Object>> callbackCommand = (IDialogCallback<Map<String, Object>>) getAttribute("actionCommand");
		final ICarinaEventListener closeListener = (ICarinaEventListener) getAttribute("closeListener");
		// The button set comes from the ButtonTypes attribute, which may still be null if the
		// attribute was absent or had the wrong type.
		CarinaButton[] buttons = PresentationViewHelper.getButtonsFromButtonTypes(_buttonTypes);
		if (buttons != null) {
			FormButtonView formButtonView = new FormButtonView(this);
			for (int i = 0; i < buttons.length; i++) {
                final CarinaButton button = buttons[i];
                // The button is registered under the action named by its label, so each label must
                // name a UserAction.
                formButtonView.addButton(UserAction.valueOf(button.getLabel()), button);
				// Without an "actionCommand" attribute the buttons still appear but do nothing on
				// click, and the close listener is not called either.
				if (callbackCommand != null) {
					button.addListener(new AbstractCarinaEventListener() {
						@Override
						protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
							// Add the value for the current content component to the dataMap and send the map to the command object.
							_dataMap.put("buttonType", button.getAttribute("buttonType"));
							// The subclass computes the value at click time, so it reflects
							// whatever the user has selected when the button is pressed.
							_dataMap.put("selectedValue", internalGetValue());
							// The same map instance is reused for every click and is never
							// cleared, so keys put by earlier clicks or by the callback stay in
							// it.
							callbackCommand.process(_dataMap);
							// Then notify the close listener.
							if (closeListener != null) {
								// The close listener runs only after the callback returns, so the
								// callback still sees the open panel.
								closeListener.actionPerformed(null);
							}
						}
					});
				}
			}
		}

		// Inherited layout, which calls createContentComponent, so subclasses build their content
		// only at this point.
		layoutComponents();
	}

	/**
	 * Value that is placed under "selectedValue" when a button is pressed; it may be null when
	 * nothing is selected.
	 */
	@Nullable
	protected abstract Object internalGetValue();

	protected void setPrefaceDescriptionKey() {
		// An attribute of the wrong type raises ClassCastException, which is logged; the key is
		// then left unchanged, and on first use it stays null, so no preface is shown.
		try {
			_prefaceDescriptionKey = (PropertyKey) getAttribute("prefaceDescriptionKey");
		} catch (Exception e) {
			LOGGER.error("setPrefaceDescriptionKey: Unable to get the preface description key " + e.getMessage());
		}
	}

	protected void setButtonTypes() {
		try {
			// A failed cast is logged and leaves _buttonTypes as it was.
			_buttonTypes = (ButtonTypes) getAttribute("buttonTypes");
		} catch (Exception e) {
			LOGGER.error("setButtonTypes: Unable to get button types " + e.getMessage());
		}
	}

	protected void addPrefaceDescription(ULCBoxPane inPane) {

		//Insert any static description at the top of the specified pane
		String description = null;
		if (_prefaceDescriptionKey != null) {
			description = FrameworkPresentationUtils.getTranslation(_prefaceDescriptionKey);
			// A null translation gets one row; otherwise the row count comes from wrapping the
			// text on line breaks at a width of 60 columns, which matches the column count used
			// for the area.
			int rows = description == null ? 1 : StringUtil.calculateWrappedTextLines(description, "\n", 60);
			ULCTextArea descriptionArea = new ULCTextArea(description, rows, 60);
			descriptionArea.setEditable(false);
			descriptionArea.setLineWrap(true);
			// Nothing is added when no preface key is configured, so subclasses may call this
			// unconditionally.
			inPane.add(ULCBoxPane.BOX_EXPAND_TOP, descriptionArea);
		}
	}

	/**
	 * Shared by all button listeners; it collects "buttonType" and "selectedValue" before each
	 * callback.
	 */
	private final Map<String, Object> _dataMap = new HashMap<String, Object>();
	private PropertyKey _prefaceDescriptionKey;
	private ButtonTypes _buttonTypes;
	private static final Logger LOGGER = Logger.getLogger(AbstractULCChooserFormPanel.class);
}
