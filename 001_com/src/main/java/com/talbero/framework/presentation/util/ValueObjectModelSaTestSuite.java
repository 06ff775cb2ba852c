/*
 * Builds a ValueObject with a Long primary key and one string field, turns it into a
 * ValueObjectModel with the "presentationHelper" bean from a test request context, and checks that
 * the entity name, the key and the field's rendered string come through. createRequestContext is
 * protected so a subclass can supply a different context.
 */
package com.talbero.framework.presentation.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.TestRequestContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.ValueObject;

import java.util.Map;

import junit.framework.TestCase;

public class ValueObjectModelSaTestSuite extends TestCase {

    public ValueObjectModelSaTestSuite(String inName) {
        super(inName);
    }

    public void testVaoModel() {
        RequestContext requestContext = createRequestContext();

        // test data
        String entityName = "TestEntity";
        // A Long key is not a String, so the model's empty-string check does not apply and the
        // same key must come back from getEntityGkey.
        Long entityGkey = 387L;
        String fieldValue = "test field value";
        MetafieldId testFieldId = MetafieldIdFactory.valueOf("testMetafield");
        MetafieldId primaryKeyField = MetafieldIdFactory.valueOf("primaryKeyField");

        // create test vao
        ValueObject vao = new ValueObject(entityName);
        vao.setPrimaryKeyField(primaryKeyField);
        vao.setEntityPrimaryKey(entityGkey);
        vao.setFieldValue(testFieldId, fieldValue);

        // create vao model
        ValueObjectModel vaoModel = new ValueObjectModel(entityName, vao,
                (IPresentationHelper) requestContext.getBean("presentationHelper"));

        // asserts
        assertEquals(entityName, vaoModel.getEntityName());
        assertEquals(entityGkey, vaoModel.getEntityGkey());
        Map<String, String> valueMap = vaoModel.getValueMap();
        assertNotNull(valueMap);
        assert testFieldId != null;
        // The value map is keyed by getFieldId of the metafield, and the test expects the helper
        // to render the plain String value unchanged.
        assertEquals(fieldValue, valueMap.get(testFieldId.getFieldId()));
    }

    
    protected RequestContext createRequestContext() {
        return new TestRequestContext();
    }
}
