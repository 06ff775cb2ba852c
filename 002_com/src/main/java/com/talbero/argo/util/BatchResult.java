package com.talbero.argo.util;

/**
 * This class is used for keeping track the results of a batch so as to present the user information on what occurred with a batch process
 *  without holding on to the objects iterated over by finder methods.
 *
 */
public class BatchResult {
    private Long _batchId = 0L;
    private int _extractCount = 0;

    public Long getBatchId() {
        return _batchId;
    }

    public void setBatchId(Long inBatchId) {
        _batchId = inBatchId;
    }

    public int getExtractCount() {
        return _extractCount;
    }

    public void setExtractCount(int inExtractCount) {
        _extractCount = inExtractCount;
    }

    /**
     * Adds only the extract count, and the batch id stays unchanged. The argument must not be
     * null.
     */
    public void addResult(BatchResult inResult){
        _extractCount += inResult.getExtractCount();
    }

    /**
     * Shared instance with batch id 0 and count 0. It has setters, so callers must not modify it.
     */
    public static final BatchResult EMPTY = new BatchResult();
}
