/*
 * Creates four general reference rows at yard 1111 in setUp, then deletes them by their generated
 * keys in tearDown, with each phase in its own Hibernate session. The single test opens a separate
 * session and reads the stored values back by position through GroovyApi. The keys collected in
 * setUp are the only link between the data the test reads and the cleanup.
 */
package com.talbero.argo.business.model.entity;

import com.talbero.argo.business.api.GroovyApi;
import com.talbero.argo.business.model.GeneralReference;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.HibernateApi;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.jetbrains.annotations.Nullable;

public class GeneralReferenceSaTestSuite extends BaseArgoTestCase {

    public GeneralReferenceSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(GeneralReferenceSaTestSuite.class);
    }

    /**
     * Generated keys of the references created in setUp, in creation order; tearDown deletes each
     * non-null slot, so a reference whose key came back null is skipped rather than loaded.
     */
    private Long[] _keys;

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        startHibernateAtYard1111();
        // The array size must match the number of createRef calls below, otherwise an index would
        // be out of bounds or a slot would stay null.
        _keys = new Long[4];
        _keys[0] = createRef("TESTTYPE1", "TYPE1-ID1", null, null, "TYPE1-ID1-V1", "TYPE1-ID1-V2", "TYPE1-ID1-V3", null, null, null);
        _keys[1] = createRef("TESTTYPE1", "TYPE1-ID2", null, null, "TYPE1-ID2-V1", "TYPE1-ID2-V2", "TYPE1-ID2-V3", null, null, null);
        // The two TESTTYPE2 references also carry a second id, unlike the TESTTYPE1 ones, which
        // pass null for it.
        _keys[2] = createRef("TESTTYPE2", "TYPE2-ID1A", "TYPE2-ID1A", null, "TYPE2-ID1-V1", "TYPE2-ID1-V2", "TYPE2-ID1-V3", null, null, null);
        _keys[3] = createRef("TESTTYPE2", "TYPE2-ID2A", "TYPE2-ID2B", null, "TYPE2-ID2-V1", "TYPE2-ID2-V2", "TYPE2-ID2-V3", null, null, null);
        // The setup session is ended here, before the test starts its own session to read the
        // data.
        endHibernate();

    }

    @Override
    protected void tearDown() throws Exception {
        // The superclass teardown runs before the cleanup session is started.
        super.tearDown();
        startHibernateAtYard1111();
        for (int i = 0; i < _keys.length; i++) {
            if (_keys[i] != null) {
                // Each reference is loaded by its stored key and deleted in the same session,
                // which endHibernate then closes.
                GeneralReference ref = HibernateApi.getInstance().load(GeneralReference.class, _keys[i]);
                HibernateApi.getInstance().delete(ref);
            }
        }
        endHibernate();
    }

    private
    @Nullable
    Long createRef(String inType, String inId1, String inId2, String inId3,
                   String inValue1, String inValue2, String inValue3, String inValue4, String inValue5, String inValue6) {
        // The last three value arguments are null in every call made from setUp.
        GeneralReference ref = GeneralReference.createOrUpdate(
                inType, inId1, inId2, inId3,
                inValue1, inValue2, inValue3, inValue4, inValue5, inValue6);

        return ref.getRefGkey();
    }

    // =========================================
    // Test Cases  
    // =========================================

    /**
     * Checks that reference values are returned by their position.
     */
    public void testAgentRelationshipCreation() {

        startHibernateAtYard1111();

        GroovyApi groovyApi = new GroovyApi();

        // Position 1 returns the value passed as inValue1 for TYPE1-ID1 in setUp ("TYPE1-ID1-V1")
        // and position 2 returns inValue2; the second and third ids are null, as they were when
        // the reference was created.
        String value = groovyApi.getReferenceValue("TESTTYPE1", "TYPE1-ID1", null, null, 1);
        assertEquals("Wrong ref value returned", "TYPE1-ID1-V1", value);
        value = groovyApi.getReferenceValue("TESTTYPE1", "TYPE1-ID1", null, null, 2);
        assertEquals("Wrong ref value returned", "TYPE1-ID1-V2", value);

        endHibernate();
    }


    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }

}
