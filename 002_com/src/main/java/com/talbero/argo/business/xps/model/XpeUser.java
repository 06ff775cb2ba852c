/*
 * Holds one user record as a plain mutable bean on top of XpsHibernatingEntity: a generated key
 * userGkey, a second numeric key, group and type ids, the last login and password-change times, a
 * name, password strings, a salt and the owning Yard. Identity rests on userGkey alone:
 * getPrimaryKey returns it, and equals and hashCode both read it, so two instances with the same
 * gkey count as the same user whatever their other fields hold. Setters store values unchecked and
 * accept null everywhere.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public class XpeUser extends XpsHibernatingEntity implements Serializable {
   
   
   private Long                    userGkey;
   private Long                    userPkey;
   private Long                    userGroupId;
   private Long                    userType;
   private String                  userIpAddress;
   private Date                    userLastChangePassword;
   private Date                    userLastLogin;
   private String                  userName;
   /**
    * The three password-related strings are stored exactly as set; nothing in this class hashes,
    * salts or compares them.
    */
   private String                  userPassword;
   private String                  userCryptPassword;
   private String                  userSalt;
   private Yard                    userYard;
   
   /**
    * Returns the boxed userGkey, so the result is null until a gkey has been assigned.
    */
   public Serializable getPrimaryKey() {
      return getUserGkey();
   }
   
   @Override
   public boolean equals(Object obj) {
      if (this == obj) return true;
      Object myId = getUserGkey();
      // An unsaved user with a null gkey equals only itself, through the reference check above;
      // two new users with the same name still differ.
      if (myId == null) return false;
      if (!(obj instanceof XpeUser)) return false;
      XpeUser that = (XpeUser) obj;
      return myId.equals(that.getUserGkey());
   }
   
   @Override
   public int hashCode() {
      Object myId = getUserGkey();
      // Falls back to the identity hash while the gkey is null, which keeps it consistent with
      // equals. Assigning the gkey later changes the hash, so set it before putting the user into
      // a HashSet or using it as a HashMap key. With gkey 42L the hash is the Long hash, which is
      // 42.
      return (myId == null ? System.identityHashCode(this) : myId.hashCode());
      
   }
   
   
   public Long getUserGkey() {
      return userGkey;
   }
   
   public void setUserGkey(Long userGkey) {
      this.userGkey = userGkey;
   }
   
   public Long getUserPkey() {
      return userPkey;
   }
   
   public void setUserPkey(Long userPkey) {
      this.userPkey = userPkey;
   }
   
   public Long getUserGroupId() {
      return userGroupId;
   }
   
   public void setUserGroupId(Long userGroupId) {
      this.userGroupId = userGroupId;
   }
   
   public Long getUserType() {
      return userType;
   }
   
   public void setUserType(Long userType) {
      this.userType = userType;
   }
   
   public String getUserIpAddress() {
      return userIpAddress;
   }
   
   public void setUserIpAddress(String userIpAddress) {
      this.userIpAddress = userIpAddress;
   }
   
   public Date getUserLastChangePassword() {
      return userLastChangePassword;
   }
   
   public void setUserLastChangePassword(Date userLastChangePassword) {
      this.userLastChangePassword = userLastChangePassword;
   }
   
   public Date getUserLastLogin() {
      return userLastLogin;
   }
   
   public void setUserLastLogin(Date userLastLogin) {
      this.userLastLogin = userLastLogin;
   }
   
   public String getUserName() {
      return userName;
   }
   
   public void setUserName(String userName) {
      this.userName = userName;
   }
   
   public String getUserPassword() {
      return userPassword;
   }
   
   public void setUserPassword(String userPassword) {
      this.userPassword = userPassword;
   }
   
   public String getUserCryptPassword() {
      return userCryptPassword;
   }
   
   public void setUserCryptPassword(String userCryptPassword) {
      this.userCryptPassword = userCryptPassword;
   }
   
   public String getUserSalt() {
      return userSalt;
   }
   
   public void setUserSalt(String userSalt) {
      this.userSalt = userSalt;
   }
   
   public Yard getUserYard() {
      return userYard;
   }
   
   public void setUserYard(Yard userYard) {
      this.userYard = userYard;
   }
   
   
}
