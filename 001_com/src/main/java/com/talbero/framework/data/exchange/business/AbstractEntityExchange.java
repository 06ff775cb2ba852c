package com.talbero.framework.data.exchange.business;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.entity.MetafieldEntity;

public abstract class AbstractEntityExchange {

	String _supportedEntityClass;

	/**
	 * If the entity contains unique Keys use that, otherwise just find the primary key
	 *
	 * @param inEntity
	 * @return
	 */
	protected MetafieldId[] getKeyFields(MetafieldEntity inEntity) {
		// Returns null when the entity has neither unique keys nor a primary business key.
		MetafieldId[] uniqueKeys = inEntity.getUniqueKeyFieldIds();
		//something is better than nothing.
		if (uniqueKeys == null && inEntity.getPrimaryBusinessKey() != null) {
			uniqueKeys = new MetafieldId[]{ inEntity.getPrimaryBusinessKey()};
		}
		return uniqueKeys;
	}

	/**
	 * Identifies framework lifecycle auditing fields.
	 *
	 * @param inFieldId
	 * @return
	 */
	protected boolean isAuditField(MetafieldId inFieldId) {
		String field = inFieldId.getFieldId();
		// Case-sensitive suffix match, so "unitCreated" and "lastChanged" both count as audit
		// fields.
		return field.endsWith("Creator") || field.endsWith("Created") ||
				field.endsWith("Changer") || field.endsWith("Changed");
	}

	public String getSupportedEntityClass() {
		return _supportedEntityClass;
	}

	public void setSupportedEntityClass(String inSupportedEntityClass) {
		_supportedEntityClass = inSupportedEntityClass;
	}

}
