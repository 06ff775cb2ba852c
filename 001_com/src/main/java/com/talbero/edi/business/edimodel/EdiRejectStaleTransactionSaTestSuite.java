/*
 * Tests that the inbound EDI manager rejects a stale transaction. It creates a line operator and a
 * preadvise session, then loads three XML files into that same session in order. The first load
 * must post cleanly and yield one batch whose first transaction has unique id "msgunique1". The
 * second load must report a severe message carrying the stale-transaction error key, and the third
 * must post cleanly again. Hibernate is ended before each load and restarted for queries. The
 * finally block deletes the session's test data and the operator's build directory.
 */
package com.talbero.edi.business.edimodel;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.MasterBizUnit;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.util.FileUtil;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiPropertyKeys;
import com.talbero.edi.business.api.EdiFinder;
import com.talbero.edi.business.entity.EdiBatch;
import com.talbero.edi.business.entity.EdiSession;
import com.talbero.edi.business.entity.EdiTransaction;
import com.talbero.edi.test.EdiTestData;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.security.business.organization.Organization;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;

public class EdiRejectStaleTransactionSaTestSuite extends BaseArgoTestCase {

    /**
     * JUnit 3 style constructor; the given test name is passed to the base test case.
     */
    public EdiRejectStaleTransactionSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Uses a fixed test name rather than one supplied by the runner.
     */
    public EdiRejectStaleTransactionSaTestSuite() {
        super("EdiRejectStaleSaTestSuite");
    }

    /**
     * JUnit 3 TestSuite collects, by reflection, the public void no-argument methods of this class
     * whose names start with "test".
     */
    public static Test suite() {
        return new TestSuite(EdiRejectStaleTransactionSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
    }

    @SuppressWarnings("unused")
    public void testDummy() {
    }

    /**
     * Drives three loads into one session and checks the outcome of each.
     */
    public void donottestEdiRejectStale() {
        startHibernateAtYard1111();
        UserContext context = ContextHelper.getThreadUserContext();

        // Find-or-create calls let repeated runs reuse the same organization, business unit and
        // line operator instead of failing on duplicates.
        Organization testOrg = Organization.findOrCreateOrganization("JASON", "Test Organization", "LINE");
        MasterBizUnit.findOrCreateBizUnit("JASON", BizRoleEnum.LINEOP, testOrg, null);
        LineOperator line = LineOperator.findOrCreateLineOperator("JASON");
        line.setFieldValue(ArgoRefField.BZU_BIC, "MSC");
        HibernateApi.getInstance().saveOrUpdate(line);

        // Only the session gkey is kept across Hibernate restarts; the finally block uses it to
        // reload the session for deletion.
        EdiSession session = EdiTestData.createInTestData(line, "TestSession", null, EdiMessageClassEnum.PREADVISE);
        Serializable sessionGkey = session.getEdisessGkey();
        try {
            // Creates <build folder><bzuId>/IN; the finally block later deletes the whole <build
            // folder><bzuId> tree.
            createDirectory(line.getBzuId() + File.separator + "IN");
            // Each load runs with the test's Hibernate session ended, and a new one is started
            // before the results are queried.
            endHibernate();
            MessageCollector msg = null;
            //Tests for LoadClassifyMapAndPost()

            msg = _ediInMgr.loadClassifyMapAndPost(null, context,
                    FileUtil.getFile("AUCKLAND25.xml").getAbsolutePath(),
                    null, sessionGkey, Boolean.TRUE, Boolean.FALSE);
            // The first load, of AUCKLAND25.xml, must finish with no SEVERE message.
            assertFalse(msg.containsMessageLevel(MessageLevel.SEVERE));
            startHibernateAtYard1111();
            // Batches are looked up by session gkey; after one successful load exactly one batch
            // is expected.
            DomainQuery dq = QueryUtils.createDomainQuery("EdiBatch");
            dq.addDqPredicate(PredicateFactory.eq(EdiField.EDIBATCH_SESSION, sessionGkey));
            List results = _hibernateApi.findEntitiesByDomainQuery(dq);
            assertNotNull(results);
            assertTrue(results.size() == 1);
            EdiBatch batch = (EdiBatch) results.get(0);

            assertNotNull(batch);

            //this would ensure that processes have been created for the batch
            assertNotNull(batch.getEdiBatchProcessSet());
            // The batch must hold at least one transaction, and the first one must carry the
            // unique id "msgunique1".
            List records = _ediFndr.findTxnForBatch(batch);
            assertNotNull(records);
            assertTrue(records.size() > 0);

            EdiTransaction transaction = (EdiTransaction) records.get(0);

            assertNotNull(transaction.getEditranMsgUniqueId());
            assertEquals(transaction.getEditranMsgUniqueId(), "msgunique1");

            //post rejected transaction.
            msg = _ediInMgr.loadClassifyMapAndPost(null, context,
                    FileUtil.getFile("AUCKLAND26.xml").getAbsolutePath(),
                    null, sessionGkey, Boolean.TRUE, Boolean.FALSE);
            // The second load, of AUCKLAND26.xml into the same session, is expected to fail with
            // the stale-transaction error key among its messages.
            assertTrue(msg.containsMessageLevel(MessageLevel.SEVERE));
            assertTrue(msg.containsMessage(EdiPropertyKeys.EDI_STALE_TRANSACTION_ERROR));

            //post successful transaction
            msg = _ediInMgr.loadClassifyMapAndPost(null, context,
                    FileUtil.getFile("AUCKLAND27.xml").getAbsolutePath(),
                    null, sessionGkey, Boolean.TRUE, Boolean.FALSE);
            // The third load, of AUCKLAND27.xml, must again post with no SEVERE message.
            assertFalse(msg.containsMessageLevel(MessageLevel.SEVERE));

        }
        catch (Exception e) {
            // Any exception in the steps above is logged and turned into a test failure.
            LOGGER.error("testLoadClassifyMapAndPost() is failed due to : " + e);
            fail("Test case failed due to :" + e);
        }
        finally {
            // Cleanup always runs: Hibernate is restarted, the session is reloaded by its gkey and
            // its test data is deleted, then the operator's build directory is removed.
            endHibernate();
            startHibernateAtYard1111();
            EdiTestData.deleteTestData((EdiSession) HibernateApi.getInstance().get(EdiSession.class, sessionGkey));
            deleteDir(new File(FileUtil.getBuildFolderPath() + line.getBzuId()));
            endHibernate();
        }
    }

    /**
     * Plain string concatenation: no separator is inserted between the build folder path and the
     * given relative path. The result of mkdirs is not checked.
     */
    private File createDirectory(String inDirectory) {
        File file = new File(FileUtil.getBuildFolderPath() + inDirectory);
        file.mkdirs();
        return file;
    }

    /**
     * Deletes depth-first, so a directory's children are removed before the directory itself. Any
     * entry that cannot be deleted now is scheduled for deletion at JVM exit.
     */
    private void deleteDir(File inFile) {
        if (inFile.isDirectory()) {
            String[] children = inFile.list();
            for (int i = 0; i < children.length; i++) {
                deleteDir(new File(inFile, children[i]));
            }
        }
        if (inFile.isFile()) {
            boolean success = inFile.delete();
            if (!success) {
                inFile.deleteOnExit();
            }
        }
        boolean success = inFile.delete();
        if (!success) {
            inFile.deleteOnExit();
        }
    }

    /**
     * Both services are fetched from the Roastery bean registry when each test instance is
     * created.
     */
    private EdiFinder _ediFndr = (EdiFinder) Roastery.getBean("EdiFinder");
    private EdiInboundManagerPea _ediInMgr = (EdiInboundManagerPea) Roastery.getBean("EdiInboundManagerTarget");
    private static final Logger LOGGER = Logger.getLogger(EdiRejectStaleTransactionSaTestSuite.class);
}
