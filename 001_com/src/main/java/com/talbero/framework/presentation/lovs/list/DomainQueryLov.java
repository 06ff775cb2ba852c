package com.talbero.framework.presentation.lovs.list;

import com.talbero.framework.metafields.FieldDependence;
import com.talbero.framework.metafields.LetterCase;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FieldUtils;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.IAdditionalLovSearchCriteria;
import com.talbero.framework.presentation.lovs.ILargeLov;
import com.talbero.framework.presentation.lovs.IMasterKeyLovSearchCriteria;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;
import com.talbero.framework.presentation.lovs.LovUtils;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Generates an Lov populated by a DomainQuery. If no
 * filtering is needed, a ValueHolderBackedLov can be used
 * for full set backed Lovs.  Although without issue, this derived implementation
 * expects that the client became familiar with DomainQuery.  If this knowledge is not
 * present, please directly inherit from ValueHolderBackedLov.
 * <br>
 */

public class DomainQueryLov extends ValueHolderBackedLov {

    /**
     * Constructor.
     *
     * @param inDomainQuery the query which resulted in the list.
     * @param inLovStyle    the Lov style impacted by this list.
     */
    public DomainQueryLov(DomainQuery inDomainQuery, Style inLovStyle) {
        super(inLovStyle);
        _domainQuery = inDomainQuery;

        // Missing fields are only logged; construction still succeeds, and searches then get no
        // field predicates.
        final MetafieldIdList mfidList = inDomainQuery.getMetafieldIds();
        if (mfidList == null || mfidList.getSize() == 0) {
            LOGGER.error("YOU MUST specify a field value for DomainQueryLov. ");
        }
        // Large Lovs start uncached so each call runs the query with its own search predicate;
        // setCached can still change this.
        if (this instanceof ILargeLov) {
            _isCached = false;
        }
    }

    /**
     * Generate search predicate based on the search string
     * of the criteria.
     *
     * @param inRequestContext context containing information about the user
     * @param inSearchString   the actual search string
     * @param inDomainQuery    domain query object to get criterias
     * @return the search predicate.
     */
    public PredicateIntf getSearchPredicate(RequestContext inRequestContext,
                                            String inSearchString,
                                            DomainQuery inDomainQuery) {
        // Derived implementations should either override this method, (or it's super class method computeCriteriaCollection())
        // to change the search string (for example, prepending "%" to support like queries) and/or
        // the associated metafield to apply searching against.

        Disjunction search = PredicateFactory.disjunction();
        // Only String-valued, non-synthetic fields found in the dictionary get a predicate; other
        // fields are skipped.
        for (Iterator iterator = inDomainQuery.getMetafieldIds().iterator(); iterator.hasNext();) {
            MetafieldId fieldId = (MetafieldId) iterator.next();
            Metafield field = inRequestContext.getIMetafieldDictionary().findMetafield(fieldId);
            if (field != null && field.getValueClass() == String.class && !field.isSyntheticField()) {
                LetterCase fieldCase = FieldUtils.getFieldLetterCase(field);
                // Case-insensitive like, using the letter case declared for the field.
                PredicateIntf pred = PredicateFactory.ilike(fieldCase, fieldId, inSearchString);
                search.add(pred);
                // Unless the search string begins with "%" and is more than "%", only the first
                // eligible field is searched. Example: "AB%" searches one field; "%AB" is ORed
                // across all eligible fields.
                if (inSearchString == null || !(inSearchString.startsWith("%")) || "%".equals(inSearchString)) {
                    break;
                }
            }
        }
        return search;
    }

    /**
     * Generates a filtered Collection based on a host of parameters including the style
     * that this Lov implements and the list of actions passed in.   A client
     * can use this information to control how results are computed.  In some
     * cases, results may not even be computed, and certainly how they appear
     * and work, will depend on Actions passed in and the Style.
     *
     * @param inRequestContext  contains contextual information.
     * @param inSearchCriteria  contains list information to control response in the computed collection.
     * @param inDomainQuery     the domain query constructed for this Lov.
     * @return a collection of search results, unfiltered results, or a fatal LOV Error.
     */
    protected Collection<LovValue> computeCriteriaCollection(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria, DomainQuery inDomainQuery) {
        // A blank search string adds no predicate, so the query runs unrestricted.
        if (inSearchCriteria != null && StringUtils.isNotBlank(inSearchCriteria.getString())) {
            String searchString = inSearchCriteria.getString();
            PredicateIntf search = getSearchPredicate(inRequestContext, searchString, inDomainQuery);
            // The predicate is added to the query passed in; getCollection passes a clone, so
            // _domainQuery is left unchanged.
            inDomainQuery.addDqPredicate(search);
        }
        Collection<LovValue> lovValues = computeLovValues(inRequestContext, inDomainQuery);

        return lovValues;
    }

    /**
     * Generates a filtered Collection based on a host of parameters including the style
     * that this Lov implements and the Actions passed in.   A client
     * can use this information to control how results are computed.  In some
     * cases, results may not even be computed, and certainly how they appear depends
     * on Actions passed in and the Style information associated with this Lov.
     * <br>
     *
     * @param inRequestContext contains contextual information.
     * @param inSearchCriteria contains Lov information to control response in the computed collection.
     * @return a collection of results.
     */
    public Collection<LovValue> getCollection(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria) {
        Collection<LovValue> lovBeans;
        // Additional-entry requests skip caching, max results and master-key filtering and always
        // run a fresh query.
        if(inSearchCriteria instanceof IAdditionalLovSearchCriteria) {
            lovBeans = getAdditionalLovValues(inRequestContext, ((IAdditionalLovSearchCriteria) inSearchCriteria));
            return lovBeans;
        }
        if (inSearchCriteria != null) {
            if (inSearchCriteria instanceof IMasterKeyLovSearchCriteria){
                // Master-key criteria switch caching off for this instance for all later calls,
                // since the cached list holds no master-key filtering.
                setCached(false);
            }
        }

        if (_isCached) {
            // The cache is filtered in memory; master-key criteria never reach this path because
            // they turn caching off first.
            lovBeans = getCachedCollection(inRequestContext, inSearchCriteria);
        } else {
            // Clone the query so that predicates are not appended to the shared query on every call.
            DomainQuery newDq = (DomainQuery) _domainQuery.createEnhanceableClone();
            if (inSearchCriteria != null) {
                // Set on the clone only, so the shared query used to fill the cache stays unlimited.
                newDq.setMaxResults(inSearchCriteria.getMaxResults());
            }
            if (inSearchCriteria instanceof IMasterKeyLovSearchCriteria) {
                Map<Object, Object> criteria = ((IMasterKeyLovSearchCriteria) inSearchCriteria).getMasterKeyLovSearchCriteria();
                for (Map.Entry<Object, Object> entry : criteria.entrySet()) {
                    // Only FieldDependence keys are used; other entries are ignored.
                    if (entry.getKey() instanceof FieldDependence){
                      FieldDependence fieldDependence = (FieldDependence) entry.getKey();
                      MetafieldId masterRefProperty = MetafieldIdFactory.valueOf(fieldDependence.getMasterRefProperty());
                      if (entry.getValue() != null) {
                          // A non-null master value restricts to equal rows; a null one adds IS
                          // NULL unless the dependence asks to populate when the master is null.
                          newDq.addDqPredicate(PredicateFactory.eq(masterRefProperty, entry.getValue()));
                      } else if (!fieldDependence.isPopulateWhenMasterNull()){
                          newDq.addDqPredicate(PredicateFactory.isNull(masterRefProperty));
                      }
                    }
                }
            }
            lovBeans = computeCriteriaCollection(inRequestContext, inSearchCriteria, newDq);
        }

        // Every Lov call returns a non-null collection; a failed fetch yields the fatal error collection.
        if (lovBeans == null) {
            lovBeans = LovUtils.createFatalErrorLovCollection();
        }

        return lovBeans;
    }

    protected Collection<LovValue> getAdditionalLovValues(RequestContext inRequestContext, IAdditionalLovSearchCriteria inSearchCriteria) {
        // Only the entity and field ids are carried over from _domainQuery; its predicates are
        // not.
        DomainQuery dq = QueryUtils.createDomainQuery(_domainQuery.getEntityId());
        dq.setFullLeftOuterJoin(true);
        dq.addMetafieldIds(_domainQuery.getMetafieldIds());
        Collection listOfLovEntriesPK = inSearchCriteria.getAdditionalLovSearchCriteria();
        Disjunction or = PredicateFactory.disjunction();
        for (Iterator itr = listOfLovEntriesPK.iterator(); itr.hasNext();) {
            // One primary-key match per entry, ORed together.
            or.add(PredicateFactory.pkEq(itr.next()));
        }
        dq.addDqPredicate(or);
        return computeLovValues(inRequestContext, dq);
    }

    /**
     * Get results from cache.
     *
     * @param inSearchCriteria list information to control response in the computed collection.
     * @return the cached collection.
     */
    @Nullable
    private Collection<LovValue> getCachedCollection(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria) {
        if (_cache == null) {
            try {
                // Filled from the shared query with no search predicate; a failure is logged and
                // leaves the cache null, so the next call retries.
                _cache = computeLovValues(inRequestContext, _domainQuery);
            } catch (Exception e) {
                LOGGER.error("cacheValues: retrieveDbList unable to provide list because of " + e);
            }
        }

        if (_cache != null) {
            return LovUtils.filterCollection(inRequestContext, _cache, inSearchCriteria);
        } else {
            // getCollection replaces this null with the fatal-error collection.
            return null;
        }
    }

    /**
     * Searches the target schema of the domain query passed in.
     *
     * @param inDomainQuery the query to search for.
     * @return the result of the search.
     */
    protected final Collection<LovValue> computeLovValues(RequestContext inRequestContext, DomainQuery inDomainQuery) {
        // Lov values need only the rows, not a total count.
        inDomainQuery.setRequireTotalCount(false);
        BizResponse response = CrudDelegate.doDomainQuery(inRequestContext.getUserContext(), inDomainQuery);

        // Severe errors are raised as a runtime exception rather than returned to the client.
        final MessageCollector mc = response.getMessageCollector();
        if (mc.containsMessageLevel(MessageLevel.SEVERE)) {
            // On the cached path this is caught and logged; on the uncached path it reaches the
            // caller.
            throw BizFailure.wrap(CarinaUtils.convertToBizViolation(mc));
        }

        return convertQueryResultToLovValues(inRequestContext, response.getQueryResult());
    }

    public void setCached(boolean inCached) {
        // Switching caching back on reuses any list already loaded; the cache is never cleared.
        _isCached = inCached;
    }

    private static final Logger LOGGER = Logger.getLogger(DomainQueryLov.class);

    private final DomainQuery _domainQuery;
    private Collection _cache;
    private boolean _isCached = true;
}
