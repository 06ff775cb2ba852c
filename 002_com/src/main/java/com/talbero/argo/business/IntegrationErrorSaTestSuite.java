/*
 * Saves one IntegrationError whose exception text runs to several thousand characters, and fails
 * the test if Hibernate rejects the save. The error gets the thread's facility, a GROOVY_EVENT
 * type, the current time and the execution node.
 */
package com.talbero.argo.business;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.argo.business.integration.IntegrationError;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.ClusterNodeUtils;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;

public class IntegrationErrorSaTestSuite extends BaseArgoTestCase {

    private static final Logger LOGGER = Logger.getLogger(IntegrationErrorSaTestSuite.class);

    public IntegrationErrorSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(IntegrationErrorSaTestSuite.class);
    }

    public void testLongIntegrationError() {

        startHibernateWithGlobalUser();
        HibernateApi hibernateApi = HibernateApi.getInstance();
        IntegrationError inEr = new IntegrationError();
        Facility inFacility = ContextHelper.getThreadFacility();
        // 5000 'a' characters follow the message prefix, so Exception.toString() yields
        // "java.lang.Exception: " (21 chars) plus "This is a test exception:" (25) plus 5000, or
        // 5046 characters in all.
        StringBuilder testString = new StringBuilder(5000);
        for (int i=0; i < 5000; i++) {
            testString.append('a');
        }
        IntegrationTypeEnum inIntegrationType  = IntegrationTypeEnum.GROOVY_EVENT;
        Exception inExc  = new Exception("This is a test exception:" + testString);
        inEr.setIerrFacility(inFacility);
        inEr.setIerrIntegrationType(inIntegrationType);
        inEr.setIerrErrorFirstRecorded(ArgoUtils.timeNow());
        inEr.setException(inExc.toString());
        inEr.setIerrNode(ClusterNodeUtils.getDefinedExecutionNode());
        // Only a HibernateException becomes a test failure; any other exception from save
        // propagates and errors the test.
        try {
            hibernateApi.save(inEr);
        } catch (HibernateException e) {
            LOGGER.error(e);
            fail("IntegrationError could not be saved.");
        }
        endHibernate();
    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
