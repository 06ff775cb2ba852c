/*
 * Describes an access check on one entity record: its entity name, primary keys and attempted
 * action.
 */
package com.talbero.security.business.entity;

import com.talbero.security.authorization.securable.ISecurableObject;

import java.io.Serializable;

public interface IInstanceBasedSecurable {

    String getEntityName();

    Serializable[] getPrimaryKeys();

    ISecurableObject getUserAction();

}
