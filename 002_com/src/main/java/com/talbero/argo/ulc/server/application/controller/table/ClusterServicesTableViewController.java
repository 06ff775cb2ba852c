/*
 * Table controller for the cluster services table. It paints the acknowledgement-delay column red
 * when either of the two delays in a row exceeds its configured threshold.
 * getCustomTableCellRenderer supplies a dedicated renderer only for that column and returns null
 * for every other column. The renderer reads both thresholds from configuration once, when it is
 * constructed. On each paint it splits the row's delay value into two tokens and passes each
 * token, with its threshold, to isBiggerThanThreshold on the ClusterServicesTableViewController in
 * the zk package.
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
    
	@Override
    protected ITableCellRenderer getCustomTableCellRenderer(ITableCellRendererProvider inTableCellProvider, MetafieldId inMetafieldId) {
        if(FrameworkGuiMetafield.CLUSTER_SERVICE_ACK_DELAY.equals(inMetafieldId)){
            return new ClusterServiceTableCellRenderer(inMetafieldId);
        }
        return null;
    }

    /**
     * Both thresholds are captured once per renderer instance from the current request's user
     * context. A configuration change therefore reaches only renderers created afterwards.
     */
    private static class ClusterServiceTableCellRenderer extends DefaultTableCellRenderer {
        long _n4Threshold = 0;
        long _a4Threshold = 0;

        private final MetafieldId _metafieldId;

        ClusterServiceTableCellRenderer(MetafieldId inMetafieldId) {
            _metafieldId = inMetafieldId;
            _n4Threshold = ArgoConfig.CLUSTER_SERVICE_N4_ACK_DELAY_THRESHOLD_IN_MILLI_SECONDS.getValue(PresentationContextUtils.getRequestContext().getUserContext());
            _a4Threshold = ArgoConfig.CLUSTER_SERVICE_A4_ACK_DELAY_THRESHOLD_IN_MILLI_SECONDS.getValue(PresentationContextUtils.getRequestContext().getUserContext());
        }

        @Override
        public IRendererComponent getTableCellRendererComponent(ULCTable inTable, Object inValue, boolean inSelected, boolean inHasFocus, int inRow) {
            // The value is read from the row's value holder in the metafield table model, not from
            // inValue. The cast requires the table to be a ULCMetafieldTable.
            IMetafieldTableModel tableModel = ((ULCMetafieldTable) inTable).getMetafieldTableModel();
            ValueHolder values = tableModel.getValues(inRow);
            Object fieldValue = values != null ? values.getFieldValue(_metafieldId) : null;
            // Only a non-empty string is parsed, split on commas and spaces. The first token is
            // checked against the first threshold and the second against the second; for example
            // "120, 45" gives "120" and "45". A value with just one token makes the second
            // nextToken throw NoSuchElementException.
            if (fieldValue != null && fieldValue instanceof String && ((String) fieldValue).length() > 0) {
                StringTokenizer st = new StringTokenizer((String) fieldValue, ", ");
                String n4 = st.nextToken();
                String a4 = st.nextToken();
                if(com.talbero.argo.zk.server.application.controller.table.ClusterServicesTableViewController.isBiggerThanThreshold(n4, _n4Threshold)
                        || com.talbero.argo.zk.server.application.controller.table.ClusterServicesTableViewController.isBiggerThanThreshold(a4, _a4Threshold)) {
                      // The background is set on every path, including back to null, because this
                      // one renderer instance is returned for every cell. Without the reset, red
                      // would carry over from an earlier row.
                      setBackground(ColorHelper.convertColorFromArbitraryString("red"));
                } else {
                      setBackground(null);
                }

            } else {
                setBackground(null);
            }
            // The superclass fills in the rest of the cell's rendering, and the renderer then
            // returns itself as the component.
            super.getTableCellRendererComponent(inTable, inValue, inSelected, inHasFocus, inRow);
            return this;
        }
    }
}
