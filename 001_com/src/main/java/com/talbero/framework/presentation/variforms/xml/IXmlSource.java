package com.talbero.framework.presentation.variforms.xml;

import com.talbero.framework.util.scope.ScopeCoordinates;
import org.jdom.Element;

public interface IXmlSource {

	Element getRootElement();

	void setScopeCoordinates(ScopeCoordinates inCoords);

	void setDefinitionSource(String inDefinitionSource);
}
