/*
 * Applies the hold and permission flags described under an SNX "flags" element to a logical
 * entity, the reverse of SnxFlagsExporter. pargeFlagsElement is the only entry point, and
 * parseElement refuses calls. For each hold, and then each permission, the importer reads the id,
 * reference and notes and resolves an optional guardian from guarded-type and guarded-gkey. It
 * then calls the matching apply method on the "servicesManager" bean and finally restores the
 * applied time on the flag that was created.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.Guardian;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.argo.business.snx.ISnxFlagsImporter;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

public class SnxFlagsImporter extends AbstractSnxEntityImporter implements ISnxFlagsImporter, ISnxFlagsBase {

	/**
	 * Parses the flag elements (hold & permission)
	 * 
	 * @param inFlagsParentElement
	 * @param inLogicalEntity The Logical Entity to which the flag elements are attached
	 * @throws BizViolation
	 */
	@Override
	public void pargeFlagsElement(Element inFlagsParentElement, LogicalEntity inLogicalEntity) throws BizViolation{
		// The child is looked up in the parent's namespace; without a "flags" child nothing is
		// applied.
		Element flagsElement = inFlagsParentElement.getChild("flags", inFlagsParentElement.getNamespace());
		if(flagsElement != null){
			// All holds are applied before any permission, whatever their order in the document.
			addHolds(flagsElement, inLogicalEntity);
			addPermissions(flagsElement, inLogicalEntity);
		}
	}

	/**
	 * Parses and adds hold flags to the logical entity
	 * @param inFlagsElement
	 * @param inLogicalEntity
	 * @throws BizViolation
	 */
	private void addHolds(Element inFlagsElement, LogicalEntity inLogicalEntity) throws BizViolation {
		ServicesManager servicesMngr = (ServicesManager)Roastery.getBean("servicesManager");
		List holds = inFlagsElement.getChildren("hold", inFlagsElement.getNamespace());
		for (Iterator iterator = holds.iterator(); iterator.hasNext();) {
			Element e = (Element) iterator.next();
			
			// The id is the flag type id, in the same form SnxFlagsExporter writes it.
			String holdId = getRequiredAttributeStringValue(e, "id");
			
			Date timeApplied = (Date)getOptionalAttributeValue(e, "time-applied", Date.class, null);
			String referenceId = (String)getOptionalAttributeValue(e, "reference-id", String.class, null);
			String note = (String)getOptionalAttributeValue(e, "notes", String.class, null);
			
			Guardian guardian = getGuardianFromFlagElement(e);
			Serializable flagGkey = null;
			if(guardian != null){
				// A guarded hold needs the entity to be Serviceable; any other entity makes this
				// cast throw ClassCastException.
				flagGkey = servicesMngr.applyGuardedHold(holdId, (Serviceable)inLogicalEntity, guardian, referenceId, note);
			} else {
				flagGkey = servicesMngr.applyHold(holdId, inLogicalEntity, null, referenceId, note);
			}
			// The flag is reloaded by the key returned from the apply call, so the time-applied
			// value from the XML can be written back; nothing is set when hydrate returns null.
			Flag flag = Flag.hydrate(flagGkey);
			if(flag!=null){
				flag.setFlagAppliedDate(timeApplied);
			}
		}
	}

	/**
	 * Parses and adds permission flags to the logical entity
	 * @param inFlagsElement
	 * @param inLogicalEntity
	 * @throws BizViolation
	 */
	private void addPermissions(Element inFlagsElement,
			LogicalEntity inLogicalEntity) throws BizViolation {
		ServicesManager servicesMngr = (ServicesManager)Roastery.getBean("servicesManager");
		List permmissions = inFlagsElement.getChildren("permission", inFlagsElement.getNamespace());
		for (Iterator iterator = permmissions.iterator(); iterator.hasNext();) {
			Element e = (Element) iterator.next();
			
			String permissionId = getRequiredAttributeStringValue(e, "id");
			
			Date timeApplied = (Date)getOptionalAttributeValue(e, "time-applied", Date.class, null);
			String referenceId = (String)getOptionalAttributeValue(e, "reference-id", String.class, null);
			String note = (String)getOptionalAttributeValue(e, "notes", String.class, null);
			
			Guardian guardian = getGuardianFromFlagElement(e);
			Serializable flagGkey = null;
			if(guardian != null){
				// Same guarded/unguarded split as in addHolds, using the permission apply methods.
				flagGkey = servicesMngr.applyGuardedPermission(permissionId, (Serviceable)inLogicalEntity, guardian, referenceId, note);
			} else {
				flagGkey = servicesMngr.applyPermission(permissionId, inLogicalEntity, null, referenceId, note);
			}
			// As for holds, the applied date from the XML is copied onto the reloaded flag.
			Flag flag = Flag.hydrate(flagGkey);
			if(flag!=null){
				flag.setFlagAppliedDate(timeApplied);
			}
		}
	}

	/**
	 * Retrieves guardian from a hold/permission element (XML) 
	 * @param inHoldPermElement
	 * @return
	 * @throws BizViolation
	 */
	private Guardian getGuardianFromFlagElement(Element inHoldPermElement) throws BizViolation {
		String guardedBy = (String)getOptionalAttributeValue(inHoldPermElement, "guarded-by", String.class, null);
		String guardedClass = (String)getOptionalAttributeValue(inHoldPermElement, "guarded-type", String.class, null);
		
		String guardedGkeyStr = (String)getOptionalAttributeValue(inHoldPermElement, "guarded-gkey", String.class, null);
		Long guardedGkey = ArgoUtils.safeGetLong(guardedGkeyStr, "guarded-gkey");
		
		Guardian guardian = null;
		// A guardian is looked up only when both guarded-type and guarded-gkey are present;
		// guarded-by alone never yields one.
		if(guardedGkey != null && guardedClass != null){
			// The class is resolved from the simple name written by the exporter, and the guardian
			// is then loaded by primary key.
			guardian = (Guardian)HibernateApi.getInstance().get(findGuardedClassFromString(guardedClass), guardedGkey);
			if(guardian == null){
				// A missing guardian is only logged; the null return sends the caller down the
				// unguarded apply path.
				LOGGER.warn("Moving guarded flag where guardian no longer seems to exist! applying flag without a guardian...");
			}
		} 
		//Note guardedBy is read but not used
		return guardian;
	}
	
	/**
	 * Finds the domain class of the logical entity whose simple class name matches the given name
	 * @param inGuardedClass simple name of the domain class
	 * @return the domain class, or null if none matches
	 */
	private Class findGuardedClassFromString(String inGuardedClass) {
		// Scans LogicalEntityEnum for the first entry whose domain class simple name equals the
		// argument; for example, "Unit" returns that enum's domain class. Entries without a domain
		// class are skipped.
		Class guardedClass = null;
		if(inGuardedClass != null){
			List<LogicalEntityEnum> logicalEntityEnumList = LogicalEntityEnum.getEnumList();
			for (LogicalEntityEnum entityEnum : logicalEntityEnumList) {
				if (entityEnum.getDomainClass() != null && inGuardedClass.equals(entityEnum.getDomainClass().getSimpleName())) {
					return entityEnum.getDomainClass();
				}
			}
		}
		// Reached when the name is null or no entry matches, and returns null in both cases.
		return guardedClass;
	}

	/* (non-Javadoc)
	 * @see com.talbero.argo.business.snx.AbstractSnxEntityImporter#parseElement(org.jdom.Element)
	 */
	@Override
	public void parseElement(Element inElement) throws BizViolation {
		// Flags cannot be imported without their owning entity, so this generic entry point always
		// throws.
		throw new UnsupportedOperationException("Use pargeFlagsElement()");
	}

	private static final Logger LOGGER = Logger.getLogger(SnxFlagsImporter.class);

}
