package com.talbero.framework.presentation.ui;

import java.util.Map;

public interface IAssignmentWidgetValuesController {

	Map<String, String> getAlwaysIncluded(Map<String, String> inSelection);

	Map<String, String> getAlwaysExcluded(Map<String, String> inSelection);
}
