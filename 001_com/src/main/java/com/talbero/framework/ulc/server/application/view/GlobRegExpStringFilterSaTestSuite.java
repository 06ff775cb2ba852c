/*
 * Checks how the glob filter matches patterns against one fixed text, "User Administration". The
 * assertions expect a plain pattern to match only at the start of the text, an asterisk to skip
 * any run of characters (including none), and text after the last pattern part to be allowed. The
 * suite can also be run on its own through the JUnit text runner.
 */
package com.talbero.framework.ulc.server.application.view;

import com.valnevo.ulc.community.lookup.application.filter.GlobRegExpStringFilter;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class GlobRegExpStringFilterSaTestSuite extends TestCase {

    public GlobRegExpStringFilterSaTestSuite(String inName){
        super(inName);
    }


    public void testMatching() {
        GlobRegExpStringFilter filter = new GlobRegExpStringFilter();
        filter.setPattern("Use");
        assertEquals(true, filter.accept("User Administration"));
        // "Admin" occurs inside the text but not at its start, so the filter is expected to reject
        // it.
        filter.setPattern("Admin");
        assertEquals(false, filter.accept("User Administration"));
        
        filter.setPattern("*Admin");
        assertEquals(true, filter.accept("User Administration"));
        // The leading asterisk is expected to match zero characters here, because "Use" already
        // starts the text.
        filter.setPattern("*Use");
        assertEquals(true, filter.accept("User Administration"));
        // The pattern stops at "ati" while the text goes on with "on", so unmatched trailing text
        // is expected to be accepted.
        filter.setPattern("Use*min*ist*ati");
        assertEquals(true, filter.accept("User Administration"));
    }

    public static Test suite(){
        return new TestSuite(GlobRegExpStringFilterSaTestSuite.class );
    }

    public static void main(String inArgs[]){
        TestRunner.run(suite());
    }

}
