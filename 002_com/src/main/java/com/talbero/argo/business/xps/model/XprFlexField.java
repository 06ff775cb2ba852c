/*
 * Adapts an XpsFlexFieldMetadata to the IXpeFlexFieldAccessor interface. The constructor stores
 * the metadata, and every getter except getFlexfieldPkey reads the matching value from it on each
 * call. The wrapper keeps no copies of its own.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.xps.mediators.IXpeFlexFieldAccessor;

import org.jetbrains.annotations.Nullable;

public class XprFlexField implements IXpeFlexFieldAccessor {
   private XpsFlexFieldMetadata _flexFieldMeta;

   /**
    * There is no null check: a null argument is stored, and the first delegating getter then
    * throws NullPointerException.
    */
   public XprFlexField(XpsFlexFieldMetadata inFlexField) {
      _flexFieldMeta = inFlexField;
   }

   @Override
   public Long getFlexfieldGkey () {
      return _flexFieldMeta.getFlexFieldGkey();
   }

   @Override
   public Long getFlexfieldPkey () {
      // Always returns 0L rather than a value from the metadata.
      return 0L;
   }

   @Override
   public Long getFlexfieldDBManagerID () {
      return _flexFieldMeta.getDbManagerId();
   }

   @Override
   public String getFlexfieldAttributeName () {
      return _flexFieldMeta.getAttribName();
   }

   @Override
   public Long getFlexfieldFlexFieldType () {
      return _flexFieldMeta.getFlexFieldType();
   }

   @Override
   public String getFlexfieldShortName () {
      return _flexFieldMeta.getFlexfieldShortName();
   }

   @Override
   public String getFlexfieldLongName () {
      return _flexFieldMeta.getFlexfieldLongName();
   }

   @Override
   public Long getFlexfieldMaxChars () {
      return _flexFieldMeta.getFlexfieldMaxChars();
   }

   @Override
   public Boolean getFlexfieldInUse () {
      return _flexFieldMeta.getInUse();
   }

   @Override
   public Long getFlexfieldOrder () {
      return _flexFieldMeta.getOrder();
   }

   @Override
   @Nullable
   public String[] getFlexfieldLOVStrings() {
      // May return null, as the annotation marks. The array comes straight from the metadata, and
      // no copy is made here.
      return _flexFieldMeta.getLOVStrings();
   }

}
