package com.talbero.argo.business.snx;

/**
 * Marks the SNX importer and exporter of the business role privileges.
 */
public interface SnxArgoBizRolePrivilegeBase {
}
