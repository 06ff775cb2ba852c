/*
 * Static helpers for ESB client work: sending email with attachments, sending a string payload
 * synchronously to a stream gateway, broadcasting JMS messages, and parsing endpoint and broker
 * connection URLs. sendMsgToStreamGateway validates the URL against the shared endpoint pattern,
 * then uses either a Spring Integration TCP gateway, when the ActiveMQ config generator reports
 * Mule disabled, or the ESB client's synchronous call to the fixed stream gateway endpoint.
 * getUniqueBrokerConnectionId builds on extractFailoverUrl, convertToNumericIP and
 * extractTcpHostAndPort, which share ENDPOINT_URL_PATTERN. Beans are looked up on each call, so
 * nothing is cached between calls.
 */
package com.talbero.framework.esb.client;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.email.DefaultAttachment;
import com.talbero.framework.email.EmailManager;
import com.talbero.framework.email.EmailMessage;
import com.talbero.framework.email.IAttachment;
import com.talbero.framework.email.IEmailMessage;
import com.talbero.framework.esb.server.BroadcastTypeEnum;
import com.talbero.framework.esb.server.EsbJmsBroadcastProducer;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.service.SpringIntegrationLifecycleService;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

public final class ESBClientHelper {

    /**
     * Private constructor: the class holds only static members and is never instantiated.
     */
    private ESBClientHelper() {
    }

    /**
     * Each file name is resolved through DefaultResourceLoader, so a prefix such as classpath: or
     * file: picks the location, and the attachment is named after the resource's file name. A null
     * array sends the mail without attachments; failures from resolving or sending propagate as
     * exceptions.
     */
    public static void sendEmailAttachments(UserContext inUc, String inQueueName,
                                            String inTo, String inFrom, String inSubject, String inMsgBody, String fileNames[]) throws Exception {

        EmailManager emailManager = (EmailManager) Roastery.getBean("emailManager");
        ResourceLoader resourceLoader = new DefaultResourceLoader();

        List<IAttachment> attachments = new ArrayList<IAttachment>();
        if (fileNames != null) {
            for (int i = 0; i < fileNames.length; i++) {
                Resource thumb = resourceLoader.getResource(fileNames[i]);
                attachments.add(new DefaultAttachment(thumb.getFilename(), thumb));
            }
        }
        IEmailMessage[] toSend = createEmailNotification(inTo, inFrom, inSubject, inMsgBody, inUc,
                attachments.toArray(new IAttachment[attachments.size()]));
        emailManager.sendEmail(toSend);
    }

    private static IEmailMessage[] createEmailNotification(String inTo, String inFrom, String inSubject,
                                                           String inMsgBody, UserContext inUc, IAttachment[] inAttachments) {
        // The array has a single slot, so the loop builds exactly one message carrying all the
        // attachments.
        IEmailMessage[] isToSend = new EmailMessage[1];
        for (int i = 0; i < isToSend.length; i++) {
            IEmailMessage email = new EmailMessage(inUc);
            email.setTo(inTo);
            email.setFrom(inFrom);
            email.setSubject(inSubject);
            email.setText(inMsgBody);
            if (inAttachments != null) {
                for (int j = 0; j < inAttachments.length; j++) {
                    email.addAttachment(inAttachments[j]);
                }
            }
            isToSend[i] = email;
        }
        return isToSend;
    }

    /**
     * Sends the payload to the given server URL, either through the Spring Integration TCP gateway
     * (when Mule is disabled) or through the ESB stream gateway, and waits for the response.
     *
     * @param inServerURL
     * @param inTimeout   time to wait for a response
     * @param inPayload
     * @return the response to the request sent to the gateway
     */
    @Nullable
    public static String sendMsgToStreamGateway(@NotNull final String inServerURL, @NotNull final String inPayload, final int inTimeout) throws BizViolation {
        // Checked before choosing a transport: the URL must consist of a tcp, http or vm scheme, a
        // host and a 2 to 5 digit port, with nothing after the port.
        if (!checkWellFormedURL(inServerURL)) {
            throw new BizViolation(AllOtherFrameworkPropertyKeys.VALIDATION__PATTERN, null, null, null, new Object[]{"inServerURL", inServerURL});
        }
        // An empty payload or a negative timeout is rejected; a timeout of zero is accepted and
        // passed on unchanged.
        if (StringUtils.isEmpty(inPayload) || inTimeout < 0) {
            throw new BizViolation(AllOtherFrameworkPropertyKeys.VALIDATION__ERROR, null, null, null, null);
        }
        final ESBActiveMQConfigGenerator configGenerator = (ESBActiveMQConfigGenerator) Roastery.getBean("amqConfigParser");
        if (configGenerator.isDisableMule()) {
            final String[] endpointURL = extractTcpHostAndPort(inServerURL);
            if (endpointURL == null){
                throw new BizViolation(AllOtherFrameworkPropertyKeys.VALIDATION__PATTERN, null, null, null, new Object[]{"inServerURL", inServerURL});
            }

            SpringIntegrationLifecycleService springService = (SpringIntegrationLifecycleService) PortalApplicationContext.getBean("springIntegrationLifecycleService");
            Optional<GenericApplicationContext> systemApplicationContext = springService.getSpringApplicationContext(EsbConfigurationTypeEnum.SYSTEM);
            if (systemApplicationContext.isPresent()){
                SITcpGateway tcpGateway = (SITcpGateway) systemApplicationContext.get().getBean("tcpGateway");
                try {
                    // Index 1 is the host and index 2 the port; the pattern limits the port to 2
                    // to 5 digits, so Integer.valueOf always gets a number that fits. Any failure
                    // from the gateway is logged and wrapped in a BizViolation.
                    return tcpGateway.send(endpointURL[1], Integer.valueOf(endpointURL[2]), inTimeout, inPayload);
                } catch (Exception inE) {
                    LOGGER.error("Failed to send to the gateway ", inE);
                    throw new BizViolation(AllOtherFrameworkPropertyKeys.FAILURE__ESB_GATEWAY_SEND_EXCEPTION, inE, null, null, new Object[]{inServerURL});
                }

            } else {
                LOGGER.error("SI system context not found.");
                throw new BizViolation(AllOtherFrameworkPropertyKeys.FAILURE__ESB_GATEWAY_SEND_EXCEPTION, null, null, null, new Object[]{inServerURL});

            }
        } else {
            IESBClient muleClient = (IESBClient) Roastery.getBean("esbClient");
            Map<String, Object> headers = new HashMap<>();
            // The target URL travels in the endpoint_URL header, while the message itself goes to
            // the fixed STREAM_GATEWAY endpoint.
            headers.put(STREAM_GATEWAY_ENDPOINT_URL, inServerURL);

            try {
                // Only ESBClientException is converted to a BizViolation; any other runtime
                // exception reaches the caller as is.
                return (String) muleClient.sendSynchronousNotification(EsbConfigurationTypeEnum.SYSTEM, STREAM_GATEWAY, inPayload, headers, inTimeout);
            } catch (ESBClientException ex) {
                throw new BizViolation(AllOtherFrameworkPropertyKeys.FAILURE__ESB_GATEWAY_SEND_EXCEPTION, ex, null, null, new Object[]{inServerURL});
            }
        }
    }

    public static void esbBroadcastJmsMessage(@NotNull final Serializable inPayloadObject, @NotNull final BroadcastTypeEnum inBroadcastType, @Nullable final Map<String, Serializable> inHeaders) {
        EsbJmsBroadcastProducer esbJmsBroadcastProducer = (EsbJmsBroadcastProducer) PortalApplicationContext.getBean("esbJmsBroadcastProducer");
        esbJmsBroadcastProducer.broadcastMessage(inPayloadObject, inBroadcastType, inHeaders);
    }

    public static boolean checkWellFormedURL(final String inURL) {
        if (inURL == null) {
            return false;
        }

        final Matcher regExMatcher = ENDPOINT_URL_PATTERN.matcher(inURL);
        return regExMatcher.matches();
    }

    @Nullable
    public static String[] extractTcpHostAndPort(final String inURL) {
        if (inURL == null) {
            return null;
        }

        final Matcher regExMatcher = ENDPOINT_URL_PATTERN.matcher(inURL);
        if (regExMatcher.find() && regExMatcher.groupCount() == 3 && "tcp".equalsIgnoreCase(regExMatcher.group(1))) {
            return new String[]{regExMatcher.group(1), regExMatcher.group(2), regExMatcher.group(3)};
        }
        return null;

    }

    /**
     * vm://{queueName}#ID -> everything deleted after the # character<br>
     * failover:({tcp://host:port,tcp://host2:port}) -> each url converted to its numeric ip form, joined with '_'<br>
     * anything else is converted to its numeric ip form (see convertToNumericIP)
     *
     * @param inConnectionUrl AQM broker connection string
     * @return unique string identifying the AQM broker
     */
    public static String getUniqueBrokerConnectionId(@NotNull final String inConnectionUrl) {
        if (inConnectionUrl.startsWith("failover:(")) {
            final List<String> failoverUrl = extractFailoverUrl(inConnectionUrl);
            StringBuilder buffer = new StringBuilder();
            for (int idx = 0; idx < failoverUrl.size(); idx++) {
                if (idx > 0) {
                    buffer.append("_");
                }
                buffer.append(convertToNumericIP(failoverUrl.get(idx)));
            }
            return buffer.toString();
        }
        if (inConnectionUrl.startsWith("vm://")) {
            String url = inConnectionUrl.substring(5);
            if (url.lastIndexOf('#') != -1) {
                url = url.substring(0, url.lastIndexOf('#'));
            }
            return url;
        }
        // Any other form goes through convertToNumericIP, which returns null when it is not a tcp
        // URL.
        return convertToNumericIP(inConnectionUrl);
    }

    /**
     * Given URL as failover:(tcp://localhost:61616,192.168.0.0:1234), the method
     * will return ArrayList with tcp://localhost:61616 and 192.168.0.0:1234
     *
     * @param inURL - String url
     * @return List - parsed urls
     */
    @NotNull
    public static List<String> extractFailoverUrl(final String inURL) {
        if (inURL == null) {
            return Collections.emptyList();
        }
        List<String> retList = new ArrayList<>();
        // Takes the text between the first '(' and the first ')', so options after the bracket
        // such as "?useExponentialBackOff=false" are dropped. The string must contain both
        // brackets; otherwise substring throws StringIndexOutOfBoundsException.
        String url = inURL.substring(inURL.indexOf('(') + 1, inURL.indexOf(')'));
        StringTokenizer st = new StringTokenizer(url, ",");
        while (st.hasMoreElements()) {
            // Entries are trimmed, and StringTokenizer skips empty tokens, so "a,,b" yields two
            // entries.
            retList.add(st.nextToken().trim());
        }
        return retList;
    }

    /**
     * Convert url as "tcp://{ipaddr}:port" or "tcp://{host}:port" to "{ipaddr}_port", with '.', ':' and '-' replaced by '_'
     *
     * @param inConnectionUrl - tcp://<addr>:port url
     * @return - <addr>_port string, empty if the host is unknown, null if the url is not a tcp url
     */
    @Nullable
    public static String convertToNumericIP(@NotNull final String inConnectionUrl) {
        String[] tcpHostAndPort = extractTcpHostAndPort(inConnectionUrl);

        if (tcpHostAndPort == null) {
            LOGGER.error("Cannot convert to numeric IP address.  Url: " + inConnectionUrl);
            return null;
        }

        String uniqueBrokerConnectionID = "";
        try {
            // getByName takes an IP literal as is and resolves a host name. An unknown host leaves
            // the id empty, so the method returns "" rather than null.
            InetAddress iphost = InetAddress.getByName(tcpHostAndPort[1]);
            uniqueBrokerConnectionID = iphost.getHostAddress() + "_" + tcpHostAndPort[2];
        } catch (UnknownHostException inE) {
            LOGGER.error(inE);
        }
        return uniqueBrokerConnectionID.replace("-", "_").replace(":", "_").replace(".", "_");
    }

    /**
     * Scheme tcp, http or vm, a host of non-whitespace characters, then a port of 2 to 5 digits.
     * Only the start is anchored, so the end is enforced by matches() and not by find().
     */
    private static final String ENDPOINT_URL_REGEX = "^(tcp|http|vm)://([\\S]+):([0-9]{2,5})";
    private static final Pattern ENDPOINT_URL_PATTERN = Pattern.compile(ENDPOINT_URL_REGEX, Pattern.CASE_INSENSITIVE);
    private static final Logger LOGGER = Logger.getLogger(ESBClientHelper.class);

    private static final String STREAM_GATEWAY = "vm://StreamGateway.in";
    /**
     * Header name under which the target URL is passed to the stream gateway endpoint.
     */
    public static final String STREAM_GATEWAY_ENDPOINT_URL = "endpoint_URL";
}
