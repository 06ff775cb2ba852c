package com.talbero.argo.ulc;

import com.valnevo.common.logging.LogManager;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ulc.server.application.ArgoApplication;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.test.ulc.BaseULCTestCase;
import com.talbero.framework.test.ulc.TestingDevelopmentRunner;
import com.talbero.framework.ulc.client.UIManagerHelper;
import com.talbero.framework.ulc.server.application.util.UlcEnvironment;
import com.talbero.framework.ulc.server.application.util.logging.Log4jLogManager;
import com.solvozo.base.development.DevelopmentRunner;

import java.awt.AWTException;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;

/**
 * This {@link ArgoULCTestCase} class acts as base class for all custom ULC Testcase for Argo.
 * It has methods to launch and choose default site in which tests should be running.
 *
 */
public abstract class ArgoULCTestCase extends BaseULCTestCase {
    /**
     * Title string for the Argo application.
     */
    public static final String TITLE_ARGO = "NAVIS N4";


    /**
     * Constructor.
     *
     * @param inTitle title of test case.
     * @throws AWTException for any problem in underlying framework.
     */
    public ArgoULCTestCase(String inTitle) throws AWTException {
        super(inTitle);
    }


    @Override
    protected void setUp() throws Exception {
        // The return value is ignored; the call only makes sure the Hibernate instance exists
        // before the parent setUp.
        HibernateApi.getInstance();
        super.setUp();
    }

    /**
     * Launch Argo application for this test case.
     * Development and testing mode both to true here.
     */
    protected void launch() {
        // Development and testing modes are both set before the runner starts.
        UlcEnvironment.setDevelopmentMode(true);
        UlcEnvironment.setTestingMode(true);

        Log4jLogManager log4jLogManager = new Log4jLogManager();
        // Routes ULC logging to log4j before the application is launched.
        LogManager.setLogManager(log4jLogManager);

        // Set custom look and feel
        UIManagerHelper.setCustomLookAndFeel();
        // Set class definition for ULC to start
        DevelopmentRunner.setApplicationClass(ArgoApplication.class);
        // The runner is started with no command-line arguments.
        TestingDevelopmentRunner.main(new String[0]);
    }

    /**
     * Choose default site in ULC site selection dialog.
     */
    protected void chooseDefaultSite() {
        // Chose site
        JFrame frame = findFrame("site selection");
        // Accepts whatever site the dialog shows by default.
        AbstractButton okButton = findButton(frame, NAME_GO_BUTTON);
        clickButton(okButton);
    }

    /**
     * Chooses given site in Site selection frame.
     *
     * @param inOperator operator.
     * @param inComplex  complex.
     * @param inFacility facility.
     * @param inYard     yard.
     */
    protected void chooseSite(final String inOperator, final String inComplex, final String inFacility,
                              final String inYard) {
        // Chose site operator/complex/facility/yard and go
        JFrame frame = findFrame("site selection");

        JComboBox operatorComboBox = findComboBox(frame, "operator");
        JComboBox complexComboBox = findComboBox(frame, "complex");
        JComboBox facilityComboBox = findComboBox(frame, "facility");
        JComboBox yardComboBox = findComboBox(frame, "yard");

        AbstractButton okButton = findButton(frame, NAME_GO_BUTTON);

        // Each value must be present in its combo box. Levels are set from operator down to yard
        // before the go button is pressed.
        selectValue(operatorComboBox, inOperator);
        selectValue(complexComboBox, inComplex);
        selectValue(facilityComboBox, inFacility);
        selectValue(yardComboBox, inYard);

        clickButton(okButton);
    }

    /**
     * The go button is found by the ACCEPT_SITE property key string.
     */
    public static final String NAME_GO_BUTTON = ArgoPropertyKeys.ACCEPT_SITE.getKey();

}
