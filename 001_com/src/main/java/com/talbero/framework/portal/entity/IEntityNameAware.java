/*
 * Contract for objects that can report the name of their entity.
 */
package com.talbero.framework.portal.entity;

public interface IEntityNameAware {

	public String getEntityName();
}
