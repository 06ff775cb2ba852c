package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.presentation.ui.event.CarinaFormModelEvent;

public interface ICarinaFormModelListener {

	void formModelChanged(CarinaFormModelEvent inEvent);
}
