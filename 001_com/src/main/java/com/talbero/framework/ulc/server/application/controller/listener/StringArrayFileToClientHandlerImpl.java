/*
 * Sends one string to the client as a file, using the byte-array handler base class.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import java.io.IOException;
import java.nio.charset.Charset;

public class StringArrayFileToClientHandlerImpl extends AbstractByteArrayFileToClientHandler {

    /**
     * Holds the text given to the constructor; prepareData reads it each time it is called.
     */
    String _string;

    public StringArrayFileToClientHandlerImpl(String inString) {
        _string = inString;
    }

    @Override
    protected byte[] prepareData() throws IOException {
        // Encodes as UTF-8 regardless of the platform default, so "é" becomes 2 bytes; a null
        // string throws NullPointerException here.
        return _string.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath) {
        // NOOP
    }
}
