/*
 * Adapts the web rich-UI request context to ULC sessions by replacing the ZK-based lookups with
 * ULC ones: the ULC application context, the ULC client locale and the ULC session attributes that
 * hold session-local beans. The navigation tree, menu tree and UI event manager are each fetched
 * through getSessionLocalBean. So each session gets its own prototype instance, created on first
 * request and reused afterwards. getUiRequestContextFactory returns the ULC factory that creates
 * these contexts.
 */
package com.talbero.framework.ulc.server.context;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.IRequestUiContextFactory;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.ulc.server.application.event.IUiEventManager;
import com.talbero.framework.ulc.server.application.menu.IMenuTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.util.context.ApplicationContextUtils;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.solvozo.base.application.ClientContext;
import com.solvozo.container.servlet.application.ServletContainerContext;

import java.net.URL;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ApplicationContext;

/**
 * Access to server-side bean infrastructure.
 * @see UlcRequestContext
 */
public class DefaultUlcRequestContext extends DefaultWebRichUiRequestContext implements UlcRequestContext {


  public DefaultUlcRequestContext(ListableBeanFactory inTopmostBeanFactory, UserContext inUserContext) {
    super(inTopmostBeanFactory, inUserContext);
  }


  /** {@inheritDoc} */
  @Override
  public Locale getLocale() {
    // prefer the user's locale, fall back to the client's locale
    ICarinaUserDetails userDetails = getUserDetails();
    // The user's stored locale wins. The client locale is used only when there are no user details
    // or they carry no locale.
    if (userDetails != null) {
      Locale locale = userDetails.getLocale();
      if (locale != null) {
        return locale;
      }
    }
    return ClientContext.getLocale();
  }


  @Override
  public ApplicationContext getApplicationContext() {
    // Overrides the parent, which reads the ZK bootstrap, so that beans come from the stand-alone
    // ULC bootstrap's application context.
    return StandAloneUlcApplicationContextBootstrap.getApplicationContext();
  }


  @Override
  public INavigationTreeProvider getNavigationTreeProvider() {
    INavigationTreeProvider navigationTreeProvider = (INavigationTreeProvider) getSessionLocalBean("navigationTreeProvider");
    return navigationTreeProvider;
  }


  @Override
  public IMenuTreeProvider getMenuTreeProvider() {
    IMenuTreeProvider menuTreeProvider = (IMenuTreeProvider) getSessionLocalBean("menuTreeProvider");
    return menuTreeProvider;
  }


  @Override
  public IUiEventManager getUiEventManager() {
    // The parent throws here. This override serves the manager as a session-local bean named
    // uiEventManager.
    IUiEventManager uiEventManager = (IUiEventManager) getSessionLocalBean("uiEventManager");
    return uiEventManager;
  }

  @Override
  public IRequestUiContextFactory getUiRequestContextFactory() {
    return UlcRequestContextFactory.getUlcRequestContextFactory();
  }

  @Override
  public Object getSessionLocalBean(String inBeanName) {
    // A bean already stored under this name in the ULC session is returned as is, so the
    // definition is checked only on the first call per name and session.
    Object bean = com.solvozo.base.application.ApplicationContext.getAttribute(inBeanName);
    if (bean != null) {
      return bean;
    }


    //
    // The bean is not yet in the session, in this case, we will register the bean by bean name in the session
    //
    ConfigurableListableBeanFactory factory = (ConfigurableListableBeanFactory) getListableBeanFactory();
    BeanDefinition beanDefinition = ApplicationContextUtils.getBeanDefinition(factory, inBeanName);

    // Only non-singleton definitions are accepted, since a singleton would be one instance shared
    // by every session.
    boolean isSingleton = beanDefinition.isSingleton();
    if (isSingleton) {
      //
      // Singleton beans cannot be kept per session.
      //
      throw new IllegalStateException("bean '" + inBeanName + "' is defined as singleton and cannot be handled as a session local bean.");
    }


    // Just to maintain the same middle-ware bean instance for entire session, we will register the bean in session attribute
    bean = getBean(inBeanName);
    // Storing the bean in the ULC session makes later calls in the same session take the early
    // return above.
    com.solvozo.base.application.ApplicationContext.setAttribute(inBeanName, bean, true);
    return bean;
  }

  @Override
  @Nullable
  public URL getApplicationUrl() {
    HttpServletRequest request = ServletContainerContext.getRequest();
    return PresentationContextUtils.getUrlFromServletRequest(request);
  } //getApplicationUrl

  @Override
  @Nullable
  public HttpServletRequest getHttpServletRequest() {
    return ServletContainerContext.getRequest();
  }

}
