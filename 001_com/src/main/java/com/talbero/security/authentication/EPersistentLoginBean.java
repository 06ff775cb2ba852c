/*
 * Converts between a persistent login and its encrypted etoken string. The PersistentLogin
 * constructor joins node name, secure session id, user uid and token with the separator, then
 * encrypts the result. The String constructor decrypts an etoken and splits it back into those
 * four fields. Both look up the symmetric crypto bean and set _valid only if every step succeeds,
 * so callers should check isValid before using the etoken or the parsed fields.
 */
package com.talbero.security.authentication;

import com.talbero.framework.business.Roastery;
import com.talbero.security.business.authentication.PersistentLogin;
import com.talbero.security.crypto.ISymmetricCryptoManager;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EPersistentLoginBean {

    /**
     * String constructor.
     */
    public EPersistentLoginBean(@NotNull String inEToken) {
        _etoken = inEToken;
        // _etoken must be assigned first because parse decrypts it.
        parse();
    }

    /**
     * PersistentLogin constructor.
     */
    public EPersistentLoginBean(@NotNull PersistentLogin inPLogin) {
        // Encrypt a concatenated version of the persistent login attributes into _etoken.
        try {
            ISymmetricCryptoManager cryptoManager = (ISymmetricCryptoManager) Roastery.getBean("symmetricCryptoManager");

            StringBuilder buf = new StringBuilder(200);
            // The field order here must match the indexes that parse reads back.
            buf.append(inPLogin.getPloginNodeName()).append(SEPARATOR)
                    .append(inPLogin.getPloginSecureSessionId()).append(SEPARATOR)
                    .append(inPLogin.getPloginUser().getBuserUid()).append(SEPARATOR)
                    .append(inPLogin.getPloginToken());
            _etoken = cryptoManager.encrypt(buf.toString());

            _valid = true;

        } catch (Throwable ignore) {
        }
    }

    public boolean isValid() {
        return _valid;
    }

    @Nullable
    public String getEtoken() {
        // A bean whose encryption or parsing failed returns null here rather than a partial token.
        return _valid ? _etoken : null;
    }

    public String getNodeName() {
        return _nodeName;
    }

    public Long getSessionID() {
        return _sessionID;
    }

    public String getUserID() {
        return _userID;
    }

    public String getStoken() {
        return _stoken;
    }

    public String getScopeAddress() {
        return _scopeAddress;
    }
    public void setScopeAddress(String inScopeAddress) {
        _scopeAddress = inScopeAddress;
    }

    private void parse() {
        try {
            ISymmetricCryptoManager cryptoManager = (ISymmetricCryptoManager) Roastery.getBean("symmetricCryptoManager");

            // Decrypt _etoken into a concatenation of the persistent login attributes.
            String pLoginKeysStr = cryptoManager.decrypt(_etoken);

            // Get the login attributes from the decrypted string.
            String[] pLoginKeys = (pLoginKeysStr == null) ? null : pLoginKeysStr.split(SEPARATOR_REGEX);

            // String.split drops trailing empty fields, and a field that contains the separator
            // adds parts, so either case changes the count and leaves the bean invalid;
            // "nodeA|42|u1|t9" gives four parts.
            if (pLoginKeys != null && pLoginKeys.length == 4) {
                _nodeName  = pLoginKeys[0];
                // A non-numeric session id throws here and is caught, so _valid stays false even
                // though _nodeName is already set.
                _sessionID = new Long(pLoginKeys[1]);
                _userID    = pLoginKeys[2];
                _stoken    = pLoginKeys[3];

                _valid = true;
            }

        } catch (Throwable ignore) {
        }
    }


    private static final Logger LOGGER = Logger.getLogger(EPersistentLoginBean.class);

    public static final  String SEPARATOR       = "|";
    /**
     * The pipe is escaped because a bare | means alternation in a regex.
     */
    public static final String SEPARATOR_REGEX = "\\|";

    private boolean            _valid;

    private String _etoken;
    private String _nodeName;
    private Long   _sessionID;
    private String _userID;
    private String _stoken;
    private String _scopeAddress;
}
