/*
 * Loads the values shown on a privilege form. It builds a Privilege value object keyed by the
 * privilege id and fills in the operator from the user's scope. When the security facade finds a
 * matching role privilege, the role and operator are taken from that record instead.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.ArgoSecurityBizFacade;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class ArgoPrivilegeFormController extends FormController {
	private static final Logger LOGGER = Logger.getLogger(ArgoPrivilegeFormController.class);

	@Override
	public ValueHolder fetchCurrentValues(Serializable inPrimaryKey) throws BizViolation {
		UserContext uc = FrameworkPresentationUtils.getUserContext();
		ValueObject vh = new ValueObject("Privilege");
		vh.setPrimaryKeyField(SecurityBizMetafield.PRIV_ID);
		vh.setEntityPrimaryKey(inPrimaryKey);
		vh.setFieldValue(SecurityBizMetafield.PRIV_ID, inPrimaryKey);
		// Level 1 of the user's scope coordinates gives the default operator key, which is also
		// passed to the lookup below.
		Serializable oprGkey = uc.getScopeCoordinate().getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_1.intValue());
		vh.setFieldValue(ArgoField.ROPRV_OPERATOR, oprGkey);

		//get the role and operator from the role privilege
		ArgoSecurityBizFacade argoSecBizFacade = (ArgoSecurityBizFacade) PortalApplicationContext.getBean("argoSecurityBizFacade");
		BizResponse response = new BizResponse();
		ValueHolder rvh = argoSecBizFacade.getFieldValuesFromArgoBizRolePrivilege(uc, response, inPrimaryKey, oprGkey);
		// When no role privilege is found, the role stays unset and the scope operator remains;
		// when one is found, its operator replaces the scope value even if it is null.
		if (rvh != null) {
			BizRoleEnum roleEnum = (BizRoleEnum) rvh.getFieldValue(ArgoField.ROPRV_ROLE);
			oprGkey = (Serializable) rvh.getFieldValue(ArgoField.ROPRV_OPERATOR);
			vh.setFieldValue(ArgoField.ROPRV_ROLE, roleEnum);
			vh.setFieldValue(ArgoField.ROPRV_OPERATOR, oprGkey);
		}

		return vh;
	}

}
