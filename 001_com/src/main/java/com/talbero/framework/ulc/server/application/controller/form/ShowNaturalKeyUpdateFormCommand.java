package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.NaturalKeyMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.ULCTextComponent;
import com.solvozo.base.application.UlcUtilities;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * Add-in to ShowUpdateFormCommand. Use this command for update forms
 * with a natural key and a primary key.
 *
 */
public abstract class ShowNaturalKeyUpdateFormCommand extends ShowUpdateFormCommand {

	/**
	 * Both defaults are set in the constructor. They are copied into the view factory only in
	 * createFormViewFactory, so the setters must be called before the view is created.
	 */
	private MetafieldId _naturalKeyField;
	private PropertyKey _detailsTitle;

	/**
	 * Constructor
	 * @param inFormId used to look up the proper form definition resource
	 */
	public ShowNaturalKeyUpdateFormCommand(String inFormId) {
		this(inFormId, true);
	}

	/**
	 * Constructor
	 * @param inFormId used to look up the proper form definition resource
	 * @param inIsModal indicates whether created window is modal
	 */
	public ShowNaturalKeyUpdateFormCommand(String inFormId, boolean inIsModal) {
		super(inFormId, inIsModal);
		_naturalKeyField = FrameworkBizMetafield.FRM_NATURAL_KEY;
		_detailsTitle = FrameworkUiPropertyKeys.LABEL__FORM_DETAILS;
	}

	public MetafieldId getNaturalKeyField() {
		return _naturalKeyField;
	}

	public void setNaturalKeyField(MetafieldId inNaturalKeyField) {
		_naturalKeyField = inNaturalKeyField;
	}

	public PropertyKey getDetailsTitle() {
		return _detailsTitle;
	}

	public void setDetailsTitle(PropertyKey inDetailsTitle) {
		_detailsTitle = inDetailsTitle;
	}

	@Override
	protected ValueHolder fetchCurrentValues(Form inForm, Serializable inPrimaryKey) {
		// An empty ValueObject is the signal populateForm uses to leave the form blank for key
		// entry, so no key values are put in it.
		if (inPrimaryKey == null) {
			ValueObject result = new ValueObject(inForm.getEntityId().getEntityName());
			// Do not put a primary key or natural key value in the result
			return result;
		} else {
			return super.fetchCurrentValues(inForm, inPrimaryKey);
		}
	}


	@Override
	protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
		NaturalKeyMetafieldFormViewFactory naturalKeyFormViewFactory =
				new NaturalKeyMetafieldFormViewFactory(inForm, inFormAction);
		// The current field and title are copied here. Later setter calls do not reach a factory
		// that already exists.
		naturalKeyFormViewFactory.setNaturalKeyField(_naturalKeyField);
		naturalKeyFormViewFactory.setDetailsTitle(_detailsTitle);
		return naturalKeyFormViewFactory;
	}

	@Override
	protected void configureView(IMetafieldFormView inFormView) {
		super.configureView(inFormView);

		final NaturalKeyMetafieldFormViewFactory.NaturalKeyMetafieldFormView naturalKeyFormView =
				(NaturalKeyMetafieldFormViewFactory.NaturalKeyMetafieldFormView) inFormView;
		final IFormWidget naturalKeyFormWidget = naturalKeyFormView.getNaturalKeyFormWidget();
		// Handle changes in the natural key
		naturalKeyFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
			// A blank or unmatched natural key leaves primaryKey null, which fetches empty values
			// and blanks the form. Only a non-null key that finds no match beeps.
			protected void safeValueChanged(FormValueEvent inEvent) {
				Serializable naturalKey = (Serializable) naturalKeyFormWidget.getValue();
				Serializable primaryKey =
						naturalKey != null ? lookupPrimaryKey(naturalKey, inFormView) : null;
				if (naturalKey != null && primaryKey == null) {
					// We were given a bad natural key
					ClientContext.beep();
				}
				ValueHolder newValues = fetchCurrentValues(
						findForm(getFormId()), primaryKey);
				populateForm(newValues, inFormView);
			}
		});
		// Unlike the pair variant, the initial prompt is always the enter-criteria message,
		// whatever values the form starts with.
		String message = ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__SEARCH_ENTER_CRITERIA);
		naturalKeyFormView.setNaturalKeyFeedbackMessage(message, false);
	}

	/**
	 * Lookup the primary key based on the given natural key. This method
	 * is called when the user has entered a new natural key.
	 * The ShowNaturalKeyUpdateFormCommand will take care of updating the
	 * form view when the key is invalid.
	 * @param inNaturalKey A new natural key (i.e. lookup code) for a
	 * row in the database.
	 * @param inFormView Used to access and modify form widgets
	 * @return Returns the matching primary key or null if none found.
	 */
	@Nullable
	protected abstract Serializable lookupPrimaryKey(Serializable inNaturalKey, IMetafieldFormView inFormView);

	@Override
	protected void populateForm(final ValueHolder inCurrentValues, final IMetafieldFormView inFormView) {
		// The superclass fills the widgets first, and then focus is chosen by whether any values
		// were given.
		super.populateForm(inCurrentValues, inFormView);
		if (inCurrentValues.getFieldCount() == 0) {
			// Form should be blank for user to enter information
			NaturalKeyMetafieldFormViewFactory.NaturalKeyMetafieldFormView formView =
					(NaturalKeyMetafieldFormViewFactory.NaturalKeyMetafieldFormView) inFormView;
			IFormWidget naturalKeyFormWidget = formView.getNaturalKeyFormWidget();
			requestFocusOnWidget(naturalKeyFormWidget);

		} else {
			// Form should be populated with data
			IFormWidget[] formWidgets = inFormView.getForm().getFormWidgets();
			// Focus goes to the first focusable, enabled, non-label widget. If none qualifies,
			// focus is left alone.
			for (int i = 0; i < formWidgets.length; i++) {
				IFormWidget formWidget =  formWidgets[i];
				if(isFocusable(formWidget)) {
					requestFocusOnWidget(formWidget);
					break;
				}
			}
		}
	}

	/**
	 * Override this method if you have a special handling for searching or retrieving
	 * data based on the primary key.
	 * @param inPrimaryKey The primary key (not used here; the value is read from the form)
	 * @param inFormView Used to access and modify form widgets
	 * @return returns the primary key value that will be set into the update
	 * request or null if nothing should be set
	 */
	@Override
	@Nullable
	protected Serializable processPrimaryKeyForUpdateRequest(Serializable inPrimaryKey, IMetafieldFormView inFormView) {
		// The primary key is taken from the values of the form
		ValueHolder values = inFormView.getForm().getValues();
		// The argument is ignored, and the key is read from the form values. The result is null
		// when there are no values or no PRIMARY_KEY field.
		Serializable primaryKeyForUpdateRequest =
				values != null ? (Serializable) values.getFieldValue(MetafieldId.PRIMARY_KEY) : null;
		return primaryKeyForUpdateRequest;
	}

	@Override
	protected UpdateFormDataCommand.IUpdateListener createListener() {
		return new DefaultFormExecutionListener() {
			@Override
			public void updateSuccessful(UpdateFormDataCommand inSource, BizResponse inResponse) {
				NaturalKeyMetafieldFormViewFactory.NaturalKeyMetafieldFormView formView =
						(NaturalKeyMetafieldFormViewFactory.NaturalKeyMetafieldFormView) inSource.getFormView();
				IFormWidget naturalKeyFormWidget = formView.getNaturalKeyFormWidget();
				// The saved row is reloaded by the key held in the form so that it shows the
				// stored values. With no key, the form is blanked instead.
				Serializable primaryKeyForUpdateRequest = processPrimaryKeyForUpdateRequest(null, formView);
				ValueHolder newValues = fetchCurrentValues(
						findForm(getFormId()), primaryKeyForUpdateRequest);
				populateForm(newValues, formView);
				// This request is queued after the one populateForm makes, so the natural key
				// widget is meant to end up focused.
				requestFocusOnWidget(naturalKeyFormWidget);
				formView.setNaturalKeyFeedbackMessage(ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__SEARCH_ENTER_CRITERIA), false);
				super.updateSuccessful(inSource, inResponse);
			}

			// This is a no-op, so the window stays open after a save for the next natural key.
			@Override
			protected void hideWindow(ULCRootPane inFormWindow) {
				// Do nothing to keep the window open
			}
		};
	}

	private boolean isFocusable(final IFormWidget inFormWidget) {
		ULCComponent formComponent = inFormWidget.getComponent();
		return formComponent.isFocusable() && formComponent.isEnabled() && !(formComponent instanceof ULCLabel);
	}

	private void requestFocusOnWidget(final IFormWidget inFormWidget) {
		UlcUtilities.invokeLater(new Runnable() {
			public void run() {
				inFormWidget.getComponent().requestFocus();
				if (inFormWidget.getComponent() instanceof ULCTextComponent) {
					((ULCTextComponent)inFormWidget.getComponent()).selectAll();
				}
			}
		});
	}
}
