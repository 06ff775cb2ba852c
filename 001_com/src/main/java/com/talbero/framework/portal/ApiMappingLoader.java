package com.talbero.framework.portal;

import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;

/**
 * Loads the bean factories that define the {@link ApiMapping}s.
 */
public interface ApiMappingLoader {

  /**
   * @param inParentFactory the factory the loaded ones are chained to; may be null
   * @return the most recently loaded factory
   */
  ConfigurableListableBeanFactory loadApiMappings(ConfigurableListableBeanFactory inParentFactory);
}
