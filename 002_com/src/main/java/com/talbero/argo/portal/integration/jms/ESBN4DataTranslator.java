package com.talbero.argo.portal.integration.jms;

import com.talbero.framework.presentation.util.DataTranslator;
import com.talbero.framework.zk.model.VisJsData;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.cache.JournalTransaction;

import java.util.Iterator;
import java.util.Map;

import org.apache.activemq.command.ActiveMQMessage;
import org.apache.commons.lang.SerializationUtils;
import org.apache.log4j.Logger;
import org.zkoss.json.JSONArray;

public class ESBN4DataTranslator extends DataTranslator {

    @Override
    public void translate(Map<String, Object> inOutData) {

        JSONArray dataSetKeys = (JSONArray) inOutData.get("data");
        for (Iterator<VisJsData> iterator = (Iterator) dataSetKeys.iterator(); iterator.hasNext(); ) {
            VisJsData next = iterator.next();
            ActiveMQMessage message = (ActiveMQMessage) next.getPayload();
            if (message != null) {
                Object object;
                try {
                    object = SerializationUtils.deserialize(message.getContent().getData());
                    if (object instanceof JournalTransaction) {
                        JournalTransaction transation = (JournalTransaction) object;
                        next.setMessage(next.getMessage() + ", " + transation.toString());
                    } else if (object instanceof XpsObject) {
                        XpsObject xpsObject = (XpsObject) object;
                        next.setMessage(next.getMessage() + ", " + xpsObject.toString());
                    } else if (message.getProperty("paramDestinationService") != null) {
                        next.setMessage(next.getMessage() + ", Destination=" + message.getProperty("paramDestinationService"));
                    }
                    next.setPayload(null);
                } catch (Exception e){
                    LOGGER.debug(e);
                }

            }
        }
    }
    private static final Logger LOGGER = Logger.getLogger(ESBN4DataTranslator.class);
}
