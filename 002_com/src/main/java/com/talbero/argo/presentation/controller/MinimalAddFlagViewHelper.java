/*
 * Holds the settings for adding one flag to a target entity and sends them to the server on
 * request. The constructor captures the target, flag type, action, role, guardian data and an
 * optional flag gkey; in this class the fields are assigned only there. addFlag adds the caller's
 * note and reference id to these settings and runs "argAddFlagToEntity". It then publishes UI
 * events so that views showing the flagged entity refresh. setGuardianLov asks the server which
 * LOV key fits the guardian class and flag type, then configures the widget and preselects the
 * stored guardian gkey.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.argo.presentation.ui.event.CustomQueryResultUIEvent;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class MinimalAddFlagViewHelper {

  private static final Logger LOGGER = Logger.getLogger(MinimalAddFlagViewHelper.class);
  
  protected String _flagTypeId;
  protected FlagActionEnum _flagAction;
  private LogicalEntityEnum _guardianClass;
  private Serializable _guardianGkey;
  private String _guardianId;
  /**
   * Never null after construction, because the constructor rejects a null target; addFlag reads
   * its logical entity and gkey to refresh views.
   */
  private LogicalEntityIdentifier _entityIdentifier;
  private boolean _isUniqueRefId;
  private boolean _isRefIdRequired;
  private ServiceRuleTypeRoleEnum _flagTypeRole;
  /**
   * Null when the ten-argument constructor is used; it is sent as the flag gkey request parameter
   * in addFlag.
   */
  private Serializable  _flagGkey;

  public MinimalAddFlagViewHelper(LogicalEntityIdentifier inTargetEntity, FlagActionEnum inFlagAction,
                                  ServiceRuleTypeRoleEnum inFlagRole, String inFlagTypeId,
                                  String inReference, String inGuardianId, Serializable inGuardianGkey, LogicalEntityEnum inGuardianClass,
                                  boolean inIsReferenceIdUnique, boolean inIsReferenceIdRequired){
    // Delegates with a null flag gkey, so the request in addFlag carries no flag key.
    this(inTargetEntity, inFlagAction, inFlagRole, inFlagTypeId, inReference, inGuardianId, inGuardianGkey,
            inGuardianClass, inIsReferenceIdUnique, inIsReferenceIdRequired, null);
  }

  public MinimalAddFlagViewHelper(LogicalEntityIdentifier inTargetEntity, FlagActionEnum inFlagAction,
                                  ServiceRuleTypeRoleEnum inFlagRole, String inFlagTypeId,
                                  String inReference, String inGuardianId, Serializable inGuardianGkey, LogicalEntityEnum inGuardianClass,
                                  boolean inIsReferenceIdUnique, boolean inIsReferenceIdRequired, Serializable inFlagGkey){

    // Fails with a BizFailure before any field is set, because addFlag dereferences the target to
    // find its domain class and gkey.
    if (inTargetEntity == null) {
      throw BizFailure.create("MinimalAddFlagViewHelper: missing target entity - view can not be displayed");
    }
    
    _entityIdentifier = inTargetEntity;

    _flagAction = inFlagAction;
    _flagTypeId = inFlagTypeId;
    _guardianId = inGuardianId;
    _guardianGkey = inGuardianGkey;
    _guardianClass = inGuardianClass;
    _isUniqueRefId = inIsReferenceIdUnique;
    _isRefIdRequired = inIsReferenceIdRequired;
    _flagTypeRole = inFlagRole;
    _flagGkey = inFlagGkey;
  }

  /**
   * Only the note and reference id come from the caller; every other request parameter comes from
   * the constructor. The response is returned as it is, and the refresh events are sent without
   * checking it for errors, so the caller must inspect it.
   */
  public BizResponse addFlag(String inNote, String inReferenceId) {

    LOGGER.info("addFlag: ");

    BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
    req.setParameter(ArgoBizMetafield.TARGET_LOGICAL_ENTITY.getFieldId(), _entityIdentifier);
    req.setParameter(ArgoBizMetafield.FLAG_ACTION.getFieldId(), _flagAction);
    req.setParameter(ArgoBizMetafield.FLAG_NOTE.getFieldId(), inNote);
    req.setParameter(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(), _flagTypeId);
    req.setParameter(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE.getFieldId(), _flagTypeRole);
    req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_KEY.getFieldId(), _guardianGkey);
    req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_CLASS.getFieldId(), _guardianClass);
    req.setParameter(ArgoBizMetafield.FLAG_REFERENCE_ID.getFieldId(), inReferenceId);
    req.setParameter(ArgoBizMetafield.FLAG_GKEY.getFieldId(), _flagGkey);
    
    BizResponse response = CrudDelegate.executeBizRequest(req, "argAddFlagToEntity");

    // Notifies listeners with this helper as the event source once the add request has run.
    CustomQueryResultUIEvent.sendEvent(this);

    // refresh the views showing the flagged entity
    Class domainClass = _entityIdentifier.getLogicalEntity().getDomainClass();
    // The domain class name is mapped to the persistence entity name, which the UPDATE event needs
    // to identify the affected records.
    String entityName = HiberCache.getEntityNameFromClassName(domainClass.getName());
    updateModels(entityName,_entityIdentifier.getGkey());
    return response;
  }

  private void updateModels(String inEntityName, Serializable inEntityGkey){
    // The event names one gkey only, so only views showing that single target entity get the
    // update.
    CarinaEntityUIEvent baseEntityEvent = new CarinaEntityUIEvent(this, FrameworkUserActions.UPDATE, inEntityName, new Serializable[]{inEntityGkey});
    FrameworkPresentationUtils.getCarinaUIEventManager().publishEvent(baseEntityEvent);
  }

  protected final void initIfNeeded() {
    ValueObject values = new ValueObject("IFlagTypeRuleUsage");
    values.setFieldValue(ArgoBizMetafield.FLAG_ACTION, _flagAction);
    values.setFieldValue(ArgoBizMetafield.FLAG_TYPE_ID, _flagTypeId);
    values.setFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID, _guardianId);
    values.setFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS, _guardianClass);
    values.setFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE, _isUniqueRefId);
    values.setFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED, _isRefIdRequired);
  }

  public void setGuardianLov(ICarinaLovWidget inTargetWidget) {
    // A null widget returns before any server request is made.
    if (inTargetWidget == null) {
      return;
    }

    LOGGER.info("setGuardianLov: ");

    UserContext userContext = FrameworkPresentationUtils.getUserContext();

    BizRequest req = new BizRequest(userContext);
    req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_CLASS.getFieldId(), _guardianClass);
    req.setParameter(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(), _flagTypeId);

    BizResponse response = CrudDelegate.executeBizRequest(req, "argGetLovKeyByGuardianClass");
    // Severe messages are displayed. On error there is no result row to read, so the widget is
    // left as it is; otherwise the first row holds the LOV key name.
    FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null,
                                                       ArgoPropertyKeys.COULD_NOT_GET_GUARDIAN_LOV);
    // When the response has an error there is no result row to read, so the widget keeps its
    // current key and value.
    if (response.hasError()) {
      return;
    }

    // Reads the first row without a size check, so a successful response must hold at least one
    // row.
    ValueHolder valueHolder = response.getQueryResult().getValueHolder(0);
    String lovKeyName = (String) valueHolder.getFieldValue(ArgoBizMetafield.FLAG_GUARDIAN_LOV_KEY);
    LovKey lovKey = LovKeyFactory.valueOf(lovKeyName);

    inTargetWidget.setLovKey(lovKey);
    // The key is set first and the value second, so the stored guardian gkey is preselected in the
    // newly keyed list.
    inTargetWidget.setValue(_guardianGkey);

  }

  public String getFlagTypeId() {
    return _flagTypeId;
  }

  public FlagActionEnum getFlagAction() {
    return _flagAction;
  }

  public LogicalEntityEnum getGuardianClass() {
    return _guardianClass;
  }

  public Serializable getGuardianGkey() {
    return _guardianGkey;
  }

  public String getGuardianId() {
    return _guardianId;
  }

  public LogicalEntityIdentifier getEntityIdentifier() {
    return _entityIdentifier;
  }

  public boolean isUniqueRefId() {
    return _isUniqueRefId;
  }

  public boolean isRefIdRequired() {
    return _isRefIdRequired;
  }

  public ServiceRuleTypeRoleEnum getFlagTypeRole() {
    return _flagTypeRole;
  }

  public Serializable getFlagGkey() {
    return _flagGkey;
  }
}
