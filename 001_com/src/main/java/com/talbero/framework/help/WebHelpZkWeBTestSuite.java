/*
 * Two JUnit 4 tests for web help. One pins the exact JavaScript that
 * ZFrameworkUtils.constructHelpWindowScript builds from a help module and a contextId argument.
 * The other checks that ShowHelpCommand reports its HelpLocator's help set location as the help
 * module.
 */
package com.talbero.framework.help;

import com.talbero.framework.zk.event.ShowHelpCommand;
import com.talbero.framework.zk.help.HelpLocator;
import com.talbero.framework.zk.util.ZFrameworkUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the web help window script construction and the help module lookup.
 */

public class WebHelpZkWeBTestSuite {

    @Test
    public void testConstructHelpWindowScript() {
        final String helpModule = "apexHelp";
        final String topic = "INV007";
        // The topic is passed under the "contextId" key of the argument map, which is where the
        // expected anchor text comes from.
        final Map<String, Object> inArguments = new HashMap<String, Object>();
        inArguments.put("contextId", topic);
        String actual = ZFrameworkUtils.constructHelpWindowScript(helpModule, inArguments);
        // The module becomes a path segment and the contextId becomes the anchor with ".htm"
        // appended, so "apexHelp" and "INV007" give 'webHelp/apexHelp/index.htm#INV007.htm'; the
        // window size of 1200 by 800 and the focus call are part of the exact match.
        final String expected = "var n4HelpWindow = window.open('webHelp/apexHelp/index.htm#INV007.htm','N4HelpWindow','width=1200,height=800');n4HelpWindow.focus();";
        Assert.assertEquals(expected, actual);
    }

    @Test
    public void testGetHelpModule() {
        final HelpLocator helpLocator = new HelpLocator();
        helpLocator.setHelpSetLocation("apexHelp");
        final ShowHelpCommand showHelpCommand = new ShowHelpCommand(helpLocator);
        String expected = "apexHelp";
        String actual  = showHelpCommand.getHelpModule();
        Assert.assertEquals(expected, actual);
    }
}
