/*
 * Reacts to the cluster's LDAP refresh event by reloading this node's external authentication
 * providers from the providers XML held in the framework settings. Any throwable during the reload
 * is logged and turned into a severe message in the collector rather than propagated.
 */
package com.talbero.security.authentication.ldap;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.events.cluster.AbstractClusterableComponent;
import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.security.portal.SecurityBeanUtils;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ClusterableLdapHandler extends AbstractClusterableComponent {
    public ClusterableLdapHandler() {
        super(ClusterableEvents.CLUSTERABLE_LDAP_REFRESH);
    }

    @Override
    public void onEvent(@NotNull ComponentEventMessage inEventMsg, @NotNull MessageCollector inOutMc) {

        try {
            ILdapService ldapServiceLoader = SecurityBeanUtils.getLdapService();
            // The setting is read with the system user context, not with any user taken from the
            // event.
            String ldapProvidersConfig = FrameworkConfig.EXTERNAL_AUTHENTICATION_PROVIDERS_CONFIG_XML.getSetting(UserContextUtils.getSystemUserContext());

            ldapServiceLoader.reloadAuthProviders(inOutMc, ldapProvidersConfig);
            // Logged whenever reloadAuthProviders returns, including when it reported a failure
            // into the collector instead of throwing.
            LOGGER.info("LDAP providers list has been refreshed via the IClusterableComponent.");
        } catch (Throwable thrw) {
            LOGGER.error("Should not have got this exception:" + thrw.getMessage());
            // The message arguments give this component's bean key, the event's gkey, the event
            // type and this node's unique name.
            inOutMc.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.CCEVENT_ON_EVENT_EXECUTION_FAILED, null,
                    new Object[]{getBeanFactoryKey().toString(), inEventMsg.getEvent().getComevtGkey(),
                            getEventTypeId().toString(), ClusterNodeUtils.getUniqueNodeName()});
        }
    }

    private static final Logger LOGGER = Logger.getLogger(ClusterableLdapHandler.class);
}
