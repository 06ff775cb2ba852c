package com.talbero.external.framework.ui;

import com.talbero.framework.portal.IGadgetDataSource;

import org.jetbrains.annotations.Nullable;

/**
 * A skeleton implementation of {@link EChartDataManager} for Chart data extraction uxes.
 * Methods which are not pertinent to all implementors need not be overridden.
 *
 *
 */
public abstract class AbstractChartDataManager implements EChartDataManager {

	/**
	 * Get the gadget data source.
	 * 
	 * @return IGadgetDataSource
	 */
	@Nullable
	public IGadgetDataSource getDataSource() {
		// Stays null until setGadgetDataSource is called, so callers must handle a missing source.
		return _gadgetDataSource;
	}

	/**
	 * Set the gadget data source.
	 * 
	 * @param inGadgetDataSource
	 */
	void setGadgetDataSource(@Nullable final IGadgetDataSource inGadgetDataSource) {
		// Package-private, so only classes in this package can assign the source.
		_gadgetDataSource = inGadgetDataSource;
	}

	@Override
	public String getHelpId() {
		// No help topic by default; subclasses override to supply one.
		return null;
	}

	protected IGadgetDataSource _gadgetDataSource;

}
