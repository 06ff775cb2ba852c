package com.talbero.argo.business.model;

import com.talbero.argo.business.api.IBizUnitManager;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.reference.Agent;
import com.talbero.argo.business.reference.Container;
import com.talbero.argo.business.reference.Equipment;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.reference.Shipper;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.BizFailure;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Base class implementation of IBizUnitManager
 *
 */

public class BaseBizUnitManagerPea extends BaseSessionPea implements IBizUnitManager {

	/**
	 * Finds or creates a line operator, agent or shipper; any other role is rejected.
	 *
	 * @param inId   id of the business unit
	 * @param inRole role of the business unit
	 * @return the found or created business unit
	 */
	public ScopedBizUnit findOrCreateScopedBizUnit(String inId, BizRoleEnum inRole) {
		ScopedBizUnit sbu = null;
		// A null role throws NullPointerException here, because equals is called on the argument
		// rather than on the constant.
		if (inRole.equals(BizRoleEnum.LINEOP)) {
			sbu = LineOperator.findOrCreateLineOperator(inId);
		} else if (inRole.equals(BizRoleEnum.AGENT)) {
			sbu = Agent.findOrCreateAgent(inId);
		} else if (inRole.equals(BizRoleEnum.SHIPPER)) {
			// The same id is passed as both shipper arguments.
			sbu = Shipper.findOrCreateShipper(inId, inId);
		} else {
			// Every role other than line operator, agent and shipper fails here, so other roles
			// need a subclass that overrides this method.
			throw BizFailure.create("Cannot call this method to create a  <" + inRole.getKey() + "> Should call the overriden method in the Apex implementation.");
		}
		return sbu;
	}

	/**
	 * Always returns null in this class, so callers must handle a null proxy unless a subclass
	 * overrides it.
	 */
	public ScopedBizUnit findOrCreateScopedBizUnitProxy(String inId,BizRoleEnum inRole)
	{
		return null;
	}
	/**
	 * Base Implementation of the iBizUnitManager method; does nothing.
	 *
	 * @param inEquipment
	 *            - Equipment
	 * @param inEqOperator
	 *            - ScopedBizUnit
	 * @param inDataSourceEnum
	 *            - DataSourceEnum
	 */
	public void upgradeEqOperator(Equipment inEquipment, ScopedBizUnit inEqOperator, DataSourceEnum inDataSourceEnum){}

	/**
	 * Base Implementation of the iBizUnitManager method; does nothing.
	 * @param inEquipment
	 *            - Equipment
	 * @param inEqOwner
	 *            - ScopedBizUnit
	 * @param inDataSourceEnum
	 *            - DataSourceEnum
	 */
	public void upgradeEqOwner(Equipment inEquipment, ScopedBizUnit inEqOwner, DataSourceEnum inDataSourceEnum) {}

	/**
	 * Base Implementation of the iBizUnitManager method; does nothing.
	 *
	 * @param inEquipment
	 *            - Equipment
	 * @param inOffhireLocation
	 *            - String
	 * @param inThreadDataSource
	 *            - DataSourceEnum
	 */
	public void upgradeEqOffhireLocation(Equipment inEquipment, String inOffhireLocation, DataSourceEnum inThreadDataSource) {}

	/**
	 * Base Implementation of the iBizUnitManager method; does nothing.
	 *
	 * @param inEquipment
	 *            - Equipment
	 * @param inWhichFlexField
	 *            - int
	 * @param inFlexValue
	 *            - String
	 */
	public void upgradeFlexField(Equipment inEquipment, int inWhichFlexField, String inFlexValue) {}

	/**
	 * Base Implementation of the iBizUnitManager method; returns null.
	 */
	public ScopedBizUnit findEqOperator(Equipment inEquipment) {
		return null;
	}

	/**
	 * Base Implementation of the iBizUnitManager method; returns null.
	 */
	public List<Serializable> findEquipmentsFromEquipmentState(MetafieldId inMetafieldId, Serializable inGkey) {
		return null;
	}

	/**
	 * Base Implementation of the iBizUnitManager method; returns null.
	 */

	public ScopedBizUnit findEqOwner(Equipment inEquipment) {
		return null;
	}

	/**
	 * Base Implementation of the iBizUnitManager method; returns null.
	 */
	@Nullable
	public String findEqOffhireLocation(Equipment inEquipment) {
		return null;
	}

	/**
	 * Base Implementation of the iBizUnitManager method; returns null.
	 */
	@Nullable
	public String findFlexField(Equipment inEq, int inWhichFlexField) {
		return null;
	}


	/**
	 * Base implementation of the owner mutator taking the equipment gkey; does nothing.
	 *
	 * @param inEqsGkey			Equipment gkey
	 * @param inOwner			New owner
	 * @param inThreadDataSource    -- data source
	 */
	public void upgradeEqOwner(Serializable inEqsGkey, ScopedBizUnit inOwner, DataSourceEnum inThreadDataSource) {}

	/**
	 * Base implementation of the operator mutator taking the equipment gkey; does nothing.
	 *
	 * @param inEqsGkey		    - Equipment gkey.
	 * @param inOperator	    - New operator.
	 * @param inThreadDataSource -- Data Source
	 */
	public void upgradeEqOperator(Serializable inEqsGkey, ScopedBizUnit inOperator, DataSourceEnum inThreadDataSource) {}

	/**
	 * Base implementation of the off-hire location mutator taking the equipment gkey; does nothing.
	 *
	 * @param inEqsGkey		    - Equipment gkey
	 * @param inOffhireLocation	- Off-hire location for the equipment
	 */
	public void upgradeEqOffhireLocation(Serializable inEqsGkey, String inOffhireLocation) {
	}

	/**
	 * Base implementation of the flex field mutator taking the equipment gkey; does nothing.
	 *
	 * @param inEqsGkey			- Equipment gkey
	 * @param inWhichFlexField	- Flex field number
	 * @param inFlexValue		- Flex field value
	 */
	public void upgradeFlexField(Serializable inEqsGkey, int inWhichFlexField, String inFlexValue) {}


	/**
	 * This method and the three query builders below always return null here, so callers get no
	 * state, query or predicate to run.
	 */
	public Serializable findOrCreateEquipmentState(Equipment inEq) {
		return null;
	}

	public DomainQuery findEqFromEquipmentStateDomainQuery(MetafieldId inMetafieldId, Serializable inGkey) {
		return null;
	}

	public PredicateIntf findEqFromEquipmentStateDomainQuery(MetafieldId inMetafieldId, PredicateVerbEnum inVerbEnum, Object inValue) {
		return null;
	}

	public DomainQuery findEqExistsEquipmentStateStateDq() {
		return null;
	}

	/**
	 * No check is made, so every container passes delete validation in this class.
	 */
	public void validateCtrDelete(Container inContainer) {
	}

	/**
	 * The validation flag is ignored, and this overload does nothing, like the three-argument
	 * owner and operator overloads.
	 */
	public void upgradeEqOwner(Equipment inEquipment, ScopedBizUnit inOwner, DataSourceEnum inThreadDataSource, Boolean inIsValidationRequired) {
	}

	public void upgradeEqOperator(Equipment inEquipment, ScopedBizUnit inOperator, DataSourceEnum inThreadDataSource, Boolean inIsValidationRequired) {
	}
}
