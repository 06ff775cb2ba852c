/*
 * Finds the session at the root of a blocking chain among the rows selected in the shared table
 * and reports it in a dialog. The facade comes from the bean registry and returns the root
 * blocker. That holder sets both the message and the kind of dialog. A holder with a serial number
 * gets an information dialog that includes a ready kill statement. Any other holder gets a warning
 * whose KILL button ends the session through DbPerformanceKillSessionCommand and then refreshes
 * the table.
 */
package com.talbero.carina.performance.presentation.command;

import com.talbero.carina.performance.persistence.DbPerformanceBizFacadeFactory;
import com.talbero.carina.performance.persistence.IDbPerformanceBizFacade;
import com.talbero.framework.DbPerformanceBizMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class DbPerformanceFindRootBlockerCommand extends DbPerformanceBaseCommand {

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Object execute(Map<String, Object> inArguments) {
		// The inherited check must succeed before _sharedUiManager is read below; on failure
		// nothing is shown.
		if (!validateAndPopulateManager(inArguments)) {
			return null;
		}

		DbPerformanceBizFacadeFactory dbPerformanceBizFacadeFactory =
				(DbPerformanceBizFacadeFactory)Roastery.getBean("dbPerformanceBizFacade");
		final IDbPerformanceBizFacade perfBizFacade =
				dbPerformanceBizFacadeFactory.getPerformanceBizFacade();

		List<ValueHolder> vhList = _sharedUiManager.getCurrentSelection();
		// The facade is queried before the emptiness test, so it also receives an empty selection;
		// an empty selection and a null result lead to the same "not found" dialog.
		final ValueHolder blocker = perfBizFacade.findRootBlockerId(vhList);
		if (vhList.isEmpty() || blocker == null) {
			OptionDialog.showInformation(
					FrameworkUiPropertyKeys.LABEL__DB_ROOT_BLOCKER_NOTFOUND,
					FrameworkLabelPropertyKeys.LABEL__DB_FIND_ROOT_BLOCKER_TITLE);
			return null;
		}

		_sharedUiManager.getTableController().clearRowsSelection();

		// Only the serial number field decides the branch: any non-null value selects the
		// Oracle-style text and the OK-only dialog.
		boolean isOracle = (blocker.getFieldValue(DbPerformanceBizMetafield.DB_PERF_SESS_SERIAL_N) != null);
		final PropertyKey message =  buildMessage(blocker, perfBizFacade, isOracle);
		if (isOracle) {
			OptionDialog.showInformation(
					message,
					FrameworkLabelPropertyKeys.LABEL__DB_FIND_ROOT_BLOCKER_TITLE,
					ButtonTypes.OK, null);

		} else {
			OptionDialog.showWarning(
					message,
					FrameworkLabelPropertyKeys.LABEL__DB_FIND_ROOT_BLOCKER_TITLE,
					OK_KILL,
					new AbstractCarinaOptionCommand() {
						@Override
						protected void safeExecute(ButtonType inOption) {
							if (KILL.equals(inOption)) {
								new DbPerformanceKillSessionCommand().killBlocker(blocker);
								_sharedUiManager.getTableController().refresh();
							}
						}
					}
			);
		}
		return null;
	}

	/**
	 * Picks one of four message keys from two tests, Oracle or not and whether SQL text was found.
	 * Example: non-Oracle with text gives id, status and fragment; Oracle without text gives id
	 * and kill command.
	 */
	private PropertyKey buildMessage(
			ValueHolder inBlocker, IDbPerformanceBizFacade inPerfBizFacade, boolean inIsOracle) {
		Long sessionId = (Long) inBlocker.getFieldValue(DbPerformanceBizMetafield.DB_PERF_SESS_SID);
		String sessionStatus = (String) inBlocker.getFieldValue(DbPerformanceBizMetafield.DB_PERF_SESS_STATUS);
		Long serialNumber = (Long) inBlocker.getFieldValue(DbPerformanceBizMetafield.DB_PERF_SESS_SERIAL_N);
		// For session 42 with serial 7 this reads ALTER SYSTEM KILL SESSION '42,7' IMMEDIATE; only
		// the Oracle parameter arrays use it.
		String killCommand = "ALTER SYSTEM KILL SESSION '" + sessionId + ',' + serialNumber + "' IMMEDIATE";
		Object handle = inBlocker.getFieldValue(DbPerformanceBizMetafield.DB_PERF_TOP_SQL_HANDLE);
		// Lookup order is top SQL handle, then current SQL id, then previous SQL id; the first
		// non-null wins.
		handle = (handle == null ? inBlocker.getFieldValue(DbPerformanceBizMetafield.DB_PERF_SESS_SQL_ID) : handle);
		handle = (handle == null ? inBlocker.getFieldValue(DbPerformanceBizMetafield.DB_PERF_SESS_PREV_SQL_ID) : handle);
		String sqlText = inPerfBizFacade.getFullSqlTextById(handle);
		// Texts under 50 characters stay whole; longer ones keep their first 49 characters, so a
		// 120-character statement shows characters 0 to 48.
		String sqlTextFragment = (sqlText.length() < 50 ? sqlText : sqlText.substring(0, 49));

		PropertyKey message = FrameworkUiPropertyKeys.WARN__DB_KILL_BLOCKER_SESSION_MSG;
		Object[] parms = new Object[] { sessionId, sessionStatus, sqlTextFragment };

		if (inIsOracle) {
			message = FrameworkUiPropertyKeys.WARN__DB_KILL_BLOCKER_SESSION_ORA_MSG;
			parms = new Object[] { sessionId, sqlTextFragment, killCommand };
		}

		// Tested last, so an empty fragment overrides the key chosen above in both branches.
		if (StringUtils.isEmpty(sqlTextFragment)) {
			message = FrameworkUiPropertyKeys.WARN__DB_KILL_BLOCKER_SESSION_NOTEXT_MSG;
			parms = new Object[] { sessionId, sessionStatus };

			if (inIsOracle) {
				message = FrameworkUiPropertyKeys.WARN__DB_KILL_BLOCKER_SESSION_NOTEXT_ORA_MSG;
				parms = new Object[] { sessionId, killCommand };
			}
		}

		return PropertyKeyFactory.valueOf(message, parms);
	}

	private static final ButtonType KILL = new ButtonType("KILL", FrameworkPropertyKeys.LABEL_KILL);
	private static final ButtonTypes OK_KILL = new ButtonTypes("OK_KILL", new ButtonType[] { KILL, ButtonType.CANCEL });
	private static final Logger LOGGER = Logger.getLogger(DbPerformanceFindRootBlockerCommand.class);
}
