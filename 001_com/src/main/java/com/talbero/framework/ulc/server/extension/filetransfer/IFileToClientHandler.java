package com.talbero.framework.ulc.server.extension.filetransfer;

/**
 * Supplies a file that the server sends to the client. It is the presentation layer's
 * {@link com.talbero.framework.presentation.ui.filetransfer.IFileToClientHandler}.
 */
public interface IFileToClientHandler extends com.talbero.framework.presentation.ui.filetransfer.IFileToClientHandler {
}
