/*
 * Registers charts for the session whenever the home view is about to be shown. It finds every
 * IChartProvider bean name in the request's bean factory and its ancestors, fetches each bean, and
 * has it register with the charts manager from ControllerHelper. Registration runs again on every
 * homeViewWillShow call.
 */
package com.talbero.framework.ulc.server.application.controller.chart;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.navigation.AbstractSessionLifeCycleListener;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.BeanFactoryUtils;
import org.springframework.beans.factory.ListableBeanFactory;

public final class ChartLoaderSessionLifecycleListener extends AbstractSessionLifeCycleListener {

    @Override
    public void homeViewWillShow() {
        registerCharts();
    }

    public void registerCharts() {
        final RequestContext requestContext = getRequestContext();
        final ListableBeanFactory beanFactory = requestContext.getListableBeanFactory();

        // The two true flags are Spring's includeNonSingletons and allowEagerInit, so
        // prototype-scoped providers and beans that need eager initialization are also found.
        final String[] beanNames = BeanFactoryUtils.beanNamesForTypeIncludingAncestors(beanFactory,
                IChartProvider.class, true, true);
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Found IChartProviders: " + StringUtils.join(beanNames, " "));
        }

        final IChartsManager chartsManager = ControllerHelper.getChartsManager();
        // Every provider gets the same manager and registers in the order the bean names were
        // returned.
        for (int i = 0; i < beanNames.length; i++) {
            final String beanName = beanNames[i];
            final IChartProvider chartProvider = (IChartProvider) requestContext.getBean(beanName);
            chartProvider.register(chartsManager);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(ChartLoaderSessionLifecycleListener.class);
}
