/*
 * Saves an integration service while keeping its message processing group in step. submit looks up
 * the service's existing group key and stored name, collects group name, description and cluster
 * changes into a separate FieldChanges, and, when there is something to persist and the
 * configuration flag allows it, submits the group before the service. A newly created group is
 * linked to the service by writing the returned primary key into the service changes.
 * doBeforeSubmit separately flags a cluster selection whose size equals the number of cluster
 * nodes.
 */
package com.talbero.framework.configuration.presentation;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.IntegrationServiceField;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.InboundMessageTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.command.IDoSubmitCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public class IntegrationServiceSubmitFormCommand extends SubmitFormCommand {

    private static final String DESCRIPTION_MESSAGE = "This message processing group is for the integration service with name: ";


    @Override
    @NotNull
    public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {

        // The same submit command saves both the group and the service; the "doSubmitCommand"
        // attribute wins over the "defaultSubmitCommand" bean.
        IDoSubmitCommand submitCommand = (IDoSubmitCommand) getAttribute("doSubmitCommand");
        if (submitCommand == null) {
            submitCommand = (IDoSubmitCommand) PresentationContextUtils.getRequestContext().
                    getBean("defaultSubmitCommand");
        }

        //Query for the integration service to get the mpg ID.
        FieldChanges messageProcessingGroupFieldChanges = new FieldChanges();
        Long mpgGkey = null;
        boolean persistMessageProcessingGroup = false;
        // A null gkey means a new service, so no existing group is looked up and mpgGkey stays
        // null.
        if (inEntityGkey != null) {
            final DomainQuery domainQuery = QueryUtils.createDomainQuery("IntegrationService")
                    .addDqField(IntegrationServiceField.INTSERV_MSG_PROCESSING_GROUP)
                    .addDqField(IntegrationServiceField.INTSERV_NAME)
                    .addDqPredicate(PredicateFactory.in(IntegrationServiceField.INTSERV_GKEY, inEntityGkey));
            final QueryResult queryResult = FrameworkPresentationUtils.processQuery(domainQuery);
            mpgGkey = (Long) queryResult.getValue(queryResult.getLastResult(), IntegrationServiceField.INTSERV_MSG_PROCESSING_GROUP);
            // A service without a group gets name and description seeded from its stored name, so
            // "Orders" gives DESCRIPTION_MESSAGE followed by "Orders".
            if (mpgGkey == null) {
                String mpgName = (String) queryResult.getValue(queryResult.getLastResult(), IntegrationServiceField.INTSERV_NAME);
                String description = DESCRIPTION_MESSAGE + mpgName;
                messageProcessingGroupFieldChanges.setFieldChange(SystemField.MSGPROCGRP_DESCRIPTION, description);
                messageProcessingGroupFieldChanges.setFieldChange(SystemField.MSGPROCGRP_NAME, mpgName);
            }
        }

        // An incoming name change overrides the seeded values, but marks the group for saving only
        // when one already exists; for a service without a group, a name change alone creates
        // nothing.
        FieldChange name = inOutFieldChanges.getFieldChange(IntegrationServiceField.INTSERV_NAME);
        if (name != null) {
            if (mpgGkey != null) {
                persistMessageProcessingGroup = true;
            }
            String description = DESCRIPTION_MESSAGE + name.getNewValue();
            messageProcessingGroupFieldChanges.setFieldChange(SystemField.MSGPROCGRP_DESCRIPTION, description);
            messageProcessingGroupFieldChanges.setFieldChange(SystemField.MSGPROCGRP_NAME, name.getNewValue());
        }

        FieldChange messageGroupClusterFieldChange = inOutFieldChanges.getFieldChange(SystemField.MSGPROCGRP_MESSAGE_GROUP_CLUSTERS);
        if (messageGroupClusterFieldChange != null) {
            persistMessageProcessingGroup = true;
            // The cluster selection belongs to the group, so it is removed from the service
            // changes before the final submit and carried in the group changes instead.
            inOutFieldChanges.removeFieldChange(SystemField.MSGPROCGRP_MESSAGE_GROUP_CLUSTERS);
            messageProcessingGroupFieldChanges.setFieldChange(SystemField.MSGPROCGRP_MESSAGE_GROUP_CLUSTERS, messageGroupClusterFieldChange.getNewValue());
        }

        // If the flag is off, the collected group changes are dropped, and a cluster change has
        // already been taken out of the service changes.
        if (persistMessageProcessingGroup && isMPGAllowedPerIS()) {
            messageProcessingGroupFieldChanges.setFieldChange(SystemField.MSGPROCGRP_MESSAGE_TYPE, InboundMessageTypeEnum.SNX_ESB);
            final BizResponse bizResponse = submitCommand.execute(getAttributes(), "MessageProcessingGroup",
                    mpgGkey, messageProcessingGroupFieldChanges);
            // A failed group save returns at once, so the service is not saved either.
            if (bizResponse.hasRequestFailed()) {
                return bizResponse;
            }
            // A null mpgGkey here means the group was just created, and its new key is set on the
            // service so the submit below links the two.
            if (mpgGkey == null) {
                inOutFieldChanges.setFieldChange(IntegrationServiceField.INTSERV_MSG_PROCESSING_GROUP, bizResponse.getCreatedPrimaryKey());
            }
        }
        return submitCommand.execute(getAttributes(), inEntityName, inEntityGkey, inOutFieldChanges);
    }


    /**
     * Reads the configuration flag for the user of the current request.
     */
    private static boolean isMPGAllowedPerIS() {
        return FrameworkConfig.ALLOW_CREATING_INTEGRATION_SERVICE_WITH_MESSAGE_PROCESSING_GROUP.isOn(
                PresentationContextUtils.getRequestContext().getUserContext());
    }

    @Override
    public BizResponse doBeforeSubmit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
        BizResponse response = new BizResponse();
        Serializable[] newNodesValue = null;
        // Reject a message group cluster selection that covers every cluster node
        final Iterator fieldChangeIterator = inOutFieldChanges.getIterator();
        while (fieldChangeIterator.hasNext()) {
            final FieldChange changedField = (FieldChange) fieldChangeIterator.next();
            MetafieldId fieldName = changedField.getMetafieldId();
            if (fieldName == SystemField.MSGPROCGRP_MESSAGE_GROUP_CLUSTERS) {
                newNodesValue = (Serializable[]) changedField.getNewValue();
                // The count of selected nodes is compared with the count of all cluster nodes, so
                // with 3 nodes a selection of 3 adds a SEVERE message while 2 passes; only the
                // first cluster change is checked.
                if (newNodesValue != null && newNodesValue.length == ClusterNodeUtils.getAllClusterNodesWithStatuses().size()) {
                    response.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.ERROR_CANNOT_SAVE_NONODES_INCLUDED_MESSAGE_PROCESSING_GROUP, null, null);
                }
                break;
            }
        }
        return response;
    }

}
