/*
 * Shows records of a configurable entity on a timeline widget, queried once when the component is
 * realized. realized reads field names, a day window, a single-key filter and a row limit from the
 * exposed attributes, then builds and runs one domain query. Each result row with a timestamp
 * becomes a VisJsData item, and its group is counted for the pie chart. All items go to the widget
 * in one "data" message. dispatchMessage and ackMessage do nothing, so the view is not updated
 * after that initial load.
 */
package com.talbero.framework.zk.controller;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.zk.model.VisJsData;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.zkoss.json.JSONArray;
import org.zkoss.zk.ui.Sessions;

public class EntityTimlineMonitorController extends ZTimelineController {

    /**
     * Not used.
     * @param inMessageHeaderData
     */
    @Override
    public void dispatchMessage(Map<String, Object> inMessageHeaderData) {}

    /**
     * Not used.
     * @param inMessageId
     * @param inDate
     */
    @Override
    public void ackMessage(String inMessageId,Long inDate) {

    }

    /**
     * Does nothing beyond the superclass unless the "entityname" attribute is present and
     * non-empty.
     */
    @Override
    public void realized() {
        super.realized();
        String entityName = (String)getExposedAttributes().get("entityname");
        if ((entityName != null)&&(!entityName.isEmpty())) {
            MetafieldId displayFD = null;
            MetafieldId timeFD = null;
            MetafieldId groupByFD = null;
            MetafieldId payloadFD1 = null;
            MetafieldId payloadFD2 = null;
            MetafieldId payloadFD3 = null;

            DomainQuery dq = QueryUtils.createDomainQuery(entityName);
            // Every setting is an optional string; null means the setting is not configured.
            String maxPoints = (String)getExposedAttributes().get("timelineMaxEventsToBePlotted");
            String timeField = (String)getExposedAttributes().get("timelineTimestampField");
            String numberOfDaysBack = (String)getExposedAttributes().get("timelineNumberOfDaysBack");
            String groupByField = (String)getExposedAttributes().get("timelineGroupByField");
            String display = (String)getExposedAttributes().get("timelineDisplay");
            String payload1 = (String)getExposedAttributes().get("timelinePayloadField1");
            String payload2 = (String)getExposedAttributes().get("timelinePayloadField2");
            String payload3 = (String)getExposedAttributes().get("timelinePayloadField3");
            String separator = (String)getExposedAttributes().get("timelinePayloadSeparator");
            String filterKey1 = (String)getExposedAttributes().get("timelineFilterFieldKey1");
            String filterValue1 = (String)getExposedAttributes().get("timelineFilterFieldValue1");

            if (display!=null) {
                // The display field is read twice per row: once for the payload text and once for
                // the item's content.
                displayFD = MetafieldIdFactory.valueOf(display);
                dq.addDqField(displayFD);
            }
            if (timeField!=null) {
                timeFD = MetafieldIdFactory.valueOf(timeField);
                dq.addDqField(timeFD);
                try {
                    // parseInt throws when the attribute is missing or not numeric. The catch then
                    // leaves the query without a time cutoff.
                    int daysBack = Integer.parseInt(numberOfDaysBack);
                    // The 1000L literal keeps the product in long: one day is 86,400,000 ms, so 7
                    // days back moves the cutoff 604,800,000 ms before now. The predicate is
                    // strictly greater than the cutoff.
                    Date cutoff = new Date(new Date().getTime()-(24*60*60*1000L)*daysBack);
                    dq.addDqPredicate(PredicateFactory.gt(timeFD,cutoff));
                } catch (Exception x) {

                }
            }
            if (groupByField!=null) {
                groupByFD = MetafieldIdFactory.valueOf(groupByField);
                dq.addDqField(groupByFD);
            }
            if (payload1 != null) {
                payloadFD1 = MetafieldIdFactory.valueOf(payload1);
                dq.addDqField(payloadFD1);
            }
            if (payload2 != null) {
                payloadFD2 = MetafieldIdFactory.valueOf(payload2);
                dq.addDqField(payloadFD2);
            }
            if (payload3 != null) {
                payloadFD3 = MetafieldIdFactory.valueOf(payload3);
                dq.addDqField(payloadFD3);
            }
            // Payload parts are joined with a comma unless a separator is configured.
            if (separator == null) {
                separator = ",";
            }

            if (filterKey1!=null) {
                // "A, B" gives a filter of key = "A" OR key = "B". Tokens are trimmed, and the
                // comma itself is not kept as a token.
                StringTokenizer st = new StringTokenizer(filterValue1, ",", false);
                Disjunction disjoin = PredicateFactory.disjunction();
                while (st.hasMoreTokens()) {
                    disjoin.add(PredicateFactory.eq(MetafieldIdFactory.valueOf(filterKey1), st.nextToken().trim()));
                }
                dq.addDqPredicate(disjoin);
            }

            dq.setScopingEnabled(false);
            try {
                // If the limit is missing or not numeric, the catch leaves the query's row limit
                // unset.
                int maxLimit = Integer.parseInt(maxPoints);
                dq.setMaxResults(maxLimit);
            } catch (Exception x) {

            }

            BizResponse br = CrudDelegate.doDomainQuery(FrameworkPresentationUtils.getUserContext(),dq);

            if (!br.hasError()) {
                JSONArray list = new JSONArray();
                QueryResult qr = br.getQueryResult();

                // Rows are read by index up to the result's last-result count.
                for (int i=0;i<qr.getLastResult();i++) {
                    ValueHolder vh = qr.getValueHolder(i);

                    String displayText = (String)vh.getFieldValue(displayFD);
                    // The payload starts with the display text and then adds each configured
                    // payload field, each preceded by the separator. For example, display "Vessel
                    // A", payload1 "12" and separator "," give "Vessel A,12".
                    StringBuilder payloadStr = (displayText == null)?new StringBuilder():new StringBuilder(displayText);
                    if (payload1!=null) {
                        payloadStr.append(separator);
                        payloadStr.append(vh.getFieldValue(payloadFD1));
                    }

                    if (payload2!=null) {
                        payloadStr.append(separator);
                        payloadStr.append(vh.getFieldValue(payloadFD2));
                    }

                    if (payload3!=null) {
                        payloadStr.append(separator);
                        payloadStr.append(vh.getFieldValue(payloadFD3));
                    }

                    String groupId = (String) vh.getFieldValue(groupByFD);
                    // Double quotes are removed from the payload text before it is sent to the
                    // widget.
                    String payLoad = payloadStr.toString().replaceAll("\"", "");

                    // Rows without a timestamp cannot be placed on the timeline.
                    Date timestamp = (timeFD == null) ? null : (Date)vh.getFieldValue(timeFD);
                    if (timestamp == null) {
                        continue;
                    }

                    // The item id is the row's primary key as a string, and the start is the
                    // timestamp in milliseconds. The last two arguments are null here; the ESB
                    // monitor fills them.
                    VisJsData data = new VisJsData(String.valueOf(vh.getEntityPrimaryKey()),
                            (String)vh.getFieldValue(displayFD),
                            timestamp.getTime(),
                            groupId, payLoad, null, null);
                    list.add(data);

                    // Only rows that passed the timestamp check are counted.
                    addGroupCountToPieChart(groupId);

                }
                // All items go in a single message under the "data" key.
                Map<String, JSONArray> message = new HashMap<String, JSONArray>();
                message.put("data", list);
                try {
                    sendWidgetMessage(message);
                } catch (Throwable ex) {
                    LOGGER.error("EsbMessagingMonitorController failed to be initialized.", ex);
                }
                // A negative interval means this session never times out while the monitor is
                // open.
                Sessions.getCurrent().setMaxInactiveInterval(-1);
            } else {
                // On a query error, the messages are only logged and the widget receives nothing.
                LOGGER.error(br.getMessageCollector().toLoggableString(FrameworkPresentationUtils.getUserContext()));
            }
        }
    }

    //======================================================================================
    // Private
    //======================================================================================


    private final static Logger LOGGER  = Logger.getLogger(EntityTimlineMonitorController.class);
}
