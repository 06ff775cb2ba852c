/*
 * Turns an array of value objects into list entries each time the collection is requested. Each
 * object is read by position: the first field must be a String and becomes the id, the second
 * becomes the label and falls back to the id when absent or null, and an optional third is passed
 * to the style as a second label part. The built list is stored with setCollection before the base
 * class produces the returned collection.
 */
package com.talbero.argo.presentation;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class CustomValuesLov extends BasicLov {

    public CustomValuesLov(ValueObject[] inValueObjects) {
        _valueObjects = inValueObjects;
    }

    public CustomValuesLov(ValueObject[] inValueObjects, Style inStyle) {
        super(inStyle);
        _valueObjects = inValueObjects;
    }

    /**
     * Builds the LOV values from the value objects.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Collection getCollection(RequestContext inRequestContext,
                                    LovSearchCriteria inSearchCriteria) {
        // A fresh list is built on every call, so the entries always reflect the current array.
        Collection lovValues = new ArrayList();
        // A null array gives an empty collection and an info log rather than an error.
        if (_valueObjects == null) {
            LOGGER.info("Value Object is null");
        } else {
            for (int i = 0; i < _valueObjects.length; i++) {
                ValueObject valueObj = _valueObjects[i];
                // A null from the conversion is added to the list as it is.
                LovValue lovValue = convertStringIdVoToLovValue(valueObj, this.getStyle());

                lovValues.add(lovValue);
            }

        }
        // Must run before the base call, which works from the collection stored here.
        setCollection(lovValues);

        return super.getCollection(inRequestContext, inSearchCriteria);
    }

    /**
     * Assumes that the VO has a String data field as the first value, and that
     * is taken as the 'id' data field.
     *
     * @param inVo     the source value object
     * @param inStyle  the lov style that you want the label to have
     * @return  a created LovValue or null if there is some kind of error
     */
    public LovValue convertStringIdVoToLovValue(ValueObject inVo, Style inStyle) {
        Iterator valueIterator = inVo.getValueIterator();
        // An object with no fields cannot supply an id, so the method logs an error and returns
        // null.
        if (!valueIterator.hasNext()) {
            LOGGER.error("convertStringIdVoToLovValue: valueObject has no field data: " + inVo);
            return null;
        }

        Object id = valueIterator.next();
        // The id must be a non-null String; for example an Integer in the first position gives
        // null.
        if ((id == null) || !(id instanceof String)) {
            LOGGER.error("convertStringIdVoToLovValue: value object has no String id at first position, vo = " +
                    inVo);
            return null;
        }

        String stringId = (String) id;
        Object value = null;
        if (valueIterator.hasNext()) {
            value = valueIterator.next();
        }
        // For example fields ("A1") or ("A1", null) give the label "A1".
        if (value == null) {
            value = stringId;
            LOGGER.info("convertStringIdVoToLovValue: valueObject's first label field is null - using id field as first label: " +
                    stringId);
        }

        String s1 = value.toString();
        String s2 = null;
        // The third field is optional; when it is missing or null, s2 stays null.
        if (valueIterator.hasNext()) {
            Object v = valueIterator.next();
            if (v != null) {
                s2 = v.toString();
            }
        }
        // The style joins the label, the second part and the id into the displayed text; for
        // example ("A1", "Alpha", "x") passes "Alpha", "x" and "A1".
        s1 = inStyle.stylizeLabel(s1, s2, stringId);

        // The styled text is the label and the String id is the value.
        return new LocalizedLovValue(s1, stringId);
    }

    //Data members
    private static final Logger LOGGER = Logger.getLogger(CustomValuesLov.class);
    private ValueObject[] _valueObjects;
}
