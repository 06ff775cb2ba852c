/*
 * Manual test that starts Hibernate through the base test case, sends a short text body as bytes
 * to PrintUtil.print with a file URL target, then ends Hibernate.
 */
package com.talbero.argo.util;

import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.util.BizViolation;

public class PrintUtilSaTestSuite extends BaseArgoTestCase {

    public PrintUtilSaTestSuite(String inS) {
        super(inS);
    }

    public void testManualTestPrintToFile() throws BizViolation {

        // start hibernate
        startHibernateAtYard1111();

        String fileContent = "This is the body of the file";
        byte[] bytes = fileContent.getBytes();

        PrintUtil.print(bytes, "file://c:\\n4\\testfile.txt", null, 1);


        // Reached only if print returns normally; a BizViolation propagates and skips this call.
        endHibernate();
    }


}
