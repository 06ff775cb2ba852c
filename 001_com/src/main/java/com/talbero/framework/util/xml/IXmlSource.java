package com.talbero.framework.util.xml;

import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;

import org.jdom.Element;

/**
 * An interface for pairing an XML Element with its source.
 *
 * This interface addresses the common pattern of keeping instances of a JDOMElement accompanied by a string
 * representation of their source. This is typically a combination of information from remote sources
 * (file name, URL address, line number within a file, etc.) and local ones (class and sequence number
 * in processing, etc.).  These are often required to track down problems with their processing, especially
 * when they come from multiple sources as in reading configuration data from various remote locations.
 */
public interface IXmlSource extends IDetailedDiagnostics {

	/**
	 * Return string giving information about the source of the JDOM Element instance for
	 * processing.
	 * @return string representing the element source.
	 */
	public String getSource();

	/**
	 * Returns the JDOM Element instance.
	 * @return the JDOM Element.
	 */
	public Element getXmlElement();
}
