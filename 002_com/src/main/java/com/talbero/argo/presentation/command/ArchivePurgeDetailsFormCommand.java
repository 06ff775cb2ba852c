/*
 * Shows the full query text of the first selected purge rule in a text dialog; null arguments show
 * nothing.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.ValueHolder;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Shows the full query of the selected purge rule
 */
public class ArchivePurgeDetailsFormCommand extends ArchivePurgeBaseFormCommand {
	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {

		if (inArguments == null) {
			return null;
		}

		ISharedUiTableManager parentSharedMngr =
				(ISharedUiTableManager) inArguments.get("sourceTableSharedUiManager");
		// Only the first selected row is read, even when several are selected.
		ValueHolder selectedRow = parentSharedMngr.getCurrentSelection().get(0);
		String queryText = (String) selectedRow.getFieldValue(ArgoBizMetafield.AR_PUR_FULL_QUERY);
		// A row without a full query shows "not found" rather than an empty dialog.
		queryText = queryText == null ? "not found" : queryText;
		TextDialog.show(FrameworkUiPropertyKeys.PURGING_QUERY_TITLE, queryText, true, "ArchiveQuery", false, null);

		return null;
	}
}
