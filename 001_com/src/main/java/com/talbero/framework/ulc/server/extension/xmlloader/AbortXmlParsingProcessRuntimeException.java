package com.talbero.framework.ulc.server.extension.xmlloader;

import com.talbero.framework.ulc.shared.extension.xmlloader.XmlLoaderResponse;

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
        // There is no response in this case, so getXmlResponse returns null for message-only
        // aborts.
        _xmlResponse = null;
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
        // Null when the exception was built from a message alone.
        return _xmlResponse;
    }
}
