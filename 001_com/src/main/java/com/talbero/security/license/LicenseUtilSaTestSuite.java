/*
 * JUnit 3 tests for license signing and validation: each test instance builds its own LicenseUtil
 * from a key location in the constructor, then tests sign the unsigned XML fixture and validate
 * the result, or validate the prebuilt signed fixtures. The signed fixtures share one license body
 * and differ only in whitespace, one expiry date or the key element, so each assertion isolates
 * one reason a license passes or fails. testLicense is an exploratory check that works directly
 * with DSA signatures and key specs and only logs its results.
 */
package com.talbero.security.license;

import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.LogUtils;
import com.sun.org.apache.xerces.internal.impl.dv.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class LicenseUtilSaTestSuite extends BaseTestCase
{
    /**
     * TestSuite(Class) creates a new instance for each test method, so this constructor and the
     * LicenseUtil it builds run once per test. The default DSA key size property is set only after
     * the LicenseUtil has been built.
     */
    public LicenseUtilSaTestSuite(String inS) throws NoSuchAlgorithmException
    {
        super(inS);
        LogUtils.setLogLevel("com.talbero.security.license", Level.INFO);
        _licenseUtil = new LicenseUtil("security/navis");
        System.setProperty("jdk.security.defaultKeySize", "DSA:1024");

    }
    
    public static Test suite()
    {
    	return new TestSuite(LicenseUtilSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception
    {
    	super.setUp();
    }
    @Override
    protected void tearDown() throws Exception
    {
    	super.tearDown();
    }

    /**
     * Passes as long as parsing throws nothing; the parsed license is only logged, not checked.
     */
    public void testParseLicense() throws InvalidLicenseException, IOException {
        License license = _licenseUtil.parseLicense("security/navis-license.xml");
        LOGGER.info("testParseLicense: license = " + license);
        
    }

    /**
     * Round trip with the key pair loaded in the constructor: whatever signDocument adds must be
     * accepted by validateLicense on the same instance.
     */
    public void testUnsigned()
    {
        LOGGER.info("testKeys: original\n" + unsigned);
        String signedDoc = _licenseUtil.signDocument(unsigned);
        LOGGER.info("testUnsigned: signedDoc = " + signedDoc);
        assertTrue("License is invalid", _licenseUtil.validateLicense(signedDoc));        
    }

    /**
     * Without the "test" prefix, TestSuite(Class) does not pick this method up. If run, it writes
     * a new key pair under the given path before loading it, so it depends on that directory being
     * writable.
     */
    public void donttestGeneratedUnsignedByFile()
    {
        LicenseUtil.createKeyPair("sandbox/build/classes/testpair");
        LicenseUtil lu = new LicenseUtil("sandbox/build/classes/testpair");
        LOGGER.info("testKeys: original\n" + unsigned);
        String signedDoc = lu.signDocument(unsigned);
        LOGGER.info("testKeys: signed\n" + signedDoc);
        assertTrue("License is invalid", lu.validateLicense(signedDoc));

    }

    /**
     * Uses a fresh in-memory DSA pair instead of stored keys, so a pass shows that signing and
     * validation agree for any matching pair, not just the stored one.
     */
    public void testGeneratedUnsigned() throws NoSuchAlgorithmException
    {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("DSA");
        KeyPair keyPair = kpg.generateKeyPair();
        PrivateKey privateKey = keyPair.getPrivate();
        PublicKey pubkey = keyPair.getPublic();
        LOGGER.info("testGeneratedUnsigned: pubkey = " + pubkey);
        LOGGER.info("testGeneratedUnsigned: privateKey = " + privateKey);

        LicenseUtil lu = new LicenseUtil(pubkey, privateKey);
        LOGGER.info("testKeys: original\n" + unsigned);
        String signedDoc = lu.signDocument(unsigned);
        assertTrue("License is invalid", lu.validateLicense(signedDoc));
    }

    /**
     * Assumes the key element in the signed fixture was made with the private key that matches the
     * public key loaded in the constructor.
     */
    public void testSigned()
    {
        LOGGER.info("testKeys: original\n" + signed);
        assertTrue("License is invalid", _licenseUtil.validateLicense(signed));        
    }

    /**
     * Same key element as the signed fixture, but with extra spaces around the root and one
     * feature tag. Passing shows validation tolerates that whitespace.
     */
    public void testSignedWithSpaces()
    {
        LOGGER.info("testKeys: original\n" + signedWithSpaces);
        assertTrue("License is invalid", _licenseUtil.validateLicense(signedWithSpaces));
    }
    /**
     * Same body as the signed fixture with a different key element, so only the signature can
     * cause the rejection.
     */
    public void testSignedInvalidKey()
    {
        LOGGER.info("testKeys: original\n" + signedInvalidKey);
        assertTrue("License is valid", !_licenseUtil.validateLicense(signedInvalidKey));
    }

    /**
     * Same key element as the signed fixture, but the VESSEL expiry reads 12/31/06 instead of
     * 12/31/05, so the signature must fail over that one changed date.
     */
    public void testSignedInvalidLicense()
    {
        LOGGER.info("testKeys: original\n" + signedInvalidLicense);
        assertTrue("License is valid", !_licenseUtil.validateLicense(signedInvalidLicense));
    }
   public void testLicense()  throws InvalidKeyException
  {
      // Reads LicenseUtil's key fields directly, which works because both classes are in the same
      // package.
      PublicKey  _pubKeyFile  = _licenseUtil._pubKey;
      PrivateKey _privKeyFile = _licenseUtil._privKey;

      LOGGER.info( "_privKeyFile.getEncoded() = " + _privKeyFile.getEncoded() );
      LOGGER.info( "_pubKeyFile.getEncoded() = " + Base64.encode(_pubKeyFile.getEncoded()) );
      LOGGER.info( "_privKeyFile.getAlgorithm() = " + _privKeyFile.getAlgorithm() );
      LOGGER.info( "_privKeyFile.getFormat() = " + _privKeyFile.getFormat() );
      LOGGER.info( "_privKeyFile = " + _privKeyFile.getClass().getName() );

      // Any exception in this block is logged and swallowed, so the test fails only if the earlier
      // logging throws; a bad signature is logged but not asserted.
      try {
      String strMessage = " Hello World !";
      byte[] bMessage = strMessage.getBytes();

      KeyPair keyPair = KeyPairGenerator.getInstance( "DSA" ).generateKeyPair();
      PrivateKey    privateKey = keyPair.getPrivate();
      PublicKey     publicKey  = keyPair.getPublic();
      LOGGER.info( "publicKey = " + publicKey );
      LOGGER.info( "privateKey = " + privateKey );

      // This second public key is logged but never used to verify.
      KeyPair keyPairIncorrect = KeyPairGenerator.getInstance( "DSA" ).generateKeyPair();
      PublicKey     publicKeyIncorrect  = keyPairIncorrect.getPublic();
      LOGGER.info( "publicKeyIncorrect = " + publicKeyIncorrect );

      Signature signature = Signature.getInstance("DSA");
      SecureRandom random = SecureRandom.getInstance( "SHA1PRNG" );
      signature.initSign(privateKey, random);
      signature.update(bMessage);
      byte[] bSignature = signature.sign();
      String sig = new String(bSignature);
      String encodedSignature = Base64.encode(bSignature);
      LOGGER.info( "encodedSignature = " + encodedSignature );

      // Signs the same bytes again with the same key. DSA mixes in a fresh random value each time,
      // so the two logged encodings normally differ. Only this second signature is verified below.
      signature.initSign(privateKey, random);
      signature.update(bMessage);
      bSignature = signature.sign();
      sig = new String(bSignature);
      encodedSignature = Base64.encode(bSignature);
      LOGGER.info( "encodedSignature = " + encodedSignature );

      Signature signaturePublic = Signature.getInstance("DSA");
      signaturePublic.initVerify(publicKey);
      signaturePublic.update(bMessage);
      boolean b = signaturePublic.verify(bSignature);
      if (b) {
          LOGGER.info(" The Signature is Good " + b);
      } else {
          LOGGER.info(" The Signature is Bad " + b);
      }

      } catch (NoSuchAlgorithmException e) {
          LOGGER.error("Error occured: ",e);
      } catch (SignatureException e) {
          LOGGER.error("Error occured: ",e);
      } catch (InvalidKeyException e) {
          LOGGER.error("Error occured: ",e);
      } catch (Exception e) {
          LOGGER.error("Error occured: ",e);
      }
      
      try {

        // Generates a 512-bit pair and exports its raw DSA components. Each file holds BigIntegers
        // in a fixed order, x,p,q,g for the private key and y,p,q,g for the public key, so a
        // reader must deserialize them in that same order.
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("DSA");
        kpg.initialize(512, new SecureRandom());

        KeyPair kp = kpg.generateKeyPair();
        // KeyFactory.getKeySpec takes the spec class as a Class object, loaded here by name.
        Class spec = Class.forName("java.security.spec.DSAPrivateKeySpec");
        KeyFactory kf = KeyFactory.getInstance("DSA");
        DSAPrivateKeySpec ks = (DSAPrivateKeySpec) kf.getKeySpec(kp.getPrivate(), spec);
        FileOutputStream fos = new FileOutputStream("/tmp/privExportedKey");
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(ks.getX());
        oos.writeObject(ks.getP());
        oos.writeObject(ks.getQ());
        oos.writeObject(ks.getG());
        spec = Class.forName("java.security.spec.DSAPublicKeySpec");
        DSAPublicKeySpec pks = (DSAPublicKeySpec) kf.getKeySpec(kp.getPublic(), spec);
        fos = new FileOutputStream("/tmp/pubExportedKey");
        oos = new ObjectOutputStream(fos);
        oos.writeObject(pks.getY());
        oos.writeObject(pks.getP());
        oos.writeObject(pks.getQ());
        oos.writeObject(pks.getG());
      } catch (Exception e) {
          LOGGER.error("Error occured: ",e);
      }
  }
    /**
     * Lets the suite run outside a build tool through the JUnit text runner.
     */
    public static void main(String[] inArgs)
    {
		TestRunner.run(suite());
    }

    /**
     * Unsigned fixture for the signing tests. Its contact and product element names differ from
     * those in the signed fixtures, so it is not the body of those signatures.
     */
    static String unsigned = "<license>\n" +
        "\t<licensee>Sample Shipping, Inc.</licensee>\n" +
        "\t<email>info@shipping.example</email>\n" +
        "\t<phone>555-010-0199</phone>\n" +
        "\t<product>N4 Marine</product>\n" +
        "\t<feature name=\"CORE_FEAT\" expires=\"NEVER\"/>\n" +
        "\t<feature name=\"TEST1_FEAT\" expires=\"NEVER\"/>\n" +
        "\t<feature name=\"RAIL\" expires=\"NEVER\"/>\n" +
        "\t<feature name=\"VESSEL\" expires=\"12/31/05\"/>\n" +
        "</license>";

    static String signedInvalidLicense= "<license>\n" +
        "\t<licensee>Sample Shipping, Inc.</licensee>\n" +
        "\t<licensee-email>info@shipping.example</licensee-email>\n" +
        "\t<licensee-phone>555-010-0199</licensee-phone>\n" +
        "\t<proudct>N4 Marine</proudct>\n" +
        "\t<feature name=\"CORE\" expires=\"NEVER\"/>\n" +
        "\t<feature name=\"RAIL\" expires=\"NEVER\"/>\n" +
        "\t<feature name=\"VESSEL\" expires=\"12/31/06\"/>\n" +
        "\t<key>MC0CFQCOi7D1VHUG4edDBUPjlpt9u1j+fwIUansUUr2eGn0V9Iry5nldCRvcDsU=</key>\n" +
        "</license>";
    static String signedInvalidKey= "<license>\n" +
        "\t<licensee>Sample Shipping, Inc.</licensee>\n" +
        "\t<licensee-email>info@shipping.example</licensee-email>\n" +
        "\t<licensee-phone>555-010-0199</licensee-phone>\n" +
        "\t<proudct>N4 Marine</proudct>\n" +
        "\t<feature name=\"CORE\" expires=\"NEVER\"/>\n" +
        "\t<feature name=\"RAIL\" expires=\"NEVER\"/>\n" +
        "\t<feature name=\"VESSEL\" expires=\"12/31/05\"/>\n" +
        "\t<key>MC4CFQC3PauJ1+DkhuKPaPJc+By2dzS/8AIVAIfI9x10tUduLA5oMs1T0XsgIQSL</key>\n" +
        "</license>";
    static String signed = "<license>\n" +
        "\t<licensee>Sample Shipping, Inc.</licensee>\n" +
        "\t<licensee-email>info@shipping.example</licensee-email>\n" +
        "\t<licensee-phone>555-010-0199</licensee-phone>\n" +
        "\t<proudct>N4 Marine</proudct>\n" +
        "\t<feature name=\"CORE\" expires=\"NEVER\"/>\n" +
        "\t<feature name=\"RAIL\" expires=\"NEVER\"/>\n" +
        "\t<feature name=\"VESSEL\" expires=\"12/31/05\"/>\n" +
        "\t<key>MC0CFQCOi7D1VHUG4edDBUPjlpt9u1j+fwIUansUUr2eGn0V9Iry5nldCRvcDsU=</key>\n" +
        "</license>";

    static String signedWithSpaces = "<license>  \n" +
        "\t<licensee>Sample Shipping, Inc.</licensee>\n" +
        "\t<licensee-email>info@shipping.example</licensee-email>\n" +
        "\t<licensee-phone>555-010-0199</licensee-phone>\n" +
        "\t<proudct>N4 Marine</proudct>\n" +
        "\t   <feature name=\"CORE\" expires=\"NEVER\"/>\n" +
        "\t<feature name=\"RAIL\" expires=\"NEVER\"/>\n" +
        "\t<feature name=\"VESSEL\" expires=\"12/31/05\"/>\n" +
        "\t<key>MC0CFQCOi7D1VHUG4edDBUPjlpt9u1j+fwIUansUUr2eGn0V9Iry5nldCRvcDsU=</key>\n" +
        " </license> ";

    /**
     * Built in the constructor, so each test gets its own instance.
     */
    private LicenseUtil _licenseUtil;
    private static final Logger LOGGER = Logger.getLogger(LicenseUtilSaTestSuite.class);

}
