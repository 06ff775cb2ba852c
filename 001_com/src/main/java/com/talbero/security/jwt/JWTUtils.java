package com.talbero.security.jwt;

import com.talbero.framework.util.BizFailure;
import com.talbero.security.business.sso.AppInfo;
import com.talbero.security.business.sso.IdentityProviderInfo;
import com.talbero.security.business.sso.UserInfo;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import java.util.Date;
import java.util.UUID;

/**
 * Builds the signed ID tokens (JWT, RS256) an identity provider issues to client applications.
 */
public class JWTUtils {

    private JWTUtils() {
    }

    /**
     * A token for the user and application, signed with the identity provider's key. The issue
     * time is moved back by the clock delay so that clients whose clocks run a little behind accept
     * it; the token expires after the application's ID token expiry period (seconds).
     */
    public static String generateToken(UserInfo inUserInfo, AppInfo inAppInfo, IdentityProviderInfo inIdpInfo, Long inDelaySeconds) {
        RSAKey key = KeyManager.parseKeyPairFromEncryptedText(inIdpInfo.getKey());
        long now = System.currentTimeMillis();
        long delayMillis = inDelaySeconds == null ? 0L : inDelaySeconds.longValue() * 1000L;
        Date issued = new Date(now - delayMillis);
        JWTClaimsSet.Builder claims = new JWTClaimsSet.Builder()
                .issuer(inIdpInfo.getIssuerUrl())
                .subject(inUserInfo.getUserId())
                .audience(inAppInfo.getName())
                .jwtID(UUID.randomUUID().toString())
                .issueTime(issued)
                .notBeforeTime(issued);
        Long expiry = inAppInfo.getIdTokenExpiryPeriod();
        if (expiry != null && expiry.longValue() > 0L) {
            claims.expirationTime(new Date(now + expiry.longValue() * 1000L));
        }
        claims.claim(UserInfo.OPERATOR_ID, inUserInfo.getOperatorId())
                .claim(UserInfo.OPERATOR_KEY, inUserInfo.getOperatorKey())
                .claim(UserInfo.COMPLEX_ID, inUserInfo.getComplexId())
                .claim(UserInfo.COMPLEX_KEY, inUserInfo.getComplexKey())
                .claim(UserInfo.FACILITY_ID, inUserInfo.getFacilityId())
                .claim(UserInfo.FACILITY_KEY, inUserInfo.getFacilityKey())
                .claim(UserInfo.YARD_ID, inUserInfo.getYardId())
                .claim(UserInfo.YARD_KEY, inUserInfo.getYardKey());
        SignedJWT jwt = new SignedJWT(new JWSHeader.Builder(JWSAlgorithm.RS256).keyID(key.getKeyID()).build(), claims.build());
        try {
            jwt.sign(new RSASSASigner(key));
        } catch (JOSEException e) {
            throw BizFailure.create("Could not sign the token: " + e.getMessage());
        }
        return jwt.serialize();
    }
}
