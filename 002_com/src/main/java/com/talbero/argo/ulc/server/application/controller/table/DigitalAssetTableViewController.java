/*
 * Shows digital assets of one type, chosen by the asset type id given to the constructor, and
 * adapts the table, its query and its create and update forms to that type. The resolved type is
 * held in _assetType and read by every later path. The constructor removes the SNX export action
 * for any type other than GROOVY. createQuery filters rows by DA_FORMAT, and the create command
 * writes the type into DA_FORMAT on save. The update command hands the selected row's pre-deployed
 * flag to a form view factory that locks the description and code widgets of pre-deployed
 * groovies.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoAssetsField;
import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.DigitalAssetTypeEnum;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.ULCRootPane;

/**
 *
 * A table view controller with special handling for adding groovies.
 *
 */

@SuppressWarnings("serial")
public class DigitalAssetTableViewController extends ReferenceVariformTableViewController {


    public DigitalAssetTableViewController(String inTableVariformId, String inFormVariformId, String inAssetTypeId) {
        super(inTableVariformId, inFormVariformId);
        // The resolved type may be null; the query, create and update paths each check for this
        // before relying on it.
        _assetType = DigitalAssetTypeEnum.getEnum(inAssetTypeId);
        // GROOVY.equals is called on the constant, so a null _assetType does not throw and is
        // handled like any other non-GROOVY type.
        if (!DigitalAssetTypeEnum.GROOVY.equals(_assetType)) {
            // remove snx export buttons on the table
            TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
            tableLocations.add(TableLocation.CONTEXT_MENU);
            tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
            // The export action is removed only from the context menu and the drop-down button
            // pane.
            removeActionElement(ArgoUserActions.ARG_EXPORT_SNX, tableLocations);
        }
    }

    @Override
    protected DataQuery createQuery() {
        // The cast assumes the superclass query is a DomainQuery; any other DataQuery would raise
        // a ClassCastException here.
        DomainQuery dq = (DomainQuery) super.createQuery();
        // IMAGE also takes rows whose format is null, so assets saved with no format appear in the
        // image table.
        if (DigitalAssetTypeEnum.IMAGE.equals(_assetType)) {
            //add image, or assets with no format
            dq.addDqPredicate(PredicateFactory.disjunction()
                    .add(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.IMAGE))
                    .add(PredicateFactory.isNull(ArgoAssetsField.DA_FORMAT)));

        } else if(_assetType != null){
            // Any other type needs an exact format match; a null type adds no predicate, so every
            // row from the base query is shown.
            dq.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, _assetType));
        }
        return dq;
    }


    /**
     * Reuses the standard show-create-form flow and swaps in a data command that stamps the asset
     * format onto the saved field changes.
     */
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
                return new CreateFormDataCommand(inMetafieldFormView, inFormWindow) {
                    @Override
                    protected FieldChanges getFieldChanges() throws BizViolation {
                        FieldChanges fieldChanges = super.getFieldChanges();
                        // Every record created through this command is saved with the table's asset
                        // type as its format (GROOVY if none), on top of whatever fields the form collected.
                        fieldChanges.setFieldChange(ArgoAssetsField.DA_FORMAT, _assetType != null ? _assetType : DigitalAssetTypeEnum.GROOVY);
                        return fieldChanges;
                    }
                };
            }
        };
    }

    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                // The row is read when the update form's view factory is built, so the form
                // reflects whichever row is selected at that moment.
                int selectedRow = inTableView.getTable().getSelectedRow();
                ValueHolder values = inTableView.getTable().getMetafieldTableModel().getCompleteValues(selectedRow);
                // This stays false for every type except GROOVY, so only groovy forms can be
                // locked.
                Boolean isPreDeployed = false;
                if(DigitalAssetTypeEnum.GROOVY.equals(_assetType)) {
                    // The row's value is cast as it stands and may be null; the factory treats
                    // null the same as false.
                    isPreDeployed = (Boolean) values.getFieldValue(ArgoAssetsField.DA_PRE_DEPLOYED);
                }
                GroovyUpdateFormViewFactory gmfv = new GroovyUpdateFormViewFactory(inForm, isPreDeployed);
                return gmfv;
            }
        };
    }

    /**
     * Always builds UPDATE forms; after the default configuration it may disable widgets according
     * to the pre-deployed flag.
     */
    private static class GroovyUpdateFormViewFactory extends DefaultMetafieldFormViewFactory {

        private Boolean _isGroovyPredeployed;

        GroovyUpdateFormViewFactory(Form inForm,Boolean inIsGroovyPredeployed) {
            super(inForm, FormAction.UPDATE);
            _isGroovyPredeployed = inIsGroovyPredeployed;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void configureView(IMetafieldFormView inView) {
            super.configureView(inView);
            IMetafieldForm form = inView.getForm();
            // A null or false flag leaves the form as the default factory built it.
            if(_isGroovyPredeployed != null && _isGroovyPredeployed){
                IFormWidget descWidget = form.getFormWidget(ArgoAssetsField.DA_SHORT_DESCRIPTION);
                // A widget missing from the form is skipped rather than failing.
                if(descWidget != null) {
                    descWidget.setEnabled(false);
                }
                IFormWidget codeWidget = form.getFormWidget(ArgoBizMetafield.DA_GROOVY_CODE);
                if(codeWidget != null) {
                   codeWidget.setEnabled(false);
                }


            }
        }


    }
    //  ************************ variables *******************************************************

    DigitalAssetTypeEnum _assetType;

}
