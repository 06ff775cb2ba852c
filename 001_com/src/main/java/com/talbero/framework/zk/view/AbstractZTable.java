/*
 * Builds a ZK listbox whose rows, columns, sorting and grouping come from a variform looked up by
 * id, a shared UI table manager, and an optional controller. afterCompose copies the execution
 * arguments, wires the manager and controller, then calls the subclass hooks initialize and
 * doPostCompose. createTableModel picks the row source in order: a child table still waiting for
 * its master row, a finder query keyed by master row, a domain query keyed by master field and
 * row, an in-memory list from the manager, or a factory default. Row selection can be mirrored
 * across tables through a session-local selection model and an application-scoped event queue,
 * subscribed on page attach and unsubscribed on detach. Setters must run before afterCompose;
 * reOrder and cloneOrdering need a manager to be set.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.Tuple;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.NullDomainQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ISelectionModel;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.IRichUiRequestContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.DefaultTableDefinition;
import com.talbero.framework.presentation.table.DefaultTableQueryFactory;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.util.ValueHolderFilter;
import com.talbero.framework.presentation.util.ValueHolderRowProvider;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;
import com.talbero.framework.presentation.view.DelegatingValueHolder;
import com.talbero.framework.presentation.view.FinderQuerySharedUiTableManager;
import com.talbero.framework.presentation.view.GroupValueObject;
import com.talbero.framework.presentation.view.ILiveSharedUiTableManager;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.controller.DefaultTableController;
import com.talbero.framework.zk.factory.ZTableModelFactory;
import com.talbero.framework.zk.model.LiveStreamingTableModel;
import com.talbero.framework.zk.model.ZInMemorySortQueryTableModel;
import com.talbero.framework.zk.model.ZMutableValueHolderTableModel;
import com.talbero.framework.zk.model.ZPrimaryKeyQueryTableModel;
import com.talbero.framework.zk.model.ZTableModel;
import com.talbero.framework.zk.model.ZValueHolderTableModel;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZMessageUtils;
import com.talbero.framework.zk.view.message.ZkWrapperException;
import com.talbero.framework.zk.view.renderer.IZTableRowRenderer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.security.context.SecurityContextHolder;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Page;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.EventQueue;
import org.zkoss.zk.ui.event.EventQueues;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Window;

public abstract class AbstractZTable extends Listbox implements AfterCompose {

    /**
     * Looked up by afterCompose to load the TableVariform, and passed to every model this class
     * builds.
     */
    protected String _variformId;
    private String _tableHeight;
    protected boolean _modelInitialized = true;
    protected boolean _headerRemoved;
    protected boolean _columnSwitchable = true;
    protected boolean _sortable = true;
    protected boolean _columnMenuEnabled = true;
    /**
     * Optional. When null, createTableModel takes viewable fields from the variform and getKey
     * falls back to the entity primary key.
     */
    protected ISharedUiTableManager _sharedUiManager;
    protected IZTableRowRenderer _tableRowRenderer;
    /**
     * The three menu maps keep commands in the order given by the caller; their setters swap a
     * null argument for an empty LinkedHashMap.
     */
    protected Map<String, IBaseCommand> _actionsMenu;
    protected Map<String, IBaseCommand> _displayMenu;
    protected Map<String, IBaseCommand> _contextMenu;
    /**
     * Name of a session-local selection-model bean, read from the "liveUpdateSelectionModel"
     * execution argument; when null, selection mirroring is off.
     */
    protected String _liveUpdateSelectionModel;
    /**
     * Set on page attach or on broadcast, and cleared on detach together with _updateListener.
     */
    protected EventQueue _selectionBroadcastQueue;
    protected EventListener _updateListener;
    protected TableVariform _tableVariform;
    /**
     * Copy of the execution arguments made in afterCompose; it stays null until then, and
     * onPageAttached does nothing while it is null.
     */
    protected Map<String, Object> _initialArgMap;
    protected IZTableController _tableController;

    public static final String METAFIELD_ID = "mfid";
    public static final int DEFAULT_PAGE_SIZE = 40;

    public String getVariformId() {
        return _variformId;
    }

    public void setVariformId(String inVariformId) {
        _variformId = inVariformId;
    }

    private static final String DEFAULT_TABLE_HEIGHT = "600px";

    public String getTableHeight() {
        // Null or empty falls back to "600px", so callers always get a usable CSS height.
        return _tableHeight == null || _tableHeight.isEmpty() ? DEFAULT_TABLE_HEIGHT : _tableHeight;
    }

    public void setTableHeight(String inTableHeight) {
        _tableHeight = inTableHeight;
    }

    public boolean isHeaderRemoved() {
        return _headerRemoved;
    }

    public void setHeaderRemoved(boolean inHeaderRemoved) {
        this._headerRemoved = inHeaderRemoved;
    }

    public boolean isModelInitialized() {
        return _modelInitialized;
    }

    public void setModelInitialized(boolean inModelInitialized) {
        this._modelInitialized = inModelInitialized;
    }

    public TableVariform getTableVariform() {
        return _tableVariform;
    }

    public boolean isColumnSwitchable() {
        return _columnSwitchable;
    }

    public void setColumnSwitchable(boolean inColumnSwitchable) {
        _columnSwitchable = inColumnSwitchable;
    }

    public boolean isSortable() {
        return _sortable;
    }

    public void setSortable(boolean inSortable) {
        this._sortable = inSortable;
    }

    public boolean isColumnMenuEnabled() {
        return _columnMenuEnabled;
    }

    public void setColumnMenuEnabled(boolean inColumnMenuEnabled) {
        _columnMenuEnabled = inColumnMenuEnabled;
    }


    public ISharedUiTableManager getSharedUiManager() {
        return _sharedUiManager;
    }

    /**
     * Instantiates the named class through its no-argument constructor. A null name is ignored; on
     * any failure the error is logged, a message is shown in the owning space, and the previous
     * manager stays in place.
     */
    public void setSharedUiManager(String inTableModel) {
        if (inTableModel != null) {
            try {
                _sharedUiManager = (ISharedUiTableManager) Class.forName(inTableModel).newInstance();
            } catch (Exception e) {
                LOGGER.error(e);
                ZMessageUtils.displayErrorMessage((Component) this.getSpaceOwner(), "Table cannot set SharedUIManager: " + inTableModel);
            }
        }
    }

    public void setSharedUiManager(ISharedUiTableManager inSharedUiManager) {
        _sharedUiManager = inSharedUiManager;
    }

    public IZTableRowRenderer getTableRowRenderer() {
        return _tableRowRenderer;
    }

    /**
     * Same reflective creation as the manager setter, but a failure is only logged and the
     * previous renderer is kept.
     */
    public void setTableRowRenderer(String inTableRowRenderer) {
        if (inTableRowRenderer != null) {
            try {
                _tableRowRenderer = (IZTableRowRenderer) Class.forName(inTableRowRenderer).newInstance();
            } catch (Exception e) {
                LOGGER.error(e);
            }
        }
    }

    public void setTableRowRenderer(IZTableRowRenderer inTableRowRenderer) {
        this._tableRowRenderer = inTableRowRenderer;
    }

    /**
     * A null map is replaced with an empty one, so after this setter the getter never returns
     * null.
     */
    public void setActionsMenu(Map<String, IBaseCommand> inActionsMenu) {
        if (inActionsMenu != null) {
            this._actionsMenu = inActionsMenu;
        } else {
            this._actionsMenu = new LinkedHashMap<>();
        }

    }

    public void setDisplayMenu(Map<String, IBaseCommand> inDisplayMenu) {
        if (inDisplayMenu != null) {
            this._displayMenu = inDisplayMenu;
        } else {
            this._displayMenu = new LinkedHashMap<>();
        }
    }

    public void setContextMenu(Map<String, IBaseCommand> inContextMenu) {
        if (inContextMenu != null) {
            this._contextMenu = inContextMenu;
        } else {
            this._contextMenu = new LinkedHashMap<>();
        }
    }

    public Map<String, IBaseCommand> getActionsMenu() {
        return this._actionsMenu;
    }

    public Map<String, IBaseCommand> getDisplayMenu() {
        return this._displayMenu;
    }

    public Map<String, IBaseCommand> getContextMenu() {
        return this._contextMenu;
    }

    public IZTableController getTableController() {
        return _tableController;
    }

    public void setTableController(IZTableController inTableController) {
        _tableController = inTableController;
    }

    @Override
    public final void afterCompose() {
        try {
            _initialArgMap = new HashMap<>((Map<String, Object>) Executions.getCurrent().getArg());

            _tableVariform = FrameworkPresentationUtils.findTable(getVariformId());
            ((Component) this.getSpaceOwner()).setAttribute("zTableToRefresh", this);
            // The manager is initialized only once, so a manager that is already initialized keeps
            // its state. The controller is passed only when it is a DefaultTableController;
            // otherwise null is passed.
            if (_sharedUiManager != null && !_sharedUiManager.isInitialized()) {
                _sharedUiManager.initialize(_tableVariform, this._tableController instanceof DefaultTableController ? (DefaultTableController) _tableController : null);
                if (this._tableController instanceof DefaultTableController) {
                    ((DefaultTableController) this._tableController).setSharedUiTableManager(this._sharedUiManager);
                }
            }
            // The controller receives its own copy of the arguments from getInitialArgumentMap,
            // not the map this table keeps.
            if (this._tableController instanceof DefaultTableController) {
                ((DefaultTableController) this._tableController).setAttributes(getInitialArgumentMap());
                // the controller's view is this table, not the view bean the command named, so a
                // controller asked about this table while it is composed finds it
                ((DefaultTableController) this._tableController).setAttribute("view", this);
            }
            // Read before initialize so the subclass hooks and onPageAttached can see whether live
            // selection is on.
            this._liveUpdateSelectionModel = (String) _initialArgMap.get("liveUpdateSelectionModel");
            initialize();
            doPostCompose();
        } catch (Exception e) {
            // Any failure, including one raised by a subclass hook, is rethrown bound to the
            // owner; the cast requires that owner to be a Window.
            Window window = (Window) this.getSpaceOwner();
            throw ZkWrapperException.create(e, window);
        }
    }

    @Override
    public void onPageAttached(Page inNewpage, Page inOldpage) {
        super.onPageAttached(inNewpage, inOldpage);
        if (_initialArgMap != null && _liveUpdateSelectionModel != null) {
            // Application scope lets tables on other desktops of the same application hear
            // selection changes; the true argument creates the queue if it is missing.
            _selectionBroadcastQueue = EventQueues.lookup("selectionQueueName", EventQueues.APPLICATION, true);
            Execution zkExecution = Executions.getCurrent();
            // Resolved once, when the page is attached; the listener below keeps using this same
            // bean.
            ISelectionModel<Tuple<String, Long>> selectionModel = (ISelectionModel) ((IRichUiRequestContext) PresentationContextUtils.getRequestContext()).getSessionLocalBean(_liveUpdateSelectionModel);

            // Reacts only to events whose name matches the model's event type, and skips events
            // whose target is this table, so a table does not re-apply its own broadcast. The new
            // selection is read from the model, not from the event data.
            _updateListener = inEvent -> {
                if (inEvent.getName().equals(selectionModel.getEventType())) {
                    Collection<Tuple<String, Long>> selection = selectionModel.get();
                    if (selection != null && inEvent.getTarget() != this) {
                        // Scheduled on the desktop captured at attach time, so the selection is
                        // changed inside that desktop's execution and not on the thread that
                        // delivers the event.
                        Executions.schedule(zkExecution.getDesktop(), (inEventListener) -> {
                            setSelectionFromSelectionModel(selection);
                        }, inEvent);
                    }
                }
            };
            // Applies the current shared selection at once, so a table attached after others have
            // chosen rows starts in step with them.
            Collection<? extends Serializable> selection = selectionModel.get();
            if (!selection.isEmpty()) {
                setSelectionFromSelectionModel(selection);
            }
            // The second argument asks for asynchronous delivery, which is why the listener hands
            // its work to Executions.schedule.
            _selectionBroadcastQueue.subscribe(_updateListener, true);
        }
    }

    /**
     * Expects the model to be a ListModelList of ValueHolder. Each row is kept when its getKey
     * value is contained in inSelection. For example, rows keyed 3, 5 and 7 with a selection of
     * {5, 9} select only row 5; keys with no matching row are ignored. The footer summary is then
     * recomputed.
     */
    public void setSelectionFromSelectionModel(Collection<? extends Serializable> inSelection) {
        ListModelList<ValueHolder> list = (ListModelList<ValueHolder>) this.<ValueHolder>getModel();
        Collection<ValueHolder> vhList = list.parallelStream().filter(vo -> inSelection.contains(getKey(vo))).collect(Collectors.toList());
        list.setSelection(vhList);
        refreshFooterSummary();
    }

    public abstract void refreshFooterSummary();

    /**
     * Keys must be equal, by equals, to the entries stored in the selection model, or
     * setSelectionFromSelectionModel matches no rows.
     */
    private Serializable getKey(ValueHolder inVo) {
        return (_sharedUiManager != null ? _sharedUiManager.getKeyForValueHolder(inVo) : inVo.getEntityPrimaryKey());
    }

    @Override
    public void onPageDetached(Page inPage) {
        // Unsubscribes before the page is gone and clears both fields, so a later attach builds a
        // fresh listener instead of subscribing a second one.
        if (_selectionBroadcastQueue != null && _updateListener != null) {
            _selectionBroadcastQueue.unsubscribe(_updateListener);
            _selectionBroadcastQueue = null;
            _updateListener = null;
        }

        super.onPageDetached(inPage);
        // Drops the "apply" variable from the java interpreter of the session menu bar's page once
        // this table leaves the page.
        if (ZFrameworkUtils.getSessionMenuBar() != null) {//this will remove the apply binding in java interpreter

            ZFrameworkUtils.getSessionMenuBar().getPage().getInterpreter("java").unsetVariable("apply");
        }
    }

    /**
     * Writes the new selection into the session model first, then publishes it with this table as
     * target, so other subscribed tables update and this table's own listener ignores the event.
     * It does nothing when live selection is off.
     */
    public void broadcastSelectionLiveUpdate(List<Serializable> inSelectionList) {
        if (_liveUpdateSelectionModel != null) {
            ISelectionModel<Serializable> selectionModel = (ISelectionModel) ((IRichUiRequestContext) PresentationContextUtils.getRequestContext()).getSessionLocalBean(_liveUpdateSelectionModel);
            selectionModel.replaceAll(inSelectionList);
            // Looked up again here because a broadcast can happen before onPageAttached has stored
            // the queue.
            _selectionBroadcastQueue = EventQueues.lookup("selectionQueueName", EventQueues.APPLICATION, true);
            _selectionBroadcastQueue.publish(new Event(selectionModel.getEventType(), this, inSelectionList));
        }
    }

    /**
     * Package-private, so concrete tables must live in this package. Runs inside afterCompose
     * after the manager and controller are wired.
     */
    abstract void initialize();

    protected abstract void doPostCompose();

    public abstract void resetTotalCount();

    /**
     * Returns a fresh copy each call, so callers cannot change the stored arguments; before
     * afterCompose the stored map is null and the HashMap constructor throws.
     */
    public Map<String, Object> getInitialArgumentMap() {
        return new HashMap<>(this._initialArgMap);
    }

    protected ZTableModel createTableModel() {
        return createTableModel(false, null);
    }

    /**
     * Returns the model without attaching it to the listbox. inAlwaysExpandGroups reaches only the
     * mutable in-memory path, and inPredicate filters in-memory rows or is handed to query-backed
     * models.
     */
    @Nullable
    protected ZTableModel createTableModel(boolean inAlwaysExpandGroups,
                                           @Nullable PredicateIntf inPredicate) {
        ZTableModel model;
        String finderApiName = (String) this.getAttribute("finderQueryApi");
        Serializable masterRowGkey = (Serializable) this.getAttribute("masterRefFieldValue");
        // Visible columns come from the manager when present, otherwise from the variform for the
        // current request.
        MetafieldIdList viewableTableFields = _sharedUiManager != null ? _sharedUiManager.getViewableTableFields() : _tableVariform.getViewableFields(PresentationContextUtils.getRequestContext());


        // A child table with a finder API but no selected master row yet gets a factory default
        // model and returns early, so the multiple flag and the empty-message listener further
        // down are not applied here.
        if (AttributeUtils.getAttributeAsBooleanOrDefault(_initialArgMap.get("isChild"), false) && finderApiName != null && masterRowGkey == null) {
            if (_sharedUiManager instanceof FinderQuerySharedUiTableManager) {
                // Called only for its effect on the manager; the query it returns is not used in
                // this branch.
                _sharedUiManager.createQuery();
            }
            return ZTableModelFactory.createTableModel(_sharedUiManager, _variformId, viewableTableFields);

        } else {
            try {
                String masterField = (String) this.getAttribute("masterRefFieldId");
                Map args = this.getInitialArgumentMap();
                // Asked for even when a query branch is chosen below. It is non-null only when a
                // manager exists, which the in-memory branch relies on when it calls the manager
                // without a null check.
                List<? extends ValueHolder> valueHolders = _sharedUiManager != null ? _sharedUiManager.createCustomModel(args) : null;
                final FinderQuery query;
                final DomainQuery dquery;
                if (finderApiName != null && masterRowGkey != null) {
                    MetafieldId[] visibleFields;
                    if (_sharedUiManager instanceof FinderQuerySharedUiTableManager) {
                        query = (FinderQuery) _sharedUiManager.createQuery();
                    } else {
                        query = new DefaultTableQueryFactory().createFinderQuery(_tableVariform, finderApiName, new DefaultTableDefinition(_tableVariform));
                    }
                    query.setFinderApiName(finderApiName);
                    query.setQueryPrimaryKey(masterRowGkey);

                    // Reusing the current model's visible columns keeps the user's column choices
                    // when the model is rebuilt; on first build they come from the table
                    // definition.
                    if (this.getModel() instanceof ZTableModel) {
                        visibleFields = ((ZTableModel) this.getModel()).getVisibleColumnMetafieldIds();
                    } else {
                        ITableDefinition tableDefinition = new DefaultTableDefinition(_tableVariform);
                        visibleFields = FrameworkPresentationUtils.getVisibleFields(tableDefinition).asMetafieldIdArray();
                    }
                    model = ZTableModelFactory.createModel(_sharedUiManager, query, _tableVariform, _variformId, masterField, masterRowGkey, visibleFields, inPredicate, args);
                } else if (masterField != null && masterRowGkey != null) {
                    MetafieldId[] visibleFields;
                    dquery = new DefaultTableQueryFactory().createDomainQuery(_tableVariform, new DefaultTableDefinition(_tableVariform));
                    if (this.getModel() instanceof ZTableModel) {
                        visibleFields = ((ZTableModel) this.getModel()).getVisibleColumnMetafieldIds();
                    } else {
                        ITableDefinition tableDefinition = new DefaultTableDefinition(_tableVariform);
                        visibleFields = FrameworkPresentationUtils.getVisibleFields(tableDefinition).asMetafieldIdArray();
                    }
                    model = ZTableModelFactory.createModel(_sharedUiManager, dquery, _tableVariform, _variformId, masterField, masterRowGkey, visibleFields, inPredicate, args);
                } else if (valueHolders != null) {
                    ZTableModelFactory.prepareInMemoryModel(_sharedUiManager, valueHolders);
                    List<? extends ValueHolder> filteredList = new ValueHolderFilter(inPredicate).filter(valueHolders);

                    // Each row is wrapped in a DelegatingValueHolder for the live model, and the
                    // widget's client-side bind and unbind are overridden to start and stop live
                    // streaming alongside the normal bind and unbind.
                    if(_sharedUiManager instanceof ILiveSharedUiTableManager) {
                        List<DelegatingValueHolder> wrapperList = new ArrayList(filteredList.size());
                        filteredList.forEach(vh -> {
                            wrapperList.add(new DelegatingValueHolder(vh));
                        });
                        model = getLiveTableModel(inPredicate, args, wrapperList);
                        this.setWidgetOverride("bind_", "function() {liveStreaming.startLiveUpdates(this); this.$bind_.apply(this, arguments);}");
                        this.setWidgetOverride("unbind_", "function() {liveStreaming.stopLiveUpdates(this); this.$unbind_.apply(this, arguments);}");
                    } else if ("MutableValueHolderTableModel".equals(_sharedUiManager.getDefaultCustomTableModelClass())) {
                        // The manager inserts group rows for the sorted field; when
                        // inAlwaysExpandGroups is true every group is expanded, which
                        // cloneTableModel needs before it collapses groups again.
                        List<? extends ValueHolder> vh = _sharedUiManager.groupBySortedMetafield(filteredList, inAlwaysExpandGroups);
                        model = new ZMutableValueHolderTableModel(_variformId, vh, this.getTableVariform(), _sharedUiManager, inPredicate, args);
                    } else {
                        model = new ZValueHolderTableModel(_variformId, filteredList.size(), filteredList, this.getTableVariform(), _sharedUiManager, inPredicate, args);
                    }

                } else {
                    model = ZTableModelFactory.createTableModel(_sharedUiManager, _variformId, viewableTableFields);
                }
            } catch (BizViolation inBizViolation) {
                // The checked BizViolation is rethrown wrapped as a BizFailure, so callers need no
                // checked-exception handling.
                throw BizFailure.wrap(inBizViolation);
            }

            if (model != null) {
                // Matches the model's multiple-selection flag to this listbox. Query-backed
                // primary-key models also get a listener that shows their empty message when the
                // row provider reports a query performance issue.
                model.setMultiple(this.isMultiple());
                if (model instanceof ZPrimaryKeyQueryTableModel) {
                    ((ZPrimaryKeyQueryTableModel) model).getRowProvider().
                            addQueryPerformanceIssueEventListener(inEvent -> this.setEmptyMessage(((ZPrimaryKeyQueryTableModel) model).getEmptyMessage()));
                }
            }
        }
        return model;
    }

    @NotNull
    protected ZTableModel<? extends ValueHolder> getLiveTableModel(@Nullable PredicateIntf inPredicate, Map inArgs, List<DelegatingValueHolder> inWrapperList) {
        ZTableModel<? extends ValueHolder> model;
        model = new LiveStreamingTableModel(this, _variformId, inWrapperList, this.getTableVariform(), _sharedUiManager, inPredicate, inArgs, PresentationContextUtils.getRequestContext(), SecurityContextHolder.getContext());
        return model;
    }

    @Nullable
    public ZTableModel cloneTableModel(@NotNull ZTableModel inTableModel, @Nullable PredicateIntf inPredicate) {
        MetafieldId[] visibleFields = ((ZTableModel) this.getModel()).getVisibleColumnMetafieldIds();
        if (inTableModel instanceof ZPrimaryKeyQueryTableModel) {
            DomainQuery base = (DomainQuery) ((ZPrimaryKeyQueryTableModel) inTableModel).getBaseQuery();
            if (base == null) {
                LOGGER.error("Db-backed table has no domain query: " + getVariformId());
                return null;
            }
            DomainQuery filter = ((ZPrimaryKeyQueryTableModel) inTableModel).getFilterQuery();
            // The query run now is the stacked filter when one exists, otherwise the base query.
            DomainQuery oneTimeQuery = filter != null ? filter : base;
            String masterField = (String) this.getAttribute("masterRefFieldId");
            Serializable masterRowGkey = (Serializable) this.getAttribute("masterRefFieldValue");
            // A master field with no master row wraps all queries in NullDomainQuery. Once a row
            // is present, wrapped queries are unwrapped: a child opened with no master row is
            // wrapped, and after master row 42 is chosen the queries are unwrapped and the model
            // is built for 42. Base, filter and one-time query are wrapped and unwrapped together,
            // which the unwrap relies on.
            if (masterField != null && masterRowGkey == null) {
                base = NullDomainQuery.wrap(base);
                if (filter != null) {
                    filter = NullDomainQuery.wrap(filter);
                }
                oneTimeQuery = NullDomainQuery.wrap(oneTimeQuery);
            } else if (oneTimeQuery instanceof NullDomainQuery) {//unwrap the null queries once a master row is present
                base = ((NullDomainQuery) base).getDomainQuery();
                if (filter != null) {
                    filter = ((NullDomainQuery) filter).getDomainQuery();
                }
                oneTimeQuery = ((NullDomainQuery) oneTimeQuery).getDomainQuery();
            }

            ZPrimaryKeyQueryTableModel model = (ZPrimaryKeyQueryTableModel) ZTableModelFactory.createModel(_sharedUiManager, oneTimeQuery, _tableVariform, _variformId, masterField, masterRowGkey, visibleFields, inPredicate, this.getInitialArgumentMap());
            // The factory model is built from the one-time query only, so base and stack queries
            // are restored on it afterwards; the multiple flag comes from the old model, not the
            // listbox.
            model.setBaseQuery(base);
            model.setStackQuery(filter);
            model.setColumnMetafieldIds(visibleFields);
            model.setMultiple(inTableModel.isMultiple());
            return model;
        } else {
            // Builds with every group expanded, then collapses the groups that were closed in the
            // old model; the old model is cast to the same in-memory type as the new one.
            ZTableModel model = createTableModel(true, inPredicate);
            if(model != null) {
                if(model instanceof ZInMemorySortQueryTableModel) {
                    filterThoseClosedGroups((ZInMemorySortQueryTableModel) model, (ZInMemorySortQueryTableModel) inTableModel);
                }
                model.setMultiple(inTableModel.isMultiple());
            }
            return model;
        }
    }

    /**
     * Copies open or closed state from the old model's group rows to the new one, matched by group
     * label, and removes the rows under closed groups. Rows before the first group header are
     * always kept, because remove starts false.
     */
    private void filterThoseClosedGroups(ZInMemorySortQueryTableModel inOutNewModel, ZInMemorySortQueryTableModel inExsitingModel) {
        //cache in groups
        Map<String, GroupValueObject> currentGroups = new HashMap<>();
        for (int i = 0; i < inExsitingModel.getSize(); i++) {
            if (inExsitingModel.get(i) instanceof GroupValueObject) {
                GroupValueObject gvo = (GroupValueObject) inExsitingModel.get(i);
                currentGroups.put(gvo.getGroupLabel(), gvo);
            }
        }

        //remove rows of closed groups
        List<? extends ValueHolder> newList = ((ValueHolderRowProvider) inOutNewModel.getRowProvider()).getFullList();
        boolean remove = false;
        // Starting at 0 makes the keep-first-group-open rule apply only to the first header, and
        // only when the manager opens the first group by default; starting at 1 turns that rule
        // off.
        int groupNumber = ((AbstractSharedUiTableManager) _sharedUiManager).isFirstGroupOpenedByDefault() ? 0 : 1;
        Iterator it = newList.iterator();
        while (it.hasNext()) {
            ValueHolder newVh = (ValueHolder) it.next();
            if (newVh instanceof GroupValueObject) {
                GroupValueObject foundInCurrent = currentGroups.get(((GroupValueObject) newVh).getGroupLabel());
                ValueHolder previousFirstGroup = !inExsitingModel.isEmpty() ? (ValueHolder) inExsitingModel.get(0) : null;
                // The first group is forced open when it is new or when a different group now
                // leads. For example, old groups A open and B closed, with new order B, b1, A, a1:
                // B leads instead of A, so B opens and b1 stays. With order A, a1, B, b1, C, c1: A
                // stays open, B stays closed, and new group C is closed, so b1 and c1 are removed.
                if (groupNumber == 0 && (foundInCurrent == null || (previousFirstGroup instanceof GroupValueObject && !((GroupValueObject) previousFirstGroup).getGroupLabel().equals(foundInCurrent.getGroupLabel())))) {//keep the first group open
                    remove = false;
                    ((GroupValueObject) newVh).setOpened(true);
                    if (foundInCurrent != null) {
                        // The old group objects are updated too, so both models agree on each
                        // group's opened flag.
                        foundInCurrent.setOpened(true);
                    }
                } else if (foundInCurrent != null && foundInCurrent.isOpened()) {
                    remove = false;
                } else {
                    remove = true;
                    ((GroupValueObject) newVh).setOpened(false);
                    if (foundInCurrent != null) {
                        foundInCurrent.setOpened(false);
                    }
                }
                groupNumber++;
            } else {
                if (remove) {
                    // Each row is removed from both the provider's full list and the model, so row
                    // count and displayed rows stay in step.
                    it.remove();
                    inOutNewModel.remove(newVh);
                }
            }
        }
    }

    /**
     * Labels for every viewable field of the variform, whether or not it is shown right now.
     */
    protected Map<MetafieldId, String> getViewableColumnShortLabels() {
        MetafieldIdList list = FrameworkPresentationUtils.getViewableFields(_tableVariform);
        return createColumnLabels(list.asMetafieldIdArray());
    }

    /**
     * Labels for the columns shown now; the current model must be a ZTableModel.
     */
    protected Map<MetafieldId, String> getVisibleColumnShortLabels() {
        MetafieldId[] list = ((ZTableModel) this.getModel()).getVisibleColumnMetafieldIds();
        return createColumnLabels(list);
    }

    /**
     * A LinkedHashMap keeps labels in column order. A variform alternate label is translated
     * through the request's message translator; otherwise the field's short label is used. With no
     * request context the map comes back empty.
     */
    private Map<MetafieldId, String> createColumnLabels(MetafieldId[] inColumnMetafieldIds) {
        Map<MetafieldId, String> columnLabels = new LinkedHashMap<>();
        final RequestContext requestContext = PresentationContextUtils.getRequestContext();
        Map<MetafieldId, PropertyKey> alternateLabels = new HashMap<>();
        if (requestContext != null) {
            alternateLabels = _tableVariform.getAlternateColumnLabels(requestContext);
            for (MetafieldId metafieldId : inColumnMetafieldIds) {
                if (alternateLabels.containsKey(metafieldId)) {
                    PropertyKey propertyKey = alternateLabels.get(metafieldId);
                    String localizedLabel = requestContext.getMessageTranslator().getMessage(propertyKey);
                    columnLabels.put(metafieldId, localizedLabel);
                } else {
                    columnLabels.put(metafieldId, FrameworkPresentationUtils.getFieldShortLabel(metafieldId));
                }
            }
        }
        return columnLabels;
    }

    @Nullable
    protected MetafieldId reOrder(MetafieldId inMfid) {

        SortSequence orderings = _sharedUiManager.getMergedOrderings();
        int size = orderings == null ? 0 : orderings.size();
        if (size == 0) {
            Ordering[] temp = new Ordering[1];
            temp[0] = Ordering.asc(inMfid);
            ((AbstractSharedUiTableManager) _sharedUiManager).updateUiOrderings(temp);
        } else if (size >= 1) {
            int length = size - 1;
            Ordering lastSortedField = (Ordering) orderings.get(size - 1);
            if (size == 1) {
                if (lastSortedField.getFieldId().equals(inMfid)) {
                    Ordering ord = (Ordering) orderings.getOrderings().get(0);
                    ord.setAscending(!ord.isAscending());
                    ((AbstractSharedUiTableManager) _sharedUiManager).updateUiOrderings(orderings);
                } else {
                    //new column goes first, the previous one becomes secondary
                    Ordering[] temp = new Ordering[2];
                    temp[0] = Ordering.asc(inMfid);
                    temp[1] = (Ordering) orderings.getOrderings().get(0);
                    ((AbstractSharedUiTableManager) _sharedUiManager).updateUiOrderings(temp);
                }
            } else if (size > 1) {
                // length becomes the clicked field's index, or stays size - 1 when the field is
                // absent, so the shift below drops the last ordering.
                for (int i = 0; i < size; i++) {
                    if (orderings.get(i).getFieldId().equals(inMfid)) {
                        length = i;
                        break;
                    }
                }
                Ordering[] temp = cloneOrdering();
                if (length == 0) {
                    // cloneOrdering copies only the array, so this flip also changes the Ordering
                    // object still held by the manager.
                    temp[0].setAscending(!temp[0].isAscending());
                } else {
                    // Shifts the first length entries right by one, overwriting the clicked
                    // field's old slot or the last entry. With [A, B, C], clicking D gives [D, A,
                    // B] and returns C; clicking B gives [B, A, C] and returns null; clicking A
                    // flips A. A newly placed field always starts ascending.
                    System.arraycopy(temp, 0, temp, 1, length);
                    temp[0] = Ordering.asc(inMfid); //asc
                }
                ((AbstractSharedUiTableManager) _sharedUiManager).updateUiOrderings(temp);

                for (Ordering item : temp) {
                    if (lastSortedField.getFieldId().equals(item.getFieldId())) {
                        return null; //last sorted field still present
                    }
                }
                return lastSortedField.getFieldId(); //last sorted field was shifted out
            }


        }
        return null;
    }

    /**
     * Order follows the map's own order; when no menu was set, an empty list is returned.
     */
    public List<IBaseCommand> getActionsMenuCommands() {
        List<IBaseCommand> commands = new ArrayList<>();
        if (_actionsMenu != null) {
            commands.addAll(_actionsMenu.values());
        }
        return commands;
    }

    public List<IBaseCommand> getDisplayMenuCommands() {
        List<IBaseCommand> commands = new ArrayList<>();
        if (_displayMenu != null) {
            commands.addAll(_displayMenu.values());
        }
        return commands;
    }

    public List<IBaseCommand> getContextMenuCommands() {
        List<IBaseCommand> commands = new ArrayList<>();
        if (this.getContextMenu() != null) {
            commands.addAll(this.getContextMenu().values());
        }
        return commands;
    }

    /**
     * Concatenates actions, display and context commands in that order; a command found in several
     * menus appears once for each menu.
     */
    public List<IBaseCommand> getAllCommands() {
        List<IBaseCommand> commands = new ArrayList<>();
        commands.addAll(getActionsMenuCommands());
        commands.addAll(getDisplayMenuCommands());
        commands.addAll(getContextMenuCommands());
        return commands;
    }

    /**
     * Returns an array sized to the merged orderings, or an empty array when there are none; the
     * caller may reorder the array, but the Ordering objects in it are the manager's own.
     */
    protected Ordering[] cloneOrdering() {
        SortSequence ordering = _sharedUiManager.getMergedOrderings();
        if (ordering != null) {
            Ordering[] temp = new Ordering[ordering.size()];
            ordering.getOrderings().toArray(temp);
            return temp;
        }
        return new Ordering[0];
    }

    private static final Logger LOGGER = Logger.getLogger(AbstractZTable.class);


}
