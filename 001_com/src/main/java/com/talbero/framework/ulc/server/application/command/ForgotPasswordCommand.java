/*
 * Builds the forgot-password form as a ULC component tree and supplies the ULC-specific hooks that
 * the inherited forgot-password flow calls. createComponents connects a user-name field, whose
 * value changes are passed to setUserId, to a reset button that is gated by an enabler on that
 * field. Clicking the button disposes the hosting dialog when the "parentWindow" attribute holds
 * one, then hands off to resetPasswordClicked. The other overrides get a request context for a
 * system user, swap the session user context for the current request context, and show messages in
 * an informational OK dialog.
 */
package com.talbero.framework.ulc.server.application.command;

import com.valnevo.ulc.community.textfield.application.ULCSelectOnFocusTextField;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractForgotPasswordCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaValueChangedListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.solvozo.applicationframework.application.ApplicationContext;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.border.ULCAbstractBorder;
import com.solvozo.base.application.border.ULCCompoundBorder;
import com.solvozo.base.application.enabler.ULCAndEnabler;
import com.solvozo.base.application.event.ValueChangedEvent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ForgotPasswordCommand extends AbstractForgotPasswordCommand {

    @Override
    public Object createComponents(@Nullable Map<String, Object> inAttributes) {
        ULCCarinaButton resetPasswordButton = ViewHelper.createButton(FrameworkLabelPropertyKeys.LABEL_RESET_PASSWORD, null);
        final ULCSelectOnFocusTextField userNameTextField = new ULCSelectOnFocusTextField(25);
        userNameTextField.setName("username");
         // Each value change copies the field's current text into the command through setUserId,
         // so the inherited reset flow works with what the user last typed.
         userNameTextField.addValueChangedListener(new AbstractCarinaValueChangedListener() {
            @Override
            protected void safeValueChanged(ValueChangedEvent inEvent) {
                String username = userNameTextField.getText();
                ForgotPasswordCommand.this.setUserId(username);
            }
        });
        resetPasswordButton.addEventListener(new AbstractCarinaEventListener("onClick"){
            @Override
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                // runInDialog stores its dialog under "parentWindow" before it calls
                // createComponents, so a command shown there closes its own dialog first. A
                // missing value, or one that is not a ULCCarinaDialog, leaves the window open.
                Object parentWindow = ForgotPasswordCommand.this.getAttribute("parentWindow");
                if (parentWindow instanceof ULCCarinaDialog) {
                    ((ULCCarinaDialog) parentWindow).dispose();
                }
                // Runs after the dispose, so any message dialog the reset flow raises is not
                // opened over the form.
                ForgotPasswordCommand.this.resetPasswordClicked();
            }
        });
        // enable button only when the user name field fulfills the requirements
        ULCAndEnabler enabler = new ULCAndEnabler();
        enabler.add(userNameTextField);
        resetPasswordButton.setEnabler(enabler);
        final ULCLabel messageLabel = new ULCLabel();
        messageLabel.setText(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_FORGET_PASSWORD_INSTRUCTIONS));
        messageLabel.setName("messageLabel");
        final ULCBoxPane messagePane = new ULCBoxPane(true);
        messagePane.add(ULCBoxPane.BOX_EXPAND_TOP, messageLabel);
        messagePane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
        final ULCBoxPane userNamePane = new ULCBoxPane(2, 2, 3, 3);
        userNamePane.add(ULCBoxPane.BOX_RIGHT_CENTER, new ULCLabel(ViewHelper.getTranslation(FrameworkLabelPropertyKeys.LABEL_FRAME_LOGIN_PROMPT_USERNAME)));
        userNamePane.add(ULCBoxPane.BOX_EXPAND_CENTER, userNameTextField);
        final ULCBoxPane buttonPane = new ULCBoxPane(false);
        buttonPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
        buttonPane.add(ULCBoxPane.BOX_RIGHT_TOP, resetPasswordButton);

        final ULCBoxPane contentPane = new ULCBoxPane(true, 10);
        contentPane.add(messageLabel);
        contentPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, userNamePane);
        contentPane.add(ULCBoxPane.BOX_EXPAND_BOTTOM, buttonPane);

        // set border of contentPane
        final int margin = 5;
        ULCAbstractBorder innerEmptyBorder = BorderFactory.createEmptyBorder(margin, margin, margin, margin);
        ULCAbstractBorder outerEtchedBorder = BorderFactory.createEtchedBorder(1);
        // The etched line is the outer border and the empty border is the inner one, so the 5-unit
        // margin lies between the etched line and the content.
        ULCCompoundBorder border = BorderFactory.createCompoundBorder(outerEtchedBorder, innerEmptyBorder);
        contentPane.setBorder(border);

        return contentPane;
    }

    @Override
    protected RequestContext getSystemUserRequestContext(@NotNull UserContext inSystemUserContext) {
        // The system user's context is handed to the factory before the current ULC request
        // context is read, and that context is what this method returns.
        UlcRequestContextFactory.getUlcRequestContextFactory().setRequestContextInitParameters(inSystemUserContext);
        return UlcRequestContextFactory.currentUlcRequestContext();
    }

    @Override
    protected void logoutSystemUser() {
        // The session-local user context is removed first. The request context that is current at
        // this point is then kept in the application context under its own key.
        ApplicationContext.removeAttribute("SESSION_LOCAL_USER_CONTEXT");
        // store the current request context in the application context
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        ApplicationContext.setAttribute("SESSION_LOCAL_REQUEST_CONTEXT", requestContext);
    }

    @Override
    protected void displayDialogWithMessage(String inMessage, String inTitle) {
        // No parent component is passed. The dialog is of the "informationMessage" kind and offers
        // the ButtonTypes.OK set.
        OptionDialog.showMessage(null, inMessage, inTitle, ButtonTypes.OK, "informationMessage", null);
    }

}
