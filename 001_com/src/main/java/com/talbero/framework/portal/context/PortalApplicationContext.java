package com.talbero.framework.portal.context;

import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import java.util.Locale;

/**
 * Holder of the portal's Spring application context. The context is built on first use from the
 * context files named by the system property {@link #CONTEXT_LOCATIONS_PROPERTY} (comma separated),
 * or from {@link #DEFAULT_CONTEXT_LOCATION}. A container or test that builds its own context hands
 * it over through {@link #setApplicationContext(ApplicationContext)}.
 */
public class PortalApplicationContext {

  public static final String CONTEXT_LOCATIONS_PROPERTY = "portal.context.locations";
  public static final String DEFAULT_CONTEXT_LOCATION = "classpath:portal/ArgoAppContext.xml";
  public static final String MESSAGE_TRANSLATOR_PROVIDER_BEAN = "messageTranslatorProvider";

  private static volatile ApplicationContext _applicationContext;

  private PortalApplicationContext() {
  }

  public static Object getBean(String inBeanName) {
    return getApplicationContext().getBean(inBeanName);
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
   * The context, loaded from the configured files when none has been set yet.
   */
  public static ApplicationContext getApplicationContext() {
    ApplicationContext context = _applicationContext;
    if (context == null) {
      synchronized (PortalApplicationContext.class) {
        context = _applicationContext;
        if (context == null) {
          String[] locations = getContextLocations();
          LOGGER.info("Loading portal application context from " + java.util.Arrays.toString(locations));
          context = new ClassPathXmlApplicationContext(locations);
          _applicationContext = context;
        }
      }
    }
    return context;
  }

  public static synchronized void setApplicationContext(ApplicationContext inApplicationContext) {
    _applicationContext = inApplicationContext;
  }

  public static boolean isInitialized() {
    return _applicationContext != null;
  }

  private static String[] getContextLocations() {
    String configured = System.getProperty(CONTEXT_LOCATIONS_PROPERTY);
    if (configured == null || configured.trim().isEmpty()) {
      return new String[]{DEFAULT_CONTEXT_LOCATION};
    }
    String[] locations = configured.split(",");
    for (int i = 0; i < locations.length; i++) {
      locations[i] = locations[i].trim();
    }
    return locations;
  }

  private static final Logger LOGGER = Logger.getLogger(PortalApplicationContext.class);
}
