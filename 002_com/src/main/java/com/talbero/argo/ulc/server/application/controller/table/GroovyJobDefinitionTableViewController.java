/*
 * Table controller for Groovy job definitions whose create and update commands build their forms
 * through one form view factory. That factory lays the form out with
 * GroovyJobDefinitionLayoutStrategy. It also links the scope widget to the scope gkey widget. When
 * the scope value changes, setScopeLov reads the selected ScopeEnum and acts on it. With no scope
 * the gkey widget is disabled; otherwise its LOV key is built from the scope's name and the widget
 * is enabled.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.ulc.server.application.view.form.GroovyJobDefinitionLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class GroovyJobDefinitionTableViewController extends AbstractJobDefinitionTableViewController {

  public GroovyJobDefinitionTableViewController(String inTableVariformId, String inFormVariformId) {
   super(inTableVariformId, inFormVariformId);
  }

  /**
   * Create and update go through separate command classes, but both end up with the same Groovy
   * form view factory.
   */
  @Override
  protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowGroovyJobDefinitionCreateFormCommand(inFormId);
  }

  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowGroovyJobDefinitionUpdateFormCommand(inFormId);
  }

  /**
   * Differs from the inherited update command only in the form view factory it supplies.
   */
  protected static class ShowGroovyJobDefinitionUpdateFormCommand extends AbstractShowJobDefinitionUpdateFormCommand {

    protected ShowGroovyJobDefinitionUpdateFormCommand(String inFormId) {
      super(inFormId);
    }

    @Override
    protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
      return new GroovyJobDefintionMetafieldFormViewFactory(inForm, inFormAction);
    }
  }

  /**
   * Differs from the inherited create command only in the form view factory; configureView just
   * passes through to the superclass.
   */
  protected static class ShowGroovyJobDefinitionCreateFormCommand extends AbstractShowJobDefinitionCreateFormCommand {

    protected ShowGroovyJobDefinitionCreateFormCommand(String inFormId) {
      super(inFormId);
    }

    @Override
    protected void configureView(IMetafieldFormView inFormView) {
      super.configureView(inFormView);
    }

    @Override
    protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
      return new GroovyJobDefintionMetafieldFormViewFactory(inForm, inFormAction);
    }
  }

  protected static class GroovyJobDefintionMetafieldFormViewFactory extends AbstractJobDefintionMetafieldFormViewFactory {

    protected GroovyJobDefintionMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    /**
     * Stores the new strategy in the inherited _layout field as well as returning it.
     */
    @Override
    protected ILayoutStrategy createLayout() {
       _layout = new GroovyJobDefinitionLayoutStrategy();
      return _layout;
    }


    /**
     * The inherited view setup runs first; the scope listener is added only when a view exists.
     */
    @Override
    protected void configureView(IMetafieldFormView inView) {
      super.configureView(inView);
      if (inView != null) {
      createScopeListener(inView.getForm());
      }
    }

    /**
     * If the form has no scope widget, no listener is added and the gkey widget is never updated
     * by this code.
     */
    private void createScopeListener(final IMetafieldForm inForm) {
      final IFormWidget scopeWidget = inForm.getFormWidget(ArgoBizMetafield.GRVJOB_SCOPE);
      if(scopeWidget != null){
        scopeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
          @Override
          public void safeValueChanged(FormValueEvent inEvent) {
            setScopeLov(inForm);
          }
        });
      }
    }

    /**
     * Both widgets are fetched from the form again on each change, not cached; if the form has no
     * gkey widget, nothing happens.
     */
    private void setScopeLov(final IMetafieldForm inForm) {
      final IFormWidget scopeWidget = inForm.getFormWidget(ArgoBizMetafield.GRVJOB_SCOPE);
      final IFormWidget scopeGkeyWidget = inForm.getFormWidget(ArgoBizMetafield.GRVJOB_SCOPE_GKEY);
      if(scopeGkeyWidget != null){
        // Only an LOV-type gkey widget is changed; a non-LOV gkey widget is left untouched by this
        // visitor.
        scopeGkeyWidget.accept(new AbstractFormWidgetVisitor() {
          @Override
          public void visit(AbstractLovFormWidget inFormWidget) {
            // A null scope disables the gkey widget and keeps its previous LOV key. A scope named
            // N gives the key "argoLov.allowed.scope.paths.N", so the gkey choices follow the
            // selected scope.
            ScopeEnum scopeEnum = (ScopeEnum)scopeWidget.getValue();
            String scope = scopeEnum == null ? null : scopeEnum.getName();
            if(scope == null){
              scopeGkeyWidget.setEnabled(false);
            }  else {
              inFormWidget.setLovKey(LovKeyFactory.valueOf("argoLov.allowed.scope.paths." + scope));
              scopeGkeyWidget.setEnabled(true);
            }
          }
        });
      }
    }

  }
}
