/*
 * Holds a primary key and an EntityId as plain mutable values and exposes them through the
 * IPersistenceSourceAware getters. Each setter overwrites its field directly and each getter
 * returns it, so both getters give null until the matching setter has been called.
 */
package com.talbero.framework.portal.entity;

import com.talbero.framework.metafields.entity.EntityId;

import java.io.Serializable;

public class AbstractPersistenceSource implements IPersistenceSourceAware {

	/*------------------------------------------------------------
	* IPersistenceSourceAware implementation
	*------------------------------------------------------------*/

	@Override
  public Serializable getPrimaryKey() {
		return _primaryKey;
	}

	@Override
  public EntityId getEntityId() {
		return _entityId;
	}


	/*------------------------------------------------------------
	* Default constructor
	*------------------------------------------------------------*/
	public AbstractPersistenceSource() {
		super();
	}


	/*------------------------------------------------------------
	* Public methods for the setting of fields
	*------------------------------------------------------------*/

	public void setPrimaryKey(Serializable inPrimaryKey) {
		_primaryKey = inPrimaryKey;
	}

	public void setEntityId(EntityId inEntityId) {
		_entityId = inEntityId;
	}

	/*------------------------------------------------------------
	* Data members
	*------------------------------------------------------------*/
	Serializable _primaryKey;
	/**
	 * Both fields have package access, so code in this package can read or replace them without
	 * going through the setters.
	 */
	EntityId _entityId;
}
