/*
 * Imports ChargeableUnitEvent rows, using batch id, event type and equipment id as identifier
 * fields. After each event is created, an optional guarantees child element is read. Each
 * guarantee child is parsed by an inner importer, which resolves the external state and the
 * guaranteeing customer and collects the created guarantees. A nested related-guarantee element is
 * parsed recursively and linked back to its parent guarantee. The collected guarantees are then
 * added to the event's guarantee set, which is created when the event has none.
 */
package com.talbero.argo.business.extract;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.snx.AbstractSnxTableImporter;
import com.talbero.argo.business.snx.ISnxTableView;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.util.BizViolation;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.reference.business.locale.RefState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jdom.Element;

public class SnxChargeableUnitEventImporter extends AbstractSnxTableImporter {
    public SnxChargeableUnitEventImporter(ISnxTableView inSnxTableView) {
        super(inSnxTableView);
    }

    /**
     * One shared exporter acts as the table view for every guarantee importer, nested ones
     * included. It also supplies the name resolver used to find the related-guarantee element.
     */
    private static final ISnxTableView GUARANTEE_TABLE_VIEW = new SnxGuaranteeExporter();

    @Override
    protected void postEntityCreation(Entity inEntity, Element inElement) throws BizViolation {
        final ChargeableUnitEvent cue = (ChargeableUnitEvent) inEntity;
        final Element guaranteesElement = getOptionalChildElement(inElement, "guarantees");
        if (guaranteesElement != null) {
            // Children are matched in the event element's namespace, so guarantee elements in any
            // other namespace are skipped.
            final List<Element> guaranteesList = guaranteesElement.getChildren("guarantee", inElement.getNamespace());
            // A new importer per event keeps its list limited to this event's guarantees.
            SnxGuaranteeImporter guaranteeImporter = new SnxGuaranteeImporter(GUARANTEE_TABLE_VIEW);
            for (Element guaranteeElement : guaranteesList) {
                guaranteeImporter.parseElement(guaranteeElement);
            }
            // When the event has no set yet, a new one is attached before adding. Otherwise the
            // parsed guarantees are merged into the existing set.
            Set guaranteesSet = cue.getBexuGuarantees();
            if (guaranteesSet == null) {
                guaranteesSet = new HashSet<Guarantee>();
                cue.setBexuGuarantees(guaranteesSet);
            }
            guaranteesSet.addAll(guaranteeImporter.getGuarantees());
        }
    }

    private class SnxGuaranteeImporter extends AbstractSnxTableImporter {
        @Override
        protected MetafieldId[] getIdentifierFields() {
            return null;
        }

        SnxGuaranteeImporter(ISnxTableView inSnxTableView) {
            super(inSnxTableView);
        }

        List<Guarantee> getGuarantees() {
            return _guarantees;
        }

        @Override
        protected void postEntityCreation(Entity inEntity, Element inElement) throws BizViolation {
            Guarantee guarantee = (Guarantee) inEntity;
            // The state code is looked up only when the guarantee already has a country, because
            // the state search needs that country's code. A missing code is passed as null.
            String stateCode = getOptionalAttributeString(inElement, ArgoExtractField.GNTE_EXTERNAL_STATE.getFieldId(), null);
            RefCountry country = guarantee.getGnteExternalCountry();
            if (country != null) {
                RefState state = RefState.findState(country.getCntryCode(), stateCode);
                guarantee.setGnteExternalState(state);
            }

            String cusId = getOptionalAttributeString(inElement, ArgoExtractField.GNTE_GUARANTEE_CUSTOMER.getFieldId(), null);
            if (cusId != null) {
                // When a customer id is present, its role becomes mandatory. The role is read from
                // an attribute named after the customer field with the suffix BizRole.
                BizRoleEnum cusRole =
                        (BizRoleEnum) getRequiredAttributeValue(inElement, ArgoExtractField.GNTE_GUARANTEE_CUSTOMER + "BizRole",
                                BizRoleEnum.class);
                ScopedBizUnit customer = ScopedBizUnit.findScopedBizUnit(cusId, cusRole);
                guarantee.setGnteGuaranteeCustomer(customer);
            }
            // A guarantee parsed by a nested anonymous importer lands in that importer's own list,
            // not this one.
            _guarantees.add(guarantee);

            // A nested related guarantee is imported recursively and linked back to this guarantee
            final String relatedGntElementName = GUARANTEE_TABLE_VIEW.getSnxNameResolver().resolve(ArgoExtractField.GNTE_RELATED_GUARANTEE.getFieldId());
            final Element relatedGntElement = getOptionalChildElement(inElement, relatedGntElementName);
            if (relatedGntElement != null) {
                // The override first runs this same method through super, so a related guarantee
                // can carry its own related guarantee, and parsing recurses as deep as the XML
                // nests.
                new SnxGuaranteeImporter(GUARANTEE_TABLE_VIEW) {
                    @Override
                    protected void postEntityCreation(Entity inRelGntEntity, Element inRelGntElement) throws BizViolation {
                        super.postEntityCreation(inRelGntEntity, inRelGntElement);
                        Guarantee relatedGuarantee = (Guarantee) inRelGntEntity;
                        // The outer guarantee is captured from the enclosing method and points at
                        // the newly created related guarantee.
                        guarantee.setGnteRelatedGuarantee(relatedGuarantee);

                    }
                }.parseElement(relatedGntElement);
            }
        }

        /**
         * Filled only by postEntityCreation, in parse order, and read through getGuarantees.
         */
        private List<Guarantee> _guarantees = new ArrayList<Guarantee>();
    }

    /**
     * These three fields are the identifier fields passed to the base importer for each unit event
     * row.
     */
    @Override
    protected MetafieldId[] getIdentifierFields() {
        return new MetafieldId[] {ArgoExtractField.BEXU_BATCH_ID, ArgoExtractField.BEXU_EVENT_TYPE,
                ArgoExtractField.BEXU_EQ_ID};
    }

}
