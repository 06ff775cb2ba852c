/*
 * Checks that a JMS dead-letter message ends up as an IntegrationError row whose exception text
 * and message body match the values sent. setUp first empties the IntegrationError table, so only
 * rows written during the test can pass the check. Each test builds the same argument map with a
 * failure cause and a site scope, then passes it either through the ESB client or straight to
 * JmsDeadLetterQueueHandler. Both paths end in assertIntegrationErrorTable, which polls the table
 * inside persistence transactions until a row appears or its attempts run out.
 */
package com.talbero.argo;

import com.talbero.argo.business.integration.IntegrationError;
import com.talbero.argo.business.integration.jms.JmsDeadLetterQueueHandler;
import com.talbero.argo.portal.ArgoESBMuleClient;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.DefaultServerConfig;
import com.talbero.framework.portal.context.server.service.ESBLifecycleService;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

import org.apache.log4j.Logger;

public class ArgoJmsDLQSaTestSuite extends ManualHibernateTestCase {
  /**
   * Sent as the dlqDeliveryFailureCause argument and later expected in the saved error's exception
   * field.
   */
  private static final String ERROR_STRING = "Exceeded redelivery policy limit";
  private static final String PAYLOAD = "dummMessage";
  private static final String SCOPE = "OPR1/CPX11/OPR111/FCY1111";

  public ArgoJmsDLQSaTestSuite(String inS) {
    super(inS);
  }

  @Override
  protected void setUp() throws Exception {
    super.setUp();

    //Clear all IntegrationError entities
    PersistenceTemplate persistenceTemplate = new PersistenceTemplate(getTestUserContext());
    // The delete runs inside a transaction callback, and the collector reports whether it
    // succeeded; a row left from an earlier run would otherwise satisfy the poll.
    MessageCollector messageCollector = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        DomainQuery dq = QueryUtils.createDomainQuery("IntegrationError");
        HibernateApi.getInstance().deleteByDomainQuery(dq);
      }
    });
    TestUtils.assertTrueResponseSuccess(messageCollector);
  }

  @Override
  protected void tearDown() throws Exception {
    super.tearDown();
  }

  public void fixmetestDLQSendingReceiving() {

    //Initialize the ESB lifecycle service
    DefaultServerConfig config = new DefaultServerConfig(ServerModeEnum.SERVLET);
    // The ESB service is initialised in servlet mode before the client is fetched, so the dispatch
    // has a running bus.
    ESBLifecycleService esblifecycleService = (ESBLifecycleService)PortalApplicationContext.getBean("esbLifecycleService");
    esblifecycleService.initialize(config);

    //Send JMS Message to DLQ
    Map<String, Object> arguments = new HashMap<>();
    arguments.put("dlqDeliveryFailureCause", ERROR_STRING);
    arguments.put("siteCoordinate", SCOPE);

    ArgoESBMuleClient client = (ArgoESBMuleClient)Roastery.getBean("esbClient");
    // The message goes to the ActiveMQ dead-letter queue through the external connector; the error
    // row is written later, which is why the check polls.
    client.dispatchNotification(EsbConfigurationTypeEnum.N4_BRIDGE , "jms://queue:ActiveMQ.DLQ?connector=jmsExternalConnector", PAYLOAD, arguments);
    assertIntegrationErrorTable();
  }

  public void testDLQHandler() {
    JmsDeadLetterQueueHandler handler = new JmsDeadLetterQueueHandler();
    Map<String, Object> arguments = new HashMap<>();
    arguments.put("dlqDeliveryFailureCause", ERROR_STRING);
    arguments.put("siteCoordinate", SCOPE);
    try {
      // Exceptions are only logged, so a failure shows up through the table assertion rather than
      // here.
      handler.execute(PAYLOAD, "jms://" + SCOPE, null, arguments);
    } catch (Exception inE) {
      LOGGER.error(inE);
    }
    assertIntegrationErrorTable();
  }

  private void assertIntegrationErrorTable() {
    // A one-element array lets the anonymous callback set the flag, since it can only capture
    // final locals.
    final Boolean[] found = new Boolean[]{false};

    //Poll the IntegrationError entities until the error shows up
    PersistenceTemplate persistenceTemplate = new PersistenceTemplate(getTestUserContext());
    // Up to 10 attempts about 1 second apart, so roughly 10 seconds at most; a hit on the first
    // attempt breaks out before any sleep.
    for (int i=0; i<10; i++) {
      try {
        MessageCollector messageCollector = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
          @Override
          protected void doInTransaction() {
            DomainQuery dq = QueryUtils.createDomainQuery("IntegrationError");
            List entities = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
            if (!entities.isEmpty()) {
              // Only the first row is checked; setUp ensured every row was created during this
              // test.
              IntegrationError error = (IntegrationError) entities.get(0);
              Assert.assertTrue("Error string didn't get saved into Integration Error table",
                  ERROR_STRING.equals(error.getIerrException()));
              Assert.assertTrue("Message payload didn't get saved into Integration Error table",
                  PAYLOAD.equals(error.getIerrMessageBody()));
              found[0] = true;
            }
          }
        });
        TestUtils.assertTrueResponseSuccess(messageCollector);
        if (found[0]) {
          break;
        }
        Thread.currentThread().sleep(1_000l);
      } catch (InterruptedException inE) {
        LOGGER.error(inE);
      }
    }
    assertTrue("Failed to insert into Integration Error table", found[0]);
  }

  private static final Logger LOGGER = Logger.getLogger(ArgoJmsDLQSaTestSuite.class.getName());
}
