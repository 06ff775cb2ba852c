package com.talbero.framework.presentation.ui;

import java.util.Map;

/**
 * Controls the values of an assignment widget.
 */
public interface IAssignmentWidgetValuesController {

	Map<String, String> getAlwaysIncluded(Map<String, String> inSelection);

	Map<String, String> getAlwaysExcluded(Map<String, String> inSelection);
}
