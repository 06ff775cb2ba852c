/*
 * Provides the single sign-on operations: it looks up client applications and the active identity
 * provider, authenticates clients and users, and issues access tokens, authorization codes and
 * JSON web tokens. Every authenticate method first checks the client id and secret through
 * validateAndFetchClientApplication. Failures are registered as a BizFailure on the caller's
 * MessageCollector and the method returns null rather than throwing. Both user paths, password and
 * code, build a UserInfo, fill its scope fields through updateScopeDetails and then call
 * generateJsonWebToken, which needs an active identity provider. createUserAuthCode issues the
 * codes that the code-based authenticateUser later redeems and expires.
 */
package com.talbero.security.business.sso;

import com.talbero.commons.security.crypto.utils.AESCryptoManager;
import com.talbero.commons.security.crypto.utils.ICryptoManager;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.business.atoms.ResponseTypeEnum;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.integration.IIntegrationServiceParameterResolver;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.api.AuthPasswordManager;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.authentication.details.AuthenticationDetailFactory;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.jwt.JWTUtils;

import java.io.Serializable;
import java.time.Instant;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SingleSignOnBizFacade implements ISingleSignOnBizFacade {

  /**
   * Static, so all instances share it; it is used only to decrypt a stored client secret before
   * comparing it with the secret the caller presents.
   */
  private static final ICryptoManager CRYPTO_MANAGER = new AESCryptoManager();

  @Override
  public AppInfo findApplicationById(UserContext inUserContext, MessageCollector inMessageCollector, Long inGKey) {
    ClientApplication app = ClientApplication.findById(inGKey);
    AppInfo appInfo = null;
    // An unknown key yields null with no message registered, so callers must null-check the result
    // themselves.
    if (app != null) {
      appInfo = new AppInfo(app);
    }
    return appInfo;
  }

  @Override
  @Nullable
  public AppInfo findApplicationByName(UserContext inUserContext, MessageCollector inMessageCollector, String inAppName) {
    ClientApplication app = ClientApplication.findByName(inAppName);
    AppInfo appInfo = null;
    if (app != null) {
      appInfo = new AppInfo(app);
    }
    return appInfo;
  }

  @Override
  public List<AppInfo> findAllApplications(UserContext inUserContext, MessageCollector inMessageCollector) {
    List<ClientApplication> appList = ClientApplication.findAllApplications();
    List<AppInfo> appInfoList = new LinkedList<>();
    // Each entity is wrapped in its own AppInfo; when no applications exist the result is an empty
    // list, not null.
    for (ClientApplication app : appList) {
      appInfoList.add(new AppInfo(app));
    }
    return appInfoList;
  }

  @Override
  @Nullable
  public IdentityProviderInfo findActiveIdentityProvider(UserContext inUserContext, MessageCollector inMessageCollector) {
    IdentityProvider idp = IdentityProvider.findActiveIdentityProvider();
    IdentityProviderInfo idpInfo = null;
    if (idp != null) {
      idpInfo = new IdentityProviderInfo(idp);
    } else {
      // Unlike the lookups by id or name, a missing provider is registered as a failure, and
      // generateJsonWebToken's callers inherit this message.
      inMessageCollector.registerExceptions(BizFailure.create(AllOtherFrameworkPropertyKeys.SSO_FAILURE_NO_ACTIVE_IDENTITY_PROVIDER_FOUND, null));
    }
    return idpInfo;
  }

  @Override
  @Nullable
  public ClientTokenInfo authenticateClient(UserContext inUserContext, MessageCollector inMessageCollector, String inClientId, String inClientSecret) {
    Optional<ClientApplication> optionalApplication = validateAndFetchClientApplication(inClientId, inClientSecret);
    ClientTokenInfo clientTokenInfo = null;
    if (optionalApplication.isPresent()) {
      ClientApplication app = optionalApplication.get();
      ClientAccessToken token = new ClientAccessToken();
      token.setCtokenApp(app);
      // Expiry is now plus the application's configured period in seconds; for example, a period
      // of 3600 requested at 10:00:00 expires at 11:00:00.
      token.setTokenExpiryTime(Date.from(Instant.now().plusSeconds(app.getAppClientAccessTokenExpiryPeriod())));
      HibernateApi.getInstance().save(token);
      clientTokenInfo = new ClientTokenInfo();
      // The id and expiry are copied from the token only after it has been saved.
      clientTokenInfo.setAccessToken(token.getTokenId());
      clientTokenInfo.setExpiryTime(token.getTokenExpiryTime());
      clientTokenInfo.setAppInfo(new AppInfo(app));
    } else {
      inMessageCollector.registerExceptions(BizFailure.create(AllOtherFrameworkPropertyKeys.SSO_FAILURE_INVALID_CLIENT_CREDENTIALS, null));
    }
    return clientTokenInfo;
  }

  @Override
  @Nullable
  public UserTokenInfo authenticateUser(UserContext inUserContext, MessageCollector inMessageCollector, String inUsername, String inPassword, String inClientId, String inClientSecret, String inIpAddress) {
    Optional<ClientApplication> optionalApplication = validateAndFetchClientApplication(inClientId, inClientSecret);
    UserTokenInfo userTokenInfo = null;

    if (optionalApplication.isPresent()) {
        AuthPasswordManager authPasswordManager = (AuthPasswordManager) PortalApplicationContext.getBean("authPasswordManager");
        // The authentication details carry the caller's IP address and mark the session type as
        // TOKEN.
        IAuthenticationResponse response = authPasswordManager.authenticate(inUsername, inPassword, AuthenticationDetailFactory.createAuthenticationDetails(inIpAddress, SessionTypeEnum.TOKEN));
        if (response.isAuthenticated()) {
          ICarinaUserDetails userDetails = response.getSecurityContext().getUserDetails();
          // If authentication succeeds but no user details come back, the result stays null and no
          // message is registered.
          if (userDetails != null) {
            userTokenInfo = new UserTokenInfo();
            userTokenInfo.setUserInfo(new UserInfo());
            userTokenInfo.setAppInfo(new AppInfo(optionalApplication.get()));
            userTokenInfo.getUserInfo().setUserId(userDetails.getUsername());
            // Scope fields are filled in before the token is generated because the same UserInfo
            // object is passed to generateJsonWebToken.
            updateScopeDetails(inMessageCollector, userTokenInfo.getUserInfo(), userDetails.getUserGkey());
            // The token is null when no provider is active; in that case the failure is
            // registered, but userTokenInfo is still returned.
            String jsonWebToken = generateJsonWebToken(inUserContext, inMessageCollector, userTokenInfo.getUserInfo(), userTokenInfo.getAppInfo());
            userTokenInfo.setJsonWebToken(jsonWebToken);
          }
      } else {
        inMessageCollector.registerExceptions(BizFailure.create(AllOtherFrameworkPropertyKeys.SSO_FAILURE_INVALID_USER_CREDENTIALS, null));
      }
    } else {
      inMessageCollector.registerExceptions(BizFailure.create(AllOtherFrameworkPropertyKeys.SSO_FAILURE_INVALID_CLIENT_CREDENTIALS, null));
    }
    return userTokenInfo;
  }

  @Override
  @Nullable
  public UserTokenInfo authenticateUser(UserContext inUserContext, MessageCollector inMessageCollector, String inCode, String inClientId, String inClientSecret) {
    Optional<ClientApplication> optionalApplication = validateAndFetchClientApplication(inClientId, inClientSecret);
    UserTokenInfo userTokenInfo = null;
    if (optionalApplication.isPresent()) {
      // An unknown code gives null here, which isCodeIssuedToApplication treats as invalid.
      AuthorizationCode authorizationCode = AuthorizationCode.findByCode(inCode);
      if (isCodeIssuedToApplication(authorizationCode, optionalApplication.get())) {
        userTokenInfo = new UserTokenInfo();
        userTokenInfo.setUserInfo(new UserInfo());
        // The code's own application is used, which the check above has already matched by gkey to
        // the application that authenticated.
        userTokenInfo.setAppInfo(new AppInfo(authorizationCode.getCodeApp()));
        userTokenInfo.getUserInfo().setUserId(authorizationCode.getCodeUser().getBuserUid());
        updateScopeDetails(inMessageCollector, userTokenInfo.getUserInfo(), authorizationCode.getCodeUser().getBuserGkey());
        String jsonWebToken = generateJsonWebToken(inUserContext, inMessageCollector, userTokenInfo.getUserInfo(), userTokenInfo.getAppInfo());
        userTokenInfo.setJsonWebToken(jsonWebToken);
        // Only one-time use of a code is allowed. So once used, the code is dropped by just expiring it.
        authorizationCode.setCodeExpiryTime(new Date());
      } else {
        inMessageCollector.registerExceptions(BizFailure.create(AllOtherFrameworkPropertyKeys.SSO_FAILURE_INVALID_AUTHORIZATION_CODE, null));
      }
    } else {
      inMessageCollector.registerExceptions(BizFailure.create(AllOtherFrameworkPropertyKeys.SSO_FAILURE_INVALID_CLIENT_CREDENTIALS, null));
    }
    return userTokenInfo;
  }

  @Override
  @Nullable
  public TokenInfo fetchTokenInfo(UserContext inUserContext, MessageCollector inMessageCollector, String inToken) {
    // Expiry is not checked here, so an expired token is still returned and callers use
    // TokenInfo.hasExpired; an unknown token returns null with no message.
    AccessToken accessToken = AccessToken.findByToken(inToken);
    TokenInfo tokenInfo = null;
    if (accessToken != null) {
      tokenInfo = new TokenInfo();
      tokenInfo.setAccessToken(accessToken.getTokenId());
      tokenInfo.setExpiryTime(accessToken.getTokenExpiryTime());
      // getPrivileges is resolved on the concrete token type; a UserAccessToken, for example,
      // derives its privileges from its user's roles.
      tokenInfo.setPrivileges(accessToken.getPrivileges());
    }
    return tokenInfo;
  }

  @Override
  public UserAuthCodeInfo createUserAuthCode(UserContext inUserContext, MessageCollector inMessageCollector, UserInfo inUserInfo, AppInfo inAppInfo, Set<ResponseTypeEnum> inResponseTypeEnums) {
    UserAuthCodeInfo userAuthCodeInfo = new UserAuthCodeInfo();
    userAuthCodeInfo.setAppInfo(inAppInfo);
    userAuthCodeInfo.setUserInfo(inUserInfo);
    // The two response types are handled independently: a set with both yields a token and a code,
    // and an empty set yields only the app and user info.
    if (inResponseTypeEnums.contains(ResponseTypeEnum.ID_TOKEN)) {
      String jsonWebToken = generateJsonWebToken(inUserContext, inMessageCollector, inUserInfo, inAppInfo);
      userAuthCodeInfo.setJsonWebToken(jsonWebToken);
    }
    if (inResponseTypeEnums.contains(ResponseTypeEnum.CODE)) {
      ClientApplication app = ClientApplication.findById(inAppInfo.getGkey());
      BaseUser baseUser = BaseUser.findBaseUser(inUserInfo.getUserId());
      AuthorizationCode authorizationCode = new AuthorizationCode();
      authorizationCode.setCodeApp(app);
      authorizationCode.setCodeUser(baseUser);
      // The expiry is read in the system user context; for example, a value of 300 makes the code
      // valid for five minutes from now.
      Long expiryDurationInSeconds =
      		FrameworkConfig.SSO_AUTHORIZATION_CODE_EXPIRY_SECONDS.getValue(UserContextUtils.getSystemUserContext());
      Date expiryTime = Date.from(Instant.now().plusSeconds(expiryDurationInSeconds));
      authorizationCode.setCodeExpiryTime(expiryTime);
      HibernateApi.getInstance().save(authorizationCode);
      userAuthCodeInfo.setCode(authorizationCode.getCodeId());
    }
    return userAuthCodeInfo;
  }

  private static void updateScopeDetails(MessageCollector inMessageCollector, UserInfo inUserInfo, Serializable inUserGkey) {
    // Without this bean, the scope fields of the UserInfo are left as they were.
    if (PortalApplicationContext.containsBean("integrationServiceParameterResolver")) {
      IIntegrationServiceParameterResolver resolver = (IIntegrationServiceParameterResolver)
              PortalApplicationContext.getBean("integrationServiceParameterResolver");
      try {
        ScopeCoordinates scopeCoordinates = resolver.getScopeCoordinates(inUserGkey);
        // Scope levels 1 to 4 map to the operator, complex, facility and yard keys, and each
        // coordinate is cast to Long.
        inUserInfo.setOperatorKey((Long) scopeCoordinates.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_1));
        inUserInfo.setComplexKey((Long) scopeCoordinates.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_2));
        inUserInfo.setFacilityKey((Long) scopeCoordinates.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_3));
        inUserInfo.setYardKey((Long) scopeCoordinates.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_4));
        String delimiter = ";";
        // String.split drops trailing empty parts, so "OP;CPX;;" yields two ids and leaves the
        // facility and yard ids unset.
        String[] coordinates = scopeCoordinates.getBusinessCoords(delimiter).split(delimiter);
        if (coordinates.length > 0) {
          inUserInfo.setOperatorId(coordinates[0]);
        }
        if (coordinates.length > 1) {
          inUserInfo.setComplexId(coordinates[1]);
        }
        if (coordinates.length > 2) {
          inUserInfo.setFacilityId(coordinates[2]);
        }
        if (coordinates.length > 3) {
          inUserInfo.setYardId(coordinates[3]);
        }
      } catch (BizViolation inViolation) {
        // The violation is registered rather than rethrown, so any fields already set before it
        // remain on the UserInfo.
        inMessageCollector.registerExceptions(inViolation);
      }
    }
  }

  private String generateJsonWebToken(UserContext inUserContext, MessageCollector inMessageCollector, UserInfo inUserInfo, AppInfo inAppInfo) {
    // This reuses the public lookup, so a missing provider registers its failure and the method
    // returns null.
    IdentityProviderInfo idpInfo = findActiveIdentityProvider(inUserContext, inMessageCollector);
    String jsonWebToken = null;
    if (idpInfo != null) {
			Long delaySeconds =
			FrameworkConfig.SSO_IDP_TIME_SYNC_DELAY_SECONDS.getValue(UserContextUtils.getSystemUserContext());
      // The configured time-sync delay in seconds is passed on to JWTUtils together with the user,
      // app and provider info.
      jsonWebToken = JWTUtils.generateToken(inUserInfo, inAppInfo, idpInfo, delaySeconds);
    }
    return jsonWebToken;
  }

  private static boolean isCodeIssuedToApplication(@Nullable AuthorizationCode inCode, ClientApplication inApp) {
    // A missing code, or a code with no application, is rejected outright.
    if (inCode == null || inCode.getCodeApp() == null) {
      return false;
    }
    Date expiryTime = inCode.getCodeExpiryTime();
    // A code expires at its expiry instant: with an expiry of 10:05:00 and a current time of
    // 10:05:00, before() is false and the code is rejected. A null expiry never expires here.
    if (expiryTime != null && !new Date().before(expiryTime)) {
      return false;
    }
    // Objects.equals also handles gkeys that are null.
    return Objects.equals(inCode.getCodeApp().getAppGkey(), inApp.getAppGkey());
  }

  @NotNull
  private static Optional<ClientApplication> validateAndFetchClientApplication(String inClientId, String inClientSecret) {
    ClientApplication app = ClientApplication.findByClientId(inClientId);
    Optional<ClientApplication> optionalApplication;
    // The stored secret is decrypted and must equal the presented secret exactly; an unknown
    // client id, a null stored secret or a null presented secret all give an empty result.
    if (app != null && app.getAppClientSecret() != null && CRYPTO_MANAGER.decrypt(app.getAppClientSecret()).equals(inClientSecret)) {
      optionalApplication = Optional.of(app);
    } else {
      optionalApplication = Optional.empty();
    }
    return optionalApplication;
  }
}
