/*
 * Serializable holder of the action name that a secured entity check is made for.
 */
package com.talbero.security.authorization.entity;

import java.io.Serializable;

public interface ISecurityFilter extends Serializable {
    String getAction();
}
