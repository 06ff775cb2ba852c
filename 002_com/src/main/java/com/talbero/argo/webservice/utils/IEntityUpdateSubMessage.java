package com.talbero.argo.webservice.utils;

import com.talbero.argo.business.atoms.WSEntityUpdateStatusEnum;

/**
 * The part of a web service update response that reports on one entity: its status and message.
 */
public interface IEntityUpdateSubMessage {

    String getUpdateMessage();

    void setEntityUpdateMessage(String inUpdateMessage);

    WSEntityUpdateStatusEnum getEntityUpdateStatus();

    void setEntityUpdateStatus(WSEntityUpdateStatusEnum inEntityUpdateStatus);

    /**
     * @return the XML of this part of the response
     */
    String generateXmlStructure();
}
