/*
 * Shows ESB messages on a timeline widget while this node is the center node. realized loads the
 * data translator first. If the node reports that it is not the center, only a "notCenterNode"
 * flag is sent. Otherwise the controller registers with the ESBStatisticsMonitor singleton and
 * sends the grouping options, and dispose later unregisters it. dispatchMessage turns each message
 * map into a VisJsData item, chooses its timeline group from the current _mode, queues it on
 * _queue, and counts its group id for the pie chart. The widget switches _mode through a
 * "setGroupOption" message.
 */
package com.talbero.framework.zk.controller;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.esb.server.ESBStatisticsMonitor;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.util.DataTranslator;
import com.talbero.framework.zk.model.VisJsData;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.Sessions;

/**
 * ESB message timeline view controller.
 * <p/>
 * Event documentation:
 * Input event(s):
 * -> WIDGET : Send messages
 *    Expected data:
 *    {
 *       operation:"setGroupOption",
 *       option: String
 *    }
 *
 * Output event(s):
 * -> WIDGET : Init widget (one time)
 *    Data sent:
 *    {
 *      initGroupOptions : String
 *    }
 *    or, when the current node is not the center node:
 *    {
 *      notCenterNode : String
 *    }
 *
 * -> WIDGET : Send message(s)
 *      { messages: Array of VisJsData  }
 *
 * -> EVENT, WIDGET : N/A
 */
@SuppressWarnings("UnusedDeclaration")
public class EsbMessagingMonitorController extends ZTimelineController {

    /**
     * Used for external configuration
     */
    public enum GroupingMode {
        /**
         * Groups by the client id trimmed to its node segment; see dispatchMessage.
         */
        N4_NODES,
        /**
         * Groups by the full client id.
         */
        ALL_CONSUMERS
    }

    /** Current mode */
    private GroupingMode _mode = GroupingMode.N4_NODES;

    /** Default N4 data translator */
    private DataTranslator _translator;

    @SuppressWarnings("unchecked")
    @Override
    public void realized() {
        // Loaded before the center-node check, so translateData has a translator on either path.
        _translator = (DataTranslator) PortalApplicationContext.getBean("dataTranslator");
        Map<String, String> message = new HashMap<String, String>();
        ESBActiveMQConfigGenerator generator = (ESBActiveMQConfigGenerator) Roastery.getBean("amqConfigParser");
        // Only an explicit FALSE takes this branch. TRUE or any other value is treated as the
        // center node, which registers the listener.
        if (BooleanTriStateEnum.FALSE.equals(ESBServerHelper.isCurrentNodeAsCenter())) {
            message.put("notCenterNode", "");
        } else {
            super.realized();
            ESBStatisticsMonitor esbStatistics;
            esbStatistics  = ESBStatisticsMonitor.getInstance();
            esbStatistics.addListener(this);
            // Enum names are used as the option keys, giving {N4_NODES:"Grouped by N4 Nodes",
            // ALL_CONSUMERS:"Grouped by N4 Consumers"}. The widget sends one of those keys back as
            // "option".
            message.put("initGroupOptions", "{" + GroupingMode.N4_NODES + ":\"Grouped by N4 Nodes\", " +
                                                   GroupingMode.ALL_CONSUMERS + ":\"Grouped by N4 Consumers\"}");
        }
        try {
            sendWidgetMessage(message);
        } catch (Throwable ex) {
            LOGGER.error("EsbMessagingMonitorController failed to be initialized.", ex);
        }
        // A negative interval keeps the session from timing out on either branch.
        Sessions.getCurrent().setMaxInactiveInterval(-1);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Undoes the addListener from realized.
        ESBStatisticsMonitor.getInstance().removeListener(this);
    }

    @Override
    public void receiveWidgetMessage(@NotNull Map<String, Object> inMessage) {
        String operation = (String) inMessage.get("operation");
        if("setGroupOption".equals(operation)) {
            // Enum.valueOf throws IllegalArgumentException for a name that is not a constant, and
            // NullPointerException when "option" is absent.
            _mode = EsbMessagingMonitorController.GroupingMode.valueOf((String)inMessage.get("option"));
        } else {
            // Operations other than "setGroupOption" are passed on to the superclass.
            super.receiveWidgetMessage(inMessage);
        }
    }

    //======================================================================================
    // Monitor Boundaries
    //======================================================================================

    @Override
    public void dispatchMessage(Map<String, Object> inMessageData) {
        // The initial value is overwritten in both branches.
        String groupOption = GroupingMode.N4_NODES.name();
        switch (_mode) {
            case ALL_CONSUMERS:
                groupOption = (String) inMessageData.get("clientId");
                //////////////////////////////////////
                /// Ignore clientIds starting with "ID:" or containing "SyncPollingJob_bridge_"
                //////////////////////////////////////
                if (groupOption.startsWith("ID:") || (groupOption.contains("SyncPollingJob_bridge_"))) {
                    return ;
                }
                break;
            default:
                groupOption = (String) inMessageData.get("clientId");
                //////////////////////////////////////
                /// Ignore clientIds starting with "ID:" or containing "SyncPollingJob_bridge_"
                /////////////////////////////////////
                if (groupOption.startsWith("ID:") || (groupOption.contains("SyncPollingJob_bridge_"))) {
                    return;
                }
                // "SyncPollingJob_n4_" is 18 characters. For example,
                // "SyncPollingJob_n4_node1_a_b_c" becomes "node1_a_b_c", and cutting at the last
                // '_' three times leaves "node1". At least three '_' must follow the prefix.
                if (groupOption.startsWith("SyncPollingJob_n4_")) {
                    groupOption = groupOption.substring(18);
                    // drop the last three '_'-separated segments
                    groupOption = groupOption.substring(0, groupOption.lastIndexOf('_'));
                    groupOption = groupOption.substring(0, groupOption.lastIndexOf('_'));
                    groupOption = groupOption.substring(0, groupOption.lastIndexOf('_'));
                }
        }

        // The message group id is shown in the detail text and counted for the pie chart, while
        // groupOption decides the timeline lane.
        String groupId = (String) inMessageData.get("groupId");
        Long startDate = (Long) inMessageData.get("timestamp");
        String messageDetail = "Queue=" + inMessageData.get("queueName") + ",  GroupID=" + groupId;
        // Checked only when the JVM runs with assertions enabled.
        assert startDate != null;
        // Content is a fixed "_". The message group id and the payload are passed as the last two
        // arguments.
        VisJsData data = new VisJsData(String.valueOf(inMessageData.get("msgId")),
                "_",
                startDate,
                groupOption,
                messageDetail,
                groupId, inMessageData.get("payload"));
        // Items are queued on the inherited _queue instead of being sent one by one.
        _queue.offer(data);
        addGroupCountToPieChart(groupId);

    }

    @Override
    public void ackMessage(String inMessageId, Long inDate) {
     // do nothing
    }

    @Override
    protected void translateData(Map<String, Object> inOutData) {
        // Translates the map in place through the translator loaded in realized.
        _translator.translate(inOutData);
    }

    //======================================================================================
    // Private
    //======================================================================================

    private final static Logger LOGGER  = Logger.getLogger(EsbMessagingMonitorController.class);

}
