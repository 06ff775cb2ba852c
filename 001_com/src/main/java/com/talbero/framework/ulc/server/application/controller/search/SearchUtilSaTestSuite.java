/*
 * Integration test for SearchUtil.findEnumElementsFromDescriptionSearchString against the
 * translated descriptions of SessionTypeEnum in the current ULC request context. The cases cover
 * an unknown word, an exact description, an inline case flag, a prefix wildcard that matches two
 * elements, and an invalid regular expression.
 */
package com.talbero.framework.ulc.server.application.controller.search;

import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class SearchUtilSaTestSuite extends UlcContextSaTestBase {

    public SearchUtilSaTestSuite(String inName) {
        super(inName);
    }

    public void testFindEnumElementsFromDescriptionSearchString() {
        // Arrange
        RequestContext rc = UlcRequestContextFactory.currentUlcRequestContext();
        List<SessionTypeEnum> matchingEnumKeys;

        // Act & Assert
        matchingEnumKeys = SearchUtil.findEnumElementsFromDescriptionSearchString(rc, "Dummy", SessionTypeEnum.class);
        // No description equals "Dummy", so nothing matches.
        assertEquals("'Dummy' is an unknown description", 0, matchingEnumKeys.size());

        matchingEnumKeys = SearchUtil.findEnumElementsFromDescriptionSearchString(rc, "ULC", SessionTypeEnum.class);
        // Because the whole translation must match, "ULC" selects exactly one element.
        assertEquals(1, matchingEnumKeys.size());
        assertEquals("'ULC' is a valid description", true, matchingEnumKeys.contains(SessionTypeEnum.ULC));

        // The inline (?i) flag repeats the case-insensitive flag already set by SearchUtil, and
        // the lowercase prefix still finds Webservice.
        matchingEnumKeys = SearchUtil.findEnumElementsFromDescriptionSearchString(rc, "(?i)webserv.*", SessionTypeEnum.class);
        assertEquals(1, matchingEnumKeys.size());
        assertEquals("'Webservice' is a valid description", true, matchingEnumKeys.contains(SessionTypeEnum.WEBSERVICE));

        matchingEnumKeys = SearchUtil.findEnumElementsFromDescriptionSearchString(rc, "Web.*", SessionTypeEnum.class);
        // The two hits show that both the Web and Webservice descriptions begin with "Web", and
        // that ".*" is needed to match past the prefix.
        assertEquals(2, matchingEnumKeys.size());
        assertEquals("'Web' is a valid description", true, matchingEnumKeys.contains(SessionTypeEnum.WEB));
        assertEquals("'Webservice' is a valid description", true, matchingEnumKeys.contains(SessionTypeEnum.WEBSERVICE));

        // An unmatched ")" makes Pattern.compile throw PatternSyntaxException, which SearchUtil
        // turns into an empty list.
        matchingEnumKeys = SearchUtil.findEnumElementsFromDescriptionSearchString(rc, ")", SessionTypeEnum.class); // incorrect regular expression
        assertEquals("Illegal regular expressions must return empty result", 0, matchingEnumKeys.size());
    }

    // Setup and main:

    private static Test suite() {
        return new TestSuite(SearchUtilSaTestSuite.class);
    }

    public static void main(String[] inArgs) {
        // Runs the suite with the JUnit text runner so the test can be started from a main method.
        TestRunner.run(suite());
    }
}
