package com.talbero.framework.presentation.command;

import java.util.Map;

/**
 * Runs the commands of a session.
 */
public interface ICommandManager {

	void closeAllOpenTabs();

	/**
	 * Runs the command in a dialog, modal or not, and returns the component it shows.
	 */
	Object runInDialog(IBaseCommand inCommand, Map<String, Object> inArguments, boolean inIsModal) throws Exception;

	Object runInTab(IBaseCommand inCommand, Map<String, Object> inArguments) throws Exception;

	Object runEmbedded(IBaseCommand inCommand, Map<String, Object> inArguments) throws Exception;
}
