package com.talbero.framework.zk.view;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;
import com.talbero.framework.dashboard.zk.ZShowGadgetInfoCommand;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.charting.Dimension;
import com.talbero.framework.presentation.charting.GraphVisualAidElementEnum;
import com.talbero.framework.presentation.command.AbstractCommandManager;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.ICarinaChart;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.table.ITableController;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.security.SecurityPrivs;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.controller.DefaultTableController;
import com.talbero.framework.zk.help.HelpManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jfree.chart.JFreeChart;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Div;
import org.zkoss.zul.Menu;
import org.zkoss.zul.Menubar;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;
import org.zkoss.zul.Window;

/**
 * <p>Gadget in Tabbed Desktop.</p> This is base component for tiles in Tabbed Desktop.
 * It contains &quot;menu&quot; and holds &quot;content&quot;. Content might be changed and this component is used to manage it.
 *
 */
public class ZGadget extends Window implements AfterCompose {

    /**
     * The controller supplies title, tooltip, content and gadget data, and is required from
     * construction on.
     */
    public ZGadget(@NotNull ZGadgetController inGadgetController) {
        _gadgetController = inGadgetController;
    }

    /**
     * Resize content. New size is in pixels.
     * Control may or may not preserve aspect ratio. Content in tile must reflect new size.
     *
     * @param inWidth  Item new width.
     * @param inHeight Item new height.
     */
    public void resizeContent(int inWidth, int inHeight) {
        refreshContent(true, inWidth, inHeight);
    }

    /**
     * Update content to reflect up-to-date data.
     */
    public void refreshContent() {
        // Size arguments are ignored when the update flag is false.
        refreshContent(false, 0, 0);
    }

    /**
     * Dispose gadget and perform cleaning
     */
    public void dispose() {
        // detach first so the table controller of the content is still found and removed
        detach();
        // Cleared only after detach has used _contentComponent as a map key. After this the gadget
        // cannot refresh or rebuild its menu.
        _contentPanel = null;
        _contentComponent = null;
        _gadgetController = null;
    }

    /**
     * Overridden implementation. See {@link org.zkoss.zul.Window#detach()}
     */
    @Override
    public void detach() {
        // Removes this gadget's table controller from the session-wide "tableViewControllers" map,
        // which is keyed by the content component. A gadget with no content component removes the
        // entry under a null key.
        super.detach();
        // remove type dependent controller
        Map<Object, Object> controllers = (Map<Object, Object>) Sessions.getCurrent().getAttribute("tableViewControllers");
        if (controllers != null) {
            controllers.remove(_contentComponent);
        }
    }

    @NotNull
    public ZGadgetController getGadgetController() {
        return _gadgetController;
    }

    /**
     * Overridden implementation. See {@link AfterCompose#afterCompose()}
     */
    public void afterCompose() {
        setMode(Mode.OVERLAPPED);
        // allow user to minimize , maximize and close tiles , resize window
        // if user drags the title bar [window] will move
        setMinimizable(true);
        setMaximizable(true);
        setClosable(true);
        setSizable(true);
        setBorder("normal");
        String title = _gadgetController.getTitleAsString();
        // A null or empty title is replaced so the window caption is never blank.
        if (title == null || title.isEmpty()) {
            title = "(no title)";
        }
        setTitle(title);
        setTooltip(_gadgetController.getToolTipAsString());
        // Runs after the window properties are set, and needs the controller already in place.
        createComponents();
    }

    /**
     * Construct menu and content components.
     */
    protected void createComponents() {
        // menu
        final Div menuPanel = new Div();
        // The menu panel is appended before the content panel, so it sits on top. It takes minimal
        // height, and the content takes the remaining height (vflex 1).
        appendChild(menuPanel);
        menuPanel.setVflex("min");
        final Component menu = createMenu();
        menuPanel.appendChild(menu);
        // content
        _contentPanel = new Div();
        appendChild(_contentPanel);
        // no scroll anywhere
        _contentPanel.setStyle("overflow:hidden");
        _contentPanel.setVflex("1");
        // Must come after _contentPanel is assigned, because createContent appends into it.
        createContent();
    }

    /**
     * Create gadget menu ZK component.
     *
     * @return Gadget menu type {@link org.zkoss.zk.ui.Component}. Cannot be null
     */
    @NotNull
    protected Component createMenu() {
        // global menu parent
        Div menuPanel = new Div();
        // menu bar
        Menubar menuBar = new Menubar();
        menuBar.setParent(menuPanel);
        menuBar.setStyle("background-color:#FFFFFF");
        // actual menu
        Menu menu = new Menu();
        menu.setParent(menuBar);
        menu.setImage(FrameworkIcons.GADGET_MENU_NEW_LNF_22x13_NORMAL.getName());
        menu.setHoverImage(FrameworkIcons.GADGET_MENU_NEW_LNF_22x13_ROLLOVER.getName());
        menu.setStyle("background-color:#FFFFFF;");
		menu.setLeft("90%"); // put the menu at the most right

        // menu options
        Menupopup popup = new Menupopup();
        popup.setParent(menu);
        // info
        Menuitem menuItem = createMenuItem(FrameworkIcons.INFO_NEW_LNF_16x16_NORMAL.getName(),
                FrameworkLabelPropertyKeys.LABEL_ACTION_INFO);
        // command showing the gadget info
        final ICommand doInfoCommand = new ZShowGadgetInfoCommand(ZGadget.this, _gadgetController);
        menuItem.addEventListener("onClick", (EventListener) new AbstractCarinaEventListener() {
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                doInfoCommand.execute();
            }
        }.getNativeListener());
        menuItem.setParent(popup);
        // help
        menuItem = createMenuItem(FrameworkIcons.HELP_NEW_LNF_16x16_NORMAL.getName(),
                FrameworkLabelPropertyKeys.LABEL_ACTION_HELP);
        // ZGadget is a Window and so owns its own ID space, so this resolves to the gadget itself.
        final Window window = (Window) getSpaceOwner();
		menuItem.addEventListener("onClick", (EventListener) new AbstractCarinaEventListener() {
            public void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				HelpManager.showHelp(window, _gadgetController.getGadgetId());
            }
        }.getNativeListener());
		menuItem.setParent(popup);

        // edit
        menuItem = createMenuItem(FrameworkIcons.EDIT_NEW_LNF_16x16_NORMAL.getName(),
                FrameworkLabelPropertyKeys.LABEL_EDIT_GADGET);
        // Looked up once at menu creation, outside the privilege check, and used by the click
        // listener.
        final AbstractCommandManager commandMgr =
                (AbstractCommandManager) FrameworkPresentationUtils.getSessionLocalBean("commandManager");
        // check if has GADGET_EDIT privilege
        if (SecurityPrivs.GADGET_EDIT.isAllowed(FrameworkPresentationUtils.getUserContext()) &&
                !_gadgetController.getPersistedProperties().isEmpty()) {
            menuItem.addEventListener("onClick", (EventListener) new AbstractCarinaEventListener() {
                public void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                    List<Object> listeners = new ArrayList<Object>();
                    listeners.add(_gadgetController);
                    Map<String, Object> args = new HashMap<String, Object>();
                    String translatedName = _gadgetController.getName().getKey();
                    // Drops the first 12 characters of the name key, so a shorter key throws
                    // StringIndexOutOfBoundsException. The remaining words are upper-cased and
                    // joined with "_". For example, a remainder of "pie chart" gives the form id
                    // GADGET_EDIT_PIE_CHART.
                    translatedName = translatedName.substring(12);
                    // Repeated spaces produce no empty tokens, so no double underscores appear in
                    // the id.
                    StringTokenizer tokenizer = new StringTokenizer(translatedName, " ", false);
                    StringBuilder editFormId = new StringBuilder();
                    editFormId.append("GADGET_EDIT");
                    while (tokenizer.hasMoreTokens()) {
                        String token = tokenizer.nextToken();
                        editFormId.append("_" + token.toUpperCase());
                    }
                    VariformUiCommand cmd = new VariformUiCommand(editFormId.toString());
                    cmd.setAttribute("variformId", editFormId.toString());
                    cmd.setSource(Arrays.asList(new Serializable[]{_gadgetController.getGkey()}));
                    cmd.setDestination(DestinationEnum.DIALOG);
                    args.put("gadgetController", _gadgetController);
                    // check if is a table content
                    Map<Object, Object> controllers = (Map<Object, Object>) Sessions.getCurrent().getAttribute("tableViewControllers");
                    ITableController controller = null;
                    if (controllers != null) {
                        controller = (ITableController) controllers.get(_contentComponent);
                    }
                    // A missing controller fails instanceof, so no table is passed for refresh.
                    if (controller instanceof DefaultTableController) {
                        args.put("zTableToRefresh", ((DefaultTableController) controller).getTable());
                    }
                    args.put("gadgetChangedEventListeners", listeners);
                    args.put("gadgetPersistedProperties", _gadgetController.getPersistedProperties());
                    args.put("formAction", FormAction.UPDATE);
                    commandMgr.execute(cmd, args);
                }
            }.getNativeListener());
        } else {
            menuItem.setDisabled(true);
        }
        menuItem.setParent(popup);
        return menuPanel;
    }

    /**
     * Create Menuitem and set image and text to it.
     *
     * @param inIconPath    Icon path.
     * @param inLabel       Menu text label.
     *
     * @return Created Menuitem instance.
     */
    @NotNull
    private static Menuitem createMenuItem(String inIconPath, PropertyKey inLabel) {
        // The label is translated once, when the item is created.
        Menuitem item = new Menuitem(FrameworkPresentationUtils.getTranslation(inLabel));
        item.setImage(inIconPath);
        return item;
    }

    /**
     * Create content component and place it in middle panel.
     */
    private void createContent() {
        // content component
        final ICarinaChart<?> content = _gadgetController.getContent();
        // Only the dummy controller may return no content. Any other controller with null content
        // is a programming failure.
        if (content == null) {
            if (!(_gadgetController instanceof ZDummyGadgetController)) {
                throw BizFailure.createProgrammingFailure(
                        "Gadget controller not a " + ZDummyGadgetController.class.getSimpleName() +
                                ". type=" + _gadgetController.getClass().getName());
            }
            // create dummy content panel
            ZDummyGadgetController dummyCon = (ZDummyGadgetController) _gadgetController;
            _contentComponent = new ZDummyGadgetController.DummyContentPanel(dummyCon);
        } else {
            IGadget gadget = _gadgetController.getGadget();
            // Placeholder chart size until resizeContent supplies real dimensions.
            Dimension size = new Dimension(10, 10);
            if (VariformGadgetChartTypeEnum.TABLE_VIEW_CHART == gadget.getChartType()) {
                // Table-view content must be a Window. Any other component throws
                // ClassCastException here.
                Window window = (Window) content.getComponent();
                _contentComponent = window;
            } else {
                JFreeChart chart = (JFreeChart) content.getComponent();
                final ZChart zChart = new ZChart(gadget.getChartType(),
                        gadget.getChart().hasGraphVisualAidElement(GraphVisualAidElementEnum.TOOL_TIPS), chart, size);
                // Built in code rather than composed from a page, so afterCompose is invoked
                // explicitly.
                zChart.afterCompose();
                _contentComponent = zChart;
            }
        }
        // Checked only when assertions are enabled.
        assert (_contentComponent != null);
        // put content where it should go
        _contentPanel.appendChild(_contentComponent);
    }

    /**
     * Actual implementation of update content (specific flow based on content component type).
     * There are at least two scenarios: pure size change and new data, both may be applied at once.
     *
     * @param inUpdateSize  <code>true</code> if size should be updated.
     * @param inWidth       Component new width (used if inUpdateSize is true)
     * @param inHeight      Component new height (used if inUpdateSize is true)
     */
    private void refreshContent(boolean inUpdateSize, int inWidth, int inHeight) {
        // verify size
        if (inUpdateSize && (inWidth <= 0 || inHeight <= 0)) {
            throw BizFailure.createProgrammingFailure("Unable to resize gadget. Bad component size (" + inWidth + " " + inHeight + ").");
        }
        IGadget gadget = _gadgetController.getGadget();
        // With no gadget, or with dummy content, a refresh or resize does nothing.
        if (gadget != null && !(_contentComponent instanceof ZDummyGadgetController.DummyContentPanel)) {
            final VariformGadgetChartTypeEnum gadgetType = gadget.getChartType();
            if (VariformGadgetChartTypeEnum.TABLE_VIEW_CHART.equals(gadgetType)) {
                // table
                if (!(_contentComponent instanceof Window)) {
                    throw BizFailure.createProgrammingFailure(
                            "Unable to resize gadget. Unhandled table content component = " + _contentComponent);
                }
                // resize not an option in case of table
                // find table controller to refresh
                Map<Object, Object> controllers = (Map<Object, Object>) Sessions.getCurrent().getAttribute("tableViewControllers");
                ITableController con = null;
                if (controllers != null) {
                    con = (ITableController) controllers.get(_contentComponent);
                }
                // A table gadget must have its controller registered in the session map under its
                // content Window.
                if (con == null) {
                    throw BizFailure.createProgrammingFailure("Unable to resize gadget. No table controller.");
                }
                // refresh table
                con.refresh();
            } else {
                // other charts
                if (!(_contentComponent instanceof ZChart)) {
                    throw BizFailure.createProgrammingFailure(
                            "Unable to resize gadget. Unhandled chart content component = " + _contentComponent);
                }
                ZChart zChart = (ZChart) _contentComponent;
                // Only chart content takes a new size. Table content is refreshed without
                // resizing.
                if (inUpdateSize) {
                    zChart.setContentSize(new Dimension(inWidth, inHeight));
                }
                // sync chart with data
                zChart.refresh();
            }
        }
    }

    private ZGadgetController _gadgetController;
    private HtmlBasedComponent _contentPanel;
    /**
     * Also serves as the key into the session "tableViewControllers" map.
     */
    private HtmlBasedComponent _contentComponent;

    private static final Logger LOGGER = Logger.getLogger(ZGadget.class);
}
