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

/**
 * Runs an outer transaction that updates shipper 3 while nested transactions update every shipper,
 * including shipper 3, so contention on that row is left to the database.
 */
public class ArgoDbLockSaTestSuite extends BaseArgoTestCase {

	public ArgoDbLockSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		return new TestSuite(ArgoDbLockSaTestSuite.class);
	}

	/**
	 * Common preparation for all methods 
	 *
	 * @throws Exception
	 */
	@Override
	protected void setUp() throws Exception{
		super.setUp();
		LOGGER.setLevel(Level.DEBUG);
		_user = getTestUserContextAtYrd1111();
		super.startHibernateWithUser(_user);
		// createOrganizations needs an open Hibernate session. Ending it afterwards lets each test
		// open its own transactions through PersistenceTemplate.
		createOrganizations();
		endHibernate();
	}


	/**
	 * Finds or creates _numOrg shippers and remembers their primary keys
	 */
	private void createOrganizations() {
		// Ids are "0" to "4" when _numOrg is 5. Existing shippers are reused, so repeated runs do
		// not create duplicates.
		for (int i = 0; i < _numOrg; i++) {
			String id =  Integer.toString(i);
			ScopedBizUnit bizu = ScopedBizUnit.findScopedBizUnit(id, BizRoleEnum.SHIPPER);
			if (bizu == null) {
				_orgList[i] = Shipper.createShipper(id, null).getPrimaryKey();
			} else {
				_orgList[i] = bizu.getPrimaryKey();
			}
		}
	}

	/**
	 * The outer transaction updates the shipper at index 3, while a nested transaction per shipper updates every shipper.
	 * On this way we create locks should be managed by DataBase.
     *
	 */
	public void testPersistenceTemplate(){
		PersistenceTemplate pt = new PersistenceTemplate(_user);
		pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				Shipper[] shipperList = new Shipper[_numOrg];
				for (int i = 0; i < shipperList.length; i++){
					shipperList[i] = (Shipper)_hibernateApi.load(Shipper.class,_orgList[i]);
				}
				// The outer change to shipper 3 comes before the loop, so the nested update at i
				// == 3 runs while the outer transaction holds that row.
				shipperList[3].setFieldValue(ArgoRefField.BZU_NAME, "OuterLoopBefore");
				for (int i = 0; i < _numOrg; i++) {
					updateShipperName(_orgList[i]);
				}	    
				shipperList[3].setFieldValue(ArgoRefField.BZU_NAME, "OuterLoopAfter");
			}  
		});
	}

	/**
	 * Updates one Shipper with given Serializable shipperKey
	 * Includes a sleep(7000) after updating in order to increase deadlock possibility
	 * @param inShipperKey
     */
	public void updateShipperName(final Serializable inShipperKey) {

		PersistenceTemplate pt = new PersistenceTemplate(_user);
		pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				final Shipper shipper = (Shipper)_hibernateApi.load(Shipper.class, inShipperKey);	   

				String id = (String) shipper.getFieldValue(ArgoRefField.BZU_ID);
				shipper.setFieldValue(ArgoRefField.BZU_NAME, "Name" + id);
				LOGGER.debug("Updated Shipper " + id);
				LOGGER.debug("Waiting for 20 secs");
				try {
					// The 7000 ms pause keeps each nested transaction open. With 5 shippers the
					// outer transaction lasts at least 35 seconds.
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
	 * The length comes from _numOrg at construction. The test indexes shipper 3, so _numOrg must
	 * stay at least 4.
	 */
	private Serializable[] _orgList = new Serializable[_numOrg];
}
