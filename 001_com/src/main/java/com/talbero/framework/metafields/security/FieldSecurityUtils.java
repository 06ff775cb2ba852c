/*
 * Decides whether a metafield id is secured by asking the shared metafield dictionary about the id
 * and each of its shorter prefixes.
 */
package com.talbero.framework.metafields.security;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;

public class FieldSecurityUtils {

	private FieldSecurityUtils() {
		;
	}

	public static boolean isSecured(MetafieldId inFieldId) {
		boolean secured = false;	
		
		IMetafieldDictionary dictionary = Roastery.getMetafieldDictionary();

		// Each step drops the right-most node. For a three-node id, it checks the right-most node
		// of the three-, two- and one-node prefixes and stops at the first secured one.
		for (MetafieldId partialMfid = inFieldId; partialMfid != null; partialMfid = partialMfid.getMfidExcludeRightMostNode()) {
			MetafieldId rightNode = partialMfid.getMfidRightMostNode();

			Metafield fieldentry = dictionary.findMetafield(rightNode);
			if (fieldentry != null && fieldentry.isSecured()) {
				secured = true;
				break;
			}
		}

		return secured;
	}
}
