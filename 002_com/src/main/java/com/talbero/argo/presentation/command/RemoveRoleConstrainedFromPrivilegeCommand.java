/*
 * Removes role-based privilege records for the selected privileges within the operator chosen as
 * the current level-1 scope, after a yes/no confirmation. execute builds an anonymous
 * ShowDeleteFormCommand whose show override holds every check. It needs an operator scope, and
 * every selected privilege must have a role-privilege record for that operator; the first failure
 * shows an error and stops. When the user confirms, the privilege keys and operator are turned
 * into ArgoBizRolePrivilege keys, and the framework delete command deletes those records rather
 * than the privileges themselves.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.ArgoSecurityBizFacade;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/* ArgoBizRolePrivilege maintains the role and privilege relation; its records are looked up by privilege and operator.
* Operator is considered here as the context of privilege editing */

public class RemoveRoleConstrainedFromPrivilegeCommand extends AbstractBaseCommand {
  @Override
  public Object execute(@Nullable Map<String, Object> inArguments) {
    // These are the selected privilege keys; the same array is handed to the delete form at the
    // end of execute.
    final Serializable[] primaryKeys = getSourceAsArray();
    assert (primaryKeys.length != 0);
    String entityName = (String) inArguments.get("entityname");

    // The override runs all validation inside show, so nothing is prompted or deleted until the
    // scope and record checks pass.
    ShowDeleteFormCommand deleteFormCommand = new ShowDeleteFormCommand("ARG126") {
      @Override
      protected void show(Form inForm, Serializable[] inPrimaryKeys) {

        ArgoSecurityBizFacade argoSecBizFacade = (ArgoSecurityBizFacade) PortalApplicationContext.getBean("argoSecurityBizFacade");
        final UserContext uc = FrameworkPresentationUtils.getUserContext();
        // The level-1 scope coordinate is taken as the operator whose role-privilege records are
        // edited.
        final Serializable oprGkey = uc.getScopeCoordinate().getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_1);

        // Without an operator scope no record can be matched, so the error is shown and neither a
        // prompt nor a delete happens.
        if(oprGkey == null) {
          OptionDialog.showError(ArgoPropertyKeys.ERROR_SCOPED_PRIVILEGE_OPERATION, ArgoPropertyKeys.DIALOG__ROLE_BASED_PRIVILEGE);
          return;
        }
        ValueHolder rvh;
        BizResponse response = new BizResponse();
        // Every key is checked before the prompt, so a single key without a record aborts the
        // whole removal. For example, with keys [A, B] where only A has a record, B triggers the
        // error and A is not deleted either.
        for (int i = 0; i < inPrimaryKeys.length; i++) {
          rvh = argoSecBizFacade.getFieldValuesFromArgoBizRolePrivilege(uc, response, inPrimaryKeys[i], oprGkey);
          if (rvh == null) {
            OptionDialog.showError(ArgoPropertyKeys.ERROR_DELETING_NON_BIZROLE_BASED_PRIVILEGE, ArgoPropertyKeys.DIALOG__ROLE_BASED_PRIVILEGE);
            return;
          }
        }
        OptionDialog.showQuestion(getPromptMessage(inPrimaryKeys),
                          getTitleMessage(),
                          ButtonTypes.YES_NO,
                          new AbstractCarinaOptionCommand() {
                           protected void safeExecute(ButtonType optionChosen) {
                                BizResponse resp = new BizResponse();
                                // Any answer other than YES, including NO, only puts the cancel
                                // message in the status bar.
                                if (!ButtonType.YES.equals(optionChosen)) {
                                  PropertyKey message = getCancelMessage();
                                  getDeleteUiProcessor().setStatusBarMessage(message);
                                    return;
                                } else {
                                  // The delete acts on ArgoBizRolePrivilege records, so the
                                  // privilege keys are first resolved, together with the operator,
                                  // into that entity's gkeys.
                                  Serializable[] convertedKeys = argoSecBizFacade.getGkeysFromPrivilegeIdAndOperator
                                                                                  (uc, resp, inPrimaryKeys, oprGkey);
                                  // Any error collected during the lookup is thrown as a
                                  // BizFailure, so the delete never runs on a partial or failed
                                  // key conversion.
                                  if (resp.hasError())
                                    throw BizFailure.wrap(CarinaUtils.convertToBizViolation(resp));
                                  getDeleteCommand().execute("ArgoBizRolePrivilege", convertedKeys);
                                }
                              }
                            });
                  }
                };
    deleteFormCommand.execute(entityName, primaryKeys);
    return null;
  }

  private static final Logger LOGGER  = Logger.getLogger(RemoveRoleConstrainedFromPrivilegeCommand.class);
}
