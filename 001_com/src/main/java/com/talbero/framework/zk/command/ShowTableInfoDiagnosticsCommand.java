/*
 * Supplies the title and text of a dialog that shows one table's diagnostics. The text comes from
 * the controller passed under "sourceTableController". The file prefix is taken from the component
 * that holds the table passed under "zTableToRefresh".
 */
package com.talbero.framework.zk.command;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.controller.DefaultTableController;
import com.talbero.framework.zk.view.ZTable;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ShowTableInfoDiagnosticsCommand extends AbstractTextDialogCommand {

	public static final String BEAN_ID = "tableInfoCommand";

	public ShowTableInfoDiagnosticsCommand() {
		super();
	}

	@Override
	@NotNull
	protected PropertyKey getDialogTitle() {
		return FrameworkUiPropertyKeys.DIALOG__TABLE_INFO;
	}

	@Override
	@NotNull
	protected String getTextString(Map<String, Object> inArguments) {
		StringBuilder buf = new StringBuilder();
		final DefaultTableController controller = (DefaultTableController) inArguments.get("sourceTableController");
		final ZTable zTable = (ZTable) inArguments.get("zTableToRefresh");
		// Only the controller is tested for null. The table is dereferenced whenever a controller
		// is present.
		if (controller != null) {
			// Uses the id of the table's parent component. A parent with id "orders" gives the
			// prefix "orders_".
			setFilePrefix(zTable.getParent().getId() + "_");
			buf.append(controller.getDetailedDiagnostics());
		}

		return buf.toString();
	}

	private static final Logger LOGGER = Logger.getLogger(ShowTableInfoDiagnosticsCommand.class);
}
