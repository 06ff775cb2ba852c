package com.talbero.argo.business.snx;

/**
 * Names the jobs an SNX document is split into.
 */
public interface ISnxJobNameResolver {

    /**
     * @return the name of the job of the given number, handling the given number of elements
     */
    String getJobName(int inJobNum, int inNoOfElements);
}
