/*
 * Builds a fixed-size frame in which the user picks an operator, complex, facility and yard from
 * four combo boxes and confirms with an OK button. The constructor's three steps depend on this
 * order: initComponents creates the widgets, layoutComponents arranges them and stores the result
 * in _component, and createFrame wraps _component in the frame. The view adds no items or
 * listeners itself; it only hands out the frame, the content component, the combos and the button
 * through the IArgoScopeFormView getters.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaComboBox;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComboBox;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCFrame;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.border.ULCAbstractBorder;
import com.solvozo.base.application.border.ULCCompoundBorder;
import com.solvozo.base.application.util.Dimension;

/**
 * The Class ScopeChoiceView is the site switcher UI.
 * 
 */

@SuppressWarnings("serial")
public class ScopeChoiceView extends AbstractPanel implements IArgoScopeFormView {

	private ULCFrame _mainFrame;
	/**
	 * Holds the content pane built by layoutComponents. It is both what createFrame places in the
	 * frame and what getComponent returns.
	 */
	private ULCContainer _component;
	private ULCLabel _messageLabel;
	private ULCLabel _operatorLabel;
	private ULCLabel _complexLabel;
	private ULCLabel _facilityLabel;
	private ULCLabel _yardLabel;
	private ULCComboBox _operatorField;
	private ULCComboBox _complexField;
	private ULCComboBox _facilityField;
	private ULCComboBox _yardField;
	private ULCButton _acceptButton;

	/**
	 * Instantiates a new scope choice view.
	 */
	public ScopeChoiceView() {
		initComponents();
		layoutComponents();
		createFrame();
	}

	/**
	 * Inits the components.
	 */
	private void initComponents() {
		_messageLabel = new ULCLabel();
		_messageLabel.setText(ViewHelper.getTranslation(ArgoPropertyKeys.SELECT_SITE));
		_messageLabel.setName("messageLabel");
		// style 1 is bold
		_messageLabel.setFont(_messageLabel.getFont().deriveFont(1));

		// The combos are created before the labels because createLabel links each label to its
		// combo.
		_operatorField = createComboBox("operator");
		_complexField = createComboBox("complex");
		_facilityField = createComboBox("facility");
		_yardField = createComboBox("yard");

		_operatorLabel = createLabel(ArgoPropertyKeys.ARGO_OPERATOR, _operatorField);
		_complexLabel = createLabel(ArgoPropertyKeys.ARGO_COMPLEX, _complexField);
		_facilityLabel = createLabel(ArgoPropertyKeys.ARGO_FACILITY, _facilityField);
		_yardLabel = createLabel(ArgoPropertyKeys.ARGO_YARD, _yardField);

		_acceptButton = ViewHelper.createOkButton();
	}

	/**
	 * Creates the combo box.
	 *
	 * @param inName the in name
	 * @return the uLC combo box
	 */
	private ULCComboBox createComboBox(String inName) {
		ULCComboBox comboBox = new ULCCarinaComboBox();
		comboBox.setName(inName);
		return comboBox;
	}

	/**
	 * Creates the label.
	 *
	 * @param inText the in text
	 * @param inAssociatedComponent the in associated component
	 * @return the uLC label
	 */
	private ULCLabel createLabel(PropertyKey inText, ULCComponent inAssociatedComponent) {
		// The translated text gets a trailing colon, so a translation such as Yard becomes the
		// label "Yard:". setLabelFor then ties the label to the combo it names.
		String text = ViewHelper.getTranslation(inText) + ":";
		ULCLabel label = new ULCLabel(text);
		label.setLabelFor(inAssociatedComponent);
		return label;
	}

	/**
	 * Layout components.
	 */
	private void layoutComponents() {
		final int margin = 5;

		//		Message part

		ULCBoxPane messagePane = new ULCBoxPane(true);
		messagePane.add(ULCBoxPane.BOX_EXPAND_CENTER, _messageLabel);
		messagePane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());

		//		Scope Combos part

		ULCBoxPane scopePane = new ULCBoxPane(2, 5, 3, 3);
		// Labels and combos are added alternately, label first, so each right-aligned label is
		// followed by the combo it names. The filler added last takes the space left below the
		// four pairs.
		scopePane.add(ULCBoxPane.BOX_RIGHT_CENTER, _operatorLabel);
		scopePane.add(ULCBoxPane.BOX_EXPAND_CENTER, _operatorField);
		scopePane.add(ULCBoxPane.BOX_RIGHT_CENTER, _complexLabel);
		scopePane.add(ULCBoxPane.BOX_EXPAND_CENTER, _complexField);
		scopePane.add(ULCBoxPane.BOX_RIGHT_CENTER, _facilityLabel);
		scopePane.add(ULCBoxPane.BOX_EXPAND_CENTER, _facilityField);
		scopePane.add(ULCBoxPane.BOX_RIGHT_CENTER, _yardLabel);
		scopePane.add(ULCBoxPane.BOX_EXPAND_CENTER, _yardField);
		scopePane.add(2, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());

		//		Input Part

		ULCBoxPane inputPane = new ULCBoxPane(true, margin * 2);
		// The message sits above the combos in a vertical pane whose spacing is margin * 2, which
		// is 10.
		inputPane.add(ULCBoxPane.BOX_EXPAND_TOP, messagePane);
		inputPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, scopePane);

		//		Button Part

		ULCBoxPane buttonPane = new ULCBoxPane(false);
		// The expanding filler comes before the button and pushes the OK button to the right edge.
		buttonPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
		buttonPane.add(ULCBoxPane.BOX_RIGHT_TOP, _acceptButton);

		// Main Part

		ULCBoxPane contentPane = new ULCBoxPane(true, margin * 2);
		contentPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, inputPane);
		contentPane.add(ULCBoxPane.BOX_EXPAND_BOTTOM, buttonPane);
		// From the outside in, the border is an etched line, then an empty inset of margin (5) on
		// every side around the content.
		ULCAbstractBorder innerEmptyBorder = BorderFactory.createEmptyBorder(margin, margin, margin, margin);
		ULCAbstractBorder outerEtchedBorder = BorderFactory.createEtchedBorder(1);
		ULCCompoundBorder border = BorderFactory.createCompoundBorder(outerEtchedBorder, innerEmptyBorder);
		contentPane.setBorder(border);
		// The preferred size is 240 by 200. In addition, createFrame turns off resizing, so the
		// user cannot resize the frame.
		contentPane.setPreferredSize(new Dimension(240, 200));

		_component = contentPane;
	}

	/**
	 * Creates the frame.
	 */
	private void createFrame() {
		_mainFrame = ViewHelper.createFrame("siteSelectionView", _component, ArgoPropertyKeys.SELECT_SITE_TITLE, FrameworkIcons.LOGIN_24x24_NORMAL.getIcon());
		_mainFrame.setResizable(false);
		// Making the accept button the frame's default button lets Enter in the frame trigger it
		// as if it were clicked.
		_mainFrame.setDefaultButton(_acceptButton);
	}

	@Override
	public ULCFrame getScopeFrame() {
		return _mainFrame;
	}

	@Override
	public ULCComponent getComponent() {
		return _component;
	}

	/**
	 * The getters return the same instances created in initComponents, so outside code that fills
	 * or listens to them acts on the widgets shown in the frame.
	 */
	@Override
	public ULCComboBox getOperatorField() {
		return _operatorField;
	}

	@Override
	public ULCComboBox getComplexField() {
		return _complexField;
	}

	@Override
	public ULCComboBox getFacilityField() {
		return _facilityField;
	}

	@Override
	public ULCComboBox getYardField() {
		return _yardField;
	}

	@Override
	public ULCButton getAcceptButton() {
		return _acceptButton;
	}

}
