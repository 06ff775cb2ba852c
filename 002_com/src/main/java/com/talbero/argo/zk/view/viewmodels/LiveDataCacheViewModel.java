/*
 * Backs a ZK MVVM page that lists live data cache cluster nodes and lets the user run cache
 * actions on them. The constructor loads the nodes from the clustered live data cache service and
 * asks that service for the action commands of the local node. initUserActionMenuItem attaches
 * each command to its menu item. The checkbox commands keep _selectedNodes up to date and then
 * call setActionsSubMenuItemStatus, which decides which clustered items are enabled and hands them
 * the chosen nodes. openNestedDetail embeds one nested cache table per opened row, and refresh
 * reloads the nodes, clears the selection and refreshes those nested tables.
 */
package com.talbero.argo.zk.view.viewmodels;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.presentation.service.IClusteredLiveDataCacheService;
import com.talbero.argo.zk.util.DateTypeConverter;
import com.talbero.argo.zk.view.models.LiveDataCacheNode;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.zk.event.ShowHelpCommand;
import com.talbero.framework.zk.view.ZCheckbox;
import com.talbero.framework.zk.view.ZTable;
import com.talbero.xpscache.cache.NodeStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.bind.BindUtils;
import org.zkoss.bind.annotation.BindingParam;
import org.zkoss.bind.annotation.Command;
import org.zkoss.bind.annotation.NotifyChange;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Detail;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Label;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;
import org.zkoss.zul.Row;

public class LiveDataCacheViewModel {

    private static final Logger LOGGER = Logger.getLogger(LiveDataCacheViewModel.class);
    /**
     * Sent to the help command as its "contextId" argument.
     */
    private static final String CONTEXT_ID = "LIVE_DATA_CACHE_NODES";
    private static final String LDC_NODES_GRID_ID = "live-data-cache-nodes";
    /**
     * Id selector with a leading '#', used with query() to find the select-all checkbox under a
     * grid.
     */
    private static final String LIVE_DATA_CACHE_CHECKBOX_ALL_NODES = "#live-data-cache-checkbox-all-nodes";

    /**
     * Nodes from the service, keyed by node key. refresh replaces the whole map, and
     * toggleSelectAllNestedRow uses containsKey on it to spot rows that are out of date.
     */
    private Map<Serializable, LiveDataCacheNode> _liveDataCacheNodes;
    /**
     * Embedded nested table windows, added one per detail the first time it opens;
     * refreshNestedTable and the row-click listener loop over them.
     */
    private List<HtmlBasedComponent> _initializedNestedViews = new ArrayList<>();
    private DateTypeConverter _dateTypeConverter;
    /**
     * Null when no local node was found, so the getter can return null and every loop over it must
     * check for null first.
     */
    private List<IBaseCommand> _liveDataCacheUserActions;
    private RequestContext _requestContext;
    private ShowHelpCommand _showHelpCommand = new ShowHelpCommand();
    private Map<String, Object> _helpCommandArgs = Maps.newHashMap();
    /**
     * Nodes the user has checked. Rows add and remove entries one by one, toggleSelectAll replaces
     * the whole list, and refresh resets it to empty.
     */
    private List<LiveDataCacheNode> _selectedNodes = Lists.newArrayList();
    private final IClusteredLiveDataCacheService _clusteredLiveDataCacheService;

    /**
     * Order matters: the request context must exist before the service bean lookup, and the nodes
     * must be loaded before getLocalLiveDataCacheNode can find the local one.
     */
    public LiveDataCacheViewModel() {
        _dateTypeConverter = new DateTypeConverter();
        _requestContext = PresentationContextUtils.getRequestContext();
        _helpCommandArgs.put("contextId", CONTEXT_ID);
        _clusteredLiveDataCacheService = (IClusteredLiveDataCacheService) _requestContext.getBean("clusteredLiveDataCacheService");
        refreshLiveDataCacheNodes();

        LiveDataCacheNode liveDataCacheNode = getLocalLiveDataCacheNode();
        if (liveDataCacheNode != null) {
            _liveDataCacheUserActions = _clusteredLiveDataCacheService.getLiveDataCacheUserActionCommands(_requestContext, liveDataCacheNode.getName());
        } else {
            LOGGER.error("Could not find local live data cache no user actions initialized");
            _liveDataCacheUserActions = null;
        }
    }

    private void refreshLiveDataCacheNodes() {
        // Clears the selection along with the reload, because selected nodes from the old map
        // would no longer match the new map's keys.
        _liveDataCacheNodes = _clusteredLiveDataCacheService.getLiveDataCacheNodes();
        _selectedNodes = new ArrayList<>();
    }

    @Command
    public void openUserActionCommand(@BindingParam("menuitem") Menuitem inMenuitem, @BindingParam("userActionCommand") IBaseCommand inLiveDataCacheUserActionCommand) {
        if (inMenuitem != null) {
            inMenuitem.setSclass("z-menuitem");
        }

        String userAction = inLiveDataCacheUserActionCommand.getUserAction();
        // Case-insensitive match on the command's user action name; every other action skips the
        // guard below.
        if (FrameworkUserActions.DISABLE_LIVE_DATA_CACHING.getName().equalsIgnoreCase(userAction)) {
            // refuse to disable caching on the last included node of the message processing group
            boolean centerNodeIncluded = _liveDataCacheNodes.values().stream().anyMatch(LiveDataCacheNode::isCenterNode);
            int totalAvailableClusterNodes = centerNodeIncluded ? _liveDataCacheNodes.size() - 1 : _liveDataCacheNodes.size();
            boolean disablingTheLastEnabledNodeOnLDCMessageProcessingGroup =
                    _clusteredLiveDataCacheService.isDisablingTheOnlyIncludedNodeInLdcMessageProcessingGroup(_requestContext, totalAvailableClusterNodes, _selectedNodes.size());
            if (disablingTheLastEnabledNodeOnLDCMessageProcessingGroup) {
                OptionDialog.showError(
                        FrameworkUiPropertyKeys.ERROR_CANNOT_DISABLE_ALL_NODES_OF_LDC_MESSAGE_PROCESSING_GROUP,
                        FrameworkUiPropertyKeys.ERROR_DISABLE_ALL_NODES_OF_LDC_MESSAGE_PROCESSING_GROUP_TITLE);
                return;
            }
        }

        // Variform commands are run through the instance returned by makeReusable, not the bound
        // instance; every other command runs as given.
        if (inLiveDataCacheUserActionCommand instanceof VariformUiCommand) {
            VariformUiCommand command = ((VariformUiCommand) inLiveDataCacheUserActionCommand).makeReusable();
            command.execute();
        } else {
            inLiveDataCacheUserActionCommand.execute();
        }
    }

    public List<IBaseCommand> getLiveDataCacheUserActions() {
        return _liveDataCacheUserActions;
    }

    public List<LiveDataCacheNode> getLiveDataCacheNodes() {
        // Returns a new list each call, so the binder iterates a snapshot even if refresh later
        // replaces the map.
        return new ArrayList<>(_liveDataCacheNodes.values());
    }

    /**
     * Initialize the actions submenu items based on entity actions given and user permissions
     *
     * @param inMenuitem         Menu item component that the initialization will be performed on.
     * @param inUserActionCommand IBaseCommand from instructions to initialize menu item using.
     */
    @Command
    public void initUserActionMenuItem(@BindingParam("menuitem") Menuitem inMenuitem, @BindingParam("userActionCommand") IBaseCommand inUserActionCommand) {
        // Returning early leaves no "userActionCommand" attribute, so setMenuItemsStatus skips
        // this item later.
        if (inUserActionCommand == null) { // nothing to initialize without a command
            return;
        }
        if (StringUtils.isEmpty(inMenuitem.getLabel())) {
            return;
        }

        // A denied item is removed from the menu; if it was the last item, the action button is
        // disabled as well.
        if (!FrameworkPresentationUtils.isGrantedBySecurity(UserAction.valueOf(inUserActionCommand.getUserAction()), inUserActionCommand.getId())) {
            // The button lookup has to happen before detach(), because a detached item is no
            // longer in the ID space that getFellow searches. Only the item with no sibling left
            // disables the button.
            if (inMenuitem.getNextSibling() == null && inMenuitem.getPreviousSibling() == null) {
                ((Button) inMenuitem.getFellow("actionButton")).setDisabled(true);
            }
            inMenuitem.detach();
            return;
        }
        // A missing attribute counts as false, so the command is treated as a local-node action.
        boolean isClustered = BooleanUtils.isTrue((Boolean) inUserActionCommand.getAttribute("isClustered"));
        // Clustered items always start disabled; setMenuItemsStatus enables them once a selection
        // allows it. Local items follow the local node's state.
        boolean disabled = isClustered ? true : !shouldEnableLocalNodeMenuActions();

        // "accessAllowed" is kept as the inverse of the disabled flag, here and in
        // setMenuItemsStatus.
        inMenuitem.setAttribute("accessAllowed", !disabled);
        inMenuitem.setDisabled(disabled);

        // setMenuItemsStatus reads this attribute to learn which command an item carries.
        inMenuitem.setAttribute("userActionCommand", inUserActionCommand);
    }

    /**
     * Retrieve given table and add to "nested row"/detail, or refresh the already initialized nested tables.
     *
     * @param inDetail details/row component where the table will be load.
     */
    @Command
    public void openNestedDetail(@BindingParam("detail") Detail inDetail, @BindingParam("icon") Label inIcon) {
        // An empty detail means the nested table was never built; later opens only toggle it.
        if (inDetail.getFirstChild() == null) {
            VariformUiCommand command = new VariformUiCommand("TABLE_CLUSTER_LIVE_DATA_CACHES");
            command.setDestination(DestinationEnum.EMBEDDED);
            Menupopup menupopup = (Menupopup) inDetail.getFellow("ldcMenupopup");
            Map<String, Object> args = new HashMap<>();
            // The row's bound value, the cluster node, tells the embedded table which node's
            // caches to list.
            args.put("RequestClusterNode", ((Row) inDetail.getParent()).getValue());
            HtmlBasedComponent component = (HtmlBasedComponent) command.execute(args);
            if (component != null) {
                // embed the table without its own context menu window
                component.getFellow("contextMenuWindow").detach();
                component.setParent(inDetail);
                ZTable ztable = (ZTable) component.getFellow("TABLE_CLUSTER_LIVE_DATA_CACHES");
                // The nested table uses the page's shared ldcMenupopup as its context menu.
                ztable.setContext(menupopup);
                _initializedNestedViews.add(component);
                // The listener keeps the table it was made for and compares by identity, so only
                // the other nested tables lose their selection.
                component.addEventListener("onTableRowSingleClick", event -> {
                    /*deselect all selected rows on other nested LDC tables other then the one where the event happened*/
                    for (HtmlBasedComponent win : _initializedNestedViews) {
                        ZTable table = (ZTable) win.getFellow("TABLE_CLUSTER_LIVE_DATA_CACHES");
                        if (ztable != table) {
                            table.clearSelection();
                        }
                    }
                });
            } else {
                // no new view was created; refresh the existing nested tables
                refreshNestedTable();
            }
        }
        // Open state toggles even when building the table failed, and the icon then follows the
        // new state.
        inDetail.setOpen(!inDetail.isOpen());
        // toggle the expand icon
        inIcon.setValue(inDetail.isOpen() ? "expand_more" : "chevron_right");
    }

    /**
     * Method to toggle checkboxes of all retrieved entity rows.
     *
     * @param inSelectAllBox The "select All" checkbox.
     * @param inGrid         The grid containing all displayed entities.
     */
    @Command
    public void toggleSelectAll(@BindingParam("selectAll") ZCheckbox inSelectAllBox, @BindingParam("grid") Grid inGrid) {
        // Rows are checked only when select-all is checked and its "indeterminate" attribute is
        // not true; for example, checked plus indeterminate clears every row.
        boolean checkboxIndeterminate = getIndeterminateFromCheckbox(inSelectAllBox);
        Iterable<Component> checkboxes = inGrid.queryAll("zCheckbox");
        for (Component it : checkboxes) {
            Checkbox checkbox = (Checkbox) it;
            checkbox.setChecked(inSelectAllBox.isChecked() && !checkboxIndeterminate);
        }
        // The selection ignores the indeterminate flag: all nodes when checked, none otherwise.
        _selectedNodes = inSelectAllBox.isChecked() ? Lists.newArrayList(_liveDataCacheNodes.values()) : Lists.newArrayList();

        setActionsSubMenuItemStatus(inGrid);
    }

    private void setActionsSubMenuItemStatus(HtmlBasedComponent inGrid) {
        // Does nothing if the grid has no select-all checkbox.
        Checkbox selectAllCheckbox = (Checkbox) inGrid.query(LIVE_DATA_CACHE_CHECKBOX_ALL_NODES);
        if (selectAllCheckbox == null) {
            return;
        }
        boolean enableStartBuiltInCache = false, enableStopBuiltInCache = false, allowEnableDisableCaching = false;
        // A checked select-all counts as every node, otherwise only the current selection. Each
        // branch makes a new list, which becomes the source of the clustered commands.
        List<Serializable> nodes = selectAllCheckbox.isChecked() ? new ArrayList<>(_liveDataCacheNodes.values()) : new ArrayList<>(_selectedNodes);
        for (Serializable node : nodes) {
            if (!(node instanceof LiveDataCacheNode)) {
                continue;
            }

            LiveDataCacheNode liveDataCacheNode = (LiveDataCacheNode) node;
            String nodeCacheStatus = liveDataCacheNode.getCacheStatus();
            String nodeStatus = liveDataCacheNode.getStatus();
            // Any of ACTIVE, INACTIVE or INITIALIZING counts here. A node with some other status
            // adds nothing to the three flags but is still marked checked below.
            if (isClusterNodeActive(nodeStatus)) {
                if (FrameworkPresentationUtils.isLiveDataCachingEnabled()) {
                    allowEnableDisableCaching = true;
                    // Start is allowed when global live data caching is on and at least one
                    // counted node's cache is not disabled.
                    if (!FrameworkUiPropertyKeys.LABEL_NODE_CACHE_STATUS_DISABLED.getKey().equalsIgnoreCase(nodeCacheStatus)) {
                        enableStartBuiltInCache = true;
                    }
                }
                // Stop, like start and enable/disable, becomes true if any active node qualifies.
                enableStopBuiltInCache = enableStopBuiltInCache || shouldEnableStopCachesCommand(nodeCacheStatus);
            }
            // Each node in the list is marked checked, whatever its status.
            liveDataCacheNode.setChecked(true);
        }
        // update the source for the table menu commands
        if (_liveDataCacheUserActions != null) {
            for (IBaseCommand userAction : _liveDataCacheUserActions) {
                if (BooleanUtils.isTrue((Boolean) userAction.getAttribute("isClustered"))) {
                    // Clustered commands act on whatever node list the last selection change gave
                    // them.
                    userAction.setSource(nodes);
                }
            }
        }

        // Without a facility in the user context, start and stop stay off whatever the nodes say;
        // enable/disable is not gated this way.
        boolean enableStartBuiltInCacheScoped = isFacilityScopeActionMenu() ? enableStartBuiltInCache : false;
        boolean enableStopBuiltInCacheScoped = isFacilityScopeActionMenu() ? enableStopBuiltInCache : false;

        setMenuItemsStatus(inGrid, enableStartBuiltInCacheScoped, enableStopBuiltInCacheScoped, allowEnableDisableCaching);
    }

    /**
     * Stop is allowed for any status other than initializing, stopped or unknown. A null status
     * also passes, since equalsIgnoreCase(null) is false.
     */
    private static boolean shouldEnableStopCachesCommand(String inNodeCacheStatus) {
        return !FrameworkUiPropertyKeys.LABEL_NODE_CACHE_STATUS_INITIALIZING.getKey().equalsIgnoreCase(inNodeCacheStatus) &&
                !FrameworkUiPropertyKeys.LABEL_NODE_CACHE_STATUS_STOPPED.getKey().equalsIgnoreCase(inNodeCacheStatus) &&
                !FrameworkUiPropertyKeys.LABEL_NODE_CACHE_STATUS_UNKNOWN.getKey().equalsIgnoreCase(inNodeCacheStatus);
    }

    private static boolean isClusterNodeActive(@NotNull  String inClusterNodeStatus) {
        // A null status matches none of the three names and gives false.
        return NodeStatus.ACTIVE.getName().equalsIgnoreCase(inClusterNodeStatus)
                || NodeStatus.INACTIVE.getName().equalsIgnoreCase(inClusterNodeStatus)
                || NodeStatus.INITIALIZING.getName().equalsIgnoreCase(inClusterNodeStatus);
    }

    private void setMenuItemsStatus(HtmlBasedComponent inGrid, boolean inEnableStartBuiltInCache, boolean inEnableStopBuiltInCache, boolean inAllowEnableDisableLiveDataCache) {
        // Computed once, outside the loop, because it applies to every non-clustered item.
        boolean enableLocalNodeMenuActions = shouldEnableLocalNodeMenuActions();
        Menupopup menuPopup = (Menupopup) inGrid.getFellow("actionButtonPopup");
        for (Component component : menuPopup.getChildren()) {
            if (!(component instanceof Menuitem)) {
                continue;
            }
            Menuitem menuitem = (Menuitem) component;
            Object userActionObject = menuitem.getAttribute("userActionCommand");
            // Items that initUserActionMenuItem skipped or removed carry no command and keep their
            // state.
            if (!(userActionObject instanceof IBaseCommand)) {
                continue;
            }
            IBaseCommand userAction = (IBaseCommand) userActionObject;
            boolean enableMenuItem;
            if (BooleanUtils.isTrue((Boolean) userAction.getAttribute("isClustered"))) {
                String userActionID = (String) userAction.getAttribute("userActionId");
                if (FrameworkUserActions.START_BUILT_IN_CACHES.getName().equalsIgnoreCase(userActionID)) {
                    enableMenuItem = inEnableStartBuiltInCache;
                } else if (FrameworkUserActions.STOP_BUILT_IN_CACHES.getName().equalsIgnoreCase(userActionID)) {
                    enableMenuItem = inEnableStopBuiltInCache;
                } else if (FrameworkUserActions.ENABLE_LIVE_DATA_CACHING.getName().equalsIgnoreCase(userActionID)) {
                    // Enable is offered only when at least one selected node has a disabled cache.
                    // With an empty selection noneMatch is true, so the item stays off.
                    boolean allEnabled = _selectedNodes.stream()
                            .noneMatch(inLiveDataCacheNode -> FrameworkUiPropertyKeys.LABEL_NODE_CACHE_STATUS_DISABLED.getKey().equalsIgnoreCase(inLiveDataCacheNode.getCacheStatus()));
                    enableMenuItem = inAllowEnableDisableLiveDataCache && !allEnabled;
                } else if (FrameworkUserActions.DISABLE_LIVE_DATA_CACHING.getName().equalsIgnoreCase(userActionID) ||
                        FrameworkUserActions.PERFORM_LIVE_DATA_CACHE_INTEGRITY_CHECK.getName().equalsIgnoreCase(userActionID)) {
                    // Disable and integrity check need at least one selected node whose cache is
                    // not disabled. allMatch on an empty selection is true, so they stay off too.
                    boolean allDisabled = _selectedNodes.stream()
                            .allMatch(inLiveDataCacheNode -> FrameworkUiPropertyKeys.LABEL_NODE_CACHE_STATUS_DISABLED.getKey().equalsIgnoreCase(inLiveDataCacheNode.getCacheStatus()));
                    enableMenuItem = inAllowEnableDisableLiveDataCache && !allDisabled;
                } else {
                    // A clustered command with an unknown id is disabled, not left in its old
                    // state.
                    LOGGER.error("Unable to enable menu item for " + userActionID);
                    enableMenuItem = false;
                }
            } else {
                // Non-clustered items follow the local node alone, not the selection.
                enableMenuItem = enableLocalNodeMenuActions;
            }
            menuitem.setAttribute("accessAllowed", enableMenuItem);
            menuitem.setDisabled(!enableMenuItem);
        }
    }

    /**
     * Method to check / uncheck select-all checkbox when entity row checkbox is toggled.
     *
     * @param inGrid        The grid containing all displayed entities.
     * @param inCheckBoxRow The checkbox for each row.
     */
    @Command
    public void toggleSelectAllNestedRow(@BindingParam("grid") Grid inGrid, @BindingParam("checkBoxRow") ZCheckbox inCheckBoxRow) {
        Checkbox selectAllCheckbox = (Checkbox) inGrid.query(LIVE_DATA_CACHE_CHECKBOX_ALL_NODES);
        if (!(selectAllCheckbox instanceof ZCheckbox)) {
            return;
        }
        ZCheckbox selectAll = (ZCheckbox) selectAllCheckbox;
        LiveDataCacheNode checkedNode = (LiveDataCacheNode) inCheckBoxRow.getValue();
        if (checkedNode == null) {
            return;
        }
        // the node may no longer be in the current list of nodes
        if (!_liveDataCacheNodes.containsKey(checkedNode.getKey())) {
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("Staled node found on the LDC view. Please refresh page");
            }
            return;
        }
        // Unchecking any row while select-all is checked makes select-all unchecked and
        // indeterminate.
        if (selectAll.isChecked() && !inCheckBoxRow.isChecked()) {
            // Uncheck and make select-all indeterminate if it was checked before
            selectAll.setChecked(false);
            selectAll.setIndeterminate(true);
        }
        if (inCheckBoxRow.isChecked()) {
            _selectedNodes.add(checkedNode);
            // Checking the last row fills the selection. For example, the 3rd of 3 nodes turns
            // select-all back to checked and not indeterminate.
            if (_selectedNodes.size() == _liveDataCacheNodes.size() && !selectAllCheckbox.isChecked()) {
                selectAll.setChecked(true);
                selectAll.setIndeterminate(false);
            }
        } else {
            // Removal goes by the node's equals, and only the first match is removed.
            _selectedNodes.remove(checkedNode);
        }
        setActionsSubMenuItemStatus(inGrid);
    }

    @Command
    @NotifyChange({LDC_NODES_GRID_ID})
    public void refresh(@BindingParam("grid") Grid inGrid){
        // Nested tables refresh first; the node map reload then clears the selection, and the
        // menus are worked out again from that empty selection, or from every node if select-all
        // is still checked.
        refreshNestedTable();

        refreshLiveDataCacheNodes();
        String boundGridNodeName = "liveDataCacheNodes";
        // Tells the binder that the liveDataCacheNodes property changed, so the grid calls
        // getLiveDataCacheNodes again.
        BindUtils.postNotifyChange(null, null, this, boundGridNodeName);
        setActionsSubMenuItemStatus(inGrid);
    }

    private void refreshNestedTable() {
        for (HtmlBasedComponent component : _initializedNestedViews) {
            ZTable ztable = (ZTable) component.getFellow("TABLE_CLUSTER_LIVE_DATA_CACHES");
            ztable.refresh();
        }
    }

    @Command
    public void openHelp() {
        // Opens help with the args map built in the constructor, which holds only contextId.
        _showHelpCommand.createComponents(_helpCommandArgs);
    }

    /**
     * Get the indeterminate boolean property for a given checkbox.
     *
     * @param inCheckbox The checkbox to extract the boolean indeterminate property from.
     * @return true if Checkbox was indeterminate, false otherwise.
     */
    public boolean getIndeterminateFromCheckbox(Checkbox inCheckbox) {
        boolean indeterminate = false;
        // Reads the component attribute named "indeterminate", not a checkbox property; a missing
        // or non-Boolean value means false.
        Object indeterminateAttribute = inCheckbox.getAttribute("indeterminate");
        if (indeterminateAttribute instanceof Boolean) {
            indeterminate = (Boolean) indeterminateAttribute;
        }
        return indeterminate;
    }

    public DateTypeConverter getDateTypeConverter() {
        return _dateTypeConverter;
    }

    /**
     * Check whether the local node menu actions should be enabled.
     *
     * @return {@code true} if the user scope is at a facility or lower level and the local node's cache is active.
     */
    private boolean shouldEnableLocalNodeMenuActions() {
        // Both the facility scope and the local node's cache status must pass; for example, a
        // facility user with an "active" local cache gets true.
        if (!isFacilityScopeActionMenu()) {
            return false;
        }
        LiveDataCacheNode liveDataCacheNode = getLocalLiveDataCacheNode();
        if (liveDataCacheNode == null) {
            LOGGER.error("shouldEnableLocalNodeMenuActions(): Error finding the local node");
            return false;
        }

        // The local node's cache status is compared, ignoring case, with the active-status label
        // key; a blank status gives false.
        return StringUtils.isNotBlank(liveDataCacheNode.getCacheStatus()) && liveDataCacheNode.getCacheStatus().equalsIgnoreCase(FrameworkUiPropertyKeys.LABEL_NODE_CACHE_STATUS_ACTIVE.getKey());
    }

    private boolean isFacilityScopeActionMenu() {
        // Facility scope simply means the user context yields a non-null facility key.
        Serializable facilityKey = ContextHelper.getFacilityKey(_requestContext.getUserContext());
        if (facilityKey == null) {
            LOGGER.debug("shouldEnableLocalNodeMenuActions(): User has to be at least at a facility scope level to enable local node menu items");
            return false;
        }
        return true;
    }

    @Nullable
    private LiveDataCacheNode getLocalLiveDataCacheNode() {
        // The first node flagged local in map iteration order, or null if none is; called from the
        // constructor and on each menu update.
        return _liveDataCacheNodes.values().stream().filter(LiveDataCacheNode::isLocalNode).findFirst().orElse(null);
    }
}
