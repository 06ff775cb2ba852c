/*
 * Supplies the cluster-services table with a cell renderer that paints the acknowledgement-delay
 * cell red when either of its two delay values is over its configured limit. The controller
 * returns the custom renderer only for the ack-delay metafield and null for every other column.
 * The renderer reads both limits once, when it is built, from the current request's user context.
 * On each paint it reads the row's value for that field, splits it into two tokens and checks each
 * token against its own limit.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoConfig;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.ulc.server.application.view.ColorHelper;
import com.talbero.framework.ulc.server.application.view.table.ITableCellRendererProvider;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCTable;
import com.solvozo.base.application.table.DefaultTableCellRenderer;
import com.solvozo.base.application.table.ITableCellRenderer;

import java.util.StringTokenizer;

public class ClusterServicesTableViewController extends ArgoVariformUiCommandTableViewController {

    public ClusterServicesTableViewController() {
        super("TABLE_ARGO_CLUSTER_SERVICES");
    }

    /**
     * Each call builds a new renderer, so the limits are read again every time a renderer is
     * requested for the ack-delay column.
     */
    @Override
    protected ITableCellRenderer getCustomTableCellRenderer(ITableCellRendererProvider inTableCellProvider, MetafieldId inMetafieldId) {
        if (FrameworkGuiMetafield.CLUSTER_SERVICE_ACK_DELAY.equals(inMetafieldId)) {
            return new ClusterServiceTableCellRenderer(inMetafieldId);
        }
        return null;
    }

    private static class ClusterServiceTableCellRenderer extends DefaultTableCellRenderer {

        /**
         * Millisecond limits copied in the constructor; a later config change is not seen by an
         * existing renderer.
         */
        long _n4Threshold = 0;
        long _a4Threshold = 0;
        private final MetafieldId _metafieldId;

        ClusterServiceTableCellRenderer(MetafieldId inMetafieldId) {
            _metafieldId = inMetafieldId;
            _n4Threshold = ArgoConfig.CLUSTER_SERVICE_N4_ACK_DELAY_THRESHOLD_IN_MILLI_SECONDS.getValue(PresentationContextUtils.getRequestContext().getUserContext());
            _a4Threshold = ArgoConfig.CLUSTER_SERVICE_A4_ACK_DELAY_THRESHOLD_IN_MILLI_SECONDS.getValue(PresentationContextUtils.getRequestContext().getUserContext());
        }

        public IRendererComponent getTableCellRendererComponent(ULCTable inTable, Object inValue, boolean inSelected, boolean inHasFocus, int inRow) {

            // The cast requires the renderer to sit on a ULCMetafieldTable; the colour is decided
            // from the model's row values for the metafield, not from inValue.
            IMetafieldTableModel tableModel = ((ULCMetafieldTable) inTable).getMetafieldTableModel();
            ValueHolder values = tableModel.getValues(inRow);
            Object fieldValue = values != null ? values.getFieldValue(_metafieldId) : null;
            // Null, non-string and empty values clear the background, so red set for an earlier
            // row is not left on this one.
            if (fieldValue != null && fieldValue instanceof String && ((String) fieldValue).length() > 0) {
                // Splits on commas and spaces, so "120, 45" yields "120", which is checked against
                // the N4 limit, and "45", which is checked against the A4 limit.
                StringTokenizer st = new StringTokenizer((String) fieldValue, ", "); //NOSONAR
                String n4 = st.nextToken();
                String a4 = st.nextToken();
                // Red if either check reports its value over the limit; only when both pass is the
                // background cleared.
                if (com.talbero.argo.zk.server.application.controller.table.ClusterServicesTableViewController.isBiggerThanThreshold(n4, _n4Threshold) || com.talbero.argo.zk.server.application.controller.table.ClusterServicesTableViewController.isBiggerThanThreshold(a4, _a4Threshold)) {
                    setBackground(ColorHelper.convertColorFromArbitraryString("red"));
                } else {
                    setBackground(null);
                }
            } else {
                setBackground(null);
            }

            // The superclass call runs after the background is chosen; returning this makes the
            // renderer itself the painted component.
            super.getTableCellRendererComponent(inTable, inValue, inSelected, inHasFocus, inRow);
            return this;
        }
    }
}
