/*
 * Child table controller whose create and update forms limit the flag-type picker to a list keyed
 * by the current logical entity. Both commands build their forms through the inner view factory,
 * whose configureView sets a FlagTypesForRuleLovKey on the flag-type widget. Creates also submit
 * through ParentAwareCreateFormDataCommand. Table setup is left to the parent class. The logical
 * entity is read only when a form is configured, so setLogicalEntity has to be called before a
 * form opens for the list to use it.
 */
package com.talbero.services.ulc.server.application.controller.table;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformChildTableViewController;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.services.ServicesField;
import com.talbero.services.presentation.FlagTypesForRuleLovKey;
import com.talbero.services.presentation.ServicesLovFactory;
import com.solvozo.base.application.ULCRootPane;

import org.jetbrains.annotations.Nullable;

public class AutoUpdateFlagsChildTableViewController
		extends ArgoDefaultVariformChildTableViewController {

	public AutoUpdateFlagsChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	public AutoUpdateFlagsChildTableViewController(
			String inTableVariformId,
			String inFormVariformId, String inMasterRefFieldId) {
		// Converts the master reference field name into a MetafieldId and passes it to the main
		// constructor.
		this(inTableVariformId, inFormVariformId, MetafieldIdFactory.valueOf(inMasterRefFieldId));
	}

	/**
	 * Read when each form is configured, not when it is stored, so a later call affects only forms
	 * opened afterwards.
	 */
	public void setLogicalEntity(LogicalEntityEnum inLogicalEntity) {
		_logicalEntity = inLogicalEntity;
	}

	@Override
	protected void configureTableView(IMetafieldTableView inTableView) {
		// Adds nothing to the parent's table setup; unlike the field controller, no column value
		// converter is installed.
		super.configureTableView(inTableView);
	}

    /**
	 * {@inheritDoc}
	 */
	@Override
	@Nullable
	protected IEntityCommand createCreateCommand(final String inFormId, final IMetafieldTableView inTableView) {
		// No form id means no create form, so no create command is offered.
		if (inFormId == null) {
			return null;
		} else {
			return new ShowCreateFormCommand(inFormId) {
				@Override
				protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, final FormAction inFormAction) {
					return new AutoUpdateFieldMetafieldFormViewFactory(inForm, inFormAction);
				}

				@Override
				protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow,
															   IMetafieldFormView inMetafieldFormView) {
					return new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
				}
			};
		}
	}

	/**
     * {@inheritDoc}
     */
    @Override
    protected IEntityCommand createUpdateCommand(final String inFormId, final IMetafieldTableView inTableView) {
        // Update forms use the same view factory, so the flag-type list is limited for both create
        // and update. Updates keep the default data command.
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, final FormAction inFormAction) {
                return new AutoUpdateFieldMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

	/**
	 * Non-static so that configureView can read the controller's _logicalEntity while the form is
	 * being built.
	 */
	private class AutoUpdateFieldMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
	    AutoUpdateFieldMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		@Override
		protected void configureView(final IMetafieldFormView inView) {
			super.configureView(inView);
			final IMetafieldForm form = inView.getForm();
			// Assumes the form has an AUTOFLAG_FLAG_TYPE widget; if getFormWidget returned null,
			// the accept call would throw NullPointerException.
			final IFormWidget flagTypeWidget = form.getFormWidget(ServicesField.AUTOFLAG_FLAG_TYPE);
			flagTypeWidget.accept(new AbstractFormWidgetVisitor() {
				@Override
				public void visit(AbstractLovFormWidget inTarget) {
					// Only the list key and _logicalEntity are supplied; the second and fourth
					// arguments are passed as null.
					FlagTypesForRuleLovKey lovKey = new FlagTypesForRuleLovKey(ServicesLovFactory.FLAG_TYPES_FOR_AUTO_FLAG_RULE_KEY,
					                                                           null, _logicalEntity, null);
					inTarget.setLovKey(lovKey);
				}
			});
		}
	}
	/**
	 * Null until setLogicalEntity is called, in which case the flag-type key is built with a null
	 * entity.
	 */
	private LogicalEntityEnum _logicalEntity;
}
