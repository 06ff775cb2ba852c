/*
 * Runs the full self-diagnosis through the facade bean from the portal application context. It
 * checks only that the returned text is non-null and contains the SELF-DIAGNOSIS marker.
 */
package com.talbero.carina.diagnostic.persistence;

import com.talbero.carina.diagnostic.portal.ISystemDiagnosticsBizFacade;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.LogUtils;

import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.Test;

public class SystemDiagnosticsBizFacadeSaTestSuite {

    @Test
    public void testDatabaseSelfDiagnosisAutoCheck() {
        PersistenceUtils.getSessionFactory(); //initializes persistence before the facade is looked up
        // The facade is fetched by bean name and cast, so a missing or differently typed bean
        // fails the test before the diagnosis starts.
        ISystemDiagnosticsBizFacade diagFacade =
                (ISystemDiagnosticsBizFacade) PortalApplicationContext.getBean("systemDiagnosticsBizFacade");
        String selfDiagnosisResultText = diagFacade.getDoSelfDiagnosis();
        LogUtils.forceLogAtDebug(LOGGER, String.format("selfDiagnosisResultText(%s)", selfDiagnosisResultText));
        Assert.assertNotNull("null result", selfDiagnosisResultText);
        //only the minimal content is checked
        Assert.assertTrue("minimal text not found", selfDiagnosisResultText.contains("SELF-DIAGNOSIS"));
    }

    private static final Logger LOGGER = Logger.getLogger(SystemDiagnosticsBizFacadeSaTestSuite.class);
}
