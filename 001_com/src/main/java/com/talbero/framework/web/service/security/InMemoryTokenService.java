/*
 * Issues random UUID access and refresh tokens for a user and keeps each kind in its own in-memory
 * cache. Each cache drops an entry a fixed number of minutes after it is written, and users are
 * looked up by access token. A refresh token can be exchanged once for a fresh pair; the single
 * shared instance comes from getInstance.
 */
package com.talbero.framework.web.service.security;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds access and refresh tokens issued to REST clients in memory.
 * Expiry durations are read from the system properties "access.token.expiry" and "refresh.token.expiry".
 */
public class InMemoryTokenService implements ITokenService {

    /**
     * The static expiry values further down are set when the class loads, before any instance
     * exists, so using them here works despite their position.
     */
    private Cache<String, UserInfo> _accessTokenCache = CacheBuilder.newBuilder()
            .expireAfterWrite(ACCESS_TOKEN_EXPIRY_IN_MINUTES, TimeUnit.MINUTES)
            .build();

    private Cache<String, UserInfo> _refreshTokenCache = CacheBuilder.newBuilder()
            .expireAfterWrite(REFRESH_TOKEN_EXPIRY_IN_MINUTES, TimeUnit.MINUTES)
            .build();

    private static ITokenService _instance;

    private InMemoryTokenService() {

    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ITokenService getInstance() {
        if (_instance == null) {
            _instance = new InMemoryTokenService();
        }

        return _instance;
    }

    @Override
    @NotNull
    public TokenInfo createToken(UserInfo inUserInfo) {
        String accessToken = UUID.randomUUID().toString();
        _accessTokenCache.put(accessToken, inUserInfo);

        String refreshToken = UUID.randomUUID().toString();
        _refreshTokenCache.put(refreshToken, inUserInfo);

        TokenInfo tokenInfo = new TokenInfo();
        tokenInfo.setAccessToken(accessToken);
        // Expiry is reported in seconds, so the default of 30 minutes gives 1800.
        tokenInfo.setExpiresIn(TimeUnit.MINUTES.toSeconds(ACCESS_TOKEN_EXPIRY_IN_MINUTES));
        tokenInfo.setRefreshToken(refreshToken);

        return tokenInfo;
    }

    @Override
    @Nullable
    public UserInfo fetchUserInfo(String inAccessToken) {
        return _accessTokenCache.getIfPresent(inAccessToken);
    }

    @Override
    @Nullable
    public TokenInfo refreshToken(String inRefreshToken) {
        // Because the entry is removed, a second refresh with the same token returns null, as does
        // an unknown token. The old access token stays valid until it expires.
        UserInfo userInfo = _refreshTokenCache.asMap().remove(inRefreshToken);
        TokenInfo tokenInfo = null;
        if(userInfo != null) {
            _refreshTokenCache.invalidate(inRefreshToken);
            tokenInfo = createToken(userInfo);
        }
        return tokenInfo;
    }


    /**
     * A property value that is not an integer makes Integer.valueOf throw while the class
     * initializes.
     */
    private static final Integer ACCESS_TOKEN_EXPIRY_IN_MINUTES = Integer.valueOf(System.getProperty("access.token.expiry", "30"));
    private static final Integer REFRESH_TOKEN_EXPIRY_IN_MINUTES = Integer.valueOf(System.getProperty("refresh.token.expiry", "60"));


}
