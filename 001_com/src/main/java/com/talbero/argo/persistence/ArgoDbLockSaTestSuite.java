/*
 * Exercises nested persistence transactions that update the same shipper rows, with debug logging
 * so the order of updates can be followed. setUp finds or creates five shippers and keeps their
 * primary keys. The test then loads them all in an outer transaction and, for each key in turn,
 * runs a separate inner transaction that renames that shipper and then sleeps. It makes no
 * assertions and passes if no exception escapes.
 */
package com.talbero.argo.persistence;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.reference.Shipper;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ArgoDbLockSaTestSuite extends BaseArgoTestCase {
    public ArgoDbLockSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(ArgoDbLockSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();


        // Debug level makes the per-shipper update messages below visible.
        LOGGER.setLevel(Level.DEBUG);

        _user = getTestUserContextAtYrd1111();
        // The session opened here lasts only while the organizations are created and is closed
        // before the test runs.
        super.startHibernateWithUser(_user);

        createOrganizations();

        endHibernate();
    }

    /**
     * Creates the organizations required by the test; or gets some existing organizations.
     */
    private void createOrganizations() {

        for (int i = 0; i < _numOrg; i++) {
            String id = Integer.toString(i);

            // Shipper ids are the loop index as text, "0" to "4"; an existing shipper with that id
            // is reused, so repeated runs do not create duplicates.
            ScopedBizUnit bizu = ScopedBizUnit.findScopedBizUnit(id, BizRoleEnum.SHIPPER);
            if (bizu == null) {
                _orgList[i] = Shipper.createShipper(id, null).getPrimaryKey();
            } else {
                _orgList[i] = bizu.getPrimaryKey();
            }

        }
    }

    public void testPersistenceTemplate() {

        PersistenceTemplate pt = new PersistenceTemplate(_user);
        pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {

                Shipper[] shipperList = new Shipper[_numOrg];
                for (int i = 0; i < shipperList.length; i++) {
                    shipperList[i] = _hibernateApi.load(Shipper.class, _orgList[i]);
                }


                // Index 3 needs at least four organizations. The outer session changes shipper 3's
                // name before and after the loop, so when the loop reaches key 3 the inner
                // transaction updates a row the outer one has already modified.
                shipperList[3].setFieldValue(ArgoRefField.BZU_NAME, "OuterLoopBefore");
                for (int i = 0; i < _numOrg; i++) {
                    updateShipperName(_orgList[i]);
                }
                shipperList[3].setFieldValue(ArgoRefField.BZU_NAME, "OuterLoopAfter");
            }
        });
    }

    public void updateShipperName(final Serializable inShipperKey) {
        final Serializable key = inShipperKey;
        PersistenceTemplate pt = new PersistenceTemplate(_user);
        pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                Shipper shipper = _hibernateApi.load(Shipper.class, key);
                String id = (String) shipper.getFieldValue(ArgoRefField.BZU_ID);
                shipper.setFieldValue(ArgoRefField.BZU_NAME, "Name" + id);
                LOGGER.debug("Updated Shipper " + id);
                LOGGER.debug("Waiting for 20 secs");
                try {
                    // Each inner transaction sleeps 7000 ms before returning, so five keys add
                    // about 35 seconds to the test.
                    Thread.sleep(7000);
                } catch (InterruptedException e) {
                    LOGGER.error(e.getMessage());
                }
            }
        });
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoDbLockSaTestSuite.class.getName());

    private UserContext _user;
    private int _numOrg = 5;
    /**
     * Sized from _numOrg, which must stay declared above this field: field initializers run in
     * order, and placed below it the array would be created with length 0.
     */
    private Serializable[] _orgList = new Serializable[_numOrg];

}
