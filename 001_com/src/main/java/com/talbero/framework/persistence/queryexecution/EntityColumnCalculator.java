package com.talbero.framework.persistence.queryexecution;

import org.jetbrains.annotations.NotNull;

/**
 * Computes how many database table columns a persistent entity maps to.
 */
public interface EntityColumnCalculator {
    /**
     * Determine the number of columns on the database corresponding to the
     * specified persistent entity.
     *
     * @param inEntityImplementation Hibernate entity
     * @return number of table columns corresponding to the specified object.
     */
    int getNumberOfTableColumns(@NotNull Class<?> inEntityImplementation);

    /**
     * Same as above, but for a class name.
     *
     * @param inFullyQualifiedClassName Fully qualified name of a Hibernate entity class
     * @return number of table columns corresponding to the specified class.
     */
    int getNumberOfTableColumns(@NotNull String inFullyQualifiedClassName);
}
