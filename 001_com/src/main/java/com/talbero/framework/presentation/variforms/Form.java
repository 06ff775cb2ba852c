/*
 * Adds to a variform what an entity form needs for each action: whether it is allowed, its content
 * tree, default display mode and page, plus the title field, primary key field and attributes.
 */
package com.talbero.framework.presentation.variforms;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.util.attributes.IAttributeHolder;

/**
 * Variform that defines an entity form.
 */
public interface Form extends Variform {

	/**
	 * The variform test suite calls this with CREATE on a table's crud command form; a table whose
	 * form answers false must not offer Add.
	 */
	boolean isActionAllowed(FormAction inAction);

	FormContentTree getFormContent(FormAction inAction);

	DisplayMode findDefaultDisplayMode(FormAction inAction);

	MetafieldId getTitleField();

	String getPageId(FormAction inAction);

	String getPrimaryKeyFieldId();

	IAttributeHolder<String, String> getAttributeHolder();
}
