/*
 * Base for stand-alone ULC tests that run without a real client or servlet container. A static
 * initializer installs a session registry that gives each thread its own lazily built ULCSession,
 * backed by fake client info and in-memory container services. Request contexts come from the
 * static ULC request-context factory; the first one logs in with fixed credentials and stashes a
 * secure context, which setUp installs in the security context manager. A UI round-trip start is
 * signalled when a context is created and its end in tearDown. The developer licence registered in
 * setUp is discarded by destroying the licence manager singleton afterwards.
 */
package com.talbero.framework.ulc.server.context;

import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.ContextSaTestBase;
import com.talbero.framework.presentation.context.IUserOptionsContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.request.IUIRoundTripListener;
import com.talbero.framework.test.FrameworkTestUtils;
import com.talbero.framework.ulc.server.application.controller.EntityCommandLoaderSessionLifecycleListener;
import com.talbero.framework.ulc.server.application.controller.chart.ChartLoaderSessionLifecycleListener;
import com.talbero.framework.ulc.server.application.menu.IMenuTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.INavigationTemplateProvider;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.ISecurityContextAware;
import com.talbero.security.authentication.context.ISecurityContextManager;
import com.talbero.security.license.LicensedStateTestHelper;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;
import com.solvozo.base.application.ApplicationContext;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.application.util.Insets;
import com.solvozo.base.server.ClientInfo;
import com.solvozo.base.server.IContainerServices;
import com.solvozo.base.server.ICurrentSessionRegistry;
import com.solvozo.base.server.ULCSession;

import java.awt.GraphicsEnvironment;
import java.io.Serializable;
import java.security.Principal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;

import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.support.DefaultSingletonBeanRegistry;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;

public class UlcContextSaTestBase extends ContextSaTestBase {

    /**
     * Taken from the portal context once per test instance; setUp hands it the secure context
     * stashed on the request context.
     */
    private final ISecurityContextManager _securityContextManager;

    static {
        // Set up session and client capabilities for the unit testing environment.
        ULCSession.setCurrentSessionRegistry(new StandaloneTestingCurrentSessionRegistry());
    }

    public UlcContextSaTestBase(String inName) {
        super(inName);
        FrameworkTestUtils.initCacheIfNeeded();
        _securityContextManager = (ISecurityContextManager) PortalApplicationContext.getBean("securityContextManager");
    }

    @Override
    @BeforeMethod
    protected void setUp() throws Exception {
        // The tests of the user interface begin behind the licence check: the developer licence is held
        // by the licence manager of the portal context until tearDown.
        LicensedStateTestHelper.registerDeveloperLicense();
        super.setUp();
        // Read only after super.setUp has run; the secure context stashed on it by
        // stashSecureContext becomes the current one for the test.
        UlcRequestContext requestContext = (UlcRequestContext) getRequestContext();
        ISecurityContext secureContext = SecurityRequestContextUtils.getStashedSecureContext(requestContext);
        _securityContextManager.setSecureContext(secureContext);
        // Only contexts implementing IUserOptionsContext load options; others are left unchanged.
        if (requestContext instanceof IUserOptionsContext) {
            ((IUserOptionsContext) requestContext).loadUserOptions();
        }
        // Register entity commands and charts, which some tests rely on.
        EntityCommandLoaderSessionLifecycleListener entityCommandLoader = new EntityCommandLoaderSessionLifecycleListener();
        // A new listener is built only to call its registration method; no session lifecycle event
        // is involved.
        entityCommandLoader.registerEntityCommands();
        ChartLoaderSessionLifecycleListener chartLoader = new ChartLoaderSessionLifecycleListener();
        chartLoader.registerCharts();
    }

    @Override
    @AfterMethod
    protected void tearDown() throws Exception {
        //cleanup thread local stuff
        if (shouldClearContext()) {
            // Subclasses returning true from shouldClearContext null the session-local user
            // context attribute here and again at the start of createRequestContext.
            clearContext();
        }
        UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        // Ends the round trip that createRequestContext started on the same listener bean, so each
        // test spans one complete UI round trip.
        IUIRoundTripListener listener = (IUIRoundTripListener) requestContext.getBean("compositeUIRoundTripListener");
        listener.roundTripWillEnd(SessionTypeEnum.ULC, requestContext);
        // the licence manager of the program again
        ((DefaultSingletonBeanRegistry) PortalApplicationContext.getBeanFactory()).destroySingleton("licenseManager");
        super.tearDown();
    }

    protected INavigationTreeProvider getNavigationTreeProvider() {
        ListableBeanFactory beanFactory = getBeanFactory();
        INavigationTreeProvider provider = (INavigationTreeProvider) beanFactory.getBean("navigationTreeProvider");
        return provider;
    }

    protected IMenuTreeProvider getMenuTreeProvider() {
        ListableBeanFactory beanFactory = getBeanFactory();
        IMenuTreeProvider provider = (IMenuTreeProvider) beanFactory.getBean("menuTreeProvider");
        return provider;
    }

    protected INavigationTemplateProvider getNavigationTemplateProvider() {
        ListableBeanFactory beanFactory = getBeanFactory();
        INavigationTemplateProvider provider = (INavigationTemplateProvider) beanFactory.getBean("navigationTemplateProvider");
        return provider;
    }

    protected ListableBeanFactory getBeanFactory() {
        // The three provider getters above resolve their beans through this factory of the current
        // request context.
        return getRequestContext().getListableBeanFactory();
    }

    private void clearContext() {
        // Sets the SESSION_LOCAL_USER_CONTEXT attribute of the ULC application store to null.
        ApplicationContext.setAttribute("SESSION_LOCAL_USER_CONTEXT", null);
    }

    protected boolean shouldClearContext() {
        // Hook for subclasses; by default no attribute is cleared.
        return false;
    }

    @Override
    protected RequestContext createRequestContext() {
        if (shouldClearContext()) {
            clearContext();
        }

        RequestContext context;
        IUlcRequestContextFactory factory = UlcRequestContextFactory.getUlcRequestContextFactory();
        // A null result means no user has been registered with the factory yet; only then does a
        // login take place.
        UserContext userContext = factory.getRequestContextInitParameters();

        // The user is registered as init parameters before the context is requested, so the
        // factory builds the context for that user. A secure context is then stashed under the
        // user's security session id.
        if (userContext == null) {
            userContext = createUserContext();
            factory.setRequestContextInitParameters(userContext);
            context = factory.getUlcRequestContext();
            ISecurityContext stashedContext =
                SecurityRequestContextUtils.stashSecureContext(context, userContext.getSecuritySessionId());
            if (stashedContext instanceof ISecurityContextAware) {
                ((ISecurityContextAware) stashedContext).setUserContext(userContext);
            }
            // trigger user details creation.
            ICarinaUserDetails userDetails = SecurityRequestContextUtils.getUserDetails(context);
            // Copies the broadest allowed scope from the security user details onto the user
            // context.
            userContext.setBroadestAllowedScope(userDetails.getBroadestAllowedScope());

        } else {
            // Set up a session (thread-local) that won't have to re-authenticate for each test.
            context = factory.getUlcRequestContext();
        }
        // The listener is found through the static current-context accessor, which calls
        // getUlcRequestContext on the same registered factory used above.
        UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        IUIRoundTripListener listener = (IUIRoundTripListener) requestContext.getBean("compositeUIRoundTripListener");
        listener.roundTripDidStart(SessionTypeEnum.ULC, requestContext);
        return context;

    }

    @Override
    protected RequestContext createRequestContext(UserContext inAuthenticatedUserContext) {
        if (shouldClearContext()) {
            clearContext();
        }
        IUlcRequestContextFactory factory = UlcRequestContextFactory.getUlcRequestContextFactory();
        // Unlike the no-argument version, the secure context is always stashed again. A non-null
        // argument first replaces the stored user. A null argument falls back to the stored user,
        // which must then exist because its security session id is read below.
        UserContext userContext = inAuthenticatedUserContext;
        if (userContext == null) {
            userContext = factory.getRequestContextInitParameters();
        } else {
            factory.setRequestContextInitParameters(userContext);
        }
        RequestContext context = factory.getUlcRequestContext();
        ISecurityContext stashedContext =
            SecurityRequestContextUtils.stashSecureContext(context, userContext.getSecuritySessionId());
        if (stashedContext instanceof ISecurityContextAware) {
            ((ISecurityContextAware) stashedContext).setUserContext(userContext);
        }
        // trigger user details creation.
        ICarinaUserDetails userDetails = SecurityRequestContextUtils.getUserDetails(context);
        userContext.setBroadestAllowedScope(userDetails.getBroadestAllowedScope());

        UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        IUIRoundTripListener listener = (IUIRoundTripListener) requestContext.getBean("compositeUIRoundTripListener");
        listener.roundTripDidStart(SessionTypeEnum.ULC, requestContext);
        return context;
    }

    protected UserContext createUserContext() {
        // Logs in with fixed development credentials through the inherited
        // getAuthenticatedUserContext.
        return getAuthenticatedUserContext("admin", "admin");
    }

	@Override
	protected UserContext getTestUser() {
        // Reads the user back from the current request context instead of performing a new login.
        return getRequestContext().getUserContext();
    }

	@SuppressWarnings({"NonSerializableFieldInSerializableClass"})
		private static class StandaloneTestingCurrentSessionRegistry implements ICurrentSessionRegistry, Serializable {

        // Static and thread-local, so every registry instance shares it but each thread sees its
        // own session.
        private static final ThreadLocal<ULCSession> CURRENT_SESSION = new ThreadLocal<ULCSession>();

        public void setCurrentSession(ULCSession inCurrentSession) {
            CURRENT_SESSION.set(inCurrentSession);
        }

        public ULCSession getCurrentSession() {
            ULCSession ulcSession = CURRENT_SESSION.get();
            // The first access on a thread creates and stores a session, so callers never receive
            // null.
            if (ulcSession == null) {
                ulcSession = createSession();
                CURRENT_SESSION.set(ulcSession);
            }
            return ulcSession;
        }

        private ULCSession createSession() {
            // Fonts and insets are copied from a default Swing JButton, built anew on each call
            // whatever the key; every color is black.
            ClientInfo clientInfo = new ClientInfo() {

                public Font getFont(String inKey) {
                    JButton swingButton = new JButton();
                    java.awt.Font swingFont = swingButton.getFont();
                    Font font = new Font(swingFont.getName(), swingFont.getStyle(), swingFont.getSize());
                    return font;
                }

                public String[] getAvailableFontFamilyNames() {
                    // Lists the font families installed on the machine running the tests.
                    String[] fontFamilyNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
                    return fontFamilyNames;
                }

                public Color getColor(String inKey) {
                    return Color.black;
                }

                public Insets getInsets(String inKey) {
                    JButton swingButton = new JButton();
                    java.awt.Insets swingInsets = swingButton.getInsets();
                    Insets insets = new Insets(swingInsets.top, swingInsets.left, swingInsets.bottom, swingInsets.right);
                    return insets;
                }
            };

            // The anonymous subclass makes getClientInfo return the fake client info captured
            // above, and each session gets its own in-memory container services.
            ULCSession ulcSession = new ULCSession("mini session for component tests", new DevelopmentContainerServices()) {
                public ClientInfo getClientInfo() {
                    return clientInfo;
                }
            };

            return ulcSession;

        }

    }

    @SuppressWarnings({"NonSerializableFieldInSerializableClass"})
    private static class DevelopmentContainerServices implements IContainerServices {

        // Attributes live only in this map, one per instance, and therefore one per session
        // created above.
        private final Map<String, Object> _attributes = new HashMap<String, Object>();

        // The other queries describe an empty container: no init parameters, no principal, no
        // roles and no model adapter provider class.
        public String[] getInitParameterNames() {
            return new String[0];
        }

        @Nullable
        public String getInitParameter(String inKey) {
            return null;
        }

        @Nullable
        public Principal getUserPrincipal() {
            return null;
        }

        public boolean isUserInRole(String inRole) {
            return false;
        }

        public Object getAttribute(String inKey) {
            return _attributes.get(inKey);
        }

        public void setAttribute(String inKey, Object inValue) {
            _attributes.put(inKey, inValue);
        }

        public void removeAttribute(String inKey) {
            _attributes.remove(inKey);
        }

        @Nullable
        public String getModelAdapterProviderClassName() {
            return null;
        }

        public int getServerContainerType() {
            return 0;
        }
    }
}
