package com.talbero.carina.diagnostic.presentation.view;

import com.talbero.framework.business.Roastery;

import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;

/**
 * Shared table manager over the beans of the Roastery bean factory, the business tier beans.
 */
public class RoasterySharedUiTableManager extends BeanFactorySharedUiTableManager {

	public RoasterySharedUiTableManager() {
		super((ConfigurableListableBeanFactory) Roastery.getBeanFactory());
	}
}
