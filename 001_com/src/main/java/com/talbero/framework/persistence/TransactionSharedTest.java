/*
 * Static helpers that insert BaseUser records through the CRUD facade and then report on the test
 * uid by calling doesUserExist. Most tests build a BizRequest aimed at the processCrud method of
 * the crudFacade bean and hand it to CrudDelegate.processBizRequest, which decides whether to
 * commit or roll back. The programmatic variant instead forces a new session, begins a Hibernate
 * transaction itself, and calls the facade directly. Every test ends in doesUserExist, which opens
 * a session only when none is current and closes only the one it opened.
 */
package com.talbero.framework.persistence;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.security.SecurityField;
import com.talbero.security.api.SecurityUserROAccessApi;

import java.util.Date;

import org.apache.log4j.Logger;
import org.hibernate.FlushMode;
import org.hibernate.HibernateException;
import org.hibernate.Transaction;
import org.hibernate.classic.Session;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

/** Test the transaction handling
 *
 */
public class TransactionSharedTest {
    private static final Logger LOGGER = Logger.getLogger(TransactionSharedTest.class);

    /**
     * Builds one complete user definition in which the uid is also used as the password; the
     * creation time comes from TimeUtils.
     */
    private static FieldChanges getFieldDefsForInsert(String inUserId) {
        FieldChanges fcs = new FieldChanges();
        fcs.setFieldChange(new FieldChange(SecurityField.BUSER_UID, inUserId));
        fcs.setFieldChange(new FieldChange(SecurityField.BUSER_PASSWORD, inUserId));
        fcs.setFieldChange(new FieldChange(SecurityField.BUSER_FIRST_NAME, "Buckminster"));
        fcs.setFieldChange(new FieldChange(SecurityField.BUSER_LAST_NAME, "Fuller"));
        fcs.setFieldChange(new FieldChange(SecurityField.BUSER_CREATED, new Date(TimeUtils.getCurrentTimeMillis())));
        fcs.setFieldChange(new FieldChange(SecurityField.BUSER_CREATOR, "test"));
        return fcs;
    }

    /**
     * Operations 1, 2 and 3 all carry the same FieldChanges object, so the request inserts the
     * same uid three times.
     */
    private static BizRequest getMultiInsertRequest(UserContext inRequestingUser, FieldChanges inInsertDefs) {
        BizRequest request = new BizRequest(inRequestingUser);
        request.setUpdateTarget("crudFacade", "processCrud");
        request.addCrudOperation(new CrudOperation(new Long(1), 1, "BaseUser", inInsertDefs, null));
        request.addCrudOperation(new CrudOperation(new Long(2), 1, "BaseUser", inInsertDefs, null));
        request.addCrudOperation(new CrudOperation(new Long(3), 1, "BaseUser", inInsertDefs, null));
        return request;
    }

    /**
     * Explicitly start the transaction; commit it, or roll back on failure.
     *
     * @param inRequestingUser internal test user.
     * @return false if test failed
     */
    public static boolean testDoubleInsertWithProgrammaticTransactionControl(UserContext inRequestingUser) {
        final String BUCKYUID = "buckminster";
        FieldChanges buckyDef = getFieldDefsForInsert(BUCKYUID);
        Transaction transaction = null;
        BizRequest request = getMultiInsertRequest(inRequestingUser, buckyDef);
        CrudFacade crud = (CrudFacade) Roastery.getBean("crudFacade");
        BizResponse response = new BizResponse();
        HibernateApi hibernateApi = (HibernateApi) Roastery.getBean("hibernateApi");
        // A new session is forced first, and the session fetched right after it is the one that
        // holds the transaction and is closed in the finally block.
        hibernateApi.forceCreateNewSession();
        final Session currentSession = hibernateApi.getCurrentSession();
        try {
            // If begin fails, the HibernateException is converted by Spring's SessionFactoryUtils
            // and thrown before the second try starts, so the finally block with closeSession does
            // not run on this path.
            transaction = currentSession.beginTransaction();
        } catch (HibernateException ex) {
            throw SessionFactoryUtils.convertHibernateAccessException(ex);
        }
        try {
            crud.processCrud(request, response);
            // A failed response is turned into an exception so that commit is skipped and the
            // catch block rolls back; any exception from processCrud or commit takes the same
            // path.
            if (response.hasRequestFailed()) {
                throw new Exception();
            }
            transaction.commit();
        } catch (Exception e) {
            LOGGER.warn("endTransaction: About to rollback transaction\n_ ");
            try {
                transaction.rollback();
                // keep closeSession from flushing the rolled-back changes
                currentSession.setFlushMode(FlushMode.NEVER);
                LOGGER.warn("rolled back transaction\n_ ");
            } catch (HibernateException hiberE) {
                // A failed rollback is only logged, and the flush-mode change above it is then
                // skipped; the session is still closed and the existence check still runs.
                LOGGER.error("completeTransaction: Unable to commit or rollback transaction" + hiberE, hiberE);
            }
        } finally {
            hibernateApi.closeSession(false);
        }
        // The check runs after the session is closed, so doesUserExist opens a session of its own.
        return doesUserExist(BUCKYUID);
    }

    /**
     * Use Portal (CRUD) and insert same record for 3 times.  Expect all 3 inserts rollback
     *
     * @param inRequestingUser internal test user.
     * @return true if the 1st user exists.
     */
    public static boolean testDoubleInsert(UserContext inRequestingUser) {
        LOGGER.info("Testing testDoubleInsert");
        final String BUCKYUID = "bucky";
        FieldChanges buckyDef = getFieldDefsForInsert(BUCKYUID);
        BizRequest request = getMultiInsertRequest(inRequestingUser, buckyDef);
        // No transaction is handled here, so the result shows only whether the delegate's outcome
        // left the uid findable.
        CrudDelegate.processBizRequest(request);
        return doesUserExist(BUCKYUID);
    }


    /**
     * Use Portal (CRUD) and insert same record for 3 times. The data violates the password validation.
     * Expect all 3 inserts rollback
     *
     * @param inRequestingUser internal test user.
     * @return true if the 1st user exists.
     */
    public static boolean testFailedValidationInsert(UserContext inRequestingUser) {
        LOGGER.info("Testing testDoubleInsert");
        final String testUID = "failedValidationUser";
        // The array ends with a null element, which is passed to FieldChanges together with the
        // real changes.
        FieldChange[] doubleDef = {
                new FieldChange(SecurityField.BUSER_UID, testUID),
                //Set the invalid password violating the data map rule.
                new FieldChange(SecurityField.BUSER_PASSWORD, "x"),
                new FieldChange(SecurityField.BUSER_FIRST_NAME, "Buckminster"),
                new FieldChange(SecurityField.BUSER_LAST_NAME, "Fuller"),
                new FieldChange(SecurityField.BUSER_CREATED, new Date(TimeUtils.getCurrentTimeMillis())),
                new FieldChange(SecurityField.BUSER_CREATOR, "test"),
                null};
        BizRequest request = new BizRequest(inRequestingUser);
        request.setUpdateTarget("crudFacade", "processCrud");
        // One FieldChanges instance is shared by all three operations, so each operation inserts
        // the same invalid data.
        FieldChanges ddfc = new FieldChanges(doubleDef);
        request.addCrudOperation(new CrudOperation(new Long(1), 1, "BaseUser", ddfc, null));
        request.addCrudOperation(new CrudOperation(new Long(2), 1, "BaseUser", ddfc, null));
        request.addCrudOperation(new CrudOperation(new Long(3), 1, "BaseUser", ddfc, null));

        CrudDelegate.processBizRequest(request);

        return doesUserExist(testUID);
    }

    /**
     * insert a user. Expect  insert rollback
     *
     * @param inRequestingUser internal test user.
     * @return true if this user exists.
     */
    public static boolean testBizViolationTransactionRollbackThroughPortal(UserContext inRequestingUser) {
        final String testUid = "bizViola";
        LOGGER.info("Testing rollback insert due to biz violation");
        // Only the uid and the first name are set, so password, last name, creation time and
        // creator are left out, unlike getFieldDefsForInsert.
        FieldChange[] violaDef = {
                new FieldChange(SecurityField.BUSER_UID, testUid),
                new FieldChange(SecurityField.BUSER_FIRST_NAME, "Biz")
        };
        BizRequest request = new BizRequest(inRequestingUser);
        request.setUpdateTarget("crudFacade", "processCrud");
        request.addCrudOperation(new CrudOperation(new Long(1), 1, "BaseUser", new FieldChanges(violaDef), null));
        CrudDelegate.processBizRequest(request);
        return doesUserExist(testUid);
    }

    private static boolean doesUserExist(String inUserID) {
        HibernateApi hibernateApi = (HibernateApi) Roastery.getBean("hibernateApi");
        // The returned flag is handed back to closeSessionIfNecessary, which pairs the open with
        // the close.
        boolean newSessionFlag = hibernateApi.createSessionIfNecessary();

        boolean userExists = false;
        // A missing facade bean is treated the same way as setUser returning false.
        SecurityUserROAccessApi bucky = (SecurityUserROAccessApi) Roastery.getBean("baseUserRoFacade");
        if (bucky == null || (bucky != null && !bucky.setUser(inUserID))) {
            userExists = true;
        }
        hibernateApi.closeSessionIfNecessary(newSessionFlag);
        return userExists;
    }
}
