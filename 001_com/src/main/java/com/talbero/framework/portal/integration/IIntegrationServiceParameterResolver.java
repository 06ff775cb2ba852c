package com.talbero.framework.portal.integration;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

/**
 * Resolves integration service parameters into metafield ids and scope coordinates.
 */
public interface IIntegrationServiceParameterResolver {

	//this can be used to look up the bean in the spring container
	public static final String BEAN_ID = "integrationServiceParameterResolver";

	/**
	 * Looks up the metafield id for a short field id within the named entity.
	 */
	public MetafieldId resolveMetafieldId(String inEntityName, String inShortId);

	// return the scope coordinate, that can be used in our utility classes, in a order:
	// scope coordinate specified in the filters, scope coordinate created from the primary key for the entity, scope coordinate by current default context
	public ScopeCoordinates getScopeCoordinates(IStringParameterHolder inQuryParameters, Serializable inPrimaryKey) throws BizViolation;

	/**
	 * Variant that takes no query parameters, only the primary key.
	 */
	public ScopeCoordinates getScopeCoordinates (Serializable inPrimaryKey)  throws BizViolation;
}
