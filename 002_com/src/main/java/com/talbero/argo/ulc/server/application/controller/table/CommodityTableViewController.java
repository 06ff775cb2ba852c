/*
 * Reference-table controller for commodities. It files its popup menu under the "Argo" category
 * and builds create and update forms through a private factory. After the default configuration,
 * the factory adds three value listeners. The non-reefer checkbox clears and disables the two
 * temperature-validation checkboxes. The range-validation checkbox makes the minimum and maximum
 * temperatures required, and the temperature-validation checkbox makes the ideal temperature
 * required.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class CommodityTableViewController extends ReferenceVariformTableViewController {

    public CommodityTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    @Override
    protected String getPopupMenuGroupCategory() {
        return "Argo";
    }

    @Override
    protected IEntityCommand createCreateCommand(String inFormId, final IMetafieldTableView inTableView) {
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new CommodityMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, final IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new CommodityMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

    /**
     * Differs from the default factory only in configureView, which wires the dependencies between
     * the commodity form's temperature fields.
     */
    private class CommodityMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
        CommodityMetafieldFormViewFactory(Form inForm, FormAction inFormAction){
            super(inForm, inFormAction);
        }

        @Override
        protected void configureView(IMetafieldFormView inView) {
            super.configureView(inView);
            // The three widgets are fetched once and captured by the listeners, which call methods
            // on them directly. The form definition must therefore contain all three fields.
            final IMetafieldForm form = inView.getForm();
            final IFormWidget isNonReefer = form.getFormWidget(ArgoGuiMetafield.CMDY_IS_NON_REEFER);
            final IFormWidget validateTemp = form.getFormWidget(ArgoGuiMetafield.CMDY_TEMP_VALIDATED);
            final IFormWidget validateTempRange = form.getFormWidget(ArgoGuiMetafield.CMDY_TEMP_RANGE_VALIDATED);

            isNonReefer.addFormValueListener(new AbstractCarinaFormValueListener() {
                public void safeValueChanged(FormValueEvent inEvent) {
                    IFormWidget widget = inEvent.getFormWidgetSource();
                    // Unboxing requires the checkbox value to be a non-null Boolean; a null value
                    // would throw a NullPointerException here.
                    boolean isChecked = (Boolean)widget.getValue();
                    // When non-reefer is ticked, both validation boxes are set to false and then
                    // disabled. When it is unticked, they are re-enabled but keep their false
                    // value, so the user must tick them again.
                    if(isChecked){
                        validateTemp.setValue(false);
                        validateTempRange.setValue(false);
                    }
                    validateTemp.setEnabled(!isChecked);
                    validateTempRange.setEnabled(!isChecked);
                }
            });
            validateTempRange.addFormValueListener(new AbstractCarinaFormValueListener() {
                public void safeValueChanged(FormValueEvent inEvent) {
                    // The minimum and maximum widgets are looked up on each change instead of
                    // being captured up front. Their required flag simply mirrors the checkbox, so
                    // unticking drops the requirement again.
                    IFormWidget tempMin = form.getFormWidget(ArgoGuiMetafield.CMDY_TEMP_MIN);
                    IFormWidget tempMax = form.getFormWidget(ArgoGuiMetafield.CMDY_TEMP_MAX);
                    IFormWidget widget = inEvent.getFormWidgetSource();
                    boolean isChecked = (Boolean)widget.getValue();
                    tempMin.setRequired(isChecked);
                    tempMax.setRequired(isChecked);
                }
            });
            validateTemp.addFormValueListener(new AbstractCarinaFormValueListener() {
                public void safeValueChanged(FormValueEvent inEvent) {
                    // Same pattern for the single ideal-temperature field, which is required only
                    // while temperature validation is ticked.
                    IFormWidget tempIdeal = form.getFormWidget(ArgoGuiMetafield.CMDY_TEMP_IDEAL);
                    IFormWidget widget = inEvent.getFormWidgetSource();
                    boolean isChecked = (Boolean)widget.getValue();
                    tempIdeal.setRequired(isChecked);
                }
            });
        }
    }
}
