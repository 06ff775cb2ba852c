/*
 * Unchecked exception that stops XML parsing and carries either a plain message or an
 * XmlLoaderResponse for callers to read back through getXmlResponse.
 */
package com.talbero.extension.presentation;

import com.talbero.extension.portal.XmlLoaderResponse;

import org.jetbrains.annotations.NotNull;

public class AbortXmlParsingProcessRuntimeException extends RuntimeException {
    private final XmlLoaderResponse _xmlResponse;

    public AbortXmlParsingProcessRuntimeException(String inMessage) {
        super(inMessage);
        // When built from a message alone, getXmlResponse returns null.
        _xmlResponse = null;
    }

    public AbortXmlParsingProcessRuntimeException(@NotNull XmlLoaderResponse inXmlResponse) {
        // When built from a response, the exception's own message stays null.
        _xmlResponse = inXmlResponse;
    }

    public XmlLoaderResponse getXmlResponse() {
        return _xmlResponse;
    }
}
