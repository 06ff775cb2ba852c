/*
 * Extends the default job-definition form for reporting jobs. It keeps the report language in step
 * with the chosen user, limits the scope key list to the chosen scope, and rejects a new job whose
 * start falls after its end date. Listeners are attached in configure once the superclass has set
 * up the form, and each reacts to value changes of its own widget. On creation the language starts
 * as the current user's locale language, or English when none is set.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ArgoReportsField;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.security.SecurityField;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ReportingJobDefinitionFormController extends DefaultJobDefinitionFormController {

	@Override
	protected void configure() {
		super.configure();
		createUserListener();
		createScopeListener();
	}

	@Override
	protected void afterValuesAssigned() {
		super.afterValuesAssigned();
		// Only new jobs get a default language; for other form actions the language widget keeps
		// its assigned value.
		if (getFormAction().equals(FormAction.CREATE)) {
			UserContext userContext = FrameworkPresentationUtils.getUserContext();
			Object languageIsoCode = FrameworkPresentationUtils.getEntityFieldValue("BaseUser",
							userContext.getUserGkey(), SecurityField.BUSER_LOCALE_LANGUAGE);
			// Falls back to the ISO language code of English when the user has no language set.
			languageIsoCode = languageIsoCode == null ? Locale.ENGLISH.getLanguage() : languageIsoCode;
			ICarinaWidget languageWidget = getFormWidget(ArgoReportsField.REPJOB_LANGUAGE);
			languageWidget.setValue(languageIsoCode);
		}
		// The execution-logs tab is selected after every value assignment, whatever the form
		// action.
		getFormUiProcessor().selectTab("Execution_Logs");
	}

	@Override
	public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
		// Date validation runs only when creating; other actions return the superclass changes as
		// they are. A null set of changes is passed through without checking.
		if (getFormAction().equals(FormAction.CREATE)) {
			BizViolation bizViolation = null;
			FieldChanges fcs = super.getFieldChanges(inValidate);
			if (fcs != null && !validateDateFieldChanges(fcs)) {
				throw BizViolation.create(FrameworkPropertyKeys.JOB_CREATE_DATE_MESSAGE, bizViolation);
			}
			return fcs;
		}
		return super.getFieldChanges(inValidate);
	}

	/**
	 * Checks that the start date (or the current date if no start date change is given)
	 * is not after the end date
	 *
	 * @param inOutFieldChanges field changes
	 * @return true if all is ok, else return false
	 */
	private boolean validateDateFieldChanges(FieldChanges inOutFieldChanges) {
		Calendar formCalendar = Calendar.getInstance();
		FieldChange startDateField = inOutFieldChanges.getFieldChange(ArgoJobField.JOBDEF_LIFE_START_DATE);
		FieldChange endDateField = inOutFieldChanges.getFieldChange(ArgoJobField.JOBDEF_LIFE_END_DATE);
		// With no start-date change, the current time stands in as the start, so an end date
		// already in the past fails.
		Date startDate = startDateField == null ? formCalendar.getTime() : (Date) startDateField.getNewValue();
		Date endDate = endDateField == null ? null : (Date) endDateField.getNewValue();

		if (startDate != null) {
			formCalendar.setTime(startDate);
		}

		// Valid when there is no end date or the start is not later than it, so equal times pass.
		// Example: a start on the 10th and an end on the 5th returns false.
		return (endDate == null || !formCalendar.getTime().after(endDate));
	}

	/*
	 * Adds listener for user widget, when user is changed language change to user's
	 * language.
	 */
	private void createUserListener() {
		ICarinaWidget userWidget = getFormWidget(ArgoReportsField.REPJOB_USER);
		if (userWidget != null) {
			userWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					/*
					 * If the user changed, change the language as well
					 */
					setLanguage(userWidget);
				}
			});
		}
	}

	private void setLanguage(ICarinaWidget inUserWidget) {
		// The user widget value is used as the BaseUser key; a cleared user, or a user with no
		// language, leaves the language widget unchanged.
		Serializable user = (Serializable) inUserWidget.getValue();
		if (user != null) {
			Object languageIsoCode = FrameworkPresentationUtils.getEntityFieldValue("BaseUser", user,
							SecurityField.BUSER_LOCALE_LANGUAGE);
			if (languageIsoCode != null) {
				ICarinaWidget languageWidget = getFormWidget(ArgoReportsField.REPJOB_LANGUAGE);
				languageWidget.setValue(languageIsoCode);
			}
		}
	}

	private void createScopeListener() {
		ICarinaWidget scopeWidget = getFormWidget(ArgoBizMetafield.REPJOB_SCOPE);
		if (scopeWidget != null) {
			scopeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					/*
					 * If the scope changed, change lov values
					 */
					setScopeLov((ICarinaLovWidget) scopeWidget);
				}
			});
		}
	}

	private void setScopeLov(ICarinaLovWidget inScopeWidget) {
		ICarinaLovWidget scopeGkeyWidget = (ICarinaLovWidget) getFormWidget(ArgoBizMetafield.REPJOB_SCOPE_GKEY);
		String scope = (String) inScopeWidget.getValue();
		// With no scope the key widget is disabled; a chosen scope selects the list named after it
		// and enables the widget only while the job is not currently scheduled.
		if (scope == null) {
			scopeGkeyWidget.setEnabled(false);
		} else {
			scopeGkeyWidget.setLovKey(LovKeyFactory.valueOf("argoLov.allowed.scope.paths." + scope));
			if (!_isCurrentlyScheduled) {
				scopeGkeyWidget.setEnabled(true);
			}
		}
	}
}
