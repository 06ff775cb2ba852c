package com.talbero.framework.mobile.components.time;

import com.talbero.framework.mobile.components.tess.UITessInput;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.mobile.converters.TimeConverter;

import javax.faces.component.UIInput;
import javax.faces.component.html.HtmlInputText;
import javax.faces.context.FacesContext;

/**
 * The  class represents jsf time component.
 * It implements the <b>getFamily</b> and <b>getRendererType</b> methods
 * to recognize its family and renderer class.  It overrides the <b>setValue</b>
 * method to set its value. It implements the <b>build</b> method to
 * create and add its children.
 *
 */

public class UITime
    extends UIInput
{

    public UITime()
    {
    }

    @Override
    public String getFamily()
    {
        return "timeFamily";
    }

    @Override
    public String getRendererType()
    {
        return "timeType";
    }

    @Override
    public void setValue(Object inValue)
    {
        // This mirrors the value into the child input, so build must run before any setValue call
        // or get(0) throws.
        super.setValue(inValue);
        ((UIInput)getChildren().get(0)).setValue(inValue);
    }

    public void build()
    {
        setConverter(new TimeConverter());
        // User agents containing "tek_html" get a UITessInput and all others an HtmlInputText.
        // Both use the "_input" id suffix and are the only child, which the renderer reads by
        // position.
        boolean isHtmlTek = N4MobileUtil.getBrowserUserAgent().contains("tek_html");
        if (isHtmlTek) {
            UITessInput textField = new UITessInput();
            textField.setId(this.getId() + "_input");
            textField.setSize("8");
            getChildren().add(textField);
        } else {
            HtmlInputText textField = new HtmlInputText();
            textField.setId(this.getId() + "_input");
            textField.setSize(8);
            getChildren().add(textField);
        }
    }

    @Override
    public void restoreState(FacesContext inContext, Object inState)
    {
        // After restoring state, the child's value is resynced from this component's value.
        super.restoreState(inContext, inState);
        ((UIInput)getChildren().get(0)).setValue(getValue());
    }

}
