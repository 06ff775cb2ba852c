/*
 * JUnit 3 test case that looks up the "apiMappings" bean from Roastery and checks that the
 * "BASE_QUERY" mapping resolves. It can be run on its own through main.
 */
package com.talbero.framework.portal;

import com.talbero.framework.business.Roastery;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;

public class ApiMappingSaTestSuite extends TestCase {

    public ApiMappingSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(ApiMappingSaTestSuite.class);
    }

    /** test-fixture setup method. */
    @Override
	protected void setUp() throws Exception {
        super.setUp();
    }

    /** test-fixture tearDown method. */
    @Override
	protected void tearDown() throws Exception {
        super.tearDown();
    }


    public void testApiMapping () {

        // Needs a configured Roastery bean context; the cast fails if the bean is not an
        // ApiMappings.
        ApiMappings mapper = (ApiMappings)Roastery.getBean("apiMappings");


        ApiMapping mapping = mapper.resolveApiMapping("BASE_QUERY");
        // Passes only if the lookup returns a non-null mapping; the mapping's contents are not
        // checked.
        assertTrue(mapping!=null);
        

    }




    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }

    final protected Logger _logger = Logger.getLogger ( this.getClass().getName() );
}
