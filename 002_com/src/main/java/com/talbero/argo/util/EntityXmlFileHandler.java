package com.talbero.argo.util;

import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFileToClientHandler;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.ulc.server.application.view.message.MessageType;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.util.CarinaUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * File handler that streams exported entity XML to the client.
 */
public class EntityXmlFileHandler extends AbstractCarinaFileToClientHandler {

	/**
	 * Created once in the constructor. getFromServerInputStream hands back this same instance on
	 * every call, so reading continues from wherever earlier reads stopped.
	 */
	private EntityXmlStream _entityXmlStream;

	/**
	 * Creates an EntityXmlStream for the given entity name and primary keys.
	 */
	public EntityXmlFileHandler(String inEntityName, Serializable[] inPrimaryKeys, String inRootTag, String inSchemaUrl) {
		this._entityXmlStream = new EntityXmlStream(inEntityName, inPrimaryKeys, inRootTag, inSchemaUrl);
	}

	/**
	 * Returns the stream of exported entity XML.
	 * @throws IOException
	 */
	@Override
	public InputStream getFromServerInputStream() throws IOException {
		return _entityXmlStream;
	}

    public long getFileSize()
    {
        // -1 because the XML is generated lazily while the client reads, so the total length is
        // unknown up front.
        return -1; // Size is not known in advance.
    }

    protected void safeOnCancel() {
		OptionDialog.showMessage("cancelled", "File Download", ButtonTypes.OK, MessageType.INFORMATION_MESSAGE, null);
	}

	protected void safeOnFailure(Exception inReason) {
		String stackTrace = CarinaUtils.getCompactStackTrace(inReason);
		OptionDialog.showMessage(stackTrace, "File Download Failure", ButtonTypes.OK, MessageType.ERROR_MESSAGE, null);
	}

	/**
	 * A successful download shows no dialog; only cancel and failure notify the user.
	 */
	protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath) {}
}
