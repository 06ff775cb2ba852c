/*
 * Request context for a ZK web rich UI. Locale, application context, request context factory and
 * session-local beans are resolved through ZK and its stand-alone bootstrap, while the application
 * URL and HTTP request come from the servlet container context. Navigation and menu tree providers
 * are per-session prototype beans held in the ZK session. The ULC subclass overrides most of these
 * lookups.
 */
package com.talbero.framework.ulc.server.context;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.AbstractRichUiRequestContext;
import com.talbero.framework.presentation.context.IRequestUiContextFactory;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.ulc.server.application.event.IUiEventManager;
import com.talbero.framework.ulc.server.application.menu.IMenuTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.context.ApplicationContextUtils;
import com.talbero.framework.zk.navigation.ZXMLMenuTreeProvider;
import com.talbero.framework.zk.server.context.StandAloneZkApplicationContextBootstrap;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.solvozo.container.servlet.application.ServletContainerContext;

import java.net.URL;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.zkoss.util.Locales;
import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.Sessions;

public class DefaultWebRichUiRequestContext extends AbstractRichUiRequestContext {

  public DefaultWebRichUiRequestContext(ListableBeanFactory inTopmostBeanFactory,UserContext inUserContext) {
    super(inTopmostBeanFactory, inUserContext);
  }


  /** {@inheritDoc} */
  @Override
  public Locale getLocale() {
    // prefer the user's locale, fall back to the current ZK locale
    ICarinaUserDetails userDetails = getUserDetails();
    // Uses the user details locale first, then ZK's current locale.
    if (userDetails != null) {
      Locale locale = userDetails.getLocale();
      if (locale != null) {
        return locale;
      }
    }
    return Locales.getCurrent();
  }


  @Override
  public ApplicationContext getApplicationContext() {
    return StandAloneZkApplicationContextBootstrap.getApplicationContext();
  }


  @Override
  public INavigationTreeProvider getNavigationTreeProvider() {
    INavigationTreeProvider navigationTreeProvider = (INavigationTreeProvider) getSessionLocalBean("navigationTreeProvider");
    return navigationTreeProvider;
  }


  @Override
  public IMenuTreeProvider getMenuTreeProvider() {
    // The menu provider is looked up under the ZK menu provider's bean id, while the navigation
    // provider uses the name navigationTreeProvider.
    IMenuTreeProvider menuTreeProvider = (IMenuTreeProvider) getSessionLocalBean(ZXMLMenuTreeProvider.BEAN_ID);
    return menuTreeProvider;
  }


  @Override
  public IUiEventManager getUiEventManager() {
    throw BizFailure.createProgrammingFailure("Not yet implemented");
  }

  @Override
  public IRequestUiContextFactory getUiRequestContextFactory() {
    // Resolved by the name zkRequestContextFactory from getApplicationContext(), so it follows any
    // override of that method.
    return (IRequestUiContextFactory) getApplicationContext().getBean("zkRequestContextFactory");
  }

  @Override
  public Object getSessionLocalBean(String inBeanName) {
    // Uses the current ZK session. The first call per session for a name checks the definition,
    // builds the bean and caches it, and later calls return the cached object.
    Session sess = Sessions.getCurrent();
    Object bean = sess.getAttribute(inBeanName);
    if (bean != null) {
      return bean;
    }

    //
    // The bean is not yet in the session, in this case, we will register the bean by bean name in the session
    //
    ConfigurableListableBeanFactory factory = (ConfigurableListableBeanFactory) getListableBeanFactory();
    BeanDefinition beanDefinition = ApplicationContextUtils.getBeanDefinition(factory, inBeanName);
    
    // A singleton definition is refused with IllegalStateException, since one instance would be
    // shared across sessions.
    boolean isSingleton = beanDefinition.isSingleton();
    if (isSingleton) { 
      //
      // Singleton beans cannot be kept per session.
      //
      throw new IllegalStateException("bean '" + inBeanName + "' is defined as singleton and cannot be handled as a session local bean.");
    }
    
    
    // Just to maintain the same middle-ware bean instance for entire session, we will register the bean in session attribute
    bean = getBean(inBeanName);
    // Caching the bean in the session attribute is what makes later calls for the same name return
    // this same instance.
    sess.setAttribute(inBeanName, bean);
    return bean; 
  }

  @Override
  @Nullable
  public URL getApplicationUrl() {
    HttpServletRequest request = ServletContainerContext.getRequest();
    // Derives the URL from the current servlet request. Both this method and the next are marked
    // @Nullable, so callers must handle a null result.
    return PresentationContextUtils.getUrlFromServletRequest(request);
  } //getApplicationUrl

  @Override
  @Nullable
  public HttpServletRequest getHttpServletRequest() {
    return ServletContainerContext.getRequest();
  }

}
