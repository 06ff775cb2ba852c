/*
 * Holds the single untyped value returned by a general code extension run, next to the status kept
 * by the base response.
 */
package com.talbero.extension.argo;

import com.talbero.extension.handler.AbstractExtensionResponse;

@Deprecated
public class GeneralN4CodeExtensionResponse extends AbstractExtensionResponse{

    public Object getResult() {
        return _result;
    }

    public void setResult(Object inResult) {
        this._result = inResult;
    }

    private Object _result = null;

}
