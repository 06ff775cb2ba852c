/*
 * Holds one weight group for a Yard: its numeric keys, its service keys, a port string, a nominal
 * length and a list of member entries. Equality and the value from getPrimaryKey both come from
 * weightgroupGkey only, so two groups with the same gkey are equal even if their lists differ.
 * Fields are stored as passed, with no checks.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;
import java.util.List;

public class XpeWeightGroup extends XpsHibernatingEntity implements Serializable {
   private Long                    weightgroupGkey;
   private Long                    weightgroupPkey;
   private Long                    weightgroupServicePkey;
   private Long                    weightgroupServiceGkey;
   private String                  weightgroupPort;
   private Long                    weightgroupNominalLength;
   private Yard                    weightgroupYard;
   
   /**
    * This is a raw List, so its element type is not checked at compile time and readers must cast
    * each element. The getter returns this same list and the setter keeps the caller's list, so
    * changes made through either reference show up in the entity.
    */
   private List                    weightgroupWeightGroup;
   
   public Serializable getPrimaryKey() {
      return getWeightgroupGkey();
   }
   
   @Override
   public boolean equals(Object obj) {
      if (this == obj) return true;
      Object myId = getWeightgroupGkey();
      // A null gkey means the group is equal only to itself.
      if (myId == null) return false;
      if (!(obj instanceof XpeWeightGroup)) return false;
      XpeWeightGroup that = (XpeWeightGroup) obj;
      return myId.equals(that.getWeightgroupGkey());
   }
   
   @Override
   public int hashCode() {
      Object myId = getWeightgroupGkey();
      // Uses the identity hash while the gkey is null and the Long hash otherwise. Setting the
      // gkey on a group already held in a hash set moves it to another bucket, so assign the gkey
      // first.
      return (myId == null ? System.identityHashCode(this) : myId.hashCode());
   }
   
   
   
   public Long getWeightgroupGkey() {
      return this.weightgroupGkey;
   }

   public void setWeightgroupGkey(Long weightgroupGkey) {
      this.weightgroupGkey = weightgroupGkey;
   }
   public Long getWeightgroupPkey() {
      return this.weightgroupPkey;
   }

   public void setWeightgroupPkey(Long weightgroupPkey) {
      this.weightgroupPkey = weightgroupPkey;
   }
   public Long getWeightgroupServicePkey() {
      return this.weightgroupServicePkey;
   }

   public void setWeightgroupServicePkey(Long weightgroupServicePkey) {
      this.weightgroupServicePkey = weightgroupServicePkey;
   }
   public Long getWeightgroupServiceGkey() {
      return this.weightgroupServiceGkey;
   }

   public void setWeightgroupServiceGkey(Long weightgroupServiceGkey) {
      this.weightgroupServiceGkey = weightgroupServiceGkey;
   }
   public String getWeightgroupPort() {
      return this.weightgroupPort;
   }

   public void setWeightgroupPort(String weightgroupPort) {
      this.weightgroupPort = weightgroupPort;
   }
   public Long getWeightgroupNominalLength() {
      return this.weightgroupNominalLength;
   }

   public void setWeightgroupNominalLength(Long weightgroupNominalLength) {
      this.weightgroupNominalLength = weightgroupNominalLength;
   }
   
   public Yard getWeightgroupYard() {
      return this.weightgroupYard;
   }

   public void setWeightgroupYard(Yard weightgroupYard) {
      this.weightgroupYard = weightgroupYard;
   }
   
   public List getWeightgroupWeightGroup() {
      return this.weightgroupWeightGroup;
   }

   public void setWeightgroupWeightGroup( List weightgroupWeightGroup) {
      this.weightgroupWeightGroup = weightgroupWeightGroup;
   }

   

}
