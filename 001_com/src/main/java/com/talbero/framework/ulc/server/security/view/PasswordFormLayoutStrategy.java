package com.talbero.framework.ulc.server.security.view;

import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.business.atoms.AuthenticationStatusEnum;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.extension.ULCStaticTextArea;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;

import java.util.List;
import java.util.Map;

/**
 * This is the Password force change page layout, including warnings
 */
public final class PasswordFormLayoutStrategy extends AbstractPasswordFormLayoutStrategy {

	/**
	 * The status and collected messages of this response decide the warning text and colour.
	 */
	private final IAuthenticationResponse _authResponse;

	/**
	 * create new layout
	 * @param inAuthResponse auth response
	 */
	public PasswordFormLayoutStrategy(IAuthenticationResponse inAuthResponse) {
		_authResponse = inAuthResponse;
	}

	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		ULCComponent passwordPane = createPasswordPane(inOrderedFormWidgets).getComponent();
		// No title key is passed for the border around the password fields.
		ULCContainer passwordBorderPane = ViewHelper.createTitledBorderPane(passwordPane, (PropertyKey)null);

		// The warning is added first, so it sits above the password fields.
		ULCComponent warningPane = createWarningPane();
		ULCBoxPane outerWarnPane = new ULCBoxPane(true);
		outerWarnPane.add(ULCBoxPane.BOX_LEFT_TOP, warningPane);
		outerWarnPane.add(ULCBoxPane.BOX_LEFT_TOP, passwordBorderPane);

		ULCBorderLayoutPane pane = new ULCBorderLayoutPane();
		pane.add(outerWarnPane, ULCBorderLayoutPane.CENTER);
		return pane;
	}

	/**
	 * create pane with password expiration or rules warning
	 * @return component
	 */
	private ULCComponent createWarningPane() {
		// The text area has 3 rows and 25 columns. It is returned even when it holds no text.
		ULCStaticTextArea warningLabel = new ULCStaticTextArea(3, 25);
		warningLabel.setFocusable(false);
		// bold style
		warningLabel.setFont(warningLabel.getFont().deriveFont(1));
		warningLabel.setName("messageTextArea");
		List<UserMessage> msgs = _authResponse.getMessageCollector().getMessages();
		// For an expired password the error colour is used. The first collected message is shown,
		// and the generic expired text is used only when the message list is null or empty.
		if (AuthenticationStatusEnum.EXPIRED_PASSWORD.equals(_authResponse.getStatus())) {
			warningLabel.setForeground(ViewHelper.ERROR_COLOR);
			if (msgs == null || msgs.isEmpty()) {
				warningLabel.setText(ViewHelper.getTranslation(SecurityPropertyKeys.SECURITY__PASSWORD_EXPIRED));
			} else {
				UserMessage userMessage = msgs.get(0);
				warningLabel.setText(ViewHelper.getTranslation(userMessage.getMessageKey(), userMessage.getParms()));
			}

		} else if (_authResponse.getMessageCollector().containsMessage(SecurityPropertyKeys.SECURITY__PASSWORD_EXPIRY_WARNING)) {
			// The text shown is the collected expiry warning. Its presence in the collector is what
			// selects warning colour.
			warningLabel.setForeground(ViewHelper.WARNING_COLOR);
			UserMessage userMessage = msgs.get(0);
			for (UserMessage msg : msgs) {
				if (SecurityPropertyKeys.SECURITY__PASSWORD_EXPIRY_WARNING.equals(msg.getMessageKey())) {
					userMessage = msg;
					break;
				}
			}
			warningLabel.setText(ViewHelper.getTranslation(userMessage.getMessageKey(), userMessage.getParms()));
		}
		return warningLabel;
	}

}
