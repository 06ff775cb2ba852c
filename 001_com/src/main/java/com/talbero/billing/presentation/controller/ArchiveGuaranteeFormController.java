/*
 * Guarantee form controller for archived guarantees, built on GuaranteeFormController. When the
 * class is initialized, it adds the waiver guarantee GUI fields to the inherited static field list
 * and maps each of them to the archive field that holds the same data. Field values and the
 * guarantee type are read from the "ArchiveGuarantee" entity using the gkey of the record shown,
 * overriding the parent's lookups.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoExtractArchiveField;
import com.talbero.argo.business.atoms.GuaranteeTypeEnum;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;

import org.jetbrains.annotations.Nullable;

/**
 * For the scenario when the Guarantee record we are displaying is from the hot storage
 */
public class ArchiveGuaranteeFormController extends GuaranteeFormController {

   static {
      // The static block runs once, when this class is first initialized, and adds to the
      // inherited static collections; because those collections are static, the additions are
      // shared with every user of those fields from then on.
      WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_ID);
      WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_APPLIED_TO_CLASS);
      WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_APPLIED_TO_EVENT_ID);
      WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_APPLIED_TO_NATURAL_KEY);
      WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_GUARANTEE_AMOUNT);
      WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_GUARANTEE_TYPE);
      WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_N4_USER_ID);
      WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_QUANTITY);
      WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_GUARANTEE_AMOUNT);
      WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_APPLIED_TO_PRIMARY_KEY);
      WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_GUARANTEE_START_DAY);
      WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_GUARANTEE_END_DAY);
      WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_GUARANTEE_CUSTOMER);
      WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_NOTES);
      WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_CUSTOMER_REFERENCE_ID);
      WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_VOIDED_OR_EXPIRED_DATE);

      //hot storage field Vs archive field for Guarantee
      WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_ID, ArgoExtractArchiveField.AR_GNTE_GUARANTEE_ID);
      // Keys are the GUI metafields shown on the form and values are the archive fields that hold
      // the same data, so a lookup for WAIVER_ID yields AR_GNTE_GUARANTEE_ID.
      WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_APPLIED_TO_CLASS, ArgoExtractArchiveField.AR_GNTE_APPLIED_TO_CLASS);
      // This entry maps to an ArgoBizMetafield, while the other entries map to
      // ArgoExtractArchiveField fields.
      WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_APPLIED_TO_EVENT_ID, ArgoBizMetafield.AR_GNTE_APPLIED_TO_EVENT_ID);
      WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_APPLIED_TO_NATURAL_KEY, ArgoExtractArchiveField.AR_GNTE_APPLIED_TO_NATURAL_KEY);
      WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_GUARANTEE_AMOUNT, ArgoExtractArchiveField.AR_GNTE_GUARANTEE_AMOUNT);
      WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_GUARANTEE_TYPE, ArgoExtractArchiveField.AR_GNTE_GUARANTEE_TYPE);
      WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_N4_USER_ID, ArgoExtractArchiveField.AR_GNTE_N4_USER_ID);
      WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_QUANTITY, ArgoExtractArchiveField.AR_GNTE_QUANTITY);
      WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_GUARANTEE_AMOUNT, ArgoExtractArchiveField.AR_GNTE_GUARANTEE_AMOUNT);
      WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_APPLIED_TO_PRIMARY_KEY, ArgoExtractArchiveField.AR_GNTE_APPLIED_TO_PRIMARY_KEY);
      WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_GUARANTEE_START_DAY, ArgoExtractArchiveField.AR_GNTE_GUARANTEE_START_DAY);
      WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_GUARANTEE_END_DAY, ArgoExtractArchiveField.AR_GNTE_GUARANTEE_END_DAY);
      // The customer GUI field maps to the archived customer id.
      WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_GUARANTEE_CUSTOMER, ArgoExtractArchiveField.AR_GNTE_GUARANTEE_CUSTOMER_ID);
      WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_NOTES, ArgoExtractArchiveField.AR_GNTE_NOTES);
      WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_CUSTOMER_REFERENCE_ID, ArgoExtractArchiveField.AR_GNTE_CUSTOMER_REFERENCE_ID);
      WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_VOIDED_OR_EXPIRED_DATE, ArgoExtractArchiveField.AR_GNTE_VOIDED_OR_EXPIRED_DATE);
   }

  /**
    * Retrieve the value of a field of the archived guarantee
    *
    * @param inFieldId the field to get
    * @return the value of the field
    */
   @Override
   @Nullable
   public Object getEntityFieldValue(MetafieldId inFieldId) {
      // Every field lookup goes to the ArchiveGuarantee entity with the current entity gkey, and
      // the result may be null.
      return FrameworkPresentationUtils.getEntityFieldValue("ArchiveGuarantee", getEntityGkey(), inFieldId);
   }

   /**
    * Returns a GnteType enum using the value stored in the ArGnte_GuaranteeType field
    * @return the guarantee type
    */
   @Override
   @Nullable
   protected GuaranteeTypeEnum getGnteType() {
      // The cast assumes the archive type field holds a GuaranteeTypeEnum; a null value passes
      // through the cast and is returned as null.
      return (GuaranteeTypeEnum) FrameworkPresentationUtils.getEntityFieldValue("ArchiveGuarantee", getEntityGkey(),
                                                                                ArgoExtractArchiveField.AR_GNTE_GUARANTEE_TYPE);
   }

}
