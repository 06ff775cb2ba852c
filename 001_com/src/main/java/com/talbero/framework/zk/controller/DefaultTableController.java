/*
 * Controls a ZK table view: it builds the table's context menu from configured commands, keeps
 * toolbar buttons and menu items enabled or disabled to match the current selection and
 * permissions, and runs CRUD, refresh, delete, filter and menu commands with the selected row keys
 * as their source. doAfterCompose must run first; it creates the refresh and delete commands,
 * wires menus and help, and subscribes to a session event queue and the UI event manager so that
 * entity changes elsewhere trigger a refresh followed by an asynchronous selection restore. The
 * ZTable is resolved lazily by getTable and cached, and an optional shared table manager receives
 * this controller's attributes, chooses row keys and hears about selection changes. Group rows can
 * be collapsed and expanded while their selection is remembered per group label. dispose undoes
 * the subscriptions and, for live streaming models, releases the table.
 */
package com.talbero.framework.zk.controller;

import com.talbero.external.framework.ui.ECommand;
import com.talbero.external.framework.ui.ETableViewController;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IDisposable;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.BaseCommandEntityCommandWrapper;
import com.talbero.framework.presentation.command.DummyAbstractCommand;
import com.talbero.framework.presentation.command.ExtendedBeanNameAware;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.DefaultTableDefinition;
import com.talbero.framework.presentation.table.ISharedUiTableManagerAware;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.event.ICarinaUIEvent;
import com.talbero.framework.presentation.ui.event.ICarinaUIEventManager;
import com.talbero.framework.presentation.ui.event.listener.ICarinaUIEventListener;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.presentation.ui.table.ITableController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.InMemoryQueryTableModelUtil;
import com.talbero.framework.presentation.util.PresentationConstants;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.presentation.view.GroupValueObject;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.framework.zk.event.ZkExecuteQueryFilterEntityCommand;
import com.talbero.framework.zk.help.HelpManager;
import com.talbero.framework.zk.model.AbstractZQueryTableModel;
import com.talbero.framework.zk.model.LiveStreamingTableModel;
import com.talbero.framework.zk.model.ZInMemorySortQueryTableModel;
import com.talbero.framework.zk.model.ZTableModel;
import com.talbero.framework.zk.model.ZValueHolderTableModel;
import com.talbero.framework.zk.server.application.view.form.widget.ZPredicateFormWidget;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.table.RefreshTableCommand;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZMessageUtils;
import com.talbero.framework.zk.view.IZTableController;
import com.talbero.framework.zk.view.ZChildComponent;
import com.talbero.framework.zk.view.ZPopupMenuButton;
import com.talbero.framework.zk.view.ZSavedFilterLov;
import com.talbero.framework.zk.view.ZTable;
import com.talbero.framework.zk.view.message.ZkWrapperException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.EventQueue;
import org.zkoss.zk.ui.event.EventQueues;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.ForwardEvent;
import org.zkoss.zk.ui.event.KeyEvent;
import org.zkoss.zk.ui.event.MouseEvent;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zk.ui.util.GenericForwardComposer;
import org.zkoss.zul.Button;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Menu;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;
import org.zkoss.zul.Menuseparator;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Tabpanel;
import org.zkoss.zul.Window;
import org.zkoss.zul.ext.Selectable;

/**
 * One instance serves one composed table component. Most handlers go through getTable(), so they
 * assume the table attribute has been resolved; the onXxx methods are reached through
 * GenericForwardComposer's event forwarding.
 */
public class DefaultTableController extends GenericForwardComposer implements IZTableController, ETableViewController, IDisposable, ExtendedBeanNameAware, ITableController, IDetailedDiagnostics, ISharedUiTableManagerAware, IAttributeHolder<String, Object>, ZPredicateFilterController.ApplyFilterButtonCallback {

    /**
     * Bean name handed in by setBeanName and read back by getBeanId.
     */
    private String _beanId;
    private static final Logger LOGGER = Logger.getLogger(DefaultTableController.class);
    /**
     * Entity UI listener registered in doAfterCompose; kept so dispose can remove the same
     * instance from the event manager.
     */
    private ICarinaUIEventListener _tableEntityUiListener;
    /**
     * Set only when onRefreshClick actually executes the refresh command, so a refresh skipped for
     * a hidden tab leaves the old time in place.
     */
    private Date _lastRefreshTimestamp;
    /**
     * Optional collaborator that supplies row keys, selection callbacks and extra command
     * arguments. Most callers check it for null, but the two listeners registered in
     * doAfterCompose call it directly, so it must be set before those events fire.
     */
    private ISharedUiTableManager _sharedUiTableManager;
    private String _helpId;
    /**
     * Stays null when the table definition does not allow DELETE; a null value keeps the delete
     * button disabled and makes onDeleteClick do nothing.
     */
    private IBaseCommand _deleteCommand;
    /**
     * Wrapper around createRefreshCommand(); null when REFRESH is not allowed, in which case
     * onRefreshClick and refresh() have no effect.
     */
    private IBaseCommand _refreshCommand;
    /**
     * This controller's own attribute map, separate from the ZK component attributes. The
     * "contextMenu" entry read in doAfterCompose and the "view" entry used by getTable come from
     * here.
     */
    protected Map<String, Object> _attributes = new HashMap<>();
    /**
     * Cached by getTable() on first non-null lookup and reset to null by dispose.
     */
    private ZTable _zTable;
    /**
     * The session queue and its listener are kept as a pair so dispose can unsubscribe exactly
     * what doAfterCompose subscribed.
     */
    private EventQueue _refreshParentWindowQueue;
    private EventListener _refreshParentWindowListener;

    /**
     * Gives each default CRUD entry a transparent image plus a CSS class that carries its icon,
     * then inserts a separator after the last default entry found. The scan stops at the first
     * child that is not a Menuitem, so a submenu or separator placed before the defaults hides
     * later defaults. Example: children [CREATE, UPDATE, custom] give CREATE and UPDATE their
     * classes and put a separator between UPDATE and custom. If the last default is the final
     * child, or is already followed by a separator, nothing is inserted.
     */
    private static void insertDefaultSeparatorInContextMenu(@NotNull Menupopup inContextMenu) {
        List<Component> children = inContextMenu.getChildren();
        // Maps a menu item id, which is a user action name, to the CSS class that supplies that
        // item's icon.
        Map<String, String> defaultMenus = new HashMap<>();
        defaultMenus.put(FrameworkUserActions.CREATE.getName(), FrameworkIcons.ADD_NEW_LNF_16x16_NORMAL.getCssClass());
        defaultMenus.put(FrameworkUserActions.UPDATE.getName(), FrameworkIcons.EDIT_NEW_LNF_16x16_NORMAL.getCssClass());
        defaultMenus.put(FrameworkUserActions.DELETE.getName(), FrameworkIcons.REMOVE_NEW_LNF_16x16_NORMAL.getCssClass());
        defaultMenus.put(FrameworkUserActions.DUPLICATE.getName(), FrameworkIcons.COPY_NEW_LNF_16x16_NORMAL.getCssClass());
        defaultMenus.put(FrameworkUserActions.VIEW.getName(), FrameworkIcons.VIEW_16x16_NORMAL.getCssClass());

        // Holds the last matching item, not the first, so the separator ends up after the whole
        // group of defaults.
        Menuitem referenced = null;
        for(Component item : children) {
            if(!(item instanceof Menuitem)) {
                break;
            }
            String id = item.getId();
            if(defaultMenus.containsKey(id)) {
                referenced = (Menuitem)item;
                referenced.setImage(FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());
                referenced.setSclass(defaultMenus.get(id));
            }
        }
        if (referenced != null) {
            Component nextSibling = referenced.getNextSibling();
            if (nextSibling != null && !(nextSibling instanceof Menuseparator)) {
                Menuseparator separator = new Menuseparator();
                inContextMenu.insertBefore(separator, nextSibling);
            }
        }
    }

    /**
     * Removes the clone and formReadOnly attributes from the command before calling makeReusable.
     * Callers use the returned command in place of the argument.
     */
    public static VariformUiCommand makeCommandReusable(VariformUiCommand inCommand) {
        inCommand.removeAttribute("clone");
        inCommand.removeAttribute("formReadOnly");
        return (inCommand.makeReusable());
    }

    public void setBeanName(String inName)
    {
        _beanId = inName;
    }

    public String getBeanId()
    {
        return _beanId;
    }

    /**
     * Order matters here: super.doAfterCompose must run first because it wires self, which
     * getTable and the space owner lookups need. Any exception is wrapped in a ZkWrapperException
     * tied to the owning window rather than propagated as is.
     */
    public void doAfterCompose(Component inComp)
    {
        try {
            super.doAfterCompose(inComp);

            Menupopup contextMenu = getTable().getContextMenuPopup();
            // The space owner is where menu items post onActionClick events (see addMenuItem).
            Component spaceOwner = (Component) inComp.getSpaceOwner();
            // Read from this controller's attribute map; it may be null, which cloneFilterCommands
            // treats as an empty map.
            Map<String, IBaseCommand> contextMenuItems = (Map<String, IBaseCommand>) getAttribute("contextMenu");

            // The configured commands go through the addActionElement hook. Only when nothing
            // survives the filter does the table's own context menu map get used instead.
            Map<String, IBaseCommand> filteredList = cloneFilterCommands("actionsMenu", contextMenuItems);
            if (!filteredList.isEmpty()) {
                addMenuItemsToContextMenu(spaceOwner, contextMenu, filteredList);
            } else if (getTable() != null) {
                Map<String, IBaseCommand> nonVariformTableContextMenuItems = getTable().getContextMenu();
                if (!nonVariformTableContextMenuItems.isEmpty()) {
                    addMenuItemsToContextMenu(spaceOwner, contextMenu, nonVariformTableContextMenuItems);
                }
            }

            // Both commands are built after the table is known, because they read its variform
            // permissions and shared manager.
            setRefreshCommand();
            setDeleteCommand();

            // The context menu is optional; separators and access flags are applied only when it
            // exists.
            if (contextMenu != null) {
                insertDefaultSeparatorInContextMenu(contextMenu);
                postProcessContextMenuItems(getTable(), contextMenu);
            }

            // The table's variform id doubles as the help id passed to HelpManager below.
            _helpId = getTable().getVariformId();

            CarinaButton helpButton = getTable().getHelpButton();
            if (helpButton != null) {
                Window window = (Window) self.getSpaceOwner();
                HelpManager.enableHelpOnButton(helpButton, window, getHelpId());
            }

            ZPopupMenuButton actionMenuButton = getTable().getActionsButton();
            if (actionMenuButton != null) {
                // The mnemonic-underlined label replaces the button label only when the helper
                // returns a non-blank result, so a failed underline leaves the original label.
                String underlinedActionMenu = ZFrameworkUtils.underLineMenuLabel(actionMenuButton.getLabel(), PresentationConstants.ACTION_MENU_BUTTON_MNEMONIC);
                if (StringUtils.isNotBlank(underlinedActionMenu)) {
                    actionMenuButton.setLabel(underlinedActionMenu);
                }
            }

            ZPopupMenuButton displayMenuButton = getTable().getDisplayButton();
            if (displayMenuButton != null) {
                String underlinedDisplayMenu = ZFrameworkUtils.underLineMenuLabel(displayMenuButton.getLabel(), PresentationConstants.DISPLAY_MENU_BUTTON_MNEMONIC);
                if (StringUtils.isNotBlank(underlinedDisplayMenu)) {
                    displayMenuButton.setLabel(underlinedDisplayMenu);
                }
            }

            // Looks up, and creates if missing (third argument true), a queue shared by the whole
            // session, so a publish from any page of the same session reaches this table. The
            // event data is the name of the changed entity.
            EventQueue qe = EventQueues.lookup("refreshParentWindowQueue", "session", true);
            _refreshParentWindowQueue = qe;
            qe.subscribe(_refreshParentWindowListener = new EventListener() {

                @Override
                public void onEvent(Event inEvent) throws Exception {
                    // The table reacts when the published entity is its own entity or one the
                    // shared manager reports as affecting it.
                    String sourceEntityName = (String) inEvent.getData();
                    String tableEntityName = getEntityNameBelongingToTable();
                    boolean isSameEntity = StringUtils.equals(sourceEntityName, tableEntityName);
                    boolean isAffectedBySourceEntity = _sharedUiTableManager.isAffectedByEntity(sourceEntityName);
                    if (isSameEntity || isAffectedBySourceEntity) {
                        // Keys are captured before refresh(), which reloads the model and can drop
                        // the selection. Restoration is posted as an event rather than done
                        // inline, so it runs in a later event step after the refresh, and only
                        // when something was selected.
                        Serializable[] selectedKeys = getSelectedRows();
                        refresh();
                        if (selectedKeys.length > 0) {
                            Events.postEvent("onRestoreSelection", self, selectedKeys);
                        }
                    }
                }
            });

            // listen to entity UI modification events
            _tableEntityUiListener =
                    new ICarinaUIEventListener() {
                        @Override
                        public void onCarinaUIEvent(ICarinaUIEvent inEvent) {
                            if (inEvent instanceof CarinaEntityUIEvent) {
                                UserAction sourceAction = ((CarinaEntityUIEvent) inEvent).getAction();
                                String sourceEntityName = ((CarinaEntityUIEvent) inEvent).getEntityName();
                                String tableEntityName = getEntityNameBelongingToTable();
                                boolean isSameEntity = StringUtils.equals(sourceEntityName, tableEntityName);
                                boolean isAffectedByEntity = _sharedUiTableManager.isAffectedByEntity(sourceEntityName);
                                if (isSameEntity || isAffectedByEntity) {
                                    if (FrameworkUserActions.DELETE.equals(sourceAction) || FrameworkUserActions.UPDATE.equals(sourceAction) || FrameworkUserActions.CREATE.equals(sourceAction)) {
                                        Serializable[] entityPrimaryKeys = ((CarinaEntityUIEvent) inEvent).getPrimaryKeys();
                                        // Events without primary keys are ignored, so a change
                                        // that cannot be tied to rows does not reload the table.
                                        if (entityPrimaryKeys == null || entityPrimaryKeys.length == 0) {
                                            return;
                                        }
                                        Serializable[] selectedKeys = getSelectedRows();
                                        // The selection is cleared before the refresh;
                                        // onRestoreSelection then adds the saved keys back. Unlike
                                        // the queue listener, the restore is posted even when the
                                        // saved array is empty.
                                        getTable().getModel().clearSelection();
                                        getTable().refresh();
                                        Events.postEvent("onRestoreSelection", self, selectedKeys);
                                    }
                                }
                            }
                        }
                    };
            // The listener is registered on the shared event manager, so it outlives this page
            // unless dispose removes it.
            FrameworkPresentationUtils.getCarinaUIEventManager()
                    .addListener(_tableEntityUiListener);
        } catch (Exception e) {
            // The owning window is read again here because the exception may come from before the
            // try block's local variables were set.
            Window window = (Window) self.getSpaceOwner();
            throw ZkWrapperException.create(e, window);
        }
    }

    /**
     * Returns an empty array, never null, when the table reports no selected index (-1); otherwise
     * returns the keys of the selected non-group rows.
     */
    @Override
    public Serializable[] getSelectedRows() {
        if (getTable().getSelectedIndex() != -1) {
            return getSelectedItemsKeysArray();
        } else {
            return new Serializable[0];
        }
    }

    @Override
    public void setSelectedRows(Serializable[] inPreviousPrimaryKeys) {
        ZTableModel model = getTable().getModel();
        for (int i = 0; i < inPreviousPrimaryKeys.length; i++) {
            Serializable primaryKey = inPreviousPrimaryKeys[i];
            int rowIndex = -1;
            // Gkey Index of the model entity
            if (model instanceof IMetafieldTableModel) {
                rowIndex = ((IMetafieldTableModel) model).getRowIndex(primaryKey);
            } else if (model instanceof ZValueHolderTableModel) {
                rowIndex = ((ZValueHolderTableModel) model).getRowProvider().getRowIndex(primaryKey);
            }
            // Adding selected rows to the model
            if (rowIndex >= 0) {
                // The isEmpty check guards model.get on a model that was emptied, for example by a
                // refresh that returned no rows.
                if(!model.isEmpty()) {
                    model.addToSelection(model.get(rowIndex));
                }
            }
        }
    }

    /**
     * Both buttons must exist even though only one is opened; when either is missing the shortcut
     * logs an error and does nothing. The key event itself is handed to the button's onEvent, and
     * failures are reported through MessageUtils instead of propagating.
     */
    public void executeActionOrDisplayMenuShortcut(KeyEvent inKeyEvent) {
        int keyCode = inKeyEvent.getKeyCode();
        // 65 is 'A' (actions menu), 68 is 'D' (display menu)
        if (inKeyEvent.isAltKey() && (keyCode == 65 || keyCode == 68)) {
            if (getTable() == null) {
                return;
            }
            ZPopupMenuButton actionsButton = getTable().getActionsButton();
            ZPopupMenuButton displayButton = getTable().getDisplayButton();
            if (actionsButton == null || displayButton == null) {
                LOGGER.error("Trying to execute shortcut key with no action or display button");
                return;
            }
            if (keyCode == 65) {
                try {
                    actionsButton.onEvent(inKeyEvent);
                } catch (Exception inE) {
                    LOGGER.error("Error opening action context menu using shortcut key (Alt-A)");
                    MessageUtils.handleException(inE);
                }
            } else {
                try {
                    displayButton.onEvent(inKeyEvent);
                } catch (Exception inE) {
                    LOGGER.error("Error opening display context menu using shortcut key (Alt-D)");
                    MessageUtils.handleException(inE);
                }
            }
        }
    }

    /**
     * Handles the onRestoreSelection events posted by the refresh listeners. The event data is the
     * Serializable key array captured before the refresh. After selecting the rows again it
     * refreshes the footer and runs notifyTableRowSelection, so buttons, live updates and the
     * shared manager match the restored selection.
     */
    public void onRestoreSelection(Event inEvent) {
        Serializable[] previousSelection = (Serializable[]) inEvent.getData();
        setSelectedRows(previousSelection);
        getTable().refreshFooterSummary();
        notifyTableRowSelection();
    }

    @NotNull
    public final Map<String, IBaseCommand> cloneFilterCommands(String inMenuLocation, Map<String, IBaseCommand> inContextMenuItems) {
        Map<String, IBaseCommand> filteredList = new LinkedHashMap<String, IBaseCommand>();
        if (inContextMenuItems != null) {
            for (Map.Entry<String, IBaseCommand> entry : inContextMenuItems.entrySet()) {
                boolean add = addActionElement(inMenuLocation, UserAction.valueOf(entry.getValue().getUserAction()), entry.getValue());
                if (add) {
                    filteredList.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return filteredList;
    }

    /**
     * Builds the menu in two passes so that a child command may appear in the map before its
     * parent submenu. Pass one adds top-level items and creates a Menu and Menupopup for each
     * DummyAbstractCommand, keyed by its user action in upper case; pass two attaches every
     * command whose parentMenuUserAction is set to the popup keyed by that action's getName().
     * Example: entries {MORE (dummy, action "more"), X (parent MORE)} create the submenu under key
     * "MORE" in pass one, and X lands in it in pass two.
     */
    protected void addMenuItemsToContextMenu(Component inSpaceOwner, Menupopup inMenuPopup, Map<String, IBaseCommand> inCommands) {
        Map<String, Menupopup> subMenus = new HashMap<>();
        for (Map.Entry<String, IBaseCommand> entry : inCommands.entrySet()) {
            String commandId = entry.getKey();
            final IBaseCommand command = entry.getValue();
            UserAction parentUserAction = (UserAction) command.getAttribute("parentMenuUserAction");
            if (parentUserAction != null) {
                continue;
            }
            if (command instanceof DummyAbstractCommand) {
                Menu submenu = new Menu(command.getLabel());
                final Menupopup menuPopup = new Menupopup();
                menuPopup.setParent(submenu);
                submenu.setParent(inMenuPopup);
                subMenus.put(command.getUserAction().toUpperCase(), menuPopup);
                continue;
            }
            final Menuitem menuItem = new Menuitem(command.getLabel());
            addMenuItem(command, menuItem, inMenuPopup, inSpaceOwner, commandId);
        }

        for (Map.Entry<String, IBaseCommand> entry : inCommands.entrySet()) {
            String commandId = entry.getKey();
            final IBaseCommand command = entry.getValue();
            UserAction parentUserAction = (UserAction) command.getAttribute("parentMenuUserAction");
            if (parentUserAction != null) {
                String name = parentUserAction.getName();
                Menupopup menuPopup = subMenus.get(name);
                final Menuitem menuItem = new Menuitem(command.getLabel());
                addMenuItem(command, menuItem, menuPopup, inSpaceOwner, commandId);
            }
        }
    }

    /**
     * The command id becomes the item id, which postProcessContextMenuItems later turns back into
     * a UserAction. The command is stored as the "command" attribute, which setMenuEnabledState
     * and postProcessContextMenuItems read. A click posts onActionClick with the command to the
     * space owner and stops the click from propagating further.
     */
    private void addMenuItem(IBaseCommand inCommand, Menuitem inMenuItem, Menupopup inMenuPopup, final Component inSpaceOwner, final String inCommandId) {
        Menuitem menuItem = inMenuItem;
        final IBaseCommand command = inCommand;
        final Component spaceOwner = inSpaceOwner;
        Menupopup menuPopup = inMenuPopup;
        String commandId = inCommandId;
        menuItem.setId(commandId);
        if (command.getIconId() != null) {
            menuItem.setImage(command.getIconId());
        }
        if (BooleanUtils.isTrue((Boolean) command.getAttribute("bold"))) {
            menuItem.setSclass("boldMenuItem");
        }
        menuItem.setAttribute("command", command);
        menuItem.addEventListener("onClick", new EventListener() {
                    public void onEvent(Event inEvent) throws Exception {
                        Events.postEvent("onActionClick", spaceOwner, command);
                        inEvent.stopPropagation();
                    }
                }
        );
        menuItem.setParent(menuPopup);
        // The size is checked after the item is added, so the class is set when the 26th item
        // arrives.
        if (menuPopup.getChildren().size() > 25) {
            // Add the scrollbars when there are more than 25 items.
            menuPopup.setClass("popupScrollAuto");
        }
    }

    /**
     * Final entry point for the create event; subclasses add their own startup work by overriding
     * onRealize.
     */
    public final void onCreate() {
        onRealize();
    }

    /**
     * Empty hook called from onCreate.
     */
    protected void onRealize() {
    }

    @Override
    @Nullable
    public String createTableViewTitle() {
        ZTableModel tableModel = getTable().getModel();
        DataQuery query = tableModel instanceof AbstractZQueryTableModel ? ((AbstractZQueryTableModel) tableModel).getBaseQuery() : null;
        return FrameworkPresentationUtils.createTableViewTitle(ZkRequestContextFactory.currentZkRequestContext(), new DefaultTableDefinition(getTable().getTableVariform()),
                query);
    }

    /**
     * Get the command associated with the given user action id.
     *
     * @param inUserActionId action id, matched case-insensitively
     * @return the command, or null if the action id is unknown
     */
    public ECommand getCommand(@NotNull String inUserActionId) {
        ECommand eCommand = null;
        // Upper-casing before the exists check makes "create" and "CREATE" resolve to the same
        // action; unknown ids return null without calling UserAction.valueOf.
        String normalizedUserAction = inUserActionId.toUpperCase();
        if (UserAction.exists(normalizedUserAction)) {
            UserAction action = UserAction.valueOf(normalizedUserAction);
            eCommand = this.getCommand(action);
        }
        return eCommand;
    }

    /**
     * Get the command associated with this user action.
     *
     * @param inAction
     * @return only IEntityCommand is returned
     */
    public IEntityCommand getCommand(UserAction inAction) {

        if (FrameworkUserActions.CREATE == inAction) {
            return getDefaultAddCommand();
        } else if (FrameworkUserActions.UPDATE == inAction) {
            return getDefaultEditCommand();
        } else if (FrameworkUserActions.DELETE == inAction) {
            return getDeleteCommand();
        } else if (FrameworkUserActions.VIEW == inAction) {
            return getDefaultEditCommand();
        } else if (FrameworkUserActions.DUPLICATE == inAction) {
            return getDefaultEditCommand();
        } else if (FrameworkUserActions.REFRESH == inAction) {
            return getRefreshCommand();
        }

        String inUserActionId = inAction.getName();
        Map<String, IBaseCommand> menu;

        // actions menu
        menu = getTable().getActionsMenu();
        if ((menu != null) && menu.containsKey(inUserActionId)) {
            return menu.get(inUserActionId);
        }

        // display menu
        menu = getTable().getDisplayMenu();
        if ((menu != null) && menu.containsKey(inUserActionId)) {
            return menu.get(inUserActionId);
        }

        // context menu
        menu = getTable().getContextMenu();
        if ((menu != null) && menu.containsKey(inUserActionId)) {
            return menu.get(inUserActionId);
        }
        return null;
    }

    /**
     * Delegates to onRefreshClick and reports true whether or not a refresh actually ran.
     */
    public boolean refresh() {
        onRefreshClick();
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public void enableActionElements(UserAction inUserAction, boolean inEnable) {
        List<Component> components = getActionElements(inUserAction);
        for (Component component : components) {
            component.setAttribute("businessAccessAllowed", (Boolean) inEnable);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void clearRowsSelection() {
        if (getTable() == null) {
            return;
        }
        getTable().getModel().clearSelection();
    }

    /**
     * Gathers every UI element bound to the action: the toolbar button, its entries in the actions
     * and display menus, and its children in the context and action menus. Elements that do not
     * exist are left out, so the list holds zero to five components.
     */
    protected List<Component> getActionElements(UserAction inUserAction) {
        List<Component> components = new ArrayList<>();
        Component component;

        Button button = getTable().getButton(inUserAction);
        if (button != null) {
            components.add(button);
        }
        //actions menu
        component = getTable().getMenuItem(FrameworkUserActions.SELECT_ACTION, inUserAction);
        if (component != null) {
            components.add(component);
        }
        //display menu
        component = getTable().getMenuItem(FrameworkUserActions.SELECT_DISPLAY, inUserAction);
        if (component != null) {
            components.add(component);
        }
        //context menu
        Component contextMenuChild = getTable().getContextMenuChild(inUserAction);
        if (contextMenuChild != null) {
            components.add(contextMenuChild);
        }
        Component actionMenuChild = getTable().getActionMenuChild(inUserAction);
        if (actionMenuChild != null) {
            components.add(actionMenuChild);
        }
        return components;
    }

    /**
     * Private no-argument form used during composition; the public setDeleteCommand(IBaseCommand)
     * overload replaces the command afterwards.
     */
    private void setDeleteCommand() {
        ITableDefinition tableDefinition = getTable().getTableVariform();
        boolean isAllowed = tableDefinition.isAllowed(FrameworkUserActions.DELETE);
        if (isAllowed) {
            _deleteCommand = createDeleteCommand();
        }
    }

    /**
     * A delete command is created only when the CRUD command is a VariformUiCommand and the table
     * has a shared manager; otherwise null is returned and delete stays unavailable. The table's
     * initial argument map is copied so the added entries do not change the table's own map.
     */
    protected IBaseCommand createDeleteCommand() {
        IBaseCommand command = getDefaultEditCommand();
        if (command != null && command instanceof VariformUiCommand) {
            ISharedUiTableManager sharedUiManager = getTable().getSharedUiManager();
            if (sharedUiManager != null) {
                Map argMap = new HashMap<>(getTable().getInitialArgumentMap());
                argMap.put("crudCommandVariformId", ((VariformUiCommand) command).getVariformId());
                argMap.put("controller", this);
                enhanceArgMapForDeleteCommandCreation(argMap);
                return sharedUiManager.createDeleteCommand(argMap);
            }
            return null;
        }
        return null;
    }

    /**
     * Hook for subclasses to add entries before the shared manager creates the delete command.
     */
    protected void enhanceArgMapForDeleteCommandCreation(Map inArgMap) {
        // Do nothing
    }

    /**
     * The entity command is wrapped so that it can be stored and run through the IBaseCommand
     * interface like the other commands.
     */
    private void setRefreshCommand() {
        ITableDefinition tableDefinition = getTable().getTableVariform();
        boolean isAllowed = tableDefinition.isAllowed(FrameworkUserActions.REFRESH);
        IEntityCommand command = isAllowed ? createRefreshCommand() : null;
        if (command != null) {
            _refreshCommand = new BaseCommandEntityCommandWrapper(command);
        }
    }

    /**
     * Default refresh command bound to this controller's table; subclasses may return a different
     * command.
     */
    protected IEntityCommand createRefreshCommand() {
        return (new RefreshTableCommand(getTable()));
    }

    /**
     * Resolves the table from self's "zTableToRefresh" attribute once composed, or from this
     * controller's "view" attribute before that. The result is cached only when non-null, so a
     * missing table is looked up again on every call; dispose clears the cache.
     */
    @Nullable
    public ZTable getTable() {
        if (_zTable == null) {
            if (self != null) {
                _zTable = (ZTable) self.getAttribute("zTableToRefresh");
            } else {
                _zTable = (ZTable) getAttribute("view");
            }
        }

        return _zTable;
    }

    /**
     * Marks each item with accessAllowed, true only when the table definition allows its action
     * and security grants it. Every item id must be a UserAction name for the valueOf call to
     * succeed. Submenus are handled recursively. Each item also gets a listener that posts
     * onMenuItemClick with its stored command to self.
     */
    private void postProcessContextMenuItems(@NotNull final ZTable inZTable, @NotNull Menupopup inContextMenu) {
        List<Component> children = inContextMenu.getChildren();
        ITableDefinition itable = new DefaultTableDefinition(inZTable.getTableVariform());
        for (Component item : children) {
            if (item instanceof Menuitem) {
                String id = item.getId();
                UserAction userAction = UserAction.valueOf(id);

                // Both checks must pass; for example an action allowed by the variform but not
                // granted to the user ends up with accessAllowed false.
                boolean isAllowed = itable.isAllowed(userAction) && inZTable.isGrantedBySecurity(userAction);
                if (isAllowed) {
                    item.setAttribute("accessAllowed", true);
                } else {
                    item.setAttribute("accessAllowed", false);
                }
                if (isAllowed && FrameworkUserActions.DUPLICATE.equals(userAction)) {
                    // DUPLICATE also requires the CREATE permission.
                    boolean isCreateAllowed = itable.isAllowed(FrameworkUserActions.CREATE) && inZTable.isGrantedBySecurity(FrameworkUserActions.CREATE);
                    if (!isCreateAllowed) {
                        item.setAttribute("accessAllowed", false);
                    }
                }

                // The command is read once here and captured by the listener, so replacing the
                // item's attribute later does not change what this listener posts.
                final Object command = item.getAttribute("command");
                item.addEventListener("onClick", new EventListener() {
                    @Override
                    public void onEvent(Event inEvent) throws Exception {
                        Events.postEvent("onMenuItemClick", self, command);
                    }
                });
            } else if (item instanceof Menu) {
                postProcessContextMenuItems(inZTable, ((Menu) item).getMenupopup());
            }

        }

    }

    /**
     * Command sources are set before the enabled state is computed, because a command's isEnabled
     * may depend on the current selection. An absent or empty context menu is simply not opened.
     */
    public void onRightClick(MouseEvent inEvent) {
        setSourceOnMenuItems(getTable());
        Menupopup contextMenu = getTable().getContextMenuPopup();
        if (contextMenu == null || contextMenu.getChildren() == null || contextMenu.getChildren().isEmpty()) {
            // don't open any menu.
            return;
        }
        setMenuEnabledState(contextMenu);
        contextMenu.open(inEvent.getPageX(), inEvent.getPageY());
    }

    /**
     * Passing FormAction.CREATE makes processEntities leave the command's sources null instead of
     * using the selected rows.
     */
    public void onAddClick() {
        try {
            clearMessages();
            IBaseCommand command = getDefaultAddCommand();
            Map<String, Object> args = new HashMap();
            args.put("formAction", FormAction.CREATE);
            processEntities(command, args);
        } catch (Exception e) {
            MessageUtils.handleException(e);
        }
    }

    /**
     * Reopens the input-parameter window for the table's filter; does nothing without a table.
     */
    public void onRerunClick() {
        ZTable table = getTable();
        if (table != null) {
            table.openInputFilterParamWindow();
        }
    }

    /**
     * beforeTableRefresh is called even when the refresh is later skipped. The walk goes from the
     * space owner up through every ancestor; if any Tabpanel on the way is hidden, the refresh and
     * its timestamp update are skipped, so tables on hidden tabs are not reloaded. Every ancestor
     * is cast to HtmlBasedComponent.
     */
    public void onRefreshClick() {
        try {
            clearMessages();

            if (_sharedUiTableManager != null) {
                _sharedUiTableManager.beforeTableRefresh();
            }

            IBaseCommand refreshCommand = getRefreshCommand();
            if (refreshCommand != null) {
                boolean refresh = true;
                HtmlBasedComponent component = (HtmlBasedComponent) self.getSpaceOwner();
                while (component != null) {
                    if (component instanceof Tabpanel) {
                        if (!component.isVisible()) {
                            refresh = false;
                            break;
                        }
                    }
                    component = (HtmlBasedComponent) component.getParent();
                }
                if (refresh) {
                    refreshCommand.execute(getEntityNameBelongingToTable(), getSelectedItemsKeysArray());
                    setLastRefreshTimestamp(new Date());
                }
            }
        } catch (Exception e) {
            MessageUtils.handleException(e);
        }
    }

    /**
     * Opens the CRUD form in update mode; the selected keys become the command's sources in
     * processEntities.
     */
    public void onEditClick() {
        try {
            clearMessages();
            IBaseCommand command = getDefaultEditCommand();
            Map<String, Object> args = new HashMap();
            args.put("formAction", FormAction.UPDATE);
            processEntities(command, args);
        } catch (Exception e) {
            MessageUtils.handleException(e);
        }
    }

    /**
     * Runs only when a row is selected. With no formAction set, the selected keys become the
     * sources and the clone flag goes in the arguments.
     */
    public void onCloneClick() {
        try {
            clearMessages();
            Listitem listitem = getTable().getSelectedItem();
            if (listitem != null) {
                IBaseCommand command = getDefaultEditCommand();
                Map<String, Object> args = new HashMap();
                args.put("clone", Boolean.TRUE);
                processEntities(command, args);
            }
        } catch (Exception e) {
            MessageUtils.handleException(e);
        }
    }

    /**
     * Same CRUD command as edit, with the form opened read-only.
     */
    public void onViewClick() {
        try {
            clearMessages();
            IBaseCommand command = getDefaultEditCommand();
            Map<String, Object> args = new HashMap();
            args.put("formReadOnly", Boolean.TRUE);
            processEntities(command, args);
        } catch (Exception e) {
            MessageUtils.handleException(e);
        }
    }

    /**
     * Only clears messages; the help window itself is attached to the help button in
     * doAfterCompose.
     */
    public void onHelpClick() {
        try {
            clearMessages();
        } catch (Exception e) {
            MessageUtils.handleException(e);
        }
    }

    /**
     * Delegates selection handling to the table when one is resolved.
     */
    public void onSelect() {
        ZTable table = getTable();
        if (table != null) {
            table.onSelectHandler();
        }
    }

    /**
     * Intentionally empty handler for drag selection.
     */
    public void onDragSelect() {

    }

    /**
     * Order: close any open context menu, handle Ctrl-click focus, push the new selection to
     * listeners and buttons, then fill the clipboard field from the now current selection.
     */
    public void onTableRowSingleClick(ForwardEvent inEvent) {
        try {
            clearMessages();
            Menupopup contextMenu = getTable().getContextMenuPopup();
            if (contextMenu != null) {
                contextMenu.close();
            }
            handleCtrlClickSelection(inEvent);
            notifyTableRowSelection();
            populateClipboard();
        } catch (Exception e) {
            MessageUtils.handleException(e);
        }
    }

    /**
     * Acts only when the original event is a mouse event on a Listitem and at least one non-group
     * row is selected; it asks the client to focus the listbox's selected item by its uuid.
     */
    private void handleCtrlClickSelection(@NotNull ForwardEvent inEvent) {
        if (inEvent.getOrigin() instanceof MouseEvent && ((MouseEvent) inEvent.getOrigin()).getTarget() instanceof Listitem) {
            MouseEvent me = (MouseEvent) inEvent.getOrigin();
            final Listitem view = (Listitem) me.getTarget();
            // 258: left click with the Ctrl key held
            if (me.getKeys() == 258 && !getSelectedItems().isEmpty()) {
                Clients.evalJavaScript("focusSelectedElement(" + view.getListbox().getSelectedItem().getUuid() + ");");
            }
        }
    }

    //Ability to Copy to Clipboard  - populating hidden component with the field value of interest, the front-end copies the value to the clipboard
    public void populateClipboard() {
        // With no visible columns there is no field to copy, so the clipboard data is left
        // unchanged.
        if (getTable().getModel().getVisibleMetafieldIds().getSize() == 0) {
            return;
        }
        // The first visible column is copied unless the shared manager names a specific field.
        MetafieldId copyMetafieldId = getTable().getModel().getVisibleMetafieldIds().get(0);
        if (getSharedUiTableManager() != null && getSharedUiTableManager().getClipboardCopyMetafieldId() != null) {
            copyMetafieldId = getSharedUiTableManager().getClipboardCopyMetafieldId();
        }
        final MetafieldId fieldToCopy = copyMetafieldId;

        // Null entries and rows without a primary key are dropped, because the ordering step below
        // looks rows up by primary key.
        List<ValueHolder> selectedItems = getSelectedItems().stream().filter(Objects::nonNull).filter(vh -> vh.getEntityPrimaryKey() != null).collect(Collectors.toList());

        if(getTable().getModel() instanceof IMetafieldTableModel) {
            final IMetafieldTableModel model = (IMetafieldTableModel) getTable().getModel();
            // Sort selectedItems to preserve order
            selectedItems = selectedItems.stream()
                    .sorted(Comparator.comparingInt(inVh -> model.getRowIndex(inVh.getEntityPrimaryKey())))
                    .collect(Collectors.toList());
        }
        // Rows lacking the field or holding null are skipped, and the rest are joined with the
        // platform line separator. Example: selected values "A", null, "C" produce "A" and "C" on
        // two lines.
        final String rows = selectedItems.stream()
                .filter(vh -> vh.isFieldPresent(fieldToCopy))
                .map(vh -> (vh.getFieldValue(fieldToCopy)))
                .filter(Objects::nonNull)
                .map(Object::toString)
                .collect(Collectors.joining(System.lineSeparator()));
        getTable().setCopyPasteData(rows);
    }

    /**
     * Skipped entirely when the table sits in a disabled ZChildComponent. Edit and view buttons
     * are enabled only when exactly one row is selected; delete needs one or more selected rows
     * plus an enabled delete command; add ignores the selection. Example: two rows selected
     * disables edit and view, while delete may stay enabled.
     */
    public final void notifyTableRowSelection() {
        if (isParentDisabled()) {
            return;
        }
        // Keys are computed once and reused for the shared manager, live updates and button logic,
        // so all of them see the same selection.
        List<Serializable> selectionList = getSelectedKeysList();
        if (_sharedUiTableManager != null) {
            _sharedUiTableManager.setCurrentSelection(getSelectedItems());
            _sharedUiTableManager.onSelectionChanged(selectionList);
        }
        // make live updates for each selection
        getTable().broadcastSelectionLiveUpdate(selectionList);

        // Command sources must be updated before the buttons are evaluated, since command
        // enablement may depend on the selected rows.
        setSourceOnMenuItems(getTable());
        getTable().refreshFooterSummary();

        IBaseCommand crudCommand = getDefaultEditCommand();
        Button editButton = getTable().getEditButton();
        Button viewButton = getTable().getViewButton();
        Button deleteButton = getTable().getDeleteButton();
        Button addButton = getTable().getAddButton();

        TableVariform tableVariform = getTable().getTableVariform();
        if (selectionList.size() == 1) {
            setButtonAccess(editButton);
            // The view button is left untouched when the table has no CRUD command or the variform
            // does not allow VIEW.
            if ((viewButton != null) && (crudCommand != null)) {
                // Enable the view button only if view is allowed by the table variform and granted to the user.
                if (tableVariform.isAllowed(FrameworkUserActions.VIEW) && getTable().isGrantedBySecurity(FrameworkUserActions.VIEW)) {
                    // An unset accessAllowed counts as false, while an unset businessAccessAllowed
                    // counts as true, so a button is enabled only after access was granted
                    // explicitly and business access was not withdrawn.
                    Boolean accessEnabled = AttributeUtils.getAttributeAsBooleanOrDefault(viewButton.getAttribute("accessAllowed"), false);
                    Boolean businessAccessEnabled = AttributeUtils.getAttributeAsBooleanOrDefault(viewButton.getAttribute("businessAccessAllowed"), true);
                    if (accessEnabled && businessAccessEnabled) {
                        viewButton.setDisabled(false);
                    } else {
                        viewButton.setDisabled(true);
                    }
                }
            }
        } else {    // no row or several rows selected
            if (editButton != null) {
                editButton.setDisabled(true);
            }
            if (viewButton != null) {
                viewButton.setDisabled(true);
            }
        }

        if (deleteButton != null) {
            Boolean accessEnabled = AttributeUtils.getAttributeAsBooleanOrDefault(deleteButton.getAttribute("accessAllowed"), false);
            Boolean businessAccessEnabled = AttributeUtils.getAttributeAsBooleanOrDefault(deleteButton.getAttribute("businessAccessAllowed"), true);
            if ((getDeleteCommand() != null) && (!selectionList.isEmpty()) && getDeleteCommand().isEnabled() && accessEnabled && businessAccessEnabled) {
                deleteButton.setDisabled(false);
            } else {
                deleteButton.setDisabled(true);
            }
        }
        setButtonAccess(addButton);
    }

    /**
     * Shared enable rule for the edit and add buttons: both access flags must allow it, using the
     * same defaults as above. A null button is ignored.
     */
    public void setButtonAccess(Button inEditButton) {
        if (inEditButton != null) {
            Boolean accessEnabled = AttributeUtils.getAttributeAsBooleanOrDefault(inEditButton.getAttribute("accessAllowed"), false);
            Boolean businessAccessEnabled = AttributeUtils.getAttributeAsBooleanOrDefault(inEditButton.getAttribute("businessAccessAllowed"), true);
            if (accessEnabled && businessAccessEnabled) {
                inEditButton.setDisabled(false);
            } else {
                inEditButton.setDisabled(true);
            }
        }
    }

    /**
     * A configured doubleClickCommand takes precedence; otherwise the CRUD command opens in update
     * mode when editing is allowed and granted, or read-only when only viewing is granted. In the
     * read-only case the argument map is replaced, dropping tableClickedValue and formAction.
     * Example: the variform allows UPDATE, the user has VIEW but not UPDATE, so the CRUD command
     * runs with {formReadOnly: true}. When nothing applies, no form opens, but the clipboard is
     * still filled.
     */
    public void onTableRowDoubleClick(ForwardEvent inEvent) {
        if (isParentDisabled()) {
            return;
        }
        try {
            clearMessages();
            Map<String, Object> args = new HashMap();
            // The clicked row's value is passed on so processEntities can add it as a source when
            // the selection has already been lost.
            args.put("tableClickedValue", ((Listitem) inEvent.getOrigin().getTarget()).getValue());
            IBaseCommand command = getDoubleClickCommand(getTable().getAttributes());
            if (command == null) {
                TableVariform tableVariform = getTable().getTableVariform();
                boolean isUpdateableByDefinition = tableVariform.isAllowed(FrameworkUserActions.UPDATE);
                boolean isViewAllowed = tableVariform.isAllowed(FrameworkUserActions.VIEW);
                if (!(isUpdateableByDefinition || isViewAllowed)) {
                    return;
                }
                boolean isEditGranted = getTable().isGrantedBySecurity(FrameworkUserActions.UPDATE);
                boolean isViewGranted = getTable().isGrantedBySecurity(FrameworkUserActions.VIEW);
                if ((isEditGranted && isUpdateableByDefinition) || isViewGranted) {
                    command = getCrudCommand(getTable().getAttributes());
                    args.put("formAction", FormAction.UPDATE);
                }
                if (isViewGranted && (!isEditGranted || !isUpdateableByDefinition)) {
                    args = new HashMap();
                    args.put("formReadOnly", Boolean.TRUE);
                }
            }
            if (command != null) {
                processEntities(command, args);
            }
            populateClipboard();
        } catch (Exception e) {
            MessageUtils.handleException(e);
        }
    }

    /**
     * True only when the table's grandparent is a ZChildComponent that reports itself disabled;
     * any other layout counts as enabled.
     */
    private boolean isParentDisabled() {
        if (getTable().getParent() != null && getTable().getParent().getParent() instanceof ZChildComponent) {
            ZChildComponent parentWidget = (ZChildComponent) getTable().getParent().getParent();
            if (!parentWidget.isEnabled()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Right-clicking a row outside the current selection replaces the selection with that row;
     * right-clicking inside it keeps a multi-row selection, so a context action can apply to
     * several rows. Rows are compared by key through isInSelection, not by object identity.
     */
    public void onTableRowRightClick(ForwardEvent inEvent) {
        try {
            clearMessages();
            ZTableModel model = getTable().getModel();
            Set<ValueHolder> currentSelection = model.getSelection();
            Listitem rightClickedItem = (Listitem) inEvent.getOrigin().getTarget();
            ValueHolder rightClickedVh = (ValueHolder) model.get(rightClickedItem.getIndex());
            if (!isInSelection(currentSelection, rightClickedVh)) {
                // the right clicked vh is not in the current selection
                // so unselect all and make it a single selection.
                // Otherwise the selection is left unchanged.
                model.clearSelection();
                model.addToSelection(rightClickedVh);
                // need to notify any live update and set actions enabled/disabled etc.
                notifyTableRowSelection();
            } else {
                // we still need to set the source for the menu items.
                setSourceOnMenuItems(getTable());
            }
            Menupopup contextMenu = getTable().getContextMenuPopup();
            setMenuEnabledState(contextMenu);
            if (contextMenu != null && contextMenu.getChildren() != null && !contextMenu.getChildren().isEmpty()) {
                setMenuEnabledState(contextMenu);
                Event originEvent = inEvent.getOrigin();
                if (originEvent instanceof MouseEvent) {
                    contextMenu.open(((MouseEvent) originEvent).getPageX(), ((MouseEvent) originEvent).getPageY());
                } else {
                    contextMenu.open(originEvent.getTarget());
                }
            }
            populateClipboard();
        } catch (Exception e) {
            MessageUtils.handleException(e);
        }
    }

    /**
     * Enter on a row behaves exactly like a double-click.
     */
    public void onTableRowEnterKeyPress(ForwardEvent inEvent) {
        onTableRowDoubleClick(inEvent);
    }

    /**
     * Matches by key from getKey; a null key on either side never matches, so rows without keys
     * are never treated as already selected.
     */
    private boolean isInSelection(Set<ValueHolder> inSet, ValueHolder inVh) {
        for (ValueHolder vh : inSet) {
            Serializable key = getKey(vh);
            Serializable inKey = getKey(inVh);
            if (key != null && inKey != null && key.equals(inKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each item first takes its enabled state from its command's isEnabled. A value that is not an
     * AbstractBaseCommand is only logged and keeps its current state. Then either access flag can
     * disable it, with the same defaults as for buttons. Submenus are handled recursively, and a
     * null menu is ignored.
     */
    protected void setMenuEnabledState(Menupopup inContextMenu) {
        if (inContextMenu == null) {
            return;
        }
        int totalEnabled = 0;
        for (Object child : inContextMenu.getChildren()) {
            if (child instanceof Menuitem) {
                Menuitem menuitem = (Menuitem) child;
                Object value = menuitem.getAttribute("command");
                if (value instanceof AbstractBaseCommand) {
                    menuitem.setDisabled(!((AbstractBaseCommand) value).isEnabled());
                } else {
                    LOGGER.error("Unknown menu value type: " + value);
                }

                Boolean accessAllowed = AttributeUtils.getAttributeAsBooleanOrDefault(menuitem.getAttribute("accessAllowed"), false);
                Boolean businessAccessAllowed = AttributeUtils.getAttributeAsBooleanOrDefault(menuitem.getAttribute("businessAccessAllowed"), true);

                if ((!menuitem.isDisabled()) && (!accessAllowed || !businessAccessAllowed)) {
                    menuitem.setDisabled(true);
                }

                if (!menuitem.isDisabled()) {
                    totalEnabled++;
                }
            } else if (child instanceof Menu) {
                setMenuEnabledState(((Menu) child).getMenupopup());
            }
        }

    }

    /**
     * The event data is the command captured by postProcessContextMenuItems; failures are reported
     * to the user instead of propagating.
     */
    public void onMenuItemClick(Event inEvent) {
        try {
            clearMessages();
            Object object = inEvent.getData();
            handleMenuItemAction(object);
        } catch (Exception e) {
            MessageUtils.handleException(e);
        }
    }

    /**
     * Data that is not an IBaseCommand is ignored. The empty argument map carries no formAction,
     * so processEntities uses the selected keys as sources.
     */
    protected void handleMenuItemAction(Object inObject) {
        if (inObject instanceof IBaseCommand) {
            processEntities((IBaseCommand) inObject, new HashMap());
        }
    }

    /**
     * Inserts the group's rows directly after its group row, then selects again those rows whose
     * keys were stored when the group was closed and drops that stored set. Example: rows [G1, G2]
     * with G1 at index 0 holding a and b become [G1, a, b, G2], and a is selected again if its key
     * was saved. The shared manager is told the group is open when it is an
     * AbstractSharedUiTableManager.
     */
    public void onOpenGroupRows(GroupValueObject inGroupVO, int inIndex) {
        ZTableModel model = getTable().getModel();
        int insertIndex = model.indexOf(inGroupVO);
        List<ValueHolder> rows = (List<ValueHolder>) getSharedUiTableManager().getItemsInGroup(inGroupVO);
        model.addAll(insertIndex + 1, rows);

        // set banner selection based on latest visible selected rows
        Set<Serializable> previousSelectedGkeys = model.removeSelectedGkeysForClosedGroup(inGroupVO.getGroupLabel());
        if (previousSelectedGkeys != null && !previousSelectedGkeys.isEmpty()) {
            for (ValueHolder vh : rows) {
                if (previousSelectedGkeys.contains(getKey(vh))) {
                    model.addToSelection(vh);
                }
            }
        }

        if (getSharedUiTableManager() instanceof AbstractSharedUiTableManager) {
            ((AbstractSharedUiTableManager) getSharedUiTableManager()).onGroupRowClick(inGroupVO, true);
        }
    }

    /**
     * Stores the keys of the whole visible selection under the group label, then removes the rows
     * that follow the group row up to the next group row or the end of the model, clearing their
     * selection first. Example: rows [G1, a, b, G2, c] with G1 closed at index 0 remove a and b.
     */
    public void onCloseGroupRows(GroupValueObject inGroupVO, int inIndex) {
        ZTableModel model = getTable().getModel();

        // find in visible selection the ones that belong to the group we are closing
        Set<ValueHolder> selectedItems = model.getSelection();
        Set<Serializable> selectedGkeys = new HashSet<>();
        for (ValueHolder vo : selectedItems) {
            selectedGkeys.add(getKey(vo));
        }
        // store the selected gkeys that belong to collapsing group
        model.setSelectedGkeysForClosedGroup(inGroupVO.getGroupLabel(), selectedGkeys);

        //remove rows
        Collection itemsInGroup = new ArrayList();
        // The bound uses model.size() each iteration; rows are only collected here and removed
        // after the loop, so the indexes stay valid.
        for (int i = inIndex + 1; i < model.size(); i++) {
            ValueHolder vh = (ValueHolder) model.get(i);
            if (vh instanceof GroupValueObject) {
                break;
            }
            itemsInGroup.add(vh);
        }
        model.removeAllSelection(itemsInGroup);
        model.removeAll(itemsInGroup);

        if (getSharedUiTableManager() instanceof AbstractSharedUiTableManager) {
            ((AbstractSharedUiTableManager) getSharedUiTableManager()).onGroupRowClick(inGroupVO, false);
        }
    }

    /**
     * Any exception while resolving the CRUD command is swallowed and yields null. The add and
     * edit commands are the same CRUD command; the mode comes from the formAction argument
     * supplied by the caller.
     */
    @Nullable
    private IBaseCommand getDefaultAddCommand() {
        IBaseCommand command = null;
        try {
            command = getCrudCommand(getTable().getAttributes());
        } catch (Exception e) {
        }
        return command;
    }

    /**
     * Same lookup as getDefaultAddCommand but overridable, and also used for view, clone, delete
     * creation and button enablement.
     */
    @Nullable
    protected IBaseCommand getDefaultEditCommand() {
        IBaseCommand command = null;
        try {
            command = getCrudCommand(getTable().getAttributes());
        } catch (Exception e) {
        }
        return command;
    }

    /**
     * Returns "" when the variform has no entity id. An exception while reading it shows an error
     * dialog and also returns "", while an exception from findTable itself propagates to the
     * caller.
     */
    @NotNull
    protected String getEntityNameBelongingToTable() {
        TableVariform table = FrameworkPresentationUtils.findTable(getTable().getVariformId());
        try {
            EntityId entityId = table.getEntityId();
            return entityId == null ? "" : entityId.getEntityName();
        } catch (Exception e) {
            BizViolation bv = BizViolation.create(FrameworkUiPropertyKeys.FAILURE__REQUEST_WITH_CAUSE, null, "Invalid entity name in variform definition");
            MessageDialog.showMessageDialog(self, bv, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
            return "";
        }
    }

    /**
     * A null command falls back to the table's CRUD command. Sources stay null for CREATE; in
     * every other mode they are the selected keys, plus the clicked row value from a double-click
     * when it is Serializable and not already present. Exceptions from the command are reported
     * rather than thrown.
     */
    public void processEntities(IBaseCommand inZkCommand, Map inArgs) {
        clearMessages();
        Map argMap = enhanceArgMap(inArgs);
        try {
            IBaseCommand command = inZkCommand;
            if (command == null) {
                command = getCrudCommand(getTable().getAttributes());
            }
            if (command != null) {
                if (command instanceof VariformUiCommand) {
                    command = makeCommandReusable((VariformUiCommand) command);
                }
                List<Serializable> sources = null;

                FormAction formAction = null;
                if (argMap.get("formAction") instanceof FormAction) {
                    formAction = (FormAction) argMap.get("formAction");
                }
                // a form opened in create mode gets no sources, so rows may stay selected when adding
                if (!FormAction.CREATE.equals(formAction)) {
                    sources = getSelectedKeysList();
                    // the selection may have been lost by now, so the clicked row is passed as well
                    Object clickedValue = inArgs.get("tableClickedValue");
                    // getSelectedKeysList returns a fresh ArrayList, so adding the clicked value
                    // here does not change the selection.
                    if (clickedValue instanceof Serializable && !sources.contains(clickedValue)) {
                        sources.add((Serializable) clickedValue);
                    }
                }
                // Set the selected row info on the command before executing the command
                setSourceKeysOnCommands(sources, Collections.singletonList(command));

                command.execute(argMap);
            }
        } catch (Exception e) {
            MessageUtils.handleException(e);
        }
    }

    /**
     * Runs a domain query by primary key against the table's entity through the "crudBizDelegate"
     * bean, and reports whether a value holder came back.
     */
    protected boolean isEntityPresent(Serializable inGkey) {
        String entityName = getEntityNameBelongingToTable();
        ZkRequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
        DomainQuery dq = QueryUtils.createDomainQuery(entityName).addDqPredicate(PredicateFactory.pkEq(inGkey));
        CrudBizDelegate crudDelegate = (CrudBizDelegate) rc.getBean("crudBizDelegate");
        BizResponse bizResponse = crudDelegate.processQuery(rc, dq);
        ValueHolder vh = bizResponse.getValueObject(entityName);
        return vh != null;
    }

    /**
     * Passes the table's entity name and the selected non-group keys to the delete command; with
     * no delete command nothing happens.
     */
    public void onDeleteClick() {
        try {
            IBaseCommand deleteCommand = this.getDeleteCommand();
            if (deleteCommand != null) {
                deleteCommand.execute(getEntityNameBelongingToTable(), getSelectedItemsKeysArray());
            }
        } catch (Exception e) {
            MessageUtils.handleException(e);
        }
    }

    /**
     * If the filter component exists, it is toggled. Otherwise the filter box is filled with the
     * table's fields, labels, saved filter list and this controller as apply callback, and
     * enabled. When a saved filter is selected, its value is parsed as a Long and the filter tree
     * is notified; only a NumberFormatException from that parse is caught and reported.
     */
    public void onFilterClick() {
        try {
            ZTable ztable = getTable();
            Component filterTreeWindow = self.getFellowIfAny("filterComponent");
            if (filterTreeWindow != null) {
                // retrieve and show/hide the filter
                filterTreeWindow.setVisible(!filterTreeWindow.isVisible());
            } else {
                Map<String, Object> args = new HashMap();
                RequestContext rc = PresentationContextUtils.getRequestContext();
                MetafieldIdList initialIncludedFields = ztable.getModel().getVisibleMetafieldIds();
                MetafieldIdList visibleFields = ztable.getTableVariform().getVisibleFields(rc);
                MetafieldIdList queryFields = FrameworkPresentationUtils.getComplexQueryFields(ztable.getTableVariform());
                args.put("filterTargetTableId", ztable.getId());
                args.put("entityQueryFields", queryFields);
                args.put("filterDisplayFields", initialIncludedFields);
                args.put("filterVisibleFields", visibleFields);
                args.put("filterViewableFields", FrameworkPresentationUtils.getViewableFields(ztable.getTableVariform()));
                args.put("alternateColumnLabels", ztable.getTableVariform().getAlternateColumnLabels(rc));
                args.put("showDisplayFields", Boolean.TRUE);
                args.put("filterApplyFilterButtonCallback", this);
                args.put("savedFilterLov", ztable.getSavedFilterLov());
                ZPredicateFormWidget filterBox = (ZPredicateFormWidget) self.getFellow("filterBox");
                filterBox.setValue(args);
                filterBox.setEnableable(true);
            }

            self.invalidate();
            // Pass the filterTreeWindow for Modify Filter to allow saved filter to be rendered in the Tree View
            ZSavedFilterLov savedFilterLov = ztable.getSavedFilterLov();
            if (savedFilterLov != null) {
                Comboitem selectedEntry = savedFilterLov.getSelectedItem();
                if (selectedEntry != null) {
                    String gkey = (String) selectedEntry.getValue();
                    if ((gkey != null) && (!gkey.isEmpty())) {
                        // Looked up again because on the first open the component may not have
                        // existed before the filter box was filled.
                        filterTreeWindow = self.getFellowIfAny("filterComponent");
                        savedFilterLov.notifyFilterTree(filterTreeWindow, new Long(gkey), ztable.getModel().getVisibleMetafieldIds());
                    }
                }
            }
        } catch (NumberFormatException e) {

            MessageUtils.handleException(e);
        }
    }

    /**
     * Reached from the onActionClick events posted by addMenuItem. The selected keys become the
     * command's sources before the instance security check, which uses the command's "userAction"
     * attribute, the table's entity name and those keys; a denial shows a security dialog and
     * stops. Commands without a userAction attribute skip the check.
     */
    public void onActionClick(Event inEvent) {
        try {
            IBaseCommand command = (IBaseCommand) inEvent.getData();
            if (command == null) {
                LOGGER.error("onActionClick: No command found from Event[" + inEvent + "]");
                return;
            }
            if (command instanceof VariformUiCommand) {
                command = makeCommandReusable((VariformUiCommand) command);
            }
            Map contextAttrs = enhanceArgMap(null);
            List<Serializable> sources = getSelectedKeysList();
            setSourceKeysOnCommands(sources, Collections.singletonList(command));
            UserAction action = (UserAction) command.getAttribute("userAction");
            String entityName = (String) contextAttrs.get("entityname");
            Serializable[] primaryKeys = command.getSourceAsArray();
            if (action != null && !FrameworkPresentationUtils.isAllowedAccess(entityName, primaryKeys, action)) {
                BizViolation bv = BizViolation.create(FrameworkUiPropertyKeys.ERROR_INSUFFICIENT_INSTANCE_SECURITY_PRIVILEGE, null);
                MessageDialog.showMessageDialog(bv, null, FrameworkUiPropertyKeys.ERROR__SECURITY_VIOLATION);
                return;
            }
            command.execute(contextAttrs);
        } catch (Exception e) {
            MessageUtils.handleException(e);
        }
    }

    @NotNull
    protected Map enhanceArgMap(Map inOutArgs) {
        if (inOutArgs == null) {
            inOutArgs = new LinkedHashMap();
        }
        inOutArgs.put("uiParent", self);
        inOutArgs.put("zTableToRefresh", getTable());
        inOutArgs.put("Table Controller Class", getClass().getCanonicalName());
        inOutArgs.put("sourceTableController", this);
        inOutArgs.put("sourceTableSharedUiManager", getSharedUiTableManager());
        if (getSharedUiTableManager() != null) {
            inOutArgs.put("sourceFormController", getSharedUiTableManager().getAttribute("sourceFormController"));
        }
        inOutArgs.put("Table Id", getTable().getVariformId());
        inOutArgs.put("Table Source", getTable().getTableVariform().getDefinitionSource());
        // "entityname" is added only when the variform defines an entity; onActionClick reads it
        // for the security check.
        if ((getTable().getTableVariform() != null) && (getTable().getTableVariform().getEntityId() != null)) {
            inOutArgs.put("entityname", getTable().getTableVariform().getEntityId().getEntityName());
        }
        IBaseCommand command = (IBaseCommand) getTable().getAttribute("crudCommand");
        if (command instanceof VariformUiCommand) {
            String variformId = ((VariformUiCommand) command).getVariformId();
            inOutArgs.put("Form Id", variformId);
        }
        if (getSharedUiTableManager() != null) {
            inOutArgs.putAll(getSharedUiTableManager().addAdditionalAttributesToCommands());
        }
        return inOutArgs;
    }

    @Override
    public void applyFilterCallback(Map<String, Object> inData) {
        ZTable table = getTable();
        if (Objects.nonNull(table)) {
            ZTableModel<ValueHolder> model = table.getModel();
            MetafieldIdList displayList = (MetafieldIdList) inData.get("filterDisplayFields");
            if ((displayList != null) && (displayList.getSize() > 0)) {
                table.updateVisibleFieldsAndOrdering(displayList, model, inData);
            }
            if (model instanceof ZInMemorySortQueryTableModel || model instanceof ZValueHolderTableModel) {
                PredicateIntf predicate = InMemoryQueryTableModelUtil.getMergedPredicateForInMemoryTableModel(table, (Map<String, Object>) inData.get("filterParmValues"));
                inData.put("filterPredicateForInMemoryTableModel", predicate);
            }
            model.applyFilterQuery(inData);
            table.applyQuickFilter();
            table.resetTotalCount();
            // unselect any previously selected rows and make live-updates with empty selection to clear remote viewers.
            table.notifyTableRowUnSelect();
            table.invalidate();
            Map<String, Object> filterParamValueLabels = (Map<String, Object>) inData.get("filterParmValueLabels");
            if (filterParamValueLabels != null && !filterParamValueLabels.isEmpty()) {
                table.updateRerunFilterPopover(inData);
            }
        }
    }

    @Nullable
    protected Serializable getSingleSelectedItemKey(Event inEvent) {
        Serializable entityGkey = null;
        Set selectedItems = getTable().getSelectedItems();
        if (selectedItems != null) {
            if (selectedItems.isEmpty() || selectedItems.size() > 1) {
                Messagebox.show("This action is only allowed when single row is selected ", "Error", Messagebox.OK, "z-messagebox-icon z-messagebox-error");
            } else {
                entityGkey = (Serializable) ((Listitem) selectedItems.iterator().next()).getValue();
            }
        }
        return entityGkey;
    }

    @NotNull
    protected Serializable[] getSelectedItemsKeysArray() {
        //only currently viewable selected rows
        Set<ValueHolder> selectedItems = (LinkedHashSet<ValueHolder>) getSelectedNonGroupItems();
        Set<Serializable> filteredItemKeys = new LinkedHashSet<>();
        for (ValueHolder o : selectedItems) {
            filteredItemKeys.add(getKey(o));
        }

        return filteredItemKeys.toArray(new Serializable[filteredItemKeys.size()]);
    }

    /**
     * The shared manager decides what a row's key is when present; otherwise the entity primary
     * key is used.
     */
    protected Serializable getKey(ValueHolder inValueHolder) {
        if (_sharedUiTableManager != null) {
            return _sharedUiTableManager.getKeyForValueHolder(inValueHolder);
        }
        return inValueHolder.getEntityPrimaryKey();
    }

    /**
     * The result is always a LinkedHashSet, which getSelectedItemsKeysArray depends on for its
     * cast.
     */
    private Set<ValueHolder> getSelectedNonGroupItems() {
        Set<ValueHolder> selectedItems = ((Selectable) getTable().getModel()).getSelection();
        Set<ValueHolder> filteredItems = new LinkedHashSet<>();
        for (ValueHolder o : selectedItems) {
            if (!(o instanceof GroupValueObject)) {
                filteredItems.add(o);
            }
        }
        return filteredItems;
    }

    /**
     * Returns a new list each time, so callers may modify it without touching the model's
     * selection.
     */
    protected List<ValueHolder> getSelectedItems() {
        return new ArrayList(getSelectedNonGroupItems());
    }

    /**
     * Every command the table knows receives the current keys as its source; the delete command is
     * set separately because this controller holds it.
     */
    private void setSourceOnMenuItems(ZTable inTable) {
        List<Serializable> selectedGkeys = getSelectedKeysList();
        List<IBaseCommand> commands = inTable.getAllCommands();
        setSourceKeysOnCommands(selectedGkeys, commands);
        if (_deleteCommand != null) {
            setSourceKeysOnCommands(selectedGkeys, Collections.singletonList(_deleteCommand));
        }
    }

    /**
     * The same list instance is given to every command. A null command list is ignored.
     */
    protected void setSourceKeysOnCommands(List<Serializable> inSelectedKeys, List<IBaseCommand> inBaseCommands) {
        if (inBaseCommands != null) {
            for (IBaseCommand baseCommand : inBaseCommands) {
                baseCommand.setSource(inSelectedKeys);
            }
        }
    }

    @Override
    @NotNull
    public List<Serializable> getSelectedKeysList() {
        Serializable[] selectedItems = getSelectedItemsKeysArray();
        List<Serializable> selectedGkeys = new ArrayList<>();
        for (Object selectedItem : selectedItems) {
            selectedGkeys.add((Serializable) selectedItem);
        }
        return selectedGkeys;
    }

    /**
     * Registers the menu entry on the table, with self as the owning component.
     */
    public void addMenu(String inLocation, UserAction inUserAction, IBaseCommand inCommand) {
        getTable().addMenu(inLocation, inUserAction, inCommand, self);
    }

    /**
     * Filter hook used by cloneFilterCommands; returning true keeps every command.
     */
    public boolean addActionElement(String inLocation, UserAction inUserAction, IBaseCommand inCommand) {
        return true;
    }

    /**
     * Hides the message window under self; most handlers call it first so earlier messages do not
     * stay visible.
     */
    protected void clearMessages() {
        ZMessageUtils.hideMessageWindow(self);
    }

    /**
     * Accepts a VariformUiCommand, a String variform id (a new command is created on each call, so
     * state does not carry between calls) or any other IBaseCommand; any other value gives null.
     * The resolved command's parent is set to this controller.
     */
    @Nullable
    private IBaseCommand getCrudCommand(Map<String, Object> inAttributes) {
        IBaseCommand crudCommand = null;
        Object command = inAttributes.get("crudCommand");
        if (command != null && command instanceof VariformUiCommand) {
            crudCommand = (VariformUiCommand) command;
        } else if (command != null && command instanceof String) {
            String variformId = (String) command;
            crudCommand = new VariformUiCommand(variformId);
        }
        if (crudCommand == null && command instanceof IBaseCommand) {
            crudCommand = (IBaseCommand) command;
        }
        if (crudCommand != null) {
            crudCommand.setParent(this);
        }
        return crudCommand;
    }

    @Nullable
    public IBaseCommand getDoubleClickCommand(Map<String, Object> inAttributes) {
        Object command = inAttributes.get("doubleClickCommand");
        if (command != null && command instanceof VariformUiCommand) {
            command = makeCommandReusable((VariformUiCommand) command);
        } else if (command != null && command instanceof String) {
            String variformId = (String) command;
            command = new VariformUiCommand(variformId);
        }
        return (IBaseCommand) command;
    }

    /**
     * Wraps a filter command that runs the table's query with the show-active filter so it can sit
     * in a menu like other IBaseCommands.
     */
    public IBaseCommand createShowActiveQueryFilterCommand(ZTable inZTable) {
        ZkExecuteQueryFilterEntityCommand showActiveQueryFilterCommand = new ZkExecuteQueryFilterEntityCommand(inZTable, ObsoletableFilterFactory.createShowActiveFilter());
        return new BaseCommandEntityCommandWrapper(showActiveQueryFilterCommand);
    }

    /**
     * Same as the show-active command, but with the filter that shows all rows.
     */
    public IBaseCommand createShowAllQueryFilterCommand(ZTable inZTable) {
        ZkExecuteQueryFilterEntityCommand showAllQueryFilterCommand = new ZkExecuteQueryFilterEntityCommand(inZTable, ObsoletableFilterFactory.createShowAllFilter());
        return new BaseCommandEntityCommandWrapper(showAllQueryFilterCommand);
    }

    /**
     * Any Throwable while collecting details is logged and the text gathered so far is returned.
     * The double-click line falls back to the CRUD command, the same choice onTableRowDoubleClick
     * makes when no double-click command is configured.
     */
    public String getDetailedDiagnostics() {
        StringBuilder buf = new StringBuilder();
        try {
            TableVariform tableVariform = getTable().getTableVariform();
            String tableId = tableVariform.getId();
            String tableDefinitionSource = tableVariform.getDefinitionSource();
            buf.append("Table Id: ").append(tableId).append("\n");
            buf.append("Table Source: ").append(tableDefinitionSource).append("\n\n");
            buf.append("Table View Class: ").append(getTable().getClass().getCanonicalName()).append("@").append(getTable().hashCode()).append("\n");

            buf.append("Table Controller: ").append(this.toString()).append("\n");
            buf.append("Table Shared Manager: ").append(getTable().getSharedUiManager()).append("\n");
            buf.append("Table Row Renderer: ").append(getTable().getTableRowRenderer()).append("\n\n");

            EntityId id = tableVariform.getEntityId();
            if (id != null) {
                buf.append("Entity Id: ").append(id.getEntityName()).append("\n");
            }

            IBaseCommand command = (IBaseCommand) getTable().getAttribute("crudCommand");
            if (command != null) {
                buf.append("CRUD Command: {").append(command.toString()).append("}\n");
            } else {
                buf.append("CRUD Command: {").append("none").append("}\n");
            }
            IBaseCommand doubleClickCommand = (IBaseCommand) getTable().getAttribute("doubleClickCommand");
            if (doubleClickCommand != null) {
                buf.append("Double Click Command: {").append(doubleClickCommand.toString()).append("}\n\n");
            } else if (command != null) {
                buf.append("Double Click Command: {").append(command.toString()).append("}\n\n");
            } else {
                buf.append("Double Click Command: {").append("none").append("}\n\n");
            }

            buf.append("Context menu commands: ").append("\n");
            List<IBaseCommand> contextMenuCommands = getTable().getContextMenuCommands();
            for (IBaseCommand iBaseCommand : contextMenuCommands) {
                buf.append("     ").append(iBaseCommand.getLabel()).append("  {").append(iBaseCommand.toString()).append("}\n");
            }
            buf.append("Actions menu commands: ").append("\n");
            List<IBaseCommand> actionsMenuCommands = getTable().getActionsMenuCommands();
            for (IBaseCommand iBaseCommand : actionsMenuCommands) {
                buf.append("     ").append(iBaseCommand.getLabel()).append("  {").append(iBaseCommand.toString()).append("}\n");
            }
            buf.append("Display menu commands: ").append("\n");
            List<IBaseCommand> displayMenuCommands = getTable().getDisplayMenuCommands();
            for (IBaseCommand iBaseCommand : displayMenuCommands) {
                buf.append("     ").append(iBaseCommand.getLabel()).append("  {").append(iBaseCommand.toString()).append("}\n");
            }

            buf.append("\n\n").append(DiagnosticUtils.getDiagnosticDetails(tableVariform, false));

        } catch (Throwable e) {
            LOGGER.error("toString produced error for " + buf + "due to: \n" + e);
        }
        return buf.toString();
    }

    public IBaseCommand getDeleteCommand() {
        return (_deleteCommand);
    }

    /**
     * Replacing the command changes delete button enablement and what onDeleteClick runs;
     * setSourceOnMenuItems also sets its source on the next selection change.
     */
    public void setDeleteCommand(IBaseCommand inDeleteCommand) {
        _deleteCommand = inDeleteCommand;
    }

    public IBaseCommand getRefreshCommand() {
        return _refreshCommand;
    }

    /**
     * Replacing the command changes what onRefreshClick and refresh() run; a null value disables
     * them.
     */
    public void setRefreshCommand(IBaseCommand inRefreshCommand) {
        _refreshCommand = inRefreshCommand;
    }

    public String getHelpId() {
        return (_helpId);
    }

    /**
     * Overrides the variform id stored in doAfterCompose; HelpManager was already given the
     * earlier value during composition.
     */
    public void setHelpId(String inHelpId) {
        _helpId = inHelpId;
    }

    @Override
    public Object getAttribute(String inName) {
        return _attributes.get(inName);
    }

    @Override
    public void setAttribute(String inKey, Object inValue) {
        _attributes.put(inKey, inValue);
    }

    @Override
    public Map<String, Object> getAttributes() {
        // Read-only view of the live map, so later setAttribute calls show through it.
        return Collections.unmodifiableMap(_attributes);
    }

    @Override
    public void setAttributes(Map<String, Object> inAttributes) {
        _attributes.putAll(inAttributes);
        //when the attribute map receives a value, pass the content to the sharedUiTableManager
        if (_sharedUiTableManager != null) {
            _sharedUiTableManager.setAttributes(inAttributes);
        }
    }

    @Override
    public ISharedUiTableManager getSharedUiTableManager() {
        return _sharedUiTableManager;
    }

    @Override
    public void setSharedUiTableManager(ISharedUiTableManager inSharedUiTableManager) {
        _sharedUiTableManager = inSharedUiTableManager;
        //pass the current attributes to the new shared table manager
        if (_sharedUiTableManager != null) {
            _sharedUiTableManager.setAttributes(getAttributes());
        }
    }

    @Override
    public void dispose() {
        if (_refreshParentWindowQueue != null && _refreshParentWindowListener != null) {
            _refreshParentWindowQueue.unsubscribe(_refreshParentWindowListener);
        }
        _refreshParentWindowQueue = null;
        _refreshParentWindowListener = null;
        if (_tableEntityUiListener != null) {
            ICarinaUIEventManager manager = FrameworkPresentationUtils.getCarinaUIEventManager();
            if (manager != null) {
                manager.removeListener(_tableEntityUiListener);
            }
            _tableEntityUiListener = null;
        }
        if (_zTable != null && _zTable.getModel() instanceof LiveStreamingTableModel) {
            if (self != null) {
                self.setAttribute("zTableToRefresh", null);
            }
            _zTable.dispose();
            _zTable = null;
            if (_sharedUiTableManager != null) {
                _sharedUiTableManager = null;
            }
            _attributes.clear();
        }
        _zTable = null;
    }

    @Override
    public Date getLastRefreshTimestamp() {
        return _lastRefreshTimestamp;
    }

    @Override
    public void setLastRefreshTimestamp(Date inDate) {
        _lastRefreshTimestamp = inDate;
    }

    @Override
    public List<IBaseCommand> getEnabledActionCommandsForCurrentSelection() {
        return getTable() == null ? Collections.emptyList() :
                getTable().getActionsButton().getEnabledActionCommands();
    }
}
