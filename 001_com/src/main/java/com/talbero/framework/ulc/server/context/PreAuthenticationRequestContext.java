/*
 * Request context for the ULC server before any user has logged in. It supplies a message
 * translator for the client locale, the current servlet request and its URL, session-scoped
 * prototype beans and a holder for the security session id. Every accessor that needs an
 * authenticated user or its UI services throws a programming failure instead. The locale and the
 * application context are fetched on each call, from the client context and the stand-alone ULC
 * bootstrap.
 */
package com.talbero.framework.ulc.server.context;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.AbstractRichUiRequestContext;
import com.talbero.framework.presentation.context.IRequestUiContextFactory;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.internationalization.HardCodedMessageTranslator;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.ulc.server.application.event.IUiEventManager;
import com.talbero.framework.ulc.server.application.menu.IMenuTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.context.ApplicationContextUtils;
import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authentication.SecureSessionAware;
import com.talbero.security.authentication.context.IPreauthenticated;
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

public class PreAuthenticationRequestContext
		extends AbstractRichUiRequestContext
		implements UlcRequestContext, SecureSessionAware, IPreauthenticated {
	/**
	 * Stays null until setSecuritySessionId is called; nothing else in this class assigns it.
	 */
	private SecuritySessionID _securitySessionId;

	public PreAuthenticationRequestContext(ListableBeanFactory inTopmostBeanFactory) {
		super(inTopmostBeanFactory);
	}

	@Override
	public MessageTranslator getMessageTranslator() {
		// Built on first call and cached in the inherited field, so later calls return the same
		// translator without reading the locale again.
		if (_messageTranslator == null) {
			Locale locale = getLocale();
			IMessageTranslatorProvider translatorProvider =
					(IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
			MessageTranslator baseMessageTranslator = translatorProvider.getMessageTranslator(locale);
			_messageTranslator = new HardCodedMessageTranslator(baseMessageTranslator);
		}
		return _messageTranslator;
	}

	@Override
	public UserContext getUserContext() {
		// Asking for the user context before login fails immediately rather than returning null;
		// the navigation, menu, event and UI factory getters below behave the same way.
		throw BizFailure.createProgrammingFailure("Object not available before authentication.");
	}

	@Override
	public Locale getLocale() {
		return ClientContext.getLocale();
	}

	@Override
	protected ApplicationContext getApplicationContext() {
		return StandAloneUlcApplicationContextBootstrap.getApplicationContext();
	}

	@Override
	public INavigationTreeProvider getNavigationTreeProvider() {
		throw BizFailure.createProgrammingFailure("Object not available before authentication.");
	}

	@Override
	public IMenuTreeProvider getMenuTreeProvider() {
		throw BizFailure.createProgrammingFailure("Object not available before authentication.");
	}

	@Override
	public IUiEventManager getUiEventManager() {
		throw BizFailure.createProgrammingFailure("Object not available before authentication.");
	}

	@Override
	public IRequestUiContextFactory getUiRequestContextFactory() {
		throw BizFailure.createProgrammingFailure("Object not available before authentication.");
	}

	@Override
	public Object getSessionLocalBean(String inBeanName) {
		// The session attribute store is checked first, so a bean already created for this session
		// comes back without touching the bean factory.
		Object bean = com.solvozo.base.application.ApplicationContext.getAttribute(inBeanName);
		if (bean != null) {
			return bean;
		}
		// The cast requires a configurable factory because bean definitions are read from it; any
		// other factory type fails here with a ClassCastException.
		ConfigurableListableBeanFactory factory = (ConfigurableListableBeanFactory) getListableBeanFactory();
		BeanDefinition beanDefinition = ApplicationContextUtils.getBeanDefinition(factory, inBeanName);
		boolean isSingleton = beanDefinition.isSingleton();
		// Only non-singleton definitions qualify, since a singleton is one instance shared across
		// sessions; asking for one throws IllegalStateException.
		if (isSingleton) {
			throw new IllegalStateException("bean '" + inBeanName + "' is defined as singleton and cannot be handled as a session local bean.");
		}
		bean = getBean(inBeanName);
		// Stored under the bean name, so the next call with the same name returns this instance
		// from the first check.
		com.solvozo.base.application.ApplicationContext.setAttribute(inBeanName, bean, true);
		return bean;
	}

	@Override
	public SecuritySessionID getSecuritySessionId() {
		return _securitySessionId;
	}

	@Override
	public void setSecuritySessionId(SecuritySessionID inSecuritySessionId) {
		_securitySessionId = inSecuritySessionId;
	}

	@Override
	public boolean allowAutomaticEventBasedListViewRefresh() {
		// Always false before authentication, and the setter below ignores its argument, so this
		// cannot be switched on.
		return false;
	}

	@Override
	public void setAllowAutomaticEventBasedListViewRefresh(boolean inAllowAutomaticRefresh) {
		return;
	}
	
	@Override
	public void loadUserOptions() {
		// No user exists yet, so there are no options to load and the call does nothing.
		return;
	}

	@Override
	@Nullable
	public URL getApplicationUrl() {
		// Nullable, as is the request it is derived from.
		return PresentationContextUtils.getUrlFromServletRequest(getHttpServletRequest());
	}

	@Override
	@Nullable
	public HttpServletRequest getHttpServletRequest() {
	    return ServletContainerContext.getRequest();
	}
}
