/*
 * Accessory table whose create and update forms use an equipment form view factory. The factory is
 * told that ACRY_EQ_TYPE holds the equipment type and that the type's tare weight in kilograms is
 * the related type field.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ulc.server.application.view.form.AbstractEquipmentFormViewFactory;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class AccessoryTableViewController extends ReferenceVariformTableViewController {

	public AccessoryTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	/**
	 * Create and update share the same factory, so both forms get identical equipment-type
	 * handling.
	 */
	@Override
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new AccessoryMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	@Override
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new AccessoryMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	/**
	 * Supplies the two hooks of AbstractEquipmentFormViewFactory. getEquipTypeField names the form
	 * field holding the accessory's equipment type, and getEquipTypeFields lists the type
	 * attributes tied to it, here only the tare weight in kilograms.
	 */
	private static class AccessoryMetafieldFormViewFactory extends AbstractEquipmentFormViewFactory {
		private AccessoryMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		@Override
		protected MetafieldId[] getEquipTypeFields() {
			return new MetafieldId[]{ArgoRefField.EQTYP_TARE_WEIGHT_KG};
		}

		@Override
		protected MetafieldId getEquipTypeField() {
			return ArgoBizMetafield.ACRY_EQ_TYPE;
		}
	}
}
