/*
 * Lays out the carrier service form as a titled identity section above a titled itinerary section,
 * both built from the same widget map. The identity section stacks ID, name and carrier mode with
 * labels. The itinerary section holds one unlabelled widget.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.CarrierField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class CarrierServiceLayoutStrategy extends NullSafeLayoutStrategy {

  /**
   * Consumer override hook for null safe layout component setup.
   *
   * @param inWidgetMap Map of metafield IDs to widget delegates.
   * @return the layout component
   */
  protected ULCComponent safeLayout(Map inWidgetMap) {
    TopBottomLayoutPanel topBottomLayoutPanel = new TopBottomLayoutPanel();
    topBottomLayoutPanel.setTopPanel(createIdentityPane(inWidgetMap));
    topBottomLayoutPanel.setBottomPanel(createItineraryPane(inWidgetMap));
    // Returns the component of the outer panel once both sections are attached, with identity on
    // top and the itinerary below.
    return topBottomLayoutPanel.getComponent();
  }

  private AbstractLayoutPanel createIdentityPane(Map inWidgets) {
    MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgets);
    panel.setTitle(ArgoPropertyKeys.SRVC_IDENTITY);
    //SRVC_ID
    panel.addFieldAndLabel(ArgoRefField.SRVC_ID);
    //SRVC_NAME
    panel.addFieldAndLabel(ArgoRefField.SRVC_NAME);
    //SRVC_CARRIER_MODE
    panel.addFieldAndLabel(ArgoRefField.SRVC_CARRIER_MODE);
    return panel;
  }


  /**
   * Uses a single-field panel because the itinerary is one widget; the title is set on the panel
   * even though the field itself is added without a label.
   */
  private AbstractLayoutPanel createItineraryPane(Map inWidgets) {
    SingleFieldLayoutPanel panel = new SingleFieldLayoutPanel(inWidgets);
    panel.setTitle(ArgoPropertyKeys.SRVC_ITINERARY);
    //SRVC_ITIN_VAO
    panel.setFieldWithoutLabel(CarrierField.SRVC_ITIN_VAO);
    return panel;
  }


}
