/*
 * Answers the node-level questions that decide whether live data caches are built. These are
 * whether any yard enables caching, whether this node is the center node, and whether this node's
 * message processing group may handle LDC_ESB inbound messages. Each answer is computed on every
 * call from the injected checker, suppliers and facade, and nothing is stored between calls.
 */
package com.talbero.framework.portal.cache;

import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.business.atoms.InboundMessageTypeEnum;
import com.talbero.framework.configuration.business.IMessageProcessingGroupBizFacade;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class LiveDataCacheMessageProcessingHelper {

    protected final IMessageProcessingGroupBizFacade _messageProcessingGroupBizFacade;
    protected final Supplier<UserContext> _systemUserContextSupplier;
    protected final Supplier<MessageCollector> _messageCollectorSupplier;
    /**
     * Tri-state center-node flag. Only TRUE counts, so FALSE or any other state means not a center
     * node.
     */
    protected final Supplier<BooleanTriStateEnum> _centerNodeBooleanTriStateSupplier;
    protected final ILiveDataCacheSettingChecker _liveDataCacheSettingChecker;

    public LiveDataCacheMessageProcessingHelper(@NotNull IMessageProcessingGroupBizFacade inMessageProcessingGroupBizFacade,
                                                @NotNull Supplier<UserContext> inSystemUserContextSupplier,
                                                @NotNull Supplier<MessageCollector> inMessageCollectorSupplier,
                                                @NotNull Supplier<BooleanTriStateEnum> inCenterNodeBooleanTriStateSupplier,
                                                @NotNull ILiveDataCacheSettingChecker inLiveDataCacheSettingChecker) {
        _messageProcessingGroupBizFacade = inMessageProcessingGroupBizFacade;
        _systemUserContextSupplier = inSystemUserContextSupplier;
        _messageCollectorSupplier = inMessageCollectorSupplier;
        _centerNodeBooleanTriStateSupplier = inCenterNodeBooleanTriStateSupplier;
        _liveDataCacheSettingChecker = inLiveDataCacheSettingChecker;
    }

    public boolean isCurrentNodeAllowedToProcessLdcMessage() {
        // The && short-circuits, so when no yard enables caching the facade is never consulted and
        // the result is false. The user context and collector are taken from their suppliers on
        // each call.
        return  isLiveDataCacheEnabledForAnyYard() &&
                _messageProcessingGroupBizFacade.isCurrentNodeAllowedToProcessMessage(_systemUserContextSupplier.get(),
                        _messageCollectorSupplier.get(),
                        InboundMessageTypeEnum.LDC_ESB);
    }

    /**
     * Whether live data caching is enabled for any yard scope.
     */
    public boolean isLiveDataCacheEnabledForAnyYard() {
        return _liveDataCacheSettingChecker.isLiveDataCacheEnabledForAnyYardScope();
    }

    public boolean isCurrentNodeACenterNode() {
        // Calling equals on the TRUE constant makes a null supplier result return false instead of
        // throwing.
        return BooleanTriStateEnum.TRUE.equals(_centerNodeBooleanTriStateSupplier.get());
    }
}
