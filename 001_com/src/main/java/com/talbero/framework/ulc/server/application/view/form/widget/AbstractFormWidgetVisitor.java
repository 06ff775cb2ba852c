/*
 * Visitor base whose typed visit methods each forward to a more general overload, ending at
 * visit(IFormWidget), which does nothing. Subclasses override only the level they need; for
 * example, a LookupFormWidget falls through to the AbstractLovFormWidget case and then to the
 * generic one.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

public abstract  class AbstractFormWidgetVisitor implements IFormWidgetVisitor  {

  public void visit(IFormWidget inFormWidget) {
  }

  public void visit(AbstractLovFormWidget inFormWidget) {
    visit((IFormWidget)inFormWidget);
  }

  public void visit(AbstractTextFormWidget inFormWidget) {
    visit((IFormWidget)inFormWidget);
  }

  public void visit(LookupFormWidget inFormWidget) {
    visit((AbstractLovFormWidget)inFormWidget);
  }

  public void visit(ChildFormWidget inFormWidget) {
    visit((IFormWidget)inFormWidget);
  }

  public void visit(OpenInDialogFormWidget inFormWidget) {
    visit((IFormWidget)inFormWidget);
  }

  public void visit(LookupTwoFieldFormWidget inFormWidget) {
    visit((IFormWidget)inFormWidget);
  }

}
