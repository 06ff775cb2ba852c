/*
 * Holds the toolkit independent state of a table view: the variform and controller passed to
 * initialize, the current selection, orderings, attributes and the query it creates. Selection
 * changes, tab activation and refresh arrive through callback methods, while the grouping methods
 * split rows into groups and build their labels. isInitialized and dispose bracket the manager's
 * use, around initialize.
 */
package com.talbero.framework.presentation.view;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.table.ITableController;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Toolkit independent part of a table view: its query, selection, commands and grouping.
 */
public interface ISharedUiTableManager {

	ITableController getTableController();

	List<ValueHolder> getCurrentSelection();

	SortSequence getMergedOrderings();

	/**
	 * Rows are identified by Serializable keys: onSelectionChanged receives the selection as such
	 * keys, while setCurrentSelection and getCurrentSelection work with the row value holders.
	 */
	Serializable getKeyForValueHolder(ValueHolder inValueHolder);

	/**
	 * Attributes form a string-keyed map, set whole here or one key at a time with setAttribute,
	 * and read back by name or whole with getAttributes.
	 */
	void setAttributes(Map<String, Object> inAttributes);

	Object getAttribute(String inName);

	DataQuery createQuery();

	Serializable getSourcePrimaryKey();

	void beforeTableRefresh();

	boolean isGrantedBySecurity(UserAction inAction);

	boolean supportsObsoletable();

	MetafieldId getClipboardCopyMetafieldId();

	boolean isAffectedByEntity(String inEntityName);

	MetafieldIdList getViewableTableFields();

	Map<String, Object> addAdditionalAttributesToCommands();

	/**
	 * Takes a raw Map of arguments, as createCustomModel does, rather than the typed attribute
	 * map.
	 */
	IBaseCommand createDeleteCommand(Map inArgs);

	void setCurrentSelection(List<ValueHolder> inSelectedValues);

	void onSelectionChanged(List<Serializable> inSerializableList);

	boolean containsExpensiveField();

	String getClipboardCopyStringDelimiter();

	<T extends ValueHolder> List<T> createCustomModel(Map inArgs) throws BizViolation;

	String getPopupMenuGroupCategory();

	void setSelectedMetafield(MetafieldId inSelectedMetafield);

	List<? extends ValueHolder> groupBySortedMetafield(List<? extends ValueHolder> inValueHolders, boolean inAlwaysExpandGroups);

	Map getCustomComparators();

	/**
	 * Pairs the table variform with the controller that getTableController returns.
	 */
	void initialize(TableVariform inVariform, ITableController inTableController);

	ITableDefinition getTableDefinition();

	Map<String, Object> getAttributes();

	void dispose();

	Map<String, String> setupPopupMenuItemsGrouping(RequestContext inRequestContext, ITableDefinition inTableDefinition, TableVariform inTableVariform);

	void setAttribute(String inKey, Object inValue);

	/**
	 * A group is a GroupValueObject: this method gives its rows, and generateGroupLabel builds its
	 * label from the group and its list of rows.
	 */
	List<? extends ValueHolder> getItemsInGroup(GroupValueObject inGroupValueObject);

	boolean isInitialized();

	String getDefaultCustomTableModelClass();

	void setOrderings(SortSequence inSortOrder);

	void onTabDeactivation(CarinaUIEvent inCarinaUIEvent);

	void onTabActivation(CarinaUIEvent inCarinaUIEvent);

	RequestContext getRequestContext();

	IPresentationHelper getPresentationHelper();

	void enableActionElements(UserAction inUserAction, boolean inEnable);

	String generateGroupLabel(GroupValueObject inGroupValueHolder, List<ValueHolder> inGroupList);

	Function<DomainQuery, List<ValueHolder>> customRowDataProvider();

	MetafieldId getMasterRefFieldId();
}
