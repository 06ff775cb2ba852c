/*
 * Supplies new ArgoUser and ArgoSecRole instances to the security layer. Each new role is stamped
 * with the operator found on the calling thread when the role is created.
 */
package com.talbero.argo.business.security;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.Operator;
import com.talbero.security.business.entity.BaseSecurityEntityFactory;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.business.user.SecRole;

public class ArgoSecurityEntityFactory extends BaseSecurityEntityFactory {

	@Override
	public BaseUser getNewInstanceForUser() {
		return new ArgoUser();
	}

	@Override
	public SecRole getNewInstanceForRole() {
		ArgoSecRole role = new ArgoSecRole();
		// This reads the operator from the thread context, so a role created where no operator is
		// set gets whatever that call returns.
		Operator oprs = ContextHelper.getThreadOperator();
		role.setArgroleOperator(oprs);
		return role;
	}

}
