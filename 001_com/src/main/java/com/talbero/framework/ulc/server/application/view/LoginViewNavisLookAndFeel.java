/*
 * Lazily builds a fixed 493 by 305 login screen on a layered pane with absolute positions. A
 * background image sits on layer 0 and the image passed to the constructor on layer 2. White
 * labels, input fields, a text-only login button, a forgot-password link and a wrapping error area
 * sit on layer 3. As in the plain login form, every getter calls initIfNeeded, and the login
 * button's enabler is the username field.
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
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCLayeredPane;
import com.solvozo.base.application.ULCPasswordField;
import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Rectangle;

/**
 * Concrete view class for displaying a custom login screen. This screen has a
 * background image for the whole screen and text boxes for collecting username
 * and password. A button for accepting and a status area for displaying errors.
 *
 */
public class LoginViewNavisLookAndFeel extends AbstractLazyPanel implements ILoginView {

    private ULCLabel _messageLabel;
    private ULCStaticTextArea _messagesTextArea;
    private ULCLabel _userNameLabel;
    private ULCTextField _userNameTextField;
    private ULCLabel _passwordLabel;
    private ULCPasswordField _passwordTextField;
    private ULCButton _acceptButton;
    /**
     * Supplied once through the constructor. It must be non-null, because layoutComponents calls
     * getIcon on it.
     */
    private final IconId _loginImage;
    private ULCLinkLabel _forgotPasswordLinkLabel;

    /**
     * Main constructor object.
     *
     * @param inLoginImage image object to be displayed in the center of the view.
     */
    public LoginViewNavisLookAndFeel(IconId inLoginImage) {
        _loginImage = inLoginImage;
    }

    @Override
    protected void prepareComponent() {
        // Controls must exist before layoutComponents places them on the layered pane.
        initComponents();
        layoutComponents();
    }

    private void initComponents() {
        _messageLabel = new ULCLabel();
        _messageLabel.setText(ViewHelper.getTranslation(SecurityGuiPropertyKeys.LABEL__WELCOME_TO));
        _messageLabel.setName("messageLabel");
        // style 1 = bold
        _messageLabel.setFont(_messageLabel.getFont().deriveFont(1));

        // White text is used for the welcome line and field labels, which are drawn over the
        // background image.
        _messageLabel.setForeground(Color.white);

        _messagesTextArea = new ULCStaticTextArea(1, 25);
        _messagesTextArea.setName("messageTextArea");
        _messagesTextArea.setFocusable(false);
        _messagesTextArea.setForeground(ViewHelper.ERROR_COLOR);
        _messagesTextArea.setFont(_messagesTextArea.getFont().deriveFont(1));
        // Word wrapping together with line wrapping lets long error messages break between words
        // inside the fixed 305 by 45 box.
        _messagesTextArea.setWrapStyleWord(true);
        _messagesTextArea.setLineWrap(true);
        _messagesTextArea.setMaximumSize(new Dimension(100, 2));
        // Non-opaque, so the background image shows behind the error text.
        _messagesTextArea.setOpaque(false);
        _messagesTextArea.setAutoscrolls(true);

        _userNameLabel = new ULCLabel(ViewHelper.getTranslation(FrameworkLabelPropertyKeys.LABEL_FRAME_LOGIN_PROMPT_USERNAME));
        _userNameLabel.setForeground(Color.white);

        _userNameTextField = new ULCSelectOnFocusTextField(25);
        _userNameTextField.setName("username");

        _passwordLabel = new ULCLabel(ViewHelper.getTranslation(FrameworkLabelPropertyKeys.LABEL_FRAME_LOGIN_PROMPT_PASSWORD));
        _passwordLabel.setForeground(Color.white);


        _passwordTextField = new ULCSelectOnFocusPasswordField(25);
        _passwordTextField.setName("password");

        // A null icon leaves the login button with its text label only.
        _acceptButton = ViewHelper.createButton(FrameworkUiPropertyKeys.LABEL__LOGIN, null);
        _acceptButton.setEnabler(_userNameTextField);
        _acceptButton.setOpaque(false);
        _acceptButton.setFont(_acceptButton.getFont().deriveFont(1));

        _forgotPasswordLinkLabel = new ULCLinkLabel(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL__FORGOT_PASSWORD));
        _forgotPasswordLinkLabel.setName(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL__FORGOT_PASSWORD));
        _forgotPasswordLinkLabel.setFont(_forgotPasswordLinkLabel.getFont().deriveFont(1));
    }

    private void layoutComponents() {
        ULCLayeredPane contentPane = new ULCLayeredPane();

        // layer 0: background, layer 2: login image, layer 3: input controls
        contentPane.add(new ULCLabel(FrameworkIcons.SPARCS_N4_LOGIN_493x305_NORMAL.getIcon()), 0, new Rectangle(0, 0, 493, 305));
        // The image box is 226 wide starting at x 132, so its middle is 132 + 113 = 245, close to
        // the screen's middle of 493 / 2 = 246.5.
        contentPane.add(new ULCLabel(_loginImage.getIcon()), 2, new Rectangle(132, 27, 226, 118));

        // The two input rows start 24 pixels apart (151 and 175). With a height of 20, that leaves
        // a 4-pixel gap between them.
        contentPane.add(_userNameLabel, 3, new Rectangle(83, 151, 90, 20));
        contentPane.add(_userNameTextField, 3, new Rectangle(148, 151, 219, 20));
        contentPane.add(_passwordLabel, 3, new Rectangle(83, 175, 90, 20));
        contentPane.add(_passwordTextField, 3, new Rectangle(148, 175, 219, 20));
        // The button's right edge is 317 + 50 = 367, the same as the fields' right edge of 148 +
        // 219. The link ends at 188 + 120 = 308, just left of the button.
        contentPane.add(_acceptButton, 3, new Rectangle(317, 209, 50, 24));
        contentPane.add(_forgotPasswordLinkLabel, 3, new Rectangle(188, 209, 120, 24));
        // The error area spans y 247 to 292, inside the 305-pixel height, below the button row
        // that ends at 209 + 24 = 233.
        contentPane.add(_messagesTextArea, 3, new Rectangle(92, 247, 305, 45));

        // The preferred size matches the background image, so the pane asks for exactly the space
        // its absolutely placed children use.
        contentPane.setPreferredSize(new Dimension(493, 305));

        _component = contentPane;
    }

    @Override
    public ULCStaticTextArea getMessagesTextArea() {
        // Each getter below builds the screen on first access before returning the control.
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
