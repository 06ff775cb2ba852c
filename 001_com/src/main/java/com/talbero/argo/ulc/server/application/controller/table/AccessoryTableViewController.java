/*
 * Drives the accessory table, whose create and update forms are built by an equipment form view
 * factory. That factory is told which equipment type field the accessory form uses and which
 * fields of the equipment type it reads, here only the tare weight in kilograms. Everything else
 * comes from the reference table controller base class.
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

/**
 * Accessory View table orchestrator.
 */
public class AccessoryTableViewController extends ReferenceVariformTableViewController {
  /**
   * Both variform ids go unchanged to the reference table base class.
   */
  public AccessoryTableViewController(String inTableVariformId, String inFormVariformId) {
    super(inTableVariformId, inFormVariformId);
  }

  @Override
  protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
    // Create and update build the same factory type, so both forms get the same equipment-type
    // fields.
    return new ShowCreateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new AccessoryMetafieldFormViewFactory(inForm, inFormAction);
      }
    };
  }
  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowUpdateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new AccessoryMetafieldFormViewFactory(inForm, inFormAction);
      }
    };
  }

  /**
   * Static nested factory: it gets the form and action from the command and needs nothing from the
   * controller.
   */
  private static class AccessoryMetafieldFormViewFactory extends AbstractEquipmentFormViewFactory {

    private AccessoryMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }


    @Override
    protected MetafieldId[] getEquipTypeFields() {
      // A new array is returned on each call, holding just the tare weight field of the equipment
      // type.
      return new MetafieldId[] {ArgoRefField.EQTYP_TARE_WEIGHT_KG};
    }

    @Override
    protected MetafieldId getEquipTypeField() {
      // Names the accessory field that holds the equipment type the fields above are read from.
      return ArgoBizMetafield.ACRY_EQ_TYPE;
    }
  }

}
