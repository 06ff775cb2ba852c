package com.talbero.framework.presentation.variforms.xml;

import com.talbero.framework.util.scope.ScopeCoordinates;

import org.jdom.Element;

/**
 * A variform read from xml, which keeps its root element and the source it came from.
 */
public interface IXmlSource {

	Element getRootElement();

	void setScopeCoordinates(ScopeCoordinates inCoords);

	void setDefinitionSource(String inDefinitionSource);
}
