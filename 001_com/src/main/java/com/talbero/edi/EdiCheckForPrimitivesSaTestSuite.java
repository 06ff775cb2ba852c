/*
 * JUnit 3 suite that runs the checks inherited from CheckForPrimitivesTestCase, built by suite()
 * from this class, with getModuleName supplying ".edi." as the module name those checks use.
 */
package com.talbero.edi;

import com.talbero.argo.CheckForPrimitivesTestCase;

import junit.framework.Test;
import junit.framework.TestSuite;

public class EdiCheckForPrimitivesSaTestSuite extends CheckForPrimitivesTestCase {

    public EdiCheckForPrimitivesSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(EdiCheckForPrimitivesSaTestSuite.class);
    }

    @Override
    public String getModuleName() {
        return ".edi.";
    }

}
