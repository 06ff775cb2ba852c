/*
 * Turns a field usage into a Carina widget in one of two ways. View-only usages flagged with
 * displayViewOnlyValueAsLabel get read-only label widgets for simple value types. Every other
 * usage is handed to whichever form widget factory the formWidgetFactoryFinder bean picks for it.
 * Failures from that factory surface as BizFailure.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ICarinaWidgetFactory;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.application.view.form.widget.LabelInspectorFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.LabelLinkInspectorFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.finder.IFormWidgetFactoryFinder;
import com.talbero.framework.util.BizFailure;

public class DefaultUlcCarinaWidgetFactory implements ICarinaWidgetFactory {


    @Override
    public ICarinaWidget createCarinaWidget(FieldUsage inFieldUsage) {
        if (inFieldUsage.getDisplayMode() == DisplayMode.VIEW_ONLY) {
            // A missing displayViewOnlyValueAsLabel attribute counts as false, which sends the
            // usage straight to the finder.
            Boolean isInspectorForm = AttributeUtils.getAttributeAsBooleanOrDefault(inFieldUsage.getAttribute("displayViewOnlyValueAsLabel"), false);
            GuiWidgetType guiWidgetType = inFieldUsage.getWidgetType();
            if (isInspectorForm) {
                // TEXT qualifies only at height 1 or less; a TEXT usage of height 3, or any type
                // not listed here or below, falls through to the finder.
                if ((GuiWidgetType.TEXT.equals(guiWidgetType) && inFieldUsage.getHeight() <= 1) || // single line text
                        GuiWidgetType.DECIMAL.equals(guiWidgetType) || // decimal
                        GuiWidgetType.INTEGER.equals(guiWidgetType) || // integer
                        GuiWidgetType.LOV.equals(guiWidgetType) || // lov
                        GuiWidgetType.DATE.equals(guiWidgetType) || // date
                        GuiWidgetType.DATE_TIME.equals(guiWidgetType) || // date and time
                        GuiWidgetType.TIME.equals(guiWidgetType) || // time
                        GuiWidgetType.CHECKBOX.equals(guiWidgetType)) { // boolean
                    // A true appearAsALinkInInspectorView attribute selects the link label;
                    // TEXT_MEASUREMENT below always gets the plain label.
                    if (AttributeUtils.getAttributeAsBooleanOrDefault(inFieldUsage.getAttribute("appearAsALinkInInspectorView"), false)) {
                        return new LabelLinkInspectorFormWidget(inFieldUsage);
                    } else {
                        return new LabelInspectorFormWidget(inFieldUsage);
                    }
                } else if (GuiWidgetType.TEXT_MEASUREMENT.equals(guiWidgetType)) {
                    return new LabelInspectorFormWidget(inFieldUsage);
                }
            }
        }
        RequestContext context = PresentationContextUtils.getRequestContext();
        // The finder bean is looked up on each call from the current request context.
        IFormWidgetFactoryFinder finder = (IFormWidgetFactoryFinder) context.getBean("formWidgetFactoryFinder");
        IFormWidgetFactory factory = finder.findFactory(inFieldUsage);
        ICarinaWidget widget = null;
        try {
            widget = factory.createFormWidget(inFieldUsage);
        } catch (Exception e) {
            // Checked and unchecked exceptions from the chosen factory are both wrapped, so
            // callers see a single failure type.
            throw BizFailure.wrap(e);
        }
        return widget;
    }


}
