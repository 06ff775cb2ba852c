/*
 * Drives ArgoKafkaManager.sendKafkaMessage against mocked HibernateApi, UserContext, scope
 * coordinates, Facility, IntegrationService and KafkaHelper to check one successful send and three
 * failure cases. Each test records the calls expected along the manager's path: scope lookup,
 * facility fetch, integration service query, then producer creation, record creation, send and
 * close. The mocks come from a per-test EasyMockSupport instance, so replayAll and verifyAll act
 * on the mocks that instance created. The failure tests supply a scope with no facility level, an
 * empty URL or a null service, and they check part of the exception message.
 */
package com.talbero.argo.business.integration.kafka;

import com.talbero.argo.business.integration.kafka.impl.ArgoKafkaManager;
import com.talbero.argo.business.model.Facility;
import com.talbero.carina.integrationservice.business.IntegrationService;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Future;

import junit.framework.TestCase;

import org.apache.kafka.clients.producer.Producer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;
import org.easymock.EasyMock;
import org.easymock.EasyMockSupport;
import org.junit.Test;

/**
 * Test the Argo Kafka manager for sending messages.
 *
 */
public class ArgoKafkaManagerSaTestSuite extends EasyMockSupport {

    /**
     * Send a Kafka message.
     * If the URI is correct, it should be added to the topic with no problem.
     */
    @Test
    public void testSendKafkaMessage() {

        // A local EasyMockSupport is used rather than the inherited one, and every mock below must
        // come from this same instance or replayAll and verifyAll would not reach it.
        EasyMockSupport easyMockSupport = new EasyMockSupport();

        HibernateApi testHibernateApi = easyMockSupport.createMock(HibernateApi.class);

        UserContext testUserContext = easyMockSupport.createMock(UserContext.class);

        ScopeCoordinates scopeCoordinates = easyMockSupport
                .createMock(ScopeCoordinates.class);

        EasyMock.expect(testUserContext.getScopeCoordinate()).andReturn(scopeCoordinates).once();

        // The facility level of the scope yields 4, and the test then expects a Facility to be
        // fetched through HibernateApi.get with any class and any int.
        EasyMock.expect(scopeCoordinates.getScopeLevelCoord(EasyMock.anyInt())).andReturn(4).once();

        Facility facility = easyMockSupport.createMock(Facility.class);

        // anyTimes allows zero or more calls, so verifyAll passes whether or not the manager reads
        // the facility key.
        EasyMock.expect(facility.getFcyGkey()).andReturn(4L).anyTimes();

        EasyMock.expect(testHibernateApi.get(
                EasyMock.anyObject(Class.class),
                EasyMock.anyInt())).andReturn(
                facility).once();

        List<IntegrationService> expectedIntegrationServiceList = new ArrayList<IntegrationService>();

        IntegrationService integrationService = easyMockSupport
                .createMock(IntegrationService.class);

        // The found service supplies the URL and the name "kafka". Each is recorded once, so
        // reading either a second time would fail the test.
        EasyMock.expect(integrationService.getIntservUrl()).
                andReturn("testUrl").once();

        EasyMock.expect(integrationService.getIntservName()).
                andReturn("kafka").once();

        expectedIntegrationServiceList.add(integrationService);

        // The DomainQuery content is not checked, and any query returns the one-element list built
        // above.
        EasyMock.expect(testHibernateApi.findEntitiesByDomainQuery(
                EasyMock.anyObject(DomainQuery.class))).andReturn(
                expectedIntegrationServiceList).once();

        MessageCollector testMessageCollector = easyMockSupport
                .createMock(MessageCollector.class);

        // KafkaHelper is mocked so the producer and record the manager receives are mocks and no
        // real KafkaProducer is built.
        KafkaHelper mockKafkaHelper = easyMockSupport.createMock(KafkaHelper.class);

        // The casts are unchecked because createMock returns the raw Producer type; they only give
        // the mocks their String generics.
        Producer<String, String> mockProducer = (Producer<String, String>) easyMockSupport.createMock(Producer.class);

        // Any Properties object is accepted, so the server, serializer and other settings passed
        // to the helper are not checked here.
        EasyMock.expect(mockKafkaHelper.createProducer(EasyMock.anyObject(Properties.class))).
                andReturn(mockProducer).once();

        ProducerRecord<String, String> producerRecord = (ProducerRecord<String, String>) easyMockSupport.createMock(
                ProducerRecord.class);

        EasyMock.expect(mockKafkaHelper.createProducerRecord(EasyMock.anyString(),
                                                             EasyMock.anyString(),
                                                             EasyMock.anyString())).
                andReturn(producerRecord).once();

        Future<RecordMetadata> recordMetadataFuture = (Future<RecordMetadata>) easyMockSupport.createMock(Future.class);

        // The returned Future has no recorded calls, so calling get or any other method on it
        // would fail the test.
        EasyMock.expect(mockProducer.send(EasyMock.anyObject(ProducerRecord.class))).
                andReturn(recordMetadataFuture).once();

        // Calling the void close on the mock while recording registers it as an expectation, and
        // the next line limits it to one call, so the test requires the producer to be closed
        // once.
        mockProducer.close();
        EasyMock.expectLastCall().once();

        easyMockSupport.replayAll();

        ArgoKafkaManager argoKafkaManager = new ArgoKafkaManager(testHibernateApi,mockKafkaHelper);

        // The map argument is null, so this test does not exercise any map handling.
        argoKafkaManager.sendKafkaMessage(testUserContext,
                                          testMessageCollector,
                                          "integrationServiceName",
                                          "test message for integration service",
                                          null);

        // verifyAll fails if any once expectation, such as send or close, was not met.
        easyMockSupport.verifyAll();
    }

    /**
     * Test to try to get the bad facility error message.
     * This happens when the facility has not been set properly in the scope.
     */
    @Test
    public void testGetBadFcyError() {

        EasyMockSupport easyMockSupport = new EasyMockSupport();

        HibernateApi testHibernateApi = easyMockSupport.
                createMock(HibernateApi.class);

        UserContext testUserContext = easyMockSupport.createMock(UserContext.class);

        ScopeCoordinates scopeCoordinates = easyMockSupport
                .createMock(ScopeCoordinates.class);

        EasyMock.expect(testUserContext.getScopeCoordinate()).andReturn(scopeCoordinates).once();

        // A null facility level is the case under test. HibernateApi and KafkaHelper get no
        // recorded calls, so any lookup or producer creation before the failure would throw an
        // AssertionError, which the catch below does not catch.
        EasyMock.expect(scopeCoordinates.getScopeLevelCoord(EasyMock.anyInt())).andReturn(null).once();

        KafkaHelper mockKafkaHelper = easyMockSupport.createMock(KafkaHelper.class);

        MessageCollector testMessageCollector = easyMockSupport.
                createMock(MessageCollector.class);

        easyMockSupport.replayAll();

        ArgoKafkaManager argoKafkaManager =  new ArgoKafkaManager(testHibernateApi,mockKafkaHelper);

        try {
            argoKafkaManager.sendKafkaMessage(testUserContext,
                                              testMessageCollector,
                                              "integrationServiceName",
                                              "test message for integration service",
                                              null);
            // fail throws an AssertionFailedError, an Error rather than an Exception, so it passes
            // the catch and fails the test when no exception is thrown.
            TestCase.fail("Expected an exception when the scope has no facility level.");
        } catch (Exception inE) {
            // Only part of the message is matched with contains, so added text around it does not
            // break the test.
            TestCase.assertTrue(inE.getMessage().contains("You must authenticate at the facility or yard level."));
        }

        easyMockSupport.verifyAll();

    }

    /**
     * Test when the URI for Kafka that is in table is empty.
     */
    @Test
    public void testGetEmptyKafkaURLError() {

        EasyMockSupport easyMockSupport = new EasyMockSupport();

        HibernateApi testHibernateApi = easyMockSupport.
                createMock(HibernateApi.class);

        UserContext testUserContext = easyMockSupport.createMock(UserContext.class);

        ScopeCoordinates scopeCoordinates = easyMockSupport
                .createMock(ScopeCoordinates.class);

        EasyMock.expect(testUserContext.getScopeCoordinate()).andReturn(scopeCoordinates).once();

        EasyMock.expect(scopeCoordinates.getScopeLevelCoord(EasyMock.anyInt())).andReturn(4).once();

        Facility facility = easyMockSupport.createMock(Facility.class);

        EasyMock.expect(facility.getFcyGkey()).andReturn(4L).anyTimes();

        EasyMock.expect(testHibernateApi.get(EasyMock.anyObject(Class.class),EasyMock.anyInt())).andReturn(
                facility).once();

        List<IntegrationService> expectedIntegrationServiceList = new ArrayList<IntegrationService>();

        IntegrationService integrationService = easyMockSupport
                .createMock(IntegrationService.class);

        expectedIntegrationServiceList.add(integrationService);

        EasyMock.expect(testHibernateApi.findEntitiesByDomainQuery(
                EasyMock.anyObject(DomainQuery.class))).andReturn(expectedIntegrationServiceList).once();

        // The service is found by name but its URL is empty, and the test expects the manager to
        // reject it before asking KafkaHelper for a producer.
        EasyMock.expect(integrationService.getIntservName()).andReturn("kafka").once();

        EasyMock.expect(integrationService.getIntservUrl()).andReturn("").once();

        KafkaHelper mockKafkaHelper = easyMockSupport.createMock(KafkaHelper.class);

        MessageCollector testMessageCollector = easyMockSupport.
                createMock(MessageCollector.class);

        easyMockSupport.replayAll();

        ArgoKafkaManager argoKafkaManager =  new ArgoKafkaManager(testHibernateApi,mockKafkaHelper);

        try {
            argoKafkaManager.sendKafkaMessage(testUserContext,
                                              testMessageCollector,
                                              "integrationServiceName",
                                              "test message for integration service",
                                              null);
            TestCase.fail("Expected an exception when the Kafka URI is empty.");
        } catch (Exception inE) {
            TestCase.assertTrue(inE.getMessage().contains("Kafka URI came back empty."));
            // verifyAll sits inside the catch, so it runs only when the expected exception
            // arrives. The once-recorded name and URL reads must each have been made.
            easyMockSupport.verifyAll();
        }
    }

    /**
     * Test if there is no hit result from the search.
     */
    @Test
    public void testNullIntegrationService() {

        EasyMockSupport easyMockSupport = new EasyMockSupport();

        HibernateApi testHibernateApi = easyMockSupport.
                createMock(HibernateApi.class);

        UserContext testUserContext = easyMockSupport.createMock(UserContext.class);

        ScopeCoordinates scopeCoordinates = easyMockSupport
                .createMock(ScopeCoordinates.class);

        EasyMock.expect(testUserContext.getScopeCoordinate()).andReturn(scopeCoordinates).once();

        EasyMock.expect(scopeCoordinates.getScopeLevelCoord(EasyMock.anyInt())).andReturn(4).once();

        Facility facility = easyMockSupport.createMock(Facility.class);

        EasyMock.expect(facility.getFcyGkey()).andReturn(4L).anyTimes();

        EasyMock.expect(testHibernateApi.get(EasyMock.anyObject(Class.class), EasyMock.anyInt())).andReturn(
                facility).once();

        List<IntegrationService> expectedIntegrationServiceList = new ArrayList<IntegrationService>();

        // The query result is a list holding one null element rather than an empty list, so the
        // test covers a null entry, not a missing one.
        IntegrationService integrationService = null;

        expectedIntegrationServiceList.add(integrationService);

        EasyMock.expect(testHibernateApi.findEntitiesByDomainQuery(
                EasyMock.anyObject(DomainQuery.class))).andReturn(expectedIntegrationServiceList).once();

        KafkaHelper mockKafkaHelper = easyMockSupport.createMock(KafkaHelper.class);

        MessageCollector testMessageCollector = easyMockSupport
                .createMock(MessageCollector.class);

        easyMockSupport.replayAll();

        ArgoKafkaManager argoKafkaManager =  new ArgoKafkaManager(testHibernateApi,mockKafkaHelper);

        try {
            argoKafkaManager.sendKafkaMessage(testUserContext,
                                              testMessageCollector,
                                              "integrationServiceName",
                                              "test message for integration service",
                                              null);
            TestCase.fail("Expected an exception when no integration service is found.");
        } catch (Exception inE) {
            TestCase.assertTrue(inE.getMessage().contains("Unable to find Integration Service for Kafka"));
            // Here too verification runs only on the exception path, checking that the scope,
            // facility and query calls each happened before the manager stopped.
            easyMockSupport.verifyAll();
        }
    }

}
