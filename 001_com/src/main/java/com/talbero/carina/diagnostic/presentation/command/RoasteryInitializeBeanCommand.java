/*
 * Lists the beans of the Roastery bean factory as value objects through BeanFactoryUtil, asking it
 * to initialise the beans. The map form of execute returns that list, while the entity/keys form
 * only triggers the same computation.
 */
package com.talbero.carina.diagnostic.presentation.command;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;

public class RoasteryInitializeBeanCommand extends AbstractBaseCommand
{
	private boolean _initializeBean = true;

	/**
	 * The factory is captured once, when the command is constructed.
	 */
	private final ConfigurableListableBeanFactory  _beanFactory   = (ConfigurableListableBeanFactory)Roastery.getBeanFactory();

	@Override
	public List<ValueObject> execute(Map<String,Object> inAttributes) {
		return getBeanValues();
	}

	/**
	 * Ignores the entity name and keys, and discards the list it computes.
	 */
	@Override
	public void execute(String inEntityName, Serializable[] inPrimaryKeys)
	{
		_initializeBean = true;
		getBeanValues();
	}

	protected List<ValueObject> getBeanValues()
	{
		return BeanFactoryUtil.getBeanValues(_beanFactory, _initializeBean);
	}

}
