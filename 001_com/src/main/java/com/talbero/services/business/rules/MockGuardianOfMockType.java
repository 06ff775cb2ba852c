package com.talbero.services.business.rules;

import com.talbero.argo.business.api.Guardian;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.List;

/**
 * This mock guardian class is a POJO basically, and isn't persisted into the database. It is used to fake out the automated tests.
 *
 */
public class MockGuardianOfMockType extends Veto implements Guardian {

	/**
	 * Supplies a logical entity type that is not one of the LogicalEntityEnum constants, with all
	 * three labels set to MOCK.
	 */
	public static class MockLogicalEntityEnum extends LogicalEntityEnum {
		
		public MockLogicalEntityEnum () {

			super("MOCK", "MOCK", "MOCK", null, null, null,"com.talbero.services.business.rules.MockGuardian");

		}
	}


	/**
	 * One shared instance, so every mock of this type reports the same type object.
	 */
	public static final LogicalEntityEnum ENTITY_TYPE = new MockLogicalEntityEnum();
	
	/**
	 * Null constructor.
	 */
	public MockGuardianOfMockType() {
	}

	/**
	 * Constructor taking a primary key.
	 *
	 * @param inPrimaryKey - primaryKey - the primary key
	 */
	public MockGuardianOfMockType(Long inPrimaryKey) {
		_primaryKey = inPrimaryKey;
	}


	/**
	 * @see com.talbero.argo.business.api.LogicalEntity#getLogicalEntityType()
	 */
	public LogicalEntityEnum getLogicalEntityType() {
		return ENTITY_TYPE;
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
		// Unlike MockGuardian, the type name is not used; with the default key 124 the id is
		// "vv124".
		return "vv" + _primaryKey.toString();
	}

	/**
	 * @see com.talbero.argo.business.api.LogicalEntity#getLogEntityParentId()
	 */
	public String getLogEntityParentId() {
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
	private Long _primaryKey = new Long(124);
}
