/*
 * Tests FieldChanges by recording changes under simple and dotted metafield ids and by building
 * the changes from a ValueObject, then checking lookups, prior values, removal, the change count
 * and the order of field ids. Each test builds its own FieldChanges and shares no state with the
 * others. suite() gathers the test methods for JUnit, and main runs them in the text runner.
 */
package com.talbero.framework.portal;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.util.ValueObject;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;

/**
 * Unit tests for the FieldChanges class.
 *
 */
public class FieldChangesSaTestSuite extends TestCase {

    /**
     * The name passed in is the test method that JUnit runs for this instance.
     */
    public FieldChangesSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * The test records four changes ("a.aa", "b.a.aa", "c" and "z.zzz"), so after "a.aa" is
     * removed the count is 3. Dotted ids of two or three parts are each read back as separate
     * keys.
     */
    public void testCompoundMetafieldFieldChanges() {
        FieldChanges fcs = new FieldChanges();
        MetafieldId compoundFieldId = MetafieldIdFactory.valueOf("a.aa");
        MetafieldId tripleCompoundFieldId = MetafieldIdFactory.valueOf("b.a.aa");

        // Setting by id and value records only a new value, so the prior value stays null, as
        // checked for "b.a.aa".
        fcs.setFieldChange(compoundFieldId, "aaa");
        fcs.setFieldChange(tripleCompoundFieldId, "bbb");
        // The three-argument FieldChange carries both a prior and a new value, and both are read
        // back unchanged.
        FieldChange ceeFieldChange = new FieldChange(MetafieldIdFactory.valueOf("c"), "cccPrior", "cccNew");
        fcs.setFieldChange(ceeFieldChange);
        MetafieldId zeeMetafield = MetafieldIdFactory.valueOf("z.zzz");
        FieldChange zeefieldChange = new FieldChange(zeeMetafield, "zzzNew");
        fcs.setFieldChange(zeefieldChange);

        FieldChange fc = fcs.getFieldChange(compoundFieldId);
        assertEquals("aaa", fc.getNewValue());

        fc = fcs.getFieldChange(tripleCompoundFieldId);
        assertEquals("bbb", fc.getNewValue());
        assertNull(fc.getPriorValue());

        fc = fcs.getFieldChange(MetafieldIdFactory.valueOf("c"));
        assertEquals("cccNew", fc.getNewValue());
        assertEquals(fc.getPriorValue(), "cccPrior");
        // "d" was never set, so getFieldChange returns null and hasFieldChange returns false.
        MetafieldId dField = MetafieldIdFactory.valueOf("d");
        fc = fcs.getFieldChange(dField);
        assertFalse(fcs.hasFieldChange(dField));
        assertNull(fc);
        fc = fcs.getFieldChange(zeeMetafield);
        assertEquals("zzzNew", fc.getNewValue());
        assertNull(fc.getPriorValue());
        fcs.removeFieldChange(compoundFieldId);
        assertFalse(fcs.hasFieldChange(compoundFieldId));
        assertEquals(fcs.getFieldChangeCount(), 3);
    }


    public void testValueObjectConstructor() {
        ValueObject vao = new ValueObject("FOO");
        vao.setFieldValue(MetafieldIdFactory.valueOf("a"), "aaa");
        vao.setFieldValue(MetafieldIdFactory.valueOf("b"), "bbb");
        vao.setFieldValue(MetafieldIdFactory.valueOf("c"), "ccc");
        vao.setFieldValue(MetafieldIdFactory.valueOf("z"), "zzz");

        // Each field of the ValueObject becomes a change whose new value is the field value and
        // whose prior value is null.
        FieldChanges fcs = new FieldChanges(vao);

        FieldChange fc = fcs.getFieldChange(MetafieldIdFactory.valueOf("a"));
        assertEquals("aaa", fc.getNewValue());

        fc = fcs.getFieldChange(MetafieldIdFactory.valueOf("b"));
        assertEquals("bbb", fc.getNewValue());
        assertNull(fc.getPriorValue());

        fc = fcs.getFieldChange(MetafieldIdFactory.valueOf("c"));
        assertEquals("ccc", fc.getNewValue());
        assertNull(fc.getPriorValue());

        fc = fcs.getFieldChange(MetafieldIdFactory.valueOf("d"));
        assertNull(fc);

        fc = fcs.getFieldChange(MetafieldIdFactory.valueOf("z"));
        assertEquals("zzz", fc.getNewValue());
        assertNull(fc.getPriorValue());
    }

    public void testGetFieldIds() {
        ValueObject vao = new ValueObject("dummy");
        vao.setFieldValue(MetafieldIdFactory.valueOf("a"), "aaa");
        vao.setFieldValue(MetafieldIdFactory.valueOf("b"), "bbb");
        vao.setFieldValue(MetafieldIdFactory.valueOf("c"), "ccc");
        vao.setFieldValue(MetafieldIdFactory.valueOf("z"), "zzz");

        FieldChanges changes = new FieldChanges(vao);
        MetafieldIdList fieldIds = changes.getFieldIds();

        // The ids come back in the order they were set, which here is also alphabetical, so this
        // test does not tell the two orders apart.
        assertEquals(4, fieldIds.getSize());
        assertEquals(MetafieldIdFactory.valueOf("a"), fieldIds.get(0));
        assertEquals(MetafieldIdFactory.valueOf("b"), fieldIds.get(1));
        assertEquals(MetafieldIdFactory.valueOf("c"), fieldIds.get(2));
        assertEquals(MetafieldIdFactory.valueOf("z"), fieldIds.get(3));
    }

    /**
     * A TestSuite built from the class runs each public test method.
     */
    public static Test suite() {
        TestSuite suite = new TestSuite(FieldChangesSaTestSuite.class);
        return suite;
    }

    public static void main(String[] args) {
        TestRunner.run(suite());
    }

    protected final Logger logger = Logger.getLogger(getClass().getName());
}
