/*
 * Exports commodity records as commodity XML elements. createScalarQuery selects the commodity
 * fields, including a compound field for the archetype, and sets a full left outer join.
 * createOneEntityElement turns the current row's properties into attributes.
 * getLifeCycleStateField tells the parent exporter which field holds the life cycle state. Only id
 * goes through the required-attribute helper; every other attribute goes through the optional one.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.business.snx.AbstractFastXmlExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * This class is responsible to export the Commodity xml definition for Terminal.
 *
 */
public class SnxCommodityExporter extends AbstractFastXmlExporter implements SnxCommodityBase {

    /**
     * Default constructor
     */
    public SnxCommodityExporter() {
        // The no-argument form passes null translations and a null namespace to the parent.
        super(null, null);
    }

    /**
     * Class constructor
     *
     * @param inTranslations contains xml element to field map
     * @param inNamespace    XML namespace
     */
    public SnxCommodityExporter(Map inTranslations, Namespace inNamespace) {
        // This form supplies an explicit map from XML elements to fields, and a namespace, to the
        // parent exporter.
        super(inTranslations, inNamespace);
    }

    /**
     * returns life cycle state field
     *
     * @return life cycle state field
     */
    @Override
    protected MetafieldId getLifeCycleStateField() {
        // The inherited exporter reads this field; nothing in this class refers to the life cycle
        // state directly, and no life-cycle-state attribute is written below, although the
        // commodity importer accepts one.
        return ArgoRefField.CMDY_LIFE_CYCLE_STATE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected DomainQuery createScalarQuery() {
        // The selected fields correspond one for one with the attributes written in
        // createOneEntityElement. A new attribute therefore needs its addDqField here as well as
        // its setter below. The archetype is selected through ArgoCompoundField rather than
        // ArgoRefField, and the query is set to a full left outer join.
        return QueryUtils.createDomainQuery("Commodity")
                .addDqField(ArgoRefField.CMDY_ID)
                .addDqField(ArgoRefField.CMDY_DESCRIPTION)
                .addDqField(ArgoRefField.CMDY_HAZ_VALIDATED)
                .addDqField(ArgoRefField.CMDY_HUMIDITY_REQUIRED)
                .addDqField(ArgoRefField.CMDY_ICON1)
                .addDqField(ArgoRefField.CMDY_ICON2)
                .addDqField(ArgoRefField.CMDY_IS_ARCHETYPE)
                .addDqField(ArgoCompoundField.CMDY_ARCHETYPE_ID)
                .addDqField(ArgoRefField.CMDY_IS_EXCLUSIVE_REEFER_TOWER)
                .addDqField(ArgoRefField.CMDY_IS_FILM)
                .addDqField(ArgoRefField.CMDY_IS_FOOD)
                .addDqField(ArgoRefField.CMDY_IS_HEAT_SENSITIVE)
                .addDqField(ArgoRefField.CMDY_IS_OILS)
                .addDqField(ArgoRefField.CMDY_IS_TAINTABLE)
                .addDqField(ArgoRefField.CMDY_IS_TAINTING)
                .addDqField(ArgoRefField.CMDY_IS_VALUABLES)
                .addDqField(ArgoRefField.CMDY_ONE_CHAR_CODE)
                .addDqField(ArgoRefField.CMDY_SHORT_NAME)
                .addDqField(ArgoRefField.CMDY_TEMP_IDEAL)
                .addDqField(ArgoRefField.CMDY_TEMP_MAX)
                .addDqField(ArgoRefField.CMDY_TEMP_MIN)
                .addDqField(ArgoRefField.CMDY_TEMP_RANGE_VALIDATED)
                .addDqField(ArgoRefField.CMDY_TEMP_VALIDATED)
                .addDqField(ArgoRefField.CMDY_UN_NBR)
                .addDqField(ArgoRefField.CMDY_VCG_RATIO)
                .addDqField(ArgoRefField.CMDY_VENT_PCT)
                .addDqField(ArgoRefField.CMDY_IS_NON_REEFER)
                .setFullLeftOuterJoin(true);
    }

    /**
     * Create XML element for one Commodity
     * xml element
     * <p/>
     * <commodity id="*"
     * description="*"
     * haz-validated="false"
     * humidity-required="false"
     * icon-1="*"
     * icon-2="*"
     * is-archetype="false"
     * archetype="*"
     * is-exclusive-reefer-tower="false"
     * is-film="false"
     * is-food="false"
     * is-heat-sensitive="false"
     * is-oils="false"
     * is-taintable="false"
     * is-tainting="false"
     * is-valuables="false"
     * one-char-code="*"
     * short-name="*"
     * temp-ideal="*"
     * temp-max="*"
     * temp-min="*"
     * temp-range-validated="false"
     * temp-validated="false"
     * un-nbr="*"
     * vcg-ratio="12"
     * vent-pct="0.5"
     * is-non-reefer="false"/>
     *
     * @return XML element corresponding to one cmdy
     */
    @Override
    protected Element createOneEntityElement() {
        // Unlike the chassis exporter, this builds a fresh element rather than renaming a
        // parent's, so every attribute on it comes from the setters that follow.
        Element cmdyElement = createElement("commodity");

        // id is the only attribute set through the required helper. It is also the attribute the
        // commodity importer reads as required and uses as its find-or-create key.
        setAttributeFromField(cmdyElement, "id", ArgoRefField.CMDY_ID);
        setOptionalAttributeFromField(cmdyElement, "description", ArgoRefField.CMDY_DESCRIPTION);
        setOptionalAttributeFromField(cmdyElement, "haz-validated", ArgoRefField.CMDY_HAZ_VALIDATED);
        setOptionalAttributeFromField(cmdyElement, "humidity-required", ArgoRefField.CMDY_HUMIDITY_REQUIRED);
        setOptionalAttributeFromField(cmdyElement, "icon-1", ArgoRefField.CMDY_ICON1);
        setOptionalAttributeFromField(cmdyElement, "icon-2", ArgoRefField.CMDY_ICON2);
        setOptionalAttributeFromField(cmdyElement, "is-archetype", ArgoRefField.CMDY_IS_ARCHETYPE);
        // This attribute is read from the compound archetype field. The importer, however, writes
        // the archetype attribute into CMDY_ARCHETYPE, so a full round trip depends on those two
        // fields agreeing.
        setOptionalAttributeFromField(cmdyElement, "archetype", ArgoCompoundField.CMDY_ARCHETYPE_ID);
        setOptionalAttributeFromField(cmdyElement, "is-exclusive-reefer-tower", ArgoRefField.CMDY_IS_EXCLUSIVE_REEFER_TOWER);
        setOptionalAttributeFromField(cmdyElement, "is-film", ArgoRefField.CMDY_IS_FILM);
        setOptionalAttributeFromField(cmdyElement, "is-food", ArgoRefField.CMDY_IS_FOOD);
        setOptionalAttributeFromField(cmdyElement, "is-heat-sensitive", ArgoRefField.CMDY_IS_HEAT_SENSITIVE);
        setOptionalAttributeFromField(cmdyElement, "is-oils", ArgoRefField.CMDY_IS_OILS);
        setOptionalAttributeFromField(cmdyElement, "is-taintable", ArgoRefField.CMDY_IS_TAINTABLE);
        setOptionalAttributeFromField(cmdyElement, "is-tainting", ArgoRefField.CMDY_IS_TAINTING);
        setOptionalAttributeFromField(cmdyElement, "is-valuables", ArgoRefField.CMDY_IS_VALUABLES);
        setOptionalAttributeFromField(cmdyElement, "one-char-code", ArgoRefField.CMDY_ONE_CHAR_CODE);
        setOptionalAttributeFromField(cmdyElement, "short-name", ArgoRefField.CMDY_SHORT_NAME);
        // The three temperature values are exported independently; nothing here checks that min,
        // ideal and max are ordered.
        setOptionalAttributeFromField(cmdyElement, "temp-ideal", ArgoRefField.CMDY_TEMP_IDEAL);
        setOptionalAttributeFromField(cmdyElement, "temp-max", ArgoRefField.CMDY_TEMP_MAX);
        setOptionalAttributeFromField(cmdyElement, "temp-min", ArgoRefField.CMDY_TEMP_MIN);
        setOptionalAttributeFromField(cmdyElement, "temp-range-validated", ArgoRefField.CMDY_TEMP_RANGE_VALIDATED);
        setOptionalAttributeFromField(cmdyElement, "temp-validated", ArgoRefField.CMDY_TEMP_VALIDATED);
        setOptionalAttributeFromField(cmdyElement, "un-nbr", ArgoRefField.CMDY_UN_NBR);
        setOptionalAttributeFromField(cmdyElement, "vcg-ratio", ArgoRefField.CMDY_VCG_RATIO);
        setOptionalAttributeFromField(cmdyElement, "vent-pct", ArgoRefField.CMDY_VENT_PCT);
        // This is the last of the twenty-seven attributes, and it matches the last field added in
        // createScalarQuery.
        setOptionalAttributeFromField(cmdyElement, "is-non-reefer", ArgoRefField.CMDY_IS_NON_REEFER);

        return cmdyElement;
    }

}
