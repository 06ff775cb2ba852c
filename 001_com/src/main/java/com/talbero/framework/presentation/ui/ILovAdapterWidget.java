package com.talbero.framework.presentation.ui;

import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.key.LovKey;

/**
 * Toolkit side of a widget that offers a list of values.
 */
public interface ILovAdapterWidget extends IAdapterWidget {

	void setLovKey(LovKey inLovKey);

	void setLovExtraEntry(LovExtraEntry inLovExtraEntry);

	Lov getLov();

	boolean selectSingleChoiceElement();

	LovKey getLovKey();

	LovExtraEntry getLovExtraEntry();
}
