/*
 * Supplies the rows of a shared UI table from the beans of a Spring bean factory. The rows are
 * read through BeanFactoryUtil and the query sorts them ascending by bean order.
 */
package com.talbero.carina.diagnostic.presentation.view;

import com.talbero.framework.DiagnosticBizMetafield;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.ValueObject;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;

public class BeanFactorySharedUiTableManager extends DefaultSharedUiTableManager {

	/**
	 * The factory given here is kept for the life of the manager and read on every
	 * createCustomModel call.
	 */
	protected BeanFactorySharedUiTableManager(ConfigurableListableBeanFactory inBeanFactory) {
		_beanFactory = inBeanFactory;
	}

	@SuppressWarnings("unchecked")
	public List<ValueObject> createCustomModel(@SuppressWarnings("unused") Map inParameters) {
		// The parameters are ignored; the rows depend only on the factory and the flag.
		return BeanFactoryUtil.getBeanValues(_beanFactory, _initializeBean);
	}

	/**
	 * Order by bean order
	 */
	public DataQuery createQuery() {
		DataQuery query = super.createQuery();
		// The orderings from the inherited query are replaced with a single ascending BEAN_ORDER
		// ordering.
		query.setOrderings(new Ordering[]{Ordering.asc(DiagnosticBizMetafield.BEAN_ORDER)});
		return query;
	}

	/**
	 * Passed as the second argument to getBeanValues; nothing in this class sets it to true.
	 */
	private boolean _initializeBean = false;
	private final ConfigurableListableBeanFactory _beanFactory;
	private static final Logger LOGGER = Logger.getLogger(BeanFactorySharedUiTableManager.class);
}
