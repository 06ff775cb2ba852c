/*
 * Backs a Serviceable with an in-memory map of field values keyed by MetafieldId instead of mapped
 * properties. Guardians are found by reading each id of the path list from that map. Most
 * Serviceable hooks return null or false or do nothing, and applying a flag is always refused. The
 * path list must be set, by constructor or setter, before getGuardians runs, and a logical entity
 * type is needed whenever no log entity id was set.
 */
package com.talbero.argo.business.services;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.Guardian;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class ProxyServicable extends HibernatingEntity implements Serviceable {
  private LogicalEntityEnum _logicalEntity;

  public ProxyServicable() {
  }

  /**
   * Keeps the given list reference as the guardian path; it is not copied.
   */
  public ProxyServicable(LogicalEntityEnum inEnum, MetafieldIdList inPatToGuardians) {
    _logicalEntity = inEnum;
    _pathToGuardians = inPatToGuardians;
  }

  @Override
  public String getLovKeyNameForLogicalEntityType(LogicalEntityEnum inLogicalEntityType) {
    return null;
  }

  @Override
  public Boolean skipEventRecording() {
    return false;
  }

  @Override
  public void postEventCreation(IEvent inEventCreated) {

  }

  @Override
  public List getGuardians() {
    List guardians = new ArrayList();
    // Ids are visited in path order, so a repeated id adds the same guardian twice.
    for (int i = 0; i < _pathToGuardians.getSize(); i++) {
      MetafieldId id = _pathToGuardians.get(i);
      Object relatedObject = getField(id);
      // the related object may be null
      if (relatedObject != null) {
        // A value of another type is logged and skipped rather than thrown, so the result can be
        // shorter than the path.
        if (Guardian.class.isAssignableFrom(relatedObject.getClass())) {
          guardians.add(relatedObject);
        } else {
          LOGGER.error("getGuardians: calculated guardian is of wrong class, class=" + relatedObject.getClass() + ", value=" + relatedObject);
        }
      }
    }
    return guardians;
  }


  @Override
  public void calculateFlags() {
  }

  @Override
  public BizViolation verifyApplyFlagToEntityAllowed() {
    // Returns a violation on every call, never null, so callers always see the refusal.
    return BizViolation.create(ArgoPropertyKeys.PROXY_SERVICEABLE_DOESNT_ALLOW_APPLY_FLAG_TYPE, null);
  }

  @Override
  public Complex getLogEntityComplex() {
    return null;
  }

  @Override
  public String getLovKeyNameForPathToGuardian(String inMetaFieldId) {
    return null;
  }


  @Override
  public LogicalEntityEnum getLogicalEntityType() {
    return _logicalEntity;
  }

  public void setLogicalEntityType(LogicalEntityEnum inEntity) {
    _logicalEntity = inEntity;
  }

  @Override
  public String getLogEntityId() {
    // With no id set, a logical entity whose key is "X" yields "X".
    return _logEntityId != null ? _logEntityId : _logicalEntity.getKey();
  }

  @Override
  public String getLogEntityParentId() {
    // The entity is its own parent, so both ids always match.
    return getLogEntityId();
  }

  public void setLogEntityId(String inLogEntityId) {
    _logEntityId = inLogEntityId;
  }

  @Override
  public void setFieldValue(MetafieldId inId, Object inValue) {
    _fieldNameValues.put(inId, inValue);
  }

  @Override
  public Object getFieldValue(MetafieldId inId) {
    return _fieldNameValues.get(inId);
  }

  /**
   * Reads the same map as getFieldValue, so setFieldValue is the way to supply guardians.
   */
  @Override
  public Object getField(MetafieldId inId) {
    return _fieldNameValues.get(inId);
  }

  public void setPathToGuardians(MetafieldIdList inPatToGuardians) {
    _pathToGuardians = inPatToGuardians;
  }

  @Override
  public Serializable getPrimaryKey() {
    return _primaryKey;
  }

  @Override
  public void setPrimaryKey(Serializable inPrimaryKey) {
    // A key that is not a Long throws ClassCastException here.
    _primaryKey = (Long)inPrimaryKey;
  }


  /**
   * Starts at zero until a key is set.
   */
  private Long _primaryKey = new Long(0L);
  private String _logEntityId;
  private HashMap _fieldNameValues = new HashMap();
  private MetafieldIdList _pathToGuardians;
  private static final Logger LOGGER = Logger.getLogger(ProxyServicable.class);
}
