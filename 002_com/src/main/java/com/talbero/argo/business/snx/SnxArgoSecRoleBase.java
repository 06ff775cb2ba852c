package com.talbero.argo.business.snx;

/**
 * Marks the SNX importer and exporter of the security roles.
 */
public interface SnxArgoSecRoleBase {
}
