/*
 * Restores obsolete entities from the UI. execute sends the entity name and primary keys in a
 * BizRequest to the "recoverObsoleteEntities" operation. It then publishes an UPDATE entity event
 * through the request context's event manager so listeners can refresh those entities. Finally it
 * shows any info-level messages carried by the response.
 */
package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommand;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;

public class RecoverObsoleteablesUiEntityCommand extends AbstractUiEntityCommand {

    public RecoverObsoleteablesUiEntityCommand() {
        // Labels the command with the recover button text.
        super(FrameworkUiPropertyKeys.LABEL__BUTTON_RECOVER, null, null, true);
    }

    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
        BizRequest request = new BizRequest(ulcRequestContext.getUserContext());
        request.setParameter(FrameworkBizMetafield.ENTITY_NAME.getFieldId(), inEntityName);
        request.setParameter(FrameworkBizMetafield.ENTITY_GKEYS.getFieldId(), inPrimaryKeys);
        BizResponse response = CrudDelegate.executeBizRequest(request, "recoverObsoleteEntities");
        // The response is not checked before this point, so the UPDATE event is published for
        // every key passed in, and its messages are shown only afterwards.
        EntityUiEvent entityEvent = new EntityUiEvent(this, FrameworkUserActions.UPDATE, inEntityName, inPrimaryKeys);
        ulcRequestContext.getUiEventManager().publishEvent(entityEvent);
        ViewHelper.displayMessagesIfNeeded(response, MessageLevel.INFO, null, null);
    }
}
