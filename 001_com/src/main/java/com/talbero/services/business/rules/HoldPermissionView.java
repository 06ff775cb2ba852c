/*
 * Persistent entity that names a grouping of holds and permissions by an id and a description. The
 * id is the lookup key used by findHoldPermissionView, while the gkey serves as the primary key.
 * The gkey can only be changed through its protected setter, from this class or a subclass.
 */
package com.talbero.services.business.rules;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.services.ServicesField;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * A named view grouping holds and permissions (flag types) for display and privileges.
 */
@SuppressWarnings("serial")
public class HoldPermissionView extends HibernatingEntity implements Serializable {

    private Long hpvGkey;
    private String hpvId;
    private String hpvDescription;

    /**
     * Returns whatever the gkey field holds, so this is null until a gkey has been set.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getHpvGkey();
    }

    @Nullable
    public static HoldPermissionView findHoldPermissionView(String inId) {
        // Matches on equality of the id, which works as the natural key of the view; when nothing
        // matches the result is null, as the annotation allows.
        DomainQuery dq = QueryUtils.createDomainQuery("HoldPermissionView")
                .addDqPredicate(PredicateFactory.eq(ServicesField.HPV_ID, inId));
        return (HoldPermissionView) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    public Long getHpvGkey() {
        return hpvGkey;
    }

    protected void setHpvGkey(Long inHpvGkey) {
        hpvGkey = inHpvGkey;
    }

    public String getHpvId() {
        return hpvId;
    }

    public void setHpvId(String inHpvId) {
        hpvId = inHpvId;
    }

    public String getHpvDescription() {
        return hpvDescription;
    }

    public void setHpvDescription(String inHpvDescription) {
        hpvDescription = inHpvDescription;
    }

    @Override
    public String toString() {
        // A null id still gives a string, "HoldPermissionView:null".
        return "HoldPermissionView:" + getHpvId();
    }
}
