/*
 * Holds the license feature identifiers for the core product, extensions, extension data models,
 * dynamic flex fields, LDAP and payment services, each made once at class initialization by
 * passing the field's own name to FeatureIdFactory.valueOf.
 */
package com.talbero.framework.security;

import com.talbero.security.license.feature.FeatureIdFactory;
import com.talbero.security.license.feature.IFeatureId;

public class FrameworkFeatures {
	public static final IFeatureId CORE_FEAT = FeatureIdFactory.valueOf("CORE_FEAT");
  public static final IFeatureId EXTENSIONS = FeatureIdFactory.valueOf("EXTENSIONS");
  public static final IFeatureId EXTENSION_DATA_MODEL = FeatureIdFactory.valueOf("EXTENSION_DATA_MODEL");
  public static final IFeatureId EXTENSION_DYNAMIC_FLEX_FIELD = FeatureIdFactory.valueOf("EXTENSION_DYNAMIC_FLEX_FIELD");
  public static final IFeatureId LDAP = FeatureIdFactory.valueOf("LDAP");
  public static final IFeatureId PAYMENT_SERVICES = FeatureIdFactory.valueOf("PAYMENT_SERVICES");
}
