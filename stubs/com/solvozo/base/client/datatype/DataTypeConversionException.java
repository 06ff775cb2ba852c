// Stand-in for the thin-client UI toolkit: raised when a data type cannot turn the entered text into a value.
package com.solvozo.base.client.datatype;

public class DataTypeConversionException extends Exception {

    private final Object _invalidValue;

    public DataTypeConversionException(String inMessage) {
        this(inMessage, null);
    }

    public DataTypeConversionException(String inMessage, Object inInvalidValue) {
        super(inMessage);
        _invalidValue = inInvalidValue;
    }

    public Object getInvalidValue() {
        return _invalidValue;
    }
}
