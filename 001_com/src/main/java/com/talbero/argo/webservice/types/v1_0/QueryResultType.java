package com.talbero.argo.webservice.types.v1_0;

import java.io.Serializable;

/**
 * One result of a web service query: the result text, usually XML.
 */
@SuppressWarnings("serial")
public class QueryResultType implements Serializable {

    private String result;

    public QueryResultType() {
    }

    public QueryResultType(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
