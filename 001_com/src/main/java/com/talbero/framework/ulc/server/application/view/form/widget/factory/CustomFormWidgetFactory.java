/*
 * Delegates widget creation to another factory: the bean named by the usage's widget bean is
 * looked up and asked to build the widget.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.context.UlcRequestContext;

public class CustomFormWidgetFactory extends AbstractFormWidgetFactory {

	@Override
	public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
		UlcRequestContext context = getUlcRequestContext();
		String beanName = inFieldUsage.getWidgetBean();
		Object bean = context.getBean(beanName);
		// A bean that is not an IFormWidgetFactory, including a null result from the lookup, ends
		// in IllegalArgumentException naming the bean.
		if (!(bean instanceof IFormWidgetFactory)) {
			throw new IllegalArgumentException("bean " + beanName + " does not implement IFormWidgetFactory");
		}
		IFormWidgetFactory formWidgetFactory = (IFormWidgetFactory) bean;
		IFormWidget formWidget = formWidgetFactory.createFormWidget(inFieldUsage);
		return formWidget;
	}
}
