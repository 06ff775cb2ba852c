package com.talbero.framework.presentation.ui;

import com.talbero.framework.metafields.LetterCase;

public interface ILetterCaseAwareAdapterWidget {

	void setCaseSensitivity(LetterCase inLetterCase);
}
