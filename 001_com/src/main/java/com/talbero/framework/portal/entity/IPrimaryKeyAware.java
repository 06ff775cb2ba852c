/*
 * Contract for objects that expose a serializable primary key.
 */
package com.talbero.framework.portal.entity;

import java.io.Serializable;

public interface IPrimaryKeyAware {

	public Serializable getPrimaryKey();
}
