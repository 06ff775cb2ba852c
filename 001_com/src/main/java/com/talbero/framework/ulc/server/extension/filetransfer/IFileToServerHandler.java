package com.talbero.framework.ulc.server.extension.filetransfer;

/**
 * Receives a file that the client sends to the server. It is the presentation layer's
 * {@link com.talbero.framework.presentation.ui.filetransfer.IFileToServerHandler}.
 */
public interface IFileToServerHandler extends com.talbero.framework.presentation.ui.filetransfer.IFileToServerHandler {
}
