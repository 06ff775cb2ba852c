/*
 * Reads an SNX "event-type" element and creates or updates the EventType whose id it gives. A new
 * event type is built from the id, the optional description, the required applies-to attribute and
 * the parsed filter. An existing one is reactivated if it is obsolete, gets a new filter only when
 * a filter element is present, and takes applies-to and description only if they are given. The
 * life-cycle state and flag attributes are then applied in both cases. Finally each listed effect
 * is found or created by field name, and its auto-value is turned from an external into an
 * internal key.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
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
import org.jetbrains.annotations.Nullable;

public class SnxEventTypeImporter extends AbstractSnxEntityImporter implements SnxEventTypeBase {

    @Override
    public void parseElement(Element inElement) throws BizViolation {
        // The id is recorded with the base importer before any lookup is made.
        recordIdentifier(inElement, "id");
        String eventTypeId = getRequiredAttributeStringValue(inElement, "id");
        EventType evnttype = EventType.findEventType(eventTypeId); //Find event type by Id
        SavedPredicate filter = null;
        // The filter is parsed before the create/update branch so that both branches can use it. A
        // filter element with no predicate child gives a null filter.
        Element filterElement = getOptionalChildElement(inElement, "filter");
        if (filterElement != null) {
            filter = parseFilterElement(filterElement);
        }

        // applies-to is required only when the event type is being created. On update it is
        // optional.
        boolean isCreating = (evnttype == null);
        if (isCreating) { //Creating a new EventType
            String description = (String)getOptionalAttributeValue(inElement, "description", String.class, null);
            LogicalEntityEnum evnttypeAppliesTo = (LogicalEntityEnum)getRequiredAttributeValue(inElement, "applies-to", LogicalEntityEnum.class);
            evnttype = EventType.createEventType(eventTypeId, description, evnttypeAppliesTo, filter);
        } else { // update
            // An obsolete event type is reactivated here. An explicit life-cycle-state attribute,
            // applied further down, still takes precedence because it is set later.
            if (LifeCycleStateEnum.OBSOLETE.equals(evnttype.getLifeCycleState())) {
                evnttype.setLifeCycleState(LifeCycleStateEnum.ACTIVE); //reactivate
            }
            // The filter is decided by whether the filter element is present, so a filter element
            // without a predicate passes null to updateFilter.
            if (filterElement != null) {
                evnttype.updateFilter(filter);
            }

            setOptionalProperty(inElement, "applies-to", evnttype, ServicesField.EVNTTYPE_APPLIES_TO);
            setOptionalStringProperty(inElement, "description", evnttype, ServicesField.EVNTTYPE_DESCRIPTION);
        }
        // These properties apply to both new and existing event types. An attribute that is absent
        // leaves the current value as it is.
        setOptionalProperty(inElement, "life-cycle-state", evnttype, ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
        setOptionalProperty(inElement, "is-billable", evnttype, ServicesField.EVNTTYPE_IS_BILLABLE);
        setOptionalProperty(inElement, "is-notifiable", evnttype, ServicesField.EVNTTYPE_IS_NOTIFIABLE);
        setOptionalProperty(inElement, "is-orderable", evnttype, ServicesField.EVNTTYPE_IS_ORDERABLE);
        setOptionalProperty(inElement, "can-bulk-update", evnttype, ServicesField.EVNTTYPE_CAN_BULK_UPDATE);
        setOptionalProperty(inElement, "is-builtin-event", evnttype, ServicesField.EVNTTYPE_IS_BUILT_IN_EVENT);
        setOptionalProperty(inElement, "is-event-recorded", evnttype, ServicesField.EVNTTYPE_IS_EVENT_RECORDED);
        setOptionalProperty(inElement, "is-facility-service", evnttype, ServicesField.EVNTTYPE_IS_FACILITY_SERVICE);
        setOptionalProperty(inElement, "is-auto-extract", evnttype, ServicesField.EVNTTYPE_IS_AUTO_EXTRACTABLE);

        Element effectsElement = getOptionalChildElement(inElement, "effects");
        // The effects element may be absent, in which case a null is passed on.
        parseEffectsElement(effectsElement, evnttype);
    }

    @Nullable
    private SavedPredicate parseFilterElement(Element inFilterElement) {
        Element predicateElement = inFilterElement.getChild("predicate", inFilterElement.getNamespace());
        SavedPredicate filter = null;
        if (predicateElement != null) {
            filter = new SavedPredicate(predicateElement);
        }
        return filter;
    }

    /**
     * A null effects element leaves the event type's existing effects untouched.
     */
    private void parseEffectsElement(Element inEffectsElement, EventType inEvnttype) throws BizViolation {
        if (inEffectsElement != null) {
            Set<EventEffect> referencedEffects = new HashSet<>();
            List effectList = inEffectsElement.getChildren("effect", inEffectsElement.getNamespace());
            for (Object anEffectList : effectList) {
                Element effectElement = (Element) anEffectList;
                String fieldName = getRequiredAttributeStringValue(effectElement, "field-name");

                // Effects are identified by field name within the given event type.
                EventEffect effect = EventEffect.findEventEffect(fieldName, inEvnttype);
                boolean isCreating = effect == null;
                if (isCreating) {
                    effect = EventEffect.createEventEffect(fieldName, inEvnttype);
                } else {
                    // On update, the field name is set again from the same attribute that was used
                    // to find the effect.
                    setOptionalStringProperty(effectElement, "field-name", effect, ServicesField.EVNTEFF_FIELD_NAME);
                }

                // we translate the value if we need to
                String autoValue = getOptionalAttributeString(effectElement, "auto-value", null);
                // A new effect always has its auto-value set, even when the attribute is absent
                // and null is passed to the translation. An existing effect changes only when the
                // attribute is given.
                if (isCreating || autoValue != null) {
                    autoValue = SnxUtil.externalKey2internalKey(fieldName, autoValue);
                    effect.setEvnteffAutoValue(autoValue);
                }

                setOptionalProperty(effectElement, "field-order", effect, ServicesField.EVNTEFF_FIELD_ORDER);
                setOptionalProperty(effectElement, "is-auto-updated", effect, ServicesField.EVNTEFF_IS_AUTO_UPDATED);
                setOptionalProperty(effectElement, "is-required", effect, ServicesField.EVNTEFF_IS_REQUIRED);
                setOptionalProperty(effectElement, "is-traceable", effect, ServicesField.EVNTEFF_IS_TRACEABLE);
                setOptionalProperty(effectElement, "is-updatable", effect, ServicesField.EVNTEFF_IS_UPDATABLE);
                setOptionalProperty(effectElement, "is-updatable", effect, ServicesField.EVNTEFF_IS_UPDATABLE);
                // Collects every effect named in this element for the optional replace step below.
                referencedEffects.add(effect);
            }
            // Effects not named in the element are kept, unless the element's update mode is
            // replace. In that case the event type's effect collection and the named set are
            // passed to replace.
            if (updateModeIsReplace(inEffectsElement)) {
                replace(inEvnttype.getEvnttypeEventEffects(), referencedEffects);
            }
        }
    }
}
