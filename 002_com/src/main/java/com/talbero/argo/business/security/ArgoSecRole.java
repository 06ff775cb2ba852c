package com.talbero.argo.business.security;

import com.talbero.argo.ContextHelper;
import com.talbero.framework.SecurityField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

/**
 * A security role of argo. A role belongs to the operator that is active when it is created.
 */
public class ArgoSecRole extends ArgoSecRoleHbr {

	/**
	 * @return the role of the given name, null if there is none
	 */
	public static ArgoSecRole findArgoSecRole(String inRoleName) {
		DomainQuery dq = QueryUtils.createDomainQuery("ArgoSecRole")
				.addDqPredicate(PredicateFactory.eq(SecurityField.ROLE_SEC_NAME, inRoleName));
		return (ArgoSecRole) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}

	/**
	 * Finds the role of the given name, creating it for the thread's operator if there is none.
	 */
	public static ArgoSecRole findOrCreateSecRole(String inRoleName) {
		ArgoSecRole role = findArgoSecRole(inRoleName);
		if (role == null) {
			role = new ArgoSecRole();
			role.setRoleSecName(inRoleName);
			role.setRoleDescription(inRoleName);
			role.setArgroleOperator(ContextHelper.getThreadOperator());
			Roastery.getHibernateApi().save(role);
		}
		return role;
	}
}
