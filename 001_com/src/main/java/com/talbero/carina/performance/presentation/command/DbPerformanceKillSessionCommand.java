/*
 * Confirms and then ends a database session through the performance facade. execute reads the
 * session id and status from the selected row for the warning text. On OK it passes the row to
 * killBlocker and refreshes the shared table. killBlocker is public and is also called by the
 * root-blocker command with the holder that command found.
 */
package com.talbero.carina.performance.presentation.command;

import com.talbero.carina.performance.persistence.DbPerformanceBizFacadeFactory;
import com.talbero.carina.performance.persistence.IDbPerformanceBizFacade;
import com.talbero.framework.DbPerformanceBizMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.util.Map;

import org.apache.log4j.Logger;

public class DbPerformanceKillSessionCommand extends DbPerformanceBaseCommand {

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Object execute(Map<String, Object> inArguments) {
		if (!validateAndPopulateManager(inArguments) ||
				!validateAndPopulateSelectedRow()) {
			return null;
		}

		// These values only feed the warning text; the whole row is what gets passed to the kill.
		Long sessionId = (Long)_selectedRow.getFieldValue(DbPerformanceBizMetafield.DB_PERF_SESS_SID);
		String sessionStatus = (String)_selectedRow.getFieldValue(DbPerformanceBizMetafield.DB_PERF_SESS_STATUS);

		PropertyKey warn = PropertyKeyFactory.valueOf(
				FrameworkUiPropertyKeys.WARN__DB_KILL_SESSION_MSG, new Object[] { sessionId, sessionStatus } );

		OptionDialog.showWarning(
				warn,
				FrameworkLabelPropertyKeys.LABEL__DB_KILL_SESSION,
				ButtonTypes.OK_CANCEL,
				new AbstractCarinaOptionCommand() {
					@Override
					protected void safeExecute(ButtonType inOption) {
						if (ButtonType.OK.equals(inOption)) {
							// _selectedRow is read when OK is pressed, not when the dialog opened,
							// so the field must still refer to the warned session then.
							killBlocker(_selectedRow);
							_sharedUiManager.getTableController().refresh();
						}
					}
				}
		);
		return null;
	}

	public void killBlocker(ValueHolder inSession) {
		DbPerformanceBizFacadeFactory dbPerformanceBizFacadeFactory =
				(DbPerformanceBizFacadeFactory)Roastery.getBean("dbPerformanceBizFacade");
		IDbPerformanceBizFacade perfBizFacade =
				dbPerformanceBizFacadeFactory.getPerformanceBizFacade();

		// Without a facade nothing happens and nothing is reported, yet both callers still refresh
		// their table afterwards.
		if (perfBizFacade != null) {
			perfBizFacade.killSession(inSession);
		}
	}

	private static final Logger LOGGER = Logger.getLogger(DbPerformanceKillSessionCommand.class);
}
