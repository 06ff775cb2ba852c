/*
 * Tests ArgoSnxConfigurer without a database by subclassing it anonymously, replacing the URL and
 * service queries with fixed data, and calling the protected injectConfigurationXml through a
 * public wrapper. Most checks search the generated XML for bean classes, derived ids such as
 * 127_0_0_1_61616_CF, adapter elements and the error-queue expression, and several also require
 * these to appear in a fixed order. One test confirms that two services on one broker produce a
 * single outbound channel. Another passes stored beans XML through getEnhancedResource to see
 * where the dynamic content is merged.
 */
package com.talbero.argo.esb;

import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.IntegrationServiceField;
import com.talbero.framework.business.atoms.IntegrationServiceDirectionEnum;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.springframework.core.io.Resource;

/**
 * Test cases for {@link ArgoSnxConfigurer}
 *
 */
public class ArgoSnxConfigurerSaTestSuite extends BaseArgoTestCase {

    public ArgoSnxConfigurerSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Stubbing createInboundAndOutboundAdapters to "" isolates the factory beans, so the output
     * holds only the two marker comments and the beans for inUrls.
     */
    private static String getConfigBasedOnUrl(Set<String> inUrls) {
        return new ArgoSnxConfigurer() {
            @Override
            protected Set<String> findUniqueJmsURLs() {
                return inUrls;
            }

            @Override
            protected String createInboundAndOutboundAdapters() {
                return "";
            }

            // This public method can be called only because it is invoked directly on the creation
            // expression, whose static type is the anonymous class.
            public String injectConfigurationXmlExposed() {
                return injectConfigurationXml(SNX_CONFIG_FILE);
            }
        }.injectConfigurationXmlExposed();
    }

    public void testSingleURL() {
        String configString = getConfigBasedOnUrl(new HashSet<>(Collections.singletonList("tcp://localhost:61616")));
        // Each index must exceed the previous one, which checks both presence and order; a missing
        // string gives -1 and fails.
        int prevIndex = 0;
        for (String stringsToFind : Arrays.asList(
                "org.apache.activemq.ActiveMQConnectionFactory",
                "127_0_0_1_61616_CF",
                "tcp://localhost:61616",
                "org.apache.activemq.jms.pool.PooledConnectionFactory",
                "127_0_0_1_61616_pooled_CF")) {
            int index = configString.indexOf(stringsToFind);
            assertTrue(String.format("configString should contain %s but did not", stringsToFind), prevIndex < index);
            prevIndex = index;
        }
    }

    public void testMultipleUrls() {
        String configString = getConfigBasedOnUrl(new HashSet<>(Arrays.asList("tcp://localhost:61616", "tcp://localhost:1234")));
            // Only presence is checked, because the HashSet gives no fixed order for the two URLs.
            for (String stringsToFind : Arrays.asList("127_0_0_1_1234_pooled_CF", "127_0_0_1_61616_pooled_CF")) {
                int index = configString.indexOf(stringsToFind);
                assertTrue(String.format("configString should contain %s but did not", stringsToFind), index > 0);
            }
    }

    public void testEmptyUrls() {
        String configString = getConfigBasedOnUrl(new HashSet<>(Collections.emptyList()));
        // With no URLs only the two marker comments remain, which are 28 + 26 = 54 characters once
        // spaces and newlines are removed; any bean would push the length past 60.
        assertTrue(configString.replace(" ", "").replace("\n", "").trim().length() < 60);
    }

    private static String getConfigBasedOnUrlTestInboundAdapter(Set<String> inUrls) {
        return new ArgoSnxConfigurer() {
            @Override
            protected Set<String> findUniqueJmsURLs() {
                return inUrls;
            }

            @Override
            protected QueryResult findJmsNamesAndURLs() {
                // A single inbound row named testing on the first URL. The message processing
                // group is left unset, which excludesNode treats as eligible on every node.
                ValueObject vo = new ValueObject("IntegrationService");
                vo.setFieldValue(IntegrationServiceField.INTSERV_NAME, "testing");
                vo.setFieldValue(IntegrationServiceField.INTSERV_URL, inUrls.iterator().next());
                vo.setFieldValue(IntegrationServiceField.INTSERV_SCOPE_GKEY, Long.toString(1));
                vo.setFieldValue(IntegrationServiceField.INTSERV_PROCESS_EXTENSION, 1L);
                vo.setFieldValue(IntegrationServiceField.INTSERV_DIRECTION, IntegrationServiceDirectionEnum.INDOUND);
                List vaoList = new ArrayList();
                vaoList.add(vo);
                return new QueryResultImpl(vaoList);
            }

            public String injectConfigurationXmlExposed() {
                return injectConfigurationXml(SNX_CONFIG_FILE);
            }
        }.injectConfigurationXmlExposed();
    }

    public void testInboundAdapter() {
        String configString = getConfigBasedOnUrlTestInboundAdapter(new HashSet<>(Collections.singletonList("tcp://localhost:61616")));
        // The expected order is factories first, then the inbound adapter, the outbound channel,
        // the outbound adapter and its header expression.
        int prevIndex = 0;
        for (String stringsToFind : Arrays.asList(
                "org.apache.activemq.ActiveMQConnectionFactory",
                "127_0_0_1_61616_CF",
                "tcp://localhost:61616",
                "org.apache.activemq.jms.pool.PooledConnectionFactory",
                "127_0_0_1_61616_pooled_CF",
                "message-driven-channel-adapter",
                "outbound_127_0_0_1_61616",
                "outbound-channel-adapter",
                "headers.errorQueueName")) {
            int index = configString.indexOf(stringsToFind);
            assertTrue(String.format("configString should contain %s but did not", stringsToFind), prevIndex < index);
            prevIndex = index;
        }
    }

    /**
     * Two services on one broker URL give one outbound channel, not two beans with the same id.
     */
    public void testSharedBrokerUrlGivesOneOutboundChannel() {
        // Two inbound services share one broker URL, so the second row must find its channel name
        // already recorded.
        String configString = new ArgoSnxConfigurer() {
            @Override
            protected Set<String> findUniqueJmsURLs() {
                return new HashSet<>(Collections.singletonList("tcp://localhost:61616"));
            }

            @Override
            protected QueryResult findJmsNamesAndURLs() {
                List vaoList = new ArrayList();
                for (String name : Arrays.asList("testing1", "testing2")) {
                    ValueObject vo = new ValueObject("IntegrationService");
                    vo.setFieldValue(IntegrationServiceField.INTSERV_NAME, name);
                    vo.setFieldValue(IntegrationServiceField.INTSERV_URL, "tcp://localhost:61616");
                    vo.setFieldValue(IntegrationServiceField.INTSERV_DIRECTION, IntegrationServiceDirectionEnum.INDOUND);
                    vaoList.add(vo);
                }
                return new QueryResultImpl(vaoList);
            }

            public String injectConfigurationXmlExposed() {
                return injectConfigurationXml(SNX_CONFIG_FILE);
            }
        }.injectConfigurationXmlExposed();
        String channel = "id=\"outbound_127_0_0_1_61616\"";
        assertTrue(configString, configString.contains(channel));
        // Equal first and last positions mean the channel id occurs exactly once.
        assertEquals(configString, configString.indexOf(channel), configString.lastIndexOf(channel));
    }

    /**
     * The stored configuration text is merged with the XML injected for its file name, right after
     * the beans start tag and without losing the element that follows it.
     */
    public void testEnhancedResourceInjectsAfterBeansStartTag() throws Exception {
        // A minimal beans document with a single bean, passed to the base class's
        // getEnhancedResource together with the SNX file name.
        String xml = "<beans xmlns=\"http://www.springframework.org/schema/beans\"><bean id=\"first\"/></beans>";
        Resource resource = new ArgoSnxConfigurer() {
            @Override
            protected Set<String> findUniqueJmsURLs() {
                return new HashSet<>(Collections.singletonList("tcp://localhost:61616"));
            }

            @Override
            protected String createInboundAndOutboundAdapters() {
                return "";
            }
        }.getEnhancedResource(xml, ArgoSnxConfigurer.SNX_CONFIG_FILE);
        String configString = IOUtils.toString(resource.getInputStream());
        assertTrue(configString, configString.contains("127_0_0_1_61616_pooled_CF"));
        // The original bean must still close the document after the injected factories.
        assertTrue(configString, configString.endsWith("<bean id=\"first\"/></beans>"));
    }
}
