package com.talbero.argo.business.api;

import java.io.Serializable;

/**
 * EDI helpers of the EDI module, for use by the Argo modules.
 */
public interface IArgoEdiUtils {

    String getEdiMessageTypeReleaseNbr(Serializable inEdiSessionGkey);
}
