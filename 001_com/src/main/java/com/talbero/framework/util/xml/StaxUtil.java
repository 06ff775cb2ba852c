/*
 * Advances a StAX reader to the next start element whose local name equals the target, ignoring
 * namespace.
 */
package com.talbero.framework.util.xml;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public abstract class StaxUtil {

    public static void moveReaderToElement(String inTarget, XMLStreamReader inStreamReader) throws XMLStreamException {
        // Calling next first means the element the reader is already on is never matched. With no
        // match, the reader stops at END_DOCUMENT without telling the caller.
        int event = inStreamReader.next();
        while (event != XMLStreamConstants.END_DOCUMENT) {
            if (event == XMLStreamConstants.START_ELEMENT && inStreamReader.getLocalName().equals(inTarget)) {
                return;
            }
            event = inStreamReader.next();
        }
    }
}
