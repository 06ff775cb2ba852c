/*
 * Final user-option entity that excludes itself from data-model extension. For the
 * window-view-bounds field it initializes the lazily loaded map before returning it, so callers
 * get a loaded map. Every other field lookup is passed to the superclass.
 */
package com.talbero.security.business.user;

import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.SecurityField;
import com.talbero.framework.metafields.MetafieldId;

import java.util.Map;

import org.hibernate.Hibernate;

/**
 *  UserOption class entity.
 *
 */
public final class UserOption extends UserOptionHbr implements IDataModelNotExtensible {
    public UserOption() {
        super();
    }

    public Object getField(MetafieldId inMetaFieldId) {
        Object result = null;

        if (SecurityField.USEROPT_WND_VIEW_BOUNDS.equals(inMetaFieldId)) {
            Map viewBounds = super.getUseroptWndViewBounds();

            // Hibernate.initialize loads the collection's contents if it is still an uninitialized
            // proxy.
            Hibernate.initialize(viewBounds);

            result = viewBounds;
        } else {
            result = super.getField(inMetaFieldId);
        }

        return result;
    }
}
