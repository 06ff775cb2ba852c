package com.talbero.framework.zk.server.context;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.util.BizFailure;
import com.talbero.security.authentication.context.IExpiredPassword;

import java.util.Locale;

import org.springframework.beans.factory.ListableBeanFactory;
import org.zkoss.util.Locales;

/**
 * Context for a user whose password has expired. It marks itself IExpiredPassword, offers no
 * navigation, and takes its locale from ZK.
 */
public class ZkExpiredPasswordRequestContext extends DefaultZkRequestContext implements IExpiredPassword {

    /**
     * Constructor
     *
     * @param inTopmostBeanFactory the bean factory used to manage this objects's dependencies.
     * @param inUserContext        the authenticated use so that his context can be properly set.
     */
    public ZkExpiredPasswordRequestContext(ListableBeanFactory inTopmostBeanFactory, UserContext inUserContext) {
        super(inTopmostBeanFactory, inUserContext);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public INavigationTreeProvider getNavigationTreeProvider() {
        // Navigation always fails in this context.
        throw BizFailure.createProgrammingFailure("Object not available before authentication.");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Locale getLocale() {
        // The locale ZK holds for the current thread.
        return Locales.getCurrent();
    }
}
