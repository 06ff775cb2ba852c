/*
 * Holds the context of one add-flag dialog: target entity, flag action, flag type and role,
 * guardian details, reference id rules and an optional existing flag gkey. addFlag combines these
 * values with the note and reference id the user typed into one "argAddFlagToEntity" request and
 * shows any severe messages. setGuardianLov asks the server for the guardian list key matching the
 * guardian class and flag type, then configures the given widget with it and preselects the stored
 * guardian.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * The controller for MinimalAddFlagView.  Manages data for add flag view
 *
 */
public class MinimalAddFlagViewController {
  /**
   * Every field is assigned once in the constructor and not changed afterwards; the getters below
   * expose them.
   */
  protected String _flagTypeId;
  protected FlagActionEnum _flagAction;
  private LogicalEntityEnum _guardianClass;
  private Serializable _guardianGkey;
  private String _guardianId;
  private LogicalEntityIdentifier _entityIdentifier;
  private boolean _isUniqueRefId;
  private boolean _isRefIdRequired;
  private ServiceRuleTypeRoleEnum _flagTypeRole;
  private Serializable _flagGkey;

  public MinimalAddFlagViewController(LogicalEntityIdentifier inTargetEntity, FlagActionEnum inFlagAction,
                                      ServiceRuleTypeRoleEnum inFlagRole, String inFlagTypeId, String inReference,
                                      String inGuardianId, Serializable inGuardianGkey, LogicalEntityEnum inGuardianClass,
                                      boolean inIsReferenceIdUnique, boolean inIsReferenceIdRequired) {
    // Delegates with a null flag gkey, the case of adding a new flag.
    this(inTargetEntity, inFlagAction, inFlagRole, inFlagTypeId, inReference, inGuardianId, inGuardianGkey, inGuardianClass, inIsReferenceIdUnique, inIsReferenceIdRequired, null);
  }

  public MinimalAddFlagViewController(LogicalEntityIdentifier inTargetEntity, FlagActionEnum inFlagAction,
                                      ServiceRuleTypeRoleEnum inFlagRole, String inFlagTypeId, String inReference,
                                      String inGuardianId, Serializable inGuardianGkey, LogicalEntityEnum inGuardianClass,
                                      boolean inIsReferenceIdUnique, boolean inIsReferenceIdRequired, Serializable inFlagGkey) {
    // Only the target entity is checked; a null one fails construction with a BizFailure before
    // any field is set.
    if (inTargetEntity == null) {
      throw BizFailure.create("MinimalAddFlagViewController: missing target entity - view can not be displayed");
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
   * Creates and executes add flag biz request and return biz response.
   *
   * @param inNote - note text
   * @param inReferenceId - Reference id
   * @param inRelatedGuardianEntityName name of guardian entity
   * @param inRelatedGuardianGkey - gkey of guardian
   * @return result of executed biz request
   */
  public BizResponse addFlag(String inNote, String inReferenceId, String inRelatedGuardianEntityName, Serializable inRelatedGuardianGkey) {
    // The request carries the constructor-held values plus the user's note and reference id, and
    // each parameter is set even when its value is null.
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
    req.setParameter(ArgoBizMetafield.FLAG_GKEY.getFieldId(), _flagGkey);       //Only non-null when editing

    // The server-side "argAddFlagToEntity" request does the actual work; this call only gathers
    // its response.
    BizResponse response = CrudDelegate.executeBizRequest(req, "argAddFlagToEntity");
    // Only SEVERE messages are shown, under the validation error title, and the response is
    // returned either way so the caller can inspect it.
    FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);
    return response;
  }

  protected final void initIfNeeded() {
    // Set up initial values for flag type and action
    ValueObject values = new ValueObject("IFlagTypeRuleUsage");
    values.setFieldValue(ArgoBizMetafield.FLAG_ACTION, _flagAction);
    values.setFieldValue(ArgoBizMetafield.FLAG_TYPE_ID, _flagTypeId);
    values.setFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID, _guardianId);
    values.setFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS, _guardianClass);
    values.setFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE, _isUniqueRefId);
    values.setFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED, _isRefIdRequired);
  }

  public void setGuardianLov(ICarinaLovWidget inTargetWidget) {

    // A null widget makes this a no-op with no server call.
    if (inTargetWidget == null) {
      return;
    }
    LOGGER.info("setGuardianLov: ");
    UserContext userContext = FrameworkPresentationUtils.getUserContext();
    BizRequest req = new BizRequest(userContext);
    req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_CLASS.getFieldId(), _guardianClass);
    req.setParameter(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(), _flagTypeId);
    // The server chooses the guardian list key from the guardian class and flag type.
    BizResponse response = CrudDelegate.executeBizRequest(req, "argGetLovKeyByGuardianClass");
    ViewHelper.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, ArgoPropertyKeys.COULD_NOT_GET_GUARDIAN_LOV);
    // On error the widget is left unchanged, since the messages were already shown above under the
    // guardian-list error title.
    if (response.hasError()) {
      return;
    }
    // Only the first result row is read and it must exist, because the key name comes from its
    // FLAG_GUARDIAN_LOV_KEY field.
    ValueHolder valueHolder = response.getQueryResult().getValueHolder(0);
    String lovKeyName = (String) valueHolder.getFieldValue(ArgoBizMetafield.FLAG_GUARDIAN_LOV_KEY);
    LovKey lovKey = LovKeyFactory.valueOf(lovKeyName);
    // The list key is set first, then the stored guardian gkey, possibly null, is preselected.
    inTargetWidget.setLovKey(lovKey);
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

  /**
   * Used only for the info lines at the start of addFlag and setGuardianLov.
   */
  private static final Logger LOGGER = Logger.getLogger(MinimalAddFlagViewController.class);
}
