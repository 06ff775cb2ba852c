package com.talbero.security;

/**
 *  Defines the entity names for the security module
 * 
 */
public interface SecurityEntity extends com.talbero.framework.SecurityEntity {
}
