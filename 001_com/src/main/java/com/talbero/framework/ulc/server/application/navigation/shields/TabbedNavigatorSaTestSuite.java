/*
 * Drives a TabbedNavigator over nodes looked up in the navigation tree of the request context, and
 * checks how many tabs are open after each open and close. Reopening a node that is already open
 * must not add a tab, and neither may opening a new node once the MAX_OPEN_TABS setting is
 * reached. One test registers a selection listener on the listener manager reached through
 * ControllerHelper. It removes the listener in a finally block, so the shared manager keeps no
 * listener from this test afterwards.
 */
package com.talbero.framework.ulc.server.application.navigation.shields;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigationSelectionListener;
import com.talbero.framework.ulc.server.application.controller.navigation.shields.TabbedNavigator;
import com.talbero.framework.ulc.server.application.navigation.FrameworkNavigationNodes;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.ulc.server.context.UlcRequestContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Tests opening and closing panels in the TabbedNavigator, including the limit on open tabs.
 *
 */
public class TabbedNavigatorSaTestSuite extends UlcContextSaTestBase {

	/**
	 * @see UlcContextSaTestBase#UlcContextSaTestBase(String)

	 */
	public TabbedNavigatorSaTestSuite(String inTestName) {
			super(inTestName);
	}
		

    /**
     * Open, close and reopen panels.
     *
     */
    public void testOpenNodes() {
      	// The cast to UlcRequestContext is needed to reach getNavigationTreeProvider, the source
      	// of every node opened here.
      	UlcRequestContext ulcRequestContext = (UlcRequestContext) getRequestContext();

    	INavigationTreeProvider navigationTreeProvider = ulcRequestContext.getNavigationTreeProvider();
        INavigation navigationNodeCountries = navigationTreeProvider.getRoot().find(FrameworkNavigationNodes.NODE_REFERENCE_COUNTRIES);
    	TabbedNavigator navigator = new TabbedNavigator();
		navigator.openPanel(navigationNodeCountries);
		assertEquals("should have opened new tab", 1, navigator.getOpenNodes().length);
        navigator.openPanel(navigationNodeCountries);
		assertEquals("opening a tab that is already open should have no effect", 1, navigator.getOpenNodes().length);
        navigator.closePanel(navigationNodeCountries);
		assertEquals("should have closed the tab", 0, navigator.getOpenNodes().length);


        INavigation navigationNodeStates = navigationTreeProvider.getRoot().find(FrameworkNavigationNodes.NODE_REFERENCE_STATES);
		// Countries was closed above, so it opens again as a new tab, and together with states the
		// count is two.
		navigator.openPanel(navigationNodeCountries);
		navigator.openPanel(navigationNodeStates);
		assertEquals("should have opened new tabs", 2, navigator.getOpenNodes().length);

        // closeAllPanels empties the navigator in one call, here going from two tabs to zero.
        navigator.closeAllPanels();
		assertEquals("should have closed all tabs", 0 , navigator.getOpenNodes().length);
    }

    /**
     * Switching tabs reports the tab that was left as deactivated.
     */
    public void testSwitchTabDeactivatesPreviousNode() {
        INavigationTreeProvider navigationTreeProvider = ((UlcRequestContext) getRequestContext()).getNavigationTreeProvider();
        INavigation countries = navigationTreeProvider.getRoot().find(FrameworkNavigationNodes.NODE_REFERENCE_COUNTRIES);
        INavigation states = navigationTreeProvider.getRoot().find(FrameworkNavigationNodes.NODE_REFERENCE_STATES);
        final List<INavigation> deactivated = new ArrayList<INavigation>();
        INavigationSelectionListener listener = new INavigationSelectionListener() {
            public void navigationNodeActivated(INavigation inNavigation) {
            }

            public void navigationNodeDeactivated(INavigation inNavigation) {
                deactivated.add(inNavigation);
            }
        };
        TabbedNavigator navigator = new TabbedNavigator();
        // Countries is opened before the listener is added, so any events raised by that first
        // open are not recorded.
        navigator.openPanel(countries);
        // The listener manager comes from a static accessor and outlives this navigator, so the
        // listener is removed in finally even when openPanel throws.
        ControllerHelper.getNavigationListenerManager().addNavigationListener(listener);
        try {
            navigator.openPanel(states);
        } finally {
            ControllerHelper.getNavigationListenerManager().removeNavigationListener(listener);
            navigator.closeAllPanels();
        }
        // Opening states while countries is the open tab is expected to report exactly one
        // deactivation, that of countries.
        assertEquals(Collections.singletonList(countries), deactivated);
    }

    public void testExceedOpenNodes() {
      	UlcRequestContext ulcRequestContext = (UlcRequestContext) getRequestContext();

    	INavigationTreeProvider navigationTreeProvider = ulcRequestContext.getNavigationTreeProvider();
        INavigation nextTab = navigationTreeProvider.getRoot()
            .find(FrameworkNavigationNodes.NODE_REFERENCE_COUNTRIES);
        // Setup assumes that MAX_OPEN_TABS > 0.
        assertTrue("MAX_OPEN_TABS configurable value should at least be 1",
            FrameworkConfig.MAX_OPEN_TABS.getMinValue() > 0L);

    	// At least one tab must be allowed, since the first open below expects a count of one.
    	TabbedNavigator navigator = new TabbedNavigator();
		navigator.openPanel(nextTab);
		assertEquals("should have opened new tab", 1, navigator.getOpenNodes().length);

        navigator.openPanel(nextTab);
		assertEquals("opening a tab that is already open should have no effect", 1, navigator.getOpenNodes().length);

        // Current configurable value may have changed on server. Read it before verifying validity of test.
        int maxOpenTabsDefault = (int) FrameworkConfig.MAX_OPEN_TABS.getDefaultValue();
        // The value is read for the current user context. The test only goes on when it equals the
        // default, because tabSet is sized against the default.
        int maxOpenTabs = (int) FrameworkConfig.MAX_OPEN_TABS.getValue(ulcRequestContext.getUserContext());
        // This assert assumes configurable has not changed from default.
        // If this assumption fails then re-write tabSet and verify maxOpenTabs is less than tabSet.
        assertTrue("This test assumes no change in MAX_OPEN_TABS default value",
                    maxOpenTabsDefault == maxOpenTabs);

        NavigationId [] tabSet = {
            FrameworkNavigationNodes.NODE_DIAGNOSTICS_LOGGING,
		    FrameworkNavigationNodes.NODE_CARINA_CONFIG_SETTINGS,
	        FrameworkNavigationNodes.NODE_DASHBOARD,
		    FrameworkNavigationNodes.NODE_SECURITY_ORGANIZATIONS,
		    FrameworkNavigationNodes.NODE_SECURITY_GROUPS,
		    FrameworkNavigationNodes.NODE_SECURITY_PRIVILEGES,
		    FrameworkNavigationNodes.NODE_SECURITY_ROLES,
		    FrameworkNavigationNodes.NODE_SECURITY_USERS,
            FrameworkNavigationNodes.NODE_CARINA_CALENDAR_EVENTS,
		    FrameworkNavigationNodes.NODE_CARINA_PRIVATE_FILTERS,
		    FrameworkNavigationNodes.NODE_CARINA_METAFIELD_CONFIG,
		    FrameworkNavigationNodes.NODE_CARINA_METAFIELD_DIAGNOSTICS
        };
        // tabSet has twelve ids and countries is already open, so limits up to thirteen are
        // covered; a larger limit would run past the array in the loop below.
        assertTrue("Needs to update test, default MAX_OPEN_TABS parameter has changed.",
                    maxOpenTabs <= tabSet.length + 1); //Adding 1 for the tab already opened above

        //Fill up to the maximum number of tabs, one tab is already open from above.
		for (int i = 0; i < (maxOpenTabs - 1); i++)
		{
			// With a limit of 5, for example, i runs from 0 to 3 and opens tabSet[0] to tabSet[3],
			// which together with countries makes five tabs.
			NavigationId tabID =  tabSet[i];
            nextTab = navigationTreeProvider.getRoot().find(tabID);
            navigator.openPanel(nextTab);
        }
		assertEquals("opening the most unique tabs so far", maxOpenTabs, navigator.getOpenNodes().length);

        // Logging is tabSet[0], which the loop opened whenever the limit is at least 2, so
        // selecting it again keeps the count.
        nextTab = navigationTreeProvider.getRoot().find(FrameworkNavigationNodes.NODE_DIAGNOSTICS_LOGGING);
        navigator.openPanel(nextTab);
		assertEquals("should still be OK, have selected an already open tab", maxOpenTabs, navigator.getOpenNodes().length);
        // States is neither countries nor in tabSet, so it is a new node and the navigator must
        // refuse the extra tab at the limit.
        nextTab = navigationTreeProvider.getRoot().find(FrameworkNavigationNodes.NODE_REFERENCE_STATES);
        navigator.openPanel(nextTab);
		assertEquals("should not open a tab beyond the maximum", maxOpenTabs, navigator.getOpenNodes().length);

        navigator.closeAllPanels();
		assertEquals("should have closed all tabs", 0 , navigator.getOpenNodes().length);
    }

    /**
     * Collects every public test method of the class; main runs the suite with the text runner.
     */
    private static Test suite()
	{
		return new TestSuite(TabbedNavigatorSaTestSuite.class);
	}

	public static void main(String[] inArgs)
	{
		TestRunner.run(suite());
	}
}
