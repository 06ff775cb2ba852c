/*
 * Child table controller for discount rates that keeps the inherited filter-support table
 * behaviour and changes only the update form. The update form's view factory lays it out with
 * DiscountRateLayoutStrategy.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.billing.ulc.server.application.view.form.DiscountRateLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

/**
 * Child table of discount rates whose update form uses the discount rate layout.
 */
public class DiscountRateChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController {

	public DiscountRateChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	/**
	 * Variant that takes the master reference field id as a string; it is passed to the superclass
	 * unchanged.
	 */
	public DiscountRateChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}



	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		// Each call builds a fresh update command whose factory swaps in the discount rate layout;
		// create is not overridden here.
		return new ShowUpdateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new TariffMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}



	/**
	 * Inherits all form view building from DefaultMetafieldFormViewFactory except createLayout.
	 */
	private class TariffMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
		TariffMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		/**
		 * The only override: a new DiscountRateLayoutStrategy for each form built.
		 */
		protected ILayoutStrategy createLayout() {
			return new DiscountRateLayoutStrategy();
		}
	}

}
