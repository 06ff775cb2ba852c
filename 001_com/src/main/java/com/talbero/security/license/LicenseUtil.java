/*
 * Signs license XML with a DSA private key, checks such signatures with the public key, and turns
 * a checked license into a License object through Digester rules. Keys come either from two files
 * of serialized BigIntegers written by createKeyPair or straight from the caller. Signing and
 * checking both rebuild the document through normalizeDoc and then serialize the root element, so
 * the same bytes come out whatever the original layout. The key element holding the signature is
 * added after signing and removed before checking. digestLicenseXml uses a static INSTANCE built
 * with the default key base name, so parsing always checks the signature first.
 */
package com.talbero.security.license;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.io.ResourceUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.sun.org.apache.xerces.internal.impl.dv.util.Base64;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.io.Writer;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;
import org.xml.sax.SAXException;

/**
 * LicenseUtil
 * Class to sign and validate a license as an XML document
 *
 */
public class LicenseUtil {
  /**
   * Shared by every instance, and its format changes: normalizeDoc sets it to compact with no
   * declaration, denormalizeDoc sets it to pretty, and the signing and checking methods serialize
   * right after normalizeDoc so that they use the compact form.
   */
  private static XMLOutputter _outputter = new XMLOutputter();

  /**
   * Create a new util for the default key base name.
   */
  public LicenseUtil() {
    // Resolves to the resources security/navis.priv and security/navis.pub.
    this("security/navis");
  }

  /**
   * Construct a LicenseUtil by supplying a basename. The actual key files will be "${basename}.priv" and "${basename}.pub".
   *
   * @param inBaseName -- String leading path and trailing stem of the two key files to be loaded.
   */
  public LicenseUtil(String inBaseName) {

    // The file holds four serialized BigIntegers in the order x, p, q, g, matching createKeyPair
    // and the DSAPrivateKeySpec constructor. Any failure is only logged, which leaves _privKey
    // null; the object can still check signatures, but signDocument will throw.
    try (ObjectInputStream keyInput = new ObjectInputStream(ResourceUtils.loadResource(inBaseName + PRIV_SUFFIX).getInputStream())) {

      DSAPrivateKeySpec ks = new DSAPrivateKeySpec((BigInteger) keyInput.readObject(),
                                                   (BigInteger) keyInput.readObject(),
                                                   (BigInteger) keyInput.readObject(),
                                                   (BigInteger) keyInput.readObject());
      KeyFactory fact = KeyFactory.getInstance(DSA);
      _privKey = fact.generatePrivate(ks);
    } catch (Exception e) {
      LOGGER.info("LicenseUtil: Unable to load private key <" + inBaseName + ">");
    }

    // The public file holds y, p, q, g. Unlike the private key, a failure here is fatal and is
    // rethrown as a licensing BizFailure.
    try (ObjectInputStream keyInput = new ObjectInputStream(ResourceUtils.loadResource(inBaseName + PUB_SUFFIX).getInputStream())) {

      DSAPublicKeySpec ks = new DSAPublicKeySpec((BigInteger) keyInput.readObject(),
                                                 (BigInteger) keyInput.readObject(),
                                                 (BigInteger) keyInput.readObject(),
                                                 (BigInteger) keyInput.readObject());
      KeyFactory fact = KeyFactory.getInstance(DSA);
      _pubKey = fact.generatePublic(ks);
    } catch (Exception e) {
      LOGGER.error("LicenseUtil: Unable to load public key <" + inBaseName + ">");
      throw BizFailure.create(FrameworkPropertyKeys.FAILURE__LICENSING, e);
    }
  }

  /**
   * Takes both keys as given; a null private key makes signDocument throw, and a null public key
   * makes verifySignature throw.
   */
  public LicenseUtil(PublicKey inPubKey, PrivateKey inPrivKey) {
    _pubKey = inPubKey;
    _privKey = inPrivKey;
  }

  /**
   * Take an XML document, normalize it, sign it and return it.
   *
   * @param inDoc The XML document to sign.
   */
  public String signDocument(String inDoc) {

    // Checked before any parsing, so a check-only instance fails fast.
    if (null == _privKey) {
      LOGGER.error("signDocument: No private key available.");
      throw BizFailure.create(FrameworkPropertyKeys.FAILURE__LICENSING, null, null);
    }

    // normalizeDoc returns null on any parse failure, including empty input.
    Document doc = normalizeDoc(inDoc);

    if (doc == null) {
      LOGGER.error("signDocument: failed to sign document as it is null");
      throw BizFailure.create(FrameworkPropertyKeys.FAILURE__LICENSING, null, null);
    }

    // The signed bytes are the compact serialization of the root element before the key element
    // exists; validateLicense rebuilds exactly these bytes after removing that element.
    byte[] docBytes = _outputter.outputString(doc.getRootElement()).getBytes();
    byte[] signatureBytes = null;

    try {
      Signature signer = Signature.getInstance(SIG_ALG);
      signer.initSign(_privKey);
      signer.update(docBytes);
      signatureBytes = signer.sign();
    }
    catch (GeneralSecurityException e) {
      LOGGER.error("signDocument: failed to sign document");
      throw BizFailure.create(FrameworkPropertyKeys.FAILURE__LICENSING, e, null);
    }

    // Base64 turns the binary DSA signature into text that can sit inside an XML element.
    String encodedSignature = Base64.encode(signatureBytes);
    LOGGER.info("testKeys: encodedSignature = <" + encodedSignature + ">");

    // Appended as the last child of the root, for example <key>MC0CFQ...</key>.
    doc.getRootElement().addContent(new Element(KEY_ELEM).setText(encodedSignature));

    // The indentation added here is collapsed again when the document is normalized for checking,
    // so it does not affect the signature.
    return denormalizeDoc(doc);
  }

  /**
   * Validate the provided document. It must have a key embedded within it.
   *
   * @param inDoc The XML document to validate.
   *
   * @return -- true if document is correctly signed.
   */
  public boolean validateLicense(String inDoc) {

    Document doc = normalizeDoc(inDoc);
    if (null == doc) {
      return false;
    }

    Signature signer = null;
    boolean verify = false;
    // A missing key element gives null text, and a missing or malformed key leads to the null
    // check below.
    String key = doc.getRootElement().getChildText(KEY_ELEM);
    LOGGER.info("validateLicense: key <" + key + ">");

    // Must run before serializing, otherwise the signature would be part of the bytes checked
    // against it.
    doc.getRootElement().removeChild(KEY_ELEM);

    byte[] documentBytes = _outputter.outputString(doc.getRootElement()).getBytes();
    byte[] signatureBytes = Base64.decode(key);
    if (null == signatureBytes) {
      return false;
    }

    // Any security exception is reported as an invalid license instead of being thrown.
    try {
      signer = Signature.getInstance(SIG_ALG);
      signer.initVerify(_pubKey);
      signer.update(documentBytes);
      verify = signer.verify(signatureBytes);
    }
    catch (GeneralSecurityException e) {
      LOGGER.trace("validateLicense: failed to verify document");
      return false;
    }

    LOGGER.info("validateLicense: " + verify);
    return verify;
  }

  /**
   * Verify a signature on raw binary input data
   *
   * @param inData -- binary data to verify
   * @param inKey  -- encoded signature
   *
   * @return -- true if content verifies.
   * @throws Exception -- if no public key is available.
   */
  public boolean verifySignature(byte[] inData, String inKey) throws Exception {
    // Works on raw bytes with no XML normalization, so the caller must pass exactly the bytes that
    // were signed.
    boolean returnSig = false;
    if (null == _pubKey) {
      throw new Exception("no public key available");
    }
    try {
      byte[] key = Base64.decode(inKey);
      Signature encodedSignature = Signature.getInstance(SIG_ALG);
      encodedSignature.initVerify(_pubKey);
      encodedSignature.update(inData);
      returnSig = encodedSignature.verify(key);
      LOGGER.trace("verifySignature signature verifies: " + returnSig);
    }
    catch (GeneralSecurityException e) {
      LOGGER.trace("validateLicense: failed to verify document");
      return false;
    }
    return returnSig;
  }

  /**
   * Create a keypair for digital signatures and validation.
   *
   * @param inBaseName -- Base file name to which .pub and .priv will be added.
   */
  @SuppressWarnings("unchecked")
  static void createKeyPair(String inBaseName) {

    try {
      // Generates a new 1024-bit DSA pair and writes both files relative to the working directory;
      // any error is only logged.
      KeyPairGenerator kpg = KeyPairGenerator.getInstance(DSA);
      kpg.initialize(1024, new SecureRandom());
      KeyPair kp = kpg.generateKeyPair();
      Class spec = Class.forName("java.security.spec.DSAPrivateKeySpec");
      KeyFactory kf = KeyFactory.getInstance(DSA);

      // getKeySpec breaks the generated private key into its x, p, q, g components.
      DSAPrivateKeySpec ks = (DSAPrivateKeySpec) kf.getKeySpec(
              kp.getPrivate(), spec);

      try (ObjectOutputStream privOut = new ObjectOutputStream(
              new FileOutputStream(inBaseName + PRIV_SUFFIX))) {

        // The write order x, p, q, g must match the read order in the String constructor.
        privOut.writeObject(ks.getX());
        privOut.writeObject(ks.getP());
        privOut.writeObject(ks.getQ());
        privOut.writeObject(ks.getG());
      }

      spec = Class.forName("java.security.spec.DSAPublicKeySpec");
      // If this step fails, the .priv file already written stays on disk without a matching .pub
      // file.
      DSAPublicKeySpec pks = (DSAPublicKeySpec) kf.getKeySpec(
              kp.getPublic(), spec);

      try (ObjectOutputStream pubOut = new ObjectOutputStream(
              new FileOutputStream(inBaseName + PUB_SUFFIX))) {

        // The public value y takes the first slot, where the private file has x.
        pubOut.writeObject(pks.getY());
        pubOut.writeObject(pks.getP());
        pubOut.writeObject(pks.getQ());
        pubOut.writeObject(pks.getG());
      }
    } catch (Exception e) {
      LOGGER.error("Error creating key pair: ", e);
    }
  }

  /**
   * Normalize the document by loading it and then writing it out as an element. This gets rid of
   * all extraneous whitespace and standardizes the epilog material, eg. processing instructions.
   *
   * @param inDoc XML text to normalize
   *
   * @return normalized document or null on error
   */
  private Document normalizeDoc(@NotNull String inDoc) {
    // The document is parsed, written out compactly, then parsed again, so whitespace and the
    // declaration are made the same for signing and for checking. As a side effect the shared
    // outputter is left in compact format.
    Document doc = null;

    try {
      SAXBuilder builder = new SAXBuilder();
      // do not resolve external entities from untrusted input
      builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
      builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      doc = builder.build(new StringReader(inDoc));

      Format format = Format.getCompactFormat();
      format.setOmitDeclaration(true);
      _outputter.setFormat(format);
      doc = builder.build(new StringReader(_outputter.outputString(doc)));
    } catch (Exception e) {
      // The exception is swallowed, and null is the only sign of failure.
      LOGGER.error("normalizeDoc: failed to normalize license:\n" + inDoc);
    }
    return doc;

  }

  /**
   * Produce a pretty License XML from document.
   *
   * @param inDoc JDOM document to XMLify
   * @return Pretty XML
   */
  private String denormalizeDoc(Document inDoc) {
    // Leaves the shared outputter in pretty format until the next normalizeDoc call.
    Format format = Format.getPrettyFormat();
    format.setIndent("  ");
    _outputter.setFormat(format);
    String doc = _outputter.outputString(inDoc);
    LOGGER.info("testKeys: with key\n" + doc);

    return doc;
  }

  /**
   * Parse the license, returning the License with all its Products
   *
   * @param inLicenseName file name of the license
   * @return extracted license
   */
  @Nullable
  License parseLicense(String inLicenseName) throws InvalidLicenseException, IOException {
    // The name is turned into a classpath file name, and the content is read as text in the
    // platform default charset.
    Resource licenseResource = new DefaultResourceLoader().getResource(BeanFactoryUtil.getClassPathFileName(inLicenseName));
    String xml = IOUtils.toString(licenseResource.getInputStream());
    MessageCollector collector = MessageCollectorFactory.createMessageCollector();
    License license = digestLicenseXml(collector, xml);
    // Errors are only logged, and the caller gets the null from digestLicenseXml.
    if (collector.hasError()) {
      LOGGER.error("parseLicense failed with " + collector);
    } else {
      LOGGER.debug("Successfully read license file: " + inLicenseName);
    }
    return license;
  }

  public static void main(String[] inArgs) throws IOException {
    // Uses the default key files, so the private key under security/navis must be loadable.
    LicenseUtil lu = new LicenseUtil();
    StringBuilder contents = new StringBuilder();

    //  read the unsigned file and return it as a String
    try (BufferedReader input = new BufferedReader(new FileReader("unsigned.xml"))) {
      String line = null; //not declared within while loop
      while ((line = input.readLine()) != null) {
        contents.append(line);
        // Line breaks are put back so the XML text keeps its line structure; normalization drops
        // the whitespace anyway.
        contents.append(System.getProperty("line.separator"));
      }
    } catch (FileNotFoundException ex) {
      LOGGER.error("Error while reading: ", ex);
    } catch (IOException ex) {
      LOGGER.error("Error while reading: ", ex);
    }

    // If reading failed, contents is empty, normalizeDoc returns null and signDocument throws.
    String signed = lu.signDocument(contents.toString());

    // The signed, pretty-printed license is written to the working directory.
    try (Writer output = new BufferedWriter(new FileWriter("navis-license.xml"))) {
      output.write(signed);
    } catch (IOException e) {
      LOGGER.error("Error while writing: ", e);
    }
  }

  //Use Digester to parse xml
  @SuppressWarnings("CatchMayIgnoreException")
  @Nullable
  public static License digestLicenseXml(MessageCollector inMessageCollector, String inXml) {
    try {
      // The parsing rules are loaded from the classpath on every call.
      Resource rulesResource = new DefaultResourceLoader().getResource(BeanFactoryUtil.getClassPathFileName(SECURITY_LICENSE_RULES_XML));
      Digester digester = DigesterLoader.createDigester(rulesResource.getURL());
      disableExternalEntities(digester);
      // The signature is checked on a separate JDOM parse before Digester reads the same text, so
      // an unsigned or altered license is never turned into an object.
      if (INSTANCE.validateLicense(inXml)) {
        return (License) digester.parse(new ByteArrayInputStream(inXml.getBytes()));
      } else {
        // A bad signature is recorded as a severe message, and the method falls through to return
        // null.
        inMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.FAILURE__INVALID_LICENSE_CONTENTS, null, null);
        LOGGER.error("invalid license contents <" + inXml + ">");
      }
    } catch (SAXException saxe) {
      // Parse and resource failures get different message keys, each carrying the exception
      // message as its one parameter.
      String[] parms = {saxe.getMessage()};
      inMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.FAILURE__COULD_NOT_PARSE_LICENSE, null, parms);
      LOGGER.error("could not parse license <" + inXml + ">", saxe);
    } catch (IOException iox) {
      String[] parms = {iox.getMessage()};
      inMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.FAILURE__COULD_NOT_FIND_LICENSE_RESOURCE, null, parms);
      LOGGER.error("could find file resource", iox);
    }

    return null;
  }

  /**
   * Also turns off loading of an external DTD, and wraps the parser configuration error as a
   * SAXException so that digestLicenseXml reports it as a parse failure.
   */
  private static void disableExternalEntities(Digester inDigester) throws SAXException {
    try {
      inDigester.setFeature("http://xml.org/sax/features/external-general-entities", false);
      inDigester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      inDigester.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    } catch (ParserConfigurationException e) {
      throw new SAXException(e);
    }
  }

  @Override
  public String toString() {
    return "LicenseUtil{" +
            "_pubKey=" + _pubKey +
            ", _privKey=" + _privKey +
            '}';
  }

  /**
   * Package-private. The String constructor makes the public key required and the private key
   * optional.
   */
  PublicKey _pubKey;
  PrivateKey _privKey;

  private final static Logger LOGGER = Logger.getLogger(LicenseUtil.class);

  /**
   * The name of the child element that carries the base64 signature.
   */
  private static final String KEY_ELEM = "key";          // e.g <key> ... </key>
  private static final String PRIV_SUFFIX = ".priv";
  private static final String PUB_SUFFIX = ".pub";
  private static final String DSA = "DSA";
  /**
   * Signing and checking must use the same algorithm, or every check returns false.
   */
  private static final String SIG_ALG = "SHA1withDSA";
  /**
   * Created during class initialization after LOGGER and _outputter, which the constructor needs.
   * If the default public key cannot be loaded, the class fails to initialize.
   */
  private static final LicenseUtil INSTANCE = new LicenseUtil();
  private static final String SECURITY_LICENSE_RULES_XML = "security/license-rules.xml";
}
