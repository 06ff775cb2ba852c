/*
 * Deletes privilege-to-role assignments for the selected rows, but only at operator scope and only
 * when every selected key maps to a role-based assignment. execute wraps the selected keys in an
 * anonymous ShowDeleteFormCommand whose show override runs the checks, asks a yes/no question and,
 * on yes, converts the keys to ArgoBizRolePrivilege keys before deleting them. The facade, user
 * context and operator key found in show are captured by the dialog callback.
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

/**
 * RemoveRoleConstrainedFromPrivilegeCommand extends AbstractBaseCommand.
 * Responsible for removing role constrained BizPrivilege from all/single BizRole.
 *
 */
public class RemoveRoleConstrainedFromPrivilegeCommand extends AbstractBaseCommand {


	@Override
	public Object execute(@Nullable final Map<String, Object> inArguments) {

		// Assumes the command source holds at least one selected key; the assert only takes effect
		// when assertions are enabled.
		Serializable[] primaryKeys = getSourceAsArray();
		assert  primaryKeys.length != 0 ;

		final String entityName = (String)inArguments.get("entityname");
		final ShowDeleteFormCommand deleteFormCommand = new ShowDeleteFormCommand("ARG126"){

			@Override
			protected void show(Form inForm, Serializable[] inPrimaryKeys) {
				ArgoSecurityBizFacade argoSecBizFacade = (ArgoSecurityBizFacade) PortalApplicationContext.getBean("argoSecurityBizFacade");
				UserContext uc = FrameworkPresentationUtils.getUserContext();
				// The level-1 scope coordinate serves as the operator key for both the lookup and
				// the key conversion below.
				Serializable oprGkey =  uc.getScopeCoordinate().getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_1);
				if(oprGkey == null){
					//Delete operation is not allowed, only at operator level
					OptionDialog.showError(ArgoPropertyKeys.ERROR_SCOPED_PRIVILEGE_OPERATION, ArgoPropertyKeys.DIALOG__ROLE_BASED_PRIVILEGE);
					return;
				}
				BizResponse response = new BizResponse();
				// Every key is checked before anything is shown, so one unmatched key stops the
				// whole request with an error and no question is asked.
				for(int i = 0; i< inPrimaryKeys.length; i++){
					// A null holder means the key has no role-based assignment for this operator;
					// the shared response is not examined here.
					ValueHolder rvh = argoSecBizFacade.getFieldValuesFromArgoBizRolePrivilege(uc, response, inPrimaryKeys[i], oprGkey);
					if( rvh == null ){
						//Deletion attempt of other privilege-role association is not allowed
						OptionDialog.showError(ArgoPropertyKeys.ERROR_DELETING_NON_BIZROLE_BASED_PRIVILEGE, ArgoPropertyKeys.DIALOG__ROLE_BASED_PRIVILEGE);
						return;
					}
				}
				// Nothing is deleted until the user answers; the callback runs with the chosen
				// button.
				OptionDialog.showQuestion(getPromptMessage(inPrimaryKeys), getTitleMessage(), ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {

					@Override
					protected void safeExecute(ButtonType inOption) {
						BizResponse resp = new BizResponse();
						if(!ButtonType.YES.equals(inOption)) {
							PropertyKey message = getCancelMessage();
							getDeleteUiProcessor().setStatusBarMessage(message);
							return;
						}
						// The facade turns the selected privilege ids, together with the operator
						// key, into keys of ArgoBizRolePrivilege records, which is what the delete
						// needs.
						Serializable[] convertedKeys = argoSecBizFacade.getGkeysFromPrivilegeIdAndOperator(uc, resp, inPrimaryKeys, oprGkey);
						// Errors from the conversion are thrown as a BizFailure, so the delete
						// below does not run with partial keys.
						if (resp.hasError()) {
							throw BizFailure.wrap(CarinaUtils.convertToBizViolation(resp));
						}
						// The delete targets ArgoBizRolePrivilege rather than the entity name
						// passed in, because the keys were converted to that entity.
						getDeleteCommand().execute("ArgoBizRolePrivilege", convertedKeys);
					}
				});
			}
		};
		// Hands the incoming entity name and the selected keys to the delete-form command built
		// above.
		deleteFormCommand.execute(entityName, primaryKeys);
		return null;

	}
	private static final Logger LOGGER = Logger.getLogger(RemoveRoleConstrainedFromPrivilegeCommand.class);
}
