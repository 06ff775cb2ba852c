package com.talbero.framework.presentation.command;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.IDeleteUiProcessor;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Asks the user to confirm the delete of the selected entities of a delete form and, on yes, deletes them with its
 * delete command. Subclasses change the checks made before the question by overriding {@link #show(Form, Serializable[])}
 * or {@link #execute(String, Serializable[])}, and the delete itself by {@link #setDeleteCommand(IDeleteFormDataCommand)}.
 */
public class ShowDeleteFormCommand extends AbstractNoUiCommand {

	/**
	 * Creates the command for the given delete form, with the "deleteUiProcessor" bean of the request context.
	 */
	public ShowDeleteFormCommand(@NotNull String inFormId) {
		this(inFormId, (IDeleteUiProcessor) PresentationContextUtils.getRequestContext().getBean("deleteUiProcessor"));
	}

	/**
	 * Creates the command for the given delete form; the processor updates the ui after the delete.
	 */
	public ShowDeleteFormCommand(@NotNull String inFormId, IDeleteUiProcessor inDeleteUiProcessor) {
		super();
		_formId = inFormId;
		_deleteUiProcessor = inDeleteUiProcessor;
		_deleteCommand = new DeleteFormDataCommand(inDeleteUiProcessor);
		setAttribute("variformId", inFormId);
	}

	/**
	 * Runs the delete for the entity name and the source given in the arguments (or the attributes of the command).
	 */
	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		if (inArguments != null && inArguments != getAttributes()) {
			mergeAttributes(inArguments);
		}
		execute((String) getAttribute("entityname"), getSourceAsArray());
		return null;
	}

	/**
	 * Finds the delete form and shows the confirmation for the given entities. Nothing is asked when nothing is selected.
	 */
	@Override
	public void execute(@Nullable String inEntityName, Serializable[] inPrimaryKeys) {
		if (inPrimaryKeys == null || inPrimaryKeys.length == 0) {
			getDeleteUiProcessor().setStatusBarMessage(FrameworkUiPropertyKeys.LABEL__NOTHING_TO_DELETE);
			return;
		}
		_entityName = inEntityName;
		Form form = findForm();
		if (form == null) {
			throw BizFailure.createProgrammingFailure("ShowDeleteFormCommand: no delete form found with id " + _formId);
		}
		show(form, inPrimaryKeys);
	}

	/**
	 * Asks the user to confirm the delete; on yes the entities are deleted, otherwise the cancel message is shown.
	 */
	protected void show(final Form inForm, final Serializable[] inPrimaryKeys) {
		OptionDialog.showQuestion(getPromptMessage(inPrimaryKeys), getTitleMessage(), ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {
			@Override
			protected void safeExecute(ButtonType inOption) {
				if (!ButtonType.YES.equals(inOption)) {
					getDeleteUiProcessor().setStatusBarMessage(getCancelMessage());
					return;
				}
				_deleteCommand.execute(getEntityName(inForm), inPrimaryKeys);
			}
		});
	}

	/**
	 * The question asked before the delete; it is given the number of selected entities.
	 */
	protected PropertyKey getPromptMessage(Serializable[] inPrimaryKeys) {
		PropertyKey promptMessage = getPromptMessage();
		if (promptMessage != null) {
			return promptMessage;
		}
		return PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT__DELETE_ITEMS, new Object[]{inPrimaryKeys == null ? 0 : inPrimaryKeys.length});
	}

	/**
	 * The title of the confirmation dialog.
	 */
	protected PropertyKey getTitleMessage() {
		if (_titleMessage != null) {
			return _titleMessage;
		}
		return FrameworkPropertyKeys.LABEL_ACTION_DELETE;
	}

	/**
	 * The status bar message shown when the user does not confirm the delete.
	 */
	protected PropertyKey getCancelMessage() {
		return FrameworkUiPropertyKeys.LABEL__NOTHING_DELETED;
	}

	/**
	 * Deletes several entities at a time.
	 */
	@Override
	public int getPrimaryKeySupport() {
		return 6;
	}

	/**
	 * The question set by {@link #setPromptMessage(PropertyKey)}, or null for the default question with the count.
	 * It is asked before the confirmation is shown, so subclasses override it to check the selection first.
	 */
	@Nullable
	public PropertyKey getPromptMessage() {
		return _promptMessage;
	}

	/**
	 * Replaces the default question asked before the delete.
	 */
	public void setPromptMessage(@Nullable PropertyKey inPromptMessage) {
		_promptMessage = inPromptMessage;
	}

	/**
	 * Replaces the default title of the confirmation dialog.
	 */
	public void setTitleMessage(@Nullable PropertyKey inTitleMessage) {
		_titleMessage = inTitleMessage;
	}

	public String getFormId() {
		return _formId;
	}

	public IDeleteFormDataCommand getDeleteCommand() {
		return _deleteCommand;
	}

	public void setDeleteCommand(@NotNull IDeleteFormDataCommand inDeleteCommand) {
		_deleteCommand = inDeleteCommand;
	}

	public IDeleteUiProcessor getDeleteUiProcessor() {
		return _deleteUiProcessor;
	}

	@Nullable
	protected Form findForm() {
		RequestContext requestContext = getRequestContext();
		if (requestContext == null) {
			requestContext = PresentationContextUtils.getRequestContext();
		}
		return requestContext.getFormProvider().findForm(requestContext, _formId, null);
	}

	/**
	 * The entity of the form, or the entity name the command was run with when the form names none.
	 */
	private String getEntityName(Form inForm) {
		EntityId entityId = inForm.getEntityId();
		if (entityId != null && StringUtils.isNotEmpty(entityId.getEntityName())) {
			return entityId.getEntityName();
		}
		return _entityName;
	}

	private final String _formId;
	private final IDeleteUiProcessor _deleteUiProcessor;
	private String _entityName;
	private PropertyKey _promptMessage;
	private PropertyKey _titleMessage;
	protected IDeleteFormDataCommand _deleteCommand;
}
