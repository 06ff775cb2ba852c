/*
 * Base for JUnit tests that parse XSD text held in a string into a JDOM document.
 */
package com.talbero.argo.util.snx;

import java.io.IOException;
import java.io.StringReader;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public abstract class Xsd2XlsBaseTestCase extends TestCase {

    Document document(String inXsd) {
            Document doc = null;
            try {
                SAXBuilder saxBuilder = new SAXBuilder();
                doc = saxBuilder.build(new StringReader(inXsd));
            } catch (JDOMException inE) {
                LOGGER.error(inE);
            } catch (IOException inE) {
                LOGGER.error(inE);
            }
            // Parse and read errors are only logged, so malformed input leaves doc null and this
            // assertion fails the test.
            assertNotNull(doc);
            return doc;
        }

    private static final Logger LOGGER = Logger.getLogger(Xsd2XlsBaseTestCase.class);

}
