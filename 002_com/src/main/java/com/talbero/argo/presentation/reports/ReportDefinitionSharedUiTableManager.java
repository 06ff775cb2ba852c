/*
 * Builds the table query for report definitions, narrowing the base query from the parent class to
 * what the current user may see. For a user below the global level it adds two predicates on the
 * linked report design: the user's scope level must fall inside the design's min/max range, and
 * the design's visibility scope and key must match one of the user's scope coordinates. It then
 * adds a user-or-role predicate, reached through explicit outer joins for ordinary users and
 * through a compound field path for super users. Finally it asks for distinct rows.
 */
package com.talbero.argo.presentation.reports;

import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Join;
import com.talbero.framework.portal.query.JoinType;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authorization.ISuperUserManager;
import com.talbero.security.presentation.SecurityAdministratorDelegate;

import java.io.Serializable;

public class ReportDefinitionSharedUiTableManager extends DefaultSharedUiTableManager {

	public ReportDefinitionSharedUiTableManager() {
	}

	@Override
	public DataQuery createQuery() {
		DomainQuery query = (DomainQuery) super.createQuery();

		UserContext userContext = getRequestContext().getUserContext();

		// If used at the global level no need to add predicates
		ScopeCoordinates scopeCoordinate = userContext.getScopeCoordinate();
		// The user's deepest scope level serves both as the global-level test and as the value
		// checked against each design's range.
		int maxScopeLevel = scopeCoordinate.getMaxScopeLevel();
		if (ScopeCoordinates.GLOBAL_LEVEL.intValue() != maxScopeLevel) {
			Junction scopeRangePredicate = PredicateFactory.conjunction();
			MetafieldId maxScopeMfid =
					MetafieldIdFactory.getCompoundMetafieldId(ArgoReportsField.REPDEF_REPORT_DESIGN, ArgoReportsField.REPDES_MAX_SCOPE_LEVEL);
			// Together with the next predicate this keeps designs whose min level is at most, and
			// max level at least, the user's level. For example, a user at level 3 sees a design
			// with range 1..4 but not one with range 1..2.
			scopeRangePredicate.add(PredicateFactory.ge(maxScopeMfid, Long.valueOf(maxScopeLevel)));
			MetafieldId minScopeMfid =
					MetafieldIdFactory.getCompoundMetafieldId(ArgoReportsField.REPDEF_REPORT_DESIGN, ArgoReportsField.REPDES_MIN_SCOPE_LEVEL);
			scopeRangePredicate.add(PredicateFactory.le(minScopeMfid, Long.valueOf(maxScopeLevel)));

			Junction scopePredicate = PredicateFactory.disjunction();
			MetafieldId repdesScope = MetafieldIdFactory.getCompoundMetafieldId(ArgoReportsField.REPDEF_REPORT_DESIGN, ArgoReportsField.REPDES_VISIBILITY_SCOPE);
			MetafieldId repdesScopeGkey = MetafieldIdFactory.getCompoundMetafieldId(ArgoReportsField.REPDEF_REPORT_DESIGN, ArgoReportsField.REPDES_VISIBILITY_SCOPE_GKEY);
			// Adds one (scope, key) alternative per level the user spans, all OR-ed together. For
			// example, levels 1..3 give three alternatives. A level with no coordinate compares
			// the key against null.
			for (int i = scopeCoordinate.getMinScopeLevel(); i <= maxScopeLevel; i++) {

				Serializable gKey = scopeCoordinate.getScopeLevelCoord(i);
				String gKeyAsString = gKey == null ? null : gKey.toString();
				Long scopeLevelId = ScopeCoordinates.getScopeId(i);
				IScopeEnum scope = ArgoUtils.getScopeEnum(scopeLevelId.intValue());

				scopePredicate.add(PredicateFactory.conjunction()
						.add(PredicateFactory.eq(repdesScope, scope))
						.add(PredicateFactory.eq(repdesScopeGkey, gKeyAsString))
				);
			}

			// The range and the visibility disjunction are added as separate query predicates.
			query.addDqPredicate(scopeRangePredicate);
			query.addDqPredicate(scopePredicate);
		}

		// The super-user check takes the user id from the presentation utilities, while the role
		// predicate below uses the request context's user context.
		ISuperUserManager superUser = (ISuperUserManager) PortalApplicationContext.getBean("superAdminRoleVoter");
		if (!superUser.isSuperUser(FrameworkPresentationUtils.getUserContext().getUserId())) {
			// Join the role mappings and then their roles to match against the user's roles
			String rolesAlias = "roles";
			// A left outer join keeps definitions that have no role mappings, so the join itself
			// does not drop them. Whether they survive is left to the user-or-role predicate.
			Join rolesJoin = PredicateFactory.createJoin(JoinType.LEFT_OUTER_JOIN, ArgoReportsField.REPDEF_ROLE_GKEYS, rolesAlias);
			query.addDqJoin(rolesJoin);

			// Create a role predicate on role_gkeys
			EntityId rolesEntityId = EntityIdFactory.valueOf("ReportDefinitionRoleMapping", rolesAlias);
			// Qualifying the role field with the "roles" alias makes the predicate refer to the
			// joined mapping rows.
			MetafieldId entityAwareRoleFieldId = MetafieldIdFactory.getEntityAwareMetafieldId(rolesEntityId, ArgoReportsField.MAPPING_ROLE_GKEY);

			// A second outer join reaches the role entity from each mapping's role key, under the
			// alias "role".
			Join roleJoin = PredicateFactory.createJoin(JoinType.LEFT_OUTER_JOIN, entityAwareRoleFieldId, "role");
			query.addDqJoin(roleJoin);

			query.addDqPredicate(SecurityAdministratorDelegate.getPredicateMatchingUserOrUserRolesForManyToManyRoles(
					userContext, ArgoReportsField.REPDEF_USER_GKEY, entityAwareRoleFieldId));
		} else {
			// Super users skip the explicit joins and reach the mapping role key through a
			// compound path from the definition's role set.
			MetafieldId roleSetFieldId = MetafieldIdFactory.getCompoundMetafieldId(ArgoReportsField.REPDEF_ROLE_GKEYS, ArgoReportsField.MAPPING_ROLE_GKEY);
			query.addDqPredicate(SecurityAdministratorDelegate.getPredicateMatchingUserOrUserRolesForManyToManyRoles(
					userContext, ArgoReportsField.REPDEF_USER_GKEY, roleSetFieldId));
		}
		// Joining a definition to several role mappings can repeat its row, so distinct fields
		// collapse the duplicates.
		query.setDqFieldsDistinct();
		return query;
	}
}
