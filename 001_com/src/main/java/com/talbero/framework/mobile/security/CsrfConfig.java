package com.talbero.framework.mobile.security;

import java.security.SecureRandom;

import org.apache.commons.lang.StringUtils;

/**
 * Settings of the protection of the mobile pages against cross-site request forgery: whether it is
 * on, the session attribute holding a session's token, the name of the request parameter that must
 * carry it and the page a rejected request is sent to. Each can be changed by a system property
 * (com.talbero.mobile.csrf.enabled, .sessionKey, .tokenName, .errorPage); the protection is on
 * unless the enabled property is "false".
 */
public final class CsrfConfig {

	private static final CsrfConfig INSTANCE = new CsrfConfig();

	private static final String PROPERTY_PREFIX = "com.talbero.mobile.csrf.";
	private static final String DEFAULT_SESSION_KEY = "com.talbero.mobile.csrf.token";
	private static final String DEFAULT_TOKEN_NAME = "csrfToken";
	private static final int TOKEN_BYTES = 32;
	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private final SecureRandom _random = new SecureRandom();

	private CsrfConfig() {
	}

	public static CsrfConfig getInstance() {
		return INSTANCE;
	}

	public boolean isEnabled() {
		return !"false".equalsIgnoreCase(System.getProperty(PROPERTY_PREFIX + "enabled", "true").trim());
	}

	/**
	 * The session attribute under which a session's token is kept.
	 */
	public String getSessionKey() {
		return System.getProperty(PROPERTY_PREFIX + "sessionKey", DEFAULT_SESSION_KEY);
	}

	/**
	 * The request parameter (hidden form field) that carries the token.
	 */
	public String getTokenName() {
		return System.getProperty(PROPERTY_PREFIX + "tokenName", DEFAULT_TOKEN_NAME);
	}

	/**
	 * The page a rejected request is redirected to, below the given context path; null when none is
	 * configured (the request is then answered with an error status).
	 */
	public String getErrorPage(String inContextPath) {
		String page = System.getProperty(PROPERTY_PREFIX + "errorPage");
		if (StringUtils.isBlank(page)) {
			return null;
		}
		page = page.trim();
		if (page.startsWith("http://") || page.startsWith("https://")) {
			return page;
		}
		String contextPath = inContextPath == null ? "" : inContextPath;
		return page.startsWith("/") ? contextPath + page : contextPath + "/" + page;
	}

	/**
	 * A new unpredictable token: 32 random bytes as hexadecimal text.
	 */
	public String generateToken() {
		byte[] bytes = new byte[TOKEN_BYTES];
		_random.nextBytes(bytes);
		char[] chars = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			chars[2 * i] = HEX[(bytes[i] >> 4) & 0x0f];
			chars[2 * i + 1] = HEX[bytes[i] & 0x0f];
		}
		return new String(chars);
	}
}
