package com.talbero.security.zk.view;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.business.atoms.AuthenticationStatusEnum;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractCommandManager;
import com.talbero.framework.presentation.command.CommandEvent;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.zk.controller.ZLoginHandler;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.view.ZForm;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Label;
import org.zkoss.zul.Row;
import org.zkoss.zul.Rows;
import org.zkoss.zul.Vlayout;

/**
 * Extend the password strength verification support to displaying the message to the end user
 *
 */
public class ZEditUserPasswordForm extends ZForm {

    @Override
    protected void doPostCompose() throws BizViolation {
        super.doPostCompose();
        // With a login callback present the tab is always shown. Without one it is hidden when
        // authentication is external.
        Boolean isSecureTabEnabled = true;
        CommandEvent callback = (CommandEvent) getFormController().getAttribute("callbackEvent");
        if(callback == null){
            isSecureTabEnabled = !SecurityRequestContextUtils.isUserAuthenticationExternal(ZkRequestContextFactory.currentZkRequestContext());
        }
        if(isSecureTabEnabled){
            //GUI:add the password requirement strength based on the configuration
            MessageTranslator translator = ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator();
            // Relies on the form containing a component named "SecurityGrid".
            Grid grid = (Grid) ZFrameworkUtils.getFirstChildByName(this, "SecurityGrid");
            Rows rows = grid.getRows();
            Vlayout passwordPolicyVlayout = new Vlayout();
            Row passwordPolicyRow = new Row();
            // Spanning 2 lets the policy text take the full width of the row.
            passwordPolicyRow.setSpans("2");
            // The original first row is captured first, so the policy row goes above it.
            Row currentPasswordRow = (Row) (rows.getFirstChild());

            // The hint label is always added, even when no policy has a value above zero.
            Label passwordHint = new Label(translator.getMessage(SecurityGuiPropertyKeys.LABEL__PASSWORD_HINT));
            passwordPolicyVlayout.appendChild(passwordHint);
            UserContext uc = ZkRequestContextFactory.currentZkRequestContext().getUserContext();
            // Only policies with a value above zero use up a number, so the numbering stays
            // consecutive. For example, minimum length 8, numeric 0 and upper case 1 give lines
            // "1." and "2.".
            int count = 1;
            //append the minimum length policy description on to layout
            count = addPasswordPolicyHelp(uc, translator, passwordPolicyVlayout, count, FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_LENGTH, SecurityGuiPropertyKeys.LABEL__PASSWORD_LEGNTH_HINT);
            //append the minimum numerals policy description on to layout
            count = addPasswordPolicyHelp(uc, translator, passwordPolicyVlayout, count, FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_NUMERIC, SecurityPropertyKeys.SECURITY__PASSWORD_NUMERIC_VIOLATION);
            //append the minimum upper case policy description on to layout
            count = addPasswordPolicyHelp(uc, translator, passwordPolicyVlayout, count, FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_UPPER_CASE, SecurityPropertyKeys.SECURITY__PASSWORD_UPPER_CASE_VIOLATION);
            //append the minimum lower case policy description on to layout
            count = addPasswordPolicyHelp(uc, translator, passwordPolicyVlayout, count, FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_LOWER_CASE, SecurityPropertyKeys.SECURITY__PASSWORD_LOWER_CASE_VIOLATION);
            //append the minimum special characters policy description on to layout
            count = addPasswordPolicyHelp(uc, translator, passwordPolicyVlayout, count, FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_SPECIAL_CHARACTER, SecurityPropertyKeys.SECURITY__PASSWORD_SPECIAL_CHARS_VIOLATION);
            //append the no recycle count policy description on to layout
            addPasswordPolicyHelp(uc, translator, passwordPolicyVlayout, count, FrameworkConfig.PASSWORD_NO_RECYLCE_COUNT, SecurityPropertyKeys.SECURITY__PASSWORD_RECYCLE_NOT_ALLOWED);
            passwordPolicyRow.appendChild(passwordPolicyVlayout);
            rows.insertBefore(passwordPolicyRow, currentPasswordRow);

            //GUI:append the warning/violation messages from the logon
            IAuthenticationResponse authResponse = (IAuthenticationResponse) getFormController().getAttribute("AuthenticationResult");

            if (authResponse != null) {
               List<UserMessage> msgs = authResponse.getMessageCollector().getMessages();
               Row errorRow = new Row();
               errorRow.setSpans("2");
                //Show the password expired error.
               if (AuthenticationStatusEnum.EXPIRED_PASSWORD.equals(authResponse.getStatus())) {
                  Label error = new Label(translator.getMessage(SecurityPropertyKeys.SECURITY__PASSWORD_EXPIRED));
                  error.setClass("z-label-error");
                  errorRow.appendChild(error);
              } else if(authResponse.getMessageCollector().containsMessage(SecurityPropertyKeys.SECURITY__PASSWORD_EXPIRY_WARNING)){
                  // The collected expiry warning message is shown, with its parameters passed to the
                  // translator.
                  UserMessage userMessage = msgs.get(0);
                  for (UserMessage msg : msgs) {
                      if (SecurityPropertyKeys.SECURITY__PASSWORD_EXPIRY_WARNING.equals(msg.getMessageKey())) {
                          userMessage = msg;
                          break;
                      }
                  }
                  Label warning = new Label(translator.getMessage(userMessage.getMessageKey(), userMessage.getParms()));
                  warning.setClass("z-label-warning");
                  errorRow.appendChild(warning);
               }
               // Placed above the policy row inserted earlier. It is inserted even when neither
               // branch added a label.
               rows.insertBefore(errorRow, rows.getFirstChild());

            }
        } else {
            // Hide Secure Tab
            Component tabComp = ZFrameworkUtils.getFirstChildByName(this, "SecurityTab");
            Component tabPanelComp = ZFrameworkUtils.getFirstChildByName(this, "SecurityTab_tabPanel");
            // Each part is detached only if found, so a form lacking one still composes.
            if(tabComp != null){
                tabComp.detach();
            }
            if(tabPanelComp != null){
                tabPanelComp.detach();
            }
        }
    }

    /**
     * This method helps to retrieve the password requirement from the configuration and append the message to the policy layout
     *
     * @param inUserContext user context used to read the configuration
     * @param inTranslator translator for the policy message
     * @param inPasswordPolicyVLayout layout the policy line is appended to
     * @param inCount number of the next policy line
     * @param inConfig configuration holding the required value
     * @param inKey message key describing the policy
     * @return the number of the next policy line
     */
    private static int addPasswordPolicyHelp(UserContext inUserContext, MessageTranslator inTranslator, Vlayout inPasswordPolicyVLayout, int inCount, LongConfig inConfig, PropertyKey inKey){
        // A value of zero or less leaves the policy out.
        long requiredCount = inConfig.getValue(inUserContext);
        if(requiredCount > 0){
            // For example, inCount 2 and a value of 8 give "2. " followed by the message
            // translated with 8 as its parameter.
            String policy = inCount + ". " + inTranslator.getMessage(inKey, new Object[]{requiredCount});
            Label hint = new Label(policy);
            inPasswordPolicyVLayout.appendChild(hint);
            inCount++;
        }
        return inCount;
    }

    @Override
    public void updateModels(BizResponse inBizResponse, String inEntityName, Serializable[] inPrimaryKeys, FieldChanges inOutFieldChanges) {
        // The login flow continues before the superclass handles the update.
        redirect();
        super.updateModels(inBizResponse, inEntityName, inPrimaryKeys, inOutFieldChanges);
    }

    @Override
    public void afterCancelActionPerformed() {
        // Cancelling continues the login flow the same way as saving.
        redirect();
        super.afterCancelActionPerformed();
    }
    /**
     * Continues the login flow after the password form closes: notifies the login handler on an expiry warning,
     * or runs the callback for an expired password.
     */
    private void redirect() {
        // A form without a controller skips redirection.
        if(getFormController() != null){
            IAuthenticationResponse authResponse = (IAuthenticationResponse) getFormController().getAttribute("AuthenticationResult");
            CommandEvent callback = (CommandEvent) getFormController().getAttribute("callbackEvent");
            // Nothing happens outside the login flow, that is, without both an authentication
            // result and a callback.
            if (authResponse != null && callback != null) {
               Map<String, Object> callbackData = callback.getData();
               // Here the expiry warning is checked before the expired status. The callback data
               // must hold a "loginHandler" entry.
               if(callbackData != null  && authResponse.getMessageCollector().containsMessage(SecurityPropertyKeys.SECURITY__PASSWORD_EXPIRY_WARNING)){
                   ZLoginHandler loginHandler = (ZLoginHandler) callbackData.get("loginHandler");
                   loginHandler.onCloseExpiringPasswordUpdate(callbackData);
               } else if(AuthenticationStatusEnum.EXPIRED_PASSWORD.equals(authResponse.getStatus())) {
                   executeCallback();
               }
            }
        }
    }

    /**
     * Executes the callback event stored on this form through the session command manager.
     */
    private void executeCallback() {
        // Read from this form's own attributes, not from the controller's attributes used in
        // redirect.
        CommandEvent callback = (CommandEvent) getAttribute("callbackEvent");
        if (callback != null) {
            AbstractCommandManager commandManager = (AbstractCommandManager) FrameworkPresentationUtils.getSessionLocalBean("commandManager");
            try {
                commandManager.execute(callback.getCommandId(), callback.getData());
            } catch (Exception e) {
               // Failures are only logged, so closing the form goes on regardless.
               LOGGER.error(e.getMessage());
            }
        }
    }
    private static final Logger LOGGER = Logger.getLogger(ZEditUserPasswordForm.class);
}
