/*
 * Holds the persistent state of one node of a mapping rule tree and gives it identity by its gkey.
 * Each node links to at most one sub predicate and one next predicate, so a rule is a tree reached
 * from a root such as a facility's route resolver rules. The node keeps the values it maps to in
 * emappValues. Subclasses build behaviour on these accessors, while equals and hashCode read only
 * the gkey.
 */
package com.talbero.argo.business.model;

import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A node of a mapping rule: a condition on a field, its sub conditions and following conditions, and the values the rule maps to when it holds.
 */
public abstract class EntityMappingPredicateHbr extends HibernatingEntity implements Serializable {

  /**
   * Null until the entity is saved; the setter is protected, so only this class, its subclasses
   * and its package can assign it.
   */
  private Long emappGkey;
  private String emappMetafield;
  private PredicateVerbEnum emappVerb;
  /**
   * The operand of the condition, kept as text, with emappUiValue holding the text shown for it.
   */
  private String emappValue;
  private String emappUiValue;
  /**
   * Boxed, so it may be null as well as true or false.
   */
  private Boolean emappNegated;
  private EntityMappingPredicate emappSubPredicate;
  private EntityMappingPredicate emappNextPredicate;
  /**
   * Raw List, so the type of its elements isn't checked at compile time.
   */
  private List emappValues;

  protected EntityMappingPredicateHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getEmappGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getEmappGkey();
    // An unsaved node has no identity to compare, so it equals nothing but itself even when all
    // its other fields match.
    if (id == null) {
      return false;
    }
    if (!(inOther instanceof EntityMappingPredicateHbr)) {
      return false;
    }
    EntityMappingPredicateHbr that = (EntityMappingPredicateHbr) inOther;
    return id.equals(that.getEmappGkey());
  }

  public int hashCode() {
    Object id = getEmappGkey();
    // Falls back to the identity hash while the gkey is null, so an instance's hash changes once
    // its gkey is set; in both states it agrees with equals.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getEmappGkey() {
    return emappGkey;
  }

  protected void setEmappGkey(Long inEmappGkey) {
    emappGkey = inEmappGkey;
  }

  public String getEmappMetafield() {
    return emappMetafield;
  }

  public void setEmappMetafield(String inEmappMetafield) {
    emappMetafield = inEmappMetafield;
  }

  public PredicateVerbEnum getEmappVerb() {
    return emappVerb;
  }

  public void setEmappVerb(PredicateVerbEnum inEmappVerb) {
    emappVerb = inEmappVerb;
  }

  public String getEmappValue() {
    return emappValue;
  }

  public void setEmappValue(String inEmappValue) {
    emappValue = inEmappValue;
  }

  public String getEmappUiValue() {
    return emappUiValue;
  }

  public void setEmappUiValue(String inEmappUiValue) {
    emappUiValue = inEmappUiValue;
  }

  public Boolean getEmappNegated() {
    return emappNegated;
  }

  public void setEmappNegated(Boolean inEmappNegated) {
    emappNegated = inEmappNegated;
  }

  public EntityMappingPredicate getEmappSubPredicate() {
    return emappSubPredicate;
  }

  public void setEmappSubPredicate(EntityMappingPredicate inEmappSubPredicate) {
    emappSubPredicate = inEmappSubPredicate;
  }

  public EntityMappingPredicate getEmappNextPredicate() {
    return emappNextPredicate;
  }

  public void setEmappNextPredicate(EntityMappingPredicate inEmappNextPredicate) {
    emappNextPredicate = inEmappNextPredicate;
  }

  public List getEmappValues() {
    return emappValues;
  }

  public void setEmappValues(List inEmappValues) {
    emappValues = inEmappValues;
  }
}
