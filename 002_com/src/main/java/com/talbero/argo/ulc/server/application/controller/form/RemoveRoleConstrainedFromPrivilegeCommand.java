/*
 * Deletes privileges that are constrained by a business role, within the operator of the user's
 * scope. Before asking for confirmation it checks that the scope has an operator and that every
 * selected key has a business-role privilege record at that operator; a failed check shows an
 * error and stops. On Yes, it turns the selected keys into ArgoBizRolePrivilege gkeys for that
 * operator and runs the inherited delete command on them. Any other answer only puts the cancel
 * message on the status bar.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.ArgoSecurityBizFacade;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

public class RemoveRoleConstrainedFromPrivilegeCommand extends ShowDeleteFormCommand {

  public RemoveRoleConstrainedFromPrivilegeCommand() {
    super("ARG126");
  }

  protected void show(Form inForm, final Serializable[] inPrimaryKeys) {
    final ArgoSecurityBizFacade argoSecBizFacade = (ArgoSecurityBizFacade)PortalApplicationContext.getBean("argoSecurityBizFacade");
    final UserContext uc = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
    // The operator gkey is the scope coordinate at level 1.
    final Serializable oprGkey = uc.getScopeCoordinate().getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_1);
    //No operator in the scope: the privilege can only be removed at the operator level.
    if(oprGkey==null){
      OptionDialog.showError(ArgoPropertyKeys.ERROR_SCOPED_PRIVILEGE_OPERATION,
                             ArgoPropertyKeys.DIALOG__ROLE_BASED_PRIVILEGE);
      return;
    }
    final BizResponse response = new BizResponse();
    // An empty selection passes straight on to the confirmation question.
    for (int i = 0; i < inPrimaryKeys.length; i++) {
      // Every selected privilege must be constrained by a business role at this operator.
      ValueHolder rvh = argoSecBizFacade.getFieldValuesFromArgoBizRolePrivilege(uc,response,inPrimaryKeys[i],oprGkey);
      // Any one key without a record rejects the whole selection: with three keys where the second
      // has none, nothing is asked and nothing is deleted.
      if(rvh==null){
        OptionDialog.showError(ArgoPropertyKeys.ERROR_DELETING_NON_BIZROLE_BASED_PRIVILEGE,
                             ArgoPropertyKeys.DIALOG__ROLE_BASED_PRIVILEGE);
        return;
      }
    }

    OptionDialog.showQuestion(getPromptMessage(inPrimaryKeys),
                               getTitleMessage(),
                               ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {

      protected void safeExecute(ButtonType inOption) {
     // Each confirmation uses its own response for the key conversion.
     final BizResponse resp = new BizResponse();
        if (!ButtonType.YES.equals(inOption)) {
          PropertyKey message = getCancelMessage();
          ControllerHelper.setStatusBarMessage(message);
          return;
        }
        // Maps the selected keys, at the operator oprGkey, to the keys of ArgoBizRolePrivilege
        // records.
        Serializable[] convertedKeys = argoSecBizFacade.getGkeysFromPrivilegeIdAndOperator(uc,resp,inPrimaryKeys,oprGkey);
        if (resp.hasError()){
          // An error from the conversion is rethrown as a BizFailure, so the delete does not run.
          throw BizFailure.wrap(CarinaUtils.convertToBizViolation(resp));
        }
        // The delete runs on the converted keys, not on the original selection.
        getDeleteCommand().execute("ArgoBizRolePrivilege", convertedKeys);
      }
    });
  }
}
