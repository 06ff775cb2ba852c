package com.talbero.security.business.sso;

import com.talbero.framework.business.atoms.ResponseTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;
import java.util.Set;

/**
 * Single sign-on business facade. It covers application and identity provider lookups, client and
 * user authentication, token lookup and creation of user authorization codes. Each call takes the
 * caller's UserContext and a MessageCollector for reporting.
 */
public interface ISingleSignOnBizFacade {
  /**
   * Bean id under which the facade implementation is registered and looked up.
   */
  public static final String BEAN_ID = "singleSignOnBizFacade";

  /**
   * @param userContext
   * @param msgCollector
   * @param appGkey
   * @return
   */
  public AppInfo findApplicationById(UserContext userContext, MessageCollector msgCollector, Long appGkey);

  /**
   * @param userContext
   * @param msgCollector
   * @param appName
   * @return
   */
  public AppInfo findApplicationByName(UserContext userContext, MessageCollector msgCollector, String appName);

  /**
   * @param userContext
   * @param msgCollector
   * @return
   */
  public List<AppInfo> findAllApplications(UserContext userContext, MessageCollector msgCollector);

  /**
   * @param userContext
   * @param msgCollector
   * @return
   */
  public IdentityProviderInfo findActiveIdentityProvider(UserContext userContext, MessageCollector msgCollector);

  /**
   * @param userContext
   * @param msgCollector
   * @param clientId
   * @param clientSecret
   * @return
   */
  public ClientTokenInfo authenticateClient(UserContext userContext, MessageCollector msgCollector, String clientId, String clientSecret);

  /**
   * @param userContext
   * @param msgCollector
   * @param clientId
   * @param clientSecret
   * @param userName
   * @param password
   * @param inParam6
   * @return
   */
  public UserTokenInfo authenticateUser(UserContext userContext, MessageCollector msgCollector, String clientId, String clientSecret, String userName, String password, String inParam6);

  /**
   * @param userContext
   * @param msgCollector
   * @param clientId
   * @param userName
   * @param password
   * @return
   */
  public UserTokenInfo authenticateUser(UserContext userContext, MessageCollector msgCollector, String clientId, String userName, String password);

  /**
   * @param userContext
   * @param msgCollector
   * @param token
   * @return
   */
  public TokenInfo fetchTokenInfo(UserContext userContext, MessageCollector msgCollector, String token);

  /**
   * @param userContext
   * @param msgCollector
   * @param inUser
   * @param inApp
   * @param responseTypes
   * @return
   */
  public UserAuthCodeInfo createUserAuthCode(UserContext userContext, MessageCollector msgCollector, UserInfo inUser, AppInfo inApp, Set<ResponseTypeEnum> responseTypes);
}
