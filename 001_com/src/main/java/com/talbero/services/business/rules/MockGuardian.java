package com.talbero.services.business.rules;

import com.talbero.argo.business.api.Guardian;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.List;

/**
 * This mock guardian class is a POJO basically, and isn't persisted into the database. It is used to fake out the automated tests.
 *
 */
public class MockGuardian extends Veto implements Guardian {

	/**
	 * Null constructor.
	 */
	public MockGuardian() {
	}

	/**
	 * Constructor taking a primary key.
	 *
	 * @param inPrimaryKey - primaryKey - the primary key
	 */
	public MockGuardian(Long inPrimaryKey) {
		// The no-argument constructor leaves the key at 123.
		_primaryKey = inPrimaryKey;
	}


	/**
	 * @see com.talbero.argo.business.api.LogicalEntity#getLogicalEntityType()
	 */
	public LogicalEntityEnum getLogicalEntityType() {
		// Sets and reports VV when no type was passed to setLogicalEntityType.
		if (_logicalEntityType == null) {
			_logicalEntityType = LogicalEntityEnum.VV;
		}
		return _logicalEntityType;
	}
	
	public void setLogicalEntityType(LogicalEntityEnum inLogicalEntityType) {
		_logicalEntityType = inLogicalEntityType;
	}
	

	/**
	 * @see com.talbero.argo.business.api.LogicalEntity#getPrimaryKey()
	 */
	public Serializable getPrimaryKey() {
		return _primaryKey;
	}

	/**
	 * @see com.talbero.argo.business.api.LogicalEntity#getLogEntityId()
	 */
	public String getLogEntityId() {
		// Needs the type set first, by the setter or by getLogicalEntityType; the result is the
		// type name, a space, then the key.
		return _logicalEntityType.getName() + " " + _primaryKey.toString();
	}

	/**
	 * @see com.talbero.argo.business.api.LogicalEntity#getLogEntityParentId()
	 */
	public String getLogEntityParentId() {
		// A mock guardian is its own parent.
		return getLogEntityId();
	}

	/**
	 * @see com.talbero.argo.business.api.LogicalEntity#calculateFlags()
	 */
	public  void calculateFlags() {
	}

	public BizViolation verifyApplyFlagToEntityAllowed() {
		return null;
	}

	public Complex getLogEntityComplex(){
		return null;
	}

    public Object getField(MetafieldId inMetafieldId) {
        return null;
    }

	public List getSupportedBathToGuardians() {
		return null;
	}

	public boolean isCorrectEntityType(LogicalEntityEnum inExpectedType) {
		// Accepts any expected type.
		return true;
	}

	//
	// Fields
	//
	private Long _primaryKey = new Long(123);
	private LogicalEntityEnum _logicalEntityType;
}
