/*
 * Upgrade step for build 260017, registered through AbstractArgoUpgradeAction with its own logger.
 * Its doUpgrade body is empty, so it changes nothing.
 */
package com.talbero.argo.upgrade.actions;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction260017 extends AbstractArgoUpgradeAction {
	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	@Override
	public Logger getLogger() {
		return LOGGER;
	}

	@Override
	public void doUpgrade() {
	}

	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction260017.class);
	private static final Integer BUILD_NUMBER = 260017;
}
