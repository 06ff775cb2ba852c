/*
 * Builds the SNX XML element for EquipSerialRange records, as in the sample above the class.
 * createScalarQuery names the fields the export reads. createOneEntityElement turns one record
 * into an equip-serial-range element whose attributes carry the prefix, serial bounds, type and
 * dimensions, with a restrictions child and a reefer child added by two private helpers. The
 * life-cycle state is not written here; the overridden getLifeCycleStateField gives the base class
 * the metafield for it. Attribute names are the same strings SnxEquipSerialRangeImporter reads, so
 * a rename on one side has to be made on the other for an export to import back.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

//Example.
/*
<equip-serial-range prefix="BASU"
        starting-serial-nbr="000001"
        ending-serial-nbr="999999"
        equip-type="20GP"
        tare-weight-kg="2000"
        length-mm="6000"
        height-mm="2560"
        width-mm="2438"
        iso-group="22">

        <restrictions safe-weight-kg="32760"
        uses-accessories="false"
        out-of-gauge-ok="false"
        is-unsealable="false"
        has-wheels="false"
        is-open="false"
        no-top_stow-if-empty="false"
        no-top-stow-if-full="false"
        stow-above-deck="false"
        stow-below-deck="true"/>

        <reefer rfr-type=""
        is-super-freeze="false"
        is-controlled-atmosphere="false"
        is-temperature-controlled="true"/>

        <life-cycle-state openEnd="false"/>
        </equip-serial-range>*/

/**
 * Exports relevant data for equipSerialRange.
 *
*/
public class SnxEquipSerialRangeExporter extends AbstractSnxXmlExporter implements SnxEquipSerialRangeBase {

  /**
   * Passes null translations and a null namespace to the base, whereas the other constructor
   * supplies both.
   */
  protected SnxEquipSerialRangeExporter() {
    super(null, null);
  }

  protected SnxEquipSerialRangeExporter(Map inTranslations, Namespace inNamespace) {
    super(inTranslations, inNamespace);
  }


  /**
   * Lists 23 fields, exactly those read by createOneEntityElement and its two helpers, so keep
   * both lists in step when adding an attribute.
   */
  protected DomainQuery createScalarQuery() {
    DomainQuery dq = QueryUtils.createDomainQuery("EquipSerialRange");

    dq.addDqField(ArgoRefField.EQSRLRNG_EQTYPE_ID)
            .addDqField(ArgoRefField.EQSRLRNG_ENDING_SERIAL_NBR)
            .addDqField(ArgoRefField.EQSRLRNG_HAS_WHEELS)
            .addDqField(ArgoRefField.EQSRLRNG_HEIGHT_MM)
            .addDqField(ArgoRefField.EQSRLRNG_IS_CONTROLLED_ATMOSPHERE_REEFER)
            .addDqField(ArgoRefField.EQSRLRNG_IS_OPEN)
            .addDqField(ArgoRefField.EQSRLRNG_IS_SUPER_FREEZE_REEFER)
            .addDqField(ArgoRefField.EQSRLRNG_IS_TEMPERATURE_CONTROLLED)
            .addDqField(ArgoRefField.EQSRLRNG_IS_UNSEALABLE)
            .addDqField(ArgoRefField.EQSRLRNG_ISO_GROUP)
            .addDqField(ArgoRefField.EQSRLRNG_LENGTH_MM)
            .addDqField(ArgoRefField.EQSRLRNG_MUST_STOW_ABOVE_DECK)
            .addDqField(ArgoRefField.EQSRLRNG_MUST_STOW_BELOW_DECK)
            .addDqField(ArgoRefField.EQSRLRNG_NO_STOW_ON_TOP_IF_EMPTY)
            .addDqField(ArgoRefField.EQSRLRNG_NO_STOW_ON_TOP_IF_LADEN)
            .addDqField(ArgoRefField.EQSRLRNG_OOG_OK)
            .addDqField(ArgoRefField.EQSRLRNG_PREFIX)
            .addDqField(ArgoRefField.EQSRLRNG_RFR_TYPE)
            .addDqField(ArgoRefField.EQSRLRNG_SAFE_WEIGHT_KG)
            .addDqField(ArgoRefField.EQSRLRNG_STARTING_SERIAL_NBR)
            .addDqField(ArgoRefField.EQSRLRNG_TARE_WEIGHT_KG)
            .addDqField(ArgoRefField.EQSRLRNG_USES_ACCESSORIES)
            .addDqField(ArgoRefField.EQSRLRNG_WIDTH_MM);

    return dq;
  }

  protected Element createOneEntityElement() {
    Element eqsrlrngElement = createElement("equip-serial-range");

    // Prefix and both serial numbers use the non-optional setter; these three form the key the
    // importer looks the range up by, and every other attribute is optional.
    setAttributeFromField(eqsrlrngElement, "prefix", ArgoRefField.EQSRLRNG_PREFIX);
    setAttributeFromField(eqsrlrngElement, "starting-serial-nbr", ArgoRefField.EQSRLRNG_STARTING_SERIAL_NBR);
    setAttributeFromField(eqsrlrngElement, "ending-serial-nbr", ArgoRefField.EQSRLRNG_ENDING_SERIAL_NBR);
    setOptionalAttributeFromField(eqsrlrngElement, "equip-type", ArgoRefField.EQSRLRNG_EQTYPE_ID);
    setOptionalAttributeFromField(eqsrlrngElement, "tare-weight-kg", ArgoRefField.EQSRLRNG_TARE_WEIGHT_KG);
    setOptionalAttributeFromField(eqsrlrngElement, "length-mm", ArgoRefField.EQSRLRNG_LENGTH_MM);
    setOptionalAttributeFromField(eqsrlrngElement, "height-mm", ArgoRefField.EQSRLRNG_HEIGHT_MM);
    setOptionalAttributeFromField(eqsrlrngElement, "width-mm", ArgoRefField.EQSRLRNG_WIDTH_MM);
    setOptionalAttributeFromField(eqsrlrngElement, "iso-group", ArgoRefField.EQSRLRNG_ISO_GROUP);

    // Restrictions are appended before reefer, which fixes the order of the children in the
    // output.
    appendRestictionElement(eqsrlrngElement);
    appendRefferElement(eqsrlrngElement);


    return eqsrlrngElement;
  }

  @Override
  protected MetafieldId getLifeCycleStateField() {
    // The life-cycle field is in neither the query nor the element code above; the base class gets
    // it through this hook.
    return ArgoRefField.EQSRLRNG_LIFE_CYCLE_STATE;
  }

  private void appendRestictionElement(Element inEqsrlrngElement) {

    Element resElement = createElement("restrictions");
    setOptionalAttributeFromField(resElement, "safe-weight-kg", ArgoRefField.EQSRLRNG_SAFE_WEIGHT_KG);

    setOptionalAttributeFromField(resElement, "uses-accessories", ArgoRefField.EQSRLRNG_USES_ACCESSORIES);
    setOptionalAttributeFromField(resElement, "out-of-gauge-ok", ArgoRefField.EQSRLRNG_OOG_OK);
    setOptionalAttributeFromField(resElement, "is-unsealable", ArgoRefField.EQSRLRNG_IS_UNSEALABLE);
    setOptionalAttributeFromField(resElement, "has-wheels", ArgoRefField.EQSRLRNG_HAS_WHEELS);
    setOptionalAttributeFromField(resElement, "is-open", ArgoRefField.EQSRLRNG_IS_OPEN);
    // This name keeps an underscore, unlike its neighbours, and the importer reads the same
    // spelling, so both must change together.
    setOptionalAttributeFromField(resElement, "no-top_stow-if-empty", ArgoRefField.EQSRLRNG_NO_STOW_ON_TOP_IF_EMPTY);
    // no-top-stow-if-full is written from the LADEN field, the same pairing the importer uses.
    setOptionalAttributeFromField(resElement, "no-top-stow-if-full", ArgoRefField.EQSRLRNG_NO_STOW_ON_TOP_IF_LADEN);

    setOptionalAttributeFromField(resElement, "stow-above-deck", ArgoRefField.EQSRLRNG_MUST_STOW_ABOVE_DECK);
    setOptionalAttributeFromField(resElement, "stow-below-deck", ArgoRefField.EQSRLRNG_MUST_STOW_BELOW_DECK);

    // The restrictions child is added whether or not any of its optional attributes were set.
    inEqsrlrngElement.addContent(resElement);

  }

  private void appendRefferElement(Element inEqsrlrngElement) {

    Element reefElement = createElement("reefer");
    setOptionalAttributeFromField(reefElement, "rfr-type", ArgoRefField.EQSRLRNG_RFR_TYPE);
    setOptionalAttributeFromField(reefElement, "is-super-freeze", ArgoRefField.EQSRLRNG_IS_SUPER_FREEZE_REEFER);
    setOptionalAttributeFromField(reefElement, "is-controlled-atmosphere", ArgoRefField.EQSRLRNG_IS_CONTROLLED_ATMOSPHERE_REEFER);
    setOptionalAttributeFromField(reefElement, "is-temperature-controlled", ArgoRefField.EQSRLRNG_IS_TEMPERATURE_CONTROLLED);

    // The reefer child is likewise added unconditionally, so every exported range carries a reefer
    // element.
    inEqsrlrngElement.addContent(reefElement);
  }
}
