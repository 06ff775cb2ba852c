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
import com.talbero.argo.extension.ArgoExtensionTypes;
import com.talbero.carina.database.ulc.server.application.controller.DbaTableVariform;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.IntegrationServiceField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.business.atoms.MassUnitEnum;
import com.talbero.framework.configuration.CodedConfig;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.JoinType;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.LabelValueBeanComparator;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.factory.DaysOfMonthLov;
import com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.list.AtomizedEnumLov;
import com.talbero.framework.presentation.lovs.list.AtomizedEnumSubsetLov;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;
import com.talbero.framework.presentation.lovs.list.MetafieldLongNameLov;
import com.talbero.framework.presentation.lovs.list.ObsoleteFilteredDomainQueryLov;
import com.talbero.framework.presentation.lovs.list.QueryLovUtils;
import com.talbero.framework.presentation.lovs.value.AtomLovValue;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.SecurityField;
import com.talbero.spatial.BinField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import org.apache.commons.lang.ObjectUtils;

/**
 * Factory that builds the list-of-values objects used by Argo screens,
 * resolving each LOV key to the matching Lov.
 */
public class ArgoLovFactory implements LovFactory {

    /**
     * Keys are matched with equals in fetchLov, so each key string must be unique within this
     * factory.
     */
    public static final LovKey BOOLEAN = LovKeyFactory.valueOf("argoLov.boolean");

    public static final LovKey EQUIP_TYPE = LovKeyFactory.valueOf("argoLov.equipType");
    public static final LovKey ACRY_EQUIP_TYPE = LovKeyFactory.valueOf("argoLov.acryEquipType");
    public static final LovKey CHS_EQUIP_TYPE = LovKeyFactory.valueOf("argoLov.chsEquipType");
    private static final LovKey MEASURE_UNIT_ID = LovKeyFactory.valueOf("argoLov.measuredUnit");
    public static final LovKey LINE_OPERATOR = LovKeyFactory.valueOf("argoLov.lineOperator");

    public static final LovKey CARRIER_MODE = LovKeyFactory.valueOf("argoLov.carrierMode");
    public static final LovKey LAND_CARRIER_MODES = LovKeyFactory.valueOf("argoLov.landCarrierModes");


    public static final LovKey LOGICAL_ENTITY_GUARDIANS = LovKeyFactory.valueOf("argoLov.logicalEntityGuardians");
    public static final LovKey LOGICAL_ENTITY_BIZUNITS = LovKeyFactory.valueOf("argoLov.logicalEntityBizUnits");
    public static final LovKey LOGICAL_ENTITY_FIELDS = LovKeyFactory.valueOf("argoLov.logicalEntityFields");
    public static final LovKey LOGICAL_ENTITY_UPDATE_FIELDS = LovKeyFactory.valueOf("argoLov.logicalEntityUpdateFields");

    public static final LovKey DAMAGE_TYPE = LovKeyFactory.valueOf("argoLov.equipDamageType");
    public static final LovKey DAMAGE_TYPE_WITH_EQ_CLASS = LovKeyFactory.valueOf("argoLov.equipDamageTypeWithEqClass");
    public static final LovKey CTR_DAMAGE_TYPE = LovKeyFactory.valueOf("argoLov.ctrDamageType");
    public static final LovKey CHS_DAMAGE_TYPE = LovKeyFactory.valueOf("argoLov.chsDamageType");
    public static final LovKey ACC_DAMAGE_TYPE = LovKeyFactory.valueOf("argoLov.accDamageType");

    public static final LovKey EQ_COMPONENT = LovKeyFactory.valueOf("argoLov.eqComponent");
    public static final LovKey EQ_COMPONENT_WITH_EQ_CLASS = LovKeyFactory.valueOf("argoLov.eqComponentWithEqClass");
    public static final LovKey CTR_COMPONENT = LovKeyFactory.valueOf("argoLov.ctrComponent");
    public static final LovKey CHS_COMPONENT = LovKeyFactory.valueOf("argoLov.chsComponent");
    public static final LovKey ACC_COMPONENT = LovKeyFactory.valueOf("argoLov.accComponent");

    public static final LovKey REPORT_DESIGN = LovKeyFactory.valueOf("argoLov.reportDesignLov");
    public static final LovKey REPORTING_ENTITIES = LovKeyFactory.valueOf("argoLov.reportingEntityNames");
    public static final LovKey GUARDIAN_CARRIER_VISITS = LovKeyFactory.valueOf("argoLov.activeVesselAndTrainVisitDetails");
    public static final LovKey GUARDIAN_VESSEL_VISITS = LovKeyFactory.valueOf("argoLov.activeVesselVisitDetails");
    public static final LovKey IS_EQ_OWNER = LovKeyFactory.valueOf("argoLov.isEqOwner");
    public static final LovKey IS_EQ_OPERATOR = LovKeyFactory.valueOf("argoLov.isEqOperator");

    public static final LovKey SECURITY_BIZ_GROUPS = LovKeyFactory.valueOf("argoLov.securityLovBizGroups");

    /**
     * These keys are built from the scope enum keys, so their text follows those enum keys
     * exactly.
     */
    private static final LovKey SCOPE_GKEYS_OPR = LovKeyFactory.valueOf("argoLov.scopeGkeys." + ScopeEnum.OPERATOR.getKey());
    private static final LovKey SCOPE_GKEYS_CPX = LovKeyFactory.valueOf("argoLov.scopeGkeys." + ScopeEnum.COMPLEX.getKey());
    private static final LovKey SCOPE_GKEYS_FCY = LovKeyFactory.valueOf("argoLov.scopeGkeys." + ScopeEnum.FACILITY.getKey());
    private static final LovKey SCOPE_GKEYS_YRD = LovKeyFactory.valueOf("argoLov.scopeGkeys." + ScopeEnum.YARD.getKey());

    private static final LovKey SCOPE_PATH_OPR = LovKeyFactory.valueOf("argoLov.allowed.scope.paths." + ScopeEnum.OPERATOR.getKey());
    private static final LovKey SCOPE_PATH_CPX = LovKeyFactory.valueOf("argoLov.allowed.scope.paths." + ScopeEnum.COMPLEX.getKey());

    private Lov _carrierModeLov;

    private static final LovKey YARD_NAME = LovKeyFactory.valueOf("yardName");

    /**
     * Resolves a key by testing it against each known key in turn; the first match wins, so order
     * matters for the prefix and instanceof tests. Returns null when nothing matches. Some
     * branches also require a ParentDependentLovKey and fall through to the later tests when given
     * a plain key.
     */
    @Override
    public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {
        if (CARRIER_MODE.equals(inLovKey)) {
            // The list is built once and kept for the life of this factory. Two first calls
            // running at the same time may each build one; the last assignment wins, and both hold
            // the same three atoms.
            if (_carrierModeLov == null) {
                List atoms = new ArrayList(3);
                atoms.add(LocTypeEnum.VESSEL);
                atoms.add(LocTypeEnum.TRAIN);
                atoms.add(LocTypeEnum.TRUCK);
                this._carrierModeLov = new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT, (AtomizedEnum[]) atoms.toArray(new AtomizedEnum[atoms.size()]));
            }
            return this._carrierModeLov;
        }
		// This list is not cached because it depends on the calling user's rail configuration:
		// TRUCK and TRAIN when rail is configured, TRUCK alone otherwise.
		if (LAND_CARRIER_MODES.equals(inLovKey)) {
			ArgoRailManager rm = (ArgoRailManager) Roastery.getBean("argoRailManager");
			List atoms;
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
			DomainQuery dq = QueryUtils.createDomainQuery("ArgoLockType").addDqField(ArgoField.LOCKTYPE_ID).addDqField(ArgoField.LOCKTYPE_DESCRIPTION).addDqOrdering(Ordering.asc(ArgoField.LOCKTYPE_ID));

			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
		}
		// Returns null, not an empty list, when the most specific supported scope level is global
		// or when the scoper builds no query.
		if (ObjectUtils.equals(LOCK_UNIQUE_BY_SCOPE_GKEY, inLovKey)) {
			ScopeCoordinates broadestAllowedScopeCoordinates = inRequestContext.getUserContext().getBroadestAllowedScope();
			broadestAllowedScopeCoordinates.getMostSpecificScopeLevel();
			EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
            int scopeLevel = scoper.getMostSpecificSupportedScopeEnum().getScopeLevel().intValue();
            if (scopeLevel > ScopeCoordinates.GLOBAL_LEVEL) {
                DomainQuery dq = scoper.createScopeNodeEntityLevelQuery(scoper.getScopeEnum(scopeLevel), (ScopeCoordinates) scoper.getMostSpecificSupportedScopeEnum());
                if (dq != null) {
                    // Scope filtering is off, so the scope nodes listed are not narrowed by the
                    // caller's own scope.
                    dq.setScopingEnabled(false);
                    return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
                }
            }
            return null;
        }
        if (EQUIPMENT.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("Equipment").addDqField(ArgoRefField.EQ_ID_FULL).addDqField(ArgoRefField.EQ_EQUIP_TYPE).addDqOrdering(Ordering.asc(ArgoRefField.EQ_CLASS));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
        }
        if (VESSEL_SERVICE.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierService").addDqPredicate(PredicateFactory.eq(ArgoRefField.SRVC_CARRIER_MODE, LocTypeEnum.VESSEL)).addDqField(ArgoRefField.SRVC_ID)
                    .addDqField(ArgoRefField.SRVC_NAME).addDqOrdering(Ordering.asc(ArgoRefField.SRVC_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
        }
        if (ACTIVE_VESSEL_SERVICE.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierService").addDqPredicate(PredicateFactory.eq(ArgoRefField.SRVC_CARRIER_MODE, LocTypeEnum.VESSEL))
                    .addDqPredicate(PredicateFactory.eq(ArgoRefField.SRVC_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE)).addDqField(ArgoRefField.SRVC_ID)
                    .addDqField(ArgoRefField.SRVC_NAME).addDqOrdering(Ordering.asc(ArgoRefField.SRVC_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
        }
        if (RAIL_SERVICE.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierService").addDqPredicate(PredicateFactory.eq(ArgoRefField.SRVC_CARRIER_MODE, LocTypeEnum.TRAIN))
                    .addDqField(ArgoRefField.SRVC_ID).addDqField(ArgoRefField.SRVC_NAME).addDqOrdering(Ordering.asc(ArgoRefField.SRVC_NAME));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
        }
        if (DAMAGE_TYPE.equals(inLovKey)) {
            return fetchDamageTypeLOV(null, inLovKey);
        }
        if (DAMAGE_TYPE_WITH_EQ_CLASS.equals(inLovKey)) {
            return fetchDamageTypeLOVWithEqClass(inLovKey);
        }
        if (CTR_DAMAGE_TYPE.equals(inLovKey)) {
            return fetchDamageTypeLOV(EquipClassEnum.CONTAINER, inLovKey);
        }
        if (CHS_DAMAGE_TYPE.equals(inLovKey)) {
            return fetchDamageTypeLOV(EquipClassEnum.CHASSIS, inLovKey);
        }
        if (ACC_DAMAGE_TYPE.equals(inLovKey)) {
            return fetchDamageTypeLOV(EquipClassEnum.ACCESSORY, inLovKey);
        }
        if (EQ_COMPONENT.equals(inLovKey)) {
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
            DomainQuery dq = QueryUtils.createDomainQuery("EquipType").addDqPredicate(PredicateFactory.eq(ArgoRefField.EQTYP_IS_ARCHETYPE, Boolean.TRUE))
                    .addDqField(ArgoRefField.EQTYP_ID).addDqOrdering(Ordering.asc(ArgoRefField.EQTYP_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
        }
        if (EQUIP_TYPE.equals(inLovKey)) {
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
            // Container and chassis types are both accepted; this list has no ordering.
            DomainQuery dq = QueryUtils.createDomainQuery("EquipType").addDqField(ArgoRefField.EQTYP_ID).addDqPredicate(PredicateFactory.disjunction().add(PredicateFactory.eq(ArgoRefField.EQTYP_CLASS, EquipClassEnum.CONTAINER))
                            .add(PredicateFactory.eq(ArgoRefField.EQTYP_CLASS, EquipClassEnum.CHASSIS)));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
        }
        if (PREADVISE_LINE_OPERATOR.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("LineOperator").addDqField(ArgoRefField.BZU_ID).addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
                    .addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));

            // Only ACTIVE line operators are listed, through the large-list variant.
            return new LargeObsoleteFilteredLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (LINE_OPERATOR.equals(inLovKey)) {
            return fetchLineOperatorLOV(inLovKey);
        }
        if (RAILROAD.equals(inLovKey)) {
            return fetchScopedBizUnitLOV(BizRoleEnum.RAILROAD,inLovKey);
        }
        if (ALL_CARRIERS.equals(inLovKey)) {
            // Every business unit acting as line operator, haulier or railroad is listed.
            return fetchScopedBizUnitSetLOV(new BizRoleEnum[] { BizRoleEnum.LINEOP, BizRoleEnum.HAULIER, BizRoleEnum.RAILROAD }, inLovKey);
        }
        if (EQUIPMENT_OPERATOR.equals(inLovKey)) {
            return fetchScopedBizUnitEqOperatorLOV(inLovKey);
        }
        if (EQUIPMENT_PREVIOUS_OPERATOR.equals(inLovKey)) {
            return fetchScopedBizUnitEqPreviousOperatorLOV(inLovKey);
        }
        if (EQUIPMENT_OWNER.equals(inLovKey)) {
            return fetchScopedBizUnitEqOwnerLOV(inLovKey);
        }
        if (DETAILED_LINE_OPERATOR.equals(inLovKey)) {
            return fetchScopedBizUnitLOV(BizRoleEnum.LINEOP, inLovKey);
        }
        if (USER_BUSINESSES.equals(inLovKey)) {
            return fetchUserBusinesses(inLovKey, inRequestContext);
        }
        if (BIZU_ORG.equals(inLovKey)) {
            return fetchBizUnitOrgLOV(inLovKey);
        }
        if (MASTER_BIZ_UNIT.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("MasterBizUnit").addDqField(ArgoRefField.BIZU_ID).addDqOrdering(Ordering.asc(ArgoRefField.BIZU_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (MASTER_BIZ_UNIT_MISC.equals(inLovKey)) {
        	return getMasterBizUnitForMiscRole(inLovKey);
        }
        if (BIZ_ROLE_MISC.equals(inLovKey)) {
        	return getBizRoleEnumMiscLov(inLovKey);
        }
        if (MASTER_BIZ_UNIT_LINE_OPERATOR.equals(inLovKey)) {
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
        // LINE_AGENT and DETAILED_LINE_AGENT build the same agent list.
        if (LINE_AGENT.equals(inLovKey)) {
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
            return fetchAllScopedBizUnitLOV(inLovKey);
        }
        if (SCOPED_ROLE.equals(inLovKey)) {
            return fetchAllScopedBizUnitsByUsersCompany(inLovKey, inRequestContext);
        }
        if (ANYROLE_WITH_NAME.equals(inLovKey)) {
            return fetchAllScopedBizUnitLOVWithName(inLovKey);
        }
        if (CARRIER_SERVICE.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierService").addDqField(ArgoRefField.SRVC_ID).addDqField(ArgoRefField.SRVC_NAME).addDqOrdering(Ordering.asc(ArgoRefField.SRVC_NAME));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (OPERATOR.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("Operator").addDqField(ArgoField.OPR_ID).addDqOrdering(Ordering.asc(ArgoField.OPR_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (COMPLEX.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("Complex").addDqField(ArgoField.CPX_ID).addDqOrdering(Ordering.asc(ArgoField.CPX_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (FACILITY.equals(inLovKey)) {
            // A facility counts as operational when its non-operational flag is FALSE or unset.
            // The isNull arm is needed because an equality test on a NULL column is not true in
            // SQL, so facilities with no flag stored would otherwise be dropped.
            Junction isOperationalFacility = PredicateFactory.disjunction().add(PredicateFactory.eq(ArgoField.FCY_IS_NON_OPERATIONAL, Boolean.FALSE))
                                                .add(PredicateFactory.isNull(ArgoField.FCY_IS_NON_OPERATIONAL));

            DomainQuery dq = QueryUtils.createDomainQuery("Facility").addDqField(ArgoField.FCY_ID)
                    .addDqPredicate(isOperationalFacility).addDqOrdering(Ordering.asc(ArgoField.FCY_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (FACILITY_RELAY_IFT.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("FacilityRelay").addDqPredicate(PredicateFactory.eq(ArgoField.FCYRELAY_IFT_ONLY, Boolean.TRUE)).
                    addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCYRELAY_TO_FACILITY, ArgoField.FCY_ID)).
                    addDqOrdering(Ordering.asc(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCYRELAY_TO_FACILITY, ArgoField.FCY_ID)));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }

        if (YARD.equals(inLovKey)) {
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
        // With a complex in context, this lists that complex's facilities, narrowed to the current
        // facility plus all non-operational ones when a facility is also set. Without a complex,
        // it lists every facility under the context operator's complexes. Operational facilities
        // other than the current one never appear when a facility is set.
        if (FACILITY_INCLUDING_NON_OPERATIONAL.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("Facility").addDqField(ArgoField.FCY_ID).addDqOrdering(Ordering.asc(ArgoField.FCY_ID));

            if (ContextHelper.getComplexKey(inRequestContext) != null) {
                dq.addDqPredicate(PredicateFactory.eq(ArgoField.FCY_COMPLEX, ContextHelper.getComplexKey(inRequestContext)));
                Serializable facGkey = ContextHelper.getFacilityKey(inRequestContext);
                if (facGkey != null) {
                    Junction fcyOrNonOp = PredicateFactory.disjunction().add(PredicateFactory.eq(ArgoField.FCY_GKEY, facGkey))
                                          .add(PredicateFactory.eq(ArgoField.FCY_IS_NON_OPERATIONAL, Boolean.TRUE));
                    dq.addDqPredicate(fcyOrNonOp);
                }
            } else {
                MetafieldId fcyOper = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCY_COMPLEX, ArgoField.CPX_OPERATOR);
                dq.addDqPredicate(PredicateFactory.eq(fcyOper, ContextHelper.getOperatorKey(inRequestContext)));
            }

            // Scope filtering is turned off, so only the explicit complex, operator and facility
            // predicates above decide which rows are returned.
            dq.setScopingEnabled(false);

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        // The most specific key present wins: complex first, then operator. With neither key set,
        // no predicate is added and scoping is off, so every facility is listed.
        if (FACILITY_WITHOUT_SCOPE.equals(inLovKey)) {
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
        // Lists the facilities a unit could go to next: same complex, or same operator when no
        // complex is set. The current facility is always left out. Ordering is by complex id, not
        // facility id.
        if (NEXT_FACILITY.equals(inLovKey)) {
            MetafieldId fcyCpxId = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCY_COMPLEX, ArgoField.CPX_ID);
            DomainQuery query = QueryUtils.createDomainQuery("Facility").addDqField(ArgoField.FCY_ID).addDqOrdering(Ordering.asc(fcyCpxId));

            if (ContextHelper.getComplexKey(inRequestContext) != null) {
                query.addDqPredicate(PredicateFactory.eq(ArgoField.FCY_COMPLEX, ContextHelper.getComplexKey(inRequestContext)));
            } else {
                MetafieldId fcyOper = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCY_COMPLEX, ArgoField.CPX_OPERATOR);
                query.addDqPredicate(PredicateFactory.eq(fcyOper, ContextHelper.getOperatorKey(inRequestContext)));
            }

            Serializable currentFacility = ContextHelper.getFacilityKey(inRequestContext);
            if (currentFacility != null) {
                query.addDqPredicate(PredicateFactory.ne(ArgoField.FCY_GKEY, currentFacility));
            }

            ArgoRailManager rm = (ArgoRailManager) Roastery.getBean("argoRailManager");
            // Non-operational facilities stay in the list only when the rail manager allows them
            // for this user; otherwise the same FALSE-or-null rule as the FACILITY list applies.
            if (!rm.includeNonOpFacilities(inRequestContext.getUserContext())) {
                Junction isOperationalFacility = PredicateFactory.disjunction()
                        .add(PredicateFactory.eq(ArgoField.FCY_IS_NON_OPERATIONAL, Boolean.FALSE))
                        .add(PredicateFactory.isNull(ArgoField.FCY_IS_NON_OPERATIONAL));
                query.addDqPredicate(isOperationalFacility);

            }

            query.setScopingEnabled(false);

            return new ObsoleteFilteredDomainQueryLov(query, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        // Same complex-or-operator narrowing as NEXT_FACILITY, but the current facility is kept
        // and non-operational facilities are always excluded.
        if (COMPLEX_LEVEL_FACILITIES.equals(inLovKey)) {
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
            BasicLov basicLov = new BasicLov();
            basicLov.setStyle(Style.LABEL_ONLY);
            List lst = new ArrayList();

            basicLov.setCollection(lst);
            return basicLov;
        }
        if (SCOPES_ALLOWED.equals(inLovKey)) {
            return fetchScopedEnum(inLovKey, inRequestContext);
        }
        if (RELATIVE_SCOPES.equals(inLovKey)) {
            return fetchRelativeScopes(inRequestContext);
        }
        if (SCOPES.equals(inLovKey)) {
            List atoms = new ArrayList(4);
            atoms.add(ScopeEnum.OPERATOR);
            atoms.add(ScopeEnum.COMPLEX);
            atoms.add(ScopeEnum.FACILITY);
            atoms.add(ScopeEnum.YARD);
            return new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT, (AtomizedEnum[]) atoms.toArray(new AtomizedEnum[atoms.size()]));
        }
        if (CARRIER_VISIT.equals(inLovKey)) {
            // Archived visits are excluded; the mode and facility columns fill the label and its
            // parenthesised part.
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit").addDqField(ArgoField.CV_ID).addDqField(ArgoField.CV_CARRIER_MODE)
                                 .addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CV_FACILITY, ArgoField.FCY_ID))
                                 .addDqPredicate(PredicateFactory.ne(ArgoField.CV_VISIT_PHASE, CarrierVisitPhaseEnum.ARCHIVED))
                                 .addDqOrdering(Ordering.asc(ArgoField.CV_ID));
            addIsOpFacilityCarrierVisitPredicate(dq);

            return QueryLovUtils.getLargeObsoletableLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (RECTIFY_CARRIER_VISIT.equals(inLovKey)) {
            // Only visits in the ARRIVED, CREATED, INBOUND or WORKING phase can be chosen when
            // rectifying.
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit").addDqField(ArgoField.CV_ID).addDqPredicate(PredicateFactory.in(ArgoField.CV_VISIT_PHASE, new CarrierVisitPhaseEnum[] { CarrierVisitPhaseEnum.ARRIVED, CarrierVisitPhaseEnum.CREATED, CarrierVisitPhaseEnum.INBOUND, CarrierVisitPhaseEnum.WORKING }))
                                 .addDqOrdering(Ordering.asc(ArgoField.CV_ID));
            addIsOpFacilityCarrierVisitPredicate(dq);

            return QueryLovUtils.getLargeObsoletableLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (CARRIER_VISIT_INCLUDING_NON_OP_FACILITY_VISITS.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit").addDqField(ArgoField.CV_ID).addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CV_FACILITY,
                        ArgoField.FCY_ID)).addDqPredicate(PredicateFactory.ne(ArgoField.CV_VISIT_PHASE, CarrierVisitPhaseEnum.ARCHIVED)).addDqOrdering(Ordering.asc(ArgoField.CV_ID));
            // Left outer joins keep visits whose facility is unset, which an inner join on
            // CV_FACILITY for the facility id column would drop. This list also skips the
            // operational-facility predicate used by CARRIER_VISIT.
            dq.setFullLeftOuterJoin(true);

            return QueryLovUtils.getLargeObsoletableLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (INTENDED_OUTBOUND_CARRIER_VISIT.equals(inLovKey)) {
            CarrierVisitPhaseEnum[] allowedPhases = { CarrierVisitPhaseEnum.CREATED, CarrierVisitPhaseEnum.INBOUND, CarrierVisitPhaseEnum.ARRIVED, CarrierVisitPhaseEnum.WORKING, CarrierVisitPhaseEnum.COMPLETE };
            LocTypeEnum[] allowedModes = { LocTypeEnum.VESSEL, LocTypeEnum.TRAIN };

            // A row passes when it is in one of the five open phases and is a vessel or train
            // visit, or when its facility is unset. A visit with no facility therefore passes
            // whatever its phase or mode, e.g. a truck visit with a null facility.
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit").addDqField(ArgoField.CV_ID)
                                 .addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CV_FACILITY, ArgoField.FCY_ID))
                                 .addDqPredicate(PredicateFactory.disjunction().add(PredicateFactory.conjunction()
                                         .add(PredicateFactory.in(ArgoField.CV_VISIT_PHASE, allowedPhases))
                                         .add(PredicateFactory.in(ArgoField.CV_CARRIER_MODE, allowedModes)))
                                                                    .add(PredicateFactory.isNull(ArgoField.CV_FACILITY)))
                                 .addDqOrdering(Ordering.asc(ArgoField.CV_ID));
            addIsOpFacilityCarrierVisitPredicate(dq);
            eliminateIbTrainFromObList(dq);
            return new LargeObsoleteFilteredLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (INTENDED_OUTBOUND_CARRIER_VISIT_WITH_MODE.equals(inLovKey)) {
            CarrierVisitPhaseEnum[] allowedPhases = { CarrierVisitPhaseEnum.CREATED, CarrierVisitPhaseEnum.INBOUND, CarrierVisitPhaseEnum.ARRIVED, CarrierVisitPhaseEnum.WORKING, CarrierVisitPhaseEnum.COMPLETE };
            LocTypeEnum[] allowedModes = { LocTypeEnum.VESSEL, LocTypeEnum.TRAIN };

            // Same filter as INTENDED_OUTBOUND_CARRIER_VISIT, but the carrier mode is also fetched
            // as a column and a non-large obsolete-filtered list is returned.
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
            DomainQuery dq = getObCarrierVisitQuery();
            dq.addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CV_FACILITY, ArgoField.FCY_ID));
            addIsOpFacilityCarrierVisitPredicate(dq);
            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (RECTIFY_OUTBOUND_CARRIER_VISIT.equals(inLovKey)) {
            DomainQuery dq = getRectifyObCarrierVisitQuery();
            addIsOpFacilityCarrierVisitPredicate(dq);
            return QueryLovUtils.getLargeObsoletableLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (OB_CARRIER_VISIT_INCLUDING_NON_OP_FACILITY_VISITS.equals(inLovKey)) {
            DomainQuery dq = getObCarrierVisitQuery();
            dq.addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CV_FACILITY, ArgoField.FCY_ID));
            // Same outbound query as OUTBOUND_CARRIER_VISIT, but without the operational-facility
            // predicate, and with left outer joins so visits without a facility are kept.
            dq.setFullLeftOuterJoin(true);
            return new LargeObsoleteFilteredLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (VESSEL_VISIT.equals(inLovKey)) {
            // Lists every vessel visit in any phase, limited only by the key's obsolete filter.
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit").addDqPredicate(PredicateFactory.eq(ArgoField.CV_CARRIER_MODE, LocTypeEnum.VESSEL))
                    .addDqField(ArgoField.CV_ID).addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CV_FACILITY, ArgoField.FCY_ID)).addDqOrdering(Ordering.asc(ArgoField.CV_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        // The reporting setting decides the phase rule. Under "INCLUDE", only the seven listed
        // phases qualify, so CANCELED and ARCHIVED are dropped and CLOSED is kept. Otherwise only
        // CANCELED, CLOSED and ARCHIVED are dropped, so DEPARTED visits remain in both cases.
        if (ACTIVE_VESSEL_VISIT.equals(inLovKey)) {
            DomainQuery dq = null;

            CodedConfig setting = ArgoConfig.REPORTING_VIEW_VESSEL_VISIT_CLOSED;
            if (setting.isSetTo("INCLUDE", inRequestContext.getUserContext())) {
                CarrierVisitPhaseEnum[] allowedPhases = { CarrierVisitPhaseEnum.CREATED, CarrierVisitPhaseEnum.INBOUND, CarrierVisitPhaseEnum.ARRIVED, CarrierVisitPhaseEnum.WORKING, CarrierVisitPhaseEnum.COMPLETE, CarrierVisitPhaseEnum.DEPARTED, CarrierVisitPhaseEnum.CLOSED };

                dq = QueryUtils.createDomainQuery("CarrierVisit").addDqPredicate(PredicateFactory.eq(ArgoField.CV_CARRIER_MODE, LocTypeEnum.VESSEL))
                         .addDqPredicate(PredicateFactory.in(ArgoField.CV_VISIT_PHASE, allowedPhases)).addDqField(ArgoField.CV_ID)
                         .addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CV_FACILITY, ArgoField.FCY_ID))
                         .addDqJoin(PredicateFactory.createJoin(JoinType.LEFT_OUTER_JOIN, ArgoField.CV_FACILITY, null))
                         .addDqOrdering(Ordering.asc(ArgoField.CV_ID));

                return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
            }

            // Phases not named here, including DEPARTED, stay in the list; the single combined
            // metafield supplies the label.
            CarrierVisitPhaseEnum[] disallowedPhases = { CarrierVisitPhaseEnum.CANCELED, CarrierVisitPhaseEnum.CLOSED, CarrierVisitPhaseEnum.ARCHIVED };
            dq = QueryUtils.createDomainQuery("CarrierVisit").addDqPredicate(PredicateFactory.eq(ArgoField.CV_CARRIER_MODE, LocTypeEnum.VESSEL))
                     .addDqPredicate(PredicateFactory.not(PredicateFactory.in(ArgoField.CV_VISIT_PHASE, disallowedPhases)))
                     .addDqField(ArgoBizMetafield.CV_CARRIER_ID_VEHICLE_NAME_AND_FACILITY).addDqOrdering(Ordering.asc(ArgoField.CV_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
        }
        if (ACTIVE_VESSEL_AND_TRAIN_VISIT.equals(inLovKey)) {
            // Unlike ACTIVE_VESSEL_VISIT, DEPARTED is excluded here too, and no ordering is set.
            CarrierVisitPhaseEnum[] disallowedPhases = { CarrierVisitPhaseEnum.DEPARTED, CarrierVisitPhaseEnum.CANCELED, CarrierVisitPhaseEnum.CLOSED, CarrierVisitPhaseEnum.ARCHIVED };
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit")
                                 .addDqPredicate(PredicateFactory.in(ArgoField.CV_CARRIER_MODE, new LocTypeEnum[] { LocTypeEnum.VESSEL, LocTypeEnum.TRAIN }))
                                 .addDqPredicate(PredicateFactory.not(PredicateFactory.in(ArgoField.CV_VISIT_PHASE, disallowedPhases)))
                                 .addDqField(ArgoField.CV_ID).addDqField(ArgoField.CV_CARRIER_MODE);

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (VESSEL_VISIT_DETAILS_FOR_REPORTS.equals(inLovKey)) {
            CarrierVisitPhaseEnum[] allowedPhases = { CarrierVisitPhaseEnum.CREATED, CarrierVisitPhaseEnum.INBOUND, CarrierVisitPhaseEnum.ARRIVED, CarrierVisitPhaseEnum.WORKING, CarrierVisitPhaseEnum.COMPLETE,
                CarrierVisitPhaseEnum.DEPARTED, CarrierVisitPhaseEnum.CLOSED };

            // Lists visit details rather than carrier visits, matching on the related visit's
            // mode, phase and id.
            DomainQuery dq = QueryUtils.createDomainQuery("VisitDetails")
                                 .addDqPredicate(PredicateFactory.eq(MetafieldIdFactory
                                         .getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_CARRIER_MODE), LocTypeEnum.VESSEL))
                                 .addDqPredicate(PredicateFactory.in(MetafieldIdFactory
                                         .getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_VISIT_PHASE), allowedPhases)).addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_ID))
                                 .addDqOrdering(Ordering.asc(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_ID)));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (RAIL_VISIT.equals(inLovKey)) {
            // Train visits are limited to the context complex key as it stands, which may be null.
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit").addDqPredicate(PredicateFactory.eq(ArgoField.CV_COMPLEX, ContextHelper.getComplexKey(inRequestContext)))
                    .addDqPredicate(PredicateFactory.eq(ArgoField.CV_CARRIER_MODE, LocTypeEnum.TRAIN))
                    .addDqField(ArgoField.CV_ID)
                    .addDqOrdering(Ordering.asc(ArgoField.CV_ID));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        if (COMMODITY.equals(inLovKey)) {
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
            DomainQuery dq = QueryUtils.createDomainQuery("UnLocCode").addDqField(ArgoRefField.UNLOC_ID).addDqField(ArgoRefField.UNLOC_PLACE_NAME);

            return new LargeObsoleteFilteredLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (ROUTING_POINT.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("RoutingPoint").addDqField(ArgoRefField.POINT_ID).addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.POINT_UN_LOC, ArgoRefField.UNLOC_PLACE_NAME));

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        // Any key whose text starts with "routingPointRotation" is taken here, before every later
        // test. The itinerary gkey comes from the parent when the key is a ParentDependentLovKey.
        // Otherwise it is cut from the key text: the part after the last '.' and, if a '-' is
        // present, before the first '-'. For example, "routingPointRotation.123-A" gives "123" and
        // "routingPointRotation.123" gives "123".
        if (inLovKey.getKey().startsWith("routingPointRotation")) {
        	Serializable portGkey =null;
        	
            if (inLovKey instanceof ParentDependentLovKey) {
            	portGkey  = ((ParentDependentLovKey) inLovKey).getParentGkey();
            } else if (inLovKey.getKey().contains("-")) {
            	// The first '-' must come after the last '.'; otherwise the end index is below the
            	// start index and substring throws StringIndexOutOfBoundsException. With no '.' at
            	// all, lastIndexOf gives -1, so the cut starts at index 0.
            	portGkey = inLovKey.getKey().substring(inLovKey.getKey().lastIndexOf('.')+1,inLovKey.getKey().indexOf('-'));

            } else {
            // The gkey cut from the key text is a String, while a parent key yields whatever
            // Serializable the parent holds. Both go unchanged into the CALL_ITINERARY predicate.
            portGkey = inLovKey.getKey().substring(inLovKey.getKey().lastIndexOf('.')+1);
            }
            DomainQuery dq = QueryUtils.createDomainQuery("PointCall").addDqField(ArgoRefField.CALL_GKEY).addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.CALL_POINT, ArgoRefField.POINT_ID)).
                    addDqPredicate(PredicateFactory.eq(ArgoRefField.CALL_ITINERARY, portGkey)).addDqOrderings(new Ordering[] { Ordering.asc(ArgoRefField.CALL_GKEY) });

            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        // Requires a ParentDependentLovKey whose parent gkey is the point call; a plain key with
        // this name falls through to the later tests.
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
        // All four logical-entity keys go to one helper, which receives the key to tell them
        // apart.
        if (LOGICAL_ENTITY_GUARDIANS.equals(inLovKey)) {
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
            BasicLov basicLov = new BasicLov();
            basicLov.setStyle(Style.LABEL_ONLY);
            List lst = new ArrayList();

            basicLov.setCollection(lst);
            return basicLov;
        }
        if (CUSTOM_LOV_VALUES_LOV.equals(inLovKey)) {
            // Any key equal to CUSTOM_LOV_VALUES_LOV must be a CustomValuesLovKey; any other class
            // fails this cast with ClassCastException. The same holds for the two custom-value
            // keys below.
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
        	// The reference-name list is fetched on first use and then kept for this factory
        	// instance. Concurrent first calls may each fetch it once.
        	if (_referenceEntityNamesLov == null) {
            	_referenceEntityNamesLov = fetchReferenceNames();
            }
            return _referenceEntityNamesLov;
        }
        if (SECURITY_BIZ_GROUPS.equals(inLovKey)) {
            return fetchBizGroupsLOV(inLovKey, inRequestContext);
        }
        // Scope gkey keys reuse the lists for the matching scope level by calling fetchLov again
        // with the base key.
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
        // Scope path keys go to fetchPathLov with the base key for the matching level.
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
        // Cranes are limited to the facility in context through the CHE's yard; with no facility
        // set, the predicate compares against null.
        if (CRANES.equals(inLovKey)) {
            MetafieldId yardFacility = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CHE_YARD, ArgoField.YRD_FACILITY);
            DomainQuery dq = QueryUtils.createDomainQuery("Che").addDqField(ArgoField.CHE_FULL_NAME)
								 .addDqPredicate(PredicateFactory.eq(yardFacility, ContextHelper.getFacilityKey(inRequestContext)))
								 .addDqPredicate(PredicateFactory.eq(ArgoField.CHE_KIND, CheKindConsts.CRANE));
            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
        }
        // Same as CRANES, but work-ship vehicles are accepted as well.
        if (CRANES_OR_WSGS.equals(inLovKey)) {
            MetafieldId yardFacility = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CHE_YARD, ArgoField.YRD_FACILITY);
            DomainQuery dq = QueryUtils.createDomainQuery("Che").addDqField(ArgoField.CHE_FULL_NAME)
								 .addDqPredicate(PredicateFactory.eq(yardFacility, ContextHelper.getFacilityKey(inRequestContext)))
								 .addDqPredicate(PredicateFactory.in(ArgoField.CHE_KIND, CheKindConsts.CRANE, CheKindConsts.WSV));
            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
        }
        if (CHE.equals(inLovKey)) {
            DomainQuery dq = getDomainQueryForActiveChes(inRequestContext);
            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (RMG_CHE.equals(inLovKey)) {
            DomainQuery dq = getDomainQueryForActiveChes(inRequestContext);
			// Narrows the active-CHE query from the helper to RMG machines only.
			dq.addDqPredicate(PredicateFactory.eq(ArgoField.CHE_KIND_ENUM, CheKindEnum.RMG));
            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
        }
        if (SRV_NOTIFIABLE_CONTAINER_EVENT_TYPES.equals(inLovKey)) {
            return fetchNotifiableEventTypesLov(LogicalEntityEnum.UNIT, inRequestContext);
        }
		if (ISO_GROUP.equals(inLovKey)) {
			List<EquipIsoGroupEnum> isoGroupEnumList = EquipIsoGroupEnum.getEnumList();

			Lov lov = new BasicLov();
			List labelValues = new ArrayList();
			for (EquipIsoGroupEnum isoGroupEnum : isoGroupEnumList) {
				labelValues.add(new AtomLovValue(isoGroupEnum, Style.KEY_DASH_LABEL));
			}
			// Entries are sorted by the comparator, so they are not shown in the enum's declared
			// order.
			Collections.sort(labelValues, new LabelValueBeanComparator());
			((BasicLov) lov).setCollection(labelValues);
			return lov;
		}
        if (ACCESSORY_TYPES.equals(inLovKey)) {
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
			List<StatusCodeEnum> statusCodeEnums = StatusCodeEnum.getEnumList();

			Lov lov = new BasicLov();
			List labelValues = new ArrayList();
			for (StatusCodeEnum statusCodeEnum : statusCodeEnums) {
				labelValues.add(new AtomLovValue(statusCodeEnum, Style.KEY_DASH_LABEL));
			}
			// Sorted by the comparator rather than kept in the enum's order.
			Collections.sort(labelValues, new LabelValueBeanComparator());
			((BasicLov) lov).setCollection(labelValues);
			return lov;
		}
		// Any ItineraryLovKey reaching this point is served here, whatever its key text, unless an
		// earlier branch already matched it.
		if (inLovKey instanceof  ItineraryLovKey) {
			return new ItineraryLov((ItineraryLovKey) inLovKey);
		}
		if (CV_PHASE_CREATED.equals(inLovKey)) {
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
		// The train phase lists pass the direction as the text "IN", "OUT" or "THRU" next to the
		// phase.
		if (TV_PHASE_CREATED_INBOUND.equals(inLovKey)) {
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
		if (TV_PHASE_ARCHIVED_THROUGH.equals(inLovKey)) {
			return createTrainPhaseLov(CarrierVisitPhaseEnum.ARCHIVED, "THRU", inRequestContext);
		}
		if (EQSRLRNG_EQTYPES.equals(inLovKey)) {
			DomainQuery dq = QueryUtils.createDomainQuery("EquipType").addDqField(ArgoRefField.EQTYP_ID)
					.addDqOrdering(Ordering.asc(ArgoRefField.EQTYP_ID));
			return new ArgoDomainQueryLov(dq, Style.LABEL_ONLY, true);
		}
		if (ENTITY_SETS.equals(inLovKey)) {

			DomainQuery dq = QueryUtils.createDomainQuery("EntitySet").addDqField(ArgoField.ENSET_NAME);

			// With an operator in context, the list shows that operator's entity sets plus those
			// bound to no operator. Without one, no predicate is added and every entity set is
			// listed.
			final Serializable oprGkey = ContextHelper.getOperatorKey(inRequestContext);

			if (oprGkey != null) {
				dq.addDqPredicate(new Disjunction().add(PredicateFactory.eq(ArgoField.ENSET_OPERATOR,
						oprGkey)).add(PredicateFactory.isNull(ArgoField.ENSET_OPERATOR)));

			}

			// The plain query list applies no obsolete filter.
			return new DomainQueryLov(dq, Style.STYLE_DEFAULT);
		}
		if (DAYS_OF_MONTH.equals(inLovKey)) {
			return new DaysOfMonthLov();
		}
		// The finder's return value must be a ValueObject array; it is cast without a check.
		if (JOB_REPORTS.equals(inLovKey)) {
			FinderQuery fq = new FinderQuery();
			fq.setFinderApiName("argGetSupportedReportDefinitions");
			// Runs a finder call on every request for this key; nothing is cached.
			BizResponse response = CrudDelegate.doFinderQuery(inRequestContext.getUserContext(), fq);
			ValueObject[] supportedReports = (ValueObject[]) response.getReturnValue();
			return new CustomValuesLov(supportedReports);
		}
		if (JOB_GROOVY_PLUGINS.equals(inLovKey)) {
			DomainQuery dq = QueryUtils.createDomainQuery("DigitalAsset").addDqField(ArgoAssetsField.DA_ID).addDqField(ArgoAssetsField.DA_SHORT_DESCRIPTION).addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.GROOVY)).addDqOrdering(Ordering.asc(ArgoAssetsField.DA_ID));
			// Left outer joins keep digital assets whose joined columns are empty.
			dq.setFullLeftOuterJoin(true);
			return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
		}
		if (DIGITAL_IMAGES.equals(inLovKey)) {
			// Assets whose format is unset are listed together with images.
			Junction isDigitalMedia = PredicateFactory.disjunction().add(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.IMAGE))
					.add(PredicateFactory.isNull(ArgoAssetsField.DA_FORMAT));
			DomainQuery dq = QueryUtils.createDomainQuery("DigitalAsset").addDqField(ArgoAssetsField.DA_ID).addDqField(ArgoAssetsField.DA_SHORT_DESCRIPTION).addDqPredicate(isDigitalMedia).addDqOrdering(Ordering.asc(ArgoAssetsField.DA_ID));
			dq.setFullLeftOuterJoin(true);
			return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
		}
		if (SUPPORTED_JOB_FREQUENCIES.equals(inLovKey)) {
			List atoms = new ArrayList(5);
			atoms.add(JobFrequencyEnum.ON_DEMAND);
			atoms.add(JobFrequencyEnum.DAILY);
			atoms.add(JobFrequencyEnum.BY_DAY_OF_WEEK);
			atoms.add(JobFrequencyEnum.BY_DAY_OF_MONTH);
			atoms.add(JobFrequencyEnum.CRON_EXPRESSION);
			return new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT, (AtomizedEnum[]) atoms.toArray(new AtomizedEnum[atoms.size()]));
		}
		if (USERS.equals(inLovKey)) {
			DomainQuery dq = QueryUtils.createDomainQuery("ArgoUser").addDqField(SecurityField.BUSER_UID).addDqField(
					MetafieldIdFactory.getCompoundMetafieldId(UserArgoField.ARGOUSER_BIZ_GROUP, UserArgoField.BIZGRP_ID)).addDqOrdering(
					Ordering.asc(SecurityField.BUSER_UID));
			// Left outer joins keep users with no business group; ALL_USERS also turns scoping
			// off, so it is not narrowed by the caller's scope.
			dq.setFullLeftOuterJoin(true);
			return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
		}
		if (ALL_USERS.equals(inLovKey)) {
			DomainQuery dq = QueryUtils.createDomainQuery("ArgoUser").addDqField(SecurityField.BUSER_UID).addDqField(
					MetafieldIdFactory.getCompoundMetafieldId(UserArgoField.ARGOUSER_BIZ_GROUP, UserArgoField.BIZGRP_ID)).addDqOrdering(
					Ordering.asc(SecurityField.BUSER_UID));

			dq.setFullLeftOuterJoin(true);
			dq.setScopingEnabled(false);
			return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
		}
		// Sequences follow the most specific scope in context. A facility lists that facility's
		// sequences, and a complex lists sequences of all its facilities. Otherwise the operator's
		// complexes, their facilities and then the sequences are chained through sub-queries.
		if (SEQUENCES.equals(inLovKey)) {
			Serializable facility = ContextHelper.getFacilityKey(inRequestContext);
			Serializable cpxGkey = ContextHelper.getComplexKey(inRequestContext);
			Serializable oprGkey = ContextHelper.getOperatorKey(inRequestContext);
			if (facility != null) {
				// The sequence topology gkey is compared directly with the facility gkey, so only
				// facility-level sequences match.
				DomainQuery dq = QueryUtils.createDomainQuery("ArgoSequence").addDqField(ArgoField.SEQ_ID).addDqPredicate(
						PredicateFactory.eq(ArgoField.SEQ_TOPOLOGY_GKEY, facility));

				return new DomainQueryLov(dq, Style.STYLE_DEFAULT);
			} else if (cpxGkey != null) {
				DomainQuery fcyQuery = QueryUtils.createDomainQuery("Facility").addDqPredicate(
						PredicateFactory.eq(ArgoField.FCY_COMPLEX, cpxGkey));

				DomainQuery dq = QueryUtils.createDomainQuery("ArgoSequence").addDqField(ArgoField.SEQ_ID).addDqPredicate(
						PredicateFactory.subQueryIn(fcyQuery, ArgoField.SEQ_TOPOLOGY_GKEY));

				return new DomainQueryLov(dq, Style.STYLE_DEFAULT);
			} else {
				// Reached when neither a facility nor a complex key is set; the operator key is
				// used as is, even if it is null.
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
			CarrierVisitPhaseEnum[] allowedPhases = { CarrierVisitPhaseEnum.CREATED, CarrierVisitPhaseEnum.INBOUND, CarrierVisitPhaseEnum.ARRIVED, CarrierVisitPhaseEnum.WORKING, CarrierVisitPhaseEnum.COMPLETE, CarrierVisitPhaseEnum.DEPARTED, CarrierVisitPhaseEnum.CLOSED };
			LocTypeEnum[] allowedModes = { LocTypeEnum.TRAIN };

			DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit").addDqField(ArgoField.CV_ID).addDqPredicate(
					PredicateFactory.disjunction().add(PredicateFactory.conjunction().add(PredicateFactory.in(
							ArgoField.CV_VISIT_PHASE, allowedPhases)).add(PredicateFactory.in(ArgoField.CV_CARRIER_MODE, allowedModes))).add(
							PredicateFactory.isNull(ArgoField.CV_FACILITY))).addDqOrdering(Ordering.asc(ArgoField.CV_ID));

			return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
		}
		if (OUTBOUND_VESSEL_VISITS.equals(inLovKey)) {
			CarrierVisitPhaseEnum[] allowedPhases = { CarrierVisitPhaseEnum.CREATED, CarrierVisitPhaseEnum.INBOUND, CarrierVisitPhaseEnum.ARRIVED, CarrierVisitPhaseEnum.WORKING, CarrierVisitPhaseEnum.COMPLETE, CarrierVisitPhaseEnum.DEPARTED, CarrierVisitPhaseEnum.CLOSED };
			LocTypeEnum[] allowedModes = { LocTypeEnum.VESSEL };

			DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit").addDqField(ArgoField.CV_ID).addDqPredicate(
					PredicateFactory.disjunction().add(PredicateFactory.conjunction().add(PredicateFactory.in(
							ArgoField.CV_VISIT_PHASE, allowedPhases)).add(PredicateFactory.in(ArgoField.CV_CARRIER_MODE, allowedModes))).add(
							PredicateFactory.isNull(ArgoField.CV_FACILITY))).addDqOrdering(Ordering.asc(ArgoField.CV_ID));

			return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
		}
		if (ObjectUtils.equals(SNX_MAILBOXES, inLovKey)) {
			DomainQuery dq = QueryUtils.createDomainQuery("SnxMailbox").addDqField(ArgoRefField.SNXMLBX_NAME);
			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
		}
		if (YBS_YARD_BLOCKS.equals(inLovKey)) {
			return fetchYardBlocksLov(inLovKey, inRequestContext);
		}
		if (CHE_ZONE_KINDS.equals(inLovKey)) {
			return new AtomizedEnumLov(CheZoneKindEnum.class);
		}
		if (RAIL_TRACKS.equals(inLovKey)) {
			return fetchRailTracksLov(inLovKey, inRequestContext);
		}
		if (EQ_TYPE_NOMINAL_LENGTH.equals(inLovKey)) {
			List<EquipNominalLengthEnum> nominalLengthEnum = EquipNominalLengthEnum.getEnumList();

			Lov lov = new BasicLov();
			List labelValues = new ArrayList();

			for (int i = 0; i < nominalLengthEnum.size(); i++) {
				AtomizedEnum e = nominalLengthEnum.get(i);
				labelValues.add(new AtomLovValue(e, Style.LABEL_ONLY));
			}

			// Sorted by the comparator rather than kept in the enum's list order.
			Collections.sort(labelValues, new LabelValueBeanComparator());
			((BasicLov) lov).setCollection(labelValues);
			return lov;
		}
		if (ARGO_CALENDAR_EVENT_TYPES.equals(inLovKey)) {
			DomainQuery domainQuery = QueryUtils.createDomainQuery("ArgoCalendarEventType");
			domainQuery.addDqField(ArgoCalendarField.ARGOCALEVTTYPE_NAME);
			domainQuery.addDqOrdering(Ordering.asc(ArgoCalendarField.ARGOCALEVTTYPE_NAME));
			return new DomainQueryLov(domainQuery, Style.LABEL_ONLY);
		}
		if (ARGO_CALENDARS.equals(inLovKey)) {
			DomainQuery domainQuery = QueryUtils.createDomainQuery("ArgoCalendar");
			domainQuery.addDqField(ArgoCalendarField.ARGOCAL_ID);
			// The default calendar is never offered. A parent key further limits the list to the
			// calendar type held by the parent.
			domainQuery.addDqPredicate(PredicateFactory.eq(ArgoCalendarField.ARGOCAL_IS_DEFAULT_CALENDAR, false));
			domainQuery.addDqOrdering(Ordering.asc(ArgoCalendarField.ARGOCAL_ID));
			if (inLovKey instanceof ParentDependentLovKey) {
				Serializable inCalType = ((ParentDependentLovKey) inLovKey).getParentGkey();

				domainQuery.addDqPredicate(PredicateFactory.eq(ArgoCalendarField.ARGOCAL_CALENDAR_TYPE, inCalType));
			}
			return new DomainQueryLov(domainQuery, Style.STYLE_DEFAULT);
		}
		if (CRANE_DELAY_TYPE.equals(inLovKey)) {
			DomainQuery dq = QueryUtils.createDomainQuery("CraneDelayType").addDqField(ArgoRefField.CRNDLY_ID).addDqOrdering(
					Ordering.asc(ArgoRefField.CRNDLY_ID));

			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
		}
		if (CRANE_DELAY_TYPE_RDT_ENABLED.equals(inLovKey)) {
			DomainQuery dq = QueryUtils.createDomainQuery("CraneDelayType").addDqField(ArgoRefField.CRNDLY_ID).addDqField(
					ArgoRefField.CRNDLY_DESCRIPTION).addDqPredicate(
					PredicateFactory.eq(ArgoRefField.CRNDLY_IS_FOR_N4_RDT, Boolean.TRUE)).addDqOrdering(Ordering.asc(ArgoRefField.CRNDLY_ID));

			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
		}
		if (SESSION_LOAD_EXTENSIONS.equals(inLovKey)) {
			// Only non-deprecated extensions of the named type are listed. Scope filtering is off,
			// so extensions are not narrowed by the caller's scope. The same holds for the other
			// extension lists below.
			String[] extTypes = new String[] { "EDI_LOAD_INTERCEPTOR" };
			DomainQuery dq = QueryUtils.createDomainQuery("Extension").addDqPredicate(PredicateFactory.eq(ExtensionField.IS_EXTENSION_DEPRECATED, Boolean.FALSE)).addDqPredicate(PredicateFactory.in(ExtensionField.EXT_TYPE, extTypes)).addDqField(ExtensionField.EXT_NAME).addDqField(
					ExtensionField.EXT_TYPE);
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
		// The type id comes from the extension type constant rather than a literal.
		if (N4_INBOUND_JMS_CODE_EXTENSIONS.equals(inLovKey)) {
			DomainQuery dq = QueryUtils.createDomainQuery("Extension").addDqPredicate(
					PredicateFactory.eq(ExtensionField.EXT_TYPE, ArgoExtensionTypes.INBOUND_JMS_CODE_EXTENSION.getTypeId())).addDqField(
					ExtensionField.EXT_NAME).addDqPredicate(PredicateFactory.eq(ExtensionField.IS_EXTENSION_DEPRECATED, Boolean.FALSE)).addDqField(
					ExtensionField.EXT_TYPE);

			dq.setScopingEnabled(false);
			return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
		}
		if (SESSION_EXTRACT_EXTENSIONS.equals(inLovKey)) {
			String[] extTypes = new String[] { "EDI_EXTRACT_INTERCEPTOR" };
			// Only the extension name is fetched here, so the list is label-only.
			DomainQuery dq = QueryUtils.createDomainQuery("Extension").addDqPredicate(PredicateFactory.in(ExtensionField.EXT_TYPE, extTypes)).addDqPredicate(PredicateFactory.eq(ExtensionField.IS_EXTENSION_DEPRECATED, Boolean.FALSE)).addDqField(
					ExtensionField.EXT_NAME);

			dq.setScopingEnabled(false);
			return new DomainQueryLov(dq, Style.LABEL_ONLY);
		}
		if (CONSOLE_ID.equals(inLovKey)) {
			BizRequest req = new BizRequest(inRequestContext.getUserContext());
			BizResponse response = CrudDelegate.executeBizRequest(req, "argGetWorkstations");
			QueryResult result = response.getQueryResult();

			BasicLov lov = new BasicLov();
			lov.setStyle(Style.LABEL_ONLY);

			// The entries are only read when the result reports at least one row; an empty result
			// yields an empty label-only list.
			if (result.getTotalResultCount() > 0) {
				Iterator it = result.getIterator();
				while (it.hasNext()) {
					ValueObject vo = (ValueObject) it.next();
					// Each entry's value is the hardware gkey as text and its label is the
					// hardware id.
					String value = vo.getFieldAsString(ArgoField.HW_GKEY);
					String label = vo.getFieldAsString(ArgoField.HW_ID);
					lov.addLovEntry(new LocalizedLovValue(label, value));
				}

			}

			return lov;
		}
		if (CREDIT_CARD_READER_ID.equals(inLovKey)) {
			DomainQuery dq = QueryUtils.createDomainQuery("CreditCardReader").addDqField(ArgoField.HW_ID).addDqOrdering(Ordering.asc(ArgoField.HW_ID));

			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
		}
		if (REPORT_ALL_ENTITIES.equals(inLovKey)) {
			BasicLov lov = new BasicLov();
			List<EntityId> entityIds = inRequestContext.getIMetafieldDictionary().getAllEntityIds();
			for (EntityId entityId : entityIds) {
				String entityName = entityId.getEntityName();

				// Entity names starting with "Archive" or "Abstract" are left out; every other
				// entity in the metafield dictionary is listed with its name as both label and
				// value.
				if (!entityName.startsWith("Archive") && !entityName.startsWith("Abstract")) {
					lov.addLovEntry(new LocalizedLovValue(entityName, entityName));
				}
			}
			return lov;
		}
		// Requires a ParentDependentLovKey whose parent gkey is the base entity. The name field is
		// set as the key field, so selection stores the entity name rather than a row gkey.
		if (ObjectUtils.equals(REPORT_ENTITY_NAME, inLovKey) && (inLovKey instanceof ParentDependentLovKey)) {
			ParentDependentLovKey lovKey = (ParentDependentLovKey) inLovKey;
			DomainQuery dq = QueryUtils.createDomainQuery("ReportableEntity").addDqField(ArgoReportsField.REPENT_NAME).addDqField(ArgoBizMetafield.REPENT_BUILT_IN_PROPERTY).addDqPredicate(PredicateFactory.eq(
				ArgoReportsField.REPENT_BASE_ENTITY, lovKey.getParentGkey()));
			ObsoleteFilteredDomainQueryLov queryLov = new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
			queryLov.setKeyFieldId(ArgoReportsField.REPENT_NAME);
			return queryLov;
		}
		if (ANNOUNCEMENT_CRUD_SCOPES.equals(inLovKey)) {
			return createAnnouncementCrudScopes(inRequestContext);
		}
		if (ObjectUtils.equals(PRINTER_QUEUE_NAME, inLovKey)) {
			// The TreeSet drops duplicate queue names and sorts them, so the list is ordered and
			// unique. With no print services found, the list is empty.
			Set<String> queueNames = new TreeSet<String>();
			// Passing null for both the flavor and the attributes asks the JVM for every print
			// service it knows.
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
			DomainQuery dq = QueryUtils.createDomainQuery("ArgoPrinter").addDqField(ArgoField.HW_ID).addDqField(ArgoField.ARGOPRTR_QUEUE_NAME).addDqOrdering(Ordering.asc(ArgoField.HW_ID));
			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
		}
		if (INTEGRATION_SERVICE.equals(inLovKey)) {
			DomainQuery dq = QueryUtils.createDomainQuery("IntegrationService").addDqField(IntegrationServiceField.INTSERV_NAME).
					addDqOrdering(Ordering.asc(IntegrationServiceField.INTSERV_NAME));

			return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
		}
		if (ObjectUtils.equals(MANIPULATE_WORK_ASSIGNMENT_FIELDS, inLovKey)) {
			DbaTableVariform tableVariform = new DbaTableVariform("WorkAssignment",
					ArgoPropertyKeys.EXTERNAL_NAME_WORK_ASSIGNMENTS,
					ArgoCompoundField.WORKASSIGNMENT_CHE_SHORT_NAME,
					null);
			MetafieldIdList fields = tableVariform.getQueryFields(PresentationContextUtils.getRequestContext());
			return new MetafieldLongNameLov(fields, true);
		}
		if (ObjectUtils.equals(MANIPULATE_EC_EVENT_FIELDS, inLovKey)) {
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
			DomainQuery dq = QueryUtils.createDomainQuery("PointOfWork").addDqField(ArgoField.POINTOFWORK_NAME);
			// These two lists always show active rows only; the filter carried by the key is
			// ignored.
			return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, ObsoletableFilterFactory.createShowActiveFilter());
		}
		if (ObjectUtils.equals(POINTS_OF_WORK_WITH_CHES, inLovKey)) {
			// A point of work is listed only when its CHE id is set and not 0, so both a null id
			// and 0 count as having no CHE.
			DomainQuery dq = QueryUtils.createDomainQuery("PointOfWork").addDqField(ArgoField.POINTOFWORK_NAME)
					.addDqPredicate(PredicateFactory.conjunction()
							.add(PredicateFactory.isNotNull(ArgoField.POINTOFWORK_CHE_ID))
							.add(PredicateFactory.ne(ArgoField.POINTOFWORK_CHE_ID, 0L))
					).addDqOrdering(Ordering.asc(ArgoField.POINTOFWORK_CHE_ID));
			return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, ObsoletableFilterFactory.createShowActiveFilter());
		}
		if (WI_MOVE_KINDS.equals(inLovKey)) {
			return new AtomizedEnumLov(WiMoveKindEnum.class, Style.STYLE_DEFAULT);
		}
		if (ACTIVE_VESSEL_VISITS_FOR_SERVICE_ORDER.equals(inLovKey)) {
			return fetchActiveVesselVisitsForServiceOrder(inLovKey);
		}
		if (ACTIVE_TRAIN_VISITS_FOR_SERVICE_ORDER.equals(inLovKey)) {
			return fetchActiveTrainVisitsForServiceOrder(inLovKey);
		}
		if (PORT_ROUTING_POINTS.equals(inLovKey)) {
			// Only active routing points are listed, and the key's obsolete filter still applies.
			DomainQuery dq = QueryUtils.createDomainQuery("RoutingPoint").addDqField(ArgoRefField.POINT_ID).addDqPredicate(PredicateFactory.eq(ArgoRefField.POINT_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));
			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
		}
		if (PORT_DESTINATION_POINTS.equals(inLovKey)) {
			// All routing points are listed, with no life-cycle or obsolete filter.
			DomainQuery dq = QueryUtils.createDomainQuery("RoutingPoint").addDqField(ArgoRefField.POINT_ID);
			return new DomainQueryLov(dq, Style.LABEL_ONLY);
		}
		// Lists operational facilities, narrowed to the context complex when one is set. Scoping
		// is off, so without a complex every operational facility is listed.
		if (ALL_SUBSEQUENT_FACILITIES.equals(inLovKey)) {
			Junction isOperationalFacility = PredicateFactory.disjunction().add(PredicateFactory.eq(ArgoField.FCY_IS_NON_OPERATIONAL, Boolean.FALSE))
					.add(PredicateFactory.isNull(ArgoField.FCY_IS_NON_OPERATIONAL));
			DomainQuery dq = QueryUtils.createDomainQuery("Facility").addDqField(ArgoField.FCY_ID)
					.addDqPredicate(isOperationalFacility)
					.addDqOrdering(Ordering.asc(ArgoField.FCY_ID));
			if (ContextHelper.getComplexKey(inRequestContext) != null) {
				dq.addDqPredicate(PredicateFactory.eq(ArgoField.FCY_COMPLEX, ContextHelper.getComplexKey(inRequestContext)));
			}
			dq.setScopingEnabled(false);
			return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
		}
		if (MEASURE_UNIT_ID.equals(inLovKey)) {
			List atoms = new ArrayList();
			atoms.add(MassUnitEnum.GRAMS);
			atoms.add(MassUnitEnum.KILOGRAMS);
			atoms.add(MassUnitEnum.LONG_TONS);
			atoms.add(MassUnitEnum.POUNDS);
			atoms.add(MassUnitEnum.QUINTALS);
			atoms.add(MassUnitEnum.SHORT_TONS);
			atoms.add(MassUnitEnum.TONNES);
			// The seven mass units are offered in the order they are added.
			return new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT,(AtomizedEnum[])atoms.toArray(new AtomizedEnum[0]));
			
		}
		if (ALL_FACILITIES_EXCEPT_CURRENT.equals(inLovKey) && (inLovKey instanceof ParentDependentLovKey)) {
			ParentDependentLovKey lovKey = (ParentDependentLovKey) inLovKey;
			// The parent gkey must be a Long; any other type fails the cast. Only the selected
			// facility is excluded, and the list is further narrowed to the context complex when
			// one is set.
			Long selectedCvFcyGkey = (Long) lovKey.getParentGkey();
			DomainQuery dq = QueryUtils.createDomainQuery("Facility").addDqField(ArgoField.FCY_ID).addDqOrdering(Ordering.asc(ArgoField.FCY_ID));
			dq.addDqPredicate(PredicateFactory.ne(ArgoField.FCY_GKEY, selectedCvFcyGkey));
			if (ContextHelper.getComplexKey(inRequestContext) != null) {
				dq.addDqPredicate(PredicateFactory.eq(ArgoField.FCY_COMPLEX, ContextHelper.getComplexKey(inRequestContext)));
			}
			// With no complex in context and scoping off, every facility except the selected one
			// is listed.
			dq.setScopingEnabled(false);
			ObsoleteFilteredDomainQueryLov queryLov = new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
			return queryLov;
		}
		if (YARD_NAME.equals(inLovKey)) {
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
			ArgoVesselManager argoVesselManager = (ArgoVesselManager) Roastery.getBean("argoVesselManager");
			// Only visits in the INBOUND, ARRIVED or WORKING phase at the context facility are
			// offered for work shifts.
			CarrierVisitPhaseEnum[] allowedPhases = {CarrierVisitPhaseEnum.INBOUND, CarrierVisitPhaseEnum.ARRIVED, CarrierVisitPhaseEnum.WORKING};
			DomainQuery dq = argoVesselManager.getVesselVisitIdDq(ContextHelper.getFacilityKey(inRequestContext), allowedPhases);
			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
		}
		if (WORK_SHIFT_CRANE_DELAY_TYPES.equals(inLovKey)) {
			DomainQuery dq = QueryUtils.createDomainQuery("CraneDelayType").addDqField(ArgoRefField.CRNDLY_ID).addDqOrdering(Ordering.asc(ArgoRefField.CRNDLY_ID));

			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
		}
		if (WORK_SHIFT_BERTH_LOCATION.equals(inLovKey)) {

			// Lists bins directly under the yard in context whose sub type is "BTH".
			DomainQuery dq = QueryUtils.createDomainQuery("AbstractBin").addDqField(BinField.ABN_NAME).addDqPredicate(
					PredicateFactory.eq(BinField.ABN_PARENT_BIN, ContextHelper.getYardKey(inRequestContext))).addDqPredicate(PredicateFactory.eq(BinField.ABN_SUB_TYPE, "BTH"));
			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
		}
		if (WORK_SHIFT_VISIT_BERTHINGS.equals(inLovKey)) {
			Long visitGkey = -1L;
			ArgoVesselManager argoVesselManager = (ArgoVesselManager) Roastery.getBean("argoVesselManager");
			DomainQuery dq = argoVesselManager.getVesselVisitBerthingsDq(visitGkey);
			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());

		}
		// No branch matched, including keys that equal a parent-dependent constant but are not
		// ParentDependentLovKey instances. Callers get null rather than an empty list.
		return null;
	}

}
