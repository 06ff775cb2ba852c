package com.talbero.framework.presentation.ui.form;

import java.util.List;

/**
 * Enabler whose state follows whether its sources have changed.
 */
public interface ICarinaHasChangedEnabler extends ICarinaEnabler {

	void addSource(ICarinaHasChangedSource inCarinaHasChangedSource);

	void removeSource(ICarinaHasChangedSource inCarinaHasChangedSource);

	List<ICarinaHasChangedSource> getHasChangedSourceList();
}
