package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import org.apache.log4j.Logger;

public class EquipmentFactory {

  /**
   * Only static methods are used, so no instances are created.
   */
  private EquipmentFactory () {}

	/**
	 * Discovers and copies specified equipment identified by equipment id and equipment class into a new equipment
	 * object with contextually appropriate defaults.
	 *
	 *
	 * @param inEqId
	 * @param inEquipment
	 * @return
	 * @throws BizViolation
	 */
	public static Equipment copyEquipment(final String inEqId, final Equipment inEquipment) throws BizViolation {
		Equipment newEq = null;
		// The source is looked up by its own full id and class; inEqId is only the id given to the
		// new equipment. A source that cannot be found yields null here and ends in the
		// INVALID_EQCLASS violation.
		final Equipment concreteEq = getEquipment(inEquipment.getEqIdFull(), inEquipment.getEqClass());
		if (concreteEq instanceof Container) {
			// Containers go through findOrCreateContainer and chassis through createChassis. Both
			// take the source's equipment type and an UNKNOWN data source.
			newEq = Container.findOrCreateContainer(inEqId, concreteEq.getEqEquipType().getEqtypId(), DataSourceEnum.UNKNOWN);
		}
		else if (concreteEq instanceof Chassis) {
			newEq = Chassis.createChassis(inEqId, concreteEq.getEqEquipType().getEqtypId(), DataSourceEnum.UNKNOWN);
		} else {
			// Accessories also end up here, since only Container and Chassis are handled.
			throw BizViolation.create(ArgoPropertyKeys.INVALID_EQCLASS, null, null, null);
		}
		return newEq;

	}
	/**
	 * Finds equipment identified by equipment id and equipment class.
	 * If equipment is not found null is returned
	 *
	 *
	 * @param inEqId
	 * @param inEquipClass
	 * @return
	 */
	public static Equipment getEquipment(final String  inEqId,final EquipClassEnum inEquipClass) {
		Equipment eq = null;
		try {
			eq = findEquipment(inEqId, inEquipClass);
		} catch (final EqNotFoundException e) {
			LOGGER.warn("No equipment found by id <" + inEqId + ">, return null");
		} catch (final BizViolation e) {
			LOGGER.warn("No equipment found by id <" + inEqId + ">, return null.", e);
		}
		return eq;
	}

	/**
	 * Finds equipment identified by equipment id and equipment class
	 *
	 * @param inEqId
	 * @param inEquipClass
	 * @return
	 */
	public static  Equipment findEquipment(final String  inEqId,final EquipClassEnum inEquipClass) throws BizViolation {
		Equipment eq = null;
		if (EquipClassEnum.ACCESSORY.equals(inEquipClass)) {
			eq = Accessory.findAccessory(inEqId);
		} else if (EquipClassEnum.CHASSIS.equals(inEquipClass)){
			eq = Chassis.findChassis(inEqId);
		} else if (EquipClassEnum.CONTAINER.equals(inEquipClass)){
			eq = Container.findContainer(inEqId);
		} else {
			// A null class ends up here as well.
			throw BizFailure.create("No finder exists for this equipment class <" + inEquipClass + ">");
		}
		// This method never returns null, because a finder miss becomes EqNotFoundException.
		if (eq == null) {
			throw new EqNotFoundException(inEqId);
		}
		return eq;
	}

	private static final Logger LOGGER = Logger.getLogger(EquipmentFactory.class);
}
