package com.talbero.carina.diagnostic.presentation.generators;

import com.talbero.framework.metafields.entity.EntityId;

/**
 * Operations of this component.
 */
public interface IUIXmlStubGenerator {

	String getFormVariformStub(EntityId inEntityName);

	String getTableVariformStubs(EntityId inEntityName);

	String getMetafieldStubs(EntityId inEntityName);
}

