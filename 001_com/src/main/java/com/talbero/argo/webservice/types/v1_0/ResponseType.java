/*
 * Serializable bean for the common part of a web service response. It holds the status and its
 * description as strings, the collector of messages, and an array of query results. The results
 * can be replaced whole or read and set by index.
 */
package com.talbero.argo.webservice.types.v1_0;

import java.io.Serializable;

/**
 * The common part of a web service response: status (0 ok, 1 info, 2 warnings, 3 errors), its description, the messages and the query results.
 */
@SuppressWarnings("serial")
public class ResponseType implements Serializable {

    /**
     * The status is kept as a string, so the numeric codes are never parsed or checked here.
     */
    private String status;
    private String statusDescription;
    private MessageCollectorType messageCollector;
    /**
     * May be null; the indexed accessors below then throw NullPointerException.
     */
    private QueryResultType[] queryResults;

    public ResponseType() {
    }

    public ResponseType(String status, String statusDescription, MessageCollectorType messageCollector, QueryResultType[] queryResults) {
        this.status = status;
        this.statusDescription = statusDescription;
        this.messageCollector = messageCollector;
        this.queryResults = queryResults;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public MessageCollectorType getMessageCollector() {
        return messageCollector;
    }

    public void setMessageCollector(MessageCollectorType messageCollector) {
        this.messageCollector = messageCollector;
    }

    public QueryResultType[] getQueryResults() {
        return queryResults;
    }

    public void setQueryResults(QueryResultType[] queryResults) {
        this.queryResults = queryResults;
    }

    /**
     * Returns the entry at i of the current array; an index outside 0 to length-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public QueryResultType getQueryResults(int i) {
        return this.queryResults[i];
    }

    /**
     * Replaces one entry in place without resizing, so set the array first with the right length.
     */
    public void setQueryResults(int i, QueryResultType value) {
        this.queryResults[i] = value;
    }
}
