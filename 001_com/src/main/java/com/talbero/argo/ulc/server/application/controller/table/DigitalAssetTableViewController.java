/*
 * Controls a digital-asset table bound to one asset type, passed as an id at construction. The
 * type filters the table's query, is written onto each newly created asset and decides whether the
 * update form locks fields of pre-deployed Groovy assets. For any type other than GROOVY, the
 * export action is removed from the context menu and drop-down pane. When the type is null, the
 * query is left unfiltered and new assets get GROOVY as their format.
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

public class DigitalAssetTableViewController extends ReferenceVariformTableViewController {

    /**
     * May be null; each use below tolerates that, and a null type counts as not GROOVY, so the
     * export action is removed for it.
     */
    DigitalAssetTypeEnum _assetType;


    public DigitalAssetTableViewController(String inTableVariformId, String inFormVariformId, String inAssetTypeId) {
        super(inTableVariformId, inFormVariformId);
        _assetType = DigitalAssetTypeEnum.getEnum(inAssetTypeId);
        if (!DigitalAssetTypeEnum.GROOVY.equals(_assetType)) {
            TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
            tableLocations.add(TableLocation.CONTEXT_MENU);
            tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);

            this.removeActionElement(ArgoUserActions.ARG_EXPORT_SNX, tableLocations);
        }

    }


    /**
     * Narrows the base query by format: IMAGE also matches assets whose format is null, any other
     * non-null type matches exactly, and a null type adds no predicate.
     */
    protected DataQuery createQuery() {
        DomainQuery dq = (DomainQuery) super.createQuery();
        if (DigitalAssetTypeEnum.IMAGE.equals(_assetType)) {
            dq.addDqPredicate(PredicateFactory.disjunction()
                                      .add(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.IMAGE))
                                      .add(PredicateFactory.isNull(ArgoAssetsField.DA_FORMAT))
            );
        } else if (_assetType != null) {
            dq.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, _assetType));
        }

        return dq;
    }

    @Override
    protected IEntityCommand createCreateCommand(final String inFormId, final IMetafieldTableView inTableView) {
        return new ShowCreateFormCommand(inFormId) {
            // The created asset's format is set to this controller's asset type (GROOVY if none)
            // after the form's changes are collected.
            protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
                return new CreateFormDataCommand(inMetafieldFormView, inFormWindow) {
                    @Override
                    protected FieldChanges getFieldChanges() throws BizViolation {
                        // The form's changes are collected first, so the format set next replaces
                        // any format the form itself supplied.
                        FieldChanges fieldChanges = super.getFieldChanges();

                        fieldChanges.setFieldChange(ArgoAssetsField.DA_FORMAT, _assetType != null ? _assetType : DigitalAssetTypeEnum.GROOVY);

                        return fieldChanges;
                    }

                };
            }
        };

    }

    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        // The selected row's complete values are read when the form is built, so the pre-deployed
        // flag comes from the row selected at that moment.
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                int selectedRow = inTableView.getTable().getSelectedRow();
                final ValueHolder values = inTableView.getTable().getMetafieldTableModel().getCompleteValues(selectedRow);
                // Stays false for non-Groovy types, so their fields remain editable; for Groovy
                // the stored flag may be null, which configureView treats as not pre-deployed.
                Boolean isPreDeployed = false;
                if (DigitalAssetTypeEnum.GROOVY.equals(_assetType)) {
                    // The cast needs the stored value to be a Boolean or null.
                    isPreDeployed = (Boolean)values.getFieldValue(ArgoAssetsField.DA_PRE_DEPLOYED);
                }
                GroovyUpdateFormViewFactory gmfv = new GroovyUpdateFormViewFactory(inForm, isPreDeployed);
                return gmfv;
            }
        };
    }
    /**
     * Static, so it depends only on the form and flag passed in; it always builds an UPDATE form.
     */
    private static class GroovyUpdateFormViewFactory extends DefaultMetafieldFormViewFactory{
         private Boolean _isGroovyPredeployed;
        GroovyUpdateFormViewFactory(Form inForm,Boolean inIsGroovyPredeployed) {
            super(inForm, FormAction.UPDATE);
            _isGroovyPredeployed = inIsGroovyPredeployed;
        }
        @Override
          protected void configureView(IMetafieldFormView inView) {
              super.configureView(inView);
              final IMetafieldForm form = inView.getForm();
              // Null and false both leave the description and Groovy code editable; a widget
              // missing from the form is skipped rather than failing.
              if(_isGroovyPredeployed != null && _isGroovyPredeployed){
                  IFormWidget descWidget = form.getFormWidget(ArgoAssetsField.DA_SHORT_DESCRIPTION);
                  if(descWidget != null){
                      descWidget.setEnabled(false);
                  }
                  IFormWidget codeWidget = form.getFormWidget(ArgoBizMetafield.DA_GROOVY_CODE);
                  if(codeWidget != null){
                       codeWidget.setEnabled(false);
                  }
              }
          }
    }


}
