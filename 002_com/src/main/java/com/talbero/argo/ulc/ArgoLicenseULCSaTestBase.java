/*
 * Abstract base for ULC license tests, set up with a site scope given either as four ids or as
 * ScopeCoordinates. setUp first runs the parent setup and initializes the test scopes. On the
 * server it then deletes all database licenses and refreshes the node. tearDown later returns the
 * system to the dev license. chooseSite passes "-" for any scope level that is null.
 */
package com.talbero.argo.ulc;

import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.license.LicensingTestUtils;
import com.solvozo.testframework.ServerSideCommand;

import java.awt.AWTException;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.testng.annotations.AfterTest;

public abstract class ArgoLicenseULCSaTestBase extends NewArgoULCTestCase {

	private String _operatorId;
	private String _complex;
	private String _facility;
	private String _yard;
	/**
	 * Set only by the ScopeCoordinates constructor; the four-id constructor leaves it null.
	 */
	ScopeCoordinates _coordinates;

	protected ArgoLicenseULCSaTestBase(String inTitle, String inInOperatorId, String inComplex, String inFacility, String inYard) throws AWTException {
		super(inTitle);
        _operatorId = inInOperatorId;
        _complex = inComplex;
        _facility = inFacility;
        _yard = inYard;
    }
    
    /**
     * The four id fields stay null here, so chooseSite picks "-" at every level unless the getters
     * are overridden.
     */
    protected ArgoLicenseULCSaTestBase(String inTitle, @NotNull ScopeCoordinates inCoordinates) throws AWTException {
    	super(inTitle);
        _coordinates = inCoordinates;
	}
    
    @Override
    protected void setUp() throws Exception {
    	super.setUp();
        // The helper test case exists only to initialize the test scopes before the licenses are
        // cleared.
        BaseArgoTestCase batc = new BaseArgoTestCase("ArgoLicenseULCSaTestBase");
        batc.initializeTestScopes();
        runServerSideCommand(new ServerSideCommand() {
            protected void proceedOnServer() throws Throwable {
            	// Licenses are deleted first and the node is refreshed after, so the refresh sees
            	// no database licenses.
            	LicensingTestUtils.deleteAllDbLicenses();
            	LicensingTestUtils.refreshSingleNode();
            }
        });
	}
    
    /**
     * For example, operator OPR1 with complex, facility and yard all null selects OPR1, "-", "-",
     * "-".
     */
    protected void chooseSite() {
        // Missing scope levels are chosen as "-".
        chooseSite(StringUtils.defaultString(getOperatorId(), "-"),
                StringUtils.defaultString(getComplexId(), "-"),
                StringUtils.defaultString(getFacilityId(), "-"),
                StringUtils.defaultString(getYardId(), "-"));
    }
    
    @Override
    @AfterTest
    protected void tearDown() throws Exception {
    	super.tearDown();
    	// Runs after the parent teardown has finished.
    	LicensingTestUtils.revertSystemToDevLicense();
    }
    
    public ScopeCoordinates getCoordinates() {
        return _coordinates;
    }
    
    public String getOperatorId() {
        return _operatorId;
    }

    public String getComplexId() {
        return _complex;
    }

    public String getFacilityId() {
        return _facility;
    }

    public String getYardId() {
        return _yard;
    }
}
