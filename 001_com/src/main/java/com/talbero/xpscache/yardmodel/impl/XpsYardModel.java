package com.talbero.xpscache.yardmodel.impl;

/**
 * Rules of the yard model on the internal slot strings of yard positions: the name of the stack
 * bin, followed by "." and the tier name when the slot names a tier (e.g. "A01B.1").
 */
public class XpsYardModel {

	public static final char TIER_SEPARATOR = '.';

	private XpsYardModel() {
	}

	/**
	 * Whether the slot carries a tier: a separator followed by a non-empty tier name.
	 */
	public static boolean hasTier(String inSlot) {
		if (inSlot == null) {
			return false;
		}
		String slot = inSlot.trim();
		int dot = slot.lastIndexOf(TIER_SEPARATOR);
		return dot > 0 && dot < slot.length() - 1;
	}

	/**
	 * The tier name of the slot, or null when it carries none.
	 */
	public static String getTierNameForSlot(String inSlot) {
		if (!hasTier(inSlot)) {
			return null;
		}
		String slot = inSlot.trim();
		return slot.substring(slot.lastIndexOf(TIER_SEPARATOR) + 1).trim();
	}

	/**
	 * The slot without its tier.
	 */
	public static String getStackNameForSlot(String inSlot) {
		if (inSlot == null) {
			return null;
		}
		String slot = inSlot.trim();
		return hasTier(slot) ? slot.substring(0, slot.lastIndexOf(TIER_SEPARATOR)) : slot;
	}
}
