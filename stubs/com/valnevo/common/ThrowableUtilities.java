// Stand-in for the thin-client UI toolkit: helper that renders a throwable with its stack trace as text.
package com.valnevo.common;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ThrowableUtilities {

    private ThrowableUtilities() {
    }

    /**
     * Returns the full stack trace text of the throwable, the first line being its toString().
     */
    public static String toString(Throwable inThrowable) {
        if (inThrowable == null) {
            return "null";
        }
        StringWriter out = new StringWriter();
        PrintWriter writer = new PrintWriter(out);
        inThrowable.printStackTrace(writer);
        writer.flush();
        return out.toString();
    }
}
