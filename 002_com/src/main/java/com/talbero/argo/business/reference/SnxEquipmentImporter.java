/*
 * Imports one equipment element of an inbound message, finding or creating a container, chassis or
 * accessory and then its equipment state, and copying the element's values onto both.
 * parseEquipmentElement drives everything: it validates the id and class, looks the equipment up,
 * creates it in a separate transaction when absent, then creates or finds the equipment state in
 * another transaction. Equipment-level values (height, tare, strength, material, child-element
 * properties) go to the equipment, while owner, operator, grade, offhire location and flex fields
 * go to the equipment state through its key. Top-level attributes are applied before the child
 * elements, so a value given in both places ends with the child's.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoEdiUtils;
import com.talbero.argo.business.api.IBizUnitManager;
import com.talbero.argo.business.api.IEquipStateManager;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.atoms.TankRailTypeEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.Namespace;
import org.springframework.dao.DataIntegrityViolationException;

/**
 * Handles inbound <equipment> element, creating a Container, Chassis, or Accessory.
 */
public class SnxEquipmentImporter extends AbstractSnxEntityImporter implements SnxEquipmentBase, ISnxEquipmentParser {

	protected static final String EQ_CLASS_CTR = "CTR";
	protected static final String EQ_CLASS_CHS = "CHS";
	protected static final String EQ_CLASS_ACC = "ACC";

	/**
	 * Sets the element's class, overwriting any class given in the input, in the element's
	 * namespace. An attribute takes only a prefixed namespace, so under a default namespace it goes
	 * in none.
	 */
	protected static void forceEquipmentClass(Element inElement, String inEqClass) {
		inElement.setAttribute("class", inEqClass, "".equals(inElement.getNamespacePrefix()) ? Namespace.NO_NAMESPACE : inElement.getNamespace());
	}

	/**
	 * Parses an EQUIPMENT element, creating the equipment and its equipment state if needed and updating
	 * their properties from the element.
	 *
	 * @param inEqElement
	 * @return the created or updated equipment
	 * @throws BizViolation
	 */
	@Override
	public Equipment parseEquipmentElement(Element inEqElement) throws BizViolation {
		// Read once here and held in a final local so the transaction callback below can use the
		// thread's data source.
		final DataSourceEnum dataSource = ContextHelper.getThreadDataSource();
		final String eqId = getRequiredAttributeStringValue(inEqElement, "eqid");
		final EquipClassEnum eqClass = (EquipClassEnum) getRequiredAttributeValue(inEqElement, "class", EquipClassEnum.class);
		final String typeId = getOptionalAttributeString(inEqElement, "type", null);
		// Only container ids are checked for format, and before the lookup, so a malformed
		// container id is rejected even if such a record exists.
		if (EquipClassEnum.CONTAINER.equals(eqClass) && !Container.isContainerIdValid(eqId)) {
			throw BizViolation.create(ArgoPropertyKeys.INVALID_CONAINTER_NUMBER, null, EquipClassEnum.CONTAINER, eqId);
		}
		Equipment eq = findEq(eqId, eqClass);
		LifeCycleStateEnum lifeCycleState = (LifeCycleStateEnum) getOptionalAttributeValue(inEqElement, "life-cycle-state", LifeCycleStateEnum.class, null);
		boolean isContainerObsUpdate = false;
		// Marks an input that asks to make the equipment obsolete; it decides both whether a
		// missing record may be created and whether a container delete check runs later.
		if (lifeCycleState != null && LifeCycleStateEnum.OBSOLETE.equals(lifeCycleState)) {
			isContainerObsUpdate = true;
		}
		if (eq == null) {
			// The setting is read only when the equipment is missing; with "NOT_ALLOWED", an
			// OBSOLETE input for unknown equipment fails instead of creating a record just to
			// retire it, and any other value lets creation go ahead.
			final String configValue = (String) ArgoEdiUtils.getConfigValue(ContextHelper.getThreadEdiPostingContext(), ArgoConfig.CREATE_EQUIPMENT_OBS_STATUS);
			if (isContainerObsUpdate && "NOT_ALLOWED".equals(configValue)) {
				throw BizViolation.create(BizFailure.create(ArgoPropertyKeys.EQUIPMENT_NOT_FOUND, null, eqId));
			}
			// A new record cannot be built without an equipment type, whereas for existing
			// equipment the type may be omitted.
			if (typeId == null) {
				throw genericViolation("'type' was not specified and now existing Equipment with ID " + eqId + " was found.");
			}

			// Create the equipment in its own transaction; on a concurrent insert, pick up the existing one.
			final Equipment[] createdEq = new Equipment[1];
			// A one-slot array carries the result out of the anonymous callback, since the
			// callback cannot assign a local of this method; errors inside are registered with the
			// transaction's message collector and come back in mc rather than being thrown.
			MessageCollector mc = new PersistenceTemplate(ContextHelper.getThreadUserContext()).invoke(new CarinaPersistenceCallback() {
				protected void doInTransaction() {
					try {
						if (EquipClassEnum.CONTAINER.equals(eqClass)) {
							createdEq[0] = Container.internalCreateContainer(eqId, typeId, dataSource, false);
						} else if (EquipClassEnum.CHASSIS.equals(eqClass)) {
							// Chassis is the only class that goes through a find-or-create call;
							// containers and accessories are created directly.
							createdEq[0] = Chassis.findOrCreateChassis(eqId, typeId, dataSource);
						} else if (EquipClassEnum.ACCESSORY.equals(eqClass)) {
							createdEq[0] = Accessory.createAccessory(eqId, typeId, dataSource);
						} else {
							throw invalidValue("class", eqClass);
						}
					} catch (DataIntegrityViolationException bv) {
						try {
							createdEq[0] = findEq(eqId, eqClass);
						} catch (BizViolation inBizViolation) {
							TransactionParms.getBoundParms().getMessageCollector().registerExceptions(inBizViolation);
						}
					} catch (BizViolation inBizViolation) {
						TransactionParms.getBoundParms().getMessageCollector().registerExceptions(inBizViolation);
					}
				}
			});

			// On an error, the collected messages are turned into one violation and thrown;
			// without errors, an empty result slot still fails, with the collector's text in the
			// message.
			if (mc.hasError()) {
				BizViolation bv = CarinaUtils.convertToBizViolation(mc);
				if (bv != null) {
					throw bv;
				}
			} else {
				if (createdEq[0] == null) {
					throw BizFailure.create("Failed to create equipment " + mc.toString());
				} else {
					// The record is reloaded by key so later changes work on an instance bound to
					// this method's session rather than the one from the separate creation
					// transaction.
					eq = HibernateApi.getInstance().load(Equipment.class, createdEq[0].getEqGkey());
				}
			}

		} else if (LifeCycleStateEnum.OBSOLETE.equals(eq.getEqLifeCycleState())) {
			// Existing obsolete equipment is brought back to ACTIVE whenever it is imported; if
			// the input also gives a life-cycle state, that state is applied later and wins.
			// Example: stored OBSOLETE, no life-cycle-state attribute, so the result is ACTIVE.
			eq.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
		}
		// The type changes only when one is given and differs from the stored type id, so
		// re-sending the same type does nothing.
		if (typeId != null && !typeId.equals(eq.getEqEquipType().getEqtypId())) {
			eq.upgradeEqType(typeId, dataSource);
		}

		//Tank Rail configuration.
		Object tranTankRailValue = getOptionalAttributeValue(inEqElement, "tank-rails", TankRailTypeEnum.class, null);
		// Tank rails are applied only to containers; on a chassis or accessory the attribute is
		// ignored.
		if (tranTankRailValue != null && EquipClassEnum.CONTAINER.equals(eq.getEqClass())) {
			Container ctr = Container.resolveCtrFromEq(eq);
			ctr.setEqTankRails((TankRailTypeEnum) tranTankRailValue);
		}

		final IBizUnitManager bizUnitManager = (IBizUnitManager) Roastery.getBean("bizUnitManager");
		final Serializable[] eqsGkeys = new Serializable[1];
		final Serializable eqGkey = eq.getEqGkey();
		// The equipment state is found or created in its own transaction using the equipment key,
		// since the entity cannot be shared across the two sessions; on a duplicate-key failure,
		// the call is repeated once so it can find the state a concurrent writer inserted.
		MessageCollector mc = new PersistenceTemplate(ContextHelper.getThreadUserContext()).invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				Equipment eqsEq = HibernateApi.getInstance().load(Equipment.class, eqGkey);
				try {
					eqsGkeys[0] = bizUnitManager.findOrCreateEquipmentState(eqsEq);
				} catch (DataIntegrityViolationException ex) {
					try {
						eqsGkeys[0] = bizUnitManager.findOrCreateEquipmentState(eqsEq);
					} catch (BizFailure inBizFailure) {
                        TransactionParms.getBoundParms().getMessageCollector().registerExceptions(inBizFailure);
                    }
                } catch (BizFailure inBizFailure) {
                    TransactionParms.getBoundParms().getMessageCollector().registerExceptions(inBizFailure);
                }
            }
		});

		
		// Success is judged only by whether a state key came back; the collector's messages are
		// just included in the failure text.
		if (eqsGkeys[0] == null) {
			throw BizFailure.create("Failed to create equipment state " + mc.toString());
		}

		// now update the config stuff that is mutable.
		upgradeEqHeight(inEqElement, eq);
		// At top level the tare weight attribute is "tare-kg", while inside the physical element
		// it is "tare-weight-kg".
		upgradeTareWeight(inEqElement, eq, "tare-kg");
		upgradeStrength(inEqElement, eq);
		// Owner, operator and flex fields belong to the equipment state, so they are passed its
		// key rather than the equipment.
		upgradeEqOwner(inEqElement, eqsGkeys[0]);
		upgradeEqOperator(inEqElement, eqsGkeys[0]);
		upgradeEqFlexFields(inEqElement, eqsGkeys[0]);
		setOptionalProperty(inEqElement, "material", eq, ArgoRefField.EQ_MATERIAL);

		// The order matters for OBSOLETE input: for a container, validateCtrDelete runs before the
		// state is set, so a container that may not be deleted stops the import before it is
		// retired. Example: stored ACTIVE container, input OBSOLETE, so the check runs, then the
		// state becomes OBSOLETE.
		if (lifeCycleState != null) {
			if (isContainerObsUpdate) {
				final Container ctr = Container.resolveCtrFromEq(eq);
				if (ctr != null) {
					bizUnitManager.validateCtrDelete(ctr);
				}
			}
			eq.setLifeCycleState(lifeCycleState);
		}

		// Child elements are looked up only in the equipment element's own namespace; a child in
		// another namespace is skipped.
		Element physicalElement = inEqElement.getChild("physical", inEqElement.getNamespace());
		if (physicalElement != null) {
			// Values in the physical element are applied after the top-level ones, so for example
			// its height-mm or material replaces the top-level value.
			parsePhysicalElement(physicalElement, eq, eqsGkeys[0]);
		}

		Element ownershipElement = inEqElement.getChild("ownership", inEqElement.getNamespace());
		if (ownershipElement != null) {
			parseOwnershipElement(ownershipElement, eq, eqsGkeys[0]);
		}
		Element restrictionsElement = inEqElement.getChild("restrictions", inEqElement.getNamespace());
		if (restrictionsElement != null) {
			parseRestrictionsElement(restrictionsElement, eq);
		}
		Element transponderElement = inEqElement.getChild("transponder", inEqElement.getNamespace());
		if (transponderElement != null) {
			parseTransponderElement(transponderElement, eq);
		}

		parseCustomDynamicFlexFields(eq, inEqElement);

		final IEquipStateManager eqManager = (IEquipStateManager) Roastery.getBean("equipStateManager");
		// Flags are applied to the equipment state's logical entity, not to the equipment itself.
		final LogicalEntity eqsEntity = eqManager.findEqsLogicalEntity(eq);
		parseFlagsElement(inEqElement, eqsEntity);

		return eq;
	}

    /**
     * Returns null when no record has the id, which the caller treats as the create case; a class
     * other than the three handled is an error rather than a null result.
     */
    private static Equipment findEq(String inId, EquipClassEnum inEqClass) throws BizViolation {
        Equipment eq;
        if (EquipClassEnum.CONTAINER.equals(inEqClass)) {
            eq = Container.findContainer(inId);
        } else if (EquipClassEnum.CHASSIS.equals(inEqClass)) {
            eq = Chassis.findChassis(inId);
        } else if (EquipClassEnum.ACCESSORY.equals(inEqClass)) {
            eq = Accessory.findAccessory(inId);
        } else {
            throw invalidValue("class", inEqClass);
        }
        return eq;
    }

    private void upgradeEqHeight(Element inEqElement, Equipment inEquipment) throws BizViolation {
		// An absent attribute yields null, which is still handed to the upgrade call together with
		// the thread's data source.
		Long height = (Long) getOptionalAttributeValue(inEqElement, "height-mm", Long.class, null);
		inEquipment.upgradeEqHeight(height, ContextHelper.getThreadDataSource());
	}

    private void upgradeTareWeight(Element inEqElement, Equipment inEquipment, String inAttribute) throws BizViolation {
		Double tareWt = (Double) getOptionalAttributeValue(inEqElement, inAttribute, Double.class, null);
		inEquipment.upgradeEqTareWeight(tareWt, ContextHelper.getThreadDataSource());
	}

    private void upgradeStrength(Element inEqElement, Equipment inEquipment) throws BizViolation {
		String strengthCode = (String) getOptionalAttributeValue(inEqElement, "strength-code", String.class, null);
		inEquipment.upgradeEqStrengthCode(strengthCode, ContextHelper.getThreadDataSource());
	}

	/**
	 * An absent owner attribute leaves the owner unchanged; an unknown owner id is created as a
	 * leasing company entry rather than rejected.
	 */
	private static void upgradeEqOwner(Element inEqElement, Serializable inEqsGkey) {
		IBizUnitManager bizUnitManager = (IBizUnitManager) Roastery.getBean("bizUnitManager");
		String ownerId = inEqElement.getAttributeValue("owner", inEqElement.getNamespace());
		if (ownerId != null) {
			// Only ids known as equipment owners are found here; any other id goes to the leasing
			// company fallback.
			ScopedBizUnit owner = ScopedBizUnit.findEquipmentOwnerProxy(ownerId);
			if (owner == null) {
				// create it if id does not exist
				owner = ScopedBizUnit.findOrCreateLeasingCompanyProxy(ownerId);
			}
			bizUnitManager.upgradeEqOwner(inEqsGkey, owner, ContextHelper.getThreadDataSource());
		}
	}

	/**
	 * Grade is read only from the physical element, and an unknown grade id is found or created
	 * rather than rejected.
	 */
	private static void upgradeEqGrade(Element inEqElement, Serializable inEqsGkey) {
		IEquipStateManager equipStateManager = (IEquipStateManager) Roastery.getBean("equipStateManager");
		String eqGradeId = inEqElement.getAttributeValue("grade", inEqElement.getNamespace());
		if (eqGradeId != null) {
			EquipGrade inEquipGrade = EquipGrade.findOrCreateEquipGradeProxy(eqGradeId);
			equipStateManager.upgradeEqGrade(inEqsGkey, inEquipGrade);
		}
	}

	/**
	 * Unlike the owner, an unknown operator id is rejected with a bad-reference violation and
	 * nothing is created.
	 */
	private static void upgradeEqOperator(Element inEqElement, Serializable inEqsGkey) throws BizViolation {
		IBizUnitManager bizUnitManager = (IBizUnitManager) Roastery.getBean("bizUnitManager");
		String operatorId = inEqElement.getAttributeValue("operator", inEqElement.getNamespace());
		if (operatorId != null) {
			ScopedBizUnit operator = ScopedBizUnit.findEquipmentOperatorProxy(operatorId);
			if (operator == null) {
				// we wont create it but error out
				throw badReference("operator", operatorId);
			}
			bizUnitManager.upgradeEqOperator(inEqsGkey, operator, ContextHelper.getThreadDataSource());
		}
	}

	/**
	 * Each of the three flex attributes is handled on its own, by slot number one to three; an
	 * attribute present with an empty value is still passed on, which is not the same as leaving
	 * it out.
	 */
	private static void upgradeEqFlexFields(Element inEqElement, Serializable inEqsGkey) {
		IBizUnitManager bizUnitManager = (IBizUnitManager) Roastery.getBean("bizUnitManager");
		Attribute attribute = inEqElement.getAttribute("eq-flex-01", inEqElement.getNamespace());
		if (attribute != null) {
			bizUnitManager.upgradeFlexField(inEqsGkey, 1, attribute.getValue());
		}
		attribute = inEqElement.getAttribute("eq-flex-02", inEqElement.getNamespace());
		if (attribute != null) {
			bizUnitManager.upgradeFlexField(inEqsGkey, 2, attribute.getValue());
		}
		attribute = inEqElement.getAttribute("eq-flex-03", inEqElement.getNamespace());
		if (attribute != null) {
			bizUnitManager.upgradeFlexField(inEqsGkey, 3, attribute.getValue());
		}
	}

	private void upgradeOffhireLocation(Element inEqElement, Serializable inEqsGkey) {
		IBizUnitManager bizUnitManager = (IBizUnitManager) Roastery.getBean("bizUnitManager");
		// "%" marks an absent attribute
		String offhireLocation = getOptionalAttributeString(inEqElement, "offhire-location", "%");
		if (!"%".equals(offhireLocation)) {
			bizUnitManager.upgradeEqOffhireLocation(inEqsGkey, offhireLocation);
		}
	}

	/**
	 * Both the element and state key are needed because grade is stored on the equipment state and
	 * the rest on the equipment.
	 */
	private void parsePhysicalElement(Element inPhysicalElement, Equipment inEquipment, Serializable inEqsGkey) throws BizViolation {
		setOptionalProperty(inPhysicalElement, "length-mm", inEquipment, ArgoRefField.EQ_LENGTH_MM);
		setOptionalProperty(inPhysicalElement, "width-mm", inEquipment, ArgoRefField.EQ_WIDTH_MM);
		setOptionalProperty(inPhysicalElement, "iso-group", inEquipment, ArgoRefField.EQ_ISO_GROUP);
		setOptionalProperty(inPhysicalElement, "material", inEquipment, ArgoRefField.EQ_MATERIAL);
		setOptionalProperty(inPhysicalElement, "is-insulated", inEquipment, ArgoRefField.EQ_IS_INSULATED);
		setOptionalProperty(inPhysicalElement, "has-wheels", inEquipment, ArgoRefField.EQ_HAS_WHEELS);
		setOptionalProperty(inPhysicalElement, "is-permanently-out-of-service", inEquipment, ArgoRefField.EQ_IS_P_O_S);
		setOptionalProperty(inPhysicalElement, "build-date", inEquipment, ArgoRefField.EQ_BUILD_DATE);
		// The CSC expiration goes through the string setter, unlike the other properties here.
		setOptionalStringProperty(inPhysicalElement, "cse-expiration", inEquipment, ArgoRefField.EQ_CSC_EXPIRATION);
		upgradeEqHeight(inPhysicalElement, inEquipment);
		upgradeTareWeight(inPhysicalElement, inEquipment, "tare-weight-kg");
		upgradeStrength(inPhysicalElement, inEquipment);
		upgradeEqGrade(inPhysicalElement, inEqsGkey);
	}

	/**
	 * Owner and operator may come from this element as well as from top-level attributes; these
	 * run later, so their values are the ones kept.
	 */
	private void parseOwnershipElement(Element inOwnershipElement, Equipment inEquipment, Serializable inEqsGkey) throws BizViolation {
		upgradeEqOwner(inOwnershipElement, inEqsGkey);
		upgradeEqOperator(inOwnershipElement, inEqsGkey);
		upgradeOffhireLocation(inOwnershipElement, inEqsGkey);
		setOptionalProperty(inOwnershipElement, "lease-expiration", inEquipment, ArgoRefField.EQ_LEASE_EXPIRATION);
	}

	private void parseRestrictionsElement(Element inRestrictionsElement, Equipment inEquipment) throws BizViolation {
		setOptionalProperty(inRestrictionsElement, "safe-weight-kg", inEquipment, ArgoRefField.EQ_SAFE_WEIGHT_KG);
		setOptionalProperty(inRestrictionsElement, "out-of-gauge-ok", inEquipment, ArgoRefField.EQ_OOG_OK);
		setOptionalProperty(inRestrictionsElement, "no-top_stow-if-empty", inEquipment, ArgoRefField.EQ_NO_STOW_ON_TOP_IF_EMPTY);
		setOptionalProperty(inRestrictionsElement, "no-top-stow-if-full", inEquipment, ArgoRefField.EQ_NO_STOW_ON_TOP_IF_LADEN);
		setOptionalProperty(inRestrictionsElement, "stow-below-deck", inEquipment, ArgoRefField.EQ_MUST_STOW_BELOW_DECK);
		setOptionalProperty(inRestrictionsElement, "stow-above-deck", inEquipment, ArgoRefField.EQ_MUST_STOW_ABOVE_DECK);
		setOptionalProperty(inRestrictionsElement, "uses-accessories", inEquipment, ArgoRefField.EQ_USES_ACCESSORIES);
		setOptionalProperty(inRestrictionsElement, "is-unsealable", inEquipment, ArgoRefField.EQ_IS_UNSEALABLE);
		setOptionalProperty(inRestrictionsElement, "is-open", inEquipment, ArgoRefField.EQ_IS_OPEN);
	}

	private void parseTransponderElement(Element inTransponderElement, Equipment inEquipment) throws BizViolation {
		setOptionalProperty(inTransponderElement, "transponder-type", inEquipment, ArgoRefField.EQ_TRANSPONDER_TYPE);
		setOptionalProperty(inTransponderElement, "transponder-id", inEquipment, ArgoRefField.EQ_TRANSPONDER_ID);
		setOptionalProperty(inTransponderElement, "time-transponder-install", inEquipment, ArgoRefField.EQ_TIME_TRANSPONDER_INSTALL);
	}

	@Override
	public void parseElement(Element inElement) throws BizViolation {
		parseEquipmentElement(inElement);
	}

}
