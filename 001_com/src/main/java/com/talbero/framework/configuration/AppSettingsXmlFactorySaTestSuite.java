/*
 * Checks that AppSettingsXmlFactory resolves the settings DTD and validates settings XML against
 * it. The entity resolver is probed directly with unknown and known identifiers. buildDocument is
 * then fed in-memory documents through a StringReader, and each rejection is expected as a
 * RuntimeException whose cause is the parser's JDOMParseException.
 */
package com.talbero.framework.configuration;

import com.talbero.framework.configuration.setting.AppSettingsXmlFactory;

import java.io.IOException;
import java.io.StringReader;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.jdom.Document;
import org.jdom.input.JDOMParseException;
import org.testng.annotations.Test;
import org.xml.sax.EntityResolver;
import org.xml.sax.SAXException;

@Test(groups="core")
public class AppSettingsXmlFactorySaTestSuite extends TestCase {



  @Test
  public void testEntityResolver() throws IOException, SAXException {

    EntityResolver entityResolver = AppSettingsXmlFactory.getEntityResolver();
    // A null result for unknown or absent identifiers is the SAX convention for letting the parser
    // use its default lookup.
    assertNull(entityResolver.resolveEntity(null, null));
    assertNull(entityResolver.resolveEntity(null, "there are no such system id"));
    assertNull(entityResolver.resolveEntity("there are no such public id", null));
    // The public identifier alone is enough to resolve, even with a null system id.
    assertNotNull(entityResolver.resolveEntity("-//Navis LLC//ecn4//settings", null));
  }

  @Test
  public void testGoodSettingsWithDTD() {

    String simpleSettings = "<?xml version='1.0' encoding='UTF-8'?>\n"
                        + "<!DOCTYPE settings PUBLIC '-//Navis LLC//ecn4//settings' 'settings.dtd' >\n"
                        + "<settings/>";


    // The DOCTYPE carries the public id that the resolver recognises, and the root element matches
    // the declared name, so a document is expected back.
    Document document = AppSettingsXmlFactory.buildDocument(new StringReader(simpleSettings));
    Assert.assertNotNull(document);
  }


  @Test
  public void testGoodSettingsWithoutDTD() {

    String simpleSettings = "<?xml version='1.0' encoding='UTF-8'?>\n"
                        + "<settings/>";
    try {
      Document document = AppSettingsXmlFactory.buildDocument(new StringReader(simpleSettings));
      Assert.fail("Expected the document without a DOCTYPE to be rejected");
    }
    catch (RuntimeException re) {
      Assert.assertNotNull(re.getCause());
      Assert.assertTrue(re.getCause() instanceof JDOMParseException);
      // Without a DOCTYPE the validating parser has no grammar, so the failure comes from this
      // message rather than from the root element check.
      Assert.assertTrue(re.getCause().getMessage().contains("Document is invalid: no grammar found."));
    }

  }

  @Test
  public void testBadSettingsWithDTD() {

    String simpleSettings = "<?xml version='1.0' encoding='UTF-8'?>\n"
                        + "<!DOCTYPE settings PUBLIC '-//Navis LLC//ecn4//settings' 'settings.dtd' >\n"
                        + "<SetTings/>";

    try {
      Document document = AppSettingsXmlFactory.buildDocument(new StringReader(simpleSettings));
      Assert.fail("Expected the document with the wrong root element to be rejected");
    }
    catch (RuntimeException re) {
      Assert.assertNotNull(re.getCause());
      Assert.assertTrue(re.getCause() instanceof JDOMParseException);
      // XML names are case-sensitive, so SetTings does not match the settings name declared in the
      // DOCTYPE.
      Assert.assertTrue(re.getCause().getMessage().contains("Document root element"));
    }

  }
}
