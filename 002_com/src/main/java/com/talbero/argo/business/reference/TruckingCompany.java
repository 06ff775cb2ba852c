package com.talbero.argo.business.reference;

/**
 * A trucking company: a scoped business unit of role HAULIER.
 */
public class TruckingCompany extends ScopedBizUnit {
}
