/*
 * Gives the content tree and the metafield list of a form customized for a scope, each chosen by
 * the form action.
 */
package com.talbero.framework.presentation.variforms;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.variforms.api.FormContentTree;

/**
 * A form customized for a scope.
 */
public interface ICustomizedForm {

	FormContentTree getFormContent(FormAction inAction);

	MetafieldIdList getMetafieldIdList(FormAction inAction);
}
