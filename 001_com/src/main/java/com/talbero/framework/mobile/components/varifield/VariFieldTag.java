/*
 * JSP tag that copies its string attributes onto a UIVariField and builds the component's
 * children. The value attribute is first evaluated as an EL expression. setProperties clears
 * existing children so repeated runs do not stack widgets, and it calls build only after every
 * property is set.
 */
package com.talbero.framework.mobile.components.varifield;

import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.mobile.configuration.N4MobileUtil;

import javax.faces.component.UIComponent;
import javax.faces.webapp.UIComponentTag;

/**
 *          A custom tag to apply properties and build a UIVariField.
 *
 */

public class VariFieldTag extends UIComponentTag{
	private GuiWidgetType _type;
    private String _label;
    private String _value;
    private String _size;
    private String _key;
    private String _action;

    /**
     * The type must map to UIVariField, since setProperties casts the component to it.
     */
    public String getComponentType() {
    	return ("varifield");
    }

    public String getRendererType() {
        return ("variFieldType");
    }

    public void setType(GuiWidgetType inType) {
    	_type = inType;
    }

    public GuiWidgetType getType() {
    	return _type;
    }

    public void setValue(String inValue) {
    	_value = inValue;
    }

    public String getValue() {
    	return _value;
    }

    public void setLabel(String inLabel) {
    	_label = inLabel;
    }

    public String getLabel() {
    	return _label;
    }

    public void setSize(String inSize) {
    	_size = inSize;
    }

    public String getSize() {
    	return _size;
    }

    public void setKey(String inKey) {
    	_key = inKey;
    }

    public String getKey() {
    	return _key;
    }

    public void setAction(String inAction) {
    	_action = inAction;
    }

    public String getAction() {
    	return _action;
    }

    /**
     * <p>Configure the properties and build the UIVariField component
     *
     * @param inComponent
     *		UIComponent associated with this tag.
     */
    protected void setProperties(UIComponent inComponent){

        super.setProperties(inComponent);

        UIVariField variField = (UIVariField)inComponent;

        //clean up existing children
        variField.getChildren().clear();

        if (_value != null) {
 	        // The EL result is cast to String, so an expression yielding another type throws
 	        // ClassCastException.
 	        String converted = (String)N4MobileUtil.evalELexpression(_value);
            variField.setValue(converted);
        }
		variField.setType(_type);
        variField.setLabel(_label);
        variField.setSize(_size);
        // The key is always a String here, so the pull-down uses the string LOV lookup and the
        // value table's Map path never applies.
        variField.setKey(_key);
        variField.setAction(_action);
        variField.build();
    }

}
