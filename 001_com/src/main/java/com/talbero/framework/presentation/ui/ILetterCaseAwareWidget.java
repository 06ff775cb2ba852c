package com.talbero.framework.presentation.ui;

import com.talbero.framework.metafields.LetterCase;

/**
 * A widget whose text can be forced to upper or lower case.
 */
public interface ILetterCaseAwareWidget {

	void setCaseSensitivity(LetterCase inLetterCase);
}
