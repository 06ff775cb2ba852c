/*
 * Enables purging for every query id in the command source through the base helper, then refreshes
 * the table; null arguments return before anything is read.
 */
package com.talbero.argo.presentation.command;

import com.talbero.framework.presentation.ui.table.TableControllerHelper;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ArchivePurgeEnableCommand extends ArchivePurgeBaseFormCommand {

	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		if (inArguments == null) {
			return null;
		}

		Serializable[] queryIds = getSourceAsArray();
		assert queryIds.length != 0;
		enableDisableSelectedRows(queryIds, true);
		TableControllerHelper.refreshTableFromCommand(this);


		return null;
	}
}
