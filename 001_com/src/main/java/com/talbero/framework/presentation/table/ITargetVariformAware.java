package com.talbero.framework.presentation.table;

import com.talbero.framework.presentation.variforms.api.TableVariform;

public interface ITargetVariformAware {

	void setTargetVariform(TableVariform inTableVariform);
}
