/*
 * Base for the database performance table managers: each construction stores the performance
 * facade in a static field that subclasses query, and helpers expose the table's viewable fields
 * and entity name.
 */
package com.talbero.carina.performance.presentation;

import com.talbero.carina.performance.persistence.DbPerformanceBizFacadeFactory;
import com.talbero.carina.performance.persistence.IDbPerformanceBizFacade;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbPerformanceBaseSharedUiTableManager extends DefaultSharedUiTableManager {

    /**
     * Factory from the bean lookup; it is rewritten on each lookup before the facade is read from
     * it.
     */
    private static volatile DbPerformanceBizFacadeFactory _dbPerformanceBizFacadeFactory;

    /**
     * Shared by all instances and subclasses; only the constructors fill it, so it stays null
     * until one manager is built.
     */
    protected static volatile IDbPerformanceBizFacade _dbPerformanceBizFacade;

    public DbPerformanceBaseSharedUiTableManager(@NotNull RequestContext inRequestContext, @NotNull IPresentationHelper inPresentationHelper) {
        super(inRequestContext, inPresentationHelper);
        _dbPerformanceBizFacade = getDbPerformanceBizFacade();
    }

    public DbPerformanceBaseSharedUiTableManager() {
        _dbPerformanceBizFacade = getDbPerformanceBizFacade();
    }

    /**
     * Getting the DbPerformanceBizFacade
     *
     * @return <code>IDbPerformanceBizFacade</code>
     */
    public final static IDbPerformanceBizFacade getDbPerformanceBizFacade() {

        // A cached facade skips the lookup; a null one, including one stored after an unsupported
        // database, leads to a fresh lookup.
        if (_dbPerformanceBizFacade != null) {
            return _dbPerformanceBizFacade;
        }

        try {
            _dbPerformanceBizFacadeFactory = (DbPerformanceBizFacadeFactory) Roastery.getBean("dbPerformanceBizFacade");

        } catch (Exception e) {
            MessageUtils.handleException(e);
            // Any lookup failure, including the bean not being a DbPerformanceBizFacadeFactory, is
            // reported to the UI and then rethrown as unchecked.
            throw new IllegalStateException("Database performance facade factory is not available", e);
        }

        final IDbPerformanceBizFacade dbPerformanceBizFacade = _dbPerformanceBizFacadeFactory.getPerformanceBizFacade();

        // A null facade is reported as database not supported but is still returned, so callers
        // can receive null.
        if (dbPerformanceBizFacade == null) {
            MessageUtils.handleException(new Throwable(FrameworkUiPropertyKeys.DATABASE__NOT_SUPPORTED.getKey()));
        }

        return dbPerformanceBizFacade;


    }

    /**
     * Getting the viewable fields from getTableDefinition().getViewableFields(getRequestContext())
     */
    protected MetafieldIdList getViewableFields() {
        ITableDefinition tableDefinition = getTableDefinition();
        MetafieldIdList viewableFields = tableDefinition.getViewableFields(getRequestContext());
        return viewableFields;
    }


    @Nullable
    protected String getEntityName() {
        EntityId entityId = getTable().getEntityId();
        // Tables with no entity id yield null rather than failing.
        return entityId != null ? entityId.getEntityName() : null;
    }


}
