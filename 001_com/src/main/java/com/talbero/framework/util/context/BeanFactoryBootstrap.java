package com.talbero.framework.util.context;

import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.context.factory.IBeanFactoryPostInitializer;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.access.BeanFactoryLocator;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.access.ContextSingletonBeanFactoryLocator;
import org.springframework.web.context.WebApplicationContext;

/**
 * Starts the application contexts of the server and keeps track of them by key. The shared
 * contexts are defined in the bean reference files of the class path (classpath*:beanRefContext.xml)
 * and created once, on first use, whoever asks first.
 */
public class BeanFactoryBootstrap {

  private static final Logger LOGGER = Logger.getLogger(BeanFactoryBootstrap.class);

  /** the bean that post-initialises the context that defines it */
  private static final String POST_INITIALIZER_BEAN = "beanFactoryPostInitializer";

  private static final Map<BeanFactoryKeyEnum, ListableBeanFactory> BEAN_FACTORIES =
          Collections.synchronizedMap(new EnumMap<BeanFactoryKeyEnum, ListableBeanFactory>(BeanFactoryKeyEnum.class));

  private static volatile WebApplicationContext _webApplicationContext;

  /**
   * Gives the shared application context of the key, creating it on first use. When first
   * registered, the context is post-initialised by its own bean "beanFactoryPostInitializer".
   *
   * @param inKey id of the context in the bean reference files
   * @return the context
   */
  @NotNull
  public static synchronized ConfigurableApplicationContext initializeAppContext(@NotNull String inKey) {
    BeanFactoryLocator locator = ContextSingletonBeanFactoryLocator.getInstance();
    ConfigurableApplicationContext context = (ConfigurableApplicationContext) locator.useBeanFactory(inKey).getFactory();
    BeanFactoryKeyEnum key = BeanFactoryKeyEnum.get(inKey);
    if (key != null && !BEAN_FACTORIES.containsKey(key)) {
      putBeanFactoryKey(key, context);
      if (context.getBeanFactory().containsLocalBean(POST_INITIALIZER_BEAN)) {
        ((IBeanFactoryPostInitializer) context.getBean(POST_INITIALIZER_BEAN)).postInitialize(context);
      }
    }
    return context;
  }

  /**
   * @return a copy of the registered factories by key
   */
  @NotNull
  public static Map<BeanFactoryKeyEnum, ListableBeanFactory> getRegisteredBeanFactoryKeys() {
    Map<BeanFactoryKeyEnum, ListableBeanFactory> copy = new EnumMap<BeanFactoryKeyEnum, ListableBeanFactory>(BeanFactoryKeyEnum.class);
    synchronized (BEAN_FACTORIES) {
      copy.putAll(BEAN_FACTORIES);
    }
    return copy;
  }

  /**
   * Registers the factory under the key (replacing an earlier one).
   */
  protected static void putBeanFactoryKey(@NotNull BeanFactoryKeyEnum inKey, @NotNull ListableBeanFactory inFactory) {
    LogUtils.forceLogAtInfo(LOGGER, "Registering bean factory " + inKey + ": " + inFactory);
    BEAN_FACTORIES.put(inKey, inFactory);
  }

  public static void removeBeanFactoryKey(BeanFactoryKeyEnum inKey) {
    BEAN_FACTORIES.remove(inKey);
  }

  @Nullable
  public static WebApplicationContext getWebApplicationContext() {
    return _webApplicationContext;
  }

  protected static void setWebApplicationContext(@Nullable WebApplicationContext inWebApplicationContext) {
    _webApplicationContext = inWebApplicationContext;
  }

  /**
   * Gives every TopmostBeanFactoryAware bean of the context and its ancestors the context as the
   * topmost factory, and makes the beans the context creates later get it too.
   */
  public static void connectTopmostBeanFactoryAware(@NotNull WebApplicationContext inContext) {
    if (inContext instanceof ConfigurableApplicationContext) {
      ConfigurableListableBeanFactory factory = ((ConfigurableApplicationContext) inContext).getBeanFactory();
      factory.addBeanPostProcessor(new TopmostBeanFactoryAwareProcessor(inContext));
    }
    String[] names = BeanFactoryUtil.beanNamesForTypeIncludingAncestors(inContext, TopmostBeanFactoryAware.class, false, false);
    for (String name : names) {
      TopmostBeanFactoryAware bean = (TopmostBeanFactoryAware) inContext.getBean(name);
      bean.setTopmostBeanFactory(inContext);
    }
  }
}
