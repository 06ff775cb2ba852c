/*
 * Just before the home view shows, finds every IUiEntityCommandProvider bean in the request's bean
 * factory and its ancestors and lets each one register its commands with the session's entity
 * command registry.
 */
package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.navigation.AbstractSessionLifeCycleListener;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.BeanFactoryUtils;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Loads all {@link IUiEntityCommandProvider} instances that are defined in the context.
 */
public final class EntityCommandLoaderSessionLifecycleListener extends AbstractSessionLifeCycleListener {

  @Override
  public void homeViewWillShow() {
    registerEntityCommands();
  }

  public void registerEntityCommands() {
    RequestContext requestContext = getRequestContext();
    ListableBeanFactory beanFactory = requestContext.getListableBeanFactory();
    // The two true arguments include non-singleton beans and allow eager initialization, so
    // providers that are not singletons are found too, along with those defined in parent
    // factories.
    String[] beanNames = BeanFactoryUtils.beanNamesForTypeIncludingAncestors(beanFactory, IUiEntityCommandProvider.class, true, true);
    if (LOGGER.isInfoEnabled()) {
      LOGGER.info("Found IEntityCommandProviders: " + StringUtils.join(beanNames, " "));
    }
    // The registry is fetched once and shared by all providers; calling registerEntityCommands
    // again makes every provider register once more, and how repeats are handled is up to the
    // registry.
    IUiEntityCommandRegistry registry = ControllerHelper.getUiEntityCommandRegistry();
    for (int i = 0; i < beanNames.length; i++) {
      String beanName = beanNames[i];

      IUiEntityCommandProvider provider = (IUiEntityCommandProvider) requestContext.getBean(beanName);
      provider.register(registry);
    }
  }

  private static final Logger LOGGER = Logger.getLogger(EntityCommandLoaderSessionLifecycleListener.class);
}
