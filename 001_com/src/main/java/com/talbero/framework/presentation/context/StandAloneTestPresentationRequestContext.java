/*
 * Request context for tests that takes its application context from the shared static one in
 * StandAloneTestPrac. A user context passed in takes precedence over the inherited one. The user
 * cache is built on first use and then reused. The application URL and servlet request are always
 * null.
 */
package com.talbero.framework.presentation.context;

import com.talbero.framework.portal.UserContext;
import com.talbero.security.presentation.UserCache;
import com.talbero.security.user.TestUserCache;

import java.net.URL;

import javax.servlet.http.HttpServletRequest;

import org.jetbrains.annotations.Nullable;
import org.springframework.context.ApplicationContext;

/**
 * Stand-alone request context for tests. Members that are not supplied
 * are provided by default instances.
 */
public class StandAloneTestPresentationRequestContext extends BeanFactoryBasedRequestContext {

    public StandAloneTestPresentationRequestContext(String inUserID) {
        super(inUserID);
    }

    public StandAloneTestPresentationRequestContext(UserContext inContext) {
        // Kept so that getUserContext returns this instance instead of the superclass's.
        super(inContext.getUserId());
        _userContext = inContext;
    }

    @Override
    public ApplicationContext getApplicationContext() {
        return StandAloneTestPrac.getApplicationContext();
    }

    @Override
    public UserContext getUserContext() {
        // Set by the second constructor or by setUserContext; when it is still null, the
        // superclass supplies the user context.
        if (_userContext != null){
            return _userContext;
        }
        return super.getUserContext();
    }

    @Override
    public UserCache getUserCache() {
        // Built from the user id on the first call; later calls return the same cache.
        if (_userCache == null) {
            String userId = getUserId();
            _userCache = new TestUserCache(userId);
        }
        return _userCache;
    }

    public void setUserContext(UserContext inUserContext) {
        this._userContext = inUserContext;
    }

    @Nullable
    @Override
    public URL getApplicationUrl() {
        return null;
    }

    @Nullable
       @Override
       public HttpServletRequest getHttpServletRequest() {
           return null;
    }

    private UserContext _userContext;
    private UserCache _userCache;
}
