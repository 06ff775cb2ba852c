/*
 * Exports chassis records to XML by building on the equipment exporter. createScalarQuery adds
 * chassis fields to the parent's equipment query. createOneEntityElement then takes the parent's
 * element for the current row, renames it, and appends chassis attributes read with getProperty.
 * The fields read there match, one for one, the thirteen fields added to the query, so a new
 * attribute needs a matching addDqField. Both inspection expiry dates are written with one
 * yyyy-MM-dd formatter; every other attribute goes through setOptionalAttributeFromField.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.framework.portal.query.DomainQuery;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Export chassis
 *
 */
public class SnxChassisExporterPea extends SnxEquipmentExporterPea implements SnxChassisBase {

    /**
     * Default constructor
     */
    public SnxChassisExporterPea() {
        // The public no-argument form passes null for both the translations map and the namespace,
        // and leaves any defaulting to the parent constructor.
        super(null, null);
    }

    /**
     * Class constructor
     *
     * @param inTranslations contains xml element to field map
     * @param inNamespace    XML namespace
     */
    protected SnxChassisExporterPea(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected DomainQuery createScalarQuery() {
        // Starting from the parent's query keeps every equipment column selected, and only the
        // chassis-specific fields are appended, so equipment attributes and chassis attributes can
        // be read from the same row.
        DomainQuery dq = super.createScalarQuery()
                .addDqField(ArgoRefField.EQ_AXLE_COUNT)
                .addDqField(ArgoRefField.EQ_FED_INSPECT_EXP)
                .addDqField(ArgoRefField.EQ_FITS20)
                .addDqField(ArgoRefField.EQ_FITS24)
                .addDqField(ArgoRefField.EQ_FITS30)
                .addDqField(ArgoRefField.EQ_FITS40)
                .addDqField(ArgoRefField.EQ_FITS45)
                .addDqField(ArgoRefField.EQ_FITS48)
                .addDqField(ArgoRefField.EQ_FITS53)
                .addDqField(ArgoRefField.EQ_IS_CHASSIS_TRIAXLE)
                .addDqField(ArgoRefField.EQ_LICENSE_NBR)
                .addDqField(ArgoRefField.EQ_LICENSE_STATE)
                .addDqField(ArgoRefField.EQ_STATE_INSPECT_EXP);
        return dq;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Element createOneEntityElement() {
        // Reuse the equipment element and rename it to chassis
        Element chsElement = super.createOneEntityElement();
        // Renaming keeps every attribute the parent already set, so the output is the full
        // equipment element under the name chassis, with the chassis attributes appended after it.
        chsElement.setName("chassis");

        setOptionalAttributeFromField(chsElement, "axle-count", ArgoRefField.EQ_AXLE_COUNT);

        Date eqFedInspectExp = (Date) getProperty(ArgoRefField.EQ_FED_INSPECT_EXP);
        // The pattern gives a four-digit year, then a two-digit month and a two-digit day, joined
        // by hyphens, in the default time zone. Turning off leniency only affects parsing, not
        // formatting. The same formatter is reused below for the state inspection date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        // A null federal date writes no attribute at all, so a missing value is never sent as an
        // empty string.
        if (eqFedInspectExp != null) {
            String strEqFedInspectExp = format.format(eqFedInspectExp);
            setOptionalAttribute(chsElement, "fed-inspect-exp", strEqFedInspectExp);
        }

        setOptionalAttributeFromField(chsElement, "fits-20", ArgoRefField.EQ_FITS20);
        setOptionalAttributeFromField(chsElement, "fits-24", ArgoRefField.EQ_FITS24);
        setOptionalAttributeFromField(chsElement, "fits-30", ArgoRefField.EQ_FITS30);
        setOptionalAttributeFromField(chsElement, "fits-40", ArgoRefField.EQ_FITS40);
        setOptionalAttributeFromField(chsElement, "fits-45", ArgoRefField.EQ_FITS45);
        setOptionalAttributeFromField(chsElement, "fits-48", ArgoRefField.EQ_FITS48);
        setOptionalAttributeFromField(chsElement, "fits-53", ArgoRefField.EQ_FITS53);

        setOptionalAttributeFromField(chsElement, "is-chassis-triaxle", ArgoRefField.EQ_IS_CHASSIS_TRIAXLE);

        setOptionalAttributeFromField(chsElement, "license-nbr", ArgoRefField.EQ_LICENSE_NBR);
        setOptionalAttributeFromField(chsElement, "license-state", ArgoRefField.EQ_LICENSE_STATE);

        Date eqStateInspectExp = (Date) getProperty(ArgoRefField.EQ_STATE_INSPECT_EXP);

        // As with the federal date, the attribute is written only when the state inspection date
        // is non-null.
        if (eqStateInspectExp != null) {
            String strEqStateInspectExp = format.format(eqStateInspectExp);
            setOptionalAttribute(chsElement, "state-inspect-exp", strEqStateInspectExp);
        }
        return chsElement;
    }

    /**
     * @return The entity name for using with error messaging.
     */
    @Override
    protected String getEntityName() {
        // This is the name used in error messages for this exporter.
        return "Chassis";
    }

}
