package com.talbero.extension.presentation;

import com.talbero.extension.portal.XmlLoaderResponse;

/**
 * Processes the xml given to an xml loader, either one element or a whole file.
 */
public interface IXmlProcessor {

	XmlLoaderResponse processElement(String inXmlElement, Object[] inParms);

	XmlLoaderResponse processFile(String inFileContent, Object[] inParms);
}
