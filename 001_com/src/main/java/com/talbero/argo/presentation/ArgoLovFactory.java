/*
 * Resolves list-of-values keys for Argo screens into Lov objects. fetchLov tests the incoming
 * LovKey against the constants declared here in a fixed order; the first matching test returns,
 * and a key that matches nothing yields null. Most branches assemble a DomainQuery (entity,
 * displayed fields, predicates, ordering) and wrap it in an obsolete-filtered, large or plain
 * query list, usually carrying the key's filter. The rest return enum subsets, in-memory lists, or
 * rows fetched through business facades, biz requests, the license manager or the print service
 * lookup. Many queries read the operator, complex, facility or yard keys from the request context,
 * so one key can yield different lists in different scopes. The carrier-mode and reference-entity
 * lists are cached on the factory instance after their first request.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoAssetsField;
import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoCalendarField;
import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.business.api.ArgoRailManager;
import com.talbero.argo.business.api.ArgoVesselManager;
import com.talbero.argo.business.api.CarrierVisitPhaseRules;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.CarrierVisitPhaseEnum;
import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.atoms.CheZoneKindEnum;
import com.talbero.argo.business.atoms.DigitalAssetTypeEnum;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.atoms.EquipIsoGroupEnum;
import com.talbero.argo.business.atoms.EquipNominalLengthEnum;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.atoms.StatusCodeEnum;
import com.talbero.argo.business.atoms.WiMoveKindEnum;
import com.talbero.argo.business.model.CheKindConsts;
import com.talbero.argo.business.model.SystemBizRole;
import com.talbero.argo.extension.ArgoExtensionTypes;
import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.argo.portal.IArgoYardBizFacade;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.carina.database.ulc.server.application.controller.DbaTableVariform;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.IntegrationServiceField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.business.atoms.MassUnitEnum;
import com.talbero.framework.configuration.CodedConfig;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.IQueryFilter;
import com.talbero.framework.portal.query.JoinType;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.ILargeLov;
import com.talbero.framework.presentation.lovs.LabelValueBeanComparator;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.factory.DaysOfMonthLov;
import com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.list.AtomizedEnumLov;
import com.talbero.framework.presentation.lovs.list.AtomizedEnumSubsetLov;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;
import com.talbero.framework.presentation.lovs.list.FreeTextLov;
import com.talbero.framework.presentation.lovs.list.MetafieldLongNameLov;
import com.talbero.framework.presentation.lovs.list.ObsoleteFilteredDomainQueryLov;
import com.talbero.framework.presentation.lovs.list.QueryLovUtils;
import com.talbero.framework.presentation.lovs.value.AtomLovValue;
import com.talbero.framework.presentation.lovs.value.LabelAndValue;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.SecurityField;
import com.talbero.security.authorization.ISuperUserManager;
import com.talbero.security.authorization.system.ISystemUserManager;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.license.feature.FeatureIdFactory;
import com.talbero.security.license.feature.IFeatureId;
import com.talbero.security.portal.SecurityBeanUtils;
import com.talbero.spatial.BinField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Holds the names of the argo LOVs as LovKey constants. Public keys are meant for use outside this
 * class; the private ones can only be reached from inside it. Building these keys during class
 * initialization also initializes ScopeEnum and CarrierVisitPhaseEnum.
 *
 * Builds the lists of values for the argo keys below; each LovKey constant is looked up by its
 * string.
 *
 * Factory that builds the list-of-values objects used by Argo screens,
 * resolving each LOV key to the matching Lov.
 *
 * Builds the lists of values for Argo screens. Each fetch method returns a query-backed list, a
 * fixed enum subset, or an in-memory list, and most pass on the filter carried by the LovKey.
 *
 * Builds Argo lists of values for the keys declared here, mostly as domain-query LOVs that hide
 * obsolete rows through the key's filter.
 */
public class ArgoLovFactory implements LovFactory {

    /**
     * fetchLov builds a fresh AtomizedEnumLov over BooleanEnum for this key on each request;
     * nothing is cached for it.
     */
    public static final LovKey BOOLEAN = LovKeyFactory.valueOf("argoLov.boolean");
    /**
     * Name: equipType
     * Description: Equipment type lov that is displayed in Create By Craftmanship panel
     */
    public static final LovKey EQUIP_TYPE = LovKeyFactory.valueOf("argoLov.equipType");

    /**
     * Name: acryEquipType
     * Description: Accessory  Equipment type lov that is displayed in Create By Craftmanship panel
     */
    public static final LovKey ACRY_EQUIP_TYPE = LovKeyFactory.valueOf("argoLov.acryEquipType");

    /**
     * Name: chsEquipType
     * Description: Chassis Equipment type lov that is displayed in Create By Craftmanship panel
     */
    public static final LovKey CHS_EQUIP_TYPE = LovKeyFactory.valueOf("argoLov.chsEquipType");

    /**
     * Name: measuredUnit
     * Description: Measured Unit lov based on #{measuredUnitsEnum} enum values
     */
    private static final LovKey MEASURE_UNIT_ID = LovKeyFactory.valueOf("argoLov.measuredUnit");

    /**
     * Name: lineOperator
     * Description: Line Operator LOV that is used in N4 UI
     */
    public static final LovKey LINE_OPERATOR = LovKeyFactory.valueOf("argoLov.lineOperator");

    /**
     * Name: carrierMode
     * Description: Carrier Mode LOV that is used in N4 UI
     */
    public static final LovKey CARRIER_MODE = LovKeyFactory.valueOf("argoLov.carrierMode");

    /**
     * Name: landCarrierModes
     * Description: Land Carrier Mode LOV that is used in N4 UI
     */
    public static final LovKey LAND_CARRIER_MODES = LovKeyFactory.valueOf("argoLov.landCarrierModes");

    /**
     * Name: logicalEntityGuardians
     * Description: Logical entity guardians LOV that is used in 'Logical Entity Operations' panel of N4 UI
     */
    public static final LovKey LOGICAL_ENTITY_GUARDIANS = LovKeyFactory.valueOf("argoLov.logicalEntityGuardians");

    /**
     * Name: logicalEntityBizUnits
     * Description: Logical entity biz units LOV that is used in 'Logical Entity Operations' panel of N4 UI
     */
    public static final LovKey LOGICAL_ENTITY_BIZUNITS = LovKeyFactory.valueOf("argoLov.logicalEntityBizUnits");

    /**
     * Name: logicalEntityFields
     * Description: Logical entity fields LOV that is used in 'Logical Entity Operations' panel of N4 UI
     */
    public static final LovKey LOGICAL_ENTITY_FIELDS = LovKeyFactory.valueOf("argoLov.logicalEntityFields");

    /**
     * Name: logicalEntityUpdateFields
     * Description: Logical entity update fields LOV that is used in 'Logical Entity Operations' panel of N4 UI
     */
    public static final LovKey LOGICAL_ENTITY_UPDATE_FIELDS = LovKeyFactory.valueOf("argoLov.logicalEntityUpdateFields");

    /**
     * Name: equipDamageType
     * Description: Damage type lov that is displayed in Equipment Damage panel
     */
    public static final LovKey DAMAGE_TYPE = LovKeyFactory.valueOf("argoLov.equipDamageType");

    /**
     * Name: equipDamageTypeWithEqClass
     * Description: Damage type lov that is displayed in Equipment Damage panel
     */
    public static final LovKey DAMAGE_TYPE_WITH_EQ_CLASS = LovKeyFactory.valueOf("argoLov.equipDamageTypeWithEqClass");

    /**
     * Name: ctrDamageType
     * Description: Container Damage type lov that is displayed in Equipment Damage panel
     */
    public static final LovKey CTR_DAMAGE_TYPE = LovKeyFactory.valueOf("argoLov.ctrDamageType");
    /**
     * Name: chsDamageType
     * Description: Chassis Damage type lov that is displayed in Equipment Damage panel
     */
    public static final LovKey CHS_DAMAGE_TYPE = LovKeyFactory.valueOf("argoLov.chsDamageType");
    /**
     * Name: accDamageType
     * Description: Accessory Damage type lov that is displayed in Equipment Damage panel
     */
    public static final LovKey ACC_DAMAGE_TYPE = LovKeyFactory.valueOf("argoLov.accDamageType");

    /**
     * Name: eqComponent
     * Description: Component lov that is displayed in Equipment Damage panel
     */
    public static final LovKey EQ_COMPONENT = LovKeyFactory.valueOf("argoLov.eqComponent");

    /**
     * Name: eqComponentWithEqClass
     * Description: Component lov that is displayed in Equipment Damage panel
     */
    public static final LovKey EQ_COMPONENT_WITH_EQ_CLASS = LovKeyFactory.valueOf("argoLov.eqComponentWithEqClass");

    /**
     * Name: ctrComponent
     * Description: Container Component lov that is displayed in Equipment Damage panel
     */
    public static final LovKey CTR_COMPONENT = LovKeyFactory.valueOf("argoLov.ctrComponent");
    /**
     * Name: chsComponent
     * Description: Chassis Component lov that is displayed in Equipment Damage panel
     */
    public static final LovKey CHS_COMPONENT = LovKeyFactory.valueOf("argoLov.chsComponent");
    /**
     * Name: accComponent
     * Description: Accessory Component lov that is displayed in Equipment Damage panel
     */
    public static final LovKey ACC_COMPONENT = LovKeyFactory.valueOf("argoLov.accComponent");

    /**
     * Name: reportDesignLov
     * Description: Report Designs registred for the current user in Reservation Panel
     */
    public static final LovKey REPORT_DESIGN = LovKeyFactory.valueOf("argoLov.reportDesignLov");

    /**
     * Name: reportingEntityNames
     * Description: Reporting entity names
     */
    public static final LovKey REPORTING_ENTITIES = LovKeyFactory.valueOf("argoLov.reportingEntityNames");


    /**
     * Name: activeVesselAndTrainVisitDetails
     * Description: Guardian Vessel and Train visits
     */
    public static final LovKey GUARDIAN_CARRIER_VISITS = LovKeyFactory.valueOf("argoLov.activeVesselAndTrainVisitDetails");

    /**
     * Name: activeVesselVisitDetails
     * Description: Guardian Vessel visits
     */
    public static final LovKey GUARDIAN_VESSEL_VISITS = LovKeyFactory.valueOf("argoLov.activeVesselVisitDetails");

    /**
     * Name: isEqOwner
     * Description: This is to select equipment which is owned by Line
     */
    public static final LovKey IS_EQ_OWNER = LovKeyFactory.valueOf("argoLov.isEqOwner");

    /**
     * Name: isEqOperator
     * Description: This is to select equipment which is operated by Line
     */
    public static final LovKey IS_EQ_OPERATOR = LovKeyFactory.valueOf("argoLov.isEqOperator");

    /**
     * Name: securityLovBizGroups
     * Description: Security LOV for getting Biz Groups for Entity Group system profile
     */
    public static final LovKey SECURITY_BIZ_GROUPS = LovKeyFactory.valueOf("argoLov.securityLovBizGroups");

    /**
     * Name: scopeGkeys
     * Description: Scope gkeys lov, one key per scope level
     */
    public static final String SCOPE_GKEYS = "argoLov.scopeGkeys.";
    /**
     * Each scope-level key is the public prefix plus the ScopeEnum key, with the prefix's trailing
     * dot as the only separator. Code that builds a name from SCOPE_GKEYS at run time must produce
     * exactly these strings. Changing a ScopeEnum key also renames its LOV.
     *
     * These keys are built from the scope enum keys, so their text follows those enum keys
     * exactly.
     */
    private static final LovKey SCOPE_GKEYS_GLB = LovKeyFactory.valueOf(SCOPE_GKEYS + ScopeEnum.GLOBAL.getKey());
    /**
     * fetchLov answers this key by calling itself with OPERATOR, so the operator scope-gkey list
     * is the operator LOV. The filter used in that nested call comes from the OPERATOR constant,
     * not from the key the caller passed.
     */
    private static final LovKey SCOPE_GKEYS_OPR = LovKeyFactory.valueOf(SCOPE_GKEYS + ScopeEnum.OPERATOR.getKey());
    /**
     * Delegates to the COMPLEX list in the same way: complex ids ascending, with the COMPLEX
     * constant's own filter.
     */
    private static final LovKey SCOPE_GKEYS_CPX = LovKeyFactory.valueOf(SCOPE_GKEYS + ScopeEnum.COMPLEX.getKey());
    /**
     * Delegates to the FACILITY list, which keeps operational facilities only, meaning those whose
     * non-operational flag is FALSE or unset.
     */
    private static final LovKey SCOPE_GKEYS_FCY = LovKeyFactory.valueOf(SCOPE_GKEYS + ScopeEnum.FACILITY.getKey());
    /**
     * Delegates to the YARD list of yard ids, ascending.
     */
    private static final LovKey SCOPE_GKEYS_YRD = LovKeyFactory.valueOf(SCOPE_GKEYS + ScopeEnum.YARD.getKey());

    /**
     * Name: allowed.scope.paths
     * Description: Allowed scope paths for browsing like operator,complex, one key per scope level
     */
    public static final String SCOPE_PATHS_ALLOWED = "argoLov.allowed.scope.paths.";
    /**
     * The allowed-path keys go to fetchPathLov, which shows path names rather than ids. The
     * operator level lists operators with no context predicate; the lower levels narrow to the
     * context's operator, complex or facility when one is set.
     */
    private static final LovKey SCOPE_PATH_OPR = LovKeyFactory.valueOf(SCOPE_PATHS_ALLOWED + ScopeEnum.OPERATOR.getKey());
    private static final LovKey SCOPE_PATH_CPX = LovKeyFactory.valueOf(SCOPE_PATHS_ALLOWED + ScopeEnum.COMPLEX.getKey());
    /**
     * Facility paths are limited to operational facilities, and to the context complex when one is
     * present.
     */
    private static final LovKey SCOPE_PATH_FCY = LovKeyFactory.valueOf(SCOPE_PATHS_ALLOWED + ScopeEnum.FACILITY.getKey());
    /**
     * Yard paths keep yards whose facility is operational and, with a facility in context, only
     * that facility's yards.
     */
    private static final LovKey SCOPE_PATH_YRD = LovKeyFactory.valueOf(SCOPE_PATHS_ALLOWED + ScopeEnum.YARD.getKey());

    /**
     * Name: carrierVisitPhase.
     * Description: Carrier visit phase
     */
    public static final String CV_PHASE = "argoLov.carrierVisitPhase.";
    /**
     * Each phase key maps to createPhaseLov with the same phase. The list shows that phase first
     * and then the transitions CarrierVisitPhaseRules allows from it for the user, so a screen can
     * keep the current value or move to a permitted next one.
     */
    private static final LovKey CV_PHASE_CREATED = LovKeyFactory.valueOf(CV_PHASE + CarrierVisitPhaseEnum.CREATED.getKey());
    private static final LovKey CV_PHASE_INBOUND = LovKeyFactory.valueOf(CV_PHASE + CarrierVisitPhaseEnum.INBOUND.getKey());
    private static final LovKey CV_PHASE_ARRIVED = LovKeyFactory.valueOf(CV_PHASE + CarrierVisitPhaseEnum.ARRIVED.getKey());
    private static final LovKey CV_PHASE_WORKING = LovKeyFactory.valueOf(CV_PHASE + CarrierVisitPhaseEnum.WORKING.getKey());
    private static final LovKey CV_PHASE_COMPLETE = LovKeyFactory.valueOf(CV_PHASE + CarrierVisitPhaseEnum.COMPLETE.getKey());
    private static final LovKey CV_PHASE_DEPARTED = LovKeyFactory.valueOf(CV_PHASE + CarrierVisitPhaseEnum.DEPARTED.getKey());
    private static final LovKey CV_PHASE_CLOSED = LovKeyFactory.valueOf(CV_PHASE + CarrierVisitPhaseEnum.CLOSED.getKey());
    private static final LovKey CV_PHASE_CANCELED = LovKeyFactory.valueOf(CV_PHASE + CarrierVisitPhaseEnum.CANCELED.getKey());
    /**
     * Archived also gets a key; its list holds ARCHIVED followed by whatever transitions the rules
     * return for it.
     */
    private static final LovKey CV_PHASE_ARCHIVED = LovKeyFactory.valueOf(CV_PHASE + CarrierVisitPhaseEnum.ARCHIVED.getKey());
    /**
     * Name: trainVisitPhase.
     * Description: Train Visit Phase with direction suffix (IN, OUT, THRU)
     */
    public static final String TV_PHASE = "argoLov.trainVisitPhase.";
    /**
     * Train phase keys append a direction after the phase key, for example the created phase key
     * followed by IN. fetchLov passes the same literal IN, OUT or THRU to createTrainPhaseLov, so
     * the suffix here and the argument there must match for each of the 27 keys.
     */
    private static final LovKey TV_PHASE_CREATED_INBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.CREATED.getKey() + "IN");
    private static final LovKey TV_PHASE_INBOUND_INBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.INBOUND.getKey() + "IN");
    private static final LovKey TV_PHASE_ARRIVED_INBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.ARRIVED.getKey() + "IN");
    private static final LovKey TV_PHASE_WORKING_INBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.WORKING.getKey() + "IN");
    private static final LovKey TV_PHASE_COMPLETE_INBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.COMPLETE.getKey() + "IN");
    private static final LovKey TV_PHASE_DEPARTED_INBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.DEPARTED.getKey() + "IN");
    private static final LovKey TV_PHASE_CLOSED_INBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.CLOSED.getKey() + "IN");
    private static final LovKey TV_PHASE_CANCELED_INBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.CANCELED.getKey() + "IN");
    private static final LovKey TV_PHASE_ARCHIVED_INBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.ARCHIVED.getKey() + "IN");
    /**
     * Outbound variants carry the OUT suffix and reach getValidRailPhaseTransitions with the
     * direction string OUT.
     */
    private static final LovKey TV_PHASE_CREATED_OUTBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.CREATED.getKey() + "OUT");
    private static final LovKey TV_PHASE_INBOUND_OUTBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.INBOUND.getKey() + "OUT");
    private static final LovKey TV_PHASE_ARRIVED_OUTBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.ARRIVED.getKey() + "OUT");
    private static final LovKey TV_PHASE_WORKING_OUTBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.WORKING.getKey() + "OUT");
    private static final LovKey TV_PHASE_COMPLETE_OUTBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.COMPLETE.getKey() + "OUT");
    private static final LovKey TV_PHASE_DEPARTED_OUTBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.DEPARTED.getKey() + "OUT");
    private static final LovKey TV_PHASE_CLOSED_OUTBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.CLOSED.getKey() + "OUT");
    private static final LovKey TV_PHASE_CANCELED_OUTBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.CANCELED.getKey() + "OUT");
    private static final LovKey TV_PHASE_ARCHIVED_OUTBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.ARCHIVED.getKey() + "OUT");
    /**
     * Through-train variants use THRU. The rule lookup receives the phase, then the direction
     * string, then the user context.
     */
    private static final LovKey TV_PHASE_CREATED_THROUGH = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.CREATED.getKey() + "THRU");
    private static final LovKey TV_PHASE_INBOUND_THROUGH = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.INBOUND.getKey() + "THRU");
    private static final LovKey TV_PHASE_ARRIVED_THROUGH = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.ARRIVED.getKey() + "THRU");
    private static final LovKey TV_PHASE_WORKING_THROUGH = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.WORKING.getKey() + "THRU");
    private static final LovKey TV_PHASE_COMPLETE_THROUGH = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.COMPLETE.getKey() + "THRU");
    private static final LovKey TV_PHASE_DEPARTED_THROUGH = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.DEPARTED.getKey() + "THRU");
    private static final LovKey TV_PHASE_CLOSED_THROUGH = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.CLOSED.getKey() + "THRU");
    private static final LovKey TV_PHASE_CANCELED_THROUGH = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.CANCELED.getKey() + "THRU");
    private static final LovKey TV_PHASE_ARCHIVED_THROUGH = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.ARCHIVED.getKey() + "THRU");


    /**
     * These work-shift keys use bare names without the argoLov. prefix, so a lookup must use
     * exactly these strings to reach their branches.
     */
    private static final LovKey YARD_NAME = LovKeyFactory.valueOf("yardName");
    /**
     * Point-of-work names, ascending, with obsolete rows hidden through the key's filter.
     */
    private static final LovKey POINT_OF_WORK_NAME = LovKeyFactory.valueOf("powName");
    private static final LovKey WORK_SHIFT_SHIFT_NAME = LovKeyFactory.valueOf("wsShiftName");
    /**
     * Vessel visits at the context facility in the inbound, arrived or working phases; the query
     * itself comes from the vessel manager bean.
     */
    private static final LovKey WORK_SHIFT_VISIT = LovKeyFactory.valueOf("wsVisit");
    private static final LovKey WORK_SHIFT_CRANE_DELAY_TYPES = LovKeyFactory.valueOf("breakType");
    /**
     * Berth names: bins whose parent is the context yard and whose sub type is BTH.
     */
    private static final LovKey WORK_SHIFT_BERTH_LOCATION = LovKeyFactory.valueOf("berthLocation");
    private static final LovKey WORK_SHIFT_VISIT_BERTHINGS = LovKeyFactory.valueOf("berthings");

    /**
     * Name: emptyLov
     * Description: Lov which shows empty option only
     */
    public static final LovKey EMPTY_LOV = LovKeyFactory.valueOf("argoLov.emptyLov");
    /**
     * The three custom-value keys carry no values themselves. fetchLov casts the key it receives
     * to CustomValuesLovKey and reads the value objects from that instance, so callers must pass a
     * CustomValuesLovKey filled with their own rows.
     */
    public static final LovKey CUSTOM_LOV_VALUES_LOV = new CustomValuesLovKey("argoLov.customLovValues", null);
    /**
     * The key-and-label variant renders with Style.KEY_PAREN_LABEL, while the plain variant above
     * renders labels only.
     */
    public static final LovKey CUSTOM_LOV_VALUES_KEY_AND_LABEL_LOV = new CustomValuesLovKey("argoLov.customLovValuesKeyAndLabel", null);
    /**
     * The label-and-label variant renders with Style.LABEL1_PAREN_LABEL2.
     */
    public static final LovKey CUSTOM_LOV_VALUES_LABEL_AND_LABEL_LOV = new CustomValuesLovKey("argoLov.customLovValuesLabelAndLabel", null);

    /**
     * Lov showing reference entity names.
     */
    public static final LovKey REFERENCE_ENTITY_NAMES = LovKeyFactory.valueOf("argoLov.referenceEntityNames");

    /**
     * Full names of ches whose yard's facility is the context facility and whose kind equals
     * CheKindConsts.CRANE.
     */
    public static final LovKey CRANES = LovKeyFactory.valueOf("argoLov.cranes");
    /**
     * Same query as CRANES with the kind test widened to CRANE or WSV.
     */
    public static final LovKey CRANES_OR_WSGS = LovKeyFactory.valueOf("argoLov.cranesOrWsgs");
    /**
     * Short name and id of ches in the context facility; RMG_CHE adds a predicate requiring the
     * kind enum RMG to the same query.
     */
    public static final LovKey CHE = LovKeyFactory.valueOf("argoLov.che");
    public static final LovKey RMG_CHE = LovKeyFactory.valueOf("argoLov.rmgChe");
    /**
     * Resolves to an empty label-only list; no query runs.
     */
    public static final LovKey FIELD_ID= LovKeyFactory.valueOf("argoLov.fieldId");
    /**
     * Answered by a biz request for notifiable event types that apply to LogicalEntityEnum.UNIT.
     */
    public static final LovKey SRV_NOTIFIABLE_CONTAINER_EVENT_TYPES = LovKeyFactory.valueOf("argoLov.notifiableContainerEventTypes");

    /**
     * A new DaysOfMonthLov is returned on each request.
     */
    public static final LovKey DAYS_OF_MONTH = LovKeyFactory.valueOf("argoLov.daysOfMonth");

    // job scheduling lov
    public static final LovKey JOB_REPORTS = LovKeyFactory.valueOf("argoLov.jobReports");
    /**
     * Groovy digital assets shown as id with short description, ordered by id.
     */
    public static final LovKey JOB_GROOVY_PLUGINS = LovKeyFactory.valueOf("argoLov.jobGroovyPlugins");

    //administration 
    public static final LovKey DIGITAL_IMAGES = LovKeyFactory.valueOf("argoLov.digitalImages");
    /**
     * USERS and ALL_USERS run the same ArgoUser query (user id with biz group id); ALL_USERS also
     * turns scoping off so users outside the caller's scope appear.
     */
    public static final LovKey USERS = LovKeyFactory.valueOf("argoLov.users");
    public static final LovKey ALL_USERS = LovKeyFactory.valueOf("argoLov.allUsers");
    /**
     * Five JobFrequencyEnum values in a fixed order: on demand, daily, by day of week, by day of
     * month, cron expression.
     */
    public static final LovKey SUPPORTED_JOB_FREQUENCIES = LovKeyFactory.valueOf("argoLov.supportedJobFrequencies");
    /**
     * Scoped business units, narrowed to the user's business group when the user has one; the
     * lookup is in fetchUserBusinesses.
     */
    public static final LovKey USER_BUSINESSES = LovKeyFactory.valueOf("argoLov.userBusinesses");

    /**
     * Sequence ids for the narrowest context node: the facility, else the facilities of the
     * complex, else the facilities of the operator's complexes.
     */
    public static final LovKey SEQUENCES = LovKeyFactory.valueOf("argoLov.sequences");

    /**
     * Train visits in phases from created to closed, or visits with no facility; unlike the
     * carrier-visit lists, no operational-facility test is added.
     */
    public static final LovKey OUTBOUND_TRAIN_VISITS = LovKeyFactory.valueOf("argoLov.outboundTrainVisits");
    public static final LovKey OUTBOUND_VESSEL_VISITS = LovKeyFactory.valueOf("argoLov.outboundVesselVisits");

    /**
     * String form of the yard block key, with the same text as the private key below, for callers
     * that build the key themselves.
     */
    public static final String YBS_YARD_BLOCKS_STR = "argoLov.ybsYardBlocks";
    /**
     * A parent-dependent key with no parent. fetchYardBlocksLov reads the yard gkey from the key
     * instance it receives, so the caller's key must carry the yard as its parent.
     */
    private static final LovKey YBS_YARD_BLOCKS = new com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey("argoLov.ybsYardBlocks", null);

    // Argo Calendar's LOVs
    public static final LovKey ARGO_CALENDAR_EVENT_TYPES = LovKeyFactory.valueOf("argoLov.calEventTypes");
    /**
     * Ids of non-default calendars; a parent-dependent key narrows them to the parent's calendar
     * type.
     */
    public static final LovKey ARGO_CALENDARS = LovKeyFactory.valueOf("argoLov.calendars");

    /**
     * Crane delay type ids; the RDT variant keeps only types flagged for N4 RDT and adds the
     * description.
     */
    public static final LovKey CRANE_DELAY_TYPE = LovKeyFactory.valueOf("argoLov.craneDelayType");
    public static final LovKey CRANE_DELAY_TYPE_RDT_ENABLED = LovKeyFactory.valueOf("argoLov.craneDelayTypeRDTEnabled");
    /**
     * Scoped business units shown as id with the combined name-and-role field, as a large list.
     */
    public static final LovKey ANYROLE_WITH_NAME = LovKeyFactory.valueOf("argoLov.anyRoleWithName");


    /**
     * Non-deprecated extensions of type EDI_LOAD_INTERCEPTOR with scoping off; the post, JMS and
     * extract keys differ in extension type, and the extract list shows names alone.
     */
    public static final LovKey SESSION_LOAD_EXTENSIONS = LovKeyFactory.valueOf("argoLov.sessionLoadExtensions");
    public static final LovKey SESSION_POST_EXTENSIONS = LovKeyFactory.valueOf("argoLov.sessionPostExtensions");
    public static final LovKey N4_INBOUND_JMS_CODE_EXTENSIONS = LovKeyFactory.valueOf("argoLov.n4InboundJmsCodeExtensions");
    public static final LovKey SESSION_EXTRACT_EXTENSIONS = LovKeyFactory.valueOf("argoLov.sessionExtractExtensions");
    /**
     * Needs a parent-dependent key whose parent is a base entity name; a plain key with this name
     * does not enter its branch.
     */
    public static final LovKey REPORT_ENTITY_NAME = LovKeyFactory.valueOf("argoLov.entityName");

    /**
     * Queue names come from the print services visible to this JVM, not from the database, and are
     * sorted and de-duplicated.
     */
    public static final LovKey PRINTER_QUEUE_NAME = LovKeyFactory.valueOf("argoLov.printerQueueName");
    /**
     * Printer hardware ids with their queue names, ascending by id.
     */
    public static final LovKey PRINTERS = LovKeyFactory.valueOf("argoLov.printers");
    public static final LovKey INTEGRATION_SERVICE = LovKeyFactory.valueOf("argoLov.integrationService");

    /**
     * Lock type ids ascending, with the description as the second field.
     */
    private static final LovKey LOCK_TYPE = LovKeyFactory.valueOf("argoLov.lockType");
    /**
     * Scope nodes at the most specific supported scope level, bounded by the user's broadest
     * allowed scope.
     */
    private static final LovKey LOCK_UNIQUE_BY_SCOPE_GKEY = LovKeyFactory.valueOf("argoLov.lock");

    /**
     * Full equipment ids with their type, ordered by equipment class.
     */
    private static final LovKey EQUIPMENT = LovKeyFactory.valueOf("argoLov.equipment");

    /**
     * Vessel carrier services; the active variant adds a life-cycle ACTIVE test, and the rail
     * variant selects TRAIN services ordered by name.
     */
    private static final LovKey VESSEL_SERVICE = LovKeyFactory.valueOf("argoLov.vesselService");
    private static final LovKey ACTIVE_VESSEL_SERVICE = LovKeyFactory.valueOf("argoLov.activeVesselService");
    private static final LovKey RAIL_SERVICE = LovKeyFactory.valueOf("argoLov.railService");

    /**
     * Equip types whose archetype flag is TRUE.
     */
    private static final LovKey EQUIP_ARCHETYPE = LovKeyFactory.valueOf("argoLov.equipArchetype");
    /**
     * Container, chassis and accessory type lists each go through fetchEquipTypeLOV with the
     * matching EquipClassEnum.
     */
    private static final LovKey CTR_EQUIP_TYPE = LovKeyFactory.valueOf("argoLov.ctrEquipType");
    private static final LovKey EQ_EQUIP_TYPE = LovKeyFactory.valueOf("argoLov.eqEquipType");
    /**
     * Equip types whose class is container or chassis, with no ordering.
     */
    private static final LovKey CTR_CHS_EQUIP_TYPE = LovKeyFactory.valueOf("argoLov.ctrChsEquipType");
    /**
     * UN location codes with their place name, as a large list.
     */
    private static final LovKey UN_LOC_CODE = LovKeyFactory.valueOf("argoLov.unLocCode");
    /**
     * Routing point ids with the place name of their UN location.
     */
    public static final LovKey ROUTING_POINT = LovKeyFactory.valueOf("argoLov.routingPoint");
    /**
     * A prefix, not a key: fetchLov matches a key whose text starts with this string and reads the
     * itinerary gkey from that key.
     */
    public static final String ROUTING_POINT_ROTATION = "routingPointRotation";
    private static final LovKey OPERATOR = LovKeyFactory.valueOf("argoLov.operator");
    /**
     * Values from EquipIsoGroupEnum.getEnumList shown as key dash label, sorted.
     */
    private static final LovKey ISO_GROUP = LovKeyFactory.valueOf("argoLov.isoGroup");
    /**
     * StatusCodeEnum values shown as key dash label, sorted.
     */
    private static final LovKey UNLOC_STATUS = LovKeyFactory.valueOf("argoLov.unlocStatus");
    /**
     * Entity set names for the context operator plus sets that have no operator.
     */
    private static final LovKey ENTITY_SETS = LovKeyFactory.valueOf("argoLov.entitySets");

    /**
     * Accessory types: the three iso groups GS, GU and CU.
     */
    private static final LovKey ACCESSORY_TYPES = LovKeyFactory.valueOf("argoLov.accessoryTypes");
    /**
     * ASC yard blocks and transfer zones of the context yard, read through the argo biz facade.
     */
    private static final LovKey MENSA_ASC_YARD_BLOCK = LovKeyFactory.valueOf("argoLov.mensaAscYardBlock");
    private static final LovKey MENSA_ALL_TZONES = LovKeyFactory.valueOf("argoLov.mensaAllTzones");

    /**
     * Bollard names from the yard facade, sorted.
     */
    private static final LovKey BOLLARDS = LovKeyFactory.valueOf("argoLov.bollards");

    /**
     * The equipment operator and previous operator keys resolve to the same list: scoped business
     * units flagged as equipment operators.
     */
    private static final LovKey EQUIPMENT_OPERATOR = LovKeyFactory.valueOf("argoLov.eqOperator");
    private static final LovKey EQUIPMENT_PREVIOUS_OPERATOR = LovKeyFactory.valueOf("argoLov.eqsEqPreviousOperator");
    /**
     * Line operators, hauliers and railroads in one list, shown as id with role.
     */
    private static final LovKey ALL_CARRIERS = LovKeyFactory.valueOf("argoLov.allCarriers");
    /**
     * Scoped business units flagged as equipment owners.
     */
    private static final LovKey EQUIPMENT_OWNER = LovKeyFactory.valueOf("argoLov.eqOwner");
    /**
     * Line operators shown as id with name, as a large list.
     */
    private static final LovKey DETAILED_LINE_OPERATOR = LovKeyFactory.valueOf("argoLov.detailedLineOperator");
    /**
     * Line operators in ACTIVE state only, as a large list.
     */
    private static final LovKey PREADVISE_LINE_OPERATOR = LovKeyFactory.valueOf("argoLov.preadviseLineOperator");
    /**
     * LINE_AGENT and DETAILED_LINE_AGENT both resolve to agent business units with id and name.
     */
    private static final LovKey LINE_AGENT = LovKeyFactory.valueOf("argoLov.lineAgent");
    /**
     * Railroad business units with id and name.
     */
    private static final LovKey RAILROAD = LovKeyFactory.valueOf("argoLov.railOperator");

    private static final LovKey DETAILED_LINE_AGENT = LovKeyFactory.valueOf("argoLov.detailedLineAgent");
    /**
     * Shippers with id and name.
     */
    private static final LovKey SHIPPER = LovKeyFactory.valueOf("argoLov.shipper");

    /**
     * Hauliers with id and name; ANYROLE lists scoped business units of any role with id and role.
     */
    private static final LovKey HAULIER = LovKeyFactory.valueOf("argoLov.haulier");
    private static final LovKey ANYROLE = LovKeyFactory.valueOf("argoLov.anyrole");
    /**
     * Complex ids, ascending.
     */
    private static final LovKey COMPLEX = LovKeyFactory.valueOf("argoLov.complex");
    /**
     * Operational facilities: the non-operational flag is FALSE or unset.
     */
    private static final LovKey FACILITY = LovKeyFactory.valueOf("argoLov.facility");
    /**
     * Target facilities of relays flagged IFT only.
     */
    private static final LovKey FACILITY_RELAY_IFT = LovKeyFactory.valueOf("argoLov.facilityRelayIft");
    /**
     * Facilities in the context complex, limited to the current facility and non-operational ones,
     * or the operator's facilities when no complex is set.
     */
    private static final LovKey FACILITY_INCLUDING_NON_OPERATIONAL = LovKeyFactory.valueOf("argoLov.facilityIncludingNonOperational");
    /**
     * Facilities in the context complex, else the operator's, else unrestricted, with scoping off.
     */
    private static final LovKey FACILITY_WITHOUT_SCOPE = LovKeyFactory.valueOf("argoLov.facilityWithoutScope");
    /**
     * Facilities other than the current one within the same complex or operator.
     */
    private static final LovKey NEXT_FACILITY = LovKeyFactory.valueOf("argoLov.next.facility");
    /**
     * Operational facilities of the context complex or operator, with scoping off.
     */
    private static final LovKey COMPLEX_LEVEL_FACILITIES = LovKeyFactory.valueOf("argoLov.complexLevelFacilities");
    /**
     * Scope levels up to the user's maximum, excluding global.
     */
    private static final LovKey RELATIVE_SCOPES = LovKeyFactory.valueOf("argoLov.relativeScopes");
    /**
     * Operator, complex, facility and yard in that order; global is not in this list.
     */
    private static final LovKey SCOPES = LovKeyFactory.valueOf("argoLov.scopes");
    private static final LovKey YARD = LovKeyFactory.valueOf("argoLov.yard");
    private static final LovKey EXCHANGE_AREA = LovKeyFactory.valueOf("argoLov.exchangeArea");
    private static final LovKey QUAY = LovKeyFactory.valueOf("argoLov.quay");
    /**
     * Carrier service ids with names, ordered by name.
     */
    private static final LovKey CARRIER_SERVICE = LovKeyFactory.valueOf("argoLov.carrierService");
    /**
     * Non-archived visits with mode and facility id, at operational facilities or at no facility,
     * as a large list.
     */
    private static final LovKey CARRIER_VISIT = LovKeyFactory.valueOf("argoLov.carrierVisit");
    /**
     * Visits in the created, inbound, arrived or working phases, at operational facilities.
     */
    private static final LovKey RECTIFY_CARRIER_VISIT = LovKeyFactory.valueOf("argoLov.rectifyCarrierVisit");
    /**
     * Non-archived visits including those at non-operational facilities.
     */
    private static final LovKey CARRIER_VISIT_INCLUDING_NON_OP_FACILITY_VISITS = LovKeyFactory.valueOf("argoLov.carrierVisitIncludingNonOpFacilityVisits");
    /**
     * Outbound candidates: vessel or train visits from created to closed, or visits with no
     * facility, at operational facilities.
     */
    private static final LovKey OUTBOUND_CARRIER_VISIT = LovKeyFactory.valueOf("argoLov.outboundCarrierVisit");
    /**
     * As the outbound list, but its phases end at working.
     */
    private static final LovKey RECTIFY_OUTBOUND_CARRIER_VISIT = LovKeyFactory.valueOf("argoLov.rectifyOutboundCarrierVisit");
    /**
     * The outbound query without the operational-facility test.
     */
    private static final LovKey OB_CARRIER_VISIT_INCLUDING_NON_OP_FACILITY_VISITS = LovKeyFactory.valueOf("argoLov.obCarrierVisitIncludingNonOpFacilityVisits");
    /**
     * Vessel or train visits from created to complete, or visits without a facility, with
     * inbound-only train visits removed.
     */
    private static final LovKey INTENDED_OUTBOUND_CARRIER_VISIT = LovKeyFactory.valueOf("argoLov.intendedOutboundCarrierVisit");
    private static final LovKey INTENDED_OUTBOUND_CARRIER_VISIT_WITH_MODE = LovKeyFactory.valueOf("argoLov.intendedOutboundCarrierVisitWithMode");
    /**
     * Vessel visits in any phase, with facility id.
     */
    private static final LovKey VESSEL_VISIT = LovKeyFactory.valueOf("argoLov.vesselVisit");
    /**
     * Vessel visits whose phase set is chosen by the REPORTING_VIEW_VESSEL_VISIT_CLOSED setting.
     */
    private static final LovKey ACTIVE_VESSEL_VISIT = LovKeyFactory.valueOf("argoLov.activeVesselVisit");
    /**
     * Vessel and train visits that are not departed, canceled, closed or archived.
     */
    private static final LovKey ACTIVE_VESSEL_AND_TRAIN_VISIT = LovKeyFactory.valueOf("argoLov.activeVesselAndTrainVisits");
    /**
     * Visit details of vessel visits from created to closed, showing the visit id.
     */
    private static final LovKey VESSEL_VISIT_DETAILS_FOR_REPORTS = LovKeyFactory.valueOf("argoLov.vesselVisitDetailssForReports");
    /**
     * Train visits of the context complex.
     */
    private static final LovKey RAIL_VISIT = LovKeyFactory.valueOf("argoLov.railVisit");
    /**
     * Commodity ids with descriptions; the archetype variant keeps archetypes only.
     */
    private static final LovKey COMMODITY = LovKeyFactory.valueOf("argoLov.commodity");
    private static final LovKey CMDY_ARCHETYPE = LovKeyFactory.valueOf("argoLov.cmdyArchetype");
    /**
     * Grades, conditions and M&R statuses below are reference ids with descriptions and no
     * ordering.
     */
    private static final LovKey EQUIP_GRADE = LovKeyFactory.valueOf("argoLov.eqGrade");
    private static final LovKey EQUIP_CONDITION = LovKeyFactory.valueOf("argoLov.eqCondition");
    private static final LovKey MNR_STATUS = LovKeyFactory.valueOf("argoLov.mnrStatus");

    private static final LovKey ORDER_PURPOSE = LovKeyFactory.valueOf("argoLov.orderPurpose");
    private static final LovKey SPECIAL_STOW = LovKeyFactory.valueOf("argoLov.specialStow");

    private static final LovKey GROUP = LovKeyFactory.valueOf("argoLov.group");
    private static final LovKey EQUIP_FEATURE = LovKeyFactory.valueOf("argoLov.equipFeature");

    /**
     * Master business units with id and name.
     */
    private static final LovKey BIZU_ORG = LovKeyFactory.valueOf("argoLov.bizuOrg");
    /**
     * The SystemBizRole roles that have no custom UI, as an enum subset.
     */
    private static final LovKey BIZ_ROLE_MISC = LovKeyFactory.valueOf("argoLov.bizRoleMisc");
    private static final LovKey MASTER_BIZ_UNIT = LovKeyFactory.valueOf("argoLov.masterBizUnit");
    /**
     * Master business units whose role is one of the roles with no custom UI.
     */
    private static final LovKey MASTER_BIZ_UNIT_MISC = LovKeyFactory.valueOf("argoLov.mbu.misc");
    /**
     * Master business units by role; each of these five keys passes its own BizRoleEnum to
     * getMasterBizUnitForRole.
     */
    private static final LovKey MASTER_BIZ_UNIT_LINE_OPERATOR = LovKeyFactory.valueOf("argoLov.mbu.line.operator");
    private static final LovKey MASTER_BIZ_UNIT_TRUCKING_COMPANY = LovKeyFactory.valueOf("argoLov.mbu.trucking.company");
    private static final LovKey MASTER_BIZ_UNIT_SHIPPERS_CONSIGNEE = LovKeyFactory.valueOf("argoLov.mbu.shipper.consignee");
    private static final LovKey MASTER_BIZ_UNIT_AGENT = LovKeyFactory.valueOf("argoLov.mbu.agent");
    private static final LovKey MASTER_BIZ_UNIT_RAILROAD = LovKeyFactory.valueOf("argoLov.mbu.shipper.railroad");
    /**
     * Scope levels from the narrowest node in context down to yard; the choice is made in
     * fetchScopedEnum.
     */
    private static final LovKey SCOPES_ALLOWED = LovKeyFactory.valueOf("argoLov.allowed.scopes");
    /**
     * Equip type ids whose keys are replaced by their labels through ArgoDomainQueryLov.
     */
    private static final LovKey EQSRLRNG_EQTYPES = LovKeyFactory.valueOf("argoLov.eqsrlrngEqtype");

    private static final LovKey SNX_MAILBOXES = LovKeyFactory.valueOf("argoLov.mailboxes");
    /**
     * Workstation ids paired with their gkeys, read from a biz request.
     */
    private static final LovKey CONSOLE_ID = LovKeyFactory.valueOf("argoLov.consoleID");
    private static final LovKey CREDIT_CARD_READER_ID = LovKeyFactory.valueOf("argoLov.creditCardReaderID");
    /**
     * Entity names from the metafield dictionary, skipping those starting with Archive or
     * Abstract.
     */
    private static final LovKey REPORT_ALL_ENTITIES = LovKeyFactory.valueOf("argoLov.allEntities");
    /**
     * Scoped business units restricted by the user's business group and company unless the user is
     * a system or super user.
     */
    private static final LovKey SCOPED_ROLE = LovKeyFactory.valueOf("argoLov.scopedrole");
    /**
     * Flexible scope levels offered when creating or editing announcements.
     */
    private static final LovKey ANNOUNCEMENT_CRUD_SCOPES = LovKeyFactory.valueOf("argoLov.announcementCrudScopes");

    public static final LovKey CHE_ZONE_KINDS = LovKeyFactory.valueOf("argoLov.cheZoneKinds");
    /**
     * Rail track names of the active yard from the argo biz facade.
     */
    public static final LovKey RAIL_TRACKS = LovKeyFactory.valueOf("argoLov.railTracks");
    /**
     * EquipNominalLengthEnum values, label only, sorted.
     */
    private static final LovKey EQ_TYPE_NOMINAL_LENGTH = LovKeyFactory.valueOf("argoLov.eqtypNominalLength");

    /**
     * Receives debug messages for swallowed facade errors and the warnings and info messages of
     * the logical-entity field lookup.
     */
    private static final Logger LOGGER = Logger.getLogger(ArgoLovFactory.class.getName());
    /**
     * Display names of reportable entities that getReportableEntities drops unless the user holds
     * one of the two features checked in hasMensaLicense. Matching is exact on the display name,
     * so an entity whose display name differs from these strings is not gated.
     */
    private static final List<String> LICENSED_REPORTABLE_ENTITIES = new ArrayList<String>();

    /**
     * Destinations of a point call; only a parent-dependent key carrying the call gkey enters its
     * branch.
     */
    public static final LovKey POINT_CALL_DESTINATIONS = LovKeyFactory.valueOf("argoLov.callDestinations");
    /**
     * The three manipulate keys list query fields of a DbaTableVariform over work assignments,
     * work shifts or EC events.
     */
    public static final LovKey MANIPULATE_WORK_ASSIGNMENT_FIELDS = LovKeyFactory.valueOf("argoLov.manipulateWorkAssignmentFields");
    public static final LovKey MANIPULATE_WORK_SHIFT_FIELDS = LovKeyFactory.valueOf("argoLov.manipulateWorkShiftFields");
    public static final LovKey MANIPULATE_EC_EVENT_FIELDS = LovKeyFactory.valueOf("argoLov.manipulateECEventFields");
    /**
     * Points of work whose che id is set and not zero, ordered by che id; POINTS_OF_WORK lists
     * point-of-work names. Both use a show-active filter instead of the key's filter.
     */
    public static final LovKey POINTS_OF_WORK_WITH_CHES = LovKeyFactory.valueOf("argoLov.pointsOfWorkWithChes");
    public static final LovKey POINTS_OF_WORK = LovKeyFactory.valueOf("argoLov.pointsOfWork");
    private static final LovKey WI_MOVE_KINDS = LovKeyFactory.valueOf("argoLov.wiMoveKinds");

    /**
     * Vessel and train visits not departed, canceled, closed or archived, for service orders.
     */
    private static final LovKey ACTIVE_VESSEL_VISITS_FOR_SERVICE_ORDER = LovKeyFactory.valueOf("argoLov.activeVesselVisitsForServiceOrder");
    private static final LovKey ACTIVE_TRAIN_VISITS_FOR_SERVICE_ORDER = LovKeyFactory.valueOf("argoLov.activeTrainVisitsForServiceOrder");
    /**
     * Active routing point ids; the destination variant lists ids with no life-cycle test and no
     * obsolete filter.
     */
    private static final LovKey PORT_ROUTING_POINTS = LovKeyFactory.valueOf("argoLov.portRoutingPoints");
    private static final LovKey PORT_DESTINATION_POINTS = LovKeyFactory.valueOf("argoLov.portDestinationPoints");
    /**
     * Operational facilities of the context complex, or of every complex when none is set.
     */
    private static final LovKey ALL_SUBSEQUENT_FACILITIES = LovKeyFactory.valueOf("argoLov.subsequentFacilities");

    /**
     * Facilities other than the parent key's facility gkey, within the context complex when one is
     * set.
     */
    public static final LovKey ALL_FACILITIES_EXCEPT_CURRENT = LovKeyFactory.valueOf("argoLov.allFacilitiesExceptCurrent");

    /**
     * Filled on the first CARRIER_MODE request; as an instance field, each factory instance builds
     * its own copy.
     */
    private Lov _carrierModeLov;

    private Lov _carrierModeImportLov;

    /**
     * Built from HiberCache once per factory instance; reference entity names added later are not
     * seen by that instance.
     */
    private Lov _referenceEntityNamesLov;

    static {
        // Runs once when the class loads; this class only reads the list afterwards, so the gated
        // set is these four names.
        LICENSED_REPORTABLE_ENTITIES.add("Che Trip Statistics");
        LICENSED_REPORTABLE_ENTITIES.add("Che Move Statistics");
        LICENSED_REPORTABLE_ENTITIES.add("Yard Block Statistics");
        LICENSED_REPORTABLE_ENTITIES.add("Equipment block Visit");
    }

    /**
     * Create a Lov for the available Reporting Entities.
     */
    private static Lov fetchReportingEntity(RequestContext inRequestContext) {
        // One value object per reportable entity the user may see; the rows come from
        // getReportableEntities, which has already dropped license-gated entities.
        List<IReportableEntity> reportableEntitiesList = getReportableEntities(inRequestContext.getUserContext());

        // Sized to the filtered list, and the loop assigns every index from zero to size minus
        // one, so no slot stays null.
        ValueObject[] repEntityVO = new ValueObject[reportableEntitiesList.size()];

        for (int i = 0; i < reportableEntitiesList.size(); i++) {
            IReportableEntity reportableEntity = reportableEntitiesList.get(i);

            ValueObject vo = new ValueObject("ReportingEntityVo");

            // The entity name is the stored value; the shown name is chosen below.
            String reportingEntityName = reportableEntity.getReportingEntityName();
            vo.setFieldValue(ArgoBizMetafield.REPORTING_ENTITY_ENTITY_NAME, reportingEntityName);

            // The translation key is built from the upper-cased entity name; for a name Unit the
            // key text is RPT_UNIT_NAME.
            PropertyKey key = PropertyKeyFactory.valueOf("RPT_" + reportingEntityName.toUpperCase() + "_NAME");

            // A translated label is used only when the key exists and the translator has a message
            // for it; otherwise the entity's own display name is shown.
            if (key != null && inRequestContext.getMessageTranslator().isMessageAvailable(key)) {
                vo.setFieldValue(ArgoBizMetafield.REPORTING_ENTITY_DISPLAY_NAME, FrameworkPresentationUtils.getTranslation(key));
            } else {
                vo.setFieldValue(ArgoBizMetafield.REPORTING_ENTITY_DISPLAY_NAME, reportableEntity.getDisplayName());
            }

            repEntityVO[i] = vo;

        }

        // Label-only style, so the list shows the display names chosen above.
        CustomValuesLov customValuesLov = new CustomValuesLov(repEntityVO, Style.LABEL_ONLY);

        return customValuesLov;
    }

    private static List<IReportableEntity> getReportableEntities(UserContext inUserContext) {
        // The license is checked once before the loop rather than per entity.
        Boolean hasLicense = hasMensaLicense(inUserContext);
        // The report facade is fetched by bean name from the portal application context.
        IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
        // A fresh message collector is passed; its messages are not inspected here.
        IReportableEntity[] reportableEntities = reportBizFacade.getAllReportableEntities(inUserContext, MessageCollectorFactory.createMessageCollector());
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
        // removeAll on it would throw.
        List<IReportableEntity> reportableEntitiesList = new ArrayList<IReportableEntity>(Arrays.asList(reportableEntities));
        // Matches are collected first and removed after the loop, since removing from the list
        // while iterating over it would raise ConcurrentModificationException.
        List<IReportableEntity> removeList = new ArrayList<IReportableEntity>();
        for (IReportableEntity reportableEntity : reportableEntitiesList) {//this is done because Analytics related reports should be allowed only if MONITOR or ANALYTICS
            //license is provided
            if (LICENSED_REPORTABLE_ENTITIES.contains(reportableEntity.getDisplayName()) && !hasLicense)
                removeList.add(reportableEntity);
        }
        // Example: without either feature, entities A and Yard Block Statistics leave only A; with
        // either feature both remain.
        reportableEntitiesList.removeAll(removeList);
        return reportableEntitiesList;
    }

    private static Boolean hasMensaLicense(UserContext inUserContext) {
        // Either feature is enough; ANALYTICS is tested first, and MONITOR is checked only when
        // that test fails.
        ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
        IFeatureId monitor = FeatureIdFactory.valueOf("MONITOR");
        IFeatureId analytics = FeatureIdFactory.valueOf("ANALYTICS");
        return licenseManager.hasFeature(inUserContext, analytics) || licenseManager.hasFeature(inUserContext, monitor);
    }

    /**
     * fetches the transfer zones of the current yard
     */
    private static Lov fetchAllTransferZones(LovKey inLovKey, RequestContext inRequestContext) {
        // Created before the try so a failure still returns this list, empty or partly filled.
        BasicLov basicLov = new BasicLov();
        basicLov.setStyle(Style.LABEL_ONLY);
        try {
            inRequestContext.getUserContext();
            // The yard comes from the request context, not from the key.
            Serializable yardGkey = ContextHelper.getYardKey(inRequestContext);
            IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
            QueryResult result = argoBizFacade.findIdsForTransferZonesInYard(inRequestContext.getUserContext(), MessageCollectorFactory.createMessageCollector(), yardGkey);
            // A null result or a zero total count leaves the list empty.
            if (result != null && result.getTotalResultCount() > 0) {
                // Rows are read from the first to the last result index, both inclusive.
                for (int i = result.getFirstResult(); i <= result.getLastResult(); i++) {
                    ValueHolder vao = result.getValueHolder(i);
                    // Value and label are both the bin name, so the saved value is the displayed
                    // name.
                    String value = (String) vao.getFieldValue(BinField.ABN_NAME);
                    String label = (String) vao.getFieldValue(BinField.ABN_NAME);
                    basicLov.addLovEntry(new LocalizedLovValue(label, value));
                }
            }
        } catch (Exception e) {
            // Any exception is logged at debug level and swallowed; the screen sees an empty or
            // partial list instead of an error.
            LOGGER.debug("Exception while populating Transfer zone List: " + e);
        }
        return basicLov;
    }


    /**
     * fetches all facility bollards
     */
    private static Lov fetchAllBollards(LovKey inLovKey, RequestContext inRequestContext) {
        // Created before the try so a failure still returns a list.
        BasicLov basicLov = new BasicLov();
        basicLov.setStyle(Style.LABEL_ONLY);
        try {
            IArgoYardBizFacade argoYardBizFacade = (IArgoYardBizFacade) PortalApplicationContext.getBean("argoYardBizFacade");
            List<String> result = null;
            // When the yard facade bean is missing, the list stays empty.
            if (argoYardBizFacade != null) {
                result = argoYardBizFacade.getBollardsWithLocation(inRequestContext.getUserContext(), MessageCollectorFactory.createMessageCollector());
                Collections.sort(result);
                if (result != null && !result.isEmpty()) {
                    // Each bollard string is both label and value.
                    for (int i = 0; i < result.size(); i++) {
                        String aBollard = result.get(i);
                        basicLov.addLovEntry(new LocalizedLovValue(aBollard, aBollard));
                    }
                }
            }
        } catch (Exception e) {
            // Errors are logged at debug level and swallowed, as in the other facade-backed lists.
            LOGGER.debug("Exception while populating Bollard List: " + e);
        }
        return basicLov;
    }

    /**
     * fetches the ASC blocks of the current yard
     */
    private static Lov fetchAllAscYardBlocks(LovKey inLovKey, RequestContext inRequestContext) {
        // Same shape as the transfer-zone list, but asks the facade for the ASC blocks of the
        // context yard.
        BasicLov basicLov = new BasicLov();
        basicLov.setStyle(Style.LABEL_ONLY);
        try {
            inRequestContext.getUserContext();
            Serializable yardGkey = ContextHelper.getYardKey(inRequestContext);
            IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
            QueryResult result = argoBizFacade.findIdsForAscBlocksInYard(inRequestContext.getUserContext(), MessageCollectorFactory.createMessageCollector(), yardGkey);
            if (result != null && result.getTotalResultCount() > 0) {
                for (int i = result.getFirstResult(); i <= result.getLastResult(); i++) {
                    ValueHolder vao = result.getValueHolder(i);
                    String value = (String) vao.getFieldValue(BinField.ABN_NAME);
                    String label = (String) vao.getFieldValue(BinField.ABN_NAME);
                    basicLov.addLovEntry(new LocalizedLovValue(label, value));
                }
            }
        } catch (Exception e) {
            // Logged and swallowed; the list built so far is returned.
            LOGGER.debug("Exception while populating Yard Block List: " + e);
        }
        return basicLov;
    }

    /**
     * fetches the blocks of the yard given by the parent key
     */
    private static Lov fetchYardBlocksLov(LovKey inLovKey, RequestContext inRequestContext) {
        // Lists block names for the yard carried as parent of the key, not for the context yard.
        BasicLov basicLov = new BasicLov();
        basicLov.setStyle(Style.LABEL_ONLY);
        try {
            // The key must be the framework ParentDependentLovKey; another key type fails this
            // cast, the catch logs it, and the list comes back empty.
            com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey parentLovKey = (com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey) inLovKey;
            // The parent gkey is used as the yard gkey for the facade query.
            Serializable yardGkey = parentLovKey.getParentGkey();
            IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
            QueryResult result = argoBizFacade.findIdsForBlocksInYard(inRequestContext.getUserContext(), MessageCollectorFactory.createMessageCollector(), yardGkey);
            String yardBlockCode;
            if (result != null) {
                // Rows are read by index from zero up to the total count minus one, through
                // getValue rather than value holders.
                for (int i = 0; i < result.getTotalResultCount(); i++) {
                    yardBlockCode = (String) result.getValue(i, BinField.ABN_NAME);
                    basicLov.addLovEntry(new LocalizedLovValue(yardBlockCode, yardBlockCode));
                }
            }
        } catch (Exception e) {
            LOGGER.debug("Exception while populating Yard Block List: " + e);
        }
        return basicLov;
    }


    /**
     * fetches the rail track names of the active yard
     */
    private static Lov fetchRailTracksLov(LovKey inLovKey, RequestContext inRequestContext) {
        // This list has no try block, so an exception from the facade reaches the caller.
        BasicLov basicLov = new BasicLov();
        basicLov.setStyle(Style.LABEL_ONLY);
        UserContext uc = inRequestContext.getUserContext();
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
        List<String> result = argoBizFacade.getRailTrackNamesInActiveYard(uc, mc);
        // Errors collected by the facade are shown to the user in a dialog, but the method still
        // builds the list from whatever result came back.
        if (mc.hasError()) {
            MessageDialog.showMessageDialog(mc, FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE,
                    FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
        }
        // A null result gives an empty list; each track name is both label and value.
        if (result != null) {
            for (String trackName : result) {
                basicLov.addLovEntry(
                        new LocalizedLovValue(trackName,
                                trackName)
                );
            }
        }
        return basicLov;
    }

    public static Lov createFreeTextLov(MetafieldId inFieldId, String inBaseEntity, MetafieldId inScopeField, RequestContext inRequestContext) {
        // Builds a free-text list from values already stored for a field, so entry can offer
        // existing text. The query runs over inBaseEntity and selects the node returned by
        // getMfidRightMostNode for the given field.
        DomainQuery dq = QueryUtils.createDomainQuery(inBaseEntity);
        MetafieldId nodeFieldId = inFieldId.getMfidRightMostNode();
        dq.addDqField(nodeFieldId);
        // Distinct rows, so each stored value is offered once.
        dq.setDqFieldsDistinct();
        // Null values are left out.
        dq.addDqPredicate(PredicateFactory.isNotNull(nodeFieldId));
        // No total count is requested for this suggestion list.
        dq.setRequireTotalCount(false);
        // The scope field is compared with the context operator key, so values stored under other
        // operators are not offered.
        dq.addDqPredicate(PredicateFactory.eq(inScopeField, ContextHelper.getOperatorKey(inRequestContext)));
        return new FreeTextLov(dq, Style.LABEL_ONLY, nodeFieldId);
    }



    private static Lov createAnnouncementCrudScopes(final RequestContext inRequestContext) {
        // Offers flexible scope levels for announcements, starting at a floor derived from the
        // user's broadest allowed scope.
        ScopeCoordinates broadestAllowedScopeCoordinates = inRequestContext.getUserContext().getBroadestAllowedScope();
        int maxScopeLevel = broadestAllowedScopeCoordinates.getMaxScopeLevel();
        int minScopeLevel = broadestAllowedScopeCoordinates.getMinScopeLevel();
        int broadestScopeLevel = minScopeLevel;
        // announcements never offer a scope broader than level 3
        if (maxScopeLevel < 3) {
            // Example: maxScopeLevel 2 raises the floor to 3, so only scopes at level 3 or above
            // are listed; maxScopeLevel 4 keeps the floor at 4.
            broadestScopeLevel = 3;
        } else {
            broadestScopeLevel = maxScopeLevel;
        }
        // The supported scope list comes from the entityScoper bean in the Roastery context.
        EntityScoper entityScoper = (EntityScoper) Roastery.getBean("entityScoper");

        Collection<LovValue> lovOfNodes = new ArrayList<LovValue>(5);

        List<IScopeEnum> scopes = entityScoper.getSupportedFlexibleScopeEnumList();
        BasicLov lov = new BasicLov();
        for (IScopeEnum scopeEnum : scopes) {
            // A scope is kept when its level is at or above the floor.
            if (broadestScopeLevel <= scopeEnum.getScopeLevel().intValue()) {
                // The label is the scope's description property key; the value is its level as a
                // string, for example 3.
                LovValue newLov = new LabelAndValue(scopeEnum.getDescriptionPropertyKey(), String.valueOf(scopeEnum.getScopeLevel()));
                lovOfNodes.add(newLov);
            }
        }
        // The collected values become the BasicLov's collection in one step.
        lov.setCollection(lovOfNodes);
        return lov;
    }

    @Override
    public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {
        // Key tests run top to bottom and the first match returns. Moving a branch can change
        // which list a key gets when two tests could both hold, as with the routing-rotation
        // prefix test and the ItineraryLovKey instance test further down.
        if (CARRIER_MODE.equals(inLovKey)) {
            // Built on the first request and kept in the field, so later calls on the same factory
            // return the same object.
            if (_carrierModeLov == null) {
                List atoms = new ArrayList(3);
                atoms.add(LocTypeEnum.VESSEL);
                atoms.add(LocTypeEnum.TRAIN);
                atoms.add(LocTypeEnum.TRUCK);
                // Vessel, train and truck, in that order, with the default style.
                this._carrierModeLov = new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT, (AtomizedEnum[]) atoms.toArray(new AtomizedEnum[atoms.size()]));
            }
            return this._carrierModeLov;
        }
		if (LAND_CARRIER_MODES.equals(inLovKey)) {
			// Rebuilt on each call because the answer depends on the rail manager's view of the
			// user's context.
			ArgoRailManager rm = (ArgoRailManager) Roastery.getBean("argoRailManager");
			List atoms;
			// Truck is offered in both cases; train is added only when rail is configured for the
			// user.
			if (rm.isRailConfigured(inRequestContext.getUserContext())) {
				atoms = new ArrayList(2);
				atoms.add(LocTypeEnum.TRUCK);
				atoms.add(LocTypeEnum.TRAIN);
			} else {
				atoms = new ArrayList(1);
				atoms.add(LocTypeEnum.TRUCK);
			}
			return new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT, (AtomizedEnum[]) atoms.toArray(new AtomizedEnum[atoms.size()]));
		}
		if (BOOLEAN.equals(inLovKey)) {
			return new AtomizedEnumLov(BooleanEnum.class);
		}
		if (LOCK_TYPE.equals(inLovKey)) {
			// Lock type id and description, ascending by id; the key's filter hides obsolete rows.
			DomainQuery dq = QueryUtils.createDomainQuery("ArgoLockType").addDqField(ArgoField.LOCKTYPE_ID).addDqField(ArgoField.LOCKTYPE_DESCRIPTION).addDqOrdering(Ordering.asc(ArgoField.LOCKTYPE_ID));

			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
		}
		// ObjectUtils.equals returns false rather than throwing if the key argument is null.
		if (ObjectUtils.equals(LOCK_UNIQUE_BY_SCOPE_GKEY, inLovKey)) {
			// The user's broadest allowed scope bounds the node query built below.
			ScopeCoordinates broadestAllowedScopeCoordinates = inRequestContext.getUserContext().getBroadestAllowedScope();
			broadestAllowedScopeCoordinates.getMostSpecificScopeLevel();
			EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
            // The level of the most specific scope the scoper supports decides which entity level
            // is listed.
            int scopeLevel = scoper.getMostSpecificSupportedScopeEnum().getScopeLevel().intValue();
            // When that level is not above the global level, no query is built and the method
            // returns null.
            if (scopeLevel > ScopeCoordinates.GLOBAL_LEVEL) {
                // Query for scope node entities at that level, bounded by the broadest allowed
                // scope; if the scoper returns no query, the method also returns null.
                DomainQuery dq = scoper.createScopeNodeEntityLevelQuery(scoper.getScopeEnum(scopeLevel), broadestAllowedScopeCoordinates);
                if (dq != null) {
                    // Scope filtering is off, so the scope nodes listed are narrowed only through
                    // the user's broadest allowed scope passed above.
                    dq.setScopingEnabled(false);
                    return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
                }
            }
            return null;
        }
        // Sorted by equipment class although the class is not a displayed field; the label shows
        // the full id.
        if (EQUIPMENT.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("Equipment").addDqField(ArgoRefField.EQ_ID_FULL).addDqField(ArgoRefField.EQ_EQUIP_TYPE).addDqOrdering(Ordering.asc(ArgoRefField.EQ_CLASS));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
        }
        if (VESSEL_SERVICE.equals(inLovKey)) {
            // Vessel services only, id and name, ascending by id.
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierService").addDqPredicate(PredicateFactory.eq(ArgoRefField.SRVC_CARRIER_MODE, LocTypeEnum.VESSEL)).addDqField(ArgoRefField.SRVC_ID)
                    .addDqField(ArgoRefField.SRVC_NAME).addDqOrdering(Ordering.asc(ArgoRefField.SRVC_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
        }
        if (ACTIVE_VESSEL_SERVICE.equals(inLovKey)) {
            // As the vessel service list, with a second predicate keeping services in ACTIVE
            // life-cycle state.
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierService").addDqPredicate(PredicateFactory.eq(ArgoRefField.SRVC_CARRIER_MODE, LocTypeEnum.VESSEL))
                    .addDqPredicate(PredicateFactory.eq(ArgoRefField.SRVC_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE)).addDqField(ArgoRefField.SRVC_ID)
                    .addDqField(ArgoRefField.SRVC_NAME).addDqOrdering(Ordering.asc(ArgoRefField.SRVC_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
        }
        if (RAIL_SERVICE.equals(inLovKey)) {
            // Train services, ordered by name rather than by id.
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierService").addDqPredicate(PredicateFactory.eq(ArgoRefField.SRVC_CARRIER_MODE, LocTypeEnum.TRAIN))
                    .addDqField(ArgoRefField.SRVC_ID).addDqField(ArgoRefField.SRVC_NAME).addDqOrdering(Ordering.asc(ArgoRefField.SRVC_NAME));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
        }
        if (DAMAGE_TYPE.equals(inLovKey)) {
            // A null class adds no class predicate, so damage types of every class appear.
            return fetchDamageTypeLOV(null, inLovKey);
        }
        if (DAMAGE_TYPE_WITH_EQ_CLASS.equals(inLovKey)) {
            // Adds the equipment class as a third field instead of filtering by it, so the screen
            // can show or use the class.
            return fetchDamageTypeLOVWithEqClass(inLovKey);
        }
        if (CTR_DAMAGE_TYPE.equals(inLovKey)) {
            // The class-specific damage keys reuse the same helper with a class predicate.
            return fetchDamageTypeLOV(EquipClassEnum.CONTAINER, inLovKey);
        }
        if (CHS_DAMAGE_TYPE.equals(inLovKey)) {
            return fetchDamageTypeLOV(EquipClassEnum.CHASSIS, inLovKey);
        }
        if (ACC_DAMAGE_TYPE.equals(inLovKey)) {
            return fetchDamageTypeLOV(EquipClassEnum.ACCESSORY, inLovKey);
        }
        if (EQ_COMPONENT.equals(inLovKey)) {
            // Components of every class; the next branch adds the class as a field instead of
            // filtering.
            return fetchComponentTypeLOV(null, inLovKey);
        }
        if (EQ_COMPONENT_WITH_EQ_CLASS.equals(inLovKey)) {
            return fetchComponentTypeLOVWithEqClass(inLovKey);
        }
        if (CTR_COMPONENT.equals(inLovKey)) {
            return fetchComponentTypeLOV(EquipClassEnum.CONTAINER, inLovKey);
        }
        if (CHS_COMPONENT.equals(inLovKey)) {
            return fetchComponentTypeLOV(EquipClassEnum.CHASSIS, inLovKey);
        }
        if (ACC_COMPONENT.equals(inLovKey)) {
            return fetchComponentTypeLOV(EquipClassEnum.ACCESSORY, inLovKey);
        }
        if (EQUIP_ARCHETYPE.equals(inLovKey)) {
            // The archetype flag must be TRUE; ids ascending.
            DomainQuery dq = QueryUtils.createDomainQuery("EquipType").addDqPredicate(PredicateFactory.eq(ArgoRefField.EQTYP_IS_ARCHETYPE, Boolean.TRUE))
                    .addDqField(ArgoRefField.EQTYP_ID).addDqOrdering(Ordering.asc(ArgoRefField.EQTYP_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
        }
        if (EQUIP_TYPE.equals(inLovKey)) {
            // EQUIP_TYPE and EQ_EQUIP_TYPE build identical queries over equip types.
            DomainQuery dq = QueryUtils.createDomainQuery("EquipType").addDqField(ArgoRefField.EQTYP_ID).addDqOrdering(Ordering.asc(ArgoRefField.EQTYP_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
        }
        if (ACRY_EQUIP_TYPE.equals(inLovKey)) {
            return fetchEquipTypeLOV(EquipClassEnum.ACCESSORY, inLovKey);
        }
        if (CTR_EQUIP_TYPE.equals(inLovKey)) {
            return fetchEquipTypeLOV(EquipClassEnum.CONTAINER, inLovKey);
        }
        if (CHS_EQUIP_TYPE.equals(inLovKey)) {
            return fetchEquipTypeLOV(EquipClassEnum.CHASSIS, inLovKey);
        }
        if (EQ_EQUIP_TYPE.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("EquipType").addDqField(ArgoRefField.EQTYP_ID).addDqOrdering(Ordering.asc(ArgoRefField.EQTYP_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
        }
        if (CTR_CHS_EQUIP_TYPE.equals(inLovKey)) {
            // A disjunction of two class tests keeps container and chassis types; no ordering is
            // set.
            DomainQuery dq = QueryUtils.createDomainQuery("EquipType").addDqField(ArgoRefField.EQTYP_ID).addDqPredicate(PredicateFactory.disjunction().add(PredicateFactory.eq(ArgoRefField.EQTYP_CLASS, EquipClassEnum.CONTAINER))
                            .add(PredicateFactory.eq(ArgoRefField.EQTYP_CLASS, EquipClassEnum.CHASSIS)));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
        }
        if (PREADVISE_LINE_OPERATOR.equals(inLovKey)) {
            // Only line operators in ACTIVE state, returned as a large list with the obsolete
            // filter.
            DomainQuery dq = QueryUtils.createDomainQuery("LineOperator").addDqField(ArgoRefField.BZU_ID).addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
                    .addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));

            return new LargeObsoleteFilteredLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (LINE_OPERATOR.equals(inLovKey)) {
            // Line operators of any life-cycle state, with id and name.
            return fetchLineOperatorLOV(inLovKey);
        }
        if (RAILROAD.equals(inLovKey)) {
            return fetchScopedBizUnitLOV(BizRoleEnum.RAILROAD,inLovKey);
        }
        if (ALL_CARRIERS.equals(inLovKey)) {
            // One IN predicate over the three roles, so the list mixes them, with the role as the
            // second label.
            return fetchScopedBizUnitSetLOV(new BizRoleEnum[] { BizRoleEnum.LINEOP, BizRoleEnum.HAULIER, BizRoleEnum.RAILROAD }, inLovKey);
        }
        if (EQUIPMENT_OPERATOR.equals(inLovKey)) {
            return fetchScopedBizUnitEqOperatorLOV(inLovKey);
        }
        if (EQUIPMENT_PREVIOUS_OPERATOR.equals(inLovKey)) {
            // The previous-operator key reuses the equipment operator query unchanged.
            return fetchScopedBizUnitEqPreviousOperatorLOV(inLovKey);
        }
        if (EQUIPMENT_OWNER.equals(inLovKey)) {
            return fetchScopedBizUnitEqOwnerLOV(inLovKey);
        }
        if (DETAILED_LINE_OPERATOR.equals(inLovKey)) {
            return fetchScopedBizUnitLOV(BizRoleEnum.LINEOP, inLovKey);
        }
        if (USER_BUSINESSES.equals(inLovKey)) {
            // Needs the request context to look up the user's business group.
            return fetchUserBusinesses(inLovKey, inRequestContext);
        }
        if (BIZU_ORG.equals(inLovKey)) {
            return fetchBizUnitOrgLOV(inLovKey);
        }
        if (MASTER_BIZ_UNIT.equals(inLovKey)) {
            // Master business unit ids only, ascending, default style.
            DomainQuery dq = QueryUtils.createDomainQuery("MasterBizUnit").addDqField(ArgoRefField.BIZU_ID).addDqOrdering(Ordering.asc(ArgoRefField.BIZU_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (MASTER_BIZ_UNIT_MISC.equals(inLovKey)) {
        	// Membership comes from SystemBizRole.getListWithNoCustomUI.
        	return getMasterBizUnitForMiscRole(inLovKey);
        }
        if (BIZ_ROLE_MISC.equals(inLovKey)) {
        	return getBizRoleEnumMiscLov(inLovKey);
        }
        if (MASTER_BIZ_UNIT_LINE_OPERATOR.equals(inLovKey)) {
        	// The five master-business-unit role keys differ only in the BizRoleEnum passed.
        	return getMasterBizUnitForRole(inLovKey, BizRoleEnum.LINEOP);
        }
        if (MASTER_BIZ_UNIT_TRUCKING_COMPANY.equals(inLovKey)) {
        	return getMasterBizUnitForRole(inLovKey, BizRoleEnum.HAULIER);
        }
        if (MASTER_BIZ_UNIT_SHIPPERS_CONSIGNEE.equals(inLovKey)) {
        	return getMasterBizUnitForRole(inLovKey, BizRoleEnum.SHIPPER);
        }
        if (MASTER_BIZ_UNIT_RAILROAD.equals(inLovKey)) {
        	return getMasterBizUnitForRole(inLovKey, BizRoleEnum.RAILROAD);
        }
        if (MASTER_BIZ_UNIT_AGENT.equals(inLovKey)) {
        	return getMasterBizUnitForRole(inLovKey, BizRoleEnum.AGENT);
        }
        if (LINE_AGENT.equals(inLovKey)) {
            // Both agent keys produce the same query.
            return fetchScopedBizUnitLOV(BizRoleEnum.AGENT, inLovKey);
        }
        if (DETAILED_LINE_AGENT.equals(inLovKey)) {
            return fetchScopedBizUnitLOV(BizRoleEnum.AGENT, inLovKey);
        }
        if (SHIPPER.equals(inLovKey)) {
            return fetchScopedBizUnitLOV(BizRoleEnum.SHIPPER, inLovKey);
        }
        if (HAULIER.equals(inLovKey)) {
            return fetchScopedBizUnitLOV(BizRoleEnum.HAULIER, inLovKey);
        }
        if (ANYROLE.equals(inLovKey)) {
            // No role predicate: business units of any role, id with role, as a large list.
            return fetchAllScopedBizUnitLOV(inLovKey);
        }
        if (SCOPED_ROLE.equals(inLovKey)) {
            // The result depends on whether the user is a system or super user; the checks are in
            // the helper.
            return fetchAllScopedBizUnitsByUsersCompany(inLovKey, inRequestContext);
        }
        if (ANYROLE_WITH_NAME.equals(inLovKey)) {
            return fetchAllScopedBizUnitLOVWithName(inLovKey);
        }
        if (CARRIER_SERVICE.equals(inLovKey)) {
            // Id and name, sorted by name.
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierService").addDqField(ArgoRefField.SRVC_ID).addDqField(ArgoRefField.SRVC_NAME).addDqOrdering(Ordering.asc(ArgoRefField.SRVC_NAME));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (OPERATOR.equals(inLovKey)) {
            // Operator ids ascending.
            DomainQuery dq = QueryUtils.createDomainQuery("Operator").addDqField(ArgoField.OPR_ID).addDqOrdering(Ordering.asc(ArgoField.OPR_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (COMPLEX.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("Complex").addDqField(ArgoField.CPX_ID).addDqOrdering(Ordering.asc(ArgoField.CPX_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (FACILITY.equals(inLovKey)) {
            // A facility counts as operational when its flag is FALSE or unset; a TRUE flag
            // removes it.
            Junction isOperationalFacility = PredicateFactory.disjunction().add(PredicateFactory.eq(ArgoField.FCY_IS_NON_OPERATIONAL, Boolean.FALSE))
                                                .add(PredicateFactory.isNull(ArgoField.FCY_IS_NON_OPERATIONAL));

            DomainQuery dq = QueryUtils.createDomainQuery("Facility").addDqField(ArgoField.FCY_ID)
                    .addDqPredicate(isOperationalFacility).addDqOrdering(Ordering.asc(ArgoField.FCY_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (FACILITY_RELAY_IFT.equals(inLovKey)) {
            // Relays flagged IFT only. The shown field is the id of the relay's to-facility,
            // reached through a compound metafield, and the same path orders the list.
            DomainQuery dq = QueryUtils.createDomainQuery("FacilityRelay").addDqPredicate(PredicateFactory.eq(ArgoField.FCYRELAY_IFT_ONLY, Boolean.TRUE)).
                    addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCYRELAY_TO_FACILITY, ArgoField.FCY_ID)).
                    addDqOrdering(Ordering.asc(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCYRELAY_TO_FACILITY, ArgoField.FCY_ID)));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }

        if (YARD.equals(inLovKey)) {
            // Yard ids ascending.
            DomainQuery dq = QueryUtils.createDomainQuery("Yard").addDqField(ArgoField.YRD_ID).addDqOrdering(Ordering.asc(ArgoField.YRD_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (EXCHANGE_AREA.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("ExchangeArea").addDqField(ArgoField.XCHAREA_ID).addDqOrdering(Ordering.asc(ArgoField.XCHAREA_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (QUAY.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("Quay").addDqField(ArgoField.QUAY_ID).addDqOrdering(Ordering.asc(ArgoField.QUAY_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (FACILITY_INCLUDING_NON_OPERATIONAL.equals(inLovKey)) {
            // Facilities including non-operational ones; scoping is turned off below so the
            // explicit complex or operator predicates do the narrowing.
            DomainQuery dq = QueryUtils.createDomainQuery("Facility").addDqField(ArgoField.FCY_ID).addDqOrdering(Ordering.asc(ArgoField.FCY_ID));

            // With a complex in context, the list stays inside that complex.
            if (ContextHelper.getComplexKey(inRequestContext) != null) {
                dq.addDqPredicate(PredicateFactory.eq(ArgoField.FCY_COMPLEX, ContextHelper.getComplexKey(inRequestContext)));
                Serializable facGkey = ContextHelper.getFacilityKey(inRequestContext);
                // If a facility is also in context, only it and the complex's non-operational
                // facilities remain. Example: operational F1 and F2 and non-operational N in the
                // complex, current F1: the list shows F1 and N.
                if (facGkey != null) {
                    Junction fcyOrNonOp = PredicateFactory.disjunction().add(PredicateFactory.eq(ArgoField.FCY_GKEY, facGkey))
                                          .add(PredicateFactory.eq(ArgoField.FCY_IS_NON_OPERATIONAL, Boolean.TRUE));
                    dq.addDqPredicate(fcyOrNonOp);
                }
            } else {
                // Without a complex, facilities are limited to complexes of the context operator,
                // through the compound path from facility to complex to operator.
                MetafieldId fcyOper = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCY_COMPLEX, ArgoField.CPX_OPERATOR);
                dq.addDqPredicate(PredicateFactory.eq(fcyOper, ContextHelper.getOperatorKey(inRequestContext)));
            }

            // Scoping is off so the framework adds no scope restriction of its own on top of these
            // predicates.
            dq.setScopingEnabled(false);

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (FACILITY_WITHOUT_SCOPE.equals(inLovKey)) {
            // Same complex or operator narrowing without the current-facility rule; with neither
            // key in context no predicate is added.
            DomainQuery dq = QueryUtils.createDomainQuery("Facility").addDqField(ArgoField.FCY_ID).addDqOrdering(Ordering.asc(ArgoField.FCY_ID));

            if (ContextHelper.getComplexKey(inRequestContext) != null) {
                dq.addDqPredicate(PredicateFactory.eq(ArgoField.FCY_COMPLEX, ContextHelper.getComplexKey(inRequestContext)));
            } else if (ContextHelper.getOperatorKey(inRequestContext) != null) {
                MetafieldId fcyOper = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCY_COMPLEX, ArgoField.CPX_OPERATOR);
                dq.addDqPredicate(PredicateFactory.eq(fcyOper, ContextHelper.getOperatorKey(inRequestContext)));
            }

            dq.setScopingEnabled(false);

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (NEXT_FACILITY.equals(inLovKey)) {
            // Ordered by the id of the facility's complex, not by the facility id.
            MetafieldId fcyCpxId = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCY_COMPLEX, ArgoField.CPX_ID);
            DomainQuery query = QueryUtils.createDomainQuery("Facility").addDqField(ArgoField.FCY_ID).addDqOrdering(Ordering.asc(fcyCpxId));

            if (ContextHelper.getComplexKey(inRequestContext) != null) {
                query.addDqPredicate(PredicateFactory.eq(ArgoField.FCY_COMPLEX, ContextHelper.getComplexKey(inRequestContext)));
            } else {
                MetafieldId fcyOper = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCY_COMPLEX, ArgoField.CPX_OPERATOR);
                query.addDqPredicate(PredicateFactory.eq(fcyOper, ContextHelper.getOperatorKey(inRequestContext)));
            }

            // The current facility is excluded, so the list offers only other facilities.
            Serializable currentFacility = ContextHelper.getFacilityKey(inRequestContext);
            if (currentFacility != null) {
                query.addDqPredicate(PredicateFactory.ne(ArgoField.FCY_GKEY, currentFacility));
            }

            ArgoRailManager rm = (ArgoRailManager) Roastery.getBean("argoRailManager");
            // Non-operational facilities are dropped unless the rail manager reports that they are
            // included for this user.
            if (!rm.includeNonOpFacilities(inRequestContext.getUserContext())) {
                Junction isOperationalFacility = PredicateFactory.disjunction()
                        .add(PredicateFactory.eq(ArgoField.FCY_IS_NON_OPERATIONAL, Boolean.FALSE))
                        .add(PredicateFactory.isNull(ArgoField.FCY_IS_NON_OPERATIONAL));
                query.addDqPredicate(isOperationalFacility);

            }

            // Scoping off, so only the explicit predicates narrow the list.
            query.setScopingEnabled(false);

            return new ObsoleteFilteredDomainQueryLov(query, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (COMPLEX_LEVEL_FACILITIES.equals(inLovKey)) {
            // Same complex or operator narrowing as the next-facility list, but the current
            // facility stays and non-operational facilities are removed unconditionally.
            MetafieldId fcyCpxId = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCY_COMPLEX, ArgoField.CPX_ID);
            DomainQuery query = QueryUtils.createDomainQuery("Facility").addDqField(ArgoField.FCY_ID).addDqOrdering(
                Ordering.asc(fcyCpxId));

            if (ContextHelper.getComplexKey(inRequestContext) != null) {
                query.addDqPredicate(PredicateFactory.eq(ArgoField.FCY_COMPLEX, ContextHelper.getComplexKey(inRequestContext)));
            } else {
                MetafieldId fcyOper = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCY_COMPLEX, ArgoField.CPX_OPERATOR);
                query.addDqPredicate(PredicateFactory.eq(fcyOper, ContextHelper.getOperatorKey(inRequestContext)));
            }
            Junction isOperationalFacility = PredicateFactory.disjunction()
                    .add(PredicateFactory.eq(ArgoField.FCY_IS_NON_OPERATIONAL, Boolean.FALSE))
                    .add(PredicateFactory.isNull(ArgoField.FCY_IS_NON_OPERATIONAL));
            query.addDqPredicate(isOperationalFacility);
            query.setScopingEnabled(false);

            return new ObsoleteFilteredDomainQueryLov(query, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (FIELD_ID.equals(inLovKey)) {
            // An empty label-only list; no query runs.
            BasicLov basicLov = new BasicLov();
            basicLov.setStyle(Style.LABEL_ONLY);
            List lst = new ArrayList();

            basicLov.setCollection(lst);
            return basicLov;
        }
        if (SCOPES_ALLOWED.equals(inLovKey)) {
            // Delegates to fetchScopedEnum, which reads facility, complex and yard keys from the
            // context.
            return fetchScopedEnum(inLovKey, inRequestContext);
        }
        if (RELATIVE_SCOPES.equals(inLovKey)) {
            return fetchRelativeScopes(inRequestContext);
        }
        if (SCOPES.equals(inLovKey)) {
            // Fixed order from operator to yard; the global scope is not in this list.
            List atoms = new ArrayList(4);
            atoms.add(ScopeEnum.OPERATOR);
            atoms.add(ScopeEnum.COMPLEX);
            atoms.add(ScopeEnum.FACILITY);
            atoms.add(ScopeEnum.YARD);
            return new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT, (AtomizedEnum[]) atoms.toArray(new AtomizedEnum[atoms.size()]));
        }
        if (CARRIER_VISIT.equals(inLovKey)) {
            // Id, mode and facility id of visits that are not archived, sorted by id.
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit").addDqField(ArgoField.CV_ID).addDqField(ArgoField.CV_CARRIER_MODE)
                                 .addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CV_FACILITY, ArgoField.FCY_ID))
                                 .addDqPredicate(PredicateFactory.ne(ArgoField.CV_VISIT_PHASE, CarrierVisitPhaseEnum.ARCHIVED))
                                 .addDqOrdering(Ordering.asc(ArgoField.CV_ID));
            // Adds the operational-facility disjunction and turns on full left outer joins so
            // visits without a facility are kept.
            addIsOpFacilityCarrierVisitPredicate(dq);

            // QueryLovUtils builds the large obsoletable list with two labels.
            return QueryLovUtils.getLargeObsoletableLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (RECTIFY_CARRIER_VISIT.equals(inLovKey)) {
            // Only the four named phases pass; the order inside the array does not affect the IN
            // test.
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit").addDqField(ArgoField.CV_ID).addDqPredicate(PredicateFactory.in(ArgoField.CV_VISIT_PHASE, new CarrierVisitPhaseEnum[] { CarrierVisitPhaseEnum.ARRIVED, CarrierVisitPhaseEnum.CREATED, CarrierVisitPhaseEnum.INBOUND, CarrierVisitPhaseEnum.WORKING }))
                                 .addDqOrdering(Ordering.asc(ArgoField.CV_ID));
            addIsOpFacilityCarrierVisitPredicate(dq);

            return QueryLovUtils.getLargeObsoletableLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (CARRIER_VISIT_INCLUDING_NON_OP_FACILITY_VISITS.equals(inLovKey)) {
            // No operational-facility test here, so visits at non-operational facilities are
            // included.
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit").addDqField(ArgoField.CV_ID).addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CV_FACILITY,
                        ArgoField.FCY_ID)).addDqPredicate(PredicateFactory.ne(ArgoField.CV_VISIT_PHASE, CarrierVisitPhaseEnum.ARCHIVED)).addDqOrdering(Ordering.asc(ArgoField.CV_ID));
            // The left outer join keeps visits whose facility is null, which an inner join on the
            // facility id field would drop.
            dq.setFullLeftOuterJoin(true);

            return QueryLovUtils.getLargeObsoletableLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (INTENDED_OUTBOUND_CARRIER_VISIT.equals(inLovKey)) {
            // Phases from created to complete; departed and later phases are left out.
            CarrierVisitPhaseEnum[] allowedPhases = { CarrierVisitPhaseEnum.CREATED, CarrierVisitPhaseEnum.INBOUND, CarrierVisitPhaseEnum.ARRIVED, CarrierVisitPhaseEnum.WORKING, CarrierVisitPhaseEnum.COMPLETE };
            LocTypeEnum[] allowedModes = { LocTypeEnum.VESSEL, LocTypeEnum.TRAIN };

            // A visit passes when it is in an allowed phase and an allowed mode, or when it has no
            // facility at all.
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit").addDqField(ArgoField.CV_ID)
                                 .addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CV_FACILITY, ArgoField.FCY_ID))
                                 .addDqPredicate(PredicateFactory.disjunction().add(PredicateFactory.conjunction()
                                         .add(PredicateFactory.in(ArgoField.CV_VISIT_PHASE, allowedPhases))
                                         .add(PredicateFactory.in(ArgoField.CV_CARRIER_MODE, allowedModes)))
                                                                    .add(PredicateFactory.isNull(ArgoField.CV_FACILITY)))
                                 .addDqOrdering(Ordering.asc(ArgoField.CV_ID));
            // Then operational facilities only, then removal of inbound-only trains; both helpers
            // add predicates to the same query.
            addIsOpFacilityCarrierVisitPredicate(dq);
            eliminateIbTrainFromObList(dq);
            // Returned as a large list.
            return new LargeObsoleteFilteredLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (INTENDED_OUTBOUND_CARRIER_VISIT_WITH_MODE.equals(inLovKey)) {
            CarrierVisitPhaseEnum[] allowedPhases = { CarrierVisitPhaseEnum.CREATED, CarrierVisitPhaseEnum.INBOUND, CarrierVisitPhaseEnum.ARRIVED, CarrierVisitPhaseEnum.WORKING, CarrierVisitPhaseEnum.COMPLETE };
            LocTypeEnum[] allowedModes = { LocTypeEnum.VESSEL, LocTypeEnum.TRAIN };

            // Same as the intended outbound list with the carrier mode as an extra field, returned
            // as a normal rather than large list.
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit").addDqField(ArgoField.CV_ID).addDqField(ArgoField.CV_CARRIER_MODE)
                                 .addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CV_FACILITY, ArgoField.FCY_ID))
                                 .addDqPredicate(PredicateFactory.disjunction().add(PredicateFactory.conjunction()
                                         .add(PredicateFactory.in(ArgoField.CV_VISIT_PHASE, allowedPhases))
                                         .add(PredicateFactory.in(ArgoField.CV_CARRIER_MODE, allowedModes)))
                                                                    .add(PredicateFactory.isNull(ArgoField.CV_FACILITY)))
                                 .addDqOrdering(Ordering.asc(ArgoField.CV_ID));
            addIsOpFacilityCarrierVisitPredicate(dq);
            eliminateIbTrainFromObList(dq);
            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (OUTBOUND_CARRIER_VISIT.equals(inLovKey)) {
            // Phases through closed, vessel or train, or no facility.
            DomainQuery dq = getObCarrierVisitQuery();
            // The facility id becomes the second label.
            dq.addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CV_FACILITY, ArgoField.FCY_ID));
            addIsOpFacilityCarrierVisitPredicate(dq);
            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (RECTIFY_OUTBOUND_CARRIER_VISIT.equals(inLovKey)) {
            // Same shape with phases ending at working; no facility id field is added.
            DomainQuery dq = getRectifyObCarrierVisitQuery();
            addIsOpFacilityCarrierVisitPredicate(dq);
            return QueryLovUtils.getLargeObsoletableLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (OB_CARRIER_VISIT_INCLUDING_NON_OP_FACILITY_VISITS.equals(inLovKey)) {
            DomainQuery dq = getObCarrierVisitQuery();
            // No operational test; the left outer join keeps visits without a facility.
            dq.addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CV_FACILITY, ArgoField.FCY_ID));
            dq.setFullLeftOuterJoin(true);
            return new LargeObsoleteFilteredLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (VESSEL_VISIT.equals(inLovKey)) {
            // Vessel visits in any phase, with facility id, ascending by visit id.
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit").addDqPredicate(PredicateFactory.eq(ArgoField.CV_CARRIER_MODE, LocTypeEnum.VESSEL))
                    .addDqField(ArgoField.CV_ID).addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CV_FACILITY, ArgoField.FCY_ID)).addDqOrdering(Ordering.asc(ArgoField.CV_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (ACTIVE_VESSEL_VISIT.equals(inLovKey)) {
            DomainQuery dq = null;

            // The reporting setting chooses between two phase rules.
            CodedConfig setting = ArgoConfig.REPORTING_VIEW_VESSEL_VISIT_CLOSED;
            // INCLUDE lists phases from created through closed, so closed visits are offered.
            if (setting.isSetTo("INCLUDE", inRequestContext.getUserContext())) {
                CarrierVisitPhaseEnum[] allowedPhases = { CarrierVisitPhaseEnum.CREATED, CarrierVisitPhaseEnum.INBOUND, CarrierVisitPhaseEnum.ARRIVED, CarrierVisitPhaseEnum.WORKING, CarrierVisitPhaseEnum.COMPLETE, CarrierVisitPhaseEnum.DEPARTED, CarrierVisitPhaseEnum.CLOSED };

                dq = QueryUtils.createDomainQuery("CarrierVisit").addDqPredicate(PredicateFactory.eq(ArgoField.CV_CARRIER_MODE, LocTypeEnum.VESSEL))
                         .addDqPredicate(PredicateFactory.in(ArgoField.CV_VISIT_PHASE, allowedPhases)).addDqField(ArgoField.CV_ID)
                         .addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CV_FACILITY, ArgoField.FCY_ID))
                         .addDqJoin(PredicateFactory.createJoin(JoinType.LEFT_OUTER_JOIN, ArgoField.CV_FACILITY, null))
                         .addDqOrdering(Ordering.asc(ArgoField.CV_ID));

                // The facility is left-outer-joined so visits without a facility still appear;
                // shown as id with facility id.
                return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
            }

            // Otherwise canceled, closed and archived visits are excluded and the single label is
            // the CV_CARRIER_ID_VEHICLE_NAME_AND_FACILITY field.
            CarrierVisitPhaseEnum[] disallowedPhases = { CarrierVisitPhaseEnum.CANCELED, CarrierVisitPhaseEnum.CLOSED, CarrierVisitPhaseEnum.ARCHIVED };
            dq = QueryUtils.createDomainQuery("CarrierVisit").addDqPredicate(PredicateFactory.eq(ArgoField.CV_CARRIER_MODE, LocTypeEnum.VESSEL))
                     .addDqPredicate(PredicateFactory.not(PredicateFactory.in(ArgoField.CV_VISIT_PHASE, disallowedPhases)))
                     .addDqField(ArgoBizMetafield.CV_CARRIER_ID_VEHICLE_NAME_AND_FACILITY).addDqOrdering(Ordering.asc(ArgoField.CV_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
        }
        if (ACTIVE_VESSEL_AND_TRAIN_VISIT.equals(inLovKey)) {
            // Departed visits are excluded as well; no ordering is set.
            CarrierVisitPhaseEnum[] disallowedPhases = { CarrierVisitPhaseEnum.DEPARTED, CarrierVisitPhaseEnum.CANCELED, CarrierVisitPhaseEnum.CLOSED, CarrierVisitPhaseEnum.ARCHIVED };
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit")
                                 .addDqPredicate(PredicateFactory.in(ArgoField.CV_CARRIER_MODE, new LocTypeEnum[] { LocTypeEnum.VESSEL, LocTypeEnum.TRAIN }))
                                 .addDqPredicate(PredicateFactory.not(PredicateFactory.in(ArgoField.CV_VISIT_PHASE, disallowedPhases)))
                                 .addDqField(ArgoField.CV_ID).addDqField(ArgoField.CV_CARRIER_MODE);

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (VESSEL_VISIT_DETAILS_FOR_REPORTS.equals(inLovKey)) {
            // Built on VisitDetails, reaching the visit through CVD_CV for mode, phase, id and
            // ordering.
            CarrierVisitPhaseEnum[] allowedPhases = { CarrierVisitPhaseEnum.CREATED, CarrierVisitPhaseEnum.INBOUND, CarrierVisitPhaseEnum.ARRIVED, CarrierVisitPhaseEnum.WORKING, CarrierVisitPhaseEnum.COMPLETE,
                CarrierVisitPhaseEnum.DEPARTED, CarrierVisitPhaseEnum.CLOSED };

            DomainQuery dq = QueryUtils.createDomainQuery("VisitDetails")
                                 .addDqPredicate(PredicateFactory.eq(MetafieldIdFactory
                                         .getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_CARRIER_MODE), LocTypeEnum.VESSEL))
                                 .addDqPredicate(PredicateFactory.in(MetafieldIdFactory
                                         .getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_VISIT_PHASE), allowedPhases)).addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_ID))
                                 .addDqOrdering(Ordering.asc(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_ID)));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (RAIL_VISIT.equals(inLovKey)) {
            // Restricted to visits whose complex is the context complex.
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit").addDqPredicate(PredicateFactory.eq(ArgoField.CV_COMPLEX, ContextHelper.getComplexKey(inRequestContext)))
                    .addDqPredicate(PredicateFactory.eq(ArgoField.CV_CARRIER_MODE, LocTypeEnum.TRAIN))
                    .addDqField(ArgoField.CV_ID)
                    .addDqOrdering(Ordering.asc(ArgoField.CV_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (COMMODITY.equals(inLovKey)) {
            // Id with description; these reference lists set no ordering.
            DomainQuery dq = QueryUtils.createDomainQuery("Commodity").addDqField(ArgoRefField.CMDY_ID).addDqField(ArgoRefField.CMDY_DESCRIPTION);

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (CMDY_ARCHETYPE.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("Commodity").addDqField(ArgoRefField.CMDY_ID).addDqField(ArgoRefField.CMDY_DESCRIPTION).addDqPredicate(PredicateFactory.eq(ArgoRefField.CMDY_IS_ARCHETYPE, Boolean.TRUE));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (EQUIP_FEATURE.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("EquipFeature").addDqField(ArgoRefField.EQFTR_ID).addDqField(ArgoRefField.EQFTR_DESCRIPTION);

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (SPECIAL_STOW.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("SpecialStow").addDqField(ArgoRefField.STW_ID).addDqField(ArgoRefField.STW_DESCRIPTION);

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (GROUP.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("Group").addDqField(ArgoRefField.GRP_ID).addDqField(ArgoRefField.GRP_DESCRIPTION);

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (EQUIP_GRADE.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("EquipGrade").addDqField(ArgoRefField.EQGRD_ID).addDqField(ArgoRefField.EQGRD_DESCRIPTION);

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (EQUIP_CONDITION.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("EquipCondition").addDqField(ArgoRefField.EQCOND_ID).addDqField(ArgoRefField.EQCOND_DESCRIPTION);

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (MNR_STATUS.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("MnrStatus").addDqField(ArgoRefField.MNRSTAT_ID).addDqField(ArgoRefField.MNRSTAT_DESCRIPTION);

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (ORDER_PURPOSE.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("OrderPurpose").addDqField(ArgoRefField.ORDERPURPOSE_ID).addDqField(ArgoRefField.ORDERPURPOSE_DESCRIPTION);

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (UN_LOC_CODE.equals(inLovKey)) {
            // UN locations are returned as a large list with id and place name.
            DomainQuery dq = QueryUtils.createDomainQuery("UnLocCode").addDqField(ArgoRefField.UNLOC_ID).addDqField(ArgoRefField.UNLOC_PLACE_NAME);

            return new LargeObsoleteFilteredLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (ROUTING_POINT.equals(inLovKey)) {
            // The place name is reached through the point's UN location.
            DomainQuery dq = QueryUtils.createDomainQuery("RoutingPoint").addDqField(ArgoRefField.POINT_ID).addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.POINT_UN_LOC, ArgoRefField.UNLOC_PLACE_NAME));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        // Key text starting with the rotation prefix selects point calls of an itinerary. The
        // itinerary gkey comes from the parent of a ParentDependentLovKey, or is cut out of the
        // key text.
        if (inLovKey.getKey().startsWith(ROUTING_POINT_ROTATION)) {
        	Serializable portGkey =null;
        	
            if (inLovKey instanceof ParentDependentLovKey) {
            	portGkey  = ((ParentDependentLovKey) inLovKey).getParentGkey();
            } else if (inLovKey.getKey().contains("-")) {
            	// With a dash, the gkey is the text between the last dot and the first dash.
            	// Example: routingPointRotation.42-7 gives 42.
            	portGkey = inLovKey.getKey().substring(inLovKey.getKey().lastIndexOf('.')+1,inLovKey.getKey().indexOf('-'));

            } else {
            // Without a dash, the gkey is everything after the last dot, for example
            // routingPointRotation.42 gives 42; the value stays a String.
            portGkey = inLovKey.getKey().substring(inLovKey.getKey().lastIndexOf('.')+1);
            }
            // Point calls of that itinerary with their point id, ordered by call gkey.
            DomainQuery dq = QueryUtils.createDomainQuery("PointCall").addDqField(ArgoRefField.CALL_GKEY).addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.CALL_POINT, ArgoRefField.POINT_ID)).
                    addDqPredicate(PredicateFactory.eq(ArgoRefField.CALL_ITINERARY, portGkey)).addDqOrderings(new Ordering[] { Ordering.asc(ArgoRefField.CALL_GKEY) });

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        // Only a parent-dependent key enters this branch; its parent is the point call gkey.
        if ((POINT_CALL_DESTINATIONS.equals(inLovKey)) && ((inLovKey instanceof ParentDependentLovKey))) {
            Serializable pointGkey = ((ParentDependentLovKey) inLovKey).getParentGkey();
            DomainQuery dq = QueryUtils.createDomainQuery("Destination").addDqField(ArgoRefField.DEST_GKEY).addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.DEST_POINT, ArgoRefField.POINT_ID)).
                    addDqPredicate(PredicateFactory.eq(ArgoRefField.DEST_CALL, pointGkey));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (REPORT_DESIGN.equals(inLovKey)) {
            return fetchReportDesign(inLovKey, inRequestContext);
        }
        if (GUARDIAN_CARRIER_VISITS.equals(inLovKey)) {
            return fetchGuardianCarrierVisits();
        }
        if (GUARDIAN_VESSEL_VISITS.equals(inLovKey)) {
            return fetchGuardianVesselVisits();
        }
        if (LOGICAL_ENTITY_GUARDIANS.equals(inLovKey)) {
            // The four logical-entity keys share one helper, which picks the field set by
            // comparing the key again.
            return fetchLogicalEntityFieldsLov(inLovKey);
        }
        if (LOGICAL_ENTITY_FIELDS.equals(inLovKey)) {
            return fetchLogicalEntityFieldsLov(inLovKey);
        }
        if (LOGICAL_ENTITY_UPDATE_FIELDS.equals(inLovKey)) {
            return fetchLogicalEntityFieldsLov(inLovKey);
        }
        if (LOGICAL_ENTITY_BIZUNITS.equals(inLovKey)) {
            return fetchLogicalEntityFieldsLov(inLovKey);
        }
        if (EMPTY_LOV.equals(inLovKey)) {
            // Same empty label-only list as FIELD_ID.
            BasicLov basicLov = new BasicLov();
            basicLov.setStyle(Style.LABEL_ONLY);
            List lst = new ArrayList();

            basicLov.setCollection(lst);
            return basicLov;
        }
        if (CUSTOM_LOV_VALUES_LOV.equals(inLovKey)) {
            // Callers must pass a CustomValuesLovKey, because the values are read through this
            // cast.
            ValueObject[] lovValues = ((CustomValuesLovKey) inLovKey).getValueObjects();
            CustomValuesLov customValuesLov = new CustomValuesLov(lovValues, Style.LABEL_ONLY);
            return customValuesLov;
        }
        if (CUSTOM_LOV_VALUES_LABEL_AND_LABEL_LOV.equals(inLovKey)) {
            ValueObject[] lovValues = ((CustomValuesLovKey) inLovKey).getValueObjects();
            CustomValuesLov customValuesLov = new CustomValuesLov(lovValues, Style.LABEL1_PAREN_LABEL2);
            return customValuesLov;
        }
        if (CUSTOM_LOV_VALUES_KEY_AND_LABEL_LOV.equals(inLovKey)) {
            ValueObject[] lovValues = ((CustomValuesLovKey) inLovKey).getValueObjects();
            CustomValuesLov customValuesLov = new CustomValuesLov(lovValues, Style.KEY_PAREN_LABEL);
            return customValuesLov;
        }
        if (REPORTING_ENTITIES.equals(inLovKey)) {
            return fetchReportingEntity(inRequestContext);
        }
        if (IS_EQ_OWNER.equals(inLovKey)) {
            // Master business units flagged as equipment owners, ascending by id.
            DomainQuery dq = QueryUtils.createDomainQuery("MasterBizUnit")
                    .addDqField(ArgoRefField.BIZU_ID)
                    .addDqPredicate(PredicateFactory.eq(ArgoRefField.BIZU_IS_EQ_OWNER, Boolean.TRUE))
                    .addDqOrdering(Ordering.asc(ArgoRefField.BIZU_ID));
            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (IS_EQ_OPERATOR.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("MasterBizUnit")
                    .addDqField(ArgoRefField.BIZU_ID)
                    .addDqPredicate(PredicateFactory.eq(ArgoRefField.BIZU_IS_EQ_OPERATOR, Boolean.TRUE))
                    .addDqOrdering(Ordering.asc(ArgoRefField.BIZU_ID));
            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (REFERENCE_ENTITY_NAMES.equals(inLovKey)) {
        	// Built once from HiberCache and reused by this factory instance afterwards.
        	if (_referenceEntityNamesLov == null) {
            	_referenceEntityNamesLov = fetchReferenceNames();
            }
            return _referenceEntityNamesLov;
        }
        if (SECURITY_BIZ_GROUPS.equals(inLovKey)) {
            return fetchBizGroupsLOV(inLovKey, inRequestContext);
        }
        if (SCOPE_GKEYS_OPR.equals(inLovKey)) {
            return fetchLov(OPERATOR, inRequestContext);
        }
        if (SCOPE_GKEYS_CPX.equals(inLovKey)) {
            return fetchLov(COMPLEX, inRequestContext);
        }
        if (SCOPE_GKEYS_FCY.equals(inLovKey)) {
            return fetchLov(FACILITY, inRequestContext);
        }
        if (SCOPE_GKEYS_YRD.equals(inLovKey)) {
            return fetchLov(YARD, inRequestContext);
        }
        if (SCOPE_PATH_OPR.equals(inLovKey)) {
            return fetchPathLov(OPERATOR, inRequestContext);
        }
        if (SCOPE_PATH_CPX.equals(inLovKey)) {
            return fetchPathLov(COMPLEX, inRequestContext);
        }
        if (SCOPE_PATH_FCY.equals(inLovKey)) {
            return fetchPathLov(FACILITY, inRequestContext);
        }
        if (SCOPE_PATH_YRD.equals(inLovKey)) {
            return fetchPathLov(YARD, inRequestContext);
        }
        if (CRANES.equals(inLovKey)) {
            // Compound path from the che's yard to that yard's facility, compared with the context
            // facility.
            MetafieldId yardFacility = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CHE_YARD, ArgoField.YRD_FACILITY);
            DomainQuery dq = QueryUtils.createDomainQuery("Che").addDqField(ArgoField.CHE_FULL_NAME)
								 .addDqPredicate(PredicateFactory.eq(yardFacility, ContextHelper.getFacilityKey(inRequestContext)))
								 .addDqPredicate(PredicateFactory.eq(ArgoField.CHE_KIND, CheKindConsts.CRANE));
            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
        }
        if (CRANES_OR_WSGS.equals(inLovKey)) {
            MetafieldId yardFacility = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CHE_YARD, ArgoField.YRD_FACILITY);
            DomainQuery dq = QueryUtils.createDomainQuery("Che").addDqField(ArgoField.CHE_FULL_NAME)
								 .addDqPredicate(PredicateFactory.eq(yardFacility, ContextHelper.getFacilityKey(inRequestContext)))
								 .addDqPredicate(PredicateFactory.in(ArgoField.CHE_KIND, CheKindConsts.CRANE, CheKindConsts.WSV));
            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
        }
        if (CHE.equals(inLovKey)) {
            // The helper restricts ches to the context facility; shown as short name with id.
            DomainQuery dq = getDomainQueryForActiveChes(inRequestContext);
            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (RMG_CHE.equals(inLovKey)) {
            DomainQuery dq = getDomainQueryForActiveChes(inRequestContext);
			// The kind enum must be RMG.
			dq.addDqPredicate(PredicateFactory.eq(ArgoField.CHE_KIND_ENUM, CheKindEnum.RMG));
            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (SRV_NOTIFIABLE_CONTAINER_EVENT_TYPES.equals(inLovKey)) {
            // Event types applicable to units.
            return fetchNotifiableEventTypesLov(LogicalEntityEnum.UNIT, inRequestContext);
        }
		if (ISO_GROUP.equals(inLovKey)) {
			// Each value is shown as key dash label, and the list is sorted by
			// LabelValueBeanComparator before it is set.
			List<EquipIsoGroupEnum> isoGroupEnumList = EquipIsoGroupEnum.getEnumList();

			Lov lov = new BasicLov();
			List labelValues = new ArrayList();
			for (EquipIsoGroupEnum isoGroupEnum : isoGroupEnumList) {
				labelValues.add(new AtomLovValue(isoGroupEnum, Style.KEY_DASH_LABEL));
			}
			Collections.sort(labelValues, new LabelValueBeanComparator());
			((BasicLov) lov).setCollection(labelValues);
			return lov;
		}
        if (ACCESSORY_TYPES.equals(inLovKey)) {
            // A fixed subset of three iso groups, shown as key dash label.
            return new AtomizedEnumSubsetLov(Style.KEY_DASH_LABEL,
											new AtomizedEnum[] {EquipIsoGroupEnum.GS, EquipIsoGroupEnum.GU, EquipIsoGroupEnum.CU});
        }
        if (MENSA_ASC_YARD_BLOCK.equals(inLovKey)) {
            return fetchAllAscYardBlocks(inLovKey, inRequestContext);
        }
		if (MENSA_ALL_TZONES.equals(inLovKey)) {
			return fetchAllTransferZones(inLovKey, inRequestContext);
		}
		if (BOLLARDS.equals(inLovKey)) {
			return fetchAllBollards(inLovKey, inRequestContext);
		}
		if (UNLOC_STATUS.equals(inLovKey)) {
			// Same construction as the iso group list, over status codes.
			List<StatusCodeEnum> statusCodeEnums = StatusCodeEnum.getEnumList();

			Lov lov = new BasicLov();
			List labelValues = new ArrayList();
			for (StatusCodeEnum statusCodeEnum : statusCodeEnums) {
				labelValues.add(new AtomLovValue(statusCodeEnum, Style.KEY_DASH_LABEL));
			}
			Collections.sort(labelValues, new LabelValueBeanComparator());
			((BasicLov) lov).setCollection(labelValues);
			return lov;
		}
		// An instance test rather than equals: an ItineraryLovKey that reaches this point gets its
		// own ItineraryLov built from that key.
		if (inLovKey instanceof  ItineraryLovKey) {
			return new ItineraryLov((ItineraryLovKey) inLovKey);
		}
		if (CV_PHASE_CREATED.equals(inLovKey)) {
			// The same phase constant goes into the key and the helper, so the key names the
			// current phase.
			return createPhaseLov(CarrierVisitPhaseEnum.CREATED, inRequestContext);
		}
		if (CV_PHASE_INBOUND.equals(inLovKey)) {
			return createPhaseLov(CarrierVisitPhaseEnum.INBOUND, inRequestContext);
		}
		if (CV_PHASE_ARRIVED.equals(inLovKey)) {
			return createPhaseLov(CarrierVisitPhaseEnum.ARRIVED, inRequestContext);
		}
		if (CV_PHASE_WORKING.equals(inLovKey)) {
			return createPhaseLov(CarrierVisitPhaseEnum.WORKING, inRequestContext);
		}
		if (CV_PHASE_COMPLETE.equals(inLovKey)) {
			return createPhaseLov(CarrierVisitPhaseEnum.COMPLETE, inRequestContext);
		}
		if (CV_PHASE_DEPARTED.equals(inLovKey)) {
			return createPhaseLov(CarrierVisitPhaseEnum.DEPARTED, inRequestContext);
		}
		if (CV_PHASE_CLOSED.equals(inLovKey)) {
			return createPhaseLov(CarrierVisitPhaseEnum.CLOSED, inRequestContext);
		}
		if (CV_PHASE_CANCELED.equals(inLovKey)) {
			return createPhaseLov(CarrierVisitPhaseEnum.CANCELED, inRequestContext);
		}
		if (CV_PHASE_ARCHIVED.equals(inLovKey)) {
			return createPhaseLov(CarrierVisitPhaseEnum.ARCHIVED, inRequestContext);
		}
		if (TV_PHASE_CREATED_INBOUND.equals(inLovKey)) {
			// The direction string must match the suffix used to build the key.
			return createTrainPhaseLov(CarrierVisitPhaseEnum.CREATED, "IN", inRequestContext);
		}
		if (TV_PHASE_CREATED_OUTBOUND.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.CREATED, "OUT", inRequestContext);
		}
		if (TV_PHASE_CREATED_THROUGH.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.CREATED, "THRU", inRequestContext);
		}
		if (TV_PHASE_INBOUND_INBOUND.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.INBOUND, "IN", inRequestContext);
		}
		if (TV_PHASE_INBOUND_OUTBOUND.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.INBOUND, "OUT", inRequestContext);
		}
		if (TV_PHASE_INBOUND_THROUGH.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.INBOUND, "THRU", inRequestContext);
		}
		if (TV_PHASE_ARRIVED_INBOUND.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.ARRIVED, "IN", inRequestContext);
		}
		if (TV_PHASE_ARRIVED_OUTBOUND.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.ARRIVED, "OUT", inRequestContext);
		}
		if (TV_PHASE_ARRIVED_THROUGH.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.ARRIVED, "THRU", inRequestContext);
		}
		if (TV_PHASE_WORKING_INBOUND.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.WORKING, "IN", inRequestContext);
		}
		if (TV_PHASE_WORKING_OUTBOUND.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.WORKING, "OUT", inRequestContext);
		}
		if (TV_PHASE_WORKING_THROUGH.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.WORKING, "THRU", inRequestContext);
		}
		if (TV_PHASE_COMPLETE_INBOUND.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.COMPLETE, "IN", inRequestContext);
		}
		if (TV_PHASE_COMPLETE_OUTBOUND.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.COMPLETE, "OUT", inRequestContext);
		}
		if (TV_PHASE_COMPLETE_THROUGH.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.COMPLETE, "THRU", inRequestContext);
		}
		if (TV_PHASE_DEPARTED_INBOUND.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.DEPARTED, "IN", inRequestContext);
		}
		if (TV_PHASE_DEPARTED_OUTBOUND.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.DEPARTED, "OUT", inRequestContext);
		}
		if (TV_PHASE_DEPARTED_THROUGH.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.DEPARTED, "THRU", inRequestContext);
		}
		if (TV_PHASE_CLOSED_INBOUND.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.CLOSED, "IN", inRequestContext);
		}
		if (TV_PHASE_CLOSED_OUTBOUND.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.CLOSED, "OUT", inRequestContext);
		}
		if (TV_PHASE_CLOSED_THROUGH.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.CLOSED, "THRU", inRequestContext);
		}
		if (TV_PHASE_CANCELED_INBOUND.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.CANCELED, "IN", inRequestContext);
		}
		if (TV_PHASE_CANCELED_OUTBOUND.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.CANCELED, "OUT", inRequestContext);
		}
		if (TV_PHASE_CANCELED_THROUGH.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.CANCELED, "THRU", inRequestContext);
		}
		if (TV_PHASE_ARCHIVED_INBOUND.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.ARCHIVED, "IN", inRequestContext);
		}
		if (TV_PHASE_ARCHIVED_OUTBOUND.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.ARCHIVED, "OUT", inRequestContext);
		}
		// Last train-phase branch; keys after it are tested only when no phase key matched.
		if (TV_PHASE_ARCHIVED_THROUGH.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.ARCHIVED, "THRU", inRequestContext);
		}
		if (EQSRLRNG_EQTYPES.equals(inLovKey)) {
			// Ids only; the third argument turns on label-as-key replacement in
			// ArgoDomainQueryLov, and no key filter is applied.
			DomainQuery dq = QueryUtils.createDomainQuery("EquipType").addDqField(ArgoRefField.EQTYP_ID)
					.addDqOrdering(Ordering.asc(ArgoRefField.EQTYP_ID));
			return new ArgoDomainQueryLov(dq, Style.LABEL_ONLY, true);
		}
		if (ENTITY_SETS.equals(inLovKey)) {

			// Entity set names with no ordering.
			DomainQuery dq = QueryUtils.createDomainQuery("EntitySet").addDqField(ArgoField.ENSET_NAME);

			// With no operator in context no predicate is added, so sets of any operator appear.
			final Serializable oprGkey = ContextHelper.getOperatorKey(inRequestContext);

			if (oprGkey != null) {
				// Sets of the context operator, or sets with no operator.
				dq.addDqPredicate(new Disjunction().add(PredicateFactory.eq(ArgoField.ENSET_OPERATOR,
						oprGkey)).add(PredicateFactory.isNull(ArgoField.ENSET_OPERATOR)));

			}

			// A plain DomainQueryLov, so no obsolete filter applies.
			return new DomainQueryLov(dq, Style.STYLE_DEFAULT);
		}
		if (DAYS_OF_MONTH.equals(inLovKey)) {
			return new DaysOfMonthLov();
		}
		if (JOB_REPORTS.equals(inLovKey)) {
			// Runs the finder argGetSupportedReportDefinitions as the current user and uses its
			// return value directly as the list rows.
			FinderQuery fq = new FinderQuery();
			fq.setFinderApiName("argGetSupportedReportDefinitions");
			BizResponse response = CrudDelegate.doFinderQuery(inRequestContext.getUserContext(), fq);
			// The return value is cast to ValueObject[]; another return type would fail the cast.
			ValueObject[] supportedReports = (ValueObject[]) response.getReturnValue();
			return new CustomValuesLov(supportedReports);
		}
		if (JOB_GROOVY_PLUGINS.equals(inLovKey)) {
			// Groovy assets only, shown as id with short description.
			DomainQuery dq = QueryUtils.createDomainQuery("DigitalAsset").addDqField(ArgoAssetsField.DA_ID).addDqField(ArgoAssetsField.DA_SHORT_DESCRIPTION).addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.GROOVY)).addDqOrdering(Ordering.asc(ArgoAssetsField.DA_ID));
			// Left outer joins keep rows whose joined fields are null.
			dq.setFullLeftOuterJoin(true);
			return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
		}
		if (DIGITAL_IMAGES.equals(inLovKey)) {
			// Images, or assets with no format set.
			Junction isDigitalMedia = PredicateFactory.disjunction().add(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.IMAGE))
					.add(PredicateFactory.isNull(ArgoAssetsField.DA_FORMAT));
			DomainQuery dq = QueryUtils.createDomainQuery("DigitalAsset").addDqField(ArgoAssetsField.DA_ID).addDqField(ArgoAssetsField.DA_SHORT_DESCRIPTION).addDqPredicate(isDigitalMedia).addDqOrdering(Ordering.asc(ArgoAssetsField.DA_ID));
			dq.setFullLeftOuterJoin(true);
			return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
		}
		if (SUPPORTED_JOB_FREQUENCIES.equals(inLovKey)) {
			// Five frequencies in display order; other JobFrequencyEnum values are not offered.
			List atoms = new ArrayList(5);
			atoms.add(JobFrequencyEnum.ON_DEMAND);
			atoms.add(JobFrequencyEnum.DAILY);
			atoms.add(JobFrequencyEnum.BY_DAY_OF_WEEK);
			atoms.add(JobFrequencyEnum.BY_DAY_OF_MONTH);
			atoms.add(JobFrequencyEnum.CRON_EXPRESSION);
			return new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT, (AtomizedEnum[]) atoms.toArray(new AtomizedEnum[atoms.size()]));
		}
		if (USERS.equals(inLovKey)) {
			// Users with their biz group id; the left outer join keeps users that have no group.
			DomainQuery dq = QueryUtils.createDomainQuery("ArgoUser").addDqField(SecurityField.BUSER_UID).addDqField(
					MetafieldIdFactory.getCompoundMetafieldId(UserArgoField.ARGOUSER_BIZ_GROUP, UserArgoField.BIZGRP_ID)).addDqOrdering(
					Ordering.asc(SecurityField.BUSER_UID));
			dq.setFullLeftOuterJoin(true);
			return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
		}
		if (ALL_USERS.equals(inLovKey)) {
			DomainQuery dq = QueryUtils.createDomainQuery("ArgoUser").addDqField(SecurityField.BUSER_UID).addDqField(
					MetafieldIdFactory.getCompoundMetafieldId(UserArgoField.ARGOUSER_BIZ_GROUP, UserArgoField.BIZGRP_ID)).addDqOrdering(
					Ordering.asc(SecurityField.BUSER_UID));

			dq.setFullLeftOuterJoin(true);
			// Scoping off so users outside the caller's scope are included; this is the only
			// difference from USERS.
			dq.setScopingEnabled(false);
			return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
		}
		if (SEQUENCES.equals(inLovKey)) {
			// The context keys are read once; the narrowest non-null one decides the branch.
			Serializable facility = ContextHelper.getFacilityKey(inRequestContext);
			Serializable cpxGkey = ContextHelper.getComplexKey(inRequestContext);
			Serializable oprGkey = ContextHelper.getOperatorKey(inRequestContext);
			if (facility != null) {
				// Facility in context: sequences whose topology gkey is that facility.
				DomainQuery dq = QueryUtils.createDomainQuery("ArgoSequence").addDqField(ArgoField.SEQ_ID).addDqPredicate(
						PredicateFactory.eq(ArgoField.SEQ_TOPOLOGY_GKEY, facility));

				return new DomainQueryLov(dq, Style.STYLE_DEFAULT);
			} else if (cpxGkey != null) {
				// Complex in context: a subquery of the complex's facilities feeds an IN test on
				// the topology gkey.
				DomainQuery fcyQuery = QueryUtils.createDomainQuery("Facility").addDqPredicate(
						PredicateFactory.eq(ArgoField.FCY_COMPLEX, cpxGkey));

				DomainQuery dq = QueryUtils.createDomainQuery("ArgoSequence").addDqField(ArgoField.SEQ_ID).addDqPredicate(
						PredicateFactory.subQueryIn(fcyQuery, ArgoField.SEQ_TOPOLOGY_GKEY));

				return new DomainQueryLov(dq, Style.STYLE_DEFAULT);
			} else {
				// Otherwise nested subqueries: complexes of the operator, then their facilities,
				// then sequences on those facilities.
				DomainQuery cpxQuery = QueryUtils.createDomainQuery("Complex").addDqPredicate(
						PredicateFactory.eq(ArgoField.CPX_OPERATOR, oprGkey));

				DomainQuery fcyQuery = QueryUtils.createDomainQuery("Facility").addDqPredicate(
						PredicateFactory.subQueryIn(cpxQuery, ArgoField.FCY_COMPLEX));

				DomainQuery dq = QueryUtils.createDomainQuery("ArgoSequence").addDqField(ArgoField.SEQ_ID).addDqPredicate(
						PredicateFactory.subQueryIn(fcyQuery, ArgoField.SEQ_TOPOLOGY_GKEY));

				return new DomainQueryLov(dq, Style.STYLE_DEFAULT);
			}
		}
		if (OUTBOUND_TRAIN_VISITS.equals(inLovKey)) {
			// Phases from created to closed, trains only, or visits without a facility; no
			// facility id field.
			CarrierVisitPhaseEnum[] allowedPhases = { CarrierVisitPhaseEnum.CREATED, CarrierVisitPhaseEnum.INBOUND, CarrierVisitPhaseEnum.ARRIVED, CarrierVisitPhaseEnum.WORKING, CarrierVisitPhaseEnum.COMPLETE, CarrierVisitPhaseEnum.DEPARTED, CarrierVisitPhaseEnum.CLOSED };
			LocTypeEnum[] allowedModes = { LocTypeEnum.TRAIN };

			DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit").addDqField(ArgoField.CV_ID).addDqPredicate(
					PredicateFactory.disjunction().add(PredicateFactory.conjunction().add(PredicateFactory.in(
							ArgoField.CV_VISIT_PHASE, allowedPhases)).add(PredicateFactory.in(ArgoField.CV_CARRIER_MODE, allowedModes))).add(
							PredicateFactory.isNull(ArgoField.CV_FACILITY))).addDqOrdering(Ordering.asc(ArgoField.CV_ID));

			return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
		}
		if (OUTBOUND_VESSEL_VISITS.equals(inLovKey)) {
			// Same as the train list, with vessel mode.
			CarrierVisitPhaseEnum[] allowedPhases = { CarrierVisitPhaseEnum.CREATED, CarrierVisitPhaseEnum.INBOUND, CarrierVisitPhaseEnum.ARRIVED, CarrierVisitPhaseEnum.WORKING, CarrierVisitPhaseEnum.COMPLETE, CarrierVisitPhaseEnum.DEPARTED, CarrierVisitPhaseEnum.CLOSED };
			LocTypeEnum[] allowedModes = { LocTypeEnum.VESSEL };

			DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit").addDqField(ArgoField.CV_ID).addDqPredicate(
					PredicateFactory.disjunction().add(PredicateFactory.conjunction().add(PredicateFactory.in(
							ArgoField.CV_VISIT_PHASE, allowedPhases)).add(PredicateFactory.in(ArgoField.CV_CARRIER_MODE, allowedModes))).add(
							PredicateFactory.isNull(ArgoField.CV_FACILITY))).addDqOrdering(Ordering.asc(ArgoField.CV_ID));

			return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
		}
		if (ObjectUtils.equals(SNX_MAILBOXES, inLovKey)) {
			// Mailbox names, label only.
			DomainQuery dq = QueryUtils.createDomainQuery("SnxMailbox").addDqField(ArgoRefField.SNXMLBX_NAME);
			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
		}
		if (YBS_YARD_BLOCKS.equals(inLovKey)) {
			// The yard is taken from the key's parent.
			return fetchYardBlocksLov(inLovKey, inRequestContext);
		}
		if (CHE_ZONE_KINDS.equals(inLovKey)) {
			// A list built from CheZoneKindEnum.
			return new AtomizedEnumLov(CheZoneKindEnum.class);
		}
		if (RAIL_TRACKS.equals(inLovKey)) {
			// Backed by the rail track helper, which reports facade errors in a dialog.
			return fetchRailTracksLov(inLovKey, inRequestContext);
		}
		if (EQ_TYPE_NOMINAL_LENGTH.equals(inLovKey)) {
			// Nominal lengths shown label only, sorted.
			List<EquipNominalLengthEnum> nominalLengthEnum = EquipNominalLengthEnum.getEnumList();

			Lov lov = new BasicLov();
			List labelValues = new ArrayList();

			for (int i = 0; i < nominalLengthEnum.size(); i++) {
				AtomizedEnum e = nominalLengthEnum.get(i);
				labelValues.add(new AtomLovValue(e, Style.LABEL_ONLY));
			}

			Collections.sort(labelValues, new LabelValueBeanComparator());
			((BasicLov) lov).setCollection(labelValues);
			return lov;
		}
		if (ARGO_CALENDAR_EVENT_TYPES.equals(inLovKey)) {
			// Event type names ascending, label only.
			DomainQuery domainQuery = QueryUtils.createDomainQuery("ArgoCalendarEventType");
			domainQuery.addDqField(ArgoCalendarField.ARGOCALEVTTYPE_NAME);
			domainQuery.addDqOrdering(Ordering.asc(ArgoCalendarField.ARGOCALEVTTYPE_NAME));
			return new DomainQueryLov(domainQuery, Style.LABEL_ONLY);
		}
		if (ARGO_CALENDARS.equals(inLovKey)) {
			DomainQuery domainQuery = QueryUtils.createDomainQuery("ArgoCalendar");
			domainQuery.addDqField(ArgoCalendarField.ARGOCAL_ID);
			// Default calendars are excluded.
			domainQuery.addDqPredicate(PredicateFactory.eq(ArgoCalendarField.ARGOCAL_IS_DEFAULT_CALENDAR, false));
			domainQuery.addDqOrdering(Ordering.asc(ArgoCalendarField.ARGOCAL_ID));
			// With a parent-dependent key, the parent value is compared with the calendar type.
			if (inLovKey instanceof ParentDependentLovKey) {
				Serializable inCalType = ((ParentDependentLovKey) inLovKey).getParentGkey();

				domainQuery.addDqPredicate(PredicateFactory.eq(ArgoCalendarField.ARGOCAL_CALENDAR_TYPE, inCalType));
			}
			return new DomainQueryLov(domainQuery, Style.STYLE_DEFAULT);
		}
		if (CRANE_DELAY_TYPE.equals(inLovKey)) {
			// Crane delay type ids ascending.
			DomainQuery dq = QueryUtils.createDomainQuery("CraneDelayType").addDqField(ArgoRefField.CRNDLY_ID).addDqOrdering(
					Ordering.asc(ArgoRefField.CRNDLY_ID));

			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
		}
		if (CRANE_DELAY_TYPE_RDT_ENABLED.equals(inLovKey)) {
			// Keeps only types flagged for N4 RDT and shows the description too.
			DomainQuery dq = QueryUtils.createDomainQuery("CraneDelayType").addDqField(ArgoRefField.CRNDLY_ID).addDqField(
					ArgoRefField.CRNDLY_DESCRIPTION).addDqPredicate(
					PredicateFactory.eq(ArgoRefField.CRNDLY_IS_FOR_N4_RDT, Boolean.TRUE)).addDqOrdering(Ordering.asc(ArgoRefField.CRNDLY_ID));

			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
		}
		if (SESSION_LOAD_EXTENSIONS.equals(inLovKey)) {
			String[] extTypes = new String[] { "EDI_LOAD_INTERCEPTOR" };
			// Non-deprecated load interceptor extensions, shown as name with type.
			DomainQuery dq = QueryUtils.createDomainQuery("Extension").addDqPredicate(PredicateFactory.eq(ExtensionField.IS_EXTENSION_DEPRECATED, Boolean.FALSE)).addDqPredicate(PredicateFactory.in(ExtensionField.EXT_TYPE, extTypes)).addDqField(ExtensionField.EXT_NAME).addDqField(
					ExtensionField.EXT_TYPE);
			// Scoping off so extensions are listed regardless of scope.
			dq.setScopingEnabled(false);
			return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
		}
		if (SESSION_POST_EXTENSIONS.equals(inLovKey)) {
			String[] extTypes = new String[] { "EDI_POST_INTERCEPTOR" };
			DomainQuery dq = QueryUtils.createDomainQuery("Extension").addDqPredicate(PredicateFactory.eq(ExtensionField.IS_EXTENSION_DEPRECATED, Boolean.FALSE)).addDqPredicate(PredicateFactory.in(ExtensionField.EXT_TYPE, extTypes)).addDqField(ExtensionField.EXT_NAME).addDqField(
					ExtensionField.EXT_TYPE);
			dq.setScopingEnabled(false);
			return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
		}
		if (N4_INBOUND_JMS_CODE_EXTENSIONS.equals(inLovKey)) {
			// The type id comes from ArgoExtensionTypes.INBOUND_JMS_CODE_EXTENSION.
			DomainQuery dq = QueryUtils.createDomainQuery("Extension").addDqPredicate(
					PredicateFactory.eq(ExtensionField.EXT_TYPE, ArgoExtensionTypes.INBOUND_JMS_CODE_EXTENSION.getTypeId())).addDqField(
					ExtensionField.EXT_NAME).addDqPredicate(PredicateFactory.eq(ExtensionField.IS_EXTENSION_DEPRECATED, Boolean.FALSE)).addDqField(
					ExtensionField.EXT_TYPE);

			dq.setScopingEnabled(false);
			return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
		}
		if (SESSION_EXTRACT_EXTENSIONS.equals(inLovKey)) {
			String[] extTypes = new String[] { "EDI_EXTRACT_INTERCEPTOR" };
			// Extract interceptors shown by name only.
			DomainQuery dq = QueryUtils.createDomainQuery("Extension").addDqPredicate(PredicateFactory.in(ExtensionField.EXT_TYPE, extTypes)).addDqPredicate(PredicateFactory.eq(ExtensionField.IS_EXTENSION_DEPRECATED, Boolean.FALSE)).addDqField(
					ExtensionField.EXT_NAME);

			dq.setScopingEnabled(false);
			return new DomainQueryLov(dq, Style.LABEL_ONLY);
		}
		if (CONSOLE_ID.equals(inLovKey)) {
			// Biz request argGetWorkstations, run as the current user.
			BizRequest req = new BizRequest(inRequestContext.getUserContext());
			BizResponse response = CrudDelegate.executeBizRequest(req, "argGetWorkstations");
			QueryResult result = response.getQueryResult();

			BasicLov lov = new BasicLov();
			lov.setStyle(Style.LABEL_ONLY);

			// Rows are walked with the result's iterator when the total count is positive.
			if (result.getTotalResultCount() > 0) {
				Iterator it = result.getIterator();
				while (it.hasNext()) {
					ValueObject vo = (ValueObject) it.next();
					// The stored value is the hardware gkey as a string; the label is the hardware
					// id.
					String value = vo.getFieldAsString(ArgoField.HW_GKEY);
					String label = vo.getFieldAsString(ArgoField.HW_ID);
					lov.addLovEntry(new LocalizedLovValue(label, value));
				}

			}

			return lov;
		}
		if (CREDIT_CARD_READER_ID.equals(inLovKey)) {
			// Credit card reader ids ascending, label only.
			DomainQuery dq = QueryUtils.createDomainQuery("CreditCardReader").addDqField(ArgoField.HW_ID).addDqOrdering(Ordering.asc(ArgoField.HW_ID));

			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
		}
		if (REPORT_ALL_ENTITIES.equals(inLovKey)) {
			BasicLov lov = new BasicLov();
			// Entity ids come from the metafield dictionary of the request context.
			List<EntityId> entityIds = inRequestContext.getIMetafieldDictionary().getAllEntityIds();
			for (EntityId entityId : entityIds) {
				String entityName = entityId.getEntityName();

				// Names starting with Archive or Abstract are skipped; each kept name is both
				// label and value.
				if (!entityName.startsWith("Archive") && !entityName.startsWith("Abstract")) {
					lov.addLovEntry(new LocalizedLovValue(entityName, entityName));
				}
			}
			return lov;
		}
		// The name must match and the key must be parent-dependent; the parent is the base entity.
		if (ObjectUtils.equals(REPORT_ENTITY_NAME, inLovKey) && (inLovKey instanceof ParentDependentLovKey)) {
			ParentDependentLovKey lovKey = (ParentDependentLovKey) inLovKey;
			// Reportable entity name with its built-in property, restricted to the base entity.
			DomainQuery dq = QueryUtils.createDomainQuery("ReportableEntity").addDqField(ArgoReportsField.REPENT_NAME).addDqField(ArgoBizMetafield.REPENT_BUILT_IN_PROPERTY).addDqPredicate(PredicateFactory.eq(
				ArgoReportsField.REPENT_BASE_ENTITY, lovKey.getParentGkey()));
			ObsoleteFilteredDomainQueryLov queryLov = new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
			// REPENT_NAME is set as the key field, so that field supplies the stored value.
			queryLov.setKeyFieldId(ArgoReportsField.REPENT_NAME);
			return queryLov;
		}
		if (ANNOUNCEMENT_CRUD_SCOPES.equals(inLovKey)) {
			// The scope floor for announcements is computed in createAnnouncementCrudScopes.
			return createAnnouncementCrudScopes(inRequestContext);
		}
		if (ObjectUtils.equals(PRINTER_QUEUE_NAME, inLovKey)) {
			// The TreeSet sorts queue names and drops duplicates.
			Set<String> queueNames = new TreeSet<String>();
			// A null flavor and null attribute set ask the print service lookup for every service
			// it can find on this host.
			PrintService services[] = PrintServiceLookup.lookupPrintServices(null,null);
			for (int i = 0; i < services.length; i++) {
				queueNames.add(services[i].getName());
			}
			BasicLov printerQueueLov = new BasicLov();
			for (String queueName : queueNames) {
				printerQueueLov.addLovEntry(new LocalizedLovValue(queueName, queueName));
			}
			return printerQueueLov;
		}
		if (ObjectUtils.equals(PRINTERS, inLovKey)) {
			// Printer ids with queue names, ascending by id.
			DomainQuery dq = QueryUtils.createDomainQuery("ArgoPrinter").addDqField(ArgoField.HW_ID).addDqField(ArgoField.ARGOPRTR_QUEUE_NAME).addDqOrdering(Ordering.asc(ArgoField.HW_ID));
			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
		}
		if (INTEGRATION_SERVICE.equals(inLovKey)) {
			// Integration service names ascending.
			DomainQuery dq = QueryUtils.createDomainQuery("IntegrationService").addDqField(IntegrationServiceField.INTSERV_NAME).
					addDqOrdering(Ordering.asc(IntegrationServiceField.INTSERV_NAME));

			return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
		}
		if (ObjectUtils.equals(MANIPULATE_WORK_ASSIGNMENT_FIELDS, inLovKey)) {
			// Query fields of a DbaTableVariform for WorkAssignment, shown by long name; the
			// request context is taken from PresentationContextUtils rather than from the
			// argument.
			DbaTableVariform tableVariform = new DbaTableVariform("WorkAssignment",
					ArgoPropertyKeys.EXTERNAL_NAME_WORK_ASSIGNMENTS,
					ArgoCompoundField.WORKASSIGNMENT_CHE_SHORT_NAME,
					null);
			MetafieldIdList fields = tableVariform.getQueryFields(PresentationContextUtils.getRequestContext());
			return new MetafieldLongNameLov(fields, true);
		}
		if (ObjectUtils.equals(MANIPULATE_EC_EVENT_FIELDS, inLovKey)) {
			// Same construction for EC events, keyed by the che name field.
			DbaTableVariform tableVariform = new DbaTableVariform("EcEvent",
					ArgoPropertyKeys.EXTERNAL_NAME_EC_EVENTS,
					ArgoField.ECEVENT_CHE_NAME,
					null);
			MetafieldIdList fields = tableVariform.getQueryFields(PresentationContextUtils.getRequestContext());
			return new MetafieldLongNameLov(fields, true);
		}
		if (ObjectUtils.equals(MANIPULATE_WORK_SHIFT_FIELDS, inLovKey)) {
			DbaTableVariform tableVariform = new DbaTableVariform("WorkShift",
					ArgoPropertyKeys.EXTERNAL_NAME_WORK_SHIFTS,
					ArgoCompoundField.WORKSHIFT_POW_NAME,
					null);
			MetafieldIdList fields = tableVariform.getQueryFields(PresentationContextUtils.getRequestContext());
			return new MetafieldLongNameLov(fields, true);
		}
		if (ObjectUtils.equals(POINTS_OF_WORK, inLovKey)) {
			// Point-of-work names with a show-active filter in place of the key's filter.
			DomainQuery dq = QueryUtils.createDomainQuery("PointOfWork").addDqField(ArgoField.POINTOFWORK_NAME);
			return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, ObsoletableFilterFactory.createShowActiveFilter());
		}
		if (ObjectUtils.equals(POINTS_OF_WORK_WITH_CHES, inLovKey)) {
			// The che id must be set and not zero.
			DomainQuery dq = QueryUtils.createDomainQuery("PointOfWork").addDqField(ArgoField.POINTOFWORK_NAME)
					.addDqPredicate(PredicateFactory.conjunction()
							.add(PredicateFactory.isNotNull(ArgoField.POINTOFWORK_CHE_ID))
							.add(PredicateFactory.ne(ArgoField.POINTOFWORK_CHE_ID, 0L))
					).addDqOrdering(Ordering.asc(ArgoField.POINTOFWORK_CHE_ID));
			return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, ObsoletableFilterFactory.createShowActiveFilter());
		}
		if (WI_MOVE_KINDS.equals(inLovKey)) {
			// WiMoveKindEnum values with the default style.
			return new AtomizedEnumLov(WiMoveKindEnum.class, Style.STYLE_DEFAULT);
		}
		if (ACTIVE_VESSEL_VISITS_FOR_SERVICE_ORDER.equals(inLovKey)) {
			// Service-order visit lists are built by static helpers that need only the key.
			return fetchActiveVesselVisitsForServiceOrder(inLovKey);
		}
		if (ACTIVE_TRAIN_VISITS_FOR_SERVICE_ORDER.equals(inLovKey)) {
			return fetchActiveTrainVisitsForServiceOrder(inLovKey);
		}
		if (PORT_ROUTING_POINTS.equals(inLovKey)) {
			// Routing points in ACTIVE state only.
			DomainQuery dq = QueryUtils.createDomainQuery("RoutingPoint").addDqField(ArgoRefField.POINT_ID).addDqPredicate(PredicateFactory.eq(ArgoRefField.POINT_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));
			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
		}
		if (PORT_DESTINATION_POINTS.equals(inLovKey)) {
			// Routing point ids with no obsolete filter.
			DomainQuery dq = QueryUtils.createDomainQuery("RoutingPoint").addDqField(ArgoRefField.POINT_ID);
			return new DomainQueryLov(dq, Style.LABEL_ONLY);
		}
		if (ALL_SUBSEQUENT_FACILITIES.equals(inLovKey)) {
			// Operational facilities, ascending by id.
			Junction isOperationalFacility = PredicateFactory.disjunction().add(PredicateFactory.eq(ArgoField.FCY_IS_NON_OPERATIONAL, Boolean.FALSE))
					.add(PredicateFactory.isNull(ArgoField.FCY_IS_NON_OPERATIONAL));
			DomainQuery dq = QueryUtils.createDomainQuery("Facility").addDqField(ArgoField.FCY_ID)
					.addDqPredicate(isOperationalFacility)
					.addDqOrdering(Ordering.asc(ArgoField.FCY_ID));
			// With a complex in context only its facilities remain; otherwise no complex predicate
			// is added.
			if (ContextHelper.getComplexKey(inRequestContext) != null) {
				dq.addDqPredicate(PredicateFactory.eq(ArgoField.FCY_COMPLEX, ContextHelper.getComplexKey(inRequestContext)));
			}
			// Scoping off so the complex predicate alone narrows the list.
			dq.setScopingEnabled(false);
			return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
		}
		if (MEASURE_UNIT_ID.equals(inLovKey)) {
			// Seven mass units in this fixed order.
			List atoms = new ArrayList();
			atoms.add(MassUnitEnum.GRAMS);
			atoms.add(MassUnitEnum.KILOGRAMS);
			atoms.add(MassUnitEnum.LONG_TONS);
			atoms.add(MassUnitEnum.POUNDS);
			atoms.add(MassUnitEnum.QUINTALS);
			atoms.add(MassUnitEnum.SHORT_TONS);
			atoms.add(MassUnitEnum.TONNES);
			return new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT,(AtomizedEnum[])atoms.toArray(new AtomizedEnum[0]));
			
		}
		// Only a parent-dependent key enters this branch.
		if (ALL_FACILITIES_EXCEPT_CURRENT.equals(inLovKey) && (inLovKey instanceof ParentDependentLovKey)) {
			ParentDependentLovKey lovKey = (ParentDependentLovKey) inLovKey;
			// The parent gkey is cast to Long and that facility is excluded from the list.
			Long selectedCvFcyGkey = (Long) lovKey.getParentGkey();
			DomainQuery dq = QueryUtils.createDomainQuery("Facility").addDqField(ArgoField.FCY_ID).addDqOrdering(Ordering.asc(ArgoField.FCY_ID));
			dq.addDqPredicate(PredicateFactory.ne(ArgoField.FCY_GKEY, selectedCvFcyGkey));
			if (ContextHelper.getComplexKey(inRequestContext) != null) {
				dq.addDqPredicate(PredicateFactory.eq(ArgoField.FCY_COMPLEX, ContextHelper.getComplexKey(inRequestContext)));
			}
			// Scoping off, so the exclusion and complex predicates alone shape the list.
			dq.setScopingEnabled(false);
			ObsoleteFilteredDomainQueryLov queryLov = new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
			return queryLov;
		}
		if (YARD_NAME.equals(inLovKey)) {
			// Yard names ascending, label only.
			DomainQuery dq = QueryUtils.createDomainQuery("Yard").addDqField(ArgoField.YRD_NAME).addDqOrdering(Ordering.asc(ArgoField.YRD_NAME));

			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
		}
		if (POINT_OF_WORK_NAME.equals(inLovKey)) {
			DomainQuery dq = QueryUtils.createDomainQuery("PointOfWork").addDqField(ArgoField.POINTOFWORK_NAME).addDqOrdering(Ordering.asc(ArgoField.POINTOFWORK_NAME));

			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
		}
		if (WORK_SHIFT_SHIFT_NAME.equals(inLovKey)) {
			DomainQuery dq = QueryUtils.createDomainQuery("WorkShift").addDqField(ArgoField.WORKSHIFT_SHIFT_NAME).addDqOrdering(Ordering.asc(ArgoField.WORKSHIFT_SHIFT_NAME));

			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
		}
		if (WORK_SHIFT_VISIT.equals(inLovKey)) {
			// Vessel visits of the context facility in the inbound, arrived or working phase, from
			// the vessel manager.
			ArgoVesselManager argoVesselManager = (ArgoVesselManager) Roastery.getBean("argoVesselManager");
			CarrierVisitPhaseEnum[] allowedPhases = {CarrierVisitPhaseEnum.INBOUND, CarrierVisitPhaseEnum.ARRIVED, CarrierVisitPhaseEnum.WORKING};
			DomainQuery dq = argoVesselManager.getVesselVisitIdDq(ContextHelper.getFacilityKey(inRequestContext), allowedPhases);
			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
		}
		if (WORK_SHIFT_CRANE_DELAY_TYPES.equals(inLovKey)) {
			DomainQuery dq = QueryUtils.createDomainQuery("CraneDelayType").addDqField(ArgoRefField.CRNDLY_ID).addDqOrdering(Ordering.asc(ArgoRefField.CRNDLY_ID));

			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
		}
		if (WORK_SHIFT_BERTH_LOCATION.equals(inLovKey)) {

			// Bins under the context yard with sub type BTH.
			DomainQuery dq = QueryUtils.createDomainQuery("AbstractBin").addDqField(BinField.ABN_NAME).addDqPredicate(
					PredicateFactory.eq(BinField.ABN_PARENT_BIN, ContextHelper.getYardKey(inRequestContext))).addDqPredicate(PredicateFactory.eq(BinField.ABN_SUB_TYPE, "BTH"));
			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
		}
		if (WORK_SHIFT_VISIT_BERTHINGS.equals(inLovKey)) {
			Long visitGkey = -1L;
			// The berthings query comes from the vessel manager.
			ArgoVesselManager argoVesselManager = (ArgoVesselManager) Roastery.getBean("argoVesselManager");
			DomainQuery dq = argoVesselManager.getVesselVisitBerthingsDq(visitGkey);
			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());

		}
		// Reached when no branch matched the key.
		return null;
	}

	private DomainQuery getDomainQueryForActiveChes(RequestContext inRequestContext) {

		// Ches whose yard belongs to the context facility, with short name, id and life-cycle
		// state; no life-cycle predicate is added here.
		MetafieldId yardFacility = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CHE_YARD, ArgoField.YRD_FACILITY);
		DomainQuery dq = QueryUtils.createDomainQuery("Che")
				.addDqField(ArgoField.CHE_SHORT_NAME)
				.addDqField(ArgoField.CHE_ID)
				.addDqField(ArgoField.XPE_CHE_LIFE_CYCLE_STATE)
				.addDqPredicate(PredicateFactory.eq(yardFacility, ContextHelper.getFacilityKey(inRequestContext)));

		return dq;
	}

	/*
	  Fetch all ScopedBizUnit LOV without role filter
   */
	private Lov fetchAllScopedBizUnitLOVWithName(LovKey inLovKey) {
		// No role predicate; the combined name-and-role field is the second label, in a large
		// list.
		DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
				.addDqField(ArgoRefField.BZU_ID).addDqField(ArgoBizMetafield.BZU_NAME_AND_ROLE)
				.addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
		return new LargeObsoleteFilteredLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	}

	private void addIsOpFacilityCarrierVisitPredicate(DomainQuery inDomainQuery) {
		// Path from the visit to its facility's non-operational flag.
		MetafieldId nonOpFacFieldId = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CV_FACILITY, ArgoField.FCY_IS_NON_OPERATIONAL);
		// A visit passes with no facility, with a facility whose flag is unset, or with one whose
		// flag is FALSE; only a TRUE flag removes it.
		Junction isOperational = PredicateFactory.disjunction()
				.add(PredicateFactory.isNull(ArgoField.CV_FACILITY))
				.add(PredicateFactory.isNull(nonOpFacFieldId))
				.add(PredicateFactory.eq(nonOpFacFieldId, Boolean.FALSE));

		inDomainQuery.addDqPredicate(isOperational);
		// Full left outer join so visits with a null facility survive the join and reach the null
		// test.
		inDomainQuery.setFullLeftOuterJoin(true);

	}

	private void eliminateIbTrainFromObList(DomainQuery inDq) {
		// The rail manager supplies a subquery of inbound-only train visit details.
		ArgoRailManager railManager = (ArgoRailManager)Roastery.getBean("argoRailManager");
		DomainQuery subQuery = railManager.getIbOnlyTrains();

		// Visits without details pass; others pass only if their details are not in that subquery.
		Junction isCvCvdNull = PredicateFactory.disjunction()
				.add(PredicateFactory.isNull(ArgoField.CV_CVD))
				.add(PredicateFactory.subQueryNotIn(subQuery, ArgoField.CV_CVD));

		inDq.addDqPredicate(isCvCvdNull);
		// Left outer join keeps visits without details for the null test.
		inDq.setFullLeftOuterJoin(true);
	}

	private DomainQuery getObCarrierVisitQuery() {

		// Phases created through closed; canceled and archived are left out.
		CarrierVisitPhaseEnum[] allowedPhases = {CarrierVisitPhaseEnum.CREATED,
																						 CarrierVisitPhaseEnum.INBOUND,
																						 CarrierVisitPhaseEnum.ARRIVED,
																						 CarrierVisitPhaseEnum.WORKING,
																						 CarrierVisitPhaseEnum.COMPLETE,
																						 CarrierVisitPhaseEnum.DEPARTED,
																						 CarrierVisitPhaseEnum.CLOSED};


		LocTypeEnum[] allowedModes = {LocTypeEnum.VESSEL,LocTypeEnum.TRAIN};
		// A visit passes when phase and mode both match, or when its facility is null regardless
		// of phase or mode.
		DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit")
				.addDqField(ArgoField.CV_ID)
				.addDqPredicate(PredicateFactory
												.disjunction()
												.add(PredicateFactory.conjunction()
																		.add(PredicateFactory.in(ArgoField.CV_VISIT_PHASE, allowedPhases))
																		.add(PredicateFactory.in(ArgoField.CV_CARRIER_MODE, allowedModes)))
												.add(PredicateFactory.isNull(ArgoField.CV_FACILITY)))
				.addDqOrdering(Ordering.asc(ArgoField.CV_ID));

		return dq;
	}

	private DomainQuery getRectifyObCarrierVisitQuery() {

		// Phases stop at working, so complete, departed and closed visits are left out.
		CarrierVisitPhaseEnum[] allowedPhases = {CarrierVisitPhaseEnum.CREATED,
																						 CarrierVisitPhaseEnum.INBOUND,
																						 CarrierVisitPhaseEnum.ARRIVED,
																						 CarrierVisitPhaseEnum.WORKING};


		LocTypeEnum[] allowedModes = {LocTypeEnum.VESSEL,LocTypeEnum.TRAIN};
		DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit")
				.addDqField(ArgoField.CV_ID)
				.addDqPredicate(PredicateFactory
												.disjunction()
												.add(PredicateFactory.conjunction()
																		.add(PredicateFactory.in(ArgoField.CV_VISIT_PHASE, allowedPhases))
																		.add(PredicateFactory.in(ArgoField.CV_CARRIER_MODE, allowedModes)))
												.add(PredicateFactory.isNull(ArgoField.CV_FACILITY)))
				.addDqOrdering(Ordering.asc(ArgoField.CV_ID));
		return dq;
	}

	private Lov fetchRelativeScopes(RequestContext inRequestContext) {
		// Uses the user's current scope coordinate, not the broadest allowed scope.
		UserContext userContext = inRequestContext.getUserContext();
		ScopeCoordinates scopeCoordinate = userContext.getScopeCoordinate();
		int maxScopeLevel  = scopeCoordinate.getMaxScopeLevel();

		List atoms = new ArrayList();
		Collection allScopedEnums = ScopeEnum.getList();
		for (Iterator iterator = allScopedEnums.iterator(); iterator.hasNext();) {
			ScopeEnum scopeEnum = (ScopeEnum) iterator.next();
			// Keeps scopes at or below the max level, excluding global. Example: max level 3 keeps
			// the non-global scopes whose level is 3 or less.
			if (maxScopeLevel >= scopeEnum.getScopeLevel().intValue()
					&& !ScopeEnum.GLOBAL.equals(scopeEnum))
				atoms.add(scopeEnum);
		}
		// Order follows ScopeEnum.getList.
		return new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT, (AtomizedEnum[]) atoms.toArray(new AtomizedEnum[atoms.size()]));
	}

	private Lov fetchReportDesign(LovKey inLovKey, RequestContext inRequestContext) {
		// Report designs whose level range covers the user's current max scope level.
		UserContext userContext = inRequestContext.getUserContext();
		ScopeCoordinates scopeCoordinate = userContext.getScopeCoordinate();
		int maxScopeLevel  = scopeCoordinate.getMaxScopeLevel();
		Junction scopePredicate = PredicateFactory.conjunction();
		// The design's max level must be at least the user level and its min level at most it;
		// user level 3 matches a design spanning 2 to 4 but not one spanning 4 to 5.
		scopePredicate.add(PredicateFactory.ge(ArgoReportsField.REPDES_MAX_SCOPE_LEVEL, new Long(maxScopeLevel)));
		scopePredicate.add(PredicateFactory.le(ArgoReportsField.REPDES_MIN_SCOPE_LEVEL, new Long(maxScopeLevel)));
		DomainQuery dq = QueryUtils.createDomainQuery("ReportDesign").addDqField(ArgoReportsField.REPDES_NAME)
				.addDqPredicate(scopePredicate).addDqField(ArgoReportsField.REPDES_ENTITY);

		// With a parent-dependent key, the parent string is a base entity name and designs are
		// restricted to reportable entities on that base entity.
		if(inLovKey instanceof com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey) {
			String reportableEntityName = (String) ((com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey) inLovKey).getParentGkey();
			DomainQuery subQuery = QueryUtils.createDomainQuery("ReportableEntity")
					.addDqField(ArgoReportsField.REPENT_NAME)
					.addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPENT_BASE_ENTITY, reportableEntityName));
			dq.addDqPredicate(PredicateFactory.subQueryIn(subQuery,ArgoReportsField.REPDES_ENTITY));

		}

		// Shown as design name with entity.
		return new  ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	  }

	private Lov fetchGuardianCarrierVisits() {

		// Guardian visits of vessel or train mode, reached through visit details.
		PredicateIntf train = PredicateFactory.eq(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_CARRIER_MODE), LocTypeEnum.TRAIN);
		PredicateIntf vessel = PredicateFactory.eq(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_CARRIER_MODE), LocTypeEnum.VESSEL);
		Junction trainOrVessel = PredicateFactory.disjunction().add(train).add(vessel);

		// Created through working only.
		CarrierVisitPhaseEnum[] allowedPhases = {CarrierVisitPhaseEnum.CREATED,
				CarrierVisitPhaseEnum.INBOUND,
				CarrierVisitPhaseEnum.ARRIVED,
				CarrierVisitPhaseEnum.WORKING};

		DomainQuery dq = QueryUtils.createDomainQuery("VisitDetails")
				.addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_ID))
				.addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_CARRIER_MODE))
				.addDqPredicate(trainOrVessel)
				.addDqPredicate(PredicateFactory.in(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_VISIT_PHASE), allowedPhases));

		// Wrapped in CarrierVisitDomainQueryLov with two labels; no obsolete filter is passed.
		return new CarrierVisitDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
	}

	private Lov fetchGuardianVesselVisits() {

		// As the guardian carrier visits, vessel mode only.
		PredicateIntf vessel = PredicateFactory.eq(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_CARRIER_MODE), LocTypeEnum.VESSEL);

		CarrierVisitPhaseEnum[] allowedPhases = {CarrierVisitPhaseEnum.CREATED,
				CarrierVisitPhaseEnum.INBOUND,
				CarrierVisitPhaseEnum.ARRIVED,
				CarrierVisitPhaseEnum.WORKING};

		DomainQuery dq = QueryUtils.createDomainQuery("VisitDetails")
				.addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_ID))
				.addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_CARRIER_MODE))
				.addDqPredicate(vessel)
				.addDqPredicate(PredicateFactory.in(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_VISIT_PHASE), allowedPhases));

		return new CarrierVisitDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
	}

	private Lov fetchReferenceNames() {
		// Names come from HiberCache; each becomes one value object with the name as both value
		// and display name.
		List refEntityNames = HiberCache.getAllReferenceEntityNames();
		ValueObject[] refEntityVO = new ValueObject[refEntityNames.size()];

		int i = 0;
		for (Iterator itr = refEntityNames.iterator(); itr.hasNext();) {
			String entityName = (String) itr.next();
			ValueObject vo = new ValueObject("ReferenceEntityVo");
			vo.setFieldValue(ArgoBizMetafield.REFERENCE_ENTITY_NAME,entityName);
			vo.setFieldValue(ArgoBizMetafield.REFERENCE_ENTITY_DISPLAY_NAME,entityName);
			// The index advances in step with the iterator, so the array ends full.
			refEntityVO[i++] = vo;
		}
		return new CustomValuesLov(refEntityVO, Style.LABEL_ONLY);
	}

	private DomainQueryLov fetchScopedBizUnitLOV(BizRoleEnum inBizUnitRole, LovKey inLovKey) {
		// Business units of one role, id and name ascending, as a large list.
		DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
				.addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, inBizUnitRole))
				.addDqField(ArgoRefField.BZU_ID).addDqField(ArgoRefField.BZU_NAME)
				.addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
		return new LargeObsoleteFilteredLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	}

	private Lov fetchScopedBizUnitSetLOV(BizRoleEnum[] inBizUnitRoles, LovKey inLovKey) {
		// IN test over the given roles.
		DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
				.addDqPredicate(PredicateFactory.in(ArgoRefField.BZU_ROLE, inBizUnitRoles))
				.addDqField(ArgoRefField.BZU_ID).addDqField(ArgoRefField.BZU_ROLE)
				.addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
		return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	}

	private DomainQueryLov fetchScopedBizUnitEqOperatorLOV(LovKey inLovKey) {
		// Units flagged as equipment operators, id with role.
		DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
				.addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_IS_EQ_OPERATOR, Boolean.TRUE))
				.addDqField(ArgoRefField.BZU_ID).addDqField(ArgoRefField.BZU_ROLE)
				.addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
		return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	}

	private DomainQueryLov fetchScopedBizUnitEqPreviousOperatorLOV(LovKey inLovKey) {
			return fetchScopedBizUnitEqOperatorLOV(inLovKey);
	}


	private DomainQueryLov fetchScopedBizUnitEqOwnerLOV(LovKey inLovKey) {
		// Units flagged as equipment owners, id only.
		DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
				.addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_IS_EQ_OWNER, Boolean.TRUE))
				.addDqField(ArgoRefField.BZU_ID)
				.addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
		return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
	}

	private DomainQueryLov fetchAllScopedBizUnitLOV(LovKey inLovKey) {
		DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
				.addDqField(ArgoRefField.BZU_ID).addDqField(ArgoRefField.BZU_ROLE)
				.addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
		return new LargeObsoleteFilteredLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	}

	private DomainQueryLov fetchBizUnitOrgLOV(LovKey inLovKey) {
		// Master business units with id and name, ascending.
		DomainQuery dq = QueryUtils.createDomainQuery("MasterBizUnit")
															 .addDqField(ArgoRefField.BIZU_ID).addDqField(ArgoRefField.BIZU_NAME)
															 .addDqOrdering(Ordering.asc(ArgoRefField.BIZU_ID));
		return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	}

	/**
	 * System and super users see every scoped business unit. Others see units of their business
	 * group plus their company, both read with a global system context; when the user has neither,
	 * no predicate is added and the list is unrestricted.
	 */
	private DomainQueryLov fetchAllScopedBizUnitsByUsersCompany(LovKey inLovKey, RequestContext inRequestContext) {
			// System and super users are allowed to view all bzu
		ISystemUserManager systemUserMgr = (ISystemUserManager)PortalApplicationContext.getBean("systemUserManager");
		if (systemUserMgr.isSystemUser(inRequestContext.getUserContext().getUserId())) {
			return fetchAllScopedBizUnitLOV(inLovKey);
		} else {
			ISuperUserManager superUserMgr = (ISuperUserManager)PortalApplicationContext.getBean("superAdminRoleVoter");
			if (superUserMgr.isSuperUser(inRequestContext.getUserContext().getUserId())) {
				return fetchAllScopedBizUnitLOV(inLovKey);
			}
			// A global system context, so the user's own record is read whatever the user's scope.
			UserContext sysCtx = ContextHelper.getSystemUserContextForScope(ScopeEnum.GLOBAL, null);
			BizResponse response = CrudDelegate.requestEntityQuery(sysCtx, "ArgoUser",
																														 inRequestContext.getUserContext().getUserGkey(),
																														 new String[]{ArgoBizMetafield.ARGOUSER_BIZ_GROUP.getFieldId()});
			// Reads the biz group field of the user's ArgoUser record.
			ValueObject crudvo = response.getValueObject("ArgoUser");
			Long bizGroupGkey = null;
			if (crudvo != null) {
				bizGroupGkey = (Long) crudvo.getFieldValue(ArgoBizMetafield.ARGOUSER_BIZ_GROUP);
			}
			DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
													.addDqField(ArgoRefField.BZU_ID).addDqField(ArgoRefField.BZU_ROLE);

			// A disjunction: a unit passes if it is in the group or is the company.
			Disjunction userPredicate = PredicateFactory.disjunction();

			if (bizGroupGkey != null) {
				DomainQuery bzuGkeysDq = QueryUtils.createDomainQuery("BizGroupBizUnit")
																	 .addDqField(UserArgoField.BIZGRPBZU_BIZ_UNIT)
					.addDqPredicate(PredicateFactory.eq(UserArgoField.BIZGRPBZU_BIZ_GROUP, bizGroupGkey));
					// Units linked to the group through BizGroupBizUnit.
					userPredicate.add(PredicateFactory.subQueryIn(bzuGkeysDq, ArgoRefField.BZU_GKEY));
			}

			Long userCompanyGkey = null;
			// Second lookup, for the company business unit.
			response = CrudDelegate.requestEntityQuery(sysCtx,"ArgoUser",
																														 inRequestContext.getUserContext().getUserGkey(),
																														 new String[]{UserArgoField.ARGOUSER_COMPANY_BIZ_UNIT.getFieldId()});
			crudvo = response.getValueObject("ArgoUser");
			if (crudvo != null) {
				userCompanyGkey = (Long) crudvo.getFieldValue(UserArgoField.ARGOUSER_COMPANY_BIZ_UNIT);
			}

			// The combined predicate is added when either a biz group or a company is found.
			if (userCompanyGkey != null) {
				// Example: a group linking units 10 and 11 and company 12 gives a list of 10, 11
				// and 12.
				userPredicate.add(PredicateFactory.eq(ArgoRefField.BZU_GKEY,userCompanyGkey));
			}
			if (bizGroupGkey != null || userCompanyGkey != null) {
				dq.addDqPredicate(userPredicate);
			}

			// Ordering is added after the predicates, ascending by id.
			dq.addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
		}
	}

  /**
   * Line operators of any life-cycle state, as a large list.
   */
  private DomainQueryLov fetchLineOperatorLOV(LovKey inLovKey) {
		DomainQuery dq = QueryUtils.createDomainQuery("LineOperator")
				.addDqField(ArgoRefField.BZU_ID).addDqField(ArgoRefField.BZU_NAME)
				.addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
		return new LargeObsoleteFilteredLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
		}

    /**
     * Without a group: scoped units with id, role and credit status. With one: only units linked
     * to that group.
     */
    private DomainQueryLov fetchUserBusinesses(LovKey inLovKey, RequestContext inRequestContext) {
		// Look up the user's business group with a system context (ignoring dims.)
		UserContext sysCtx = ContextHelper.getSystemUserContextForScope(ScopeEnum.GLOBAL, null);

		// The user record is read with the global system context.
		BizResponse response = CrudDelegate.requestEntityQuery(sysCtx, "ArgoUser",
				inRequestContext.getUserContext().getUserGkey(), new String[]{ArgoBizMetafield.ARGOUSER_BIZ_GROUP.getFieldId()});
		ValueObject crudvo = response.getValueObject("ArgoUser");
		Long bizGroupGkey = null;
		if (crudvo != null) {
			bizGroupGkey = (Long) crudvo.getFieldValue(ArgoBizMetafield.ARGOUSER_BIZ_GROUP);
		}
		// No group found, so no restriction is applied.
		if (bizGroupGkey == null) {
			DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
					.addDqField(ArgoRefField.BZU_ID)
					.addDqField(ArgoRefField.BZU_ROLE)
					.addDqField(ArgoRefField.BZU_CREDIT_STATUS)
					.addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
			return new LargeObsoleteFilteredLov(dq, Style.LABEL1_PAREN_LABEL2, (inLovKey.getFilter()));
		} else { // restrict to the business units of the user's business group
			// Subquery of biz unit gkeys in the user's group.
			DomainQuery bzuGkeysDq = QueryUtils.createDomainQuery("BizGroupBizUnit")
					.addDqField(UserArgoField.BIZGRPBZU_BIZ_UNIT)
					.addDqPredicate(PredicateFactory.eq(UserArgoField.BIZGRPBZU_BIZ_GROUP, bizGroupGkey));
			DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
					.addDqField(ArgoRefField.BZU_ID)
					.addDqField(ArgoRefField.BZU_ROLE)
					.addDqField(ArgoRefField.BZU_CREDIT_STATUS)
					.addDqPredicate(PredicateFactory.subQueryIn(bzuGkeysDq, ArgoRefField.BZU_GKEY))
					.addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
			return new LargeObsoleteFilteredLov(dq, Style.LABEL1_PAREN_LABEL2, (inLovKey.getFilter()));
		}
	}

    /**
     * Picks one of four field sets of the key's logical entity by comparing the key with the four
     * constants.
     */
    private Lov fetchLogicalEntityFieldsLov(LovKey inLovKey) {
		MetafieldIdList fields = null;
		// A key not of class LogicalEntityFieldsLovKey is logged as a warning and gives an empty
		// list.
		if (!(inLovKey instanceof LogicalEntityFieldsLovKey)) {
			LOGGER.warn("fetchLogicalEntityFieldsLov: expected an LOV of class LogicalEntityFieldsLovKey, but got " + inLovKey);
		} else {
			LogicalEntityFieldsLovKey lovKey = (LogicalEntityFieldsLovKey) inLovKey;
			// Reads the entity directly from the key's field.
			LogicalEntityEnum entity = lovKey._logicalEntity;
			if (LOGGER.isInfoEnabled()) {
				LOGGER.info("fetchLogicalEntityFieldsLov: making LOV for " + entity.getKey());
			}
			// Guardians, business units, predicate fields and update fields map to the four entity
			// getters.
			if (LOGICAL_ENTITY_GUARDIANS.equals(inLovKey)) {
				fields = entity.getPathsToGuardians();
			} else if (LOGICAL_ENTITY_BIZUNITS.equals(inLovKey)) {
				fields = entity.getPathsToBizUnits();
			} else if (LOGICAL_ENTITY_FIELDS.equals(inLovKey)) {
				fields = entity.getPredicateFields();
			} else if (LOGICAL_ENTITY_UPDATE_FIELDS.equals(inLovKey)) {
				fields = entity.getUpdateFields();
			}
		}
		// Any path that left fields null falls back to an empty list, so the method does not
		// return null.
		if (fields == null) {
			// If there was a problem identifying the paths for the logical entity
			fields = new MetafieldIdList();
		}
		return new MetafieldLongNameLov(fields, true);
	}

    /**
     * Damage types with class as a third field and no class filter.
     */
    private DomainQueryLov fetchDamageTypeLOVWithEqClass(final LovKey inLovKey) {
		DomainQuery dq = QueryUtils.createDomainQuery("EquipDamageType")
				.addDqField(ArgoRefField.EQDMGTYP_ID)
				.addDqField(ArgoRefField.EQDMGTYP_DESCRIPTION)
				.addDqField(ArgoRefField.EQDMGTYP_EQ_CLASS)
				.addDqOrdering(Ordering.asc(ArgoRefField.EQDMGTYP_ID));
		return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	}

    /**
     * A null class adds no class predicate.
     */
    private DomainQueryLov fetchDamageTypeLOV(final EquipClassEnum inEquipClassEnum, final LovKey inLovKey) {
		DomainQuery dq = QueryUtils.createDomainQuery("EquipDamageType")
				.addDqField(ArgoRefField.EQDMGTYP_ID)
				.addDqField(ArgoRefField.EQDMGTYP_DESCRIPTION)
				.addDqOrdering(Ordering.asc(ArgoRefField.EQDMGTYP_ID));

		if (inEquipClassEnum != null) {
			dq.addDqPredicate(PredicateFactory.eq(ArgoRefField.EQDMGTYP_EQ_CLASS, inEquipClassEnum));
		}
		return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	}

    /**
     * Components with class as a third field and no class filter.
     */
    private DomainQueryLov fetchComponentTypeLOVWithEqClass(final LovKey inLovKey) {
      DomainQuery dq = QueryUtils.createDomainQuery("EqComponent")
      				.addDqField(ArgoRefField.EQCMP_ID)
      				.addDqField(ArgoRefField.EQCMP_DESCRIPTION)
          			.addDqField(ArgoRefField.EQCMP_EQ_CLASS)
      				.addDqOrdering(Ordering.asc(ArgoRefField.EQCMP_ID));
      return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
  }
    
    /**
     * A null class adds no class predicate.
     */
    private DomainQueryLov fetchComponentTypeLOV(final EquipClassEnum inEquipClassEnum, LovKey inLovKey) {
		DomainQuery dq = QueryUtils.createDomainQuery("EqComponent")
				.addDqField(ArgoRefField.EQCMP_ID)
				.addDqField(ArgoRefField.EQCMP_DESCRIPTION)
				.addDqOrdering(Ordering.asc(ArgoRefField.EQCMP_ID));

		if (inEquipClassEnum != null) {
			dq.addDqPredicate(PredicateFactory.eq(ArgoRefField.EQCMP_EQ_CLASS, inEquipClassEnum));
		}

		return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	}

    /**
     * The class predicate is added unconditionally, unlike the damage and component helpers.
     */
    private DomainQueryLov fetchEquipTypeLOV(final EquipClassEnum inEquipClassEnum, final LovKey inLovKey) {
		DomainQuery dq = QueryUtils.createDomainQuery("EquipType")
				.addDqField(ArgoRefField.EQTYP_ID)
				.addDqPredicate(PredicateFactory.eq(ArgoRefField.EQTYP_CLASS, inEquipClassEnum))
				.addDqOrdering(Ordering.asc(ArgoRefField.EQTYP_ID));

		return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
	}

    /**
     * Master business units of one role, ascending by id.
     */
    private DomainQueryLov getMasterBizUnitForRole(final LovKey inLovKey, final BizRoleEnum inRole) {
		DomainQuery dq = QueryUtils.createDomainQuery("MasterBizUnit")
				.addDqField(ArgoRefField.BIZU_ID)
				.addDqPredicate(PredicateFactory.eq(ArgoRefField.BIZU_ROLE, inRole))
				.addDqOrdering(Ordering.asc(ArgoRefField.BIZU_ID));
		return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
	}

    /**
     * Roles from SystemBizRole.getListWithNoCustomUI form the IN list.
     */
    private DomainQueryLov getMasterBizUnitForMiscRole(final LovKey inLovKey) {
		Collection noCustomUI = SystemBizRole.getListWithNoCustomUI();
		DomainQuery dq = QueryUtils.createDomainQuery("MasterBizUnit")
				.addDqField(ArgoRefField.BIZU_ID)
				.addDqPredicate(PredicateFactory.in(ArgoRefField.BIZU_ROLE, noCustomUI))
				.addDqOrdering(Ordering.asc(ArgoRefField.BIZU_ID));
		return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
	}

    /**
     * Enum subset from the same no-custom-UI role list.
     */
    private Lov getBizRoleEnumMiscLov(final LovKey inLovKey) {
		return new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT,
				(AtomizedEnum[]) SystemBizRole.getListWithNoCustomUI().toArray(new AtomizedEnum[] {}));
	}

    /**
     * Biz group ids, narrowed to the user's own group when the user has one, else all groups.
     */
    private DomainQueryLov fetchBizGroupsLOV(final LovKey inLovKey, RequestContext context) {
		DomainQuery dq = QueryUtils.createDomainQuery("BizGroup")
				.addDqField(UserArgoField.BIZGRP_ID)
			   .addDqOrdering(Ordering.asc(UserArgoField.BIZGRP_ID));
		// check if user is having access to any specific business group else returns all biz group

		UserContext sysCtx = ContextHelper.getSystemUserContextForScope(ScopeEnum.GLOBAL, null);
		// Normal initial query (ignoring dims.)
		BizResponse response = CrudDelegate.requestEntityQuery(sysCtx, "ArgoUser",
				context.getUserContext().getUserGkey(), new String[]{ArgoBizMetafield.ARGOUSER_BIZ_GROUP.getFieldId()});
		// The group is read only when the record came back.
		ValueObject crudvo = response.getValueObject("ArgoUser");
		if (crudvo != null) {
			Long bizGroup = (Long) crudvo.getFieldValue(ArgoBizMetafield.ARGOUSER_BIZ_GROUP);
			if (bizGroup != null) {
				dq.addDqPredicate(PredicateFactory.eq(UserArgoField.BIZGRP_GKEY, bizGroup));
			}
		}
		return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
	}

    /**
     * Lists the scope levels from the narrowest node in context down to yard; a yard key wins over
     * facility, facility over complex.
     */
    private Lov fetchScopedEnum(final LovKey inLovKey, final RequestContext inRequestContext) {
		Serializable facilityKey = ContextHelper.getFacilityKey(inRequestContext);
		Serializable complexKey = ContextHelper.getComplexKey(inRequestContext);
		Serializable yardKey = ContextHelper.getYardKey(inRequestContext);

		List atoms = new ArrayList<ScopeEnum>(4);

		// The scoped enum must support all levels of scope including itself.
		if (yardKey != null) {
			// Example: only a facility in context gives FACILITY and YARD.
			atoms.add(ScopeEnum.YARD);
		} else if (facilityKey != null) {
			atoms.add(ScopeEnum.FACILITY);
			atoms.add(ScopeEnum.YARD);
		} else if (complexKey != null) {
			atoms.add(ScopeEnum.COMPLEX);
			atoms.add(ScopeEnum.FACILITY);
			atoms.add(ScopeEnum.YARD);
		} else {
			// No facility, complex or yard: all four levels from operator down.
			atoms.add(ScopeEnum.OPERATOR);
			atoms.add(ScopeEnum.COMPLEX);
			atoms.add(ScopeEnum.FACILITY);
			atoms.add(ScopeEnum.YARD);
		}

		return new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT,
				(AtomizedEnum[]) atoms.toArray(new AtomizedEnum[]{}));
	}

    /**
     * Path-name lists, chosen by comparing the key with the four level constants; any other key
     * gives null.
     */
    private Lov fetchPathLov(LovKey inLovKey, RequestContext inRequestContext) {
        if (OPERATOR.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("Operator")
                    .addDqField(ArgoBizMetafield.OPR_PATH_NAME)
                    .addDqOrdering(Ordering.asc(ArgoField.OPR_ID));
            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        else if(COMPLEX.equals(inLovKey)){
            // Complexes of the context operator when one is set, else all complexes.
            Serializable operator = ContextHelper.getOperatorKey(inRequestContext);
            if (operator != null) {
                DomainQuery dq = QueryUtils.createDomainQuery("Complex")
                        .addDqPredicate(PredicateFactory.eq(ArgoField.CPX_OPERATOR, operator))
                        .addDqField(ArgoBizMetafield.CPX_PATH_NAME)
                        .addDqOrdering(Ordering.asc(ArgoField.CPX_ID));
                return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
            }

            DomainQuery dq = QueryUtils.createDomainQuery("Complex")
                    .addDqField(ArgoBizMetafield.CPX_PATH_NAME)
                    .addDqOrdering(Ordering.asc(ArgoField.CPX_ID));
            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        else if(FACILITY.equals(inLovKey)){
            Junction isOperationalFacility = PredicateFactory.disjunction().add(PredicateFactory.eq(ArgoField.FCY_IS_NON_OPERATIONAL, Boolean.FALSE))
													.add(PredicateFactory.isNull(ArgoField.FCY_IS_NON_OPERATIONAL));

            DomainQuery dq = QueryUtils.createDomainQuery("Facility")
                    .addDqField(ArgoBizMetafield.FCY_PATH_NAME)
					.addDqPredicate(isOperationalFacility)
                    .addDqOrdering(Ordering.asc(ArgoField.FCY_ID));
            // With a complex in context, only its facilities remain.
            Serializable complex = ContextHelper.getComplexKey(inRequestContext);
            if(complex != null){
                dq.addDqPredicate(PredicateFactory.eq(ArgoField.FCY_COMPLEX, complex));
            }
            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        else if(YARD.equals(inLovKey)){
			// The operational test is reached through the yard's facility.
			MetafieldId fcyIsNonOperationalId  =  MetafieldIdFactory.getCompoundMetafieldId(ArgoField.YRD_FACILITY, ArgoField.FCY_IS_NON_OPERATIONAL);
			Junction isOperationalFacility = PredicateFactory.disjunction().add(PredicateFactory.eq(fcyIsNonOperationalId, Boolean.FALSE))
					.add(PredicateFactory.isNull(fcyIsNonOperationalId));

            DomainQuery dq = QueryUtils.createDomainQuery("Yard")
                    .addDqField(ArgoBizMetafield.YRD_PATH_NAME)
					.addDqPredicate(isOperationalFacility)
                    .addDqOrdering(Ordering.asc(ArgoField.YRD_ID));
            // With a facility in context, only its yards remain.
            Serializable facility = ContextHelper.getFacilityKey(inRequestContext);
            if(facility != null){
                dq.addDqPredicate(PredicateFactory.eq(ArgoField.YRD_FACILITY, facility));
            }
            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        // No level matched.
        return null;
	}

    /**
     * Current phase first, then allowed transitions, label only; nothing sorts the entries.
     */
    private Lov createPhaseLov(CarrierVisitPhaseEnum inCurrentPhase, RequestContext inRequestContext) {
		// The transition rules take the user context and then the phase.
		AtomizedEnum[] inAllowedEnums = CarrierVisitPhaseRules.getValidPhaseTransitions(inRequestContext.getUserContext(),
				inCurrentPhase);
		//add current state

		BasicLov lov = new BasicLov();
		lov.addLovEntry(new AtomLovValue(inCurrentPhase, Style.LABEL_ONLY));
		for (int i = 0; i < inAllowedEnums.length; i++) {
			AtomizedEnum e = inAllowedEnums[i];
			lov.addLovEntry(new AtomLovValue(e, Style.LABEL_ONLY));
		}
		return lov;
	}

    private Lov createTrainPhaseLov(CarrierVisitPhaseEnum inCurrentPhase, String inDirection, RequestContext inRequestContext) {
		// The rail rules take phase, direction and user context in that order.
		AtomizedEnum[] inAllowedEnums = CarrierVisitPhaseRules.getValidRailPhaseTransitions(inCurrentPhase, inDirection,
				inRequestContext.getUserContext());
		//add current state

		BasicLov lov = new BasicLov();
		lov.addLovEntry(new AtomLovValue(inCurrentPhase, Style.LABEL_ONLY));
		for (int i = 0; i < inAllowedEnums.length; i++) {
			AtomizedEnum e = inAllowedEnums[i];
			lov.addLovEntry(new AtomLovValue(e, Style.LABEL_ONLY));
		}
		return lov;
	}

    /**
     * Event types from a biz request, filtered by the entity they apply to.
     */
    private Lov fetchNotifiableEventTypesLov(LogicalEntityEnum inEntityType, RequestContext inRequestContext) {
		BizRequest req = new BizRequest(inRequestContext.getUserContext());
		// The applies-to parameter is set under the field id.
		req.setParameter(ArgoBizMetafield.EVENT_TYPE_APPLIES_TO.getFieldId(), inEntityType);
		BizResponse response = CrudDelegate.executeBizRequest(req, "argGetNotifiableEventTypes");
		QueryResult result = response.getQueryResult();
		BasicLov lov = new BasicLov();
		lov.setStyle(Style.KEY_PAREN_LABEL);
		// Rows from first to last inclusive; the event type id is both label and value.
		for (int i = result.getFirstResult(); i <= result.getLastResult(); i++) {
			ValueHolder vao = result.getValueHolder(i);
			String value = (String) (vao.getFieldValue(ArgoBizMetafield.EVENT_TYPE_ID));
			String label = (String) (vao.getFieldValue(ArgoBizMetafield.EVENT_TYPE_ID));
			lov.addLovEntry(new LocalizedLovValue(label, value));
		}
		return lov;
	}

	/**
	 * Static; reads nothing from the instance.
	 */
	private static Lov fetchActiveVesselVisitsForServiceOrder(@NotNull LovKey inLovKey) {
		CarrierVisitPhaseEnum[] disallowedPhases = new CarrierVisitPhaseEnum[] {
				CarrierVisitPhaseEnum.DEPARTED,
				CarrierVisitPhaseEnum.CANCELED,
				CarrierVisitPhaseEnum.CLOSED,
				CarrierVisitPhaseEnum.ARCHIVED };
		// Vessel visits not departed, canceled, closed or archived, id with mode, with no
		// ordering.
		DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit")
				.addDqPredicate(PredicateFactory.in(ArgoField.CV_CARRIER_MODE, new LocTypeEnum[]{LocTypeEnum.VESSEL}))
				.addDqPredicate(PredicateFactoryBase.not(PredicateFactory.in(ArgoField.CV_VISIT_PHASE, disallowedPhases)))
				.addDqField(ArgoField.CV_ID)
				.addDqField(ArgoField.CV_CARRIER_MODE);
		return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	}

	/**
	 * Same as the vessel helper with TRAIN mode.
	 */
	private static Lov fetchActiveTrainVisitsForServiceOrder(@NotNull LovKey inLovKey) {
		final CarrierVisitPhaseEnum[] DISALLOWED_PHASES = {CarrierVisitPhaseEnum.DEPARTED,CarrierVisitPhaseEnum.CANCELED,
				CarrierVisitPhaseEnum.CLOSED, CarrierVisitPhaseEnum.ARCHIVED};
		DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit").addDqPredicate(PredicateFactory.in(ArgoField.CV_CARRIER_MODE, new LocTypeEnum[] {LocTypeEnum.TRAIN}))
				.addDqPredicate(PredicateFactoryBase.not(PredicateFactory.in(ArgoField.CV_VISIT_PHASE, DISALLOWED_PHASES)))
				.addDqField(ArgoField.CV_ID).addDqField(ArgoField.CV_CARRIER_MODE);
		return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());

	}

	/**
	 * Adds no behaviour of its own. Implementing ILargeLov only marks the list as large so the
	 * framework can treat it that way.
	 *
	 * ILargeLov adds no members here. It only marks the obsolete-filtered list as a large LOV.
	 *
	 * Unlike UnlocCodeLov, this large list leaves caching at its default.
	 */
	private static class LargeObsoleteFilteredLov extends ObsoleteFilteredDomainQueryLov implements ILargeLov {
		/**
		 * Passes everything to the obsolete-filtered list unchanged.
		 */
		LargeObsoleteFilteredLov(DomainQuery inDomainQuery, Style inLovStyle, IQueryFilter inFilter) {
			super(inDomainQuery, inLovStyle, inFilter);
		}
	}

	/**
	 * For large Unloc lov, we do not need cache of complete text search,
	 * so caching is turned off.
	 */
	private static class UnlocCodeLov extends ObsoleteFilteredDomainQueryLov implements ILargeLov {
		UnlocCodeLov(DomainQuery inDomainQuery, Style inLovStyle, IQueryFilter inFilter) {
			super(inDomainQuery, inLovStyle, inFilter);
			setCached(false);
		}
	}

	/*
	 * When the unique flag is set, each value is replaced by one whose key and label
	 * are both the original label.
	 */
	private class ArgoDomainQueryLov extends DomainQueryLov {

		/**
		 * When true, getCollection rebuilds entries with the label as key.
		 */
		private boolean _unique;

		ArgoDomainQueryLov(DomainQuery inDq, Style inStyle, boolean inUnique) {
			super(inDq, inStyle);
			_unique = inUnique;
		}

		@Override
		public Collection getCollection(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria) {
			// Entries come from the parent query first.
			Collection lovs = super.getCollection(inRequestContext, inSearchCriteria);
			// With the flag off, or with a null or empty collection, the parent result is returned
			// unchanged.
			if (_unique && !(lovs == null || lovs.isEmpty())) {
				Collection newLovs = new ArrayList();
				Iterator itr = lovs.iterator();
				while (itr.hasNext()) {
					LovValue lov = (LovValue) itr.next();
					// The label is resolved with the request context, so it is the text the user
					// sees.
					String label = lov.getLabel(inRequestContext);
					// Key and label are both that text; the saved value becomes the label, not the
					// original key.
					LovValue newLov = new LocalizedLovValue(label, label);
					newLovs.add(newLov);
				}
				// A new list is returned; the parent's collection is not modified.
				return newLovs;
			}
			return lovs;
		}
	}
}
