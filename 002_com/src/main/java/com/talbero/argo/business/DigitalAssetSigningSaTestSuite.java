/*
 * Checks how DigitalAssetSigningSynthesizer rates the verified field for the scope path built from
 * its operator, complex and facility. After each change to the product version or the Groovy
 * version, the test asserts VERIFIED or NEEDS_ATTENTION. All cases run in order on one instance,
 * so each case keeps whatever versions the previous case left.
 */
package com.talbero.argo.business;

import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.extension.argo.DigitalAssetSigningSynthesizer;
import com.talbero.framework.business.atoms.ExtensionVerifiedEnum;

import junit.framework.Test;
import junit.framework.TestSuite;

public class DigitalAssetSigningSaTestSuite extends BaseArgoTestCase {

  public DigitalAssetSigningSaTestSuite(String inS) {
    super(inS);
  }

  public static Test suite() {
    return new TestSuite(DigitalAssetSigningSaTestSuite.class);
  }

  public void testgetVerifiedFieldValue (){

    final DigitalAssetSigningSynthesizer daSigningS = new DigitalAssetSigningSynthesizer();
    daSigningS.setOperator("SFBAY");
    daSigningS.setComplex("EBAY");
    daSigningS.setPdtVersion("3.2");
    daSigningS.setFacility("OAK");
    daSigningS.setVerified(true);
    daSigningS.setGroovyVersion("3.2");

    ExtensionVerifiedEnum verified = (ExtensionVerifiedEnum)daSigningS.getVerifiedFieldValue("SFBAY/EBAY/OAK");
    assertNotNull (verified);
    assert verified.equals(ExtensionVerifiedEnum.VERIFIED) : "DISPLAY VERIFIED Field Failed Test 1";

    daSigningS.setPdtVersion("3.2.16");
    verified = (ExtensionVerifiedEnum)daSigningS.getVerifiedFieldValue("SFBAY/EBAY/OAK");
    assertNotNull (verified);
    assert verified.equals(ExtensionVerifiedEnum.VERIFIED) : "DISPLAY VERIFIED Field Failed Test 2";

    daSigningS.setPdtVersion("3.3.3.2");
    verified = (ExtensionVerifiedEnum)daSigningS.getVerifiedFieldValue("SFBAY/EBAY/OAK");
    assertNotNull (verified);
    assert verified.equals(ExtensionVerifiedEnum.NEEDS_ATTENTION) : "DISPLAY VERIFIED Field Failed Test 3";

    daSigningS.setPdtVersion("2.2");
    verified = (ExtensionVerifiedEnum)daSigningS.getVerifiedFieldValue("SFBAY/EBAY/OAK");
    assertNotNull (verified);
    assert verified.equals(ExtensionVerifiedEnum.NEEDS_ATTENTION) : "DISPLAY VERIFIED Field Failed Test 4";

    daSigningS.setPdtVersion("2.6.3.12");
    daSigningS.setGroovyVersion("/(2\\.6)");
    verified = (ExtensionVerifiedEnum)daSigningS.getVerifiedFieldValue("SFBAY/EBAY/OAK");
    assertNotNull (verified);
    assert verified.equals(ExtensionVerifiedEnum.VERIFIED) : "DISPLAY VERIFIED Field Failed Test 5";

    daSigningS.setPdtVersion("2.6.3.12");
    daSigningS.setGroovyVersion("/(2\\.6\\.3|3\\.1)");
    verified = (ExtensionVerifiedEnum)daSigningS.getVerifiedFieldValue("SFBAY/EBAY/OAK");
    assertNotNull (verified);
    assert verified.equals(ExtensionVerifiedEnum.VERIFIED) : "DISPLAY VERIFIED Field Failed Test 6";

    daSigningS.setPdtVersion("3.1.25");
    daSigningS.setGroovyVersion("/(2\\.6\\.3|3\\.1)");
    verified = (ExtensionVerifiedEnum)daSigningS.getVerifiedFieldValue("SFBAY/EBAY/OAK");
    assertNotNull (verified);
    assert verified.equals(ExtensionVerifiedEnum.VERIFIED) : "DISPLAY VERIFIED Field Failed Test 7";

    daSigningS.setPdtVersion("2.6.3.1");
    daSigningS.setGroovyVersion("/(2\\.6\\.3\\.[2-4]|3\\.1)");
    verified = (ExtensionVerifiedEnum)daSigningS.getVerifiedFieldValue("SFBAY/EBAY/OAK");
    assertNotNull (verified);
    assert verified.equals(ExtensionVerifiedEnum.NEEDS_ATTENTION) : "DISPLAY VERIFIED Field Failed Test 8";
  }
}
