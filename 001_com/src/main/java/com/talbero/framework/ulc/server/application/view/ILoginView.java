package com.talbero.framework.ulc.server.application.view;

import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.extension.ULCLinkLabel;
import com.talbero.framework.ulc.server.extension.ULCStaticTextArea;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCPasswordField;
import com.solvozo.base.application.ULCTextField;

/**
 * The login panel: user name and password fields, the accept button and the area for messages.
 */
public interface ILoginView extends IPanel {

    ULCTextField getUserNameTextField();

    ULCPasswordField getPasswordTextField();

    ULCButton getAcceptButton();

    ULCStaticTextArea getMessagesTextArea();

    ULCLinkLabel getForgotPasswordLink();
}
