package com.talbero.xpscache;

import com.talbero.framework.persistence.HibernatingEntity;

/**
 * Base of the persistent entities whose tables are shared with the XPS cache.
 */
public abstract class XpsHibernatingEntity extends HibernatingEntity {
}
