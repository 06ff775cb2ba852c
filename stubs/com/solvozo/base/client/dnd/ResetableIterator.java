// Stand-in for the thin-client UI toolkit: an iterator that can be walked again from the start.
package com.solvozo.base.client.dnd;

import java.util.Iterator;

public interface ResetableIterator extends Iterator {

    void reset();
}
