/*
 * Extends DataQuery with what is needed to write a statement: predicates, explicit and left outer
 * joins, aggregate fields, distinct, row locking, filters, security and scoping flags, a tuner and
 * a developer comment. DomainQueryImpl writes the statement in pieces. toHqlSelectString gives the
 * select clause and toHqlObjectQueryString what follows it, while the count, exists and recap
 * methods each give a whole statement. getFieldValues supplies the parameter values, and
 * isSatisfiedBy tests the predicates in memory rather than in the database.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.Ordering;
import com.talbero.security.authorization.entity.ISecurityFilter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * A query on one entity built from metafield ids: fields, predicates, joins and orderings. It
 * writes itself as HQL; the setDq and addDq methods return the query so that calls can be chained.
 */
public interface DomainQuery extends DataQuery {

  boolean isTotalCountRequired();

  /**
   * In DomainQueryImpl a total count is required unless this is set to false.
   */
  void setRequireTotalCount(boolean inIsCountTotalNeeded);

  @Nullable
  List getMetafields();

  void replaceFields(List inFields);

  /**
   * In DomainQueryImpl both replace methods clear the selected fields and the aggregate functions
   * before adding, so an aggregate does not carry over to the new fields.
   */
  void replaceSelectedFields(MetafieldIdList inFields);

  String toHqlObjectQueryString(String inEntityAlias);

  String toHqlCountString(String inEntityAlias);

  String toHqlExistsString(String inEntityAlias);

  String toHqlRecapString(String inEntityAlias);

  String toHqlRecapSumString(String inEntityAlias);

  String toHqlSelectString(String inEntityAlias);

  /**
   * In DomainQueryImpl this is true from the first addDqAggregateField until clearDqFields; while
   * it is true, the other selected fields are grouped on.
   */
  boolean hasAggregateField();

  DomainQuery setDqMaxResults(int inMaxResults);

  DomainQuery setDqFirstResult(int inFirstResult);

  DomainQuery addDqOrdering(Ordering inOrdering);

  DomainQuery addDqOrderings(Ordering... inOrderings);

  DomainQuery addDqPredicate(PredicateIntf inCriterion);

  DomainQuery addDqField(String inFieldId);

  DomainQuery addDqField(MetafieldId inFieldId);

  DomainQuery addDqFields(String[] inFieldIds);

  DomainQuery addDqFields(List inFieldIds);

  DomainQuery addDqFields(MetafieldIdList inFieldIds);

  DomainQuery setDqFields(MetafieldIdList inFieldIds);

  DomainQuery clearDqFields();

  DomainQuery addDqAggregateField(AggregateFunctionType inFunctionType, String inFieldId);

  DomainQuery addDqAggregateField(AggregateFunctionType inFunctionType, MetafieldId inFieldId);

  DomainQuery addDqJoin(Join inJoin);

  /**
   * In DomainQueryImpl the path and its parent paths are left outer joined where they are
   * associations, and a path added twice is joined once.
   */
  DomainQuery addDqLeftOuterJoin(MetafieldId inFieldId);

  DomainQuery addDqLeftOuterJoin(String inFieldId);

  DomainQuery setDqFieldsDistinct();

  DomainQuery setDqFieldsDistinct(boolean inIsDqFieldsDistinct);

  DomainQuery ignoreHeavyQueryWarning(boolean inIgnoreHeavyQueryWarning);

  boolean isDqIgnoringHeavyQueryWarning();

  boolean areFieldsDistinct();

  /**
   * In DomainQueryImpl this also left outer joins the associations along every selected and
   * ordered field, so rows whose references are empty stay in the result.
   */
  DomainQuery setFullLeftOuterJoin(boolean inFullLeftOuterJoin);

  DomainQuery setFormatResultsForUI(boolean inFormatResultsForUI);

  boolean isFormatResultsForUI();

  KeyValuePair[] getFieldValues();

  boolean isSelectForUpdate();

  DomainQuery setSelectForUpdate(boolean inSelectForUpdate);

  DomainQuery setSelectForUpdate(boolean inSelectForUpdate, int inSelectTimeOutSecs);

  int getSelectTimeOutSecs();

  boolean isSatisfiedBy(ValueSource inValueSource);

  @Nullable
  PredicateIntf getPredicatesAsSinglePredicate();

  IQueryFilter getFilter();

  void setFilter(IQueryFilter inFilter);

  boolean getScopingEnabled();

  void setScopingEnabled(boolean inEnabled);

  ISecurityFilter getSecurityFilter();

  void setSecurityFilter(ISecurityFilter inSecurityFilter);

  boolean isBypassInstanceSecurity();

  void setBypassInstanceSecurity(boolean inBypassInstanceSecurity);

  boolean isEnforceHorizonScoping();

  void setEnforceHorizonScoping(boolean inEnforceHorizonScoping);

  int getDqPredicatesSize();

  /**
   * In DomainQueryImpl the tuner runs once, when the first statement or parameter list is built
   * after it is set; setting a tuner again lets it run again.
   */
  void setDomainQueryTuner(DomainQueryTuner inTuner);

  DomainQueryTuner getDomainQueryTuner();

  boolean isDistinctReplacement();

  void setDistinctReplacement(boolean inIsDistinctReplacement);

  String getDevComment();

  @NotNull
  List<Class> getJointEntities();

  void appendDevComment(@NotNull String comment);

  void prependDevComment(@NotNull String comment);
}
