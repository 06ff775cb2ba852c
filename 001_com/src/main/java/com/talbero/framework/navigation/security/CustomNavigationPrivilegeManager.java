/*
 * Supplies privileges for enabled custom navigation nodes. The query selects only the ids of
 * CustomNode rows whose enabled flag is true, and each such node's privilege is named by its node
 * id whatever the action. The two supports checks accept privilege keys starting with the
 * CUSTOM_NODE_ID component's string and securable entities wrapping a CustomNode. Before a
 * privilege is inserted, its name and description keys are filled from the node's label, variform
 * id and menu context, and the node is secured through the uiSecuredCustomNodeManager bean.
 */
package com.talbero.framework.navigation.security;

import com.talbero.extension.model.util.naming.ExtensionNamingComponentEnum;
import com.talbero.framework.CustomNodeField;
import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.navigation.business.CustomNode;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.security.authorization.IMutablePrivilege;
import com.talbero.security.authorization.entity.AbstractQueryBasedPrivilegeManager;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.authorization.securable.ISecuredObjectManager;
import com.talbero.security.authorization.securable.loader.ISecuredObjectDef;
import com.talbero.security.authorization.securable.loader.SecuredNode;
import com.talbero.security.business.entity.ISecurableEntity;

/**
 * Privilege manager for enabled custom navigation nodes.
 */
public class CustomNavigationPrivilegeManager extends AbstractQueryBasedPrivilegeManager {

	@Override
	protected boolean supports(IPrivilegeId inPrivilegeId) {
		final String priv = inPrivilegeId.getKey();
		// A key is supported whenever it begins with the component's string form, so a key equal
		// to that prefix alone also matches.
		return priv.startsWith(ExtensionNamingComponentEnum.CUSTOM_NODE_ID.toString());
	}

	@Override
	protected boolean supports(ISecurableEntity inSecurableEntity) {
		return (inSecurableEntity.getEntity() instanceof CustomNode);
	}

	@Override
	protected DomainQuery getDomainQuery() {
		DomainQuery dq = QueryUtils.createDomainQuery("CustomNode");
		dq.addDqField(CustomNodeField.CUSTNODE_ID);
		dq.addDqPredicate(PredicateFactory.eq(CustomNodeField.CUSTNODE_ENABLED, true));
		return dq;
	}

	@Override
	protected String getPrivilegeName(Entity inEntity, String inAction) {
		if (inEntity instanceof CustomNode) {
			CustomNode customNode = (CustomNode)inEntity;
			return customNode.getCustnodeId();
		}
		// Entities that are not a CustomNode yield null instead of a name.
		return null;
	}

	@Override
	protected boolean shouldRebuildPrivMap() {
		return true;
	}

	@Override
	protected void preProcessInsert(IMutablePrivilege inPrivilege, Entity inEntity, String inAction) {
		// The cast is unchecked, so any other entity type fails here with a ClassCastException.
		CustomNode customNode = (CustomNode) inEntity;
		PropertyKey desc = PropertyKeyFactory.valueOf(SecurityGuiPropertyKeys.CUSTOM_NAVIGATION_PRIVILEGE_DESC,
				new String[]{customNode.getCustnodeLabel(), customNode.getCustnodeVariformId(), customNode.getCustnodeMenuContext()});
		PropertyKey name = PropertyKeyFactory.valueOf(SecurityGuiPropertyKeys.CUSTOM_NAVIGATION_PRIVILEGE_NAME,
				new String[]{customNode.getCustnodeLabel()});

		inPrivilege.setNameKey(name);
		inPrivilege.setDescriptionKey(desc);

		final ISecuredObjectDef securableObject = new SecuredNode(inPrivilege, ((CustomNode) inEntity).getCustnodeId());
		// The manager bean is looked up from the application context on every insert rather than
		// held in a field.
		final ISecuredObjectManager securedMananger = (ISecuredObjectManager) PortalApplicationContext.getBean("uiSecuredCustomNodeManager");
		securedMananger.secureObject(securableObject);

	}

}
