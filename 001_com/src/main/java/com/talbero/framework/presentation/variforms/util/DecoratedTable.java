/*
 * Wraps a table variform so that a subclass can override chosen table queries while the others
 * pass through to the table given to the constructor. Besides identity and title, the table
 * exposes caching strategy, a default search field, and several field lists computed per request:
 * viewable, visible, query, mandatory query, simple and complex queryable, and recap. It also
 * exposes column alignment, attributes and labels, and permission checks on user actions. Each of
 * these forwards its arguments to the one wrapped table unchanged. Diagnostics and toString label
 * the source's output; getSource returns the wrapped table.
 */
package com.talbero.framework.presentation.variforms.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.CachingStrategyEnum;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.ColumnPlacementEnum;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * Delegates all operations to the decorated form, only can override the selected operation.
 */
public class DecoratedTable implements TableVariform, IDetailedDiagnostics {

    /**
     * The source must be non-null, since each query dereferences it without a check.
     */
    public DecoratedTable(TableVariform inSourceTable) {
        this._sourceTable = inSourceTable;
    }

    public String getDefinitionSource() {
        return _sourceTable.getDefinitionSource();
    }

    public String definitionSourceToString() {
        return _sourceTable.definitionSourceToString();
    }

    public EntityId getEntityId() {
        return _sourceTable.getEntityId();
    }

    public String getEntityName() {
        return _sourceTable.getEntityName();
    }

    public String getId() {
        return _sourceTable.getId();
    }

    public PropertyKey getTitle() {
        return _sourceTable.getTitle();
    }

    public CachingStrategyEnum getCachingStrategy() {
        return _sourceTable.getCachingStrategy();
    }

    public MetafieldId getDefaultSearchMetafieldId() {
        return _sourceTable.getDefaultSearchMetafieldId();
    }

    public String getVariformId() {
        return _sourceTable.getVariformId();
    }

    public MetafieldIdList getMetafieldIdList(FormAction inAction) {
        return _sourceTable.getMetafieldIdList(inAction);
    }

    /**
     * The request-dependent field lists receive the caller's RequestContext unchanged. An override
     * can therefore tailor columns per request, while the other lists keep following the source.
     */
    public MetafieldIdList getComplexQueryableFields(RequestContext inContext) {
        return _sourceTable.getComplexQueryableFields(inContext);
    }

    public ColumnPlacementEnum getHorizontalAlignment(MetafieldId inMfid, RequestContext inContext) {
        return _sourceTable.getHorizontalAlignment(inMfid, inContext);
    }

    @NotNull
    public Map<String, String> getColumnAttributes(MetafieldId inMfid, RequestContext inContext) {
        return _sourceTable.getColumnAttributes(inMfid, inContext);
    }

    public MetafieldIdList getSimpleQueryableFields(RequestContext inContext) {
        return _sourceTable.getSimpleQueryableFields(inContext);
    }

    public MetafieldIdList getViewableFields(RequestContext inContext) {
        return _sourceTable.getViewableFields(inContext);
    }

    public MetafieldIdList getVisibleFields(RequestContext inContext) {
        return _sourceTable.getVisibleFields(inContext);
    }

    public MetafieldIdList getQueryFields(RequestContext inContext) {
        return _sourceTable.getQueryFields(inContext);
    }

    /**
     * isAllowed, isDisplayed and isDefined each forward separately. Overriding one of them does
     * not change the answers of the other two.
     */
    public boolean isAllowed(UserAction inAction) {
        return _sourceTable.isAllowed(inAction);
    }

    public boolean isDisplayed(UserAction inAction) {
        return _sourceTable.isDisplayed(inAction);
    }

    public boolean isDefined(UserAction inAction) {
        return _sourceTable.isDefined(inAction);
    }

    @Override
    public MetafieldIdList getMandatoryQueryFields(RequestContext inCoxt) {
        return _sourceTable.getMandatoryQueryFields(inCoxt);
    }

    public String getGroupCategory() {
        return _sourceTable.getGroupCategory();
    }

    public Map<String, String> getColumnGroupLabels() {
        return _sourceTable.getColumnGroupLabels();
    }

    public MetafieldIdList getRecapableFields(RequestContext inContext) {
        return _sourceTable.getRecapableFields(inContext);
    }

    /**
     * Returns the wrapped table itself, removing one decorator layer when several are stacked.
     */
    public TableVariform getSource() {
        return _sourceTable;
    }

    @NotNull
    public List<Element> getMenus() {
        return _sourceTable.getMenus();
    }

    @NotNull
    public Set<UserAction> getActions() {
        return _sourceTable.getActions();
    }

    /**
     * The labels map comes straight from the source. Any column missing from it gets no alternate
     * label from this wrapper either.
     */
    @NotNull
    public Map<MetafieldId, PropertyKey> getAlternateColumnLabels(@NotNull RequestContext inRequestContext) {
        return _sourceTable.getAlternateColumnLabels(inRequestContext);
    }

    @NotNull
    public VariformCreationTypeEnum getCreationType() {
        return _sourceTable.getCreationType();
    }

    public ScopeCoordinates getScopeCoordinates() {
        return _sourceTable.getScopeCoordinates();
    }

    /**
     * The runtime class name prefixes the source's diagnostics, so nested decorators read as a
     * chain. Without source diagnostics, only the definition text is returned.
     */
    public String getDetailedDiagnostics() {
        if (_sourceTable instanceof IDetailedDiagnostics) {
            return getClass().getSimpleName() + " delegating to  " + ((IDetailedDiagnostics) _sourceTable).getDetailedDiagnostics();
        }
        return _sourceTable.definitionSourceToString();
    }

    @Override
    public String toString() {
        // Uses a fixed "DecoratedTable" prefix regardless of subclass.
        return "DecoratedTable " + _sourceTable.toString();
    }

    /**
     * No attributes are held here; the source's holder is returned as given.
     */
    public IAttributeHolder<String, String> getAttributeHolder() {
        return _sourceTable.getAttributeHolder();
    }

    public String getValueConverter() {
        return _sourceTable.getValueConverter();
    }


    /**
     * The single piece of state, fixed at construction and shared by every forwarding method.
     */
    private final TableVariform _sourceTable;
}
