/*
 * Opens the current-users monitor navigation node as a single UI smoke check, relying on the
 * inherited test setup.
 */
package com.talbero.argo.ulc;

import com.talbero.argo.ulc.server.application.navigation.ArgoNavigationNodes;

public class ArgoUserMonitorULCTestSuite extends DefaultArgoULCTestCase {

	public ArgoUserMonitorULCTestSuite(String inTitle) throws Exception {
		super(inTitle);
	}

	public void testCurrentUsersMonitor() {
		openNode(ArgoNavigationNodes.NODE_CURRENT_USERS_MONITOR);
	}

}
