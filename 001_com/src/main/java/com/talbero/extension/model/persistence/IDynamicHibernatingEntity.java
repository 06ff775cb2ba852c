/*
 * Persistent entity with a settable entity name and an exposed primary key plus that key's
 * metafield id; it reports whether its model is extensible.
 */
package com.talbero.extension.model.persistence;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import java.io.Serializable;

/**
 * The dynamic hibernating entity.
 */
public interface IDynamicHibernatingEntity extends Entity {

	boolean isModelExtensible();

	String getEntityName();

	void setEntityName(String inEntityName);

	Serializable getPrimaryKey();

	MetafieldId getPrimaryKeyMetaFieldId();
}

