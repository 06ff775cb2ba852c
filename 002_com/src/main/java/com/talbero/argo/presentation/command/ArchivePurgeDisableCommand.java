/*
 * Disables purging for every query id in the command source through the base helper, then
 * refreshes the source table; null arguments stop it before any change.
 */
package com.talbero.argo.presentation.command;

import com.talbero.framework.presentation.ui.table.TableControllerHelper;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ArchivePurgeDisableCommand extends ArchivePurgeBaseFormCommand {
	@Override
	@Nullable
	public Object execute(@Nullable Map<String, Object> inArguments) {

		// The ids come from the command source, not from the arguments map; the map only decides
		// whether anything runs.
		Serializable[] queryIds = getSourceAsArray();
		assert queryIds.length != 0;
		if (inArguments == null) { // nothing to do
			return null;
		}

		enableDisableSelectedRows(queryIds, false);
		TableControllerHelper.refreshTableFromCommand(this);

		return null;
	}

}
