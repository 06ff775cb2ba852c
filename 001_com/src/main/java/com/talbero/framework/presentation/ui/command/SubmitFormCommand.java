/*
 * Runs a form submission for an IFormController and reports the outcome through dialogs, the
 * status bar and an optional listener. execute sets the form action and preface key, reads the
 * primary key and entity name from the controller, and gets validated field changes from it. It
 * stops early on a validation error, or when there are no changes to an EXECUTE action; otherwise
 * it calls processFieldChanges. That method runs the before-submit hook, then optional
 * code-extension commands looked up as request-context beans, then the submit command, then the
 * after-submit hooks. On success it refreshes models or a parent window and stores the primary
 * keys on the controller. The attribute map is shared with every delegated command through
 * getAttributes, and _formAction and _prefaceDescriptionKey are only set once execute has run.
 */
package com.talbero.framework.presentation.ui.command;

import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.invocation.dynamiccode.IExtensionClassProvider;
import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.external.framework.ui.AbstractFormSubmissionCommand;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.event.listener.ICreateAndUpdateListener;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventQueue;
import org.zkoss.zk.ui.event.EventQueues;

public class SubmitFormCommand implements ISubmitFormCommand {

	private static final Logger LOGGER = Logger.getLogger(SubmitFormCommand.class);

	private IFormController			_formController;
	private ISubmitFormListener		_submitFormListener;
	/**
	 * Set by execute from the controller's create or update preface key and passed to every
	 * message dialog; it stays null until execute runs.
	 */
	private PropertyKey				_prefaceDescriptionKey;
	/**
	 * Read from the controller at the start of execute; CREATE chooses the create messages and
	 * callbacks, and any other value chooses the update ones.
	 */
	private FormAction				_formAction;
	/**
	 * Entries are added and overwritten but never removed, so values from earlier execute calls or
	 * setters stay visible to later submissions.
	 */
	private Map<String, Object>		_attributes = new HashMap<String, Object>();


	//Messages
	private PropertyKey	_nothingToCreateMessage				= FrameworkUiPropertyKeys.LABEL__NO_CHANGE;
	/**
	 * The create and update success and failure keys can be replaced through the setters at the
	 * end of the class; the two no-change keys have no setter.
	 */
	private PropertyKey	_createSuccessfulMessage			= FrameworkUiPropertyKeys.LABEL__CREATE_SUCCESSFUL;
	private PropertyKey	_createFailedMessage				= FrameworkUiPropertyKeys.FAILURE__CREATE_VERBOSE;
	private PropertyKey	_nothingToUpdateMessage				= FrameworkUiPropertyKeys.LABEL__NO_CHANGE;
	private PropertyKey	_updateSuccessfulMessage			= FrameworkUiPropertyKeys.LABEL__UPDATE_SUCCESSFUL;
	private PropertyKey	_updateFailedMessage				= FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE;

	public SubmitFormCommand() {
	}


	/**
	 * A command built without a controller needs setFormController before any method that reads
	 * _formController; the listener may stay null, since every use checks it first.
	 */
	public SubmitFormCommand(IFormController inFormController) {
		this();
		_formController = inFormController;
	}

	public SubmitFormCommand(IFormController inFormController, ISubmitFormListener inSubmitFormListener) {
		this(inFormController);
		_submitFormListener = inSubmitFormListener;
	}

	@Override
	@NotNull
	public RequestContext getRequestContext() {
		return _formController.getRequestContext();
	}

	@Override
	@NotNull
	public IPresentationHelper getPresentationHelper() {
		return _formController.getPresentationHelper();
	}

	@Override
	public void execute(Map<String, Object> inAttributes) {
		// A null map adds nothing; otherwise incoming keys overwrite any existing values with the
		// same key.
		if (inAttributes != null) {
			_attributes.putAll(inAttributes);
		}

		FieldChanges fieldChanges;

		// Read first because both early exits below choose their status message by this action.
		_formAction = _formController.getFormAction();

        // Taken before validation and handed to processFieldChanges; a null key there means the
        // new primary key is taken from the submit response.
        Serializable entityGkey = _formController.processPrimaryKeyForSubmitRequest();

		String entityName = _formController.getEntityName();

		// Every action other than CREATE, not only UPDATE, uses the update preface key.
		if (FormAction.CREATE.equals(_formAction)) {
			_prefaceDescriptionKey = _formController.getCreatePrefaceDescriptionKey();
		} else {
			_prefaceDescriptionKey = _formController.getUpdatePrefaceDescriptionKey();
		}

		try {
			// A BizViolation thrown here is treated as a validation failure; the ignored-changes
			// attribute below is copied only when validation passes.
			fieldChanges = getFieldChanges();
			// Copies the controller's "ignoredFieldChanges" value into this command's attributes
			// so the delegated submit commands can read it; when the controller has none, null is
			// stored under the key.
			setAttribute("ignoredFieldChanges", _formController.getAttribute("ignoredFieldChanges"));
		} catch (BizViolation inBizViolation) {
			//Error occurred during validation. Display the error dialog, set the status bar message and return

			if (LOGGER.isInfoEnabled()) {
				LOGGER.info("Validation error for entity '" + entityName + "'", inBizViolation);
			}

			if (_submitFormListener != null) {
				// The listener is told before the dialog is shown, and it gets the violation still
				// chained.
				_submitFormListener.validationFailed(_formController, inBizViolation);
			}

			// Flattens the chained violations into an array so the dialog can list each one.
			BizViolation[] violationArray = FrameworkPresentationUtils.unChainBizViolation(inBizViolation);
			handleValidationError(violationArray);

			if (FormAction.CREATE.equals(_formAction)) {
				setStatusBarMessage(_createFailedMessage);
			} else {
				setStatusBarMessage(_updateFailedMessage);
			}

			return;
		}

		// A missing attribute counts as false, so by default an empty submission can stop here.
		Boolean submitFormWithNoFieldchanges = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("submitFormWithNoFieldChanges"), false);
		// All three must hold to stop: the override flag is off, there are zero changes, and
		// userAction is EXECUTE; for example, zero changes with any other userAction still goes on
		// to submit an empty FieldChanges.
		if (!submitFormWithNoFieldchanges && fieldChanges.getFieldChangeCount() == 0 && FrameworkUserActions.EXECUTE.equals(getAttribute("userAction"))) {
			//No changes made to the form. Set the status bar message and return

			if (LOGGER.isInfoEnabled()) {
				LOGGER.info("No field changes have been detected for entity '" + entityName + "'");
			}

			if (_submitFormListener != null) {
				// Only an ICreateAndUpdateListener is told that nothing was needed; a plain
				// ISubmitFormListener gets no call on this path.
				if (FormAction.CREATE.equals(_formAction) && (_submitFormListener instanceof ICreateAndUpdateListener)) {
					((ICreateAndUpdateListener)_submitFormListener).createNotRequired(_formController);
				} else if (FormAction.UPDATE.equals(_formAction) && (_submitFormListener instanceof ICreateAndUpdateListener)) {
					((ICreateAndUpdateListener)_submitFormListener).updateNotRequired(_formController);
				}
			}

			if (FormAction.CREATE.equals(_formAction)) {
				setStatusBarMessage(_nothingToCreateMessage);
			} else {
				setStatusBarMessage(_nothingToUpdateMessage);
			}

			return;
		}

		processFieldChanges(entityName, entityGkey, fieldChanges);
   }

/**
 * Validates the form data and changes.
 *
 * @return FieldChanges
 * @throws BizViolation if any validation errors
 */
protected FieldChanges getFieldChanges() throws BizViolation {
    // A subclass can override this to supply the changes another way; execute handles any
    // BizViolation thrown here as a validation error.
    FieldChanges fieldChanges = _formController.getFieldChanges(true);
    return fieldChanges;
}

/**
 * Process field changes. This can be overridden if additional processing need to be done before
 * the data is submitted.
 *
 * @param inEntityName - Entity that the data belongs to
 * @param inEntityGkey - Primary keys of the entity
 * @param inOutFieldChanges - Field changes to be submitted
 */
protected void processFieldChanges(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
    // This response is replaced at once by the one from doBeforeSubmit.
    BizResponse bizResponse = new BizResponse();
    //Call the doBeforeSubmit method of the default or overridden command
    bizResponse = doBeforeSubmit(inEntityName, inEntityGkey, inOutFieldChanges);
    // A failed before-submit step shows the validation dialog and the failed status message, and
    // no listener is called.
    if(bizResponse.hasRequestFailed()){
        handleValidationError(bizResponse);
        if (FormAction.CREATE.equals(_formAction)) {
            setStatusBarMessage(_createFailedMessage);
        } else {
            setStatusBarMessage(_updateFailedMessage);
        }
        return;

    }
    IExtension formExtension = null;
    //Extensibility Support start - check for code Extension
    String extensionName = AttributeUtils.getAttributeAsString(getAttribute("formSubmissionCodeExtensionName"));
    if (extensionName != null) {
        formExtension = getExtension(extensionName);
        // getExtension returns null both when the lookup throws and when it finds nothing, so
        // either case shows an application-error dialog naming the extension and variform id, then
        // returns without submitting or setting a status message.
        if (formExtension == null) {
            BizViolation bizViolation = BizViolation.create(
                    FrameworkUiPropertyKeys.ERROR__NO_CODE_EXTENSION_DEFINED,
                    null,
                    extensionName, _formController.getVariform().getVariformId());
            MessageDialog.showMessageDialog(_formController.getParentWindow(),
                    bizViolation,
                    _prefaceDescriptionKey,
                    FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
            return;
        }
    }
    // The extension's before-submit bean runs after the attribute-configured hook, and its
    // response replaces the earlier one.
    if (formExtension != null) {
        IDoBeforeSubmitCommand beforeSubmitCodeExtensionCommand = (IDoBeforeSubmitCommand) PresentationContextUtils.getRequestContext().getBean("beforeSubmitCodeExtensionCommand");
        bizResponse = beforeSubmitCodeExtensionCommand.execute(getAttributes(), inEntityName, inEntityGkey, inOutFieldChanges);
    }
    // Without an extension this tests the doBeforeSubmit response again, which has already passed;
    // an extension failure shows the validation dialog but sets no status message.
    if (bizResponse.hasRequestFailed()) {
        handleValidationError(bizResponse);
        return;
    }
    // Built from inOutFieldChanges before submit runs; this object, not inOutFieldChanges, is what
    // the after-submit hooks and updateModels receive.
    final FieldChanges readOnlyFieldChangesCopy = new FieldChanges(inOutFieldChanges);
    //Call submit of extended or overridden class for default behaviour
    if (formExtension != null && checkIfSubmitOverridePresent(formExtension)) {
        IDoSubmitCommand submitByCodeExtensionCommand = (IDoSubmitCommand) PresentationContextUtils.getRequestContext().getBean("submitByCodeExtensionCommand");
        bizResponse = submitByCodeExtensionCommand.execute(getAttributes(), inEntityName, inEntityGkey, inOutFieldChanges);
    } else {
        bizResponse = submit(inEntityName, inEntityGkey, inOutFieldChanges);
    }
    // The extension's after-submit bean runs whether or not the submit failed, and before
    // doAfterSubmit, which runs only on success.
    if (formExtension != null) {
        IDoAfterSubmitCommand afterSubmitCodeExtensionCommand = (IDoAfterSubmitCommand) PresentationContextUtils.getRequestContext().getBean("afterSubmitCodeExtensionCommand");
        afterSubmitCodeExtensionCommand.execute(bizResponse, getAttributes(), inEntityName, inEntityGkey, readOnlyFieldChangesCopy);
    }


    //Extensibility Support stop
    if (bizResponse.hasRequestFailed()) {
        //The submit was not successful. Handle the exception and return.
        if (_submitFormListener != null) {
            // CREATE or UPDATE with an ICreateAndUpdateListener gets a specific failure callback
            // and status message; any other listener gets submitFailed with no status message, and
            // with no listener only the dialog below appears.
            if (FormAction.CREATE.equals(_formAction) && (_submitFormListener instanceof ICreateAndUpdateListener)) {
                ((ICreateAndUpdateListener)_submitFormListener).createFailed(_formController, bizResponse);
                setStatusBarMessage(_createFailedMessage);
            } else if (FormAction.UPDATE.equals(_formAction) && (_submitFormListener instanceof ICreateAndUpdateListener)) {
                ((ICreateAndUpdateListener)_submitFormListener).updateFailed(_formController, bizResponse);
                setStatusBarMessage(_updateFailedMessage);
            } else {
                _submitFormListener.submitFailed(_formController, bizResponse);
            }
        }

        // Shown on every failed submit, after any listener callback.
        handleApplicationError(bizResponse);
    } else {
        Serializable primaryKey = null;
        // An update reuses the key it was given, while a create takes the key the response
        // reports; a single key is then wrapped, so a created key 42 becomes {42}, and a key that
        // is already a Serializable[] is used as is.
        if (inEntityGkey == null) {
            primaryKey = bizResponse.getCreatedPrimaryKey();
        }
        else {
            primaryKey = inEntityGkey;
        }
        //Call the doAfterSubmit method of the default or overridden command
        doAfterSubmit(bizResponse, inEntityName, inEntityGkey, readOnlyFieldChangesCopy);
        //The submit was successful. Update the models and controller

        Serializable[] primaryKeys = primaryKey instanceof Serializable[] ? (Serializable[])primaryKey : new Serializable[]{primaryKey};
        // A missing attribute means a docked window; a present value must be a Boolean or the cast
        // throws.
        Object undockAttrib=getAttribute("isUndockedWindow");
        Boolean isUndockedWindow =undockAttrib !=null ? (Boolean)undockAttrib : false;

        // An undocked window publishes "refreshParentWindow" with the entity name on the session
        // queue, creating the queue if needed, and skips updateModels; a docked window updates the
        // models only when the controller has a UI processor.
        if (isUndockedWindow) {
            EventQueue qe = EventQueues.lookup("refreshParentWindowQueue", EventQueues.SESSION, true);
            qe.publish(new Event("refreshParentWindow", null, inEntityName));
        } else if (_formController.getFormUiProcessor() != null) {
            _formController.getFormUiProcessor().updateModels(bizResponse, inEntityName, primaryKeys, readOnlyFieldChangesCopy);
        }
        // The controller gets the keys in both branches, so a created record becomes the current
        // one.
        _formController.setPrimaryKeys(primaryKeys);

        if (_submitFormListener != null) {
            // Success callbacks follow the same rule as failure: a specific callback and status
            // message for CREATE or UPDATE with an ICreateAndUpdateListener, and submitSuccessful
            // with no status message for any other listener.
            if (FormAction.CREATE.equals(_formAction) && (_submitFormListener instanceof ICreateAndUpdateListener)) {
                ((ICreateAndUpdateListener)_submitFormListener).createSuccessful(_formController, bizResponse);

                setStatusBarMessage(_createSuccessfulMessage);
            } else if (FormAction.UPDATE.equals(_formAction) && (_submitFormListener instanceof ICreateAndUpdateListener)) {
                ((ICreateAndUpdateListener)_submitFormListener).updateSuccessful(_formController, bizResponse);

                setStatusBarMessage(_updateSuccessfulMessage);
            } else {
                _submitFormListener.submitSuccessful(_formController, bizResponse);
            }
        }
    }

}

	/**
	 * Submit the field changes.
	 *
	 * @param inEntityName - Entity to be updated/created
	 * @param inEntityGkey - Primary keys if the entity
	 * @param inOutFieldChanges - Field changes
	 * @return Biz response from the submit operation
	 */
    @Override
    public @NotNull BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
        BizResponse bizResponse = new BizResponse();
        // A command stored under "doSubmitCommand" takes precedence over the
        // "defaultSubmitCommand" bean.
        IDoSubmitCommand submitCommand = (IDoSubmitCommand)getAttribute("doSubmitCommand");
        if (submitCommand == null) {
            submitCommand = (IDoSubmitCommand)PresentationContextUtils.getRequestContext().getBean("defaultSubmitCommand");
        }
        // The command gets the read-only attribute view, so it cannot add entries to this
        // command's map.
        bizResponse = submitCommand.execute(getAttributes(), inEntityName, inEntityGkey, inOutFieldChanges);
        return bizResponse;
    }

    /**
     * Calls the doBeforeSubmit method of the default or the overridden command
     * @param inEntityName
     * @param inEntityGkey
     * @param inOutFieldChanges
     * @return BizResponse
     */
    @Override
    public BizResponse doBeforeSubmit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges){
        BizResponse bizResponse = new BizResponse();
        // With no hook configured, the empty response created above is returned, and
        // processFieldChanges tests that with hasRequestFailed.
        IDoBeforeSubmitCommand beforeSubmitCommand = (IDoBeforeSubmitCommand)getAttribute("doBeforeSubmitCommand");
        if(beforeSubmitCommand!=null){
            bizResponse = beforeSubmitCommand.execute(getAttributes(),inEntityName,inEntityGkey,inOutFieldChanges);
        }
        return bizResponse;
    }

    /**
     * Calls the doAfterSubmit method of the default or the overridden command
     * @param inOutBizResponse
     * @param inEntityName
     * @param inEntityGkey
     * @param inOutFieldChanges
     */
    @Override
    public void doAfterSubmit(BizResponse inOutBizResponse, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges){
        IDoAfterSubmitCommand afterSubmitCommand = (IDoAfterSubmitCommand)getAttribute("doAfterSubmitCommand");
        // With no hook configured, nothing runs after a successful submit.
        if(afterSubmitCommand!=null) {
            afterSubmitCommand.execute(inOutBizResponse, getAttributes(), inEntityName, inEntityGkey, inOutFieldChanges);
        }
    }


	/**
	 * Handle the validation error.
	 *
	 * @param inViolationArray - violations to be displayed to the user
	 */
protected void handleValidationError(BizViolation[] inViolationArray) {

      // Uses the controller's validation-error key as the dialog's error key, with the current
      // preface key.
      MessageDialog.showMessageDialog(
    		  _formController.getParentWindow(),
              inViolationArray,
              _prefaceDescriptionKey,
              _formController.getValidationErrorPropertyKey());
}

	/**
	 * Handles the bizViolations from BizResponse.
	 * @param inBizResponse
	 */
	protected void handleValidationError(BizResponse inBizResponse) {
		MessageDialog.showMessageDialog(
				_formController.getParentWindow(),
				     inBizResponse,
		             _prefaceDescriptionKey,
		             _formController.getValidationErrorPropertyKey());
	}


	/**
     * Handle the application error.
     *
     * @param inBizResponse
     */
    protected void handleApplicationError(BizResponse inBizResponse) {
        // Differs from handleValidationError only in using the controller's application-error key.
        MessageDialog.showMessageDialog(
        		_formController.getParentWindow(),
                inBizResponse,
                _prefaceDescriptionKey,
                _formController.getApplicationErrorPropertyKey());
    }

    /**
     * Set the status bar message.
     *
     * @param inMessageKey
     * @deprecated superseded by FrameworkPresentationUtils.setStatusBarMessage(inMessageKey)
     */
    @Deprecated
    protected void setStatusBarMessage(PropertyKey inMessageKey) {
       FrameworkPresentationUtils.setStatusBarMessage(inMessageKey);
    }

    public IExtension getExtension(String inName) {
        try {
            // Looks up a form-submission-interception extension for the current user context; a
            // lookup error is logged and turned into null.
            IExtension extension = ExtensionUtils.findExtension(FrameworkPresentationUtils.getUserContext(), FrameworkExtensionTypes.FORM_SUBMISSION_INTERCEPTION, inName);
            return extension;
        } catch (BizViolation inBizViolation) {
            LOGGER.error("BizViolation while getting extension " + inBizViolation.getMessage());
            return null;
        }
    }

    private boolean checkIfSubmitOverridePresent(IExtension inExtension) {
        // A null extension, or one whose class instance cannot be created, counts as having no
        // submit override.
        if (inExtension != null) {
        IExtensionClassProvider provider = ExtensionBeanUtils.getExtensionClassProvider();
        Object o = null;
            try {
                o = provider.getExtensionClassInstance(inExtension);
            } catch (BizViolation inBizViolation) {
                LOGGER.error("BizViolation while getting extension class instance " + inBizViolation.getMessage());
                return false;
            }
            // getMethods lists public methods, inherited ones included; those declared by
            // AbstractFormSubmissionCommand are skipped, so only a submit declared elsewhere in
            // the extension's class hierarchy counts.
            for (Method method: o.getClass().getMethods()) {
                if (AbstractFormSubmissionCommand.class.equals(method.getDeclaringClass()))
                    continue;
                if("submit".equals(method.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

	@Override
	public IFormController getFormController() {
        return _formController;
    }

    @Override
    public void setFormController(IFormController inFormController) {
        _formController = inFormController;
    }

    @Override
    public ISubmitFormListener getSubmitFormListener() {
        return _submitFormListener;
    }

    @Override
    public void setSubmitFormListener(ISubmitFormListener inSubmitFormListener) {
        _submitFormListener = inSubmitFormListener;
    }

    public FormAction getFormAction() {
        return _formAction;
    }


	@Override
	public Object getAttribute(String inKey) {
		return _attributes.get(inKey);
	}


	@Override
	public void setAttribute(String inKey, Object inValue) {
		_attributes.put(inKey, inValue);
	}

	@Override
	public Map<String, Object> getAttributes() {
		// Read-only view over the live map, so later setAttribute calls show through it.
		return Collections.unmodifiableMap(_attributes);
	}

	@Override
	public void setAttributes(Map<String, Object> inAttributes) {
		// Merges into the existing map rather than replacing it; keys in the argument overwrite
		// existing values.
		_attributes.putAll(inAttributes);
	}


    /**
     * No resources are held, so nothing is released.
     */
    @Override
    public void dispose() {

    }

    /**
     * Replaces the key shown in the status bar after a successful create with an
     * ICreateAndUpdateListener.
     */
    public void setCreateSuccessfulMessage(PropertyKey inCreateSuccessfulMessage) {
        _createSuccessfulMessage = inCreateSuccessfulMessage;
    }

    public void setUpdateSuccessfulMessage(PropertyKey inUpdateSuccessfulMessage) {
        _updateSuccessfulMessage = inUpdateSuccessfulMessage;
    }

    public void setUpdateFailedMessage(PropertyKey inUpdateFailedMessage) {
        _updateFailedMessage = inUpdateFailedMessage;
    }

    public void setCreateFailedMessage(PropertyKey inCreateFailedMessage) {
        _createFailedMessage = inCreateFailedMessage;
    }
}
