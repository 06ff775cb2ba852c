/*
 * Child table controller for session filters that also implements IParentMetafieldFormAware,
 * receiving the parent session form through setParentForm. Create and update commands both build
 * forms through a nested factory that applies a filter layout. While configuring the view, the
 * factory restricts the filter widget's list of values to the filters for the direction chosen in
 * the parent form. The parent form is read at that point, so setParentForm must be called before a
 * create or update form is opened. When the parent's direction is unset, the filter widget keeps
 * its configured LOV key.
 */
package com.talbero.edi.ulc.server.application.controller.form;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformChildTableViewController;
import com.talbero.edi.EdiBizMetafield;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiQueryUtils;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.ulc.server.application.view.form.EdiSessionFilterLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IParentMetafieldFormAware;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.solvozo.base.application.ULCRootPane;

public class EdiSessionFilterChildTableViewController extends ArgoDefaultVariformChildTableViewController implements IParentMetafieldFormAware {

  /**
   * Parent session form supplied through setParentForm and read by the nested factory when it sets
   * the filter LOV key.
   */
  private IMetafieldForm _sessionForm;

  public EdiSessionFilterChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  public EdiSessionFilterChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  /**
   * Returns null when no create form id is configured, so no create command is offered.
   */
  protected IEntityCommand createCreateCommand(final String inFormId, final IMetafieldTableView inTableView) {
    return inFormId == null ? null : new ShowCreateFormCommand(inFormId) {
      protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, final FormAction inFormAction) {
        return new EdiSessionFilterMetafieldFormViewFactory(inForm, inFormAction);
      }

      protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
        // Create submissions go through ParentAwareCreateFormDataCommand with the form view and
        // its window.
        return new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
      }
    };
  }

  protected IEntityCommand createUpdateCommand(final String inFormId, final IMetafieldTableView inTableView) {
    return new ShowUpdateFormCommand(inFormId) {
      protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, final FormAction inFormAction) {
        return new EdiSessionFilterMetafieldFormViewFactory(inForm, inFormAction);
      }
    };
  }

  /**
   * Non-static, so its visitor can read the enclosing controller's _sessionForm.
   */
  private class EdiSessionFilterMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

    EdiSessionFilterMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    protected void configureView(IMetafieldFormView inView) {
      // Runs after super.configureView so the filter widget exists before its LOV key is changed.
      super.configureView(inView);
      IMetafieldForm form = inView.getForm();
      // The LOV key is set once, at configuration time; nothing here reacts to later direction
      // changes in the parent form.
      createEdiFilterListener(form);
    }

    private void createEdiFilterListener(IMetafieldForm inForm) {
      // The form is expected to contain the filter-table widget, since the result is used without
      // a null check.
      IFormWidget sessionFiltersWidget = inForm.getFormWidget(EdiBizMetafield.EDI_FILTER_TABLE_KEY);
      // Only the AbstractLovFormWidget overload is given, so the key is set only when the filter
      // widget is an LOV widget.
      sessionFiltersWidget.accept(new AbstractFormWidgetVisitor() {
        public void visit(AbstractLovFormWidget inFormWidget) {
          // The direction comes from the parent session form's direction widget, not from this
          // filter form.
          EdiMessageDirectionEnum direction = (EdiMessageDirectionEnum)
              _sessionForm.getFormWidget(EdiField.EDISESS_DIRECTION).getValue();
          if (direction != null) {
            // For a set direction, the filters from EdiQueryUtils.getFiltersForDirection become
            // the new LOV key via LovKeyFactory.valueOf. A null direction leaves the existing key
            // unchanged.
            inFormWidget.setLovKey(LovKeyFactory.valueOf(EdiQueryUtils.getFiltersForDirection(direction)));
          }
        }
      });
    }

    protected ILayoutStrategy createLayout() {
      return new EdiSessionFilterLayoutStrategy();
    }
  }

  /**
   * Called with the parent session form; it must come before configureView runs on a filter form.
   */
  public void setParentForm(IMetafieldForm inForm) {
    _sessionForm = inForm;
  }

  /**
   * Returns null until setParentForm has been called.
   */
  public IMetafieldForm getParentForm() {
    return _sessionForm;
  }
}
