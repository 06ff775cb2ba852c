/*
 * Request context for a ZK session that finds the servlet request through the ZK Execution bound
 * to the current thread, rather than holding a reference to it. getHttpServletRequest returns null
 * outside an execution, and the application URL is derived from that request each time it is asked
 * for.
 */
package com.talbero.framework.zk.server.context;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.ulc.server.context.DefaultWebRichUiRequestContext;

import java.net.URL;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;
import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.Executions;

public class DefaultZkRequestContext extends DefaultWebRichUiRequestContext implements ZkRequestContext {

    /**
     * Constructor
     *
     * @param inTopmostBeanFactory the bean factory used to manage this objects's dependencies.
     * @param inUserContext        the authenticated use so that his context can be properly set.
     */
    public DefaultZkRequestContext(ListableBeanFactory inTopmostBeanFactory, UserContext inUserContext) {
        super(inTopmostBeanFactory, inUserContext);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public URL getApplicationUrl() {
        // Recomputed on every call from the request found by getHttpServletRequest, which may be
        // null.
        return PresentationContextUtils.getUrlFromServletRequest(getHttpServletRequest());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public HttpServletRequest getHttpServletRequest() {
        // Executions.getCurrent returns the execution tied to the current thread, which is null
        // outside ZK request or event processing.
        Execution execution = Executions.getCurrent();
        if (execution == null) {
            LOGGER.warn("Unable to get the server URL because the current Execution is null.");
            return null;
        } else {
            // In a servlet container the native request of a ZK execution is the
            // HttpServletRequest, hence the cast.
            return (HttpServletRequest) execution.getNativeRequest();
        }
    }

    private static final Logger LOGGER = Logger.getLogger(DefaultZkRequestContext.class);
}
