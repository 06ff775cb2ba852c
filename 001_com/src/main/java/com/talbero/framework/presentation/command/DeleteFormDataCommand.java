package com.talbero.framework.presentation.command;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.form.DefaultDeleteSubmitter;
import com.talbero.framework.presentation.ui.IDeleteUiProcessor;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * A command for deleting data. It executes the delete and performs appopriate success or failure handling.
 */
public class DeleteFormDataCommand implements IDeleteFormDataCommand {
	/**
	 * Deletes the given keys, removes the successfully deleted ones from the UI model, and reports
	 * the outcome in the status bar and, on failure, in a dialog.
	 */
	private IDeleteSubmitter _submitter;
	private PropertyKey _nothingToDeleteMessage;
	private PropertyKey _deleteSuccessfulMessage;
	private PropertyKey _deleteFailedMessage;

	/**
	 * Creates a DeleteFormDataCommand with the Presentation Context's IDeleteUiProcessor.
	 */
	public DeleteFormDataCommand() {
        // Uses the request context's "deleteUiProcessor" bean. If that bean comes back null, the
        // other constructor throws a programming failure.
        this((IDeleteUiProcessor) PresentationContextUtils.getRequestContext().getBean("deleteUiProcessor"));
    }

	/**
	 * Creates a DeleteFormDataCommand with the given IDeleteUiProcessor.
	 *
	 * @param inDeleteUiProcessor the IDeleteUiProcessor to use for deletes, updating the UI, and Presentation Context interaction
	 */
	public DeleteFormDataCommand(IDeleteUiProcessor inDeleteUiProcessor) {
		// A null processor is rejected here, but setDeleteUiProcessor does not check.
		if (inDeleteUiProcessor == null) {
			throw BizFailure.createProgrammingFailure("No IDeleteUiProcessor defined for this DeleteFormDataCommand");
		}

		// Default submitter, replaceable through setSubmitter.
		_submitter = new DefaultDeleteSubmitter();

		_nothingToDeleteMessage = FrameworkUiPropertyKeys.LABEL__NOTHING_TO_DELETE;
		_deleteSuccessfulMessage = FrameworkUiPropertyKeys.LABEL__DELETE_SUCCESSFUL;
		// By default the failure status message and the failure dialog title use the same key.
		_deleteFailedMessage = FrameworkUiPropertyKeys.FAILURE__DELETE_VERBOSE;

        _deleteUiProcessor = inDeleteUiProcessor;
    }

    /**
	 * Indicates what level of primary key support this command has.
	 *
	 * @return the primary key support level
	 */
	public int getPrimaryKeySupport() {
		// Fixed level 4 for this class; subclasses may override.
		return 4;
	}

	/**
	 * Executes the delete on the given 'inPrimaryKeys'. This call all the internal template methods
	 * according to their associated ordering, delegating to the model or persistent entity and putting
	 * up all appropriate messages in the status bar if appropriate.
	 *
	 * @param inEntityName  the name of the entity to delete
	 * @param inPrimaryKeys the keys to delete on
	 */
	@Override
	public final void execute(String inEntityName, Serializable[] inPrimaryKeys) {
		// An empty array only sets the status message and submits nothing. A null array throws
		// NullPointerException.
		if (inPrimaryKeys.length == 0) {
			FrameworkPresentationUtils.setStatusBarMessage(_nothingToDeleteMessage);
			return;
		}
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("About to submit DELETE changes for entity '" + inEntityName + "' with primary keys " +
					Arrays.asList(inPrimaryKeys));
		}

		BizResponse[] responses = submitChanges(inEntityName, inPrimaryKeys);
		postProcessDelete(inEntityName, inPrimaryKeys, responses);
	}

	/**
	 * Processes the deletes by notifying the model of the bounces and notifying the user.
	 *
	 * @param inEntityName  the name of the entity to delete
	 * @param inPrimaryKeys the keys to delete on
	 * @param inResponses   The corresponding responses for the deletions
	 */
	public void postProcessDelete(String inEntityName, Serializable[] inPrimaryKeys, BizResponse[] inResponses) {
		// Responses are matched to keys by index, so the submitter must return one response per
		// key in key order. Extra responses throw ArrayIndexOutOfBoundsException. Keys beyond the
		// last response are counted as neither deleted nor failed.
		List deletedKeys = new ArrayList();
		List failures = new ArrayList();
		for (int i = 0; i < inResponses.length; i++) {
			BizResponse response = inResponses[i];
			if (response.hasRequestFailed()) {
				failures.add(response);
			} else {
				// Keys [A, B, C] with responses [ok, failed, ok] update the models with [A, C] and
				// show one failure in the dialog.
				deletedKeys.add(inPrimaryKeys[i]);
			}

		}
		Serializable[] successfullyDeleted = (Serializable[]) deletedKeys.toArray(new Serializable[deletedKeys.size()]);
		// Models are updated only when at least one delete succeeded.
		if (successfullyDeleted.length > 0) {
			updateModels(inEntityName, successfullyDeleted);
		}

		if (!failures.isEmpty()) {
			// The array store needs every BizResponse to be a MessageCollector, or toArray throws
			// ArrayStoreException.
			MessageCollector[] failuresArray = (MessageCollector[]) failures.toArray(new MessageCollector[failures.size()]);
			MessageDialog.showMessageDialog(failuresArray, _deleteFailedMessage, FrameworkUiPropertyKeys.FAILURE__DELETE_VERBOSE);
			FrameworkPresentationUtils.setStatusBarMessage(_deleteFailedMessage);
			// On partial failure the deleted rows are still removed from the model, but the
			// success message is not shown.
			return;
		}

		FrameworkPresentationUtils.setStatusBarMessage(_deleteSuccessfulMessage);
	}

	/**
	 * Submits the delete to the entity using the defined IDeleteSubmitter.
	 *
	 * @param inEntityName  the name of the entity to delete
	 * @param inPrimaryKeys the keys to delete on
	 * @see IDeleteSubmitter
	 */
	protected final BizResponse[] submitChanges(String inEntityName, Serializable[] inPrimaryKeys) {
		return _submitter.submit(inEntityName, inPrimaryKeys);
	}

	/**
	 * Updates the UI model of this table to delete the given keys.
	 *
	 * @param inEntityName  the name of the entity associated with each key that was successfully deleted from the entity
	 * @param inDeletedKeys the keys that were deleted is the entity
	 */
	protected void updateModels(String inEntityName, final Serializable[] inDeletedKeys) {
        _deleteUiProcessor.updateModels(inEntityName, inDeletedKeys);
    }

	/**
	 * Returns the submitter used by this command, which executes the actual deletes against the entity.
	 *
	 * @return the IDeleteSubmitter that actually performs the deletes
	 */
	public final IDeleteSubmitter getSubmitter() {
		return _submitter;
	}

	/**
	 * Sets the delete submitter associated with this command.
	 *
	 * @param inSubmitter the submitter to use when this command is executed
	 */
	public final void setSubmitter(IDeleteSubmitter inSubmitter) {
		// Rejects null so execute never runs without a submitter.
		if (inSubmitter == null) {
			throw new IllegalArgumentException("Submitter may not be null");
		}
		_submitter = inSubmitter;
	}

	/**
	 * Returns the message to display in the status bar if nothing is deleted.
	 *
	 * @return the message to display in the status bar if nothing is deleted
	 */
	public final PropertyKey getNothingToDeleteMessage() {
		return _nothingToDeleteMessage;
	}

	/**
	 * Sets the message to display in the status bar if nothing is deleted.
	 *
	 * @param inKey the message to display in the status bar if nothing is deleted
	 */
	public final void setNothingToDeleteMessage(PropertyKey inKey) {
		_nothingToDeleteMessage = inKey;
	}

	/**
	 * Returns the message to display in the status bar if the delete succeded.
	 *
	 * @return the message to display in the status bar if the delete succeded
	 */
	public final PropertyKey getDeleteSuccessfulMessage() {
		return _deleteSuccessfulMessage;
	}

	/**
	 * Sets the message to display in the status bar if the delete succedes.
	 *
	 * @param inKey the message to display in the status bar if the delete succedes
	 */
	public final void setDeleteSuccessfulMessage(PropertyKey inKey) {
		_deleteSuccessfulMessage = inKey;
	}

	/**
	 * Returns the message to display to the user if the delete fails.
	 *
	 * @return the message to display to the user if the delete fails
	 */
	public final PropertyKey getDeleteFailedMessage() {
		return _deleteFailedMessage;
	}

	/**
	 * Sets the message to display to the user if the delete fails.
	 *
	 * @param inKey the message to display to the user if the delete fails
	 */
	public final void setDeleteFailedMessage(PropertyKey inKey) {
		_deleteFailedMessage = inKey;
	}

    /**
     * Returns the IDeleteUiProcessor object used by this class.
	 * @return the delete ui processor
	 */
	public IDeleteUiProcessor getDeleteUiProcessor() {
		return _deleteUiProcessor;
	}

	/**
	 * Sets the IDeleteUiProcessor to use to process the View after a delete.
	 * @param inDeleteUiProcessor The IDeleteUiProcessor to use.
	 */
	public void setDeleteUiProcessor(IDeleteUiProcessor inDeleteUiProcessor) {
		// Unlike the constructor, this accepts null, and updateModels then throws
		// NullPointerException.
		_deleteUiProcessor = inDeleteUiProcessor;
	}

	/**
	 * A submitter interface that performs the deletes.
	 * The primary keys are delegated to the entity using the name of that Entity and each primary key.
	 */
	public interface IDeleteSubmitter {
		/**
		 * Submits a delete of all the given keys to the associated entity.
		 *
		 * @param inEntityName  the name of the entitiy from which to delete data
		 * @param inPrimaryKeys the list of primary keys to delete
		 * @return the responses for each delete, in the same ordering as the keys
		 */
		BizResponse[] submit(String inEntityName, Serializable[] inPrimaryKeys);
	}

    private static final Logger LOGGER = Logger.getLogger(DeleteFormDataCommand.class);
    private IDeleteUiProcessor _deleteUiProcessor;

}
