/*
 * Reports pool statistics for an Oracle UCP data source, and the constructor rejects any data
 * source whose runtime class is not oracle.ucp.jdbc.PoolDataSourceImpl. Each getter takes a new
 * snapshot through getMonitoringUcpDataSourceStub and returns -1 when that snapshot reports the
 * ERROR state. Nothing is cached between calls, so two getters called one after the other can read
 * different snapshots.
 */
package com.talbero.framework.persistence;

import com.talbero.carina.diagnostic.persistence.SystemDiagnosticUtils;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.rest.beans.UcpDataSourceStub;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UcpStatsDataSource extends ConnectionBorrowerStatsDataSource implements ICpStatsDataSource {

    /**
     * The class name must match exactly, so subclasses and wrapping data sources are rejected.
     */
    public static boolean isSupported(@NotNull DataSource inDataSource) {
        String actualClassName = inDataSource.getClass().getName();
        return "oracle.ucp.jdbc.PoolDataSourceImpl".equals(actualClassName);
    }

    public UcpStatsDataSource(@NotNull DataSource inUcpDataSource) {
        // Java requires the super call to come first, so the parent receives the data source even
        // when the check below then throws.
        super(inUcpDataSource);
        if (!isSupported(inUcpDataSource)) {
            throw new IllegalArgumentException(String.format("unrecognized data source type; expected(%s), encountered(%s)", "oracle.ucp.jdbc.PoolDataSourceImpl", inUcpDataSource.getClass().getName()));
        }
    }

    @Override
    public final int getCurrentLoanedCount() {
        UcpDataSourceStub ucpDataSourceStub = getMonitoringUcpDataSourceStub();
        return ucpDataSourceStub != null ? ucpDataSourceStub.getBorrowedConnectionsCount() : -1;
    }

    @Override
    public final int getAllowedLoanedCount() {
        UcpDataSourceStub ucpDataSourceStub = getMonitoringUcpDataSourceStub();
        return ucpDataSourceStub != null ? ucpDataSourceStub.getMaxPoolSize() : -1;
    }

    @Override
    public final long getAllowedWaitMsec() {
        UcpDataSourceStub ucpDataSourceStub = getMonitoringUcpDataSourceStub();
        // The wait timeout is multiplied by 1000 to give msec, so 30 becomes 30000.
        return ucpDataSourceStub != null ? 1000L * ucpDataSourceStub.getConnectionWaitTimeout() : -1;
    }

    @Override
    public final long getCumulativeLoanedWaitTimeMsec() {
        UcpDataSourceStub ucpDataSourceStub = getMonitoringUcpDataSourceStub();
        return ucpDataSourceStub != null ? ucpDataSourceStub.getCumulativeSuccessfulConnectionWaitTime() : -1;
    }

    @Override
    public final long getCumulativeLoanedDurationTimeMsec() {
        UcpDataSourceStub ucpDataSourceStub = getMonitoringUcpDataSourceStub();
        return ucpDataSourceStub != null ? ucpDataSourceStub.getCumulativeConnectionUseTime() : -1;
    }

    @Override
    public final long getCumulativeLoanedCount() {
        UcpDataSourceStub ucpDataSourceStub = getMonitoringUcpDataSourceStub();
        return ucpDataSourceStub != null ? ucpDataSourceStub.getCumulativeSuccessfulConnectionWaitCount() : -1;
    }

    @Override
    public final long getCumulativeDeniedCount() {
        UcpDataSourceStub ucpDataSourceStub = getMonitoringUcpDataSourceStub();
        return ucpDataSourceStub != null ? ucpDataSourceStub.getCumulativeFailedConnectionWaitCount() : -1;
    }

    @Nullable
    private UcpDataSourceStub getMonitoringUcpDataSourceStub() {
        UcpDataSourceStub ucpDataSourceStub = new UcpDataSourceStub();
        // A fresh stub is filled on every call from the wrapped data source that the parent holds.
        SystemDiagnosticUtils.loadUcpDataSourceStubValues(ucpDataSourceStub, getTargetDataSource(), 2);
        // The state string is compared against the ERROR name. On a match the stub is discarded,
        // and null tells each caller to return -1.
        return NodeStatusTypeEnum.ERROR.getName().equals(ucpDataSourceStub.getDsState()) ? null : ucpDataSourceStub;
    }

    private static final Logger LOGGER = Logger.getLogger(UcpStatsDataSource.class);
}
