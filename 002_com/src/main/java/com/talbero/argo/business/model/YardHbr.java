/*
 * Holds a yard's persisted fields: id, name, facility, bin model, two byte arrays, import state
 * and life cycle state, each behind a plain getter and setter. Identity rests on the gkey.
 * getPrimaryKey, equals and hashCode read it, and before it is set an instance equals only itself.
 * Yard extends this class and gives new instances their default states.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.XpsImportStateEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.spatial.business.model.AbstractBin;

import java.io.Serializable;

/**
 * A yard of a facility, with its bin model and the compiled yard file it was built from.
 */
public abstract class YardHbr extends HibernatingEntity implements Serializable {

  /**
   * Null until assigned, and settable only by subclasses through the protected setter.
   */
  private Long yrdGkey;
  private String yrdId;
  private String yrdName;
  private Facility yrdFacility;
  private AbstractBin yrdBinModel;
  /**
   * The two byte arrays are stored and returned as given, not copied, so a caller that changes one
   * changes the yard's.
   */
  private byte[] yrdCompiledYard;
  private byte[] yrdSparcsSettings;
  private XpsImportStateEnum yrdXpsImportState;
  private LifeCycleStateEnum yrdLifeCycleState;

  protected YardHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getYrdGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getYrdGkey();
    if (id == null) {
      return false;
    }
    // A null argument fails this check and gives false. Subclass instances compare by gkey alone.
    if (!(inOther instanceof YardHbr)) {
      return false;
    }
    YardHbr that = (YardHbr) inOther;
    return id.equals(that.getYrdGkey());
  }

  public int hashCode() {
    Object id = getYrdGkey();
    // For a gkey of 42 the hash is 42. Before the gkey is set the hash is the identity hash, so
    // set the gkey before the yard goes into a hash set or map.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getYrdGkey() {
    return yrdGkey;
  }

  protected void setYrdGkey(Long inYrdGkey) {
    yrdGkey = inYrdGkey;
  }

  public String getYrdId() {
    return yrdId;
  }

  public void setYrdId(String inYrdId) {
    yrdId = inYrdId;
  }

  public String getYrdName() {
    return yrdName;
  }

  public void setYrdName(String inYrdName) {
    yrdName = inYrdName;
  }

  public Facility getYrdFacility() {
    return yrdFacility;
  }

  public void setYrdFacility(Facility inYrdFacility) {
    yrdFacility = inYrdFacility;
  }

  public AbstractBin getYrdBinModel() {
    return yrdBinModel;
  }

  public void setYrdBinModel(AbstractBin inYrdBinModel) {
    yrdBinModel = inYrdBinModel;
  }

  public byte[] getYrdCompiledYard() {
    return yrdCompiledYard;
  }

  public void setYrdCompiledYard(byte[] inYrdCompiledYard) {
    yrdCompiledYard = inYrdCompiledYard;
  }

  public byte[] getYrdSparcsSettings() {
    return yrdSparcsSettings;
  }

  public void setYrdSparcsSettings(byte[] inYrdSparcsSettings) {
    yrdSparcsSettings = inYrdSparcsSettings;
  }

  public XpsImportStateEnum getYrdXpsImportState() {
    return yrdXpsImportState;
  }

  public void setYrdXpsImportState(XpsImportStateEnum inYrdXpsImportState) {
    yrdXpsImportState = inYrdXpsImportState;
  }

  public LifeCycleStateEnum getYrdLifeCycleState() {
    return yrdLifeCycleState;
  }

  public void setYrdLifeCycleState(LifeCycleStateEnum inYrdLifeCycleState) {
    yrdLifeCycleState = inYrdLifeCycleState;
  }
}
