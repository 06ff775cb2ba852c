/*
 * Reads one equip-serial-range SNX element and creates or updates the matching EquipSerialRange.
 * parseElement takes the required prefix and serial bounds as the key, and finds the range by that
 * triple or creates it. It then applies the optional attributes, the optional restrictions and
 * reefer children through two private helpers, and finally custom dynamic flex fields. An existing
 * range found OBSOLETE is made ACTIVE before other values are applied. Attribute names mirror
 * those written by SnxEquipSerialRangeExporter.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipIsoGroupEnum;
import com.talbero.argo.business.atoms.EquipRfrTypeEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import java.util.HashMap;
import java.util.Map;

import org.jdom.Element;

/**
 * Imports EquipSerialRanges.  Refer to snx file below.
 *
 * @see AbstractSnxXmlExporter
 */
public class SnxEquipSerialRangeImporter extends AbstractSnxEntityImporter implements SnxEquipSerialRangeBase {
  //Example.
  /*
    <equip-serial-range prefix="BASU"
    starting-serial-nbr="800001"
    ending-serial-nbr="809999"
    equip-type="20GP"
    tare-weight-kg="6000"
    length-mm="3000"
    height-mm="2180"
    width-mm="2420"
    iso-group="22">
    <restrictions safe-weight-kg="32000"
                    uses-accessories="false"
                    out-of-gauge-ok="true"
                    is-unsealable="false"
                    has-wheels="false"
                    is-open="false"
                    no-top_stow-if-empty="false"
                    no-top-stow-if-full="false"
                    stow-above-deck="false"
                    stow-below-deck="true"/>
        <life-cycle-state openEnd="false"/>
    </equip-serial-range>
     */


  public void parseElement(Element inElement) throws BizViolation {

    // The three key attributes are required, and they are collected into a map and passed to
    // recordIdentifier with the element before any lookup or property setting.
    Map<String, Object> eqsrlrngRecordIdenMap = new HashMap<String, Object>();
    String prefix = getRequiredAttributeStringValue(inElement, "prefix");
    String startingSerialNbr = getRequiredAttributeStringValue(inElement, "starting-serial-nbr");
    String endingSerialNbr = getRequiredAttributeStringValue(inElement, "ending-serial-nbr");

    eqsrlrngRecordIdenMap.put("prefix", prefix);
    eqsrlrngRecordIdenMap.put("starting-serial-nbr", startingSerialNbr);
    eqsrlrngRecordIdenMap.put("ending-serial-nbr", endingSerialNbr);
    recordIdentifier(inElement, eqsrlrngRecordIdenMap);

    // Lookup is by the exact prefix, starting and ending serial numbers. For example, BASU
    // 800001–899999 does not match an existing BASU 800001–809999, so a new range is created.
    EquipSerialRange eqsrlrng = EquipSerialRange.findEquipSerialRange(prefix, startingSerialNbr, endingSerialNbr);
    boolean isCreating = (eqsrlrng == null);
    if (isCreating) {
      eqsrlrng = EquipSerialRange.createEquipSerialRange(prefix, startingSerialNbr, endingSerialNbr);
    } else {

      // Reusing an OBSOLETE range reactivates it: for BASU 800001–809999 found OBSOLETE, the state
      // becomes ACTIVE before the remaining attributes are applied.
      if (LifeCycleStateEnum.OBSOLETE.equals(eqsrlrng.getLifeCycleState())) {
        eqsrlrng.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
      }

      // The key fields are set again from the element only on update, because a newly created
      // range already got them from createEquipSerialRange.
      setOptionalStringProperty(inElement, "prefix", eqsrlrng, ArgoRefField.EQSRLRNG_PREFIX);
      setOptionalStringProperty(inElement, "starting-serial-nbr", eqsrlrng, ArgoRefField.EQSRLRNG_STARTING_SERIAL_NBR);
      setOptionalStringProperty(inElement, "ending-serial-nbr", eqsrlrng, ArgoRefField.EQSRLRNG_ENDING_SERIAL_NBR);
    }

    // This runs after the reactivation above, so any life-cycle-state value it writes from the
    // element replaces the ACTIVE just set.
    setOptionalProperty(inElement, "life-cycle-state", eqsrlrng, ArgoRefField.EQSRLRNG_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);

    setOptionalStringProperty(inElement, "equip-type", eqsrlrng, ArgoRefField.EQSRLRNG_EQTYPE_ID);
    setOptionalProperty(inElement, "tare-weight-kg", eqsrlrng, ArgoRefField.EQSRLRNG_TARE_WEIGHT_KG);
    setOptionalProperty(inElement, "length-mm", eqsrlrng, ArgoRefField.EQSRLRNG_LENGTH_MM);
    setOptionalProperty(inElement, "width-mm", eqsrlrng, ArgoRefField.EQSRLRNG_WIDTH_MM);
    setOptionalProperty(inElement, "height-mm", eqsrlrng, ArgoRefField.EQSRLRNG_HEIGHT_MM);
    // iso-group passes EquipIsoGroupEnum so its attribute text is read as that enum, while the
    // numeric fields above pass no type.
    setOptionalProperty(inElement, "iso-group", eqsrlrng, ArgoRefField.EQSRLRNG_ISO_GROUP, EquipIsoGroupEnum.class);


    // Each child is parsed only when present; when it is missing, an existing range keeps its
    // stored restriction or reefer values.
    Element restrictionsElement = getOptionalChildElement(inElement, "restrictions");
    if (restrictionsElement != null) {
      parseRestrictionsElement(restrictionsElement, eqsrlrng);
    }

    Element reeferElement = getOptionalChildElement(inElement, "reefer");
    if (reeferElement != null) {
      parseReeferElement(reeferElement, eqsrlrng);
    }


    // Flex fields are applied last, after all standard attributes, on the same range.
    parseCustomDynamicFlexFields(eqsrlrng, inElement);

  }

  /**
   * Retrieves properties of restrictions element
   *
   * @param inRestrictionsElement
   * @param inEqsrlrng
   * @throws BizViolation
   */
  private void parseRestrictionsElement(Element inRestrictionsElement, EquipSerialRange inEqsrlrng) throws BizViolation {
    // Attribute names match the exporter's, including the underscore in no-top_stow-if-empty, and
    // no-top-stow-if-full feeds the LADEN field.
    setOptionalProperty(inRestrictionsElement, "safe-weight-kg", inEqsrlrng, ArgoRefField.EQSRLRNG_SAFE_WEIGHT_KG);
    setOptionalProperty(inRestrictionsElement, "uses-accessories", inEqsrlrng, ArgoRefField.EQSRLRNG_USES_ACCESSORIES);
    setOptionalProperty(inRestrictionsElement, "out-of-gauge-ok", inEqsrlrng, ArgoRefField.EQSRLRNG_OOG_OK);
    setOptionalProperty(inRestrictionsElement, "is-unsealable", inEqsrlrng, ArgoRefField.EQSRLRNG_IS_UNSEALABLE);
    setOptionalProperty(inRestrictionsElement, "has-wheels", inEqsrlrng, ArgoRefField.EQSRLRNG_HAS_WHEELS);
    setOptionalProperty(inRestrictionsElement, "is-open", inEqsrlrng, ArgoRefField.EQSRLRNG_IS_OPEN);
    setOptionalProperty(inRestrictionsElement, "no-top_stow-if-empty", inEqsrlrng, ArgoRefField.EQSRLRNG_NO_STOW_ON_TOP_IF_EMPTY);
    setOptionalProperty(inRestrictionsElement, "no-top-stow-if-full", inEqsrlrng, ArgoRefField.EQSRLRNG_NO_STOW_ON_TOP_IF_LADEN);


    setOptionalProperty(inRestrictionsElement, "stow-above-deck", inEqsrlrng, ArgoRefField.EQSRLRNG_MUST_STOW_ABOVE_DECK);
    setOptionalProperty(inRestrictionsElement, "stow-below-deck", inEqsrlrng, ArgoRefField.EQSRLRNG_MUST_STOW_BELOW_DECK);
  }

  /**
   * Retrieves properties of reefer element
   *
   * @param inReeferElement
   * @param inEqsrlrng
   * @throws BizViolation
   */

  private void parseReeferElement(Element inReeferElement, EquipSerialRange inEqsrlrng) throws BizViolation {
    // rfr-type is read as EquipRfrTypeEnum, while the three flags pass no type, as in
    // parseRestrictionsElement.
    setOptionalProperty(inReeferElement, "rfr-type", inEqsrlrng, ArgoRefField.EQSRLRNG_RFR_TYPE, EquipRfrTypeEnum.class);
    setOptionalProperty(inReeferElement, "is-controlled-atmosphere", inEqsrlrng, ArgoRefField.EQSRLRNG_IS_CONTROLLED_ATMOSPHERE_REEFER);
    setOptionalProperty(inReeferElement, "is-super-freeze", inEqsrlrng, ArgoRefField.EQSRLRNG_IS_SUPER_FREEZE_REEFER);
    setOptionalProperty(inReeferElement, "is-temperature-controlled", inEqsrlrng, ArgoRefField.EQSRLRNG_IS_TEMPERATURE_CONTROLLED);
  }
}
