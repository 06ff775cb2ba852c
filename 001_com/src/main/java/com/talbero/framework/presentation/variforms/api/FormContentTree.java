package com.talbero.framework.presentation.variforms.api;

import java.util.Collection;

public interface FormContentTree {

	Collection getItems();

	Collection getItems(Class inType, boolean inRecursive);
}
