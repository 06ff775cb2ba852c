/*
 * Plugs reporting-specific create and update commands into the shared job-definition table
 * controller. Both commands build their form views through one factory. That factory installs the
 * reporting layout and two value listeners: choosing a user copies that user's locale language
 * into the language field, and choosing a scope enables the scope-gkey list and points it at a
 * scope-specific LOV key. The create command also prefills the language from the logged-in user's
 * locale, falling back to English. Before saving, it checks that the start date (now, when
 * unchanged) is not after the end date; if it is, it shows an information dialog and skips the
 * save.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.ulc.server.application.view.form.ReportingJobDefinitionLayoutStrategy;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.security.SecurityField;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.log4j.Logger;

public class ReportingJobDefinitionTableViewController extends AbstractJobDefinitionTableViewController {

    private static final Logger LOGGER = Logger.getLogger( ReportingJobDefinitionTableViewController.class );

    public ReportingJobDefinitionTableViewController( String inTableVariformId, String inFormVariformId ) {
        super( inTableVariformId, inFormVariformId );
    }

    /**
     * Builds a new create command on each call from the form id alone; the table view argument is
     * not used.
     */
    @Override
    protected IEntityCommand createCreateCommand( String inFormId, IMetafieldTableView inTableView ) {
        return new ShowReportingJobDefinitionCreateFormCommand( inFormId );
    }

    /**
     * Builds a new update command on each call; it differs from the shared update command only in
     * the form-view factory it uses.
     */
    @Override
    protected IEntityCommand createUpdateCommand( String inFormId, IMetafieldTableView inTableView ) {
        return new ShowReportingJobDefinitionUpdateFormCommand( inFormId );
    }

    protected static class ShowReportingJobDefinitionUpdateFormCommand extends AbstractJobDefinitionTableViewController.AbstractShowJobDefinitionUpdateFormCommand {

        public ShowReportingJobDefinitionUpdateFormCommand( String inFormId ) {
            super( inFormId );
        }

        @Override
        protected IMetafieldFormViewFactory createFormViewFactory( Form inForm, FormAction inFormAction ) {
            return new ReportingJobDefintionMetafieldFormViewFactory( inForm, inFormAction );
        }
    }

    protected static class ShowReportingJobDefinitionCreateFormCommand extends AbstractJobDefinitionTableViewController.AbstractShowJobDefinitionCreateFormCommand {
        public ShowReportingJobDefinitionCreateFormCommand( String inFormId ) {
            super( inFormId );
        }


        /**
         * Runs the superclass setup first, then prefills the language widget from the logged-in
         * user's stored locale language. The form must contain the language widget, because its
         * lookup result is used without a check.
         */
        protected void configureView( IMetafieldFormView inFormView ) {
            super.configureView( inFormView );
            IMetafieldForm form = inFormView.getForm();
            UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
            UserContext userContext = ulcRequestContext.getUserContext();
            Object languageIsoCode = ViewHelper.getEntityFieldValue( "BaseUser", userContext.getUserGkey(), SecurityField.BUSER_LOCALE_LANGUAGE );
            // A user with no stored language gets the ISO code of English, "en".
            languageIsoCode = languageIsoCode == null ? Locale.ENGLISH.getLanguage() : languageIsoCode;
            IFormWidget languageWidget = form.getFormWidget( ArgoReportsField.REPJOB_LANGUAGE );
            languageWidget.setValue( languageIsoCode );
        }

        @Override
        protected IMetafieldFormViewFactory createFormViewFactory( Form inForm, FormAction inFormAction ) {
            return new ReportingJobDefintionMetafieldFormViewFactory( inForm, inFormAction );
        }

        /**
         * Wraps the standard create-data command so that field changes are collected and
         * date-checked before the real save in super.execute runs.
         */
        protected ICreateFormDataCommand createCommand( ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView ) {
            return new CreateFormDataCommand( inMetafieldFormView, inFormWindow ) {
                public void execute( final String inEntityName ) {
                    FieldChanges fieldChanges = null;
                    // Collecting field changes can throw BizViolation. In that case the error is
                    // logged at info level, shown in a dialog and written to the status bar, and
                    // the method returns without saving.
                    try {
                        fieldChanges = getFieldChanges();
                    }
                    catch ( BizViolation inBizViolation ) {
                        if ( LOGGER.isInfoEnabled() ) {
                            LOGGER.info( "Validation error for entity '" + inEntityName + "'", inBizViolation );
                        }
                        MessageDialog.showMessageDialog(
                                inBizViolation,
                                FrameworkUiPropertyKeys.FAILURE__CREATE_VERBOSE,
                                FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR
                        );
                        ControllerHelper.setStatusBarMessage( FrameworkUiPropertyKeys.FAILURE__CREATE_VERBOSE );
                        return;
                    }
                    // A null change set skips the date check and goes straight to the save. An
                    // invalid date range only shows an information dialog, and nothing is saved.
                    if ( null != fieldChanges && !validateDateFieldChanges( fieldChanges ) ) {
                        OptionDialog.showInformation( FrameworkPropertyKeys.JOB_CREATE_DATE_MESSAGE, FrameworkPropertyKeys.JOB_CREATE_DATE_WARN );
                    } else {
                        super.execute( inEntityName );
                    }
                }
            };
        }

        /**
         * Returns false only when an end date is present and the effective start lies strictly
         * after it. The effective start is the changed start value, or the current time when the
         * start field is unchanged or was cleared to null. For example, with start unchanged and
         * end set to yesterday, "now after yesterday" holds, so the result is false. Equal start
         * and end return true because after is strict. The change set is only read here.
         */
        public boolean validateDateFieldChanges( FieldChanges inOutFieldChanges ) {

            Calendar formCalendar = Calendar.getInstance();
            FieldChange startDateField = inOutFieldChanges.getFieldChange( ArgoJobField.JOBDEF_LIFE_START_DATE );
            FieldChange endDateField = inOutFieldChanges.getFieldChange( ArgoJobField.JOBDEF_LIFE_END_DATE );
            // The new values of both date fields must be Date instances, or the casts fail.
            Date startDate = startDateField == null ? formCalendar.getTime() : ( Date ) startDateField.getNewValue();
            Date endDate = endDateField == null ? null : ( Date ) endDateField.getNewValue();
            if ( startDate != null ) {
                formCalendar.setTime( startDate );
            }
            if ( null != endDate && formCalendar.getTime().after( endDate ) ) {
                return false;
            }
            return true;
        }
    }

    /**
     * Form-view factory shared by the create and update commands; it supplies the reporting layout
     * and wires the user and scope listeners.
     */
    protected static class ReportingJobDefintionMetafieldFormViewFactory extends AbstractJobDefinitionTableViewController.AbstractJobDefintionMetafieldFormViewFactory {



        public ReportingJobDefintionMetafieldFormViewFactory( Form inForm, FormAction inFormAction ) {
            super( inForm, inFormAction );
        }

        /**
         * Stores the new layout in the inherited _layout field as well as returning it.
         */
        protected ILayoutStrategy createLayout() {
            _layout = new ReportingJobDefinitionLayoutStrategy();
            return _layout;
        }

        /**
         * Listeners are attached after the superclass setup, so they only react to value changes
         * made after configuration.
         */
        @Override
        protected void configureView( IMetafieldFormView inView ) {
            super.configureView( inView );
            IMetafieldForm form = inView.getForm();
            createUserListener( form );
            createScopeListener( form );
        }


        /**
         * Does nothing if the form has no user widget. On each change, the widget value is used as
         * the key to look up that BaseUser's locale language. If the user has none, the language
         * field is left as it was; there is no English fallback here. The form must contain the
         * language widget.
         */
        private void createUserListener( final IMetafieldForm inForm ) {

            final IFormWidget userWidget = inForm.getFormWidget( ArgoReportsField.REPJOB_USER );
            if ( userWidget != null ) {
                userWidget.addFormValueListener(
                        new AbstractCarinaFormValueListener() {
                            public void safeValueChanged( FormValueEvent inEvent ) {
                                Object languageIsoCode = ViewHelper.getEntityFieldValue( "BaseUser", ( Serializable ) userWidget.getValue(), SecurityField.BUSER_LOCALE_LANGUAGE );
                                if ( languageIsoCode != null ) {
                                    IFormWidget languageWidget = inForm.getFormWidget( ArgoReportsField.REPJOB_LANGUAGE );
                                    languageWidget.setValue( languageIsoCode );
                                }
                            }
                        }
                );
            }
        }

        /**
         * Only value changes trigger setScopeLov, so the scope-gkey widget's enabled state and LOV
         * key are not set when the form first opens. Does nothing if the form has no scope widget.
         */
        private void createScopeListener( final IMetafieldForm inForm ) {
            final IFormWidget scopeWidget = inForm.getFormWidget( ArgoBizMetafield.REPJOB_SCOPE );
            if ( scopeWidget != null ) {
                scopeWidget.addFormValueListener( new AbstractCarinaFormValueListener() {
                    public void safeValueChanged( final FormValueEvent inEvent ) {
                        setScopeLov( inForm );
                    }
                } );
            }
        }

        /**
         * The work happens in the visitor's callback for LOV widgets, so it applies when the
         * scope-gkey widget is an LOV widget. A null scope disables the gkey widget. Any other
         * scope value is cast to String and turned into an LOV key: scope "X" gives
         * "argoLov.allowed.scope.paths.X", and the widget is then enabled.
         */
        private void setScopeLov( final IMetafieldForm inForm ) {
            final IFormWidget scopeWidget = inForm.getFormWidget( ArgoBizMetafield.REPJOB_SCOPE );
            final IFormWidget scopeGkeyWidget = inForm.getFormWidget( ArgoBizMetafield.REPJOB_SCOPE_GKEY );
            scopeGkeyWidget.accept(
                    new AbstractFormWidgetVisitor() {
                        public void visit( AbstractLovFormWidget inFormWidget ) {
                            String scope = ( String ) scopeWidget.getValue();
                            if ( scope == null ) {
                                scopeGkeyWidget.setEnabled( false );
                            } else {
                                inFormWidget.setLovKey( LovKeyFactory.valueOf( "argoLov.allowed.scope.paths." + scope ) );
                                scopeGkeyWidget.setEnabled( true );
                            }
                        }
                    }
            );
        }
    }


}
