/*
 * Manages stored PersistentLogin records, which serve as time-limited SSO tokens tied to a user, a
 * session, a cluster node and a scope address. createETokenForCurrentSession saves a new record
 * with a random token and an expiry and returns its etoken. verifyRequesterSession later resolves
 * an EPersistentLoginBean back to the record, reports a missing or expired record into the
 * collector, copies the scope on success, and deletes the record it found. removeSession and
 * purgeExpiredUserNodeTokens bulk-delete records by session and node, or by user, expiry and
 * optionally node.
 */
package com.talbero.security.authentication;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.security.SecurityField;
import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.business.authentication.PersistentLogin;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *  Business logic performed around PersistentLogin
 */
public class DefaultUserAuthenticationPersistentLoginBizFacade implements IUserAuthenticationPersistentLoginBizFacade{

  @Override
  public void removeSession(@NotNull UserContext inContext, @NotNull MessageCollector inOutMc, @NotNull SecuritySessionID inSessionID){
    // Matches only records created on this cluster node for the given session, so the same session
    // id on another node is left alone.
    DomainQuery dq = QueryUtils.createDomainQuery("PersistentLogin");
    dq.addDqPredicate(PredicateFactory.eq(SecurityField.PLOGIN_NODE_NAME, ClusterNodeUtils.getUniqueNodeName())).
        addDqPredicate(PredicateFactory.eq(SecurityField.PLOGIN_SECURE_SESSION_ID, inSessionID.toGkey()));
    // The existence check comes first, so when nothing matches no key lookup or batch delete is
    // issued.
    if (HibernateApi.getInstance().existsByDomainQuery(dq)) {
      Serializable[] gkeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
      HibernateApi.getInstance().batchDelete(PersistentLogin.class.getName(), gkeys);
    }
  }



  @Override
  @Nullable
  public String createETokenForCurrentSession(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc) {
    // The lifetime comes from configuration in seconds; createSessionRequest turns it into an
    // absolute expiry time.
    long maxSecs = FrameworkConfig.AUTHENTICATION_VALID_SSO_TOKEN_PERIOD_IN_SECONDS.getValue(inUserContext);
    PersistentLogin pLogin  = createSessionRequest(maxSecs, inUserContext);
    return pLogin.getEtoken();
  }


  @Override

  public void verifyRequesterSession(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, EPersistentLoginBean inOutEplBean) {
    PersistentLogin pLogin = PersistentLogin.getPloginFromEBean(inOutEplBean);

    // Any bean that resolves to no record is reported as a general SEVERE auth failure, not as an
    // expiry.
    if (pLogin == null) {
      inOutMc.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.ERROR__SERVICE_AUTH_FAILED, null, null);
    } else {

      // The token counts as expired only once the current time is strictly after the stored
      // expiry. The expiry message carries the formatted date as its parameter, and the SSO
      // provider looks for that message key.
      if (TimeUtils.getCurrentTimeMillis() > pLogin.getPloginExpiryDateTime().getTime()) {
        String expiryDateTimeStr = DateUtil.date2Str(pLogin.getPloginExpiryDateTime());
        LOGGER.error("SSO token for userID " + inOutEplBean.getUserID() + " has expired on " + expiryDateTimeStr);
        inOutMc.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.ERROR__SSO_SERVICE_AUTH_TOKEN_EXPIRED, null, new Object[]{expiryDateTimeStr});
      } else {
        // The scope address is written back into the caller's bean only when the token is still
        // valid.
        inOutEplBean.setScopeAddress(pLogin.getPloginScopeAddress());
      }

      // a token can be used only once
      HibernateApi.getInstance().delete(pLogin);
    }

  }


  @Override
  public void purgeExpiredUserNodeTokens(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc,
                                         boolean inCurrentNodeOnly) {
    DomainQuery dq = QueryUtils.createDomainQuery("PersistentLogin");
    // Only records of the calling user whose expiry is strictly earlier than now are matched.
    dq.addDqPredicate(PredicateFactory.eq(SecurityField.PLOGIN_USER, inUserContext.getUserGkey())).
        addDqPredicate(PredicateFactory.lt(SecurityField.PLOGIN_EXPIRY_DATE_TIME, TimeUtils.getCurrentTime()));
    // With the flag false, expired records of this user on every cluster node are removed.
    if (inCurrentNodeOnly) {
      dq.addDqPredicate(PredicateFactory.eq(SecurityField.PLOGIN_NODE_NAME, ClusterNodeUtils.getUniqueNodeName()));
    }
    if (HibernateApi.getInstance().existsByDomainQuery(dq)) {
      Serializable[] gkeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
      HibernateApi.getInstance().batchDelete(PersistentLogin.class.getName(), gkeys);
    }
  }


  // ----- Helpers -----
  @NotNull
  private static PersistentLogin createSessionRequest(long inMaxSecs, @NotNull UserContext inUserContext) {
    BaseUser user = getBaseUser(inUserContext.getUserGkey());
    PersistentLogin pLogin = new PersistentLogin((Long) inUserContext.getSecuritySessionId().toGkey(), user);
    pLogin.setPloginScopeAddress(inUserContext.getScopeCoordinate().getScopeAddress());
    String sessionToken = UUID.randomUUID().toString();
    pLogin.setPloginToken(sessionToken);
    // The seconds are converted to milliseconds, so a value of 300 gives an expiry 300000 ms after
    // now.
    pLogin.setPloginExpiryDateTime(new Date(TimeUtils.getCurrentTimeMillis() + (inMaxSecs * 1000)));
    // The saved record is the one later looked up and deleted by verifyRequesterSession.
    HibernateApi.getInstance().save(pLogin);
    return pLogin;
  }

  private static BaseUser getBaseUser(Serializable inUserGkey) {
    BaseUser user = HibernateApi.getInstance().load(BaseUser.class, inUserGkey);
    // A null from load is treated as a programming error and thrown, not reported through the
    // message collector.
    if (user == null) {
      throw BizFailure.createProgrammingFailure("getBaseUser() cannot be called with an invalid user gkey");
    }
    return user;
  }

  private static final  Logger LOGGER = Logger.getLogger(DefaultUserAuthenticationPersistentLoginBizFacade.class);
}
