/*
 * Exposes server health figures through management-bean getters: whether the server is active, the
 * live session count, open database connections and slow-query counts. Each getter reads one
 * source: a server-context bean, a session-counter bean, a data-source diagnostic facade, or the
 * CounterSnapshotContainer passed to the constructor. No getter lets an exception escape; any
 * Throwable is logged and the getter returns -1, so -1 always means the figure could not be read.
 */
package com.talbero.carina.diagnostic.management;

import com.talbero.carina.diagnostic.persistence.performance.CounterSnapshotContainer;
import com.talbero.carina.diagnostic.persistence.performance.DataSourceDiagnosticFacadeFactory;
import com.talbero.carina.diagnostic.persistence.performance.IDataSourceDiagnosticFacade;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.SessionCounter;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.IServerContext;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * @see SystemHealthDiagnosticsMBean
 */
public class SystemHealthDiagnostics extends AbstractCarinaMbean implements SystemHealthDiagnosticsMBean {

    /**
     * Instantiates {@code SystemHealthDiagnostics} with the specified parameter.
     *
     * @param inSlowQueriesCountDeltaProvider delta provider for slow queries.
     */
    public SystemHealthDiagnostics(@NotNull CounterSnapshotContainer inSlowQueriesCountDeltaProvider) {
        super();
        // Supplies the three slow-query getters, so it must be ready to answer before the bean is
        // queried.
        _slowQueriesCountDeltaProvider = inSlowQueriesCountDeltaProvider;
    }

    /**
     * Returns description about Server Diagnostics Mbean {@code SystemHealthDiagnostics}.
     *
     * @return description about mbean.
     */
    @Override
    public String getDescription() {
        return "System Health diagnostics.";
    }

    /**
     * Maps the server state to 1 for active and 0 for inactive, with -1 if the lookup or check
     * throws.
     */
    @Override
    public Integer getSystemActive() {
        try {
            // The server context is fetched from the application context on every call rather than
            // held in a field.
            IServerContext application = (IServerContext) PortalApplicationContext.getBean("serverContext");
            int result = 0;
            if (application.isServerActive()) {
                result = 1;
            }
            return result;
        } catch (Throwable t) {
            // Only the throwable's string form is logged, without its stack trace.
            LOGGER.error("Unable to execute fetchSystemActive(): " + t);
        }
        return -1;
    }

    @Override
    public Long getActiveSessions() {
        try {
            // Unlike the other lookups, the session counter is resolved once, when this object is
            // built.
            return _sessionCounter.getSessionCount();
        } catch (Throwable t) {
            LOGGER.error("Unable to execute fetchActiveSessions(): " + t);
        }
        return -1L;
    }

    @Override
    public Integer getActiveDatabaseConnections() {
        try {
            // The factory is looked up in a different bean registry from the session counter and
            // server context.
            final DataSourceDiagnosticFacadeFactory dataSourceDiagnosticFacadeFactory =
                    (DataSourceDiagnosticFacadeFactory) Roastery.getBean("datasourceDiagnosticFacadeFactory");
            final IDataSourceDiagnosticFacade dataSourceDiagnosticFacade = dataSourceDiagnosticFacadeFactory
                    .getDataSourceDiagnosticFacade();
            return dataSourceDiagnosticFacade.getNumberOfActiveConnections();
        } catch (Throwable t) {
            LOGGER.error("Unable to execute fetchActiveDatabaseConnections(): " + t);
        }
        return -1;
    }

    @Override
    public Long getNumberOfSlowQueries() {
        try {
            // Slow queries counted within the provider's current time frame, not a running total
            // since startup.
            return _slowQueriesCountDeltaProvider.getDelta();
        } catch (Throwable t) {
            LOGGER.error("Unable to execute fetchNumberOfSlowQueries(): " + t);
        }
        return -1L;
    }

    @Override
    public Long getSlowQueriesTimeFrameInMillis() {
        try {
            return _slowQueriesCountDeltaProvider.getTimeFrameInMillis();
        } catch (Throwable t) {
            LOGGER.error("Unable to execute fetchSlowQueriesTimeFrameInMillis(): " + t);
        }
        return -1L;
    }

    @Override
    public Long getSlowQueriesIntervalInMillis() {
        try {
            return _slowQueriesCountDeltaProvider.getIntervalInMillis();
        } catch (Throwable t) {
            LOGGER.error("Unable to execute fetchSlowQueriesIntervalInMillis(): " + t);
        }
        return -1L;
    }

    /**
     * This initializer runs during construction, after super() and before the provider is
     * assigned.
     */
    private final SessionCounter _sessionCounter = (SessionCounter) PortalApplicationContext
            .getBean("sessionCounter");

    private final CounterSnapshotContainer _slowQueriesCountDeltaProvider;

    private static final Logger LOGGER = Logger.getLogger(SystemHealthDiagnostics.class);
}
