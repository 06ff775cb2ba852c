/*
 * Declares the job group metafield ids as interface constants, each built by passing the
 * camel-case form of its constant name to MetafieldIdFactory.valueOf.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the job scheduling entity metafields.
 */
public interface QuartzField {
	/**
	 * JOBGROUP_ names map to strings that start with jobgroup, so JOBGROUP_LOAD_BALANCE_SCHEME
	 * becomes jobgroupLoadBalanceScheme.
	 */
	public static final MetafieldId JOBGROUP_DESCRIPTION = MetafieldIdFactory.valueOf("jobgroupDescription");
	public static final MetafieldId JOBGROUP_GKEY = MetafieldIdFactory.valueOf("jobgroupGkey");
	public static final MetafieldId JOBGROUP_LOAD_BALANCE_SCHEME = MetafieldIdFactory.valueOf("jobgroupLoadBalanceScheme");
	public static final MetafieldId JOBGROUP_NAME = MetafieldIdFactory.valueOf("jobgroupName");
	public static final MetafieldId JOBGROUP_NODES = MetafieldIdFactory.valueOf("jobgroupNodes");
}
