/*
 * Upgrade step for build 8013 whose task does no database work and returns a new, empty message
 * collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

public class ArgoUpgradeAction8013 extends AbstractUpgradeAction {

	public ArgoUpgradeAction8013() {
	}

	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	@Override
	public MessageCollector upgradeTask() {
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		return messageCollector;
	}

	/**
	 * The int literal is autoboxed to Integer, and getBuildNumber returns it.
	 */
	private Integer _buildNumber = 8013;
}
