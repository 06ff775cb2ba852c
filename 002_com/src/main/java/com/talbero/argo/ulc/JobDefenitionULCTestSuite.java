/*
 * Creates an SNX mailbox and then an SNX job through the inherited checkULCCreate helper, both
 * inside one facility-scoped Hibernate session. The mailbox is created first, and the job form's
 * mailbox field is filled by name.
 */
package com.talbero.argo.ulc;

import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ulc.server.application.navigation.ArgoNavigationNodes;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.util.ValueObject;

public class JobDefenitionULCTestSuite extends DefaultArgoULCTestCase {

    public JobDefenitionULCTestSuite(String inTitle) throws Exception {
        super(inTitle);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
    }

    public void testSnxJobs() {
        _argoHelper.startHibernateAtFcy();
        // The finally block ends the facility session even when a create check fails, so a failure
        // does not leave it open for the next test.
        try {
            createMailbox();

            ValueObject vao = new ValueObject("ARG145");
            vao.setFieldValue(ArgoJobField.JOBDEF_ID, "Test id");
            vao.setFieldValue(ArgoGuiMetafield.SNXJOB_MAILBOX, "TEST MAILBOX");
            checkULCCreate(ArgoNavigationNodes.SnxJobs, "Snx Job", vao);
        } finally {
            _argoHelper.endHibernate();
        }
    }

    /**
     * Fills the mailbox form with name, facility FCY111, directory and communication type NONE,
     * and checks creation under the SNX mailboxes node; it opens no session itself, so it runs in
     * whatever session the caller has open.
     */
    public void createMailbox() {
        ValueObject vao = new ValueObject("ARG143");
        vao.setFieldValue(ArgoGuiMetafield.SNXMLBX_NAME, "Test mailbox");
        vao.setFieldValue(ArgoGuiMetafield.SNXMLBX_FACILITY, "FCY111");
        vao.setFieldValue(ArgoGuiMetafield.SNXMLBX_DIRECTORY, "/home/test/");
        vao.setFieldValue(ArgoGuiMetafield.SNXMLBX_COMM_TYPE, "NONE");
        checkULCCreate(ArgoNavigationNodes.SnxMailboxes, "SNX Mailbox", vao);
    }

    final String GRV_JOB_ID = "TGroovyJob";
    private final String _lineId = "NNA";
    protected final String _adminUid = "admin";
}
