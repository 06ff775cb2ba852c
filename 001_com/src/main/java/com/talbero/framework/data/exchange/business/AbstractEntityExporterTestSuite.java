package com.talbero.framework.data.exchange.business;

import com.talbero.framework.data.exchange.portal.ExchangeModeEnum;
import com.talbero.framework.metafields.entity.MetafieldEntity;

import junit.framework.TestCase;

import org.easymock.EasyMock;

public class AbstractEntityExporterTestSuite extends TestCase {

	/**
	 * A key-only relation to an entity with neither unique keys nor a primary business key exports no fields.
	 */
	public void testKeyOnlyFieldsOfEntityWithoutKeys() {
		MetafieldEntity entity = EasyMock.createNiceMock(MetafieldEntity.class);
		EasyMock.replay(entity);
		assertTrue(new DefaultGenericEntityExporter().getFields(ExchangeModeEnum.RELATION_KEY, entity, "NoKeyEntity").isEmpty());
	}
}
