/*
 * Holds one alarm record for a Yard: two numeric keys, a subject reference and a subject type, a
 * description, the alarm time, a source code and the Yard. Only wherenetalarmGkey takes part in
 * identity, through getPrimaryKey, equals and hashCode, so two alarms with different text but the
 * same gkey are equal. Every other field is stored as given.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public class XpeWherenetAlarm extends XpsHibernatingEntity implements Serializable {
  
   private Long                    wherenetalarmGkey;
   private Long                    wherenetalarmPkey;
   /**
    * Subject reference and subject type are kept as two independent Longs; nothing here checks
    * that they are set together or that the reference exists.
    */
   private Long                    wherenetalarmSubjectReference;
   private Long                    wherenetalarmSubjectType;
   private String                  wherenetalarmDescription;
   /**
    * The alarm time is a mutable Date kept by reference: the setter stores the caller's object and
    * the getter hands back that same object, so changing it from outside alters the alarm.
    */
   private Date                    wherenetalarmAlarmTime;
   private Long                    wherenetalarmSource;
   private Yard                    wherenetalarmYard;
   
   public Serializable getPrimaryKey() {
      return getWherenetalarmGkey();
   }
   
   @Override
   public boolean equals(Object obj) {
      if (this == obj) return true;
      Object myId = getWherenetalarmGkey();
      // Without a gkey, an alarm equals only itself.
      if (myId == null) return false;
      if (!(obj instanceof XpeWherenetAlarm)) return false;
      XpeWherenetAlarm that = (XpeWherenetAlarm) obj;
      return myId.equals(that.getWherenetalarmGkey());
   }
   
   @Override
   public int hashCode() {
      Object myId = getWherenetalarmGkey();
      // Matches equals: the identity hash for a null gkey and the Long hash otherwise, so gkey 15L
      // gives 15. The hash changes when the gkey is first set.
      return (myId == null ? System.identityHashCode(this) : myId.hashCode());
   }
   
   public Long getWherenetalarmGkey() {
      return this.wherenetalarmGkey;
   }

   public void setWherenetalarmGkey(Long wherenetalarmGkey) {
      this.wherenetalarmGkey = wherenetalarmGkey;
   }
   public Long getWherenetalarmPkey() {
      return this.wherenetalarmPkey;
   }

   public void setWherenetalarmPkey(Long wherenetalarmPkey) {
      this.wherenetalarmPkey = wherenetalarmPkey;
   }
   public Long getWherenetalarmSubjectReference() {
      return this.wherenetalarmSubjectReference;
   }

   public void setWherenetalarmSubjectReference(Long wherenetalarmSubjectReference) {
      this.wherenetalarmSubjectReference = wherenetalarmSubjectReference;
   }
   public Long getWherenetalarmSubjectType() {
      return this.wherenetalarmSubjectType;
   }

   public void setWherenetalarmSubjectType(Long wherenetalarmSubjectType) {
      this.wherenetalarmSubjectType = wherenetalarmSubjectType;
   }
   public String getWherenetalarmDescription() {
      return this.wherenetalarmDescription;
   }

   public void setWherenetalarmDescription(String wherenetalarmDescription) {
      this.wherenetalarmDescription = wherenetalarmDescription;
   }
   public Date getWherenetalarmAlarmTime() {
      return this.wherenetalarmAlarmTime;
   }

   public void setWherenetalarmAlarmTime(Date wherenetalarmAlarmTime) {
      this.wherenetalarmAlarmTime = wherenetalarmAlarmTime;
   }
   public Long getWherenetalarmSource() {
      return this.wherenetalarmSource;
   }

   public void setWherenetalarmSource(Long wherenetalarmSource) {
      this.wherenetalarmSource = wherenetalarmSource;
   }
   
   public Yard getWherenetalarmYard() {
      return this.wherenetalarmYard;
   }

   public void setWherenetalarmYard(Yard wherenetalarmYard) {
      this.wherenetalarmYard = wherenetalarmYard;
   }
   
}
