/*
 * Declares one rounding hook that works through an in/out map.
 */
package com.talbero.external.billing;

import com.talbero.argo.com.navis.external.argo.EArgoInterceptor;

import java.util.Map;

public interface EAmountRoundingInterceptor extends EArgoInterceptor {
    void round(Map inOutMap);
}
