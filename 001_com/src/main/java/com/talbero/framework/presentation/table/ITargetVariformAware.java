package com.talbero.framework.presentation.table;

import com.talbero.framework.presentation.variforms.api.TableVariform;

/**
 * Knows the variform it works on.
 */
public interface ITargetVariformAware {

	void setTargetVariform(TableVariform inTableVariform);
}
