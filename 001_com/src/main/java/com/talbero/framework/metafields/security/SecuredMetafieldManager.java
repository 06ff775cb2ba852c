/*
 * Secured-object manager for metafields. It accepts only SecuredMetafield definitions and
 * SecurableMetafield objects, and it answers denial lookups from the metafield dictionary.
 * getPrivileges only logs a warning and returns null. getDenials finds the nearest secured node of
 * a field id and returns that node's config attribute as its denials.
 */
package com.talbero.framework.metafields.security;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.security.authorization.securable.AbstractNameBasedSecuredObjectManager;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.authorization.securable.loader.ISecuredObjectDef;
import com.talbero.security.authorization.securable.loader.SecuredMetafield;

import org.apache.log4j.Logger;
import org.springframework.security.ConfigAttributeDefinition;

public class SecuredMetafieldManager extends AbstractNameBasedSecuredObjectManager {
    
    @Override
    public boolean secures(final ISecuredObjectDef inSecuredObject) {
        return (inSecuredObject instanceof SecuredMetafield);
    }

    @Override
    public boolean secures(final ISecurableObject inSecuredObject) {
        return (inSecuredObject instanceof SecurableMetafield);
    }
    
    @Override
    public ConfigAttributeDefinition getPrivileges(final ISecurableObject inSecurableObject) {
    	LOGGER.warn("getPrivileges SecuredMetafieldManager is not used and is managed by the application dynamic managers. ");
    	return null;
	}
    
	@Override
	public ConfigAttributeDefinition getDenials(final ISecurableObject inSecurableObject) {
		ConfigAttributeDefinition denyPrivs = null;

		// Objects this manager does not secure yield null.
		if (this.secures(inSecurableObject)) {
			SecurableMetafield metafield = (SecurableMetafield) inSecurableObject;

			IMetafieldDictionary dictionary = Roastery.getMetafieldDictionary();

			// This is the same prefix walk as FieldSecurityUtils.isSecured. The right-most node of
			// each shorter prefix is checked, and the first secured one supplies the denials, so a
			// deeper secured node wins over a shallower one.
			for (MetafieldId partialMfid = metafield.getMetafieldId(); partialMfid != null; partialMfid = partialMfid.getMfidExcludeRightMostNode()) {
				MetafieldId rightNode = partialMfid.getMfidRightMostNode();

				Metafield fieldentry = dictionary.findMetafield(rightNode);
				if (fieldentry != null && fieldentry.isSecured()) {
					denyPrivs = this.getConfigAttribute(rightNode, true);
					break;
				}
			}
		}
	    return denyPrivs;
	}

    /** The log4j logger instance for this class */
    private static final Logger LOGGER = Logger.getLogger(SecuredMetafieldManager.class);
}
