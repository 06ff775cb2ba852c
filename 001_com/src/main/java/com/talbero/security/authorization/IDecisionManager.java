/*
 * Decision manager contract, registered as "roleDecisionManager". It adds boolean checks for a
 * UserContext, with or without explicit config attributes.
 */
package com.talbero.security.authorization;

import com.talbero.framework.portal.UserContext;
import com.talbero.security.authorization.securable.ISecurableObject;

import org.springframework.security.AccessDecisionManager;
import org.springframework.security.ConfigAttributeDefinition;

public interface IDecisionManager extends AccessDecisionManager
{
	/**
	 * Bean id under which the decision manager is registered.
	 */
	public static final String BEAN_ID = "roleDecisionManager";

	public boolean isAllowed( UserContext inContext, Object inObject, ConfigAttributeDefinition inConfig );

	public boolean isAllowed( UserContext inContext, ISecurableObject inObject );
}
