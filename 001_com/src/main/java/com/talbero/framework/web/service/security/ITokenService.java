package com.talbero.framework.web.service.security;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Issues and checks the access and refresh tokens of REST clients.
 */
public interface ITokenService {

    /**
     * Issues a new access token and refresh token for the user.
     */
    @NotNull
    TokenInfo createToken(UserInfo inUserInfo);

    /**
     * @return the user the access token was issued to, or null if the token is unknown or expired
     */
    @Nullable
    UserInfo fetchUserInfo(String inAccessToken);

    /**
     * Issues a new pair of tokens in exchange for a refresh token.
     *
     * @return the new tokens, or null if the refresh token is unknown or expired
     */
    @Nullable
    TokenInfo refreshToken(String inRefreshToken);
}
