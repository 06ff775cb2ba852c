/*
 * Abstract persisted entity for an integration configuration record, with the same shape as the
 * ESB configuration entity but its own field names. It holds a Long key, a configuration type, an
 * enabled flag, a name, XML text, and the dates and names of its creator and last changer. equals
 * and hashCode depend only on intGkey: a null key makes an object equal to itself alone and hash
 * by identity. Because it implements Hibernate's javassist FieldHandled, an installed FieldHandler
 * intercepts every read and write of intConfigXml, so that field can be loaded on its own. The
 * other fields are plain getters and setters.
 */
package com.talbero.framework.esb.business;

import com.talbero.framework.business.atoms.BooleanEnum;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public abstract class IntegrationConfigurationHbr extends HibernatingEntity
  implements Serializable, FieldHandled {

  @Override
  public Serializable getPrimaryKey() {
    return getIntGkey();
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    }

    Object id = getIntGkey();
    // Without a key there is no identity to compare, so even an identical unsaved record is not
    // equal.
    if(id == null) {
      return false;
    }

    if(!(other instanceof IntegrationConfigurationHbr)) {
      return false;
    }

    IntegrationConfigurationHbr that = (IntegrationConfigurationHbr) other;
    return id.equals(that.getIntGkey());
  }
  @Override
  public int hashCode() {
    Object id = getIntGkey();
    // Example: with intGkey null the hash is the identity hash; after setIntGkey(7L) it is Long
    // 7's hash, so a hash set that took the object before the key was set will not find it
    // afterwards.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  /**
   * Transient, so the handler is dropped on serialization and the XML accessors then work on the
   * raw field.
   */
  private transient FieldHandler _fieldHandler;

  public FieldHandler getFieldHandler() {
    return _fieldHandler;
  }

  public void setFieldHandler(FieldHandler inFieldHandler) {
    _fieldHandler = inFieldHandler;
  }

  private Long intGkey;
  private EsbConfigurationTypeEnum intConfigType;
  private BooleanEnum intEnabled;
  private String intConfigName;
  private String intConfigXml;
  private Date intChanged;
  private String intChanger;
  private Date intCreated;
  private String intCreator;

  public Long getIntGkey() {
    return intGkey;
  }

  public void setIntGkey(Long intGkey) {
    this.intGkey = intGkey;
  }

  public EsbConfigurationTypeEnum getIntConfigType() {
    return intConfigType;
  }

  public void setIntConfigType(EsbConfigurationTypeEnum intConfigType) {
    this.intConfigType = intConfigType;
  }

  public BooleanEnum getIntEnabled() {
    return intEnabled;
  }

  public void setIntEnabled(BooleanEnum intEnabled) {
    this.intEnabled = intEnabled;
  }

  public String getIntConfigName() {
    return intConfigName;
  }

  public void setIntConfigName(String intConfigName) {
    this.intConfigName = intConfigName;
  }


  public String getIntConfigXml() {
    if (getFieldHandler() == null){
      return intConfigXml;
    }
    // The handler decides the value returned, starting from the current field value; the field is
    // not updated here.
    return (String)getFieldHandler().readObject(this, "intConfigXml", intConfigXml);
  }

  public void setIntConfigXml(String intConfigXml) {
    if (getFieldHandler() == null) {
      this.intConfigXml = intConfigXml;
    }
    else {
      // The field takes whatever the handler returns for the old and new values, not necessarily
      // the argument.
      this.intConfigXml = (String)getFieldHandler().writeObject(this, "intConfigXml", this.intConfigXml, intConfigXml);
    }
  }

  public Date getIntChanged() {
    return intChanged;
  }

  public void setIntChanged(Date intChanged) {
    this.intChanged = intChanged;
  }

  public String getIntChanger() {
    return intChanger;
  }

  public void setIntChanger(String intChanger) {
    this.intChanger = intChanger;
  }

  public Date getIntCreated() {
    return intCreated;
  }

  public void setIntCreated(Date intCreated) {
    this.intCreated = intCreated;
  }

  public String getIntCreator() {
    return intCreator;
  }

  public void setIntCreator(String intCreator) {
    this.intCreator = intCreator;
  }
}
