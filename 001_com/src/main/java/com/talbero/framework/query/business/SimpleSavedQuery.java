/*
 * Stores a saved query as plain string columns and turns them back into objects on demand. Display
 * fields, the where clause and the orderings are each written and read through a static persister
 * shared by all instances; orderings are also cached in _orderings. First and max result are held
 * only in memory, since the inherited persisted fields do not include them. setFieldValue sends
 * three metafields to their typed setters and swaps the stored predicate. preProcessInsertOrUpdate
 * and validateChanges keep a query owned by either a role or a user, with its name unique for that
 * owner and entity.
 */
package com.talbero.framework.query.business;

import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.uniqueness.IEntityUniquenessAware;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.query.common.DisplayFieldsPersister;
import com.talbero.framework.query.common.WhereClausePersister;
import com.talbero.framework.query.common.api.EntityQueryCriteria;
import com.talbero.framework.query.common.api.ISavedQuery;
import com.talbero.framework.query.common.api.QueryCriteria;
import com.talbero.framework.query.common.api.WhereClause;
import com.talbero.framework.query.common.impl.EntityQueryCriteriaImpl;
import com.talbero.framework.query.common.impl.KeyValuesWhere;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * The base concrete implementation of the saved query interface.
 */
public class SimpleSavedQuery extends SimpleSavedQueryHbr implements ISavedQuery, IDataModelNotExtensible, IEntityUniquenessAware {

  /**
   * Default constructor
   */
  public SimpleSavedQuery() {
  }

  /**
   * Create a new saved query from a stored form.
   *
   * @param inValueObject The stored form
   */
  @Deprecated
  public SimpleSavedQuery(ValueObject inValueObject) {
    // Copies name, description, category and entity name straight across. Display fields are
    // parsed and written back through setDefaultDisplayFields, so the stored string takes the
    // persister's format. The where string is stored as given, without parsing.
    setName(inValueObject.getFieldAsString(SimpleSavedQueryField.QUERY_NAME));
    setDescription(inValueObject.getFieldAsString(SimpleSavedQueryField.QUERY_DESCRIPTION));
    setQueryCategory(inValueObject.getFieldAsString(SimpleSavedQueryField.QUERY_CATEGORY));
    String displayFields = inValueObject.getFieldAsString(SimpleSavedQueryField.QUERY_DISPLAY_FIELDS);
    DisplayFieldsPersister dfp = new DisplayFieldsPersister();
    List f = dfp.readFromString(displayFields);
    MetafieldIdList dfMfidl = new MetafieldIdList(f);
    setDefaultDisplayFields(dfMfidl);
    setQueryEntityName(inValueObject.getFieldAsString(SimpleSavedQueryField.QUERY_ENTITY_NAME));
    String params = inValueObject.getFieldAsString(SimpleSavedQueryField.QUERY_WHERE);
    setQueryWhere(params);
  }

  public DataQuery createEnhanceableClone() {
    return null;
  }

  public DataQuery createEnhanceableCloneWithoutPredicates() {
    return null;
  }

  /**
   * Replaces the display fields rather than appending, because addMetafieldIds ends in
   * setDefaultDisplayFields.
   */
  public void setMetafieldIds ( MetafieldIdList inFieldIds ) {
    addMetafieldIds( inFieldIds );
  }

  public Long getGkey() {
    return getQueryGkey();
  }

  public String getName(Locale inLocale) {
    return getQueryName();
  }

  public String getDescription(Locale inLocale) {
    return getQueryDescription();
  }

  public MetafieldIdList getQueryMetafieldIds() {
    return getMetafieldIds();
  }

  /**
   * Builds a new list by parsing the stored display-field string on each call, so edits to the
   * returned list never reach the persisted value.
   */
  public MetafieldIdList getMetafieldIds() {
    List defaultDisplayFields = getDefaultDisplayFields();
    MetafieldIdList ids = new MetafieldIdList( defaultDisplayFields );
    return ids;
  }

  @Nullable
  public List getDefaultDisplayFields() {
    String df = getQueryDisplayFields();
    return DISPLAY_FIELDS_PERSISTER.readFromString( df );
  }

  public void setDefaultDisplayFields( MetafieldIdList inDisplayFields ) {
    String df =DISPLAY_FIELDS_PERSISTER.writeToString( inDisplayFields );
    setQueryDisplayFields( df );
  }

  /**
   * A null array leaves the current display fields untouched; any other array replaces them
   * completely.
   */
  public void addFields( String[] inFieldIds ) {
    if( inFieldIds == null) {
      return;
    }
    MetafieldIdList ids = new MetafieldIdList( inFieldIds );
    setDefaultDisplayFields(ids);
  }

  public void addMetafieldIds ( MetafieldIdList inFieldIds  ) {
    setDefaultDisplayFields( inFieldIds );
  }

  /**
   * This returns qualified field names.
   */
  @Deprecated
  public String[] getFields() {
    MetafieldIdList fl = getMetafieldIds();
    return fl.asQualifiedStringArray();
  }

  public EntityId getEntityId() {
    return EntityIdFactory.valueOf( getQueryEntityName() );
  }

  public void setDefaultDisplayFields( String[] inFields ) {
    MetafieldIdList ids = new MetafieldIdList( inFields );
    setDefaultDisplayFields( ids );
  }

  /**
   * Parses the where string again on each call and pairs it with the stored entity name.
   */
  public QueryCriteria getQueryCriteria() {
    String e = getQueryEntityName();
    String s = getQueryWhere();
    WhereClause wc = WHERE_CLAUSE_PERSISTER.readFromString( s );
    QueryCriteria qc = new EntityQueryCriteriaImpl( e, wc );
    return qc;
  }
  
  public void setWhereClause(WhereClause inWhere) {
    setQueryWhere(WHERE_CLAUSE_PERSISTER.writeToString(inWhere));
  }

  /**
   * Stores the text verbatim, so it must already be in the form WHERE_CLAUSE_PERSISTER reads, or
   * getWhereClause and getQueryCriteria cannot rebuild it.
   */
  public void setWhereClause(String inWhere) {
    setQueryWhere(inWhere);
  }

  @Nullable
  public WhereClause getWhereClause() {
    String s = getQueryWhere();
    WhereClause wc = WHERE_CLAUSE_PERSISTER.readFromString( s );
    return wc;
  }

  public void setQueryCriteria( EntityQueryCriteria inQueryCriteria ) {
    String s = WHERE_CLAUSE_PERSISTER.writeToString( inQueryCriteria.getWhereClause() );
    setQueryWhere( s );
  }

  /**
   * Works only when the stored where clause is a KeyValuesWhere; any other kind throws
   * ClassCastException at the cast.
   */
  public Map getParameters() {
    String s = getQueryWhere();
    WhereClause wc = WHERE_CLAUSE_PERSISTER.readFromString( s );
    KeyValuesWhere kwc = (KeyValuesWhere)wc;
    return kwc.getMap();
  }

  public void setParameters( Map inParameters ) {
    KeyValuesWhere kvw = new KeyValuesWhere( inParameters );
    String s = WHERE_CLAUSE_PERSISTER.writeToString( kvw );
    setQueryWhere( s );
  }

  /**
   * Read-modify-write of the whole map: with stored {a=1}, setQueryParameter("b", 2) parses {a=1},
   * adds b and rewrites {a=1, b=2}.
   */
  public void setQueryParameter( String inKey, Serializable inValue ) {
    Map m = getParameters();
    m.put( inKey, inValue );
    setParameters( m );
  }

  public void setDescription( String inDescription ) {
    setQueryDescription( inDescription );
  }

  public void setName( String inName ) {
    setQueryName( inName );
  }

  /**
   * Paging values live only in these fields and are not persisted, so a reloaded query starts
   * again at 0.
   */
  public void setMaxResults( int inMaxResults ) {
    _maxResults = inMaxResults;
  }

  public int getMaxResults() {
    return _maxResults;
  }

  public void setFirstResult( int inFirstResult ) {
    _firstResult = inFirstResult;
  }

  public int getFirstResult() {
    return _firstResult;
  }

  /**
   * 0, the default, means no limit: with 0 this returns false, with 25 it returns true.
   */
  public boolean isQueryBounded() {
    return _maxResults > 0;
  }

  /**
   * A null array becomes an empty list. Both overloads set the cache and the serialized string
   * together, which keeps the two in step.
   */
  public void setOrderings( Ordering[] inOrderings ) {
    if( inOrderings == null ) {
      _orderings = new ArrayList();
    }
    else {
      _orderings = new ArrayList( inOrderings.length );
      _orderings.addAll( Arrays.asList( inOrderings ) );
    }
    setQueryOrdering( ORDER_BY_PERSISTER.writeToString( _orderings ) );
  }

  public void setOrderings( List inOrderings ) {
    _orderings = new ArrayList( inOrderings );
    setQueryOrdering( ORDER_BY_PERSISTER.writeToString( _orderings ) );
  }

  /**
   * Parses the stored string only while the cache is null; after that, each call returns a copy,
   * so callers cannot change the cache.
   */
  public List getOrderings() {
    if ( _orderings == null ) {
      _orderings = ORDER_BY_PERSISTER.readFromString( getQueryOrdering() );
    }
    return new ArrayList( _orderings );
  }

  public List getQueryOrderings() {
    return getOrderings();
  }


  @Nullable
  public PredicateIntf getExecutablePredicate() {
    // Both predicate accessors delegate to the attached SavedPredicate and return null when none
    // is set.
    SavedPredicate predicate = getQueryPredicate();
    return ( null == predicate ? null : predicate.getExecutablePredicate() );
  }

  @Nullable
  public ValueHolder getQueryPredicateVao() {
    SavedPredicate predicate = getQueryPredicate();
    return ( null == predicate ? null : predicate.getPredicateVao() );
  }

  public Object getField(MetafieldId inMetafieldId) {
    return super.getField(inMetafieldId);
  }

  /**
   * Two metafields return parsed objects instead of their raw strings; every other id goes to the
   * superclass.
   */
  public Object getFieldValue(MetafieldId inMetafieldId) {
    Object returnValue = null;

    if (FrameworkBizMetafield.QUERY_METAFIELD_IDS.equals(inMetafieldId) ) {
      returnValue = getMetafieldIds();
    } else if (FrameworkBizMetafield.QUERY_ORDERINGS.equals(inMetafieldId)) {
       returnValue = getOrderings();
    } else {
      returnValue = super.getFieldValue(inMetafieldId);
    }

    return returnValue;
  }

  public void setFieldValue(MetafieldId inMetafieldId, Object inFieldValue) {

    // A non-null value that is not a ValueHolder is logged and ignored. Otherwise the existing
    // predicate is deleted through HibernateApi before the new one, or null, is attached.
    if (FrameworkBizMetafield.QUERY_PREDICATE_VAO.equals(inMetafieldId)) {
      SavedPredicate predicate;
      if (inFieldValue != null && !(inFieldValue instanceof ValueHolder)) {
        LOGGER.error("setFieldValue: invalid input " + inFieldValue);
        return;
      }
      predicate = getQueryPredicate();
      if (predicate != null) {
        HibernateApi.getInstance().delete(predicate);
      }
      if (inFieldValue == null) {
        setQueryPredicate(null);
      } else {
        predicate = new SavedPredicate((ValueHolder) inFieldValue);
        setQueryPredicate(predicate);
      }
    } else if (FrameworkBizMetafield.QUERY_METAFIELD_IDS.equals(inMetafieldId)) {
      // Null clears the display fields to an empty list; a value of the wrong type is only logged,
      // and nothing is thrown.
      if (inFieldValue == null) {
        setMetafieldIds(new MetafieldIdList());
        return;
      }
      if (!(inFieldValue instanceof MetafieldIdList)) {
        LOGGER.error("setFieldValue: QUERY_METAFIELD_ID_LIST must be of type MetafieldIdList " + inFieldValue);
        return;
      }
      setMetafieldIds((MetafieldIdList) inFieldValue);

    } else if (FrameworkBizMetafield.QUERY_ORDERINGS.equals(inMetafieldId)) {
      // Same handling as the display fields: null clears the orderings, and a value that is not a
      // List is logged and ignored.
      if (inFieldValue == null) {
        setOrderings(new ArrayList());
        return;
      }
      if (!(inFieldValue instanceof List)) {
        LOGGER.error("setFieldValue: QUERY_ORDERING_LIST must be of type List " + inFieldValue);
        return;
      }
      setOrderings((List) inFieldValue);
    } else {
      super.setFieldValue(inMetafieldId, inFieldValue);
    }
  }


  /** {@inheritDoc} */
  public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
    super.preProcessInsertOrUpdate(inOutMoreChanges);

    // When both a role and a user are set, the user is cleared in the pending changes, so the role
    // owner wins.
    if (getQueryRoleGkey() != null && getQueryBuserGkey() != null) {
      inOutMoreChanges.setFieldChange(SimpleSavedQueryField.QUERY_BUSER_GKEY, null);
    }

  }

  public BizViolation validateChanges(FieldChanges inChanges) {
    BizViolation bizViolation = super.validateChanges(inChanges);

    // Runs only when the name or the role changes. A role-owned query must be unique on (name,
    // role, entity); otherwise a user-owned one must be unique on (name, user, entity). With
    // neither owner, nothing is checked.
    if (inChanges.hasFieldChange(SimpleSavedQueryField.QUERY_NAME) ||  inChanges.hasFieldChange(SimpleSavedQueryField.QUERY_ROLE_GKEY)) {
      if (getQueryRoleGkey() != null) {
        MetafieldIdList uniqueFields = new MetafieldIdList(SimpleSavedQueryField.QUERY_NAME,
                SimpleSavedQueryField.QUERY_ROLE_GKEY,
                SimpleSavedQueryField.QUERY_ENTITY_NAME);

        boolean unique = isUniqueInClass(uniqueFields);
        if (!unique) {
          // Chains onto any violation the superclass already returned instead of replacing it.
          bizViolation = BizViolation.createFieldViolation(FrameworkPropertyKeys.SAVEDQUERY__DUPLICATE_NAME_FOR_ROLE, bizViolation, SimpleSavedQueryField.QUERY_NAME, this.getQueryName());
        }
      } else if (getQueryBuserGkey() != null) {
        MetafieldIdList uniqueFields = new MetafieldIdList(SimpleSavedQueryField.QUERY_NAME,
                SimpleSavedQueryField.QUERY_BUSER_GKEY,
                SimpleSavedQueryField.QUERY_ENTITY_NAME);

        boolean unique = isUniqueInClass(uniqueFields);
        if (!unique) {
          bizViolation = BizViolation.createFieldViolation(FrameworkPropertyKeys.SAVEDQUERY__DUPLICATE_NAME_FOR_USER, bizViolation, SimpleSavedQueryField.QUERY_NAME, this.getQueryName());
        }
      }
    }
    return bizViolation;
  }

  /**
   * Always true; setRequireTotalCount(false) only logs a warning and changes nothing.
   */
  public boolean isTotalCountRequired() {
    return true;
  }

  public void setRequireTotalCount(boolean inRequiresTotalCount) {
    if(!inRequiresTotalCount) {
      //SavedQuery does NOT support turning off of total count.
      LOGGER.warn("SimpleSavedQuery does NOT support turning off of total count.");
    }
  }

  /**
   * This key is name plus entity only, while validateChanges scopes uniqueness by owner as well.
   */
  public MetafieldId[] getUniqueKeyFieldIds() {
    return new MetafieldId[]{SimpleSavedQueryField.QUERY_NAME , SimpleSavedQueryField.QUERY_ENTITY_NAME};
  }

  public MetafieldId getPrimaryBusinessKey() {
    return SimpleSavedQueryField.QUERY_NAME;
  }

  /**
   * A null entity name drops the entity filter, so the query matches that name for any entity.
   */
  public static DomainQuery  getDqSavedQueries(String inFilterId, String inFilterEntityName) {
    DomainQuery dq = QueryUtils.createDomainQuery("SimpleSavedQuery").addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.QUERY_NAME, inFilterId));
    if(inFilterEntityName != null) {
      dq.addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.QUERY_ENTITY_NAME, inFilterEntityName));
    }
    
    return dq;
  }

  private int _firstResult;
  private int _maxResults;
  /**
   * Cache of parsed orderings; it stays null until the first read or setOrderings call.
   */
  private List _orderings;

  /**
   * One instance of each persister is shared by all saved queries.
   */
  private static final OrderByPersister ORDER_BY_PERSISTER = new OrderByPersister();
  private static final WhereClausePersister WHERE_CLAUSE_PERSISTER = new WhereClausePersister();
  private static final DisplayFieldsPersister DISPLAY_FIELDS_PERSISTER = new DisplayFieldsPersister();
  private static final Logger LOGGER = Logger.getLogger( SimpleSavedQuery.class );

}
