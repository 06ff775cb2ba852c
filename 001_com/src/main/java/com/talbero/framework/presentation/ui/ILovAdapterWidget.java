package com.talbero.framework.presentation.ui;

import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.key.LovKey;

public interface ILovAdapterWidget {

	void setLovKey(LovKey inLovKey);

	void setLovExtraEntry(LovExtraEntry inLovExtraEntry);

	Lov getLov();

	boolean selectSingleChoiceElement();
}
