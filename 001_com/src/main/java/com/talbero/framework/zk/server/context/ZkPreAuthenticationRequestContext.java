/*
 * Supplies the request context for ZK requests made before a user is authenticated. The locale
 * comes from ZK's current locale. The message translator is built from the
 * messageTranslatorProvider bean and wrapped in a HardCodedMessageTranslator. Session-local beans
 * are kept as attributes of the current ZK session. Accessors for user-bound objects (user
 * context, user cache, navigation and menu trees, event manager, UI context factory) throw a
 * programming failure instead of returning a value. The servlet request and application URL are
 * read from the current ZK Execution, and the security session id is a plain field that callers
 * set and read.
 */
package com.talbero.framework.zk.server.context;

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
import com.talbero.security.presentation.UserCache;

import java.net.URL;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.zkoss.util.Locales;
import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.Sessions;

/**
 * Context to keep information necessary for refreshing the user's view
 * during authentication. This class is used for zk platform.
 * The UserContext is not available during authentication.
 */
public class ZkPreAuthenticationRequestContext extends AbstractRichUiRequestContext
        implements ZkRequestContext, SecureSessionAware, IPreauthenticated
{
    public ZkPreAuthenticationRequestContext(ListableBeanFactory inTopmostBeanFactory)
    {
        super(inTopmostBeanFactory);
    }

    @Override
    public MessageTranslator getMessageTranslator()
    {
        // Built lazily and cached per context instance, so the locale read on the first call
        // decides the translator for all later calls, even if the ZK locale changes afterwards.
        if (_messageTranslator == null)
        {
            Locale locale = getLocale();
            // Looked up from PortalApplicationContext rather than from this context's own bean
            // factory.
            IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
            MessageTranslator baseMessageTranslator = translatorProvider.getMessageTranslator(locale);
            _messageTranslator = new HardCodedMessageTranslator(baseMessageTranslator);
        }

        return _messageTranslator;
    }

    @Override
    public UserContext getUserContext()
    {
        // Throwing rather than returning null makes any pre-authentication code path that reaches
        // for user data fail at the call instead of later.
        throw BizFailure.createProgrammingFailure("Object not available before authentication.");
    }

    @Override
    public UserCache getUserCache()
    {
        throw BizFailure.createProgrammingFailure("Object not available before authentication.");
    }

    /**
     * Returns user locale for before authentication
     * @return the current locale
     */
    @Override
    public Locale getLocale()
    {
        // No user preferences exist yet, so ZK's per-thread current locale is used instead.
        return Locales.getCurrent();
    }

    /**
     * {@inheritDoc}
     *
     * @see AbstractRichUiRequestContext#getApplicationContext()
     */
    @Override
    @SuppressWarnings("deprecation")
    protected ApplicationContext getApplicationContext()
    {
        return StandAloneZkApplicationContextBootstrap.getApplicationContext();
    }

    @Override
    public INavigationTreeProvider getNavigationTreeProvider()
    {
        throw BizFailure.createProgrammingFailure("Object not available before authentication.");
    }

    @Override
    public IMenuTreeProvider getMenuTreeProvider()
    {
        throw BizFailure.createProgrammingFailure("Object not available before authentication.");
    }

    @Override
    public IUiEventManager getUiEventManager()
    {
        throw BizFailure.createProgrammingFailure("Object not available before authentication.");
    }

    @Override
    public IRequestUiContextFactory getUiRequestContextFactory()
    {
        throw BizFailure.createProgrammingFailure("Object not available before authentication.");
    }

    @Override
    public Object getSessionLocalBean(String inBeanName)
    {
        // Each bean name is cached separately in the current ZK session's attributes.
        Session sess = Sessions.getCurrent();
        Object bean = sess.getAttribute(inBeanName);
        // Once a bean is cached, it is returned directly and the definition check below runs only
        // on the first request per session and name.
        if(bean != null)
        {
            return bean;
        }

        // Check whether the bean is singleton
        ConfigurableListableBeanFactory factory = (ConfigurableListableBeanFactory) getListableBeanFactory();
        BeanDefinition beanDefinition = ApplicationContextUtils.getBeanDefinition(factory, inBeanName);
        boolean isSingleton = beanDefinition.isSingleton();
        // A singleton instance would be shared by every session, so storing it per session would
        // not make it session-local; such definitions are rejected.
        if(isSingleton)
        {
            throw new IllegalStateException("bean '" + inBeanName + "' is defined as singleton and cannot be handled as a session local bean.");
        }

        // A non-singleton definition yields a fresh instance here, so each session keeps its own.
        bean = getBean(inBeanName);
        // Stored under the bean name so the check at the start of this method finds it on the next
        // call in the same session.
        sess.setAttribute(inBeanName, bean);
        return bean;
    }

    @Override
    public boolean allowAutomaticEventBasedListViewRefresh()
    {
        // Automatic list refresh is always off in this context.
        return false;
    }
    /**
     * The value is ignored, so the getter keeps returning false.
     */
    @Override
    public void setAllowAutomaticEventBasedListViewRefresh(boolean inAllowAutomaticRefresh)
    {
    }

    @Override
    public SecuritySessionID getSecuritySessionId()
    {
        return _securitySessionId;
    }

    @Override
    public void setSecuritySessionId(SecuritySessionID inSecuritySessionId)
    {
        _securitySessionId = inSecuritySessionId;
    }

    /**
     * Returns the url location to the application.
     *
     * @return the URL or null
     */
    @Override
    @Nullable
    public URL getApplicationUrl()
    {
        // Depends on getHttpServletRequest, which returns null when no ZK Execution is active.
        return PresentationContextUtils.getUrlFromServletRequest(getHttpServletRequest());
    }

    @Override
    @Nullable
    public HttpServletRequest getHttpServletRequest()
    {
        Execution execution = Executions.getCurrent();
        // Outside a ZK execution there is no request to read, so null is returned after the
        // warning.
        if (execution == null)
        {
            LOGGER.warn("Unable to get the server URL because the current " +
                    "Execution is null.");
            return null;
        }
        // The native request is cast on the assumption that ZK runs inside a servlet container.
        return (HttpServletRequest)execution.getNativeRequest();
    }

    /**
     * Nothing is loaded because no user exists before authentication.
     */
    @Override
    public void loadUserOptions() {
    }

    private SecuritySessionID _securitySessionId;
}
