package com.talbero.framework.presentation.variforms.api;

import com.talbero.framework.util.scope.ScopeCoordinates;

/**
 * Sets the parts of a variform that are known only after it has been read.
 */
public interface IVariformMutator {

	void setCreationType(VariformCreationTypeEnum inCreationType);

	void setScopeCoordinates(ScopeCoordinates inCoords);

	void setDefinitionSource(String inDefinitionSource);
}
