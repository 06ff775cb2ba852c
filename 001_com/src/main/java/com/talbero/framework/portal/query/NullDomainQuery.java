/*
 * Wraps another DomainQuery and forwards nearly every call to it, so the wrapper and the wrapped
 * query share one set of state: fields, orderings, limits, filters or security flags set through
 * either show up in what both report. Getters return the wrapped query's values. The builder-style
 * Dq methods return whatever the wrapped query returns, so a chain of calls continues on that
 * returned object. The departures are getTotalResultCount, which always answers 0,
 * ignoreHeavyQueryWarning, which returns this wrapper, and createEnhanceableClone, which wraps the
 * clone again. Instances come from the constructor or the static wrap factory.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.query.common.api.QueryCriteria;
import com.talbero.security.authorization.entity.ISecurityFilter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *  NullDomainQuery delegates to a wrapped DomainQuery.
 */
public class NullDomainQuery implements DomainQuery {
  /**
   * Receives every forwarded call. It is not checked for null, so a null here makes the forwarding
   * methods throw NullPointerException when they are called.
   */
  private final DomainQuery _domainQuery;

  public NullDomainQuery(final DomainQuery inDomainQuery) {
    _domainQuery = inDomainQuery;
  }

  /**
   * Exposes the same instance the wrapper forwards to, so changes made through it are also seen
   * through the wrapper.
   */
  public DomainQuery getDomainQuery() {
    return _domainQuery;
  }

  public void setQueryEntityName(final String inEntityName) {
    _domainQuery.setQueryEntityName(inEntityName);
  }

  public String getQueryEntityName() {
    return _domainQuery.getQueryEntityName();
  }

  public EntityId getEntityId() {
    return _domainQuery.getEntityId();
  }

  /**
   * Paging limits live only in the wrapped query, and the wrapper keeps no copy, so there is
   * nothing to keep in step.
   */
  public int getMaxResults() {
    return _domainQuery.getMaxResults();
  }

  public void setMaxResults(final int inMaxResults) {
    _domainQuery.setMaxResults(inMaxResults);
  }

  public int getFirstResult() {
    return _domainQuery.getFirstResult();
  }

  public void setFirstResult(final int inFirstResult) {
    _domainQuery.setFirstResult(inFirstResult);
  }

  public boolean isQueryBounded() {
    return _domainQuery.isQueryBounded();
  }

  /**
   * Both this raw-List form and the Ordering[] overload further down reach the wrapped query, and
   * the wrapper adds no conversion of its own.
   */
  public void setOrderings(final List inOrderings) {
    _domainQuery.setOrderings(inOrderings);
  }

  public List getOrderings() {
    return _domainQuery.getOrderings();
  }

  public List getDefaultDisplayFields() {
    return _domainQuery.getDefaultDisplayFields();
  }

  public String[] getFields() {
    return _domainQuery.getFields();
  }

  public MetafieldIdList getMetafieldIds() {
    return _domainQuery.getMetafieldIds();
  }

  /**
   * Field selections are stored on the wrapped query, so fields added here show in getMetafieldIds
   * and getFields read through either object.
   */
  public void addMetafieldIds(final MetafieldIdList inFieldIds) {
    _domainQuery.addMetafieldIds(inFieldIds);
  }

  public void setMetafieldIds(final MetafieldIdList inFieldIds) {
    _domainQuery.setMetafieldIds(inFieldIds);
  }

  public boolean isTotalCountRequired() {
    return _domainQuery.isTotalCountRequired();
  }

  public void setRequireTotalCount(final boolean inIsCountTotalNeeded) {
    _domainQuery.setRequireTotalCount(inIsCountTotalNeeded);
  }

  @Nullable
  public List getMetafields() {
    return _domainQuery.getMetafields();
  }

  public void replaceFields(List inFields) {
    _domainQuery.replaceFields(inFields);
  }

  public void replaceSelectedFields(MetafieldIdList inFields) {
    _domainQuery.replaceSelectedFields(inFields);
  }

  /**
   * All HQL strings are built by the wrapped query with the caller's alias, and the wrapper adds
   * nothing to them.
   */
  public String toHqlObjectQueryString(final String inEntityAlias) {
    return _domainQuery.toHqlObjectQueryString(inEntityAlias);
  }

  public String toHqlCountString(final String inEntityAlias) {
    return _domainQuery.toHqlCountString(inEntityAlias);
  }

  public String toHqlExistsString(final String inEntityAlias) {
    return _domainQuery.toHqlExistsString(inEntityAlias);
  }

  public String toHqlRecapString(final String inEntityAlias) {
    return _domainQuery.toHqlRecapString(inEntityAlias);
  }

  public String toHqlRecapSumString(final String inEntityAlias) {
    return _domainQuery.toHqlRecapSumString(inEntityAlias);
  }

  public String toHqlSelectString(final String inEntityAlias) {
    return _domainQuery.toHqlSelectString(inEntityAlias);
  }

  public boolean hasAggregateField() {
    return _domainQuery.hasAggregateField();
  }

  /**
   * Like the other Dq builders, this returns the wrapped query's result rather than this wrapper,
   * so a chain such as wrap(q).setDqMaxResults(10).addDqOrdering(o) continues on whatever q
   * returned.
   */
  public DomainQuery setDqMaxResults(final int inMaxResults) {
    return _domainQuery.setDqMaxResults(inMaxResults);
  }

  public DomainQuery setDqFirstResult(final int inFirstResult) {
    return _domainQuery.setDqFirstResult(inFirstResult);
  }

  public DomainQuery addDqOrdering(final Ordering inOrdering) {
    return _domainQuery.addDqOrdering(inOrdering);
  }

  public DomainQuery addDqOrderings(final Ordering[] inOrderings) {
    return _domainQuery.addDqOrderings(inOrderings);
  }

  /**
   * Predicates are added to the wrapped query, so isSatisfiedBy and getDqPredicatesSize further
   * down see them.
   */
  public DomainQuery addDqPredicate(final PredicateIntf inCriterion) {
    return _domainQuery.addDqPredicate(inCriterion);
  }

  public DomainQuery addDqField(final String inFieldId) {
    return _domainQuery.addDqField(inFieldId);
  }

  public DomainQuery addDqField(final MetafieldId inFieldId) {
    return _domainQuery.addDqField(inFieldId);
  }

  public DomainQuery addDqFields(final String[] inFieldIds) {
    return _domainQuery.addDqFields(inFieldIds);
  }

  public DomainQuery addDqFields(final List inFieldIds) {
    return _domainQuery.addDqFields(inFieldIds);
  }

  public DomainQuery addDqFields(final MetafieldIdList inFieldIds) {
    return _domainQuery.addDqFields(inFieldIds);
  }

  public DomainQuery setDqFields(final MetafieldIdList inFieldIds) {
    return _domainQuery.setDqFields(inFieldIds);
  }

  public DomainQuery clearDqFields() {
    return _domainQuery.clearDqFields();
  }

  public DomainQuery addDqAggregateField(final AggregateFunctionType inFunctionType, final String inFieldId) {
    return _domainQuery.addDqAggregateField(inFunctionType, inFieldId);
  }

  public DomainQuery addDqAggregateField(final AggregateFunctionType inFunctionType, final MetafieldId inFieldId) {
    return _domainQuery.addDqAggregateField(inFunctionType, inFieldId);
  }

  public DomainQuery addDqJoin(final Join inJoin) {
    return _domainQuery.addDqJoin(inJoin);
  }

  public DomainQuery addDqLeftOuterJoin(final MetafieldId inFieldId) {
    return _domainQuery.addDqLeftOuterJoin(inFieldId);
  }

  public DomainQuery addDqLeftOuterJoin(final String inFieldId) {
    return _domainQuery.addDqLeftOuterJoin(inFieldId);
  }

  public DomainQuery setDqFieldsDistinct() {
    return _domainQuery.setDqFieldsDistinct();
  }

  public DomainQuery setDqFieldsDistinct(final boolean inIsDqFieldsDistinct) {
    return _domainQuery.setDqFieldsDistinct(inIsDqFieldsDistinct);
  }

  /**
   * Differs from the other builders: the wrapped query's return value is dropped and this wrapper
   * is returned, so chaining stays on the wrapper.
   */
  public DomainQuery ignoreHeavyQueryWarning(final boolean inIgnoreHeavyQueryWarning) {
    _domainQuery.ignoreHeavyQueryWarning(inIgnoreHeavyQueryWarning);
    return this;
  }

  public boolean isDqIgnoringHeavyQueryWarning() {
    return _domainQuery.isDqIgnoringHeavyQueryWarning();
  }

  public boolean areFieldsDistinct() {
    return _domainQuery.areFieldsDistinct();
  }

  public DomainQuery setFullLeftOuterJoin(boolean inFullLeftOuterJoin) {
    return _domainQuery.setFullLeftOuterJoin(inFullLeftOuterJoin);
  }

  public DomainQuery setFormatResultsForUI(boolean inFormatResultsForUI) {
    return _domainQuery.setFormatResultsForUI(inFormatResultsForUI);
  }

  public boolean isFormatResultsForUI() {
    return _domainQuery.isFormatResultsForUI();
  }

  public KeyValuePair[] getFieldValues() {
    return _domainQuery.getFieldValues();
  }

  /**
   * Callers that read the count through this wrapper get 0, whatever total the wrapped query
   * holds.
   */
  public int getTotalResultCount() {
    // not delegated to the wrapped query
    return 0;
  }

  @Override
  public void setOrderings(Ordering[] inOrdering) {
    _domainQuery.setOrderings(inOrdering);
  }

  public void addFields(final String[] inFieldNames) {
    _domainQuery.addFields(inFieldNames);
  }

  public DataQuery createEnhanceableClone() {
    // Clones the wrapped query and wraps the clone in a new NullDomainQuery. The cast throws
    // ClassCastException if the clone is not a DomainQueryImpl.
    return NullDomainQuery.wrap((DomainQueryImpl)_domainQuery.createEnhanceableClone());
  }

  public DataQuery createEnhanceableCloneWithoutPredicates() {
    // Unlike createEnhanceableClone, this hands back the wrapped query's clone as given, without
    // wrapping it here.
    return _domainQuery.createEnhanceableCloneWithoutPredicates();
  }

  @Nullable
  public QueryCriteria getQueryCriteria() {
    return _domainQuery.getQueryCriteria();
  }

  public boolean isSelectForUpdate() {
    return _domainQuery.isSelectForUpdate();
  }

  public DomainQuery setSelectForUpdate(boolean inSelectForUpdate) {
    return _domainQuery.setSelectForUpdate(inSelectForUpdate);
  }

  @Override
  public DomainQuery setSelectForUpdate(boolean inSelectForUpdate, int inSelectTimeOutSecs) {
    return _domainQuery.setSelectForUpdate(inSelectForUpdate, inSelectTimeOutSecs);
  }

  public int getSelectTimeOutSecs() {
    return _domainQuery.getSelectTimeOutSecs();
  }

  /**
   * In-memory evaluation is left entirely to the wrapped query, and the wrapper adds no condition.
   */
  public boolean isSatisfiedBy(final ValueSource inValueSource) {
    return _domainQuery.isSatisfiedBy(inValueSource);
  }

  @Nullable
  public PredicateIntf getPredicatesAsSinglePredicate() {
    return _domainQuery.getPredicatesAsSinglePredicate();
  }

  public IQueryFilter getFilter() {
    return _domainQuery.getFilter();
  }

  /**
   * Filter, scoping, security filter, instance-security bypass and horizon-scoping settings all
   * live on the wrapped query, so setting them here changes how that query behaves for every
   * holder of it.
   */
  public void setFilter(final IQueryFilter inFilter) {
    _domainQuery.setFilter(inFilter);
  }

  public boolean getScopingEnabled() {
    return _domainQuery.getScopingEnabled();
  }

  public void setScopingEnabled(final boolean inEnabled) {
    _domainQuery.setScopingEnabled(inEnabled);
  }

  public ISecurityFilter getSecurityFilter() {
    return _domainQuery.getSecurityFilter();
  }

  public void setSecurityFilter(final ISecurityFilter inSecurityFilter) {
    _domainQuery.setSecurityFilter(inSecurityFilter);
  }

  public boolean isBypassInstanceSecurity() {
    return _domainQuery.isBypassInstanceSecurity();
  }

  public void setBypassInstanceSecurity(final boolean inBypassInstanceSecurity) {
    _domainQuery.setBypassInstanceSecurity(inBypassInstanceSecurity);
  }

  public boolean isEnforceHorizonScoping() {
    return _domainQuery.isEnforceHorizonScoping();
  }

  public void setEnforceHorizonScoping(final boolean inEnforceHorizonScoping) {
    _domainQuery.setEnforceHorizonScoping(inEnforceHorizonScoping);
  }

  /**
   * Counts the predicates held by the wrapped query, since the wrapper holds none of its own.
   */
  public int getDqPredicatesSize() {
    return _domainQuery.getDqPredicatesSize();
  }

  /**
   * The tuner is stored on the wrapped query, not here.
   */
  public void setDomainQueryTuner(final DomainQueryTuner inTuner) {
    _domainQuery.setDomainQueryTuner(inTuner);
  }

  public DomainQueryTuner getDomainQueryTuner() {
    return _domainQuery.getDomainQueryTuner();
  }

  public boolean isDistinctReplacement() {
    return _domainQuery.isDistinctReplacement();
  }

  public void setDistinctReplacement(final boolean inIsDistinctReplacement) {
    _domainQuery.setDistinctReplacement(inIsDistinctReplacement);
  }

  public static DomainQuery wrap(DomainQuery domainQuery) {
    // Each call builds a new wrapper. Passing a NullDomainQuery nests one wrapper inside another
    // rather than reusing it, and null is accepted without a check.
    return new NullDomainQuery(domainQuery);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getDevComment() {
    // Dev comments are held by the wrapped query, so appending or prepending through this wrapper
    // alters the text that every holder of the wrapped query reads.
    return _domainQuery.getDevComment();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @NotNull
  public List<Class> getJointEntities() {
    // The wrapped query's list is passed straight back, with no copy made here.
    return _domainQuery.getJointEntities();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void appendDevComment(@NotNull String comment) {
    _domainQuery.appendDevComment(comment);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void prependDevComment(@NotNull String comment) {
    _domainQuery.prependDevComment(comment);
  }
}
