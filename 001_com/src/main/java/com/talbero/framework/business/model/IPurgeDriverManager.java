package com.talbero.framework.business.model;

/**
 * Marks the purge manager that drives a purge run, set on the database purge bean beside the
 * ordered list of module purge managers.
 */
public interface IPurgeDriverManager {
}
