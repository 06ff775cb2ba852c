/*
 * Builds the tree of operators, complexes, facilities and yards that a user may reach. It looks up
 * the user's scope gkey path and runs one domain query over yards joined up to facility, complex
 * and operator. The query is narrowed to that path and to active, operational rows. Each result
 * row is merged into a Scope through chained findOrAdd calls, so rows that share a gkey at a level
 * fall under the same node. Both the lookup and the query run under the system user context.
 */
package com.talbero.argo.web.security.scope;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.presentation.ArgoDelegate;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.JoinType;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.query.common.api.QueryResult;

public class ScopeService implements IScopeService {
	@Override
	public Scope findAllAllowedScopes(String inUsername) {
		// The path is read as operator, complex, facility and yard gkeys at indices 0 to 3, so it
		// needs at least four entries.
		Long[] userScopeGkeys = ArgoDelegate.getScopeGkeyPathByUserId(UserContextUtils.getSystemUserContext(), inUsername);
		return findAllUserAccessibleScopes(userScopeGkeys);
	}

	static Scope findAllUserAccessibleScopes(Long[] inUserScopeGKeys) {
		Long userOperatorGKey = inUserScopeGKeys[0];
		Long userComplexGKey = inUserScopeGKeys[1];
		Long userFacilityGKey = inUserScopeGKeys[2];
		Long userYardGKey = inUserScopeGKeys[3];

		// The aliases name each joined entity, so fields and predicates can point at the facility,
		// complex or operator join.
		String oprAlias = "opr";
		String cpxAlias = "cpx";
		String fcyAlias = "fcy";

		MetafieldId oprIdMetaField = getAliasedMetafieldId("Operator", ArgoField.OPR_ID, oprAlias);
		MetafieldId oprGKeyMetaField = getAliasedMetafieldId("Operator", ArgoField.OPR_GKEY, oprAlias);
		MetafieldId oprNameMetaField = getAliasedMetafieldId("Operator", ArgoField.OPR_NAME, oprAlias);

		MetafieldId cpxIdMetaField = getAliasedMetafieldId("Complex", ArgoField.CPX_ID, cpxAlias);
		MetafieldId cpxGKeyMetaField = getAliasedMetafieldId("Complex", ArgoField.CPX_GKEY, cpxAlias);
		MetafieldId cpxNameMetaField = getAliasedMetafieldId("Complex", ArgoField.CPX_NAME, cpxAlias);

		MetafieldId fcyIdMetaField = getAliasedMetafieldId("Facility", ArgoField.FCY_ID, fcyAlias);
		MetafieldId fcyGKeyMetaField = getAliasedMetafieldId("Facility", ArgoField.FCY_GKEY, fcyAlias);
		MetafieldId fcyNameMetaField = getAliasedMetafieldId("Facility", ArgoField.FCY_NAME, fcyAlias);

		// The twelve fields added here are the ones the loop below reads from each row.
		DomainQuery dq = QueryUtils.createDomainQuery("Yard")
				.addDqField(ArgoField.YRD_ID)
				.addDqField(ArgoField.YRD_GKEY)
				.addDqField(ArgoField.YRD_NAME)
				.addDqField(fcyIdMetaField)
				.addDqField(fcyGKeyMetaField)
				.addDqField(fcyNameMetaField)
				.addDqField(cpxIdMetaField)
				.addDqField(cpxGKeyMetaField)
				.addDqField(cpxNameMetaField)
				.addDqField(oprIdMetaField)
				.addDqField(oprGKeyMetaField)
				.addDqField(oprNameMetaField)
		;

		// Each join carries the alias that its aliased fields and predicates use.
		dq.addDqJoin(PredicateFactory.createJoin(JoinType.RIGHT_OUTER_JOIN, ArgoField.YRD_FACILITY, fcyAlias));
		dq.addDqJoin(PredicateFactory.createJoin(JoinType.RIGHT_OUTER_JOIN, ArgoCompoundField.YRD_COMPLEX, cpxAlias));
		dq.addDqJoin(PredicateFactory.createJoin(JoinType.RIGHT_OUTER_JOIN, ArgoCompoundField.YRD_OPERATOR, oprAlias));

		// Only the levels present in the path are constrained. For a path of {7, null, null,
		// null}, only operator gkey 7 is fixed, and every complex, facility and yard under it can
		// match.
		if (userOperatorGKey != null) {
			dq.addDqPredicate(PredicateFactory.eq(oprGKeyMetaField, userOperatorGKey));
		}
		if (userComplexGKey != null) {
			dq.addDqPredicate(PredicateFactory.eq(cpxGKeyMetaField, userComplexGKey));
		}
		if (userFacilityGKey != null) {
			dq.addDqPredicate(PredicateFactory.eq(fcyGKeyMetaField, userFacilityGKey));
		}
		if (userYardGKey != null) {
			dq.addDqPredicate(PredicateFactory.eq(ArgoField.YRD_GKEY, userYardGKey));
		}

		// A facility counts as operational when its non-operational flag is false or unset; only a
		// value of true excludes it.
		Junction isFacilityOperational = PredicateFactoryBase.disjunction()
				.add(PredicateFactory.eq(getAliasedMetafieldId("Facility", ArgoField.FCY_IS_NON_OPERATIONAL, fcyAlias), Boolean.FALSE))
				.add(PredicateFactory.isNull(getAliasedMetafieldId("Facility", ArgoField.FCY_IS_NON_OPERATIONAL, fcyAlias)));
		dq.addDqPredicate(isFacilityOperational);

		// Yards pass when their life cycle state is ACTIVE or null. The three calls below apply
		// the same test to facility, complex and operator.
		dq.addDqPredicate(PredicateFactoryBase.disjunction()
				.add(PredicateFactory.eq(ArgoField.YRD_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
				.add(PredicateFactory.isNull(ArgoField.YRD_LIFE_CYCLE_STATE))
		);
		dq.addDqPredicate(createActivePredicate("Facility", ArgoField.FCY_LIFE_CYCLE_STATE, fcyAlias));
		dq.addDqPredicate(createActivePredicate("Complex", ArgoField.CPX_LIFE_CYCLE_STATE, cpxAlias));
		dq.addDqPredicate(createActivePredicate("Operator", ArgoField.OPR_LIFE_CYCLE_STATE, oprAlias));

		BizResponse response = CrudDelegate.doDomainQuery(UserContextUtils.getSystemUserContext(), dq);
		QueryResult qr = response.getQueryResult();
		Scope scope = new Scope();
		// Each row describes one yard together with its facility, complex and operator.
		for (int i = 0; i < qr.getTotalResultCount(); i++) {
			Long oprKey = (Long) qr.getValue(i, oprGKeyMetaField);
			String oprId = (String) qr.getValue(i, oprIdMetaField);
			String oprName = (String) qr.getValue(i, oprNameMetaField);

			Long cpxKey = (Long) qr.getValue(i, cpxGKeyMetaField);
			String cpxId = (String) qr.getValue(i, cpxIdMetaField);
			String cpxName = (String) qr.getValue(i, cpxNameMetaField);

			Long fcyKey = (Long) qr.getValue(i, fcyGKeyMetaField);
			String fcyId = (String) qr.getValue(i, fcyIdMetaField);
			String fcyName = (String) qr.getValue(i, fcyNameMetaField);

			Long yrdKey = (Long) qr.getValue(i, ArgoField.YRD_GKEY);
			String yrdId = (String) qr.getValue(i, ArgoField.YRD_ID);
			String yrdName = (String) qr.getValue(i, ArgoField.YRD_NAME);


			// Each child is attached to the node already in the tree. For example, rows with
			// operator gkey 5 and complexes 10 and 11 produce one Operator 5 holding both
			// complexes. A null gkey never merges, so each such row adds its own node.
			scope.findOrAdd(new Operator(oprKey, oprId, oprName))
					.findOrAdd(new Complex(cpxKey, cpxId, cpxName))
					.findOrAdd(new Facility(fcyKey, fcyId, fcyName))
					.findOrAdd(new Yard(yrdKey, yrdId, yrdName));
		}
		return scope;
	}

	/**
	 * Binds a metafield to an entity under an alias, so the query reads that field through the
	 * join carrying the alias.
	 */
	static MetafieldId getAliasedMetafieldId(String inEntityName, MetafieldId inMetafieldId, String inAlias) {
		EntityId entityId = EntityIdFactory.valueOf(inEntityName, inAlias);
		return MetafieldIdFactory.getEntityAwareMetafieldId(entityId, inMetafieldId);
	}

	/**
	 * Builds the test "life cycle is ACTIVE or null" for one aliased entity.
	 */
	static Junction createActivePredicate(String inEntityName, MetafieldId inMetafieldId, String inAlias) {
		return PredicateFactoryBase.disjunction()
				.add(PredicateFactory.eq(getAliasedMetafieldId(inEntityName, inMetafieldId, inAlias), LifeCycleStateEnum.ACTIVE))
				.add(PredicateFactory.isNull(getAliasedMetafieldId(inEntityName, inMetafieldId, inAlias)));
	}
}
