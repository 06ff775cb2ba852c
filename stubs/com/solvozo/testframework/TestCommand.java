// Stand-in for the thin-client UI toolkit: a piece of test code run on the Swing event thread, optionally giving a result.
package com.solvozo.testframework;

public abstract class TestCommand {

    private Object _result;

    protected abstract void proceed() throws Throwable;

    protected void setResult(Object inResult) {
        _result = inResult;
    }

    protected void setResult(boolean inResult) {
        _result = Boolean.valueOf(inResult);
    }

    protected void setResult(int inResult) {
        _result = Integer.valueOf(inResult);
    }

    public Object getResult() {
        return _result;
    }
}
