package com.talbero.argo.business.model;

/**
 * A simple callback interface.
 *
 */
public interface ICallBack
{
    /**
     * Takes no arguments and returns nothing, so any outcome must be kept by the implementation.
     */
    public void execute();
}
