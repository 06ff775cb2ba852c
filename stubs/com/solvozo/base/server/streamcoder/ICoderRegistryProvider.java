// Stand-in for the thin-client UI toolkit: supplies the coder registry of the server half.
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.shared.CoderRegistry;

public interface ICoderRegistryProvider {

    CoderRegistry getCoderRegistry();
}
