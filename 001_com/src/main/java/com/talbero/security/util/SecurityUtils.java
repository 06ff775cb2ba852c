package com.talbero.security.util;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.SecurityField;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.security.authentication.details.IAuthenticationDetails;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.password.IPasswordManager;
import com.talbero.security.crypto.Md5BCryptPasswordEncoder;
import com.talbero.security.license.IActivatedLicense;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.license.feature.IFeatureId;
import com.talbero.security.portal.SecurityBeanUtils;
import com.talbero.security.portal.SecurityPortalConsts;
import com.talbero.security.seeddata.SecurityDefaultDataUtils;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.security.ConfigAttribute;
import org.springframework.security.ConfigAttributeDefinition;
import org.springframework.security.GrantedAuthority;
import org.springframework.security.providers.encoding.Md5PasswordEncoder;

/**
 * Password hashing and checking, password and expiry validation of user changes, and security
 * diagnostics helpers.
 *
 * Passwords are stored as BCrypt over the peppered MD5 of the password; older rows may still hold
 * the bare MD5 hash.
 */
public class SecurityUtils {

    /**
     * System property holding the site secret appended to password hashes before BCrypt.
     */
    public static final String PEPPER_PROPERTY = "com.talbero.security.password.pepper";

    private static final Pattern MD5_HASH = Pattern.compile("^[0-9a-fA-F]{32}$");
    private static final Pattern BCRYPT_HASH = Pattern.compile("^\\$2[abxy]?\\$\\d{2}\\$[./A-Za-z0-9]{53}$");
    private static final String PASSWORD_CHARS_LOWER = "abcdefghijkmnopqrstuvwxyz";
    private static final String PASSWORD_CHARS_UPPER = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final String PASSWORD_CHARS_DIGIT = "23456789";
    private static final String PASSWORD_CHARS_SPECIAL = "!#$%*+-=?@_";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Logger LOGGER = Logger.getLogger(SecurityUtils.class);

    private SecurityUtils() {
    }

    /**
     * The encoder of the stored passwords (bean "passwordEncoder").
     */
    public static Md5BCryptPasswordEncoder passwordEncoder() {
        return (Md5BCryptPasswordEncoder) Roastery.getBean(SecurityPortalConsts.PASSWORD_ENCODER);
    }

    /**
     * Appends the configured pepper to the hash.
     */
    public static String addPepper(String inHash) {
        String pepper = System.getProperty(PEPPER_PROPERTY, "");
        return inHash + pepper;
    }

    public static String encryptPassword(String inPassword) {
        return passwordEncoder().encodePassword(inPassword, null);
    }

    /**
     * The bare MD5 hash of the password, as stored by older releases.
     */
    public static String encryptPasswordMD5(String inPassword) {
        return new Md5PasswordEncoder().encodePassword(inPassword, null);
    }

    /**
     * Turns a stored MD5 hash into the current BCrypt form without knowing the password.
     */
    public static String encodeMD5ToBCrypt(String inMd5Hash) {
        return passwordEncoder().encodeMD5ToBCrypt(inMd5Hash);
    }

    /**
     * Checks the password against a stored hash in either the BCrypt or the older MD5 form.
     */
    public static boolean verifyPassword(String inPassword, String inStoredHash) {
        if (inPassword == null || inStoredHash == null) {
            return false;
        }
        if (isBCryptHash(inStoredHash)) {
            return passwordEncoder().isPasswordValid(inStoredHash, inPassword, null);
        }
        if (isMD5Hash(inStoredHash)) {
            return encryptPasswordMD5(inPassword).equalsIgnoreCase(inStoredHash);
        }
        return false;
    }

    public static boolean isMD5Hash(String inHash) {
        return inHash != null && MD5_HASH.matcher(inHash).matches();
    }

    public static boolean isBCryptHash(String inHash) {
        return inHash != null && BCRYPT_HASH.matcher(inHash).matches();
    }

    public static String bytesToHexString(byte[] inBytes) {
        if (inBytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(inBytes.length * 2);
        for (byte b : inBytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    /**
     * A random password that meets the password strength settings of the context.
     */
    public static String generateUnencryptedPassword(UserContext inUserContext) {
        long minLength = FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_LENGTH.getValue(inUserContext);
        long lower = FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_LOWER_CASE.getValue(inUserContext);
        long upper = FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_UPPER_CASE.getValue(inUserContext);
        long digits = FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_NUMERIC.getValue(inUserContext);
        long special = FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_SPECIAL_CHARACTER.getValue(inUserContext);
        StringBuilder sb = new StringBuilder();
        appendRandom(sb, PASSWORD_CHARS_LOWER, Math.max(lower, 2L));
        appendRandom(sb, PASSWORD_CHARS_UPPER, Math.max(upper, 2L));
        appendRandom(sb, PASSWORD_CHARS_DIGIT, Math.max(digits, 2L));
        appendRandom(sb, PASSWORD_CHARS_SPECIAL, Math.max(special, 0L));
        String all = PASSWORD_CHARS_LOWER + PASSWORD_CHARS_UPPER + PASSWORD_CHARS_DIGIT;
        appendRandom(sb, all, Math.max(minLength, 12L) - sb.length());
        // shuffle so the character classes are not grouped
        for (int i = sb.length() - 1; i > 0; i--) {
            int j = RANDOM.nextInt(i + 1);
            char c = sb.charAt(i);
            sb.setCharAt(i, sb.charAt(j));
            sb.setCharAt(j, c);
        }
        return sb.toString();
    }

    private static void appendRandom(StringBuilder inOutSb, String inChars, long inCount) {
        for (long i = 0; i < inCount; i++) {
            inOutSb.append(inChars.charAt(RANDOM.nextInt(inChars.length())));
        }
    }

    /**
     * When the changes carry a new password in the given field, checks it against the password
     * rules and replaces it with its hash in the user's password field. Returns the validation
     * result, or null when the changes hold no password.
     */
    public static BizResponse validatePassword(MetafieldId inPasswordField, UserContext inUserContext, FieldChanges inOutChanges) {
        if (inOutChanges == null || !inOutChanges.hasFieldChange(inPasswordField)) {
            return null;
        }
        FieldChange change = inOutChanges.getFieldChange(inPasswordField);
        String password = change.getNewValue() == null ? null : change.getNewValue().toString();
        IPasswordManager passwordManager = (IPasswordManager) Roastery.getBean(IPasswordManager.BEAN_ID);
        BizResponse response = passwordManager.validatePassword(inUserContext, password);
        if (!response.hasError()) {
            if (!SecurityField.BUSER_PASSWORD.equals(inPasswordField)) {
                inOutChanges.removeFieldChange(inPasswordField);
            }
            inOutChanges.setFieldChange(SecurityField.BUSER_PASSWORD, encryptPassword(password));
        }
        return response;
    }

    /**
     * Takes the current password entered beside a new one out of the changes (it is stored nowhere). Returns a
     * failure when a new password is given and the current one is not the user's stored password, else null.
     */
    public static BizResponse validateCurrentPassword(RequestContext inContext, Serializable inUserKey, MetafieldId inPasswordField,
                                                      FieldChanges inOutChanges) {
        FieldChange current = inOutChanges == null ? null : inOutChanges.getFieldChange(SecurityBizMetafield.BUSER_CURRENT_PASSWORD);
        if (current == null) {
            return null;
        }
        inOutChanges.removeFieldChange(SecurityBizMetafield.BUSER_CURRENT_PASSWORD);
        if (!inOutChanges.hasFieldChange(inPasswordField)) {
            return null;
        }
        CrudBizDelegate delegate = inContext.getBean("crudBizDelegate");
        BizResponse stored = delegate.requestEntityQuery(inContext.getUserContext(), "BaseUser", inUserKey, new MetafieldIdList(SecurityField.BUSER_PASSWORD));
        ValueObject vo = stored.hasError() ? null : stored.getValueObject("BaseUser");
        if (vo != null && current.getNewValue() != null
                && verifyPassword(current.getNewValue().toString(), (String) vo.getFieldValue(SecurityField.BUSER_PASSWORD))) {
            return null;
        }
        BizResponse response = new BizResponse();
        response.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__AUTHENTICATION_FAILURE, null));
        return response;
    }

    /**
     * Rejects an expiry date in the past. Returns the password response with any expiry violation
     * added, or null when neither has a problem.
     */
    public static BizResponse validateExpiryDate(MetafieldId inExpiryField, UserContext inUserContext, FieldChanges inChanges,
                                                 BizResponse inPasswordResponse) {
        BizResponse response = inPasswordResponse;
        if (inChanges != null && inChanges.hasFieldChange(inExpiryField)) {
            Object value = inChanges.getFieldChange(inExpiryField).getNewValue();
            if (value instanceof Date && ((Date) value).before(TimeUtils.getCurrentTime())) {
                if (response == null) {
                    response = new BizResponse();
                }
                response.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__ACCOUNT_EXPIRED, null, value));
            }
        }
        if (response != null && !response.containsMessage()) {
            return null;
        }
        return response;
    }

    /**
     * Sets the passwords of the built-in users back to their user ids (development and freshly
     * created schemas).
     */
    public static void updateToSimplePasswords() {
        String[] users = {SecurityDefaultDataUtils.USER_ADMIN, SecurityDefaultDataUtils.USER_NAVIS, "guest",
                SecurityDefaultDataUtils.USER_WEBSERVICES, SecurityDefaultDataUtils.USER_N4API, SecurityDefaultDataUtils.USER_VARIFORM};
        for (String user : users) {
            try {
                SecurityDefaultDataUtils.updatePasswordWithoutValidation(user, user);
            } catch (RuntimeException e) {
                LOGGER.warn("could not reset the password of " + user + ": " + e);
            }
        }
    }

    /**
     * The session type of the context's security session, or "unknown".
     */
    public static String getSessionType(UserContext inUserContext) {
        ISecurityContext sc = inUserContext == null || inUserContext.getSecuritySessionId() == null ? null
                : SecurityBeanUtils.getSecurityContextManager().getSecureContext(inUserContext.getSecuritySessionId());
        IAuthenticationDetails details = sc == null ? null : sc.getAuthenticationDetails();
        if (details == null || details.getSessionType() == null) {
            return "unknown";
        }
        return details.getSessionType().getKey();
    }

    /**
     * Describes the license in force at the user's scope: its scope and its active features.
     */
    public static String getLicenseDebugForUser(UserContext inUserContext) {
        StringBuilder sb = new StringBuilder();
        ScopeCoordinates scope = inUserContext.getScopeCoordinate();
        sb.append("User: ").append(inUserContext.getUserId()).append('\n');
        sb.append("Scope: ").append(scope).append('\n');
        ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
        IActivatedLicense license = licenseManager == null ? null : licenseManager.getEffectiveLicense(scope);
        if (license == null) {
            sb.append("License: none\n");
            return sb.toString();
        }
        sb.append("License scope: ").append(license.getScopeCoordinates()).append('\n');
        sb.append("System default: ").append(license.isSystemDefault()).append('\n');
        sb.append("All features: ").append(license.hasAllFeatures()).append('\n');
        sb.append("Features:");
        for (IFeatureId feature : license.getActiveFeatures()) {
            sb.append(' ').append(feature.getFeatureId());
        }
        sb.append('\n');
        return sb.toString();
    }

    /**
     * The attributes (privilege ids) of the definition, comma separated, optionally prefixed by
     * "Privileges: ".
     */
    public static String getReadableStringForPrivileges(ConfigAttributeDefinition inDefinition, boolean inWithLabel) {
        StringBuilder sb = new StringBuilder();
        if (inWithLabel) {
            sb.append("Privileges: ");
        }
        if (inDefinition != null) {
            boolean first = true;
            for (Iterator it = inDefinition.getConfigAttributes().iterator(); it.hasNext();) {
                ConfigAttribute attribute = (ConfigAttribute) it.next();
                if (!first) {
                    sb.append(", ");
                }
                sb.append(attribute.getAttribute());
                first = false;
            }
        }
        return sb.toString();
    }

    public static void logAuthorities(Logger inLogger, String inPrefix, GrantedAuthority[] inAuthorities) {
        if (inLogger == null || !inLogger.isDebugEnabled()) {
            return;
        }
        StringBuilder sb = new StringBuilder(inPrefix);
        if (inAuthorities != null) {
            for (GrantedAuthority authority : inAuthorities) {
                sb.append(authority.getAuthority()).append(' ');
            }
        }
        inLogger.debug(sb.toString());
    }
}
