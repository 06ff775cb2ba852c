/*
 * Checks that getValueHolder fetches EquipType values through the controller's presentation
 * helper. A helper stub returns a value object tagged with a fixed entity class. An anonymous
 * controller supplies one EquipType field and one EquipType widget field. The test then asserts
 * that the returned holder carries the stub's entity class name.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoRefField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.PresentationHelper;
import com.talbero.framework.presentation.TestRequestContext;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;

import junit.framework.Assert;

import org.junit.Test;

public class AbstractEquipmentFormControllerTest {

    @SuppressWarnings("serial")
    @Test
    public void testGetValueHolder() {
        final String testEntityClass = "testEntityClass";

        // Create testPresentationHelper since we want its getEntityFieldValues method
        // to return a pre-determined result.
        PresentationHelper testPresentationHelper = new PresentationHelper() {
            public ValueObject getEntityFieldValues(String inEntityClass,
                                                    Serializable inPrimaryKey, MetafieldIdList inFields,
                                                    boolean inFormatForDisplayOnly) {
                return new ValueObject(testEntityClass);
            }
        };

        // The constructor that takes a request context is what lets the test inject the stub
        // helper.
        AbstractEquipmentFormController controller = new AbstractEquipmentFormController(
                new TestRequestContext(), testPresentationHelper) {

            @Override
            protected MetafieldId[] getEquipTypeFields() {
                // Only one field is supplied, and the stub never reads the field list.
                return new MetafieldId[]{ArgoRefField.EQTYP_TARE_WEIGHT_KG};
            }

            @Override
            protected MetafieldId getEquipTypeField() {
                return ArgoBizMetafield.ACRY_EQ_TYPE;
            }
        };

        // Any key would do, since the stub ignores it. The int 1 is autoboxed to an Integer, which
        // is Serializable.
        int equipTypeGkey = 1;
        ValueObject valueObject = (ValueObject) controller.getValueHolder(equipTypeGkey);
        Assert.assertEquals(testEntityClass, valueObject.getEntityClassName());
    }


}
