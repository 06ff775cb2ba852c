/*
 * Abstract persisted entity for an ESB configuration record: a Long key, a configuration type, an
 * enabled flag, a name, the XML text, and the dates and names of its creator and last changer.
 * Identity rests only on esbGkey, as in the other entities here: equal keys mean equal objects,
 * and an object with no key equals only itself and hashes by identity. It implements Hibernate's
 * javassist FieldHandled so that, once a FieldHandler is installed, reads and writes of
 * esbConfigXml go through that handler. This lets the XML field be loaded apart from the rest.
 * Every other field is a plain getter and setter. With no handler set, the XML accessors use the
 * field directly.
 */
package com.talbero.framework.esb.business;

import com.talbero.framework.business.atoms.BooleanEnum;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public abstract class EsbConfigurationHbr extends HibernatingEntity
  implements Serializable, FieldHandled {

  @Override
  public Serializable getPrimaryKey() {
    return getEsbGkey();
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    }

    Object id = getEsbGkey();
    // An unsaved record with a null key is never equal to another object, even one holding the
    // same values.
    if(id == null) {
      return false;
    }

    if(!(other instanceof EsbConfigurationHbr)) {
      return false;
    }

    EsbConfigurationHbr that = (EsbConfigurationHbr) other;
    return id.equals(that.getEsbGkey());
  }
  @Override
  public int hashCode() {
    Object id = getEsbGkey();
    // The hash changes once a key is assigned, so such an object should not sit in a hash
    // collection across that change.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  /**
   * Transient, so it is not serialized; a deserialized object has no handler and its XML accessors
   * fall back to the raw field.
   */
  private transient FieldHandler _fieldHandler;

  public FieldHandler getFieldHandler() {
    return _fieldHandler;
  }

  public void setFieldHandler(FieldHandler inFieldHandler) {
    _fieldHandler = inFieldHandler;
  }

  private Long esbGkey;
  private EsbConfigurationTypeEnum esbConfigType;
  private BooleanEnum esbEnabled;
  private String esbConfigName;
  private String esbConfigXml;
  private Date esbChanged;
  private String esbChanger;
  private Date esbCreated;
  private String esbCreator;

  public Long getEsbGkey() {
    return esbGkey;
  }

  public void setEsbGkey(Long esbGkey) {
    this.esbGkey = esbGkey;
  }

  public EsbConfigurationTypeEnum getEsbConfigType() {
    return esbConfigType;
  }

  public void setEsbConfigType(EsbConfigurationTypeEnum esbConfigType) {
    this.esbConfigType = esbConfigType;
  }

  public BooleanEnum getEsbEnabled() {
    return esbEnabled;
  }

  public void setEsbEnabled(BooleanEnum esbEnabled) {
    this.esbEnabled = esbEnabled;
  }

  public String getEsbConfigName() {
    return esbConfigName;
  }

  public void setEsbConfigName(String esbConfigName) {
    this.esbConfigName = esbConfigName;
  }


  public String getEsbConfigXml() {
    if (getFieldHandler() == null){
      return esbConfigXml;
    }
    // The handler gets the current field value and returns the value to hand out; the result is
    // not stored back into the field.
    return (String)getFieldHandler().readObject(this, "esbConfigXml", esbConfigXml);
  }

  public void setEsbConfigXml(String esbConfigXml) {
    if (getFieldHandler() == null) {
      this.esbConfigXml = esbConfigXml;
    }
    else {
      // The handler gets both the old and the new value, and the field is set to what it returns,
      // which may differ from the argument.
      this.esbConfigXml = (String)getFieldHandler().writeObject(this, "esbConfigXml", this.esbConfigXml, esbConfigXml);
    }
  }

  public Date getEsbChanged() {
    return esbChanged;
  }

  public void setEsbChanged(Date esbChanged) {
    this.esbChanged = esbChanged;
  }

  public String getEsbChanger() {
    return esbChanger;
  }

  public void setEsbChanger(String esbChanger) {
    this.esbChanger = esbChanger;
  }

  public Date getEsbCreated() {
    return esbCreated;
  }

  public void setEsbCreated(Date esbCreated) {
    this.esbCreated = esbCreated;
  }

  public String getEsbCreator() {
    return esbCreator;
  }

  public void setEsbCreator(String esbCreator) {
    this.esbCreator = esbCreator;
  }
}
