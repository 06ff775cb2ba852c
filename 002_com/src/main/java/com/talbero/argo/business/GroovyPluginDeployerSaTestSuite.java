/*
 * Tests the groovy plugin deployer using the SimpleGroovy script under testdata/groovy_plugins.
 * The first test removes any leftover SimpleGroovy plugin and runs a deployment. It then checks,
 * in a new session, that the plugin exists and is flagged pre-deployed. The second test makes sure
 * the plugin exists, deploying it only if absent, and captures its key. It then expects a CRUD
 * delete of that key to fail with the pre-deployed message key.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.CrudDelegate;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class GroovyPluginDeployerSaTestSuite extends BaseArgoTestCase {
	public GroovyPluginDeployerSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		return new TestSuite(GroovyPluginDeployerSaTestSuite.class);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}


	public void testDeployGroovyPlugIns() {

		final String GRV_CLASS_ID = "SimpleGroovy";
		final String GRV_SOURCE_DIR_PATH = "testdata/groovy_plugins";
		final String BEAN_ID = "groovyPluginDeployer";

		//If there's a leftover groovy, delete it
		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				// The deployer skips code that is already stored as a plugin, so any leftover is
				// removed to make sure the deployment below really creates one.
				DigitalAsset grvPlugin = DigitalAsset.findGroovyClass(GRV_CLASS_ID);
				if ( grvPlugin != null ) {
					ArgoUtils.carefulDelete( grvPlugin );
				}
			}
		});
		startHibernateAtYard1111();

		DigitalAsset grvPlugin = DigitalAsset.findGroovyClass(GRV_CLASS_ID);
		assertNull( grvPlugin );

		GroovyPluginDeployer gpd = ( GroovyPluginDeployer) Roastery.getBean( BEAN_ID );
		// Points the bean at the test directory before deploying.
		gpd.setGroovySourceDirPath( GRV_SOURCE_DIR_PATH );
		gpd.deployGroovyPlugIns();

		// The session is ended and restarted so the lookup below runs in a fresh session after the
		// deployer's own transaction has finished.
		endHibernate();
		startHibernateAtYard1111();

		grvPlugin = DigitalAsset.findGroovyClass(GRV_CLASS_ID);
		assertNotNull( grvPlugin);
		assertEquals( "deployed groovy is not marked as pre-deployed", Boolean.TRUE, grvPlugin.getDaPreDeployed() );

		endHibernate();

	}

	public void testDeletePredeployedGroovy() {

		final String GRV_CLASS_ID = "SimpleGroovy";
		final String GRV_SOURCE_DIR_PATH = "testdata/groovy_plugins";
		final String BEAN_ID = "groovyPluginDeployer";

		//Hold on to the pre-deployed groovy's gkey
		final Serializable[] pluginGkey = new Serializable[1];



		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				DigitalAsset grvPlugin = DigitalAsset.findGroovyClass(GRV_CLASS_ID);
				// Deploying only when the plugin is absent lets this test run whether or not the
				// other test ran first.
				if ( grvPlugin == null ) {
					GroovyPluginDeployer gpd = ( GroovyPluginDeployer) Roastery.getBean( BEAN_ID );
					gpd.setGroovySourceDirPath( GRV_SOURCE_DIR_PATH );
					gpd.deployGroovyPlugIns();
				}
			}
		});
		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				DigitalAsset grvPlugin = DigitalAsset.findGroovyClass(GRV_CLASS_ID);
				TestCase.assertNotNull( grvPlugin);
				pluginGkey[0] = grvPlugin.getPrimaryKey();
				TestCase.assertTrue( "groovy is not pre-deployed", grvPlugin.getDaPreDeployed());
			}
		});

		try {
			// The flag is switched off only around the delete request; the finally block sets it
			// back to true.
			HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

			// The delete must be refused with the message key for pre-deployed plugins.
			assertResponseFailed(
				CrudDelegate.requestDelete( getTestUserContextAtYrd1111(), "DigitalAsset", pluginGkey[0] ),
				ArgoPropertyKeys.GROOVY_PLUGIN_IS_PRE_DEPLOYED_CANNOT_DELETE
			);
		} finally {
			HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
		}

	}

}
