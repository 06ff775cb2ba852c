package com.talbero.framework.ulc.server.extension.xmlloader;

import com.talbero.framework.ulc.shared.extension.xmlloader.XmlLoaderResponse;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;

/**
 * This exception is thrown when we have a request to stop the import process.
 */
public class AbortXmlParsingProcessRuntimeException extends RuntimeException {

    private final XmlLoaderResponse     _xmlResponse;

    /**
     * Construct the exception with a message.
     * @param    inMessage Information associated to this exception.
     */
    public AbortXmlParsingProcessRuntimeException( String inMessage ) {
        super( inMessage );
        // A failed response holding the message is made here, so the client is told of the abort.
        _xmlResponse = new XmlLoaderResponse( false, null, null, Collections.singletonList( inMessage ) );
    }

    /**
     * Construct the exception with an {@link XmlLoaderResponse}.
     * @param      inXmlResponse Object containing information about the result of this exception.
     */
    public AbortXmlParsingProcessRuntimeException( @NotNull XmlLoaderResponse inXmlResponse ) {
        // No message is set here. The response carries the details.
        _xmlResponse = inXmlResponse;
    }

    /**
     * Gets the Xml Response object.
     * @return An Object which contains information about this response.
     */
    public XmlLoaderResponse getXmlResponse() {
        // Built from the message when the exception was made from a message alone.
        return _xmlResponse;
    }
}
