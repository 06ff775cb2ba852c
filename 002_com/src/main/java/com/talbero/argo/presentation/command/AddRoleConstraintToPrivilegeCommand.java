package com.talbero.argo.presentation.command;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.ArgoSecurityBizFacade;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Saves a role-constrained privilege through ArgoSecurityBizFacade instead of sending a CRUD
 * request. The facade fills the response created here.
 */
public class AddRoleConstraintToPrivilegeCommand extends SubmitFormCommand {
	private static final Logger LOGGER = Logger.getLogger(AddRoleConstraintToPrivilegeCommand.class);

	/**
	 * Override for submit.
	 *
	 * @param inEntityName       Entity (Class Name)
	 * @param inEntityGkey       PrimaryKey (GKey) of the Entity
	 * @param inOutFieldChanges  FieldChanges that would be saved
	 * @return Response with Updated/Created Entity
	 */
	@Override
	@NotNull
	public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
		ArgoSecurityBizFacade argoSecBizFacade = (ArgoSecurityBizFacade) PortalApplicationContext.getBean("argoSecurityBizFacade");
		BizResponse response = new BizResponse();
		UserContext uc = FrameworkPresentationUtils.getUserContext();
		// take the operator from the form widget when it is not among the field changes
		if (!inOutFieldChanges.hasFieldChange(ArgoField.ROPRV_OPERATOR)) {
			ICarinaWidget roleWidget = getFormController().getFormWidget(ArgoField.ROPRV_OPERATOR);
			// If the form has no operator widget, the changes go to the facade without an operator
			// value.
			if (roleWidget != null) {
				inOutFieldChanges.setFieldChange(ArgoField.ROPRV_OPERATOR, roleWidget.getValue());
			}
		}
		// Errors are reported only through the returned response; nothing is thrown or shown here.
		argoSecBizFacade.createOrUpdateBizRoleConstrainedPrivilege(uc, response, inEntityGkey, inOutFieldChanges);
		return response;
	}
}
