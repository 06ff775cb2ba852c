/*
 * Persisted state of a saved query: plain accessors over its columns, with identity based on the
 * generated key queryGkey. The where clause, display fields and ordering are kept as strings that
 * the subclass parses, and ownership is held as direct references to a user or a role.
 */
package com.talbero.framework.query.business;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.business.user.SecRole;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Simple SavedQuery business object implementation
 */
public abstract class SimpleSavedQueryHbr extends HibernatingEntity implements Serializable {

  public Serializable getPrimaryKey() {
    return getQueryGkey();
  }

  /**
   * An unsaved object, whose key is null, equals only itself. Saved objects are equal when their
   * keys match, including across subclasses.
   */
  public boolean equals( Object inOther ) {
    if ( this == inOther ) {
      return true;
    }
    Object id = getQueryGkey();
    if ( id == null ) {
      return false;
    }

    if ( !(inOther instanceof SimpleSavedQueryHbr) ) {
      return false;
    }

    SimpleSavedQueryHbr that = (SimpleSavedQueryHbr) inOther;
    return ( id.equals( that.getQueryGkey() ) );
  }

  /**
   * Falls back to the identity hash until a key is assigned, so the hash changes once the object
   * is saved. Avoid keeping unsaved instances in hash-based sets across that save.
   */
  public int hashCode() {
    Object id = getQueryGkey();
    return ( id == null ) ? System.identityHashCode( this ) : id.hashCode();
  }

  public Long getQueryGkey() {
    return queryGkey;
  }

  public void setQueryGkey( Long inQueryGkey ) {
    queryGkey = inQueryGkey;
  }

  public String getQueryName() {
    return queryName;
  }

  public void setQueryName( String inQueryName ) {
    queryName = inQueryName;
  }

  public String getQueryDescription() {
    return queryDescription;
  }

  public void setQueryDescription( String inQueryDescription ) {
    queryDescription = inQueryDescription;
  }

  public String getQueryEntityName() {
    return queryEntityName;
  }

  public void setQueryEntityName( String inQueryEntityName ) {
    queryEntityName = inQueryEntityName;
  }

  public String getQueryCategory() {
    return queryCategory;
  }

  public void setQueryCategory( String inQueryCategory ) {
    queryCategory = inQueryCategory;
  }

  protected String getQueryWhereFormat() {
    return queryWhereFormat;
  }

  protected void setQueryWhereFormat( String inQueryWhereFormat ) {
    queryWhereFormat = inQueryWhereFormat;
  }

  public String getQueryWhere() {
    return queryWhere;
  }

  public void setQueryWhere( String inQueryWhere ) {
    queryWhere = inQueryWhere;
  }

  public String getQueryDisplayFields() {
    return queryDisplayFields;
  }

  public void setQueryDisplayFields( String inQueryDisplayFields ) {
    queryDisplayFields = inQueryDisplayFields;
  }

  /**
   * Protected, so ordering changes go through SimpleSavedQuery.setOrderings, which also updates
   * its cache.
   */
  protected String getQueryOrdering() {
    return queryOrdering;
  }

  protected void setQueryOrdering( String inQueryOrdering ) {
    queryOrdering = inQueryOrdering;
  }

  public Date getQueryCreated() {
    return queryCreated;
  }

  public void setQueryCreated( Date inQueryCreated ) {
    queryCreated = inQueryCreated;
  }

  public String getQueryCreator() {
    return queryCreator;
  }

  public void setQueryCreator( String inQueryCreator ) {
    queryCreator = inQueryCreator;
  }

  public Date getQueryChanged() {
    return queryChanged;
  }

  public void setQueryChanged( Date inQueryChanged ) {
    queryChanged = inQueryChanged;
  }

  public String getQueryChanger() {
    return queryChanger;
  }

  public void setQueryChanger( String inQueryChanger ) {
    queryChanger = inQueryChanger;
  }

  /**
   * Returns the owning BaseUser object itself; the subclass treats a non-null value as user
   * ownership.
   */
  public BaseUser getQueryBuserGkey() {
    return queryBuserGkey;
  }

  public void setQueryBuserGkey( BaseUser inQueryBuserGkey ) {
    queryBuserGkey = inQueryBuserGkey;
  }

  /**
   * Returns the owning SecRole; when set, it takes precedence over the user in the subclass's save
   * and validation rules.
   */
  public SecRole getQueryRoleGkey() {
    return queryRoleGkey;
  }

  public void setQueryRoleGkey( SecRole inQueryRoleGkey ) {
    queryRoleGkey = inQueryRoleGkey;
  }

  public SavedPredicate getQueryPredicate() {
    return queryPredicate;
  }

  public void setQueryPredicate( SavedPredicate inQueryPredicate ) {
    queryPredicate = inQueryPredicate;
  }

  private Set getQueryUserFormFilters() {
    return queryUserFormFilters;
  }


  private void setQueryUserFormFilters( Set inQueryUserFormFilters ) {
    queryUserFormFilters = inQueryUserFormFilters;
  }


  // fields
  private Long queryGkey;
  private String queryName;
  private String queryDescription;
  private String queryEntityName;
  private String queryCategory;
  private String queryWhereFormat;
  private String queryWhere;
  private String queryDisplayFields;
  private String queryOrdering;
  private Date queryCreated;
  private String queryCreator;
  private Date queryChanged;
  private String queryChanger;
  /**
   * Normally only one of the user and role owners stays set, since preProcessInsertOrUpdate clears
   * the user whenever a role is present.
   */
  private BaseUser queryBuserGkey;
  private SecRole queryRoleGkey;

  private SavedPredicate queryPredicate;
  private Set queryUserFormFilters;
}
