package com.talbero.argo.business.reference;

/**
 * A railroad: a scoped business unit of role RAILROAD.
 */
public class Railroad extends ScopedBizUnit {
}
