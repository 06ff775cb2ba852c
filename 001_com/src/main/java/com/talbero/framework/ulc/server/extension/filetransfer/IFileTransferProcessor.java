package com.talbero.framework.ulc.server.extension.filetransfer;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.io.FileTransferObject;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;
import java.util.Map;

/**
 * Splits a file transfer into requests and fetches the file of each request.
 */
public interface IFileTransferProcessor {

    /**
     * Returns the requests of the transfer, in the order they are to be executed.
     */
    List<Map<String, Object>> getRequests();

    /**
     * Fetches the file of one request; problems are appended to {@code inResponse}.
     *
     * @param inRequestIdx index of the request in the list returned by {@link #getRequests()}
     */
    FileTransferObject executeRequest(UserContext inUserContext, MessageCollector inResponse, int inRequestIdx, Map<String, Object> inRequest);
}
