/*
 * Turns ClusterService records into one readable line per service for a management bean, either
 * for every service or for those matching one key. Both public getters run the lookup as the
 * system user inside a persistence callback and fill a list declared outside that callback.
 * findOrGetAllClusterService builds and runs the domain query and returns each entity's value
 * holder. formatServiceInfo then builds the text from ten fields, each read through
 * getClusterFieldValue. Errors collected during the transaction are logged at SEVERE, and the list
 * built so far is returned either way.
 */
package com.talbero.carina.diagnostic.management.cluster;

import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.carina.diagnostic.management.AbstractCarinaMbean;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @see ClusterServiceDiagnosticsMBean
 */
public class ClusterServiceDiagnostics extends AbstractCarinaMbean implements ClusterServiceDiagnosticsMBean {

    /**
     * {@inheritDoc}
     *
     * @return description about Cluster Service Diagnostics Mbean
     */
    @Override
    public String getDescription() {
        return "Diagnostics for cluster services screen.";
    }

    /**
     * {@inheritDoc}
     *
     * @return information of all ClusterService entities.
     */
    @Override
    public List<String> getAllClusterServicesDiagnostics() {
        // Declared final so the anonymous callback can add to it; the callback fills it and this
        // method returns it.
        final List<String> all = new ArrayList<String>();
        final UserContext uc = UserContextUtils.getSystemUserContext();
        // The query runs inside the template's transaction, and problems come back as messages in
        // the returned collector.
        MessageCollector mc = new PersistenceTemplate<Void>(uc).invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // A null key skips the key filter, so every ClusterService row is read.
                ValueHolder[] clusterServices = findOrGetAllClusterService(null);
                for (ValueHolder vao : clusterServices) {
                    String info = formatServiceInfo(vao);
                    all.add(info);
                }
            }
        });
        // Only SEVERE messages are logged, and callers still get the list, which may be empty.
        if (mc.hasError()) {
            LOGGER.error(mc.getMessages(MessageLevel.SEVERE));
        }
        return all;
    }

    /**
     * {@inheritDoc}
     *
     * @return information of ClusterService entities found using inKey.
     */
    @Override
    public List<String> getClusterServiceDiagnostics(@NotNull final String inKey) {
        final List<String> all = new ArrayList<String>();
        final UserContext uc = UserContextUtils.getSystemUserContext();
        MessageCollector mc = new PersistenceTemplate<Void>(uc).invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // An empty key is also treated as "no filter", so "" behaves the same as the
                // all-services getter.
                ValueHolder[] clusterServices = findOrGetAllClusterService(inKey);
                for (ValueHolder vao : clusterServices) {
                    String info = formatServiceInfo(vao);
                    all.add(info);
                }
            }
        });
        if (mc.hasError()) {
            LOGGER.error(mc.getMessages(MessageLevel.SEVERE));
        }
        return all;
    }

    /**
     * Returns details of ClusterService entities using {@code HibernateApi#findEntitiesByDomainQuery ()}.
     *
     * @param inServiceKey ClusterService key to match, or empty/null for all services.
     * @return Array of ValueHolders about details of ClusterService entities.
     */
    @SuppressWarnings("unchecked")
    private static ValueHolder[] findOrGetAllClusterService(@Nullable String inServiceKey) {
        HibernateApi hibernateApi = (HibernateApi) Roastery.getBean("hibernateApi");
        DomainQuery dq = QueryUtils.createDomainQuery("ClusterService");
        // isEmpty is true for both null and "", so either one leaves the query unfiltered.
        if (!StringUtils.isEmpty(inServiceKey)) {
            // Exact equality on the service key; keys are not matched by prefix or pattern.
            dq.addDqPredicate(PredicateFactory.eq(SystemField.CLUSTER_SERVICE_KEY, inServiceKey));
        }
        List<ClusterService> serviceList = hibernateApi.findEntitiesByDomainQuery(dq);
        // The array has the same size as the result list, so an empty query gives an empty array,
        // not null.
        ValueHolder[] vaoArray = new ValueHolder[serviceList.size()];
        for (int i = 0; i < serviceList.size(); i++) {
            vaoArray[i] = serviceList.get(i).getValueObject();
        }
        return vaoArray;
    }

    /**
     * Formats ClusterService entity to readable format.
     *
     * @param inVh service entity as {@code ValueHolder}.
     * @return formatted entity as {@code java.lang.String}.
     */
    private static String formatServiceInfo(@NotNull ValueHolder inVh) {
        // Output fields follow the order of the arguments below, starting with the key. A null
        // field prints as "null" through %s, so a running service with no shutdown time shows
        // "shutdown null".
        return String.format("%s: name %s type %s status %s ip %s startup %s heartbeat %s shutdown %s memory used %s memory max %s",
                getClusterFieldValue(inVh, SystemField.CLUSTER_SERVICE_KEY),
                getClusterFieldValue(inVh, SystemField.CLUSTER_SERVICE_NAME),
                getClusterFieldValue(inVh, SystemField.CLUSTER_SERVICE_TYPE),
                getClusterFieldValue(inVh, SystemField.CLUSTER_SERVICE_STATUS),
                getClusterFieldValue(inVh, SystemField.CLUSTER_SERVICE_I_P_ADDRESS),
                getClusterFieldValue(inVh, SystemField.CLUSTER_SERVICE_STARTUP_TIME),
                getClusterFieldValue(inVh, SystemField.CLUSTER_SERVICE_HEART_BEAT_TIME),
                getClusterFieldValue(inVh, SystemField.CLUSTER_SERVICE_SHUTDOWN_TIME),
                getClusterFieldValue(inVh, SystemField.CLUSTER_SERVICE_MEMORY_USED),
                getClusterFieldValue(inVh, SystemField.CLUSTER_SERVICE_MEMORY_MAX));
    }

    /**
     * Returns a specific field as {@code java.lang.String} from a ValueHolder for formatting purposes.
     *
     * @param inVh ValueHolder to read the field from.
     * @param inMetafieldId MetaFieldId of the field.
     * @return field value as string, or null if the field has no value.
     */
    @Nullable
    private static String getClusterFieldValue(@NotNull ValueHolder inVh, MetafieldId inMetafieldId) {
        // The field value is read twice, once for the null check and again for the conversion.
        if (inVh.getFieldValue(inMetafieldId) == null) {
            return null;
        }
        return inVh.getFieldValue(inMetafieldId).toString();
    }

    /**
     * Receives the SEVERE messages from failed lookups in both public getters.
     */
    private static final Logger LOGGER = Logger.getLogger(ClusterServiceDiagnostics.class);
}
