/*
 * Builds HQL for one entity from the state inherited from AbstractDataQuery plus predicates,
 * explicit joins, left outer join paths and aggregate functions keyed by field. Each HQL writer,
 * and getFieldValues, first runs the tuner once. Each writer then works out the left join aliases
 * anew from the current fields, orderings and join paths, so the joins, select, group by and order
 * by use the same aliases. Parameter values follow the where clause's order: predicates first,
 * then joins. Clones get their own lists, so a copy can be extended without changing the query it
 * came from.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.query.common.api.QueryCriteria;
import com.talbero.framework.query.common.impl.EntityQueryCriteriaImpl;
import com.talbero.framework.query.common.impl.KeyValuesWhere;
import com.talbero.security.authorization.entity.ISecurityFilter;
import org.apache.log4j.Logger;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.EntityType;
import org.hibernate.type.Type;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The domain query: writes its fields, predicates, joins and orderings as HQL over the entity it
 * is created for.
 */
public class DomainQueryImpl extends AbstractDataQuery implements DomainQuery {

  private static final long serialVersionUID = 1L;

  /**
   * Aliases of the left outer joins added for nested field paths start with this.
   */
  private static final String LEFT_JOIN_ALIAS_PREFIX = "lj";

  /**
   * The conditions joined with "and" in the where clause; null predicates are never added.
   */
  private List<PredicateIntf> _predicates = new ArrayList<PredicateIntf>();
  /**
   * Explicit joins; each one writes its join text and its where conditions, and a clone gets
   * copies of them.
   */
  private List<Join> _joins = new ArrayList<Join>();
  /**
   * Paths asked for through addDqLeftOuterJoin, without duplicates; their parents are joined as
   * well.
   */
  private List<MetafieldId> _leftOuterJoins = new ArrayList<MetafieldId>();
  /**
   * The function for each aggregated field; addDqAggregateField also puts the field among the
   * selected fields, and a second call for the same field replaces its function.
   */
  private Map<MetafieldId, AggregateFunctionType> _aggregates = new HashMap<MetafieldId, AggregateFunctionType>();
  private boolean _fieldsDistinct;
  private boolean _distinctReplacement;
  private boolean _fullLeftOuterJoin;
  private boolean _formatResultsForUI;
  /**
   * On unless set off.
   */
  private boolean _requireTotalCount = true;
  private boolean _ignoreHeavyQueryWarning;
  private boolean _selectForUpdate;
  /**
   * 0 except when selecting for update with a lock timeout.
   */
  private int _selectTimeOutSecs;
  private IQueryFilter _filter;
  /**
   * On unless set off.
   */
  private boolean _scopingEnabled = true;
  private ISecurityFilter _securityFilter;
  private boolean _bypassInstanceSecurity;
  private boolean _enforceHorizonScoping;
  private DomainQueryTuner _domainQueryTuner;
  /**
   * Whether the current tuner has already run; false again whenever a tuner is set, and not copied
   * into clones.
   */
  private boolean _tuned;
  private String _devComment;
  /**
   * The limit counts the " Dev- " prefix but not the closing " -Dev".
   */
  private static final int MAX_DEV_COMMENT_LENGTH = 100;

  public DomainQueryImpl(String inEntityName) {
    setQueryEntityName(inEntityName);
  }

  // ------------------------------------------------------------------ fields

  @Override
  public DomainQuery addDqField(String inFieldId) {
    // Converted through the factory, after which addField drops null ids and fields already
    // selected.
    return addDqField(MetafieldIdFactory.valueOf(inFieldId));
  }

  @Override
  public DomainQuery addDqField(MetafieldId inFieldId) {
    addField(inFieldId);
    return this;
  }

  @Override
  public DomainQuery addDqFields(String[] inFieldIds) {
    addFields(inFieldIds);
    return this;
  }

  @Override
  public DomainQuery addDqFields(List inFieldIds) {
    if (inFieldIds != null) {
      for (Object field : inFieldIds) {
        // An element that is already a MetafieldId is used as it is; any other element is turned
        // into its string and parsed, so "a.b" and the id for "a.b" add the same field.
        addField(field instanceof MetafieldId ? (MetafieldId) field : MetafieldIdFactory.valueOf(String.valueOf(field)));
      }
    }
    return this;
  }

  @Override
  public DomainQuery addDqFields(MetafieldIdList inFieldIds) {
    addMetafieldIds(inFieldIds);
    return this;
  }

  @Override
  public DomainQuery setDqFields(MetafieldIdList inFieldIds) {
    setMetafieldIds(inFieldIds);
    return this;
  }

  @Override
  public DomainQuery clearDqFields() {
    // setMetafieldIds(null) leaves an empty list. Clearing the aggregates too keeps a function
    // from applying to the same field when it is added again later.
    setMetafieldIds(null);
    _aggregates.clear();
    return this;
  }

  @Override
  public void replaceFields(List inFields) {
    // Clears first, so the result holds only the given fields and no aggregate.
    clearDqFields();
    addDqFields(inFields);
  }

  @Override
  public void replaceSelectedFields(MetafieldIdList inFields) {
    clearDqFields();
    addDqFields(inFields);
  }

  @Override
  public DomainQuery addDqAggregateField(AggregateFunctionType inFunctionType, String inFieldId) {
    return addDqAggregateField(inFunctionType, MetafieldIdFactory.valueOf(inFieldId));
  }

  @Override
  public DomainQuery addDqAggregateField(AggregateFunctionType inFunctionType, MetafieldId inFieldId) {
    addField(inFieldId);
    // Recorded even when the field was already selected, so an already selected plain field
    // becomes aggregated.
    _aggregates.put(inFieldId, inFunctionType);
    return this;
  }

  @Override
  public boolean hasAggregateField() {
    return !_aggregates.isEmpty();
  }

  @Nullable
  @Override
  public List getMetafields() {
    // Without a dictionary the result is null, not empty. Fields the dictionary does not know are
    // skipped, so the list can be shorter than getMetafieldIds.
    IMetafieldDictionary dictionary = Roastery.getMetafieldDictionary();
    if (dictionary == null) {
      return null;
    }
    List<Metafield> metafields = new ArrayList<Metafield>();
    for (MetafieldId fieldId : getMetafieldIds()) {
      Metafield metafield = dictionary.findMetafield(fieldId);
      if (metafield != null) {
        metafields.add(metafield);
      }
    }
    return metafields;
  }

  // ------------------------------------------------------------------ predicates and joins

  @Override
  public DomainQuery addDqPredicate(PredicateIntf inCriterion) {
    if (inCriterion != null) {
      _predicates.add(inCriterion);
    }
    return this;
  }

  @Override
  public int getDqPredicatesSize() {
    return _predicates.size();
  }

  @Nullable
  @Override
  public PredicateIntf getPredicatesAsSinglePredicate() {
    // No predicate gives null, one gives that predicate unwrapped, and more give a conjunction of
    // all of them in the order they were added.
    if (_predicates.isEmpty()) {
      return null;
    }
    if (_predicates.size() == 1) {
      return _predicates.get(0);
    }
    Junction conjunction = PredicateFactoryBase.conjunction();
    for (PredicateIntf predicate : _predicates) {
      conjunction.add(predicate);
    }
    return conjunction;
  }

  @Override
  public boolean isSatisfiedBy(ValueSource inValueSource) {
    // Stops at the first predicate that fails; with no predicates every value source matches.
    for (PredicateIntf predicate : _predicates) {
      if (!predicate.isSatisfiedBy(inValueSource)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public DomainQuery addDqJoin(Join inJoin) {
    // Each call adds another join, even of a join already added.
    _joins.add(inJoin);
    return this;
  }

  @Override
  public DomainQuery addDqLeftOuterJoin(MetafieldId inFieldId) {
    // Compared by equals, so a path added twice is joined only once.
    if (!_leftOuterJoins.contains(inFieldId)) {
      _leftOuterJoins.add(inFieldId);
    }
    return this;
  }

  @Override
  public DomainQuery addDqLeftOuterJoin(String inFieldId) {
    return addDqLeftOuterJoin(MetafieldIdFactory.valueOf(inFieldId));
  }

  @Override
  public DomainQuery setFullLeftOuterJoin(boolean inFullLeftOuterJoin) {
    _fullLeftOuterJoin = inFullLeftOuterJoin;
    return this;
  }

  @NotNull
  @Override
  public List<Class> getJointEntities() {
    List<Class> entities = new ArrayList<Class>();
    // Holds only the queried entity's class, and is empty when HiberCache gives none for the name;
    // joined entities are not added here.
    Class entityClass = HiberCache.entityName2EntityClass(getQueryEntityName());
    if (entityClass != null) {
      entities.add(entityClass);
    }
    return entities;
  }

  // ------------------------------------------------------------------ orderings and window

  @Override
  public DomainQuery addDqOrdering(Ordering inOrdering) {
    if (inOrdering != null) {
      // Adds to the live list kept by AbstractDataQuery; a null ordering is ignored.
      getOrderings().add(inOrdering);
    }
    return this;
  }

  @Override
  public DomainQuery addDqOrderings(Ordering... inOrderings) {
    if (inOrderings != null) {
      for (Ordering ordering : inOrderings) {
        addDqOrdering(ordering);
      }
    }
    return this;
  }

  @Override
  public DomainQuery setDqMaxResults(int inMaxResults) {
    setMaxResults(inMaxResults);
    return this;
  }

  @Override
  public DomainQuery setDqFirstResult(int inFirstResult) {
    setFirstResult(inFirstResult);
    return this;
  }

  @Override
  public boolean isTotalCountRequired() {
    return _requireTotalCount;
  }

  @Override
  public void setRequireTotalCount(boolean inIsCountTotalNeeded) {
    _requireTotalCount = inIsCountTotalNeeded;
  }

  // ------------------------------------------------------------------ flags

  @Override
  public DomainQuery setDqFieldsDistinct() {
    return setDqFieldsDistinct(true);
  }

  @Override
  public DomainQuery setDqFieldsDistinct(boolean inIsDqFieldsDistinct) {
    _fieldsDistinct = inIsDqFieldsDistinct;
    return this;
  }

  @Override
  public boolean areFieldsDistinct() {
    return _fieldsDistinct;
  }

  @Override
  public boolean isDistinctReplacement() {
    return _distinctReplacement;
  }

  @Override
  public void setDistinctReplacement(boolean inIsDistinctReplacement) {
    _distinctReplacement = inIsDistinctReplacement;
  }

  @Override
  public DomainQuery ignoreHeavyQueryWarning(boolean inIgnoreHeavyQueryWarning) {
    _ignoreHeavyQueryWarning = inIgnoreHeavyQueryWarning;
    return this;
  }

  @Override
  public boolean isDqIgnoringHeavyQueryWarning() {
    return _ignoreHeavyQueryWarning;
  }

  @Override
  public DomainQuery setFormatResultsForUI(boolean inFormatResultsForUI) {
    _formatResultsForUI = inFormatResultsForUI;
    return this;
  }

  @Override
  public boolean isFormatResultsForUI() {
    return _formatResultsForUI;
  }

  @Override
  public boolean isSelectForUpdate() {
    return _selectForUpdate;
  }

  @Override
  public DomainQuery setSelectForUpdate(boolean inSelectForUpdate) {
    // Without a timeout, which is the only value allowed when not selecting for update.
    return setSelectForUpdate(inSelectForUpdate, 0);
  }

  /**
   * The timeout applies to the lock wait; it must not be negative and is 0 (none) when the query
   * does not select for update.
   */
  @Override
  public DomainQuery setSelectForUpdate(boolean inSelectForUpdate, int inSelectTimeOutSecs) {
    // For example, (true, 30) and (false, 0) are accepted, while (false, 5) and (true, -1) throw;
    // the two fields change only when the check passes.
    if (inSelectTimeOutSecs < 0 || (!inSelectForUpdate && inSelectTimeOutSecs != 0)) {
      throw new IllegalArgumentException("select for update " + inSelectForUpdate + " and timeout " + inSelectTimeOutSecs
              + " secs are not compatible");
    }
    _selectForUpdate = inSelectForUpdate;
    _selectTimeOutSecs = inSelectTimeOutSecs;
    return this;
  }

  @Override
  public int getSelectTimeOutSecs() {
    return _selectTimeOutSecs;
  }

  @Override
  public IQueryFilter getFilter() {
    return _filter;
  }

  @Override
  public void setFilter(IQueryFilter inFilter) {
    _filter = inFilter;
  }

  @Override
  public boolean getScopingEnabled() {
    return _scopingEnabled;
  }

  @Override
  public void setScopingEnabled(boolean inEnabled) {
    _scopingEnabled = inEnabled;
  }

  @Override
  public ISecurityFilter getSecurityFilter() {
    return _securityFilter;
  }

  @Override
  public void setSecurityFilter(ISecurityFilter inSecurityFilter) {
    _securityFilter = inSecurityFilter;
  }

  @Override
  public boolean isBypassInstanceSecurity() {
    return _bypassInstanceSecurity;
  }

  @Override
  public void setBypassInstanceSecurity(boolean inBypassInstanceSecurity) {
    _bypassInstanceSecurity = inBypassInstanceSecurity;
  }

  @Override
  public boolean isEnforceHorizonScoping() {
    return _enforceHorizonScoping;
  }

  @Override
  public void setEnforceHorizonScoping(boolean inEnforceHorizonScoping) {
    _enforceHorizonScoping = inEnforceHorizonScoping;
  }

  @Override
  public void setDomainQueryTuner(DomainQueryTuner inTuner) {
    _domainQueryTuner = inTuner;
    // Reset so that the new tuner runs on the next statement built.
    _tuned = false;
  }

  @Override
  public DomainQueryTuner getDomainQueryTuner() {
    return _domainQueryTuner;
  }

  @Override
  /**
   * The comments as " Dev- text -Dev", or null when none was added.
   */
  public String getDevComment() {
    if (_devComment == null) {
      return null;
    }
    // a long comment is cut, so that it does not swell every statement it goes with
    String comment = " Dev- " + _devComment;
    // With 120 characters of text, the prefixed comment has 126; the first 100 are kept and "
    // -Dev" is added, giving 105.
    return (comment.length() > MAX_DEV_COMMENT_LENGTH ? comment.substring(0, MAX_DEV_COMMENT_LENGTH) : comment) + " -Dev";
  }

  @Override
  public void appendDevComment(@NotNull String inComment) {
    // Comments are joined with one space; the prefix and limit are added only when the comment is
    // read.
    _devComment = _devComment == null ? inComment : _devComment + " " + inComment;
  }

  @Override
  public void prependDevComment(@NotNull String inComment) {
    // Same as appendDevComment, but the new text goes in front.
    _devComment = _devComment == null ? inComment : inComment + " " + _devComment;
  }

  // ------------------------------------------------------------------ HQL

  /**
   * "select f1, f2  ", aggregated fields as "fn(f) "; the entity itself when no field is set.
   */
  @Override
  public String toHqlSelectString(String inEntityAlias) {
    // Runs before the fields and aliases are read, so they are those after tuning.
    applyTuner();
    Map<String, String> leftJoins = getLeftJoinAliases();
    StringBuilder select = new StringBuilder("select ");
    // Distinct applies to the whole row of selected fields.
    if (_fieldsDistinct) {
      select.append("distinct ");
    }
    MetafieldIdList fields = getMetafieldIds();
    // With no fields the loop below does nothing and the entity alias alone is selected.
    if (fields.isEmpty()) {
      select.append(inEntityAlias);
    }
    for (int i = 0; i < fields.getSize(); i++) {
      MetafieldId fieldId = fields.get(i);
      if (i > 0) {
        select.append(", ");
      }
      // Aggregated fields go through renderField, not renderSelectedField, so an aggregated
      // reference is not turned into its key.
      AggregateFunctionType aggregate = _aggregates.get(fieldId);
      if (aggregate != null) {
        select.append(aggregate.toHqlString()).append('(').append(renderField(inEntityAlias, fieldId, leftJoins)).append(") ");
      } else {
        select.append(renderSelectedField(inEntityAlias, fieldId, leftJoins));
      }
    }
    // Ends in spaces so that a from clause can be appended directly.
    return select.append("  ").toString();
  }

  @Override
  public String toHqlObjectQueryString(String inEntityAlias) {
    // Each part ends in a space, so the three join without separators; the select clause from
    // toHqlSelectString is not part of this.
    return toHqlFromWhereString(inEntityAlias) + toHqlGroupByString(inEntityAlias) + toHqlOrderByString(inEntityAlias);
  }

  @Override
  public String toHqlCountString(String inEntityAlias) {
    // With distinct, each root entity is counted once by its id, even when joins repeat it over
    // several rows; without distinct, every row counts. Orderings and grouping do not take part.
    String counted = _fieldsDistinct ? "distinct " + inEntityAlias + "." + FieldUtils.HQL_ID_PROPERTY : "*";
    return "select count(" + counted + ") " + toHqlFromWhereString(inEntityAlias);
  }

  /**
   * The subquery reuses the from and where of the other writers, trimmed so its trailing space
   * does not come before the closing parenthesis, and it selects only the id.
   */
  @Override
  public String toHqlExistsString(String inEntityAlias) {
    // the one row of the dual table when an entity matches, so the database stops at the first match
    return "select dual.dummy from CarinaDual dual where exists (select " + inEntityAlias + "." + FieldUtils.HQL_ID_PROPERTY + " "
            + toHqlFromWhereString(inEntityAlias).trim() + ")";
  }

  /**
   * The number of rows for each combination of the selected fields.
   */
  @Override
  public String toHqlRecapString(String inEntityAlias) {
    applyTuner();
    Map<String, String> leftJoins = getLeftJoinAliases();
    StringBuilder fields = new StringBuilder();
    // Fields go through renderField, so a reference is grouped as its path and not as its key.
    for (MetafieldId fieldId : getMetafieldIds()) {
      if (fields.length() > 0) {
        fields.append(", ");
      }
      fields.append(renderField(inEntityAlias, fieldId, leftJoins));
    }
    // With no fields there is nothing to group, so only the total count is written.
    if (fields.length() == 0) {
      return toHqlRecapSumString(inEntityAlias);
    }
    // With fields A and B this reads "select A, B, count(*) from … group by A, B order by A, B";
    // each combination comes once with its count, sorted by the fields, and the query's own
    // orderings are not used.
    return "select " + fields + ", count(*) " + toHqlFromWhereString(inEntityAlias) + "group by " + fields + " order by " + fields;
  }

  @Override
  public String toHqlRecapSumString(String inEntityAlias) {
    return "select count(*) " + toHqlFromWhereString(inEntityAlias);
  }

  /**
   * Values of the predicates, then of the join predicates, in the order of their "?".
   */
  @Override
  public KeyValuePair[] getFieldValues() {
    applyTuner();
    // Starts empty so that a query with no predicates or joins gives an empty array, not null.
    KeyValuePair[] values = new KeyValuePair[0];
    for (PredicateIntf predicate : _predicates) {
      values = FieldUtils.getMergedKeyValuePairs(values, predicate.getFieldValues());
    }
    for (Join join : _joins) {
      values = FieldUtils.getMergedKeyValuePairs(values, join.getFieldValues());
    }
    return values;
  }

  /**
   * "from Entity as e " with the joins and the where clause.
   */
  private String toHqlFromWhereString(String inEntityAlias) {
    applyTuner();
    // "from Entity as alias " with a trailing space, so the joins and where clause can follow
    // directly.
    StringBuilder hql = new StringBuilder("from ").append(getQueryEntityName()).append(" as ").append(inEntityAlias).append(' ');
    Map<String, String> leftJoins = getLeftJoinAliases();
    for (Map.Entry<String, String> leftJoin : leftJoins.entrySet()) {
      // joined from the nearest joined path above it: a component between them is part of the
      // joined path ("lj0.bzuCtct.ctctCountry")
      String path = leftJoin.getKey();
      String parent = inEntityAlias;
      String rest = path;
      // For the path "a.b.c" with aliases for "a" (lj0) and "a.b.c" (lj1), but none for the
      // component "a.b": the loop looks up "a.b" and finds nothing, then finds lj0 at "a", and
      // writes "lj0.b.c as lj1". A path without a joined prefix is joined from the entity alias.
      // Because parents come first in the map, a parent's join is written before its child's.
      for (int dot = path.lastIndexOf('.'); dot > 0; dot = path.lastIndexOf('.', dot - 1)) {
        String alias = leftJoins.get(path.substring(0, dot));
        if (alias != null) {
          parent = alias;
          rest = path.substring(dot + 1);
          break;
        }
      }
      hql.append("  left outer join ").append(parent).append('.').append(rest).append(" as ").append(leftJoin.getValue()).append("  ");
    }
    // Explicit joins follow the left outer joins; their conditions are added to the where clause
    // below.
    for (Join join : _joins) {
      hql.append(join.toHqlJoinString(inEntityAlias));
    }
    List<String> conditions = new ArrayList<String>();
    for (PredicateIntf predicate : _predicates) {
      conditions.add(predicate.toHqlString(inEntityAlias));
    }
    for (Join join : _joins) {
      conditions.addAll(join.toHqlConditions(inEntityAlias));
    }
    // With no conditions no where clause is written.
    if (!conditions.isEmpty()) {
      hql.append("where ");
      for (int i = 0; i < conditions.size(); i++) {
        if (i > 0) {
          hql.append(" and ");
        }
        hql.append(conditions.get(i));
      }
      hql.append(' ');
    }
    return hql.toString();
  }

  /**
   * With aggregated fields, the other selected fields are grouped on.
   */
  private String toHqlGroupByString(String inEntityAlias) {
    // Without aggregates there is no group by; when every selected field is aggregated, the group
    // by is empty as well.
    if (_aggregates.isEmpty()) {
      return "";
    }
    Map<String, String> leftJoins = getLeftJoinAliases();
    StringBuilder groupBy = new StringBuilder();
    for (MetafieldId fieldId : getMetafieldIds()) {
      if (!_aggregates.containsKey(fieldId)) {
        // Grouped fields are written as the select clause writes them, through
        // renderSelectedField, so each grouped expression matches its selected one.
        groupBy.append(groupBy.length() == 0 ? "group by " : ", ").append(renderSelectedField(inEntityAlias, fieldId, leftJoins));
      }
    }
    return groupBy.length() == 0 ? "" : groupBy.append(' ').toString();
  }

  private String toHqlOrderByString(String inEntityAlias) {
    List orderings = getOrderings();
    // With no orderings no order by clause is written.
    if (orderings == null || orderings.isEmpty()) {
      return "";
    }
    Map<String, String> leftJoins = getLeftJoinAliases();
    StringBuilder orderBy = new StringBuilder("order by ");
    for (int i = 0; i < orderings.size(); i++) {
      Ordering ordering = (Ordering) orderings.get(i);
      if (i > 0) {
        orderBy.append(", ");
      }
      // An ordered field goes through renderField, so it uses the alias of a left join that covers
      // its path.
      orderBy.append(renderField(inEntityAlias, ordering.getFieldId(), leftJoins)).append(' ')
              .append(ordering.getSortOrder().toHqlString());
    }
    return orderBy.append(' ').toString();
  }

  /**
   * The left outer joins by path ("a", "a.b") and alias: the paths added explicitly and, with a full
   * left outer join, every association path of the selected and ordered fields. Parents come
   * before their children.
   */
  private Map<String, String> getLeftJoinAliases() {
    List<String> paths = new ArrayList<String>();
    // Explicit paths are joined in full, together with their parents.
    for (MetafieldId fieldId : _leftOuterJoins) {
      addPathAndParents(paths, fieldId.getQualifiedId(), true);
    }
    if (_fullLeftOuterJoin) {
      for (MetafieldId fieldId : getMetafieldIds()) {
        // a selected reference is joined itself, so rows whose reference is empty stay in the result
        addPathAndParents(paths, fieldId.getQualifiedId(), isAssociationPath(fieldId.getQualifiedId()));
      }
      for (Object ordering : getOrderings()) {
        // For an ordered field only its parent paths are joined, not the field itself: ordering
        // "a.b" joins "a".
        addPathAndParents(paths, ((Ordering) ordering).getFieldId().getQualifiedId(), false);
      }
    }
    Map<String, String> aliases = new LinkedHashMap<String, String>();
    for (String path : paths) {
      // only an association can be joined: a component or a plain value on the path is not
      org.hibernate.type.Type type = HiberCache.getFieldType(path);
      // A path whose type HiberCache does not give is still joined. Skipped paths use up no
      // number, so for [a, a.b, c] with a.b a component, the aliases are a as lj0 and c as lj1.
      if (type != null && !type.isAssociationType()) {
        continue;
      }
      aliases.put(path, LEFT_JOIN_ALIAS_PREFIX + aliases.size());
    }
    return aliases;
  }

  /**
   * Adds the association paths of a field path: for "a.b.c" that is "a" and "a.b", and "a.b.c"
   * too when the whole path is an association.
   */
  private static void addPathAndParents(List<String> inOutPaths, String inQualifiedId, boolean inWholePath) {
    // Paths with characters other than identifier characters and dots, such as "sum(x)", are left
    // out.
    if (inQualifiedId == null || !isPlainPath(inQualifiedId)) {
      return;
    }
    String[] nodes = inQualifiedId.split("\\.");
    // A path already listed is not added again, so each path keeps its first place and a parent
    // always comes before its child. A single-node path with inWholePath false adds nothing.
    int count = inWholePath ? nodes.length : nodes.length - 1;
    StringBuilder path = new StringBuilder();
    for (int i = 0; i < count; i++) {
      if (i > 0) {
        path.append('.');
      }
      path.append(nodes[i]);
      String p = path.toString();
      if (!inOutPaths.contains(p)) {
        inOutPaths.add(p);
      }
    }
  }

  /**
   * Whether the path of the queried entity ends in a reference to another entity.
   */
  private boolean isAssociationPath(String inQualifiedId) {
    if (inQualifiedId == null || !isPlainPath(inQualifiedId)) {
      return false;
    }
    // Walks the path one property at a time. A property the current entity does not have gives
    // false, and so does any node after a non-entity type, because the metadata then becomes null.
    // With "a.b" and "a" a component, the walk stops at "b".
    ClassMetadata metadata = HiberCache.getClassMetadata(getQueryEntityName());
    Type type = null;
    for (String node : inQualifiedId.split("\\.")) {
      if (metadata == null || !Arrays.asList(metadata.getPropertyNames()).contains(node)) {
        return false;
      }
      type = metadata.getPropertyType(node);
      metadata = type instanceof EntityType ? HiberCache.getClassMetadata(((EntityType) type).getAssociatedEntityName()) : null;
    }
    // True only when the last node is a reference to an entity.
    return type instanceof EntityType;
  }

  private static boolean isPlainPath(String inQualifiedId) {
    for (int i = 0; i < inQualifiedId.length(); i++) {
      char c = inQualifiedId.charAt(i);
      // Any character that is neither a Java identifier character nor a dot makes the path not
      // plain.
      if (!Character.isJavaIdentifierPart(c) && c != '.') {
        return false;
      }
    }
    return true;
  }

  /**
   * The field below the alias, or below the alias of the left outer join that covers its path.
   */
  private static String renderField(String inEntityAlias, MetafieldId inFieldId, Map<String, String> inLeftJoins) {
    String qualifiedId = inFieldId.getQualifiedId();
    if (!inLeftJoins.isEmpty() && qualifiedId != null && isPlainPath(qualifiedId)) {
      // The field itself is joined, so the join alias stands for it.
      if (inLeftJoins.containsKey(qualifiedId)) {
        return inLeftJoins.get(qualifiedId);
      }
      int dot = qualifiedId.lastIndexOf('.');
      // Searches from the last dot back, so the longest joined prefix wins. With only "a" joined
      // as lj0, "a.b.c" misses "a.b", matches "a" and is written as "b.c" below lj0.
      while (dot > 0) {
        String joinAlias = inLeftJoins.get(qualifiedId.substring(0, dot));
        if (joinAlias != null) {
          MetafieldId rest = MetafieldIdFactory.valueOf(qualifiedId.substring(dot + 1));
          return FieldUtils.getAliasedField(joinAlias, rest);
        }
        dot = qualifiedId.lastIndexOf('.', dot - 1);
      }
    }
    // With no join covering the path, the field is written below the entity alias.
    return FieldUtils.getAliasedField(inEntityAlias, inFieldId);
  }

  /**
   * A selected field that refers to an entity is selected as that entity's key: the row keeps a field that refers to
   * nothing, where selecting the entity would join it in and drop the row.
   */
  private static String renderSelectedField(String inEntityAlias, MetafieldId inFieldId, Map<String, String> inLeftJoins) {
    String field = renderField(inEntityAlias, inFieldId, inLeftJoins);
    String qualifiedId = inFieldId.getQualifiedId();
    // Only for a plain path that is not joined itself and whose type is an entity type; a joined
    // reference already keeps its empty rows through the left join.
    if (qualifiedId != null && isPlainPath(qualifiedId) && !inLeftJoins.containsKey(qualifiedId)
            && HiberCache.getFieldType(qualifiedId) instanceof org.hibernate.type.EntityType) {
      return field + ".id";
    }
    return field;
  }

  private void applyTuner() {
    // The flag is set before tune is called, so an HQL writer or getFieldValues called from inside
    // tune does not run the tuner again.
    if (_domainQueryTuner != null && !_tuned) {
      _tuned = true;
      _domainQueryTuner.tune(this);
    }
  }

  // ------------------------------------------------------------------ copies

  @Override
  public DataQuery createEnhanceableClone() {
    DomainQueryImpl clone = createEnhanceableCloneWithoutPredicatesImpl();
    // A new list, so predicates added to the clone do not reach this query; the predicate objects
    // themselves are shared.
    clone._predicates = new ArrayList<PredicateIntf>(_predicates);
    return clone;
  }

  @Override
  public DataQuery createEnhanceableCloneWithoutPredicates() {
    return createEnhanceableCloneWithoutPredicatesImpl();
  }

  private DomainQueryImpl createEnhanceableCloneWithoutPredicatesImpl() {
    DomainQueryImpl clone = new DomainQueryImpl(getQueryEntityName());
    copyDataQuery(clone);
    clone._joins = new ArrayList<Join>();
    for (Join join : _joins) {
      // Each join is taken through its copy method rather than shared with this query.
      clone._joins.add(join.copy());
    }
    clone._leftOuterJoins = new ArrayList<MetafieldId>(_leftOuterJoins);
    clone._aggregates = new HashMap<MetafieldId, AggregateFunctionType>(_aggregates);
    clone._fieldsDistinct = _fieldsDistinct;
    clone._distinctReplacement = _distinctReplacement;
    clone._fullLeftOuterJoin = _fullLeftOuterJoin;
    clone._formatResultsForUI = _formatResultsForUI;
    clone._requireTotalCount = _requireTotalCount;
    clone._ignoreHeavyQueryWarning = _ignoreHeavyQueryWarning;
    clone._selectForUpdate = _selectForUpdate;
    clone._selectTimeOutSecs = _selectTimeOutSecs;
    clone._filter = _filter;
    clone._scopingEnabled = _scopingEnabled;
    clone._securityFilter = _securityFilter;
    clone._bypassInstanceSecurity = _bypassInstanceSecurity;
    clone._enforceHorizonScoping = _enforceHorizonScoping;
    // The tuner is shared but the tuned flag starts false, so the tuner runs again on the clone
    // when its first statement is built.
    clone._domainQueryTuner = _domainQueryTuner;
    clone._devComment = _devComment;
    return clone;
  }

  @Nullable
  @Override
  public QueryCriteria getQueryCriteria() {
    // Built from the entity name and the parameter values; getFieldValues runs the tuner if it has
    // not run yet.
    return new EntityQueryCriteriaImpl(getQueryEntityName(), new KeyValuesWhere(getFieldValues()));
  }

  /**
   * The query with the values of its parameters: two queries of the same text only give the same
   * string when they also ask for the same values.
   */
  public String toString() {
    StringBuilder values = new StringBuilder();
    // Both getFieldValues and toHqlObjectQueryString run the tuner, so printing or logging a query
    // tunes it.
    KeyValuePair[] parameters = getFieldValues();
    for (int i = 0; parameters != null && i < parameters.length; i++) {
      // A null pair is shown as "null".
      values.append(i == 0 ? "" : ", ").append(parameters[i] == null ? null : parameters[i].getValue());
    }
    // Written with the fixed alias "e", and without the select clause.
    return "DomainQuery[" + toHqlObjectQueryString("e") + " values=[" + values + "] fields=" + getMetafieldIds()
            + " first=" + getFirstResult() + " max=" + getMaxResults() + "]";
  }

  private static final Logger LOGGER = Logger.getLogger(DomainQueryImpl.class);
}
