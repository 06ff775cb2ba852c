/*
 * Lays out the chassis equipment form in two levels. The top section is split left and right into
 * identity/type fields and ownership fields. Below it is a tab set with six tabs: properties,
 * allowed TEUs, license, stowage restrictions, transponder and history. Each pane method creates
 * its own panel from the shared widget map and adds labelled fields in call order, and the
 * properties tab is itself split left and right into basic and physical properties.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.LeftRightLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * ChassisLayoutStrategy used to load chassis form.
 *
 */
public class ChassisLayoutStrategy extends NullSafeLayoutStrategy {

  /**
   * Consumer override hook for null safe layout component setup.
   *
   * @param inWidgetMap Map of metafield IDs to widget delegates.
   * @return the layout component
   */
  protected ULCComponent safeLayout(Map inWidgetMap) {
    // Nesting runs three deep: this top-bottom panel holds a left-right panel on top and the tab
    // panel below, and the properties tab holds a second left-right panel.
    TopBottomLayoutPanel topBottomLayoutPanel = new TopBottomLayoutPanel();
    topBottomLayoutPanel.setTopPanel(createUpperPane(inWidgetMap));
    topBottomLayoutPanel.setBottomPanel(createTabPane(inWidgetMap));
    return topBottomLayoutPanel.getComponent();
  }

  /**
   * Splits the top section into two separately titled panels, identity and type on the left and
   * ownership on the right, each built by its own method from the same map.
   */
  private AbstractLayoutPanel createUpperPane(Map inWidgetMap) {
    LeftRightLayoutPanel leftRightLayoutPanel = new LeftRightLayoutPanel();
    leftRightLayoutPanel.setLeftPanel(createLeftTopPane(inWidgetMap));
    leftRightLayoutPanel.setRightPanel(createRightTopPane(inWidgetMap));
    return leftRightLayoutPanel;
  }

  private AbstractLayoutPanel createLeftTopPane(Map inWidgetMap) {
    MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
    panel.setTitle(ArgoPropertyKeys.EQ_ID_TYPE);
    //Id
    panel.addFieldAndLabel(ArgoRefField.EQ_ID_FULL);
    //Chassis Type
    panel.addFieldAndLabel(ArgoBizMetafield.CHS_EQ_TYPE);
    //ISO Group
    panel.addFieldAndLabel(ArgoRefField.EQ_ISO_GROUP);
    return panel;
  }

  private AbstractLayoutPanel createRightTopPane(Map inWidgetMap) {
    MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
    panel.setTitle(ArgoPropertyKeys.OWNERSHIP);
    //Owner
    panel.addFieldAndLabel(ArgoBizMetafield.EQUIPMENT_OWNER);
    //Operator
    panel.addFieldAndLabel(ArgoBizMetafield.EQUIPMENT_OPERATOR);
    //Build Date
    panel.addFieldAndLabel(ArgoRefField.EQ_BUILD_DATE);
    return panel;
  }

  /**
   * Tabs are added in this sequence, six in total; each TabPanel pairs a property-key title with
   * the pane returned by its builder method.
   */
  private AbstractLayoutPanel createTabPane(Map inWidgetMap) {
    TabLayoutPanel tabPane = new TabLayoutPanel();
    tabPane.addTab(new TabPanel(ArgoPropertyKeys.PROPERTIES, createPropertiesPane(inWidgetMap)));
    tabPane.addTab(new TabPanel(ArgoPropertyKeys.ALLOWED_TEUS, createAcceptTeus(inWidgetMap)));
    tabPane.addTab(new TabPanel(ArgoPropertyKeys.LICENSE_DETAILS, createLicensePane(inWidgetMap)));
    tabPane.addTab(new TabPanel(ArgoPropertyKeys.STOWAGE_RESTRICTIONS, createStowageRstrPane(inWidgetMap)));
    tabPane.addTab(new TabPanel(ArgoPropertyKeys.TRANSPONDER, createTransponderPane(inWidgetMap)));
    tabPane.addTab(new TabPanel(ArgoPropertyKeys.HISTORY, createHistoryPane(inWidgetMap)));
    return tabPane;
  }

  /**
   * Only the properties tab combines two titled sub-panels side by side; each of the other five
   * tabs holds one multi-field panel with no title of its own.
   */
  private AbstractLayoutPanel createPropertiesPane(Map inWidgetMap) {
    LeftRightLayoutPanel leftRightLayoutPanel = new LeftRightLayoutPanel();
    leftRightLayoutPanel.setLeftPanel(createBasicPropertiesPane(inWidgetMap));
    leftRightLayoutPanel.setRightPanel(createPhysicalPropertiesPane(inWidgetMap));
    return leftRightLayoutPanel;
  }

  /**
   * Eight labelled fields under the basic-properties title, forming the left half of the
   * properties tab.
   */
  private AbstractLayoutPanel createBasicPropertiesPane(Map inWidgetMap) {
    MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
    panel.setTitle(ArgoPropertyKeys.EQ_BASIC);
    //Uses Accessories
    panel.addFieldAndLabel(ArgoRefField.EQ_USES_ACCESSORIES);
    //OOG Ok
    panel.addFieldAndLabel(ArgoRefField.EQ_OOG_OK);
    // Unsealable
    panel.addFieldAndLabel(ArgoRefField.EQ_IS_UNSEALABLE);
    //HasWheels
    panel.addFieldAndLabel(ArgoRefField.EQ_HAS_WHEELS);
    //Open
    panel.addFieldAndLabel(ArgoRefField.EQ_IS_OPEN);
    //Temperature Controlled
    panel.addFieldAndLabel(ArgoRefField.EQ_IS_TEMPERATURE_CONTROLLED);
    //Is Triaxle
    panel.addFieldAndLabel(ArgoRefField.EQ_IS_CHASSIS_TRIAXLE);
    //Axle Count
    panel.addFieldAndLabel(ArgoRefField.EQ_AXLE_COUNT);

    return panel;
  }

  /**
   * Seven labelled fields under the physical-properties title, forming the right half of the
   * properties tab.
   */
  private AbstractLayoutPanel createPhysicalPropertiesPane(Map inWidgetMap) {
    MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
    panel.setTitle(ArgoPropertyKeys.EQ_PHYSICAL);
    //Tare Weight
    panel.addFieldAndLabel(ArgoRefField.EQ_TARE_WEIGHT_KG);
    //Safe Weight
    panel.addFieldAndLabel(ArgoRefField.EQ_SAFE_WEIGHT_KG);
    //Length
    panel.addFieldAndLabel(ArgoRefField.EQ_LENGTH_MM);
    //Height
    panel.addFieldAndLabel(ArgoRefField.EQ_HEIGHT_MM);
    //Width
    panel.addFieldAndLabel(ArgoRefField.EQ_WIDTH_MM);
    //Is Insulated
    panel.addFieldAndLabel(ArgoRefField.EQ_IS_INSULATED);
    //Material
    panel.addFieldAndLabel(ArgoRefField.EQ_MATERIAL);

    return panel;
  }

  /**
   * The seven size flags are not added in ascending order: 20, 40, 45, 48 and 53 come first, then
   * 24 and 30 at the end.
   */
  private AbstractLayoutPanel createAcceptTeus(Map inWidgetMap) {
    MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
    //Fits TEUs 20
    panel.addFieldAndLabel(ArgoRefField.EQ_FITS20);
    //Fits TEUs 40
    panel.addFieldAndLabel(ArgoRefField.EQ_FITS40);
    //Fits TEUs 45
    panel.addFieldAndLabel(ArgoRefField.EQ_FITS45);
    //Fits TEUs 48
    panel.addFieldAndLabel(ArgoRefField.EQ_FITS48);
    //Fits TEUs 53
    panel.addFieldAndLabel(ArgoRefField.EQ_FITS53);
    //Fits TEUs 24
    panel.addFieldAndLabel(ArgoRefField.EQ_FITS24);
    //Fits TEUs 30
    panel.addFieldAndLabel(ArgoRefField.EQ_FITS30);
    return panel;
  }

  /**
   * Sets no panel title, so the tab's license-details key is the only heading for these four
   * fields.
   */
  private AbstractLayoutPanel createLicensePane(Map inWidgetMap) {
    MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
    //License Number
    panel.addFieldAndLabel(ArgoRefField.EQ_LICENSE_NBR);
    //License State
    panel.addFieldAndLabel(ArgoRefField.EQ_LICENSE_STATE);
    //Fed Inspect Exp
    panel.addFieldAndLabel(ArgoRefField.EQ_FED_INSPECT_EXP);
    //State Inspect
    panel.addFieldAndLabel(ArgoRefField.EQ_STATE_INSPECT_EXP);
    return panel;
  }

  /**
   * Four stowage restriction fields, with no panel title of their own.
   */
  private AbstractLayoutPanel createStowageRstrPane(Map inWidgetMap) {
    MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
    //No Stow On Top Empty
    panel.addFieldAndLabel(ArgoRefField.EQ_NO_STOW_ON_TOP_IF_EMPTY);
    //No Stow On Top Laden
    panel.addFieldAndLabel(ArgoRefField.EQ_NO_STOW_ON_TOP_IF_LADEN);
    //Must Stow Below Deck
    panel.addFieldAndLabel(ArgoRefField.EQ_MUST_STOW_BELOW_DECK);
    //Must Stow Above Deck
    panel.addFieldAndLabel(ArgoRefField.EQ_MUST_STOW_ABOVE_DECK);
    return panel;
  }

  /**
   * Three transponder fields, type, ID and install time, with no panel title.
   */
  private AbstractLayoutPanel createTransponderPane(Map inWidgetMap) {
    MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
    //Transponder Type
    panel.addFieldAndLabel(ArgoRefField.EQ_TRANSPONDER_TYPE);
    //Transponder ID
    panel.addFieldAndLabel(ArgoRefField.EQ_TRANSPONDER_ID);
    //Time Of Transponder Install
    panel.addFieldAndLabel(ArgoRefField.EQ_TIME_TRANSPONDER_INSTALL);
    return panel;
  }

  /**
   * Six history fields; the creator is added before the creation date, but the updated date comes
   * before the updater, so the two pairs are not in matching order.
   */
  private AbstractLayoutPanel createHistoryPane(Map inWidgetMap) {
    MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
    //Is POS
    panel.addFieldAndLabel(ArgoRefField.EQ_IS_P_O_S);
    //Data Source
    panel.addFieldAndLabel(ArgoRefField.EQ_DATA_SOURCE);
    //Creator
    panel.addFieldAndLabel(ArgoRefField.EQ_CREATOR);
    //Creation Date
    panel.addFieldAndLabel(ArgoRefField.EQ_CREATED);
    //Updated Date
    panel.addFieldAndLabel(ArgoRefField.EQ_CHANGED);
    //Updater
    panel.addFieldAndLabel(ArgoRefField.EQ_CHANGER);
    return panel;
  }

}
