/*
 * Builds a fixed-size site selection window: a bold message, four captioned combo boxes for
 * operator, complex, facility and yard, and an accept button, all placed over a background image.
 * The constructor runs three steps in a set order. Components are created first, then placed with
 * absolute bounds on a layered pane that becomes _component, and last a frame is built around that
 * pane. createFrame reads both _component and _acceptButton, so it has to come last. The getters
 * only return the components built here; filling the combo boxes and handling the button is up to
 * whoever holds the view through IArgoScopeFormView.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaComboBox;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComboBox;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCFrame;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCLayeredPane;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.application.util.Rectangle;

public class ScopeChoiceViewNavisLookAndFeel extends AbstractPanel implements IArgoScopeFormView {

	public ScopeChoiceViewNavisLookAndFeel() {
		initComponents();
		layoutComponents();
		createFrame();
	}

	private void initComponents() {
		_messageLabel = new ULCLabel();
		_messageLabel.setName("messageLabel");
		// The heading text comes from ViewHelper.getTranslation, while the field captions further
		// down use a separate translator.
		_messageLabel.setText(ViewHelper.getTranslation(ArgoPropertyKeys.SELECT_SITE));
		_messageLabel.setFont(_messageLabel.getFont().deriveFont(Font.BOLD));
		// White, like the captions made by createLabel.
		_messageLabel.setForeground(Color.white);

		_operatorField = createComboBox("operator");
		_complexField = createComboBox("complex");
		_facilityField = createComboBox("facility");
		_yardField = createComboBox("yard");

		// Field captions are translated through the translation context of the system user
		// context, not through ViewHelper.getTranslation.
		MessageTranslator mt = TranslationUtils.getTranslationContext(UserContextUtils.getSystemUserContext()).getMessageTranslator();
		_operatorLabel = createLabel(mt.getMessage(ArgoPropertyKeys.ARGO_OPERATOR), _operatorField);
		_complexLabel = createLabel(mt.getMessage(ArgoPropertyKeys.ARGO_COMPLEX), _complexField);
		_facilityLabel = createLabel(mt.getMessage(ArgoPropertyKeys.ARGO_FACILITY), _facilityField);
		_yardLabel = createLabel(mt.getMessage(ArgoPropertyKeys.ARGO_YARD), _yardField);

		_acceptButton = ViewHelper.createButton(ArgoPropertyKeys.ACCEPT_SITE, null);
		// Non-opaque, so the button paints no background box of its own over the image.
		_acceptButton.setOpaque(false);
		_acceptButton.setFont(_acceptButton.getFont().deriveFont(Font.BOLD));
	}

	/**
	 * Each field is a ULCCarinaComboBox held as a plain ULCComboBox; the name given here
	 * ("operator", "complex" and so on) tells the four apart.
	 */
	private ULCComboBox createComboBox(final String inName) {
		ULCComboBox comboBox = new ULCCarinaComboBox();
		comboBox.setName(inName);
		return comboBox;
	}

	private ULCLabel createLabel(final String inText, final ULCComponent inAssociatedComponent) {
		ULCLabel label = new ULCLabel(inText);
		label.setForeground(Color.white);
		// Links the caption to its combo box, the same way Swing's setLabelFor does.
		label.setLabelFor(inAssociatedComponent);
		return label;
	}

	private void layoutComponents() {
		// Components are placed by explicit Rectangle bounds rather than by a layout manager, so
		// moving one field means editing its coordinates by hand.
		final ULCLayeredPane contentPane = new ULCLayeredPane();

		// Background image on layer 0, all controls on layer 1 above it.
		contentPane.add(new ULCLabel(FrameworkIcons.SPARCS_N4_LOGIN_493x305_NORMAL.getIcon()), 0, new Rectangle(0, 0, 493, 305));

		// Rows below follow one grid: captions at x=95 and 80 wide, so they end at 175; combo
		// boxes at x=180 and 200 wide, so they end at 380; rows sit 30 apart at y=100, 130, 160
		// and 190.
		contentPane.add(_messageLabel, 1, new Rectangle(95, 55, 300, 20));

		contentPane.add(_operatorLabel, 1, new Rectangle(95, 100, 80, 20));
		contentPane.add(_operatorField, 1, new Rectangle(180, 100, 200, 25));

		contentPane.add(_complexLabel, 1, new Rectangle(95, 130, 80, 20));
		contentPane.add(_complexField, 1, new Rectangle(180, 130, 200, 25));

		contentPane.add(_facilityLabel, 1, new Rectangle(95, 160, 80, 20));
		contentPane.add(_facilityField, 1, new Rectangle(180, 160, 200, 25));

		contentPane.add(_yardLabel, 1, new Rectangle(95, 190, 80, 20));
		contentPane.add(_yardField, 1, new Rectangle(180, 190, 200, 25));

		// x=330 plus width 50 is 380, so the button's right edge lines up with the combo boxes
		// above it.
		contentPane.add(_acceptButton, 1, new Rectangle(330, 225, 50, 25));

		// Matches the 493x305 bounds of the background image on layer 0.
		contentPane.setPreferredSize(new Dimension(493, 305));

		_component = contentPane;
	}

	private void createFrame() {
		_scopeFrame = ViewHelper.createFrame("siteSelectionView", _component, ArgoPropertyKeys.SELECT_SITE_TITLE, FrameworkIcons.LOGIN_24x24_NORMAL.getIcon());
		_scopeFrame.setContentPane(_component);
		// Pressing Enter in the frame triggers the accept button, as with a Swing default button.
		_scopeFrame.setDefaultButton(_acceptButton);
		// The frame is not resizable, so the fixed pixel layout always fits the window.
		_scopeFrame.setResizable(false);
	}

	@Override
	public ULCFrame getScopeFrame() {
		return _scopeFrame;
	}

	@Override
	public ULCComponent getComponent() {
		return _component;
	}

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

	private ULCFrame _scopeFrame;
	/**
	 * Holds the layered pane built in layoutComponents. getComponent returns it, and the frame
	 * uses it as its content pane.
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
}
