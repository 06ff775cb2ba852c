package com.talbero.framework.ulc.server.application;

import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.IUserOptionsContext;
import com.talbero.framework.presentation.request.IUIRoundTripListener;
import com.talbero.framework.test.ulc.TestingDevelopmentRunner;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.navigation.IHomeViewController;
import com.talbero.framework.ulc.server.application.util.UlcEnvironment;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.ulc.server.context.IUlcRequestContextFactory;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.security.controller.ILoginViewController;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.license.IActivatedLicense;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.portal.SecurityBeanUtils;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;
import com.solvozo.base.application.AbstractApplication;
import com.solvozo.base.application.ApplicationContext;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.event.IRoundTripListener;
import com.solvozo.base.application.event.RoundTripEvent;
import com.solvozo.base.application.table.ITableModel;

import java.util.WeakHashMap;

@SuppressWarnings("serial")
public abstract class AbstractCarinaApplication extends AbstractApplication implements IRoundTripListener {

    // FIELDS

    private IRoundTripListener _roundTripListener = ControllerHelper.getRoundTripListener();

    // CLASS

    private final static class SynchronousModeTableModelAdapterCache extends WeakHashMap {

        /**
         * Each table model stored here is switched to synchronous update mode as it is added. Keys
         * are weak, so an entry disappears once its model is no longer referenced elsewhere.
         */
        @Override
        public Object put(Object inTableModel, Object inTableModelAdapter) {
            // The previous adapter is returned unchanged, as Map.put requires.
            Object previous = super.put(inTableModel, inTableModelAdapter);
            // Keys that are not table models are stored without any mode change.
            if (inTableModel instanceof ITableModel) {
                // 0: synchronous model update mode
                ClientContext.setModelUpdateMode((ITableModel)inTableModel, 0);
            }
            return previous;
        }

    }

    // CONSTRUCTOR

    protected AbstractCarinaApplication() {
    }

    // PUBLIC

    public void handleMessage(String inMessage) {
        // This only acts for this exact message in development mode. Any other message, or this
        // one outside development mode, is ignored.
        if ("executeServerSideCode".equals(inMessage) && UlcEnvironment.isDevelopmentMode()) {
            TestingDevelopmentRunner.executeServerSideCode();
        }
    }

    /**
     * Template method for starting the application.
     * The method is seal-ed using final to guarantee the fact that method's logic can
     * change only through calling its protected methods, not through overriding the method.
     */
    public final void start() {
        // The intercepting cache is installed before the session listener and the login view run,
        // so it is in place for every table created in this session.
        if (UlcEnvironment.isTestingMode()) {
            // setting intercepting TableModelAdapter cache, for tests
            WeakHashMap customTableModelAdapterCache = new SynchronousModeTableModelAdapterCache();
            ApplicationContext.setAttribute("com.solvozo.base.server.ULCTableModelAdapter.MODEL_ADAPTERS", customTableModelAdapterCache);
        }
        // Order matters: session listeners hear of the start before the prepare hook and the login
        // dialog run.
        ControllerHelper.getSessionLifecycleListener().sessionWillStart();
        prepareForLoginView();
        launchLoginView();
    }

    /**
     * Override this method to perform any work before login view gets launched.
     * This method gets invoked *before* the login view is launched.
     */
    protected void prepareForLoginView() {
    }

    /**
     * A successful login hands the entered credentials to launchMainView. Cancelling the dialog
     * terminates the whole application.
     */
    protected void launchLoginView() {
        UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        ILoginViewController loginViewController = (ILoginViewController)requestContext.getBean("loginViewController");
        ILoginViewController.ILoginListener loginListener = new ILoginViewController.ILoginListener() {

            @Override
            public void loginSuccessful(String inUsername, String inPassword) {
                AbstractCarinaApplication.this.launchMainView(inUsername, inPassword);
            }

            @Override
            public void loginCanceled() {
                ApplicationContext.terminate();
            }

        };
        // The listener is attached before the dialog is shown, so the dialog's outcome reaches it.
        loginViewController.setLoginListener(loginListener);
        loginViewController.showDialog();
    }

    /**
     * Launch the main view of the application, and provides login information on which
     * authenticate the current user.
     * @param inUsername provided username
     * @param inPassword provided password
     */
    protected abstract void launchMainView(String inUsername, String inPassword);

    /**
     * Shows the standard main view of the application for the current user, displays the server
     * and user information on the status bar, and warns if the effective license is invalid.
     * <p>
     * Should be called from launchMainView method.
     * @param inScopeName scope name chosen by the user
     */
    protected final void showStandardMainView(String inScopeName) {
        UlcRequestContext requestContext = getUlcRequestContext();

        IHomeViewController homeViewController = ControllerHelper.getHomeViewController();

        // Bring up the main window
        homeViewController.showUi(0.75, 0.75);
        UserContext userContext = requestContext.getUserContext();

        // Display the server identity on the status bar.
        ControllerHelper.getStatusBarController().setServerInfo(UlcEnvironment.getContainerIdentity());
        // Display the currently logged in user and scope on the status bar.
        ControllerHelper.getStatusBarController().setUserInfo(inScopeName + '/' + userContext.getUserId());
        // A non-global scope whose effective license is the system default gets a warning. The
        // main view is already up at this point. The global scope never warns.
        ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
        IActivatedLicense license = licenseManager.getEffectiveLicense(userContext.getScopeCoordinate());
        if (license.isSystemDefault()
            && !userContext.getScopeCoordinate().isScopeGlobal()) {
            OptionDialog.showWarning(SecurityGuiPropertyKeys.LABEL__INVALID_LICENSE, SecurityGuiPropertyKeys.DIALOG__INVALID_LICENSE);
        }

    }

    /**
     * Initialize the user context for the specified user. This method populates the user context with the appropriate info for the specified
     * user, resolves bean instances that use or manipulate user context, and sets the initialized user context to the request context parameter.
     * <p>
     * Should be called from launchMainView method, after login was successful, but before the showStandardMainView was called.
     * @param inUserContext user context for the specified user
     * @return initialized ulc request context
     * @see #getUlcRequestContext()
     */
    protected final UlcRequestContext initUlcRequestContext(UserContext inUserContext) {
        // This context is captured before the factory is given new parameters, because its secure
        // context is copied onto the new context below.
        UlcRequestContext preAuthRequestContext = getUlcRequestContext();

        IUlcRequestContextFactory factory = UlcRequestContextFactory.getUlcRequestContextFactory();

        factory.setRequestContextInitParameters(inUserContext);
        UlcRequestContext ulcRequestContext = factory.getUlcRequestContext();

        SecurityRequestContextUtils.transferSecureContext(preAuthRequestContext, ulcRequestContext);

        ICarinaUserDetails userDetails = SecurityRequestContextUtils.getUserDetails(getUlcRequestContext());
        // The broadest allowed scope of the authenticated user is written into the user context
        // that was passed in.
        inUserContext.setBroadestAllowedScope(userDetails.getBroadestAllowedScope());

        // Options are loaded only for contexts that support them. Other contexts are returned
        // without options.
        if (ulcRequestContext instanceof IUserOptionsContext) {
            ((IUserOptionsContext)ulcRequestContext).loadUserOptions();
        }

        // Round-trip listeners are told of the new context last, after scope and options are set
        // on it.
        final IUIRoundTripListener compositeListener = (IUIRoundTripListener)ulcRequestContext.getBean("compositeUIRoundTripListener");
        compositeListener.roundTripDidUpdateContext(SessionTypeEnum.ULC, ulcRequestContext);

        return ulcRequestContext;
    }

    /**
     * Template method for stopping the application.
     * The method is seal-ed using final to guarantee the fact that method's logic can
     * change only through calling its protected methods, not through overriding the method.
     */
    public final void stop() {
        // Stopping only notifies the session lifecycle listener; no other cleanup happens here.
        ControllerHelper.getSessionLifecycleListener().sessionWillStop();
    }

    // HELPER METHODS

    public IRoundTripListener getRoundTripListener() {
        return _roundTripListener;
    }

    /**
     * Passing null turns off forwarding; both round-trip callbacks check for null before
     * delegating.
     */
    public void setRoundTripListener(IRoundTripListener inRoundTripListener) {
        this._roundTripListener = inRoundTripListener;
    }

    // ULC INTERFACE

    /**
     * This method is invoked before any remote method is invoked. 
     * The configured round trip listener, if any, is notified.
     */
    @Override
    public final void roundTripDidStart(RoundTripEvent inEvent) {
        if (_roundTripListener != null) {
            _roundTripListener.roundTripDidStart(inEvent);
        }
    }

    /**
     * This method is invoked just before a remote method returns. 
     * The configured round trip listener, if any, is notified.
     */
    @Override
    public final void roundTripWillEnd(RoundTripEvent inEvent) {
        if (_roundTripListener != null) {
            _roundTripListener.roundTripWillEnd(inEvent);
        }
    }

    /**
     * Obtain current UlcRequestContext instance for this application instance.
     * @return ulc request context instance
     */
    protected final UlcRequestContext getUlcRequestContext() {
        return UlcRequestContextFactory.currentUlcRequestContext();
    }

}
