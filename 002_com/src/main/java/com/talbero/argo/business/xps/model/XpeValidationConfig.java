/*
 * Holds one validation setting for a Yard as a mutable bean: a validation code string, enabled and
 * override flags, a group id and two numeric keys. Its identity is validationconfigGkey alone,
 * which getPrimaryKey returns and which equals and hashCode compare, so the code, the flags and
 * the yard play no part in equality. The class applies no rules of its own and only stores what is
 * set.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;

public class XpeValidationConfig extends XpsHibernatingEntity implements Serializable {
   private Long                    validationconfigGkey;
   private Long                    validationconfigPkey;
   /**
    * Enabled and override are boxed Booleans, so they can be null as well as true or false;
    * unboxing a null one, as in if (getValidationconfigEnabled()), throws NullPointerException.
    */
   private Boolean                 validationconfigEnabled;
   private Long                    validationconfigGroupId;
   private Boolean                 validationconfigOverride;
   private String                  validationconfigValidationCode;
   private Yard                    validationconfigYard;

   public Serializable getPrimaryKey() {
      return getValidationconfigGkey();
   }
   
   @Override
   public boolean equals(Object obj) {
      if (this == obj) return true;
      Object myId = getValidationconfigGkey();
      // With no gkey yet, a config is equal only to itself, which the reference check above
      // already covers.
      if (myId == null) return false;
      if (!(obj instanceof XpeValidationConfig)) return false;
      XpeValidationConfig that = (XpeValidationConfig) obj;
      return myId.equals(that.getValidationconfigGkey());
   }
   
   @Override
   public int hashCode() {
      Object myId = getValidationconfigGkey();
      // Two configs with gkey 7L both hash to 7. A config without a gkey uses its identity hash,
      // and that hash changes once the gkey is set.
      return (myId == null ? System.identityHashCode(this) : myId.hashCode());
   }

   
   public Long getValidationconfigGkey() {
      return this.validationconfigGkey;
   }

   public void setValidationconfigGkey(Long validationconfigGkey) {
      this.validationconfigGkey = validationconfigGkey;
   }
   
   public Long getValidationconfigPkey() {
      return this.validationconfigPkey;
   }

   public void setValidationconfigPkey(Long validationconfigPkey) {
      this.validationconfigPkey = validationconfigPkey;
   }
   
   public Boolean getValidationconfigEnabled() {
      return this.validationconfigEnabled;
   }

   public void setValidationconfigEnabled(Boolean validationconfigEnabled) {
      this.validationconfigEnabled = validationconfigEnabled;
   }
   
   public Long getValidationconfigGroupId() {
      return this.validationconfigGroupId;
   }

   public void setValidationconfigGroupId(Long validationconfigGroupId) {
      this.validationconfigGroupId = validationconfigGroupId;
   }
   
   public Boolean getValidationconfigOverride() {
      return this.validationconfigOverride;
   }

   public void setValidationconfigOverride(Boolean validationconfigOverride) {
      this.validationconfigOverride = validationconfigOverride;
   }
   
   public String getValidationconfigValidationCode() {
      return this.validationconfigValidationCode;
   }

   public void setValidationconfigValidationCode(String validationconfigValidationCode) {
      this.validationconfigValidationCode = validationconfigValidationCode;
   }
   
   public Yard getValidationconfigYard() {
      return this.validationconfigYard;
   }

   public void setValidationconfigYard(Yard validationconfigYard) {
      this.validationconfigYard = validationconfigYard;
   }

}
