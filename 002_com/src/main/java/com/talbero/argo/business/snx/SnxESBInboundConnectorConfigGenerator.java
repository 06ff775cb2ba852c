/*
 * Builds the Mule XML fragment for SNX inbound JMS. It loads the active JMS integration services
 * and checks that every inbound broker URL is reachable, failing the whole generation otherwise.
 * It then emits one ActiveMQ connector per service and, only when this node may process SNX ESB
 * messages, one inbound endpoint per inbound service inside a fixed model and service wrapper.
 * While building endpoints it records each queue address's scope gkey and error queue, which
 * getFacilityGkey and getErrorQueue return, so those lookups only answer after getXml has run.
 * Collaborators are passed in as functions; the public constructor wires defaults backed by the
 * system user context, configuration and persistence.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.ArgoConfig;
import com.talbero.carina.integrationservice.business.IntegrationService;
import com.talbero.extension.business.Extension;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.IntegrationServiceField;
import com.talbero.framework.business.atoms.InboundMessageTypeEnum;
import com.talbero.framework.business.atoms.IntegrationServiceDirectionEnum;
import com.talbero.framework.business.atoms.IntegrationServiceTypeEnum;
import com.talbero.framework.business.atoms.JmsProviderEnum;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.configuration.business.IMessageProcessingGroupBizFacade;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.esb.server.configuration.ESBConfigSnippetGenerator;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * Generates SNX JMS related inbound connector configs for all the registered inbound JMS connectors in the `IntegrationService`
 */

public class SnxESBInboundConnectorConfigGenerator implements ESBConfigSnippetGenerator {

  /**
   * Matches the name written in the generated BEGIN marker comment.
   */
  public static final String BEAN_ID = "snxJmsInboundConnectorsGenerator";

  @NotNull
  private final Supplier<UserContext> _userContextSupplier;
  @NotNull
  private final Function<UserContext, List<IntegrationService>> _servicesProvider;
  @NotNull
  private final Function<UserContext, Boolean> _nodeAllowanceChecker;
  @NotNull
  private final LongConfigValueProvider _longConfigValueProvider;
  @NotNull
  private final Function<String, Boolean> _serverUrlValidator;

  /**
   * Wires the default collaborators; the package-private constructor below accepts substitutes for
   * each one.
   */
  public SnxESBInboundConnectorConfigGenerator() {
    this(
            new DefaultUserContextSupplier(),
            new DefaultServicesProvider(),
            new DefaultNodeAllowanceChecker(),
            new DefaultLongConfigValueProvider(),
            new DefaultServerUrlValidator()
    );
  }

  SnxESBInboundConnectorConfigGenerator(@NotNull Supplier<UserContext> inUserContextSupplier, @NotNull Function<UserContext, List<IntegrationService>> inServicesProvider, @NotNull Function<UserContext, Boolean> inNodeAllowanceChecker, @NotNull LongConfigValueProvider inLongConfigValueProvider, @NotNull Function<String, Boolean> inServerUrlValidator) {
    _userContextSupplier = inUserContextSupplier;
    _servicesProvider = inServicesProvider;
    _nodeAllowanceChecker = inNodeAllowanceChecker;
    _longConfigValueProvider = inLongConfigValueProvider;
    _serverUrlValidator = inServerUrlValidator;
  }

  /**
   * Services are fetched and validated before any XML is built, so an unreachable inbound broker
   * throws BizFailure and no fragment is returned. Configuration values are read on every call, so
   * changes show at the next generation. inType is not used.
   */
  public String getXml(String inType) {

    UserContext systemUserContext = _userContextSupplier.get();
    Collection<IntegrationService> services = getIntegrationServices(systemUserContext);
    validateExternalServers(services);

    Boolean currentNodeAllowedToProcessMessage = _nodeAllowanceChecker.apply(systemUserContext);
    // The Long returned by the provider is unboxed into a long here.
    long numberOfConsumers = _longConfigValueProvider.getConfigValue(ArgoConfig.SNX_NUMBER_OF_CONSUMERS, systemUserContext);
    long maxThreadsActive = _longConfigValueProvider.getConfigValue(ArgoConfig.SNX_MAX_THREADS_ACTIVE, systemUserContext);

    return getXmlInternal(services, currentNodeAllowedToProcessMessage, numberOfConsumers, maxThreadsActive);
  }

  public String getAttributeValue(String inAttr) {
    return "";
  }

  public Serializable getFacilityGkey(String inQueue) {
    return _uriFaciltiyMap.get(inQueue);
  }

  public String getErrorQueue(String inQueue) {
    return _uriErrorsMap.get(inQueue);
  }

  /**
   * Two passes are made over the same services: connectors first, then endpoints inside the model.
   * For example, given one inbound and one outbound service on an allowed node, the result has two
   * connectors and one endpoint; on a node that is not allowed it has two connectors and an empty
   * inbound block.
   */
  String getXmlInternal(@NotNull Collection<IntegrationService> inServices, boolean inCurrentNodeAllowedToProcessMessage, long inNumberOfConsumers, long inMaxThreadsActive) {

    StringBuilder buffer = new StringBuilder();
    buffer.append("<!-- BEGIN: generated code from snxJmsInboundConnectorsGenerator -->\n");
    for (IntegrationService service : inServices) {
      buffer.append(getXmlForConnector(inNumberOfConsumers, inMaxThreadsActive, service));
    }
    buffer.append("    <model name=\"externalQueues\">\n" +
            "        <service name=\"inboundFacilityMessaging\">\n" +
            "            <inbound>\n");
    for (IntegrationService service : inServices) {
      buffer.append(getXmlForInboundService(inCurrentNodeAllowedToProcessMessage, service));
    }
    // The SnxJmsCallback component and SnxJmsExceptionStrategy serve every endpoint listed in the
    // inbound block above.
    buffer.append("" +
            "            </inbound>\n" +
            "            <component class=\"com.talbero.argo.business.snx.SnxJmsCallback\"/>\n" +
            "            <custom-exception-strategy class=\"com.talbero.argo.business.snx.SnxJmsExceptionStrategy\"/>\n" +
            "        </service>\n" +
            "    </model>\n");
    buffer.append("    <!-- END: generated code from snxJmsInboundConnectorsGenerator -->");
    return buffer.toString();
  }

  private String getXmlForConnector(long inNumberOfConsumers, long inMaxThreadsActive, IntegrationService inService) {

    // The connector name is the ActiveMQ provider key followed by the service name; endpoints
    // refer to it with the same concatenation in their connector parameter, so the two must stay
    // in step. Service values are inserted without XML escaping.
    String buffer = "    <jms:activemq-connector name=\"" + JmsProviderEnum.ACTIVE_MQ.getKey() + inService.getIntservName() + "\"\n" +
            "                            specification=\"1.1\"\n" +
            "                            disableTemporaryReplyToDestinations=\"true\"\n" +
            "                            brokerURL=\"" + inService.getIntservUrl() + "\"\n" +
            "                            maxRedelivery=\"1\"\n" +
            "                            numberOfConsumers=\"" + inNumberOfConsumers + "\"\n" +
            "                            persistentDelivery=\"true\">\n" +
            "        <spring:property name=\"retryPolicyTemplate\">\n" +
            "            <spring:bean scope=\"prototype\"  class=\"com.talbero.framework.esb.protocol.jms.JmsConnectionRetryPolicy\"/>\n" +
            "        </spring:property>\n" +
            "        <receiver-threading-profile maxThreadsActive=\"" + inMaxThreadsActive + "\"/>\n" +
            "    </jms:activemq-connector>\n\n";
    return buffer;
  }

  /**
   * Returns an empty string for services that are not inbound and for every service when the node
   * is not allowed; in those cases neither lookup map is updated.
   */
  private String getXmlForInboundService(boolean inCurrentNodeAllowedToProcessMessage, IntegrationService inService) {
    StringBuilder buffer = new StringBuilder();
    IntegrationServiceDirectionEnum direction = inService.getIntservDirection();
    String intservName = inService.getIntservName();
    String jmsUri = "jms://" + intservName;
    Extension handler = inService.getIntservProcessExtension();
    if (IntegrationServiceDirectionEnum.INDOUND.equals(direction) &&
            inCurrentNodeAllowedToProcessMessage) {
      String queue = jmsUri + "?connector=" + JmsProviderEnum.ACTIVE_MQ.getKey() + intservName;
      String errorQueue = "jms://errors_from_" + intservName + "?connector=" + JmsProviderEnum.ACTIVE_MQ.getKey() + intservName;

      buffer.append("                <jms:inbound-endpoint ");
      String extensionGkey = null;
      // Without a process extension, the transport transformer is disabled, SnxTransformer is
      // applied and the extensionGkey property is empty. With an extension, only the extension's
      // gkey string is passed on.
      if (handler == null) {
        buffer.append("disableTransportTransformer=\"true\" transformer-refs=\"SnxTransformer\" ");
        extensionGkey = "";
      } else {
        extensionGkey = handler.getExtGkey().toString();
      }
      buffer.append("address=\"" + queue + "\" disableTemporaryReplyToDestinations=\"true\" exchange-pattern=\"request-response\">\n");
      // Each received message carries the error queue as "outUri" and the handler gkey as
      // "extensionGkey".
      buffer.append("                    <message-properties-transformer>\n" +
              "                        <add-message-property key=\"outUri\" value=\"" + errorQueue + "\"/>\n" +
              "                        <add-message-property key=\"" + "extensionGkey" + "\" value=\"" + extensionGkey + "\"/>\n" +
              "                    </message-properties-transformer>\n");
      buffer.append("                </jms:inbound-endpoint>\n");
      // Entries are keyed by queue address and overwritten when the same queue is generated again;
      // nothing in this class removes them.
      _uriFaciltiyMap.put(queue, new Long(inService.getIntservScopeGkey()));
      _uriErrorsMap.put(queue, errorQueue);
    }
    return buffer.toString();
  }

  /**
   * Only active inbound JMS services are checked, and the first URL rejected by the validator
   * throws BizFailure carrying that URL.
   */
  private void validateExternalServers(Collection<IntegrationService> inServices) {
    for (IntegrationService service : inServices) {
      if (IntegrationServiceTypeEnum.JMS.equals(service.getIntservType()) &&
              service.getIntservActive() && IntegrationServiceDirectionEnum.INDOUND.equals(service.getIntservDirection())) {
        String url = service.getIntservUrl();
        if (!_serverUrlValidator.apply(url)) {
          throw BizFailure.create(FrameworkPropertyKeys.FAILURE__JMS_SERVER_NOT_ACCESSIBLE, null, url);
        }
      }
    }
  }

  /**
   * The default provider already restricts results to active JMS services.
   */
  private List<IntegrationService> getIntegrationServices(@NotNull UserContext inUserContext) {
    return _servicesProvider.apply(inUserContext);
  }

  /**
   * Reads a LongConfig value for a given user context so the source of numeric settings can be
   * swapped.
   */
  interface LongConfigValueProvider {

    @SuppressWarnings({"JavaDoc"})
    Long getConfigValue(@NotNull LongConfig inLongConfig, @NotNull UserContext inUserContext);
  }

  @NotNull
  private final Map<String, Long> _uriFaciltiyMap = new ConcurrentHashMap<String, Long>();
  @NotNull
  private final Map<String, String> _uriErrorsMap = new ConcurrentHashMap<String, String>();

  private static final class DefaultUserContextSupplier implements Supplier<UserContext> {

    public UserContext get() {
      return UserContextUtils.getSystemUserContext();
    }
  }

  private static final class DefaultServicesProvider implements Function<UserContext, List<IntegrationService>> {

    @SuppressWarnings({"unchecked"})
    @NotNull
    public List<IntegrationService> apply(@NotNull UserContext inUserCOntext) {
      // The query runs inside a transaction through PersistenceTemplate, and the list is passed
      // out through setResult and then getResult.
      PersistenceTemplate pt = new PersistenceTemplate(inUserCOntext);
      MessageCollector messageCollector = pt.invoke(new CarinaPersistenceCallback() {

        protected void doInTransaction() {
          // The scope gkey is selected because endpoint generation records it per queue; the
          // predicates keep only JMS services whose active flag is true.
          DomainQuery dq = QueryUtils.createDomainQuery("IntegrationService")
                  .addDqField(IntegrationServiceField.INTSERV_NAME)
                  .addDqField(IntegrationServiceField.INTSERV_URL)
                  .addDqField(IntegrationServiceField.INTSERV_PROCESS_EXTENSION)
                  .addDqField(IntegrationServiceField.INTSERV_DIRECTION)
                  .addDqField(IntegrationServiceField.INTSERV_SCOPE_GKEY)
                  .addDqField(IntegrationServiceField.INTSERV_SCOPE_LEVEL)
                  .addDqField(IntegrationServiceField.INTSERV_TYPE)
                  .addDqPredicate(PredicateFactory.eq(IntegrationServiceField.INTSERV_TYPE, IntegrationServiceTypeEnum.JMS))
                  .addDqPredicate(PredicateFactory.eq(IntegrationServiceField.INTSERV_ACTIVE, Boolean.TRUE));
          setResult(HibernateApi.getInstance().findEntitiesByDomainQuery(dq));
        }
      });

      // Any error collected during the transaction becomes a BizFailure carrying the collector's
      // text instead of a returned list.
      if (messageCollector.hasError()) {
        throw BizFailure.create(messageCollector.toString());
      }
      return (List<IntegrationService>) pt.getResult();
    }
  }

  private static final class DefaultNodeAllowanceChecker implements Function<UserContext, Boolean> {

    @SuppressWarnings({"unchecked"})
    @NotNull
    public Boolean apply(@NotNull UserContext inUserContext) {
      IMessageProcessingGroupBizFacade bizFacade = (IMessageProcessingGroupBizFacade) PortalApplicationContext.getBean("messageProcessingGroupBizFacade");
      // A fresh collector is used so that facade errors raise BizFailure here rather than being
      // lost.
      MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
      Boolean currentNodeAllowedToProcessMessage = bizFacade.isCurrentNodeAllowedToProcessMessage(inUserContext, messageCollector, InboundMessageTypeEnum.SNX_ESB);
      if (messageCollector.hasError()) {
        throw BizFailure.create(messageCollector.toString());
      }
      return currentNodeAllowedToProcessMessage;
    }
  }

  private static final class DefaultLongConfigValueProvider implements LongConfigValueProvider {

    @SuppressWarnings({"unchecked"})
    public Long getConfigValue(@NotNull LongConfig inLongConfig, @NotNull UserContext inUserContext) {
      return inLongConfig.getValue(inUserContext);
    }
  }

  private static final class DefaultServerUrlValidator implements Function<String, Boolean> {

    @NotNull
    public Boolean apply(@NotNull String inUrl) {
      // A false result causes validateExternalServers to fail generation for that URL.
      return ESBServerHelper.validateServerUrlWithPort(inUrl);
    }
  }
}
