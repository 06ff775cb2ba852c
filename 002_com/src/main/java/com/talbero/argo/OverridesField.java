/*
 * Defines shared metafield id constants. Each one is built a single time by
 * MetafieldIdFactory.valueOf from a fixed string key when the interface is first initialized.
 */
package com.talbero.argo;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of the yard model overrides: the container lengths a stack allows and the lengths
 * a section allows.
 */
public interface OverridesField {

	/**
	 * Eight ids whose keys differ only in the number inside them, running from 20 to 53. These
	 * keys begin with acnsk, while the two ids at the end begin with acnsn.
	 */
	public static final MetafieldId ACNSK_ALLOWS20S = MetafieldIdFactory.valueOf("acnskAllows20s");
	public static final MetafieldId ACNSK_ALLOWS24S = MetafieldIdFactory.valueOf("acnskAllows24s");
	public static final MetafieldId ACNSK_ALLOWS30S = MetafieldIdFactory.valueOf("acnskAllows30s");
	public static final MetafieldId ACNSK_ALLOWS35S = MetafieldIdFactory.valueOf("acnskAllows35s");
	public static final MetafieldId ACNSK_ALLOWS40S = MetafieldIdFactory.valueOf("acnskAllows40s");
	public static final MetafieldId ACNSK_ALLOWS45S = MetafieldIdFactory.valueOf("acnskAllows45s");
	public static final MetafieldId ACNSK_ALLOWS48S = MetafieldIdFactory.valueOf("acnskAllows48s");
	public static final MetafieldId ACNSK_ALLOWS53S = MetafieldIdFactory.valueOf("acnskAllows53s");
	/**
	 * Unlike the eight above, this key and the next one carry no number; instead they name a whole
	 * setting.
	 */
	public static final MetafieldId ACNSN_DEFAULT_DOOR_DIRECTIONS = MetafieldIdFactory.valueOf("acnsnDefaultDoorDirections");
	public static final MetafieldId ACNSN_LENGTHS_ALLOWED = MetafieldIdFactory.valueOf("acnsnLengthsAllowed");
}
