package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Lays out only the business unit field of a group-to-unit entry, with no label.
 */
public class BizGroupBizUnitLayoutStrategy extends NullSafeLayoutStrategy {

  /**
   * Consumer override hook for null safe layout component setup.
   *
   * @param inWidgetMap Map of metafield IDs to widget delegates.
   * @return the layout component
   */
  protected ULCComponent safeLayout(Map inWidgetMap) {
    SingleFieldLayoutPanel panel = new SingleFieldLayoutPanel(inWidgetMap);
    panel.setFieldWithoutLabel(ArgoBizMetafield.BIZGRPBZU_BIZ_UNIT);
    return panel.getComponent();
  }

}
