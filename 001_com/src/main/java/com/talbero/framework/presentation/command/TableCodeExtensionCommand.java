/*
 * Runs a table view code extension on the rows selected in a table. execute gathers the entity,
 * the selected primary keys and a parameter map into a UIExtensionContext and passes it to a
 * DefaultTableViewCommandHandler. It then shows the messages the handler returns. The controller
 * given at construction is passed on unchanged on each run.
 */
package com.talbero.framework.presentation.command;

import com.talbero.extension.handler.business.uiinterception.UIExtensionContext;
import com.talbero.extension.handler.business.uiinterception.UIExtensionResponse;
import com.talbero.extension.handler.business.uiinterception.tableview.DefaultTableViewCommandHandler;
import com.talbero.external.framework.ui.ETableViewController;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Table menu command that runs a table view command code extension on the selected entities. The extension reaches the
 * table through the "tableController" parameter of its context.
 */
public class TableCodeExtensionCommand extends AbstractBaseCommand {

	/**
	 * The table controller may be null; the "tableController" parameter then holds null, which a
	 * HashMap allows.
	 */
	public TableCodeExtensionCommand(@NotNull String inCodeExtensionId, @Nullable ETableViewController inTableViewController) {
		super();
		_codeExtensionId = inCodeExtensionId;
		_tableViewController = inTableViewController;
	}

	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		// Merging lets the caller supply entityname and parentWindow; the identity check skips
		// merging the attribute map into itself.
		if (inArguments != null && inArguments != getAttributes()) {
			mergeAttributes(inArguments);
		}
		String entityName = (String) getAttribute("entityname");
		// A missing or empty entity name gives a null entity id instead of a lookup.
		EntityId entityId = StringUtils.isEmpty(entityName) ? null : EntityIdFactory.valueOf(entityName);

		// A fresh map on each run, so no parameter from an earlier run is carried over.
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("tableController", _tableViewController);
		parameters.put("parentWindow", getAttribute("parentWindow"));
		parameters.put("userActionTrigger", getUserAction());

		UIExtensionContext context = new UIExtensionContext(FrameworkPresentationUtils.getUserContext(), _codeExtensionId, entityId,
				getSourceAsArray(), parameters);
		// A new handler is made for each call; a null response shows no messages.
		UIExtensionResponse response = new DefaultTableViewCommandHandler().invoke(context);
		MessageCollector messages = response == null ? null : response.getMessageCollector();
		if (messages != null) {
			// Messages go out with the WARNING level and the application error key.
			FrameworkPresentationUtils.displayMessagesIfNeeded(messages, MessageLevel.WARNING, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
		}
		// Null is returned whatever the extension did; its outcome reaches the user only through
		// the messages.
		return null;
	}

	public String getCodeExtensionId() {
		return _codeExtensionId;
	}

	@Nullable
	public ETableViewController getTableViewController() {
		return _tableViewController;
	}

	private final String _codeExtensionId;
	private final ETableViewController _tableViewController;
}
