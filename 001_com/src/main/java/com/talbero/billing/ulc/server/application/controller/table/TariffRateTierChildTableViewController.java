/*
 * Runs the child table of rate tiers under a master tariff rate and customises the forms it opens.
 * Create and update commands both build their form views with TariffRateTierLayoutStrategy. When
 * the form window is built, they retitle the dialog and pick a help id from `_entityToEdit`, so
 * that key should be set through `setEntityToEdit` before any form is opened. Update forms are
 * also checked against invoice items: if any item points at the master rate, every widget is
 * disabled. The table view gains a recover-obsolete action when the base class reports obsoletable
 * support.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.ulc.server.application.view.form.TariffRateTierLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;

public class TariffRateTierChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController {

  /**
   * Passes the table form id, edit form id and master reference field straight to the
   * filter-supporting child controller; this overload takes the reference as a MetafieldId.
   */
  public TariffRateTierChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  /**
   * Same as the MetafieldId constructor, but takes the master reference field id as a String.
   */
  public TariffRateTierChildTableViewController(String inTableVariformId, final String inFormVariformId, String inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  /**
   * Each call returns a fresh anonymous create command, so the overrides below apply to every
   * create form this table opens.
   */
  @Override
  protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowCreateFormCommand(inFormId) {
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new TariffMetafieldFormViewFactory(inForm, inFormAction);
      }

      // Called once the form window exists; the title is patched here because the dialog is
      // reachable from the content pane only at this point, then a parent-aware create data
      // command is returned.
      protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
        ULCContainer pane = inFormWindow.getContentPane();
        // Passing `this` (the anonymous create command) selects the ShowCreateFormCommand overload
        // of setTitleAndHelp.
        setTitleAndHelp(pane, this);
        return new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
      }
    };
  }

  /**
   * Expects the pane's parent to be a ULCDialog, since it is cast without a check. Help id choice:
   * BANDED_RATE sets "BIL030", TIERED_RATE sets "BIL012", and any other key leaves the command's
   * help id as it was.
   */
  private void setTitleAndHelp(ULCContainer inPane, ShowCreateFormCommand inShowCreateFormCommand) {
    ULCDialog container = (ULCDialog) inPane.getParent();
    String title = ViewHelper.getTranslation(_entityToEdit);
    if (BillingPropertyKeys.BANDED_RATE.equals(_entityToEdit)) {
      inShowCreateFormCommand.setHelpId("BIL030");
    } else if (BillingPropertyKeys.TIERED_RATE.equals(_entityToEdit)) {
      inShowCreateFormCommand.setHelpId("BIL012");
    }
    // replaceAll treats "Tiered" as a regex and replaces every occurrence with the translated
    // entity name, e.g. "New Tiered Rate" with translation "Banded Rate" becomes "New Banded Rate
    // Rate"; a '$' or '\' in the translation is read as replacement syntax.
    container.setTitle(container.getTitle().replaceAll("Tiered", title));
  }

  /**
   * Update-form twin of the create overload above, with the same help id choice and title
   * replacement.
   */
  private void setTitleAndHelp(ULCContainer inPane, ShowUpdateFormCommand inShowUpdateFormCommand) {
    ULCDialog container = (ULCDialog) inPane.getParent();
    String title = ViewHelper.getTranslation(_entityToEdit);
    if (BillingPropertyKeys.BANDED_RATE.equals(_entityToEdit)) {
      inShowUpdateFormCommand.setHelpId("BIL030");
    } else if (BillingPropertyKeys.TIERED_RATE.equals(_entityToEdit)) {
      inShowUpdateFormCommand.setHelpId("BIL012");
    }
    container.setTitle(container.getTitle().replaceAll("Tiered", title));
  }

  /**
   * Update forms reuse the tier layout and title logic, and additionally lock their fields when
   * the rate has already been invoiced.
   */
  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowUpdateFormCommand(inFormId) {
              @Override
              protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new TariffMetafieldFormViewFactory(inForm, inFormAction);
              }

              @Override
              protected IUpdateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
                ULCContainer pane = inFormWindow.getContentPane();
                // `this` is the anonymous update command, so the ShowUpdateFormCommand overload
                // runs.
                setTitleAndHelp(pane, this);
                // Unlike create, update keeps the default data command from the superclass.
                return super.createCommand(inFormWindow, inMetafieldFormView);
              }

              // super.configureView runs first so the form and its widgets exist before they are
              // disabled.
              @Override
              protected void configureView(IMetafieldFormView inFormView) {
                super.configureView(inFormView);
                // Qualified `this` reaches the controller's master key, i.e. the rate the tiers
                // belong to, rather than anything on the anonymous command.
                Serializable rateGkey = TariffRateTierChildTableViewController.this.getMasterPrimaryKey();
                IFormWidget[] formWidgets = inFormView.getForm().getFormWidgets();
                enableOrDisableFields(formWidgets, rateGkey);
              }

              // All or nothing: either every widget is disabled or none is touched; nothing
              // re-enables widgets here.
              private void enableOrDisableFields(IFormWidget[] inFormWidgets, Serializable inRateGkey) {
                if (isRateUsedInInvoice(inRateGkey)) {
                  for (int i = 0; i < inFormWidgets.length; i++) {
                    inFormWidgets[i].setEnabled(false);
                  }
                }
              }

              // Queries InvoiceItem rows whose ITEM_TARIFF_RATE equals the rate key and reports
              // true when the response carries an InvoiceItem value object. This costs one server
              // query each time an update form is configured.
              private boolean isRateUsedInInvoice(Serializable inRateGKey) {
                UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
                DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem")
                        .addDqPredicate(PredicateFactory.eq(BillingField.ITEM_TARIFF_RATE, inRateGKey));
                // The CRUD delegate is looked up by bean name from the current ULC request
                // context.
                CrudBizDelegate crudDelegate = (CrudBizDelegate) context.getBean("crudBizDelegate");
                BizResponse bizResponse = crudDelegate.processQuery(context, dq);
                ValueObject invoiceItemValues = bizResponse.getValueObject("InvoiceItem");

                return invoiceItemValues != null;
              }
            };
  }

  /**
   * Base configuration runs first. Then, only if obsolete entities are supported, recover-obsolete
   * is registered in both the context menu and the drop-down button pane.
   */
  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);
    if (supportsObsoletable()) {
      TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
      tableLocations.add(TableLocation.CONTEXT_MENU);
      tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
      addRegisteredActionElement(FrameworkUserActions.RECOVER_OBSOLETE, tableLocations);
    }
  }

  public PropertyKey getEntityToEdit() {
    return _entityToEdit;
  }

  public void setEntityToEdit(PropertyKey inEntityToEdit) {
    _entityToEdit = inEntityToEdit;
  }

  /**
   * Property key naming the rate kind being edited; it drives both the dialog title translation
   * and the help id choice.
   */
  private PropertyKey _entityToEdit;
  ShowCreateFormCommand _createForm;
  ShowUpdateFormCommand _updateForm;

  /**
   * Differs from the default factory only in the layout it creates.
   */
  private static class TariffMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

    private TariffMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    protected void configureView(IMetafieldFormView inView) {
      super.configureView(inView);
    }

    @Override
    protected ILayoutStrategy createLayout() {
      return new TariffRateTierLayoutStrategy();
    }
  }
}
