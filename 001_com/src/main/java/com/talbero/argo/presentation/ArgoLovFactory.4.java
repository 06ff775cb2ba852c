package com.talbero.argo.presentation;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.api.ArgoRailManager;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.CarrierVisitPhaseEnum;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.IQueryFilter;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.ILargeLov;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.list.AtomizedEnumSubsetLov;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;
import com.talbero.framework.presentation.lovs.list.ObsoleteFilteredDomainQueryLov;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authorization.ISuperUserManager;
import com.talbero.security.authorization.system.ISystemUserManager;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the lists of values for Argo screens. Each fetch method returns a query-backed list, a
 * fixed enum subset, or an in-memory list, and most pass on the filter carried by the LovKey.
 */
public class ArgoLovFactory implements LovFactory {

	private DomainQuery getDomainQueryForActiveChes(RequestContext inRequestContext) {

		// Only CHEs whose yard belongs to the facility of the current request are listed.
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
		// No role filter is applied here; the combined name-and-role field serves as the second
		// label.
		DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
				.addDqField(ArgoRefField.BZU_ID).addDqField(ArgoBizMetafield.BZU_NAME_AND_ROLE)
				.addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
		return new LargeObsoleteFilteredLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	}

	private void addIsOpFacilityCarrierVisitPredicate(DomainQuery inDomainQuery) {
		MetafieldId nonOpFacFieldId = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CV_FACILITY, ArgoField.FCY_IS_NON_OPERATIONAL);
		// A visit counts as operational when it has no facility, or when its facility's
		// non-operational flag is null or false.
		Junction isOperational = PredicateFactory.disjunction()
				.add(PredicateFactory.isNull(ArgoField.CV_FACILITY))
				.add(PredicateFactory.isNull(nonOpFacFieldId))
				.add(PredicateFactory.eq(nonOpFacFieldId, Boolean.FALSE));

		inDomainQuery.addDqPredicate(isOperational);
		// An outer join keeps carrier visits whose facility is null. An inner join on the compound
		// facility field would drop those rows before the isNull branches could match them.
		inDomainQuery.setFullLeftOuterJoin(true);

	}

	private void eliminateIbTrainFromObList(DomainQuery inDq) {
		ArgoRailManager railManager = (ArgoRailManager)Roastery.getBean("argoRailManager");
		DomainQuery subQuery = railManager.getIbOnlyTrains();

		// Keeps visits with no CVD, or with a CVD outside the inbound-only trains from the rail
		// manager.
		Junction isCvCvdNull = PredicateFactory.disjunction()
				.add(PredicateFactory.isNull(ArgoField.CV_CVD))
				.add(PredicateFactory.subQueryNotIn(subQuery, ArgoField.CV_CVD));

		inDq.addDqPredicate(isCvCvdNull);
		// An outer join is needed so that rows with a null CVD survive and can match the isNull
		// branch.
		inDq.setFullLeftOuterJoin(true);
	}

	/**
	 * Vessel and train visits in any phase from CREATED through CLOSED. A visit with no facility
	 * passes whatever its phase or mode.
	 */
	private DomainQuery getObCarrierVisitQuery() {

		CarrierVisitPhaseEnum[] allowedPhases = {CarrierVisitPhaseEnum.CREATED,
																						 CarrierVisitPhaseEnum.INBOUND,
																						 CarrierVisitPhaseEnum.ARRIVED,
																						 CarrierVisitPhaseEnum.WORKING,
																						 CarrierVisitPhaseEnum.COMPLETE,
																						 CarrierVisitPhaseEnum.DEPARTED,
																						 CarrierVisitPhaseEnum.CLOSED};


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

	/**
	 * Same shape as the outbound visit query, but only phases up to WORKING are offered, so
	 * completed, departed and closed visits are left out.
	 */
	private DomainQuery getRectifyObCarrierVisitQuery() {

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
		UserContext userContext = inRequestContext.getUserContext();
		ScopeCoordinates scopeCoordinate = userContext.getScopeCoordinate();
		// The user's highest scope level sets the upper bound for the scopes offered.
		int maxScopeLevel  = scopeCoordinate.getMaxScopeLevel();

		List atoms = new ArrayList();
		Collection allScopedEnums = ScopeEnum.getList();
		for (Iterator iterator = allScopedEnums.iterator(); iterator.hasNext();) {
			ScopeEnum scopeEnum = (ScopeEnum) iterator.next();
			// Scopes at or below the user's level are kept. GLOBAL is always excluded, even when
			// its level is within range.
			if (maxScopeLevel >= scopeEnum.getScopeLevel().intValue()
					&& !ScopeEnum.GLOBAL.equals(scopeEnum))
				atoms.add(scopeEnum);
		}
		// The array must be typed AtomizedEnum[] for the subset list; a plain Object[] from
		// toArray() would fail the cast.
		return new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT, (AtomizedEnum[]) atoms.toArray(new AtomizedEnum[atoms.size()]));
	}

	private Lov fetchReportDesign(LovKey inLovKey, RequestContext inRequestContext) {
		UserContext userContext = inRequestContext.getUserContext();
		ScopeCoordinates scopeCoordinate = userContext.getScopeCoordinate();
		int maxScopeLevel  = scopeCoordinate.getMaxScopeLevel();
		// A design is offered only when the user's level lies in its range: min <= level <= max.
		// For example, level 2 matches a design with min 1 and max 3.
		Junction scopePredicate = PredicateFactory.conjunction();
		scopePredicate.add(PredicateFactory.ge(ArgoReportsField.REPDES_MAX_SCOPE_LEVEL, new Long(maxScopeLevel)));
		scopePredicate.add(PredicateFactory.le(ArgoReportsField.REPDES_MIN_SCOPE_LEVEL, new Long(maxScopeLevel)));
		DomainQuery dq = QueryUtils.createDomainQuery("ReportDesign").addDqField(ArgoReportsField.REPDES_NAME)
				.addDqPredicate(scopePredicate).addDqField(ArgoReportsField.REPDES_ENTITY);

		// With a parent-dependent key, the parent gkey is read as a reportable entity base name.
		// The list then narrows to designs whose entity is registered under that base. A
		// non-String gkey fails the cast.
		if(inLovKey instanceof com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey) {
			String reportableEntityName = (String) ((com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey) inLovKey).getParentGkey();
			DomainQuery subQuery = QueryUtils.createDomainQuery("ReportableEntity")
					.addDqField(ArgoReportsField.REPENT_NAME)
					.addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPENT_BASE_ENTITY, reportableEntityName));
			dq.addDqPredicate(PredicateFactory.subQueryIn(subQuery,ArgoReportsField.REPDES_ENTITY));

		}

		return new  ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	  }

	private Lov fetchGuardianCarrierVisits() {

		// Only visit details whose carrier visit is a train or a vessel, and whose phase is at
		// most WORKING.
		PredicateIntf train = PredicateFactory.eq(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_CARRIER_MODE), LocTypeEnum.TRAIN);
		PredicateIntf vessel = PredicateFactory.eq(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_CARRIER_MODE), LocTypeEnum.VESSEL);
		Junction trainOrVessel = PredicateFactory.disjunction().add(train).add(vessel);

		CarrierVisitPhaseEnum[] allowedPhases = {CarrierVisitPhaseEnum.CREATED,
				CarrierVisitPhaseEnum.INBOUND,
				CarrierVisitPhaseEnum.ARRIVED,
				CarrierVisitPhaseEnum.WORKING};

		DomainQuery dq = QueryUtils.createDomainQuery("VisitDetails")
				.addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_ID))
				.addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_CARRIER_MODE))
				.addDqPredicate(trainOrVessel)
				.addDqPredicate(PredicateFactory.in(MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_VISIT_PHASE), allowedPhases));

		return new CarrierVisitDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
	}

	private Lov fetchGuardianVesselVisits() {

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
		// Each reference entity name serves as both the stored value and the label. An empty name
		// list gives an empty list of values.
		List refEntityNames = HiberCache.getAllReferenceEntityNames();
		ValueObject[] refEntityVO = new ValueObject[refEntityNames.size()];

		int i = 0;
		for (Iterator itr = refEntityNames.iterator(); itr.hasNext();) {
			String entityName = (String) itr.next();
			ValueObject vo = new ValueObject("ReferenceEntityVo");
			vo.setFieldValue(ArgoBizMetafield.REFERENCE_ENTITY_NAME,entityName);
			vo.setFieldValue(ArgoBizMetafield.REFERENCE_ENTITY_DISPLAY_NAME,entityName);
			refEntityVO[i++] = vo;
		}
		return new CustomValuesLov(refEntityVO, Style.LABEL_ONLY);
	}

	/**
	 * Adds no behaviour of its own. Implementing ILargeLov only marks the list as large so the
	 * framework can treat it that way.
	 */
	private static class LargeObsoleteFilteredLov extends ObsoleteFilteredDomainQueryLov implements ILargeLov {
		LargeObsoleteFilteredLov(DomainQuery inDomainQuery, Style inLovStyle, IQueryFilter inFilter) {
			super(inDomainQuery, inLovStyle, inFilter);
		}
	}

	private DomainQueryLov fetchScopedBizUnitLOV(BizRoleEnum inBizUnitRole, LovKey inLovKey) {
		DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
				.addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, inBizUnitRole))
				.addDqField(ArgoRefField.BZU_ID).addDqField(ArgoRefField.BZU_NAME)
				.addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
		return new LargeObsoleteFilteredLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	}

	private Lov fetchScopedBizUnitSetLOV(BizRoleEnum[] inBizUnitRoles, LovKey inLovKey) {
		// The second label is the role, so units that share an ID under different roles can be
		// told apart.
		DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
				.addDqPredicate(PredicateFactory.in(ArgoRefField.BZU_ROLE, inBizUnitRoles))
				.addDqField(ArgoRefField.BZU_ID).addDqField(ArgoRefField.BZU_ROLE)
				.addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
		return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	}

	private DomainQueryLov fetchScopedBizUnitEqOperatorLOV(LovKey inLovKey) {
		DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
				.addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_IS_EQ_OPERATOR, Boolean.TRUE))
				.addDqField(ArgoRefField.BZU_ID).addDqField(ArgoRefField.BZU_ROLE)
				.addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
		return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	}

	/**
	 * Previous operators are drawn from the same set as current equipment operators.
	 */
	private DomainQueryLov fetchScopedBizUnitEqPreviousOperatorLOV(LovKey inLovKey) {
			return fetchScopedBizUnitEqOperatorLOV(inLovKey);
	}


	private DomainQueryLov fetchScopedBizUnitEqOwnerLOV(LovKey inLovKey) {
		DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
				.addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_IS_EQ_OWNER, Boolean.TRUE))
				.addDqField(ArgoRefField.BZU_ID)
				.addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
		// Only the ID is selected, so the default style is used instead of a two-label style.
		return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
	}

	private DomainQueryLov fetchAllScopedBizUnitLOV(LovKey inLovKey) {
		DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
				.addDqField(ArgoRefField.BZU_ID).addDqField(ArgoRefField.BZU_ROLE)
				.addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
		return new LargeObsoleteFilteredLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	}

	private DomainQueryLov fetchBizUnitOrgLOV(LovKey inLovKey) {
		DomainQuery dq = QueryUtils.createDomainQuery("MasterBizUnit")
															 .addDqField(ArgoRefField.BIZU_ID).addDqField(ArgoRefField.BIZU_NAME)
															 .addDqOrdering(Ordering.asc(ArgoRefField.BIZU_ID));
		return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
	}

	/**
	 * System users and super users see every ScopedBizUnit. Other users get the units tied to
	 * their own ArgoUser record, ordered by ID.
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
			// Both ArgoUser lookups run under a global-scope system user context rather than the
			// caller's context. Only the biz group and company fields are requested.
			UserContext sysCtx = ContextHelper.getSystemUserContextForScope(ScopeEnum.GLOBAL, null);
			BizResponse response = CrudDelegate.requestEntityQuery(sysCtx, "ArgoUser",
																														 inRequestContext.getUserContext().getUserGkey(),
																														 new String[]{ArgoBizMetafield.ARGOUSER_BIZ_GROUP.getFieldId()});
			ValueObject crudvo = response.getValueObject("ArgoUser");
			Long bizGroupGkey = null;
			if (crudvo != null) {
				bizGroupGkey = (Long) crudvo.getFieldValue(ArgoBizMetafield.ARGOUSER_BIZ_GROUP);
			}
			DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
													.addDqField(ArgoRefField.BZU_ID).addDqField(ArgoRefField.BZU_ROLE);

			// The biz group branch and the company branch are combined with OR, so a unit that
			// matches either one is listed.
			Disjunction userPredicate = PredicateFactory.disjunction();

			if (bizGroupGkey != null) {
				DomainQuery bzuGkeysDq = QueryUtils.createDomainQuery("BizGroupBizUnit")
																	 .addDqField(UserArgoField.BIZGRPBZU_BIZ_UNIT)
					.addDqPredicate(PredicateFactory.eq(UserArgoField.BIZGRPBZU_BIZ_GROUP, bizGroupGkey));
					userPredicate.add(PredicateFactory.subQueryIn(bzuGkeysDq, ArgoRefField.BZU_GKEY));
			}

			Long userCompanyGkey = null;
			response = CrudDelegate.requestEntityQuery(sysCtx,"ArgoUser",
																														 inRequestContext.getUserContext().getUserGkey(),
																														 new String[]{UserArgoField.ARGOUSER_COMPANY_BIZ_UNIT.getFieldId()});
			crudvo = response.getValueObject("ArgoUser");
			if (crudvo != null) {
				userCompanyGkey = (Long) crudvo.getFieldValue(UserArgoField.ARGOUSER_COMPANY_BIZ_UNIT);
			}

			// The combined predicate is added only when a company is found. The biz group branch
			// built above has no effect on the query unless this step runs.
			if (userCompanyGkey != null) {
				userPredicate.add(PredicateFactory.eq(ArgoRefField.BZU_GKEY,userCompanyGkey));
				dq.addDqPredicate(userPredicate);
			}

			dq.addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
			return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
		}
	}

  private DomainQueryLov fetchLineOperatorLOV(LovKey inLovKey) {
		DomainQuery dq = QueryUtils.createDomainQuery("LineOperator")
				.addDqField(ArgoRefField.BZU_ID).addDqField(ArgoRefField.BZU_NAME)
				.addDqOrdering(Ordering.asc(ArgoRefField.BZU_ID));
		return new LargeObsoleteFilteredLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());
		}

}
