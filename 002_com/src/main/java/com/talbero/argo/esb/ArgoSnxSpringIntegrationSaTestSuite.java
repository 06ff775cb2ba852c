/*
 * Integration test for the inbound SNX flow over an in-VM ActiveMQ broker. initialize installs a
 * configurer subclass that reports a single inbound service, testQueue, on the VM broker URL, and
 * registers it with the bean definition reader so the imported XML context can use it. setUp
 * injects that configurer into the activator and header enricher, then sends an object message to
 * testQueue. The test reads the reply from error_from_testQueue and checks that it holds a
 * system-failure reason and the original text.
 */
package com.talbero.argo.esb;

import com.talbero.framework.IntegrationServiceField;
import com.talbero.framework.business.atoms.IntegrationServiceDirectionEnum;
import com.talbero.framework.esb.BaseSpringIntegrationTestCase;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQTextMessage;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;
import org.springframework.test.context.ContextConfiguration;
import org.testng.AssertJUnit;

/**
 * A test case for testing complete SNX message processing Spring Integration inbound workflow.
 *
 *
 */
@ContextConfiguration
public class ArgoSnxSpringIntegrationSaTestSuite extends BaseSpringIntegrationTestCase {

    /**
     * Queue the configurer reports and the message is sent to; the error queue read in the test is
     * named error_from_ followed by this name.
     */
    final private static String TEST_QUEUE = "testQueue";
    /**
     * Static so the static initialize can build it and setUp can later inject it.
     */
    private static ArgoSnxConfigurer _integrationConfigurer;
    

    @Configuration
    @ImportResource(value = {"classpath:portal/ArgoAppContext.xml", "classpath:esb/int-common-config.xml", "classpath:esb/int-snx-config.xml"}, reader = BaseSpringIntegrationTestCase.IntegrationConfigurerXmlBeanDefinitionReader.class)
    protected static class TestConfig { }


    @BeforeClass
    public static void initialize() {
        _integrationConfigurer = new ArgoSnxConfigurer() {
            @Override
            protected Set<String> findUniqueJmsURLs() {
                // Replaces the lookups with one fixed URL, the in-VM broker, so no stored services
                // are needed.
                Set<String> urls = new HashSet<String>();
                urls.add(ESBServerHelper.getESBVmBrokerURL());
                return urls;
            }

            @Override
            protected QueryResult findJmsNamesAndURLs() {
                ValueObject vo = new ValueObject("IntegrationService");
                vo.setFieldValue(IntegrationServiceField.INTSERV_NAME, TEST_QUEUE);
                vo.setFieldValue(IntegrationServiceField.INTSERV_URL, ESBServerHelper.getESBVmBrokerURL());
                // The direction constant is used as it is spelled in the enum.
                vo.setFieldValue(IntegrationServiceField.INTSERV_DIRECTION, IntegrationServiceDirectionEnum.INDOUND);
                List<ValueObject> vaoList = new ArrayList<ValueObject>();
                vaoList.add(vo);
                return new QueryResultImpl(vaoList);
            }
        };
        // we have created a static instance of ArgoSnxConfigurer to be used in the TestConfig.
        IntegrationConfigurerXmlBeanDefinitionReader.setIntegrationConfigurer(_integrationConfigurer);
    }

    @Autowired
    @Qualifier(value = "argoSnxProcessingServiceActivator")
    private ArgoSnxProcessingServiceActivator _argoSnxProcessingServiceActivator;

    @Autowired
    @Qualifier(value = "argoSnxHeaderEnricher")
    private ArgoSnxHeaderEnricher _argoSnxHeaderEnricher;

    @Before
    public void setUp() throws Exception {
        AssertJUnit.assertNotNull(_argoSnxProcessingServiceActivator);
        // Injects the test configurer into both beans so they resolve channels and facilities from
        // it, whatever the context wired in.
        _argoSnxProcessingServiceActivator.setArgoSnxConfigurer(_integrationConfigurer);
        AssertJUnit.assertNotNull(_argoSnxHeaderEnricher);
        _argoSnxHeaderEnricher.setArgoSnxConfigurer(_integrationConfigurer);
        final ConnectionFactory factory = new ActiveMQConnectionFactory(ESBServerHelper.getESBVmBrokerURL());
        final Connection connection = factory.createConnection();
        connection.start();
        final Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        final Destination destination = session.createQueue(TEST_QUEUE);
        final MessageProducer producer = session.createProducer(destination);
        // send an object message instead of a text message to the inbound endpoint; it is expected to end up on the error queue
        producer.send(session.createObjectMessage("Invalid SNX Message"));
        // Gives the inbound endpoint three seconds to take the message before the connection
        // closes; the wait is time-based, so a slow broker may need longer.
        Thread.sleep(3000);
        producer.close();
        session.close();
        connection.close();
    }


    @Test
    public void testArgoSnx() throws Exception {
        final ConnectionFactory factory = new ActiveMQConnectionFactory(ESBServerHelper.getESBVmBrokerURL());
        final Connection connection = factory.createConnection();
        try {
        connection.start();
        final Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        //the SI will create a default outbound channel
        final MessageConsumer consumer = session.createConsumer(session.createQueue("error_from_testQueue"));
        Thread.sleep(3000);  //just to allow the SI side to get done with setup.
        // receive returns null on timeout, and the assertion that follows then fails the test.
        final Message message = consumer.receive(180 * 1000);  // wait up to 3 minutes as consumer starts.
        AssertJUnit.assertNotNull(message);
        // The cast expects a text message; a reply of any other type ends the test with a
        // ClassCastException.
        String text = ((ActiveMQTextMessage)message).getText();
        AssertJUnit.assertNotNull(text);
        // Together these substrings tie the reply to the sent message: a system-failure reason key
        // and the original text of the object message.
        AssertJUnit.assertTrue(text.contains("<argo:reason>key=FAILURE__SYSTEM"));
        AssertJUnit.assertTrue(text.contains("Invalid SNX Message"));
        } finally {
            // Closing the connection also closes its session and consumer.
            connection.close();
        }
    }
}
