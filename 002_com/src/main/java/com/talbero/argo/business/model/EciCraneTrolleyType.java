package com.talbero.argo.business.model;

/**
 * This enum represents the trolley type for ECI cranes.
 */
public enum EciCraneTrolleyType {
    UNKNOWN,
    MAIN,
    PORTAL
}
