/*
 * Extends MuleClient so that each outbound endpoint it builds carries a transaction config chosen
 * by the TxMode fixed at construction. The overridden getOutboundEndpoint keys a Guava cache by
 * URL, exchange pattern and response timeout. On a miss, createOutboundEndpoint builds the
 * endpoint from the Mule context's endpoint factory with the transaction config applied, and the
 * result is reused across sends until evicted.
 */
package com.talbero.framework.esb.client.mule;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.talbero.framework.util.BizFailure;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.mule.MessageExchangePattern;
import org.mule.api.MuleContext;
import org.mule.api.MuleException;
import org.mule.api.endpoint.EndpointBuilder;
import org.mule.api.endpoint.EndpointFactory;
import org.mule.api.endpoint.OutboundEndpoint;
import org.mule.api.transaction.TransactionFactory;
import org.mule.module.client.MuleClient;
import org.mule.transaction.MuleTransactionConfig;
import org.mule.transport.jdbc.JdbcTransactionFactory;

/**
 * MuleClient whose outbound endpoints carry a {@link org.mule.transaction.MuleTransactionConfig}, chosen by the
 * {@link TxMode} given at construction.
 */
public class TxOutMuleClient extends MuleClient {

    /**
     * COMMIT_ANY sets only a transaction action; JOIN_JDBC sets a different action plus the Mule
     * context and the shared JDBC transaction factory.
     */
    public enum TxMode {COMMIT_ANY, JOIN_JDBC}

    private static final Logger LOGGER = Logger.getLogger(TxOutMuleClient.class);

    private final TxMode _txMode;
    private final TransactionFactory _jdbcTxFactory = new JdbcTransactionFactory();

    /**
     * Entries expire an hour after their last use and at most 1000 are kept, so distinct
     * URL/pattern/timeout combinations cannot grow the cache without limit.
     */
    private final Cache<String, OutboundEndpoint> _outboundEndpointCache = CacheBuilder.newBuilder().expireAfterAccess(1, TimeUnit.HOURS).
            maximumSize(1000).build();

    public TxOutMuleClient(@NotNull MuleContext inMuleContext, @NotNull TxMode inTxMode) throws MuleException {
       super(inMuleContext);
       _txMode = inTxMode;
    }


    /**
     * This gets overridden so MuleClient.send can specify tx config.
     * Endpoints are cached per url, exchange pattern and response timeout.
     */
    @NotNull
    protected OutboundEndpoint getOutboundEndpoint(@NotNull final String inUrl, @NotNull final MessageExchangePattern inExchangePattern, @Nullable final Integer inResponseTimeout) throws MuleException {
        // For example, url u with REQUEST_RESPONSE and no timeout gives "u:REQUEST_RESPONSE:null",
        // a separate entry from the same url with timeout 5000.
        String key = String.format("%s:%s:%s", inUrl, inExchangePattern, inResponseTimeout);
        try {
            return _outboundEndpointCache.get(key, new Callable<OutboundEndpoint>() {
                @Override
                public OutboundEndpoint call() throws MuleException {
                    return createOutboundEndpoint(inUrl, inExchangePattern, inResponseTimeout);

                }
            });
        } catch (ExecutionException e) {
            // A MuleException thrown while building arrives wrapped in ExecutionException and is
            // rethrown through BizFailure.wrap, not as MuleException.
            LOGGER.error(String.format("caught(%s)", e), e);
            throw BizFailure.wrap(e);
        }
    }

    @NotNull
    private OutboundEndpoint createOutboundEndpoint(@NotNull final String inUrl, @NotNull final MessageExchangePattern inExchangePattern, @Nullable final Integer inResponseTimeoutMillis) throws MuleException {
         MuleTransactionConfig transactionConfig = new MuleTransactionConfig();
        if (_txMode == TxMode.COMMIT_ANY) {
            transactionConfig.setAction((byte) 0);
        } else {
            transactionConfig.setAction((byte) 4);
            transactionConfig.setMuleContext(getMuleContext());
            transactionConfig.setFactory(_jdbcTxFactory);
        }

        EndpointFactory endpointFactory = getMuleContext().getEndpointFactory();
        EndpointBuilder endpointBuilder = endpointFactory.getEndpointBuilder(inUrl);
        endpointBuilder.setExchangePattern(inExchangePattern);
        endpointBuilder.setTransactionConfig(transactionConfig);

        // Only a positive timeout is applied; null, zero or negative leave the builder's default.
        if (inResponseTimeoutMillis != null && inResponseTimeoutMillis > 0) {
            endpointBuilder.setResponseTimeout(inResponseTimeoutMillis);
        }


        return endpointFactory.getOutboundEndpoint(endpointBuilder);
    }
}
