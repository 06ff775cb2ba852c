package com.talbero.security.authentication.ldap;

import com.talbero.framework.util.message.MessageCollector;

import org.jetbrains.annotations.NotNull;

/**
 * Service for reloading or removing external authentication providers; implementations report
 * failures through the given message collector.
 */
public interface ILdapService {
    /**
     * Bean id under which this service is registered.
     */
    public static final String BEAN_ID = "ldapServices";


    /**
     * Reload Authentication Providers from supplied File Path
     * @param inOutMc error collector
     * @param inFilePath file path to reload from
     */
    void reloadAuthProvidersFromXMLFile(@NotNull MessageCollector inOutMc, String inFilePath);

    /**
     * Called from clustering framework for node-communication.
     * Reload Authentication Providers when a reload is triggered by another node.
     * @param inOutMc the error collector
     * @param inProvidersXml auth provider xml
     */
    void reloadAuthProviders(@NotNull MessageCollector inOutMc, String inProvidersXml);

    /**
     * Remove the External Authentication providers.
     * @param inOutMc error collector
     */
    void removeExternalAuthProviders(@NotNull MessageCollector inOutMc );



}
