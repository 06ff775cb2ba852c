package com.talbero.framework.persistence.queryexecution;

import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.hibernate.customization.HibernateMappingUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.hibernate.mapping.Table;
import org.jetbrains.annotations.NotNull;

/**
 * The default implementation of {@link EntityColumnCalculator}.
 *
 */
public class DefaultEntityColumnCalculator implements EntityColumnCalculator {

    /**
     * Per-instance cache Entity name to true table column count mapping.
     */
    @NotNull
    private final Map<String, Integer> _entityColumnCountMap = new ConcurrentHashMap<>();


    /**
     * The backing logic used for calculations.
     */
    @NotNull
    private final Function<String, Integer> _internalCalculator;

    /**
     * Creates a new instance.
     */
    public DefaultEntityColumnCalculator() {
        this(new InternalCalculator());
    }

    /**
     * Package-private so that tests can pass in their own calculator instead of the Hibernate
     * lookup.
     */
    DefaultEntityColumnCalculator(@NotNull final Function<String, Integer> inInternalCalculator) {
        _internalCalculator = inInternalCalculator;
    }

    /**
     * @see EntityColumnCalculator#getNumberOfTableColumns(Class)
     */
    @Override
    public int getNumberOfTableColumns(@NotNull final Class<?> inEntityClass) {
        // The class is turned into its entity name first, so lookups by class and by entity name
        // share one cache entry.
        return _entityColumnCountMap.computeIfAbsent(HiberCache.getEntityNameFromClassName(inEntityClass.getName()), _internalCalculator);
    }

    /**
     * @see EntityColumnCalculator#getNumberOfTableColumns(String)
     */
    @Override
    public int getNumberOfTableColumns(@NotNull final String inEntityName) {
        // computeIfAbsent runs the calculator at most once per entity name, and a 0 result (no
        // table) is cached like any other count.
        return _entityColumnCountMap.computeIfAbsent(inEntityName, _internalCalculator);
    }

    /**
     * Looks up the Hibernate {@link Table} of an entity and returns its column count,
     * or 0 when no table is known for the entity.
     */
    private static final class InternalCalculator implements Function<String, Integer> {

        /**
         * @see Function#apply(Object)
         */
        @Override
        public Integer apply(final String inEntityName) {
            return getNumberOfTableColumnsInternal(inEntityName);
        }

        int getNumberOfTableColumnsInternal(@NotNull final String inEntityName) {
            int numberOfColumns = 0;
            // A null table means Hibernate knows no table for the name; the count then stays 0 and
            // is not treated as an error.
            final Table entityTable = HibernateMappingUtils.getTableFromEntityName(inEntityName);
            if (entityTable != null) {
                numberOfColumns = entityTable.getColumnSpan();
            }
            return numberOfColumns;
        }
    }
}
