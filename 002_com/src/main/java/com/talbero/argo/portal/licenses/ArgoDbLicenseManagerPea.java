/*
 * Declares an empty subclass of DbLicenseManagerPea that adds no members of its own.
 */
package com.talbero.argo.portal.licenses;

import com.talbero.security.api.DbLicenseManagerPea;

public class ArgoDbLicenseManagerPea extends DbLicenseManagerPea {
}
