/*
 * Declares the controller of a panel variform that holds a string-keyed attribute map, builds
 * components for included panel variforms by id and keeps the VariformUiCommands of its sub
 * panels, added under a string id and read one at a time or all as a list.
 */
package com.talbero.framework.presentation.ui.panel;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;

import java.util.List;
import java.util.Map;

/**
 * Controls a panel variform and the panels and commands included in it.
 */
public interface ICarinaPanelController {

	void mergeAttributes(Map<String, Object> inAttributes);

	Object createComponents(String inIncludedPanelVariformId, Map<String, Object> inIncludedCommandAttributeMap);

	void addCommandBelongingToSubPanel(String inBeanId, VariformUiCommand inSubPanelVariformUiCommand);

	/**
	 * Takes the controller of the included panel and the included command, which the parameter
	 * name marks as changed in place.
	 */
	void addNecessaryParentAttributesToIncludedCommand(ICarinaPanelController inIncludedPanelController, IBaseCommand inOutIncludedCommand);

	List<VariformUiCommand> getAllCommandsBelongingToSubPanels();

	VariformUiCommand getCommandBelongingToSubPanel(String inIncludedPanelVariformId);

	IPanelVariformUiCommandLayoutStrategy getLayoutStrategy();

	Object getAttribute(String inAttributeName);

	void setAttribute(String inName, Object inValue);

	Map<String, Object> getAttributes();

	void setAttributes(Map<String, Object> inAttributes);

	boolean containsAttribute(String inKeyName);

	void dispose();
}
