/*
 * Immutable message that pairs a BeanKey with either a polled attribute value or an exception.
 * Whichever constructor is used, the other field stays null, so listeners test getValue or
 * getException for null to tell the two kinds apart.
 */
package com.talbero.framework.health.mbean;

import com.talbero.framework.health.InstrumentMsg;

public class MBeanMsg implements InstrumentMsg {
    public MBeanMsg(BeanKey inKey, Object inValue) {
        _key = inKey;
        _value = inValue;
        _exception = null;
    }

    public MBeanMsg(BeanKey inKey, Exception inException) {
        _key = inKey;
        _exception = inException;
        _value = null;
    }

    @Override
    public BeanKey getKey() {
        return _key;
    }

    @Override
    public Object getValue() {
        return _value;
    }

    public Exception getException() {
        return _exception;
    }

    private final BeanKey _key;
    private final Object _value;
    private final Exception _exception;
}
