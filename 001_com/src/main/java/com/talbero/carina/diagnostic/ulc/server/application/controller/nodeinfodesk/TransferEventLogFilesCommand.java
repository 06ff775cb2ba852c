/*
 * Builds a dialog that lists event-log files per node with sizes summed in kilobytes, plus an
 * uploader area that sends them to the client. The constructor stores the list and flag and
 * translates a size-limit warning. execute asks createLayout for the content, and createLayout
 * calls renderDataInDataPane to fill the file tables. Only if some node has files does it add the
 * scrollable tables and an uploader. The uploader is built on EventLogsFileTransferProcessor,
 * which gets the same list and flag. With no files the layout is null and no dialog appears.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller.nodeinfodesk;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.DataStorageUnitEnum;
import com.talbero.framework.rest.beans.FileType;
import com.talbero.framework.rest.beans.UnitType;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.extension.ULCStaticTextArea;
import com.talbero.framework.ulc.server.extension.filetransfer.EventLogsFileTransferProcessor;
import com.talbero.framework.ulc.server.extension.filetransfer.ULCFilesToClientUploader;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.EventLogDetails;
import com.talbero.framework.util.unit.UnitUtils;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxLayoutPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCFiller;

import java.util.List;

import org.apache.log4j.Logger;

public class TransferEventLogFilesCommand extends TransferFilesCommand {
	private List<EventLogDetails> _eventLogList;
	private boolean _processLogs;
	private final String _statusMsg;
	private ULCFilesToClientUploader _responseArea;

	public TransferEventLogFilesCommand(List<EventLogDetails> inEventLogList, boolean inProcessLogs) {
		_eventLogList = inEventLogList;
		_processLogs = inProcessLogs;
		// The limit text is a fixed number joined with the kilobyte unit's name.
		String maxCompresedKBSizeStr = "1000 " +
				DataStorageUnitEnum.KILOBYTES.getName();
		_statusMsg = ViewHelper.getTranslation(FrameworkUiPropertyKeys.WARN__NODEINFO_COMPRESSED_LOGS_MAX_SIZE,
				new Object[]{maxCompresedKBSizeStr, ".log",
						".zip"});
	}

	public void execute() {
		ULCComponent layout = createLayout();
		// Null when no node has any log files.
		if(layout != null) {
			ULCDialog dialog = ViewHelper.createDialog(ControllerHelper.getMainFrame(), layout,
					FrameworkUiPropertyKeys.DIALOG__NODEINFO_DOWNLOAD_LOGS_TRANSFER_STATUS, false);
			dialog.setVisible(true);
		}
	}

	/**
	 * Renders data in the input data-pane.
	 *
	 * @param inDataPane - data pane on which data is displayed.
	 * @return <code>true</code> if there are files to show
	 */
	private boolean renderDataInDataPane(final ULCBoxLayoutPane inDataPane) {

		long totalStorageSize = 0;
		boolean foundSome = false;
		// Nodes with a null or empty file list are skipped entirely, without a name header.
		for (EventLogDetails eventLogs : _eventLogList) {
			List<FileType> logFiles = eventLogs.getLogFiles();
			if (logFiles != null && !logFiles.isEmpty()) {
				foundSome = true;
				String nodeName = eventLogs.getNodeName();
				inDataPane.add(super.createBoldDisplayField(
						ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__NODE_NAME), nodeName));
				inDataPane.add(new ULCFiller(0, 3));

				// One row per file, holding its path and its size shown in its own unit.
				String[][] rows = new String[logFiles.size()][2];
				int i = 0;
				long nodeFileStorageSize = 0;
				for (FileType logItem : logFiles) {
					UnitType unit = logItem.getSize().getUnit();
					long value = logItem.getSize().getValue();
					rows[i++] = new String[]{logItem.getFilePath(), value + " " + unit};
					// KB sizes are added as they are; other units are converted to KB, so a node
					// with a 250 KB file adds exactly 250.
					if (UnitType.KB == unit) {
						nodeFileStorageSize += value;
					} else {
						try {
							// The file's unit is mapped to DataStorageUnitEnum by its constant
							// name. If conversion throws BizViolation, the file adds nothing to
							// the sums, but its row is still listed.
							nodeFileStorageSize += (Long)UnitUtils.convertToValue(Long.valueOf(value), DataStorageUnitEnum.KILOBYTES,
									DataStorageUnitEnum.getEnum(unit.name()));
						} catch (BizViolation ignored) {
						}
					}
				}

				displayFilesInTable(inDataPane, rows, nodeFileStorageSize);
				totalStorageSize += nodeFileStorageSize;
			}
		}
		// The overall total, always shown in KB, is added only when at least one node was listed.
		if (foundSome) {
			inDataPane.add(createBoldDisplayField(
					ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__ALL_NODE_FILE_STO_SIZE),
					totalStorageSize + " " + UnitType.KB.value()));
		}

		return foundSome;
	}

	/**
	 * {@inheritDoc}
	 */
	protected ULCComponent createLayout() {
		ULCBoxLayoutPane topPane = new ULCBoxLayoutPane(1);
		topPane.add(new ULCFiller(0, 3));

		// add the static status msg area.
		topPane.add(new ULCStaticTextArea(_statusMsg));

		topPane.add(new ULCFiller(0, 7));

		ULCBoxLayoutPane dataPane = new ULCBoxLayoutPane(1);
		// Stays null when no files are found, which execute relies on to skip the dialog.
		ULCBorderLayoutPane outerPanel = null;

		boolean foundSome = renderDataInDataPane(dataPane);

		if (foundSome) {
			// make the content scrollable
			topPane.add(makePaneScrollable(dataPane));
			topPane.add(new ULCFiller(0, 5));

			outerPanel = new ULCBorderLayoutPane();
			outerPanel.add(topPane, ULCBorderLayoutPane.NORTH);
			// The uploader field is assigned only here and stays null when no files are found.
			_responseArea = new ULCFilesToClientUploader(
					new EventLogsFileTransferProcessor(_eventLogList, _processLogs), HelpManager.getHelp());
			_responseArea.setChooserDialogTitle(
					ViewHelper.getTranslation(FrameworkUiPropertyKeys.DIALOG__SAVE_NODE_LOGS_DIR));
			_responseArea.setBorder(BorderFactory.createTitledBorder(
					ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__NODE_STATUS_AREA)));
			outerPanel.add(_responseArea, ULCBorderLayoutPane.CENTER);
		}

		return outerPanel;
	}

	private static final Logger LOGGER = Logger.getLogger(TransferEventLogFilesCommand.class);
}
