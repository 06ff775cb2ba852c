package com.talbero.argo.util;

import java.net.Socket;

/**
 * Handles the requests that arrive on one connected socket. Implementations are also Runnable; each is run in
 * a thread of its own.
 */
public interface ISocketRequestHandler {

    /**
     * Sets the connected socket to read the requests from and write the answers to.
     */
    void setSocket(Socket inSocket);
}
