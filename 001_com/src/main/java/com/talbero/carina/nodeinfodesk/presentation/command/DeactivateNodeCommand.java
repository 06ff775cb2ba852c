/*
 * Deactivates the first selected node. The system-node facade validates the change and collects
 * messages. On an error, a failure dialog and a status bar message are shown. Otherwise, if the
 * change is allowed, the status becomes SHUTDOWN_ABNORMAL when validation left warnings and
 * DEACTIVATED when it did not. Only the DEACTIVATED path publishes an update event, and any
 * warnings are then shown in a dialog.
 */
package com.talbero.carina.nodeinfodesk.presentation.command;

import com.talbero.carina.diagnostic.portal.ISystemNodeBizFacade;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class DeactivateNodeCommand extends AbstractBaseCommand {

    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        // With no arguments the entity name is null and is carried into the update event as null.
        String entityName = inArguments == null ? null : (String) inArguments.get("entityname");
        // Only the first selected key is validated and changed; other keys serve only as the event
        // payload.
        Serializable[] primaryKeyArray = getSourceAsArray();
        ISystemNodeBizFacade systemNodeBizDelegate = (ISystemNodeBizFacade) PortalApplicationContext.getBean("systemNodeBizFacade");
        MessageCollector response = MessageCollectorFactory.createMessageCollector();
        Boolean isChangeDoable = systemNodeBizDelegate.validateNodeDeactivation(FrameworkPresentationUtils.getUserContext(), response, primaryKeyArray[0]);
     if (response.hasError()) {
           MessageDialog.showMessageDialog(response, FrameworkUiPropertyKeys.FAILURE__REQUEST,
                   FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
           FrameworkPresentationUtils.setStatusBarMessage(FrameworkUiPropertyKeys.FAILURE__REQUEST);
       } else {
               if (isChangeDoable){
                   // Warnings from validation pick the abnormal shutdown status; changeNodeStatus
                   // writes into the same collector.
                   if (response.containsMessageLevel(MessageLevel.WARNING)) {
                       systemNodeBizDelegate.changeNodeStatus(FrameworkPresentationUtils.getUserContext(), response, primaryKeyArray[0], NodeStatusTypeEnum.SHUTDOWN_ABNORMAL);
                   } else {
                       systemNodeBizDelegate.changeNodeStatus(FrameworkPresentationUtils.getUserContext(), response, primaryKeyArray[0], NodeStatusTypeEnum.DEACTIVATED);

                   // Reached only for DEACTIVATED: the UPDATE event carries all selected keys so
                   // listening views can reload them.
                   UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
                   EntityUiEvent entityEvent = new EntityUiEvent(this, FrameworkUserActions.UPDATE, entityName, primaryKeyArray);
                   ulcRequestContext.getUiEventManager().publishEvent(entityEvent);
                   }
                 }
               // Checked after the status change, so warnings from validation or from
               // changeNodeStatus appear here, even when the change was not allowed.
               if (response.containsMessageLevel(MessageLevel.WARNING)) {
                   MessageDialog.showMessageDialog(response, FrameworkUiPropertyKeys.FAILURE__REQUEST,FrameworkUiPropertyKeys.DIALOG__NODEINFO_STATUS_CHANGE);
               }
       }
         return null;
    }


}
