/*
 * Checks that an installer config renders a class-path template with the collected values, with
 * attribute placeholders and output tags both replaced by the value of their name.
 */
package com.talbero.framework.installer;

import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

/**
 * The installer renders a configuration template from the class path with the values it collected.
 */
public class InstallerConfigTest extends TestCase {

  public void testTemplateFilledWithInstallerValues() throws Exception {
    Map<String, String> values = new HashMap<String, String>();
    values.put("brokerName", "node7");
    values.put("memoryUsage", "64 mb");
    values.put("transports", "<transportConnectors/>");
    InstallerConfig config = new InstallerConfig("configSnippetGenerator", "esb/amq/activemq.xml", new ConfigBean(values));

    String xml = config.getXMLFile();
    assertTrue(xml, xml.contains("brokerName=\"node7\""));
    assertTrue(xml, xml.contains("limit=\"64 mb\""));
    assertTrue(xml, xml.contains("<transportConnectors/>"));
    // No carina:output text may remain in the rendered XML, so every output tag must have been
    // replaced rather than left in place.
    assertFalse(xml, xml.contains("carina:output"));
  }
}
