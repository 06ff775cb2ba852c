package com.talbero.framework.web.util;

import com.talbero.framework.portal.SessionCounter;
import com.talbero.framework.portal.context.PortalApplicationContext;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.log4j.Logger;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * This is an 'informative' registrant where we notice session creation to run whatever
 * actions we need to for the user.  Currently it just notices and starts up the UserInfo.
 * It would be nice if instead we could add a bunch of UserSessionAspects which would
 * engage like this.
 */
public class StandardHttpSessionListener implements HttpSessionListener {

    @Override
    public void sessionCreated(HttpSessionEvent inEvent) {
        try {
            // Counting happens first and on its own; a failure is logged and session setup still
            // continues.
            _sessionCounter.incrementSessionCount();
        } catch (Throwable t) {
            //just in case there's an error getting this
            LOGGER.error("Unable to increment session counter: "+t);
        }

        HttpSession session = inEvent.getSession();
        ServletContext sc = session.getServletContext();
        // Null until StandardActionServlet has stored the root web context, so sessions created
        // before that get no user info.
        WebApplicationContext wac = WebApplicationContextUtils.getWebApplicationContext(sc);
        if (null == wac) {
            LOGGER.error("No web application context. Something's drastically wrong.  User session could not be created");
            return;
        }

        WebUserInfoBase u = null;
        try {
            // An existing user info is reused; the provider is asked only when none is found in
            // the session.
            u = WebUserInfoBase.lookupSessionUserInfo(session);
            if (u == null) {
                LOGGER.info("creating SessionUserInfo()");
                UserInfoProvider uip = wac.getBean("UserInfoProvider",UserInfoProvider.class);
                u = uip.provideUserInfo(session);
            }
            if (u == null) {
                LOGGER.error("getSessionUserInfo() no user info. Create failed.");
                // Thrown only to reach the shared log-only handler below; no exception reaches the
                // container and the session is kept.
                throw new Exception();
            }
        } catch (Exception e) {
            LOGGER.error("getSessionUserInfo() can't find user provider or using. Create failed.",e);
        }
    }

    @Override
    public void sessionDestroyed(HttpSessionEvent inHttpSessionEvent) {
        try {
            // Decremented for every destroyed session, even those whose user info setup failed.
            _sessionCounter.decrementSessionCount();
        } catch (Throwable t) {
            //just in case there's an error getting this
            LOGGER.error("Unable to decrement session counter: "+t);
        }
    }

    private static final Logger LOGGER      = Logger.getLogger(StandardHttpSessionListener.class);
    /**
     * Looked up once when the container builds the listener, so the portal context must already be
     * available at that point.
     */
    private final SessionCounter _sessionCounter = (SessionCounter) PortalApplicationContext.getBean("sessionCounter");

}
