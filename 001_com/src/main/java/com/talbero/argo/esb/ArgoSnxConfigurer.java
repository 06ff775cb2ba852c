/*
 * Generates Spring integration XML when the parent configurer asks for content for the snx config
 * file. For each distinct broker URL it emits a plain and a pooled ActiveMQ connection factory. It
 * emits a message-driven inbound adapter for each inbound JMS service, and one outbound channel
 * plus adapter per broker connection id. Active JMS services come from two system-user queries,
 * and excludesNode drops any service whose processing group lists a cluster service named like
 * this node. While building adapters it fills two lookup maps and a channel list that
 * getCodeExtension, getFacilityGkey and resolveDynamicChannelName read. These stay empty until
 * injection of the snx file has run, and are rebuilt on each injection.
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

public class ArgoSnxConfigurer extends IntegrationConfigurerImpl {

    public static final String BEAN_ID = "argoSnxConfigurer";
    /**
     * Used as a message header name: the outbound adapters read their destination queue from this
     * header at send time.
     */
    public static final String ATTR_OUTBOUND_QUEUE = "errorQueueName";
    public static final String ATTR_SOURCE_CONNECTION_URL = "sourceConnectionUrl";
    public static final String ATTR_SOURCE_JMS_QUEUE_NAME = "sourceQueueName";

    private static final Logger LOGGER = Logger.getLogger(ArgoSnxConfigurer.class);

    private static final String BROKER_URL = "brokerURL";
    private static final String CONNECTION_FACTORY = "connectionFactory";
    /**
     * Channel every generated inbound adapter publishes to; resolveAttributeValue also returns it
     * for the snx file's inputChannel attribute.
     */
    public static final String INBOUND_CHANNEL_NAME = "snxInputChannel";

    private static final String BEAN = "bean";
    private static final String DESTROY_METHOD = "destroy-method";

    /**
     * Only this file name triggers the dynamic XML below; any other file goes to the parent's
     * logic.
     */
    protected static final String SNX_CONFIG_FILE = "int-snx-config.xml";

    /**
     * Keyed by converted server address plus "_" plus service name; the value is the code
     * extension gkey as text, or "" when the service has none.
     */
    private Map<String, String> _codeExtensionMap = new HashMap<>();
    /**
     * Same key as the code extension map; the value is the service's scope gkey.
     */
    private Map<String, String> _facilityGkeyMap = new HashMap<>();
    /**
     * Outbound channel names already emitted, used both to emit each channel once and to resolve
     * channels by queue name.
     */
    private List<String> _outboundChannels = new ArrayList<>();

    @Override
    @Nullable
    protected String injectConfigurationXml(String inFileName) {
        // Matched ignoring case. The caches are cleared first so that services removed since the
        // previous injection leave no stale entries.
        if (SNX_CONFIG_FILE.equalsIgnoreCase(inFileName)) {
            _codeExtensionMap.clear();
            _facilityGkeyMap.clear();
            _outboundChannels.clear();
            // Inject the Spring XML for the connection factories and the inbound and outbound adapters.
            String springXml = "\n<!-- Start of dynamic content -->\n\n" +
                    createJmsConnectionFactories() +
                    createInboundAndOutboundAdapters() +
                    "\n<!-- End of dynamic content -->\n\n";
            return springXml;
        }

        // Fall back on default logic
        return super.injectConfigurationXml(inFileName);
    }

    @Nullable
    public String getCodeExtension(String inSourceUrl, String inQueueName) {
        // The key must match populateCaches, so the source URL has to be in the same converted
        // numeric form and the queue name equal to the service name. An unknown pair gives null; a
        // known service without a code extension gives "".
        return _codeExtensionMap.get(inSourceUrl + "_" + inQueueName);
    }

    @Nullable
    public String getFacilityGkey(String inSourceUrl, String inQueueName) {
        return _facilityGkeyMap.get(inSourceUrl + "_" + inQueueName);
    }

    /**
     * Loads the group in its own system-user transaction and returns true when one of its clusters
     * names a cluster service equal to this node's unique name; callers then skip that service. A
     * null gkey or a group that is not found returns false, so the service is kept. A transaction
     * error is rethrown as MessageCollectorWrapperException.
     */
    private boolean excludesNode(Long inMpgGkey) {
        if (inMpgGkey == null) {
            return false;
        }
        PersistenceTemplate<MessageProcessingGroup> pt = new PersistenceTemplate<MessageProcessingGroup>(UserContextUtils.getSystemUserContext());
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
        for (MessageGroupCluster cluster : clusters) {
            ClusterService clusterService = cluster.getMsggrpclsClusterService();
            if (clusterService.getClusterServiceName().equals(currentNode)) {
                return true;
            }
        }

        return false;
    }

    protected String createInboundAndOutboundAdapters() {

        // Queried separately from findUniqueJmsURLs, though both methods apply excludesNode to the
        // same active services.
        QueryResult result = findJmsNamesAndURLs();
        StringBuilder stringBuilder = new StringBuilder();

        // build the inbound and outbound adapters for each active JMS integration service
        for (int i = 0; i < result.getTotalResultCount(); i++) {

            Long mpgGkey = (Long) result.getValue(i, IntegrationServiceField.INTSERV_MSG_PROCESSING_GROUP);
            // Rows excluded for this node get no cache entries and no adapters, matching the URLs
            // left out of the factory set.
            if (!excludesNode(mpgGkey)) {
                String intName = (String) result.getValue(i, IntegrationServiceField.INTSERV_NAME);
                String url = (String) result.getValue(i, IntegrationServiceField.INTSERV_URL);
                String facilityGkey = (String) result.getValue(i, IntegrationServiceField.INTSERV_SCOPE_GKEY);
                Long codExtensionGkey = (Long) result.getValue(i, IntegrationServiceField.INTSERV_PROCESS_EXTENSION);
                IntegrationServiceDirectionEnum direction = (IntegrationServiceDirectionEnum) result.getValue(i, IntegrationServiceField.INTSERV_DIRECTION);

                if (StringUtils.isEmpty(url)) {
                    LOGGER.warn("Integration service has empty url. " + intName);
                } else {
                    // A failover URL lists several brokers; each extracted host is cached
                    // separately so that a message arriving from any of them maps back to this
                    // service.
                    if (url.startsWith("failover:(")) {
                        List<String> hostNports = ESBClientHelper.extractFailoverUrl(url);

                        for (String server : hostNports) {
                            populateCaches(intName, facilityGkey, codExtensionGkey, server);
                        }
                    } else {
                        populateCaches(intName, facilityGkey, codExtensionGkey, url);
                    }

                    // Only inbound services get a message-driven adapter. Every broker URL gets one
                    // outbound channel and adapter, whatever the service direction.
                    if (IntegrationServiceDirectionEnum.INDOUND == direction) {
                        SIUtils.MessageDrivenAdaptor inboundAdaptor = new SIUtils.MessageDrivenAdaptor();
                        // The row index serves as the adapter id, which keeps ids unique within
                        // one generation run.
                        inboundAdaptor.setId(Integer.toString(i));
                        inboundAdaptor.setChannel(INBOUND_CHANNEL_NAME);
                        inboundAdaptor.setDestinationName(intName);
                        inboundAdaptor.setPubSubDomain("false");
                        // Spaces are removed before the factory name is derived, so the reference
                        // matches the bean names built from the same space-stripped URL.
                        inboundAdaptor.setConnectionFactory(getPooledConnectionFactoryName(url.replace(" ", "")));
                        inboundAdaptor.setHeaderMapper("argoSnxJmsHeaderMapper");
                        stringBuilder.append(inboundAdaptor.getPropertyString());
                    }
                    String outboundChannelName = getOutboundChannelName(url);
                    // Services on the same broker share one channel and outbound adapter; only the
                    // first such row emits them.
                    if (!_outboundChannels.contains(outboundChannelName)) {
                        _outboundChannels.add(outboundChannelName);
                        SIUtils.Channel channel = new SIUtils.Channel();
                        channel.setId(outboundChannelName);
                        stringBuilder.append(channel.getPropertyString());
                        SIUtils.OutboundChannelAdaptor outboundAdaptor = new SIUtils.OutboundChannelAdaptor();
                        outboundAdaptor.setChannel(outboundChannelName);
                        outboundAdaptor.setConnectionFactory(getPooledConnectionFactoryName(url.replace(" ", "")));
                        // The destination is an expression over the errorQueueName header, so the
                        // queue is chosen per message rather than fixed here.
                        outboundAdaptor.setDestinationExpression("headers." + ATTR_OUTBOUND_QUEUE);
                        stringBuilder.append(outboundAdaptor.getPropertyString());
                    }

                }
            }
        }

        return stringBuilder.toString();
    }

    private void populateCaches(String inName, String inFacilityGkey, Long inCodExtensionGkey, String inServer) {

        // Servers that cannot be converted get no entry. Rows with the same converted server and
        // name overwrite earlier ones, so the last row wins.
        String ip = ESBClientHelper.convertToNumericIP(inServer);
        if (ip != null) {
            String key = ESBClientHelper.convertToNumericIP(inServer) + "_" + inName;
            _facilityGkeyMap.put(key, inFacilityGkey);
            _codeExtensionMap.put(key, inCodExtensionGkey == null ? "" : inCodExtensionGkey.toString());
        }
    }

    @NotNull
    private String createJmsConnectionFactories() {
        // Each distinct URL yields two beans: an ActiveMQConnectionFactory and a
        // PooledConnectionFactory that wraps it by ref and is stopped through its destroy-method.
        Set<String> jmsURLs = findUniqueJmsURLs();
        StringBuilder stringBuilder = new StringBuilder();
        for (String jmsUrl : jmsURLs) {
            stringBuilder.append(new FluentXmlMarkupBuilder()
                    .withValueOption("indent", "4")
                    .begin(BEAN, ImmutableMap.of("id", getConnectionFactoryName(jmsUrl), "class", "org.apache.activemq.ActiveMQConnectionFactory"))
                    .begin("property", ImmutableMap.of("name", BROKER_URL, "value", jmsUrl)).end()
                    .end().toString());
            stringBuilder.append(new FluentXmlMarkupBuilder()
                    .withValueOption("indent", "4")
                    .begin(BEAN, ImmutableMap.of("id", getPooledConnectionFactoryName(jmsUrl), "class", "org.apache.activemq.jms.pool.PooledConnectionFactory", DESTROY_METHOD, "stop"))
                    .begin("property", ImmutableMap.of("name", CONNECTION_FACTORY, "ref", getConnectionFactoryName(jmsUrl))).end()
                    .end().toString());
        }
        return stringBuilder.toString();
    }

    @NotNull
    public static String getOutboundChannelName(String inTcpUrl) {
        // For a broker with connection id X the three names are outbound_X, X_pooled_CF and X_CF,
        // so all beans for one broker share one id.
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

    protected Set<String> findUniqueJmsURLs() {
        PersistenceTemplate<QueryResult> pt = new PersistenceTemplate<QueryResult>(UserContextUtils.getSystemUserContext());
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
        // A null result counts as zero rows, so no URLs and no factory beans are produced.
        int count = queryResult == null ? 0 : queryResult.getCurrentResultCount();
        Set<String> urls = new HashSet<String>(count);
        for (int i = 0; i < count; i++) {
            Long mpgGkey = (Long) queryResult.getValue(i, IntegrationServiceField.INTSERV_MSG_PROCESSING_GROUP);
            if (!excludesNode(mpgGkey)) {
                String result = (String) queryResult.getValue(i, IntegrationServiceField.INTSERV_URL);
                if (result != null) {
                    // Spaces are stripped and the HashSet drops duplicates, so services sharing a
                    // broker URL produce one factory pair; rows with a null URL are skipped.
                    urls.add(result.replace(" ", ""));
                }
            }
        }
        return urls;
    }

    protected QueryResult findJmsNamesAndURLs() {
        PersistenceTemplate<QueryResult> pt = new PersistenceTemplate<QueryResult>(UserContextUtils.getSystemUserContext());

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

    @Override
    @Nullable
    protected String resolveAttributeValue(String inFileName, String inAttributeName) {
        // Compared with equals, so unlike injectConfigurationXml this match is case-sensitive.
        if (SNX_CONFIG_FILE.equals(inFileName)) {
            if ("inputChannel".equals(inAttributeName)) {
                return INBOUND_CHANNEL_NAME;
            }
        }
        return super.resolveAttributeValue(inFileName, inAttributeName);
    }

    @Nullable
    public String resolveDynamicChannelName(String inSourceQueueName) {
        // Returns any outbound channel whose name contains the given text; findAny fixes no rule
        // for which of several matches is picked. No match, or no injection yet, gives null.
        Optional<String> errorChannelName = _outboundChannels.stream().filter(errorChannel -> errorChannel.contains(inSourceQueueName)).findAny();
        return errorChannelName.orElse(null);
    }
}
