/*
 * Builds the table query for report designs, filtering by visibility scope when the current user
 * is not at the global level. The filter is one disjunction: designs visible globally, or designs
 * whose visibility scope and key match any scope coordinate the user holds. Unlike the report
 * definition query, it applies no min/max level range and no user or role predicate.
 */
package com.talbero.argo.presentation.reports;

import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

public class ReportDesignSharedUiTableManager extends DefaultSharedUiTableManager {

	public ReportDesignSharedUiTableManager() {
	}

	@Override
	public DataQuery createQuery() {
		DomainQuery query = (DomainQuery) super.createQuery();

		// If used at the global level no need to add predicates
		ScopeCoordinates scopeCoordinate = PresentationContextUtils.getRequestContext().getUserContext().getScopeCoordinate();
		int maxScopeLevel = scopeCoordinate.getMaxScopeLevel();
		if (ScopeCoordinates.GLOBAL_LEVEL.intValue() != maxScopeLevel) {
			Junction scopePredicate = PredicateFactory.disjunction();

			// For any non-global user, globally visible designs stay in the result alongside
			// scope-specific ones.
			scopePredicate.add(PredicateFactory.eq(ArgoReportsField.REPDES_VISIBILITY_SCOPE, ScopeEnum.GLOBAL));
			// This should include reports created at upper level too
			for (int i = scopeCoordinate.getMinScopeLevel(); i <= scopeCoordinate.getMaxScopeLevel(); i++) {

				// The coordinate key for level i is compared as a string, or as null when that
				// level has no coordinate.
				Serializable gKey = scopeCoordinate.getScopeLevelCoord(i);
				String gKeyAsString = gKey == null ? null : gKey.toString();
				Long scopeLevelId = ScopeCoordinates.getScopeId(i);
				IScopeEnum scope = ArgoUtils.getScopeEnum(scopeLevelId.intValue());

				// For example, a user spanning levels 1..2 gets: global, OR (level-1 scope,
				// level-1 key), OR (level-2 scope, level-2 key).
				scopePredicate.add(PredicateFactory.conjunction()
						.add(PredicateFactory.eq(ArgoReportsField.REPDES_VISIBILITY_SCOPE, scope))
						.add(PredicateFactory.eq(ArgoReportsField.REPDES_VISIBILITY_SCOPE_GKEY, gKeyAsString))
				);

				query.addDqPredicate(scopePredicate);
			}
		}
		return query;
	}
}
