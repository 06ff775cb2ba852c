package com.talbero.argo.webservice.utils;

import com.talbero.argo.business.atoms.WSDocumentStatusEnum;
import com.talbero.argo.business.atoms.WSEntityUpdateStatusEnum;
import com.talbero.framework.util.BizFailure;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;

/**
 * This represents an xml message that should be generated in the context of argo's entity related webservices.
 * The xml has a hierarchy structure that looks something like this:
 *
 * <update-status>
 *   <document-update status="..."> </document-update>
 *   <entity-updates amount-successful='12' amount-failed='0' amount-not-found='0'>
 *     ... one element per added entity update ...
 *   </entity-updates>
 * </update-status>
 *
 * following additional requirements on generating the correct xml are imposed:
 * 1. the document part of the structure needs to be part of the message body
 * 2. the statistics section has to showcase 3 metrics: amount successful, amount failed and amount not found. this needs to be managed by this message object.
 * 3. the metrics in point 2 are active by default; an inactivated metric is shown as "n/a".
 */
public class EntityUpdateWebserviceMessage {

  private static final Logger LOGGER = Logger.getLogger(EntityUpdateWebserviceMessage.class);

  /**
   * Placeholders: {0} is the status key, {1} the escaped document message, {2} to {4} the counts
   * and {5} the entity elements. The counts are passed as strings, so MessageFormat applies no
   * number grouping (1234 stays "1234").
   */
  private static final String MESSAGE_TEMPLATE =
          "<update-status>\n" +
                  "\t<document-update status=\"{0}\" >{1}</document-update >\n" +
                  "\t<entity-updates amount-successful=\"{2}\" amount-failed=\"{3}\" amount-not-found=\"{4}\">\n" +
                  "\t\t{5}" +
                  "\t</entity-updates>\n" +
                  "\t</update-status>\n";

  private String _documentMessage;
  /**
   * Counts start at 0 and are active. -1 marks an inactive metric, which is printed as "n/a" and
   * never incremented.
   */
  private int _countSuccessfull;
  private int _countFailed;
  private int _countNotFound;
  private WSDocumentStatusEnum _documentStatus;
  /**
   * Only addEntityUpdate adds to this list, so every element is an IEntityUpdateSubMessage, as the
   * cast while generating requires.
   */
  private final List _entityUpdates = new ArrayList();

  public EntityUpdateWebserviceMessage(boolean inInactivateSuccessCount, boolean inInactivateFailedCount, boolean inInactivateEntityNotFoundCount) {
    super();
    if(inInactivateSuccessCount) inactivateSuccessfullCount();
    if(inInactivateFailedCount) inactivateFailedCount();
    if(inInactivateEntityNotFoundCount) inactivateNotFoundCount();
  }
  public EntityUpdateWebserviceMessage() {

  }

  public String generateXmlStructure() {
    // The document status is required. The document message is optional and becomes empty text.
    if (_documentStatus == null) {
      throw BizFailure.create("UnitUpdateSubMessage needs document status defined in order to generate xml structure.");
    }

    String message = _documentMessage != null ? StringEscapeUtils.escapeXml(_documentMessage) : "";
    StringBuffer unitUpdate = new StringBuffer();
    String xmlMessage;

    // generate the update elements
    for (int i = 0; i < _entityUpdates.size(); i++) {
      IEntityUpdateSubMessage entityMsgs = (IEntityUpdateSubMessage) _entityUpdates.get(i);
      // Entity elements are inserted unescaped because each sub-message builds its own markup.
      unitUpdate.append(entityMsgs.generateXmlStructure());
      unitUpdate.append("\n"); //formatting
    }

    xmlMessage = MessageFormat.format(MESSAGE_TEMPLATE,
                                      new Object[] { StringEscapeUtils.escapeXml(_documentStatus.getKey()), message, getCountSuccessfull(), getCountFailed(), getCountNotFound(), unitUpdate.toString() });
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Message is: \n" + xmlMessage);
    }

    return xmlMessage;
  }

  private String getCountNotFound() {
    if (_countNotFound >= 0)
      return String.valueOf(_countNotFound);

    return "n/a";
  }

  private String getCountFailed() {
    if (_countFailed >= 0)
      return String.valueOf(_countFailed);

    return "n/a";
  }

  private String getCountSuccessfull() {
    if (_countSuccessfull >= 0)
      return String.valueOf(_countSuccessfull);

    return "n/a";
  }

  /**
   * Calling this after entities were added discards the count gathered so far.
   */
  public final void inactivateSuccessfullCount() {
    _countSuccessfull = -1;
  }

  public final void inactivateFailedCount() {
    _countFailed = -1;
  }

  public final void inactivateNotFoundCount() {
    _countNotFound = -1;
  }

  public String getDocumentMessage() {
    return _documentMessage;
  }

  public void setDocumentMessage(String inDocumentMessage) {
    _documentMessage = inDocumentMessage;
  }

  public WSDocumentStatusEnum getDocumentStatus() {
    return _documentStatus;
  }

  public void setDocumentStatus(WSDocumentStatusEnum inDocumentStatus) {
    this._documentStatus = inDocumentStatus;
  }

  /**
   * Adds a single entity message. Note that the order of adding the different entity result is
   * equivalent to the order of the xml nodes while generating the xml message.
   *
   * @param inEntityLevelMessage the EntityLevelMessage to be addded. Cannot be null.
   */
  public void addEntityUpdate(IEntityUpdateSubMessage inEntityLevelMessage) {
    // The status is counted when the entity is added. Changing the sub-message's status later does
    // not change the counts. A null status is added but not counted.
    WSEntityUpdateStatusEnum status = inEntityLevelMessage.getEntityUpdateStatus();
    updateStatusCount(status);
    _entityUpdates.add(inEntityLevelMessage);
  }

  private void updateStatusCount(WSEntityUpdateStatusEnum inStatus) {
    if (inStatus == null) {
      return;
    }
    if (WSEntityUpdateStatusEnum.SUCCESSFUL.equals(inStatus)) {
      if (_countSuccessfull >= 0) {
        _countSuccessfull++;
      } else {
        LOGGER.warn("trying to increase the successfull count, but count was predefined to -1, which means it is not available!");
      }
    } else if (WSEntityUpdateStatusEnum.FAILED.equals(inStatus)) {
      if (_countFailed >= 0) {
        _countFailed++;
      } else {
        LOGGER.warn("trying to increase the failed count, but count was predefined to -1, which means it is not available!");
      }
    } else if (WSEntityUpdateStatusEnum.ENTITY_NOT_FOUND.equals(inStatus)) {
      if (_countNotFound >= 0) {
        _countNotFound++;
      } else {
        LOGGER.warn("trying to increase the entity not found count, but count was predefined to -1, which means it is not available!");
      }
    }
    //other statuses are not counted
  }

}
