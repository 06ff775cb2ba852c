package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.IArgoYardUtils;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.portal.context.ArgoUserContextProvider;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.spatial.business.model.AbstractBin;
import com.talbero.spatial.business.model.BinType;
import com.talbero.spatial.business.model.block.AbstractBlock;

import java.io.Serializable;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.hibernate.FlushMode;

/**
 * This class tests the business rules for sharing yard block supplements between yards.
 * As part of this the test creates a yard (YBSY) with its own yard model next to yard (Yrd1111) as used for tests in YrdBlkSupplementSaTestSuite.
 */
@SuppressWarnings({"deprecation"})
public class YrdBlkSharedYardSaTestSuite extends BaseArgoTestCase {

    private static final Logger LOGGER = Logger.getLogger(YrdBlkSharedYardSaTestSuite.class);
    // The compiled yard data stored on YRDYBSY. Its model must contain block D and must not
    // contain block F.
    private static final String TEST_YRDYBSY_FILE = "testdata/yrd1121ForTesting.nyd";
    /* Constants that hold test yard YBSY related data */
    private static final String FCYYBSY = "FCYYBSY";
    private static final String YRDYBSY = "YRDYBSY";
    private static final String ROUTING_POINT_8_ID = "OAK";
    private static final String ROUTING_POINT_8_UN = "USOAK";

    /**
     * This is the block present in yrd1 but not in yrdYBSY.
     */
    public static final String ID_OF_BLOCK_IN_YRD1_BUT_NOT_IN_YRD2 = "F";
    // Block D must exist in both yard models. The shared-yard tests assert this before sharing.
    public static final String ID_OF_BLOCK_IN_YRD1_AND_YRD2 = "D";

    // Gkeys used across this test class. They are set in initializeTestScopes() and initializeYBSYScope().
    private Serializable _yrdYBSYGkey;
    private Serializable _cpx11Gkey;

    /**
     * Constructor
     *
     * @param inS : A string naming the test case to run. (Passed to Junit TestCase)
     */
    public YrdBlkSharedYardSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Construct an all-inclusive test.
     *
     * @return the suite of all tests in this class
     */
    public static Test suite() {
        return new TestSuite(YrdBlkSharedYardSaTestSuite.class);
    }

    /**
     * Prep the test environ.
     *
     * @throws Exception
     */
    protected void setUp() throws Exception {
        super.setUp();
        LogUtils.setLogLevel(YrdBlkSupplementSaTestSuite.class, org.apache.log4j.Level.INFO);
        startHibernateAtCpx11();

        // Remove YRD1111 D
        // Get yard at hand to un-share the block first.
        Yard yrd1111 = getYrd1111();
        Yard yrdYBSY = getYrdYBSY();
        // Each test shares or creates block D supplements, so both yards' supplements are removed
        // before every test to start from a clean state.
        YrdBlkSupplement ybsForYrd1111 = YrdBlkSupplement.findYrdBlkSupplement(yrd1111, ID_OF_BLOCK_IN_YRD1_AND_YRD2);
        if (ybsForYrd1111 != null) {
            // The share is undone before the delete because deleting a supplement that is still
            // shared fails with DELETE_SHARED_YARDS.
            if (ybsForYrd1111.isSharedWithYard(yrdYBSY))
                ybsForYrd1111.undoShareWithYard(yrdYBSY);
            ArgoUtils.carefulDelete(ybsForYrd1111);
        }

        // Remove YBSY D
        YrdBlkSupplement ybsForYrdYBSY = YrdBlkSupplement.findYrdBlkSupplement(yrdYBSY, ID_OF_BLOCK_IN_YRD1_AND_YRD2);
        if (ybsForYrdYBSY != null)
            ArgoUtils.carefulDelete(ybsForYrdYBSY);
    }

    /**
     * Destroy test environment
     *
     * @throws Exception
     */
    protected void tearDown() throws Exception {
        super.tearDown();
    }


    /**
     * YRD1111 has a block called ID_OF_BLOCK_IN_YRD1_BUT_NOT_IN_YRD2, so storing this block info for YRD1111 should pass.
     * However YBSY does not have ID_OF_BLOCK_IN_YRD1_BUT_NOT_IN_YRD2, so sharing the block with YBSY should fail.
     */
    public void testBlockNotDefinedInBothYards() {
        startHibernateAtCpx11();
        Yard yrd1111 = getYrd1111();
        // Make sure that the yard has ID_OF_BLOCK_IN_YRD1_BUT_NOT_IN_YRD2 in its model
        AbstractBin yrd1111Model = yrd1111.getYrdBinModel();
        TestCase.assertNotNull(yrd1111Model);
        AbstractBlock yrd1111Block = HibernateApi.getInstance().
                downcast(yrd1111Model.findDescendantBinFromInternalSlotString(ID_OF_BLOCK_IN_YRD1_BUT_NOT_IN_YRD2, null), AbstractBlock.class);
        TestCase.assertNotNull(yrd1111Block);

        // Load the yard YBSY (Yard used for SA testing)
        Yard yrdYBSY = getYrdYBSY();
        // Verify that prima facie the yard does not have ID_OF_BLOCK_IN_YRD1_BUT_NOT_IN_YRD2 in its model.
        AbstractBin yrdYBSYModel = yrdYBSY.getYrdBinModel();
        TestCase.assertNotNull(yrdYBSYModel);
        AbstractBin yrdYBSYBlockAbn = yrdYBSYModel.findDescendantBinFromInternalSlotString(ID_OF_BLOCK_IN_YRD1_BUT_NOT_IN_YRD2, null);
        // This should pass as the block should not exist in the model.
        TestCase.assertNull(yrdYBSYBlockAbn);

        // The checks above run in a separate session, which is ended before the callback opens its
        // own transaction.
        endHibernate();

        // The yards are loaded again inside the callback because the instances above came from the
        // session ended just before.
        sessionForCpx11().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {

                Yard yrd1111 = getYrd1111();
                Yard yrdYBSY = getYrdYBSY();

                // Creating a yrd block supplement
                YrdBlkSupplement ybsForYrd1111 = YrdBlkSupplement.findOrCreateYrdBlkSupplement(yrd1111, ID_OF_BLOCK_IN_YRD1_BUT_NOT_IN_YRD2);
                // This will not be null as the ybs entity is not linked to the block entities in YRD1111 YardModel or YBSY YardModel;
                TestCase.assertNotNull(ybsForYrd1111);
                try {
                    // This should fail as the block to be shared (ID_OF_BLOCK_IN_YRD1_BUT_NOT_IN_YRD2) does not exist in yard YBSY.
                    ybsForYrd1111.shareWithYard(yrdYBSY);
                    // fail throws an Error, not an Exception, so the catch below cannot swallow it
                    // and a share that succeeds still fails the test.
                    fail("testBlockNotDefinedInBothYards expected to fail but passed.");
                } catch (Exception e) {
                    LOGGER.fatal("Exception is: " + e);
                    // The failure is identified by its property key, not by exception type, so any
                    // exception carrying another key fails here.
                    assertException(e, ArgoPropertyKeys.BLOCK_DOES_NOT_EXIST_IN_YBY_YARD);
                }
            }
        });
    }


    /**
     * Yard 2111 has no yard model, so sharing a block of YRD1111 with it should fail with NO_YARD_MODEL_FOR_YBY_YARD.
     */
    public void testModelNotLoaded() {

        sessionForCpx11().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {

                Yard yrd1111 = getYrd1111();
                // verify that yard has a model
                AbstractBin yrd1Model = yrd1111.getYrdBinModel();
                // Yard comes with a model and facility
                TestCase.assertNotNull(yrd1Model);
                // Any block of YRD1111 will do. The expected failure comes from the target yard
                // having no model, not from the block.
                List<AbstractBin> yrdBlocks = yrd1Model.findDescendantsOfBinType(BinType.findBinType("ABM_BLOCK"));
                TestCase.assertNotNull(yrdBlocks);
                TestCase.assertFalse(yrdBlocks.isEmpty());
                // Yard has blocks defined
                AbstractBlock someYrdBlock = (AbstractBlock) yrdBlocks.get(0);
                String blockId = someYrdBlock.getBlockName();

                Yard yrd2111 = getYrd2111();
                AbstractBin yrd2111Model = yrd2111.getYrdBinModel();
                // Precondition: YRD2111 has no yard model at all, which is the case the error key
                // covers.
                TestCase.assertNull(yrd2111Model);

                // create a new ybs using yrd111
                YrdBlkSupplement ybsForYrd1111 = YrdBlkSupplement.findOrCreateYrdBlkSupplement(yrd1111, blockId);
                TestCase.assertNotNull(ybsForYrd1111);
                try {
                    // Sharing should fail as yrd2111 has no yard model
                    ybsForYrd1111.shareWithYard(yrd2111);
                    fail("testModelNotLoaded expected to fail with NO_YARD_MODEL_FOR_YBY_YARD but passed.");
                } catch (Exception e) {
                    LOGGER.fatal("Exception is :" + e);
                    assertException(e, ArgoPropertyKeys.NO_YARD_MODEL_FOR_YBY_YARD);
                }
            }
        });
    }

    /**
     * Test successful sharing of yrd block D between YRD1111 and the YBSY yard as well as un-sharing the SAME between them.
     */
    public void testSuccessfulSharing() {
        // ----------- Assert for successful sharing ---------------
        startHibernateAtCpx11();

        Yard yrd1111 = getYrd1111();
        // Make sure that the yard has ID_OF_BLOCK_IN_YRD1_AND_YRD2 in its model
        AbstractBin yrd1111Model = yrd1111.getYrdBinModel();
        TestCase.assertNotNull(yrd1111Model);
        AbstractBlock yrd1111Block = HibernateApi.getInstance().
                downcast(yrd1111Model.findDescendantBinFromInternalSlotString(ID_OF_BLOCK_IN_YRD1_AND_YRD2, null), AbstractBlock.class);
        TestCase.assertNotNull(yrd1111Block);

        // Load the FCYYBSY (YBSY) Yard used for SA testing and verify that it contains block D.
        Yard yrdYBSY = getYrdYBSY();
        AbstractBin yrdYBSYModel = yrdYBSY.getYrdBinModel();
        TestCase.assertNotNull(yrdYBSYModel);
        AbstractBlock yrdYBSYBlock = HibernateApi.getInstance().
                downcast(yrdYBSYModel.findDescendantBinFromInternalSlotString(ID_OF_BLOCK_IN_YRD1_AND_YRD2, null), AbstractBlock.class);
        TestCase.assertNotNull(yrdYBSYBlock);
        endHibernate();

        // ---- Now perform sharing of block ID_OF_BLOCK_IN_YRD1_AND_YRD2 between Yrd1111 and yrdYBSY
        startHibernateAtCpx11();
        Yard yrd1111Share = getYrd1111();
        Yard yrdYBSYShare = getYrdYBSY();
        // Creating a yrd block supplement
        YrdBlkSupplement ybsForYrd1111Share = YrdBlkSupplement.findOrCreateYrdBlkSupplement(yrd1111Share, ID_OF_BLOCK_IN_YRD1_AND_YRD2);
        TestCase.assertNotNull(ybsForYrd1111Share);

        try {
            // Block should be shared
            ybsForYrd1111Share.shareWithYard(yrdYBSYShare);
        }catch (Exception e) {
                failOnException("Exception while sharing block D between Yrd1111 and YrdYBSY", e);
        } finally {
            // The session is ended even when sharing throws, so the next phase can start a new
            // one.
            endHibernate();
        }

        // Verify that block got shared
        startHibernateAtCpx11();
        Yard yrd1111Check = getYrd1111();
        Yard yrdYBSYCheck = getYrdYBSY();

        YrdBlkSupplement ybsForYrd1111Check = YrdBlkSupplement.findYrdBlkSupplement(yrd1111Check, ID_OF_BLOCK_IN_YRD1_AND_YRD2);
        TestCase.assertNotNull(ybsForYrd1111Check);
        assertTrue(ybsForYrd1111Check.isSharedWithYard(yrdYBSYCheck));

        // Sharing also makes the YBSY yard hold a supplement for D, and the link is visible from
        // both sides.
        YrdBlkSupplement ybsForYrdYBSY = YrdBlkSupplement.findYrdBlkSupplement(yrdYBSYCheck, ID_OF_BLOCK_IN_YRD1_AND_YRD2);
        TestCase.assertNotNull(ybsForYrdYBSY);
        assertTrue(ybsForYrdYBSY.isSharedWithYard(yrd1111Check));

        // getYbsYard of the YBSY-side supplement is yrdYBSY, so this undoes the share made above.
        ybsForYrd1111Check.undoShareWithYard(ybsForYrdYBSY.getYbsYard());
        endHibernate();

        // verify that sharing is removed.
        startHibernateAtCpx11();
        Yard yrd1111Final = getYrd1111();
        Yard yrdYBSYFinal = getYrdYBSY();

        YrdBlkSupplement ybsForYrd1111Final = YrdBlkSupplement.findYrdBlkSupplement(yrd1111Final, ID_OF_BLOCK_IN_YRD1_AND_YRD2);
        TestCase.assertNotNull(ybsForYrd1111Final);
        assertFalse(ybsForYrd1111Final.isSharedWithYard(yrdYBSYFinal));

        // After the share is undone, the YBSY supplement still exists. Only the link between the
        // two is gone.
        YrdBlkSupplement ybsForYrdYBSYFinal = YrdBlkSupplement.findYrdBlkSupplement(yrdYBSYFinal, ID_OF_BLOCK_IN_YRD1_AND_YRD2);
        TestCase.assertNotNull(ybsForYrdYBSYFinal);
        assertFalse(ybsForYrdYBSYFinal.isSharedWithYard(yrd1111Final));

        endHibernate();

    }


    /**
     * This method will create a new YARD_BLOCK_SHARED_YARD record for a particular pair of source YrdBlkSupplement and
     * destination YrdBlkSupplement. Then it will try to establish share in reverse order i.e. it will use destination
     * YrdBlkSupplement record and share it with source YBS obj. This should throw an exception.
     */
    public void testDuplicateYrdBlkSharedYard() {
        // The whole scenario, including the share and the reverse share, runs in a single
        // transaction.
        sessionForCpx11().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {

                Yard yrd1111 = getYrd1111();
                // Make sure that the yard has ID_OF_BLOCK_IN_YRD1_AND_YRD2 in its model
                AbstractBin yrd1111Model = yrd1111.getYrdBinModel();
                TestCase.assertNotNull(yrd1111Model);
                AbstractBlock yrd1111Block = HibernateApi.getInstance().
                        downcast(yrd1111Model.findDescendantBinFromInternalSlotString(ID_OF_BLOCK_IN_YRD1_AND_YRD2, null), AbstractBlock.class);
                TestCase.assertNotNull(yrd1111Block);

                // Load the yard YBSY (Yard used for SA testing) and verify that it contains block D.
                Yard yrdYBSY = getYrdYBSY();
                AbstractBin yrdYBSYModel = yrdYBSY.getYrdBinModel();
                TestCase.assertNotNull(yrdYBSYModel);
                AbstractBlock yrdYBSYBlock = HibernateApi.getInstance().
                        downcast(yrdYBSYModel.findDescendantBinFromInternalSlotString(ID_OF_BLOCK_IN_YRD1_AND_YRD2, null), AbstractBlock.class);
                TestCase.assertNotNull(yrdYBSYBlock);

                // ---- Now perform sharing of block ID_OF_BLOCK_IN_YRD1_AND_YRD2 between Yrd1111 and yrdYBSY

                yrd1111 = getYrd1111();
                yrdYBSY = getYrdYBSY();

                // Creating a yrd block supplement
                YrdBlkSupplement ybsForYrd1111 = YrdBlkSupplement.findOrCreateYrdBlkSupplement(yrd1111, ID_OF_BLOCK_IN_YRD1_AND_YRD2);
                // This will not be null as the ybs entity is not linked to the block entities in YRD1111 YardModel or YBSY YardModel;
                TestCase.assertNotNull(ybsForYrd1111);

                try {
                    // Block should be shared
                    ybsForYrd1111.shareWithYard(yrdYBSY);
                } catch (Exception ex) {
                    failOnException("Exception while sharing block D between Yrd1111 and YrdYBSY", ex);
                }

                // Verify that block is shared
                yrd1111 = getYrd1111();
                yrdYBSY = getYrdYBSY();

                ybsForYrd1111 = YrdBlkSupplement.findYrdBlkSupplement(yrd1111, ID_OF_BLOCK_IN_YRD1_AND_YRD2);
                TestCase.assertNotNull(ybsForYrd1111);
                assertTrue(ybsForYrd1111.isSharedWithYard(yrdYBSY));

                YrdBlkSupplement ybsForYrdYBSY = YrdBlkSupplement.findYrdBlkSupplement(yrdYBSY, ID_OF_BLOCK_IN_YRD1_AND_YRD2);
                TestCase.assertNotNull(ybsForYrdYBSY);
                assertTrue(ybsForYrdYBSY.isSharedWithYard(yrd1111));

                // Now perform re-sharing of block ID_OF_BLOCK_IN_YRD1_AND_YRD2 between Yrd1111 and yrdYBSY but in reverse order.
                yrd1111 = getYrd1111();
                yrdYBSY = getYrdYBSY();
                // find ybsForYrdYBSY again.
                ybsForYrdYBSY = YrdBlkSupplement.findYrdBlkSupplement(yrdYBSY, ID_OF_BLOCK_IN_YRD1_AND_YRD2);
                TestCase.assertNotNull(ybsForYrdYBSY);

                // Because the link is already visible from both ends, sharing from the YBSY side
                // back to YRD1111 counts as a duplicate.
                try {
                    // Re-sharing in reverse order should fail as a duplicate
                    ybsForYrdYBSY.shareWithYard(yrd1111);
                    fail("Expected to receive ArgoPropertyKeys.DUPLICATE_YARD_BLOCK_SHARED_YARD_COMBINATION");
                } catch (Exception ex) {
                    assertException(ex, ArgoPropertyKeys.DUPLICATE_YARD_BLOCK_SHARED_YARD_COMBINATION);
                }
            }
        });
    }

    /**
     * Upon having added a yard block named "F" to a yard, try to share that block to the same yard
     * and ensure that sharing fails.
     */
    public void testLoopSharing() {
        sessionForCpx11().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {

                Yard yrd1111 = getYrd1111();
                // Make sure that the yard has ID_OF_BLOCK_IN_YRD1_BUT_NOT_IN_YRD2 in its model
                AbstractBin yrd1111Model = yrd1111.getYrdBinModel();
                TestCase.assertNotNull(yrd1111Model);
                AbstractBlock yrd1111Block = HibernateApi.getInstance().
                        downcast(yrd1111Model.findDescendantBinFromInternalSlotString(ID_OF_BLOCK_IN_YRD1_BUT_NOT_IN_YRD2, null), AbstractBlock.class);
                TestCase.assertNotNull(yrd1111Block);
                // The yard is looked up again before the supplement is created. The outer instance
                // is not reused.
                yrd1111 = getYrd1111();

                // Creating a yrd block supplement
                YrdBlkSupplement ybsForYrd1111 = YrdBlkSupplement.findOrCreateYrdBlkSupplement(yrd1111, ID_OF_BLOCK_IN_YRD1_BUT_NOT_IN_YRD2);
                // This will not be null as the ybs entity is not linked to the block entities in YRD1111 YardModel or YBSY YardModel;
                TestCase.assertNotNull(ybsForYrd1111);

                // Block F exists in YRD1111, so the expected error is
                // ILLEGAL_ATTEMPT_TO_SHARE_BLOCK and not a missing block.
                try {
                    // sharing with the same yard should fail here
                    ybsForYrd1111.shareWithYard(yrd1111);
                    fail("testLoopSharing expected to fail but passed.");
                } catch (Exception ex) {
                    LOGGER.fatal("Exception is: " + ex);
                    assertException(ex, ArgoPropertyKeys.ILLEGAL_ATTEMPT_TO_SHARE_BLOCK);
                }

            }
        });
    }

    /**
     * Verify the deletion behavior for yard block supplements.
     */
    public void testYrdBlkSupplementDelete() {
        // ----------- Assert for successful sharing ---------------
        startHibernateAtCpx11();

        Yard yrd1111 = getYrd1111();
        // Make sure that the yard has ID_OF_BLOCK_IN_YRD1_AND_YRD2 in its model
        AbstractBin yrd1111Model = yrd1111.getYrdBinModel();
        TestCase.assertNotNull(yrd1111Model);
        AbstractBlock yrd1111Block = HibernateApi.getInstance().
                downcast(yrd1111Model.findDescendantBinFromInternalSlotString(ID_OF_BLOCK_IN_YRD1_AND_YRD2, null), AbstractBlock.class);
        TestCase.assertNotNull(yrd1111Block);

        // Load the FCYYBSY (YBSY) Yard used for SA testing and verify that it contains block D.
        Yard yrdYBSY = getYrdYBSY();
        AbstractBin yrdYBSYModel = yrdYBSY.getYrdBinModel();
        TestCase.assertNotNull(yrdYBSYModel);
        AbstractBlock yrdYBSYBlock = HibernateApi.getInstance().
                downcast(yrdYBSYModel.findDescendantBinFromInternalSlotString(ID_OF_BLOCK_IN_YRD1_AND_YRD2, null), AbstractBlock.class);
        TestCase.assertNotNull(yrdYBSYBlock);
        endHibernate();

        // ---- Now perform sharing of block ID_OF_BLOCK_IN_YRD1_AND_YRD2 between Yrd1111 and yrdYBSY
        startHibernateAtCpx11();
        Yard yrd1111Share = getYrd1111();
        Yard yrdYBSYShare = getYrdYBSY();
        // Creating a yrd block supplement
        YrdBlkSupplement ybsForYrd1111Share = YrdBlkSupplement.findOrCreateYrdBlkSupplement(yrd1111Share, ID_OF_BLOCK_IN_YRD1_AND_YRD2);
        TestCase.assertNotNull(ybsForYrd1111Share);

        try {
            // Block should be shared
            ybsForYrd1111Share.shareWithYard(yrdYBSYShare);
        }catch (Exception e) {
                failOnException("Exception while sharing block D between Yrd1111 and YrdYBSY", e);
        } finally {
            endHibernate();
        }

        // Verify that block got shared
        startHibernateAtCpx11();
        Yard yrd1111Check = getYrd1111();
        Yard yrdYBSYCheck = getYrdYBSY();

        YrdBlkSupplement ybsForYrd1111Check = YrdBlkSupplement.findYrdBlkSupplement(yrd1111Check, ID_OF_BLOCK_IN_YRD1_AND_YRD2);
        TestCase.assertNotNull(ybsForYrd1111Check);
        assertTrue(ybsForYrd1111Check.isSharedWithYard(yrdYBSYCheck));

        YrdBlkSupplement ybsForYrdYBSY = YrdBlkSupplement.findYrdBlkSupplement(yrdYBSYCheck, ID_OF_BLOCK_IN_YRD1_AND_YRD2);
        TestCase.assertNotNull(ybsForYrdYBSY);
        assertTrue(ybsForYrdYBSY.isSharedWithYard(yrd1111Check));

        endHibernate();

        // Deleting a shared yard block supplement should fail
        PersistenceTemplate template = new PersistenceTemplate(getTestUserContextAtYrd1111());
        MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Yard yrd1111 = getYrd1111();
                YrdBlkSupplement ybsForYrd1111 = YrdBlkSupplement.findYrdBlkSupplement(yrd1111, ID_OF_BLOCK_IN_YRD1_AND_YRD2);
                TestCase.assertNotNull(ybsForYrd1111);
                ArgoUtils.carefulDelete(ybsForYrd1111);
            }
        });
        // The delete is rejected while the share exists. The failure is read from the collector
        // after the transaction ends.
        assertResponseFailed(mc, ArgoPropertyKeys.DELETE_SHARED_YARDS);

        // Delete share first and then try deleting
        template = new PersistenceTemplate(getTestUserContextAtYrd1111());
        mc = template.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Yard yrd1111 = getYrd1111();
                Yard yrdYBSY = getYrdYBSY();
                YrdBlkSupplement ybsForYrd1111 = YrdBlkSupplement.findYrdBlkSupplement(yrd1111, ID_OF_BLOCK_IN_YRD1_AND_YRD2);
                TestCase.assertNotNull(ybsForYrd1111);
                // Undoing the share and deleting in one transaction succeeds. The YBSY supplement
                // is left behind and is removed by setUp.
                ybsForYrd1111.undoShareWithYard(yrdYBSY);
                ArgoUtils.carefulDelete(ybsForYrd1111);
            }
        });
        assertTrueResponseSuccess(mc);
    }

    // ======================================YARD YBSY =============================================

    /**
     * @return the YBSY test yard
     */
    private Yard getYrdYBSY()
    {
       // Requires _yrdYBSYGkey to be set by initializeYBSYScope and an open session. Each call
       // loads the yard in the current session.
       return _hibernateApi.load(Yard.class, _yrdYBSYGkey);
    }

    // ======================================ROUTING POINT (used by  YBSY) =============================================

    /**
      * @return routing point used for the test facility FCYYBSY
      */
     private RoutingPoint getRoutingPoint8() {
         return RoutingPoint.findOrCreateRoutingPoint(ROUTING_POINT_8_ID, ROUTING_POINT_8_UN);
     }

    // ================================Test scope user for test YARD at CSO scope =====================================

    /**
     * By this time, the scope objects should have been created for the concerned complex.
     *
     * @return system user context at the YBSY yard scope
     */
    public UserContext getTestUserContextAtYrdYBSY() {
        // Scopes are initialised on every call so that _yrdYBSYGkey is set before the context is
        // built. Repeated calls reuse objects via findOrCreate.
        initializeTestScopes();
        ArgoUserContextProvider contextProvider = (ArgoUserContextProvider) PortalApplicationContext.getBean("userContextProvider");
        UserContext userContext = contextProvider.getSystemUserContextForScope(ScopeEnum.YARD, _yrdYBSYGkey, Roastery.getBeanFactory());
        return userContext;
    }

    /**
     * Looks up complex CPX11 and then creates the test scope objects FCYYBSY and YRDYBSY.
     */
    public void initializeTestScopes() {
        // The base scopes are set up first. The CPX11 lookup then runs in its own global-user
        // session, which is ended before the YBSY scope session starts.
        super.initializeTestScopes();
        startHibernateWithGlobalUser();

        Operator opr1 = Operator.findOrCreateOperator("OPR1", "OPR1");
        Complex cpx11 = Complex.findComplex("CPX11", opr1);
        // Only the gkey is kept, because the Complex instance belongs to the session ended next.
        _cpx11Gkey = cpx11.getCpxGkey();
        endHibernate();

        ArgoUserContextProvider contextProvider = (ArgoUserContextProvider) PortalApplicationContext.getBean("userContextProvider");
        initializeYBSYScope(contextProvider);
    }

    // ===============================  Logic to create test scope test objects at YBSY scope ==========================

    private void initializeYBSYScope(ArgoUserContextProvider inContextProvider) {
        Serializable yrdYBSYmodelGkey = null;
        // Facility and yard are created as a system user at CPX11 complex scope, so they belong to
        // that complex.
        UserContext userContext = inContextProvider.getSystemUserContextForScope(ScopeEnum.COMPLEX, _cpx11Gkey, Roastery.getBeanFactory());
        startHibernateWithUser(userContext);
        // With FlushMode.COMMIT, pending changes such as the compiled yard file are written only
        // when the transaction commits.
        HibernateApi.getInstance().setFlushMode(FlushMode.COMMIT);

        // findOrCreate calls let repeated runs reuse the facility, yard and routing point instead
        // of creating duplicates.
        Facility fcyYBSY = Facility.findOrCreateFacility(FCYYBSY, FCYYBSY, getCpx11(), getRoutingPoint8());

        Yard yrdYBSY = Yard.findOrCreateYard(YRDYBSY, YRDYBSY, fcyYBSY);
        _yrdYBSYGkey = yrdYBSY.getYrdGkey();

        // Upload a compiledFile to the yrdYBSY (YARDS.YRD_COMPILED_YARD).
        byte[] compiledYardFile = ArgoUtils.loadBinaryFileFromDisk(TEST_YRDYBSY_FILE);
        yrdYBSY.setFieldValue(ArgoField.YRD_COMPILED_YARD, compiledYardFile);

        AbstractBin model = yrdYBSY.getYrdBinModel();
        // The model gkey is taken while the session is open. Only the gkey is used after
        // endHibernate.
        yrdYBSYmodelGkey = (model != null) ? model.getAbnGkey() : null;

        endHibernate();
        // If yard model is not yet created then generate the YardModel and save it.
        if (yrdYBSYmodelGkey == null) {
            IArgoYardUtils yardUtils = (IArgoYardUtils) Roastery.getBean("argoYardUtils");
            try {
                // This runs after the session that set the compiled yard file has ended. It is
                // given only the complex-scope user and the yard gkey.
                yardUtils.updateOrCreateYardModelFromXpsFiles(userContext, _yrdYBSYGkey);
            } catch (BizViolation inBizViolation) {
                // Any BizViolation from model generation fails the test, and the violation itself
                // is not reported.
                fail();
            }
        }
    }

    private void startHibernateAtYardYBSY() {
        // Opens a session as the system user at YBSY yard scope. This re-runs the scope
        // initialisation first.
        UserContext uc = getTestUserContextAtYrdYBSY();
        startHibernateWithUser(uc);
    }

}
