package com.talbero.argo.web;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.Collection;

/**
 * Converts the values of a mobile form to and from their field values.
 */
public interface IMobileValueConvertor {

    Object convertValue(WebRequestContext inContext, MetafieldId inMobileField, Object inValue);

    Collection<LovValue> getLovValues(LovKey inLovKey, String inMetafieldId);

    boolean isTekBrowser();
}
