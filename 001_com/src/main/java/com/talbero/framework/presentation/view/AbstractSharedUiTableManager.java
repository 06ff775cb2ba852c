/*
 * Holds the shared state and default behaviour behind a table variform's UI: ordering,
 * auto-refresh, attributes, selection, delete commands and grouping of rows under header rows.
 * initialize wires in the variform, a table definition built from it and the UI controller, then
 * runs init, which may start a repeating polling timer that refreshes the controller. Tab
 * activation, tab deactivation and dispose drive that timer. groupBySortedMetafield rebuilds the
 * header-to-rows map on each pass and carries each group's open state over by label.
 * getItemsInGroup and onGroupRowClick later read and change that same map.
 */
package com.talbero.framework.presentation.view;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.command.BaseCommandEntityCommandWrapper;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.table.DefaultTableDefinition;
import com.talbero.framework.presentation.table.DefaultTableQueryFactory;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.table.ITableQueryFactory;
import com.talbero.framework.presentation.ui.CarinaPollingTimer;
import com.talbero.framework.presentation.ui.IDeleteUiProcessor;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaPollingTimerEventListener;
import com.talbero.framework.presentation.ui.table.ITableController;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.query.common.api.FieldSort;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.attributes.IAttributeHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subclasses adjust behaviour through the overridable hooks: init, afterAttributesSet,
 * createPollingTimer, the getEntityDeleteCommand pair, generateGroupLabel and
 * processGroupIfCompleted.
 */
public abstract class AbstractSharedUiTableManager implements ISharedUiTableManager {

	private final RequestContext _requestContext;
	private final IPresentationHelper _presentationHelper;


	/**
	 * Takes both collaborators from the current request context, with the helper looked up as the
	 * "presentationHelper" bean; with no request context both arguments are null and the delegated
	 * constructor throws NullPointerException.
	 */
	public AbstractSharedUiTableManager() {
		this((PresentationContextUtils.getRequestContext() != null ? PresentationContextUtils.getRequestContext() : null),
				(PresentationContextUtils.getRequestContext() != null ? (IPresentationHelper) PresentationContextUtils.getRequestContext().getBean("presentationHelper") : null));
	}

	/**
	 * Neither argument may be null; requireNonNull throws NullPointerException, so no manager
	 * exists without a request context and presentation helper.
	 */
	public AbstractSharedUiTableManager(@NotNull RequestContext inRequestContext, @NotNull IPresentationHelper inPresentationHelper) {
		_requestContext = Objects.requireNonNull(inRequestContext);
		_presentationHelper = Objects.requireNonNull(inPresentationHelper);
	}

	@Override
	public final void initialize(final TableVariform inVariform, final ITableController inTableController) {
		// These fields must be set before init runs, because init reads the variform's attributes
		// and the timer listener uses the controller.
		_tableVariform = inVariform;
		_tableDefinition = new DefaultTableDefinition(_tableVariform);
		_tableController = inTableController;

		init();
		// Set only after init returns, so an exception in init leaves isInitialized false.
		_initialized = true;
	}

	protected void init() {
		// The timer is off unless the variform's "autoRefresh" attribute reads as true; a missing
		// attribute counts as false.
		_autoRefreshEnabled = AttributeUtils.getAttributeAsBooleanOrDefault(_tableVariform.getAttributeHolder().getAttribute("autoRefresh"), false);
		setAutoRefreshIntervalInSecs();

		// Both conditions are needed: with the default interval of 0 no timer is created, even
		// when auto-refresh is on.
		if (_autoRefreshEnabled && _autoRefreshIntervalInSecs > 0) {
			_pollingTimer = createPollingTimer();
			// The interval is in seconds and the timer works in milliseconds, so 30 seconds gives
			// a first tick after 30000 ms and then one every 30000 ms.
			_pollingTimer.setInitialDelay(_autoRefreshIntervalInSecs * 1000);
			_pollingTimer.setRepeats(true);
			_pollingTimer.start();
		}
	}

	protected void afterAttributesSet() {
		// Do nothing by default
	}

	protected CarinaPollingTimer createPollingTimer() {
		return new CarinaPollingTimer(_autoRefreshIntervalInSecs * 1000,
				new AbstractCarinaPollingTimerEventListener(){
					@Override
					public void safePollingTimerActionPerformed(CarinaUIEvent inEvent) {
						// Each tick refreshes the controller and stamps the refresh time, which
						// onTabActivation later compares to decide whether a refresh is due.
						ITableController tableController = AbstractSharedUiTableManager.this.getTableController();
						tableController.refresh();
						tableController.setLastRefreshTimestamp(new Date());
					}
				});
	}

	@Override
	public DataQuery createQuery() {
		ITableQueryFactory tableQueryFactory = new DefaultTableQueryFactory();
		DomainQuery query = tableQueryFactory.createDomainQuery(getTable(), getTableDefinition());
		return query;
	}

	@Override
	@Nullable
	public <T extends ValueHolder> List<T> createCustomModel(@Nullable Map inArgs) throws BizViolation {
		// Extending classes may return a custom model.
		return null;
	}

	/**
	 * Once updateUiOrderings has run, later calls here are ignored, because nothing shown resets
	 * _uiOrderUpdated; a user's sort overrides any default ordering pushed in afterwards.
	 */
	@Override
	public final void setOrderings(SortSequence inSortOrder) {
		// Do nothing if there are uiOrdering applied already
		if (!_uiOrderUpdated) {
			_sortOrder = inSortOrder;
		}
	}

	@Override
	@Nullable
	public SortSequence getMergedOrderings() {
		return _sortOrder;
	}

	public final void updateUiOrderings(SortSequence inSortOrder) {
		_uiOrderUpdated = true;
		_sortOrder = inSortOrder;
	}

	public final void updateUiOrderings(Ordering[] inSortOrder) {
		SortSequence seq = new SortSequence();
		// Orderings are appended in array order, so element 0 becomes the primary sort and, when
		// grouping is on, the field rows are grouped by.
		for (Ordering ord : inSortOrder) {
			seq.append(ord);
		}

		updateUiOrderings(seq);
	}

	@Override
	public Map getCustomComparators() {
		// Returns the live map rather than a copy, so callers see and can change the same
		// comparators.
		return _customComparators;
	}

	@Override
	public boolean isGrantedBySecurity(UserAction inAction) {
		return FrameworkPresentationUtils.isGrantedBySecurity(inAction, _tableDefinition.getId());
	}

	@Override
	@Nullable
	public String getPopupMenuGroupCategory() {
		ITableDefinition tableDefinition = getTableDefinition();
		return tableDefinition.getGroupCategory();
	}

	/**
	 * Should return true if the input entity (name) affects the UI of the
	 * implementer of this manager.
	 *
	 * @param inEntityName
	 *            string entity name.
	 * @return true if the data affected by the passed entity.
	 */
	@Override
	public boolean isAffectedByEntity(String inEntityName) {
		EntityId tableEntityId = _tableVariform.getEntityId();
		// A variform without an entity id gives a null name, and StringUtils.equals treats two
		// nulls as equal, so a null input then returns true.
		String tableEntityName = (tableEntityId != null ? tableEntityId.getEntityName() : null);

		return StringUtils.equals(inEntityName, tableEntityName);
	}

	@Override
	public final ITableDefinition getTableDefinition() {
		return _tableDefinition;
	}

	public final TableVariform getTable() {
		return _tableVariform;
	}

    /**
     * Return framework request context
     *
     * @return Framework RequestContext
     */
    @Override
    public final RequestContext getRequestContext() {
        return _requestContext;
    }

	@Override
	@NotNull
	public final IPresentationHelper getPresentationHelper() {
		return _presentationHelper;
	}

	/**
	 * Checks whether any viewable field of the table is considered expensive (chart or synthetic).
	 *
	 * @return true if the manager contains an expensive field, false otherwise.
	 */
	@Override
	public boolean containsExpensiveField() {

		IMetafieldDictionary mfdDictionary = getRequestContext().getIMetafieldDictionary();
		ITableDefinition tableDefinition = getTableDefinition();
		// Only the fields currently viewable are checked; hidden expensive fields do not count.
		MetafieldIdList inViewableFields = tableDefinition.getViewableFields(getRequestContext());

		// Any field considered 'expensive' (chart or synthetic)
		for (MetafieldId metafieldId : inViewableFields) {
			final Metafield metafield = mfdDictionary.findMetafield(metafieldId);
			// Ids the dictionary cannot resolve are skipped rather than treated as expensive.
			if (metafield != null && (metafield.isSyntheticField() || metafield.isChartField())) {
				return true;
			}
		}

		return false;
	}

	@Override
	public IBaseCommand createDeleteCommand(@NotNull Map inArgs) {
		String formVariformId = (String) inArgs.get("crudCommandVariformId");
		IDeleteUiProcessor deleteUiProcessor = (IDeleteUiProcessor) inArgs.get("deleteUiProcessor");
		IEntityCommand defaultEntityDeleteCommand;
		// The "deleteUiProcessor" argument chooses which overridable factory builds the command;
		// both receive the form id taken from "crudCommandVariformId".
		if (deleteUiProcessor != null) {
			defaultEntityDeleteCommand = getEntityDeleteCommand(formVariformId, deleteUiProcessor, inArgs);
		} else {
			defaultEntityDeleteCommand = getEntityDeleteCommand(formVariformId, inArgs);
		}

		IBaseCommand defaultDeleteCommand = null;
		// Commands that are not already IBaseCommand are wrapped, so callers always get something
		// that accepts setAttributes.
		if (defaultEntityDeleteCommand instanceof IBaseCommand) {
			defaultDeleteCommand = (IBaseCommand) defaultEntityDeleteCommand;
		} else {
			defaultDeleteCommand = new BaseCommandEntityCommandWrapper(defaultEntityDeleteCommand);
		}

		// The full argument map is copied onto the command, not only the two keys read above.
		defaultDeleteCommand.setAttributes(inArgs);
		return defaultDeleteCommand;
	}

	@Override
	public boolean supportsObsoletable() {
		EntityId entityId = getTable().getEntityId();
		return FrameworkPresentationUtils.isEntityObsoletable(entityId);
	}

	@Override
	@Nullable
	public MetafieldId getClipboardCopyMetafieldId() {
		MetafieldId attribMfid = (MetafieldId) getAttribute("clipboardField");
		// The "clipboardField" attribute must hold a MetafieldId; when it is absent the selected
		// column is copied.
		return attribMfid != null ? attribMfid : getSelectedMetafield();
	}

	@Override
	public String getClipboardCopyStringDelimiter() {
		return "\n";
	}

	@Override
	public void onSelectionChanged(List<Serializable> inSerializableList) {
		//do nothing
	}

	@Override
	public List<ValueHolder> getCurrentSelection() {
		return _selectedValues;
	}

	@Override
	public final void setCurrentSelection(List<ValueHolder> inSelectedValues) {
		_selectedValues = inSelectedValues;
	}

	@Override
	public void enableActionElements(UserAction inUserAction, boolean inEnable) {
		// Security can only block enabling; a request to disable always goes through.
		if (inEnable && !isGrantedBySecurity(inUserAction)) {
			inEnable = false;
		}

		if (getTableController() != null) {
			getTableController().enableActionElements(inUserAction, inEnable);
		}
	}

	@Override
	public MetafieldIdList getViewableTableFields() {
		if (_tableDefinition != null) {
			return _tableDefinition.getViewableFields(getRequestContext());
		}
		return null;
	}

	@Override
	public Map<String, String> setupPopupMenuItemsGrouping(RequestContext inRequestContext,
	                                                       ITableDefinition inTableDefinition, TableVariform inTableVariform) {
		return MetafieldPresentationUtils.setupPopupMenuItemsGrouping(inRequestContext, inTableDefinition, inTableVariform);
	}

	protected IEntityCommand getEntityDeleteCommand(String inFormId, Map inArgs) {
		return new ShowDeleteFormCommand(inFormId);
	}

	protected IEntityCommand getEntityDeleteCommand(String inFormId, IDeleteUiProcessor inDeleteUiProcessor, Map inArgs) {
		return new ShowDeleteFormCommand(inFormId, inDeleteUiProcessor);
	}

	@Override
	public Map<String, Object> addAdditionalAttributesToCommands() {
			return new HashMap<>();
	}

	@Override
	public Object getAttribute(String inName) {
		return _attributes.get(inName);
	}

	@Override
	public void setAttribute(String inKey, Object inValue) {
		_attributes.put(inKey, inValue);
		// Attributes are mirrored to the controller only when it is an IAttributeHolder; otherwise
		// they stay local to the manager.
		if (_tableController != null && _tableController instanceof IAttributeHolder) {
			// Push attribute to UI-controller
			((IAttributeHolder) _tableController).setAttribute(inKey, inValue);
		}
	}

	@Override
	public Map<String, Object> getAttributes() {
		// Callers get a read-only view; changes must go through setAttribute or setAttributes so
		// they are pushed to the controller.
		return Collections.unmodifiableMap(_attributes);
	}

	@Override
	public final void setAttributes(Map<String, Object> inAttributes) {
		if (inAttributes != null) {
			// Merges into the existing attributes without clearing them, so keys from earlier
			// calls remain.
			_attributes.putAll(inAttributes);
		}

		// The flag is recomputed on every call: with "disableOpeningFirstGroup" true it becomes
		// false, and with the key absent or a null map it is reset to true.
		if (inAttributes != null && inAttributes.containsKey("disableOpeningFirstGroup")) {
			_doOpenFirstGroupByDefault = !AttributeUtils.getAttributeAsBooleanOrDefault(inAttributes.get("disableOpeningFirstGroup"), false);
		} else {
			_doOpenFirstGroupByDefault = true;
		}

		// Runs after the merge, so overrides of the hook see the updated attributes and
		// open-first-group flag.
		afterAttributesSet();
	}

	@Override
	public final ITableController getTableController() {
		return _tableController;
	}

	@Override
	public void onTabActivation(CarinaUIEvent inCarinaUIEvent) {
		// Refreshes on activation only when auto-refresh is active, so data shown on a returning
		// tab is not older than one interval.
		if(_autoRefreshEnabled && (_autoRefreshIntervalInSecs > 0)) {
			Date now = new Date();
			ITableController controller = getTableController();
			if (controller.getLastRefreshTimestamp() != null) {
				try {
					long periodMsec = _autoRefreshIntervalInSecs * 1000;
					// With a 60-second interval and the last refresh at time 0, activation at
					// 30000 ms does nothing, and activation at 61000 ms refreshes and stamps the
					// new time.
					if (now.getTime() > (controller.getLastRefreshTimestamp().getTime() + periodMsec)) { // Only refresh if we have passed the refresh interval time
						controller.setLastRefreshTimestamp(now);
						controller.refresh(); // refresh so that our data is up-to-date
					}
				} catch (Exception e) {
					LOGGER.error(e);
				}
			} else {
				// A controller never refreshed before has no timestamp and is refreshed right
				// away.
				controller.setLastRefreshTimestamp(now);
				controller.refresh(); // refresh so that our data is up-to-date
			}
		}
		// Restarting resets the countdown, so the next automatic tick comes one full interval
		// after activation.
		if (_pollingTimer != null) {
			_pollingTimer.restart();
		}
	}

	@Override
	public void onTabDeactivation(CarinaUIEvent inCarinaUIEvent) {
		if (_pollingTimer != null) {
			_pollingTimer.stop();
		}
	}

	@Override
	public boolean isInitialized() {
		return _initialized;
	}

	@Override
	public void dispose() {
		if (_pollingTimer != null) {
			_pollingTimer.stop();
			// Clearing the reference means a later tab activation will not restart a disposed
			// timer.
			_pollingTimer = null;
		}
	}

	@Nullable
	private MetafieldId getGroupingByMetafieldId() {
		// Grouping applies only when the "enableGrouping" attribute is true and a sort order
		// exists; rows are grouped by the first sort field.
		if (_sortOrder != null && AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("enableGrouping"), false)) {
			List orderings = _sortOrder.getOrderings();
			if (!orderings.isEmpty()) {
				// Each ordering is cast to FieldSort, so the primary ordering must be a FieldSort.
				return ((FieldSort) orderings.get(0)).getFieldId();
			} else {
				LOGGER.error("Variform table " + getTable().getVariformId() + " doesn't have sorting attributing to be grouped.");
				return null; //Nothing to group by, just return
			}
		}
		return null;
	}

	/**
	 * Util method for creation of custom group labels. Can be overridden to provide a custom group label format
	 *
	 * @param inGroupValueHolder GroupValueHolder object
	 * @param inGroupList        Complete list of rows in the group
	 * @return the group label, or an empty string if there is no grouping value
	 */
	@Override
	@NotNull
	public String generateGroupLabel(@NotNull GroupValueObject inGroupValueHolder, @NotNull List<ValueHolder> inGroupList) {
		// The grouping value is turned into text with toString; a null value gives the empty
		// label.
		if (getGroupingByMetafieldId() != null) {
			MetafieldId mfid = getGroupingByMetafieldId();
			Object value = inGroupValueHolder.getFieldValue(mfid);
			if (value != null) {
				return value.toString();
			}
		}
		return "";
	}

	@Override
	public List<? extends ValueHolder> groupBySortedMetafield(List<? extends ValueHolder> inValueHolders, boolean inAlwaysExpandGroups) {
		// Returns the input as it stands, with no header rows, when grouping is off or the input
		// is null.
		if (inValueHolders == null || getGroupingByMetafieldId() == null) {
			return inValueHolders;
		} else {
			// First get up statuses of all existing groups
			Set<String> previouslyOpenedGroupLabels = getOpenedGroupLabels();
			// Open states and old headers are captured before _groups is cleared; the clear
			// removes the only record of which labels were open.
			Set<GroupValueObject> previousAllGroups = new HashSet<>(_groups.keySet());
			// Then clear all groups
			_groups.clear();

			List<ValueHolder> sortedVOs = new ArrayList<>();
			// Now time to recreate groups using existing statuses

			Set<Object> uniqueValues = new HashSet<>();
			List<ValueHolder> currentDataGroup = null;
			GroupValueObject currentGroupValueObject = null;

			for (ValueHolder vo : inValueHolders) {
				Object currentUniqueGroupValue = vo.getFieldValue(getGroupingByMetafieldId());
				// A group starts at the first row with an unseen value, and later rows join the
				// group most recently started. Rows must therefore be sorted by the grouping
				// field: values A, A, B give groups A with two rows and B with one.
				if (!uniqueValues.contains(currentUniqueGroupValue)) { // write group into sorted datalist
					processGroupIfCompleted(sortedVOs, currentGroupValueObject, currentDataGroup,
							previouslyOpenedGroupLabels,
							previousAllGroups, inAlwaysExpandGroups);

					// Switching to the next GroupValueObject
					currentGroupValueObject = new GroupValueObject(vo, getMergedOrderings());
					currentDataGroup = new ArrayList<>();
					currentDataGroup.add(vo);

					uniqueValues.add(currentUniqueGroupValue);
				} else {
					// Always true here, because the first row always starts a group, so
					// currentDataGroup is set before any repeated value.
					if (currentDataGroup != null) {
						currentDataGroup.add(vo);
					}
				}
			}
			// Write the last group into sorted datalist
			processGroupIfCompleted(sortedVOs, currentGroupValueObject, currentDataGroup,
					previouslyOpenedGroupLabels,
					previousAllGroups, inAlwaysExpandGroups);

			// No groups were built, so the next rendering is treated as the first one
			if (currentGroupValueObject == null) {
				_isRenderedFirstTime = true;
			}

			return sortedVOs;
		}
	}

	public MetafieldId getSelectedMetafield() {
		return _selectedMetafield;
	}

	@Override
	public final void setSelectedMetafield(MetafieldId inSelectedMetafield) {
		_selectedMetafield = inSelectedMetafield;
	}

	protected void processGroupIfCompleted(List<ValueHolder> inSortedVOs,
	                                       GroupValueObject inCurrentGroupValueObject,
	                                       List<ValueHolder> inCurrentDataGroup,
	                                       Set<String> inPreviouslyOpenedGroupLabels,
	                                       Set<GroupValueObject> inPreviousAllGroups,
	                                       boolean inAlwaysExpandGroups) {
		// A null row list means no group has started yet, which happens on the first row and on
		// empty input.
		if (inCurrentDataGroup != null) {
			inSortedVOs.add(inCurrentGroupValueObject);
			String groupLabel = generateGroupLabel(inCurrentGroupValueObject, inCurrentDataGroup);
			_groups.put(inCurrentGroupValueObject, inCurrentDataGroup);
			// The group opens if every group is forced open, if this is the first rendering and
			// opening the first group is allowed, if a group with this label was open before, or
			// if it is now the first group and its label differs from the remembered first label.
			if (inAlwaysExpandGroups ||
					(_isRenderedFirstTime && _doOpenFirstGroupByDefault) ||
					inPreviouslyOpenedGroupLabels.contains(groupLabel) ||
					(_firstGroupLabel != null && inSortedVOs.indexOf(inCurrentGroupValueObject) == 0 && ObjectUtils.compare(groupLabel, _firstGroupLabel) != 0)) {
				// Clearing the flag here means only the first group opened on a first rendering
				// opens by default; later groups need another condition.
				_isRenderedFirstTime = false;
				// The header was just added, so a list of size 1 means this is the first group;
				// its label is remembered. If a later pass starts with C instead of A, the label
				// differs, so C opens and becomes the new first label.
				if (inSortedVOs.size() == 1) {
					_firstGroupLabel = groupLabel;
				}
				inCurrentGroupValueObject.setOpened(true);
				// Rows follow their header only when the group is open; a closed group contributes
				// just its header to the flat list.
				inSortedVOs.addAll(inCurrentDataGroup);
			}
		}
	}

	private Set<String> getOpenedGroupLabels() {
		Set<String> ret = new HashSet<>();
		// Labels come from the headers built on the previous pass; they are the only open state
		// carried over to the next one.
		for (GroupValueObject gvo : _groups.keySet()) {
			if (gvo.isOpened()) {
				ret.add(gvo.getGroupLabel());
			}
		}
		return ret;
	}

	public void onGroupRowClick(GroupValueObject inGroupVao, boolean inIsOpen) {
		if (inGroupVao != null) {
			String groupLabel = inGroupVao.getGroupLabel();
			// Matching is by label, so every header with the same label gets the new state,
			// including one from an older pass that the caller still holds.
			for (GroupValueObject gvo : _groups.keySet()) {
				if (gvo.getGroupLabel().equals(groupLabel)) {
					gvo.setOpened(inIsOpen);
				}
			}
		}
	}

	@Override
	public List<? extends ValueHolder> getItemsInGroup(@NotNull GroupValueObject inGroupValueObject) {
		List<? extends ValueHolder> list = null;
		// Lookup is by label, not identity, so a header object from an earlier pass still finds
		// its current rows; with no matching label the result is null.
		if (_groups != null && inGroupValueObject != null) {
			for (ValueHolder vh : _groups.keySet()) {
				if (vh instanceof GroupValueObject && ((GroupValueObject) vh).getGroupLabel().equals(inGroupValueObject.getGroupLabel())) {
					list = _groups.get(vh);
					break;
				}
			}
			if (list == null) {
				for (Map.Entry<GroupValueObject, List<? extends ValueHolder>> groupValueObjectListEntry : _groups.entrySet()) {
					if (groupValueObjectListEntry.getKey().getGroupLabel().equals(inGroupValueObject.getGroupLabel())) {
						list = groupValueObjectListEntry.getValue();
						break;
					}
				}
			}
		}
		return list;
	}

	@Override
	public void beforeTableRefresh() {
		//do nothing
	}

	@Override
	@Nullable
	public Serializable getSourcePrimaryKey() {
		//If source attribute is defined it should contain one value only
		List<Serializable> source = (List<Serializable>) getAttribute("source");
		// Only the first element of the "source" list is used; an empty or missing list gives
		// null.
		if (source != null && !source.isEmpty()) {
			return source.get(0);
		}
		return null;
	}

	@Override
	public Function<DomainQuery, List<ValueHolder>> customRowDataProvider() {
		return null;
	}

	@Nullable
	@Override
	public MetafieldId getMasterRefFieldId() {
		return AttributeUtils.getAttributeAsMetafieldId(_attributes.get("masterRefFieldId"));
	}

	/**
	 * Should override for custom primary key of valueholder object (used to identify related row in table model).
	 */
	@Nullable
	@Override
	public Serializable getKeyForValueHolder(@NotNull ValueHolder inValueHolder) {
		return inValueHolder.getEntityPrimaryKey(); //we can return null either
	}

	protected void setAutoRefreshIntervalInSecs() {
		// A missing attribute gives 0, which keeps the polling timer off in init.
		_autoRefreshIntervalInSecs = AttributeUtils.getAttributeAsInteger(_tableVariform.getAttributeHolder().getAttribute("autoRefreshIntervalInSecs"), 0);
	}

	public boolean isFirstGroupOpenedByDefault() {
		return _doOpenFirstGroupByDefault;
	}

	@Override
	public String getDefaultCustomTableModelClass() {
		return "MutableValueHolderTableModel";
	}

	/**
	 * Maps each header row to its rows; groupBySortedMetafield clears and refills it on every
	 * pass.
	 */
	private Map<GroupValueObject, List<? extends ValueHolder>> _groups = new HashMap<GroupValueObject, List<? extends ValueHolder>>();
	protected Map<String, Object> _attributes = new HashMap<String, Object>();
	protected TableVariform _tableVariform;
	protected ITableDefinition _tableDefinition;
	protected boolean _autoRefreshEnabled;
	protected Integer _autoRefreshIntervalInSecs;
	protected CarinaPollingTimer _pollingTimer;
	protected SortSequence _sortOrder;
	protected boolean _uiOrderUpdated;
	private Map<MetafieldId, Comparator> _customComparators = new HashMap<MetafieldId, Comparator>();
	private ITableController _tableController;
	private boolean _initialized;
	/**
	 * Starts true and turns true again after a pass with no rows, so the next non-empty pass opens
	 * its first group.
	 */
	private boolean _isRenderedFirstTime = true;
	/**
	 * Stays false until setAttributes is called at least once, so the first group does not open by
	 * default before then.
	 */
	private boolean _doOpenFirstGroupByDefault;
	private String _firstGroupLabel;
	private List<ValueHolder> _selectedValues;
	private MetafieldId _selectedMetafield;

	private static final Logger LOGGER = Logger.getLogger(AbstractSharedUiTableManager.class);
}
