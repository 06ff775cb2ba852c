/*
 * Builds and manages a user's dashboard: a scrollable desktop pane in which each gadget appears as
 * an internal frame at its saved position and size. preparePanel loads the dashboard and the
 * user's active layout through populateInternalState, creates the panel and desktop once, then
 * resolves a controller for each gadget and passes it to addGadget, which decorates, sizes and
 * places its frame. The desktop's popup menu offers adding gadgets, saving the current window
 * layout as the default, and resetting to the default; reset clears the state and rebuilds through
 * preparePanel. Gadget close events lead, after a confirmation, to removeGadget, and a navigation
 * listener suspends or resumes gadget refresh as the dashboard node is left or entered.
 */
package com.talbero.framework.ulc.server.application.dashboard;

import com.talbero.framework.DashboardField;
import com.talbero.framework.FrameworkBeanUtils;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.configuration.dashboard.GadgetWndView;
import com.talbero.framework.configuration.dashboard.UserDashboardLayout;
import com.talbero.framework.dashboard.business.IGadgetBizFacade;
import com.talbero.framework.dashboard.portal.GadgetSourceTypeEnum;
import com.talbero.framework.dashboard.presentation.IGadgetUiManager;
import com.talbero.framework.dashboard.presentation.ui.IGadgetEvent;
import com.talbero.framework.dashboard.presentation.ui.IGadgetEventListener;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.charting.ChartPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.ChartManagerFactory;
import com.talbero.framework.presentation.ui.IUiChartManager;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.security.SecurityPrivs;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.navigation.NodeNavigationListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaDesktopPane;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.talbero.framework.ulc.server.extension.internalframe.ULCCarinaInternalFrame;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCInternalFrame;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCPopupMenu;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Point;
import com.solvozo.base.server.ULCSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Registers itself as the gadget event listener of every gadget it adds and of the gadget chooser,
 * so close requests from any gadget come back to gadgetChanged.
 */
public class DashboardPanelController extends AbstractLazyPanelController implements IGadgetEventListener {
    /**
     * Bean name of the placeholder controller that preparePanel shows in place of any gadget whose
     * controller could not be built.
     */
    private static final String ERROR_GADGET_ID = "dummyGadget";
    private static final String DASHBOARD_DESKTOP = "dashboardDesktop";

    /**
     * The dashboard key is fixed for the controller's life; every load, save, reset and gadget
     * persist call is made against it.
     */
    DashboardPanelController(Serializable inGkey) {
        _gkey = inGkey;
    }

    /**
     * populateInternalState runs outside the try, so a failed or empty dashboard lookup throws out
     * of this method instead of being logged. It must also run before MyPanel is built, because
     * MyPanel's constructor records its menu listeners in the map that populateInternalState
     * creates.
     */
    public void preparePanel() {
        populateInternalState();
        try {
            // The panel and its desktop are created only on the first call; a reset calls this
            // method again and refills the same desktop.
            if (_panel == null) {
                _panel = new MyPanel();
            }

            RequestContext requestContext = PresentationContextUtils.getRequestContext();

            FormProvider formProvider = requestContext.getFormProvider();
            ChartManagerFactory mgrFactory = ChartPresentationUtils.getChartManagerFactory();

            // Each gadget is built in its own try, so one broken gadget does not stop the others
            // from loading.
            for (Map.Entry<Serializable, ValueObject> entry : _gadgets.entrySet()) {
                Serializable gkey = entry.getKey();
                ValueObject gadgetVo = entry.getValue();
                try {
                    GadgetSourceTypeEnum gadgetSourceType = GadgetSourceTypeEnum.get(gadgetVo.getFieldString(DashboardField.GADGET_SOURCE));
                    AbstractBaseGadgetPanelController gadgetController = null;

                    // BEAN and UNKNOWN gadgets are looked up as beans named by their gadget id;
                    // VARIFORM gadgets are built from the form definition plus the chart manager
                    // matching its chart type.
                    switch (gadgetSourceType) {
                        case BEAN:
                        case UNKNOWN:
                            gadgetController = (AbstractBaseGadgetPanelController) requestContext.getBean((String) gadgetVo.getFieldValue(DashboardField.GADGET_ID));
                            break;
                        case VARIFORM:
                            IGadget gadgetVariform = formProvider.findGadget(requestContext, gadgetVo.getFieldString(DashboardField.GADGET_ID), null);
                            IUiChartManager mgr = mgrFactory.getChartManager(gadgetVariform.getChartType());
                            gadgetController = new DynamicGadgetPanelController(gadgetVariform, mgr);
                            break;
                        default:
                            // Nothing is assigned on this path, so the null check below throws and
                            // the gadget is replaced by the error placeholder.
                            LOGGER.error("Gadget should have a source type. Application should not get here.");
                    }

                    if (gadgetController == null) {
                        throw new NullPointerException("gadgetController is null");
                    }

                    gadgetController.setGkey(gkey);
                    // Restores the gadget's saved property values before it is placed, so the
                    // controller starts with the user's settings.
                    gadgetController.setPersistedProperties((Map) gadgetVo.getFieldValue(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP));

                    addGadget(gadgetController, gadgetVo);
                } catch (Throwable thrw) {
                    // Any Throwable from building the gadget lands here; the placeholder shows the
                    // failed gadget id and the exception class and message. If fetching the
                    // placeholder bean itself fails, that exception reaches the outer catch and
                    // the remaining gadgets are not loaded.
                    DummyGadgetPanelController errorGadgetController = (DummyGadgetPanelController) requestContext.getBean(ERROR_GADGET_ID);
                    errorGadgetController.setGkey(gkey);
                    errorGadgetController.setErrorGadgetId((String) gadgetVo.getFieldValue(DashboardField.GADGET_ID));
                    errorGadgetController.setErrorMessage(thrw.getClass().getName() + ": " + thrw.getMessage());
                    addGadget(errorGadgetController, gadgetVo);
                }
            }
        } catch (Exception inException) {
            LOGGER.error("Unable to rebuild the dashboard layout.", inException);
        }

        // Unregistering the previous listener before registering a new one keeps a single
        // navigation listener per controller across repeated calls such as a reset.
        if (_myNodeNavigationListener != null) {
            ControllerHelper.getNavigationListenerManager().removeNavigationListener(_myNodeNavigationListener);
        }
        _myNodeNavigationListener = new MyNodeNavigationListener(this);
        ControllerHelper.getNavigationListenerManager().addNavigationListener(_myNodeNavigationListener);
    }

    /**
     * Loads the dashboard row and the user's layout, and rebuilds the maps that addGadget and the
     * listeners use. A response error or an empty result (last result index below zero) is
     * reported as an IllegalArgumentException.
     */
    private void populateInternalState() {
        BizResponse response = FrameworkBeanUtils.getDashboardDelegate().retrieveDashboard(_gkey, PresentationContextUtils.getRequestContext().getUserContext());

        // Make sure there wasn't a problem retrieving the dashboard.
        if (response.hasError()) {
            throw new IllegalArgumentException("There was an error retrieving the dashboard with gkey=" + _gkey + " from the database.");
        }

        // No result means the dashboard is not visible to the current user.
        if (response.getQueryResult().getLastResult() < 0) {
            throw new IllegalArgumentException("No dashboard with gkey=" + _gkey + " is visible in the database for the current user.");
        }

        ValueHolder valueHolder = response.getQueryResult().getValueHolder(0);
        _userDashboardLayout = (UserDashboardLayout) response.getAttribute("UserDashboardLayout");
        _userGadgetProps = _userDashboardLayout.getActiveUserdashlayGadgetWndProperties();
        // The gadget map comes from the first row of the result and is keyed by gadget key.
        _gadgets = (Map<Serializable, ValueObject>) valueHolder.getFieldValue(FrameworkBizMetafield.DASHBOARD_GADGET_MAP);
        // remove any gadgets that are not active in the user's layout
        if (_gadgets == null) {
            _gadgets = new HashMap<Serializable, ValueObject>();
        } else {
            // Keeps only gadgets whose key has active window properties in the user's layout; for
            // example gadget keys {A, B, C} with active properties for {A, C} leave A and C. A
            // missing gadget map is replaced by an empty one so the loop in preparePanel simply
            // does nothing.
            _gadgets.keySet().retainAll(_userGadgetProps.keySet());
        }
        // The panel map is recreated on every call, so a reset starts from an empty map. The
        // listener map is kept, since the reused panel's menu listeners are recorded in it.
        _decoratedPanels = new HashMap<Serializable, DecoratedGadgetPanel>();
        if (_gadgetActionListeners == null) {
            _gadgetActionListeners = new HashMap<ULCMenuItem, IActionListener>();
        }
    }

    public Serializable getGkey() {
        return _gkey;
    }

    /**
     * Public entry used both while loading and when a gadget is chosen to be added. The controller
     * is wired as a child with this class as its event listener before its frame is created.
     */
    public void addGadget(IGadgetPanelController inController, ValueObject inGadgetVO) {
        inController.addGadgetEventListener(this);
        addChild(inController);

        boolean shouldPersist = false;
        // Window properties are looked up by the value object's primary key; when the layout has
        // none, the gadget's own default window properties are used and written to the user's
        // layout.
        GadgetWndView gadgetWndProps = _userGadgetProps.get(inGadgetVO.getEntityPrimaryKey());
        if (gadgetWndProps == null) {
            shouldPersist = true;
            gadgetWndProps = (GadgetWndView) inGadgetVO.getFieldValue(DashboardField.GADGET_WND_PROPERTIES);
            _userGadgetProps.put(inController.getGkey(), gadgetWndProps);
        }

        DecoratedGadgetPanel decoratedPanel = new DecoratedGadgetPanel(inController, _userDashboardLayout.getPrimaryKey(), gadgetWndProps);
        if (shouldPersist) {
            // Persisting happens only for gadgets that had no stored window properties, so
            // reloading an existing layout does not write to the database.
            persistGadgetLayout(inController, gadgetWndProps);
        }

        _decoratedPanels.put(inController.getGkey(), decoratedPanel);
        _userGadgetProps.put(inController.getGkey(), gadgetWndProps);

        ULCCarinaInternalFrame gadgetIFrame = decoratedPanel.getGadgetContainer();
        // The frame gets the stored x, y, width and height directly, so stored values are screen
        // pixels on the desktop.
        gadgetIFrame.setBounds(gadgetWndProps.getWndPosX(), gadgetWndProps.getWndPosY(), gadgetWndProps.getWndWidth(), gadgetWndProps.getWndHeight());

        // The height of a gadget being added to the desktop will increase the desktop pane to have
        // to be at least as tall as the top 'y' value of the new gadget combined with its height.
        int furthestGadgetWndYPos = gadgetWndProps.getWndPosY() + gadgetIFrame.getHeight();
        Dimension dDim = _desktop.getPreferredSize();
        // Example: a gadget at y=900 with frame height 300 reaches 1200; against the initial
        // preferred height of 1000 the desktop's preferred height becomes 1300, the extra 100
        // leaving room below the lowest gadget. A gadget that fits inside the current height
        // leaves the size unchanged.
        if (dDim == null || (dDim.getHeight() < furthestGadgetWndYPos)) {
            _desktop.setPreferredSize(new Dimension(0, furthestGadgetWndYPos + 100));
        }

        _desktop.add(gadgetIFrame);
        gadgetIFrame.moveToFront();
        // Restores the iconified state after the frame is on the desktop and in front.
        gadgetIFrame.setIcon(gadgetWndProps.isWndIconized());
        gadgetIFrame.setVisible(true);

        //will refresh the GUI components
        ControllerHelper.getMainFrame().repaint();
    }

    /**
     * Adds the gadget with its window properties to the user's stored layout; a failure is only
     * logged, so the gadget still stays on screen for this session.
     */
    private void persistGadgetLayout(IGadgetPanelController inController, GadgetWndView inGadgetWndProps) {
        IGadgetBizFacade gadgetBizFacade = (IGadgetBizFacade) PortalApplicationContext.getBean("gadgetBizFacade");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        gadgetBizFacade.addGadgetToUserDashboardLayout(FrameworkPresentationUtils.getUserContext(), mc, _userDashboardLayout.getPrimaryKey(), inController.getGkey(), inGadgetWndProps);
        if (mc.hasError()) {
            LOGGER.log(Level.ERROR, "Unable to persist the dashboard/gadget layout.");
        }
    }

    /**
     * Undoes addGadget in order: drop the gadget from the model, detach and dispose its frame,
     * forget the decorated panel, detach the child controller, then dispose the gadget and disable
     * it in the stored layout.
     */
    private void removeGadget(IGadgetPanelController inGadget) {
        Serializable gadgetGkey = inGadget.getGkey();
        _gadgets.remove(gadgetGkey);

        DecoratedGadgetPanel panel = _decoratedPanels.get(gadgetGkey);
        if (panel != null) {
            ULCCarinaInternalFrame frame = panel.getGadgetContainer();
            _desktop.remove(frame);
            frame.dispose();
        }
        _decoratedPanels.remove(gadgetGkey);

        removeChild(inGadget);
        // The session's table-view entry for a form-based gadget is keyed by the gadget's
        // component, so it has to be removed before the gadget is disposed.
        if (inGadget instanceof DynamicGadgetPanelController) {
            Map controllers = (Map) ULCSession.currentSession().getAttribute("tableViewControllers");
            if (controllers != null) {
                controllers.remove(inGadget.getPanel().getComponent());
            }
        }
        inGadget.dispose();

        Map<Serializable, GadgetWndView> newGadgetList = getCurrentGadgetWndView();
        newGadgetList.remove(gadgetGkey);

        IGadgetBizFacade gadgetBizFacade = (IGadgetBizFacade) PortalApplicationContext.getBean("gadgetBizFacade");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        // Disabling rather than deleting is requested from the facade; a failure is only logged
        // and the gadget is already gone from the screen.
        gadgetBizFacade.disableGadgetFromUserDashboardLayout(getUlcRequestContext().getUserContext(), mc, _userDashboardLayout.getPrimaryKey(), gadgetGkey);
        if (mc.hasError()) {
            LOGGER.log(Level.ERROR, "Unable to delete the gadget with gkey=" + inGadget.getGkey() + " from the user's dashboard layout.");
        }
    }

    /**
     * Only event type 1, a close request, is handled; every other event type is ignored here.
     */
    public void gadgetChanged(final IGadgetEvent inEvent) {
        // event type 1: a gadget is being closed
        if (inEvent.getType() == 1) {
            OptionDialog.showQuestion(
                    FrameworkUiPropertyKeys.WARN__GADGET_REMOVAL_STATUS,
                    FrameworkUiPropertyKeys.DIALOG__GADGET_REMOVAL,
                    ButtonTypes.YES_NO,
                    new AbstractCarinaOptionCommand() {
                        protected void safeExecute(ButtonType inOption) {
                            // The gadget is removed only when the user answers YES; NO or closing
                            // the dialog keeps it.
                            if (ButtonType.YES.equals(inOption)) {
                                removeGadget((IGadgetPanelController) inEvent.getSource());
                            }
                        }
                    });
        }
    }

    /**
     * Releases everything built by preparePanel. Session table-view entries are cleared before the
     * decorated panels are disposed, because finding them needs each gadget's component.
     */
    public void internalDispose() {
        if (_gadgets != null) {
            _gadgets.clear();
        }
        _gadgets = null;
        if (_decoratedPanels != null) {
            clearDecoratedGadgetPanels();
            for (DecoratedGadgetPanel panel : _decoratedPanels.values()) {
                panel.dispose();
            }
            _decoratedPanels.clear();
        }
        _decoratedPanels = null;

        // Detaches every popup menu listener recorded by MyPanel, so the menu items no longer
        // refer back to this controller.
        for (Map.Entry<ULCMenuItem, IActionListener> listenerEntry : _gadgetActionListeners.entrySet()) {
            IActionListener listener = listenerEntry.getValue();
            listenerEntry.getKey().removeActionListener(listener);
        }

        _gadgetActionListeners.clear();
        _gadgetActionListeners = null;

        if (_myNodeNavigationListener != null) {
            ControllerHelper.getNavigationListenerManager().removeNavigationListener(_myNodeNavigationListener);
        }

        super.internalDispose();
    }

    /**
     * Removes from the session's table-view map the entry of each form-based gadget, keyed by that
     * gadget's component; other gadget types are skipped.
     */
    private void clearDecoratedGadgetPanels() {
        for (DecoratedGadgetPanel panel : _decoratedPanels.values()) {
            IGadgetPanelController controller = panel.getGadgetPanelController();
            if (controller instanceof DynamicGadgetPanelController) {
                Map controllers = (Map) ULCSession.currentSession().getAttribute("tableViewControllers");
                if (controllers != null) {
                    controllers.remove(panel.getGadgetPanelController().getPanel().getComponent());
                }
            }
        }
    }

    /**
     * Empties the dashboard before a reset. Both model maps are nulled here and recreated by
     * populateInternalState on the next preparePanel, and every frame is taken off the desktop
     * while the desktop itself is kept for reuse.
     */
    private void clear() {
        clearDecoratedGadgetPanels();
        _gadgets.clear();
        _gadgets = null;
        for (DecoratedGadgetPanel panel : _decoratedPanels.values()) {
            panel.dispose();
        }
        _decoratedPanels.clear();
        _decoratedPanels = null;
        //remove all internal frames from desktop pane
        ULCInternalFrame[] frames = _desktop.getAllFrames();
        for (ULCInternalFrame frame : frames) {
            _desktop.remove(frame);
        }
    }

    /**
     * Snapshots each frame's current location, size and iconified state, keyed by the frame's
     * gadget key. Example: a frame at (10, 20) sized 300x200 and iconified gives a view of (10,
     * 20, 300, 200) with iconized true. With no frames an empty immutable map is returned.
     */
    private Map<Serializable, GadgetWndView> getCurrentGadgetWndView() {
        ULCInternalFrame[] frames = _desktop.getAllFrames();
        Map<Serializable, GadgetWndView> vaos = Collections.emptyMap();
        if (frames != null && frames.length > 0) {
            vaos = new HashMap<Serializable, GadgetWndView>(frames.length);
            for (ULCInternalFrame frame : frames) {
                Point loc = frame.getLocation();
                Dimension dim = frame.getSize();
                GadgetWndView wndProps = new GadgetWndView(loc.getX(), loc.getY(), dim.getWidth(), dim.getHeight());
                wndProps.setWndIconized(frame.isIcon());
                // Every frame on the desktop is expected to be a ULCCarinaInternalFrame carrying
                // its gadget key; any other frame type would fail this cast.
                Serializable gadgetGkey = ((ULCCarinaInternalFrame) frame).getGkey();
                vaos.put(gadgetGkey, wndProps);
            }
        }
        return vaos;
    }

    /**
     * Ties gadget refresh to navigation: gadgets refresh only while the dashboard's node is
     * active.
     */
    private class MyNodeNavigationListener extends NodeNavigationListener {
        MyNodeNavigationListener(IPanelController inController) {
            super(inController);
        }

        @Override
        protected void handleNavigationNodeActivated(INavigation inNavigation) {
            // The panel map is null between clear or internalDispose and the next
            // populateInternalState, so navigation events in that window do nothing.
            if (_decoratedPanels != null) {
                for (DecoratedGadgetPanel decoratedPanel : _decoratedPanels.values()) {
                    IGadgetPanelController gadgetPanelController = decoratedPanel.getGadgetPanelController();
                    gadgetPanelController.resumeRefresh();
                }
            }
        }

        @Override
        protected void handleNavigationNodeDeactivated(INavigation inNavigation) {
            if (_decoratedPanels != null) {
                for (DecoratedGadgetPanel decoratedPanel : _decoratedPanels.values()) {
                    IGadgetPanelController gadgetPanelController = decoratedPanel.getGadgetPanelController();
                    gadgetPanelController.suspendRefresh();
                }
            }
        }
    }

    /**
     * Builds the desktop pane and its popup menu once; the desktop is then shared with the outer
     * controller through _desktop.
     */
    private class MyPanel extends AbstractLazyPanel {
        private MyPanel() {
            ULCPopupMenu popupMenu = new ULCPopupMenu();
            popupMenu.setName("gadgetPopupMenu");

            // Add the add gadget and save default layout menu options to the popup menu.
            if (SecurityPrivs.GADGET_ADD.isAllowed(getUlcRequestContext().getUserContext())) {
                String label = ViewHelper.getTranslation(FrameworkLabelPropertyKeys.LABEL_ADD_GADGET);
                AddGadgetActionListener listener = new AddGadgetActionListener();
                ULCMenuItem menuItem = popupMenu.add(label);
                menuItem.setName(FrameworkLabelPropertyKeys.LABEL_ADD_GADGET.getKey());
                menuItem.addActionListener(listener);
                // Each menu listener is recorded with its item so internalDispose can detach it
                // later.
                _gadgetActionListeners.put(menuItem, listener);

                label = ViewHelper.getTranslation(FrameworkLabelPropertyKeys.LABEL_SAVE_DEFAULT_DASHBOARD_LAYOUT);
                SaveAsDefaultDashboardLayoutListener sdListener = new SaveAsDefaultDashboardLayoutListener();
                menuItem = popupMenu.add(label);
                menuItem.setName(FrameworkLabelPropertyKeys.LABEL_SAVE_DEFAULT_DASHBOARD_LAYOUT.getKey());
                menuItem.addActionListener(sdListener);
                menuItem.setVisible(true);
                menuItem.setEnabled(true);
                _gadgetActionListeners.put(menuItem, sdListener);
            }

            // Add the reset to default layout menu option to the popup menu.
            String label = ViewHelper.getTranslation(FrameworkLabelPropertyKeys.LABEL_RESET_TO_DEFAULT_DASHBOARD_LAYOUT);
            ResetToDefaultDashboardLayoutListener listener = new ResetToDefaultDashboardLayoutListener();
            ULCMenuItem menuItem = popupMenu.add(label);
            menuItem.setName(FrameworkLabelPropertyKeys.LABEL_RESET_TO_DEFAULT_DASHBOARD_LAYOUT.getKey());
            menuItem.addActionListener(listener);
            menuItem.setVisible(true);
            menuItem.setEnabled(true);
            _gadgetActionListeners.put(menuItem, listener);

            _desktop = new ULCCarinaDesktopPane();
            _desktop.setName(DASHBOARD_DESKTOP);
            _desktop.setDragMode(1);
            _desktop.setComponentPopupMenu(popupMenu);

            // This allows the desktop to be scrollable when the gadgets are positioned such that
            // they go below the currently visible bottom of the desktop pane.
            _desktop.setPreferredSize(new Dimension(1500, 1000));
            ControllerHelper.getMainFrame().repaint();
        }

        /**
         * Wraps the desktop in a borderless scroll pane, which becomes the panel's component.
         */
        protected void prepareComponent() {
            _desktop.setVisible(true);
            // scroll bar policies: vertical 20, horizontal 31
            ULCScrollPane sPane = new ULCScrollPane(_desktop, 20, 31);
            sPane.setBorder(BorderFactory.createEmptyBorder());

            ControllerHelper.getMainFrame().repaint();
            _component = sPane;
        }

        /**
         * Removes all frames and drops the desktop before the base panel is disposed.
         */
        public void dispose() {
            _desktop.removeAll();
            _desktop = null;
            super.dispose();
        }
    }

    /**
     * Opens the gadget chooser listing every gadget except those in the ignored groups, with
     * translated name, description and group for each.
     */
    private class AddGadgetActionListener extends AbstractCarinaActionListener {
        public void safeActionPerformed(ActionEvent inEvent) {
            RequestContext requestContext = PresentationContextUtils.getRequestContext();
            IGadgetUiManager gadgetManager = (IGadgetUiManager) requestContext.getBean("gadgetUiManager");
            // The current request context is passed so the manager can decide which gadgets are
            // offered.
            List<IGadgetPanelController> gadgets = (List<IGadgetPanelController>) gadgetManager.getAllGadgetControllers(getGadgetGroupsToIgnore(), DashboardPanelController.this.getUlcRequestContext());
            List<ValueObject> valueHolders = new ArrayList<ValueObject>();

            Map<String, IGadgetPanelController> gadgetControllers = new HashMap<String, IGadgetPanelController>();

            String gadgetName = null;
            for (IGadgetPanelController gadgetController : gadgets) {
                ValueObject vao = new ValueObject(null);
                vao.setEntityPrimaryKey(null);
                vao.setFieldValue(DashboardField.GADGET_ID, gadgetController.getGadgetId());

                // Plain gadgets translate their own name, description and group keys; form-based
                // gadgets derive those keys from their form id through VariformUtils.
                if (!(gadgetController instanceof DynamicGadgetPanelController)) {
                    gadgetName = ViewHelper.getTranslation(gadgetController.getName());
                    vao.setFieldValue(FrameworkGuiMetafield.GADGET_NAME, gadgetName);
                    vao.setFieldValue(FrameworkGuiMetafield.GADGET_DESCRIPTION, ViewHelper.getTranslation(gadgetController.getDescription()));
                    vao.setFieldValue(FrameworkGuiMetafield.GADGET_GROUP, ViewHelper.getTranslation(gadgetController.getGroup()));
                } else {
                    DynamicGadgetPanelController dynamicController = (DynamicGadgetPanelController) gadgetController;
                    String variformId = dynamicController.getGadget().getVariformId();
                    PropertyKey name = VariformUtils.getPropertyKeyForTitle(DashboardPanelController.this.getUlcRequestContext(), variformId, dynamicController.getGadget().getName());
                    PropertyKey description = VariformUtils.getPropertyKeyForGadgetDescription(DashboardPanelController.this.getUlcRequestContext(), variformId, dynamicController.getGadget().getDescription());
                    PropertyKey group = VariformUtils.getPropertyKeyForGadgetGroup(DashboardPanelController.this.getUlcRequestContext(), variformId, dynamicController.getGadget().getGroup());
                    gadgetName = ViewHelper.getTranslation(name);
                    vao.setFieldValue(FrameworkGuiMetafield.GADGET_NAME, gadgetName);
                    vao.setFieldValue(FrameworkGuiMetafield.GADGET_DESCRIPTION, ViewHelper.getTranslation(description));
                    vao.setFieldValue(FrameworkGuiMetafield.GADGET_GROUP, ViewHelper.getTranslation(group));
                }
                valueHolders.add(vao);
                // Controllers are keyed by translated name, so if two gadgets translate to the
                // same name, the later one replaces the earlier in this map while both rows stay
                // in the list.
                gadgetControllers.put(gadgetName, gadgetController);
            }

            // The chooser receives this controller so it can add chosen gadgets, and it is wired
            // as a child and event source before its dialog is shown.
            GadgetChooserPanelController chooser = new GadgetChooserPanelController(valueHolders, gadgetControllers, DashboardPanelController.this);
            chooser.setGadgetEventListener(DashboardPanelController.this);
            addChild(chooser);
            ULCCarinaDialog dialog = ViewHelper.createDialog(chooser.getPanel().getComponent().getRootPane(), chooser.getPanel().getComponent(), FrameworkLabelPropertyKeys.LABEL_ADD_GADGET, true);
            chooser.setDialog(dialog);
            dialog.setVisible(true);
        }

        /**
         * Returns a new list on each call holding the four group keys that never appear in the
         * chooser.
         */
        private List<PropertyKey> getGadgetGroupsToIgnore() {
            List<PropertyKey> ignoreGroups = new ArrayList<PropertyKey>();
            ignoreGroups.add(PropertyKeyFactory.valueOf("GADGET_GROUP_FUN"));
            ignoreGroups.add(PropertyKeyFactory.valueOf("GADGET_GROUP_DEBUG"));
            ignoreGroups.add(PropertyKeyFactory.valueOf("GADGET_GROUP_INTERNAL"));
            ignoreGroups.add(PropertyKeyFactory.valueOf("GADGET_GROUP_EMBEDDED"));
            return ignoreGroups;
        }
    }

    /**
     * Stores the current on-screen position, size and iconified state of every gadget as the
     * layout for this dashboard.
     */
    private class SaveAsDefaultDashboardLayoutListener extends AbstractCarinaActionListener {
        public void safeActionPerformed(ActionEvent inEvent) {
            Map<Serializable, GadgetWndView> gadgetWndView = getCurrentGadgetWndView();
            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            FrameworkBeanUtils.getDashboardDelegate().updateDashboardLayout(DashboardPanelController.this.getUlcRequestContext().getUserContext(), mc, getGkey(), gadgetWndView);
            if (mc.hasError()) {
                // Only the first collected message is logged.
                LOGGER.error("Dashboard update failed. Error: " + mc.getMessages().get(0));
            }
        }
    }

    /**
     * Asks the facade to reset the user's layout for this dashboard, then rebuilds the screen from
     * the database. On error the screen is left unchanged and nothing is logged.
     */
    private class ResetToDefaultDashboardLayoutListener extends AbstractCarinaActionListener {
        public void safeActionPerformed(ActionEvent inEvent) {
            IGadgetBizFacade gadgetBizFacade = (IGadgetBizFacade) PortalApplicationContext.getBean("gadgetBizFacade");
            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            gadgetBizFacade.resetUserDashboardLayoutToDefault(DashboardPanelController.this.getUlcRequestContext().getUserContext(), mc, getGkey());
            if (!mc.hasError()) {
                // clear must run first, so that preparePanel refills an empty desktop from freshly
                // loaded state instead of adding frames next to the old ones.
                clear();
                preparePanel();
            }
        }
    }

    public static final Color BACKGROUND_COLOR = Color.white;

    /**
     * The single registered navigation listener, replaced on every preparePanel and removed in
     * internalDispose.
     */
    private MyNodeNavigationListener _myNodeNavigationListener;
    /**
     * Decorated panel of each gadget on the desktop, keyed by gadget key; null after clear or
     * internalDispose.
     */
    private Map<Serializable, DecoratedGadgetPanel> _decoratedPanels;
    /**
     * Created by MyPanel's constructor; addGadget, removeGadget and clear all work on it.
     */
    private ULCCarinaDesktopPane _desktop;
    private final Serializable _gkey;
    /**
     * Gadgets of this dashboard that are active in the user's layout, keyed by gadget key.
     */
    private Map<Serializable, ValueObject> _gadgets;
    private UserDashboardLayout _userDashboardLayout;
    /**
     * Window properties of each gadget in the user's layout, keyed by gadget key; addGadget adds
     * entries for gadgets it places for the first time.
     */
    private Map<Serializable, GadgetWndView> _userGadgetProps;
    /**
     * Popup menu items mapped to their listeners, so the listeners can be detached on dispose;
     * created once and kept across resets.
     */
    private Map<ULCMenuItem, IActionListener> _gadgetActionListeners;

    private static final Logger LOGGER = Logger.getLogger(DashboardPanelController.class);
}
