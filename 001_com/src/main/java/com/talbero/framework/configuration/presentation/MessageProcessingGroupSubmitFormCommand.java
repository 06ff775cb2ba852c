/*
 * Checks the cluster field of a message processing group before submit and returns a response
 * holding SEVERE messages for each rejected case, or an empty response when nothing is rejected. A
 * cluster value that is null, or as long as the list of all cluster nodes, is rejected. On create,
 * a submit whose changes do not include the cluster field is also rejected.
 */
package com.talbero.framework.configuration.presentation;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Iterator;

public class MessageProcessingGroupSubmitFormCommand extends SubmitFormCommand {
  public MessageProcessingGroupSubmitFormCommand() {
  }

  @Override
  public BizResponse doBeforeSubmit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
    //do Validation
    BizResponse response = new BizResponse();
    Serializable[] priorNodesValue = null;
    Serializable[] newNodesValue = null;
    Iterator<FieldChange> fieldChangeIterator = inOutFieldChanges.getIterator();

    boolean nodeGroupNodesFieldChanged = false;
    while (fieldChangeIterator.hasNext()) {
      FieldChange changedField = fieldChangeIterator.next();
      MetafieldId fieldName = changedField.getMetafieldId();
      // MetafieldId is compared by reference, so only this SystemField constant matches.
      if (fieldName == SystemField.MSGPROCGRP_MESSAGE_GROUP_CLUSTERS) {
        nodeGroupNodesFieldChanged = true;
        newNodesValue = (Serializable[]) changedField.getNewValue();

        // With four cluster nodes known, a new value of four entries is rejected, and so is a null
        // value; three or fewer entries, including none, pass.
        if ((newNodesValue == null || newNodesValue.length == ClusterNodeUtils.getAllClusterNodesWithStatuses().size())) {
          response.appendMessage(MessageLevel.SEVERE,
              FrameworkUiPropertyKeys.ERROR_CANNOT_SAVE_NONODES_INCLUDED_MESSAGE_PROCESSING_GROUP,
              null,
              null);
        }
      }
    }

    // On update, leaving the cluster field unchanged adds no message.
    if (getFormAction().equals(FormAction.CREATE) && !nodeGroupNodesFieldChanged) {
      response.appendMessage(MessageLevel.SEVERE,
          FrameworkUiPropertyKeys.ERROR_CANNOT_SAVE_NONODES_EXCLUDED_MESSAGE_PROCESSING_GROUP,
          null,
          null);
    }
    return response;
  }

}
