/*
 * Compares two data sources table by table over the ids from XpsDbManagerId.getRegisteredTableIds.
 * Before each table, execute asks the callback whether to go on. verifyTable keys both sides'
 * objects, then records errors, optional warnings and a one-line summary for the table. write then
 * assembles the text and outputs it. Messages and summaries sit in maps keyed by table id and
 * sorted, so the report lists tables in ascending id; the methods that record them are
 * synchronized on the report.
 */
package com.talbero.xpscache.cache.verifier;

import com.talbero.xpscache.XpsDbManagerId;
import com.talbero.xpscache.XpsKeyFactory;
import com.talbero.xpscache.XpsObject;
import org.apache.log4j.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;

/**
 * Verifies that two sides (e.g. the data base and the XPS cache) hold the same objects, table by
 * table, and reports the differences: objects missing on a side and objects whose fields differ.
 * The report is written to a file in the output folder when one is set, else to the log.
 */
public class VerifierReport {

	private final boolean _verbose;
	private String _scopeName;
	private final String _sourceLabel;
	private final String _targetLabel;
	private String _outputFolder;
	/**
	 * A TreeMap keeps the tables in ascending id order in the written report.
	 */
	private final Map<Integer, List<String>> _errors = new TreeMap<Integer, List<String>>();
	private final Map<Integer, List<String>> _warnings = new TreeMap<Integer, List<String>>();
	private final Map<Integer, String> _tableSummaries = new TreeMap<Integer, String>();
	/**
	 * Set when the callback stops the run; write then marks the header as stopped before the end.
	 */
	private boolean _interrupted;

	/**
	 * @param inVerbose whether objects found equal on both sides are listed too
	 */
	public VerifierReport(boolean inVerbose, String inScopeName, String inSourceLabel, String inTargetLabel) {
		_verbose = inVerbose;
		_scopeName = inScopeName;
		_sourceLabel = inSourceLabel;
		_targetLabel = inTargetLabel;
	}

	public void setScopeName(String inScopeName) {
		_scopeName = inScopeName;
	}

	public void setOutputFolder(String inOutputFolder) {
		_outputFolder = inOutputFolder;
	}

	public synchronized void addError(int inTableId, String inMessage) {
		add(_errors, inTableId, inMessage);
	}

	public synchronized void addWarning(int inTableId, String inMessage) {
		add(_warnings, inTableId, inMessage);
	}

	private static void add(Map<Integer, List<String>> inOutMap, int inTableId, String inMessage) {
		List<String> messages = inOutMap.get(inTableId);
		if (messages == null) {
			messages = new ArrayList<String>();
			inOutMap.put(inTableId, messages);
		}
		messages.add(inMessage);
	}

	public synchronized int getErrorCount() {
		return count(_errors);
	}

	public synchronized int getWarningCount() {
		return count(_warnings);
	}

	private static int count(Map<Integer, List<String>> inMap) {
		int n = 0;
		for (List<String> messages : inMap.values()) {
			n += messages.size();
		}
		return n;
	}

	/**
	 * Verifies every registered XPS table, then writes the report.
	 */
	public void execute(IVerifierTableDataSource inSource, IVerifierTableDataSource inTarget, IVerifierProgressCallback inCallback)
			throws IOException {
		SortedSet<Integer> tableIds = XpsDbManagerId.getRegisteredTableIds();
		int done = 0;
		for (Integer tableId : tableIds) {
			// Checked before each table, so a stop leaves the last table complete, and the report
			// is still written with the tables done so far.
			if (inCallback != null && !inCallback.shouldVerifierContinue()) {
				_interrupted = true;
				LOGGER.warn("verification of scope " + _scopeName + " stopped after " + done + " of " + tableIds.size() + " tables");
				break;
			}
			verifyTable(new VerifierTableBehavior(tableId), inSource, inTarget);
			done++;
			if (inCallback != null) {
				// Percent done after each table, by integer division: e.g. 3 of 7 tables gives 300
				// / 7 = 42.
				inCallback.emitVerifierProgress(tableIds.isEmpty() ? 100 : done * 100 / tableIds.size());
			}
		}
		write(inSource, inTarget);
	}

	private void verifyTable(VerifierTableBehavior inBehavior, IVerifierTableDataSource inSource, IVerifierTableDataSource inTarget) {
		int tableId = inBehavior.getTableID();
		List<VerifierTableBehavior> behaviors = Collections.singletonList(inBehavior);
		// Each side is asked for this one table only; byKey also drops any object of another table
		// that a side returns.
		Map<String, XpsObject> source = byKey(inSource.getObjects(behaviors), tableId);
		Map<String, XpsObject> target = byKey(inTarget.getObjects(behaviors), tableId);
		int missingInTarget = 0;
		int differing = 0;
		// The source side drives three outcomes: absent in the target is an error; differing
		// fields are an error, but only when the behavior compares content; otherwise it counts as
		// a match, listed only in verbose mode.
		for (Map.Entry<String, XpsObject> entry : source.entrySet()) {
			XpsObject other = target.get(entry.getKey());
			if (other == null) {
				missingInTarget++;
				addError(tableId, entry.getKey() + " is in " + _sourceLabel + " but not in " + _targetLabel + ": " + entry.getValue());
			} else if (inBehavior.isCompareContent() && !entry.getValue().getFields().equals(other.getFields())) {
				differing++;
				addError(tableId, entry.getKey() + " differs: " + _sourceLabel + "=" + entry.getValue().getFields() + " "
						+ _targetLabel + "=" + other.getFields());
			} else if (_verbose) {
				addWarning(tableId, entry.getKey() + " matches");
			}
		}
		int missingInSource = 0;
		// A second pass finds keys that only the target holds; keys present on both sides were
		// handled above.
		for (Map.Entry<String, XpsObject> entry : target.entrySet()) {
			if (!source.containsKey(entry.getKey())) {
				missingInSource++;
				addError(tableId, entry.getKey() + " is in " + _targetLabel + " but not in " + _sourceLabel + ": " + entry.getValue());
			}
		}
		// Locks only around the summary map, since addError and addWarning lock on their own.
		synchronized (this) {
			_tableSummaries.put(tableId, XpsDbManagerId.getTableName(tableId) + "(" + tableId + "): " + _sourceLabel + "=" + source.size()
					+ " " + _targetLabel + "=" + target.size() + " missing in " + _targetLabel + "=" + missingInTarget
					+ " missing in " + _sourceLabel + "=" + missingInSource + " differing=" + differing);
		}
	}

	private static Map<String, XpsObject> byKey(Collection<XpsObject> inObjects, int inTableId) {
		Map<String, XpsObject> result = new HashMap<String, XpsObject>();
		// A null collection counts as empty, so all of the other side's objects for the table are
		// then reported missing.
		if (inObjects != null) {
			for (XpsObject object : inObjects) {
				if (object.getTableId() == inTableId) {
					// Keyed by table id plus cache key; a later object with the same key replaces
					// the earlier one.
					result.put(XpsKeyFactory.createXpsObjectKey(object.getTableId(), object.getCacheKey()), object);
				}
			}
		}
		return result;
	}

	private synchronized void write(IVerifierTableDataSource inSource, IVerifierTableDataSource inTarget) throws IOException {
		// One timestamp serves both the header and the file name.
		String timestamp = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
		StringBuilder sb = new StringBuilder();
		sb.append("Verification of scope ").append(_scopeName).append(" at ").append(timestamp).append(": ")
				.append(_sourceLabel).append("=").append(inSource.getName()).append(", ")
				.append(_targetLabel).append("=").append(inTarget.getName())
				.append(_interrupted ? " (stopped before the end)" : "").append('\n');
		sb.append("errors=").append(getErrorCount()).append(" warnings=").append(getWarningCount()).append('\n');
		for (Map.Entry<Integer, String> summary : _tableSummaries.entrySet()) {
			sb.append(summary.getValue()).append('\n');
			appendMessages(sb, "ERROR", _errors.get(summary.getKey()));
			appendMessages(sb, "WARNING", _warnings.get(summary.getKey()));
		}
		// Errors for tables that have no summary, which can only come from outside verifyTable
		// through addError, are appended after all the summaries.
		for (Map.Entry<Integer, List<String>> errors : _errors.entrySet()) {
			if (!_tableSummaries.containsKey(errors.getKey())) {
				appendMessages(sb, "ERROR", errors.getValue());
			}
		}
		// With no folder set, or a blank one, the whole report goes to the log at info level
		// instead of a file.
		if (_outputFolder == null || _outputFolder.trim().length() == 0) {
			LOGGER.info(sb.toString());
			return;
		}
		File folder = new File(_outputFolder);
		if (!folder.isDirectory() && !folder.mkdirs()) {
			throw new IOException("cannot create the report folder " + folder);
		}
		// Characters other than letters, digits, '_', '.' and '-' become '_', e.g. the scope
		// OPR/CPX gives OPR_CPX; with no scope name the file uses "scope".
		String scope = _scopeName == null ? "scope" : _scopeName.replaceAll("[^A-Za-z0-9_.-]", "_");
		File file = new File(folder, "verifier-" + scope + "-" + timestamp + ".txt");
		// Written as UTF-8 whatever the platform default is; closing in finally also flushes the
		// text to the file.
		PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
		try {
			out.print(sb);
		} finally {
			out.close();
		}
		LOGGER.info("verification report of scope " + _scopeName + " written to " + file);
	}

	private static void appendMessages(StringBuilder inOutSb, String inKind, List<String> inMessages) {
		if (inMessages != null) {
			for (String message : inMessages) {
				inOutSb.append("  ").append(inKind).append(": ").append(message).append('\n');
			}
		}
	}

	private static final Logger LOGGER = Logger.getLogger(VerifierReport.class);
}
