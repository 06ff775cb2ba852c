/*
 * Imports one chassis from an XML element. It records the eqid attribute as the identifier, then
 * forces the chassis equipment class so the inherited equipment parser handles the element as a
 * chassis. It resolves the parsed equipment as a Chassis and copies each chassis attribute onto
 * it. The attribute names are the ones the chassis exporter writes.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

/**
 * Import SnX Chassis
 *
 */
public class SnxChassisImporter extends SnxEquipmentImporter implements SnxChassisBase {

    /**
     * Parse a chassis xml element.
     *
     * @param inElement contains the xml element to parse
     * @throws com.talbero.framework.util.BizViolation
     */
    @Override
    public void parseElement(Element inElement) throws BizViolation {

        // The identifier is recorded before any parsing step runs.
        recordIdentifier(inElement, "eqid");

        // Mark the element as chassis class for the equipment parser.
        forceEquipmentClass(inElement, EQ_CLASS_CHS);
        // The forced class above must be set before parseEquipmentElement reads the element. All
        // thirteen setters below then act on the chassis resolved here, not on the raw equipment.
        Chassis chs = Chassis.resolveChsFromEq(parseEquipmentElement(inElement));
        setOptionalProperty(inElement, "license-nbr", chs, ArgoRefField.EQ_LICENSE_NBR);
        setOptionalProperty(inElement, "license-state", chs, ArgoRefField.EQ_LICENSE_STATE);
        setOptionalProperty(inElement, "fed-inspect-exp", chs, ArgoRefField.EQ_FED_INSPECT_EXP);
        setOptionalProperty(inElement, "state-inspect-exp", chs, ArgoRefField.EQ_STATE_INSPECT_EXP);
        setOptionalProperty(inElement, "axle-count", chs, ArgoRefField.EQ_AXLE_COUNT);
        setOptionalProperty(inElement, "is-chassis-triaxle", chs, ArgoRefField.EQ_IS_CHASSIS_TRIAXLE);
        // The seven fits attributes map one for one to their fields, in the same order the
        // exporter writes them.
        setOptionalProperty(inElement, "fits-20", chs, ArgoRefField.EQ_FITS20);
        setOptionalProperty(inElement, "fits-24", chs, ArgoRefField.EQ_FITS24);
        setOptionalProperty(inElement, "fits-30", chs, ArgoRefField.EQ_FITS30);
        setOptionalProperty(inElement, "fits-40", chs, ArgoRefField.EQ_FITS40);
        setOptionalProperty(inElement, "fits-45", chs, ArgoRefField.EQ_FITS45);
        setOptionalProperty(inElement, "fits-48", chs, ArgoRefField.EQ_FITS48);
        setOptionalProperty(inElement, "fits-53", chs, ArgoRefField.EQ_FITS53);
    }
}
