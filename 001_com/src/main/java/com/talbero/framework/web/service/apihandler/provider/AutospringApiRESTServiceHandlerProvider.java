/*
 * Finds REST API handlers among beans that implement IApiRESTServiceHandler in the bean factory
 * and its ancestors, and resolves one by API name through the inherited type-manager lookup.
 */
package com.talbero.framework.web.service.apihandler.provider;

import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.web.service.apihandler.IApiRESTServiceHandler;
import com.talbero.platform.util.type.AbstractAutoSpringTypeManager;

/**
 * Fetches the list of handlers for api services via auto-spring.
 */
public class AutospringApiRESTServiceHandlerProvider extends AbstractAutoSpringTypeManager<IApiRESTServiceHandler>
        implements IApiRESTServiceHandlerProvider {
  @Override
  protected String[] getBeanNamesForType() {
    return BeanFactoryUtil.beanNamesIncludingAncestors(getBeanFactory(), IApiRESTServiceHandler.class);
  }

  @Override
  public IApiRESTServiceHandler getHandler(final String inApi) {
    // The API name is used directly as the type-manager key.
    return getTypeManager(inApi);
  }

  @Override
  protected String getDiagnosticEventType() {
    return "REST";
  }



}
