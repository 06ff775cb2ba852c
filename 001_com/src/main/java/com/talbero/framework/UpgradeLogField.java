package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the upgrade log entity metafields.
 */
public interface UpgradeLogField {
	public static final MetafieldId UPGR_TYPE = MetafieldIdFactory.valueOf("upgrType");
}
