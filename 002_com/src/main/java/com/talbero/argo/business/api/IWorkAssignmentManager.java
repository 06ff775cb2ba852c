package com.talbero.argo.business.api;

/**
 * Work assignment services of the control module, for use by the Argo modules.
 */
public interface IWorkAssignmentManager {
}
