/*
 * Config setting lifecycle for an XML document of external authentication providers. Before an
 * update is stored, preprocessUpdate validates the XML against its DTD and encrypts each manager
 * password that does not yet carry a signature token. If anything changed, it re-serializes the
 * document. When the system authentication method is DEPENDS_ON_USER_SETTING, it reloads the LDAP
 * auth providers from the new XML and refreshes LDAP. preprocessDelete removes the external
 * providers under the same condition, and both methods turn errors collected in their message
 * collector into a BizFailure.
 */
package com.talbero.framework.configuration;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.setting.AbstractConfigSettingLifecycle;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.FrameworkComponentUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.xml.DtdValidator;
import com.talbero.security.authentication.ldap.ILdapService;
import com.talbero.security.crypto.ISymmetricCryptoManager;

import java.io.Serializable;
import java.io.StringReader;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;
import org.jetbrains.annotations.NotNull;

/**
 * Special lifecycle methods collection class. Rebuilds external auth providers
 * after an update of the given configuration setting definition.
 * 
 *
 */
public class ExternalProvidersConfigLifecycle extends
		AbstractConfigSettingLifecycle {

	/**
	 * Matches a whole value of the form {token}rest, with no whitespace inside the braces or in
	 * the rest; group 1 is the braced token, so "{k1} abc" yields "{k1}", while a plain password
	 * with no leading brace does not match.
	 */
	private static final String SIGNED_STRING_TOKEN_REGEX = "(\\{\\S*\\})\\s*(\\S*)";

	/**
	 * Selects every password element under any manager element, compiled once when the class
	 * loads.
	 */
	private static XPath XPATH_PWDS;

	static {
		try {
			XPATH_PWDS = XPath.newInstance("//manager/password");
		} catch (JDOMException inE) {
			// ignored; XPATH_PWDS stays null
		}
	}

	public ExternalProvidersConfigLifecycle() {
		/* NO-OP */
	}

	@Override
	public FieldChange preprocessUpdate(Config inConfig,
										@NotNull Object inValue,
										Long inScope,
										Serializable inScopeGkey) {
		String strValue = (String) inValue;
		final MessageCollector mc = MessageCollectorFactory
				.createMessageCollector();

		try {
			// Encrypt passwords.
			boolean anyChanges = false;

			final DtdValidator validator = (DtdValidator) PortalApplicationContext
					.getBean("dtdValidator");
			// Validation also parses the value, so malformed XML fails here and is wrapped below
			// as a preprocess-update failure before any password is touched.
			final Document xmlDoc = validator
					.validate(new StringReader(strValue));
			final List<Element> passwords = XPATH_PWDS.selectNodes(xmlDoc);
			assert(!passwords.isEmpty());

			final ISymmetricCryptoManager cryptoManager = (ISymmetricCryptoManager)
					Roastery.getBean("symmetricCryptoManager");
			// The current signature wrapped in braces, the same shape as group 1 of the token
			// pattern, so it can be compared directly with the prefix of an already signed
			// password.
			final String signature = String.format("{%s}", cryptoManager.getSignatureToken());

			for (Element password  : passwords) {
				final String pwdValue = password.getTextTrim();

				Matcher m = SIGNED_STRING_TOKEN_PATTERN.matcher(pwdValue);
				// A password already prefixed with a braced token must carry the current
				// signature; any other token makes the whole update fail instead of being left as
				// is.
				if (m.matches()) {
					final String sigToken = m.group(1);
					if (!signature.equals(sigToken)) {
						throw BizViolation.create(SecurityPropertyKeys.SECURITY__SYMM_CRYPTO_SIGNATURE_TOKEN, null, sigToken);
					}
				} else {
					// Unsigned passwords become the signature followed by the ciphertext, which
					// marks them as already handled on the next save.
					final String encodedValue = String.format("%s%s", signature, cryptoManager.encrypt(pwdValue));
					password.setText(encodedValue);
					anyChanges = true;
				}
			}

			// Only a changed document is re-serialized, so a value whose passwords were all
			// already signed is stored exactly as submitted.
			if (anyChanges) {
				final XMLOutputter xmlOut = new XMLOutputter(Format.getPrettyFormat());
				strValue = xmlOut.outputString(xmlDoc);
			}

			// refresh LDAP providers, if applicable...
			if (FrameworkConfig.SYSTEM_AUTHENTICATION_METHOD.isSetTo(
					"DEPENDS_ON_USER_SETTING", UserContextUtils.getSystemUserContext())) {
				final ILdapService ldapServiceLoader = (ILdapService) PortalApplicationContext.getBean("ldapServices");
				// Errors from reloading are gathered in mc rather than thrown, and are checked
				// only after the try block has finished.
				ldapServiceLoader.reloadAuthProviders(mc, strValue);
				FrameworkComponentUtils.refreshLDAP(UserContextUtils.getSystemUserContext());
			}
		} catch (BizViolation bv) {
			// A BizViolation, including the signature mismatch above, is wrapped under the same
			// failure key as any other throwable.
			throw BizFailure.create(
					FrameworkPropertyKeys.FAILURE__CONFIG_SETTING_PREPROCESS_UPDATE, bv);
		} catch (Throwable t) {
			throw BizFailure.create(FrameworkPropertyKeys.FAILURE__CONFIG_SETTING_PREPROCESS_UPDATE, t, null);
		}


		if (mc.hasError()) {
			throw BizFailure.wrap(CarinaUtils.convertToBizViolation(mc));
		}

		// The returned change carries the possibly rewritten XML, so the stored value holds the
		// encrypted passwords.
		return createFieldChange(strValue);
	}

	@Override
	public void preprocessDelete(Config inConfig,
								 Long inScope,
								 Serializable inScopeGkey) {
		final MessageCollector mc = MessageCollectorFactory
				.createMessageCollector();

		if (FrameworkConfig.SYSTEM_AUTHENTICATION_METHOD.isSetTo(
				"DEPENDS_ON_USER_SETTING", UserContextUtils.getSystemUserContext())) {
			final ILdapService ldapServiceLoader = (ILdapService) PortalApplicationContext.getBean("ldapServices");
			// Removal problems land in mc, and the check below turns any error into a BizFailure.
			ldapServiceLoader.removeExternalAuthProviders(mc);
		}

		if (mc.hasError()) {
			throw BizFailure.wrap(CarinaUtils.convertToBizViolation(mc));
		}
	}

	private static final Pattern SIGNED_STRING_TOKEN_PATTERN = Pattern.compile(SIGNED_STRING_TOKEN_REGEX);
}
