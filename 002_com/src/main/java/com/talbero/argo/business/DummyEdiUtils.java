/*
 * Implements IArgoEdiUtils by returning null as the release number for any EDI session key.
 */
package com.talbero.argo.business;

import com.talbero.argo.business.api.IArgoEdiUtils;

import java.io.Serializable;

public class DummyEdiUtils implements IArgoEdiUtils {

    @Override
    public String getEdiMessageTypeReleaseNbr(final Serializable inEdiSessionGkey) {
        return null;
    }
}
