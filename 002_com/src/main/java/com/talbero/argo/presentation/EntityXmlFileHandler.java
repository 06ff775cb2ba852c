/*
 * Streams an entity's XML to the client as a file download. The constructor builds an
 * EntityXmlStream from the entity name, primary keys, root tag and schema URL, and the framework
 * reads that stream through getFromServerInputStream. Success does nothing, while cancel and
 * failure each show a dialog.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.util.EntityXmlStream;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFileToClientHandler;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.CarinaUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public class EntityXmlFileHandler extends AbstractCarinaFileToClientHandler {
	private EntityXmlStream _entityXmlStream = null;

	public EntityXmlFileHandler(String inEntityName, Serializable[] inPrimaryKeys, String inRootTag,String inSchemaUrl){
		super();
		_entityXmlStream = new EntityXmlStream(inEntityName, inPrimaryKeys, inRootTag,inSchemaUrl);
	}

	@Override
	public InputStream getFromServerInputStream() throws IOException {
		return _entityXmlStream;
	}

	@Override
	public long getFileSize() {
		// No size is computed ahead of the transfer, so -1 is reported instead of a byte count.
		return -1;
	}

	@Override
	protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath){

	}

	@Override
	public void onCancel() {
		OptionDialog.showMessage("cancelled", "File Download", ButtonTypes.OK, "informationMessage", null);
	}

	@Override
	protected void safeOnFailure(Exception inReason) {
		// The failure dialog shows the compact stack trace rather than just the exception message.
		String stackTrace = CarinaUtils.getCompactStackTrace(inReason);
		OptionDialog.showMessage(stackTrace, "File Download Failure", ButtonTypes.OK, "errorMessage", null);
	}
}
