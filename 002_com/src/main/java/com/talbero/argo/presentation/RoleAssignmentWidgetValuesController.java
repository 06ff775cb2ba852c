/*
 * Filters an assignment widget's selection map so that only the entries whose value contains the
 * text "Deny" are kept as always-included; it reports no always-excluded entries.
 */
package com.talbero.argo.presentation;

import com.talbero.framework.presentation.ui.IAssignmentWidgetValuesController;

import java.util.HashMap;
import java.util.Map;

public class RoleAssignmentWidgetValuesController implements IAssignmentWidgetValuesController
{
	public static final String BEAN_ID = "roleAssignmentWidgetValuesController";

	@Override
	public Map<String, String> getAlwaysIncluded(final Map<String, String> inSelection)
	{
		final Map<String, String> included = new HashMap<String, String>();
		for (Map.Entry<String, String> lovEntry : inSelection.entrySet())
		{
			if (lovEntry.getValue() != null)
			{
				if (lovEntry.getValue().contains(_containsValue))
				{
					included.put(lovEntry.getKey(), lovEntry.getValue());
				}
			}
		}
		return included;
	}

	@Override
	public Map<String, String> getAlwaysExcluded(final Map<String, String> inSelection)
	{
		// Returns null, not an empty map, for every selection.
		return null;
	}

	private static String _containsValue = "Deny";
}
