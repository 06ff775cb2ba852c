/*
 * Builds the edit form layout for a contract from a map of prepared form widgets keyed by field
 * id. safeLayout stacks three regions in a border pane: an upper titled panel with id, description
 * and type, an optional centre panel of flex fields that the metafield dictionary marks as in use,
 * and a tab panel holding the addendum table and the rate table. The addendum table is disabled
 * exactly when the contract type value is ADDENDUM and enabled otherwise. The two widgets this
 * check reads are captured as instance state while the panels are built, so enableAddendumTable
 * can only run after safeLayout has assigned both.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.widget.ChildFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ContractLayoutStrategy
 */
public class ContractLayoutStrategy extends NullSafeLayoutStrategy {

   /**
    * Contructor
    * Needs boolean flag to determine if this is a new or existing contract
    */
   public ContractLayoutStrategy(boolean inNew) {
      // Only existing contracts (inNew false) get the initial enable check and the contract-type
      // listener.
      _isNew = inNew;
   }

   /**
    * Supports layout of form fields.  Subclasses should define this method to return a component that
    * represents the layout.
    * <p/>
    * returns default layout component (a pane) that represents the default layout of the formWidgets.
    *
    * @param inOrderedFormWidgets map containing all the form widgets, including labels.
    * @return technically will be an AbstractContainer
    */
   @Override
   protected ULCComponent safeLayout(Map inOrderedFormWidgets) {

      ULCBorderLayoutPane pane = new ULCBorderLayoutPane();
      // isFlexFieldUsed must run before createFlexPane because it fills the list the flex pane
      // reads. When no flex field is in use, the centre region stays empty.
      pane.add(createUpperPane(inOrderedFormWidgets).getComponent(), ULCBorderLayoutPane.NORTH);
      if (isFlexFieldUsed()) {
         pane.add(createFlexPane(inOrderedFormWidgets).getComponent(), ULCBorderLayoutPane.CENTER);
      }
      // Building the tab pane stores the addendum table widget that enableAddendumTable reads.
      pane.add(createTabPane(inOrderedFormWidgets).getComponent(), ULCBorderLayoutPane.SOUTH);

      // Read after the panes are built, so both widgets used by enableAddendumTable are set before
      // the calls below or any later listener event.
      _contractChoiceWidget = (IFormWidget) inOrderedFormWidgets.get(BillingField.CONTRACT_TYPE);

      // New contracts skip the initial check and the type listener. Their addendum table keeps its
      // starting enabled state until the table's own listener fires.
      if (!_isNew) {
         enableAddendumTable();

         _contractChoiceWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @Override
            public void safeValueChanged(FormValueEvent inEvent) {
               enableAddendumTable();
            }
         }
         );
      }
      return pane;
   }


   public void enableAddendumTable() {
      // An ADDENDUM type disables the table; every other value, including null, enables it.
      if (ContractTypeEnum.ADDENDUM.equals(_contractChoiceWidget.getValue())) {
         _addendumWidget.setEnabled(false);
      } else {
         _addendumWidget.setEnabled(true);
      }
   }

   /**
    * Creates contract upper pane
    */
   private static AbstractLayoutPanel createUpperPane(Map inWidgets) {
      MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);

      pane.addFieldAndLabel(BillingGuiMetafield.CONTRACT_ID_EDIT);
      pane.addFieldAndLabel(BillingField.CONTRACT_DESCRIPTION);
      
      // Field order here is the on-screen order, with the type choice last.
      pane.addFieldAndLabel(BillingField.CONTRACT_TYPE);

      pane.setTitle(BillingPropertyKeys.CONTRACT_TITLE);

      return pane;
   }

   /**
    * Returns tab pane - Addendums, Rates
    *
    * @param inWidgets Widgets to use
    * @return some tab pane
    */
   private AbstractLayoutPanel createTabPane(Map inWidgets) {
      // Tabs appear in the order they are added: addendums first, then rates. The panels are kept
      // in instance fields.
      _tabPane = new TabLayoutPanel();
      _contractAddendumPane = createContractAddendumPane(inWidgets);
      _addendumTabPanel = new TabPanel(BillingPropertyKeys.CONTRACT_ADDENDUMS_TITLE, _contractAddendumPane);
      _ratesTabPanel = new TabPanel(BillingPropertyKeys.CONTRACT_RATES_TITLE, createContractRatePane(inWidgets));
      _tabPane.addTab(_addendumTabPanel);
      _tabPane.addTab(_ratesTabPanel);
      return _tabPane;
   }

   /**
    * Returns pane for contract addendums
    *
    * @param inWidgets
    * @return some pane
    */
   private AbstractLayoutPanel createContractAddendumPane(Map inWidgets) {
      _addendumLayoutPanel = new SingleFieldLayoutPanel(inWidgets);
      // The map entry must be a ChildFormWidget, or the cast fails. Its listener re-runs the
      // enable check whenever the table's value changes, so the state is also recomputed after
      // edits to the table.
      _addendumWidget = (ChildFormWidget) inWidgets.get(BillingBizMetafield.CONTRACT_ADDENDUM_TABLE_KEY);
      _addendumWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
         @Override
         public void safeValueChanged(FormValueEvent inEvent) {
            enableAddendumTable();
         }
      });
      // The table fills its tab with no field label.
      _addendumLayoutPanel.setFieldWithoutLabel(BillingBizMetafield.CONTRACT_ADDENDUM_TABLE_KEY);
      return _addendumLayoutPanel;
   }

   /**
    * Returns pane for rates
    *
    * @param inWidgets
    * @return some pane
    */
   private static AbstractLayoutPanel createContractRatePane(Map inWidgets) {
      SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);
      // As with the addendum tab, the rate table fills its tab with no field label.
      pane.setFieldWithoutLabel(BillingBizMetafield.CONTRACT_TARIFF_RATE_TABLE_KEY);
      return pane;
   }

   private AbstractLayoutPanel createFlexPane(Map inWidgets) {
      TwoColumnMultipleFieldLayoutPanel pane = new TwoColumnMultipleFieldLayoutPanel(inWidgets);

      pane.setTitle(BillingPropertyKeys.CONTRACT_FLEX_FIELDS);

      // Even positions go left and odd ones go right, so used fields fill rows left to right. For
      // example, five used fields give rows (0,1) and (2,3), plus a lone 4 on the left.
      for (int i = 0; i < _contractFlexFieldsUsed.size(); i++) {
         MetafieldId flexFieldId = _contractFlexFieldsUsed.get(i);
         if (i % 2 == 0) {
            pane.addLeftFieldAndLabel(flexFieldId);
         } else {
            pane.addRightFieldAndLabel(flexFieldId);
         }
      }

      return pane;
   }

   private boolean isFlexFieldUsed() {
      IMetafieldDictionary mfd = PresentationContextUtils.getRequestContext().getIMetafieldDictionary();

      // Walks the fixed list in order, so the flex pane follows the order of CONTRACT_FLEX_FIELDS.
      for (MetafieldId flexFieldId : CONTRACT_FLEX_FIELDS) {
         Metafield tariffFlexField = mfd.findMetafield(flexFieldId);
         // Ids missing from the dictionary are skipped. Standard fields always count, and custom
         // fields count unless their importance is NOT_USED.
         if (tariffFlexField != null) {
            if (!tariffFlexField.isCustomField()) {   // Standard cases
               _contractFlexFieldsUsed.add(flexFieldId);
            } else if (!(FieldImportanceEnum.NOT_USED.equals(tariffFlexField.getImportance()))) {
               _contractFlexFieldsUsed.add(flexFieldId);
            }
         }

      }

      // True when at least one field was kept; the kept list then drives createFlexPane.
      return !_contractFlexFieldsUsed.isEmpty();
   }


   private AbstractLayoutPanel _contractAddendumPane;
   private TabPanel _addendumTabPanel;
   private TabPanel _ratesTabPanel;
   private TabLayoutPanel _tabPane;
   private SingleFieldLayoutPanel _addendumLayoutPanel;
   /**
    * Set while the addendum tab is built and read by every enable check.
    */
   private ChildFormWidget _addendumWidget;
   /**
    * Assigned in safeLayout after the tab pane exists; its value decides whether the addendum
    * table is enabled.
    */
   private IFormWidget _contractChoiceWidget;
   private boolean _isNew;


   /**
    * Filled by isFlexFieldUsed and read by createFlexPane, in that order.
    */
   private List<MetafieldId> _contractFlexFieldsUsed = new ArrayList<MetafieldId>();
   /**
    * Fifteen candidate flex ids in display order: five strings, five dates and five doubles.
    */
   private static final List<MetafieldId> CONTRACT_FLEX_FIELDS = new ArrayList<MetafieldId>();

   static {
      CONTRACT_FLEX_FIELDS.add(BillingField.CONTRACT_FLEX_STRING01);
      CONTRACT_FLEX_FIELDS.add(BillingField.CONTRACT_FLEX_STRING02);
      CONTRACT_FLEX_FIELDS.add(BillingField.CONTRACT_FLEX_STRING03);
      CONTRACT_FLEX_FIELDS.add(BillingField.CONTRACT_FLEX_STRING04);
      CONTRACT_FLEX_FIELDS.add(BillingField.CONTRACT_FLEX_STRING05);

      CONTRACT_FLEX_FIELDS.add(BillingField.CONTRACT_FLEX_DATE01);
      CONTRACT_FLEX_FIELDS.add(BillingField.CONTRACT_FLEX_DATE02);
      CONTRACT_FLEX_FIELDS.add(BillingField.CONTRACT_FLEX_DATE03);
      CONTRACT_FLEX_FIELDS.add(BillingField.CONTRACT_FLEX_DATE04);
      CONTRACT_FLEX_FIELDS.add(BillingField.CONTRACT_FLEX_DATE05);

      CONTRACT_FLEX_FIELDS.add(BillingField.CONTRACT_FLEX_DOUBLE01);
      CONTRACT_FLEX_FIELDS.add(BillingField.CONTRACT_FLEX_DOUBLE02);
      CONTRACT_FLEX_FIELDS.add(BillingField.CONTRACT_FLEX_DOUBLE03);
      CONTRACT_FLEX_FIELDS.add(BillingField.CONTRACT_FLEX_DOUBLE04);
      CONTRACT_FLEX_FIELDS.add(BillingField.CONTRACT_FLEX_DOUBLE05);
   }
}
