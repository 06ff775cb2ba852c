package com.talbero.framework.zk.model;

/**
 * A row of the mock data cache that feeds live streaming tables in tests: an id, a state value ("added",
 * "updated", "deleted") and three amounts.
 */
public class ValueHolder {

    public ValueHolder(String inId, String inValue) {
        _id = inId;
        _value = inValue;
    }

    public String getId() {
        return _id;
    }

    public String getValue() {
        return _value;
    }

    public void setValue(String inValue) {
        _value = inValue;
    }

    public int getAmount1() {
        return _amount1;
    }

    public void setAmount1(int inAmount1) {
        _amount1 = inAmount1;
    }

    public int getAmount2() {
        return _amount2;
    }

    public void setAmount2(int inAmount2) {
        _amount2 = inAmount2;
    }

    public int getAmount3() {
        return _amount3;
    }

    public void setAmount3(int inAmount3) {
        _amount3 = inAmount3;
    }

    @Override
    public String toString() {
        return _id + "[" + _value + ", " + _amount1 + ", " + _amount2 + ", " + _amount3 + "]";
    }

    private final String _id;
    private volatile String _value;
    private volatile int _amount1;
    private volatile int _amount2;
    private volatile int _amount3;
}
