package com.talbero.framework.presentation.util;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.NullDataQuery;
import com.talbero.framework.portal.query.NullDomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.IQueryPerformanceIssueEvent;
import com.talbero.framework.presentation.table.IQueryPerformanceIssueEventListener;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A rowProvider that interacts with the CrudBizDelegate to fetch rows of data
 * to be displayed on a table component.
 */
public class PrimaryKeyQueryRowProvider extends AbstractRowProvider implements IQueryRowProvider, PrimaryKeyAwareRowProvider {

	/**
	 * Event Listeners.
	 */
	private List<IQueryPerformanceIssueEventListener> _queryPerformanceEventListeners;

	/**
	 * The logger for this class.
	 */
	private static final Logger LOGGER = Logger.getLogger(PrimaryKeyQueryRowProvider.class);


	/**
	 * The original query pointing to the active rows. Does not contain filtering information, just the entity sets
	 * to join and the restrictions on the join.
	 */
	private DataQuery _query;

	/**
	 * The primary keys of all rows in this tableModel (this query).
	 */
	private Serializable[] _primaryKeys;

	/**
	 * The mandatory fields to read for all queries submitted by this rowProvider.
	 */
	private MetafieldIdList _mandatoryFields;

	/**
	 * Total result count of the last primary key query.
	 */
	private int _queryTotalResultCount;

	/**
	 * Crud Biz Delegate to run the queries against
	 */
	private final CrudBizDelegate _crudBizDelegate;

	/**
	 * Represents the context for this framework request
	 */
	private final RequestContext _requestContext;

	/**
	 * List of queries for Search across All Columns.
	 * The primary keys returned by each query are collected together (Or'ing of the queries).
	 */
	private List<DataQuery> _searchAllColumnQueryList;

	/**
	 * Constructor: sets the query, the biz delegate and the request context to use.
	 *
	 * @param inQuery         - Holds the query to submit to biz delegate.
	 * @param inCrudBizDelegate - Current crud biz delegate in use.
	 * @param inRequestContext - Context of the current request.
	 */
	public PrimaryKeyQueryRowProvider(final DataQuery inQuery, final CrudBizDelegate inCrudBizDelegate, final RequestContext inRequestContext) {
		assertValidQueryType(inQuery);
		 _query = inQuery;
		 _mandatoryFields = null;
		 _primaryKeys = null;
		 _crudBizDelegate = inCrudBizDelegate;
		 _requestContext = inRequestContext;
    }

	/**
	 * Checks if the DataQuery object passed is a DomainQuery or NullDataQuery.
	 * @param inQuery
     * throws IllegalArgumentException if DataQuery object is not of type DomainQuery.
     *
	 */
	private void assertValidQueryType(DataQuery inQuery) {
		if (!(inQuery instanceof DomainQuery) && !(inQuery instanceof NullDataQuery)) {
			// A null query also fails this check, but inQuery.getClass() then throws
			// NullPointerException instead of IllegalArgumentException.
			throw new IllegalArgumentException("dataQuery for PrimaryKeyQueryRowProvider must be a DomainQuery: " + inQuery.getClass());
		}
	}

	/**
	 * Delayed initialization of the primary keys of this query. Runs the query.
	 */
	protected void initialize() {
		try {
			//get the primary keys
			_primaryKeys = fetchPrimaryKeysFromDatabase();
		} catch (MessageCollectorWrapperException mcwe) {
			//mark initialization complete and eagerly throw the exception:
			_primaryKeys = EMPTY_KEYS;
			// _primaryKeys is set to the empty array before rethrowing, so getTotalRowCount,
			// getRowIndex and internalGetRows see zero rows instead of a null array after a failed
			// fetch.
			throw mcwe;
		}
	}

	/**
	 * Grab the primary keys from the database and return all of the results. Does not set the
	 * primaryKeys field of this class. This is expected to be called by the initialize method only.
	 */
	public Serializable[] fetchPrimaryKeysFromDatabase() {
		// Null queries return no keys without a count, a query or any event.
		if (_query instanceof NullDataQuery || _query instanceof NullDomainQuery) {
			return EMPTY_KEYS;
		}

		//clone the original query. This copy will be access limited to the primary keys
		final DomainQuery primaryKeyQuery = (DomainQuery) _query.createEnhanceableClone();
		//determine the maximum row limit for notification
		final Integer maxRows = ((Integer)_requestContext.getAttribute("maxTableRows"));
		// A missing or negative request attribute falls back to the configured default: an
		// attribute of -1 uses FrameworkConfig.MAX_TABLE_ROWS. This value caps how many keys are
		// read.
		final Integer maxRowsUsed = maxRows != null && maxRows >= 0 ?
				maxRows :
				(int) FrameworkConfig.MAX_TABLE_ROWS.getValue(_requestContext.getUserContext());
		//determine the maximum row limit for actual retrieval
		final Integer limitFetchingRow = ((Integer)_requestContext.getAttribute("limitFetchingRow"));
		// This separate limit decides whether keys are read at all. Same fallback rule as
		// maxTableRows.
		final Integer limitFetchingRowUsed = limitFetchingRow != null && limitFetchingRow >= 0 ?
				limitFetchingRow :
				(int) FrameworkConfig.LIMIT_FETCH_GKEY.getValue(_requestContext.getUserContext());
		primaryKeyQuery.setFullLeftOuterJoin(true).setDqFirstResult(0).setDqMaxResults(maxRowsUsed);
		setDqFieldsForPrimaryKeyQuery(primaryKeyQuery); //make sure the correct fields get set for order bys/predicates

		QueryResult queryResult = null;
		BizResponse bizResponse;
		//Search all columns collects its count and primary keys itself, so the count query is skipped
		if ((_searchAllColumnQueryList != null) && !_searchAllColumnQueryList.isEmpty()) {
			bizResponse = processSearchQueryList(primaryKeyQuery);
		} else {
			//get the count for a primary key query
			_queryTotalResultCount = _crudBizDelegate.processQueryCount(_requestContext, primaryKeyQuery);
			//fire an event for a too big query, if necessary
			if(_queryTotalResultCount > limitFetchingRowUsed) {
				fireQueryPerformanceIssueEvent(new IQueryPerformanceIssueEvent() {
					public PropertyKey	getMessage()				{ return FrameworkUiPropertyKeys.WARN__QUERY_RESULT_TOO_BIG; }
					public Object[]		getMessageParameters()		{ return new Integer[]{ _queryTotalResultCount }; }
					public int			getType()					{ return 1; }
				});
				//do not complete the query, just consume the event
				return EMPTY_KEYS;
			} else {
				//the total count is not needed when fetching the primary keys
				primaryKeyQuery.setRequireTotalCount(false);
				//run the actual query
				bizResponse = _crudBizDelegate.processQuery(_requestContext, primaryKeyQuery);
			}
		}
		if (bizResponse == null) {
			throw BizFailure.create("bizResponse is null, unable to fetch primary keys from database");
		}
		queryResult = bizResponse.getQueryResult();

		// A failed request or a missing result becomes a MessageCollectorWrapperException.
		// initialize catches it and empties the keys before rethrowing.
		if(queryResult == null || bizResponse.hasRequestFailed()) {
			LOGGER.error("Query result is null for query: " + primaryKeyQuery);
			final MessageCollector messageCollector = bizResponse.getMessageCollector();
			throw new MessageCollectorWrapperException(messageCollector);
		}

		//note: we only look at the firstResult
		final Serializable[] primaryKeys = new Serializable[queryResult.getCurrentResultCount()];
		for (int row = queryResult.getFirstResult();
			 row < queryResult.getFirstResult() + queryResult.getCurrentResultCount();
			 row++) {
			primaryKeys[row] = (Serializable) queryResult.getValue(row, 0);
		}

		//fire the event for a successful query result:
		fireQueryPerformanceIssueEvent(new IQueryPerformanceIssueEvent() {
			public PropertyKey	getMessage()				{ return null; }
			public Object[]		getMessageParameters()		{ return null; }
			public int			getType()					{ return 0; }
		});

		return primaryKeys;
	}

	/**
	 * Appropriately iterate through the saved search query list and execute it.
	 * The results are joined and compiled before being returned
	 *
	 * @param inPrimaryKeyQuery Primary Key Query
	 * @return Bizresponse if any
	 */
	@Nullable
	private BizResponse processSearchQueryList(DomainQuery inPrimaryKeyQuery) {
		BizResponse bizResponse = null;
		DomainQuery searchQuery;
		//Utilize Set for unique entries only
		Set<Object> primaryKeyObjects= new HashSet<Object>();
		for (DataQuery query : _searchAllColumnQueryList) {
			searchQuery = (DomainQuery) query.createEnhanceableClone();
			// Unlike the primary key query, no max results is set here, so each search query reads
			// all its matches.
			searchQuery.setFullLeftOuterJoin(true).setDqFirstResult(0);
			setDqFieldsForPrimaryKeyQuery(searchQuery);
			bizResponse = _crudBizDelegate.processQuery(_requestContext, searchQuery);
			// Any message in the response aborts the whole search, not only a failure.
			if (bizResponse.containsMessage()) {
				throw new MessageCollectorWrapperException(bizResponse);
			}
			//Collect multiple AddAll unique results into a Set
			QueryResult queryResult = bizResponse.getQueryResult();
			for (int i=0; i< queryResult.getTotalResultCount(); i++) {
				primaryKeyObjects.add(queryResult.getValue(i, 0));
			}
		}
		//primary keys are unique
		_queryTotalResultCount = primaryKeyObjects.size();
		int pkSize = primaryKeyObjects.size();
		// Restrict result to first 1000 unique entities
		int primaryKeyFetchThreshold = 1000;
		// Only the IN list is capped. _queryTotalResultCount keeps the full unique count: 1500
		// unique keys give a total count of 1500 but an IN list of 1000. Which 1000 survive
		// follows HashSet iteration order.
		if (pkSize > primaryKeyFetchThreshold) {
			pkSize = primaryKeyFetchThreshold;
		}
		Serializable[] unsortedPrimaryKeys = new Serializable[pkSize];
		Object[] primaryKeys = primaryKeyObjects.toArray();
		if (!primaryKeyObjects.isEmpty()) {
			for (int row = 0; row < pkSize; row++) {
				if (primaryKeys[row] != null) {
					unsortedPrimaryKeys[row] = (Serializable) primaryKeys[row];
				}
			}
			// The collected keys are fed back through the primary key query, which keeps the
			// original predicates, orderings and the maxRowsUsed limit. The keys come back in
			// query order, not in HashSet order.
			inPrimaryKeyQuery = inPrimaryKeyQuery.addDqPredicate(PredicateFactory.in(MetafieldId.PRIMARY_KEY, unsortedPrimaryKeys));
			bizResponse = _crudBizDelegate.processQuery(_requestContext, inPrimaryKeyQuery);
		}
		return bizResponse;
	}

	/**
	 * Sets the dqFields for the query. In this case, this query should only ever have the primary key and
	 * any order_by fields.
	 *
	 * @param inOutDomainQuery - Current DomainQuery being used.
	 */
	private void setDqFieldsForPrimaryKeyQuery(final DomainQuery inOutDomainQuery) {
		// Non-distinct queries get no fields at all. Distinct ones get the primary key first, then
		// each ordering field once, so primary key and order-by columns can be selected together.
		if (!inOutDomainQuery.areFieldsDistinct()) {
			//Primary Key cannot be requested for NonDistinct queries.
			inOutDomainQuery.clearDqFields();
		} else {
			//need to make sure that if there are order by fields, those get added as dqFields:
			final MetafieldIdList fieldList = new MetafieldIdList();
			fieldList.add(MetafieldId.PRIMARY_KEY);
			// Orderings always come from _query, even when the search queries being prepared carry
			// their own.
			final List orderings = _query.getOrderings();
			for (int i = 0; i < orderings.size(); i++) {
				final Ordering ordering = (Ordering) orderings.get(i);
				final MetafieldId metafieldId = ordering.getFieldId();
				if (!fieldList.contains(metafieldId)) {
					fieldList.add(metafieldId);
				}
			}
			inOutDomainQuery.setDqFields(fieldList);
		}
	}

	/**
	 * Grab the data of rows from the database and return them. Uses this rowProviders primary keys.
	 *
	 * @return - A list of ValueHolders that represent the rows to display
	 *
	 * @param inConstraints
	 */
	protected List internalGetRows(final int inRowIndexFrom, int inRowIndexTo, MetafieldIdList inConstraints) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Querying biz delegate for rows " + inRowIndexFrom + " to " + inRowIndexTo);
		}

		if (inRowIndexFrom > inRowIndexTo) {
			throw new IllegalStateException("Illegal row table interval [from,to]: [" + inRowIndexFrom + "," + inRowIndexTo + "]");
		}

		// A start past the end and an empty key array both give an empty list with no query.
		if (inRowIndexFrom >= _primaryKeys.length || _primaryKeys.length == 0) {
			return Collections.emptyList();
		}

		//cap off the toIndex value
		inRowIndexTo = Math.min(inRowIndexTo, _primaryKeys.length - 1);
		// The end index is inclusive and already clamped: from 5 to 20 with 10 keys becomes 5..9,
		// which copies 5 keys.
		final Serializable[] desiredPrimaryKeys = new Serializable[inRowIndexTo - inRowIndexFrom + 1];
		System.arraycopy(_primaryKeys, inRowIndexFrom, desiredPrimaryKeys, 0, inRowIndexTo - inRowIndexFrom + 1);
		// With no _customRowDataProvider, rows come from the built-in query, already ordered.
		// Otherwise the provider gets the same key-limited query, and its result is sorted here.
		if (_customRowDataProvider == null){
			final ValueHolder[] values = fetchValuesFromDatabase(desiredPrimaryKeys, inConstraints);
			return Arrays.asList(values);
		}
		DomainQuery query =getPrimaryKeyBasedDomainQuery(desiredPrimaryKeys,inConstraints);
		List<ValueHolder> valueHolders = _customRowDataProvider.apply(query);
		final List<Serializable> orderedPrimaryKeys = Arrays.asList(desiredPrimaryKeys);
		// This restores the order of desiredPrimaryKeys. A holder whose key is not among them gets
		// index -1 and sorts first. indexOf scans the list on every comparison.
		valueHolders.sort(Comparator.comparing(inValueHolder -> orderedPrimaryKeys.indexOf(inValueHolder.getEntityPrimaryKey())));
		return valueHolders;
	}

	/**
	 * Get the values for additional primary keys specified.
	 *
	 * @param inPrimaryKeys - final Serializable[]
	 *
	 * @param inConstraints
	 * @return The values associated with the given primary keys
	 */
	public ValueHolder[] fetchValuesFromDatabase(final Serializable[] inPrimaryKeys, MetafieldIdList inConstraints) {
		//clone the original query. This copy will be access limited to the primary keys.
		final DomainQuery query = (DomainQuery) _query.createEnhanceableCloneWithoutPredicates();
		// Predicates are dropped because the keys already came from the predicated query. Scoping
		// and instance security are switched off for this value read.
		query.setFullLeftOuterJoin(true)
				.setDqFirstResult(0).addDqPredicate(PredicateFactory.in(MetafieldId.PRIMARY_KEY, inPrimaryKeys));
		query.setScopingEnabled(false);
		query.setEnforceHorizonScoping(false);
		query.setBypassInstanceSecurity(true);

		if (inConstraints != null) {
			// inConstraints replaces the field list first. attachMandatoryFields then adds only
			// the mandatory fields still missing, so they survive the replacement.
			query.setMetafieldIds(inConstraints);
		}
		attachMandatoryFields(query);
		final BizResponse bizResponse = _crudBizDelegate.processQuery(_requestContext,query);
		final QueryResult queryResult = bizResponse.getQueryResult();

		if(queryResult == null || bizResponse.hasRequestFailed()) {
			LOGGER.error("Query result is null for query: " + query);
			final MessageCollector messageCollector = bizResponse.getMessageCollector();
			throw new MessageCollectorWrapperException(messageCollector);
		} else {
			// The database returns rows in any order. This puts them back in the order of
			// inPrimaryKeys.
			final ValueHolder[] orderedValues = reorderByPrimaryKeysOrder(queryResult, inPrimaryKeys);
			return orderedValues;
		}
	}

	/**
	 * Builds a query limited to the given primary keys, without the original predicates.
	 */
	@NotNull
	private DomainQuery getPrimaryKeyBasedDomainQuery(final Object[] inPrimaryKeys, final MetafieldIdList inConstraints) {
		final DomainQuery query = (DomainQuery) _query.createEnhanceableCloneWithoutPredicates();
		query.setFullLeftOuterJoin(true)
				.setDqFirstResult(0).addDqPredicate(PredicateFactory.in(MetafieldId.PRIMARY_KEY, inPrimaryKeys));
		query.setScopingEnabled(false);
		query.setEnforceHorizonScoping(false);
		query.setBypassInstanceSecurity(true);

		if (inConstraints != null) {
			query.setMetafieldIds(inConstraints);
		}
		attachMandatoryFields(query);
		return query;
	}

	/**
	 * Add in needed fields so that future operations only require one result set.
	 *
	 * @param inQuery - Query to attach the fields too.
	 */
	private void attachMandatoryFields(final DomainQuery inQuery) {
		if (_mandatoryFields == null || _mandatoryFields.getSize() == 0) {
			return;
		}

		final MetafieldIdList currentFields = inQuery.getMetafieldIds();
		final MetafieldIdList fieldsToAdd = new MetafieldIdList();

		for (int i = 0; i < _mandatoryFields.getSize(); i++) {
			final MetafieldId mandatoryField = _mandatoryFields.get(i);
			if (!currentFields.contains(mandatoryField)) {
				fieldsToAdd.add(mandatoryField);
			}
		}
		inQuery.addMetafieldIds(fieldsToAdd);
	}

	/**
	 * Since the query won't return results in the primary key order given in the call, we must order the
	 * rows appropriately.
	 *
	 * @param inResult         - Result from biz delegate.
	 * @param inPrimaryKeys - Primary keys for current query.
	 * @return - A reordered array of value holders.
	 */
	private ValueHolder[] reorderByPrimaryKeysOrder(final QueryResult inResult, final Serializable[] inPrimaryKeys) {
		final ValueHolder[] values = new ValueHolder[inPrimaryKeys.length];
		final Map lookup = new HashMap(); // key: primaryKey value: value holder
		//Note: We are only looking at the query referenced by the firstResult()
		for (int row = inResult.getFirstResult();
			 row < inResult.getFirstResult() + inResult.getCurrentResultCount();
			 row++) {
			final ValueHolder valuesTemp = inResult.getValueHolder(row);
			final Serializable pK = valuesTemp.getEntityPrimaryKey();
			lookup.put(pK, valuesTemp);
		}

		// A key with no returned row leaves a null entry at its position. The array length always
		// equals inPrimaryKeys.length.
		for (int i = 0; i < inPrimaryKeys.length; i++) {
			final Serializable primaryKey = inPrimaryKeys[i];
			values[i] = (ValueHolder) lookup.get(primaryKey);
		}
		return values;
	}

	/* Override this method for providing a custom total row count */
	public int getQueryTotalResultCount() {
		// Null queries always report 0, whatever count is stored.
		if (_query instanceof NullDataQuery || _query instanceof NullDomainQuery) {
			return 0;
		} else {
			return _queryTotalResultCount;
		}
	}

	/**
	 * (non-Javadoc)
	 *
	 * @see com.talbero.framework.presentation.util.RowProvider#getTotalRowCount()
	 */
	public int getTotalRowCount() {
		return _primaryKeys.length;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.talbero.framework.presentation.util.IRowProvider#getRowPrimaryKey(int)
	 */
	public Serializable getRowPrimaryKey(final int inRowIndex) {
		// An index outside 0..length-1 throws ArrayIndexOutOfBoundsException.
		return _primaryKeys[inRowIndex];
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.talbero.framework.presentation.util.IRowProvider#getRowIndex(Serializable primaryKey)
	 */
	public int getRowIndex(final Serializable inPrimaryKey) {
		if (inPrimaryKey == null) {
			return -1;
		}
		// Linear scan returning the first equal key. A duplicate key resolves to its lowest index.
		for (int i = 0; i < _primaryKeys.length; i++) {
			final Serializable candidate = _primaryKeys[i];
			if (inPrimaryKey.equals(candidate)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * (non-Javadoc)
	 *
	 * @see com.talbero.framework.presentation.util.IQueryRowProvider#getQuery()
	 */
	public DataQuery getQuery() {
		return _query;
	}

	/**
	 * (non-Javadoc)
	 *
	 * @see com.talbero.framework.presentation.util.IQueryRowProvider#setQuery(com.talbero.framework.portal.query.DataQuery)
	 */
	public void setQuery(final DataQuery inQuery) {
		_query = inQuery;
		reset();
	}

	/**
	 * (non-Javadoc)
	 *
	 * @see com.talbero.framework.presentation.util.IQueryRowProvider#getMandatoryFields()
	 */
	public MetafieldIdList getMandatoryFields() {
		return new MetafieldIdList(_mandatoryFields);
	}

	/**
	 * (non-Javadoc)
	 *
	 * @see com.talbero.framework.presentation.util.IQueryRowProvider#setMandatoryFields(com.talbero.framework.metafields.MetafieldIdList)
	 */
	public void setMandatoryFields(final MetafieldIdList inFields) {
		_mandatoryFields = new MetafieldIdList(inFields);
	}

	/**
	 * @return the primary keys of all rows
	 */
	public Serializable[] getPrimaryKeys() {
		return _primaryKeys;
	}

	/**
	 * @see PrimaryKeyAwareRowProvider#addPrimaryKeys
	 */
	public void addPrimaryKeys(final int inFirstInsertedRow, final Serializable[] inKeys) {
		_primaryKeys = addPrimaryKeys(_primaryKeys, inFirstInsertedRow, inKeys);
	}

	/**
	 * @see PrimaryKeyAwareRowProvider#removePrimaryKeys
	 */
	public void removePrimaryKeys(final int inFirstDeletedRow, final int inDeleteCount) {
		_primaryKeys = removePrimaryKeys(_primaryKeys, inFirstDeletedRow, inDeleteCount);
	}

	/**
	 * Set List of Search all column queries to be executed
	 * @param inQueryList inQueryList
	 */
	public void setSearchAllColumnQueryList(List<DataQuery> inQueryList) {
		_searchAllColumnQueryList = inQueryList;
	}

	public List<DataQuery> getSearchAllColumnQueryList() {
		return _searchAllColumnQueryList;
	}

	/**
	 * Inserts the given keys into the given array of old keys, at the specified index.
	 * The old keys array is NOT modified by this call, and a new array is returned.
	 */
	static Serializable[] addPrimaryKeys(Serializable[] inPrimaryKeys, final int inFirstInsertedRow, final Serializable[] inKeys) {
		// handle case where old keys are not set
		inPrimaryKeys = inPrimaryKeys == null ? new Serializable[0] : inPrimaryKeys;

		// Precondition: 0 <= inFirstInsertedRow <= old length, or arraycopy throws
		// IndexOutOfBoundsException. Example: [a,b,c] with [x,y] inserted at 1 gives [a,x,y,b,c].
		// A null old array counts as empty.
		Serializable[] newPrimaryKeys = new Serializable[inPrimaryKeys.length + inKeys.length];
		System.arraycopy(inPrimaryKeys, 0, newPrimaryKeys, 0, inFirstInsertedRow);
		System.arraycopy(inKeys, 0, newPrimaryKeys, inFirstInsertedRow, inKeys.length);
		System.arraycopy(inPrimaryKeys, inFirstInsertedRow, newPrimaryKeys, inFirstInsertedRow + inKeys.length, inPrimaryKeys.length - inFirstInsertedRow);
		return newPrimaryKeys;
	}

	/**
	 * Removes the keys at the specified index and returns the new key array without modifying the old keys.
	 */
	static Serializable[] removePrimaryKeys(Serializable[] inPrimaryKeys, final int inFirstDeletedRow, final int inDeleteCount) {
		// Precondition: inFirstDeletedRow + inDeleteCount <= length. Example: [a,b,c,d] removing 2
		// from index 1 gives [a,d]. Unlike add, a null array is not tolerated.
		Serializable[] newPrimaryKeys = new Serializable[inPrimaryKeys.length - inDeleteCount];
		System.arraycopy(inPrimaryKeys, 0, newPrimaryKeys, 0, inFirstDeletedRow);
		System.arraycopy(inPrimaryKeys, inFirstDeletedRow + inDeleteCount, newPrimaryKeys, inFirstDeletedRow, inPrimaryKeys.length - inFirstDeletedRow - inDeleteCount);
		return newPrimaryKeys;
	}

	/* Event management */

	/**
	 * Add a QueryPerformanceIssueEvent Listener.
	 */
	public void	addQueryPerformanceIssueEventListener(IQueryPerformanceIssueEventListener inListener) {
		// The list is created on first add. Remove, fire and clear do nothing while it is null.
		if(_queryPerformanceEventListeners == null) {
			_queryPerformanceEventListeners = new ArrayList<IQueryPerformanceIssueEventListener>();
		}
		_queryPerformanceEventListeners.add(inListener);
	}

	/**
	 * Remove a QueryPerformanceIssueEvent Listener.
	 */
	public void	removeQueryPerformanceIssueEventListener(IQueryPerformanceIssueEventListener inListener) {
		if(_queryPerformanceEventListeners == null) {
			return;
		}
		_queryPerformanceEventListeners.remove(inListener);
	}

	/**
	 * Fire a QueryPerformanceEvent.
	 */
	public void	fireQueryPerformanceIssueEvent(IQueryPerformanceIssueEvent inEvent) {
		if(_queryPerformanceEventListeners == null) {
			return;
		}
		// Listeners are called in the order added. Adding or removing one from inside processEvent
		// makes the iterator throw ConcurrentModificationException.
		for(IQueryPerformanceIssueEventListener listener : _queryPerformanceEventListeners) {
			listener.processEvent(inEvent);
		}
	}

	/**
	 * Remove all QueryPerformanceIssueEvent Listeners.
	 */
	public void	removeQueryPerformanceIssueEventListeners() {
		if(_queryPerformanceEventListeners == null) {
			return;
		}
		_queryPerformanceEventListeners.clear();
	}

	/**
	 * Constant for an empty list of keys
	 */
	private static final Serializable[] EMPTY_KEYS = new Serializable[0];
}
