package com.talbero.framework.esb.server;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanEnum;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.configuration.setting.AppSettings;
import com.talbero.framework.configuration.setting.AppSettingsFactory;
import com.talbero.framework.esb.protocol.jms.JmsConnectionRetryPolicy;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.esb.server.configuration.ESBConfigSnippetGenerator;
import com.talbero.framework.esb.server.configuration.ESBNodeTypeEnum;
import com.talbero.framework.esb.server.configuration.IESBConfigContext;
import com.talbero.framework.esb.server.configuration.IIntegrationConfigurer;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.service.SpringIntegrationLifecycleService;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.sun.management.OperatingSystemMXBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.lang.management.ManagementFactory;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.management.ObjectName;

import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.jmx.BrokerView;
import org.apache.activemq.broker.jmx.QueueViewMBean;
import org.apache.activemq.broker.jmx.TopicSubscriptionViewMBean;
import org.apache.activemq.broker.region.Destination;
import org.apache.activemq.broker.region.Subscription;
import org.apache.activemq.command.ActiveMQDestination;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.ConsumerInfo;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.mule.api.MuleContext;
import org.mule.api.MuleException;
import org.mule.api.retry.RetryPolicyTemplate;
import org.mule.api.service.Service;
import org.mule.api.transport.Connector;
import org.mule.management.stats.AllStatistics;
import org.mule.management.stats.FlowConstructStatistics;
import org.mule.transport.jms.activemq.ActiveMQJmsConnector;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;
import org.springframework.integration.jms.JmsMessageDrivenEndpoint;

/**
 * This class contains many helper methods to interface with the mule ESB system.
 * <p>
 * todo -- if we ever support multiple mule context's, we'll have to allow for that in this class.
 */
@SuppressWarnings("unused")
public final class ESBServerHelper {
	/**
	 * Holds the pending size of durable-topic connections seen above 1000 pending messages, keyed
	 * by connection id. An entry expires 35 seconds after its last read or write, so a connection
	 * counts as seen before only if the previous monitor run touched it within that window. At
	 * most 100 ids are kept.
	 */
	private static Cache<String, Integer> _troubledLDCSubscriptions = CacheBuilder.newBuilder().maximumSize(100).expireAfterAccess(35, TimeUnit.SECONDS).build();
	/**
	 * Read from the system property com.talbero.max_LDC_consumer_pending_queue_size. Missing,
	 * non-numeric or non-positive values fall back to 12000.
	 */
	private static final int MAX_TOLERANT_DURABLE_CONSUMER_PENDING_QUEUE_SIZE = Integer.getInteger("com.talbero.max_LDC_consumer_pending_queue_size", 12000) > 0 ? Integer.getInteger("com.talbero.max_LDC_consumer_pending_queue_size", 12000) : 12000;
	private static final Logger LOGGER = Logger.getLogger(ESBServerHelper.class);
	private static final String NOTSET = "NOTSET";
	/**
	 * Base bean name of the translation endpoints and of the Mule service switched by
	 * startOrStopIntegrationService.
	 */
	public static final String TRANSLATION_SERVICE_NAME = "translationService";

	private ESBServerHelper() {
		// do nothing
	}

	/**
	 * Will block until the ESB context is started OR the timeout occurs.   There is a small overhead
	 * in the method to perform the check as well to significant amount of overhead of calling
	 * startMuleContext.   Using this method can reduce overhead whenever you just want the context started and its within your thread and you have time to wait
	 * to start the context.
	 *
	 * @param inContextKey - Mule context to test
	 * @param inTimeoutMillis - timeout in ms to give up after
	 * @throws BizFailure - if initialization was not successful or it's not started.
	 */
	public static void awaitESBContextStartup(@NotNull EsbConfigurationTypeEnum inContextKey, long inTimeoutMillis) {
		// Polls every 200 ms against wall-clock time. The loop body runs at least once even with a
		// zero timeout, while a negative timeout throws at once with state UNKNOWN.
		long startMillis = System.currentTimeMillis();
		BooleanTriStateEnum isContextRunning = null;

		long nowMillis = startMillis;
		while (nowMillis - startMillis <= inTimeoutMillis) {
			isContextRunning = isESBContextRunning(inContextKey, null);
			if (BooleanTriStateEnum.TRUE.equals(isContextRunning)) {
				return;
			}
			else if (BooleanTriStateEnum.FALSE.equals(isContextRunning)) {
				try {
					// A FALSE state leads here. getMuleContext tries to start the context, and any
					// non-null context ends the wait. A failure is only logged, so polling
					// continues.
					MuleContext context = getMuleContext(inContextKey);
					if (context != null) {
						return;
					}
				} catch (Exception e) {
					//Context may not have been started yet
					LOGGER.info(e);
				}
			}
			

			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				// Restores the interrupt flag before wrapping the interruption, so callers higher
				// up still see it.
				Thread.currentThread().interrupt();
				throw BizFailure.wrap(e);
			}
			nowMillis = System.currentTimeMillis();
		}
		// The state stays null only if the loop never ran. A context that is still initializing is
		// reported by its key.
		String runState = isContextRunning != null ? isContextRunning.getKey() : "UNKNOWN";
		throw BizFailure.create("ESB context has not started within the specified timeout. context run state = " + runState);
	}

	/**
	 * Returns info about whether the ESB context is running.   DO NOT USE
	 * unless you know what you are doing.   Try the startMuleContext() method instead.
	 * @param inContextKey - context to test
	 * @param inOutMsg - has in-out parameter for any errors.
	 */
	public static BooleanTriStateEnum isESBContextRunning(@NotNull EsbConfigurationTypeEnum inContextKey, MessageCollector inOutMsg) {
		// Checks whether the esbManager singleton already exists instead of fetching it, so asking
		// for the state never creates the manager. Before the manager exists the answer is FALSE.
		if (!BeanFactoryUtil.isSingletonBeanInstantiated(Roastery.getBeanFactory(), "esbManager")) {
			return BooleanTriStateEnum.FALSE;
		}

		IESBManager esbManager = (IESBManager) Roastery.getBean("esbManager");

		// append any error to the output parameter (if we have one).
		if (inOutMsg != null) {
			UserMessage um = esbManager.getPreviousError(inContextKey);
			if (um != null) {
				inOutMsg.appendMessage(um);
			}
		}
		return esbManager.isContextStarted(inContextKey);	
	}

	/**
	 * Running means only that the service holds a context for the key. Whether that context has
	 * finished starting is not checked.
	 */
	public static boolean isSiContextRunning(@NotNull EsbConfigurationTypeEnum inContextKey){
		SpringIntegrationLifecycleService service = (SpringIntegrationLifecycleService) PortalApplicationContext.getBean("springIntegrationLifecycleService");
		if(service != null){
			Optional<GenericApplicationContext> optional = service.getSpringApplicationContext(inContextKey);
			if(optional.isPresent()){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Retrieve a bean from a specific mule context
	 * @param inContext - mule context to search for the bean
	 * @param inBeanId - name of the bean
	 * @return - will be null if the bean couldn't be found
	 */
	@Nullable
	public static Object getBean(EsbConfigurationTypeEnum inContext, String inBeanId) {
		Object bean = null;
		try {
			// Any failure, including the context not starting or the bean not existing, is logged
			// and yields null.
			MuleContext mc = getMuleContext(inContext);
			ApplicationContext ac = (ApplicationContext) mc.getRegistry().lookupObject("springApplicationContext");
			bean = ac.getBean(inBeanId);
		} catch (Exception e) {
			LOGGER.error("Bean not found in mule context.  BeanId: " + inBeanId);
		}
		return bean;
	}

	/**
	 * Parse the given XML replacing any CARINA tags in the XML to real settings.
	 * Used during the parsing phase of mule's XML settings.
	 * @param inXml - XML to parse
	 * @return new parsed XML
	 */
	public static String parseConfigString(String inXml) {
		return parseConfigString(inXml, null);
	}

	/**
	 * Parse the given XML replacing any CARINA tags in the XML to real settings.
	 * Used during the parsing phase of mule's XML settings.
	 * @param inXml - XML to parse
	 * @param inParser - optional ESBConfigSnippetGenerator, if null will default to the system default
	 * @return new parsed XML
	 */
	public static String parseConfigString(String inXml, ESBConfigSnippetGenerator inParser) {
		StringBuilder sb = new StringBuilder(inXml);
		int startIndex = -1;
		// When a parser is passed in, the short-circuit leaves startIndex at -1, so no
		// <carina:bean> tag is looked for or removed. With neither a parser nor a bean tag, the
		// XML is returned untouched.
		if (inParser != null || (startIndex = sb.indexOf("<carina:bean")) > -1) {
			ESBConfigSnippetGenerator parser = null;
			int startIndex2 = -1;
			int endIndex = 0;
			if (inParser == null) {
				endIndex = sb.indexOf("/>", startIndex);

				// <carina:bean id:
				if ((startIndex2 = sb.indexOf("id=", startIndex)) > -1 && startIndex2 < endIndex) {
					// The id value is taken from 4 characters after "id=", which skips the opening
					// quote. The closing quote is searched from one character later, so the id
					// must be at least one character long: id="amqParser" gives amqParser.
					String beanId = sb.substring(startIndex2 + 4, sb.indexOf("\"", startIndex2 + 5));
					parser = (ESBConfigSnippetGenerator) PortalApplicationContext.getBean(beanId);
				}
				// <carina:bean class:
				else if ((startIndex2 = sb.indexOf("class=", startIndex)) > -1 && startIndex2 < endIndex) {
					// The class value follows the same rule with a 7-character prefix. The named
					// class needs a public no-argument constructor. A failure to load, create or
					// cast it is only logged, and the default parser below is used instead.
					String beanClass = sb.substring(startIndex2 + 7, sb.indexOf("\"", startIndex2 + 8));
					try {
						parser = (ESBConfigSnippetGenerator) Class.forName(beanClass).newInstance();
					} catch (Exception e) {
						LOGGER.error(e);
					}
				}

				// endIndex + 2 covers the "/>", so the whole <carina:bean .../> tag is removed
				// before the output tags are processed. The tag must be self-closing, because its
				// end is found by searching for "/>".
				sb.replace(startIndex, endIndex + 2, "");
				inXml = sb.toString();
				sb = new StringBuilder(inXml);
			}
			else {
				parser = inParser;
			}

			// for backwards compatibility just default to this parser if we haven't set one.
			if (parser == null) {
				parser = (ESBActiveMQConfigGenerator) Roastery.getBean("amqConfigParser");
			}

			// process the output tags and replace them with real parsed output.
			startIndex = 0;
			// Each <carina:output arg="type"/> tag is replaced whole by the parser's XML for that
			// type. The search resumes after the inserted text, so generated XML is never scanned
			// for further tags.
			while ((startIndex = sb.indexOf("<carina:output", startIndex)) != -1) {
				endIndex = sb.indexOf("/>", startIndex);
				startIndex2 = sb.indexOf("arg=", startIndex);
				if (startIndex2 > -1 && startIndex2 < endIndex) {
					String type = sb.substring(startIndex2 + 5, sb.indexOf("\"", startIndex2 + 6));
					String xml = parser.getXml(type);
					sb.replace(startIndex, endIndex + 2, xml);
					inXml = sb.toString();
					startIndex += xml.length();
					sb = new StringBuilder(inXml);
				}
				else {
					// A tag with no arg inside it is left in place, and the search resumes at its
					// "/>".
					startIndex = endIndex;
				}
			}

			// replace the attribute values
			startIndex = 0;
			// Attribute values written as "${name}" are replaced in place. The name is trimmed, so
			// "${ host }" asks the parser for host. Both the opening quote before ${ and the
			// closing quote after } must be present.
			while ((startIndex = sb.indexOf("\"${", startIndex)) != -1 &&
					(endIndex = sb.indexOf("}\"", startIndex)) != -1) {
				String attr = sb.substring(startIndex + 3, endIndex).trim();
				String value = parser.getAttributeValue(attr);
				// The range starts one past the opening quote and ends one past the '}', so the
				// quotes stay: x="${port}" becomes x="7000" when the parser returns 7000.
				sb.replace(startIndex + 1, endIndex + 1, value);
				inXml = sb.toString();

				// The search moves past the inserted value and its closing quote, so a value that
				// itself contains "${ is not expanded again.
				startIndex = startIndex + value.length() + 3;
				sb = new StringBuilder(inXml);
			}
		}
		return inXml;
	}

	/**
	 * Retrieve any debug info for the ESB.   Its very helpful to view this info when debugging.
	 * @return String buffer will ESB stats
	 */
	public static String getESBDebugInfo() {
		StringBuilder buf = new StringBuilder();

		ESBActiveMQConfigGenerator generator = (ESBActiveMQConfigGenerator) Roastery.getBean("amqConfigParser");
		buf.append("N4 Node Type:  " + generator.getNodeType() + "\n\n");

		String[] local = ClusterNodeUtils.getHostNameAndIP();
		buf.append("Current Node Address: " + local[0] + "/" + local[1] + "\n\n");

		// N4 nodes report whether a center consumes their tasks queue, and other node types list
		// the connected bridges.
		if(ESBNodeTypeEnum.N4.equals(generator.getNodeType())){
			boolean isConnectToCenter = isConnectedCenterNode();
			buf.append("Is connected to a center node:  " + isConnectToCenter + "\n\n");
		}
		else {
			buf.append("Currently connected bridges:  ");
			List<String> connectedBridge = getReadyBridges();
			if(connectedBridge.isEmpty()){
				buf.append("none");
			}
			else{
				for(String bridge : connectedBridge){
					buf.append(bridge).append(" ");
				}
			}
			buf.append("\n\n");
		}


		// Disconnected connectors are listed only for the SNX context.
		Collection<Connector> failedList = listDisconnectedConnectorStoppedRetrying(EsbConfigurationTypeEnum.SNX);
		Collection<Connector> retryingList = listDisconnectedConnectorStillRetrying(EsbConfigurationTypeEnum.SNX);

		if (failedList.isEmpty() && retryingList.isEmpty()) {
			buf.append("No disconnected JMS connectors.\n");
		}
		else {
			internalPrintConnectors("Failed Connectors:", failedList, buf);
			internalPrintConnectors("Reconnecting Connectors:", retryingList, buf);
		}

		MessageCollector collector = MessageCollectorFactory.createMessageCollector();
		try {
			String[] contextBeans = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(), IESBConfigContext.class);
			for (String beanName : contextBeans) {
				IESBConfigContext muleContextBean = (IESBConfigContext) PortalApplicationContext.getBean(beanName);
				// TRUE prints statistics and connectors. FALSE prints the first message in the
				// collector, which is shared by all context beans. Any other state means the
				// context is still initializing.
				BooleanTriStateEnum state = isESBContextRunning(muleContextBean.getConfigurationType(), collector);
				if (BooleanTriStateEnum.TRUE.equals(state)) {
					MuleContext mc = getMuleContext(muleContextBean.getConfigurationType());
					AllStatistics statistics = mc.getStatistics();
					Collection<FlowConstructStatistics> col = statistics.getServiceStatistics();
					buf.append("\n** Services for " + muleContextBean.getConfigurationType().getName() + ": ");
					int i = 1;
					for (FlowConstructStatistics flow : col) {
						buf.append("\n").append(i++);
						buf.append(".").append(" Name: ").append(flow.getName());
						buf.append("\n      Construct Type: ").append(flow.getFlowConstructType());
						buf.append("\n      Avg process time: ").append(flow.getAverageProcessingTime());
						buf.append("\n      Max process time: ").append(flow.getMaxProcessingTime());
						buf.append("\n      Min process time: ").append(flow.getMinProcessingTime());
						buf.append("\n      Total process time: ").append(flow.getTotalProcessingTime());
						buf.append("\n      Aync events recived: ").append(flow.getAsyncEventsReceived());
						buf.append("\n      Sync events received: ").append(flow.getSyncEventsReceived());
						buf.append("\n      Total events received: ").append(flow.getTotalEventsReceived());
						buf.append("\n      Events processed: ").append(flow.getProcessedEvents());
						buf.append("\n      Execution errors: ").append(flow.getExecutionErrors());
						buf.append("\n      Fatal errors: ").append(flow.getFatalErrors());
						buf.append("\n      Thread pool size: ").append(flow.getThreadPoolSize());
						buf.append("\n      Sample period: ").append(flow.getSamplePeriod());

						if ("Service".equals(flow.getFlowConstructType())) {
							Service service = mc.getRegistry().lookupService(flow.getName());
							buf.append("\n      Component class: ").append(service.getComponent().getClass());
							buf.append("\n      Is started: ").append(service.isStarted());
						}
						else if ("Flow".equals(flow.getFlowConstructType())) {
							mc.getRegistry().lookupFlowConstruct(flow.getName());
						}
						buf.append("\n");
					}
					buf.append("\n");

					Collection<Connector> connectors = mc.getRegistry().getConnectors();
					buf.append("** Connectors for " + muleContextBean.getConfigurationType().getName() + ":");
					i = 1;
					for (Connector connector : connectors) {
						buf.append("\n").append(i++).append(". ");
						buf.append(connector.getConnectionDescription());
						buf.deleteCharAt(buf.lastIndexOf("}") -1);
						RetryPolicyTemplate policy = connector.getRetryPolicyTemplate();
						if(connector instanceof ActiveMQJmsConnector){
							buf.append("  url=" +  ((ActiveMQJmsConnector) connector).getBrokerURL() + "\n");
						}
						if(policy instanceof JmsConnectionRetryPolicy){
							// Any policy that is a JmsConnectionRetryPolicy must have an
							// EsbRetryNotifier as its notifier.
							boolean disconnect = !((JmsConnectionRetryPolicy.EsbRetryNotifier)policy.getNotifier()).isConnected();
							if(disconnect){
								buf.append("  Remaining retry count=").append(((JmsConnectionRetryPolicy) policy).getRemainingRetryCount()).append("\n");
							}
						}
						buf.append("}\n");
					}
					buf.append("\n");
				}
				else if (BooleanTriStateEnum.FALSE.equals(state)) {
					buf.append("\nMule context " + muleContextBean.getConfigurationType().getName() + " is not started.\n");
					if (collector != null && collector.containsMessage()) {
						ITranslationContext requestContext = PresentationContextUtils.getRequestContext();
						UserMessage um = collector.getMessages().get(0);
						String translation = MessageTranslatorUtils.getMessage(requestContext.getMessageTranslator(), um.getMessageKey(), um.getParms());
						buf.append(translation + "\n");
					}
				}
				else {
					buf.append("\nMule context " + muleContextBean.getConfigurationType().getName() + " is currently in the initialization process...\n");
				}
			}
		} catch (Exception e) {
			// Any exception ends the listing, and the error is appended to the returned text.
			buf.append("Error accessing MULE debug info:").append(e);
		}
		return buf.toString();
	}

	private static void internalPrintConnectors(String inTitle, Collection<Connector> inConnectors, StringBuilder inBuffer) {
		// A null or empty list prints nothing, not even the title.
		if (inConnectors != null && !inConnectors.isEmpty()) {
			inBuffer.append(inTitle + "\n");
			for (Connector connector : inConnectors) {
				inBuffer.append("    name: " + connector.getName() + "\n");
				if (connector instanceof ActiveMQJmsConnector) {
					inBuffer.append("    url: " + ((ActiveMQJmsConnector) connector).getBrokerURL() + "\n");
				}
				RetryPolicyTemplate policy = connector.getRetryPolicyTemplate();
				if (policy instanceof JmsConnectionRetryPolicy) {
					boolean disconnect = !((JmsConnectionRetryPolicy.EsbRetryNotifier)policy.getNotifier()).isConnected();
					if (disconnect) {
						inBuffer.append("    remaining retry count: ").append(((JmsConnectionRetryPolicy) policy).getRemainingRetryCount()).append("\n");
					}
				}
				inBuffer.append("\n");
			}
		}
	}

	/**
	 * Retrieves the mule context.   Note, this may trigger the mule context to start up, if the
	 * mule context has not already started.
	 * @return instance of mule context
	 * @throws BizFailure if the Mule Context could not be started.
	 */
	@NotNull
	public static MuleContext getMuleContext(@NotNull EsbConfigurationTypeEnum inContextKey) {
		IESBManager esbManager = (IESBManager) Roastery.getBean("esbManager");
		MuleContext mc = null;
		try {
			// A null result is turned into an exception, so callers always get a context or a
			// BizFailure.
			mc = esbManager.startMuleContext(inContextKey, false);
			if (mc == null) {
				throw new Exception("Mule Context did not start");
			}
		} catch (Exception e) {
			String msg = "Exception encountered while starting mule context " + inContextKey + " " + e.getClass().getSimpleName() + " " + e.getMessage();
			LOGGER.error(msg, e);
			throw BizFailure.wrap(e);
		}
		return mc;
	}

	/**
	 * Checks to see if the given connector is currently connected to the given JMS broker.
	 * It does that by filtering the name of the broker - to see which connector it belongs to.
	 * JMS brokers are name with the name of the connectors in them, so we string strings to look for such as:
	 *     - outboundJMSConnector1
	 *     - MessageExchangeBl1rder
	 *     - priorEvents
	 *     - inboundJMSCConnector1
	 *     - amqConnector
	 * @param inDestination - '<inboundEndpoint address="vm://priorEvents" connector="priorEvents" name="priorEvents" responseTimeout="10000"'
	 * @return boolean
	 */
	public static boolean isJmsDestinationDisconnected(@NotNull EsbConfigurationTypeEnum inContextKey, String inDestination) {
		MuleContext mc = getMuleContext(inContextKey);
		Collection<Connector> col = mc.getRegistry().getConnectors();
		for (Connector connector : col) {
			RetryPolicyTemplate retry = connector.getRetryPolicyTemplate();
			if (retry instanceof JmsConnectionRetryPolicy) {
				// A connector matches when the destination text ends with connector=<connector
				// name>. Only connectors using JmsConnectionRetryPolicy are considered, and when
				// none matches the result is true.
				if (inDestination.endsWith("connector=" + connector.getName())) {
					return ((JmsConnectionRetryPolicy.EsbRetryNotifier)retry.getNotifier()).isConnected();
				}
			}
		}
		return true;
	}

	/**
	 * Call this method to get a list of all Connectors that have been disconnected and are still
	 * attempting to reconnect.   This method is useful in happy-case where you just want to call it once and you don't
	 * mind if the connectors start to connect while your iterating over them.
	 * @param inContextKey - mule context to check
	 * @return - empty collection if none are left, otherwise its a list of dropped connectors.
	 */
	public static Collection<Connector> listDisconnectedConnectorStillRetrying(@NotNull EsbConfigurationTypeEnum inContextKey) {
		return internalGetConnectors(inContextKey, true);
	}

	/**
	 * Call this method to get a list of all Connectors that have become disconnected and given up retrying.
	 * This method is useful in happy-case where you just want to call it once and you don't
	 * mind if the connectors start to connect while your iterating over them.
	 * @param inContextKey - mule context to check
	 * @return - empty collection if none are left, otherwise its a list of dropped connectors.
	 */
	public static Collection<Connector> listDisconnectedConnectorStoppedRetrying(@NotNull EsbConfigurationTypeEnum inContextKey) {
		return internalGetConnectors(inContextKey, false);
	}

	private static Collection<Connector> internalGetConnectors(@NotNull EsbConfigurationTypeEnum inContextKey, boolean inContextRunning) {
		BooleanTriStateEnum enabled = isESBContextRunning(inContextKey, null);
		// Only FALSE returns early. A context still initializing falls through to getMuleContext,
		// which may start it and throws a BizFailure if that fails.
		if (BooleanTriStateEnum.FALSE.equals(enabled)) {
			return Collections.emptyList();
		}

		MuleContext mc = getMuleContext(inContextKey);
		Collection<Connector> col = mc.getRegistry().getConnectors();

		Collection<Connector> ret = new ArrayList<>();
		for (Connector connector : col) {
			if (!connector.isConnected()) {
				RetryPolicyTemplate retry = connector.getRetryPolicyTemplate();
				if (retry instanceof JmsConnectionRetryPolicy) {
					// inContextRunning selects the half returned: true gives JMS connectors still
					// retrying (remaining count above 0), and false gives those that gave up (0 or
					// below). Disconnected connectors with any other retry policy are never
					// listed.
					if (!inContextRunning && ((JmsConnectionRetryPolicy) retry).getRemainingRetryCount() <= 0) {
						ret.add(connector);
					}
					else if (inContextRunning && ((JmsConnectionRetryPolicy) retry).getRemainingRetryCount() > 0) {
						ret.add(connector);
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Retrieve the ESB configuration - the entries stored in the DB plus the files from the classpath.
	 * A classpath file is skipped if the DB holds an override with the same name.
	 * @param inConfigContextBean - ESBContext type bean
	 * @param inIncludeDisabledEntries - include disabled entries
	 * @return - list of EsbConfiguration settings
	 */
	public static List<ValueHolder> loadESBConfig(@NotNull IESBConfigContext inConfigContextBean, boolean inIncludeDisabledEntries) {
		List<ValueHolder> vos = new ArrayList<>();
		try {
			// DB entries go in first so the classpath pass can skip any file the DB overrides by
			// name. Disabled rows are present only when inIncludeDisabledEntries is true, so
			// otherwise a disabled override lets the classpath file be used.
			vos.addAll(loadConfigurationsFromDB(inConfigContextBean, inIncludeDisabledEntries));

			// load the files from classpath into this array list
			ResourcePatternResolver resourcePatternResolver = new PathMatchingResourcePatternResolver();
			List<Resource> rcs = new ArrayList<>();
			for (String file : inConfigContextBean.getFilesInClassPath()) {
				// classpath*: collects matches from every jar and directory, so one name can yield
				// several resources. Only the first resource of each file name is used below.
				Resource[] resources = resourcePatternResolver.getResources("classpath*:" + file);
				rcs.addAll(Arrays.asList(resources));
			}

			// make sure there are no duplicates
			Set<String> noDuplicates = new HashSet<String>();

			for (Resource rc : rcs) {
				if (noDuplicates.contains(rc.getFilename())) {
					continue;
				}
				boolean found = false;
				for (ValueHolder dbOverride : vos) {
					if (dbOverride.getFieldValue(SystemField.ESB_CONFIG_NAME).equals(rc.getFilename())) {
						found = true;
						break;
					}
				}

				if (found) {
					LogUtils.forceLogAtInfo(LOGGER, "Using database override for " + rc.getFilename());
				}
				else {
					noDuplicates.add(rc.getFilename());

					// use the xml as is:
					StringWriter writer = new StringWriter();
					try (InputStream in = rc.getURL().openStream()) {
						IOUtils.copy(in, writer);
					}
					String originalXml = writer.toString();

					ValueObject vo = new ValueObject("EsbConfiguration");
					// A classpath entry has no DB row, so the value object serves as its own
					// primary key. The -System- creator and the empty dates mark it as a built-in
					// default.
					vo.setEntityPrimaryKey(vo);
					vo.setFieldValue(SystemField.ESB_CONFIG_NAME, rc.getFilename());
					vo.setFieldValue(SystemField.ESB_CONFIG_TYPE, inConfigContextBean.getConfigurationType());
					vo.setFieldValue(SystemField.ESB_ENABLED, BooleanEnum.TRUE);
					vo.setFieldValue(FrameworkBizMetafield.ESB_DEFAULT, Boolean.TRUE);
					vo.setFieldValue(SystemField.ESB_CONFIG_XML, originalXml);

					vo.setFieldValue(SystemField.ESB_CREATOR, "-System-");
					vo.setFieldValue(SystemField.ESB_CREATED, "");
					vo.setFieldValue(SystemField.ESB_CHANGED, "");
					vo.setFieldValue(SystemField.ESB_CHANGER, "");

					vos.add(vo);
				}
			}
		} catch (IOException e) {
			LOGGER.error("Cannot read mule config file from esb classpath" + e.getMessage());
		}
		return vos;
	}

	/**
	 * Returns collection of EsbConfiguration objects stored in the DB
	 * @param inConfigContextBean - ESBContext type bean
	 * @return - collection of Configuration object
	 */
	public static Collection<ValueHolder> loadConfigurationsFromDB(@NotNull IESBConfigContext inConfigContextBean, boolean inIncludeDisabledEntries) {
		DomainQuery domainQuery = QueryUtils.createDomainQuery("EsbConfiguration")
											.addDqField(SystemField.ESB_CONFIG_TYPE)
											.addDqField(SystemField.ESB_CONFIG_NAME)
											.addDqField(SystemField.ESB_CONFIG_XML)
											.addDqField(SystemField.ESB_CREATOR)
											.addDqField(SystemField.ESB_CREATED)
											.addDqField(SystemField.ESB_CHANGER)
											.addDqField(SystemField.ESB_CHANGED)
											.addDqField(SystemField.ESB_ENABLED)
											.addDqPredicate(PredicateFactory.eq(SystemField.ESB_CONFIG_TYPE, inConfigContextBean.getConfigurationType()));

		// The query runs as the system user inside its own persistence call.
		PersistenceTemplate<QueryResult> pt = new PersistenceTemplate<>(UserContextUtils.getSystemUserContext());
		MessageCollector mg = pt.invoke(new CarinaPersistenceCallback<QueryResult>() {
			protected void doInTransaction() {
				setResult(HibernateApi.getInstance().attemptScalarQuery(domainQuery));
			}
		});

		Collection<ValueHolder> list = new ArrayList<ValueHolder>();

    	// A query error or a missing result gives an empty list.
    	if (!mg.hasError() && pt.getResult() != null) {
        	int total = pt.getResult().getCurrentResultCount();
        	if (total > 0) {
            	List<String> beanList = inConfigContextBean.getFilesInClassPath();
            	for (int i = 0; i < total; i++) {
					ValueHolder vh = pt.getResult().getValueHolder(i);
					if (!inIncludeDisabledEntries && !BooleanEnum.TRUE.equals(vh.getFieldValue(SystemField.ESB_ENABLED))) {
						continue;
					}
					String configName = (String) vh.getFieldValue(SystemField.ESB_CONFIG_NAME);
					// Check spring configurations coming from jar file
					if (configName != null && configName.toLowerCase().endsWith(".xml")) {
						boolean missing = true;
						for (String configFile : beanList) {
							if (configFile.endsWith(configName)) {
								missing = false;
								break;
							}
						}
						// If this default config is missing in application context xml skip this.
						if (missing) {
							continue;
						}
					}
					ValueObject vo = new ValueObject("EsbConfiguration");
					for (MetafieldId id : vh.getFields().getFields()) {
						vo.setFieldValue(id, vh.getFieldValue(id));
					}

					// Marks the copy as a DB entry rather than a built-in default.
					vo.setFieldValue(FrameworkGuiMetafield.ESB_DEFAULT, Boolean.FALSE);
					vo.setEntityPrimaryKey(vh.getEntityPrimaryKey());
					list.add(vo);
				}
			}
		}
		return list;
	}

	/**
	 * Retrieve the ESB configurations - either default from classpath or user overriden from DB
	 * @param inConfigContextBean - ESBContext type bean
	 * @param inIncludeDisabledEntries - include disabled entries
	 * @return - list of IntegrationConfiguration settings
	 */
	public static List<ValueHolder> loadESBConfig(@NotNull IIntegrationConfigurer inConfigContextBean, boolean inIncludeDisabledEntries) {
		List<ValueHolder> vos = new ArrayList<>();
		try {
			vos.addAll(loadConfigurationsFromDB(inConfigContextBean, inIncludeDisabledEntries));
			List<Resource> rcs = new ArrayList<>();
			rcs.addAll(inConfigContextBean.getResources());

			// make sure there are no duplicates
			Set<String> noDuplicates = new HashSet<String>();

			for (Resource rc : rcs) {
				if (!noDuplicates.contains(rc.getFilename())
						&& !rc.getFilename().equalsIgnoreCase("int-common-config.xml")) {
					boolean found = false;
					for (ValueHolder dbOverride : vos) {
						if (dbOverride.getFieldValue(SystemField.INT_CONFIG_NAME).equals(rc.getFilename())) {
							found = true;
							break;
						}
					}

					if (found) {
						LogUtils.forceLogAtInfo(LOGGER, "Using database override for " + rc.getFilename());
					}
					else {
						noDuplicates.add(rc.getFilename());

						// use the xml as is:
						StringWriter writer = new StringWriter();
						try (InputStream in = rc.getInputStream()) {
							IOUtils.copy(in, writer);
						}
						String originalXml = writer.toString();

						ValueObject vo = new ValueObject("IntegrationConfiguration");
						vo.setEntityPrimaryKey(vo);
						vo.setFieldValue(SystemField.INT_CONFIG_NAME, rc.getFilename());
						vo.setFieldValue(SystemField.INT_CONFIG_TYPE, inConfigContextBean.getConfigurationType());

						//By default treat it as enabled.
						vo.setFieldValue(SystemField.INT_ENABLED, BooleanEnum.TRUE);
						vo.setFieldValue(FrameworkBizMetafield.INT_DEFAULT, Boolean.TRUE);
						vo.setFieldValue(SystemField.INT_CONFIG_XML, originalXml);

						vo.setFieldValue(SystemField.INT_CREATOR, "-System-");
						vo.setFieldValue(SystemField.INT_CREATED, "");
						vo.setFieldValue(SystemField.INT_CHANGED, "");
						vo.setFieldValue(SystemField.INT_CHANGER, "");

						vos.add(vo);
					}
				}
			}
		} catch (IOException e) {
			LOGGER.error("Cannot read integration config file from esb classpath" + e.getMessage());
		}
		return vos;
	}


	/**
	 * Retrieve the ESB configuration resources - either default or user overriden
	 * @param inConfigContextBean - ESBContext type bean
	 * @return list of IntegrationConfiguration resources
	 */
	public static List<Resource> loadESBResources(@NotNull IIntegrationConfigurer inConfigContextBean, boolean inIncludeDisabledEntries) throws IntegrationContextLoadingException {
		List<ValueHolder> vos = new ArrayList<>();
		List<Resource> resources = new ArrayList<Resource>();

		vos.addAll(loadConfigurationsFromDB(inConfigContextBean, inIncludeDisabledEntries));
		List<Resource> rcs = new ArrayList<>();
		rcs.addAll(inConfigContextBean.getResources());

		// make sure there are no duplicates
		Set<String> noDuplicates = new HashSet<String>();

		for (Resource rc : rcs) {
			if (noDuplicates.contains(rc.getFilename())) {
				continue;
			}
			boolean found = false;
			for (ValueHolder dbOverride : vos) {
				if (rc.getFilename() != null &&  rc.getFilename().equals(dbOverride.getFieldValue(SystemField.INT_CONFIG_NAME))) {
					// A resource whose file name matches a DB entry is replaced, in the same
					// position, by one built from the DB XML. Resources without a file name are
					// kept as they are. DB entries with no matching resource are not added.
					resources.add(inConfigContextBean.getEnhancedResource((String) dbOverride.getFieldValue(SystemField.INT_CONFIG_XML), (String) dbOverride.getFieldValue(SystemField.INT_CONFIG_NAME)));
					found = true;
					break;
				}
			}
			if (!found) {
				resources.add(rc);
			}
			// Only the first resource of each file name is kept.
			noDuplicates.add(rc.getFilename());
		}
		return resources;
	}

	/**
	 * Returns collection of IntegrationConfiguration objects stored in the DB
	 * @param inContextBean - ESBContext type bean
	 * @param inIncludeDisabledEntries - boolean flag to include disabled entries
	 * @return - collection of IntegrationConfiguration
	 */
	@SuppressWarnings("serial")
	public static Collection<ValueHolder> loadConfigurationsFromDB(@NotNull IIntegrationConfigurer inContextBean, boolean inIncludeDisabledEntries) {
		DomainQuery domainQuery = QueryUtils.createDomainQuery("IntegrationConfiguration")
											.addDqField(SystemField.INT_CONFIG_TYPE)
											.addDqField(SystemField.INT_CONFIG_NAME)
											.addDqField(SystemField.INT_CONFIG_XML)
											.addDqField(SystemField.INT_CREATOR)
											.addDqField(SystemField.INT_CREATED)
											.addDqField(SystemField.INT_CHANGER)
											.addDqField(SystemField.INT_CHANGED)
											.addDqField(SystemField.INT_ENABLED)
											.addDqPredicate(PredicateFactory.eq(SystemField.INT_CONFIG_TYPE, inContextBean.getConfigurationType()));
		PersistenceTemplate<QueryResult> pt = new PersistenceTemplate<>(UserContextUtils.getSystemUserContext());
		MessageCollector mg = pt.invoke(new CarinaPersistenceCallback<QueryResult>() {
			protected void doInTransaction() {
				setResult(HibernateApi.getInstance().attemptScalarQuery(domainQuery));
			}
		});

		Collection<ValueHolder> list = new ArrayList<ValueHolder>();
		if (!mg.hasError() && pt.getResult() != null) {
			int total = pt.getResult().getCurrentResultCount();
			if (total > 0) {
				List<String> beanList = inContextBean.getFilesInClassPath();
				for (int i = 0; i < total; i++) {
					ValueHolder vh = pt.getResult().getValueHolder(i);
					if (!inIncludeDisabledEntries && !BooleanEnum.TRUE.equals(vh.getFieldValue(SystemField.INT_ENABLED))) {
						continue;
					}
					String configName = (String) vh.getFieldValue(SystemField.INT_CONFIG_NAME);
					if (configName != null && configName.toLowerCase().endsWith(".xml")) {
						boolean found = beanList.stream().anyMatch(configFile -> configFile.endsWith(configName));
						if(!found){
							continue;
						}
					}
					ValueObject vo = new ValueObject("IntegrationConfiguration");
					for (MetafieldId id : vh.getFields().getFields()) {
						vo.setFieldValue(id, vh.getFieldValue(id));
					}

					vo.setFieldValue(FrameworkGuiMetafield.INT_DEFAULT, Boolean.FALSE);
					vo.setEntityPrimaryKey(vh.getEntityPrimaryKey());
					list.add(vo);
				}
			}
		}
		return list;
	}

	/**
	 * Returns a persistent working directory for the ESB, taken from the property
	 * esb.working.folder; defaults to ".".
	 * 
	 * @return server root
	 */
	public static String getPersistentWorkingDirectory() {
		String workingFolder = System.getProperty("esb.working.folder");
		return workingFolder == null ? "." : workingFolder;
	}

	public static BooleanTriStateEnum isCurrentNodeAsCenter(){
		return isNodeCenterNode(ClusterNodeUtils.getHostNameAndIP());
	}

	public static BooleanTriStateEnum isNodeCenterNode(String[] inNodeHostname){
		// Settings come from the file named by esb.settings.file, with /esb/empty_settings.xml as
		// the default.
		AppSettings appSettings = AppSettingsFactory.lookup("esb.settings.file", "/esb/empty_settings.xml");
		if(appSettings != null && appSettings.containsComponent("n4-cluster")){
			String overrideCenter = System.getProperty("override.center");
			// override.center=true makes every node report as not a center.
			if(overrideCenter != null && "true".equalsIgnoreCase(overrideCenter)){
				return BooleanTriStateEnum.FALSE;
			}

			AppSettings esb = appSettings.getComponent("n4-cluster");
			if(esb != null){
				AppSettings nodeType = esb.getComponent("center");
				if(ESBActiveMQConfigGenerator.isHostNameACenterNode(inNodeHostname, nodeType)) {
					return BooleanTriStateEnum.TRUE;
				}
				return BooleanTriStateEnum.FALSE;
			}

		}
		// NULL means the cluster settings were not found, which callers can tell apart from FALSE
		// (not a center).
		return BooleanTriStateEnum.NULL;
	}

	/**
	 * Returns the failover:(tcp://)  connection settings.   This setting is used for N4 style nodes to connect to the remote bridges.
	 * @return - failover: url as a String
	 */
	public static String getFailoverCenterNodeUris() {
		// The prefetch size defaults to 1.
		return getFailoverCenterNodeUris("1");
	}

	/**
	 * Returns the failover:(tcp://)  connection settings.   This setting is used for N4 style nodes to connect to the remote bridges.
	 * @param inPrefetchSize - prefetch size, used unless the system property slow.consumer.strategy.prefetch.size is set
	 * @return failover: url as a String
	 */
	public static String getFailoverCenterNodeUris(String inPrefetchSize) {
		ESBActiveMQConfigGenerator configure = (ESBActiveMQConfigGenerator)Roastery.getBean("amqConfigParser");
		StringBuilder buffer = new StringBuilder();
		List<ESBActiveMQConfigGenerator.AddressInfo> list = configure.getCenterNodesSettings();
		buffer.append(FAILOVER_PROTOCOL);
		for (int i = 0; i < list.size(); i++) {
			if (i > 0) {
				buffer.append(",");
			}

			String address = list.get(i).getAddress();
			if ("127.0.0.1".equals(address)) {
				address = ClusterNodeUtils.getHostAddress();
				if (address == null) {
					address = "0.0.0.0";
				}
			}

			buffer.append("tcp://" + address + ":" + list.get(i).getIpPort() +
						"?keepAlive=true&wireFormat.cacheEnabled=false&wireFormat.tightEncodingEnabled=false");
		}
		// A non-empty slow.consumer.strategy.prefetch.size property overrides the argument. Either
		// value is appended as given, with no number check.
		String prefetch = System.getProperty("slow.consumer.strategy.prefetch.size");
		prefetch = StringUtils.isEmpty(prefetch) ? inPrefetchSize : prefetch;
		buffer.append(")?jms.prefetchPolicy.all=" + prefetch);
		return buffer.toString();
	}
	
	public static String getCoordinateFromEnvironment() {
		String opr = System.getProperty("com.talbero.shared.cache.scope.OPR");
		String cpx = System.getProperty("com.talbero.shared.cache.scope.CPX");
		String fcy = System.getProperty("com.talbero.shared.cache.scope.FAC");
		String yrd = System.getProperty("com.talbero.shared.cache.scope.YRD");
		
		// All four scope properties must be set, otherwise the coordinate is "". For example op1,
		// c1, f1 and y1 give OP1/C1/F1/Y1.
		if (opr != null && cpx != null && fcy != null && yrd != null) {
			return (opr + "/" + cpx + "/" + fcy + "/" + yrd).toUpperCase();
		}
		
		return "";
	}

	/**
	 * Retrieve an xml value by it's key from the first xml file found on the classpath for the given path.
	 * @param inPath - for example "classpath*:mle_central_node.xml";
	 * @param inKey - for example "<NodeId>"
	 * @return value or null if not found.  No exceptions thrown, if exception occurs null is returned.
	 */
	@SuppressWarnings("unchecked")
	private static String getValueFromXmlInClasspath(String inPath, @NotNull String inKey) {
		ResourcePatternResolver resourcePatternResolver = new PathMatchingResourcePatternResolver();
		try {
			Resource[] resources = resourcePatternResolver.getResources(inPath);
			// Only the first matching resource is read.
			if (resources.length <= 0) {
				return null;
			}
			StringWriter writer = new StringWriter();
			try (InputStream in = resources[0].getURL().openStream()) {
				IOUtils.copy(in, writer);
			}
			String xml = writer.toString();
			int beginIndex = xml.indexOf(inKey);
			if (beginIndex <= -1) {
				return null;
			}

			// The value is taken to start two characters past the end of inKey and to run up to
			// the next "</". No XML parsing is done.
			beginIndex += inKey.length() + 2;
			int endIndex = xml.indexOf("</", beginIndex);
			if (endIndex <= -1) {
				return null;
			}
			xml = xml.substring(beginIndex, endIndex);
			return xml;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Returns url like "tcp://203.0.113.20:5412" of the locally running AMQ instance.
	 * @return - String URI of the locally running JMS broker.
	 */
	public static String getLocalBrokerUri() {
		BrokerService broker = (BrokerService) Roastery.getBean("amqBrokerService");
		return broker.getDefaultSocketURIString();
	}

	/**
	 * Purges a specific AMQ queue.   Will basically remove all messages from it.
	 * @param inScopeCoordinate  - AMQ queue name appended to the "n4" queue by this code, ie. since N4 Bound queue is named: n4.OPR/CPX/FCY/YRD
	 *                           that is the value that should be put here.
	 */
	public static void purgeActiveMQQueue(String inScopeCoordinate) {
		BrokerService broker = (BrokerService) Roastery.getBean("amqBrokerService");

		// Each purge is attempted separately, so a missing n4.<coordinate> queue does not prevent
		// purging n4.tasks.<coordinate>. Coordinate OP1/C1/F1/Y1 purges n4.OP1/C1/F1/Y1 and
		// n4.tasks.OP1/C1/F1/Y1.
		try {
			ObjectName queueName = new ObjectName("org.apache.activemq:type=Broker,brokerName=" + broker.getBrokerName() +
					",destinationType=Queue,destinationName=n4." + inScopeCoordinate);
			QueueViewMBean queueMbean = (QueueViewMBean) broker.getManagementContext().newProxyInstance(queueName, QueueViewMBean.class, true);
			queueMbean.purge();
		} catch (Exception e) {
			LOGGER.warn(e);
		}

		try {
			ObjectName queueName = new ObjectName("org.apache.activemq:type=Broker,brokerName=" + broker.getBrokerName() +
					",destinationType=Queue,destinationName=n4.tasks." + inScopeCoordinate);
			QueueViewMBean queueMbean = (QueueViewMBean) broker.getManagementContext().newProxyInstance(queueName, QueueViewMBean.class, true);
			queueMbean.purge();
		} catch (Exception e) {
			LOGGER.warn(e);
		}
	}

	/**
	 * Purge "esbAggregateClusterQueue" consumer queue of messages on the center.
	 */
	public static void purgeEsbAggregateClusterQueue() {
		BrokerService broker = (BrokerService)Roastery.getBean("amqBrokerService");
		// Failures, including a queue that does not exist, are ignored without logging.
		try {
			ObjectName queueName = new ObjectName("org.apache.activemq:type=Broker,brokerName=" + broker.getBrokerName() +
					",destinationType=Queue,destinationName=" + "esbAggregateClusterQueue");
			QueueViewMBean queueMbean = (QueueViewMBean) broker.getManagementContext().newProxyInstance(queueName, QueueViewMBean.class, true);
			queueMbean.purge();
		}
		catch (Exception e) {
		}
	}

    public static void purgeEsbDurableTopicQueues() {
		try {
			BrokerService brokerSerice = (BrokerService) Roastery.getBean("amqBrokerService");
			QueueViewMBean topicViewMbean;
			BrokerView brokerView = brokerSerice.getAdminView();
			ObjectName topic = new ObjectName("org.apache.activemq:" + "brokerName=" + getESBBrokerName()  +
					",destinationName=" + "esbBroadcastTopic" +
					",destinationType=Topic,type=Broker");
			Set<ObjectName> topicSet = brokerSerice.getManagementContext().queryNames(topic, null);

			ObjectName[] subNames;

			// Every durable subscriber on esbBroadcastTopic is destroyed, not only the slow ones.
			// When the topic MBean is not registered, nothing happens.
			if (!topicSet.isEmpty()) {
				topicViewMbean = (QueueViewMBean) brokerSerice.getManagementContext().newProxyInstance(topic, QueueViewMBean.class, true);
				subNames = topicViewMbean.getSubscriptions();
				for (ObjectName name : subNames) {
					TopicSubscriptionViewMBean topicMbean = (TopicSubscriptionViewMBean) brokerSerice.getManagementContext().newProxyInstance(name, TopicSubscriptionViewMBean.class, true);
					brokerView.destroyDurableSubscriber(topicMbean.getClientId(), topicMbean.getSubscriptionName());
				}
			}
		}
		catch (Exception inE) {
			LOGGER.error(inE);
		}
	}

	/**
	 * Get the size of the specific queue if a queue exist on esb/amq broker
	 * @param inQueueName - queue name to
	 * @return queue size, 0 if not found
	 */
	public static long getQueueSize(String inQueueName) {
		BrokerService broker = (BrokerService)Roastery.getBean("amqBrokerService");
		try {
			Set<Destination> destination = broker.getAdminView().getBroker().getDestinations(new ActiveMQQueue(inQueueName));
			// Returns 0 when the name does not resolve to exactly one destination, or on any
			// error. A 0 therefore does not tell an empty queue from a missing one.
			if(destination == null || destination.size() != 1){
				return 0;
			}
			return destination.iterator().next().getDestinationStatistics().getMessages().getCount();
		}catch (Throwable e) {
			LOGGER.error(e);
		}
		return 0;
	}

	/**
	 * Get the size of the specific queue "bridge." plus inScopeCoordinate
	 * @param inScopeCoordinate - scope coordinate
	 * @return - bridge queue size
	 */
	public static long getBridgeQueueSize(String inScopeCoordinate) {
		BrokerService broker = (BrokerService)Roastery.getBean("amqBrokerService");
		return getBridgeQueueSize(broker, inScopeCoordinate);
	}

	/**
	 * Get the consumer count of the specific queue "bridge." plus inScopeCoordinate
	 * @param inScopeCoordinate - scope coordinate
	 * @return - bridge queue consumer count
	 */
	public static long getConsumerCountSize(String inScopeCoordinate) {
		BrokerService broker = (BrokerService)Roastery.getBean("amqBrokerService");
		return getConsumerCount(broker, inScopeCoordinate);
	}

	/**
	 * Get the size of the bridge queue "bridge." plus inScopeCoordinate
	 * @param inBroker - AMQ Broker object
	 * @param inScopeCoordinate - scope coordinate
	 * @return - bridge queue size
	 */
	public static long getBridgeQueueSize(BrokerService inBroker, String inScopeCoordinate){
		try {
			// The queue looked up is "bridge." plus the coordinate, with the same rule that 0
			// covers missing and failing lookups.
			Set<Destination> destination = inBroker.getAdminView().getBroker().getDestinations(new ActiveMQQueue("bridge." + inScopeCoordinate));
			if(destination == null || destination.size() != 1){
				return 0;
			}

			return destination.iterator().next().getDestinationStatistics().getMessages().getCount();
		}catch (Throwable e) {
			LOGGER.error(e);
		}
		return 0;
	}

	/**
	 * Get the consumer count of the bridge queue "bridge." plus inScopeCoordinate
	 * @param inBroker - AMQ Broker object
	 * @param inScopeCoordinate - scope coordinate
	 * @return - bridge queue consumer count
	 */
	private static long getConsumerCount(BrokerService inBroker, String inScopeCoordinate) {
		try {
			Set<Destination> destination = inBroker.getAdminView().getBroker().getDestinations(new ActiveMQQueue("bridge." + inScopeCoordinate));
			if(destination == null || destination.size() != 1){
				return 0;
			}

			// Counts consumers rather than messages.
			return destination.iterator().next().getDestinationStatistics().getConsumers().getCount();
		}catch (Throwable e) {
			LOGGER.error(e);
		}
		return 0;
	}

	/**
	 * If set to true this method will start the service up, otherwise it will be stopped.
	 *
	 * @param inStarted - true = Start mule service, otherwise stop it.
	 * @param inSiteCoordinate - scope coordinator
	 */
	public static void startOrStopIntegrationService(Boolean inStarted, @NotNull String inSiteCoordinate) {
		ESBActiveMQConfigGenerator generator = (ESBActiveMQConfigGenerator) Roastery.getBean("amqConfigParser");
		// When Mule is disabled, the Spring Integration endpoints are switched. Otherwise the
		// N4_BRIDGE Mule context is fetched, which may start it.
		if(generator.isDisableMule()){
			ESBNodeTypeEnum nodeType = ((ESBActiveMQConfigGenerator)Roastery.getBean("amqConfigParser")).getNodeType();
			startOrStopSiService(inStarted, inSiteCoordinate, nodeType);
		}else{
			startOrStopMuleService(getMuleContext(EsbConfigurationTypeEnum.N4_BRIDGE), inStarted, inSiteCoordinate, generator);
		}
	}

	/**
	 * Prefix recognised by validateServerUrlWithPort.
	 */
	public static final String FAILOVER_PROTOCOL = "failover:(";

	private static void startOrStopSiService(Boolean inStarted, @NotNull String inSiteCoordinate, @Nullable ESBNodeTypeEnum inESBNodeTypeEnum) {
		String[] translationEndpoints;
		// A DEV node has one endpoint bean named translationService. Other nodes have two,
		// translationService.n4.tasks.0.<coordinate> and
		// translationService.n4.tasks.1.<coordinate>, and both are started or stopped together.
		if(ESBNodeTypeEnum.DEV.equals(inESBNodeTypeEnum)){
			translationEndpoints = new String[]{""};
		}else{
			translationEndpoints = new String[]{".n4.tasks.0."+inSiteCoordinate,".n4.tasks.1."+inSiteCoordinate};
		}
		for (int i = 0; i < translationEndpoints.length; i++){
			JmsMessageDrivenEndpoint jmsMessageDrivenEndpoint = SpringIntegrationLifecycleService.getBeanFromSIContext(EsbConfigurationTypeEnum.N4_BRIDGE,
																													   TRANSLATION_SERVICE_NAME + translationEndpoints[i],
																													   JmsMessageDrivenEndpoint.class);

			// Only Boolean.TRUE starts the endpoints; null or false stops them.
			if(BooleanUtils.isTrue(inStarted)) {
				jmsMessageDrivenEndpoint.start();
			}else{
				jmsMessageDrivenEndpoint.stop();
			}
		}
	}

	/**
	 * If set to true this method will start the service up, otherwise it will be stopped.
	 *
	 * @param inMuleContext - start up or stop this VM volley service for
	 * @param inStarted - true = if not started, start mule service, otherwise if not stopped, stop it.
	 */
	private static void startOrStopMuleService(@Nullable MuleContext inMuleContext, Boolean inStarted, String inSiteCoordinate, @NotNull ESBActiveMQConfigGenerator inConfigGenerator) {
		if (inMuleContext == null) {
			LOGGER.warn("Mule context did not start: " + inMuleContext);
			return;
		}
		String serviceName = TRANSLATION_SERVICE_NAME;
		// On a center node the Mule service name carries the coordinate suffix, for example
		// translationService.OP1/C1/F1/Y1. Other node types use the plain name.
		if(ESBNodeTypeEnum.CENTER.equals(inConfigGenerator.getNodeType())){
			serviceName += "."+inSiteCoordinate;
		}

		Service service = inMuleContext.getRegistry().lookupService(serviceName);
		if (service == null) {
			LOGGER.error("Mule service cannot be found to be stopped/started: " + serviceName);
			return;
		}

		try {
			// Start and stop are skipped when the service is already in that state, so repeating a
			// call changes nothing.
			if (BooleanUtils.isTrue(inStarted)) {
				if (! service.isStarted()) {
					service.start();
					LogUtils.forceLogAtInfo(LOGGER, "Start XPSObject Translation Service: " + serviceName);
				}
			}
			else {
				if (service.isStarted()) {
					service.stop();
					LogUtils.forceLogAtInfo(LOGGER, "Stop XPSObject Translation Service: " + serviceName);
				}
			}
		} catch (MuleException e) {
			LOGGER.error("Problem stopping or starting Mule service", e);
		}
	}

	/**
	 * Retrieve the list of connected bridges.   This list is != null.
	 * This method retrieves the bridges that have a subscriber to the center: n4.BRIDGENAME...
	 *
	 * @return names of the connected bridge queues without the "queue://n4." prefix
	 */
	public static List<String> getReadyBridges(){
		List<String> list = new ArrayList<String>();
		try{
			BrokerService broker = (BrokerService) Roastery.getBean("amqBrokerService");
			Map<ActiveMQDestination, Destination> map = broker.getAdminView().getBroker().getQueueRegion().getDestinationMap();
			for(Destination destination : map.values()){
				List<Subscription> subscriptions = destination.getConsumers();
				for(Subscription subscription: subscriptions){
					ConsumerInfo info = subscription.getConsumerInfo();
					// queue://n4.OPR/CPX/BL/SEG1 or queue://n4.tasks.BLA
					ActiveMQDestination dest = info.getDestination();
					String qName = dest.getQualifiedName();
					if(qName.startsWith("queue://n4.") && !qName.startsWith("queue://n4.tasks.")){
						list.add(qName.substring("queue://n4.".length()));
					}
				}
			}
		}catch(Exception ex){
			LOGGER.error(ex);
		}
		return list;
	}

	/**
	 * Checks the first "n4.tasks." queue found on the local broker for consumers.
	 *
	 * @return true if that queue has at least one consumer
	 */
	public static boolean isConnectedCenterNode() {
		try {
			BrokerService broker = (BrokerService) Roastery.getBean("amqBrokerService");
			Map<ActiveMQDestination, Destination> map = broker.getAdminView().getBroker().getQueueRegion().getDestinationMap();
			Destination destination;
			for (Iterator iterator = map.values().iterator(); iterator.hasNext(); ) {
				destination = (Destination) iterator.next();
				// Only the first n4.tasks. destination in the map's iteration order is examined,
				// and its consumers alone decide the result. No such queue, or any error, gives
				// false.
				if(destination.getName().startsWith("n4.tasks.")){
					List<Subscription> subscriptions = destination.getConsumers();
					if(!subscriptions.isEmpty()){
						return true;
					}
					return false;
				}
			}
		} catch (Exception ex) {
			LOGGER.error(ex);
		}
		return false;
	}

	/**
	 * Validate broker server port number
	 * @param inUrlWithPort - server url
	 * @return true for if able to ping server port
	 */
	public static boolean validateKafkaServerWithPort(String inUrlWithPort){
		StringTokenizer urls = new StringTokenizer(inUrlWithPort, ",");
		while(urls.hasMoreTokens()) {
			String element = urls.nextToken();
			if(element.startsWith("tcp://")){
				element = element.substring("tcp://".length());
				if(pingServerAndPort(element)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Validate broker server port number
	 * @param inUrlWithPort - server url
	 * @return true for if able to ping server port
	 */
	public static boolean validateServerUrlWithPort(String inUrlWithPort){
		boolean reachable = false;
		// A null or empty URL, or any other scheme, returns false.
		if (StringUtils.isNotEmpty(inUrlWithPort) && inUrlWithPort.startsWith("tcp://")) {
			inUrlWithPort = inUrlWithPort.substring("tcp://".length());
			// Options after the last '?' are dropped, so only host:port is probed.
			if (inUrlWithPort.lastIndexOf('?') != -1) {
				inUrlWithPort = inUrlWithPort.substring(0, inUrlWithPort.lastIndexOf('?'));
			}
			reachable = pingServerAndPort(inUrlWithPort);
		} else if (StringUtils.isNotEmpty(inUrlWithPort) && inUrlWithPort.startsWith(FAILOVER_PROTOCOL)) {
			// The server list is the text between "failover:(" and the last ')'.
			String urls = inUrlWithPort.substring(FAILOVER_PROTOCOL.length(), inUrlWithPort.lastIndexOf(')'));
			StringTokenizer st = new StringTokenizer(urls, ",");
			int count = st.countTokens();
			// A failover URL with fewer than two entries is rejected with a BizFailure rather than
			// returning false.
			if (count < 2) {
				final String msg = "failover url must contain more than one server: " + inUrlWithPort;
				LOGGER.warn(msg);
				throw BizFailure.create(msg);
			}
			while(st.hasMoreTokens()) {
				String element = st.nextToken();
				if(element.startsWith("tcp://")){
					element = element.substring("tcp://".length());
					reachable = pingServerAndPort(element);
                    if (reachable) {
                        return reachable;
                    }
				}
			}
		}
		return reachable;
	}


	/**
	 * Validate broker server port number
	 * @param inUrlWithPort - server url
	 * @return true for if able to ping server port
	 */
	public static boolean pingServerAndPort(String inUrlWithPort) {
		boolean reachable = false;
		// Splits at the first ':', so the text must be host:port with nothing after the port. Text
		// with no colon returns false without connecting.
		int index = inUrlWithPort.indexOf(":");
		if (index > -1) {
			Socket socket = null;
			//Set default to 10 seconds, can be overridden by the system property socketPingTimeoutInMs.
			int timeout = 10000;
			try {
				// socketPingTimeoutInMs overrides the 10-second connect timeout, and a value of 0
				// waits without limit. An unparseable value is logged and the default is kept.
				String socketTimeout = System.getProperty("socketPingTimeoutInMs");
				if (socketTimeout != null) {
					timeout = Integer.parseInt(socketTimeout);
				}
			}
			catch (Throwable ex) {
				LOGGER.error("Invalid system property value for socketPingTimeoutInMs");
			}

			try {
				String hostnameOrIp = inUrlWithPort.substring(0, index);
				// Any failure counts as unreachable: a bad port number, an unknown host, or a
				// refused or timed-out connect.
				Integer port = Integer.valueOf(inUrlWithPort.substring(index + 1));

				socket = new Socket();
				SocketAddress address = new InetSocketAddress(hostnameOrIp, port);
				socket.connect(address, timeout);
				reachable = true;
			}
			catch (Exception ex) {
				// not reachable
			}
			finally {
				// The socket is opened only to test the connection and is always closed
				// afterwards.
				if (socket != null) {
					try {
						socket.close();
					} catch (IOException e) {
						LOGGER.info("Ignored error when closing socket in finally block", e);
					}
				}
			}
		}
		return reachable;
	}

	public static String getESBBrokerName() {
		ESBActiveMQConfigGenerator generator = (ESBActiveMQConfigGenerator) Roastery.getBean("amqConfigParser");
		return generator.getBrokerName();
	}

	public static String getESBVmBrokerURL() {
		ESBActiveMQConfigGenerator generator = (ESBActiveMQConfigGenerator) Roastery.getBean("amqConfigParser");
		return generator.getVmBrokerUrl();
	}


	/**
	 * Log various ESB statistics.
	 */
	public static void monitorESBSystem(boolean inDoFixLDCSubscription) {
		try {
			BrokerService brokerSerice = (BrokerService) Roastery.getBean("amqBrokerService");
			QueueViewMBean topicViewMbean;

			OperatingSystemMXBean operatingSystemMXBean = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
			ObjectName[] queueNames;
			ObjectName[] subNames;

			StringBuilder sb = new StringBuilder();
			// getProcessCpuLoad returns a fraction from 0.0 to 1.0, so 0.257 logs as CPU=25%. A
			// negative value means the load is not available.
			sb.append("\nCPU=" + (int) (operatingSystemMXBean.getProcessCpuLoad() * 100) + "%  ");
			// The byte count is divided by 1000 and then by 1024, so 2,048,000,000 bytes logs as
			// 2000 MB.
			sb.append("TotalMem=" + Runtime.getRuntime().totalMemory() / 1000 / 1024 + " MB  ");
			sb.append("FreeMem=" + Runtime.getRuntime().freeMemory() / 1000 / 1024 + " MB  ");
			sb.append("AMQMemoryPercentUsage=" + brokerSerice.getAdminView().getMemoryPercentUsage() + "%  ");
			sb.append("AMQStorePercentUsage=" + brokerSerice.getAdminView().getStorePercentUsage() + "%\n");
			queueNames = brokerSerice.getAdminView().getQueues();
			for(ObjectName name : queueNames){
				QueueViewMBean queueMbean = (QueueViewMBean) brokerSerice.getManagementContext().newProxyInstance(name, QueueViewMBean.class, true);
				// email.queue is left out of the per-queue lines.
				if(!"email.queue".equals(queueMbean.getName()))
				{
					double[] rates = getQueueRates(queueMbean);
					sb.append(queueMbean.getName() + " size=" + queueMbean.getQueueSize() + " inFlight=" + queueMbean.getInFlightCount() + " enqRate=" + rates[0] + " deqRate=" + rates[1] + "\n");
				}
			}

			ObjectName topic = new ObjectName("org.apache.activemq:" + "brokerName=" + getESBBrokerName()  +
					",destinationName=" + "generalClusterTopic" +
					",destinationType=Topic,type=Broker");
			topicViewMbean = (QueueViewMBean) brokerSerice.getManagementContext().newProxyInstance(topic, QueueViewMBean.class, true);

			subNames = topicViewMbean.getSubscriptions();
			for (ObjectName name : subNames) {
				TopicSubscriptionViewMBean topicMbean = (TopicSubscriptionViewMBean) brokerSerice.getManagementContext().newProxyInstance(name, TopicSubscriptionViewMBean.class, true);
				if (topicMbean.getPendingQueueSize() > 0) {
					sb.append("generalClusterTopic" + " " + topicMbean.getConnectionId() + " size=" + topicMbean.getPendingQueueSize() + " isSlow=" + topicMbean.isSlowConsumer() + "\n");
				}
			}

			//This check for esbBroadcastTopic, which is a durable consumer
			topic = new ObjectName("org.apache.activemq:" + "brokerName=" + getESBBrokerName()  +
					",destinationName=" + "esbBroadcastTopic" +
					",destinationType=Topic,type=Broker");
			topicViewMbean = (QueueViewMBean) brokerSerice.getManagementContext().newProxyInstance(topic, QueueViewMBean.class, true);
			// queryNames confirms the esbBroadcastTopic MBean is registered before its
			// subscriptions are read. The proxy created just above does not check that by itself.
			Set<ObjectName> topicSet = brokerSerice.getManagementContext().queryNames(topic, null);
			if (!topicSet.isEmpty()) {
				subNames = topicViewMbean.getSubscriptions();
				for (ObjectName name : subNames) {
					TopicSubscriptionViewMBean topicMbean = (TopicSubscriptionViewMBean) brokerSerice.getManagementContext().newProxyInstance(name, TopicSubscriptionViewMBean.class, true);
					int pendingQueueSize = topicMbean.getPendingQueueSize();
					if (pendingQueueSize > 0) {
						String connectionId = topicMbean.getConnectionId();
						sb.append("esbBroadcastTopic" + " " + connectionId + " size=" + pendingQueueSize + "\n");
						//If a durable consumer was seen before and its pending queue reached MAX_TOLERANT_DURABLE_CONSUMER_PENDING_QUEUE_SIZE,
						//try to "clear" the cache on its node.
						if(!NOTSET.equals(connectionId) && inDoFixLDCSubscription && pendingQueueSize > 1000){
							Integer previousSize = _troubledLDCSubscriptions.getIfPresent(connectionId);
							// This works in two strikes. The first run above 1000 only records the
							// size. A later run within the cache window that finds at least
							// MAX_TOLERANT_DURABLE_CONSUMER_PENDING_QUEUE_SIZE pending stops the
							// cache on that node and forgets the id, so any further action needs
							// two more runs. With the default of 12000, sizes of 1500 then 12500
							// trigger it, while 1500 then 5000 only update the entry.
							if(previousSize != null && pendingQueueSize >= MAX_TOLERANT_DURABLE_CONSUMER_PENDING_QUEUE_SIZE) {
								stopCacheOnRemoteNode(connectionId);
								_troubledLDCSubscriptions.invalidate(connectionId);
							}
							else {
								//Remember the size so the next monitor run can tell if it's still growing.
								_troubledLDCSubscriptions.put(connectionId, pendingQueueSize);
							}
						}
					}
				}
			}

			LogUtils.forceLogAtInfo(LOGGER, sb.toString());
		} catch (Exception inE) {
			// Any failure ends the whole report, and nothing collected up to that point is logged.
			LOGGER.error("Failed to log ESB statistics", inE);
		}
	}

	/**
	 * Messages per second enqueued [0] and dequeued [1] on the queue since the previous call for
	 * it; the first call for a queue gives 0.
	 */
	private static double[] getQueueRates(QueueViewMBean inQueue) {
		long[] sample = {System.currentTimeMillis(), inQueue.getEnqueueCount(), inQueue.getDequeueCount()};
		long[] previous = QUEUE_RATE_SAMPLES.put(inQueue.getName(), sample);
		double seconds = previous == null ? 0 : (sample[0] - previous[0]) / 1000d;
		return seconds <= 0 ? new double[]{0, 0}
			: new double[]{(sample[1] - previous[1]) / seconds, (sample[2] - previous[2]) / seconds};
	}

	// per queue name: {time, enqueue count, dequeue count} of the last call of getQueueRates
	private static final Map<String, long[]> QUEUE_RATE_SAMPLES = new java.util.concurrent.ConcurrentHashMap<>();


	private static final int HTTP_TIMEOUT_IN_SEC = 10;

	/**
	 * Try to find the node based on node name and disable it
	 * @param inConnectionId - connection name in format like ID:HOST-EXAMPLE-8007:37065-1:1:1:1
	 * @return true if a host name could be taken from the connection id, otherwise false.
	 */
	public static boolean stopCacheOnRemoteNode(String inConnectionId) {
		INodeRemoteFacade nodeRemoteFacade = (INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");
		MessageCollector messageCollector = new BizResponse();
		UserContext uc = UserContextUtils.getSystemUserContext();
		List<NodeConfig> nodeConfigList = nodeRemoteFacade.getAllActiveNodes(uc, messageCollector);

		// Group 1 is the shortest text after "ID:" that is followed by three "-number" parts and a
		// final ":number". For ID:host1-8007-1-1:5 it yields host1.
		Pattern pattern = Pattern.compile("ID:(.*?)(-[0-9]*){3}(:[0-9]+$)");
		Matcher matcher = pattern.matcher(inConnectionId);
		// groupCount() counts the groups in the pattern and is always 3 here, so this returns
		// false exactly when the id does not match.
		if (!matcher.matches() && matcher.groupCount() == 3) {
			LOGGER.warn("Cannot match node name to stop remote LDC: " + inConnectionId);
			return false;
		}
		String hostname = matcher.group(1);

		if (hostname != null) {
			// Matching is by substring of each active node's URL, so every node whose URL contains
			// the host name is told to disable its cache and stop its consumer.
			List<NodeConfig> foundList = nodeConfigList.stream().filter(nodeConfig -> nodeConfig.getNodecfgNodeURL().contains(hostname)).collect(Collectors.toList());
			if (!foundList.isEmpty()) {
				for (NodeConfig config : foundList) {
					// The nodes are called one after another, each with HTTP_TIMEOUT_IN_SEC as its
					// timeout.
					nodeRemoteFacade.disableCacheAndStopConsumerOnSpecificNode(config.getNodecfgNodeURL(), uc, HTTP_TIMEOUT_IN_SEC);
					LogUtils.forceLogAtInfo(LOGGER, "Clear cache to : " + config.getNodecfgNodeURL() + "\n");
				}
			}
			// Returns true once a host name is found, even when no active node matched it.
			return true;
		}
		return false;
	}

	public static boolean isIntegrationContextStarted(){
		IESBManager esbManager = (IESBManager) Roastery.getBean("esbManager");
		boolean muleContextUp =  BooleanTriStateEnum.TRUE.equals(esbManager.isContextStarted(EsbConfigurationTypeEnum.N4_BRIDGE));
		// The context counts as started when either the Mule context or the Spring Integration
		// context for N4_BRIDGE is up. The warning is logged only when neither is.
		boolean siContextUp = isSiContextRunning(EsbConfigurationTypeEnum.N4_BRIDGE);

		if (!muleContextUp && !siContextUp) {
			LOGGER.warn("Mule/SI context is not up!");
		}

		return muleContextUp || siContextUp;
	}
}
