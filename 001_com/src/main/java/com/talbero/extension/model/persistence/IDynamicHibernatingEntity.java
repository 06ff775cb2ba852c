package com.talbero.extension.model.persistence;

import com.talbero.framework.metafields.MetafieldId;
import java.io.Serializable;

/**
 * Operations of this component.
 */
public interface IDynamicHibernatingEntity {

	boolean isModelExtensible();

	String getEntityName();

	void setEntityName(String inEntityName);

	Serializable getPrimaryKey();

	MetafieldId getPrimaryKeyMetaFieldId();
}

