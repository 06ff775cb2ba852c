/*
 * Shows the panel of a ReportableEntityFieldsTreeController as a form widget. createComponent
 * returns that controller's panel component. The value getter returns null, the setter and both
 * listener hooks do nothing, and getSupportedValueClasses returns an empty array, so the widget
 * holds no form value of its own.
 */
package com.talbero.argo.ulc.server.application.view.component;

import com.talbero.argo.ulc.server.application.controller.tree.ReportableEntityFieldsTreeController;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidgetVisitor;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.ULCComponent;

public class ReportableTreeWidget extends AbstractFormWidget {

	/**
	 * Set only by the public constructor; createComponent reads it to find the panel to show.
	 */
	private ReportableEntityFieldsTreeController _controller;

	public ReportableTreeWidget(ReportableEntityFieldsTreeController inController, FieldUsage inFieldUsage) {
		super(inFieldUsage);
		_controller = inController;
	}

  protected ReportableTreeWidget(FieldUsage fieldUsage, Class[] supportedValueClasses) {
    super(fieldUsage, supportedValueClasses);
  }

  /**
   * No Swing-style component is built here; the form receives whatever component the controller's
   * panel already holds.
   */
  protected ULCComponent createComponent() {
		return _controller.getPanel().getComponent();
	}

	@Override
	protected Object internalGetValue() throws BizViolation {
		// The form reads no value from this widget: it always reports null.
		return null;
	}

	@Override
	protected void internalSetValue(Object o) throws BizViolation {

	}

	@Override
	protected void addListenerSupportIfNeeded() {

	}

	@Override
	protected void removeListenerSupportIfNeeded() {

	}

	public void accept(IFormWidgetVisitor inVisitor) {
		inVisitor.visit(this);
	}

	@Override
  public Class[] getSupportedValueClasses() {
    // Returns a new empty array on each call, so no value class is declared as supported.
    return new Class[0];
  }
}
