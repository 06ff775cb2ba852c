package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.presentation.ui.event.CarinaFormModelEvent;

/**
 * Told when the field usages of a form model change.
 */
public interface ICarinaFormModelListener {

	void formModelChanged(CarinaFormModelEvent inEvent);
}
