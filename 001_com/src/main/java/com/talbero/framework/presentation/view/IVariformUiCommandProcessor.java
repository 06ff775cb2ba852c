package com.talbero.framework.presentation.view;

import com.talbero.framework.presentation.command.VariformUiCommand;

/**
 * Shows the components created by a variform command where its destination says.
 */
public interface IVariformUiCommandProcessor {

	void dispose();

	void initAttributes(VariformUiCommand inCommand);

	void initMenus(VariformUiCommand inCommand);

	Object process(VariformUiCommand inCommand);

	void makeReusable();
}
