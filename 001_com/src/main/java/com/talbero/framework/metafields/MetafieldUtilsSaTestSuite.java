/*
 * JUnit 3 tests for MetafieldUtils. testIsLOBType builds two sets of names and requires them to be
 * equal. The first set holds the field ids of every dictionary metafield that
 * MetafieldUtils.isLOBType accepts. The second holds the names of every Hibernate-mapped property
 * whose type is TextType or the named BlobUserType. testConcatArrays checks the empty, null and
 * mixed-input cases of MetafieldUtils.concatArrays.
 */
package com.talbero.framework.metafields;

import com.talbero.framework.SecurityField;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.context.StandAloneTestPresentationRequestContext;
import com.talbero.framework.test.BaseTestCase;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.hibernate.cfg.Configuration;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Property;
import org.hibernate.type.TextType;

/**
 * Unit tests for the MetafieldUtils class.
 * 
 */
public class MetafieldUtilsSaTestSuite extends BaseTestCase {

    /**
     * The name is passed to the JUnit 3 base class, which uses it to pick the test method to run.
     */
    public MetafieldUtilsSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Builds the suite by reflection, so every public void method whose name starts with "test"
     * runs.
     */
    public static Test suite() {
        TestSuite suite = new TestSuite(MetafieldUtilsSaTestSuite.class);
        return suite;
    }

    /**
     * Test Lob types number. This is a drastic test to ensure we keep the list of LOB fields up to date.
     *
     */
    public void testIsLOBType(){
        // The dictionary comes from a stand-alone request context for the test user, so no live
        // request is needed.
        RequestContext context = new StandAloneTestPresentationRequestContext(this.getTestUser());
        IMetafieldDictionary metafieldDictionary = context.getIMetafieldDictionary();
        MetafieldIdList allMetafieldIds = metafieldDictionary.getAllMetafieldIds();
        Set<String> lobMmetafieldIs = new HashSet<String>();
        for (MetafieldId metafieldId : allMetafieldIds) {
            Metafield metafield = metafieldDictionary.findMetafield(metafieldId);
            // isLOBType returns false for a null metafield, so ids that the dictionary cannot
            // resolve are left out rather than failing here.
            if(MetafieldUtils.isLOBType(metafield)){
                lobMmetafieldIs.add(metafield.getFieldId());
            }
        }

        // The above possible does not match what Hibernate is actually generating. We need to fetch all the keys defined by Hibernate too and compare
        Configuration config =  PersistenceUtils.getMappingConfiguration();
        Set<String> lobPropertyList = new HashSet<String>();
        // Walks every mapped persistent class and every property in it, independently of the
        // metafield dictionary, so a LOB column with no metafield is still counted.
        Iterator iterator = config.getClassMappings();
        while(iterator.hasNext()){
            PersistentClass classMapping = (PersistentClass)iterator.next();
            Iterator propertyIterator = classMapping.getPropertyIterator();
            while (propertyIterator.hasNext()) {
                Property property = (Property)propertyIterator.next();
                // Matches TextType or a type whose name equals the BlobUserType class name,
                // ignoring case.
                if(property.getType() instanceof TextType ||property.getType().getName().equalsIgnoreCase("com.talbero.framework.persistence.util.BlobUserType")){
                    lobPropertyList.add(property.getName());
                }
            }

        }
          // Set equality fails in both directions: a LOB metafield with no matching Hibernate
          // property fails, and so does a LOB property with no metafield. It also requires that
          // metafield field ids and Hibernate property names use the same strings.
          assertEquals(lobMmetafieldIs, lobPropertyList);
    }

    /**
     * Test concatArrays()
     */
    public void testConcatArrays() {
        MetafieldId[] ids;
        // Test with no args
        ids = MetafieldUtils.concatArrays();
        assertNotNull(ids);
        assertEquals(0, ids.length);

        // Test with all nulls
        assertNotNull(MetafieldUtils.concatArrays((MetafieldId[][]) null));
        assertEquals(0, MetafieldUtils.concatArrays((MetafieldId[][]) null).length);

        // Test with all empty
        MetafieldId[] ids0 = new MetafieldId[0];
        assertNotNull(MetafieldUtils.concatArrays(new MetafieldId[][]{ids0}));
        assertEquals(0, MetafieldUtils.concatArrays(new MetafieldId[][]{ids0}).length);

        // Test with random other arrays
        MetafieldId[] ids1 = new MetafieldId[]{SecurityField.APP_CALLBACK_URL};
        MetafieldId[] ids2 = new MetafieldId[]{SecurityField.APP_CHANGED, SecurityField.APP_CHANGER};
        MetafieldId[] ids3 = new MetafieldId[]{SecurityField.APP_CLIENT_ID, SecurityField.APP_CLIENT_ID, SecurityField.APP_CLIENT_TOKENS};
        // Null and empty arrays add nothing, so the length is 1+2+0+3+0+0 = 6. Order is kept, and
        // the repeated APP_CLIENT_ID is not de-duplicated.
        MetafieldId[] ids123 = MetafieldUtils.concatArrays(ids1, ids2, null, ids3, ids0, null);
        assertNotNull(ids123);
        assertEquals(6, ids123.length);
        assertEquals(SecurityField.APP_CALLBACK_URL, ids123[0]);
        assertEquals(SecurityField.APP_CHANGED, ids123[1]);
        assertEquals(SecurityField.APP_CHANGER, ids123[2]);
        assertEquals(SecurityField.APP_CLIENT_ID, ids123[3]);
        assertEquals(SecurityField.APP_CLIENT_ID, ids123[4]);
        assertEquals(SecurityField.APP_CLIENT_TOKENS, ids123[5]);
    }
}
