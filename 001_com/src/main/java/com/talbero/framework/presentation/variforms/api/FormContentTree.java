package com.talbero.framework.presentation.variforms.api;

import java.util.Collection;

/**
 * The items of a form, as a tree of groups and fields.
 */
public interface FormContentTree {

	Collection getItems();

	Collection getItems(Class inType, boolean inRecursive);
}
