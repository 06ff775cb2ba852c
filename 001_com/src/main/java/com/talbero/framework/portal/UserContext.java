package com.talbero.framework.portal;

import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.apiobj.SecuritySessionID;

import java.io.Serializable;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Who is acting and where: the user's key and id, the scope the user works in and the user's
 * locale and time zone. A context travels with every request down to the business layer.
 */
public class UserContext implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Object _userGkey;
  private final String _userId;
  private ScopeCoordinates _scopeCoordinates;
  private ScopeCoordinates _broadestAllowedScope;
  private Locale _userLocale;
  private TimeZone _timeZone;
  private SecuritySessionID _securitySessionId;
  private long _sleepDelaySecs;
  private String _externalId;

  public UserContext(Object inUserGkey, String inUserId) {
    this(inUserGkey, inUserId, null);
  }

  public UserContext(Object inUserGkey, String inUserId, ScopeCoordinates inScopeCoordinates) {
    _userGkey = inUserGkey;
    _userId = inUserId;
    _scopeCoordinates = inScopeCoordinates;
  }

  /**
   * The context of the calling thread (that of the transaction parameters bound to it, else the one
   * set on the thread), or the system context when none is bound.
   */
  public static UserContext getThreadUserContext() {
    UserContext uc = TransactionParms.isBound() ? TransactionParms.getBoundParms().getUserContext() : null;
    if (uc == null) {
      uc = UserContextUtils.getThreadUserContext();
    }
    return uc != null ? uc : UserContextUtils.getSystemUserContext();
  }

  public Object getUserKey() {
    return _userGkey;
  }

  public Serializable getUserGkey() {
    return (Serializable) _userGkey;
  }

  public String getUserId() {
    return _userId;
  }

  public ScopeCoordinates getScopeCoordinate() {
    return _scopeCoordinates;
  }

  public void setScopeCoordinate(ScopeCoordinates inScopeCoordinates) {
    _scopeCoordinates = inScopeCoordinates;
  }

  public ScopeCoordinates getBroadestAllowedScope() {
    return _broadestAllowedScope;
  }

  public void setBroadestAllowedScope(ScopeCoordinates inBroadestAllowedScope) {
    _broadestAllowedScope = inBroadestAllowedScope;
  }

  /**
   * The user's locale, the JVM default when none was set.
   */
  public Locale getUserLocale() {
    return _userLocale != null ? _userLocale : Locale.getDefault();
  }

  public void setUserLocale(Locale inUserLocale) {
    _userLocale = inUserLocale;
  }

  /**
   * The user's time zone, the JVM default when none was set.
   */
  public TimeZone getTimeZone() {
    return _timeZone != null ? _timeZone : TimeZone.getDefault();
  }

  public void setTimeZone(TimeZone inTimeZone) {
    _timeZone = inTimeZone;
  }

  public SecuritySessionID getSecuritySessionId() {
    return _securitySessionId;
  }

  public void setSecuritySessionId(SecuritySessionID inSecuritySessionId) {
    _securitySessionId = inSecuritySessionId;
  }

  public long getSleepDelaySecs() {
    return _sleepDelaySecs;
  }

  public void setSleepDelaySecs(long inSleepDelaySecs) {
    _sleepDelaySecs = inSleepDelaySecs;
  }

  public String getExternalId() {
    return _externalId;
  }

  public void setExternalId(String inExternalId) {
    _externalId = inExternalId;
  }

  /**
   * A short description for logs and diagnostics.
   */
  public String getBriefDetails() {
    return "user=" + _userId + " gkey=" + _userGkey + " scope=" + _scopeCoordinates;
  }

  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    if (!(inOther instanceof UserContext)) {
      return false;
    }
    UserContext that = (UserContext) inOther;
    // the same user, whatever scope the context is at: a job's system context at its scope is the system context
    return equal(_userGkey, that._userGkey) && equal(_userId, that._userId);
  }

  public int hashCode() {
    int result = _userId != null ? _userId.hashCode() : 0;
    result = 31 * result + (_userGkey != null ? _userGkey.hashCode() : 0);
    return result;
  }

  private static boolean equal(Object inA, Object inB) {
    return inA == null ? inB == null : inA.equals(inB);
  }

  public String toString() {
    return "UserContext[" + getBriefDetails() + "]";
  }
}
