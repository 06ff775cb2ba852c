package com.talbero.framework.metafields;

/**
 * A simplistic filter construct used to apply match criteria against subjects to
 * be used in filter settings.  It represents the most basic means of performing an
 * evaluation on a given subject object in context with a given filter.
 * <p/>
 *
 */
public interface MetaFilter {


    /**
     * Returns true when the given value source meets this filter's criteria.
     */
    public boolean isSatisfiedBy(
            /**the object to be analyzed*/
            final ValueSource inEntity
    );

}
