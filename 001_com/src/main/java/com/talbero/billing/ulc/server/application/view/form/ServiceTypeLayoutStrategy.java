/*
 * Lays out a service type form. The top part is a titled pane that holds the fixed service type
 * fields, followed by any flex fields the metafield dictionary marks as in use. Below it are two
 * tabs, tariffs first and then tariff rules, and each tab holds one unlabelled table widget. Which
 * flex fields appear is decided each time the upper pane is built, using the dictionary of the
 * current request context, so layout has to run while such a context is available.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceTypeLayoutStrategy extends NullSafeLayoutStrategy {

  @Override
  protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
      TopBottomLayoutPanel mainPane = new TopBottomLayoutPanel();
    mainPane.setTopPanel(createUpperPane(inOrderedFormWidgets));
      mainPane.setBottomPanel(createTabPane(inOrderedFormWidgets));
      return mainPane.getComponent();
  }

  private AbstractLayoutPanel createUpperPane(Map inWidgets) {
    MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);
    pane.setTitle(BillingPropertyKeys.SERVICE_TYPE_TITLE);

    pane.addFieldAndLabel(BillingField.SRVCTYPE_ID);
    pane.addFieldAndLabel(BillingField.SRVCTYPE_DESCRIPTION);
    pane.addFieldAndLabel(BillingField.SRVCTYPE_APPLIES_TO);
    pane.addFieldAndLabel(BillingField.SRVCTYPE_PREDICATE_METAFIELD);
    pane.addFieldAndLabel(BillingField.SRVCTYPE_USE_TIERED_FIELD_AS_QUANTITY);
      // Flex fields are added after the five fixed fields, so they always appear last and in the
      // order of FLEX_FIELDS.
      addFlexFields(pane);

    return pane;
  }

  /**
   * Create tabbed pane at bottom of window.
   *
   * @return Tab container widget
   */
  private AbstractLayoutPanel createTabPane(Map inWidgets) {
      TabLayoutPanel tabPane = new TabLayoutPanel();
      // The tabs are added in this order, so the tariffs tab comes before the tariff rules tab.
      tabPane.addTab(new TabPanel(BillingPropertyKeys.SRVCTYPE_TARIFFS_TITLE, createTariffPane(inWidgets)));
      tabPane.addTab(new TabPanel(BillingPropertyKeys.TARIFF_RULES_TITLE, createTariffRulePane(inWidgets)));
    return tabPane;
  }

  /**
   * Creates the tabbed panel containing the tariff specifics for this service
   * type.
   *
   * @return the panel
   */
  private AbstractLayoutPanel createTariffPane(Map inWidgets) {
    SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);
    pane.setFieldWithoutLabel(BillingBizMetafield.SRVCTYPE_TARIFF_TABLE_KEY);
    return pane;
  }

  /**
   * Creates the panel to hold the tariff rules selection table.
   */
  private AbstractLayoutPanel createTariffRulePane(Map inWidgets) {
    SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);
    pane.setFieldWithoutLabel(BillingBizMetafield.SRVCTYPE_TARIFF_RULE_TABLE_KEY);
    return pane;
  }


  private void addFlexFields(MultipleFieldLayoutPanel inPane) {
    List<MetafieldId> usedFlexFields = getUsedFlexFields();
    // When no flex field is in use, the pane keeps only the title and the five fixed fields.
    if (!usedFlexFields.isEmpty()) {
      for (MetafieldId flexFieldId : usedFlexFields) {
        inPane.addFieldAndLabel(flexFieldId);
      }
    }
  }

  private List<MetafieldId> getUsedFlexFields() {
    // The dictionary comes from the request context, so two requests with different metafield
    // setups can produce different layouts.
    IMetafieldDictionary mfd = PresentationContextUtils.getRequestContext().getIMetafieldDictionary();
    List<MetafieldId> flexFieldsUsed = new ArrayList<MetafieldId>();
    // Candidates are checked in list order, and the result keeps that order.
    for (MetafieldId flexFieldId : FLEX_FIELDS) {
      Metafield metafield = mfd.findMetafield(flexFieldId);
      // A candidate is kept only if the dictionary knows it, it is a custom field, and its
      // importance is not NOT_USED. For example, if STRING02 is a custom field marked NOT_USED and
      // the other two are used custom fields, the result is [STRING01, STRING03].
      if (metafield != null && metafield.isCustomField() &&
          !FieldImportanceEnum.NOT_USED.equals(metafield.getImportance())) {
        flexFieldsUsed.add(flexFieldId);
      }
    }
    return flexFieldsUsed; 
  }

  /**
   * This is a shared static list that is filled once by the static initializer below. It holds the
   * candidate flex field ids that getUsedFlexFields filters.
   */
  private static final List<MetafieldId> FLEX_FIELDS = new ArrayList<MetafieldId>();

  static {
    FLEX_FIELDS.add(BillingField.SRVCTYPE_FLEX_STRING01);
    FLEX_FIELDS.add(BillingField.SRVCTYPE_FLEX_STRING02);
    FLEX_FIELDS.add(BillingField.SRVCTYPE_FLEX_STRING03);
  }

}
