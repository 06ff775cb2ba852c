package com.talbero.framework.presentation.ui;

import com.talbero.framework.metafields.LetterCase;

/**
 * Toolkit side of a widget whose text can be forced to upper or lower case.
 */
public interface ILetterCaseAwareAdapterWidget {

	void setCaseSensitivity(LetterCase inLetterCase);
}
