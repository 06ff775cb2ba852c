/*
 * Builds LDAP authentication providers from an externalProviders XML document and splices them
 * into a shared Spring ProviderManager. Both reload paths clear _docRoot and parse the document,
 * from a file path or from a UTF-8 string. Only after a successful parse do they call
 * updateProviders, which swaps the newly built _ldapProviders in for the existing
 * LdapAuthenticationProvider entries. Parsing goes through parseRootElement, which fills
 * _ldapProviders; each provider gets its own context source, user search and bind authenticator.
 * The settings and the provider manager must be injected before use.
 */
package com.talbero.security.authentication.ldap;

import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LDAPServerTypeEnum;
import com.talbero.framework.util.AppFileReaderBase;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.security.SecurityModuleSettings;
import com.talbero.security.crypto.ISymmetricCryptoManager;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.springframework.security.ldap.DefaultSpringSecurityContextSource;
import org.springframework.security.ldap.SpringSecurityContextSource;
import org.springframework.security.ldap.search.FilterBasedLdapUserSearch;
import org.springframework.security.providers.AuthenticationProvider;
import org.springframework.security.providers.ProviderManager;
import org.springframework.security.providers.ldap.LdapAuthenticationProvider;
import org.springframework.security.providers.ldap.authenticator.BindAuthenticator;

/**
 * Loads Authentication providers from XML file.
 */
public class LdapDaoAuthenticationXmlLoader extends AppFileReaderBase implements ILdapService {

    @Override
    protected void doAfterSetApplicationContext() {
        // Fails with a programming failure when the settings property was not injected before the
        // application context was set.
        if (_securityModuleSettings == null) {
            LOGGER.error("No securityModuleSettings defined!");
            throw BizFailure.createProgrammingFailure("Could not initialize due to missing property.");
        }
    }

    @Override
    public void reloadAuthProvidersFromXMLFile(@NotNull MessageCollector inOutMc, String inFilePath) {
        // Cleared first so that, if parsing fails before reaching a root, no earlier document's
        // root remains.
        _docRoot = null;
        // On failure the providers already in the manager stay unchanged; only a severe message
        // naming the path is added.
        if (!parseFile(inFilePath, false)) {
            LOGGER.error("PPS configuration could not be initialized. Examine log for errors.");
            inOutMc.appendMessage(MessageLevel.SEVERE, SecurityPropertyKeys.SECURITY__LDAP_PROVIDERS_XML_FILE_LOAD_FAILED, null, new Object[]{inFilePath});
            return;
        }

        updateProviders(inOutMc);
    }

    @Override
    public void removeExternalAuthProviders(@NotNull MessageCollector inOutMc) {
        try {
            // Index 0 is kept whatever its type, and later entries are dropped only when they are
            // LdapAuthenticationProviders. Example: [dao, ldapA, other, ldapB] becomes [dao,
            // other]. An empty list makes get(0) throw, which the catch reports as a removal
            // failure.
            List<AuthenticationProvider> providers = _providerManager.getProviders();
            List<AuthenticationProvider> updatedProviders = new ArrayList<AuthenticationProvider>();
            updatedProviders.add(providers.get(0));//Always keep the first provider
            for (int i = 1; i < providers.size(); i++) {
                if (!(providers.get(i) instanceof LdapAuthenticationProvider)) {
                    updatedProviders.add(providers.get(i));
                }
            }
            _providerManager.setProviders(updatedProviders);
        } catch (Throwable t) {
            LOGGER.error("External Providers could not be removed. Examine log for errors.");
            inOutMc.appendMessage(MessageLevel.SEVERE, SecurityPropertyKeys.SECURITY__LDAP_PROVIDERS_REMOVE_FAILED, null, null);
        }
    }


    @Override
    public void reloadAuthProviders(@NotNull MessageCollector inOutMc, String inProvidersXml) {

        _docRoot = null;
        // The providers are swapped only when the whole definition parsed.
        if (addDefinition(new ByteArrayInputStream(inProvidersXml.getBytes(Charset.forName("UTF-8")))))
            updateProviders(inOutMc);
        else {
            LOGGER.error("External Providers configuration could not be initialized or reloaded. Examine log for errors.");
            inOutMc.appendMessage(MessageLevel.SEVERE, SecurityPropertyKeys.SECURITY__LDAP_PROVIDERS_XML_LOAD_FAILED, null, null);
        }

    }

    private void updateProviders(@NotNull MessageCollector inOutMc) {
        // A document with no ldapProvider entries leaves _ldapProviders empty, so the manager is
        // left as it is and no message is added.
        if(_ldapProviders!=null && !_ldapProviders.isEmpty()) {
            try {
                List<AuthenticationProvider> providers = _providerManager.getProviders();
                // Only lists of two or more entries are rebuilt; a null or single-entry list gets
                // AUTH_PROVIDERS_LIST_EMPTY and stays unchanged.
                if (providers != null && providers.size() > 1) {
                    List<AuthenticationProvider> updatedProviders = new ArrayList<AuthenticationProvider>();
                    updatedProviders.add(providers.get(0));//Always keep the first provider
                    // New LDAP providers go right after the first entry and before the kept
                    // non-LDAP ones. Example: [dao, ldapOld, other] with new [ldapX, ldapY]
                    // becomes [dao, ldapX, ldapY, other].
                    updatedProviders.addAll(_ldapProviders);
                    for (int i = 1; i < providers.size(); i++) {
                        if(!(providers.get(i) instanceof LdapAuthenticationProvider)) {
                            updatedProviders.add(providers.get(i));
                        }
                    }
                    _providerManager.setProviders(updatedProviders);
                } else {
                    inOutMc.appendMessage(MessageLevel.SEVERE, SecurityPropertyKeys.SECURITY__AUTH_PROVIDERS_LIST_EMPTY, null, null);
                }
            } catch (Throwable t) {
                LOGGER.error("External Providers configuration could not be initialized or reloaded. Examine log for errors.");
                inOutMc.appendMessage(MessageLevel.SEVERE, SecurityPropertyKeys.SECURITY__LDAP_PROVIDERS_XML_LOAD_FAILED, null, null);
            }
        }
    }

    @Override
    protected boolean parseRootElement(Element inXmlRootElm) {
        // Stores the root for parseLdapProviders, whose result becomes this method's result.
        _docRoot = inXmlRootElm;
        boolean libFilesParsed = parseLdapProviders();
        return libFilesParsed;
    }


    public void setSecurityModuleSettings(SecurityModuleSettings inSecurityModuleSettings) {
        _securityModuleSettings = inSecurityModuleSettings;
    }

    public void setProviderManager(ProviderManager inProviderManager) {
        _providerManager = inProviderManager;
    }

    private boolean parseLdapProviders() {
        boolean success = false;
        final String externalProviders = "externalProviders";
        final String ldapProviderTag = "ldapProvider";
        final String serverType = "serverType";
        final String context = "context";
        final String userSearch = "userSearch";

        // A root with any other name returns false and leaves _ldapProviders as it was.
        if (externalProviders.equals(_docRoot.getName())) {
            List<Element> providers = (List<Element>) _docRoot.getChildren(ldapProviderTag);
            // Replaced before the loop, so a provider failing midway leaves only the providers
            // built before it, and the parse reports false.
            _ldapProviders = new ArrayList<AuthenticationProvider>(providers.size());
            SpringSecurityContextSource context_lds = null;
            FilterBasedLdapUserSearch userSearch_lds = null;
            BindAuthenticator bindAuthenticator = null;
            // Declared outside the loop, so a provider with no serverType element, or one that
            // getEnum maps to null, inherits the previous provider's type. Example: an AD provider
            // followed by one with no serverType gives two AD authenticators. A first provider
            // without one gets DEFAULT.
            LDAPServerTypeEnum serverType_eType = LDAPServerTypeEnum.DEFAULT;
            try {
                for (Element provider : providers) {
                    Element elem = provider.getChild(serverType);
                    if (elem != null) {
                        LDAPServerTypeEnum serverTypeConf = LDAPServerTypeEnum.getEnum(elem.getText());
                        serverType_eType = (serverTypeConf == null ? serverType_eType : serverTypeConf);
                    }

                    elem = provider.getChild(context);
                    context_lds = parseContext(elem);

                    elem = provider.getChild(userSearch);
                    userSearch_lds = parseUserSearch(elem, context_lds);

                    // Only the AD type gets ADBindAuthenticator; every other type uses the plain
                    // BindAuthenticator.
                    if (serverType_eType == LDAPServerTypeEnum.AD) {
                        bindAuthenticator= new ADBindAuthenticator(context_lds);
                    } else {
                        bindAuthenticator= new BindAuthenticator(context_lds);
                    }
                    bindAuthenticator.setUserSearch(userSearch_lds);
                    LdapDaoAuthenticationProvider ldapProvider = new LdapDaoAuthenticationProvider(bindAuthenticator);
                    // Each provider gets its own mapper, which loads the application's user record
                    // for the LDAP user.
                    ldapProvider.setUserDetailsContextMapper(new LdapDaoUserDetailsMapper());
                    _ldapProviders.add(ldapProvider);
                }
                // Reached only when every provider was built; one bad provider fails the whole
                // document.
                success = true;
            } catch (BizFailure ignore) {
                // invalid configuration, report failure
            } catch (Throwable t) {
                // BizFailures were logged where they arose and are not logged again; anything else
                // is logged here, and both leave success false.
                LOGGER.error(t);
            }
        }
        return success;

    }

    private SpringSecurityContextSource parseContext(Element inContext) throws BizFailure {

        try {
            // serverURL, manager with dn and password, and referral with a type attribute are all
            // required. A missing one throws a NullPointerException that becomes a PARSE_ERROR
            // BizFailure.
            Element serverURL = inContext.getChild("serverURL");
            Element manager = inContext.getChild("manager");
            String managerDN = manager.getChild("dn").getTextTrim();
            String managerPwd = handlePasswordEncryption(manager.getChild("password").getTextTrim());
            Element referral = inContext.getChild("referral");
            Attribute ref = referral.getAttribute("type");
            Map<String, String> extraEnvs = new HashMap<String, String>();
            // The referral type goes unchanged into JNDI's referral property, and simple
            // authentication is set for connections from this context source.
            extraEnvs.put("java.naming.referral", ref.getValue().trim());
            extraEnvs.put("java.naming.security.authentication", "simple");

            SpringSecurityContextSource ctxFactory = setUpDirContext(serverURL.getTextTrim(), managerDN, managerPwd, extraEnvs);
            return ctxFactory;
        } catch (BizFailure bf) {
            // Rethrown as is, so decryption and context set-up failures keep their own message
            // keys instead of becoming PARSE_ERROR.
            throw bf;
        } catch (Exception e) {
            LOGGER.error("Invalid LDAP Configuration. " + e.getMessage());
            throw BizFailure.create(SecurityPropertyKeys.SECURITY__LDAP_PROVIDERS_XML_PARSE_ERROR, e);
        }
    }

    private SpringSecurityContextSource setUpDirContext(String inServerURL, String inManagerDN, String inManagerPwd, Map<String, String> inExtraEnvs) {
        try {
            DefaultSpringSecurityContextSource ctxFactory = new DefaultSpringSecurityContextSource(inServerURL);
            ctxFactory.setUserDn(inManagerDN);
            ctxFactory.setPassword(inManagerPwd);
            ctxFactory.setBaseEnvironmentProperties(inExtraEnvs);
            // Any failure in building or initialising the context source becomes a LOAD_FAILED
            // BizFailure.
            ctxFactory.afterPropertiesSet();
            return ctxFactory;
        } catch (Exception exc) {
            LOGGER.error("Could not initialize LDAP context.");
            throw BizFailure.create(SecurityPropertyKeys.SECURITY__LDAP_PROVIDERS_XML_LOAD_FAILED, exc);
        }
    }

    private FilterBasedLdapUserSearch parseUserSearch(Element inUserSearch, SpringSecurityContextSource inContextFactory) throws BizFailure {
        try {
            Element base = inUserSearch.getChild("base");
            Element filter = inUserSearch.getChild("filter");
            Element subTree = inUserSearch.getChild("subtree");
            // The subtree element's required attribute must hold a boolean; a missing element or a
            // non-boolean value throws and is reported as PARSE_ERROR.
            boolean searchSubtree = subTree.getAttribute("required").getBooleanValue();
            FilterBasedLdapUserSearch userSearch = new FilterBasedLdapUserSearch(base.getTextTrim(), filter.getTextTrim(), inContextFactory);
            userSearch.setSearchSubtree(searchSubtree);

            return userSearch;
        } catch (Exception e) {
            LOGGER.error("Invalid LDAP Configuration. " + e.getMessage());
            throw BizFailure.create(SecurityPropertyKeys.SECURITY__LDAP_PROVIDERS_XML_PARSE_ERROR, e);
        }
    }

    private String handlePasswordEncryption(@NotNull String inSrcPwd) throws BizFailure {
        // strip the crypto manager's signature prefix and decrypt, if present
        String rawPwd = inSrcPwd.trim();
        ISymmetricCryptoManager cryptoManager = (ISymmetricCryptoManager) Roastery.getBean("symmetricCryptoManager");
        // The prefix is the signature token in braces. Example: a token T gives "{T}", so "{T}abc"
        // leads to decrypting "abc".
        final String signaturePrefix = String.format("{%s}", cryptoManager.getSignatureToken());

        // Values without the prefix are taken as plain text and returned trimmed.
        if (StringUtils.startsWith(inSrcPwd, signaturePrefix)) {
            rawPwd = cryptoManager.decrypt(rawPwd.substring(signaturePrefix.length()).trim());
            if (rawPwd == null) {
                // decryption failed, stop here instead of attempting authentication with a bad password
                throw BizFailure.create(SecurityPropertyKeys.SECURITY__SYMM_CRYPTO_DECRYPT_FAILED, null);
            }
        }

        return rawPwd;
    }


    private static final Logger LOGGER = Logger.getLogger(LdapDaoAuthenticationXmlLoader.class);
    private SecurityModuleSettings _securityModuleSettings;
    private ProviderManager _providerManager;
    private List<AuthenticationProvider> _ldapProviders;
    /**
     * Root element of the most recent parse, read by parseLdapProviders.
     */
    private Element _docRoot;
}
