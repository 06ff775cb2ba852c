package com.talbero.framework.configuration.customfields.persistence;

import com.talbero.framework.configuration.customfields.CustomFieldType;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CustomFieldType enum through EnumUserType.
 */
public class UserTypeCustomFieldType extends EnumUserType {
	/**
	 * Create a usertype for persisting the type of custom field.
	 */
	public UserTypeCustomFieldType() {
		super(CustomFieldType.class);
	}
}
