/*
 * Exports flag types to SNX XML by overriding AbstractSnxXmlExporter hooks. createScalarQuery
 * selects the flag-type fields, reaching the ids of the apply and veto event types and the hold
 * permission view through compound metafields. createOneEntityElement then maps one result onto a
 * flag-type element, and getLifeCycleStateField supplies the lifecycle field. Each field read when
 * building the element is one the query selects, so both must change together.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.services.ServicesField;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxFlagTypeExporter extends AbstractSnxXmlExporter implements SnxFlagTypeBase {
    /**
     * Compound metafields follow each reference to the related entity's id field. The XML
     * therefore carries readable ids such as the event type id rather than internal keys.
     */
    private static final MetafieldId APPLY_EVNTYPE_ID = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.FLGTYP_APPLY_EVENT_TYPE, ServicesField.EVNTTYPE_ID);

    private static final MetafieldId VETO_EVNTYPE_ID = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.FLGTYP_VETO_EVENT_TYPE, ServicesField.EVNTTYPE_ID);

    private static final MetafieldId HOLD_PERM_VIEW_ID = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.FLGTYP_HOLD_PERM_VIEW, ServicesField.HPV_ID);

    /**
     * Passes null translations and a null namespace to the base constructor.
     */
    protected SnxFlagTypeExporter() {
        this(null, null);
    }

    protected SnxFlagTypeExporter(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    @Override
    protected DomainQuery createScalarQuery() {

        // The outer join keeps flag types that have no apply event, veto event or hold view in the
        // result, with those fields empty.
        DomainQuery dq = QueryUtils.createDomainQuery("FlagType")
                .addDqField(ServicesField.FLGTYP_APPLIES_TO)
                .addDqField(APPLY_EVNTYPE_ID)
                .addDqField(ServicesField.FLGTYP_DESCRIPTION)
                .addDqField(ServicesField.FLGTYP_ID)
                .addDqField(ServicesField.FLGTYP_IS_FLAG_REFERENCE_ID_REQUIRED)
                .addDqField(ServicesField.FLGTYP_IS_FLAG_REFERENCE_ID_UNIQUE)
                .addDqField(ServicesField.FLGTYP_PURPOSE)
                .addDqField(VETO_EVNTYPE_ID)
                .addDqField(HOLD_PERM_VIEW_ID)
                .addDqField(ServicesField.FLGTYP_IS_BILLING_HOLD_REQUIRED)
                .addDqField(ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED)
                .addDqField(ServicesField.FLGTYP_IS_MULTIPLE_ALLOWED)
                .setFullLeftOuterJoin(true);
        return dq;
    }

    @Override
    protected Element createOneEntityElement() {

        Element flgtypElment = createElement("flag-type");

        // id, applies-to and type are written with setAttributeFromField, and every other
        // attribute with the optional variant.
        setAttributeFromField(flgtypElment, "id", ServicesField.FLGTYP_ID);
        setAttributeFromField(flgtypElment, "applies-to", ServicesField.FLGTYP_APPLIES_TO);
        // The "type" attribute carries the flag type's purpose field, not a field named type.
        setAttributeFromField(flgtypElment, "type", ServicesField.FLGTYP_PURPOSE);

        setOptionalAttributeFromField(flgtypElment, "description", ServicesField.FLGTYP_DESCRIPTION);
        setOptionalAttributeFromField(flgtypElment, "is-ref-id-required", ServicesField.FLGTYP_IS_FLAG_REFERENCE_ID_REQUIRED);
        setOptionalAttributeFromField(flgtypElment, "is-unique-by-ref-id", ServicesField.FLGTYP_IS_FLAG_REFERENCE_ID_UNIQUE);
        setOptionalAttributeFromField(flgtypElment, "apply-event-id", SnxFlagTypeExporter.APPLY_EVNTYPE_ID);
        setOptionalAttributeFromField(flgtypElment, "veto-event-id", SnxFlagTypeExporter.VETO_EVNTYPE_ID);
        setOptionalAttributeFromField(flgtypElment, "hold-perm-view-id", SnxFlagTypeExporter.HOLD_PERM_VIEW_ID);
        setOptionalAttributeFromField(flgtypElment, "is-billing-hold-required", ServicesField.FLGTYP_IS_BILLING_HOLD_REQUIRED);
        setOptionalAttributeFromField(flgtypElment, "is-covert-hold-required", ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED);
        setOptionalAttributeFromField(flgtypElment, "is-multiple-allowed", ServicesField.FLGTYP_IS_MULTIPLE_ALLOWED);


        return flgtypElment;

    }

    @Override
    protected MetafieldId getLifeCycleStateField() {
        // Names the field that holds a flag type's lifecycle state, for the base exporter to use.
        return ServicesField.FLGTYP_LIFE_CYCLE_STATE;
    }


}
