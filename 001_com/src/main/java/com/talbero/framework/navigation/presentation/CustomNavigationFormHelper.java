/*
 * Decides whether a CustomNode record may be edited by calling the base helper's generic check
 * with the CustomNode id and scope-level fields, naming scope level as the field that holds the
 * record's scope.
 */
package com.talbero.framework.navigation.presentation;

import com.talbero.carina.configuration.presentation.DbBackedVariformFormHelper;
import com.talbero.framework.CustomNodeField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;

import java.io.Serializable;

public class CustomNavigationFormHelper extends DbBackedVariformFormHelper {

	/**
	 * Name under which CustomNavigationFormController.initForm fetches this helper from the
	 * request context.
	 */
	public static final String BEAN_ID = "customNavigationFormHelper";

	/**
	 * Returns true if the given custom config with gkey is modifiable.
	 * @param inEntityName
	 * @param inGkey
	 * @return 
    boolean
	 */
	@Override
	public boolean isCustomConfigModifiable(String inEntityName, Serializable inGkey) {
		MetafieldIdList metafieldIdList = new MetafieldIdList(CustomNodeField.CUSTNODE_ID, CustomNodeField.CUSTNODE_SCOPE_LEVEL);
		MetafieldId scopeLevelField = CustomNodeField.CUSTNODE_SCOPE_LEVEL;
		return isCustomConfigModifiable(inEntityName, inGkey, metafieldIdList, scopeLevelField);
	}

}
