/*
 * Toggles the enhancing flag of the selected domain query through the base helper. On an error it
 * logs and shows the collected messages in an error dialog and skips the refresh; otherwise it
 * refreshes the table.
 */
package com.talbero.argo.presentation.command;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.ui.table.TableControllerHelper;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Flips 'enhancing' option on selected domain query.
 */
public class ArchivePurgeFlipEnhancingCommand extends ArchivePurgeBaseFormCommand {

	@Override
	@Nullable
	public Object execute(@Nullable Map<String, Object> inArguments) {

		if (inArguments == null) {
			return null;
		}

		// Only errors stop the refresh; warnings left in the collector are ignored here.
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		flipEnhancement(inArguments, mc);
		if (mc.hasError()) {
			LOGGER.error("Cannot manage enhancing option due to : " + mc.getMessages());
			OptionDialog.showError(FrameworkUiPropertyKeys.PURGING_CANNOT_FLIP_ENHANCING,
					new Object[]{mc.getMessages()}, FrameworkUiPropertyKeys.PURGING_TITLE);
			return null;
		}

		TableControllerHelper.refreshTableFromCommand(this);

		return null;
	}

	/**
	 * Receives the collected messages when the toggle fails.
	 */
	private static final Logger LOGGER = Logger
			.getLogger(ArchivePurgeFlipEnhancingCommand.class);
}
