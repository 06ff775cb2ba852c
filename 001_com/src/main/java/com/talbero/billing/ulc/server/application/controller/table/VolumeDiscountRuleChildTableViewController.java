/*
 * Shows volume discount rules as a child table tied to a master record through a reference field.
 * Create and update forms are built by one private factory that applies
 * VolumeDiscountRuleLayoutStrategy and adds a widget factory for the rule field. For the field
 * VOLUME_DISCOUNT_RULE_DTO, that widget factory builds an entity-mapping widget from the inventory
 * entity's predicate fields, with the tariff key as its value field. The create path also swaps in
 * ParentAwareCreateFormDataCommand as the form data command; the update path keeps the default
 * one.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.view.component.EntityMappingFormWidget;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.ulc.server.application.view.form.VolumeDiscountRuleLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.AbstractFormWidgetFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.solvozo.base.application.ULCRootPane;

import org.jetbrains.annotations.Nullable;

public class VolumeDiscountRuleChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController {

    /**
     * Takes the master reference field as a MetafieldId; the overload below takes it as a String,
     * and both pass the three values straight to the superclass.
     */
    public VolumeDiscountRuleChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }

    public VolumeDiscountRuleChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }

    @Override
    protected IEntityCommand createCreateCommand(final String inFormId, IMetafieldTableView inTableView) {
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new VolumeDiscountRuleMetafieldFormViewFactory(inForm, inFormAction);
            }

            // Only the create form overrides the data command, so a new rule is handled by
            // ParentAwareCreateFormDataCommand, built from the form view and its window; updates
            // use the default command.
            @Override
            protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
                return new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
            }

        };
    }

    @Override
    protected IEntityCommand createUpdateCommand(final String inFormId, IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, FormAction inFormAction) {
                // The update form uses the same factory as create, so it gets the same layout and
                // the same rule-field widget.
                return new VolumeDiscountRuleMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

    /**
     * Is an inner (non-static) class, so it can reach the enclosing controller's state; the
     * anonymous widget factory inside it calls getMasterPrimaryKey through that link.
     */
    private class VolumeDiscountRuleMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

        private VolumeDiscountRuleMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        @Override
        protected IMetafieldFormView createView() {
            // The default view is built first, because the widget factory is registered on that
            // view's form and so must come after it exists.
            IMetafieldFormView view = super.createView();

            // The form asks this widget factory for a widget for each field usage; it returns a
            // widget only for the rule field and null for every other field.
            view.getForm().addFormWidgetFactory(new AbstractFormWidgetFactory() {
                @Override
                @Nullable
                public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
                    MetafieldId metafieldId = inFieldUsage.getMetafieldId();
                    if (BillingBizMetafield.VOLUME_DISCOUNT_RULE_DTO.equals(metafieldId)) {
                        EntityMappingFormWidget formWidget =new EntityMappingFormWidget(inFieldUsage);
                        // The value field list holds a single entry, the tariff gkey, which is
                        // what this widget maps its selection to.
                        MetafieldIdList valueFields = new MetafieldIdList();
                        valueFields.add(BillingBizMetafield.DISCOUNT_RULE_TARIFF_GKEY);
                        getMasterPrimaryKey();
                        // If we need any defaults we can get this value

                        MetafieldIdList fields = ExtractEntityEnum.INV.getPredicateFields();
                        // The widget gets the inventory predicate fields, the flag true, the
                        // tariff value field and the SELECT_TARIFF property key.
                        formWidget.setMetafields(fields, true, valueFields, BillingPropertyKeys.SELECT_TARIFF);
                        return formWidget;
                    }
                    return null;
                }
            });
            return view;
        }
        @Override
        protected ILayoutStrategy createLayout() {
            // A new VolumeDiscountRuleLayoutStrategy is returned for each view this factory
            // builds.
            return new VolumeDiscountRuleLayoutStrategy();
        }
    }
}
