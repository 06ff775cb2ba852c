/*
 * Defines a form UI processor for EDI file upload: one method ties a file widget to an upload
 * button, and the other loads a file from an argument map keyed by the constants below.
 */
package com.talbero.edi.presentation.ui;

import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormUiProcessor;

import java.util.Map;

public interface IEdiFileUploadUiProcessor extends IFormUiProcessor {
	
	/**
	 * These are the key names expected in the map passed to loadFile.
	 */
	final String CLIENT_FILE_PATH = "clientFilePath";
	final String SESSION_GKEY = "sessGkey";
	final String POST_IMMEDIATE  = "postImmediate";
	final String ADDITIONS_ONLY= "additionsOnly";
	final String POSITIONS_ONLY = "positionsOnly";
	final String DISCHARGES_ONLY = "dischargesOnly";

	public void setFileUploadEnabler (ICarinaWidget fileWidget, CarinaButton uploadButton);
	
	public void loadFile(Map<String, Object> inFileArgsMap);
}
