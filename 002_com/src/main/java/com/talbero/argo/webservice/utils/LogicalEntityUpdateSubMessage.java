/*
 * Holds the outcome of updating one logical entity and renders it as a single
 * logical-entity-update XML element. EntityUpdateWebserviceMessage.addEntityUpdate reads its
 * status to update its counters. It later concatenates each element's output inside
 * entity-updates, so the status must be set before the object is added.
 */
package com.talbero.argo.webservice.utils;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.WSEntityUpdateStatusEnum;
import com.talbero.framework.util.BizFailure;

import java.text.MessageFormat;

import org.apache.commons.lang.StringEscapeUtils;

public class LogicalEntityUpdateSubMessage implements IEntityUpdateSubMessage {

  private String _logicalEntityId;
  private String _updateMessage;
  private LogicalEntityEnum _logicalEntityType;
  /**
   * A null status is skipped by EntityUpdateWebserviceMessage's counters but makes
   * generateXmlStructure throw.
   */
  private WSEntityUpdateStatusEnum _updateStatus;

  /**
   * Placeholders are filled in order: entity type key, id, status key, then the message text as
   * element content.
   */
  private static final String ELEMENT_TEMPLATE = "<logical-entity-update logical-entity=\"{0}\" id=\"{1}\" status=\"{2}\" >{3}</logical-entity-update>";

  public LogicalEntityUpdateSubMessage(String inLogicalEntityId) {
    _logicalEntityId = inLogicalEntityId;
  }

  public String getLogicalEntityId() {
    return _logicalEntityId;
  }

  public String getUpdateMessage() {
    return _updateMessage;
  }

  public void setEntityUpdateMessage(String inUpdateMessage) {
    _updateMessage = inUpdateMessage;
  }

  public WSEntityUpdateStatusEnum getEntityUpdateStatus() {
    return _updateStatus;
  }

  public void setEntityUpdateStatus(WSEntityUpdateStatusEnum inEntityUpdateStatus) {
    _updateStatus = inEntityUpdateStatus;
  }

  public LogicalEntityEnum getLogicalEntityType() {
    return _logicalEntityType;
  }

  public void setLogicalEntityType(LogicalEntityEnum inLogicalEntityType) {
    _logicalEntityType = inLogicalEntityType;
  }

  /*
   * Builds the logical-entity-update element; the entity id and the update status are required.
   */
  public String generateXmlStructure() {
    // Only the id and status are mandatory; the type falls back to n/a and the message to empty
    // text.
    if (_logicalEntityId != null && _updateStatus != null) {
      String message = _updateMessage != null ? _updateMessage : "";
      String type = _logicalEntityType != null ? _logicalEntityType.getKey() : "n/a";
      // Every value is XML-escaped before insertion, so an id such as a<b becomes a&lt;b and
      // cannot break the markup.
      return MessageFormat.format(ELEMENT_TEMPLATE, new Object[] { StringEscapeUtils.escapeXml(type), StringEscapeUtils.escapeXml(_logicalEntityId),
                                                                   StringEscapeUtils.escapeXml(_updateStatus.getKey()), StringEscapeUtils.escapeXml(message) });
    } else {
      // BizFailure is thrown rather than returned, so the enclosing message's generateXmlStructure
      // fails as well.
      throw BizFailure.create("LogicalEntityUpdateSubMessage needs logical entity id, and update status defined in order to generate xml structure");
    }
  }

}
