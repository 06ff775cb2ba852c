package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.key.LovKey;

public interface ICarinaLovWidget extends ICarinaWidget {

	void setLovKey(LovKey inLovKey);

	void setEnabled(boolean inEnable);

	String getUiValue();

	LovKey getLovKey();

	boolean selectSingleChoiceElement();

	Lov getLov();
}
