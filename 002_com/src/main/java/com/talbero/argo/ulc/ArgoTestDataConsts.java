package com.talbero.argo.ulc;

/**
 * Ids of the test topology the user interface tests run in.
 */
public interface ArgoTestDataConsts {

    String OPR1 = "OPR1";
    String CPX11 = "CPX11";
    String FCY111 = "FCY111";
    String YRD1111 = "YRD1111";
}
