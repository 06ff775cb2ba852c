/*
 * Builds a user context whose business-unit access comes from two comma-separated request headers
 * rather than from the stored user. The constructor copies identity and security session from an
 * existing context, reads BIZ_ID and BIZ_ROLE from the current HTTP request, and keeps only the
 * role tokens that map to a BizRoleEnum. It then queries active business units matching both
 * lists. Those units, plus every unit of any active business group linked to one of them, go into
 * a BizGkeysByRole that is built once and returned by getUserBizGkeysByRole. A missing request, an
 * empty header or no matching unit makes construction fail with a BizFailure.
 */
package com.talbero.argo.portal.context;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.reference.ScopedBizUnitHbr;
import com.talbero.argo.business.security.BizGkeysByRole;
import com.talbero.argo.business.security.BizGroup;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.util.BizFailure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.util.CollectionUtils;

/**
 * User context whose business units are taken from the BIZ_ID and BIZ_ROLE request headers.
 */
public class SmartUserContext extends ArgoUserContext {

	private static final Logger LOGGER = Logger.getLogger(SmartUserContext.class);
	private static final String BIZ_REQUEST = "Smart user context";
	private static final String BIZ_UNIT_DISPLAY_CLASS = "Business Unit";
	private static final String PARAM_DELIMITER = ",";
	public final static String HEADER_PARAM_BIZ_ID = "BIZ_ID";
	public final static String HEADER_PARAM_BIZ_ROLE = "BIZ_ROLE";
	/**
	 * Filled only during construction, through the assignment inside the call at the end of the
	 * constructor; there is no setter, so the role map is fixed once the constructor returns.
	 */
	private final BizGkeysByRole _bizGkeysByRole;

	public SmartUserContext(UserContext inUserContext) {
		super(inUserContext.getUserGkey(),inUserContext.getUserId(), inUserContext.getScopeCoordinate());
		setSecuritySessionId(inUserContext.getSecuritySessionId());

		// The context needs a live request: if no servlet request is bound to the presentation
		// context, construction fails with the BIZ_REQUEST label instead of continuing with no
		// units.
		HttpServletRequest httpRequest = PresentationContextUtils.getRequestContext().getHttpServletRequest();
		if (httpRequest == null) {
			throw BizFailure.create(AllOtherFrameworkPropertyKeys.FAILURE__BIZREQUEST, null, BIZ_REQUEST);
		}
		String[] bizIds = getHeaderParamDoSplit(httpRequest, HEADER_PARAM_BIZ_ID);
		String[] bizRoleHeaderSplits = getHeaderParamDoSplit(httpRequest, HEADER_PARAM_BIZ_ROLE);

		List<BizRoleEnum> bizRoleEnums = new ArrayList<>();
		// Unknown role tokens are dropped silently; for example "LINEOP,XYZ" keeps only LINEOP if
		// XYZ has no enum. If every token is unknown, the role predicate is built from an empty
		// array.
		for (String bizRole : bizRoleHeaderSplits) {
			BizRoleEnum bizRoleEnum = BizRoleEnum.getEnum(bizRole);
			if (bizRoleEnum != null) {
				bizRoleEnums.add(bizRoleEnum);
			}
		}
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Smart user context bizId:" + Arrays.asList(bizIds) + " bizRoles:" + Arrays.asList(bizRoleHeaderSplits));
		}
		// The field is assigned inline, so the instance filled by addUserBizGkeysByBizId is the
		// same one that getUserBizGkeysByRole later returns.
		addUserBizGkeysByBizId(bizIds, bizRoleEnums.toArray(new BizRoleEnum[0]), _bizGkeysByRole = new BizGkeysByRole());
	}

	/**
	 * Splits on commas without trimming, so "A, B" gives "A" and " B". String.split drops trailing
	 * empty strings, so "A,B," gives two ids. A null or empty header fails as a required field
	 * named after the header.
	 */
	private String[] getHeaderParamDoSplit(HttpServletRequest inHttpReq, String inHeaderParam) {
		String value = inHttpReq.getHeader(inHeaderParam);

		if (StringUtils.isEmpty(value)) {
			throw BizFailure.create(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, inHeaderParam);
		}
		return value.split(PARAM_DELIMITER);
	}

	/**
	 * The id and role predicates apply independently: ids A,B with roles LINEOP,TRUCKCO also match
	 * A if A is a TRUCKCO unit. Only non-obsolete units are returned, and an empty result fails
	 * with the requested ids in the message.
	 */
	private List<ScopedBizUnit> findScopedBizUnitByIdsRoles(String[] inBizIds, BizRoleEnum[] inBizRoles) {
		DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit");
		dq.addDqPredicate(PredicateFactory.in(ArgoRefField.BZU_ID, inBizIds));
		dq.addDqPredicate(PredicateFactory.in(ArgoRefField.BZU_ROLE, inBizRoles));
		dq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());

		List<ScopedBizUnit> bizUnitEntities = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

		if (CollectionUtils.isEmpty(bizUnitEntities)) {
			throw BizFailure.create(AllOtherFrameworkPropertyKeys.FAILURE__OBJECT_GONE, null, BIZ_UNIT_DISPLAY_CLASS,
					Arrays.asList(inBizIds));
		}
		return bizUnitEntities;
	}


	/**
	 * Runs two queries. The BizGroupBizUnit subquery selects the group gkeys linked to the matched
	 * units, and the outer query loads the active groups with those gkeys. The matched units are
	 * added first and then all units of each group, so a unit found both ways is passed to
	 * addBizUnit twice. The builder only feeds the debug log.
	 */
	private void addUserBizGkeysByBizId(String[] inBizIds, BizRoleEnum[] inBizRoles, BizGkeysByRole inBizGkeysByRole) {
		List<ScopedBizUnit> bizUnits = findScopedBizUnitByIdsRoles(inBizIds, inBizRoles);
		DomainQuery subDq = QueryUtils.createDomainQuery("BizGroupBizUnit");
		subDq.addDqField(UserArgoField.BIZGRPBZU_BIZ_GROUP);
		subDq.addDqPredicate(PredicateFactory.in(UserArgoField.BIZGRPBZU_BIZ_UNIT,
				bizUnits.stream().map(ScopedBizUnitHbr::getBzuGkey).collect(Collectors.toList())));
		subDq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());

		StringBuilder builder = new StringBuilder();

		DomainQuery dq = QueryUtils.createDomainQuery("BizGroup");
		dq.addDqPredicate(PredicateFactoryBase.subQueryIn(subDq, UserArgoField.BIZGRP_GKEY));
		dq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());

		List<BizGroup> bizGroups = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

		builder.append("BIZ UNIT: [ ");
		for (ScopedBizUnit bizUnit : bizUnits) {
			addBizUnitInBizGkeysByRole(inBizGkeysByRole, bizUnit);
			builder.append(bizUnit.getBzuId() + "|" + bizUnit.getBzuGkey() + " ");
		}
		builder.append("] ");

		if (!CollectionUtils.isEmpty(bizGroups)) {
			for (BizGroup bizGroup : bizGroups) {
				builder.append("BIZ GROUP: " + bizGroup.getBizgrpId() + "[ ");
				Set bizGrpAllBizUnits = bizGroup.getAllBizUnits();
				for (Iterator bizuIt = bizGrpAllBizUnits.iterator(); bizuIt.hasNext(); ) {
					ScopedBizUnit bizu = (ScopedBizUnit) bizuIt.next();
					addBizUnitInBizGkeysByRole(inBizGkeysByRole, bizu);
					builder.append(bizu.getBzuId() + " ");
				}
				builder.append("] ");
			}
		}
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Affiliated business units - " + builder);
		}
	}

	/**
	 * A line-operator unit is also recorded under VESSELOP; for example, a LINEOP unit with gkey
	 * 42 leads to addBizRoleGkey(VESSELOP, 42) after addBizUnit.
	 */
	private void addBizUnitInBizGkeysByRole(BizGkeysByRole inBizGkeysByRole, ScopedBizUnit inBizu) {
		inBizGkeysByRole.addBizUnit(inBizu);
		if (BizRoleEnum.LINEOP.equals(inBizu.getBzuRole())) {
			inBizGkeysByRole.addBizRoleGkey(BizRoleEnum.VESSELOP, inBizu.getBzuGkey());
		}
	}

	@Override
	public BizGkeysByRole getUserBizGkeysByRole() {
		return _bizGkeysByRole;
	}
}
