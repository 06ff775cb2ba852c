package com.talbero.workflow.portal.util;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.workflow.business.api.IResources;
import com.talbero.workflow.business.model.ResourceGroup;

import java.io.Serializable;
import java.util.List;

/**
 * Helpers shared by the workflow and business rule callers.
 */
public class WorkflowAndBusinessRuleUtils {

	private WorkflowAndBusinessRuleUtils() {
	}

	/**
	 * The stored group of the resources that applies at the scope of the user: among the groups with
	 * the name of the resources, the one at the most specific scope that contains the scope of the
	 * user (a yard group before its facility group, ..., before the global group); null when none applies.
	 */
	public static ResourceGroup findEffectiveScopedResourceGroup(UserContext inUserContext, IResources inResources) {
		if (inResources == null || inResources.getResourceGroupName() == null) {
			return null;
		}
		ScopeCoordinates scope = inUserContext == null ? null : inUserContext.getScopeCoordinate();
		List<ResourceGroup> groups = ResourceGroup.findByName(inResources.getResourceGroupName());
		ResourceGroup best = null;
		for (ResourceGroup group : groups) {
			if (appliesAt(group, scope) && (best == null || group.getScopeLevel() > best.getScopeLevel())) {
				best = group;
			}
		}
		return best;
	}

	/**
	 * Whether the group is stored at the scope or at one of its ancestors.
	 */
	private static boolean appliesAt(ResourceGroup inGroup, ScopeCoordinates inScope) {
		int level = inGroup.getScopeLevel();
		if (level <= ScopeCoordinates.GLOBAL_LEVEL.intValue()) {
			return true;
		}
		if (inScope == null || level > inScope.getMaxScopeLevel()) {
			return false;
		}
		Serializable coord = inScope.getScopeLevelCoord(level);
		return coord != null && coord.toString().equals(inGroup.getResgrpScopeGkey());
	}
}
