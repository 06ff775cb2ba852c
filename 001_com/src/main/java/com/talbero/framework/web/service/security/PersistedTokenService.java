/*
 * Issues random access and refresh token pairs, saves each pair with its expiry times and
 * encrypted user details as one row of a custom entity, and keeps two in-memory Guava caches
 * mapping each token to its UserInfo. Lookups try the cache first and fall back to a database
 * query that only matches unexpired rows. A refresh deletes the row holding the used refresh token
 * and then calls createToken for a fresh pair. All database work runs through a
 * PersistenceTemplate under the system user context, and failures are logged rather than thrown.
 * One shared instance comes from getInstance, and building it first purges rows whose refresh time
 * has passed.
 */
package com.talbero.framework.web.service.security;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.talbero.commons.security.crypto.utils.AESCryptoManager;
import com.talbero.extension.model.persistence.DynamicHibernatingEntity;
import com.talbero.extension.model.persistence.IDynamicHibernatingEntity;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PersistedTokenService implements ITokenService {

  private static final Logger LOGGER = Logger.getLogger(PersistedTokenService.class);

  /**
   * Both lifetimes are read once, when the class loads, and feed both the cache expiry and the
   * expiry dates written to the row; a value that is not an integer makes Integer.valueOf throw
   * and the class fails to initialise.
   */
  private static final Integer ACCESS_TOKEN_EXPIRY_IN_MINUTES =
      Integer.valueOf(System.getProperty("access.token.expiry", "30"));
  private static final Integer REFRESH_TOKEN_EXPIRY_IN_MINUTES =
      Integer.valueOf(System.getProperty("refresh.token.expiry", "60"));

  /**
   * The caches expire entries after the same number of minutes as the row, so both lapse at about
   * the same time; they live only in this JVM, so after a restart only the database rows can
   * resolve a token.
   */
  private Cache<String, UserInfo> _accessTokenCache;
  private Cache<String, UserInfo> _refreshTokenCache;

  /**
   * Set once by the synchronized getInstance.
   */
  private static ITokenService _instance;

  private static final EntityId TBL_ACCESS_TOKEN = EntityIdFactory.valueOf(
      "com.talbero.module.CustomAccessToken",
      "customaccs01"
  );

  //Table Fields
  public static final MetafieldId TF_GKEY = MetafieldIdFactory.valueOf("customEntityGkey");
  private static final MetafieldId TF_ACCESS_TOKEN = MetafieldIdFactory.valueOf("customEntityFields.customaccs01AcsToken");
  private static final MetafieldId TF_REFRESH_TOKEN = MetafieldIdFactory.valueOf("customEntityFields.customaccs01RefToken");
  /**
   * These expiry columns hold absolute dates that the queries below compare against the current
   * time.
   */
  private static final MetafieldId TF_ACC_EXP_TIME = MetafieldIdFactory.valueOf("customEntityFields.customaccs01AccExpTime");
  private static final MetafieldId TF_REF_EXP_TIME = MetafieldIdFactory.valueOf("customEntityFields.customaccs01RefExpTime");
  /**
   * Holds an encrypted JSON array of six separately encrypted strings, in the fixed order set in
   * createToken.
   */
  private static final MetafieldId TF_USER_DETAILS = MetafieldIdFactory.valueOf("customEntityFields.customaccs01UsrDetails");

  private static final AESCryptoManager CRYPTO_MANAGER = new AESCryptoManager();
  private static final Gson GSON = new Gson();

  /**
   * Runs once, because only getInstance calls it; a failed purge is only logged, so the caches are
   * still built.
   */
  private PersistedTokenService() {
    deleteStaleTokens();
    _accessTokenCache = CacheBuilder.newBuilder()
        .expireAfterWrite(ACCESS_TOKEN_EXPIRY_IN_MINUTES, TimeUnit.MINUTES)
        .build();

    _refreshTokenCache = CacheBuilder.newBuilder()
        .expireAfterWrite(REFRESH_TOKEN_EXPIRY_IN_MINUTES, TimeUnit.MINUTES)
        .build();
  }

  /**
   * Synchronized so concurrent first calls cannot create two instances, each purging the table and
   * holding its own caches.
   */
  public synchronized static ITokenService getInstance() {
    if (_instance == null) {
      _instance = new PersistedTokenService();
    }
    return _instance;
  }

  @NotNull
  @Override
  public TokenInfo createToken(UserInfo inUserInfo) {
    String accessToken = UUID.randomUUID().toString();
    String refreshToken = UUID.randomUUID().toString();

    FieldChanges fcs = new FieldChanges();
    fcs.setFieldChange(TF_ACCESS_TOKEN, accessToken);
    fcs.setFieldChange(TF_REFRESH_TOKEN, refreshToken);
    // Each expiry is now plus its lifetime; with the defaults the access token lapses 30 minutes
    // and the refresh token 60 minutes after creation.
    fcs.setFieldChange(TF_ACC_EXP_TIME, DateUtils.addMinutes(new Date(), ACCESS_TOKEN_EXPIRY_IN_MINUTES));
    fcs.setFieldChange(TF_REF_EXP_TIME, DateUtils.addMinutes(new Date(), REFRESH_TOKEN_EXPIRY_IN_MINUTES));

    // fetchUserInfo and refreshToken read this list back by position 0 to 5, so adding, removing
    // or reordering an entry must be mirrored in both.
    List<String> userDetailList = new ArrayList<>();
    userDetailList.add(CRYPTO_MANAGER.encrypt(inUserInfo.getFacilityId()));
    userDetailList.add(CRYPTO_MANAGER.encrypt(inUserInfo.getUsername()));
    userDetailList.add(CRYPTO_MANAGER.encrypt(inUserInfo.getOperatorId()));
    userDetailList.add(CRYPTO_MANAGER.encrypt(inUserInfo.getComplexId()));
    userDetailList.add(CRYPTO_MANAGER.encrypt(inUserInfo.getPassword()));
    userDetailList.add(CRYPTO_MANAGER.encrypt(inUserInfo.getYardId()));

    String userDetailsJson = GSON.toJson(userDetailList);
    // The JSON of the already encrypted values is encrypted once more as a whole before it is
    // stored.
    fcs.setFieldChange(TF_USER_DETAILS, CRYPTO_MANAGER.encrypt(userDetailsJson));

    // A null key makes createAccessToken insert a new row instead of loading an existing one.
    Boolean isTokenPersisted = createAccessToken(TBL_ACCESS_TOKEN, fcs, null);
    // When saving fails, the caller gets this empty TokenInfo, with null tokens and an expiry of
    // 0, rather than null.
    TokenInfo tokenInfo = new TokenInfo();
    if (isTokenPersisted) {
      // The caches are filled only after the row is saved, so a freshly cached token always has a
      // row behind it.
      _accessTokenCache.put(accessToken, inUserInfo);
      _refreshTokenCache.put(refreshToken, inUserInfo);
      tokenInfo.setAccessToken(accessToken);
      // Minutes become seconds, so the default 30 gives 1800.
      tokenInfo.setExpiresIn(TimeUnit.MINUTES.toSeconds(ACCESS_TOKEN_EXPIRY_IN_MINUTES));
      tokenInfo.setRefreshToken(refreshToken);
    }
    return tokenInfo;
  }

  @Nullable
  @Override
  public UserInfo fetchUserInfo(String inAccessToken) {
    // A cache hit returns the same UserInfo object that was passed to createToken.
    UserInfo userInfo = _accessTokenCache.getIfPresent(inAccessToken);
    if (userInfo != null) {
      return userInfo;
    }

    DomainQuery baseAccessDq = QueryUtils.createDomainQuery(TBL_ACCESS_TOKEN);
    baseAccessDq.addDqField(TF_USER_DETAILS);
    baseAccessDq.addDqPredicate(PredicateFactory.eq(TF_ACCESS_TOKEN, inAccessToken));
    // Only a row whose access expiry is still in the future matches; with no match or empty
    // details the method returns null.
    baseAccessDq.addDqPredicate(PredicateFactory.gt(TF_ACC_EXP_TIME, new Date()));
    List<ValueHolder> valueHolders = doScalarQuery(baseAccessDq);

    if (!valueHolders.isEmpty()) {
      // Only the first matching row is read.
      String userDetailsStr = (String) valueHolders.get(0).getFieldValue(TF_USER_DETAILS);
      if (StringUtils.isNotEmpty(userDetailsStr)) {
        userDetailsStr = CRYPTO_MANAGER.decrypt(userDetailsStr);
        // Gson yields a raw List; its elements are strings because createToken serialised a list
        // of strings.
        List<String> userDetailsList = (List<String>) GSON.fromJson(userDetailsStr, List.class);
        String facilityId = CRYPTO_MANAGER.decrypt(userDetailsList.get(0));
        String userName = CRYPTO_MANAGER.decrypt(userDetailsList.get(1));
        String operatorId = CRYPTO_MANAGER.decrypt(userDetailsList.get(2));
        String complexId = CRYPTO_MANAGER.decrypt(userDetailsList.get(3));
        String password = CRYPTO_MANAGER.decrypt(userDetailsList.get(4));
        String yardId = CRYPTO_MANAGER.decrypt(userDetailsList.get(5));
        // The rebuilt UserInfo is not put into the access cache, so later calls with this token
        // query the database again.
        userInfo = new UserInfo(userName, password, operatorId, complexId, facilityId, yardId);
      }
    }
    return userInfo;
  }

  @Nullable
  @Override
  public TokenInfo refreshToken(String inRefreshToken) {
    UserInfo userInfo = _refreshTokenCache.getIfPresent(inRefreshToken);
    TokenInfo tokenInfo = null;
    if (userInfo != null) {
      // The cache entry is dropped and the row deleted before the new pair is made, so a second
      // call with the same refresh token misses the cache, and once the delete succeeds the
      // database too, and gets null.
      _refreshTokenCache.invalidate(inRefreshToken);
      DomainQuery deleteStaleTokensDq = QueryUtils.createDomainQuery(TBL_ACCESS_TOKEN);
      deleteStaleTokensDq.addDqPredicate(PredicateFactory.eq(TF_REFRESH_TOKEN, inRefreshToken));
      deleteAccessToken(deleteStaleTokensDq);
      // If this save fails the old row is already gone, and the caller receives an empty
      // TokenInfo.
      tokenInfo = createToken(userInfo);
      return tokenInfo;
    }

    DomainQuery baseAccessDq = QueryUtils.createDomainQuery(TBL_ACCESS_TOKEN);
    baseAccessDq.addDqField(TF_USER_DETAILS);
    // The match is on the refresh expiry, not the access expiry, so with the defaults a row whose
    // access token lapsed at 30 minutes can still be refreshed until 60 minutes.
    baseAccessDq.addDqPredicate(PredicateFactory.gt(TF_REF_EXP_TIME, new Date()));
    baseAccessDq.addDqPredicate(PredicateFactory.eq(TF_REFRESH_TOKEN, inRefreshToken));
    List<ValueHolder> valueHolders = doScalarQuery(baseAccessDq);
    if (!valueHolders.isEmpty()) {
      String userDetailsStr = (String) valueHolders.get(0).getFieldValue(TF_USER_DETAILS);
      if (userDetailsStr != null) {
        userDetailsStr = CRYPTO_MANAGER.decrypt(userDetailsStr);
        List<String> userDetailsList = (List<String>) GSON.fromJson(userDetailsStr, List.class);
        String facilityId = CRYPTO_MANAGER.decrypt(userDetailsList.get(0));
        String userName = CRYPTO_MANAGER.decrypt(userDetailsList.get(1));
        String operatorId = CRYPTO_MANAGER.decrypt(userDetailsList.get(2));
        String complexId = CRYPTO_MANAGER.decrypt(userDetailsList.get(3));
        String password = CRYPTO_MANAGER.decrypt(userDetailsList.get(4));
        String yardId = CRYPTO_MANAGER.decrypt(userDetailsList.get(5));
        userInfo = new UserInfo(userName, password, operatorId, complexId, facilityId, yardId);
        DomainQuery deleteUsedTokenDq = QueryUtils.createDomainQuery(TBL_ACCESS_TOKEN);
        deleteUsedTokenDq.addDqPredicate(PredicateFactory.eq(TF_REFRESH_TOKEN, inRefreshToken));
        // As in the cache path, the used row is deleted before the replacement pair is created.
        deleteAccessToken(deleteUsedTokenDq);
        tokenInfo = createToken(userInfo);
      }
    }
    // Null when neither the cache nor an unexpired row knows the refresh token.
    return tokenInfo;
  }


  /**
   * Inserts a new row when inGkey is null, or loads and updates the row with that key; returns
   * true only if the callback finished and the template reported no error.
   */
  private Boolean createAccessToken(
      @NotNull final EntityId inEntityId, final FieldChanges inFieldChanges, final Serializable inGkey) {
    // A one-element array lets the anonymous callback set the result, since it may only capture
    // effectively final locals.
    final Boolean[] isRecordCreated = new Boolean[]{false};
    final PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    pt.invoke(new CarinaPersistenceCallback() {

      @Override
      protected void doInTransaction() {
        IDynamicHibernatingEntity customEntity = null;
        if (inGkey != null) {
          customEntity = (IDynamicHibernatingEntity) HibernateApi.getInstance().load(inEntityId.getEntityName(), inGkey);
        } else {
          customEntity = new DynamicHibernatingEntity(inEntityId.getEntityName());
        }
        customEntity.applyFieldChanges(inFieldChanges);
        HibernateApi.getInstance().save(customEntity);
        isRecordCreated[0] = true;
      }
    });
    // The flag is set inside the callback, before the template finishes, so an error reported
    // afterwards still forces the result back to false.
    if (pt.hasError()) {
      LOGGER.error("Error while creating Access Tokens: " + pt.getMessageCollector().getMessages().toString());
      isRecordCreated[0] = false;
    }

    return isRecordCreated[0];
  }

  /**
   * Deletes every row matching the query; errors are logged and swallowed, so callers carry on as
   * if the delete worked.
   */
  private void deleteAccessToken(@NotNull final DomainQuery inDeleteDq) {
    final PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        HibernateApi.getInstance().deleteByDomainQuery(inDeleteDq);
      }
    });
    if (pt.hasError()) {
      LOGGER.error("Error while deleting Access Tokens: " + pt.getMessageCollector().getMessages().toString());
    }
  }

  private void deleteStaleTokens() {
    DomainQuery deleteStaleTokensDq = QueryUtils.createDomainQuery(TBL_ACCESS_TOKEN );
    // Only rows past their refresh expiry are removed; a row whose access token alone has lapsed
    // is kept because it can still be refreshed.
    deleteStaleTokensDq.addDqPredicate(PredicateFactory.lt(TF_REF_EXP_TIME, new Date()));
    deleteAccessToken(deleteStaleTokensDq);
  }

  /**
   * Collects the query's rows into an immutable list; on an error it returns whatever was
   * gathered, possibly nothing, which callers treat as no match.
   */
  private ImmutableList<ValueHolder> doScalarQuery(final DomainQuery inDq) {
    final ImmutableList.Builder<ValueHolder> valueHoldersBuilder = new ImmutableList.Builder();
    final PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(inDq);
        for (int i = 0; i < qr.getTotalResultCount(); i++) {
          ValueHolder valueHolder = qr.getValueHolder(i);
          valueHoldersBuilder.add(valueHolder);
        }
      }
    });
    if (pt.hasError()) {
      LOGGER.error("Error while querying Access Tokens: " + pt.getMessageCollector().getMessages().toString());
    }
    return valueHoldersBuilder.build();
  }

}
