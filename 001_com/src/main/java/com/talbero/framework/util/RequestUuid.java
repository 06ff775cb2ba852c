/*
 * A UniqueID subtype whose package-private constructor permits creation only within this package.
 */
package com.talbero.framework.util;

import com.talbero.security.apiobj.UniqueID;

public class RequestUuid extends UniqueID {

    RequestUuid() {
    }
}
