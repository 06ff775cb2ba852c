/*
 * Backs a table whose columns are metafield ids and whose rows are ValueHolders held by a cache
 * strategy that subclasses supply. Row lookups by index or primary key go through that cache, and
 * each cell value passes through a value converter taken from the table definition before it is
 * returned. Chart fields are not returned directly. Instead, getValueAt stores the chart in a
 * single shared slot and returns a marker string, so a caller must read getChartCellValue right
 * after the call that produced the marker. Cache failures are reported to the user through one
 * deferred dialog task.
 */
package com.talbero.framework.ulc.server.application.model.table;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.GuiTableEntry;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.ui.ICarinaChart;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.presentation.ui.table.TableControllerHelper;
import com.talbero.framework.presentation.util.ICacheFilter;
import com.talbero.framework.presentation.util.ICacheStrategy;
import com.talbero.framework.ulc.server.application.util.RunnableTask;
import com.talbero.framework.ulc.server.application.util.UlcEnvironment;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.solvozo.base.application.UlcUtilities;
import com.solvozo.base.application.table.AbstractTableModel;
import com.solvozo.base.shared.CoderRegistry;
import com.solvozo.base.shared.internal.UlcDataOutputStream;
import com.solvozo.base.shared.internal.UlcObjectOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractMetafieldTableModel extends AbstractTableModel
        implements com.talbero.framework.ulc.server.application.model.table.IMetafieldTableModel {
    /**
     * Cell placeholder shown when a row is missing or lacks the column's field.
     */
    public static final String TEXT_UNAVAILABLE_VALUE = "#unavailable#";


    /**
     * The column list is wrapped in a new MetafieldIdList rather than kept as the caller's
     * instance. The value converter comes from the table definition passed in.
     */
    protected AbstractMetafieldTableModel(MetafieldIdList inColumns, ITableDefinition inTableDefinition) {
        _columns = new MetafieldIdList(inColumns);
        _runnableTask = new RunnableTask();
        _tableDefinition = inTableDefinition;
        _valueConverter = TableControllerHelper.getTableValueConverter(_tableDefinition);
    }


    @Override
    public MetafieldIdList getColumns() {
        return new MetafieldIdList(_columns);
    }


    public void setColumns(MetafieldIdList inColumns) {
        _columns = new MetafieldIdList(inColumns);
    }


    @Override
    public int getColumnCount() {
        return _columns.getSize();
    }


    @Override
    public MetafieldId getColumn(int inColumnIndex) {
        return _columns.get(inColumnIndex);
    }


    @Override
    public int getColumnIndex(MetafieldId inMetafieldId) {
        return _columns.indexOf(inMetafieldId);
    }


    /**
     * An alternate label from the table definition wins over the field's short name. If that label
     * has no translation, the column name is an empty string, not the short name.
     */
    @Override
    public String getColumnName(int inColumnIndex) {
        MetafieldId metaFieldId = getColumn(inColumnIndex);
        RequestContext requestContext = getUlcRequestContext();
        PropertyKey alternateLabelPropertyKey = null;
        if (_tableDefinition != null) {
            alternateLabelPropertyKey = _tableDefinition.getAlternateColumnLabels(requestContext).get(metaFieldId);
        }
        if (alternateLabelPropertyKey != null) {
            String msg = requestContext.getMessageTranslator().getMessage(alternateLabelPropertyKey);
            if (msg == null) {
                return "";
            }
            return msg;
        }
        return MetafieldPresentationUtils.getFieldShortName(getUlcRequestContext(), metaFieldId);
    }


    @Nullable
    @Override
    public Serializable getPrimaryKey(int inRowIndex) {
        ValueHolder values = getValues(inRowIndex);
        return values != null ? values.getEntityPrimaryKey() : null;
    }


    /**
     * Searches the cache with a PrimaryKeyFilter. getValues(Serializable) treats -1 as "no such
     * row".
     */
    @Override
    public int getRowIndex(Serializable inPrimaryKey) {
        return getCache().indexOf(new PrimaryKeyFilter(inPrimaryKey));
    }


    /**
     * A MessageCollectorWrapperException from the cache is reported through handleException and
     * turned into null. Callers such as getValueAt therefore have to cope with a null row.
     */
    @Override
    public ValueHolder getValues(int inRowIndex) {
        try {
            ValueHolder values = (ValueHolder) getCache().get(inRowIndex);
            return values;
        } catch (MessageCollectorWrapperException inMcwe) {
            handleException(inMcwe);
            return null;
        }
    }


    @Nullable
    @Override
    public ValueHolder getValues(Serializable inPrimaryKey) {
        int rowIndex = getRowIndex(inPrimaryKey);
        return rowIndex != -1 ? getValues(rowIndex) : null;
    }


    /**
     * No values are held beyond those in the cache, so the complete values are the same as the
     * plain row values.
     */
    @Override
    public ValueHolder getCompleteValues(int inRowIndex) {
        return getValues(inRowIndex);
    }


    @Nullable
    @Override
    public ValueHolder getCompleteValues(Serializable inPrimaryKey) {
        return getValues(inPrimaryKey);
    }


    /**
     * Translates values to based on the metatafield ID of the value holder and the column index of the column being
     * accessed.
     */
    @Override
    @Nullable
    public Object getValueAt(int inRowIndex, int inColumnIndex) {
        ValueHolder values = getValues(inRowIndex);
        MetafieldId column = getColumn(inColumnIndex);
        Object value = TEXT_UNAVAILABLE_VALUE;   // default value
        if (values != null) {
            if (values.isFieldPresent(column)) {
                value = values.getFieldValue(column);
            } else {
                LOGGER.error("Table model backed by entity '" + getEntityId() + "' contains no field '" + column + "' in ValueHolder at row " + inRowIndex);
            }
        }

        IMetafieldDictionary metafieldDictionary = FrameworkPresentationUtils.getMetafieldDictionary();
        Metafield metafield = metafieldDictionary.findMetafield(column);
        if (metafield != null && metafield.isChartField()) {
            GuiTableEntry tabDef = metafield.getGuiTable();
            if (tabDef != null) {
                // The whole ValueHolder is passed as the value to convert, since a chart is built
                // from the row rather than from one field.
                ICarinaChart<?> chart = (ICarinaChart) _valueConverter.convert(values, column, values);
                Map<String, String> imageAttrs = tabDef.getImageAttributes();
                _chartCellValue = new ChartCellValue(inRowIndex, inColumnIndex, chart, imageAttrs);
                value = CHART_CELL_VALUE;
            } else {
                LOGGER.error("Missing metafield chart information for field " + metafield.getFieldId());
                value = TEXT_UNAVAILABLE_VALUE;
            }
        } else {
            value = _valueConverter.convert(value, column, values);
        }
        // In development mode, check that the cell value can be serialized by ULC
        if (UlcEnvironment.isDevelopmentMode()) {
            CoderRegistry registry = UlcEnvironment.getDevelopmentCoderRegistry();
            UlcObjectOutputStream stream = new UlcObjectOutputStream(new UlcDataOutputStream(new ByteArrayOutputStream(8)), registry);
            try {
                stream.writeObject(value);
            } catch (Throwable ioe) {
                LOGGER.error("Illegal type of ULC table cell [r" + inRowIndex + ",c" + inColumnIndex + "]: " + (value == null ? "null" : value.getClass().getName()));
                value = "?" + (value == null ? "null" : value.toString()) + '?';
            }
        }
        return value;
    }

    public ChartCellValue getChartCellValue() {
        return _chartCellValue;
    }

    @Override
    public void sortSecondColumn(@NotNull Metafield inColumn, boolean inIsAscOrder) {

    }

    /**
     * Only fires the structure event with the given columns; the model's own column list stays
     * unchanged.
     */
    @Override
    public void setDisplayedColumns(MetafieldIdList inDisplayedColumns) {
        fireTableStructureChanged(inDisplayedColumns);
    }


    @Override
    public com.talbero.framework.presentation.table.IValueConverter getValueConverter() {
        return _valueConverter;
    }


    /**
     * A converter without a table definition is given this model's definition. One that already
     * has a definition keeps it.
     */
    @Override
    public void setValueConverter(com.talbero.framework.presentation.table.IValueConverter inConverter) {
        _valueConverter = inConverter;
        if (_valueConverter.getTableDefinition() == null) {
            _valueConverter.setTableDefinition(_tableDefinition);
        }
    }


    /**
     * Getter for the model's ICacheStrategy.
     *
     * @return the cache strategy being used
     */
    protected abstract ICacheStrategy getCache();

    /**
     * Returns the id of the entity whose rows this model holds, or null if the rows are not backed by an entity.
     */
    public abstract EntityId getEntityId();


    /**
     * Only one dialog is scheduled at a time. While the shared task already has a target, further
     * exceptions, such as those raised for every cell of a failing page, are not shown again. The
     * dialog and logging run later through UlcUtilities.invokeLater, not inside the current call.
     */
    protected void handleException(final MessageCollectorWrapperException inMcwe) {
        RunnableTask runnableTask = getRunnableTask();
        if (!runnableTask.hasTarget()) {
            runnableTask.setTarget(new Runnable() {
                @Override
                public void run() {
                    MessageCollector mc = inMcwe.getMessages();
                    PropertyKey title = FrameworkUiPropertyKeys.FAILURE__TABLE_DATA;
                    PropertyKey category = FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR;
                    MessageDialog.showMessageDialog(mc, title, category);
                    LOGGER.error(mc, inMcwe);
                }
            });
            UlcUtilities.invokeLater(getRunnableTask());
        }
    }


    private RunnableTask getRunnableTask() {
        return _runnableTask;
    }


    /**
     * Wraps the visible columns in a MetafieldTableModelEvent with -1 as its row value, so
     * listeners receive the new column set along with the change.
     */
    protected void fireTableStructureChanged(MetafieldIdList inVisibleColumns) {
        fireTableChanged(new MetafieldTableModelEvent(this, -1, inVisibleColumns));
    }


    /**
     * Matches cache elements by entity primary key with ObjectUtils.equals. A null key therefore
     * matches rows whose primary key is null.
     */
    protected static class PrimaryKeyFilter implements ICacheFilter {
        protected PrimaryKeyFilter(Serializable inEntityPrimaryKey) {
            _entityPrimaryKey = inEntityPrimaryKey;
        }


        /**
         * Returns true if the candidate's primary key equals our filtered primary key.
         *
         * @param inElement Object; assumed to be a ValueHolder.
         * @return true if the primary key matches our filter key, false if not.
         */
        @Override
        public boolean accept(Object inElement) {
            ValueHolder values = (ValueHolder) inElement;
            return ObjectUtils.equals(values.getEntityPrimaryKey(), _entityPrimaryKey);
        }


        private final Serializable _entityPrimaryKey;
    }

    /**
     * Looked up from the factory on every call instead of being kept in a field.
     */
    protected final UlcRequestContext getUlcRequestContext() {
        return UlcRequestContextFactory.currentUlcRequestContext();
    }

    private final RunnableTask _runnableTask;
    private MetafieldIdList _columns;
    private com.talbero.framework.presentation.table.IValueConverter _valueConverter;
    /**
     * Holds only the chart cell produced most recently by getValueAt.
     */
    private ChartCellValue _chartCellValue;
    private static final Logger LOGGER = Logger.getLogger(AbstractMetafieldTableModel.class);
    private ITableDefinition _tableDefinition;
    /**
     * Marker returned by getValueAt for chart fields in place of the cell value.
     */
    public static final String CHART_CELL_VALUE = "CHART_CELL_VALUE";

    /**
     * Carries a chart together with the cell it belongs to and its image attributes, so a reader
     * of the shared slot can check that the row and column match the marker cell it is drawing.
     */
    public static class ChartCellValue implements Serializable {
        private int _rowIndex;
        private int _columnIndex;
        private ICarinaChart<?> _chart;
        private Map<String, String> _imageAttributes;

        public ChartCellValue(int inRowIndex, int inColumnIndex, @NotNull ICarinaChart<?> inChart, @NotNull Map<String, String> inImageAttributes) {
            _rowIndex = inRowIndex;
            _columnIndex = inColumnIndex;
            _chart = inChart;
            _imageAttributes = inImageAttributes;
        }

        @NotNull
        public ICarinaChart<?> getChart() {
            return _chart;
        }

        @NotNull
        public Map<String, String> getImageAttributes() {
            return _imageAttributes;
        }

        public int getColumnIndex() {
            return _columnIndex;
        }

        public int getRowIndex() {
            return _rowIndex;
        }
    }
}
