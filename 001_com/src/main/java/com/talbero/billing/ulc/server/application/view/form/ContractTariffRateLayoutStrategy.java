/*
 * Builds the contract tariff rate form and ties parts of it to field values. safeLayout stacks a
 * twelve-field header, an optional flex-field section and a one-tab panel holding the tier table.
 * It then uses the current rate type to enable or disable that tab and retitle it. The steps share
 * instance state and must run in order: isFlexFieldUsed fills the list that createFlexPane reads,
 * and createTabPane and getTierTableView set the fields that enableTabPane works on. A listener on
 * the flat-rate widget keeps the minimum and maximum amount widgets in step with it.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.table.ITableViewController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.ChildFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.extension.ULCCarinaTabbedPane;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContractTariffRateLayoutStrategy extends NullSafeLayoutStrategy {

	/**
	 * Set by createTabPane; enableTabPane enables, disables or retitles it.
	 */
	private TabLayoutPanel _bottomTabPanel;
	/**
	 * Set by getTierTableView; enableTabPane switches it together with the tab container.
	 */
	private IMetafieldTableView _tierTableView;
	private TabPanel _tabPanel;

	/**
	 * When true, enableTabPane leaves the tab and table in whatever enabled state they were built
	 * with and only retitles the tab.
	 */
	private boolean _isNew;
	
	public ContractTariffRateLayoutStrategy(boolean inNew) {
        _isNew = inNew;
    }
	
	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		// The header goes NORTH, flex fields CENTER and the tab pane SOUTH; when no flex field is
		// used, the CENTER slot stays empty.
		ULCBorderLayoutPane pane = new ULCBorderLayoutPane();
		pane.add(createUpperPane(inOrderedFormWidgets).getComponent(), ULCBorderLayoutPane.NORTH);
		// Must run before createFlexPane, because it fills _tariffRateFlexFieldsUsed, which
		// createFlexPane iterates.
		if (isFlexFieldUsed()) {
			pane.add(createFlexPane(inOrderedFormWidgets).getComponent(), ULCBorderLayoutPane.CENTER);
		}
		pane.add(createTabPane(inOrderedFormWidgets).getComponent(), ULCBorderLayoutPane.SOUTH);

		// Each branch below compares the same current value. A value matching none of them, such
		// as null, makes no enableTabPane call, so the tab keeps its TIERED_RATES title.
		IFormWidget widget = (IFormWidget) inOrderedFormWidgets.get(BillingField.RATE_TYPE);
		// Sets _tierTableView before the branches below; otherwise enableTabPane's null check
		// would skip the table.
		getTierTableView(inOrderedFormWidgets);

		//Disable the table on tab panel when the Rate Type is Regular
		if (RateTypeEnum.REGULAR.equals(widget.getValue())) {
			enableTabPane(false, null);
		} else if (RateTypeEnum.BAND.equals(widget.getValue())) {
			// Example: a BAND rate on an existing record enables the tab and table and renames the
			// tab to the banded rates label.
			enableTabPane(true, BillingPropertyKeys.BANDED_RATES);
		} else if (RateTypeEnum.TIER.equals(widget.getValue())) {
			enableTabPane(true, BillingPropertyKeys.TIERED_RATES);
		} else if (RateTypeEnum.VOLUME.equals(widget.getValue())) {
			enableTabPane(true, BillingPropertyKeys.VOLUME_RATE);
		} else if(RateTypeEnum.CUSTOM_RATE.equals(widget.getValue())){
			enableTabPane(false, null);
		}

		createIsFlatRateListener(inOrderedFormWidgets);
		return pane;
	}

	/**
	 * The min and max amount widgets get the flat-rate state in two ways: from the visitor handed
	 * to accept, and from the value listener on each later change. Both widgets are captured as
	 * finals so the anonymous classes can reach them.
	 */
	private static void createIsFlatRateListener(Map inOrderedFormWidgets){
		final IFormWidget isFlatRatewidget = (IFormWidget) inOrderedFormWidgets.get(BillingField.RATE_IS_FLAT_RATE);
		final IFormWidget rateMinAmtWidget = (IFormWidget) inOrderedFormWidgets.get(BillingField.RATE_MIN_AMOUNT);
		final IFormWidget rateMaxAmtWidget = (IFormWidget) inOrderedFormWidgets.get(BillingField.RATE_MAX_AMOUNT);

		isFlatRatewidget.accept(new AbstractFormWidgetVisitor() {
			@Override
			public void visit(IFormWidget inFormWidget) {
				Boolean isFlatRate = (Boolean)inFormWidget.getValue();
				enableDisableWidgetForFlatRate(rateMinAmtWidget, isFlatRate);
				enableDisableWidgetForFlatRate(rateMaxAmtWidget, isFlatRate);
			}
		});

		isFlatRatewidget.addFormValueListener(new AbstractCarinaFormValueListener() {
			@Override
			protected void safeValueChanged(FormValueEvent inEvent) {
				Boolean isFlatRate = (Boolean)isFlatRatewidget.getValue();
				enableDisableWidgetForFlatRate(rateMinAmtWidget, isFlatRate);
				enableDisableWidgetForFlatRate(rateMaxAmtWidget, isFlatRate);
			}
		});
	}

	/**
	 * A true flag disables the widget and clears its value; false enables it and keeps whatever it
	 * holds. The Boolean is unboxed, so the flat-rate widget is expected to hold true or false.
	 */
	private static void enableDisableWidgetForFlatRate(IFormWidget inFormWidget, Boolean inIsFlatRate){
		inFormWidget.setEnabled(!inIsFlatRate);
		if(inIsFlatRate){
			inFormWidget.setValue(null);
		}
	}
	
	/**
	 * Returns nothing. It looks up the tier-table child widget, casts its controller to a table
	 * view controller and stores that controller's table view in _tierTableView.
	 */
	private void getTierTableView(Map inOrderedFormWidgets) {
		ChildFormWidget tierTableWidget = (ChildFormWidget) inOrderedFormWidgets.get(BillingBizMetafield.RATE_TIER_TABLE_KEY);
		ITableViewController controller = (ITableViewController) tierTableWidget.getChildPanelController();
		_tierTableView = controller.getTableView();
	}
	
	/**
	 * The twelve fields alternate between the left and right columns in call order, starting with
	 * effective date on the left and tariff on the right.
	 */
	private static AbstractLayoutPanel createUpperPane(Map inWidgets) {
		TwoColumnMultipleFieldLayoutPanel pane = new TwoColumnMultipleFieldLayoutPanel(inWidgets);
		pane.setTitle(BillingPropertyKeys.CONTRACT_TARIFF_RATE);
		pane.addLeftFieldAndLabel(BillingField.RATE_EFFECTIVE_DATE);
		pane.addRightFieldAndLabel(BillingField.RATE_TARIFF);
		pane.addLeftFieldAndLabel(BillingField.RATE_TYPE);
		pane.addRightFieldAndLabel(BillingField.RATE_CURRENCY);
		pane.addLeftFieldAndLabel(BillingField.RATE_AMOUNT);
		pane.addRightFieldAndLabel(BillingField.RATE_IS_FLAT_RATE);
		pane.addLeftFieldAndLabel(BillingField.RATE_MIN_AMOUNT);
		pane.addRightFieldAndLabel(BillingField.RATE_MAX_AMOUNT);
		pane.addLeftFieldAndLabel(BillingField.RATE_GL_CODE);
		pane.addRightFieldAndLabel(BillingField.RATE_DESCRIPTION);
		pane.addLeftFieldAndLabel(BillingField.RATE_CUSTOMER_TARIFF_ID);
		pane.addRightFieldAndLabel(BillingField.RATE_CUSTOM_RATE_EXTENSION_NAME);
		return pane;
	}

	/**
	 * Builds exactly one tab, first titled TIERED_RATES. enableTabPane retitles the tabbed pane at
	 * index 0, so another tab placed in front would be retitled instead.
	 */
	private AbstractLayoutPanel createTabPane(Map inWidgets) {
		_bottomTabPanel = new TabLayoutPanel();

		_tabPanel = new TabPanel(BillingPropertyKeys.TIERED_RATES, createTieredRatePane(inWidgets));
		_bottomTabPanel.addTab(_tabPanel);

		return _bottomTabPanel;
	}
	
	private static AbstractLayoutPanel createTieredRatePane(Map inWidgets) {
		SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);
		pane.setFieldWithoutLabel(BillingBizMetafield.RATE_TIER_TABLE_KEY);
		return pane;
	}
	
	/**
	 * For existing records it switches the tab container and the tier table, each only if already
	 * built. Retitling happens only when enabling: it sets the TabPanel's key and the visible text
	 * of tab 0 from the translation. Disabling leaves the last title in place, so inTitleKey is
	 * passed as null only with false.
	 */
	public void enableTabPane(boolean inIsEnabled, PropertyKey inTitleKey){
        if(!_isNew){
            if(_bottomTabPanel != null){
                _bottomTabPanel.getComponent().setEnabled(inIsEnabled);
            }

            if(_tierTableView != null){
                _tierTableView.setEnabled(inIsEnabled);
            }
        }

		if(inIsEnabled && _tabPanel != null){
			_tabPanel.setTitle(inTitleKey);
			String title = ViewHelper.getTranslation(inTitleKey);
			((ULCCarinaTabbedPane)_bottomTabPanel.getComponent()).setTitleAt(0, title);
		}
	}

	/**
	 * Even indices go to the left column and odd indices to the right, following candidate order.
	 * For example, with three used fields, indices 0 and 2 land left and index 1 lands right.
	 */
	private AbstractLayoutPanel createFlexPane(Map inWidgets) {
		TwoColumnMultipleFieldLayoutPanel pane = new TwoColumnMultipleFieldLayoutPanel(inWidgets);
		pane.setTitle(BillingPropertyKeys.TARIFF_RATE_FLEX_FIELDS);
		for (int i = 0; i < _tariffRateFlexFieldsUsed.size(); i++) {
			MetafieldId flexFieldId = _tariffRateFlexFieldsUsed.get(i);

			if (i%2 == 0) {
				pane.addLeftFieldAndLabel(flexFieldId);
			}
			else {
				pane.addRightFieldAndLabel(flexFieldId);
			}
		}
		return pane;
	}

	/**
	 * Looks up each of the fifteen candidates in the request's metafield dictionary, skips any it
	 * cannot find, and appends the rest under the rule below. Returns true when the list holds at
	 * least one field.
	 */
	private boolean isFlexFieldUsed() {
		IMetafieldDictionary mfd = PresentationContextUtils.getRequestContext().getIMetafieldDictionary();

		for (MetafieldId flexFieldId : TARIFF_RATE_FLEX_FIELDS) {
			Metafield tariffFlexField = mfd.findMetafield(flexFieldId);
			if (tariffFlexField != null) {
				//Adds the flex field if it is not a custom field, or if it is a custom field whose importance is not NOT_USED.
				if (!tariffFlexField.isCustomField()) {
				_tariffRateFlexFieldsUsed.add(flexFieldId);
				} else if (!FieldImportanceEnum.NOT_USED.equals(tariffFlexField.getImportance())) {
					_tariffRateFlexFieldsUsed.add(flexFieldId);
				}
			}
		}
		return _tariffRateFlexFieldsUsed.isEmpty() ? false : true;
	}


	/**
	 * Flex fields shown on this form, in candidate order.
	 */
	private List<MetafieldId> _tariffRateFlexFieldsUsed = new ArrayList<MetafieldId>();
	/**
	 * Candidate order is five string, then five date, then five double flex fields. This order
	 * decides which column each used field lands in.
	 */
	private static final List<MetafieldId> TARIFF_RATE_FLEX_FIELDS = new ArrayList<MetafieldId>();

	static {
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_STRING01);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_STRING02);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_STRING03);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_STRING04);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_STRING05);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DATE01);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DATE02);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DATE03);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DATE04);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DATE05);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DOUBLE01);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DOUBLE02);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DOUBLE03);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DOUBLE04);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DOUBLE05);
	}
}
