/*
 * Posts each selected EDI batch in turn. For each selected gkey it reads the batch's number, trims
 * it and sends a business request named argPostBatchForCarrierVisit with that number as a
 * parameter. Messages from each response are shown, using MessageLevel.SEVERE as the display
 * threshold, before the next batch is handled. The incoming attributes are not read, and null is
 * always returned.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class EdiInboundBatchCommand extends AbstractBaseCommand {

  protected static final Logger LOGGER = Logger.getLogger(EdiInboundBatchCommand.class);

  public static final String BEAN_ID = "ediInboundBatchCommand";

  public EdiInboundBatchCommand() {
  }

  public Object execute(@Nullable final Map<String, Object> inAttributes) {
    Serializable[] gkeys = getSourceAsArray();
    // An empty selection sends no request and shows nothing.
    if (gkeys.length > 0) {
      for (Serializable gkey : gkeys) {
        // String.valueOf turns a null field value into the text "null", so a batch without a
        // number is posted with that text rather than throwing.
        String batchNbr = String.valueOf(FrameworkPresentationUtils.getEntityFieldValue("EdiBatch", gkey, ArgoBizMetafield.EDIBATCH_NBR));
        // Trims surrounding whitespace so the posted number matches the stored value without
        // padding.
        batchNbr = batchNbr.trim();
        LOGGER.debug("EDI Post: Batch Number " + batchNbr);
        BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
        request.setParameter(ArgoBizMetafield.EDIBATCH_NBR.toString(), batchNbr);
        // Each batch gets its own request and response, so messages are shown per batch rather
        // than combined.
        BizResponse response = CrudDelegate.executeBizRequest(request, "argPostBatchForCarrierVisit");
        FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, null);
      }
    }
    return null;
  }

}
