/*
 * JUnit tests for the groovy job manager against a test yard. Each test loads a groovy script from
 * the classpath and substitutes a per-run container id into it. It then stores the script as a
 * plugin, creates a groovy job and links the two. Both tests check that the manager reports
 * exactly that one plugin key. The second test first imports a unit carrying the same container
 * id, then runs the plugin and expects a successful collector. The finally blocks open a fresh
 * session and delete whatever job or plugin was created.
 */
package com.talbero.argo.business;

import com.talbero.argo.BaseJobTestCase;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.job.ArgoGroovyJobDefinition;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;

public class GroovyJobManagerSaTestSuite extends BaseJobTestCase {
	public GroovyJobManagerSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		return new TestSuite(GroovyJobManagerSaTestSuite.class);
	}

	private static final String UNIT = "unitForGroovyJob.xml";
	private static final String GROOVY_SCRIPT = "StripUnitViaGroovyJob.groovy";

	public void testGroovyJobManagerGroovyPluginGkeysForJob() {

		String CTR_ID = ArgoTestUtil.getUniqueId( "GJMU", 7 );
		String GRVY_PLUGIN_ID = ArgoTestUtil.getUniqueId( "StripUnitViaGroovyJob", 5 );
		String GRV_JOB_ID = ArgoTestUtil.getUniqueId( "GroovyStrip", 5 );

		// The created IDs are made unique so they don't clash with existing items.
		Serializable groovyPlugInGkey = null;
		// Both keys stay null until creation succeeds, so cleanup deletes only what this run
		// actually made.
		Serializable jobDefGkey = null;

		try {

			// Prerequire
			String groovyScript = loadFileAsStringFromClasspath( GROOVY_SCRIPT );
			// The script's CONTAINER_ID placeholder becomes this run's container id.
			groovyScript = groovyScript.replaceAll( "CONTAINER_ID", CTR_ID );
			groovyPlugInGkey = createGroovyPlugIn( GRVY_PLUGIN_ID, groovyScript );
			jobDefGkey = createGroovyJob( GRV_JOB_ID );
			// After linking, the new job holds exactly one plugin, which is why the assertions
			// below expect a length of 1.
			addGrvyPlugInToGroovyJob( jobDefGkey, groovyPlugInGkey );

			// Procedure
			Serializable[] grvyPlugInsByGrvyMngr = getGroovyJobManager().getGroovyPluginGkeysForJob( getTestUserContextAtYrd1111(), jobDefGkey );

			// Postmorteum
			assertNotNull( grvyPlugInsByGrvyMngr );
			assertTrue( "Unexpected plugins found with size " + grvyPlugInsByGrvyMngr.length, grvyPlugInsByGrvyMngr.length == 1 );
			assertEquals( grvyPlugInsByGrvyMngr[0], groovyPlugInGkey );

		}

		finally {

			// Opens a session at the test yard so hydrate and carefulDelete have one to work in;
			// endHibernate closes it afterwards.
			startHibernateAtYard1111();

			if ( jobDefGkey != null ) {
				// The job, which holds the link to the plugin, is deleted before the plugin
				// itself.
				ArgoGroovyJobDefinition jobDefinition = ArgoGroovyJobDefinition.hydrate( jobDefGkey );
				ArgoUtils.carefulDelete( jobDefinition );
			}

			if ( groovyPlugInGkey != null ) {
				DigitalAsset groovyPlugin = DigitalAsset.hydrate( groovyPlugInGkey );
				ArgoUtils.carefulDelete( groovyPlugin );
			}


			endHibernate();

		}

	}

	public void testGroovyJobManagerExecuteGroovyPlugin() {

		String CTR_ID = ArgoTestUtil.getUniqueId( "GJMU", 7 );
		String GRVY_PLUGIN_ID = ArgoTestUtil.getUniqueId( "StripUnitViaGroovyJob", 5 );
		String GRV_JOB_ID = ArgoTestUtil.getUniqueId( "GroovyStrip", 5 );

		// The created IDs are made unique so they don't clash with existing items.
		Serializable groovyPlugInGkey = null;
		Serializable jobDefGkey = null;

		try {

			// Prerequires
			String unitToImport = loadFileAsStringFromClasspath( UNIT );
			unitToImport = unitToImport.replaceAll( "CONTAINER_ID", CTR_ID );
			// Imports the unit under the same container id, so the script finds a unit to act on
			// when it runs.
			importSnxStringElement( unitToImport );

			String groovyScript = loadFileAsStringFromClasspath( GROOVY_SCRIPT );
			groovyScript = groovyScript.replaceAll( "CONTAINER_ID", CTR_ID );


			groovyPlugInGkey = createGroovyPlugIn( GRVY_PLUGIN_ID, groovyScript );
			jobDefGkey = createGroovyJob( GRV_JOB_ID );
			addGrvyPlugInToGroovyJob( jobDefGkey, groovyPlugInGkey );

			// Procedure
			Serializable[] grvyPlugInsByGrvyMngr = getGroovyJobManager().getGroovyPluginGkeysForJob( getTestUserContextAtYrd1111(), jobDefGkey );

			// Postmorteum
			assertNotNull( grvyPlugInsByGrvyMngr );
			assertTrue( "Unexpected plugins found with size " + grvyPlugInsByGrvyMngr.length, grvyPlugInsByGrvyMngr.length == 1 );
			assertEquals( grvyPlugInsByGrvyMngr[0], groovyPlugInGkey );

			// mc stays null if the call below throws.
			MessageCollector mc = null;

			try {
				// The two-argument overload hands the script an empty parameter map.
				mc = getGroovyJobManager().executeGroovyPlugin( getTestUserContextAtYrd1111(), groovyPlugInGkey );
			} catch ( BizViolation inBizViolation ) {
				failOnException( "", inBizViolation );
			}

			// Expects the collector to hold no error messages from the script run.
			assertTrueResponseSuccess( mc );

		}

		finally {

			startHibernateAtYard1111();

			if ( jobDefGkey != null ) {
				ArgoGroovyJobDefinition jobDefinition = ArgoGroovyJobDefinition.hydrate( jobDefGkey );
				ArgoUtils.carefulDelete( jobDefinition );
			}

			if ( groovyPlugInGkey != null ) {
				DigitalAsset groovyPlugin = DigitalAsset.hydrate( groovyPlugInGkey );
				ArgoUtils.carefulDelete( groovyPlugin );
			}


			endHibernate();

		}

	}

}
