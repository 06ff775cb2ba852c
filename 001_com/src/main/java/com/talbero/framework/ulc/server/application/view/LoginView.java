/*
 * Lazily builds a plain login form: a bold welcome line, labelled username and password fields, a
 * bold error text area and a bottom row with the login button and a forgot-password link.
 * Everything sits in an etched border with a 5-pixel inner margin. initComponents creates the
 * controls and layoutComponents nests them in box panes and stores the result as _component. Every
 * getter calls initIfNeeded first, so callers can wire listeners or set values before the form is
 * shown.
 */
package com.talbero.framework.ulc.server.application.view;

import com.valnevo.ulc.community.textfield.application.ULCSelectOnFocusPasswordField;
import com.valnevo.ulc.community.textfield.application.ULCSelectOnFocusTextField;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.extension.ULCLinkLabel;
import com.talbero.framework.ulc.server.extension.ULCStaticTextArea;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCPasswordField;
import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.application.border.ULCAbstractBorder;
import com.solvozo.base.application.border.ULCCompoundBorder;

/**
 * Concrete implementation of ILoginView. Implements a simple authentication screen displaying
 * username and password text-boxes as well as a message area at the bottom.
 *
 */
public class LoginView extends AbstractLazyPanel implements ILoginView {

    /**
     * All controls are null until prepareComponent runs and are reached from outside only through
     * the getters below.
     */
    private ULCLabel _messageLabel;
    private ULCStaticTextArea _messagesTextArea;
    private ULCTextField _userNameTextField;
    private ULCPasswordField _passwordTextField;
    private ULCButton _acceptButton;
    private ULCLinkLabel _forgotPasswordLinkLabel;

    @Override
    protected void prepareComponent() {
        // initComponents must run first because layoutComponents places the controls it creates.
        initComponents();
        layoutComponents();
    }

    private void initComponents() {
        _messageLabel = new ULCLabel();
        _messageLabel.setText(ViewHelper.getTranslation(SecurityGuiPropertyKeys.LABEL__WELCOME_PLEASE_LOGIN));
        _messageLabel.setName("messageLabel");
        // style 1 = bold
        _messageLabel.setFont(_messageLabel.getFont().deriveFont(1));

        // One row by 25 columns. The area grows through its BOX_EXPAND_EXPAND slot in the layout
        // below.
        _messagesTextArea = new ULCStaticTextArea(1, 25);
        // Not focusable, so keyboard focus moves only between the input fields and the button.
        _messagesTextArea.setFocusable(false);
        // The error colour marks text placed in this area as a failure message.
        _messagesTextArea.setForeground(ViewHelper.ERROR_COLOR);
        _messagesTextArea.setFont(_messagesTextArea.getFont().deriveFont(1));
        _messagesTextArea.setName("messageTextArea");

        _userNameTextField = new ULCSelectOnFocusTextField(25);
        _userNameTextField.setName("username");

        _passwordTextField = new ULCSelectOnFocusPasswordField(25);
        _passwordTextField.setName("password");

        _acceptButton = ViewHelper.createButton(FrameworkUiPropertyKeys.LABEL__LOGIN, FrameworkIcons.OK_16x16_NORMAL);

        _forgotPasswordLinkLabel = new ULCLinkLabel(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL__FORGOT_PASSWORD));
        // The component name is the translated link text, so it differs between languages.
        _forgotPasswordLinkLabel.setName(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL__FORGOT_PASSWORD));

        // The username field is set as the button's enabler, so the button's enabled state follows
        // that field.
        _acceptButton.setEnabler(_userNameTextField);
    }

    private void layoutComponents() {
        // Vertical pane. The filler below takes the extra height so the welcome label stays at the
        // top.
        final ULCBoxPane messagePane = new ULCBoxPane(true);
        messagePane.add(ULCBoxPane.BOX_EXPAND_TOP, _messageLabel);
        messagePane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());

        // Grid with two columns: right-aligned labels in the first column and expanding fields in
        // the second.
        final ULCBoxPane authPane = new ULCBoxPane(2, 2, 3, 3);
        authPane.add(ULCBoxPane.BOX_RIGHT_CENTER, new ULCLabel(ViewHelper.getTranslation(FrameworkLabelPropertyKeys.LABEL_FRAME_LOGIN_PROMPT_USERNAME) + ":"));
        authPane.add(ULCBoxPane.BOX_EXPAND_CENTER, _userNameTextField);
        authPane.add(ULCBoxPane.BOX_RIGHT_CENTER, new ULCLabel(ViewHelper.getTranslation(FrameworkLabelPropertyKeys.LABEL_FRAME_LOGIN_PROMPT_PASSWORD) + ":"));
        authPane.add(ULCBoxPane.BOX_EXPAND_CENTER, _passwordTextField);
        // The leading 2 lets the filler span both columns of the last row and absorb the leftover
        // space.
        authPane.add(2, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());

        final ULCBoxPane inputPane = new ULCBoxPane(true, 10);
        inputPane.add(ULCBoxPane.BOX_EXPAND_TOP, messagePane);
        inputPane.add(ULCBoxPane.BOX_EXPAND_TOP, authPane);
        // The message area takes the expanding slot, so any extra height goes to error text rather
        // than to the input rows.
        inputPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _messagesTextArea);

        final ULCBoxPane buttonPane = new ULCBoxPane(false);
        // The filler comes first and expands, pushing the button and the link to the right edge.
        buttonPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
        buttonPane.add(ULCBoxPane.BOX_RIGHT_TOP, _acceptButton);
        buttonPane.add(ULCBoxPane.BOX_RIGHT_TOP, _forgotPasswordLinkLabel);

        final ULCBoxPane contentPane = new ULCBoxPane(true, 10);
        contentPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, inputPane);
        contentPane.add(ULCBoxPane.BOX_EXPAND_BOTTOM, buttonPane);

        final int margin = 5;
        final ULCAbstractBorder innerEmptyBorder = BorderFactory.createEmptyBorder(margin, margin, margin, margin);
        final ULCAbstractBorder outerEtchedBorder = BorderFactory.createEtchedBorder(1);
        // The etched border is the outer one, and the empty border adds the margin inside it.
        final ULCCompoundBorder border = BorderFactory.createCompoundBorder(outerEtchedBorder, innerEmptyBorder);

        contentPane.setBorder(border);

        // The finished pane becomes the panel's component only after all nesting is complete.
        _component = contentPane;
    }

    @Override
    public ULCStaticTextArea getMessagesTextArea() {
        // Each getter below follows the same pattern: build on first access, then return the
        // control.
        initIfNeeded();
        return _messagesTextArea;
    }

    @Override
    public ULCTextField getUserNameTextField() {
        initIfNeeded();
        return _userNameTextField;
    }

    @Override
    public ULCPasswordField getPasswordTextField() {
        initIfNeeded();
        return _passwordTextField;
    }

    @Override
    public ULCButton getAcceptButton() {
        initIfNeeded();
        return _acceptButton;
    }

    @Override
    public ULCLinkLabel getForgotPasswordLink() {
        initIfNeeded();
        return _forgotPasswordLinkLabel;
    }
}
