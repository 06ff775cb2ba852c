/*
 * JUnit tests that create ScopedBizUnit records through the CRUD business delegate as a test user
 * at yard level and check the uniqueness rule on the pair of bizunit id and role. Each test
 * creates records with createScopeBizUnit, then looks up their gkeys with findScopeBizUnit, which
 * runs a domain query in its own Hibernate session. The gkeys are kept in _sbuGkey and _sbuGkey2
 * so that tearDown can delete whatever a test created. setUp must run first because every helper
 * acts as the user context it stores.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.LogUtils;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.hibernate.FlushMode;

/**
 * Bizunit With Scope
 */
public class ScopeBizUnitSaTestSuite extends BaseArgoTestCase {

    /**
     * Used only by deleteScopedBizUnit to log each record it removes during cleanup.
     */
    private static final Logger LOGGER    = Logger.getLogger(ScopeBizUnitSaTestSuite.class);


    public ScopeBizUnitSaTestSuite(String inS) {
        super(inS);
    }


    /**
     * JUnit 3 builds one test instance for each public test method of this class.
     */
    public static Test suite() {
        return new TestSuite(ScopeBizUnitSaTestSuite.class);
    }


    /**
     * For each scenarios, set the Standard log level as WARN, and ArgoTestCase log level as INFO.
     */
    protected void setUp() throws Exception {
        super.setUp();

        // Every create, update, find and delete helper runs as this user, so it must be set before
        // any test body runs.
        _user = getTestUserContextAtYrd1111();

        LogUtils.setFrameworkLogLevel(Level.WARN); // WARN is for all Framework packages

        LogUtils.setLogLevel(getClass(), Level.INFO);

    }


    protected void tearDown() throws Exception {
        super.tearDown();
        // Obsoletable delete is turned off only for the cleanup and turned back on in the finally
        // block, so later tests see it enabled even when a delete throws.
        HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
        try {
            startHibernateWithUser(_user);
            // A gkey stays null when a test failed before finding its record, so only records that
            // were actually found get deleted.
            if (_sbuGkey != null) {
                deleteScopedBizUnit(_sbuGkey);
                _sbuGkey = null;
            }

            // Only testDuplicatedScopeBizIdButDifferentRole sets the second gkey; for the other
            // test it is null and this step is skipped.
            if (_sbuGkey2 != null) {
                deleteScopedBizUnit(_sbuGkey2);
                _sbuGkey2 = null;
            }
        } finally {
            endHibernate();
            HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////


    /**
     * Test that two Scope Biz Unit With the same bzu id and role can not be created (uniqueness)
     */
    public void testDuplicatedScopeBizIdAndRole() {

        String bizunitId = "SCBZU1";
        BizResponse br = createScopeBizUnit(bizunitId, BizRoleEnum.LINEOP);
        assertTrueResponseSuccess(br);

        // The gkey is stored right after the first create so tearDown removes the record even if a
        // later assertion fails.
        _sbuGkey = findScopeBizUnit(bizunitId, BizRoleEnum.LINEOP);
        assertNotNull("Scope Biz Unit must be created.", _sbuGkey);

        // A second create with the same id "SCBZU1" and role LINEOP is expected to fail with the
        // non-unique id-and-role message rather than succeed.
        br = createScopeBizUnit(bizunitId, BizRoleEnum.LINEOP);
        assertTrue("Can't duplicate an entry with the same ID and Role", br.containsMessage(ArgoPropertyKeys.NON_UNIQUE_SCOPED_ID_AND_ROLE));

        // Updating the existing record while keeping its id and role must not be rejected as a
        // duplicate of itself; updateScopeBizUnit asserts success.
        updateScopeBizUnit(_sbuGkey, bizunitId, BizRoleEnum.LINEOP, "Updated Name");


    }

    /**
     * Test that two Scope Biz Unit With the same bzu id but different roles can be created
     */
    public void testDuplicatedScopeBizIdButDifferentRole() {

        // first entry
        String bizunitId = "SCBZU2";
        BizResponse br = createScopeBizUnit(bizunitId, BizRoleEnum.LINEOP);
        assertTrueResponseSuccess(br);

        _sbuGkey = findScopeBizUnit(bizunitId, BizRoleEnum.LINEOP);
        assertNotNull("Scope Biz Unit must be created.", _sbuGkey);


        // second entry - with the same id, but different role
        br = createScopeBizUnit(bizunitId, BizRoleEnum.HAULIER);
        // Same id "SCBZU2" with role HAULIER instead of LINEOP must succeed, because uniqueness
        // covers the id and role together.
        assertTrueResponseSuccess(br);

        // Kept separately from the first gkey so that tearDown deletes both records.
        _sbuGkey2 = findScopeBizUnit(bizunitId, BizRoleEnum.HAULIER);
        assertNotNull("Scope Biz Unit must be created.", _sbuGkey2);

    }

    ////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////


    private BizResponse createScopeBizUnit(String inScopeBizUnitId, BizRoleEnum inRole) {

        // Only id and role are set; the response is returned unchecked so that a caller can assert
        // either success or the duplicate message.
        FieldChanges changes = new FieldChanges();

        changes.setFieldChange(ArgoRefField.BZU_ID, inScopeBizUnitId);
        changes.setFieldChange(ArgoRefField.BZU_ROLE, inRole);

        BizResponse br = _delegate.requestCreate(_user, "ScopedBizUnit", null, changes);
        return br;
    }

    /**
     * Asserts success itself, so a rejected update fails the calling test directly.
     */
    private BizResponse updateScopeBizUnit(Long gkey, String inScopeBizUnitId, BizRoleEnum inRole, String inName) {

        FieldChanges changes = new FieldChanges();

        changes.setFieldChange(ArgoRefField.BZU_ID, inScopeBizUnitId);
        changes.setFieldChange(ArgoRefField.BZU_ROLE, inRole);
        changes.setFieldChange(ArgoRefField.BZU_NAME, inName);

        BizResponse br = _delegate.requestUpdate(_user, "ScopedBizUnit", gkey, changes);

        assertTrueResponseSuccess(br);
        return br;

    }

    //////////////////////////////////////////////////////

    public void deleteScopedBizUnit(Long inBizUnitGkey) {
        // Opens its own session and sets flush mode COMMIT, so Hibernate flushes the delete only
        // when the transaction commits rather than before earlier queries.
        startHibernateWithUser(_user);
        HibernateApi.getInstance().setFlushMode(FlushMode.COMMIT);
        ScopedBizUnit bzu = HibernateApi.getInstance().load(ScopedBizUnit.class, inBizUnitGkey);
        if (bzu != null) {
            LOGGER.info("Cleaning: ScopedBizUnit deleted..." + bzu.getBzuId() + ":" + bzu.getBzuRole());
            HibernateApi.getInstance().delete(bzu);
        }
        endHibernate();

    }


    /**
     * Matches on both id and role, with the role compared by its enum name, so two units sharing
     * an id but having different roles each resolve to their own gkey.
     */
    private Long findScopeBizUnit(String inScopeBizUnitId, BizRoleEnum inRole) {

        startHibernateWithUser(_user);

        DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit").
                addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ID, inScopeBizUnitId)).
                addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, inRole.getName()));

        ScopedBizUnit sbu = (ScopedBizUnit) _hibernateApi.getUniqueEntityByDomainQuery(dq);
        // The gkey is read before endHibernate closes the session.
        Long sbuGkey = sbu.getBzuGkey();

        endHibernate();

        return sbuGkey;
    }



    //////////////////////////////////////////////////////////////////////////////

    /**
     *
     * @param inArgs args
     */
    public static void main(String[] inArgs) {
        // Lets the suite run standalone in the JUnit text runner.
        TestRunner.run(suite());
    }


    ///////////////////////////////////////

    private CrudBizDelegate _delegate = CrudDelegate.getBizDelegate();

    /**
     * Null until setUp assigns the yard test user.
     */
    private UserContext _user = null;

    //-----------------------------------

    private Long _sbuGkey;
    /**
     * Gkey of the HAULIER record from the different-role test; tearDown deletes it when it is set.
     */
    private Long _sbuGkey2;
    //-----------------------------------

}
