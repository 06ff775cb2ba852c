/*
 * Builds the dynamic Spring XML for the SNX integration file from the active JMS integration
 * service rows. For each distinct broker URL it emits one plain and one pooled ActiveMQ connection
 * factory and one outbound channel with its adapter, and it emits a message-driven inbound adapter
 * for each inbound service. injectConfigurationXml drives this and, as a side effect, clears and
 * refills three shared instance fields: the code-extension and facility lookup maps, keyed by
 * server IP and service name, and the list of outbound channel names. The public getters and
 * resolveDynamicChannelName only read those fields, so they return values only after the SNX file
 * has been injected. Rows whose message processing group has a cluster named after the current
 * node are left out of both the factories and the adapters.
 */
package com.talbero.argo.esb;

import com.google.common.collect.ImmutableMap;
import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.carina.integrationservice.business.IntegrationService;
import com.talbero.framework.IntegrationServiceField;
import com.talbero.framework.business.atoms.IntegrationServiceDirectionEnum;
import com.talbero.framework.configuration.business.MessageGroupCluster;
import com.talbero.framework.configuration.business.MessageProcessingGroup;
import com.talbero.framework.esb.client.ESBClientHelper;
import com.talbero.framework.esb.server.configuration.IntegrationConfigurerImpl;
import com.talbero.framework.esb.server.configuration.SIUtils;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.xml.FluentXmlMarkupBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Populates the JMS connections and adapters based on the entries in the Integration Service table.
 *
 */
public class ArgoSnxConfigurer extends IntegrationConfigurerImpl {

    public static final String BEAN_ID = "argoSnxConfigurer";
    /**
     * Header key for the error queue that the outbound adapter sends to; ArgoSnxJmsHeaderMapper
     * sets it to "error_from_" plus the source queue name.
     */
    public static final String ATTR_OUTBOUND_QUEUE = "errorQueueName";
    /**
     * Header keys that ArgoSnxJmsHeaderMapper fills on inbound messages and ArgoSnxHeaderEnricher
     * reads back to look up the code extension.
     */
    public static final String ATTR_SOURCE_CONNECTION_URL = "sourceConnectionUrl";
    public static final String ATTR_SOURCE_JMS_QUEUE_NAME = "sourceQueueName";
    /**
     * Every inbound adapter publishes to this channel, and resolveAttributeValue hands it out for
     * the SNX file's inputChannel attribute.
     */
    public static final String INBOUND_CHANNEL_NAME = "snxInputChannel";

    private static final Logger LOGGER = Logger.getLogger(ArgoSnxConfigurer.class);

    private static final String BROKER_URL = "brokerURL";
    private static final String CONNECTION_FACTORY = "connectionFactory";
    private static final String BEAN = "bean";
    private static final String DESTROY_METHOD = "destroy-method";

    protected static final String SNX_CONFIG_FILE = "int-snx-config.xml";

    /**
     * Code extension gkey as text, or an empty string when the row has none, keyed by numeric
     * server IP + "_" + service name; rebuilt on each SNX injection.
     */
    private Map<String, String> _codeExtensionMap = new HashMap<>();
    /**
     * Facility (scope) gkey for each row, under the same key shape as the code extension map.
     */
    private Map<String, String> _facilityGkeyMap = new HashMap<>();
    /**
     * Outbound channel names already emitted; it keeps each broker's channel to a single emission
     * and is what resolveDynamicChannelName searches.
     */
    private List<String> _outboundChannels = new ArrayList<>();

    /**
     * The file-name match ignores case. The three caches are cleared before regeneration so that a
     * repeated injection does not keep entries for services that were removed or moved to another
     * node since the last run. Any other file name goes to the base implementation unchanged.
     */
    @Override
    @Nullable
    protected String injectConfigurationXml(String inFileName) {
        if (SNX_CONFIG_FILE.equalsIgnoreCase(inFileName)) {
            _codeExtensionMap.clear();
            _facilityGkeyMap.clear();
            _outboundChannels.clear();
            return "\n<!-- Start of dynamic content -->\n\n" +
                    createJmsConnectionFactories() + createInboundAndOutboundAdapters() +
                    "\n<!-- End of dynamic content -->\n\n";
        }
        return super.injectConfigurationXml(inFileName);
    }

    /**
     * Looks up inSourceUrl + "_" + inQueueName, the same shape as the populateCaches key. Returns
     * null when nothing matches and "" when the matching row had no code extension.
     */
    @Nullable
    public String getCodeExtension(String inSourceUrl, String inQueueName) {
        return _codeExtensionMap.get(inSourceUrl + "_" + inQueueName);
    }

    @Nullable
    public String getFacilityGkey(String inSourceUrl, String inQueueName) {
        return _facilityGkeyMap.get(inSourceUrl + "_" + inQueueName);
    }

    /**
     * Loads the message processing group as the system user in its own transaction and returns
     * true, so that the caller skips the row, when one of its clusters has a cluster service named
     * like this node. A null gkey or a group that cannot be found gives false. A transaction error
     * is rethrown as MessageCollectorWrapperException. Every row is checked twice per injection,
     * once for the factories and once for the adapters.
     */
    private boolean excludesNode(Long inMpgGkey) {
        if (inMpgGkey == null) {
            // int service not associated with mpg/cluster. all nodes eligible
            return false;
        }
        PersistenceTemplate<MessageProcessingGroup> pt = new PersistenceTemplate<>(UserContextUtils.getSystemUserContext());
        MessageCollector txMc = pt.invoke(new CarinaPersistenceCallback<MessageProcessingGroup>() {
            @Override
            protected void doInTransaction() {
                MessageProcessingGroup messageProcessingGroup = MessageProcessingGroup.findMessageProcessingGroupByGkey(inMpgGkey);
                setResult(messageProcessingGroup);
            }
        });
        if (txMc.hasError()) {
            throw new MessageCollectorWrapperException(txMc);
        }
        MessageProcessingGroup messageProcessingGroup = pt.getResult();
        if (messageProcessingGroup == null) {
            return false;
        }

        Set<MessageGroupCluster> clusters = messageProcessingGroup.getMsgprocgrpMessageGroupClusters();
        String currentNode = ClusterNodeUtils.getUniqueConstantNodeName();
        // One matching cluster is enough; an empty cluster set falls through to false.
        for (MessageGroupCluster cluster : clusters) {
            ClusterService clusterService = cluster.getMsggrpclsClusterService();
            if (clusterService.getClusterServiceName().equals(currentNode)) {
                return true;
            }
        }
        return false;
    }


    /**
     * For each active JMS service that excludesNode does not skip, emits an inbound adapter when
     * the direction is INDOUND. It emits one outbound channel and adapter per broker URL, all bound
     * to the pooled factory for the service URL, and fills the lookup caches. Rows with an empty
     * URL are logged and skipped entirely.
     */
    protected String createInboundAndOutboundAdapters() {
        QueryResult result = findJmsNamesAndURLs();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < result.getTotalResultCount(); i++) {
            Long mpgGkey = (Long) result.getValue(i, IntegrationServiceField.INTSERV_MSG_PROCESSING_GROUP);
            if (excludesNode(mpgGkey)) {
                continue;
            }
            String intName = (String) result.getValue(i, IntegrationServiceField.INTSERV_NAME);
            String url = (String) result.getValue(i, IntegrationServiceField.INTSERV_URL);
            String facilityGkey = (String) result.getValue(i, IntegrationServiceField.INTSERV_SCOPE_GKEY);
            Long codExtensionGkey = (Long) result.getValue(i, IntegrationServiceField.INTSERV_PROCESS_EXTENSION);
            IntegrationServiceDirectionEnum direction = (IntegrationServiceDirectionEnum) result.getValue(i, IntegrationServiceField.INTSERV_DIRECTION);
            if (StringUtils.isEmpty(url)) {
                LOGGER.warn("Integration service has empty url. " + intName);
                continue;
            }
            // add url to facility to the caches
            // always check if the url is a failover url and populate caches for the actual server urls
            if (url.startsWith("failover:(")) {
                List<String> hostNports = ESBClientHelper.extractFailoverUrl(url);
                for (String server : hostNports) {
                    populateCaches(intName, facilityGkey, codExtensionGkey, server);
                }
            } else {
                populateCaches(intName, facilityGkey, codExtensionGkey, url);
            }

            // add inbound adapter only when direction is inbound
            if (IntegrationServiceDirectionEnum.INDOUND == direction) {
                SIUtils.MessageDrivenAdaptor inboundAdaptor = new SIUtils.MessageDrivenAdaptor();
                // The row index becomes the adapter id, which keeps ids distinct across rows even
                // when earlier rows were skipped.
                inboundAdaptor.setId(Integer.toString(i));
                inboundAdaptor.setChannel(INBOUND_CHANNEL_NAME);
                inboundAdaptor.setDestinationName(intName);
                inboundAdaptor.setPubSubDomain("false");
                // Spaces are stripped so that the derived name matches the factory bean created
                // from findUniqueJmsURLs, which strips spaces the same way.
                inboundAdaptor.setConnectionFactory(getPooledConnectionFactoryName(url.replace(" ", "")));
                inboundAdaptor.setHeaderMapper(ArgoSnxJmsHeaderMapper.BEAN_ID);
                stringBuilder.append(inboundAdaptor.getPropertyString());
            }

            // One outbound channel per broker URL
            String outboundChannelName = getOutboundChannelName(url);
            // Used by resolveDynamicChannelName. Services sharing a broker share its one channel
            // and adapter.
            if (!_outboundChannels.contains(outboundChannelName)) {
                _outboundChannels.add(outboundChannelName);
                SIUtils.Channel channel = new SIUtils.Channel();
                channel.setId(outboundChannelName);
                stringBuilder.append(channel.getPropertyString());

                // the destination of the outbound adaptor is resolved from the message header
                SIUtils.OutboundChannelAdaptor outboundAdaptor = new SIUtils.OutboundChannelAdaptor();
                outboundAdaptor.setChannel(outboundChannelName);
                outboundAdaptor.setConnectionFactory(getPooledConnectionFactoryName(url.replace(" ", "")));
                // A per-message SpEL expression, so a single adapter per broker can serve every
                // error queue, each named by the errorQueueName header.
                outboundAdaptor.setDestinationExpression("headers." + ATTR_OUTBOUND_QUEUE);
                stringBuilder.append(outboundAdaptor.getPropertyString());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * The server is converted to a numeric IP; a null result means the server gets no entries. A
     * later row with the same IP and name overwrites the earlier values.
     */
    private void populateCaches(String inName, String inFacilityGkey, Long inCodExtensionGkey, String inServer) {
        String ip = ESBClientHelper.convertToNumericIP(inServer);
        if (ip != null) { // skip entries without a resolvable ip
            String key = ESBClientHelper.convertToNumericIP(inServer) + "_" + inName;
            _facilityGkeyMap.put(key, inFacilityGkey);
            // A null extension is stored as "" so that getCodeExtension can tell a known service
            // without an extension from an unknown key, which returns null.
            _codeExtensionMap.put(key, inCodExtensionGkey == null ? "" : inCodExtensionGkey.toString());
        }
    }

    /**
     * Create bean configuration for pooled jms connections
     * <bean id="[connection-id]_CF" class="org.apache.activemq.ActiveMQConnectionFactory">
     * <bean id="[connection-id]_pooled_CF" class="org.apache.activemq.jms.pool.PooledConnectionFactory">
     *
     * @return the connection factory bean definitions
     */
    @NotNull
    private String createJmsConnectionFactories() {
        // The set is already space-stripped and free of duplicates, so each broker gets exactly
        // one pair of beans; an empty set yields an empty string.
        Set<String> jmsURLs = findUniqueJmsURLs();
        StringBuilder stringBuilder = new StringBuilder();
        for (String jmsUrl : jmsURLs) {
            stringBuilder.append(new FluentXmlMarkupBuilder().withValueOption("indent", "4")
                    .begin(BEAN, ImmutableMap.of("id", getConnectionFactoryName(jmsUrl),
                            "class", "org.apache.activemq.ActiveMQConnectionFactory"))
                    .begin("property",
                            ImmutableMap.of("name", BROKER_URL, "value", jmsUrl))
                    .end().end().toString());

            // The pooled factory wraps the plain one by ref and is stopped through destroy-method
            // when the context closes; the adapters reference this pooled bean.
            stringBuilder.append(new FluentXmlMarkupBuilder().withValueOption("indent", "4")
                    .begin(BEAN, ImmutableMap.of("id", getPooledConnectionFactoryName(jmsUrl),
                            "class", "org.apache.activemq.jms.pool.PooledConnectionFactory",
                            DESTROY_METHOD, "stop"))
                    .begin("property",
                            ImmutableMap.of("name", CONNECTION_FACTORY, "ref",
                                    getConnectionFactoryName(jmsUrl)))
                    .end().end().toString());
        }
        return stringBuilder.toString();
    }

    @NotNull
    public static String getOutboundChannelName(String inTcpUrl) {
        return "outbound_" + ESBClientHelper.getUniqueBrokerConnectionId(inTcpUrl);
    }

    @NotNull
    private static String getPooledConnectionFactoryName(String inTcpUrl) {
        return ESBClientHelper.getUniqueBrokerConnectionId(inTcpUrl) + "_pooled_CF";
    }

    @NotNull
    private static String getConnectionFactoryName(String inTcpUrl) {
        return ESBClientHelper.getUniqueBrokerConnectionId(inTcpUrl) + "_CF";
    }

    /**
     * Runs the active JMS service query, skips rows excluded for this node and rows with a null
     * URL, and strips spaces so that URLs differing only by spaces collapse into one entry. A null
     * query result gives an empty set. Tests override this method.
     */
    protected Set<String> findUniqueJmsURLs() {
        PersistenceTemplate<QueryResult> pt = new PersistenceTemplate<>(UserContextUtils.getSystemUserContext());
        MessageCollector txMc = pt.invoke(new CarinaPersistenceCallback<QueryResult>() {
            @Override
            protected void doInTransaction() {
                setResult(IntegrationService.findActiveJmsIntegrationService());
            }
        });
        if (txMc.hasError()) {
            throw new MessageCollectorWrapperException(txMc);
        }

        QueryResult queryResult = pt.getResult();
        int count = queryResult == null ? 0 : queryResult.getCurrentResultCount();
        Set<String> urls = new HashSet<>(count);
        for (int i = 0; i < count; i++) {
            // check whether the integration service belongs to this node
            Long mpgGkey = (Long) queryResult.getValue(i, IntegrationServiceField.INTSERV_MSG_PROCESSING_GROUP);
            if (excludesNode(mpgGkey)) {
                continue;
            }
            String result = (String) queryResult.getValue(i, IntegrationServiceField.INTSERV_URL);
            if (result != null) {
                urls.add(result.replace(" ", ""));
            }
        }
        return urls;
    }

    /**
     * Returns the same query's raw result, without any node filtering;
     * createInboundAndOutboundAdapters applies excludesNode per row itself.
     */
    protected QueryResult findJmsNamesAndURLs() {
        PersistenceTemplate<QueryResult> pt = new PersistenceTemplate<>(UserContextUtils.getSystemUserContext());
        MessageCollector txMc = pt.invoke(new CarinaPersistenceCallback<QueryResult>() {
            @Override
            protected void doInTransaction() {
                QueryResult queryResult = IntegrationService.findActiveJmsIntegrationService();
                setResult(queryResult);
            }
        });
        if (txMc.hasError()) {
            throw new MessageCollectorWrapperException(txMc);
        }
        return pt.getResult();
    }

    /**
     * Only the SNX file's inputChannel attribute is redirected, with both names compared
     * case-sensitively; every other attribute is resolved by the base class.
     */
    @Override
    @Nullable
    protected String resolveAttributeValue(String inFileName, String inAttributeName) {
        if (SNX_CONFIG_FILE.equals(inFileName) && "inputChannel".equals(inAttributeName)) {
            return INBOUND_CHANNEL_NAME;
        } else {
            return super.resolveAttributeValue(inFileName, inAttributeName);
        }
    }

    /**
     * Returns an outbound channel whose name contains the given text as a substring, or null when
     * none matches or injection has not run yet. If several match, findAny may return any of them.
     */
    @Nullable
    public String resolveDynamicChannelName(String inSourceQueueName) {
        Optional<String> errorChannelName = _outboundChannels.stream()
                .filter(errorChannel -> errorChannel.contains(inSourceQueueName))
                .findAny();
        return errorChannelName.isPresent() ? errorChannelName.get() : null;
    }
}
