package com.talbero.framework.presentation.variforms;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.variforms.api.FormContentTree;

public interface ICustomizedForm {

	FormContentTree getFormContent(FormAction inAction);

	MetafieldIdList getMetafieldIdList(FormAction inAction);
}
