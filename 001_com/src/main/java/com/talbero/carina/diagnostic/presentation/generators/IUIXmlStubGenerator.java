/*
 * Returns three kinds of string stubs for an EntityId: a form variform stub, table variform stubs
 * and metafield stubs.
 */
package com.talbero.carina.diagnostic.presentation.generators;

import com.talbero.framework.metafields.entity.EntityId;

/**
 * The ui xml stub generator.
 */
public interface IUIXmlStubGenerator {

	String getFormVariformStub(EntityId inEntityName);

	String getTableVariformStubs(EntityId inEntityName);

	String getMetafieldStubs(EntityId inEntityName);
}

