// Stand-in for the thin-client UI toolkit: binary output of primitive values and strings that coded objects are written to.
package com.solvozo.base.shared.internal;

import java.io.DataOutputStream;
import java.io.OutputStream;

public class UlcDataOutputStream extends DataOutputStream {

    public UlcDataOutputStream(OutputStream inOut) {
        super(inOut);
    }
}
