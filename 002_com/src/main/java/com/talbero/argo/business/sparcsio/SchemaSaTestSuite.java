/*
 * Runs a JUnit check that every schema named in the resource sparcs/schemas.txt can be built.
 * testReadAll reads one name per line, builds a Schema from sparcs/ with ".sch" appended, and
 * fails when the schema's toString is shorter than 100 characters. The main method runs the suite
 * through the text runner.
 */
package com.talbero.argo.business.sparcsio;

import com.talbero.framework.test.BaseTestCase;
import com.talbero.xpscache.sparcsio.Schema;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.springframework.core.io.Resource;

/**
 * SchemaSaTestSuite
 */
public class SchemaSaTestSuite extends BaseTestCase {

    public SchemaSaTestSuite(String inName) {
        super(inName);
    }

    public static Test suite() {
        return new TestSuite(SchemaSaTestSuite.class);
    }

    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        super.setUp();
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testReadAll() {
        Resource resource = _loader.getResource(SCHEMAS_PATH);
        BufferedReader reader = null;
        String schemaName = null;
        try {
            reader = new BufferedReader(new InputStreamReader(resource.getInputStream()));
            // Each line is a bare schema name, so "abc" becomes the file "abc.sch" under DB_PATH.
            while ((schemaName = reader.readLine()) != null) {
                Schema testSchema = new Schema(DB_PATH, schemaName + ".sch");
                // The 100-character threshold matches the length logged at info level below, so
                // the substring there cannot run past the end.
                if (testSchema.toString().length() < 100) {
                    LOGGER.warn("testReadAll: schema<" + schemaName + "> = " + testSchema.toString());
                    fail("resultant schema for <" + schemaName + "> appears empty or truncated.");
                } else {
                    LOGGER.info("testReadAll: testSchema.toString() = " + testSchema.toString().substring(0, 100));
                    LOGGER.debug("testReadAll: testSchema.toString() = " + testSchema.toString());
                }
            }
        } catch (IOException e) {
            LOGGER.error("testReadAll: e = " + e);
            // schemaName is null when the list resource itself could not be opened.
            fail("Unable to open " + DB_PATH + "schema.txt or one of the schemas found there: " + schemaName);
        } finally {
            // reader stays null when getInputStream throws, so close is only attempted on a reader
            // that was opened.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LOGGER.warn("testReadAll: close failed, e = " + e);
                }
            }
        }
    }

    /**
     * Builds one schema from the "sparcs//" directory and logs its text at error level, so it
     * shows even when lower levels are switched off.
     */
    private void readSchema(String inSchemaName) {
        Schema testSchema = new Schema("sparcs//", inSchemaName);
        LOGGER.error("\ntestSchema = " + testSchema);
    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }

    private static final String DB_PATH = "sparcs/";
    private static final String SCHEMAS_PATH = DB_PATH + "schemas.txt";

    private static final Logger LOGGER = Logger.getLogger(SchemaSaTestSuite.class.getName());
}
