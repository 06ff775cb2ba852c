/*
 * Joins the MetafieldId and IScoped contracts into one interface and adds no members.
 */
package com.talbero.framework.configuration.customfields.metafields;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.scope.IScoped;

public interface ScopedMetafieldId extends MetafieldId, IScoped {
}
