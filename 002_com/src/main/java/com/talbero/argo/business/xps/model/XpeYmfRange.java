/*
 * Holds one range rule for a Yard. It has a selection area, given by a block name with first and
 * last rows and columns, and a separate ordering area with its own row and column bounds. It also
 * holds a minimum and maximum tier, an owner reference, a priority, and active and same-block
 * flags. Its identity is ymfrangeGkey alone, which getPrimaryKey returns and equals and hashCode
 * compare. Every field is a boxed or reference type stored unchanged, so any of them may be null
 * and no relation between the bounds is enforced.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;

public class XpeYmfRange extends XpsHibernatingEntity implements Serializable {

   private Long                    ymfrangeGkey;
   private Long                    ymfrangePkey;
   private String                  ymfrangeSelBlock;
   /**
    * The selection bounds are four independent Longs. Nothing here checks that first is at most
    * last, so a range with first row 10 and last row 3 is stored as is, and any ordering rule
    * rests on the code that reads these values.
    */
   private Long                    ymfrangeSelFirstRow;
   private Long                    ymfrangeSelLastRow;
   private Long                    ymfrangeSelFirstColumn;
   private Long                    ymfrangeSelLastColumn;
   /**
    * The ord bounds form a second rectangle that is not derived from the sel bounds; each of the
    * eight row and column values must be set on its own.
    */
   private Long                    ymfrangeOrdFirstRow;
   private Long                    ymfrangeOrdLastRow;
   private Long                    ymfrangeOrdFirstColumn;
   private Long                    ymfrangeOrdLastColumn;
   /**
    * Minimum and maximum tier are likewise not checked against each other, and either may be null.
    */
   private Long                    ymfrangeMinimumTier;
   private Long                    ymfrangeMaximumTier;
   private Long                    ymfrangeOwnerReference;
   private Long                    ymfrangePriority;
   /**
    * Active and same-block are boxed Booleans with three states: true, false and null. Unboxing a
    * null one throws NullPointerException.
    */
   private Boolean                 ymfrangeActive;
   private Boolean                 ymfrangeSameBlock;
   private Yard                    ymfrangeYard;
   /**
    * Returns the gkey as the key value, which is null before one is assigned.
    */
   public Serializable getPrimaryKey() {
      return getYmfrangeGkey();
   }
   
   @Override
   public boolean equals(Object obj) {
      if (this == obj) return true;
      Object myId = getYmfrangeGkey();
      // A range without a gkey is equal only to itself, so two unsaved ranges with identical
      // bounds still differ.
      if (myId == null) return false;
      if (!(obj instanceof XpeYmfRange)) return false;
      XpeYmfRange that = (XpeYmfRange) obj;
      return myId.equals(that.getYmfrangeGkey());
   }
   
   @Override
   public int hashCode() {
      Object myId = getYmfrangeGkey();
      // Uses the identity hash while the gkey is null and the Long hash otherwise, so gkey 3L
      // hashes to 3. The hash changes when the gkey is assigned, so set it before using the range
      // as a hash key.
      return (myId == null ? System.identityHashCode(this) : myId.hashCode());
   }
   
   public Long getYmfrangeGkey() {
      return this.ymfrangeGkey;
   }

   public void setYmfrangeGkey(Long ymfrangeGkey) {
      this.ymfrangeGkey = ymfrangeGkey;
   }
   public Long getYmfrangePkey() {
      return this.ymfrangePkey;
   }

   public void setYmfrangePkey(Long ymfrangePkey) {
      this.ymfrangePkey = ymfrangePkey;
   }
   public String getYmfrangeSelBlock() {
      return this.ymfrangeSelBlock;
   }

   public void setYmfrangeSelBlock(String ymfrangeSelBlock) {
      this.ymfrangeSelBlock = ymfrangeSelBlock;
   }
   public Long getYmfrangeSelFirstRow() {
      return this.ymfrangeSelFirstRow;
   }

   public void setYmfrangeSelFirstRow(Long ymfrangeSelFirstRow) {
      this.ymfrangeSelFirstRow = ymfrangeSelFirstRow;
   }
   public Long getYmfrangeSelLastRow() {
      return this.ymfrangeSelLastRow;
   }

   public void setYmfrangeSelLastRow(Long ymfrangeSelLastRow) {
      this.ymfrangeSelLastRow = ymfrangeSelLastRow;
   }
   public Long getYmfrangeSelFirstColumn() {
      return this.ymfrangeSelFirstColumn;
   }

   public void setYmfrangeSelFirstColumn(Long ymfrangeSelFirstColumn) {
      this.ymfrangeSelFirstColumn = ymfrangeSelFirstColumn;
   }
   public Long getYmfrangeSelLastColumn() {
      return this.ymfrangeSelLastColumn;
   }

   public void setYmfrangeSelLastColumn(Long ymfrangeSelLastColumn) {
      this.ymfrangeSelLastColumn = ymfrangeSelLastColumn;
   }
   public Long getYmfrangeOrdFirstRow() {
      return this.ymfrangeOrdFirstRow;
   }

   public void setYmfrangeOrdFirstRow(Long ymfrangeOrdFirstRow) {
      this.ymfrangeOrdFirstRow = ymfrangeOrdFirstRow;
   }
   public Long getYmfrangeOrdLastRow() {
      return this.ymfrangeOrdLastRow;
   }

   public void setYmfrangeOrdLastRow(Long ymfrangeOrdLastRow) {
      this.ymfrangeOrdLastRow = ymfrangeOrdLastRow;
   }
   public Long getYmfrangeOrdFirstColumn() {
      return this.ymfrangeOrdFirstColumn;
   }

   public void setYmfrangeOrdFirstColumn(Long ymfrangeOrdFirstColumn) {
      this.ymfrangeOrdFirstColumn = ymfrangeOrdFirstColumn;
   }
   public Long getYmfrangeOrdLastColumn() {
      return this.ymfrangeOrdLastColumn;
   }

   public void setYmfrangeOrdLastColumn(Long ymfrangeOrdLastColumn) {
      this.ymfrangeOrdLastColumn = ymfrangeOrdLastColumn;
   }
   public Long getYmfrangeMinimumTier() {
      return this.ymfrangeMinimumTier;
   }

   public void setYmfrangeMinimumTier(Long ymfrangeMinimumTier) {
      this.ymfrangeMinimumTier = ymfrangeMinimumTier;
   }
   public Long getYmfrangeMaximumTier() {
      return this.ymfrangeMaximumTier;
   }

   public void setYmfrangeMaximumTier(Long ymfrangeMaximumTier) {
      this.ymfrangeMaximumTier = ymfrangeMaximumTier;
   }
   public Long getYmfrangeOwnerReference() {
      return this.ymfrangeOwnerReference;
   }

   public void setYmfrangeOwnerReference(Long ymfrangeOwnerReference) {
      this.ymfrangeOwnerReference = ymfrangeOwnerReference;
   }
   public Long getYmfrangePriority() {
      return this.ymfrangePriority;
   }

   public void setYmfrangePriority(Long ymfrangePriority) {
      this.ymfrangePriority = ymfrangePriority;
   }
   public Boolean getYmfrangeActive() {
      return this.ymfrangeActive;
   }

   public void setYmfrangeActive(Boolean ymfrangeActive) {
      this.ymfrangeActive = ymfrangeActive;
   }
   public Boolean getYmfrangeSameBlock() {
      return this.ymfrangeSameBlock;
   }

   public void setYmfrangeSameBlock(Boolean ymfrangeSameBlock) {
      this.ymfrangeSameBlock = ymfrangeSameBlock;
   }
   public Yard getYmfrangeYard() {
      return this.ymfrangeYard;
   }

   public void setYmfrangeYard(Yard ymfrangeYard) {
      this.ymfrangeYard = ymfrangeYard;
   }

  
}
