/*
 * Interface constants hold one MetafieldId per form field attribute, each made once at class
 * initialization by MetafieldIdFactory.valueOf from a fixed camel-case name.
 */
package com.talbero.argo;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the metafields of the dynamic form field entity.
 */
public interface ArgoFormsField {
	/**
	 * Changing a constant's name does not change its metafield; only the string passed to valueOf
	 * does.
	 */
	public static final MetafieldId DFIELD_DESCRIPTION = MetafieldIdFactory.valueOf("dfieldDescription");
	public static final MetafieldId DFIELD_ID = MetafieldIdFactory.valueOf("dfieldId");
	public static final MetafieldId DFIELD_LOV_KEY = MetafieldIdFactory.valueOf("dfieldLovKey");
	public static final MetafieldId DFIELD_MODE = MetafieldIdFactory.valueOf("dfieldMode");
	public static final MetafieldId DFIELD_REQUIRED = MetafieldIdFactory.valueOf("dfieldRequired");
}
