/*
 * Upgrade action for build 109020. Its task only creates a message collector and returns it, with
 * no database work.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.jetbrains.annotations.NotNull;

public class ArgoUpgradeAction109020 extends AbstractUpgradeAction {
	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}
	@Override
	public MessageCollector upgradeTask() {
		// Nothing is appended, so this build step reports no messages.
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

		return messageCollector;
	}

	private void buildIndexes(@NotNull MessageCollector inMessageCollector) {
	}

	/**
	 * Build number 109020 returned by getBuildNumber.
	 */
	private Integer _buildNumber = 109020;
}
