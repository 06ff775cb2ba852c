/*
 * Builds and runs a data-entry form from a variform definition inside a ZK window, with a form
 * controller holding the data and logic. doPreCompose must run first: it resolves the variform,
 * merges the caller's argument map with its own entries, and creates or reconfigures the
 * controller. It also registers this view as the controller's UI processor, so tab, message and
 * button callbacks come back here. populateAndRenderData lays out components once and repopulates
 * data on every call, while doPostCompose attaches change enablers and key bindings to the
 * execute, cancel and help buttons. Components registered by name are kept in one map that the tab
 * and visibility methods look up.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.command.ExtendedBeanNameAware;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.help.IHelpLocator;
import com.talbero.framework.presentation.ui.BulkUpdateFormController;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.FormButtonView;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.IAdapterButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormButtonView;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.IFormUiProcessor;
import com.talbero.framework.presentation.ui.IHotKeyHandler;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.form.DefaultHasChangedEnabler;
import com.talbero.framework.presentation.ui.form.ICarinaHasChangedEnabler;
import com.talbero.framework.presentation.ui.form.LabelChangeEnabler;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.zk.controller.DefaultHomeViewController;
import com.talbero.framework.zk.factory.ZBulkUpdateEventListener;
import com.talbero.framework.zk.help.HelpManager;
import com.talbero.framework.zk.server.application.view.ZFormVariformUiCommandLayoutStrategy;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZMessageUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.Page;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Borderlayout;
import org.zkoss.zul.Button;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Center;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Groupbox;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Tabbox;
import org.zkoss.zul.Tabpanel;
import org.zkoss.zul.Tabs;
import org.zkoss.zul.Window;

/**
 * Acts as the UI processor the controller calls back into, and receives its bean name from the
 * container through setBeanName.
 */
public class ZForm extends AbstractZForm implements ExtendedBeanNameAware, IFormUiProcessor {

    private static final Logger LOGGER = Logger.getLogger(ZForm.class);
    /**
     * Holds whatever name setBeanName last received; nothing else in this class writes it.
     */
    private String _beanId;
    /**
     * Table passed in the argument map under "zTableToRefresh"; its master reference attributes,
     * when both are present, are copied into the controller attributes.
     */
    private ZTable _zTable;
    private String _helpId;
    /**
     * Stops populateAndRenderData from laying out the components a second time; dispose resets it
     * so a reused form lays out again.
     */
    private boolean _layoutDone;

    private static final String HOME_VIEW_CONTROLLER = "homeViewController";

    /**
     * Keys are the names given to registerComponent; the tab methods also look up a tab's panel
     * under the tab name plus "_tabPanel".
     */
    private Map<String, HtmlBasedComponent> _nameComponentMap = new HashMap();

    public void setBeanName(String inName) {
        _beanId = inName;
    }

    public String getBeanId() {
        return _beanId;
    }

    /**
     * Requires the space owner to be a Window, since the cast has no type check.
     */
    public void setStyleClass(String inClassName) {
        ((Window) getSpaceOwner()).setSclass(inClassName);
    }

    /**
     * Climbs the parent chain until it reaches a Borderlayout, or until getParent returns null,
     * which ends the loop because null is not a Component.
     */
    public void resizeBorderlayoutParent(Object inObject) {
        Object object = inObject;
        while (object instanceof Component && !(object instanceof Borderlayout)) {
            object = ((Component) object).getParent();
        }
        if (object instanceof Borderlayout) {
            Clients.resize((Borderlayout) object);
        } else {
            LOGGER.error("There is no borderlayout parent from the component: " + inObject);
        }
    }

    public void invalidateComponent(Object inObject) {
        if (inObject instanceof Component) {
            ((Component) inObject).invalidate();
        } else {
            LOGGER.error("Invalid component to invalidate: " + inObject);
        }
    }

    /**
     * A component placed in a grid Cell is resized through its enclosing Grid rather than on its
     * own; that branch requires a Grid ancestor, because the loop has no null check.
     */
    public void resizeComponent(Object inObject) {
        if (inObject instanceof Component) {
            if (((Component) inObject).getParent() instanceof Cell) {
                Component component = (Cell) ((Component) inObject).getParent();
                while (!(component instanceof Grid)) {
                    component = component.getParent();
                }
                Clients.resize(component);
            } else {
                Clients.resize((Component) inObject);
            }
        } else {
            LOGGER.error("Invalid component to resize: " + inObject);
        }
    }

    /**
     * Only names that map to a Tab are acted on; unknown names and non-tab components are ignored.
     */
    public void selectTab(String inTabName) {
        HtmlBasedComponent component = _nameComponentMap.get(inTabName);
        if (component instanceof Tab) {
            HtmlBasedComponent parent = _nameComponentMap.get(inTabName + "_tabPanel");
            Tab tab = (Tab) component;
            tab.setSelected(true);
        }
    }

    protected void doPreCompose() throws BizViolation {
        // An empty id, or one that starts with "z_" or "zb_", is replaced by the variform id, so
        // "z_12" becomes the variform id while "customerForm" is kept.
        if (StringUtils.isEmpty(getId()) || getId().startsWith("z_") || getId().startsWith("zb_")) {
            setId(_variformId);
        }
        // The help id falls back to the variform id only when setHelpId has not already supplied
        // one.
        if (_helpId == null) {
            _helpId = _variformId;
        }

        Form variform = FrameworkPresentationUtils.findForm(_variformId);
        setVariform(variform);

        Map argMap = getArgMap();
        // May be null or empty when the form is opened without existing records.
        Serializable[] primaryKeys = ((Serializable[]) argMap.get("entityPrimaryKeys"));

        // A strategy injected before composition is kept; the default is created only when none is
        // set.
        if (_layoutStrategy == null) {
            _layoutStrategy = new ZFormVariformUiCommandLayoutStrategy();
        }

        _zTable = (ZTable) getArgMap().get("zTableToRefresh");
        // A copy of the argument map, so the entries added below do not change the caller's map.
        Map<String, Object> attributes = new HashMap(argMap);
        attributes.put("variformId", _variformId);
        attributes.put("ZForm", this);
        attributes.put("parentWindow", getSpaceOwner());
        // The master reference pair is copied only when both the id and the value are set on the
        // table.
        if (_zTable != null && _zTable.getAttribute("masterRefFieldId") != null && _zTable.getAttribute("masterRefFieldValue") != null) {
            attributes.put("masterRefFieldId", _zTable.getAttribute("masterRefFieldId"));
            attributes.put("masterRefFieldValue", _zTable.getAttribute("masterRefFieldValue"));
        }

        // A controller supplied in advance is reused and only gets its variform, keys and
        // attributes replaced below.
        if (_formController == null) {
            boolean isInspectorForm = AttributeUtils.getAttributeAsBooleanOrDefault(getArgMap().get("inspectorForm"), false);
            // Null keys or a single key give a normal FormController, and so do two or more keys
            // on an inspector form; for example, three keys without "inspectorForm" give a
            // BulkUpdateFormController.
            if (ArrayUtils.isEmpty(primaryKeys) || primaryKeys.length < 2 || isInspectorForm) {
                ZkRequestContext zkRequestContext = ZkRequestContextFactory.currentZkRequestContext();
                _formController = new FormController(primaryKeys, attributes, zkRequestContext, (IPresentationHelper) zkRequestContext.getBean("presentationHelper"));
            } else {
                _formController = new BulkUpdateFormController();
                _formController.setVariform(variform);
                _formController.setPrimaryKeys(primaryKeys);
                _formController.setAttributes(attributes);
            }
        } else {
            _formController.setVariform(variform);
            _formController.setPrimaryKeys(primaryKeys);
            _formController.setAttributes(attributes);
        }

        // Must be set before the controller initializes, so its callbacks reach this view.
        _formController.setFormUiProcessor(this);
        // Buttons are shown unless "displayButtons" is false, and the pane goes at the bottom
        // unless "placeButtonPaneAtTop" is true.
        if (AttributeUtils.getAttributeAsBooleanOrDefault(getArgMap().get("displayButtons"), true)) {
            final boolean placeButtonPaneAtTop = AttributeUtils.getAttributeAsBooleanOrDefault(getArgMap().get("placeButtonPaneAtTop"), false);
            addFormButtonsPane(placeButtonPaneAtTop);
        }
        _formController.setFormButtonView(new FormButtonView(this));
    }

    protected boolean initialize() {
        // Depends on doPreCompose having created the controller.
        return _formController.initForm();
    }

    /**
     * Layout runs only on the first call, but data is reloaded on every call, so this also
     * refreshes a form that is already shown.
     */
    public final void populateAndRenderData() throws BizViolation {
        if (!_layoutDone) {
            layoutComponents();
            _layoutDone = true;
        }
        _formController.populateData();
        // Stores the refresh table on this component and the form on the space owner, so code
        // holding either can find them.
        setAttribute("zTableToRefresh", getArgMap().get("zTableToRefresh"));
        getSpaceOwner().setAttribute("ZForm", this);
    }

    protected void doPostCompose() throws BizViolation {
        // Does nothing when no controller was created.
        if (_formController != null) {
            Object modalKey = _formController.getAttribute("modalDialog");
            Boolean modal = AttributeUtils.getAttributeAsBoolean(modalKey);
            Object enclosingWindow = _formController.getAttribute("parentWindow");
            // Only an explicit non-modal flag counts, since a null flag skips the branch; the
            // enclosing window is then marked non-modal only if the form is also read-only.
            if (modal != null && !modal && getFormController().isReadOnly() && enclosingWindow != null && enclosingWindow instanceof Window) {
                ((Window) enclosingWindow).setAttribute("modalDialog", Boolean.FALSE);
            }
            // The button pane is configured before beforeRender, so the enablers are in place when
            // the controller renders.
            configureButtonPane();
            _formController.beforeRender();
        }
    }

    public void updateModels(BizResponse inBizResponse, String inEntityName, Serializable[] inPrimaryKeys, FieldChanges inOutFieldChanges) {
        updateModels(inBizResponse, inEntityName, inPrimaryKeys, inOutFieldChanges, getFormController());
    }

    /**
     * A close listener set on the controller takes over closing and gets a null event; otherwise
     * the form is reloaded, which discards unsaved edits.
     */
    public void afterCancelActionPerformed() {
        if (_formController != null) {
            if (_formController.getCloseListener() != null) {
                ICarinaEventListener listener = _formController.getCloseListener();
                listener.actionPerformed(null);
            } else {
                restoreToInitialValues();
            }
        }
    }

    /**
     * The fallback reloads this form's own controller, not the one passed in.
     */
    public void hideWindow(IFormController inFormController) {
        if (inFormController.getCloseListener() != null) {
            ICarinaEventListener listener = inFormController.getCloseListener();
            listener.actionPerformed(null);
        } else {
            restoreToInitialValues();
        }
    }

    public void afterActionPerformed(Object inAction) {
    }

    /**
     * Reloading data through the controller resets every widget to its stored values; a
     * BizViolation is handed to the shared handler instead of being thrown.
     */
    private void restoreToInitialValues() {
        try {
            _formController.populateData();
        } catch (BizViolation inBizViolation) {
            FrameworkPresentationUtils.handleBizViolation(inBizViolation);
        }
    }

    /**
     * The content component comes from the layout strategy, which builds it from the controller's
     * widgets.
     */
    protected Component createContentComponent() {
        return (Component) _layoutStrategy.layout(getFormController());
    }

    /**
     * Lays out again, then resizes the controller's parent window so the client recalculates its
     * size.
     */
    public void redrawForm() {
        layoutComponents();
        resizeComponent((HtmlBasedComponent) getFormController().getAttribute("parentWindow"));
    }

    public void invalidateFormDialog() {
        layoutComponents();
        Component component = (Component) getFormController().getAttribute("parentWindow");
        // Climbs from the parent window to the first Window whose style class contains
        // "dialogStyle", stopping at null if none exists.
        while (!(component == null || ((component instanceof Window)
                && (((Window) component).getSclass() != null)
                && (((Window) component).getSclass().contains("dialogStyle"))))) {
            component = component.getParent();
        }
        // Clearing the fixed height and setting vflex to "min" lets the dialog shrink or grow to
        // fit the new layout.
        if (component != null) {
            ((Window) component).setHeight(null);
            ((Window) component).setVflex("min");
            component.invalidate();
        }
    }

    /**
     * The info command receives only this form, under the key "ZForm".
     */
    private Map createAttrsForMenuButtons() {
        Map attrs = new HashMap();
        attrs.put("ZForm", this);
        return attrs;
    }

    public void addSpecialButton(UserAction inAction, IAdapterButton inButton, IAdapterButton inRelativeToButton) {
        super.addSpecialButton(inAction, inButton, inRelativeToButton);
        // For the INFO action, a click runs the "formInfoCommand" bean and attaches the component
        // it returns to the page of this form's parent.
        if (FrameworkUserActions.INFO.equals(inAction)) {
            ((ZButton) inButton).addEventListener("onClick", new EventListener() {
                public void onEvent(Event inEvent) throws Exception {
                    IBaseCommand infoCommand = (IBaseCommand) ZkRequestContextFactory.currentZkRequestContext().getBean("formInfoCommand");
                    Map contextAttrs = ZForm.this.createAttrsForMenuButtons();
                    Component comp = (Component) infoCommand.execute(contextAttrs);
                    comp.setPage(ZForm.this.getParent().getPage());
                }
            });
        }
    }

    /**
     * This method removes the view. It checks if the tab which we are trying to remove is selected, if it is, then after removing it calls the next or previous tab to be selected
     * @param inTabName
     */
    public void removeTab(String inTabName) {
        HtmlBasedComponent component = _nameComponentMap.get(inTabName);
        // The tab to select is found before anything is detached, because the lookup needs the
        // tab's parent Tabs and the current selection.
        Tab tabToSelect = findTabToSelect(inTabName);
        if (component instanceof Tab) {
            component.detach();
            component = _nameComponentMap.get(inTabName + "_tabPanel");
            // Only a registered Tabpanel is detached with the tab; a missing panel leaves just the
            // tab removed.
            if (component instanceof Tabpanel) {
                component.detach();
            }
        }
        if (tabToSelect != null) {
            tabToSelect.setSelected(true);
        }
    }

    /**
     * Returns a tab only when the tab being removed is the selected one. A selected tab other than
     * the last moves the index forward, e.g. 0 to 1; a selected last tab moves it back, e.g. 2 to 1.
     */
    private Tab findTabToSelect(final String inTabName) {
        HtmlBasedComponent component = _nameComponentMap.get(inTabName);
        Tab tabToSelect = null;
        int tabSize;
        if (component != null && component.getParent() instanceof Tabs) {
            Tabs tabs = (Tabs) component.getParent();
            Tabbox tabbox = tabs.getTabbox();
            Tab selectedTab = tabbox.getSelectedTab();
            int selectedIndex = tabbox.getSelectedIndex();
            // True when the selected tab is the last tab in the strip.
            boolean isLastTab = tabs.getLastChild().equals(selectedTab);
            boolean removeCurrentSelectedComponent = component == selectedTab ? true : false;
            if (!isLastTab) {
                // Indexes refer to the tabs before removal; with tabs A, B, C and A selected, the
                // index moves from 0 to 1, and B remains there after A is detached.
                selectedIndex++;
            } else {
                selectedIndex--;
            }
            // A single tab gives index 0 - 1 = -1, so there is nothing to select; removing a tab
            // that is not selected also returns null.
            if (removeCurrentSelectedComponent && selectedIndex >= 0) {
                tabSize = selectedIndex;
                tabToSelect = (Tab) tabs.getChildren().get(tabSize);
            }
        }
        return tabToSelect;
    }

    public void setTabTitle(String inTabName, PropertyKey inPropertyKey) {
        HtmlBasedComponent component = _nameComponentMap.get(inTabName);
        if (component instanceof Tab) {
            ((Tab) component).setLabel(FrameworkPresentationUtils.getTranslation(inPropertyKey));
        }
    }

    public void showComponent(String inComponentName, boolean inShow) {
        HtmlBasedComponent component = _nameComponentMap.get(inComponentName);
        if (component != null) {
            // A component wrapping a Groupbox hides or shows only that groupbox, and Center
            // regions are never toggled.
            if (component.getFirstChild() instanceof Groupbox) {
                component.getFirstChild().setVisible(inShow);
            } else if (!(component instanceof Center)) {
                component.setVisible(inShow);
            }
        }
    }

    public void enableComponent(final String inComponentName, final boolean inEnable) {
        HtmlBasedComponent component = _nameComponentMap.get(inComponentName);
        if (component != null) {
            // Enabling is done by changing visibility, not a disabled state.
            component.setVisible(inEnable);
        }
    }

    /**
     * This method will remove any message and hide window
     */
    public void clearAndHideMessageWindow() {
        ZMessageUtils.clearMessagesAndHideWindow(this);
    }

    /**
     * display message
     *
     * @param inMessage
     */
    public void displayStringMessage(String inMessage) {
        ZMessageUtils.displayStringMessage(inMessage, true, this, null);
    }

    /**
     * display messages
     *
     * @param inMessageCollector
     */
    public void displayMessages(MessageCollector inMessageCollector) {
        ZMessageUtils.displayMessages(inMessageCollector, true, this, null);
    }

    /**
     * display messages
     *
     * @param inMessages
     */
    public void displayStringMessages(List<String> inMessages) {
        ZMessageUtils.displayStringMessages(inMessages, true, this, null);
    }

    /**
     * When form controller updates enabled state of widgets part of the particular tab, then this method needs to be called with required tab name and should pass boolean value which needs to be set for tab.
     *
     * @param inTabName
     * @param inEnable
     */
    public void setTabEnabled(String inTabName, boolean inEnable) {
        HtmlBasedComponent component = _nameComponentMap.get(inTabName);
        if (component instanceof Tab) {
            ((Tab) component).setDisabled(!inEnable);
        }
    }

    /**
     * This method is used to clear all the objects
     */
    public void dispose() {
        // The hotkey subscription is removed before the controller is disposed and set to null,
        // because the removal needs the controller.
        _nameComponentMap = null;
        if (getFormController() instanceof IHotKeyHandler) {
            getHomeViewController().removeHotKeySubscriberTab((IHotKeyHandler) _formController);
        }
        if (_formController != null) {
            _formController.dispose();
        }
        _formController = null;

        for (IAdapterButton adapterButton : _adapterButtonMap.values()) {
            adapterButton = null;
        }
        // After the map is cleared the form has no buttons until the pane is built again.
        _adapterButtonMap.clear();
        _layoutDone = false;

        // Clear form variables left in the menubar page's interpreter
        try {
            // The menubar comes from the session; with no menubar or page, the variables are left
            // in place.
            ZMenubar menubar = ZFrameworkUtils.getSessionMenuBar();
            if (menubar != null && menubar.getPage() != null) {
                Page page = menubar.getPage();
                page.getInterpreter("java").unsetVariable("layoutStrategy");
                page.getInterpreter("java").unsetVariable("apply");
                page.getInterpreter("java").unsetVariable("use");
                page.getInterpreter("java").unsetVariable("formController");
            }
        }catch(Exception e){}
    }

    /**
     * @param inMessage message key to be set to the status bar
     * @deprecated use {@link FrameworkPresentationUtils#setStatusBarMessage} instead
     */
    @Deprecated
    public void setStatusBarMessage(final PropertyKey inMessage) {
        FrameworkPresentationUtils.setStatusBarMessage(inMessage);
    }

    public String getHelpId() {
        return _helpId;
    }

    public void setHelpId(String inHelpId) {
        _helpId = inHelpId;
    }

    public void configureButtonPane() {
        // Both arrays come from the controller, so the button pane must be configured after the
        // controller has built its widgets.
        final CarinaButton executeButton = getFormController().getButton(FrameworkUserActions.EXECUTE);
        final ICarinaWidget[] carinaWidgets = getFormController().getFormWidgets();
        if (executeButton != null) {
            // Unless "attachExecuteButtonEnabler" is false, one enabler is shared by every widget
            // and the execute button, so a change in any widget drives the button's enabled state.
            Boolean attachEnabler = AttributeUtils.getAttributeAsBooleanOrDefault(getFormController().getAttribute("attachExecuteButtonEnabler"), Boolean.TRUE);
            if (attachEnabler) {
                EventListener bulkUpdateEventListener = null;
                ICarinaHasChangedEnabler changedEnabler = new DefaultHasChangedEnabler();
                if (getFormController().isBulkUpdate()) {
                    // Only bulk updates get a listener tied to the enabler; it is added to each
                    // widget whose leading component is a Checkbox.
                    bulkUpdateEventListener = new ZBulkUpdateEventListener(changedEnabler);
                }
                for (int i = 0; i < carinaWidgets.length; i++) {
                    ICarinaWidget carinaWidget = carinaWidgets[i];
                    carinaWidget.attachChangeEnabler(changedEnabler);
                    Component leadingComponent = (Component) carinaWidget.getAttribute("leadingComponent");
                    if (leadingComponent instanceof Checkbox && carinaWidget instanceof CarinaWidget) {
                        Checkbox checkBox = (Checkbox) leadingComponent;
                        checkBox.addEventListener("onCheck", bulkUpdateEventListener);
                    }
                }
                executeButton.setEnabler(changedEnabler);
                // Unless "enableTheEnablers" is true, the enabler starts off, so the execute
                // button stays disabled until a widget changes.
                Boolean enableTheEnablers = AttributeUtils.getAttributeAsBooleanOrDefault(getFormController().getAttribute("enableTheEnablers"), false);
                if (!enableTheEnablers) {
                    changedEnabler.setEnabledState(false);
                }
            }
            // Pressing Enter posts a click to the execute button, but only while that button is
            // enabled.
            addEventListener("onOK", new EventListener<Event>() {
                public void onEvent(Event inEvent) throws Exception {
                    Event event = new Event("onClick", (ZButton) executeButton.getAdapterButton());
                    if (executeButton.isEnabled()) {
                        Events.postEvent(event);
                    }
                }
            });
        }
        final CarinaButton cancelButton = getFormController().getButton(FrameworkUserActions.CANCEL);
        boolean labelOverridden = isCancelButtonLabelOverridden();
        // A cancel button whose label key was replaced keeps its custom label and gets no enabler
        // or Escape binding.
        if (cancelButton != null && !labelOverridden) {
            // The enabler uses the cancel label key while enabled and the close label key
            // otherwise; it starts off, so the button reads as close until a widget changes.
            LabelChangeEnabler changedEnabler = new LabelChangeEnabler();
            changedEnabler.setEnabledStatePropertyKey(FrameworkLabelPropertyKeys.LABEL_ACTION_CANCEL);
            changedEnabler.setNonEnabledStatePropertyKey(FrameworkLabelPropertyKeys.LABEL_ACTION_CLOSE);
            for (int i = 0; i < carinaWidgets.length; i++) {
                ICarinaWidget carinaWidget = carinaWidgets[i];
                ((CarinaWidget) carinaWidget).attachChangeEnabler(changedEnabler);
            }
            cancelButton.setEnabler(changedEnabler);
            changedEnabler.setEnabledState(false);
            // Escape posts a click to the cancel button even when its enabler is off.
            addEventListener("onCancel", new EventListener<Event>() {
                public void onEvent(Event inEvent) throws Exception {
                    Event event = new Event("onClick", (ZButton) cancelButton.getAdapterButton());
                    Events.postEvent(event);
                }
            });
        }

        CarinaButton helpButton = _formController.getButton(FrameworkUserActions.HELP);
        if (helpButton != null) {
            Window window = (Window) getSpaceOwner();
            HelpManager.enableHelpOnButton(helpButton, window, getHelpId());
            IHelpLocator helpLocator = (IHelpLocator) ZFrameworkUtils.getWindowSession().get("helpLocator");
            if (helpLocator != null) {
                Button helpZkButton = (ZButton) helpButton.getAdapterButton();
                // When the session holds a help locator, a client-side script for this variform's
                // help replaces the button's client onClick handler.
                helpZkButton.setWidgetAttribute("onClick", ZFrameworkUtils.constructHelpWindowScript(helpLocator.getHelpSetLocation(), _variformId));
            }
        }
        showButtonPaneIfNeeded();
    }

    private boolean isCancelButtonLabelOverridden() {
        // Returns true only when the button view holds a cancel button whose label key differs
        // from the standard cancel key; no view or no button gives false.
        IFormButtonView formButtonView = _formController.getFormButtonView();
        if (formButtonView != null) {
            CarinaButton button = formButtonView.getButton(FrameworkUserActions.CANCEL);
            if (button != null) {
                if (!FrameworkLabelPropertyKeys.LABEL_ACTION_CANCEL.equals(button.getLabelPropertyKey())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setDefaultButton(UserAction inUserAction) {
        CarinaButton button = getFormController().getButton(inUserAction);
        setDefaultButton(button);
    }

    /**
     * Null buttons and enclosing objects that are not Windows are ignored.
     */
    protected void setDefaultButton(final CarinaButton inButton) {
        if (inButton != null) {
            Object enclosingWindow = _formController.getParentWindow();
            if (enclosingWindow instanceof Window) {
                Iterator listenerIterator = ((Window) enclosingWindow).getListenerIterator("onOK");
                // Removing every existing onOK listener first leaves this button as the only Enter
                // handler on the window.
                while (listenerIterator.hasNext()) {
                    listenerIterator.next();
                    listenerIterator.remove();
                }
                ((Window) enclosingWindow).addEventListener("onOK", new EventListener() {
                    public void onEvent(Event inEvent) throws Exception {
                        Button zButton = (Button) inButton.getAdapterButton();
                        // Enter is forwarded only while the chosen button is enabled.
                        if (inButton.isEnabled()) {
                            Events.sendEvent("onOK", zButton, null);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void layoutComponents() {
        // The base layout runs first; the strategy's hflex, vflex and styleClass attributes then
        // override sizing and style only when set.
        super.layoutComponents();
        if (_layoutStrategy.getAttribute("hflex") != null) {
            setHflex((String) _layoutStrategy.getAttribute("hflex"));
        }
        if (_layoutStrategy.getAttribute("vflex") != null) {
            setVflex((String) _layoutStrategy.getAttribute("vflex"));
        }
        if (_layoutStrategy.getAttribute("styleClass") != null) {
            setSclass((String) _layoutStrategy.getAttribute("styleClass"));
        }
    }

    public void registerComponent(HtmlBasedComponent inComponent, String inName) {
        // Registering an existing name replaces the earlier component.
        _nameComponentMap.put(inName, inComponent);
    }

    public void unRegisterComponent(String inName) {
        _nameComponentMap.remove(inName);
    }

    protected Map<String, HtmlBasedComponent> getNameComponentMap() {
        return _nameComponentMap;
    }

    public void configureHotKey(String inConfiguredHotKey ) {
        if (getFormController() instanceof IHotKeyHandler) {
            DefaultHomeViewController homeViewController = getHomeViewController();
            String hotkeysSubscriber = homeViewController.getHotkeysSubscriber();
            // Uses a substring check on the subscriber string; for example "F2,F5" contains "F5",
            // so the controller is added as a subscriber.
            if ((inConfiguredHotKey != null && hotkeysSubscriber != null) && hotkeysSubscriber.contains(inConfiguredHotKey)) {
                homeViewController.addHotKeySubscriberTab((IHotKeyHandler) getFormController());
            }
        } else {
            LOGGER.error("FormController doesn't have the HotKeyHandler");
        }
    }

    public DefaultHomeViewController getHomeViewController() {
        // Reads the "homeViewController" attribute of the current ZK session, which is null if it
        // was never set.
        return (DefaultHomeViewController) Sessions.getCurrent().getAttribute(HOME_VIEW_CONTROLLER);
    }

}
