/*
 * Builds a ZK dashboard window out of gadget windows and keeps the user's stored layout in step
 * with what is shown. It loads the dashboard and its user layout by gkey. After composition,
 * preparePanel loads state through populateInternalState and builds the popup menu once. It then
 * resolves each gadget to a bean or variform-based controller and attaches it with addRealGadget.
 * If anything fails it falls back to addDummyGadget, which carries the stack trace. Both paths end
 * in addGadgetImpl, which picks the saved or default window layout, wires and composes the view,
 * and records it in _gadgetWindows. Add and remove events return through gadgetChanged. The popup
 * menu listeners add gadgets, save the current layout as the default, or reset it and rebuild
 * through clear and then preparePanel.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.DashboardField;
import com.talbero.framework.FrameworkBeanUtils;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.configuration.dashboard.GadgetWndView;
import com.talbero.framework.configuration.dashboard.UserDashboardLayout;
import com.talbero.framework.dashboard.business.IGadgetBizFacade;
import com.talbero.framework.dashboard.portal.GadgetSourceTypeEnum;
import com.talbero.framework.dashboard.presentation.GadgetUtils;
import com.talbero.framework.dashboard.presentation.IGadgetUiManager;
import com.talbero.framework.dashboard.presentation.ui.ICarinaUIGadgetPanelController;
import com.talbero.framework.dashboard.presentation.ui.IGadgetEvent;
import com.talbero.framework.dashboard.presentation.ui.IGadgetEventListener;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.charting.ChartPresentationUtils;
import com.talbero.framework.presentation.command.AbstractCommandManager;
import com.talbero.framework.presentation.command.VariformUiCommand;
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
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.util.ConventionWires;
import org.zkoss.zk.ui.util.GenericForwardComposer;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;
import org.zkoss.zul.Window;
import org.zkoss.zul.impl.XulElement;

/**
 * Composer for the dashboard Window. It is also registered as the event listener of every gadget
 * controller it attaches, so gadget add and remove requests come back to it through gadgetChanged.
 */
public class ZDashboardController extends GenericForwardComposer<Window> implements IGadgetEventListener {
  /**
   * Only stores the dashboard gkey. Nothing is loaded until ZK composes the window and calls
   * doAfterCompose.
   */
  public ZDashboardController(@NotNull Serializable inGkey) {
    _gkey = inGkey;
  }

  @Override
  public void doAfterCompose(Window inComp) throws Exception {
    // The superclass call must come first: it sets self, which preparePanel needs for getFellow
    // and for parenting gadget windows.
    super.doAfterCompose(inComp);
    preparePanel();
  }

  /**
   * Can be called more than once; the reset listener calls it again after clear. Each call reloads
   * all dashboard state from the database before building gadgets.
   */
  protected void preparePanel() {
    populateInternalState();
    try {
      //noinspection UNNECESSARY_FULLY_QUALIFIED_NAME
      if (_popupMenu == null) {
        // The menu wrapper is built only on the first call and reused on later rebuilds. getFellow
        // needs a component with id gadgetPopupMenu in the window's ID space; if it is missing,
        // the exception is wrapped by the outer catch.
        _popupMenu = new MyPopupMenu((org.zkoss.zul.Menupopup) self.getFellow("gadgetPopupMenu"));
      }

      RequestContext requestContext = PresentationContextUtils.getRequestContext();
      FormProvider formProvider = requestContext.getFormProvider();
      ChartManagerFactory mgrFactory = ChartPresentationUtils.getChartManagerFactory();
      // Each gadget is handled in its own try block. A failure while resolving or attaching one
      // gadget turns only that gadget into a dummy, and the loop goes on to the rest.
      for (Map.Entry<Serializable, ValueObject> entry : _gadgets.entrySet()) {
        Serializable gkey = entry.getKey();
        ValueObject gadgetVobj = entry.getValue();
        String gadgetId = gadgetVobj.getFieldString(DashboardField.GADGET_ID);
        ZGadgetController gadgetCon = null;
        try {
          // If the lookup yields null, the switch itself throws NullPointerException. The catch
          // below then shows that gadget as a dummy with no controller.
          GadgetSourceTypeEnum gadgetSourceType = GadgetSourceTypeEnum.get(gadgetVobj.getFieldString(DashboardField.GADGET_SOURCE));
          switch (gadgetSourceType) {
            case BEAN:
            case UNKNOWN:

              // Use requestContext.getBean method here, instead of findGadget method of formProvider.
              // This approach serves "getBean" for both view and bean Gadgets.
              gadgetCon = (ZGadgetController) requestContext.getBean(gadgetId);
              break;
            case VARIFORM:
              // Variform gadgets get a fresh controller built from the found variform and a chart
              // manager chosen by the variform's chart type.
              IGadget gadgetVariform = formProvider.findGadget(requestContext, gadgetId, null);
              if (gadgetVariform == null) {
                throw new IllegalStateException("Can't find gadget variform. id=" + gadgetId);
              }

              IUiChartManager mgr = mgrFactory.getChartManager(gadgetVariform.getChartType());
              gadgetCon = new ZGadgetController(gadgetVariform, mgr);
              break;
            default:
              throw BizFailure.createProgrammingFailure("Unhandled gadget source type. type=" + gadgetSourceType);
          }

          //noinspection unchecked
          gadgetCon.setPersistedProperties((Map) gadgetVobj.getFieldValue(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP));

          addRealGadget(gkey, gadgetCon, gadgetVobj);
        } catch (Throwable thrw) {
          // If the controller was already created, its gadget is read before dispose so that the
          // dummy can still refer to it. The controller is then disposed, since only the dummy is
          // attached.
          if (gadgetCon == null) {
            addDummyGadget(gkey, null, gadgetVobj, thrw);
          } else {
            IGadget gadget = gadgetCon.getGadget();
            gadgetCon.dispose();
            addDummyGadget(gkey, gadget, gadgetVobj, thrw);
          }
        }
      }
    } catch (Exception ex) {
      // Catches whatever escapes the per-gadget handling, such as a missing popup component, a
      // failed context lookup or a failure inside addDummyGadget. It wraps that in a programming
      // failure, which ends the rebuild for all gadgets left in the loop.
      throw BizFailure.createProgrammingFailure("Unable to rebuild dashboard.", ex);
    }
  }

  @NotNull
  public Serializable getGkey() {
    return _gkey;
  }

  @Override
  public void gadgetChanged(IGadgetEvent inEvent) {
    try {
      // type 0: gadget added, type 1: gadget removed
      if (inEvent.getType() == 0) {
        //noinspection unchecked
        Map<String, Object> sources = (Map<String, Object>) inEvent.getSource();
        ZGadgetController gadgetCon = (ZGadgetController) sources.get("gadgetController");
        ValueObject gadgetVobj = (ValueObject) sources.get("gadgetValueHolder");
        // The gadget is read before the add is attempted, so the catch can still pass it to the
        // dummy after the controller is disposed.
        IGadget gadget = gadgetCon.getGadget();

        Serializable gkey = gadgetCon.getGkey();
        try {
          addRealGadget(gkey, gadgetCon, gadgetVobj);
        } catch (Throwable thrw) {
          gadgetCon.dispose();
          addDummyGadget(gkey, gadget, gadgetVobj, thrw);
        }
      } else if (inEvent.getType() == 1) {
        final ZGadgetController gadgetCon = (ZGadgetController) inEvent.getSource();
        // Removal is deferred until the user answers the yes/no question. Any answer other than
        // YES leaves the gadget and the stored layout as they are.
        OptionDialog.showQuestion(FrameworkUiPropertyKeys.WARN__GADGET_REMOVAL_STATUS, FrameworkUiPropertyKeys.DIALOG__GADGET_REMOVAL,
                ButtonTypes.YES_NO,
                new AbstractCarinaOptionCommand() {
                  @Override
                  protected void safeExecute(ButtonType inOption) {
                    if (ButtonType.YES.equals(inOption)) {
                      removeGadget(gadgetCon);
                    }
                  }
                });
      }
    } catch (Exception ex) {
      throw BizFailure.createProgrammingFailure("Unable to update dashboard.", ex);
    }
  }

  /**
   * The value object parameter is not read here. Both keys must be set before addGadgetImpl, which
   * looks up the layout by the controller's gkey.
   */
  private void configGadget(@NotNull ZGadgetController inGadgetCon, @NotNull Serializable inGkey, @NotNull ValueObject inGadgetVobj) {
    inGadgetCon.setGkey(inGkey);
    // Relies on populateInternalState having loaded _userDashboardLayout. Before that, this line
    // throws NullPointerException.
    inGadgetCon.setDashboardGkey(_userDashboardLayout.getPrimaryKey());
  }

  /**
   * On failure only the view is disposed before rethrowing. Disposing the controller is left to
   * both callers, which do it in their catch blocks before falling back to a dummy.
   */
  private void addRealGadget(@NotNull Serializable inGkey, @NotNull ZGadgetController inGadgetCon, @NotNull ValueObject inGadgetVobj) {
    configGadget(inGadgetCon, inGkey, inGadgetVobj);

    ZGadget gadgetView = new ZGadget(inGadgetCon);
    GadgetWndView defaultLayout = (GadgetWndView) inGadgetVobj.getFieldValue(DashboardField.GADGET_WND_PROPERTIES);

    try {
      addGadgetImpl(gadgetView, defaultLayout);
    } catch (Exception ex) {
      gadgetView.dispose();
      throw ex;
    }
  }

  /**
   * Shows a gadget that failed to load. It takes a dummy controller from the request context bean
   * named dummyGadget, gives it the failing gadget id and the full printed stack trace as its
   * error message, and places it under the same gkey and layout rules as a real gadget.
   */
  private void addDummyGadget(@NotNull Serializable inGkey, IGadget inGadget, @NotNull ValueObject inGadgetVobj, @NotNull Throwable inProblem) {
    RequestContext context = PresentationContextUtils.getRequestContext();
    ZDummyGadgetController gadgetCon = (ZDummyGadgetController) context.getBean("dummyGadget");
    gadgetCon.setGadget(inGadget);
    configGadget(gadgetCon, inGkey, inGadgetVobj);
    gadgetCon.setErrorGadgetId(inGadgetVobj.getFieldString(DashboardField.GADGET_ID));
    StringWriter sw = new StringWriter();
    inProblem.printStackTrace(new PrintWriter(sw));
    gadgetCon.setErrorMessage(sw.toString());

    ZGadget gadgetView = new ZGadget(gadgetCon);

    GadgetWndView defaultLayout = (GadgetWndView) inGadgetVobj.getFieldValue(DashboardField.GADGET_WND_PROPERTIES);

    try {
      addGadgetImpl(gadgetView, defaultLayout);
    } catch (Exception ex) {
      // Unlike addRealGadget, this owns the dummy controller it created, so it disposes both the
      // controller and the view before rethrowing.
      gadgetCon.dispose();
      gadgetView.dispose();
      throw ex;
    }
  }

  /**
   * A layout saved for this gkey in the active user layout wins over the default from the value
   * object. Only when the default is used is it stored in _gadgetWindowProps and persisted. For
   * example, a gadget whose gkey has no saved entry gets the default, and that default is then
   * written through addGadgetToUserDashboardLayout, so the next load finds it saved.
   */
  private void addGadgetImpl(@NotNull ZGadget inGadgetView, @NotNull GadgetWndView inDefaultLayout) {
    ZGadgetController gadgetCon = inGadgetView.getGadgetController();
    Serializable gkey = gadgetCon.getGkey();
    boolean isPersistNewLayout = false;
    GadgetWndView initLayout = _gadgetWindowProps.get(gkey);
    if (initLayout == null) {
      initLayout = inDefaultLayout;
      isPersistNewLayout = true;
    }
    gadgetCon.setInitialExternalLayout(initLayout);

    // The listener is registered before composing so that events raised during doAfterCompose
    // already reach gadgetChanged.
    gadgetCon.addGadgetEventListener(this);

    // Wiring, forwards and parenting all happen before doAfterCompose, so the gadget controller
    // composes against a view that is already attached to the dashboard window.
    ConventionWires.wireController(inGadgetView, gadgetCon);
    ConventionWires.addForwards(inGadgetView, gadgetCon);
    inGadgetView.setParent(self);
    gadgetCon.doAfterCompose(inGadgetView);

    // The window is recorded only after composition succeeds. A failing compose therefore leaves
    // no entry in _gadgetWindows and no persisted layout.
    _gadgetWindows.put(gkey, inGadgetView);
    if (isPersistNewLayout) {
      _gadgetWindowProps.put(gkey, initLayout);
      persistGadgetLayout(gadgetCon, initLayout);
    }
  }

  /**
   * Errors are collected in the message collector rather than thrown by the facade. The first
   * collected message is copied into the BizFailure text.
   */
  private void persistGadgetLayout(AbstractZGadgetController inController, GadgetWndView inGadgetWndProps) {
    IGadgetBizFacade gadgetBizFacade = (IGadgetBizFacade) PortalApplicationContext.getBean("gadgetBizFacade");
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    gadgetBizFacade.addGadgetToUserDashboardLayout(FrameworkPresentationUtils.getUserContext(), mc, _userDashboardLayout.getPrimaryKey(),
            inController.getGkey(), inGadgetWndProps);
    if (mc.hasError()) {
      throw BizFailure.create("Unable to persist the dashboard/gadget layout.  " + mc.getMessages().get(0));
    }
  }

  /**
   * Tears down the controller and then its window, if one was recorded. It drops the gkey from the
   * gadget and window maps, then disables the gadget in the stored user layout, throwing
   * BizFailure if the facade reports an error.
   */
  private void removeGadget(AbstractZGadgetController inGadgetController) {
    Serializable gadgetGkey = inGadgetController.getGkey();
    ZGadget gadgetWindow = _gadgetWindows.get(gadgetGkey);
    inGadgetController.dispose();
    if (gadgetWindow != null) {
      gadgetWindow.dispose();
    }
    _gadgets.remove(gadgetGkey);
    _gadgetWindows.remove(gadgetGkey);

    IGadgetBizFacade gadgetBizFacade = (IGadgetBizFacade) PortalApplicationContext.getBean("gadgetBizFacade");

    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    gadgetBizFacade.disableGadgetFromUserDashboardLayout(FrameworkPresentationUtils.getUserContext(), mc, _userDashboardLayout.getPrimaryKey(),
            gadgetGkey);
    if (mc.hasError()) {
      throw BizFailure.create("Unable to delete the gadget with gkey=" + inGadgetController.getGkey() +
              " from the user's dashboard layout.");
    }
  }

  private void populateInternalState() {
    // Looks up the dashboard for the current user. An error response or a negative last result
    // index, meaning no row came back, ends the load with a BizFailure before any state is
    // replaced.
    BizResponse response = FrameworkBeanUtils.getDashboardDelegate().retrieveDashboard(_gkey, FrameworkPresentationUtils.getUserContext());
    if (response.hasError()) {
      throw BizFailure.create("There was an error retrieving the dashboard with gkey=" + _gkey + " from the database.");
    }
    if (response.getQueryResult().getLastResult() < 0) {
      throw BizFailure.create("No dashboard with gkey=" + _gkey + " is visible in the database for the current user.");
    }
    ValueHolder valueHolder = response.getQueryResult().getValueHolder(0);
    // The user layout comes from a response attribute. Its active gadget window properties then
    // decide which gadgets survive the filter below.
    _userDashboardLayout = (UserDashboardLayout) response.getAttribute("UserDashboardLayout");

    _gadgetWindowProps = _userDashboardLayout.getActiveUserdashlayGadgetWndProperties();

    //noinspection unchecked
    _gadgets = (Map<Serializable, ValueObject>) valueHolder.getFieldValue(FrameworkBizMetafield.DASHBOARD_GADGET_MAP);
    // A missing gadget map becomes an empty map, so preparePanel simply builds no gadgets.
    if (_gadgets == null) {
      _gadgets = new HashMap<Serializable, ValueObject>();
    } else {
      // drop gadgets that have no window properties in the active layout
      for (Iterator<Serializable> it = _gadgets.keySet().iterator(); it.hasNext(); ) {
        Serializable gadgetGkey = it.next();
        if (!_gadgetWindowProps.containsKey(gadgetGkey)) {
          it.remove();
        }
      }
    }

    // Window and listener maps start empty on every load. Calling this again after clear gives
    // addGadgetImpl fresh maps to fill.
    _gadgetWindows = new HashMap<Serializable, ZGadget>();
    _gadgetActionListeners = new HashMap<Menuitem, EventListener>();
  }

  /**
   * Disposes every gadget controller and then its window, and leaves _gadgets and _gadgetWindows
   * null. populateInternalState must run before any method that uses these maps; preparePanel does
   * this first.
   */
  private void clear() {
    _gadgets.clear();
    _gadgets = null;

    for (ZGadget panel : _gadgetWindows.values()) {
      panel.getGadgetController().dispose();
      panel.dispose();
    }

    _gadgetWindows.clear();
    _gadgetWindows = null;
  }

  /**
   * Builds a snapshot of the shown layout keyed by gadget gkey. Each snapshot copies the
   * controller's external layout and records whether the window is minimized as the iconized flag.
   * Children that are not ZGadget are skipped. With two or fewer children it returns the shared
   * empty map from Collections.emptyMap, which cannot be modified.
   */
  private Map<Serializable, GadgetWndView> getCurrentGadgetWndView() {
    @SuppressWarnings("unchecked")
    List<? extends Component> children = self.getChildren();
    Map<Serializable, GadgetWndView> vaos = Collections.emptyMap();
    if (children.size() > 2) {
      vaos = new HashMap<Serializable, GadgetWndView>();
      for (Component comp : children) {
        if (comp instanceof ZGadget) {
          ZGadget gadget = (ZGadget) comp;
          ZGadgetController gadgetCtrl = gadget.getGadgetController();
          Serializable gadgetGkey = gadgetCtrl.getGkey();
          GadgetWndView wndProps = new GadgetWndView(gadgetCtrl.getExternalLayout());
          wndProps.setWndIconized(gadget.isMinimized());
          vaos.put(gadgetGkey, wndProps);
        }
      }
    }
    return vaos;
  }

  /**
   * Fills the given menupopup with dashboard actions and records each item with its listener in
   * _gadgetActionListeners. Each item's value is the key of its label property.
   */
  private class MyPopupMenu extends org.zkoss.zul.impl.XulElement {
    private MyPopupMenu(org.zkoss.zul.Menupopup inPopupMenu) {
      inPopupMenu.setId("gadgetPopupMenu");

      // The add-gadget and save-as-default items appear only for users allowed GADGET_ADD. The
      // reset item below is added for every user.
      if ((SecurityPrivs.GADGET_ADD.isAllowed(FrameworkPresentationUtils.getUserContext()))) {
        String label = FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ADD_GADGET);

        AddGadgetActionListener addListener = new AddGadgetActionListener();
        Menuitem menuItem = new Menuitem(label);
        menuItem.setParent(inPopupMenu);
        menuItem.setValue(FrameworkLabelPropertyKeys.LABEL_ADD_GADGET.getKey());
        menuItem.addEventListener("onClick", addListener);
        _gadgetActionListeners.put(menuItem, addListener);

        label = FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_SAVE_DEFAULT_DASHBOARD_LAYOUT);
        SaveAsDefaultDashboardLayoutListener saveListener = new SaveAsDefaultDashboardLayoutListener();
        menuItem = new Menuitem(label);
        menuItem.setParent(inPopupMenu);
        menuItem.setValue(FrameworkLabelPropertyKeys.LABEL_SAVE_DEFAULT_DASHBOARD_LAYOUT.getKey());
        menuItem.addEventListener("onClick", saveListener);
        menuItem.setVisible(true);
        menuItem.setDisabled(false);
        _gadgetActionListeners.put(menuItem, saveListener);
      }

      String label = FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_RESET_TO_DEFAULT_DASHBOARD_LAYOUT);
      ResetToDefaultDashboardLayoutListener resetListener = new ResetToDefaultDashboardLayoutListener();
      Menuitem menuItem = new Menuitem(label);
      menuItem.setParent(inPopupMenu);
      menuItem.setValue(FrameworkLabelPropertyKeys.LABEL_RESET_TO_DEFAULT_DASHBOARD_LAYOUT.getKey());
      menuItem.addEventListener("onClick", resetListener);
      menuItem.setVisible(true);
      menuItem.setDisabled(false);
      _gadgetActionListeners.put(menuItem, resetListener);
    }
  }

  /**
   * Builds the rows for the gadget chooser from every available gadget controller outside the
   * ignored groups. It then runs the chooser command, passing the rows, the controllers keyed by
   * translated name, and this dashboard controller.
   */
  private class AddGadgetActionListener extends org.zkoss.zul.impl.XulElement implements EventListener {
    @Override
    public void onEvent(Event inEvent) throws Exception {
      // get ALL gadgets
      RequestContext requestContext = PresentationContextUtils.getRequestContext();

      IGadgetUiManager gadgetManager = (IGadgetUiManager) requestContext.getBean("gadgetUiManager");
      List<? extends ICarinaUIGadgetPanelController> gadgets = gadgetManager.getAllGadgetControllers(getGadgetGroupsToIgnore(), requestContext);

      // build up the gadget information for the selection dialog
      List<ValueObject> valueHolders = new ArrayList<ValueObject>();
      Map<String, ICarinaUIGadgetPanelController> gadgetControllers = new HashMap<String, ICarinaUIGadgetPanelController>();
      long gadgetRowIdx = 0;

      for (ICarinaUIGadgetPanelController gadgetController : gadgets) {
        ValueObject vao = new ValueObject(null);
        // Row keys are running indexes starting at 0, so the first gadget gets 0, the next 1, and
        // so on. They only identify rows within this chooser list.
        vao.setEntityPrimaryKey(gadgetRowIdx++);
        vao.setFieldValue(DashboardField.GADGET_ID, gadgetController.getGadgetId());

        String gadgetName;
        String gadgetGroupName;
        String description;
        // Gadgets that are not ZGadgetController translate their own name, description and group
        // keys. Variform-based controllers get those keys through VariformUtils, using the
        // variform id and the gadget's own values.
        if (!(gadgetController instanceof ZGadgetController)) {
          gadgetName = FrameworkPresentationUtils.getTranslation(gadgetController.getName());
          vao.setFieldValue(FrameworkGuiMetafield.GADGET_NAME, gadgetName);

          description = FrameworkPresentationUtils.getTranslation(gadgetController.getDescription());
          vao.setFieldValue(FrameworkGuiMetafield.GADGET_DESCRIPTION, description);

          gadgetGroupName = FrameworkPresentationUtils.getTranslation(gadgetController.getGroup());
          vao.setFieldValue(FrameworkGuiMetafield.GADGET_GROUP, gadgetGroupName);

        } else {     // dynamic gadget
          ZGadgetController dynamicController = (ZGadgetController) gadgetController;
          String variformId = dynamicController.getGadget().getVariformId();
          PropertyKey name = VariformUtils.getPropertyKeyForTitle(requestContext, variformId, dynamicController.getGadget().getName());
          PropertyKey descriptionKey = VariformUtils.getPropertyKeyForGadgetDescription(requestContext, variformId,
                  dynamicController.getGadget().getDescription());
          PropertyKey group = VariformUtils.getPropertyKeyForGadgetGroup(requestContext, variformId, dynamicController.getGadget().getGroup());

          gadgetName = FrameworkPresentationUtils.getTranslation(name);
          vao.setFieldValue(FrameworkGuiMetafield.GADGET_NAME, gadgetName);

          description = FrameworkPresentationUtils.getTranslation(descriptionKey);
          vao.setFieldValue(FrameworkGuiMetafield.GADGET_DESCRIPTION, description);

          gadgetGroupName = FrameworkPresentationUtils.getTranslation(group);
          vao.setFieldValue(FrameworkGuiMetafield.GADGET_GROUP, gadgetGroupName);
        }

        valueHolders.add(vao);
        // Controllers are keyed by translated name, so if two gadgets translate to the same name,
        // the later one replaces the earlier in this map. Both rows still appear in the list.
        gadgetControllers.put(gadgetName, gadgetController);
      }

      AbstractCommandManager commandMgr = (AbstractCommandManager) ZkRequestContextFactory.currentZkRequestContext().getSessionLocalBean("commandManager");
      VariformUiCommand vuc = GadgetUtils.getGadgetChooserTableCommandBean(PresentationContextUtils.getRequestContext());
      Map<String, Object> chooserArgs = new HashMap<String, Object>();
      chooserArgs.put("gadgetValueHolders", valueHolders);
      chooserArgs.put("gadgetControllers", gadgetControllers);
      chooserArgs.put("dashboardController", ZDashboardController.this);

      commandMgr.execute(vuc, chooserArgs);

    }

    /**
     * Gadgets in these groups will not be displayed.
     *
     * @return list of gadget groups to be ignored
     */
    private List<PropertyKey> getGadgetGroupsToIgnore() {
      // Builds a new list on each call, so callers may change it freely.
      List<PropertyKey> ignoreGroups = new ArrayList<PropertyKey>();
      ignoreGroups.add(PropertyKeyFactory.valueOf("GADGET_GROUP_FUN"));
      ignoreGroups.add(PropertyKeyFactory.valueOf("GADGET_GROUP_DEBUG"));
      ignoreGroups.add(PropertyKeyFactory.valueOf("GADGET_GROUP_INTERNAL"));
      ignoreGroups.add(PropertyKeyFactory.valueOf("GADGET_GROUP_EMBEDDED"));
      return ignoreGroups;
    }
  }

  /**
   * Saves the layout as currently shown, taken from getCurrentGadgetWndView, as the dashboard's
   * layout under this controller's gkey. It throws BizFailure with the first collected message on
   * error.
   */
  private class SaveAsDefaultDashboardLayoutListener implements EventListener {
    @Override
    public void onEvent(Event inEvent) {
      Map<Serializable, GadgetWndView> gadgetWndView = getCurrentGadgetWndView();
      MessageCollector mc = MessageCollectorFactory.createMessageCollector();
      FrameworkBeanUtils.getDashboardDelegate().updateDashboardLayout(FrameworkPresentationUtils.getUserContext(), mc, getGkey(),
              gadgetWndView);

      if (mc.hasError()) {
        throw BizFailure.create("Dashboard update failed.  " + mc.getMessages().get(0));
      }
    }
  }

  /**
   * Asks the facade to reset this dashboard's user layout. Only on success does it dispose all
   * gadgets and rebuild the panel from the database. On error nothing is shown or thrown, and the
   * current panel stays as it was.
   */
  private class ResetToDefaultDashboardLayoutListener implements EventListener {
    @Override
    public void onEvent(Event inEvent) {
      IGadgetBizFacade gadgetBizFacade = (IGadgetBizFacade) PortalApplicationContext.getBean("gadgetBizFacade");

      MessageCollector mc = MessageCollectorFactory.createMessageCollector();
      gadgetBizFacade.resetUserDashboardLayoutToDefault(FrameworkPresentationUtils.getUserContext(), mc, getGkey());

      if (!mc.hasError()) {
        clear();
        preparePanel();
      }
    }
  }

  private static final Logger LOGGER = Logger.getLogger(ZDashboardController.class);
  ///////////////////////////////////////
  // data members
  // data that is stored in the database is marked with the word 'persistent' and data that is stored in the Requestcontext is marked with the word 'volatile'
  // volatile field
  private final Serializable _gkey;

  // volatile - the menu is built in preparePanel
  private XulElement _popupMenu = null;

  // volatile field - gadget controller objects aren't persisted.  only their properties are.
  private List<AbstractZGadgetController> _gadgetControllers;

  // persistent - map of gadget GKeys to individual gadget value objects
  private Map<Serializable, ValueObject> _gadgets;

  // volatile - map of gadget ZK components keyed on the gadget's GKey
  private Map<Serializable, ZGadget> _gadgetWindows;

  // persistent - the user layout of dashboards
  private UserDashboardLayout _userDashboardLayout;
  /**
   * Saved window properties per gadget gkey from the active user layout. addGadgetImpl adds an
   * entry whenever it falls back to a gadget's default layout.
   */
  private Map<Serializable, GadgetWndView> _gadgetWindowProps;

  // volatile - gadget Action Listeners
  private Map<Menuitem, EventListener> _gadgetActionListeners;
}
