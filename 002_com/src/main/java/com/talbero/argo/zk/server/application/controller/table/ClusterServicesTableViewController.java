/*
 * Sets up a ZK table whose rows are drawn by a renderer that styles cells through an inner styler,
 * which marks the acknowledgement-delay cell red when either of its two values is above its
 * threshold. doAfterCompose installs the renderer, runs the inherited compose, then reads the N4
 * and A4 thresholds from config for the current user context. The styler reads those two fields
 * while cells are styled.
 */
package com.talbero.argo.zk.server.application.controller.table;

import com.talbero.argo.ArgoConfig;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.framework.zk.controller.DefaultTableController;
import com.talbero.framework.zk.model.ZTableModel;
import com.talbero.framework.zk.view.renderer.ZTableRowRenderer;
import com.talbero.framework.zk.view.styler.DefaultZTableCellStyler;
import com.talbero.framework.zk.view.styler.IZTableCellStyler;

import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;

/**
 * Cluster Services table controller
 */

public class ClusterServicesTableViewController extends DefaultTableController {
    private static final Logger LOGGER = Logger.getLogger(ClusterServicesTableViewController.class);

    /**
     * Both thresholds stay 0 until doAfterCompose reads them, so until then any positive delay
     * counts as over the threshold.
     */
    protected long _n4Threshold = 0;
    protected long _a4Threshold = 0;


    /**
     * Takes the token after the first '=' as a millisecond count and returns true only when it is
     * strictly above the threshold. For example, "n4=1500" with threshold 1000 gives true, while
     * "n4=1000" gives false. A non-numeric value is logged and yields false.
     */
    public static boolean isBiggerThanThreshold(String inString, long inThreshold) {
        try {
            StringTokenizer st = new StringTokenizer(inString, "=");
            st.nextToken();

            String value = st.nextToken();
            long duration = Long.parseLong(value);
            if (duration <= inThreshold) {
                return false;
            }
            return true;
        } catch (NumberFormatException e) {
            LOGGER.error(e);
        }

        return false;
    }

    @Override
    public void doAfterCompose(Component inComp) {
        if (getTable() != null) {
            // The thresholds are read only when a table exists; without one they remain 0.
            getTable().setItemRenderer(new ClusterServiceTableCellRenderer(getTable().getModel()));

            super.doAfterCompose(inComp);
            _n4Threshold = ArgoConfig.CLUSTER_SERVICE_N4_ACK_DELAY_THRESHOLD_IN_MILLI_SECONDS.getValue(PresentationContextUtils.getRequestContext().getUserContext());
            _a4Threshold = ArgoConfig.CLUSTER_SERVICE_A4_ACK_DELAY_THRESHOLD_IN_MILLI_SECONDS.getValue(PresentationContextUtils.getRequestContext().getUserContext());
        }
    }

    private class ClusterServiceTableCellRenderer extends ZTableRowRenderer {

        ClusterServiceTableCellRenderer(ZTableModel inModel) {
            super(inModel);
        }

        public IZTableCellStyler getZkTableCellStyler() {
            return new ClusterServiceCellStyler();
        }
    }

    private class ClusterServiceCellStyler extends DefaultZTableCellStyler {

        @Nullable
        @Override
        public String getCssClass(Object inFieldValue, MetafieldId inMetafieldId) {

            if (FrameworkGuiMetafield.CLUSTER_SERVICE_ACK_DELAY.equals(inMetafieldId) &&
                    inFieldValue != null && inFieldValue instanceof String && !(((String) inFieldValue).isEmpty())) {
                // Splits on commas and spaces, taking the first token as the N4 entry and the
                // second as the A4 entry; e.g. "n4=1200, a4=300" gives "n4=1200" and "a4=300".
                StringTokenizer st = new StringTokenizer((String) inFieldValue, ", ");
                String n4 = st.nextToken();
                String a4 = st.nextToken();

                if (isBiggerThanThreshold(n4, _n4Threshold) || isBiggerThanThreshold(a4, _a4Threshold)) {
                    return "zebra-red ";
                }
            }

            return super.getCssClass(inFieldValue, inMetafieldId);
        }
    }
}
