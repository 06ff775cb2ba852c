/*
 * Wraps one entity and the security filter applied to it as a named securable object; instances
 * are created only through valueOf.
 */
package com.talbero.security.business.entity;

import com.talbero.framework.persistence.Entity;
import com.talbero.security.authorization.entity.ISecurityFilter;
import com.talbero.security.authorization.securable.AbstractSecurableObject;

public class SecurableEntityInstance extends AbstractSecurableObject implements ISecurableEntity {
    final ISecurityFilter _filter;
    final Entity _entity;

    public static ISecurableEntity valueOf(ISecurityFilter inSecurityFilter, Entity inEntity) {
        // The name joins the entity's human-readable key directly to the filter's action with no
        // separator, so a key of "A1" with action "READ" yields "A1READ".
        String name = inEntity.getHumanReadableKey() + inSecurityFilter.getAction();
        return new SecurableEntityInstance(name, inSecurityFilter, inEntity);
    }

    private SecurableEntityInstance(String inName, ISecurityFilter inSecurityFilter, Entity inEntity) {
        super(inName);
        _filter = inSecurityFilter;
        _entity = inEntity;
    }


    @Override
    public ISecurityFilter getFilter() {
        return _filter;
    }

    @Override
    public Entity getEntity() {
        return _entity;
    }
}
