/*
 * Makes a contract table controller whose create and update forms use a contract layout and a hook
 * on the execute button. Both form commands build their view through a private factory that
 * records whether the contract is new. That factory's layout method creates the contract layout
 * and keeps it, and its configure step adds an execute-button listener that enables the addendum
 * table on that stored layout. The listener therefore relies on the layout having been created
 * before the button is pressed. Table setup adds recover-obsolete, only when the table supports
 * obsoletable rows, and a clone-contract action.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.billing.ulc.server.application.view.form.ContractLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.event.ActionEvent;

public class ContractTableViewController extends ArgoDefaultVariformTableViewController {

  public ContractTableViewController(String inTableVariformId, String inFormVariformId) {
    super(inTableVariformId, inFormVariformId);
  }


  /**
   * Create forms get the factory with the new flag set to true, which is passed on to the contract
   * layout.
   */
  @Override
  protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView){
    return new ShowCreateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new BizGroupMetafieldFormViewFactory(inForm, inFormAction, true);
      }
    };
  }
  
  /**
   * Update forms get the same factory with the flag set to false, so the layout is built for an
   * existing contract.
   */
  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView){
    return new ShowUpdateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new BizGroupMetafieldFormViewFactory(inForm, inFormAction, false);
      }
    };
  }

  /**
   * Inner factory; each instance belongs to one form and holds that form's new flag and layout.
   */
  private class BizGroupMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

    /**
     * Set once by the constructor and read only when the layout is created.
     */
    private boolean _isNew;
    /**
     * The layout made by createLayout for this factory's form.
     */
    private ContractLayoutStrategy _layoutStrategy;
    private BizGroupMetafieldFormViewFactory( Form inForm, FormAction inFormAction, boolean inNew ) {
      super(inForm, inFormAction);
      _isNew = inNew;
    }

    @Override
    protected void configureView(IMetafieldFormView inView) {
      // The default configuration runs before the execute button is looked up on the view.
      super.configureView(inView);

      // The listener is added to the view's execute button, so it runs each time that button
      // fires.
      ULCButton button = inView.getButton(FrameworkUserActions.EXECUTE);
      button.addActionListener(new AbstractCarinaActionListener() {
        @Override
        protected void safeActionPerformed(ActionEvent inEvent) {
          // Uses the layout made by createLayout for this form.
          _layoutStrategy.enableAddendumTable();

        }
      });
    }

    @Override
    protected ILayoutStrategy createLayout() {
      // The layout is stored in this factory so that its execute listener can reach it.
      _layoutStrategy = new ContractLayoutStrategy(_isNew);
      return _layoutStrategy;
    }
  }

  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);
    TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
    tableLocations.add(TableLocation.CONTEXT_MENU);
    tableLocations.add(TableLocation.DOUBLE_CLICK);

    // This list, holding the context menu and the drop-down pane, is the one passed to the
    // registrations below.
    tableLocations = new TableLocation.TableLocationList();
    tableLocations.add(TableLocation.CONTEXT_MENU);
    tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
    // Recover-obsolete is offered only when the table supports obsoletable rows; clone-contract is
    // always registered.
    if (supportsObsoletable()) {
      addRegisteredActionElement(FrameworkUserActions.RECOVER_OBSOLETE, tableLocations);
    }
    addRegisteredActionElement(BillingUserActions.BIL_CLONE_CONTRACT, tableLocations);

  }
}
