package com.talbero.framework.portal.context;

import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.context.BeanFactoryBootstrap;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

import java.util.Locale;

/**
 * Holder of the portal's Spring application context: the context with the id
 * {@link BeanFactoryKeyEnum#PORTAL} of the bean reference files of the class path
 * (classpath*:beanRefContext.xml), started on first use and registered under that key. A container
 * or test that builds the context itself hands it over through
 * {@link #setApplicationContext(ApplicationContext)}.
 */
public class PortalApplicationContext extends BeanFactoryBootstrap {

  public static final String MESSAGE_TRANSLATOR_PROVIDER_BEAN = "messageTranslatorProvider";

  private static volatile ApplicationContext _applicationContext;

  private static ApplicationContext _startingApplicationContext;

  protected PortalApplicationContext() {
  }

  /**
   * The bean of that name, typed as the caller expects; a bean of another type fails with ClassCastException in the caller.
   */
  @SuppressWarnings("unchecked")
  public static <T> T getBean(String inBeanName) {
    return (T) getApplicationContext().getBean(inBeanName);
  }

  public static boolean containsBean(String inBeanName) {
    return getApplicationContext().containsBean(inBeanName);
  }

  public static ListableBeanFactory getBeanFactory() {
    ApplicationContext context = getApplicationContext();
    if (context instanceof ConfigurableApplicationContext) {
      return ((ConfigurableApplicationContext) context).getBeanFactory();
    }
    return context;
  }

  public static MessageTranslator getMessageTranslator(Locale inLocale) {
    IMessageTranslatorProvider provider = (IMessageTranslatorProvider) getBean(MESSAGE_TRANSLATOR_PROVIDER_BEAN);
    return provider.getMessageTranslator(inLocale);
  }

  /**
   * The portal context, started from the bean reference files when it has not been set.
   */
  public static ApplicationContext getApplicationContext() {
    ApplicationContext context = _applicationContext;
    if (context == null) {
      synchronized (PortalApplicationContext.class) {
        context = _applicationContext;
        if (context == null && _startingApplicationContext != null) {
          return _startingApplicationContext;
        }
        if (context == null) {
          try {
            context = initializeAppContext(BeanFactoryKeyEnum.PORTAL.getKey());
          } finally {
            _startingApplicationContext = null;
          }
          _applicationContext = context;
        }
      }
    }
    return context;
  }

  /**
   * Makes the portal context, while it is still being built and none is set, the one getBean reaches
   * in the thread that builds it; it is registered under the portal key once it is built.
   */
  static synchronized void setStartingApplicationContext(ApplicationContext inApplicationContext) {
    if (_applicationContext == null) {
      _startingApplicationContext = inApplicationContext;
    }
  }

  /**
   * Makes the given context the portal context and registers it under the portal key.
   */
  public static synchronized void setApplicationContext(ApplicationContext inApplicationContext) {
    _startingApplicationContext = null;
    _applicationContext = inApplicationContext;
    if (inApplicationContext != null) {
      putBeanFactoryKey(BeanFactoryKeyEnum.PORTAL, inApplicationContext);
    } else {
      removeBeanFactoryKey(BeanFactoryKeyEnum.PORTAL);
    }
  }
}
