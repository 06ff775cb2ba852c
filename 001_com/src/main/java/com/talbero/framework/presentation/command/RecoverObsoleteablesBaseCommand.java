package com.talbero.framework.presentation.command;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Recovers the selected obsolete entities (the source of the command, of the entity given by the "entityname"
 * attribute), then tells the open views that they changed.
 */
public class RecoverObsoleteablesBaseCommand extends AbstractNoUiCommand {

	public RecoverObsoleteablesBaseCommand() {
		super();
	}

	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		if (inArguments != null && inArguments != getAttributes()) {
			mergeAttributes(inArguments);
		}
		String entityName = (String) getAttribute("entityname");
		Serializable[] primaryKeys = getSourceAsArray();
		if (primaryKeys.length == 0) {
			return null;
		}
		BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
		request.setParameter(FrameworkBizMetafield.ENTITY_NAME.getFieldId(), entityName);
		request.setParameter(FrameworkBizMetafield.ENTITY_GKEYS.getFieldId(), primaryKeys);
		BizResponse response = CrudDelegate.executeBizRequest(request, "recoverObsoleteEntities");
		// Views refresh on the update event whatever messages the response carries; those are shown afterwards.
		CarinaEntityUIEvent entityEvent = new CarinaEntityUIEvent(this, FrameworkUserActions.UPDATE, entityName, primaryKeys);
		FrameworkPresentationUtils.getCarinaUIEventManager().publishEvent(entityEvent);
		FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.INFO, null, null);
		return null;
	}

	/**
	 * One or more selected entities.
	 */
	@Override
	public int getPrimaryKeySupport() {
		return 6;
	}
}
