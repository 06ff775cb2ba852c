/*
 * Extends the variform layout strategy with the parts of an inspector: header, toolbars, menus,
 * inspections and fields each have a populate method, and most have a matching clear or dispose
 * method.
 */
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

	/**
	 * Gets the command and the current title and returns the title to show.
	 */
	String configureHeaderTitle(IBaseCommand inCommand, String inCurrentTitle);

	void populateHeader();

	void populateToolbars();

	void populateMenus();

	void populateInspections();

	void disposeAndClearHeaderViews();

	void clearToolbars();

	void clearMenus();

	void clearInspections();

	void refreshCurrentInspection();
}
