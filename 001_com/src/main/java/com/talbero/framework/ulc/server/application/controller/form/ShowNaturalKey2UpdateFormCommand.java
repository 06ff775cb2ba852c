package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.NaturalKey2MetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.ULCTextComponent;
import com.solvozo.base.application.UlcUtilities;
import com.solvozo.base.application.event.ActionEvent;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * Add-in to ShowUpdateFormCommand. Use this command for update forms
 * with a natural key/primary key pair.
 *
 */
public abstract class ShowNaturalKey2UpdateFormCommand extends ShowUpdateFormCommand {

	/**
	 * Constructor
	 * @param inFormId used to look up the proper form definition resource
	 */
	public ShowNaturalKey2UpdateFormCommand(String inFormId) {
		this(inFormId, true);
	}

	/**
	 * Constructor
	 * @param inFormId used to look up the proper form definition resource
	 * @param inIsModal indicates whether created window is modal
	 */
	public ShowNaturalKey2UpdateFormCommand(String inFormId, boolean inIsModal) {
		super(inFormId, inIsModal);
	}

	@Override
	protected ValueHolder fetchCurrentValues(Form inForm, Serializable inPrimaryKey) {
		// A null primary key yields a ValueObject with no fields. populateForm treats a field
		// count of zero as the signal to switch into natural key entry mode, so no key values may
		// be added here.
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
		return new NaturalKey2MetafieldFormViewFactory(inForm, inFormAction);
	}

	@Override
	protected void configureView(IMetafieldFormView inFormView) {
		super.configureView(inFormView);

		// This cast relies on createFormViewFactory returning a
		// NaturalKey2MetafieldFormViewFactory. A subclass that swaps the factory must still
		// produce this view type, or a ClassCastException is thrown.
		final NaturalKey2MetafieldFormViewFactory.NaturalKey2MetafieldFormView naturalKey2FormView =
				(NaturalKey2MetafieldFormViewFactory.NaturalKey2MetafieldFormView) inFormView;
		final IFormWidget naturalKeyFormWidget = naturalKey2FormView.getNaturalKeyFormWidget();
		// Handle changes in the natural key
		naturalKeyFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
			// A blank natural key skips the lookup. An unmatched key beeps. Both cases leave
			// primaryKey null and reset the form to key entry, and only a found key loads the
			// row's details.
			protected void safeValueChanged(FormValueEvent inEvent) {
				Serializable naturalKey = (Serializable) naturalKeyFormWidget.getValue();
				Serializable primaryKey =
						naturalKey != null ? lookupPrimaryKey(naturalKey, inFormView) : null;
				if (naturalKey != null && primaryKey == null) {
					// We were given a bad natural key
					ClientContext.beep();
				}
				if (primaryKey == null) {
					// Blank out the details if we can't match the natural key
					prepareFormForNaturalKeyEntry(inFormView);
				} else {
					// Show the details of the matching entity
					prepareFormForDetailsEntry(inFormView, primaryKey);
				}
			}
		});

		// Clearing returns to key entry and also restores the default prompt, which populateForm
		// itself never sets.
		ULCButton clearButton = inFormView.getButton(FrameworkUserActions.CLEAR);
		clearButton.addActionListener(new AbstractCarinaActionListener() {
			protected void safeActionPerformed(ActionEvent inEvent) {
				// Reset the form to original view
				prepareFormForNaturalKeyEntry(inFormView);

				// Change the feedback message back to the default
				String message = ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__SEARCH_ENTER_CRITERIA);
				naturalKey2FormView.setNaturalKeyFeedbackMessage(message, false);

			}
		});
		// Set the feedback message based on whether the form was populated or not.
		ValueHolder values = inFormView.getForm().getValues();
		// The initial prompt follows the starting values. Values with fields mean a row was
		// already loaded, and an empty holder means the user must enter a key first.
		String message =
				values.getFieldCount() > 0 ?
						ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__SEARCH_FOUND_ONE_MATCH) :
						ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__SEARCH_ENTER_CRITERIA);
		naturalKey2FormView.setNaturalKeyFeedbackMessage(message, false);
	}

	/**
	 * Lookup the primary key based on the given natural key. This method
	 * is called when the user has entered a new natural key.
	 * The ShowNaturalKey2UpdateFormCommand will take care of updating the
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
		final NaturalKey2MetafieldFormViewFactory.NaturalKey2MetafieldFormView naturalKey2FormView =
				(NaturalKey2MetafieldFormViewFactory.NaturalKey2MetafieldFormView) inFormView;
		final AbstractFormWidget naturalKeyFormWidget =
				(AbstractFormWidget) naturalKey2FormView.getNaturalKeyFormWidget();
		// Populate the form through the natural key widget's execute
		naturalKeyFormWidget.execute(new Runnable() {
			public void run() {
				// The qualified super call is required. A plain populateForm call from inside the
				// Runnable would reach this override again and recurse without end.
				ShowNaturalKey2UpdateFormCommand.super.populateForm(inCurrentValues, inFormView);
			}
		}, true);
		// Empty values mean key entry mode. Every widget is disabled first and the natural key
		// widget is re-enabled afterwards, so the order matters if that widget is among the form
		// widgets.
		if (inCurrentValues.getFieldCount() == 0) {
			// Form should be blank so the user can enter information.
			// Turn off everything except the widget for the natural key.

			IFormWidget[] formWidgets = inFormView.getForm().getFormWidgets();
			for (int i = 0; i < formWidgets.length; i++) {
				IFormWidget formWidget =  formWidgets[i];
				formWidget.setEnabled(false);
			}

			naturalKeyFormWidget.setEnabled(true);
			requestFocusOnWidget(naturalKeyFormWidget);

			// In key entry mode the execute button reads Find, and Clear is disabled because
			// nothing is loaded.
			ULCButton executeButton = inFormView.getButton(FrameworkUserActions.EXECUTE);
			executeButton.setText(ViewHelper.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_FIND));
			ULCButton clearButton = inFormView.getButton(FrameworkUserActions.CLEAR);
			clearButton.setEnabled(false);

		} else {
			// Form should be populated with data
			// Turn on everything except widgets for the natural key
			IFormWidget[] formWidgets = inFormView.getForm().getFormWidgets();
			for (int i = 0; i < formWidgets.length; i++) {
				IFormWidget formWidget =  formWidgets[i];
				formWidget.setEnabled(true);
			}
			// The natural key widget is disabled after the enable loop, so it stays locked while a
			// row is shown. Because it is disabled, isFocusable also skips it below.
			naturalKeyFormWidget.setEnabled(false);
			// Focus goes to the first widget that passes isFocusable. If none passes, no focus is
			// requested.
			for (int i = 0; i < formWidgets.length; i++) {
				IFormWidget formWidget =  formWidgets[i];
				if(isFocusable(formWidget)) {
					requestFocusOnWidget(formWidget);
					break;
				}
			}

			ULCButton executeButton = inFormView.getButton(FrameworkUserActions.EXECUTE);
			executeButton.setText(ViewHelper.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_SAVE));
			ULCButton clearButton = inFormView.getButton(FrameworkUserActions.CLEAR);
			clearButton.setEnabled(true);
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
		// The argument is ignored. The key comes from the form values and is null when there are
		// no values or no PRIMARY_KEY field.
		Serializable primaryKey = values != null ? (Serializable) values.getFieldValue(MetafieldId.PRIMARY_KEY) : null;
		return primaryKey;
	}

	/**
	 * Blanks out the form except for the natural key.
	 * @param inFormView The view to modify.
	 */
	private void prepareFormForNaturalKeyEntry(IMetafieldFormView inFormView) {
		// Passing null gets the empty holder, so populateForm takes its key entry branch.
		ValueHolder emptyValues = fetchCurrentValues(findForm(getFormId()), null);
		populateForm(emptyValues, inFormView);
	}

	/**
	 * Fills the form with the data of the row with the given primary key.
	 * @param inFormView The view to modify.
	 * @param inPrimaryKey The primary key of the row the user wishes to retrieve
	 */
	private void prepareFormForDetailsEntry(IMetafieldFormView inFormView, Serializable inPrimaryKey) {
		ValueHolder newValues = fetchCurrentValues(findForm(getFormId()), inPrimaryKey);
		populateForm(newValues, inFormView);
	}

	@Override
	protected UpdateFormDataCommand.IUpdateListener createListener() {
		// After a successful save the form goes back to key entry and shows a success message, and
		// hideWindow is a no-op so the window stays open for the next key.
		return new DefaultFormExecutionListener() {
			@Override
			public void updateSuccessful(UpdateFormDataCommand inSource, BizResponse inResponse) {
				NaturalKey2MetafieldFormViewFactory.NaturalKey2MetafieldFormView naturalKey2FormView =
							(NaturalKey2MetafieldFormViewFactory.NaturalKey2MetafieldFormView) inSource.getFormView();
				// The reset runs before the message is set, and the superclass handling runs last.
				prepareFormForNaturalKeyEntry(naturalKey2FormView);
				String message = ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__UPDATE_SUCCESSFUL);
				naturalKey2FormView.setNaturalKeyFeedbackMessage(message, false);
				super.updateSuccessful(inSource,inResponse);
			}

			@Override
			protected void hideWindow(ULCRootPane inFormWindow) {
				// Do nothing to keep the window open
			}
		};
	}

	/**
	 * A widget qualifies only if its component is focusable and enabled and is not a label.
	 */
	private boolean isFocusable(final IFormWidget inFormWidget) {
		ULCComponent formComponent = inFormWidget.getComponent();
		return formComponent.isFocusable() && formComponent.isEnabled() && !(formComponent instanceof ULCLabel);
	}

	private void requestFocusOnWidget(final IFormWidget inFormWidget) {
		// The focus request is queued through invokeLater instead of being made at once. Text
		// components also get their content selected, so typing replaces the old value.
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
