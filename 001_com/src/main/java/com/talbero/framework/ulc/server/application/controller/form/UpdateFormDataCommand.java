/*
 * Runs a form update: validates the form, collects its field changes minus any ignored fields,
 * passes them to a pluggable submitter and, on success, publishes an entity UPDATE event through
 * the request context's event manager. execute ends in one of four outcomes: validation failure,
 * nothing to update, submit failure or success. In each outcome it calls the matching listener
 * method when a listener is set, and then sets a status bar message. The submitter, listener,
 * ignored fields and the three message keys are configured through setters before execute is
 * called. Subclasses can replace the three protected steps that execute chains together.
 */
package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.util.Helper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.ULCWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * An update a bound object based upon form changes.
 *
 */
public class UpdateFormDataCommand implements IUpdateFormDataCommand {

	/**
	 * Source of the form whose changes are read; the form is fetched again from the view on every
	 * execute.
	 */
	private final IMetafieldFormView _formView;
	/**
	 * Parent for the message dialogs; it is held as a ULCWindow, so the constructor throws
	 * ClassCastException when given a root pane that is not a window.
	 */
	private final ULCWindow _formWindow;
	/**
	 * Never null: the constructor installs a DefaultUpdateSubmitter and setSubmitter rejects null,
	 * because execute calls submit without a check.
	 */
	private IUpdateSubmitter _submitter;
	/**
	 * Optional; every callback in execute is guarded by a null check.
	 */
	private IUpdateListener _listener;
	/**
	 * Fields whose changes are dropped before submit, so an edit confined to these fields counts
	 * as no change.
	 */
	private MetafieldIdList _fieldsToIgnore;
	private PropertyKey _nothingToUpdateMessage;
	private PropertyKey _updateSuccessfulMessage;
	private PropertyKey _updateFailedMessage;

	public UpdateFormDataCommand(final IMetafieldFormView inFormView, ULCRootPane inFormWindow) {
		_formView = inFormView;
		_formWindow = (ULCWindow)inFormWindow;
		_submitter = new DefaultUpdateSubmitter();
		_listener = null;
		_fieldsToIgnore = new MetafieldIdList();
		_nothingToUpdateMessage = FrameworkUiPropertyKeys.LABEL__NO_CHANGE;
		_updateSuccessfulMessage = FrameworkUiPropertyKeys.LABEL__UPDATE_SUCCESSFUL;
		_updateFailedMessage = FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE;
	}

	@Override
	public final void execute(String inEntityName, Serializable inPrimaryKey) {
		FieldChanges changes;
		try {
			// Validation runs first inside getFieldChanges, so a BizViolation here means no
			// changes were collected and nothing is submitted.
			changes = getFieldChanges();
			Helper.logChanges(changes);
		} catch (BizViolation bizViolation) {
			if (LOGGER.isInfoEnabled()) {
				LOGGER.info("Validation error for entity '" + inEntityName + "' with primary key " + inPrimaryKey, bizViolation);
			}

			// The listener hears of the failure before the dialog is shown.
			if (_listener != null) {
				_listener.validationFailed(this, bizViolation);
			}

			// Each element is cast to BizViolation, so the iterator must yield only BizViolation
			// instances or a ClassCastException escapes execute.
			List violations = new ArrayList();
			for (Iterator iterator = bizViolation.iterator(); iterator.hasNext(); ) {
				BizViolation violation = (BizViolation) iterator.next();
				violations.add(violation);
			}

			BizViolation[] violationsArray = (BizViolation[]) violations.toArray(new BizViolation[violations.size()]);
			MessageDialog.showMessageDialog(
					_formWindow,
					violationsArray, _updateFailedMessage, FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR
			);
			FrameworkPresentationUtils.setStatusBarMessage(_updateFailedMessage);
			return;
		}

		// Zero changes also results when every changed field is in the ignore list, since
		// getFieldChanges removes them.
		if (changes.getFieldChangeCount() == 0) {
			if (LOGGER.isInfoEnabled()) {
				LOGGER.info("No field changes have been detected for entity '" + inEntityName + "' with primary key " + inPrimaryKey);
			}

			if (_listener != null) {
				_listener.updateNotRequired(this);
			}

			FrameworkPresentationUtils.setStatusBarMessage(_nothingToUpdateMessage);
			return;
		}

		if (LOGGER.isDebugEnabled()) LOGGER.debug("About to submit UPDATE changes for entity '" + inEntityName + "' with primary key " + inPrimaryKey);

		// Failure is signalled by the response, not by an exception.
		BizResponse response = submitChanges(inEntityName, inPrimaryKey, changes);
		if (response.hasRequestFailed()) {
			if (_listener != null) {
				_listener.updateFailed(this, response);
			}

			MessageDialog.showMessageDialog(_formWindow, response, _updateFailedMessage, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);

			FrameworkPresentationUtils.setStatusBarMessage(_updateFailedMessage);
			return;
		}

		// Normalises the key for the event: a composite key already passed as Serializable[] is
		// used as is, while a single key such as 42 becomes the one-element array {42}.
		Serializable[] primaryKeys = (inPrimaryKey instanceof Serializable[])
				? (Serializable[]) inPrimaryKey : new Serializable[]{inPrimaryKey};

		// Reached only after a successful submit, so the UPDATE event is published only for
		// changes the submitter accepted.
		updateModels(response, inEntityName, primaryKeys, changes);

		if (_listener != null) {
			_listener.updateSuccessful(this, response);
		}

		FrameworkPresentationUtils.setStatusBarMessage(_updateSuccessfulMessage);
	}

	/**
	 * Validates before reading changes so invalid input throws BizViolation and never reaches the
	 * submitter, then removes each ignored field id from the returned change set.
	 */
	protected FieldChanges getFieldChanges() throws BizViolation {
		final IMetafieldForm form = _formView.getForm();
		form.validate();

		final FieldChanges fieldChanges = form.getFieldChanges();

		for (int i = 0; i < _fieldsToIgnore.getSize(); i++) {
			MetafieldId metafieldId = _fieldsToIgnore.get(i);
			fieldChanges.removeFieldChange(metafieldId);
		}

		return fieldChanges;
	}

	/**
	 * Extension point between change collection and event publishing; the default forwards to the
	 * configured submitter.
	 */
	protected BizResponse submitChanges(String inEntityName, Serializable inPrimaryKey, FieldChanges inChanges) {
		return _submitter.submit(inEntityName, inPrimaryKey, inChanges);
	}

	/**
	 * Publishes an EntityUiEvent carrying the UPDATE action, the entity name and the updated keys;
	 * the response and the changes are not put into the event.
	 */
	protected void updateModels(BizResponse inBizResponse, String inEntityName, Serializable[] inUpdatedKeys, FieldChanges inChanges) {
		final UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
		final EntityUiEvent entityEvent = new EntityUiEvent(this, FrameworkUserActions.UPDATE, inEntityName, inUpdatedKeys);
		ulcRequestContext.getUiEventManager().publishEvent(entityEvent);
	}

	public final IUpdateSubmitter getSubmitter() {
		return _submitter;
	}

	public final void setSubmitter(IUpdateSubmitter inSubmitter) {
		if (inSubmitter == null) throw new IllegalArgumentException("Submitter may not be null");
		_submitter = inSubmitter;
	}

	public IUpdateListener getListener() {
		return _listener;
	}

	public void setListener(IUpdateListener inListener) {
		_listener = inListener;
	}

	/**
	 * Hands out a new list built from the ignore list rather than the field itself.
	 */
	public MetafieldIdList getFieldsToIgnore() {
		return new MetafieldIdList(_fieldsToIgnore);
	}

	/**
	 * Stores a new list built from the argument rather than keeping the caller's reference.
	 */
	public void setFieldsToIgnore(MetafieldIdList inFieldsToIgnore) {
		_fieldsToIgnore = new MetafieldIdList(inFieldsToIgnore);
	}

	public final PropertyKey getNothingToUpdateMessage() {
		return _nothingToUpdateMessage;
	}

	public final void setNothingToUpdateMessage(PropertyKey nothingToUpdateMessage) {
		_nothingToUpdateMessage = nothingToUpdateMessage;
	}

	public final PropertyKey getUpdateSuccessfulMessage() {
		return _updateSuccessfulMessage;
	}

	public final void setUpdateSuccessfulMessage(PropertyKey updateSuccessfulMessage) {
		_updateSuccessfulMessage = updateSuccessfulMessage;
	}

	public final PropertyKey getUpdateFailedMessage() {
		return _updateFailedMessage;
	}

	public final void setUpdateFailedMessage(PropertyKey updateFailedMessage) {
		_updateFailedMessage = updateFailedMessage;
	}

	public IMetafieldFormView getFormView() {
		return _formView;
	}

	public ULCRootPane getFormWindow() {
		return _formWindow;
	}

	/**
	 * Looks the context up on every call instead of caching it, the same way updateModels obtains
	 * it.
	 */
	protected final UlcRequestContext getRequestContext() {
		return UlcRequestContextFactory.currentUlcRequestContext();
	}

	private static final Logger LOGGER = Logger.getLogger(UpdateFormDataCommand.class);

	/**
	 * Updates the bound object with field changes on the form.
	 *
	 */
	public interface IUpdateSubmitter {

		/**
		 * Updates the bindObject with field changes as defined by <tt>FieldChanges</tt>. The <tt>IUpdateFormDataCommand</tt>
		 * should call <tt>IMetafieldForm->getFieldChanges</tt> so subsequent calls on <tt>getFieldChanges</tt> get
		 * the same changes.
		 *
		 * @param inEntityName  The entity mode and name
		 * @param inPrimaryKey  The primary key of the entity being updated
		 * @param inFieldChanges The field changes
		 * @return a <tt>BizResponse</tt> object describing the result of the update
		 */
		BizResponse submit(String inEntityName, Serializable inPrimaryKey, FieldChanges inFieldChanges);

	}

	/**
	 * Provides common logic in response to changes in the state of <tt>UpdateFormDataCommand</tt>.
	 *
	 */
	public interface IUpdateListener {

		/**
		 * Called from execute's validation branch, before the error dialog and status message.
		 */
		void validationFailed(UpdateFormDataCommand inCommand,
		                      BizViolation inValidationFailure);

		/**
		 * Called when no field changes remain after ignored fields are removed; nothing is
		 * submitted.
		 */
		void updateNotRequired(UpdateFormDataCommand inCommand);

		/**
		 * Called when the submitter's response reports failure; no update event is published.
		 */
		void updateFailed(UpdateFormDataCommand inCommand, BizResponse inResponse);

		/**
		 * Called after the UPDATE event is published and before the success status message.
		 */
		void updateSuccessful(UpdateFormDataCommand inCommand, BizResponse inResponse);

	}

}
