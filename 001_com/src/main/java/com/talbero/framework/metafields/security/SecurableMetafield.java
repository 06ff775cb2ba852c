package com.talbero.framework.metafields.security;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.security.authorization.PrivilegeFactory;
import com.talbero.security.authorization.securable.AbstractSecurableObject;
import com.talbero.security.authorization.securable.ISecurableObject;

/**
 * Securable object for one metafield and user action. Its name is the privilege name built from
 * both, which the voter uses to look up the privilege.
 */
public class SecurableMetafield extends AbstractSecurableObject {

	/**
	 * Factory to create instances of SecurableMetafield.
	 * 
	 * @param inMetafieldId the MetafieldId for the field.
	 * @param inActionElementId the userAction to create the object for.
	 * @return an immutable instance of  SecurableMetafield for
	 * the given user action.
	 */
	public static ISecurableObject valueOf(final MetafieldId inMetafieldId, final UserAction inActionElementId) {
		return new SecurableMetafield(inActionElementId,inMetafieldId);
	}

	/**
	 * Private constructor returned from the <code>valueOf</code> factory.
	 *
	 * @param inActionElementId
	 * @param inMetafieldId
	 */
	private SecurableMetafield(final UserAction inActionElementId,final MetafieldId inMetafieldId) {
		// The name is fixed at construction; both fields are final, so instances never change.
		super(PrivilegeFactory.getPrivilegeName(inMetafieldId,inActionElementId));
		_actionElementId = inActionElementId;
		_metafieldId = inMetafieldId;
	}

	UserAction getActionElementId() {
		return _actionElementId;
	}
	MetafieldId getMetafieldId() {
		return _metafieldId;
	}


	private final UserAction _actionElementId;
	private final MetafieldId _metafieldId;
}
