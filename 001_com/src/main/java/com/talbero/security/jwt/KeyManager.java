package com.talbero.security.jwt;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.util.BizFailure;
import com.talbero.security.crypto.ISymmetricCryptoManager;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.jwk.KeyUse;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.jwk.gen.RSAKeyGenerator;

import java.text.ParseException;
import java.util.Base64;
import java.util.UUID;

/**
 * RSA key pairs of identity providers: generation, storage as encrypted text (through the
 * symmetric crypto manager) and export of the public key as PEM or JWK JSON.
 */
public class KeyManager {

    private static final String PEM_HEADER = "-----BEGIN PUBLIC KEY-----";
    private static final String PEM_FOOTER = "-----END PUBLIC KEY-----";

    private KeyManager() {
    }

    /**
     * A new RSA key pair of the given size in bits, for signing, with a random key id.
     */
    public static RSAKey generateKey(int inKeySize) {
        try {
            return new RSAKeyGenerator(inKeySize)
                    .keyUse(KeyUse.SIGNATURE)
                    .keyID(UUID.randomUUID().toString())
                    .generate();
        } catch (JOSEException e) {
            throw BizFailure.create("Could not generate an RSA key of " + inKeySize + " bits: " + e.getMessage());
        }
    }

    /**
     * The whole key pair as JWK JSON, encrypted for storage.
     */
    public static String getKeyPairAsEncryptedText(RSAKey inKey) {
        return getCryptoManager().encrypt(inKey.toJSONString());
    }

    /**
     * The key pair stored by getKeyPairAsEncryptedText.
     */
    public static RSAKey parseKeyPairFromEncryptedText(String inEncryptedText) {
        String json = getCryptoManager().decrypt(inEncryptedText);
        if (json == null) {
            throw BizFailure.create("Could not decrypt the stored key pair");
        }
        try {
            return RSAKey.parse(json);
        } catch (ParseException e) {
            throw BizFailure.create("Could not read the stored key pair: " + e.getMessage());
        }
    }

    /**
     * The public key in PEM (X.509 SubjectPublicKeyInfo) form.
     */
    public static String getPublicKeyInPEMFormat(RSAKey inKey) {
        try {
            byte[] encoded = inKey.toRSAPublicKey().getEncoded();
            String base64 = Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(encoded);
            return PEM_HEADER + "\n" + base64 + "\n" + PEM_FOOTER + "\n";
        } catch (JOSEException e) {
            throw BizFailure.create("Could not export the public key: " + e.getMessage());
        }
    }

    /**
     * The public part of the key as JWK JSON.
     */
    public static String getPublicKeyAsPlainJson(RSAKey inKey) {
        return inKey.toPublicJWK().toJSONString();
    }

    private static ISymmetricCryptoManager getCryptoManager() {
        return (ISymmetricCryptoManager) Roastery.getBean(ISymmetricCryptoManager.BEAN_ID);
    }
}
