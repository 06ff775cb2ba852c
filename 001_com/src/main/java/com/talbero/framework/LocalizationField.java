/*
 * Holds resource bundle metafield identifiers, each built by MetafieldIdFactory.valueOf from the
 * camel-case form of its constant name. The prefixes cfgbund, which includes the plain CFGBUNDLE,
 * and cfgrsrc split the constants three and three.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the resource bundle entity metafields.
 */
public interface LocalizationField {
	public static final MetafieldId CFGBUNDLE = MetafieldIdFactory.valueOf("cfgbundle");
	public static final MetafieldId CFGBUND_LOCALE_LANGUAGE = MetafieldIdFactory.valueOf("cfgbundLocaleLanguage");
	public static final MetafieldId CFGBUND_NAME = MetafieldIdFactory.valueOf("cfgbundName");
	public static final MetafieldId CFGRSRC_PROPERTY_KEY = MetafieldIdFactory.valueOf("cfgrsrcPropertyKey");
	public static final MetafieldId CFGRSRC_RESOURCE_TYPE = MetafieldIdFactory.valueOf("cfgrsrcResourceType");
	public static final MetafieldId CFGRSRC_VALUE = MetafieldIdFactory.valueOf("cfgrsrcValue");
}
