package com.talbero.framework.presentation.ui.panel;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import java.util.List;
import java.util.Map;

public interface ICarinaPanelController {

	void mergeAttributes(Map<String, Object> inAttributes);

	Object createComponents(String inIncludedPanelVariformId, Map<String, Object> inIncludedCommandAttributeMap);

	void addCommandBelongingToSubPanel(String inBeanId, VariformUiCommand inSubPanelVariformUiCommand);

	void addNecessaryParentAttributesToIncludedCommand(ICarinaPanelController inIncludedPanelController, IBaseCommand inOutIncludedCommand);

	List<VariformUiCommand> getAllCommandsBelongingToSubPanels();
}
