/*
 * Maps each recognised LovKey to a list-of-values object for the services screens, covering flag
 * types, event types, notice actions, logical entities, hold permission views, resource groups,
 * code extensions and log4j logger names. fetchLov tests the requested key against the static key
 * constants in sequence and returns the first matching result, or null when none match. Most
 * branches only build a DomainQuery and wrap it in a query-backed Lov. Others run the query at
 * once, build a fixed enum subset (partly gated by licensed privileges) or read the live logger
 * set. The helpers supply shared base queries and the covert-hold filter, and each call builds
 * fresh query objects, so one request never changes another's query.
 */
package com.talbero.services.presentation;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.ChargeableUnitEventTypeEnum;
import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.FunctionalAreaEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.security.ArgoSecurityHelper;
import com.talbero.argo.presentation.CustomValuesLov;
import com.talbero.argo.security.ArgoPrivs;
import com.talbero.extension.presentation.lov.ExtensionLovUtils;
import com.talbero.framework.business.atoms.BooleanEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.list.AtomizedEnumLov;
import com.talbero.framework.presentation.lovs.list.AtomizedEnumSubsetLov;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;
import com.talbero.framework.presentation.lovs.list.DynamicLov;
import com.talbero.framework.presentation.lovs.list.MetafieldLongNameLov;
import com.talbero.framework.presentation.lovs.list.ObsoleteFilteredDomainQueryLov;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.ValueObject;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.portal.SecurityBeanUtils;
import com.talbero.services.ServicesField;
import com.talbero.services.business.atoms.NoticeActionEnum;
import com.talbero.services.extension.ServicesExtensionTypes;
import com.talbero.workflow.WorkflowField;
import com.talbero.workflow.security.WorkflowPrivs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Category;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Implements the lov factory method for the services lov keys.
 */
public class ServicesLovFactory implements LovFactory {
  /**
   * Used only to record failures: a flag-type row of an unexpected type, and any exception while
   * collecting logger names.
   */
  private static final Logger LOGGER = Logger.getLogger(ServicesLovFactory.class);

  //
  // Lov Keys
  //
  private static final LovKey SUPPORTED_LOGICAL_ENTITIES = LovKeyFactory.valueOf("servicesLov.supportedLogicalEntities");
  /**
   * Each key constant is compared against the requested key in fetchLov. A requested key that
   * equals none of the tested constants makes fetchLov return null.
   */
  private static final LovKey SUPPORTED_SERVICEABLES = LovKeyFactory.valueOf("servicesLov.supportedServiceables");

  private static final LovKey FLAG_TYPE_KEY = LovKeyFactory.valueOf("servicesLov.flagType");
  /**
   * When fetchLov matches this key it casts the incoming key to FlagTypesForRuleLovKey to read the
   * purpose and the logical entities. The caller must therefore pass an instance of that type, or
   * the cast throws ClassCastException.
   */
  public static final LovKey FLAG_TYPES_FOR_RULE_KEY = LovKeyFactory.valueOf("servicesLov.flagTypesForRule");
  private static final LovKey SERVICE_TYPE_KEY = LovKeyFactory.valueOf("servicesLov.serviceType");
  private static final LovKey ALL_EVENT_TYPE_KEY = LovKeyFactory.valueOf("servicesLov.allEventType");
  /**
   * This key and both CTR variants below draw on the same notifiable-event criteria. The plain key
   * and the CTR key share getNotifiableEventTypeQuery, while the label variant builds its own
   * query that selects the description instead of the id.
   */
  public static final LovKey NOTIFIABLE_EVENT_KEY = LovKeyFactory.valueOf("servicesLov.notifiableEventType");
  public static final LovKey CTR_NOTIFIABLE_EVENT_KEY = LovKeyFactory.valueOf("servicesLov.ctrNotifiableEventType");
  public static final LovKey CTR_NOTIFIABLE_EVENT_KEY_LABEL = LovKeyFactory.valueOf("servicesLov.ctrNotifiableEventTypeLabel");

  private static final LovKey EVENT_TYPE_KEY = LovKeyFactory.valueOf("servicesLov.eventType");
  private static final LovKey NOTICE_WORKFLOW = LovKeyFactory.valueOf("servicesLov.noticeWorkflow");
  private static final LovKey PATHS_TO_GUARDIAN_USED_IN_RULE = LovKeyFactory.valueOf("servicesLov.pathsToGuardianUsedInRules");
  private static final LovKey ALL_FLAG_TYPES_WITH_ID_VALUES = LovKeyFactory.valueOf("servicesLov.allFlagTypesWithIdValues");
  private static final LovKey UNIT_FLAG_IDS = LovKeyFactory.valueOf("servicesLov.unitFlagIds");
  private static final LovKey ORDERS_FLAG_IDS = LovKeyFactory.valueOf("servicesLov.ordersFlagIds");
  private static final LovKey EQS_FLAG_IDS = LovKeyFactory.valueOf("servicesLov.eqsFlagIds");
  private static final LovKey PRIVILEGE_ENFORCED_UNIT_FLAG_IDS = LovKeyFactory.valueOf("servicesLov.privilegeEnforcedUnitFlagIds");
  private static final LovKey SUPPORTED_NOTICE_ACTIONS = LovKeyFactory.valueOf("servicesLov.supportedNoticeActions");
  private static final LovKey CONTAINER_UNIT_NOTICE_ACTIONS = LovKeyFactory.valueOf("servicesLov.cntrUnitNoticeActions");
  private static final LovKey FLAG_TYPE_KEYS_FOR_UNIT_AND_PERMISSION = LovKeyFactory.valueOf("servicesLov.flagTypesForPermissionAndUnit");
  private static final LovKey MARINE_EVENT_TYPE = LovKeyFactory.valueOf("servicesLov.marineEventType");
  private static final LovKey UNIT_EVENT_TYPE = LovKeyFactory.valueOf("servicesLov.unitEventType");
  /**
   * Also cast to FlagTypesForRuleLovKey in fetchLov, but only its logical entities are read. The
   * purpose is ignored for this key.
   */
  public static final LovKey FLAG_TYPES_FOR_AUTO_FLAG_RULE_KEY = LovKeyFactory.valueOf("servicesLov.flagTypesForAutoFlagRule");
  /**
   * An EventTypesForFlagTypeLovKey passed under this key supplies the applies-to entity. Any other
   * key equal to it falls back to UNIT.
   */
  public static final LovKey EVENT_TYPES_FOR_FLAG_TYPE_KEY = LovKeyFactory.valueOf("servicesLov.eventTypesForFlagType");
  /**
   * Both hold-permission keys use the same query from getHoldPermViewQuery. The _IDS variant also
   * sets HPV_ID as the key field of the resulting list.
   */
  private static final LovKey HOLD_PERMISSION_VIEW = LovKeyFactory.valueOf("servicesLov.holdPermissionView");
  private static final LovKey HOLD_PERMISSION_VIEW_IDS = LovKeyFactory.valueOf("servicesLov.holdPermissionViewIds");
  private static final LovKey APPOINTMENT_EVENT_TYPE = LovKeyFactory.valueOf("servicesLov.appointmentEventType");
  private static final LovKey CRG_STUFF_STRIP_EVENTS = LovKeyFactory.valueOf("argoLov.crgStuffStripEvents");
  private static final LovKey CARGO_FUNCTIONAL_AREA_EVENT_TYPE = LovKeyFactory.valueOf("servicesLov.cargoFunctionalAreaEventType");
  private static final LovKey NOTICE_CODE_EXTENSIONS = LovKeyFactory.valueOf("servicesLov.noticeCodeExtensions");
  private static final LovKey LOGGER_NAMES = LovKeyFactory.valueOf("servicesLov.loggerNames");
  private static final LovKey BOOLEAN_VALUES = LovKeyFactory.valueOf("servicesLov.booleanValues");
  private static final LovKey RELATED_SERVICE_EVENTS = LovKeyFactory.valueOf("servicesLov.relatedServicesEvents");


  private static final String EXTENSIONS = "EXTENSIONS";


  /**
   * Retrieve a new Lov element using a key and the request context.
   *
   * @return Lov
   */
  @Override
  public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {

    // All flag types, showing the id and the description and sorted by id. Unlike the later flag
    // branches, it applies no purpose, entity, life-cycle or covert filter.
    if (ObjectUtils.equals(FLAG_TYPE_KEY, inLovKey)) {
      DomainQuery dq = QueryUtils.createDomainQuery("FlagType").
              addDqField(ServicesField.FLGTYP_ID).
              addDqField(ServicesField.FLGTYP_DESCRIPTION).
              addDqOrdering(Ordering.asc(ServicesField.FLGTYP_ID));
      return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
    }

    // Narrows flag types to those whose purpose is PERMISSION and that apply to UNIT. The two
    // predicates are added separately, so a row must satisfy both.
    if (ObjectUtils.equals(FLAG_TYPE_KEYS_FOR_UNIT_AND_PERMISSION, inLovKey)) {
      DomainQuery dq = QueryUtils.createDomainQuery("FlagType").
              addDqField(ServicesField.FLGTYP_ID).
              addDqField(ServicesField.FLGTYP_DESCRIPTION).
              addDqPredicate(PredicateFactory.eq(ServicesField.FLGTYP_PURPOSE, FlagPurposeEnum.PERMISSION)).
              addDqPredicate(PredicateFactory.eq(ServicesField.FLGTYP_APPLIES_TO, LogicalEntityEnum.UNIT)).
              addDqOrdering(Ordering.asc(ServicesField.FLGTYP_ID));
      return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
    }

    // Lists active event types marked as facility services. Only the id is selected, which fits
    // the single-label LABEL_ONLY style.
    if (ObjectUtils.equals(SERVICE_TYPE_KEY, inLovKey)) {
      DomainQuery dq = QueryUtils.createDomainQuery("EventType").
              addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE)).
              addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_IS_FACILITY_SERVICE, Boolean.TRUE)).
              addDqField(ServicesField.EVNTTYPE_ID).
              addDqOrdering(Ordering.asc(ServicesField.EVNTTYPE_ID));

      return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
    }
    // Same as the service-type branch but without the facility-service condition, so every active
    // event type is listed.
    if (ObjectUtils.equals(ALL_EVENT_TYPE_KEY, inLovKey)) {
      DomainQuery dq = QueryUtils.createDomainQuery("EventType").
              addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE)).
              addDqField(ServicesField.EVNTTYPE_ID).
              addDqOrdering(Ordering.asc(ServicesField.EVNTTYPE_ID));

      return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
    }
    if (ObjectUtils.equals(NOTIFIABLE_EVENT_KEY, inLovKey)) {
      DomainQuery dq = getNotifiableEventTypeQuery();
      return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
    }

    // getNotifiableEventTypeQuery returns a new query on each call, so adding the UNIT restriction
    // here leaves the NOTIFIABLE_EVENT_KEY branch unaffected.
    if (ObjectUtils.equals(CTR_NOTIFIABLE_EVENT_KEY, inLovKey)) {
      DomainQuery dq = getNotifiableEventTypeQuery();
      dq.addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_APPLIES_TO, LogicalEntityEnum.UNIT));
      return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
    }

    // Uses the same active and notifiable conditions as the shared helper, but selects only the
    // description, so the single label shown is the description. Rows are still ordered by id.
    if (ObjectUtils.equals(CTR_NOTIFIABLE_EVENT_KEY_LABEL, inLovKey)) {
      DomainQuery dq = QueryUtils.createDomainQuery("EventType").
              addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE)).
              addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_IS_NOTIFIABLE, Boolean.TRUE)).
              addDqField(ServicesField.EVNTTYPE_DESCRIPTION).
              addDqOrdering(Ordering.asc(ServicesField.EVNTTYPE_ID));
      dq.addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_APPLIES_TO, LogicalEntityEnum.UNIT));

      return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
    }


    // Lists active event types, excluding the two events whose ids equal EventEnum.UPDATE_RV and
    // EventEnum.UPDATE_VV.
    if (ObjectUtils.equals(EVENT_TYPE_KEY, inLovKey)) {
      DomainQuery dq = QueryUtils.createDomainQuery("EventType").
              addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE)).
              addDqPredicate(PredicateFactory.ne(ServicesField.EVNTTYPE_ID, EventEnum.UPDATE_RV)).
              addDqPredicate(PredicateFactory.ne(ServicesField.EVNTTYPE_ID, EventEnum.UPDATE_VV)).
              addDqField(ServicesField.EVNTTYPE_ID).
              addDqOrdering(Ordering.asc(ServicesField.EVNTTYPE_ID));
      return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
    }
    // Lists resource groups by name, ascending, with no life-cycle predicate in the query itself.
    if (ObjectUtils.equals(NOTICE_WORKFLOW, inLovKey)) {
      DomainQuery dq = QueryUtils.createDomainQuery("ResourceGroup").
              addDqField(WorkflowField.RESGRP_NAME).
              addDqOrdering(Ordering.asc(WorkflowField.RESGRP_NAME));
      return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
    }
    // Runs the query immediately under the request's user context instead of deferring it to the
    // Lov. setDqFieldsDistinct makes each path appear once, even when many service rules share it.
    if (ObjectUtils.equals(PATHS_TO_GUARDIAN_USED_IN_RULE, inLovKey)) {
      DomainQuery dq = QueryUtils.createDomainQuery("ServiceRule").
              addDqField(ServicesField.SRVRUL_PATH_TO_GUARDIAN).
              setDqFieldsDistinct();
      BizResponse br = CrudDelegate.doDomainQuery(inRequestContext.getUserContext(), dq);
      QueryResult result = br.getQueryResult();
      MetafieldIdList pathsList = new MetafieldIdList();
      // Walks rows from 0 to the total result count. Rules with no path yield null and are
      // skipped, and each remaining string is turned into a MetafieldId for MetafieldLongNameLov
      // to display.
      for (int i = 0; i < result.getTotalResultCount(); i++) {
        String pathToGuardian = (String) result.getValue(i, ServicesField.SRVRUL_PATH_TO_GUARDIAN);
        if (pathToGuardian != null) {
          MetafieldId metafieldId = MetafieldIdFactory.valueOf(pathToGuardian);
          pathsList.add(metafieldId);
        }
      }

      return new MetafieldLongNameLov(pathsList);
    }
    if (ObjectUtils.equals(UNIT_FLAG_IDS, inLovKey)) {
      return new AllUnitFlagTypesLov();
    }

    if (ObjectUtils.equals(ORDERS_FLAG_IDS, inLovKey)) {
      return new AllOrdersFlagTypesLov();
    }
    if (ObjectUtils.equals(EQS_FLAG_IDS, inLovKey)) {
      // An anonymous FlagTypesLov whose only override restricts the available flag types to those
      // returned by _serviceMngr.getFlagTypes for LogicalEntityEnum.EQ.
      return new FlagTypesLov() {
        protected Collection getAllAvailableFlagTypes() {
          Collection flagTypes = _serviceMngr.getFlagTypes(LogicalEntityEnum.EQ, null, null, false);
          return flagTypes;
        }
      };
    }
    if (ObjectUtils.equals(PRIVILEGE_ENFORCED_UNIT_FLAG_IDS, inLovKey)) {
      return new UnitSimpleOrIBCarrierGuardedFlagTypesLov();
    }

    if (ObjectUtils.equals(FLAG_TYPES_FOR_RULE_KEY, inLovKey)) {
      // Worked example: purpose PERMISSION with entities [UNIT, EQ] adds FLGTYP_PURPOSE =
      // PERMISSION and FLGTYP_APPLIES_TO in (UNIT, EQ). A null purpose, or a null or empty entity
      // array, drops the corresponding predicate.
      FlagPurposeEnum flagPurpose = ((FlagTypesForRuleLovKey) inLovKey).getFlagPurpose();
      LogicalEntityEnum[] logicalEntities = ((FlagTypesForRuleLovKey) inLovKey).getLogicalEntities();
      DomainQuery dq = QueryUtils.createDomainQuery("FlagType").
              addDqField(ServicesField.FLGTYP_ID).
              addDqField(ServicesField.FLGTYP_DESCRIPTION).
              addDqOrdering(Ordering.asc(ServicesField.FLGTYP_ID));
      // Users without covert access get the extra predicate from addCovertPredicate, so flag types
      // that require a covert hold are left out of their list.
      if (!ArgoSecurityHelper.covertAccess()) {
        addCovertPredicate(dq);
      }
      if (flagPurpose != null) {
        dq.addDqPredicate(PredicateFactory.eq(ServicesField.FLGTYP_PURPOSE, flagPurpose));
      }
      if (logicalEntities != null && logicalEntities.length > 0) {
        dq.addDqPredicate(PredicateFactory.in(ServicesField.FLGTYP_APPLIES_TO, logicalEntities));
      }
      return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
    }
    if (ObjectUtils.equals(FLAG_TYPES_FOR_AUTO_FLAG_RULE_KEY, inLovKey)) {
      LogicalEntityEnum[] logicalEntities = ((FlagTypesForRuleLovKey) inLovKey).getLogicalEntities();
      DomainQuery query = QueryUtils.createDomainQuery("FlagType").
              addDqField(ServicesField.FLGTYP_ID).
              addDqField(ServicesField.FLGTYP_DESCRIPTION).
              addDqOrdering(Ordering.asc(ServicesField.FLGTYP_ID));
      if (!ArgoSecurityHelper.covertAccess()) {
        addCovertPredicate(query);
      }
      // The entity array from the key is applied unconditionally as an in predicate. No purpose
      // predicate is added in this branch.
      query.addDqPredicate(PredicateFactory.in(ServicesField.FLGTYP_APPLIES_TO, logicalEntities));
      return new ObsoleteFilteredDomainQueryLov(query, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
    }

    if (ObjectUtils.equals(EVENT_TYPES_FOR_FLAG_TYPE_KEY, inLovKey)) {
      // UNIT is the default when the key carries no entity of its own.
      LogicalEntityEnum logicalEntityEnum = LogicalEntityEnum.UNIT;
      if (inLovKey instanceof EventTypesForFlagTypeLovKey) {
        EventTypesForFlagTypeLovKey lovKey = (EventTypesForFlagTypeLovKey) inLovKey;
        logicalEntityEnum = lovKey.getAppliesToLogicalEntity();
      }
      // Built-in event types are excluded. The result shows the id with the description in the
      // LABEL1_PAREN_LABEL2 style.
      DomainQuery query = QueryUtils.createDomainQuery("EventType").
              addDqField(ServicesField.EVNTTYPE_ID).
              addDqField(ServicesField.EVNTTYPE_DESCRIPTION).
              addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_IS_BUILT_IN_EVENT, Boolean.FALSE)).
              addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_APPLIES_TO, logicalEntityEnum)).
              addDqOrdering(Ordering.asc(ServicesField.EVNTTYPE_ID));
      return new ObsoleteFilteredDomainQueryLov(query, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
    }

    if (ObjectUtils.equals(ALL_FLAG_TYPES_WITH_ID_VALUES, inLovKey)) {
      // Runs the query at once and returns fixed values. Each label combines the description with
      // the translated applies-to entity, so flag types that share a description stay
      // distinguishable.
      DomainQuery dq = QueryUtils.createDomainQuery("FlagType").
              addDqField(ServicesField.FLGTYP_ID).
              addDqField(ServicesField.FLGTYP_DESCRIPTION).
              addDqField(ServicesField.FLGTYP_APPLIES_TO).
              addDqPredicate(PredicateFactory.eq(ServicesField.FLGTYP_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE)).
              addDqOrdering(Ordering.asc(ServicesField.FLGTYP_ID));
      UserContext userContext = inRequestContext.getUserContext();
      BizResponse response = CrudDelegate.doDomainQuery(userContext, dq);
      QueryResult result = response.getQueryResult();
      MessageTranslator messageTranslator = inRequestContext.getMessageTranslator();
      List<ValueObject> flagTypesList = new ArrayList<ValueObject>();
      if (result != null) {
        // Iterates from the first to the last result index, both inclusive. A null QueryResult
        // produces an empty list.
        for (int i = result.getFirstResult(); i <= result.getLastResult(); i++) {
          try {
            ValueObject flagTypeVo = (ValueObject) result.getValueHolder(i);
            String id = flagTypeVo.getFieldAsString(ServicesField.FLGTYP_ID);
            String description = flagTypeVo.getFieldAsString(ServicesField.FLGTYP_DESCRIPTION);
            AtomizedEnum appliesTo = (AtomizedEnum) flagTypeVo.getFieldValue(ServicesField.FLGTYP_APPLIES_TO);
            // The applies-to value is read as an AtomizedEnum and translated through its code
            // property key using the request's MessageTranslator.
            String appliesToString = messageTranslator.getMessage(appliesTo.getCodePropertyKey());
            String label = null;
            // Example: the description "Reefer hold" with applies-to translated as "Unit" gives
            // "Reefer hold - Unit". With no description the label is just "Unit".
            if (description != null) {
              label = description + " - " + appliesToString;
            } else {
              label = appliesToString;
            }
            // The id is stored under both the services flag-type id field and
            // ArgoBizMetafield.FLAG_TYPE_ID, and the composed label goes under
            // FLAG_TYPE_DESCRIPTION.
            ValueObject iflagTypeVo = new ValueObject("IFlagType");
            iflagTypeVo.setFieldValue(ServicesField.FLGTYP_ID, id);
            iflagTypeVo.setFieldValue(ArgoBizMetafield.FLAG_TYPE_ID, id);
            iflagTypeVo.setFieldValue(ArgoBizMetafield.FLAG_TYPE_DESCRIPTION, label);
            // The row added to the list is iflagTypeVo, which holds the id and the composed
            // label built from the description and applies-to value.
            flagTypesList.add(iflagTypeVo);
          } catch (ClassCastException e) {
            // Reached when a row is not a ValueObject or its applies-to value is not an
            // AtomizedEnum. The row is logged and skipped, and the loop continues with the next
            // index.
            LOGGER.error("Wrong result type - expected valueObject, received " + result.getValueHolder(i).getClass());
          }
        }
      }
      // The surviving rows, in query order, become the fixed values of a CustomValuesLov.
      ValueObject[] flagTypeVO = flagTypesList.toArray(new ValueObject[flagTypesList.size()]);
      return new CustomValuesLov(flagTypeVO, Style.LABEL1_PAREN_LABEL2);
    }
    // EMAIL and PRINT are always offered and SNXJMS is always appended last. The other actions
    // depend on the licence checks below.
    if (ObjectUtils.equals(SUPPORTED_NOTICE_ACTIONS, inLovKey)) {
      List<AtomizedEnum> atoms = new ArrayList<AtomizedEnum>();
      atoms.add(NoticeActionEnum.EMAIL);
      atoms.add(NoticeActionEnum.PRINT);

      // The user context comes from FrameworkPresentationUtils rather than from inRequestContext.
      // Its scope coordinate is what the licence checks are evaluated against.
      UserContext uc = FrameworkPresentationUtils.getUserContext();
      ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
      boolean isAllowed = licenseManager.isPrivilegeLicensed(
              uc.getScopeCoordinate(), ArgoPrivs.GENERAL_NOTICES_GROOVY.getPrivilegeId(), true);
      // GROOVY and CODE_EXTENSION are added together only when GENERAL_NOTICES_GROOVY is licensed.
      // Example: with only the workflow privilege licensed, the list is EMAIL, PRINT, WORK_FLOW,
      // SNXJMS.
      if (isAllowed) {
        atoms.add(NoticeActionEnum.GROOVY);
        atoms.add(NoticeActionEnum.CODE_EXTENSION);
      }

      isAllowed = licenseManager.isPrivilegeLicensed(
              uc.getScopeCoordinate(), WorkflowPrivs.WORKFLOW_CONFIGURE_NOTICE.getPrivilegeId(), true);
      if (isAllowed) {
        atoms.add(NoticeActionEnum.WORK_FLOW);
      }
      atoms.add(NoticeActionEnum.SNXJMS);
      return new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT, atoms.toArray(new AtomizedEnum[atoms.size()]));
    }
    // Container units are offered EMAIL as their only notice action.
    if (ObjectUtils.equals(CONTAINER_UNIT_NOTICE_ACTIONS, inLovKey)) {
      List<AtomizedEnum> atoms = new ArrayList<AtomizedEnum>();
      atoms.add(NoticeActionEnum.EMAIL);
      return new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT, atoms.toArray(new AtomizedEnum[atoms.size()]));
    }
    // The fixed entity subset, offered in the order the entries are added here.
    if (ObjectUtils.equals(SUPPORTED_LOGICAL_ENTITIES, inLovKey)) {
      List<AtomizedEnum> atoms = new ArrayList<AtomizedEnum>();
      atoms.add(LogicalEntityEnum.UNIT);
      atoms.add(LogicalEntityEnum.EQ);
      atoms.add(LogicalEntityEnum.VES);
      atoms.add(LogicalEntityEnum.VV);
      atoms.add(LogicalEntityEnum.RV);
      atoms.add(LogicalEntityEnum.TV);
      atoms.add(LogicalEntityEnum.BKG);
      atoms.add(LogicalEntityEnum.DO);
      atoms.add(LogicalEntityEnum.LO);
      atoms.add(LogicalEntityEnum.ERO);
      atoms.add(LogicalEntityEnum.RO);
      atoms.add(LogicalEntityEnum.BL);
      atoms.add(LogicalEntityEnum.SRVO);
      atoms.add(LogicalEntityEnum.YARD);
      atoms.add(LogicalEntityEnum.EDISESS);
      atoms.add(LogicalEntityEnum.GAPPT);
      atoms.add(LogicalEntityEnum.TAPPT);
      atoms.add(LogicalEntityEnum.CRGWO);
      return new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT, atoms.toArray(new AtomizedEnum[atoms.size()]));
    }
    // Differs from the logical-entity subset: it omits VES and adds TBDUNIT, CVSO, CARGOLOT,
    // RCARV, CHE, MBEAN and LOGMSG.
    if (ObjectUtils.equals(SUPPORTED_SERVICEABLES, inLovKey)) {
      List<AtomizedEnum> atoms = new ArrayList<AtomizedEnum>();
      atoms.add(LogicalEntityEnum.UNIT);
      atoms.add(LogicalEntityEnum.TBDUNIT);
      atoms.add(LogicalEntityEnum.EQ);
      atoms.add(LogicalEntityEnum.VV);
      atoms.add(LogicalEntityEnum.RV);
      atoms.add(LogicalEntityEnum.TV);
      atoms.add(LogicalEntityEnum.BKG);
      atoms.add(LogicalEntityEnum.DO);
      atoms.add(LogicalEntityEnum.LO);
      atoms.add(LogicalEntityEnum.ERO);
      atoms.add(LogicalEntityEnum.RO);
      atoms.add(LogicalEntityEnum.BL);
      atoms.add(LogicalEntityEnum.SRVO);
      atoms.add(LogicalEntityEnum.CVSO);
      atoms.add(LogicalEntityEnum.CRGWO);
      atoms.add(LogicalEntityEnum.YARD);
      atoms.add(LogicalEntityEnum.EDISESS);
      atoms.add(LogicalEntityEnum.GAPPT);
      atoms.add(LogicalEntityEnum.TAPPT);
      atoms.add(LogicalEntityEnum.CARGOLOT);
      atoms.add(LogicalEntityEnum.RCARV);
      atoms.add(LogicalEntityEnum.CHE);
      atoms.add(LogicalEntityEnum.MBEAN);
      atoms.add(LogicalEntityEnum.LOGMSG);
      return new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT, atoms.toArray(new AtomizedEnum[atoms.size()]));
    } else if (MARINE_EVENT_TYPE.equals(inLovKey)) {
      // Event types applying to VV, with no life-cycle filter and no ordering. A plain
      // DomainQueryLov is used, so no obsolete filter from the key is applied.
      DomainQuery domainQuery = QueryUtils.createDomainQuery("EventType")
              .addDqField(ServicesField.EVNTTYPE_ID)
              .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_APPLIES_TO, LogicalEntityEnum.VV));
      DomainQueryLov lov = new DomainQueryLov(domainQuery, Style.LABEL_ONLY);
      // Setting EVNTTYPE_ID as the key field makes the event-type id the stored value of each
      // entry.
      lov.setKeyFieldId(ServicesField.EVNTTYPE_ID);
      return lov;
    } else if (UNIT_EVENT_TYPE.equals(inLovKey)) {
      DomainQuery domainQuery = QueryUtils.createDomainQuery("EventType")
              .addDqField(ServicesField.EVNTTYPE_ID)
              .addDqPredicate(PredicateFactory.in(ServicesField.EVNTTYPE_APPLIES_TO, LogicalEntityEnum.UNIT,LogicalEntityEnum.CTR));

      // An anonymous subclass that appends three chargeable-unit event keys after the queried UNIT
      // and CTR event types. Each key serves as both arguments of LocalizedLovValue, and the
      // collection returned by super must accept additions.
      DomainQueryLov lov = new DomainQueryLov(domainQuery, Style.LABEL_ONLY) {
        @Override
        public Collection getCollection(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria) {
          Collection lovs = super.getCollection(inRequestContext, inSearchCriteria);
          lovs.add(new LocalizedLovValue(ChargeableUnitEventTypeEnum.REEFER.getKey(), ChargeableUnitEventTypeEnum.REEFER.getKey()));
          lovs.add(new LocalizedLovValue(ChargeableUnitEventTypeEnum.STORAGE.getKey(), ChargeableUnitEventTypeEnum.STORAGE.getKey()));
          lovs.add(new LocalizedLovValue(ChargeableUnitEventTypeEnum.LINE_STORAGE.getKey(), ChargeableUnitEventTypeEnum.LINE_STORAGE.getKey()));
          return lovs;
        }
      };
      lov.setKeyFieldId(ServicesField.EVNTTYPE_ID);
      return lov;
    } else if (APPOINTMENT_EVENT_TYPE.equals(inLovKey)) {
      // Event types applying to either GAPPT or TAPPT, keyed by event-type id.
      DomainQuery domainQuery = QueryUtils.createDomainQuery("EventType")
              .addDqField(ServicesField.EVNTTYPE_ID)
              .addDqPredicate(PredicateFactory.in(ServicesField.EVNTTYPE_APPLIES_TO, LogicalEntityEnum.GAPPT, LogicalEntityEnum.TAPPT));
      DomainQueryLov lov = new DomainQueryLov(domainQuery, Style.LABEL_ONLY);
      lov.setKeyFieldId(ServicesField.EVNTTYPE_ID);
      return lov;

    } else if (CARGO_FUNCTIONAL_AREA_EVENT_TYPE.equals(inLovKey)) {
      DomainQuery dq = QueryUtils.createDomainQuery("EventType");
      dq.addDqField(ServicesField.EVNTTYPE_ID);
      // Example: an event type applying to UNIT in functional area CARGO matches, and any CARGOLOT
      // event type matches whatever its area. A UNIT event type in another functional area does
      // not match.
      Junction unitEvent = PredicateFactoryBase.conjunction();
      unitEvent.add(PredicateFactory.eq(ServicesField.EVNTTYPE_APPLIES_TO, LogicalEntityEnum.UNIT));
      unitEvent.add(PredicateFactory.eq(ServicesField.EVNTTYPE_FUNCTIONAL_AREA, FunctionalAreaEnum.CARGO));

      Junction cargoEvent = PredicateFactoryBase.conjunction();
      cargoEvent.add(PredicateFactory.eq(ServicesField.EVNTTYPE_APPLIES_TO, LogicalEntityEnum.CARGOLOT));

      Junction unitEventAndcargoEvent = PredicateFactoryBase.disjunction()
              .add(unitEvent)
              .add(cargoEvent);

      dq.addDqPredicate(unitEventAndcargoEvent);
      // The active condition is added as a separate predicate next to the disjunction. Entries are
      // sorted by id in descending order, unlike the ascending branches.
      dq.addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));
      dq.addDqOrdering(Ordering.desc(ServicesField.EVNTTYPE_ID));
      DomainQueryLov lov = new DomainQueryLov(dq, Style.LABEL_ONLY);
      lov.setKeyFieldId(ServicesField.EVNTTYPE_ID);
      return lov;

    } else if (ObjectUtils.equals(HOLD_PERMISSION_VIEW, inLovKey)) {
      return new ObsoleteFilteredDomainQueryLov(getHoldPermViewQuery(), Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
    } else if (ObjectUtils.equals(HOLD_PERMISSION_VIEW_IDS, inLovKey)) {
      // Same list as HOLD_PERMISSION_VIEW, but HPV_ID becomes the key field.
      ObsoleteFilteredDomainQueryLov lov = new ObsoleteFilteredDomainQueryLov(getHoldPermViewQuery(), Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
      lov.setKeyFieldId(ServicesField.HPV_ID);
      return lov;
    } else if (ObjectUtils.equals(NOTICE_CODE_EXTENSIONS, inLovKey)) {
      // Lists code extensions of the general-notices code-extension type by name and gkey,
      // delegating to ExtensionLovUtils.
      return ExtensionLovUtils.getExtensionsNameAndGkeyLov(
              inRequestContext,
              ServicesExtensionTypes.GENERAL_NOTICES_CODE_EXTENSION);
    } else if (ObjectUtils.equals(LOGGER_NAMES, inLovKey)) {
      return getLoggerNamesLov(inRequestContext);
    } else if (ObjectUtils.equals(BOOLEAN_VALUES, inLovKey)) {
      // Offers every BooleanEnum value.
      return new AtomizedEnumLov(BooleanEnum.class);
    } else if (ObjectUtils.equals(RELATED_SERVICE_EVENTS, inLovKey)) {
      // Builds the same active, id-only, ascending query as ALL_EVENT_TYPE_KEY.
      DomainQuery query = QueryUtils.createDomainQuery("EventType")
              .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
              .addDqField(ServicesField.EVNTTYPE_ID)
              .addDqOrdering(Ordering.asc(ServicesField.EVNTTYPE_ID));
      return new ObsoleteFilteredDomainQueryLov(query, Style.LABEL_ONLY, inLovKey.getFilter());
    } else return null;
  }

  /**
   * Lists the loggers currently known to log4j, keyed by their short name and mapped to the full
   * logger name. Any exception is logged and yields a new BasicLov instead.
   */
  @NotNull
  private static Lov getLoggerNamesLov(RequestContext inRequestContext) {
    try {

      LinkedHashMap<String, String> loggerMap = new LinkedHashMap<String, String>();
      Enumeration<Category> loggers = LogManager.getCurrentLoggers();
      while (loggers.hasMoreElements()) {
        Category logger = loggers.nextElement();
        String loggerName = logger.getName();
        // Example: "com.a.Foo" has its last dot at index 5, so dotindex is 6 and the short name is
        // "Foo". A name without a dot gives -1 + 1 = 0, which fails the check, so the full name is
        // used.
        int dotindex = loggerName.lastIndexOf('.') + 1;
        String className = null;
        if(dotindex > 0) {
          className = loggerName.substring(dotindex);
        } else {
          className = loggerName;
        }
        // Loggers with the same short name overwrite each other's value, so the last one
        // enumerated wins. The LinkedHashMap keeps the entry at the position where that short name
        // first appeared.
        loggerMap.put(className, loggerName);
      }
      if (loggerMap != null) {
        return DynamicLov.create(loggerMap);
      }
    } catch (Exception e) {
      LOGGER.error(e);
    }
    return new BasicLov();
  }

  /**
   * Hold permission views with id and description, ascending by id. It is shared by both
   * hold-permission keys.
   */
  private DomainQuery getHoldPermViewQuery() {
    return QueryUtils.createDomainQuery("HoldPermissionView").
            addDqField(ServicesField.HPV_ID).
            addDqField(ServicesField.HPV_DESCRIPTION).
            addDqOrdering(Ordering.asc(ServicesField.HPV_ID));
  }


  /**
   * private method for creating a query to be used as notifiable event's lov
   *
   * @return DomainQuery
   */
  private DomainQuery getNotifiableEventTypeQuery() {
    // Active, notifiable event types with id and description, ascending by id. A new query is
    // returned on each call, so callers may add predicates without affecting other requests.
    DomainQuery dq = QueryUtils.createDomainQuery("EventType").
            addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE)).
            addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_IS_NOTIFIABLE, Boolean.TRUE)).
            addDqField(ServicesField.EVNTTYPE_ID).
            addDqField(ServicesField.EVNTTYPE_DESCRIPTION).
            addDqOrdering(Ordering.asc(ServicesField.EVNTTYPE_ID));
    return dq;
  }

  private void addCovertPredicate(DomainQuery inDomainQuery) {
    // Keeps flag types whose covert-hold-required value is null or FALSE, combined with OR. A flag
    // type with TRUE is excluded, and a missing value counts as not covert.
    PredicateIntf nullPredicate = PredicateFactory.isNull(ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED);
    PredicateIntf falsePredicate = PredicateFactory.eq(ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED, Boolean.FALSE);
    inDomainQuery.addDqPredicate(PredicateFactoryBase.disjunction().add(nullPredicate).add(falsePredicate));
  }
}
