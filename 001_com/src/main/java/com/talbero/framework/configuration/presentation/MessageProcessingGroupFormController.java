/*
 * Extends the generic form controller for message processing groups in three ways. On a successful
 * create or update, its submit listener reads the group back as saved, records that group's
 * inbound message type in the shared table manager stored on the form under
 * "sourceTableSharedUiManager", and then shows an information dialog. When a group is loaded for
 * update, the gkeys in its cluster field are replaced by each cluster's service value. On a new
 * form, after values are assigned, the cluster widget is preset to every execution node unless the
 * message type is LDC_ESB.
 */
package com.talbero.framework.configuration.presentation;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.InboundMessageTypeEnum;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.factory.FrameworkLovFactory;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.event.listener.DefaultCreateAndUpdateListener;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MessageProcessingGroupFormController extends FormController {
  @Override
  public ISubmitFormListener createSubmitFormListener() {
    return new MessageProcessingGroupFormListener();
  }

  /**
   * Create and update run the same steps: default handling first, then recording the type, then
   * the dialog. Both dialogs share the warning key and differ only in the message key.
   */
  private static class MessageProcessingGroupFormListener extends DefaultCreateAndUpdateListener {
    @Override
    public void updateSuccessful(IFormController inSource, BizResponse inResponse) {
      super.updateSuccessful(inSource, inResponse);
      addUpdatedMessageProcessingGroupTypes(inSource);
      OptionDialog.showInformation(FrameworkPropertyKeys.MESSAGE_PROCESSING_GROUP_UPDATE_MESSAGE,
          FrameworkPropertyKeys.MESSAGE_PROCESSING_GROUP_UPDATE_WARN);
    }

    private void addUpdatedMessageProcessingGroupTypes(@NotNull IFormController inSource) {
      // When this attribute is not set, nothing is recorded, but the caller still shows its
      // dialog.
      final MessageProcessingGroupTableSharedUiTableManager sharedUiTableManager = (MessageProcessingGroupTableSharedUiTableManager) inSource.getAttribute("sourceTableSharedUiManager");
      if (sharedUiTableManager != null) {
        final ValueHolder currentValue = fetchSavedValues(inSource);
        // The map has a single entry: the enum's key mapped to the enum itself. A saved group with
        // no message type throws NullPointerException from requireNonNull.
        final Map<String, Serializable> updatedMessageTypes =
            Collections.singletonMap(
                Objects.requireNonNull((InboundMessageTypeEnum) currentValue.getFieldValue(SystemField.MSGPROCGRP_MESSAGE_TYPE)).getKey(),
                (Serializable) currentValue.getFieldValue(SystemField.MSGPROCGRP_MESSAGE_TYPE)
            );
        sharedUiTableManager.addUpdatedMessageProcessingTypes(updatedMessageTypes);
      }
    }

    /**
     * The values of the group as saved: the form's original values do not hold the type of a new
     * group.
     */
    private static ValueHolder fetchSavedValues(@NotNull IFormController inSource) {
      try {
        // Only the first primary key is read, so one group's type is recorded per submit.
        return inSource.fetchCurrentValues(inSource.getPrimaryKeys()[0]);
      } catch (BizViolation e) {
        // BizViolation is rethrown wrapped because this method declares no checked exceptions.
        throw BizFailure.wrap(e);
      }
    }

    @Override
    public void createSuccessful(IFormController inSource, BizResponse inResponse) {
      super.createSuccessful(inSource, inResponse);
      addUpdatedMessageProcessingGroupTypes(inSource);
      OptionDialog.showInformation(FrameworkPropertyKeys.MESSAGE_PROCESSING_GROUP_CREATE_MESSAGE,
          FrameworkPropertyKeys.MESSAGE_PROCESSING_GROUP_UPDATE_WARN);
    }
  }

  @Override
  public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
    ValueObject valueHolder = (ValueObject) super.fetchCurrentValues(inEntityGkey);
    if (FormAction.UPDATE.equals(getFormAction())) {
      // The field holds MessageGroupCluster gkeys; a null or empty array skips the query and is
      // returned unchanged.
      Serializable[] clusterMessageGroup = (Serializable[]) valueHolder.getFieldValue(SystemField.MSGPROCGRP_MESSAGE_GROUP_CLUSTERS);
      if (clusterMessageGroup != null && clusterMessageGroup.length > 0) {
        Serializable[] clusterGroups = new Serializable[clusterMessageGroup.length];
        DomainQuery domainQuery = QueryUtils.createDomainQuery("MessageGroupCluster")
            .addDqField(SystemField.MSGGRPCLS_CLUSTER_SERVICE)
            .addDqPredicate(PredicateFactory.in(SystemField.MSGGRPCLS_GKEY, clusterMessageGroup));
        QueryResult queryResult = FrameworkPresentationUtils.processQuery(domainQuery);
        // With no matching rows, the field keeps its gkeys. Otherwise, service values fill the
        // array in the order the query returns them. The array has one slot per gkey, so with
        // three gkeys and two rows returned, the last slot stays null.
        if (queryResult.getTotalResultCount() > 0) {
          for (int i = 0; i < queryResult.getCurrentResultCount(); i++) {
            clusterGroups[i] = (Serializable) queryResult.getValue(i, SystemField.MSGGRPCLS_CLUSTER_SERVICE);
          }
          valueHolder.setFieldValue(SystemField.MSGPROCGRP_MESSAGE_GROUP_CLUSTERS, clusterGroups);
        }
      }
    }
    return valueHolder;
  }

  // include all nodes while creating the group
  @Override
  protected void afterValuesAssigned() {
    super.afterValuesAssigned();
    ICarinaWidget groupNodes = getFormWidget(FrameworkGuiMetafield.MSGPROCGRP_MESSAGE_GROUP_CLUSTERS);
    if (groupNodes != null) {
      Serializable[] excludedGkeys = (Serializable[]) groupNodes.getValue();
      List<Serializable> allGkeys = getNodeGroupGkeys();
      // Only a null widget value counts as a fresh form; a loaded group, even with an empty array,
      // keeps its value, as does a form whose node list could not be fetched.
      if (excludedGkeys == null && allGkeys != null) { // Create flow
        ICarinaWidget messageTypeWidget = getFormWidget(SystemField.MSGPROCGRP_MESSAGE_TYPE);
        InboundMessageTypeEnum messageTypeEnum = messageTypeWidget == null ? null : (InboundMessageTypeEnum) messageTypeWidget.getValue();
        // A missing type widget or an unset type is not LDC_ESB, so those forms still get every
        // node preset.
        if (!InboundMessageTypeEnum.LDC_ESB.equals(messageTypeEnum)) { // no nodes for LDC type
          groupNodes.setValue(allGkeys.toArray());
        }

      }
    }
  }

  /**
   * Returns the value of every entry in the execution nodes list for the current request, or null
   * when that list cannot be fetched.
   */
  @Nullable
  private List<Serializable> getNodeGroupGkeys() {
    FrameworkLovFactory lovFactory = new FrameworkLovFactory();
    Lov lov = lovFactory.fetchLov(FrameworkLovFactory.EXECUTION_NODES, PresentationContextUtils.getRequestContext());
    if (lov != null) {
      final Collection<LovValue> list = lov.getCollection(PresentationContextUtils.getRequestContext(), null);
      return list.stream().map(LovValue::getValue).collect(Collectors.toList());
    }
    return null;
  }
}
