/*
 * Runs the statements of a SQL file from the class path against the database helper, one line per
 * statement. The file name is built from the build number, giving
 * data/reference-data-upgrade305002.sql with the platform's separator. Each failed statement adds
 * to the returned collector and the following lines still run; only failing to open the file stops
 * early.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.io.ResourceUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.LineIterator;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.core.io.Resource;
import org.springframework.dao.DataAccessException;

public class FrameworkUpgradeAction305002 extends AbstractUpgradeAction {

	/**
	 * Retrieves the build number of the action.
	 *
	 * @return the build number of the action.
	 */
	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	/**
	 * Runs the SQL statements of the reference data upgrade file.
	 *
	 * @return MessageCollector listing encountered errors
	 */
	@Override
	public MessageCollector upgradeTask() {
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		processSql(messageCollector);
		return messageCollector;
	}

	private MessageCollector processSql(MessageCollector inOutmessageCollector) {
		Resource sqlInput = ResourceUtils.loadResource(BeanFactoryUtil.getClassPathFileName(REF_FILE));
		LineIterator in = null;
		try {
			in = IOUtils.lineIterator(sqlInput.getInputStream(), (String) null);
		} catch (IOException e) {
			if (in != null) {
				IOUtils.closeQuietly(in);
			}
			inOutmessageCollector.registerExceptions(e);
			return inOutmessageCollector;
		}

		while (in.hasNext()) {
			String line = in.nextLine();
			line = StringUtils.stripToNull(line);
			// Comment
			if (line == null || line.startsWith("-") || line.startsWith("/")) {
				continue;
			}
			// Remove the last char if it's ;
			if (line.lastIndexOf(';') + 1 == line.length()) {
				// A ';' is cut only when it is the last character: "DELETE FROM t;" becomes
				// "DELETE FROM t", while "a;b" is left as it is.
				line = line.substring(0, line.lastIndexOf(';'));
				line = line.trim();
			}
			try {
				// INSERT and UPDATE statements, matched without regard to case, go through
				// updateForObject; every other statement goes through jtUpdate.
				if (line.toUpperCase().startsWith("INSERT") || line.toUpperCase().startsWith("UPDATE")) {
					_dbHelper.updateForObject(line);
				} else {
					_dbHelper.jtUpdate(line);
				}
			} catch (DataAccessException e) {
				// A data access error is logged and wrapped, a BizFailure is registered, and
				// either way the loop moves on to the next line.
				LOGGER.error(e.getMessage());
				inOutmessageCollector.appendMessage(BizFailure.wrap(e));
			} catch (BizFailure e) {
				inOutmessageCollector.registerExceptions(e);
			}
		}
		IOUtils.closeQuietly(in);
		return inOutmessageCollector;
	}

	private static final Integer BUILD_NUMBER = 305002;
	private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction305002.class);
	private static final String REF_FILE = "data" + File.separator + "reference-data-upgrade" + BUILD_NUMBER + ".sql";
}
