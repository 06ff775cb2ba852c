/*
 * Persistent state of a document type, with one field per column and protected setters for most of
 * them. Identity rests on the primary key doctypePk: equals and hashCode compare it and fall back
 * to object identity while it is null. Only the layout text is read and written through the
 * Hibernate FieldHandler when one is set, which lets the instrumented entity step in on access to
 * that field; every other accessor reads and writes its field directly.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.DocTypeUsageEnum;
import com.talbero.argo.business.reference.EntitySet;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.ReferenceEntity;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public abstract class DocumentTypeHbr extends ReferenceEntity implements Serializable, FieldHandled {

  private Long doctypePk;
  private String doctypeId;
  private DocTypeUsageEnum doctypeUsage;
  private String doctypeDescription;
  /**
   * XSL layout text, the only field reached through the field handler.
   */
  private String doctypeLayout;
  private Date doctypeCreated;
  private String doctypeCreator;
  private Date doctypeChanged;
  private String doctypeChanger;
  private LifeCycleStateEnum doctypeLifeCycleState;
  /**
   * Scope set that DocumentType reports as its scope field.
   */
  private EntitySet doctypeScope;
  private Complex doctypeComplex;

  public java.io.Serializable getPrimaryKey() {
    return getDoctypePk();
  }

  /**
   * Two unsaved instances are equal only when they are the same object; a saved instance equals
   * any DocumentTypeHbr, subclasses included, whose key is equal.
   */
  public boolean equals(Object other) {

    if (this == other) {
      return true;
    }

    Object id = getDoctypePk();
    if (id == null) {
      return false;
    }

    if (!(other instanceof DocumentTypeHbr)) {
      return false;
    }

    DocumentTypeHbr that = (DocumentTypeHbr) other;
    return id.equals(that.getDoctypePk());
  }

  /**
   * Before a key is assigned the hash is the identity hash, and it changes once the key is set, so
   * an unsaved instance put in a hash-based set will not be found there after it is saved.
   */
  public int hashCode() {
    Object id = getDoctypePk();
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

    /**
     * DocumentType overrides these accessors with its own handler field, so for that subclass this
     * field is not the one the layout accessors use.
     */
    private transient FieldHandler _fieldHandler;
  public FieldHandler getFieldHandler () {
        return _fieldHandler;
     }
  public void setFieldHandler (FieldHandler inFieldHandler) {_fieldHandler = inFieldHandler;}


  // The primary key field
  public Long getDoctypePk() {
    return doctypePk;
  }

  protected void setDoctypePk(Long doctypePk) {
    this.doctypePk = doctypePk;
  }

  // Document Type ID
  public String getDoctypeId() {
    return doctypeId;
  }

  protected void setDoctypeId(String doctypeId) {
    this.doctypeId = doctypeId;
  }

  // Usage of the document type
  public DocTypeUsageEnum getDoctypeUsage() {
    return doctypeUsage;
  }

  protected void setDoctypeUsage(DocTypeUsageEnum doctypeUsage) {
    this.doctypeUsage = doctypeUsage;
  }

  // Text description of the document type
  public String getDoctypeDescription() {
    return doctypeDescription;
  }

  protected void setDoctypeDescription(String doctypeDescription) {
    this.doctypeDescription = doctypeDescription;
  }

  // Layout information for document
  public String getDoctypeLayout() {
      // Without a handler the raw field is returned; with one, readObject is given the current
      // value and returns the value to use.
      if (getFieldHandler()== null) {
          return doctypeLayout;
      }
      return (String)getFieldHandler().readObject(this, "doctypeLayout", doctypeLayout);
  }

  protected void setDoctypeLayout(String doctypeLayout) {
      if (getFieldHandler() == null) {
          this.doctypeLayout = doctypeLayout;
      }
      else {
          // writeObject receives the old and the new value, and what it returns is what gets
          // stored.
          this.doctypeLayout = (String)getFieldHandler().writeObject(this, "doctypeLayout", this.doctypeLayout, doctypeLayout);
      }
  }

  // The date the record was created
  public Date getDoctypeCreated() {
    return doctypeCreated;
  }

  protected void setDoctypeCreated(Date doctypeCreated) {
    this.doctypeCreated = doctypeCreated;
  }

  // The user who created the record
  public String getDoctypeCreator() {
    return doctypeCreator;
  }

  protected void setDoctypeCreator(String doctypeCreator) {
    this.doctypeCreator = doctypeCreator;
  }

  // The date the record was last changed
  public Date getDoctypeChanged() {
    return doctypeChanged;
  }

  protected void setDoctypeChanged(Date doctypeChanged) {
    this.doctypeChanged = doctypeChanged;
  }

  // The user who last changed the record
  public String getDoctypeChanger() {
    return doctypeChanger;
  }

  protected void setDoctypeChanger(String doctypeChanger) {
    this.doctypeChanger = doctypeChanger;
  }

  // Life cycle state
  public LifeCycleStateEnum getDoctypeLifeCycleState() {
    return doctypeLifeCycleState;
  }

  /**
   * Public, unlike most setters here, because DocumentType's constructor and life-cycle setter
   * call it.
   */
  public void setDoctypeLifeCycleState(LifeCycleStateEnum doctypeLifeCycleState) {
    this.doctypeLifeCycleState = doctypeLifeCycleState;
  }

  public EntitySet getDoctypeScope() {
    return doctypeScope;
  }

  protected void setDoctypeScope(EntitySet doctypeScope) {
    this.doctypeScope = doctypeScope;
  }

  public Complex getDoctypeComplex() {
    return doctypeComplex;
  }

  public void setDoctypeComplex(Complex doctypeComplex) {
    this.doctypeComplex = doctypeComplex;
  }
}
