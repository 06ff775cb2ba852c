/*
 * Opens a text dialog showing thread-dump diagnostics for the threads whose ids are the selected
 * keys. The keys are unboxed to a long array and passed to JvmUtils.
 */
package com.talbero.carina.diagnostic.presentation.systemui;

import com.talbero.carina.diagnostic.system.JvmUtils;
import com.talbero.framework.presentation.command.AbstractEntityCommand;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.io.Serializable;

public class ShowThreadDebugCommand extends AbstractEntityCommand {

	public ShowThreadDebugCommand() {
	}

	/**
	 * The dialog id is "JVM_THREADS" plus the first key, so key 42 gives "JVM_THREADS42". An empty
	 * key array fails at index 0.
	 */
	public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
		TextDialog.show(
				PropertyKeyFactory.valueOf("THREAD_DEBUG"), getTextString(inPrimaryKeys),
				true, "JVM_THREADS" + inPrimaryKeys[0]);
	}

	protected String getTextString(final Serializable[] inPrimaryKeys) {
		long[] keys = new long[inPrimaryKeys.length];
		int i = 0;
		for(Serializable uiKey : inPrimaryKeys)
		    keys[i++] = (Long)uiKey;
		String entityString = JvmUtils.getThreadDumpDiagnostics(keys);
		return  entityString;
	}

	public int getPrimaryKeySupport() {
		return 6;
	}

}
