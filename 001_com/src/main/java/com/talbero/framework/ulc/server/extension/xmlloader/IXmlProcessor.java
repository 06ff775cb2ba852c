package com.talbero.framework.ulc.server.extension.xmlloader;

import com.talbero.framework.ulc.shared.extension.xmlloader.XmlLoaderResponse;

/**
 * Processes the XML that the client sends to the server, either element by element or as a whole file. A
 * processor may throw {@link AbortXmlParsingProcessRuntimeException} to stop the import.
 */
public interface IXmlProcessor {

    /**
     * @param inElement the XML of one element
     * @param inParms values the client passes along
     */
    XmlLoaderResponse processElement(String inElement, Object[] inParms);

    /**
     * @param inFileContent the content of a whole XML file
     * @param inParms values the client passes along
     */
    XmlLoaderResponse processFile(String inFileContent, Object[] inParms);
}
