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
 * Default implementation of ICreateFormDataCommand that uses a ICreateSubmitter to submit
 * the change the user has specified and publishes a UiEvent to alert any listeners
 * of the created entity.
 * <p/>
 *
 * @see com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand
 */
public class CreateFormDataCommand implements ICreateFormDataCommand {
    private static final Logger LOGGER = Logger.getLogger(CreateFormDataCommand.class);

    /*** Form view. */
    private final IMetafieldFormView _formView;

    /*** Form window. */
    private final ULCWindow _formWindow;

    /*** Submitter of changes. */
    private ICreateSubmitter _submitter;

    /*** Something to notify after success/error of some operation. */
    private ICreateListener _listener;

    /*** list of MetafieldIds for not validating/creating. */
    private MetafieldIdList _fieldsToIgnore;

    /*** The message to show at the status bar when nothing is changed. */
    private PropertyKey _nothingToCreateMessage;

    /*** The message to show at the status bar when the form was created successfully. */
    private PropertyKey _createSuccessfulMessage;

    /*** The message to show at the status bar when the form was not created successfully. */
    private PropertyKey _createFailedMessage;

    /**
     * Creates a CreateFormDataCommand.
     * Creation will be submitted through the DefaultCreateSubmitter.
     * The default messages for the "standard" cases will be set.
     *
     * @param inFormView The form view holding the data entered by the user.
     * @param inFormWindow The window which will become the parent for any message or error dialog.
     */
    public CreateFormDataCommand(final IMetafieldFormView inFormView, final ULCRootPane inFormWindow) {
        _formView = inFormView;
        // inFormWindow must actually be a ULCWindow, otherwise construction fails with a
        // ClassCastException.
        _formWindow = (ULCWindow) inFormWindow;
        // The default submitter goes through the CrudBizDelegate. setSubmitter can replace it but
        // never with null.
        _submitter = new DefaultCreateSubmitter();
        _listener = null;
        // An empty list means every change in the form is submitted.
        _fieldsToIgnore = new MetafieldIdList();
        // Create messages. Default to localized messages, but provide a way for updaters to use
        // their own messages if desired.
        _nothingToCreateMessage = FrameworkUiPropertyKeys.LABEL__NO_CHANGE;
        _createSuccessfulMessage = FrameworkUiPropertyKeys.LABEL__CREATE_SUCCESSFUL;
        _createFailedMessage = FrameworkUiPropertyKeys.FAILURE__CREATE_VERBOSE;
    }

    /**
     * Submits the changes the user has made in the form to the backend, notifies the listener in case
     * of success/failure, and publishes an entity event for the created entity.
     * <p/>
     * Uses a MetafieldIdList ('fields to ignore') to filter out any changes that are not to be processed.
     */
    @Override
    public void execute(String inEntityName) {
        // The steps run in this order: validate and collect changes, stop on a violation, stop
        // when nothing changed, submit, stop on a backend failure, publish the create event,
        // notify the listener, and set the status bar. Each early stop still notifies the listener
        // and sets a status message.
        FieldChanges changes;
		try {
			changes = getFieldChanges();
			Helper.logChanges(changes);
		} catch (BizViolation bizViolation) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("Validation error for entity '" + inEntityName + "'", bizViolation);
            }
            // Notify the listener of the validation failure.
            if (_listener != null) {
                // The listener is told first, then the dialog is shown, then the status bar is
                // set.
                _listener.validationFailed(this, bizViolation);
            }
            // The violations are copied into a typed array because the dialog takes an array of
            // BizViolation.
            List violations = new ArrayList();
       		Iterator iterator = bizViolation.iterator();
       		while (iterator.hasNext()) {
           		BizViolation violation = (BizViolation) iterator.next();
           		violations.add(violation);
       		}
       		BizViolation[] violationsArray = (BizViolation[]) violations.toArray(new BizViolation[violations.size()]);
		    MessageDialog.showMessageDialog(_formWindow, violationsArray, _createFailedMessage,
                    FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
            FrameworkPresentationUtils.setStatusBarMessage(_createFailedMessage);
            return;
        }
        // Exit early if actually there's nothing to do. Just warn the user about it.
        if (changes.getFieldChangeCount() == 0) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("No field changes have been detected for entity '" + inEntityName + "'");
            }
            if (_listener != null) {
                _listener.createNotRequired(this);
            }
            FrameworkPresentationUtils.setStatusBarMessage(_nothingToCreateMessage);
            return;
		}
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("About to submit CREATE changes for entity '" + inEntityName);
		}
        BizResponse response = submitChanges(inEntityName, changes);
        // On a backend failure no create event is published, so other views are not told about any
        // entity.
        if (response.hasRequestFailed()) {
            // Backend reports a failure. Nothing we can do but notify about it.
            if (_listener != null) {
                _listener.createFailed(this, response);
            }
            MessageDialog.showMessageDialog(
                    _formWindow,
                    response,
                    _createFailedMessage,
                    FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
            FrameworkPresentationUtils.setStatusBarMessage(_createFailedMessage);
            return;
        }

        // The single created key is wrapped in a one-element array because the event takes an
        // array of keys.
        Serializable primaryKey = response.getCreatedPrimaryKey();
        // The create event is published before createSuccessful is called on the listener.
        updateModels(response, inEntityName, new Serializable[]{primaryKey}, changes);
        if (_listener != null) {
            _listener.createSuccessful(this, response); // Notify listeners of a successful creation
        }
        FrameworkPresentationUtils.setStatusBarMessage(_createSuccessfulMessage);
    }


    /**
     * Validates the form and gets the field changes for this instance.
     * <p/>
     * This method will remove the changes for all the fields with IDs in fieldsToIgnore
     *
     * @return the changes for this instance.
     * @throws BizViolation if any error occurs.
     */
    protected FieldChanges getFieldChanges() throws BizViolation {

        // If fields to ignore is not empty, then we're just ignoring some of teh actual changes.
        IMetafieldForm form = _formView.getForm();
        // Validation runs before anything is collected, so an invalid form throws BizViolation and
        // submits nothing.
        form.validate();
        FieldChanges fieldChanges = form.getFieldChanges();
        // Example: with 3 changed fields and one of them listed here, 2 changes remain to be
        // submitted.
        for (int i = 0; i < _fieldsToIgnore.getSize(); i++) {
            MetafieldId metafieldId = _fieldsToIgnore.get(i);
            fieldChanges.removeFieldChange(metafieldId);
        }
        return fieldChanges;
    }

    /**
     * Submits the changes using the configured submitter
     *
     * @param inEntityName The entity whose fields are being stuffed.
     * @param inChanges    The fields that need to be stuffed.
     * @return The object returned in the BizResponse (containing the new PK if success
     *         and a bunch of error messages if not).
     */
    protected BizResponse submitChanges(String inEntityName, FieldChanges inChanges) {
        // Subclasses can override this to route the submit elsewhere without replacing the
        // submitter.
        return _submitter.submit(inEntityName, inChanges);
    }

    /**
     * Publishes a CREATE EntityUiEvent for the created entity so that listeners can update themselves.
     *
     * @param inBizResponse      Response from submission of changes.
     * @param inEntityName       Name of entity undergoing updates.
     * @param inPrimaryKeysArray Primary keys of the created entities.
     * @param inChanges          Fields changed and their new values.
     */
    protected void updateModels(
            final BizResponse inBizResponse,
            final String inEntityName, Serializable[] inPrimaryKeysArray, FieldChanges inChanges) {
        // The event is published through the current request's event manager, so this must run on
        // a request thread.
        final UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
        final EntityUiEvent entityEvent = new EntityUiEvent(
                this, FrameworkUserActions.CREATE, inEntityName, inPrimaryKeysArray);
        ulcRequestContext.getUiEventManager().publishEvent(entityEvent);
    }

    /**
     * Gets the submitter.
     *
     * @return The object that sends this stuff to the backend
     */
    public ICreateSubmitter getSubmitter() {
        return _submitter;
    }

    /**
     * Sets the submitter used to stuff the specified data.
     *
     * @param inSubmitter The object that sends this stuff to the backend
     * @throws IllegalArgumentException if the submitter is null
     */
    public void setSubmitter(ICreateSubmitter inSubmitter) {
        // Rejecting null keeps _submitter non-null, which execute relies on when it submits.
        if (inSubmitter == null) {
            throw new IllegalArgumentException("Submitter may not be null");
        }
        _submitter = inSubmitter;
    }

    /**
     * Gets the listener notified of the result of trying to stuff what the user typed in.
     * <p/>
     * <em>Note</em>: Use of a listener is completely optional and not necessary for every create, but
     * can be handy in certain circumstances.
     *
     * @return The object that might want to know about results of the create operation
     */
    public ICreateListener getListener() {
        return _listener;
    }

    /**
     * Sets the listener notified of the result of trying to stuff what the user typed in.
     *
     * @param inListener The object that might want to know about results of the create operation
     */
    public void setListener(ICreateListener inListener) {
        // null is allowed. Every notification in execute first checks for null.
        _listener = inListener;
    }

    /**
     * Gets the list of MetafieldIds for fields that should *not* be created.
     *
     * @return the list of fields to ignore. This list can be edited.
     */
    public MetafieldIdList getFieldsToIgnore() {
        // This returns the live list, so edits to it apply to every later execute.
        return _fieldsToIgnore;
    }

     /**
     * Sets the list of fields we never want created.
     *
     * @param inFieldsToIgnore The list of fields to ignore.
     */
    public void setFieldsToIgnore(MetafieldIdList inFieldsToIgnore) {
        // The list must not be null, because getFieldChanges reads its size on every execute.
        _fieldsToIgnore = inFieldsToIgnore;
    }

    /**
     * <p>Gets the message to use at the status bar when nothing has changed.</p>
     *
     * @return the message to set at the status bar when nothing is changed.
     */
    public final PropertyKey getNothingToCreateMessage() {
        return _nothingToCreateMessage;
    }

    /**
     * <p>Sets the message to show at the status bar when nothing is changed.</p>
     *
     * @param inKey the message to show at the status bar when nothing is changed.
     */
    public final void setNothingToCreateMessage(PropertyKey inKey) {
        _nothingToCreateMessage = inKey;
    }

    /**
     * Gets the status bar message to use when the create was successful.
     *
     * @return Message to set at the status bar when the create was successful.
     */
    public final PropertyKey getCreateSuccessfulMessage() {
        return _createSuccessfulMessage;
    }

    /**
     * Sets the status bar message to use when the create was successful.
     *
     * @param inKey Message to set at the status bar when the create was successful.
     */
    public final void setCreateSuccessfulMessage(PropertyKey inKey) {
        _createSuccessfulMessage = inKey;
    }

    /**
     * Gets the message to show at the status bar when the create failed.
     *
     * @return the message to show at the status bar when the create failed.
     */
    public final PropertyKey getCreateFailedMessage() {
        return _createFailedMessage;
    }

    /**
     * Sets the message to show at the status bar when the create failed.
     *
     * @param inKey the message to show at the status bar when the create failed.
     */
    public final void setCreateFailedMessage(PropertyKey inKey) {
        _createFailedMessage = inKey;
    }

    public IMetafieldFormView getFormView(){
        return _formView;

    }

    public ULCWindow getFormWindow(){
        return _formWindow;

    }


    /**
     * Gets the <code>RequestContext</code> reference from the current session.
     *
     * @return the <code>RequestContext</code> reference from the current session.
     * @throws IllegalStateException If the current context is not inside a thread that was initiated from a request.
     * @see com.talbero.framework.ulc.server.context.UlcRequestContext
     */
    protected final UlcRequestContext getRequestContext() {
        return UlcRequestContextFactory.currentUlcRequestContext();
    }

    /**
     * Listener interface for processing results of changes being submitted to the backend.
     * <p/>
     * The command itself shows the error dialogs and status bar messages; listeners are
     * notified in addition to that.
     *
     */
    public interface ICreateListener {
        /**
         * Notifies a listener that validation failed.
         *
         * @param inFormCommand The CreateFormDataCommand that was attempted.
         * @param inViolation   The BizViolation that got thrown.
         */
        void validationFailed(CreateFormDataCommand inFormCommand, BizViolation inViolation);

        /**
         * Notifies a listener where the user tried to apply without making any changes.
         *
         * @param inFormCommand The CreateFormDataCommand that was attempted.
         */
        void createNotRequired(CreateFormDataCommand inFormCommand);

        /**
         * Notifies a listener when a create failed on the backend
         *
         * @param inFormCommand The CreateFormDataCommand that was attempted.
         * @param inResponse    The BizResponse (containing text about noteworthy things that went wrong)
         */
        void createFailed(CreateFormDataCommand inFormCommand, BizResponse inResponse);

        /**
         * Notifies a listener when a create succeeded
         *
         * @param inFormCommand The CreateFormDataCommand that was attempted.
         * @param inResponse    The BizResponse of the successful create
         */
        void createSuccessful(CreateFormDataCommand inFormCommand, BizResponse inResponse);
    }

    /**
     * Executes form submit on the backend, e.g. through the CrudDelegate
     * or through an API.
     */
    public interface ICreateSubmitter {
        /**
         * Takes the set of fields to fill in the new object with and submits the create.
         *
         * @param inEntityName The name of the entity to be created.
         * @param inChanges    The set of properties of the new object and their new values.
         * @return The BizResponse of the create request.
         */
        BizResponse submit(String inEntityName, FieldChanges inChanges);
    }
}
