/*
 * Tests carrier visits linked into a chain of next visits across facilities. Each test builds
 * barge visits from the last facility backwards, so each new visit can be given the key of the
 * visit it points to. The tests then check next and previous links, first-visit lookup, rotation
 * list order, unlinking and relinking, and that a loop is rejected. Work runs either inside
 * callbacks invoked on a session or between explicit startHibernate and endHibernate calls. Visit
 * keys cross those boundaries as Long values and are hydrated again in the next session.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.CarrierVisitPhaseEnum;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;

 public class CarrierVisitSaTestSuite extends BaseArgoTestCase {


    /**
     * The same value is passed as both voyage arguments of every createBargeVisit call in these
     * tests.
     */
    private static final String VOYAGE_NBR = "001";

    public CarrierVisitSaTestSuite(String inS) {
        super(inS);
    }


    /**
     * Builds a JUnit 3 suite that runs every public test method of this class.
     */
    public static Test suite() {
        return new TestSuite(CarrierVisitSaTestSuite.class);
    }

    /**
     * Runs three transactions in order: create the chain, check its links both ways, then try to
     * close it into a loop and expect a failure.
     */
    public void testCarrierVisitNextVisit() {
        String bargeVisitId = ArgoTestUtil.getUniqueId("BVS", 5);
        String bargeVesselId = ArgoTestUtil.getUniqueId("BVV", 5);

        // One-element final arrays let the anonymous callbacks store keys that later callbacks
        // read, because a local Long could not be assigned from inside an inner class.
        final Long[] vvGkeyFcy3 = new Long[1];
        final Long[] vvGkeyFcy2 = new Long[1];
        final Long[] vvGkeyFcy1 = new Long[1];
        // We need chain: FCY1 --> FCY2 --> FCY3;
        {

            MessageCollector mc = sessionForCpx11().invoke(new CarinaPersistenceCallback() {

                protected void doInTransaction() {
                    // FCY3 is created first and has no next visit, because FCY2 needs its key
                    // before FCY2 can be created.
                    vvGkeyFcy3[0] = createBargeVisit(getFcy113(),
                            bargeVisitId, bargeVesselId, "POPEYE", VOYAGE_NBR, VOYAGE_NBR);

                    // The next visit's key comes first, then this visit's facility and the next
                    // facility, so this links FCY2 to FCY3.
                    vvGkeyFcy2[0] = createBargeVisit(vvGkeyFcy3[0], getFcy112(), getFcy113(),
                            bargeVisitId, bargeVesselId, "POPEYE", VOYAGE_NBR, VOYAGE_NBR);

                    vvGkeyFcy1[0] = createBargeVisit(vvGkeyFcy2[0], getFcy111(), getFcy112(),
                            bargeVisitId, bargeVesselId, "POPEYE", VOYAGE_NBR, VOYAGE_NBR);
                }
            });
            // The keys are only meaningful if the creating transaction succeeded, so this is
            // checked before the later callbacks read them.
            assertTrueResponseSuccess(mc);
        }

        // Check we have only nexts till the end of chain (FCY3) without nexts out there
        {

            MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {

                protected void doInTransaction() {
                    CarrierVisit cv1 = CarrierVisit.hydrate(vvGkeyFcy1[0]);
                    CarrierVisit cv2 = CarrierVisit.hydrate(vvGkeyFcy2[0]);
                    CarrierVisit cv3 = CarrierVisit.hydrate(vvGkeyFcy3[0]);
                    // Each link is checked both ways: getCvNextCv reads the stored forward link
                    // and findPreviousCv finds the visit that points here.
                    assertEquals(cv2, cv1.getCvNextCv());
                    assertEquals(cv1, cv2.findPreviousCv());
                    assertEquals(cv3, cv2.getCvNextCv());
                    assertEquals(cv2, cv3.findPreviousCv());
                    // cv1 was created with getFcy112() as its next facility, which must match the
                    // facility of the visit it links to.
                    assertEquals(cv2.getCvFacility(), cv1.getCvNextFacility());
                    // cv3 ends the chain, so nothing leads back from it to an earlier visit.
                    assertFalse(cv3.isCircularCv());
                }
            });
            assertTrueResponseSuccess(mc);
        }

        // Now check we are not allowed to hang next into loop via external action (FCY1)
        {

            MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {

                protected void doInTransaction() {
                    CarrierVisit cv1 = CarrierVisit.hydrate(vvGkeyFcy1[0]);
                    CarrierVisit cv3 = CarrierVisit.hydrate(vvGkeyFcy3[0]);
                    // Linking cv3 back to cv1 would make FCY1 -> FCY2 -> FCY3 -> FCY1, so the
                    // message collector must report VSL_CAN_CAUSE_CIRCULAR_CV.
                    cv3.updateCvNextCv(cv1);
                }
            });
            assertResponseFailed(mc, ArgoPropertyKeys.VSL_CAN_CAUSE_CIRCULAR_CV);
        }

    }
    // verify that we are able to assign next visit with any phase created at the different facility.
    public void testAllowedPhasesForAnotherFaclity() {
        // Visit and vessel ids both use the same prefix, but each getUniqueId call makes its own
        // value.
        String bargeVisitId = ArgoTestUtil.getUniqueId("MAL", 5);
        String bargeVesselId = ArgoTestUtil.getUniqueId("MAL", 5);

        // The chain is built in a session at facility 111, and cv1 is then arrived in a separate
        // session at yard 1111.
        startHibernateAtFcy111();
        Long vvGkeyFcy3 = createBargeVisit(getFcy113(), bargeVisitId, bargeVesselId, "POPEYE", VOYAGE_NBR, VOYAGE_NBR);
        Long vvGkeyFcy2 = createBargeVisit(vvGkeyFcy3, getFcy112(), getFcy113(), bargeVisitId, bargeVesselId, "POPEYE", VOYAGE_NBR, VOYAGE_NBR);
        Long vvGkeyFcy1 = createBargeVisit(vvGkeyFcy2, getFcy111(), getFcy112(), bargeVisitId, bargeVesselId, "POPEYE", VOYAGE_NBR, VOYAGE_NBR);
        endHibernate();

        startHibernateAtYard1111();
        CarrierVisit cv1 = CarrierVisit.hydrate(vvGkeyFcy1);
        cv1.arriveToFacility(null);
        endHibernate();

        // Now lets try to modify the next visit on the carrier visit with the phases INBOUND & CREATED
        FieldChanges fcs = new FieldChanges();
        fcs.setFieldChange(ArgoField.CV_VISIT_PHASE, CarrierVisitPhaseEnum.INBOUND);
        fcs.setFieldChange(ArgoField.CV_VISIT_PHASE, CarrierVisitPhaseEnum.CREATED);
        // The request runs in the yard 1111 user context, while its target, the FCY2 visit,
        // belongs to facility 112.
        BizRequest request = new BizRequest(getTestUserContextAtYrd1111());
        // The operation targets the FCY2 visit only, identified by its key in the Serializable
        // array.
        CrudOperation crud = new CrudOperation(null, 2, "CarrierVisit", fcs, new Serializable[]{vvGkeyFcy2});
        request.addCrudOperation(crud);
        BizResponse response = CrudDelegate.executeBizRequest(request, "processCrud");
        // Success is expected even though FCY2 is at another facility and cv1 has already arrived.
        assertTrueResponseSuccess(response);
    }

    /**
     * Builds a five-visit chain, checks each adjacent link, then checks that first-visit lookup
     * and the rotation list give the same order from any member.
     */
    public void testCarrierVisitDq() {
        String bargeVisitId = ArgoTestUtil.getUniqueId("BVS", 5);
        String bargeVesselId = ArgoTestUtil.getUniqueId("BVV", 5);

        // We need chain: FCY1 --> FCY2 --> FCY3 --> FCY4 --> FCY5

        startHibernateAtYard1111();
        Long vvGkeyFcy5 = createBargeVisit(getFcy115(),
                bargeVisitId, bargeVesselId, "POPEYE", VOYAGE_NBR, VOYAGE_NBR);

        Long vvGkeyFcy4 = createBargeVisit(vvGkeyFcy5, getFcy114(),
                getFcy115(), bargeVisitId, bargeVesselId, "POPEYE", VOYAGE_NBR, VOYAGE_NBR);

        Long vvGkeyFcy3 = createBargeVisit(vvGkeyFcy4, getFcy113(),
                getFcy114(), bargeVisitId, bargeVesselId, "POPEYE", VOYAGE_NBR, VOYAGE_NBR);

        Long vvGkeyFcy2 = createBargeVisit(vvGkeyFcy3, getFcy112(),
                getFcy113(), bargeVisitId, bargeVesselId, "POPEYE", VOYAGE_NBR, VOYAGE_NBR);

        Long vvGkeyFcy1 = createBargeVisit(vvGkeyFcy2, getFcy111(),
                getFcy112(), bargeVisitId, bargeVesselId, "POPEYE", VOYAGE_NBR, VOYAGE_NBR);
        endHibernate();

        // Each adjacent pair is checked separately, FCY1->FCY2 through FCY4->FCY5.
        validateLink(vvGkeyFcy1, vvGkeyFcy2 );

        validateLink(vvGkeyFcy2, vvGkeyFcy3);

        validateLink(vvGkeyFcy3, vvGkeyFcy4);

        validateLink(vvGkeyFcy4, vvGkeyFcy5);

        // Now check that ForwardReference and first cv are well formed
        startHibernateAtYard1111();
        CarrierVisit visit3 = CarrierVisit.hydrate(vvGkeyFcy3);

        // Starting at visit3, two links back from the end of the chain's head, the first visit
        // found must be visit1.
        CarrierVisit firstCv = CarrierVisit.findFirstCv(visit3);
        CarrierVisit visit1 = CarrierVisit.hydrate(vvGkeyFcy1);
        assertEquals(firstCv, visit1);

        CarrierVisit visit4 = visit3.getCvNextCv();
        // The lookup is repeated from the visit after and the visit before visit3, and each must
        // also reach visit1.
        firstCv = CarrierVisit.findFirstCv(visit4);
        assertEquals(firstCv, visit1);


        CarrierVisit visit2 = visit3.findPreviousCv();
        firstCv = CarrierVisit.findFirstCv(visit2);
        assertEquals(firstCv, visit1);


        // The rotation list runs from the first visit: index 0 is FCY1, and so on up to index 4,
        // which is FCY5.
        List cvSubsequentVisits = firstCv.getCvRotationList();
        assertTrue(cvSubsequentVisits != null && !cvSubsequentVisits.isEmpty());
        assertEquals(visit1, cvSubsequentVisits.get(0));
        assertEquals(visit1.getCvNextCv(), cvSubsequentVisits.get(1));
        assertEquals(visit3, cvSubsequentVisits.get(2));
        assertEquals(visit4, cvSubsequentVisits.get(3));
        CarrierVisit visit5 = visit4.getCvNextCv();
        assertEquals(visit5, cvSubsequentVisits.get(4));
        // visit5 has no next visit, which confirms the list ended at the true tail.
        assertNull(visit5.getCvNextCv());

    }

    /**
     * Verify we are capable of de-linking and re-linking the complex line
     */
    public void testCarrierVisitLinkUnLink() {
        // Unlike the other tests, each visit gets its own visit id; only the vessel id is shared.
        String bargeVisitOne = ArgoTestUtil.getUniqueId("ONE", 5);
        String bargeVisitTwo = ArgoTestUtil.getUniqueId("TWO", 5);
        String bargeVisitThree = ArgoTestUtil.getUniqueId("TRE", 5);
        String bargeVisitFour = ArgoTestUtil.getUniqueId("FUR", 5);
        String bargeVisitFive = ArgoTestUtil.getUniqueId("FIV", 5);

        String bargeVesselId = ArgoTestUtil.getUniqueId("BVV", 5);

        startHibernateAtYard1111();
        Long vvGkeyFcy5 = createBargeVisit(getFcy115(),
                bargeVisitFive, bargeVesselId, "POPEYE", VOYAGE_NBR, VOYAGE_NBR);

        Long vvGkeyFcy4 = createBargeVisit(vvGkeyFcy5, getFcy114(),
                getFcy115(), bargeVisitFour, bargeVesselId, "POPEYE", VOYAGE_NBR, VOYAGE_NBR);

        Long vvGkeyFcy3 = createBargeVisit(vvGkeyFcy4, getFcy113(),
                getFcy114(), bargeVisitThree, bargeVesselId, "POPEYE", VOYAGE_NBR, VOYAGE_NBR);

        Long vvGkeyFcy2 = createBargeVisit(vvGkeyFcy3, getFcy112(),
                getFcy113(), bargeVisitTwo, bargeVesselId, "POPEYE", VOYAGE_NBR, VOYAGE_NBR);

        // The key of the FCY1 visit is not kept, because the test only works outward from visit3.
        createBargeVisit(vvGkeyFcy2, getFcy111(),
                getFcy112(), bargeVisitOne, bargeVesselId, "POPEYE", VOYAGE_NBR, VOYAGE_NBR);
        endHibernate();

        startHibernateAtYard1111();
        CarrierVisit visit3 = CarrierVisit.hydrate(vvGkeyFcy3);

        CarrierVisit visit2 = visit3.findPreviousCv();
        assertNotNull(visit2);
        CarrierVisit visit4 = visit3.getCvNextCv();
        assertNotNull(visit4);


        // Removing visit3 from the chain joins its neighbours, so visit2 must now point straight
        // at visit4.
        visit3.deLinkVisitFromComplexRotation();

        assertEquals(visit4, visit2.getCvNextCv());

        // linkVisit on visit2 inserts visit3 between visit2 and its current next visit4, restoring
        // the original order, as the two asserts below check.
        visit2.linkVisit(visit3);

        assertEquals(visit3, visit2.getCvNextCv());
        assertEquals(visit4, visit3.getCvNextCv());

        endHibernate();

    }

    /**
     * A lone visit's rotation list holds only itself. After cv1 -> cv2 -> cv3 -> cv4 are linked
     * with updateCvNextCv, every member must return the same four-entry list ordered from cv1.
     */
    public void testCarrierVisitRotationList() {
        startHibernateAtCpx11();
        CarrierVisit cv1 = createTestVesselVisit(ArgoTestUtil.getUniqueId("BVV", 5), "POPEYE", getFcy111());
        List<CarrierVisit> cvList = cv1.getCvRotationList();
        assertEquals(1, cvList.size());
        assertEquals(cv1, cvList.get(0));

        CarrierVisit cv2 = createTestVesselVisit(ArgoTestUtil.getUniqueId("BVV", 5), "POPEYE", getFcy112());
        CarrierVisit cv3 = createTestVesselVisit(ArgoTestUtil.getUniqueId("BVV", 5), "POPEYE", getFcy113());
        CarrierVisit cv4 = createTestVesselVisit(ArgoTestUtil.getUniqueId("BVV", 5), "POPEYE", getFcy114());

        cv1.updateCvNextCv(cv2);
        cv2.updateCvNextCv(cv3);
        cv3.updateCvNextCv(cv4);

        cvList = cv1.getCvRotationList();
        assertEquals(cv3.getCvRotationList(), cv2.getCvRotationList());
        // Asking from the tail, cv4, must give the same list as asking from the head, cv1.
        assertEquals(cvList, cv4.getCvRotationList());

        assertEquals(4, cvList.size());
        assertEquals(cv1, cvList.get(0));
        assertEquals(cv2, cvList.get(1));
        assertEquals(cv3, cvList.get(2));
        assertEquals(cv4, cvList.get(3));

        endHibernate();
    }


    private static final Logger LOGGER = Logger.getLogger(CarrierVisitSaTestSuite.class);
}
