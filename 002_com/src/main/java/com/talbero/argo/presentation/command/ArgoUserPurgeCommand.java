/*
 * Purges the users selected in the source by passing their keys, under "entityPrimaryKeys", to a
 * SubmitWithoutFormCommand for "argPurgeUser".
 */
package com.talbero.argo.presentation.command;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitWithoutFormCommand;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ArgoUserPurgeCommand extends AbstractBaseCommand {

	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {

		// Purge is a submit without form on the selected keys
		ISubmitFormCommand innerCommand = new SubmitWithoutFormCommand("argPurgeUser");
		// A null map is replaced so the keys can be stored; a supplied map is changed in place,
		// and any existing "entityPrimaryKeys" entry is overwritten.
		if (inArguments == null) {
			inArguments = new HashMap<>();
		}
		inArguments.put("entityPrimaryKeys", getSourceAsArray());
		innerCommand.execute(inArguments);
		return null;
	}

}
