package com.talbero.framework.presentation.ui.inspector;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.ui.IVariformUiCommandLayoutStrategy;

/**
 * Layout strategy for inspector variforms.
 */
public interface IInspectorVariformUiCommandLayoutStrategy extends IVariformUiCommandLayoutStrategy {

	void populateFields();

	void populateDefaultAttributesOnHeaderViews(IBaseCommand inCommand);

	void refresh();

	String configureHeaderTitle(IBaseCommand inCommand, String inCurrentTitle);
}
