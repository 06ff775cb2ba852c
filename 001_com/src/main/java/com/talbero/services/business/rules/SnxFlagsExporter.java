/*
 * Writes the active flags of a logical entity as SNX XML. appendFlagsElement adds one "flags"
 * child to the given element. That child holds a "hold" or "permission" element for each active
 * flag whose type has a HOLD or PERMISSION purpose. Each of these elements carries the id, applied
 * time, reference, notes, applied-by and guardian attributes, under the names that
 * SnxFlagsImporter reads back. Dates are formatted through a shared format object in a time zone
 * chosen per thread.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.security.ArgoSecurityHelper;
import com.talbero.argo.business.snx.AbstractXmlExporter;
import com.talbero.argo.business.snx.ArgoPropertyResolverProvider;
import com.talbero.argo.business.snx.ISnxFlagsExporter;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.jdom.Element;

public class SnxFlagsExporter extends AbstractXmlExporter implements
        ISnxFlagsExporter, ISnxFlagsBase {

    public SnxFlagsExporter() {
        // Both constructor arguments of AbstractXmlExporter are passed as null.
        super(null, null);
    }

    /* (non-Javadoc)
     * @see com.talbero.argo.business.snx.ISnxFlagsExporter#appendFlagsElement(org.jdom.Element, com.talbero.argo.business.api.LogicalEntity)
     */
    @Override
    public void appendFlagsElement(Element inElement,
                                   LogicalEntity inLogicalEntity) {
        // A null entity leaves inElement unchanged.
        if (inLogicalEntity == null) {
            return;
        }
        // The current covert-access value from ArgoSecurityHelper is passed into the active-flag
        // lookup.
        Collection activeFlags = FlagType.findActiveFlagsOnEntity(inLogicalEntity, ArgoSecurityHelper.covertAccess());
        // No empty "flags" element is appended when the entity has no active flags.
        if(!activeFlags.isEmpty()){
        	Element flagsElement = createElement("flags");
	        inElement.addContent(flagsElement);
	        for (Iterator iterator = activeFlags.iterator(); iterator.hasNext();) {
				Flag flag = (Flag) iterator.next();
				FlagPurposeEnum purpose = flag.getFlagFlagType().getFlgtypPurpose();
				// Flags whose type purpose is neither HOLD nor PERMISSION are skipped. The two
				// branches write the same attributes and differ only in the element name.
				if(FlagPurposeEnum.HOLD.equals(purpose)){
					Element holdElement = createElement("hold");
					setAttribute(holdElement, "id", flag.getFlagFlagType().getFlgtypId());
					setAttribute(holdElement, "time-applied", translateDate(flag.getFlagAppliedDate()));
					setAttribute(holdElement, "reference-id", flag.getFlagReferenceId());
					setAttribute(holdElement, "notes", flag.getFlagNote());
					setAttribute(holdElement, "applied-by", flag.getFlagAppliedBy());
					setAttribute(holdElement, "guarded-by", flag.getFlagGuardianNaturalKey());
					// guarded-type holds the simple class name; for example, a domain class
					// x.y.Unit gives "Unit", which the importer matches against LogicalEntityEnum
					// domain classes.
					setAttribute(holdElement, "guarded-type", findEntityNameFromGuardianClass(flag.getFlagGuardianClass()));
					setAttribute(holdElement, "guarded-gkey", flag.getFlagGuardianPrimaryKey());
					flagsElement.addContent(holdElement);
				} else if(FlagPurposeEnum.PERMISSION.equals(purpose)){
					Element permissionElement = createElement("permission");
					setAttribute(permissionElement, "id", flag.getFlagFlagType().getFlgtypId());
					setAttribute(permissionElement, "time-applied", translateDate(flag.getFlagAppliedDate()));
					setAttribute(permissionElement, "reference-id", flag.getFlagReferenceId());
					setAttribute(permissionElement, "notes", flag.getFlagNote());
					setAttribute(permissionElement, "applied-by", flag.getFlagAppliedBy());
					setAttribute(permissionElement, "guarded-by", flag.getFlagGuardianNaturalKey());
					setAttribute(permissionElement, "guarded-type", findEntityNameFromGuardianClass(flag.getFlagGuardianClass()));
					setAttribute(permissionElement, "guarded-gkey", flag.getFlagGuardianPrimaryKey());
					flagsElement.addContent(permissionElement);
				}
			}
        }
    }

    // simple name of the guardian's domain class, or null
    private String findEntityNameFromGuardianClass(LogicalEntityEnum inLogicalEntityEnum) {
        String result = null;
        // Returns null when the enum is null or has no domain class, so the guarded-type value is
        // null in those cases.
        if (inLogicalEntityEnum != null && inLogicalEntityEnum.getDomainClass() != null) {
            result = inLogicalEntityEnum.getDomainClass().getSimpleName();
        }
        return result;
    }

    /**
     * Returns datetime in XML_DATE_TIME_SIMPLE_DATE_FORMAT format
     *
     * @param inValue
     * @return String in XML_DATE_TIME_SIMPLE_DATE_FORMAT
     */
    @Override
    protected String translateDate(final Date inValue) {

        if (inValue == null) {
            return null;
        }
        //Use the configured time zone when a complex is set on the thread, else the JVM default
        TimeZone tz = ContextHelper.getThreadComplex() != null ? ArgoPropertyResolverProvider.getTimeZone() : TimeZone.getDefault();
        // XML_DATE_TIME_SIMPLE_DATE_FORMAT is shared and SimpleDateFormat is not thread-safe. The
        // lock covers both setting the zone and formatting, so another thread cannot change the
        // zone between the two calls.
        synchronized (XML_DATE_TIME_SIMPLE_DATE_FORMAT) {
            XML_DATE_TIME_SIMPLE_DATE_FORMAT.setTimeZone(tz);
            return XML_DATE_TIME_SIMPLE_DATE_FORMAT.format(inValue);
        }
    }


}
