/*
 * Gives the volume discount type table create and update commands that open forms from one shared
 * factory. That factory lays out the form with VolumeDiscountTypeLayoutStrategy. After the default
 * view setup it also finds the predicate metafield widget. When the form has that widget, the
 * factory gives it a new LOV key built from the extract-field list, the inventory entity and
 * "NUMERIC". Forms without the predicate field keep their default widgets.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.presentation.BillingLovFactory;
import com.talbero.billing.presentation.PredicateFieldLovKey;
import com.talbero.billing.ulc.server.application.view.form.VolumeDiscountTypeLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

/**
 * Client variform controller to use special form strategy to show/hide predicate field for volume discount
 * type forms.
 */
@SuppressWarnings({"JavaDoc"})
public class VolumeDiscountTypeTableVeiwController extends ArgoDefaultVariformTableViewController {

    // Both variform ids go unchanged to the superclass, which uses them to build the table and to
    // find the form shown by the commands.
    public VolumeDiscountTypeTableVeiwController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    @Override
    protected IEntityCommand createCreateCommand(final String inFormId, IMetafieldTableView inTableView) {
        // Create and update return the same factory type, so new and existing volume discount
        // types get the same layout and the same predicate LOV key.
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new VolumeDiscountTypeFormViewFactory(inForm, inFormAction);
            }
        };
    }

    @Override
    protected IEntityCommand createUpdateCommand(final String inFormId, IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new VolumeDiscountTypeFormViewFactory(inForm, inFormAction);
            }
        };
    }


    /**
     * Form view factory class for creating the form use a layout strategy, and modifying the predicate lov key
     * for the predicate metafield.
     */
    private static class VolumeDiscountTypeFormViewFactory extends DefaultMetafieldFormViewFactory {
        /**
         * Has only the two-argument constructor; as a static class it holds no reference to the
         * controller.
         */
        VolumeDiscountTypeFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        @Override
        protected ILayoutStrategy createLayout() {
            // A new layout strategy is made for each form view, so no layout state is shared
            // between forms.
            return new VolumeDiscountTypeLayoutStrategy();
        }

        @Override
        protected void configureView(IMetafieldFormView inView) {
            // The default setup runs first so that the form's widgets exist before the predicate
            // widget is looked up.
            super.configureView(inView);
            IMetafieldForm form = inView.getForm();

            // Set the lov key for the predicate metafield using on the appropriate entity.
            IFormWidget predicateFieldWidget = form.getFormWidget(BillingField.VOLMTYPE_PREDICATE_METAFIELD);
            // getFormWidget can return null when the form has no predicate field; the key change
            // is then skipped and the rest of the view is left as the superclass set it up.
            if (predicateFieldWidget != null) {
                // The entity type is always the inventory entity
                final ExtractEntityEnum currentEntityType = ExtractEntityEnum.INV;
                // The visitor overrides only the AbstractLovFormWidget visit, so the key is
                // replaced only when the predicate widget is dispatched as an LOV widget.
                predicateFieldWidget.accept(new AbstractFormWidgetVisitor() {
                    @Override
                    public void visit(AbstractLovFormWidget inTarget) {
                        if (currentEntityType != null) {
                            // Create the lov key, specifying the entity and numeric only
                            LovKey lovKey = new PredicateFieldLovKey(BillingLovFactory.EXTRACT_FIELD, currentEntityType, "NUMERIC");
                            // The new key replaces the LOV key the widget had after default
                            // configuration, so this override decides which values the list
                            // offers.
                            inTarget.setLovKey(lovKey);
                        }
                    }
                });
            }
        }
    }
}
