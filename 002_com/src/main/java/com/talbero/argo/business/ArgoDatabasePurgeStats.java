package com.talbero.argo.business;

import com.google.common.collect.ImmutableMap;
import com.talbero.argo.portal.IArchivePurgeBizFacade;
import com.talbero.carina.diagnostic.management.AbstractCarinaMbean;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * An implementation of {@link ArgoDatabasePurgeStatsMBean}.
 *
 */
public class ArgoDatabasePurgeStats extends AbstractCarinaMbean implements ArgoDatabasePurgeStatsMBean {
    /**
     * {@inheritDoc}
     */
    @Override
    public String getDescription() {
        return "N4 Database Purge Monitor";
    }

    /**
     * Publishes a single attribute, "PurgeJobSuspended". Its value is queried from the facade on
     * every read and never cached.
     */
    @NotNull
    public Map<String, Object> getValues() {
        ImmutableMap<String, Object> values = ImmutableMap.<String, Object>builder()
                .put("PurgeJobSuspended", isAnyPurgeJobSuspended())
                .build();
        return values;
    }

    /**
     * Returns the boolean which if true interprets that one or more purge jobs for this system are now
     *  suspended.
     *
     * This is implemented to report the same value that {@link com.talbero.argo.IDatabasePurgeStats#isAnyPurgeJobSuspended()}
     *  would report.
     *
     * @return the boolean interpreted as described
     */
    @Override
    public boolean isAnyPurgeJobSuspended() {
        // Always queries as the system user, not as whoever reads the MBean.
        IArchivePurgeBizFacade archivePurgeBizFacade = (IArchivePurgeBizFacade) PortalApplicationContext.getBean("archivePurgeBizFacade");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        boolean anyPurgeJobSuspended = archivePurgeBizFacade.isAnyPurgeJobSuspended(UserContextUtils.getSystemUserContext(), messageCollector);
        // A failed query is logged and thrown as a BizFailure, so an error is never reported as
        // "not suspended".
        if (messageCollector.hasError()) {
            String errorMessage = String.format("isAnyPurgeJobSuspended(%s)", messageCollector.getMessages());
            LOGGER.error(errorMessage);
            throw BizFailure.create(errorMessage);
        }
        return anyPurgeJobSuspended;
    }

    public static final String BEAN_ID = "argoDatabasePurgeStats";

    private static final Logger LOGGER = Logger.getLogger(ArgoDatabasePurgeStats.class);
}
