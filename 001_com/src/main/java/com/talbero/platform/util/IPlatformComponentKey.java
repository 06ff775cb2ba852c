package com.talbero.platform.util;

import java.io.Serializable;

/**
 * Identifies a platform component: its type, the entity holding it and its primary key.
 */
public interface IPlatformComponentKey extends Serializable {

	String getTypeId();

	String getEntityName();

	Serializable getPrimaryKey();

	String getComponentBusinessName();
}
