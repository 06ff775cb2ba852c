/*
 * Lets a form host a tree controller's panel as one of its widgets. The widget holds no value of
 * its own: reads give null, writes are ignored and no listeners are attached.
 */
package com.talbero.argo.ulc.server.application.view.component;

import com.talbero.argo.ulc.server.application.controller.tree.ReportableEntityFieldsTreeController;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidgetVisitor;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.ULCComponent;

public class ReportableTreeWidget extends AbstractFormWidget {

  private ReportableEntityFieldsTreeController _controller;

  public ReportableTreeWidget(ReportableEntityFieldsTreeController inController, FieldUsage inFieldUsage) {
    super(inFieldUsage);
    _controller = inController;
  }

  protected ReportableTreeWidget(FieldUsage inFieldUsage, Class[] inSupportedValueClasses) {
    super(inFieldUsage, inSupportedValueClasses);
  }

  @Override
  protected ULCComponent createComponent() {
    // The shown component is taken from the controller passed to the public constructor; the
    // protected constructor sets no controller.
    return _controller.getPanel().getComponent();
  }

  @Override
  protected Object internalGetValue() throws BizViolation {
    return null;
  }

  @Override
  protected void internalSetValue(Object inValue) throws BizViolation {
  }

  @Override
  protected void addListenerSupportIfNeeded() {
  }

  @Override
  protected void removeListenerSupportIfNeeded() {
  }

  @Override
  public void accept(IFormWidgetVisitor inVisitor) {
    inVisitor.visit(this);
  }

  @Override
  public Class[] getSupportedValueClasses() {
    // An empty array means no value class is supported, which matches a widget that holds no
    // value.
    return new Class[0];
  }
}
