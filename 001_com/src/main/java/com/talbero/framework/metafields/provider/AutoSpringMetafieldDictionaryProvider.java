package com.talbero.framework.metafields.provider;

import com.talbero.framework.metafields.MetafieldDictionary;
import com.talbero.framework.metafields.MetafieldDictionaryImpl;
import com.talbero.framework.metafields.MetafieldDictionaryProvider;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.context.IAutoSpringExclude;
import com.talbero.framework.util.context.TopmostBeanFactoryAware;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * This provider provides a metafields dictionary built from the core model loader and from every
 * MetafieldDictionaryLoader bean found in the bean factory, skipping those marked with IAutoSpringExclude.
 */
public class AutoSpringMetafieldDictionaryProvider implements MetafieldDictionaryProvider, TopmostBeanFactoryAware
{
  // The Dictionary Loader Including The Core Model.
  private MetafieldDictionaryLoader _modelLoader;

  // The MetaData Dictionary.
  private volatile MetafieldDictionary _globalMFDictionary;

  /**
   * Set through setTopmostBeanFactory; it has to be set before the first load, because
   * loadDictionary builds the dictionary with it and looks up loader beans in it.
   */
  private ListableBeanFactory _applicationContext;

  /**
   * This dictionary provider will construct a dictionary using the _modelLoader to get the core dictionary,
   * then all dictionary loader beans in the bean factory are added.
   *
   * @param inModelLoader The loader for the core model
   */
  public AutoSpringMetafieldDictionaryProvider(@NotNull MetafieldDictionaryLoader inModelLoader)
  {
    _modelLoader = inModelLoader;
  }


  /**
   * Reset the in-memory Metafield Dictionary.
   */
  public void reset()
  {
    // The old dictionary is marked stale before the rebuild, while the field still points at it
    // until the new one is assigned.
    if (_globalMFDictionary != null)
    {
      _globalMFDictionary.setStale();
    }
    // Load the entire dictionary. when done assign it.
    MetafieldDictionary newDictionary = loadDictionary();
    // The field changes only after a complete load, so the provider never hands out a partly built
    // dictionary.
    _globalMFDictionary = newDictionary;
  }

  // Loads the dictionary on first use.
  public MetafieldDictionary getMetafieldDictionary()
  {
    if (_globalMFDictionary == null)
    {
      synchronized (this)
      {
        if (_globalMFDictionary == null)
        {
          _globalMFDictionary = loadDictionary();
        }
      }
    }
    return (_globalMFDictionary);
  }

  private synchronized MetafieldDictionary loadDictionary()
  {
    MetafieldDictionary newDictionary = new MetafieldDictionaryImpl(_applicationContext);
    LOGGER.info("Loading base entity definitions from " + _modelLoader);
    // The core model goes in first, so module loaders run against a dictionary that already holds
    // it.
    _modelLoader.loadDictionary(newDictionary);

    //Load all the metafield models in other modules.
    String[] mdfs = BeanFactoryUtil.beanNamesIncludingAncestors(_applicationContext, MetafieldDictionaryLoader.class);

    for (int i = 0; i < mdfs.length; i++)
    {
      String mdfBeanName = mdfs[i];
      // A failing loader is logged and skipped so the rest still load; whatever it added before
      // failing stays in the dictionary.
      try
      {
        // getBean creates every loader bean, even those then skipped as IAutoSpringExclude.
        MetafieldDictionaryLoader agg = (MetafieldDictionaryLoader) _applicationContext.getBean(mdfBeanName);
        if (agg instanceof IAutoSpringExclude)
        {
          LOGGER.info("Skipping dictionary " + mdfBeanName);
        } else
        {
          LOGGER.info("Loading dictionary " + mdfBeanName);
          agg.loadDictionary(newDictionary);
        }
      } catch (Throwable t)
      {
        //  log and skip bad beans
        LOGGER.error("Could not load bean metafield bean " + mdfBeanName + t);
      }


    }// for bean names
    // Field groups are initialized once, after every loader has run, so groups added by any loader
    // are included.
    newDictionary.initializeAllFieldGroups();
    return newDictionary;

  }

  /**
   * Set the spring bean factory. To read bean names.
   *
   * @param inBeanFactory The topmost bean factory
   */
  public void setTopmostBeanFactory(ListableBeanFactory inBeanFactory)
  {
    _applicationContext = inBeanFactory;
  }


  private static final Logger LOGGER = Logger.getLogger(AutoSpringMetafieldDictionaryProvider.class);


}
