/*
 * Registers a deny privilege for each secured metafield in the metafield dictionary and binds it
 * to that field through the metafield secured-object manager. loadPrivileges walks every metafield
 * id and builds a DENY privilege for each secured one. The privilege gets translatable name and
 * description keys whose arguments are the field's label and its entity or group. It is then added
 * to the given privilege manager, and the field is secured with a subtractive definition so that
 * holding the privilege takes access away.
 */
package com.talbero.framework.metafields.security;

import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.EntityPropertyEnum;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.security.authorization.IMutablePrivilege;
import com.talbero.security.authorization.PrivilegeFactory;
import com.talbero.security.authorization.securable.ISecuredObjectManager;
import com.talbero.security.authorization.securable.loader.SecuredMetafield;
import com.talbero.security.business.privilege.IPrivilegeManagerMutator;
import com.talbero.security.business.privilege.loader.AbstractPrivilegeLoader;
import com.talbero.security.portal.SecurityBeanUtils;

import java.util.Iterator;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * This loader adds a "DENY" privilege for every secured metafield.
 */
public class MetafieldDenyPrivilegeLoader extends AbstractPrivilegeLoader {

	@Override
	public void loadPrivileges(IPrivilegeManagerMutator inManager) {
		ISecuredObjectManager securedMananger = SecurityBeanUtils.getMetafieldManager();
		IMetafieldDictionary metafieldDictionary = Roastery.getMetafieldDictionary();
		// Used only to test whether a field's long label key has a message, in the JVM default
		// locale.
		MessageTranslator translator = PortalApplicationContext.getMessageTranslator(Locale.getDefault());

		MetafieldIdList metafields = metafieldDictionary.getAllMetafieldIds();
		Iterator iterator = metafields.iterator();
		while (iterator.hasNext()) {
			MetafieldId fieldId = (MetafieldId) iterator.next();
			Metafield metafield = metafieldDictionary.findMetafield(fieldId);
			// Fields not flagged secured get no privilege and no secured-object entry.
			if (metafield.isSecured()) {
				IMutablePrivilege privilege = PrivilegeFactory.createPrivilege(fieldId, FrameworkUserActions.DENY);
				
				String entityName = metafield.getEntityName();
				// The grouping argument prefers the entity's name key, then the raw group id, then
				// an empty string when the field has neither.
				Object groupingName;
				if (StringUtils.isNotEmpty(entityName)) {
					MetafieldEntity entity = metafieldDictionary.getEntityEntry(EntityIdFactory.valueOf(entityName));
					groupingName = entity.getPropertyKey(EntityPropertyEnum.ENTITY_NAME); 
				} else if (StringUtils.isNotEmpty(metafield.getGroupId())) {
					groupingName = metafield.getGroupId(); 
				} else {
					groupingName = ""; 
				}
				
				Object metafieldLabel = metafield.getLongLabelKey();
				// When the label key has no message, the raw field id text is used, so the
				// privilege name shows the field id instead of an untranslatable key.
				if (!translator.isMessageAvailable(metafield.getLongLabelKey())) {
					metafieldLabel = fieldId.getFieldId();
				}

				PropertyKey name = PropertyKeyFactory.valueOf(SecurityGuiPropertyKeys.DENY_ACCESS_METAFIELD_PRIVILEGE_NAME , new Object[] {metafieldLabel, groupingName});
				privilege.setNameKey(name);

				PropertyKey desc = PropertyKeyFactory.valueOf(SecurityGuiPropertyKeys.DENY_ACCESS_METAFIELD_DESC, new Object[] {metafieldLabel ,groupingName});
				privilege.setDescriptionKey(desc);
				
				privilege.setDebugHistory("dynamic:" + getClass());
				
				// The privilege is added to the manager before the secured object that refers to
				// it is registered.
				inManager.addPrivilege(privilege);
				
				SecuredMetafield securableObject = new SecuredMetafield(privilege, fieldId.getFieldId(), null);
				// Marks this binding as subtractive, so the privilege acts as a denial for the
				// field rather than a grant.
				securableObject.setSubtractiveFlag(true);
				securedMananger.secureObject(securableObject);
			}
		}
	}
}
