/*
 * Holds the persistent state of one value that a mapping rule node maps to, with identity by gkey.
 * EntityMappingValue fills these fields from a metafield id and a value, and reads them back into
 * a FieldValue.
 */
package com.talbero.argo.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * A value a mapping rule maps a field to.
 */
public abstract class EntityMappingValueHbr extends HibernatingEntity implements Serializable {

  private Long emapvGkey;
  /**
   * The rule node the value belongs to, set by the EntityMappingValue constructor.
   */
  private EntityMappingPredicate emapvEmapp;
  /**
   * The text form of a metafield id, turned back into an id by MetafieldIdFactory.valueOf in
   * EntityMappingValue.getMetafieldId.
   */
  private String emapvMetafield;
  /**
   * Text made by EntityMappingPredicate.toValueText. When read back it may split into a list, and
   * for a metafield whose values are Long each part becomes a Long.
   */
  private String emapvValue;
  private String emapvUiValue;

  protected EntityMappingValueHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getEmapvGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getEmapvGkey();
    if (id == null) {
      return false;
    }
    if (!(inOther instanceof EntityMappingValueHbr)) {
      return false;
    }
    EntityMappingValueHbr that = (EntityMappingValueHbr) inOther;
    return id.equals(that.getEmapvGkey());
  }

  public int hashCode() {
    Object id = getEmapvGkey();
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getEmapvGkey() {
    return emapvGkey;
  }

  protected void setEmapvGkey(Long inEmapvGkey) {
    emapvGkey = inEmapvGkey;
  }

  public EntityMappingPredicate getEmapvEmapp() {
    return emapvEmapp;
  }

  public void setEmapvEmapp(EntityMappingPredicate inEmapvEmapp) {
    emapvEmapp = inEmapvEmapp;
  }

  public String getEmapvMetafield() {
    return emapvMetafield;
  }

  public void setEmapvMetafield(String inEmapvMetafield) {
    emapvMetafield = inEmapvMetafield;
  }

  public String getEmapvValue() {
    return emapvValue;
  }

  public void setEmapvValue(String inEmapvValue) {
    emapvValue = inEmapvValue;
  }

  public String getEmapvUiValue() {
    return emapvUiValue;
  }

  public void setEmapvUiValue(String inEmapvUiValue) {
    emapvUiValue = inEmapvUiValue;
  }
}
