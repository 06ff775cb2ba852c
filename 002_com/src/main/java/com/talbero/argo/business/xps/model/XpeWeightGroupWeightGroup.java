/*
 * Holds a single Long weight value as a mutable entity; unlike its sibling classes it defines no
 * key, equals or hashCode, so its equality comes from its superclass or from Object.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;

public class XpeWeightGroupWeightGroup  extends XpsHibernatingEntity implements Serializable {

   private Long                    weightgroupweightgroupWeight;
   
   public Long getWeightgroupweightgroupWeight() {
      return this.weightgroupweightgroupWeight;
   }

   public void setWeightgroupweightgroupWeight(Long weightgroupweightgroupWeight) {
      this.weightgroupweightgroupWeight = weightgroupweightgroupWeight;
   }

}
