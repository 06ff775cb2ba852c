/*
 * In servlet or standalone ULC server mode, creates the global metafield dictionary, the forms
 * bean and the lov factory right after the bean factory is set up, instead of on first use; in any
 * other mode it does nothing.
 */
package com.talbero.framework.presentation.context.factory;

import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.metafields.MetafieldDictionaryProvider;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;

public class CarinaSharedUiBeanFactoryPostInitializer extends AbstractUiBeanFactoryPostInitializer {

  @Override
  public void postInitialize(ListableBeanFactory inFactory) {
    ServerModeEnum mode = getServerMode();
    // Any other mode, including a null mode, skips all three lookups.
    if (mode == ServerModeEnum.SERVLET || mode == ServerModeEnum.STANDALONE_ULC) {
      // Load the Metafield Dictionary eagerly.
      MetafieldDictionaryProvider mfdpProvider = (MetafieldDictionaryProvider) inFactory.getBean("GlobalMetafieldDictionaryProvider");
      mfdpProvider.getMetafieldDictionary();

      // Fetched only so the factory creates it now; the returned bean is not used.
      inFactory.getBean("Forms");
      // Failures while creating the lov factory are logged and do not stop initialization.
      try {
        inFactory.getBean("LovFactory");
      } catch (Throwable e) {
        LOGGER.error("Fatal error in starting lovfactory" + e);
      }
    }
  }

    
  public static final Logger LOGGER = Logger.getLogger("beanFactoryPostInitializer");
}
