/*
 * Securable object tying one persisted entity to the security filter whose action is checked on
 * it.
 */
package com.talbero.security.business.entity;

import com.talbero.framework.persistence.Entity;
import com.talbero.security.authorization.entity.ISecurityFilter;
import com.talbero.security.authorization.securable.ISecurableObject;

public interface ISecurableEntity extends ISecurableObject {

    ISecurityFilter getFilter();

    Entity getEntity();
}
