package com.talbero.framework.util.xml;

import com.talbero.framework.util.diagnostic.DiagnosticUtils;

import org.jdom.Element;

/**
 * A simple implementation of an IXmlSource.
 * An IXmlSource is nothing more than a pair composed of 1) a JDOM Element instance, and 2) the 'source'
 * where the Element instance was obtained from as a String.
 */

public class DefaultXmlSource implements IXmlSource {

	/**
	 * Both values are stored as given, with no null check. The fields are package-visible, so
	 * classes in this package can also read them directly.
	 */
	protected DefaultXmlSource(Element inElement, String inSource) {
		_element = inElement;
		_source = inSource;
	}

	// from interface IXmlSource
	public String getSource() {
		return _source;
	}

	// from interface IXmlSource
	public Element getXmlElement() {
		return _element;
	}

	// from interface IDetailedDiagnostics
	public String getDetailedDiagnostics() {
		// The source text is joined straight onto the element's debug text, with no separator
		// between the two.
		return _source + DiagnosticUtils.convertToDebugFormat(_element);
	}

	Element _element;

	String _source;
}
