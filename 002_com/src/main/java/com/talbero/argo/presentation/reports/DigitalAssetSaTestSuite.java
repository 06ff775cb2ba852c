/*
 * Tests DigitalAsset persistence against the yard 1111 test context. Two tests save an asset in
 * one Hibernate session, end it, and load it by key in a new session. They compare what comes back
 * and then delete the asset. Another test links a Groovy plugin asset to a Groovy job over three
 * transactions, then checks that deleting the linked asset through CrudDelegate is refused.
 * Records are found before being created, so reruns reuse an existing plugin and job.
 */
package com.talbero.argo.presentation.reports;

import com.talbero.argo.ArgoAssetsField;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.DigitalAssetTypeEnum;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.argo.business.job.AbstractJobDefinition;
import com.talbero.argo.business.job.ArgoGroovyJobDefinition;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class DigitalAssetSaTestSuite extends BaseArgoTestCase {
	/**
	 * Ten million bytes, so the round trip covers a large binary value.
	 */
	private static final int TEST_BLOB_SIZE = 10000000; 

	public DigitalAssetSaTestSuite(String inName) {
		super(inName);
	}

	public void testBlob() {
		startHibernateAtYard1111();
		
		// Create the byte array for the test
		byte[] byteArray = new byte[TEST_BLOB_SIZE];
		for (int i = 0; i < byteArray.length; i++) {
			// byteValue keeps the low eight bits, so the pattern repeats every 256 bytes: i = 200
			// gives -56 and i = 300 gives 44.
			byteArray[i] = new Integer(i).byteValue();
		}
		
		// Create the digital resource
		DigitalAsset digitalAsset = DigitalAsset.createDigitalAsset(DigitalAssetTypeEnum.IMAGE, "test",
				"short description", byteArray);
		
		// Save, persist, and retrieve the digital resource
		Roastery.getHibernateApi().save(digitalAsset);
		// The key is read after save and kept in a local so it outlives the session ended on the
		// next line.
		Long gKey = digitalAsset.getDaGkey();
		endHibernate();
		
		// A new session makes the load below run separately from the one that saved the asset.
		startHibernateAtYard1111();

		DigitalAsset dbDigitalAsset = Roastery.getHibernateApi().load(DigitalAsset.class, gKey);
		byte[] dbByteArray = dbDigitalAsset.getDaByteArray();
		
		assertNotNull(dbByteArray);
		// Assert equivalence
		assertEquals(byteArray.length, dbByteArray.length);
		// Equal lengths alone would not catch corrupted content, so every byte is compared.
		for (int i = 0; i < byteArray.length; i++) {
			assertEquals(byteArray[i], dbByteArray[i]);
		}
		
		// The asset is deleted so the large test row does not stay in the database.
		Roastery.getHibernateApi().delete(dbDigitalAsset);

		endHibernate();
	}

    public void testDeleteGroovy() {


        final String GRV_CLASS_ID = "TestGroovy";
        final String GROOVY_CLASS = "TestGroovy.groovy";
        // A one-element array lets the anonymous callbacks, which may only capture effectively
        // final locals, hand the plugin key back out.
        Serializable[] pluginGkey = new Serializable[1];
        final String GRV_JOB_ID = "TGroovyJob";
        //user
        final String _userID = "USER_GRV";
        final String _pwd = "password";
        final String _firstName = "Test";
        final String _lastName = "User";


        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                //lookup the groovy class
                DigitalAsset grvPlugin = DigitalAsset.findGroovyClass(GRV_CLASS_ID);
                if(grvPlugin == null) {
                    //create record.
                    String groovyCode = loadFileAsStringFromClasspath(GROOVY_CLASS);
                    //save codes as bytes
                    grvPlugin = DigitalAsset.createDigitalAsset(DigitalAssetTypeEnum.GROOVY
                            , GRV_CLASS_ID, GRV_CLASS_ID, groovyCode.getBytes());
                    HibernateApi.getInstance().save(grvPlugin);
                }
                // The key is recorded whether the plugin was found or just created.
                pluginGkey[0] = grvPlugin.getDaGkey();

            }
        });

        //lookup whether any job inherited GRV_JOB_ID
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // The cast assumes any job found under this id is a Groovy job definition; any
                // other type throws ClassCastException.
                ArgoGroovyJobDefinition jobDef = (ArgoGroovyJobDefinition)AbstractJobDefinition.findById(GRV_JOB_ID);
                if(jobDef == null) {
                    //create job with groovy plugin and link it
                    jobDef = new ArgoGroovyJobDefinition();
                    Facility fcy = ContextHelper.getThreadFacility();
                    Operator opr = ContextHelper.getThreadOperator();
                    Yard yard = ContextHelper.getThreadYard();
                    // Complex, facility, operator and yard keys come from the thread context set
                    // up for yard 1111.
                    jobDef.setFieldValue(ArgoJobField.AGRVJOB_COMPLEX, fcy.getFcyComplex().getCpxGkey());
                    jobDef.setFieldValue(ArgoJobField.AGRVJOB_FACILITY, fcy.getFcyGkey());
                    jobDef.setFieldValue(ArgoJobField.AGRVJOB_OPERATOR, opr.getOprGkey());
                    jobDef.setFieldValue(ArgoJobField.AGRVJOB_YARD, yard.getYrdGkey());

                    jobDef.setFieldValue(ArgoJobField.JOBDEF_ID, GRV_JOB_ID);
                    //use persisted admin user.
                    BaseUser admin = BaseUser.findBaseUser("admin");
                    jobDef.setFieldValue(ArgoJobField.GRVJOB_BASE_USER, admin.getBuserGkey());
                    jobDef.setFieldValue(ArgoJobField.JOBDEF_FREQUENCY, JobFrequencyEnum.ON_DEMAND);

                    _hibernateApi.save(jobDef);
                }

                Set<DigitalAsset> grvPlugins = jobDef.getGrvjobGroovyPlugins();
                // When the job has no plugin set yet, an empty one is attached before the plugin
                // is added to it.
                if(grvPlugins == null) {
                    grvPlugins = new HashSet<DigitalAsset>();
                    jobDef.setFieldValue(ArgoJobField.GRVJOB_GROOVY_PLUGINS, grvPlugins);
                }
                DigitalAsset grvPlugin = DigitalAsset.findGroovyClass(GRV_CLASS_ID);
                assertNotNull(grvPlugin);
                // The plugin is added only when absent, so reruns leave a single link.
                if(!grvPlugins.contains(grvPlugin)) {
                    grvPlugins.add(grvPlugin);
                }
            }
        });

        // A separate transaction checks that the link set up earlier is visible after commit.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                AbstractJobDefinition jobDef = AbstractJobDefinition.findById(GRV_JOB_ID);
                assertNotNull(jobDef);
                DigitalAsset grvPlugin = DigitalAsset.findGroovyClass(GRV_CLASS_ID);
                ArgoGroovyJobDefinition grvyjob = (ArgoGroovyJobDefinition)jobDef;
                Set groovyPlugins = grvyjob.getGrvjobGroovyPlugins();
                assertNotNull(groovyPlugins);
                assertTrue(groovyPlugins.contains(grvPlugin));
            }
        });


        // The delete runs outside the callbacks and must fail with the "plugin is referred in a
        // Groovy job" key, because the job still links the plugin.
        assertResponseFailed(
                CrudDelegate.requestDelete(getTestUserContextAtYrd1111(), "DigitalAsset", pluginGkey[0]),
                ArgoPropertyKeys.GROOVY_PLUGIN_IS_REFERRED_IN_GROOVY_JOB
        );
    }
	
    /**
     * Builds the suite from every test method; main below runs it.
     */
    private static Test suite() {
        return (new TestSuite(DigitalAssetSaTestSuite.class));
    }

    public void testMediaAssetId() {
    	
    	String mediaID = "mediaid";
    	String mediaDesc= "media description";
    	// The asset is built through field changes rather than the factory, so the DA_ID path of
    	// applyFieldChanges is what gets tested.
    	DigitalAsset digitalAsset = new DigitalAsset();
        FieldChanges changes = new FieldChanges();
		// Create the byte array for the test
		byte[] byteArray = new byte[1000];
		for (int i = 0; i < byteArray.length; i++) {
			byteArray[i] = new Integer(i).byteValue();
		}
        changes.setFieldChange(ArgoAssetsField.DA_ID, mediaID);
        changes.setFieldChange(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.IMAGE);
        changes.setFieldChange(ArgoAssetsField.DA_SHORT_DESCRIPTION, mediaDesc);
        changes.setFieldChange(ArgoAssetsField.DA_BYTE_ARRAY, byteArray);
        changes.setFieldChange(ArgoAssetsField.DA_OPERATOR, ContextHelper.getThreadOperator());
        startHibernateAtYard1111();
        digitalAsset.applyFieldChanges(changes);
        Roastery.getHibernateApi().save(digitalAsset);
        Long gKey = digitalAsset.getDaGkey();
        endHibernate();
        
        
        startHibernateAtYard1111();        
        DigitalAsset dbDigitalAsset = Roastery.getHibernateApi().load(DigitalAsset.class, gKey);
        String DBdaId = dbDigitalAsset.getDaId();
        // The stored id is expected upper-cased: "mediaid" must come back as "MEDIAID".
        assertEquals(mediaID.toUpperCase(), DBdaId);
        Roastery.getHibernateApi().delete(dbDigitalAsset);
        endHibernate();
    }
    
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
    
}
