package com.talbero.services.business.rules;

import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.ServicesField;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jdom.Element;

/**
 * This import parser parses the XML input provided by a client and creates or updates the AutoUpdateRule entities it describes,
 * together with their update fields and update flags.
 * <p/>
 */
public class SnxAutoUpdateRuleImporter extends AbstractSnxEntityImporter implements SnxAutoUpdateRuleBase {

    @Override
    public void parseElement(Element inElement) throws BizViolation {
        recordIdentifier(inElement, "name"); // for erroneous element identification in BizViolation messages
        String name = getRequiredAttributeStringValue(inElement, "name");
        AutoUpdateRule autorl = AutoUpdateRule.findAutoUpdateRule(name);
        // The name is the lookup key. An event type is required only when creating; for an
        // existing rule it is changed only if given.
        boolean isCreating = (autorl == null);
        if (isCreating) {
            EventType eventType = (EventType) getRequiredAttributeValue(inElement, "event-type", EventType.class);
            autorl = AutoUpdateRule.createAutoUpdateRule(name, eventType);
        } else {
            // An obsolete rule is revived before the life-cycle-state attribute is applied, so an
            // explicit state in the XML still takes precedence.
            if (LifeCycleStateEnum.OBSOLETE.equals(autorl.getLifeCycleState())) {
                autorl.setLifeCycleState(LifeCycleStateEnum.ACTIVE); // if we're re-creating the entity, then we should probably set it to active.
            }
            setOptionalProperty(inElement, "event-type", autorl, ServicesField.AUTORL_EVENT_TYPE);
        }
        setOptionalProperty(inElement, "life-cycle-state", autorl, ServicesField.AUTORL_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
        Element filterElement = getOptionalChildElement(inElement, "filter");
        // Without a filter element the current filter is kept. A filter element with no predicate
        // child clears the filter.
        if (filterElement != null) {
            parseFilterElement(filterElement, autorl);
        }
        Element updateFieldsElement = getOptionalChildElement(inElement, "update-fields");
        // A missing update-fields or update-flags element is passed as null and leaves existing
        // records as they are.
        parseUpdateFieldsElement(updateFieldsElement, autorl);
        Element updateFlagsElement = getOptionalChildElement(inElement, "update-flags");
        parseUpdateFlagsElement(updateFlagsElement, autorl);
    }

    /**
     * Parses an element that encodes the predicate filter of this AutoUpdateRule.
     * XML is expected in the form created by SavedPredicate.toSnxElement.
     */
    private void parseFilterElement(Element inFilterElement, AutoUpdateRule inAutorl) throws BizViolation {
        Element predicateElement = getOptionalChildElement(inFilterElement, "predicate");
        SavedPredicate filter = null;
        if (predicateElement != null) {
            filter = new SavedPredicate(predicateElement);
        }
        inAutorl.updateFilter(filter);
    }

    /**
     * Parses the update-flags element.  If update-mode is 'merge', then just updates or creates the specified records, and leaves
     * other records that may already exist alone.  If update mode is 'replace', then deletes any existing records that don't match up with the
     * import set.
     * @param inUpdateFlagsElement the portion of the XML document that contains the flag update data.  May be null, if there are no updates.
     * @param inAutorl the current AutoUpdateRule entity
     */
    private void parseUpdateFlagsElement(Element inUpdateFlagsElement, AutoUpdateRule inAutorl) throws BizViolation {
        if (inUpdateFlagsElement == null) {
            return;
        }
        Set<AutoUpdateFlag> referencedFlags = new HashSet<AutoUpdateFlag>(); // track all flags that have been touched by this import, so we can delete anything that's missing.
        // Only children in the element's own namespace are read.
        List updFlgElmList = inUpdateFlagsElement.getChildren("flag", inUpdateFlagsElement.getNamespace());
        for (Object anUpdFlgElmList : updFlgElmList) {
            Element flagElement = (Element) anUpdFlgElmList;
            FlagType flagType = (FlagType) getRequiredAttributeValue(flagElement, "type-id", FlagType.class);
            // Flags are found or created per flag type and rule, so repeated flag elements for one
            // type update one record and the later attributes win.
            AutoUpdateFlag autoflag = AutoUpdateFlag.findAutoUpdateFlag(flagType, inAutorl);
            boolean isCreating = (autoflag == null);
            if (isCreating) {
                autoflag = AutoUpdateFlag.createAutoUpdateFlag(flagType, inAutorl);
            }
            setOptionalProperty(flagElement, "is-released", autoflag, ServicesField.AUTOFLAG_IS_RELEASE);
            setOptionalProperty(flagElement, "notes", autoflag, ServicesField.AUTOFLAG_NOTES);
            referencedFlags.add(autoflag);
        } // end foreach
        // Unreferenced flags are removed only in replace mode, and only after every listed flag
        // has been found or created.
        if (updateModeIsReplace(inUpdateFlagsElement)) {
            replace(inAutorl.getAutorlAutoUpdateFlags(), referencedFlags);
        }
    } // end parseUpdateFlagsElement

    /**
     * Parses the update-fields element. If update-mode is 'merge', then just updates or creates the specified records, and leaves
     * other records that may already exist alone. If update mode is 'replace', then deletes any existing records that don't match up with the
     * import set.
     * @param inUpdateFieldsElement the portion of the XML document that contains the field update data. May be null, if there are no updates.
     * @param inAutorl the current AutoUpdateRule entity
     */
    private void parseUpdateFieldsElement(Element inUpdateFieldsElement, AutoUpdateRule inAutorl) throws BizViolation {
        if (inUpdateFieldsElement == null) {
            return;
        }
        Set<AutoUpdateField> referencedFields = new HashSet<AutoUpdateField>(); // track all fields that have been touched by this import, so we can delete anything that's missing.
        List updFldElmList = inUpdateFieldsElement.getChildren("field", inUpdateFieldsElement.getNamespace());
        for (Object anUpdFldElmList : updFldElmList) {
            Element fieldElement = (Element) anUpdFldElmList;
            String fieldName = getRequiredAttributeStringValue(fieldElement, "name");
            // Fields are keyed by name within the rule, so a repeated name updates the same
            // record.
            AutoUpdateField autofield = AutoUpdateField.findAutoUpdateField(fieldName, inAutorl);
            boolean isCreating = (autofield == null);
            if (isCreating) {
                autofield = AutoUpdateField.createAutoUpdateField(fieldName, inAutorl);
            }
            // Unlike the flag attributes, the update value is always overwritten, even when the
            // value attribute is absent.
            String value = getOptionalAttributeString(fieldElement, "value", null);
            // Reverses the exporter's internalKey2ExternalKey for this field name.
            value = SnxUtil.externalKey2internalKey(fieldName, value);
            autofield.setAutofieldUpdateValue(value);
            referencedFields.add(autofield);
        } // end foreach
        if (updateModeIsReplace(inUpdateFieldsElement)) {
            replace(inAutorl.getAutorlAutoUpdateFields(), referencedFields);
        }
    } // end parseUpdateFieldsElement

}
