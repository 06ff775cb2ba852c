/*
 * Runs stand-alone tests of ArgoLovFactory lookups through a request context that is rebuilt
 * before each test and whose user context comes from getTestUserContextAtYrd1111. One test only
 * checks that the lock list is returned. Another makes sure an equipment type exists, then fetches
 * a list twice and expects the same non-zero size both times.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.business.reference.EquipType;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.web.context.StandAloneTestWebRequestContext;
import com.talbero.framework.web.context.WebRequestContext;

public class ArgoLovFactorySaTestSuite extends BaseArgoTestCase {

    public ArgoLovFactorySaTestSuite(String inS) {
        super(inS);
    }

    private WebRequestContext _rc;

    /**
     * {@inheritDoc}
     */
    @Override
    public void setUp() throws Exception {
        super.setUp();
        // Overrides getUserContext so every fetchLov call in these tests resolves under that test
        // user context.
        _rc = new StandAloneTestWebRequestContext("admin") {
            public UserContext getUserContext() {
                return getTestUserContextAtYrd1111();
            }
        };

    }

    public void testModifiedChassisSlotLabels() {
    }

    public void testDefaultChassisSlotLabels() {
    }

    public void testLockByScopeLov() {
        // The lock list is built for a scope below global from the user's broadest allowed scope.
        assertNotNull(new ArgoLovFactory().fetchLov(LovKeyFactory.valueOf("argoLov.lock"), _rc));
    }

    public void testUniqueEquipTypeLovKeepsItsSize() {
        // Finds or creates equipment type "4200" in its own transaction, so the list fetched below
        // is not empty for lack of data.
        new PersistenceTemplate(getTestUserContextAtYrd1111()).invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                EquipType.findOrCreateEquipType("4200");
            }
        });
        Lov lov = new ArgoLovFactory().fetchLov(LovKeyFactory.valueOf("argoLov.eqsrlrngEqtype"), _rc);
        int size = lov.getCollection(_rc, null).size();
        assertTrue(size > 0);
        // A second getCollection on the same Lov must return the same count, so repeated reads
        // must neither add nor drop entries.
        assertEquals(size, lov.getCollection(_rc, null).size());
    }
}
