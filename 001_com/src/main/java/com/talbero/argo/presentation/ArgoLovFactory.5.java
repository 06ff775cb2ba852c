package com.talbero.argo.presentation;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.api.CarrierVisitPhaseRules;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.CarrierVisitPhaseEnum;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.SystemBizRole;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.IQueryFilter;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.ILargeLov;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.list.AtomizedEnumSubsetLov;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;
import com.talbero.framework.presentation.lovs.list.MetafieldLongNameLov;
import com.talbero.framework.presentation.lovs.list.ObsoleteFilteredDomainQueryLov;
import com.talbero.framework.presentation.lovs.value.AtomLovValue;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Builds Argo lists of values for the keys declared here, mostly as domain-query LOVs that hide
 * obsolete rows through the key's filter.
 */
public class ArgoLovFactory implements LovFactory {

    public static final LovKey LOGICAL_ENTITY_GUARDIANS = LovKeyFactory.valueOf("argoLov.logicalEntityGuardians");
    public static final LovKey LOGICAL_ENTITY_BIZUNITS = LovKeyFactory.valueOf("argoLov.logicalEntityBizUnits");
    public static final LovKey LOGICAL_ENTITY_FIELDS = LovKeyFactory.valueOf("argoLov.logicalEntityFields");
    public static final LovKey LOGICAL_ENTITY_UPDATE_FIELDS = LovKeyFactory.valueOf("argoLov.logicalEntityUpdateFields");
    private static final LovKey OPERATOR = LovKeyFactory.valueOf("argoLov.operator");
    private static final LovKey COMPLEX = LovKeyFactory.valueOf("argoLov.complex");
    private static final LovKey FACILITY = LovKeyFactory.valueOf("argoLov.facility");
    private static final LovKey YARD = LovKeyFactory.valueOf("argoLov.yard");
    private static final Logger LOGGER = Logger.getLogger(ArgoLovFactory.class.getName());

    /**
     * ILargeLov adds no members here. It only marks the obsolete-filtered list as a large LOV.
     */
    private static class LargeObsoleteFilteredLov extends ObsoleteFilteredDomainQueryLov implements ILargeLov {

        LargeObsoleteFilteredLov(DomainQuery inDomainQuery, Style inLovStyle, IQueryFilter inFilter) {
            super(inDomainQuery, inLovStyle, inFilter);
        }
    }

    /**
     * Lists the business units of the user's business group. A user with no group, or with no
     * ArgoUser row, gets all scoped business units.
     */
    private DomainQueryLov fetchUserBusinesses(LovKey inLovKey, RequestContext inRequestContext) {
		// Look up the user's business group with a system context (ignoring dims.)
		UserContext sysCtx = ContextHelper.getSystemUserContextForScope(ScopeEnum.GLOBAL, null);

		// The user's record is read in a global system context, so the user's own scope does not
		// hide their business group.
		BizResponse response = CrudDelegate.requestEntityQuery(sysCtx, "ArgoUser",
				inRequestContext.getUserContext().getUserGkey(), new String[]{ArgoBizMetafield.ARGOUSER_BIZ_GROUP.getFieldId()});
		ValueObject crudvo = response.getValueObject("ArgoUser");
		Long bizGroupGkey = null;
		if (crudvo != null) {
			bizGroupGkey = (Long) crudvo.getFieldValue(ArgoBizMetafield.ARGOUSER_BIZ_GROUP);
		}
		if (bizGroupGkey == null) {
			DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
					.addDqField(ArgoRefField.BZU_ID)
					.addDqField(ArgoRefField.BZU_ROLE)
					.addDqField(ArgoRefField.BZU_CREDIT_STATUS)
					.addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
			// Both branches build a large LOV, so the list can be handled as a large one.
			return new LargeObsoleteFilteredLov(dq, Style.LABEL1_PAREN_LABEL2, (inLovKey.getFilter()));
		} else { // restrict to the business units of the user's business group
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

    private Lov fetchLogicalEntityFieldsLov(LovKey inLovKey) {
		MetafieldIdList fields = null;
		// Only a LogicalEntityFieldsLovKey carries the logical entity. Any other key is logged and
		// gets an empty list instead of failing.
		if (!(inLovKey instanceof LogicalEntityFieldsLovKey)) {
			LOGGER.warn("fetchLogicalEntityFieldsLov: expected an LOV of class LogicalEntityFieldsLovKey, but got " + inLovKey);
		} else {
			LogicalEntityFieldsLovKey lovKey = (LogicalEntityFieldsLovKey) inLovKey;
			LogicalEntityEnum entity = lovKey._logicalEntity;
			if (LOGGER.isInfoEnabled()) {
				LOGGER.info("fetchLogicalEntityFieldsLov: making LOV for " + entity.getKey());
			}
			// The key is matched against the four public keys by equality. A key equal to none of
			// them leaves fields null, which becomes an empty list below.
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
		if (fields == null) {
			// If there was a problem identifying the paths for the logical entity
			fields = new MetafieldIdList();
		}
		// Never receives null. At worst it gets an empty MetafieldIdList.
		return new MetafieldLongNameLov(fields, true);
	}

    /**
     * Carries the equipment class as a column instead of filtering on it, so all damage types are
     * listed.
     */
    private DomainQueryLov fetchDamageTypeLOVWithEqClass(final LovKey inLovKey) {
		DomainQuery dq = QueryUtils.createDomainQuery("EquipDamageType")
				.addDqField(ArgoRefField.EQDMGTYP_ID)
				.addDqField(ArgoRefField.EQDMGTYP_DESCRIPTION)
				.addDqField(ArgoRefField.EQDMGTYP_EQ_CLASS)
				.addDqOrdering(Ordering.asc(ArgoRefField.EQDMGTYP_ID));
		return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	}

    private DomainQueryLov fetchDamageTypeLOV(final EquipClassEnum inEquipClassEnum, final LovKey inLovKey) {
		DomainQuery dq = QueryUtils.createDomainQuery("EquipDamageType")
				.addDqField(ArgoRefField.EQDMGTYP_ID)
				.addDqField(ArgoRefField.EQDMGTYP_DESCRIPTION)
				.addDqOrdering(Ordering.asc(ArgoRefField.EQDMGTYP_ID));

		// A null class adds no predicate, so damage types of every equipment class are listed.
		if (inEquipClassEnum != null) {
			dq.addDqPredicate(PredicateFactory.eq(ArgoRefField.EQDMGTYP_EQ_CLASS, inEquipClassEnum));
		}
		return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	}

    /**
     * Carries the equipment class as a column instead of filtering on it, so all components are
     * listed.
     */
    private DomainQueryLov fetchComponentTypeLOVWithEqClass(final LovKey inLovKey) {
      DomainQuery dq = QueryUtils.createDomainQuery("EqComponent")
      				.addDqField(ArgoRefField.EQCMP_ID)
      				.addDqField(ArgoRefField.EQCMP_DESCRIPTION)
          			.addDqField(ArgoRefField.EQCMP_EQ_CLASS)
      				.addDqOrdering(Ordering.asc(ArgoRefField.EQCMP_ID));
      return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
  }
    
    private DomainQueryLov fetchComponentTypeLOV(final EquipClassEnum inEquipClassEnum, LovKey inLovKey) {
		DomainQuery dq = QueryUtils.createDomainQuery("EqComponent")
				.addDqField(ArgoRefField.EQCMP_ID)
				.addDqField(ArgoRefField.EQCMP_DESCRIPTION)
				.addDqOrdering(Ordering.asc(ArgoRefField.EQCMP_ID));

		// A null class adds no predicate, so components of every equipment class are listed.
		if (inEquipClassEnum != null) {
			dq.addDqPredicate(PredicateFactory.eq(ArgoRefField.EQCMP_EQ_CLASS, inEquipClassEnum));
		}

		return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	}

    private DomainQueryLov fetchEquipTypeLOV(final EquipClassEnum inEquipClassEnum, final LovKey inLovKey) {
		DomainQuery dq = QueryUtils.createDomainQuery("EquipType")
				.addDqField(ArgoRefField.EQTYP_ID)
				.addDqPredicate(PredicateFactory.eq(ArgoRefField.EQTYP_CLASS, inEquipClassEnum))
				.addDqOrdering(Ordering.asc(ArgoRefField.EQTYP_ID));

		return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());
	}

    private DomainQueryLov getMasterBizUnitForRole(final LovKey inLovKey, final BizRoleEnum inRole) {
		DomainQuery dq = QueryUtils.createDomainQuery("MasterBizUnit")
				.addDqField(ArgoRefField.BIZU_ID)
				.addDqPredicate(PredicateFactory.eq(ArgoRefField.BIZU_ROLE, inRole))
				.addDqOrdering(Ordering.asc(ArgoRefField.BIZU_ID));
		return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
	}

    private DomainQueryLov getMasterBizUnitForMiscRole(final LovKey inLovKey) {
		// Limits business units to roles that have no custom UI, the same set
		// getBizRoleEnumMiscLov offers as choices.
		Collection noCustomUI = SystemBizRole.getListWithNoCustomUI();
		DomainQuery dq = QueryUtils.createDomainQuery("MasterBizUnit")
				.addDqField(ArgoRefField.BIZU_ID)
				.addDqPredicate(PredicateFactory.in(ArgoRefField.BIZU_ROLE, noCustomUI))
				.addDqOrdering(Ordering.asc(ArgoRefField.BIZU_ID));
		return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
	}

    /**
     * Offers only the roles without a custom UI, in the order SystemBizRole returns them.
     */
    private Lov getBizRoleEnumMiscLov(final LovKey inLovKey) {
		return new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT,
				(AtomizedEnum[]) SystemBizRole.getListWithNoCustomUI().toArray(new AtomizedEnum[] {}));
	}

    private DomainQueryLov fetchBizGroupsLOV(final LovKey inLovKey, RequestContext context) {
		DomainQuery dq = QueryUtils.createDomainQuery("BizGroup")
				.addDqField(UserArgoField.BIZGRP_ID)
			   .addDqOrdering(Ordering.asc(UserArgoField.BIZGRP_ID));
		// check if user is having access to any specific business group else returns all biz group

		UserContext sysCtx = ContextHelper.getSystemUserContextForScope(ScopeEnum.GLOBAL, null);
		// Normal initial query (ignoring dims.)
		BizResponse response = CrudDelegate.requestEntityQuery(sysCtx, "ArgoUser",
				context.getUserContext().getUserGkey(), new String[]{ArgoBizMetafield.ARGOUSER_BIZ_GROUP.getFieldId()});
		ValueObject crudvo = response.getValueObject("ArgoUser");
		// A user with a business group sees only that group. Otherwise every business group is
		// listed.
		if (crudvo != null) {
			Long bizGroup = (Long) crudvo.getFieldValue(ArgoBizMetafield.ARGOUSER_BIZ_GROUP);
			if (bizGroup != null) {
				dq.addDqPredicate(PredicateFactory.eq(UserArgoField.BIZGRP_GKEY, bizGroup));
			}
		}
		return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
	}

    private Lov fetchScopedEnum(final LovKey inLovKey, final RequestContext inRequestContext) {
		Serializable facilityKey = ContextHelper.getFacilityKey(inRequestContext);
		Serializable complexKey = ContextHelper.getComplexKey(inRequestContext);
		Serializable yardKey = ContextHelper.getYardKey(inRequestContext);

		// Offers the current scope level and every level below it, narrowest key first. With a
		// facility key and no yard key, the list is FACILITY, YARD. With no keys at all, it holds
		// all four levels, from OPERATOR down to YARD.
		List atoms = new ArrayList<ScopeEnum>(4);

		// The scoped enum must support all levels of scope including itself.
		if (yardKey != null) {
			atoms.add(ScopeEnum.YARD);
		} else if (facilityKey != null) {
			atoms.add(ScopeEnum.FACILITY);
			atoms.add(ScopeEnum.YARD);
		} else if (complexKey != null) {
			atoms.add(ScopeEnum.COMPLEX);
			atoms.add(ScopeEnum.FACILITY);
			atoms.add(ScopeEnum.YARD);
		} else {
			atoms.add(ScopeEnum.OPERATOR);
			atoms.add(ScopeEnum.COMPLEX);
			atoms.add(ScopeEnum.FACILITY);
			atoms.add(ScopeEnum.YARD);
		}

		return new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT,
				(AtomizedEnum[]) atoms.toArray(new AtomizedEnum[]{}));
	}

    private Lov fetchPathLov(LovKey inLovKey, RequestContext inRequestContext) {
        if (OPERATOR.equals(inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("Operator")
                    .addDqField(ArgoBizMetafield.OPR_PATH_NAME)
                    .addDqOrdering(Ordering.asc(ArgoField.OPR_ID));
            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        else if(COMPLEX.equals(inLovKey)){
            Serializable operator = ContextHelper.getOperatorKey(inRequestContext);
            // Without an operator in the context, complexes of all operators are listed.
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
            // A facility counts as operational when its non-operational flag is FALSE or unset.
            // Testing only for FALSE would drop facilities whose flag is null.
            Junction isOperationalFacility = PredicateFactory.disjunction().add(PredicateFactory.eq(ArgoField.FCY_IS_NON_OPERATIONAL, Boolean.FALSE))
													.add(PredicateFactory.isNull(ArgoField.FCY_IS_NON_OPERATIONAL));

            DomainQuery dq = QueryUtils.createDomainQuery("Facility")
                    .addDqField(ArgoBizMetafield.FCY_PATH_NAME)
					.addDqPredicate(isOperationalFacility)
                    .addDqOrdering(Ordering.asc(ArgoField.FCY_ID));
            Serializable complex = ContextHelper.getComplexKey(inRequestContext);
            // Without a complex in the context, facilities from every complex are listed.
            if(complex != null){
                dq.addDqPredicate(PredicateFactory.eq(ArgoField.FCY_COMPLEX, complex));
            }
            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        else if(YARD.equals(inLovKey)){
			// Uses the same operational rule as the facility list, applied through the yard's
			// facility.
			MetafieldId fcyIsNonOperationalId  =  MetafieldIdFactory.getCompoundMetafieldId(ArgoField.YRD_FACILITY, ArgoField.FCY_IS_NON_OPERATIONAL);
			Junction isOperationalFacility = PredicateFactory.disjunction().add(PredicateFactory.eq(fcyIsNonOperationalId, Boolean.FALSE))
					.add(PredicateFactory.isNull(fcyIsNonOperationalId));

            DomainQuery dq = QueryUtils.createDomainQuery("Yard")
                    .addDqField(ArgoBizMetafield.YRD_PATH_NAME)
					.addDqPredicate(isOperationalFacility)
                    .addDqOrdering(Ordering.asc(ArgoField.YRD_ID));
            Serializable facility = ContextHelper.getFacilityKey(inRequestContext);
            // Without a facility in the context, yards from every facility are listed.
            if(facility != null){
                dq.addDqPredicate(PredicateFactory.eq(ArgoField.YRD_FACILITY, facility));
            }
            return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
        }
        // No list matches this key, so the caller receives null rather than an empty LOV.
        return null;
	}

    private Lov createPhaseLov(CarrierVisitPhaseEnum inCurrentPhase, RequestContext inRequestContext) {
		// The allowed transitions are resolved for the requesting user, so two users may see
		// different lists for the same phase.
		AtomizedEnum[] inAllowedEnums = CarrierVisitPhaseRules.getValidPhaseTransitions(inRequestContext.getUserContext(),
				inCurrentPhase);
		//add current state

		BasicLov lov = new BasicLov();
		// The current phase goes first, so it stays selectable next to the phases it may move to.
		lov.addLovEntry(new AtomLovValue(inCurrentPhase, Style.LABEL_ONLY));
		for (int i = 0; i < inAllowedEnums.length; i++) {
			AtomizedEnum e = inAllowedEnums[i];
			lov.addLovEntry(new AtomLovValue(e, Style.LABEL_ONLY));
		}
		return lov;
	}

    private Lov createTrainPhaseLov(CarrierVisitPhaseEnum inCurrentPhase, String inDirection, RequestContext inRequestContext) {
		AtomizedEnum[] inAllowedEnums = CarrierVisitPhaseRules.getValidRailPhaseTransitions(inCurrentPhase, inDirection,
				inRequestContext.getUserContext());
		//add current state

		BasicLov lov = new BasicLov();
		// The current phase goes first, followed by the rail transitions allowed for this
		// direction.
		lov.addLovEntry(new AtomLovValue(inCurrentPhase, Style.LABEL_ONLY));
		for (int i = 0; i < inAllowedEnums.length; i++) {
			AtomizedEnum e = inAllowedEnums[i];
			lov.addLovEntry(new AtomLovValue(e, Style.LABEL_ONLY));
		}
		return lov;
	}

    private Lov fetchNotifiableEventTypesLov(LogicalEntityEnum inEntityType, RequestContext inRequestContext) {
		// The query runs under the caller's user context through the argGetNotifiableEventTypes
		// request, filtered to the given entity type.
		BizRequest req = new BizRequest(inRequestContext.getUserContext());
		req.setParameter(ArgoBizMetafield.EVENT_TYPE_APPLIES_TO.getFieldId(), inEntityType);
		BizResponse response = CrudDelegate.executeBizRequest(req, "argGetNotifiableEventTypes");
		QueryResult result = response.getQueryResult();
		BasicLov lov = new BasicLov();
		lov.setStyle(Style.KEY_PAREN_LABEL);
		// The bounds are inclusive, so every row from the first result to the last is added.
		for (int i = result.getFirstResult(); i <= result.getLastResult(); i++) {
			ValueHolder vao = result.getValueHolder(i);
			String value = (String) (vao.getFieldValue(ArgoBizMetafield.EVENT_TYPE_ID));
			String label = (String) (vao.getFieldValue(ArgoBizMetafield.EVENT_TYPE_ID));
			lov.addLovEntry(new LocalizedLovValue(label, value));
		}
		return lov;
	}

	private static Lov fetchActiveVesselVisitsForServiceOrder(@NotNull LovKey inLovKey) {
		// Any vessel visit in one of these phases is left out. Every other phase counts as active.
		CarrierVisitPhaseEnum[] disallowedPhases = new CarrierVisitPhaseEnum[] {
				CarrierVisitPhaseEnum.DEPARTED,
				CarrierVisitPhaseEnum.CANCELED,
				CarrierVisitPhaseEnum.CLOSED,
				CarrierVisitPhaseEnum.ARCHIVED };
		// No ordering is added, so rows come back in query order.
		DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit")
				.addDqPredicate(PredicateFactory.in(ArgoField.CV_CARRIER_MODE, new LocTypeEnum[]{LocTypeEnum.VESSEL}))
				.addDqPredicate(PredicateFactoryBase.not(PredicateFactory.in(ArgoField.CV_VISIT_PHASE, disallowedPhases)))
				.addDqField(ArgoField.CV_ID)
				.addDqField(ArgoField.CV_CARRIER_MODE);
		return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	}

}
