/*
 * Adds a list of values to an ICarinaWidget: its LovKey, the Lov built for it and a LovExtraEntry,
 * a type FieldUsage also returns.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.key.LovKey;

/**
 * A form widget offering a list of values.
 */
public interface ICarinaLovWidget extends ICarinaWidget {

	void setLovKey(LovKey inLovKey);

	LovKey getLovKey();

	boolean selectSingleChoiceElement();

	Lov getLov();

	LovExtraEntry getLovExtraEntry();

	void setLovExtraEntry(LovExtraEntry inLovExtraEntry);
}
