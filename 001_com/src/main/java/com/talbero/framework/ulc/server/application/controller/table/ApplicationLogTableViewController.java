/*
 * Adapts a variform table view to show application log entries. The log time column is formatted
 * with millisecond precision, and cells in the level column get a background color by severity.
 * Both hooks wrap what the superclass already set up rather than replacing it: other columns keep
 * their converter and renderer. The query is capped at 10000 rows.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.table.DefaultValueConverter;
import com.talbero.framework.presentation.table.DelegatingValueConverter;
import com.talbero.framework.presentation.table.IValueConverter;
import com.talbero.framework.ulc.server.application.view.ColorHelper;
import com.talbero.framework.ulc.server.application.view.table.DefaultMetafieldTableViewConfiguration;
import com.talbero.framework.ulc.server.application.view.table.DelegatingTableCellRendererProvider;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableViewConfiguration;
import com.talbero.framework.ulc.server.application.view.table.ITableCellRendererProvider;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCTable;
import com.solvozo.base.application.table.DefaultTableCellRenderer;
import com.solvozo.base.application.table.ITableCellRenderer;

import java.util.Date;

public class ApplicationLogTableViewController extends DefaultVariformTableViewController {
    public ApplicationLogTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    /**
     * Level names are matched against the cell value's toString() exactly and case-sensitively, so
     * "error" or "Error" gets no color.
     */
    private static final String FATAL = "FATAL";
    private static final String ERROR = "ERROR";
    private static final String WARN = "WARN";
    private static final String INFO = "INFO";
    private static final String DEBUG = "DEBUG";

    protected void configureTableView(IMetafieldTableView inTableView) {
        // Base configuration runs first, so the converter installed below is what the table model
        // ends up with.
        super.configureTableView(inTableView);

        IValueConverter valueConverter = new DelegatingValueConverter(new DefaultValueConverter()) {
            public Object convert(Object inValue, MetafieldId inColumn, ValueHolder inValueHolder) {

                // Only the log time column is converted here, and its value is cast to Date, so
                // any other type in that column throws ClassCastException.
                if (FrameworkGuiMetafield.APPLOG_LOG_TIME.equals(inColumn)) {
                    return DateUtil.getMillisecondFormattedDate((Date) inValue);
                } else {
                    // Every other column falls through to the wrapped DefaultValueConverter.
                    return super.convert(inValue, inColumn, inValueHolder);
                }
            }
        };
        inTableView.getTable().getMetafieldTableModel().setValueConverter(valueConverter);
    }

    protected IMetafieldTableViewConfiguration createTableViewConfiguration() {
        IMetafieldTableViewConfiguration configuration = super.createTableViewConfiguration();
        // Only the default configuration type exposes the renderer provider; any other
        // configuration is returned unchanged and gets no level coloring.
        if (configuration instanceof DefaultMetafieldTableViewConfiguration) {
            DefaultMetafieldTableViewConfiguration defaultTableViewConfiguration = (DefaultMetafieldTableViewConfiguration) configuration;

            // The previous provider is kept as the delegate, so columns other than the level
            // column render exactly as before.
            ITableCellRendererProvider oldCellRendererProvider = defaultTableViewConfiguration.getCellRendererProvider();
            ITableCellRendererProvider cellRendererProvider = new DelegatingTableCellRendererProvider(oldCellRendererProvider) {
                public ITableCellRenderer getTableCellRenderer(MetafieldId inMetafieldId) {
                    if (FrameworkGuiMetafield.APPLOG_LEVEL.equals(inMetafieldId)) {
                        // A fresh LevelRenderer is built on every request for the level column.
                        ITableCellRenderer cellRenderer = new LevelRenderer();
                        return cellRenderer;
                    } else {
                        return super.getTableCellRenderer(inMetafieldId);
                    }
                }
            };
            defaultTableViewConfiguration.setCellRendererProvider(cellRendererProvider);
        }
        return configuration;
    }

    /**
     * Maps FATAL, ERROR, WARN, INFO and DEBUG to red, orange, yellow, green and olive backgrounds.
     * The color is set before delegating to the superclass, which then builds the component.
     */
    private static class LevelRenderer extends DefaultTableCellRenderer {
        public IRendererComponent getTableCellRendererComponent(ULCTable inTable, Object inValue, boolean inIsSelected, boolean inHasFocus, int inRow) {
            if (inValue != null && inValue.toString().equals(FATAL)) {
                setBackground(ColorHelper.convertColorFromName("red"));
            } else if (inValue != null && inValue.toString().equals(ERROR)) {
                setBackground(ColorHelper.convertColorFromName("orange"));
            } else if (inValue != null && inValue.toString().equals(WARN)) {
                setBackground(ColorHelper.convertColorFromName("yellow"));
            } else if (inValue != null && inValue.toString().equals(INFO)) {
                setBackground(ColorHelper.convertColorFromName("green"));
            } else if (inValue != null && inValue.toString().equals(DEBUG)) {
                setBackground(ColorHelper.convertColorFromName("olive"));
            } else {
                // Clearing the background for null or unknown values keeps a color set for an
                // earlier value from staying on this renderer.
                setBackground(null);
            }
            return super.getTableCellRendererComponent(inTable, inValue, inIsSelected, inHasFocus, inRow);
        }

    }

    protected DataQuery createQuery() {
        // The superclass query must be a DomainQuery; any other DataQuery makes this cast fail.
        DomainQuery query = (DomainQuery) super.createQuery();
        query.setDqMaxResults(10000);
        return query;
    }
}
