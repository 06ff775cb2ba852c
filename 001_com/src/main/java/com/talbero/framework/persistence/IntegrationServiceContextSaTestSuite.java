/*
 * Integration test that, in one transaction run as the system user, builds and saves a cluster
 * service, a message group cluster, a message processing group and two inbound JMS integration
 * services, then deletes them again in a second transaction. The save and the cleanup each return
 * a MessageCollector, and the test passes only if neither holds a message. The three name
 * constants tie the two phases together: each query in deleteEntities matches on one of those
 * names, so the saved objects must keep them.
 */
package com.talbero.framework.persistence;

import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.carina.integrationservice.business.IntegrationService;
import com.talbero.framework.IntegrationServiceField;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.InboundMessageTypeEnum;
import com.talbero.framework.business.atoms.IntegrationServiceDirectionEnum;
import com.talbero.framework.business.atoms.IntegrationServiceTypeEnum;
import com.talbero.framework.configuration.business.MessageGroupCluster;
import com.talbero.framework.configuration.business.MessageProcessingGroup;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public class IntegrationServiceContextSaTestSuite extends ManualHibernateTestCase {

    /**
     * Name given to both the message processing group and the service linked to it; deleteEntities
     * matches the service and the group on this value.
     */
    protected static final String TEST_INTEGRATION_SERVICE = "TestIntegrationService";

    /**
     * Used as key, type and name of the cluster service; deleteEntities finds the cluster service
     * by name only.
     */
    protected static final String TEST_CLUSTER_SERVICE = "Test node";

    /**
     * Name of the second service, which has no message processing group; it is deleted by a query
     * on this name.
     */
    protected static final String TEST_INTEGRATION_SERVICE_NO_MPG = "TestIntegrationServiceNoMPG";

    public IntegrationServiceContextSaTestSuite(@NotNull String inTestName) {
        super(inTestName);
    }

    /**
     * The save and the cleanup run as two separate transactions; if the first assertion fails,
     * deleteEntities is not reached.
     */
    public void testIntegrationServiceWithMessageProcessingGroup() {
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector messageCollector = pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                ClusterService clusterService = new ClusterService();
                clusterService.setClusterServiceKey(TEST_CLUSTER_SERVICE);
                clusterService.setClusterServiceScopeLevel(1l);
                clusterService.setClusterServiceType(TEST_CLUSTER_SERVICE);
                clusterService.setClusterServiceName(TEST_CLUSTER_SERVICE);

                // Links the message group cluster to the cluster service; the group cluster is
                // then placed in the processing group's single-element set.
                MessageGroupCluster msgGrpCls = new MessageGroupCluster();
                msgGrpCls.setMsggrpclsClusterService(clusterService);

                MessageProcessingGroup msgProGroup = new MessageProcessingGroup();
                msgProGroup.setMsgprocgrpMessageGroupClusters(Collections.singleton(msgGrpCls));
                msgProGroup.setMsgprocgrpMessageType(InboundMessageTypeEnum.SNX_ESB);
                msgProGroup.setMsgprocgrpName(TEST_INTEGRATION_SERVICE);

                // This service is inbound JMS, active, at scope level 3, with a fixed TCP URL and
                // no processing group.
                IntegrationService integrationService = new IntegrationService();
                integrationService.setIntservName(TEST_INTEGRATION_SERVICE_NO_MPG);
                integrationService.setIntservDirection(IntegrationServiceDirectionEnum.INDOUND);
                integrationService.setIntservUrl("tcp://localhost:8161");
                integrationService.setIntservScopeLevel(ScopeCoordinates.SCOPE_LEVEL_3);
                integrationService.setIntservType(IntegrationServiceTypeEnum.JMS);
                integrationService.setIntservActive(true);

                // The second service uses the VM broker URL from ESBServerHelper, is the only one
                // marked default, and points at the processing group built above.
                IntegrationService serviceMpg = new IntegrationService();
                serviceMpg.setIntservType(IntegrationServiceTypeEnum.JMS);
                serviceMpg.setIntservUrl(ESBServerHelper.getESBVmBrokerURL());
                serviceMpg.setIntservName(TEST_INTEGRATION_SERVICE);
                serviceMpg.setIntservScopeLevel(ScopeCoordinates.SCOPE_LEVEL_3);
                serviceMpg.setIntservDirection(IntegrationServiceDirectionEnum.INDOUND);
                serviceMpg.setIntservActive(true);
                serviceMpg.setIntservDefault(true);
                serviceMpg.setIntservMsgProcessingGroup(msgProGroup);

                // Saves run from referenced object to referencing one: cluster service, then group
                // cluster, then processing group, then the service that points at it; the unlinked
                // service is saved last.
                HibernateApi.getInstance().save(clusterService);
                HibernateApi.getInstance().save(msgGrpCls);
                HibernateApi.getInstance().save(msgProGroup);
                HibernateApi.getInstance().save(serviceMpg);
                HibernateApi.getInstance().save(integrationService);
            }
        });
        assertFalse(messageCollector.containsMessage());

        MessageCollector clearDataCollector = deleteEntities();
        assertFalse(clearDataCollector.containsMessage());
    }

    /**
     * Runs four delete-by-query steps in one transaction under the system user and returns the
     * collector for the caller to check; each query selects rows by an exact name match on a test
     * constant.
     */
    private static MessageCollector deleteEntities() {
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector messageCollector = pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // The linked service is removed before the processing group it references, and the
                // cluster service goes last.
                DomainQuery dq = QueryUtils.createDomainQuery("IntegrationService").addDqPredicate(PredicateFactory.eq(IntegrationServiceField.INTSERV_NAME,
                        TEST_INTEGRATION_SERVICE));
                HibernateApi.getInstance().deleteByDomainQuery(dq);

                dq = QueryUtils.createDomainQuery("MessageProcessingGroup").addDqPredicate(PredicateFactory.eq(SystemField.MSGPROCGRP_NAME,
                        TEST_INTEGRATION_SERVICE));
                HibernateApi.getInstance().deleteByDomainQuery(dq);

                dq = QueryUtils.createDomainQuery("IntegrationService").addDqPredicate(PredicateFactory.eq(IntegrationServiceField.INTSERV_NAME,
                        TEST_INTEGRATION_SERVICE_NO_MPG));
                HibernateApi.getInstance().deleteByDomainQuery(dq);

                dq = QueryUtils.createDomainQuery("ClusterService").addDqPredicate(PredicateFactory.eq(SystemField.CLUSTER_SERVICE_NAME,
                        TEST_CLUSTER_SERVICE));
                HibernateApi.getInstance().deleteByDomainQuery(dq);
            }
        });
        return messageCollector;
    }
}
