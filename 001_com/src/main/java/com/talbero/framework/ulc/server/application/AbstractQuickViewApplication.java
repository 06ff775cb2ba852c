/*
 * Builds an authenticated request context and only then calls the subclass's launch, so views
 * created in launch find that context already in place. Because start is final, subclasses change
 * the steps only by overriding init, initializeRequestContext, createUserContext or launch.
 */
package com.talbero.framework.ulc.server.application;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.ulc.server.context.IUlcRequestContextFactory;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;
import com.talbero.security.test.AuthenticationUtils;
import com.solvozo.base.application.AbstractApplication;

import java.io.Serializable;

@SuppressWarnings("serial")
public abstract class AbstractQuickViewApplication extends AbstractApplication {

    public final void start() {
        init();
        launch();
    }

    protected void init() {
        initializeRequestContext();
    }

    protected void initializeRequestContext() {
        //Initialize demo request-context. Needed for ulc views with variforms.
        UserContext userContext = createUserContext();
        IUlcRequestContextFactory factory = UlcRequestContextFactory.getUlcRequestContextFactory();
        // The init parameters are set before getUlcRequestContext so that the returned context is
        // built for this user. The user's secure context is then stashed on it under the user's
        // security session id.
        factory.setRequestContextInitParameters(userContext);
        UlcRequestContext ulcRequestContext = factory.getUlcRequestContext();

        SecurityRequestContextUtils.stashSecureContext(ulcRequestContext, userContext.getSecuritySessionId());
    }

    protected UserContext createUserContext() {
        // Authenticates a fixed built-in account against a scope built from an empty coordinate
        // array; override this to use another user or scope.
        ScopeCoordinates scope = new ScopeCoordinates(new Serializable[0]);
        UserContext userContext = AuthenticationUtils.getAuthenticatedUserContext("admin", "admin", scope);
        return userContext;
    }

    protected abstract void launch();

}
