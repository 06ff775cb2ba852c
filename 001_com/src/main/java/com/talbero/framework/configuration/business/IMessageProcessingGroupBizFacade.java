package com.talbero.framework.configuration.business;

import com.talbero.framework.business.atoms.InboundMessageTypeEnum;
import com.talbero.framework.portal.Tuple;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Decides which cluster nodes process the inbound messages of a message type. Nodes are named by
 * (node name, IP address) tuples.
 */
public interface IMessageProcessingGroupBizFacade {

    /**
     * @return true unless the current node is excluded from processing messages of the type
     */
    @NotNull
    Boolean isCurrentNodeAllowedToProcessMessage(UserContext inUserContext, MessageCollector inOutMessageCollector,
                                                 InboundMessageTypeEnum inInboundMessageTypeEnum);

    void excludeNodesFromMessageProcessing(UserContext inUserContext, MessageCollector inOutMessageCollector,
                                           @NotNull InboundMessageTypeEnum inInboundMessageTypeEnum,
                                           @NotNull List<Tuple<String, String>> inListOfEnabledNodes);

    void includeNodesForMessageProcessing(UserContext inUserContext, MessageCollector inOutMessageCollector,
                                          @NotNull InboundMessageTypeEnum inInboundMessageTypeEnum,
                                          @NotNull List<Tuple<String, String>> inListOfDisabledNodes);

    /**
     * @return the number of nodes currently excluded from processing messages of the type
     */
    Integer getCurrentlyExcludedNodeCountInAMessageGroup(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMessageCollector,
                                                         @NotNull InboundMessageTypeEnum inInboundMessageTypeEnum);
}
