/*
 * Supplies create and update commands for a child table of release maps, and builds their form
 * views through a nested factory that applies a dedicated layout and links two widgets. The
 * match-quantity widget controls the dependent-codes widget. When match quantity is
 * MatchQtyByReference, the dependent-codes widget is enabled and its list of values is keyed by
 * the master primary key. For any other value, including none, it is cleared and disabled. The
 * check runs once while the view is configured, so an update form opened on a stored value starts
 * in the matching state. It runs again on every match-quantity change through a form value
 * listener.
 */
package com.talbero.edi.ulc.server.application.controller.form;

import com.talbero.argo.business.atoms.EdiReleaseMapQuantityMatchEnum;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformChildTableViewController;
import com.talbero.edi.EdiBizMetafield;
import com.talbero.edi.EdiField;
import com.talbero.edi.presentation.EdiLovFactory;
import com.talbero.edi.ulc.server.application.view.form.EdiReleaseMapLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class EdiReleaseMapChildTableViewController extends ArgoDefaultVariformChildTableViewController {
  public EdiReleaseMapChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId
  ) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  public EdiReleaseMapChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  /**
   * Returns null when no create form id is configured; otherwise forms are built with the master
   * primary key for the dependent-code lookup.
   */
  protected IEntityCommand createCreateCommand(final String inFormId, final IMetafieldTableView inTableView) {
    return inFormId == null ? null : new ShowCreateFormCommand(inFormId) {
      protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, final FormAction inFormAction) {
        // The master key is fetched each time a factory is built, so it reflects the master record
        // current at that moment.
        return new EdiReleaseMapMetafieldFormViewFactory(inForm, inFormAction, getMasterPrimaryKey()
        );
      }

      protected ICreateFormDataCommand createCommand(final ULCRootPane inFormWindow, final IMetafieldFormView inMetafieldFormView
      ) {
        // Create submissions go through ParentAwareCreateFormDataCommand with the form view and
        // its window.
        return new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
      }
    };
  }

  protected IEntityCommand createUpdateCommand(final String inFormId, final IMetafieldTableView inTableView) {
    return new ShowUpdateFormCommand(inFormId) {
      protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, final FormAction inFormAction) {
        // Update forms get the same factory and master key as create forms, so both start with
        // identical widget linking.
        return new EdiReleaseMapMetafieldFormViewFactory(inForm, inFormAction, getMasterPrimaryKey()
        );
      }
    };
  }

  private static class EdiReleaseMapMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
    /**
     * Parent value for the dependent-codes ParentDependentLovKey, taken from the master primary
     * key passed in by the commands.
     */
    private Serializable _messageTypeGkey;

    EdiReleaseMapMetafieldFormViewFactory(final Form inForm, final FormAction inFormAction, final Serializable inMessageTypeGkey
    ) {
      super(inForm, inFormAction);
      _messageTypeGkey = inMessageTypeGkey;
    }

    protected ILayoutStrategy createLayout() {
      return new EdiReleaseMapLayoutStrategy();
    }

    protected void configureView(IMetafieldFormView inView) {
      super.configureView(inView);
      IMetafieldForm form = inView.getForm();
      // Any exception from widget lookup or listener setup is caught and logged, so configureView
      // still returns and the form opens without the linking.
      try {
        final IFormWidget dependentWidget = form.getFormWidget(EdiBizMetafield.EDIRELMAP_DEPENDENT_CODES);
        // Forms without a dependent-codes widget skip all linking, including the listener.
        if (dependentWidget == null) {
          return;
        }
        // May be null; checkAndEnableOrDisableWidget then treats the match value as absent, and
        // createMatchQtyWidgetListeners logs a warning and adds no listener.
        IFormWidget matchQtyWidget = form.getFormWidget(EdiField.EDIRELMAP_MATCH_QTY);
        // Built once and shared by the initial check and the listener, so every enable applies the
        // same key.
        final ParentDependentLovKey lovKey = new ParentDependentLovKey(EdiLovFactory.REL_MAP_DEPENDENT_CODES.getKey(), _messageTypeGkey);
        //set the enabled dependent after value set in case of update view
        checkAndEnableOrDisableWidget(matchQtyWidget, dependentWidget, lovKey);
        createMatchQtyWidgetListeners(matchQtyWidget, dependentWidget, lovKey);
      } catch (Exception e) {
        LOGGER.error("configureView in BillOfLadingTableViewController: " + e.toString());
      }
    }

    /**
     * The listener captures both widgets and the key, so later changes re-run the same check with
     * the same LOV key.
     */
    private void createMatchQtyWidgetListeners(final IFormWidget inMatchQtyWidget, final IFormWidget inDependentCodesWidget, final LovKey inLovKey) {
      if (inMatchQtyWidget == null) {
        LOGGER.warn("matchQtyWidget is null so returning..");
        return;
      }
      inMatchQtyWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        // Called on each value change of the match-quantity widget.
        public void safeValueChanged(FormValueEvent inEvent) {
          checkAndEnableOrDisableWidget(inMatchQtyWidget, inDependentCodesWidget, inLovKey);
        }
      });
    }

    /**
     * Acts only on a state change: it enables a disabled widget or disables an enabled one.
     * Repeated calls with an unchanged match value neither reset the LOV key nor clear the value.
     * For example, switching from MatchQtyByReference to another value clears and disables the
     * field, and switching back re-enables it and reapplies the key.
     */
    private void checkAndEnableOrDisableWidget(IFormWidget inMatchQtyWidget, final IFormWidget inDependentCodesWidget, final LovKey inLovkey) {
      EdiReleaseMapQuantityMatchEnum matchQtyEnum = null;
      if (inMatchQtyWidget != null) {
        // The cast expects the widget to hold an EdiReleaseMapQuantityMatchEnum or null.
        matchQtyEnum = (EdiReleaseMapQuantityMatchEnum) inMatchQtyWidget.getValue();
      }
      if (matchQtyEnum != null && EdiReleaseMapQuantityMatchEnum.MatchQtyByReference.equals(matchQtyEnum)) {  // dependent codes are used when matching by reference
        if (!inDependentCodesWidget.isEnabled()) {  // this is a change
          inDependentCodesWidget.setEnabled(true);
          // The visitor's AbstractLovFormWidget overload sets the key, so the key is applied only
          // when the dependent-codes widget is an LOV widget.
          inDependentCodesWidget.accept(new AbstractFormWidgetVisitor() {
            public void visit(AbstractLovFormWidget inFormWidget) {
              inFormWidget.setLovKey(inLovkey);
            }
          });
        }
      } else {  // dependent code is not going to be in use
        if (inDependentCodesWidget.isEnabled()) {  // this is a change
          // The value is cleared before disabling, so the disabled widget no longer holds a
          // dependent code.
          inDependentCodesWidget.setValue(null);
          inDependentCodesWidget.setEnabled(false);
        }
      }
    }
  }

  /**
   * Static logger used by the static nested factory for configuration errors and the
   * missing-widget warning.
   */
  private static final Logger LOGGER = Logger.getLogger(EdiReleaseMapChildTableViewController.class);
}
