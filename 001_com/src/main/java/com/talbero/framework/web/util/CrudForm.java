package com.talbero.framework.web.util;

import java.util.HashMap;
import java.util.Map;

import org.apache.struts.action.ActionForm;

/**
 * Form bean of the create/update pages. The values of the master record are a mapped property, so a page field
 * named "masterValue(operator)" fills the value "operator".
 */
public class CrudForm extends ActionForm {

    public Object getMasterValue(String inKey) {
        return _masterValues.get(inKey);
    }

    public void setMasterValue(String inKey, Object inValue) {
        _masterValues.put(inKey, inValue);
    }

    /**
     * @return the value as text; the first of several values; null if there is none
     */
    public String getMasterValueAsString(String inKey) {
        Object value = _masterValues.get(inKey);
        if (value instanceof String[]) {
            String[] values = (String[]) value;
            return values.length == 0 ? null : values[0];
        }
        return value == null ? null : value.toString();
    }

    public Map<String, Object> getMasterValues() {
        return _masterValues;
    }

    private final Map<String, Object> _masterValues = new HashMap<String, Object>();
    private static final long serialVersionUID = 1L;
}
