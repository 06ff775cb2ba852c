package com.talbero.framework.portal;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizFailure;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;

/**
 * The registry of API mappings (bean "apiMappings"): the mappings are the beans of the factories
 * its loader reads, later files overriding earlier ones.
 */
public class ApiMappings {

  public static final String BEAN_ID = "apiMappings";

  private ApiMappingLoader _apiMappingLoader;
  private volatile BeanFactory _mappingFactory;

  /**
   * The mapping of the API name; fails when there is none.
   */
  public static ApiMapping getApiMapping(String inApiName) {
    ApiMappings mappings = (ApiMappings) PortalApplicationContext.getBean(BEAN_ID);
    ApiMapping mapping = mappings.resolveApiMapping(inApiName);
    if (mapping == null) {
      throw BizFailure.create("no API mapping is defined for " + inApiName);
    }
    return mapping;
  }

  /**
   * The mapping of the API name, or null.
   */
  public ApiMapping resolveApiMapping(String inApiName) {
    BeanFactory factory = getMappingFactory();
    if (factory == null || inApiName == null || !factory.containsBean(inApiName)) {
      return null;
    }
    Object bean = factory.getBean(inApiName);
    if (!(bean instanceof ApiMapping)) {
      LOGGER.warn("bean " + inApiName + " is not an ApiMapping: " + bean);
      return null;
    }
    return (ApiMapping) bean;
  }

  public void setApiMappingLoader(ApiMappingLoader inApiMappingLoader) {
    _apiMappingLoader = inApiMappingLoader;
    _mappingFactory = null;
  }

  private BeanFactory getMappingFactory() {
    BeanFactory factory = _mappingFactory;
    if (factory == null && _apiMappingLoader != null) {
      synchronized (this) {
        factory = _mappingFactory;
        if (factory == null) {
          ConfigurableListableBeanFactory loaded = _apiMappingLoader.loadApiMappings(null);
          factory = loaded;
          _mappingFactory = loaded;
        }
      }
    }
    return factory;
  }

  private static final Logger LOGGER = Logger.getLogger(ApiMappings.class);
}
