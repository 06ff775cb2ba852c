/*
 * Drives one query-expression row made of an attribute combo, a verb combo and a card-switched
 * value entry widget. The view is built lazily by the setters and getPanel, but the getters read
 * the view directly and so expect one of those to have run first. Picking an attribute refreshes
 * the verb choices and then the value widget; picking a verb refreshes only the value widget. The
 * value widget is chosen by verb, registered in the view under a key made from the field's
 * qualified id plus a verb-specific suffix, and reused after clearing on later selections.
 * Optional dependent buttons have their enabled state tied to whichever value widget is active.
 */
package com.talbero.framework.ulc.server.application.controller.form.widget.component;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.business.atoms.RelativeTimeEnum;
import com.talbero.framework.configuration.customfields.persistence.CustomFieldUtils;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractPanelController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.CSVListFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.ComboBoxFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.ListFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.OpenInDialogFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.TimeOnlyFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.component.ExpressionView;
import com.talbero.framework.ulc.server.application.view.form.widget.component.MetafieldComboBox;
import com.talbero.framework.ulc.server.application.view.form.widget.component.PredicateVerbComboBox;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.IFormWidgetFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.finder.IFormWidgetFactoryFinder;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.event.ActionEvent;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("UnusedDeclaration")
public class ExpressionViewController extends AbstractPanelController {

    /**
     * Optional per-field LOV key overrides, consulted only when a default widget is built; a null
     * map means no overrides.
     */
    private Map<MetafieldId, LovKey> _overrideableLovKeysMap;
	/**
	 * Captured once at construction from the current ULC request context and used for field
	 * usages, bean lookup and the metafield dictionary.
	 */
	private final RequestContext _requestContext;
	private ExpressionView _expressionView;
	/**
	 * Buttons whose enabled state follows the active value widget; null means there are none to
	 * manage.
	 */
	private ULCButton[] _dependentButtons;
	/**
	 * Together with _lastVerb, the last field and verb pair applied by
	 * setAppropriateValueEntryField, used to skip redundant rebuilds and read by hasLastMfIdValue.
	 */
	private MetafieldId _lastMfid;
	private PredicateVerbEnum _lastVerb;

	/**
	 * Must run where a current ULC request context exists, since it is read only here.
	 */
	public ExpressionViewController() {
		_requestContext = UlcRequestContextFactory.currentUlcRequestContext();
	}

	public void setPredicateFields(MetafieldIdList inFields, boolean inSortByLabel) {
		initIfNeeded();
		// initIfNeeded above guarantees the view and its listeners exist before the attribute
		// choices are filled.
		_expressionView.getAttributeCombo().setChoicesByFieldList(inFields, inSortByLabel);
	}


	public void setPredicateFieldsWithAlternateLabels(MetafieldIdList inFields, Map<MetafieldId, PropertyKey> inAlternateLabels, boolean inSortByLabel) {
		initIfNeeded();
		_expressionView.getAttributeCombo().setChoicesByFieldListWithAlternateLabels(inFields, inAlternateLabels, inSortByLabel);
	}

	public void setEntityName(String inEntityName) {
		initIfNeeded();
		_expressionView.getAttributeCombo().setChoicesByEntityName(inEntityName);
	}

	public void setDependentButtons(ULCButton[] inDependentButtons) {
		_dependentButtons = inDependentButtons;
	}

	public IPanel getPanel() {
		initIfNeeded();
		return _expressionView;
	}

	@Nullable
	public MetafieldId getSelectedMetafieldId() {
		// No initIfNeeded here or in the other getters, so calling them before any setter or
		// getPanel dereferences a null view.
		return _expressionView.getAttributeCombo().getSelectedField();
	}

	@Nullable
	public PredicateVerbEnum getSelectedVerb() {
		return _expressionView.getVerbCombo().getSelectedVerb();
	}

	@Nullable
	public Object getSelectedValue() {
		return _expressionView.getValue();
	}

	@Nullable
	public Object getSelectedUiValue() {
		return _expressionView.getUiValue();
	}

	public void disableDependentButtons() {
		if (_dependentButtons != null) {
			for (ULCButton dependentButton : _dependentButtons) {
				// Only removes each button's enabler; the button keeps whatever enabled flag it
				// currently has.
				dependentButton.setEnabler(null);
			}
		}
	}

	/**
	 * Answer if current field has an input value
	 */
	public boolean hasLastMfIdValue() {
		if (_lastMfid != null && _lastVerb != null) {
			// Verbs NULL, NOT_NULL, TRUE and FALSE take no value, so they always count as having
			// one.
			if (PredicateVerbEnum.NULL.equals(_lastVerb) ||
					PredicateVerbEnum.NOT_NULL.equals(_lastVerb) ||
					PredicateVerbEnum.TRUE.equals(_lastVerb) ||
					PredicateVerbEnum.FALSE.equals(_lastVerb)) {
				return true;
			}

			// Builds the key with the same suffix rules as setAppropriateValueEntryField, e.g.
			// qualified id "Q" with IN looks up "QLIST"; the two must stay in step or the lookup
			// misses.
			String widgetKey = _lastMfid.getQualifiedId();
			if (PredicateVerbEnum.IN.equals(_lastVerb)) {
				widgetKey = widgetKey + "LIST";
			} else if (PredicateVerbEnum.TIME_IS.equals(_lastVerb)) {
				widgetKey = widgetKey + "TIME";
			} else if (PredicateVerbEnum.TIME_ONLY_IS.equals(_lastVerb) ||
					PredicateVerbEnum.TIME_ONLY_BEFORE.equals(_lastVerb) ||
					PredicateVerbEnum.TIME_ONLY_AFTER.equals(_lastVerb)) {
				widgetKey = widgetKey + "TIMEONLY";
			}
			// Returns false when no widget is registered under the key or its value is null.
			IFormWidget valueEntryWidget = _expressionView.getWidgetByKey(widgetKey);
			if (valueEntryWidget != null && valueEntryWidget.getValue() != null) {
				return true;
			}
		}
		return false;
	}

	public void setExpression(MetafieldId inMetafieldId, PredicateVerbEnum inVerb, Object inValue) {
		initIfNeeded();
		_expressionView.getAttributeCombo().setSelectedMetafield(inMetafieldId);
		_expressionView.getVerbCombo().setSelectedVerb(inVerb);
		// The value is set last, after the attribute and verb that decide which value widget is
		// shown.
		_expressionView.setValue(inValue);
	}

	public MetafieldComboBox getAttributeCombo() {
		return _expressionView.getAttributeCombo();
	}

	public PredicateVerbComboBox getVerbCombo() {
		return _expressionView.getVerbCombo();
	}

	private void initIfNeeded() {
		// Creation and listener wiring happen together and only once, so listeners are never
		// attached twice.
		if (_expressionView == null) {
			createView();
			configureView();
		}
	}

	private void createView() {
		_expressionView = new ExpressionView();
	}

	private void configureView() {
		// The whole expression component starts disabled; enabling it is left to the caller.
		ViewHelper.setEnabled(_expressionView.getComponent(), false);
		_expressionView.getAttributeCombo().addActionListener(new AbstractCarinaActionListener() {
			protected void safeActionPerformed(ActionEvent inEvent) {
				// Verb choices are rebuilt before the value widget so the selected verb read
				// inside setAppropriateValueEntryField matches the new field.
				_expressionView.getVerbCombo().setAppropriateVerbChoices(getSelectedMetafieldId(), _requestContext);
				setAppropriateValueEntryField();
			}
		});
		_expressionView.getVerbCombo().addActionListener(new AbstractCarinaActionListener() {
			protected void safeActionPerformed(ActionEvent inEvent) {
				setAppropriateValueEntryField();
			}
		});
	}

	@Nullable
	private IFormWidget getDefaultWidget(MetafieldId inMetafieldId) {
		// Builds a field usage, applies custom-field settings to it, then lets the
		// "formWidgetFactoryFinder" bean pick the factory that creates the widget.
		FieldUsageImp fu = new FieldUsageImp(inMetafieldId, _requestContext);
		CustomFieldUtils.initializeCustomFieldUsage(_requestContext, fu, inMetafieldId);
		IFormWidgetFactoryFinder finder = (IFormWidgetFactoryFinder)_requestContext.getBean("formWidgetFactoryFinder");
		IFormWidgetFactory factory = finder.findFactory(fu);
		IFormWidget formWidget = factory.createFormWidget(fu);
		if (formWidget instanceof AbstractLovFormWidget) {
			AbstractLovFormWidget alfw = (AbstractLovFormWidget)formWidget;
			// LOV widgets get the filter from ObsoletableFilterFactory.createShowAllFilter in
			// place of their default one.
			alfw.getLovKey().setFilter(ObsoletableFilterFactory.createShowAllFilter());
		}
		return formWidget;
	}

	private IFormWidget getListWidget(MetafieldId inMetafieldId) {
		FieldUsage fu = new FieldUsageImp(inMetafieldId, _requestContext);
		// TEXT, INTEGER and DECIMAL fields get a free-form comma-separated list sized 60 by 2; any
		// other type gets a ListFormWidget.
		final boolean isListOfValuesAllowed = GuiWidgetType.TEXT == fu.getWidgetType()
				|| GuiWidgetType.INTEGER == fu.getWidgetType()
				|| GuiWidgetType.DECIMAL == fu.getWidgetType();

		AbstractFormWidget valueWidget;
		if (isListOfValuesAllowed) {
			((FieldUsageImp)fu).setWidth(60);
			((FieldUsageImp)fu).setHeight(2);
			valueWidget = new CSVListFormWidget(fu);
		} else {
			valueWidget = new ListFormWidget(fu, 2);
		}
		// Either list widget is wrapped in an OpenInDialogFormWidget, whose launch button text is
		// set by the callback below.
		OpenInDialogFormWidget widget = new OpenInDialogFormWidget(valueWidget, new OpenInDialogFormWidget.IFormWidgetDialogCallback() {

			@Override
			public void configureLaunchButton(
					Object inCurrentWidgetValue,
					final ULCButton inOpenButton, final OpenInDialogFormWidget inWidget) {
				inOpenButton.setFont(_expressionView.getExpressionFont());
				// For a null or String value a wrapped ListFormWidget gets a fresh LovKey rebuilt
				// from its key and field id and its model reset; other values are replaced by the
				// wrapped widget's UI value before labelling.
				if (inCurrentWidgetValue == null || inCurrentWidgetValue instanceof String) {
					if (inWidget.getWrappedWidget() instanceof ListFormWidget) {
						ListFormWidget listFormWidget = (ListFormWidget)inWidget.getWrappedWidget();
						LovKey lovKey = LovKeyFactory.valueOf(listFormWidget.getLovKey().getKey(),
								listFormWidget.getFieldUsage().getMetafieldId());
						listFormWidget.setLovKey(lovKey);
						listFormWidget.resetModel();
					}
				} else {
					// non-string value: use the wrapped widget's UI value for the label
					inCurrentWidgetValue = inWidget.getWrappedWidget().getUiValue();
				}
				String label = inWidget.convertFieldValueToString(inCurrentWidgetValue);
				// When the value converts to no label, a translated placeholder is shown, chosen
				// by whether the list is free-form or LOV based.
				if (label == null) {
					label = isListOfValuesAllowed
							? ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__PREDICATE_IN_CSV)
							: ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__PREDICATE_IN_LOV);
				}
				inOpenButton.setText(label);
			}

		});
		widget.setEnableDependentButtonsOnNullValue(false);
		return widget;
	}

	private IFormWidget getTimeEnumWidget() {
		IMetafieldDictionary dictionary = _requestContext.getIMetafieldDictionary();
		// Changes the dictionary entry for RELATIVE_TIME itself, setting its value class to
		// RelativeTimeEnum before the field usage is built from it; the cast expects the
		// dictionary to return a MetafieldEntry.
		MetafieldEntry entry = (MetafieldEntry)dictionary.findMetafield(FrameworkBizMetafield.RELATIVE_TIME);
		entry.setValueClass(RelativeTimeEnum.class);
		FieldUsageImp fu = new FieldUsageImp(FrameworkBizMetafield.RELATIVE_TIME, _requestContext);
		return new ComboBoxFormWidget(fu);
	}

	private void setAppropriateValueEntryField() {
		MetafieldId mfid = getSelectedMetafieldId();
		PredicateVerbEnum verb = getSelectedVerb();
		// Leaves early when either combo has no selection or the pair is unchanged, so repeated
		// action events do not wipe a value already entered.
		if (mfid == null || verb == null || (mfid.equals(_lastMfid) && verb.equals(_lastVerb))) {
			return;
		}
		_lastMfid = mfid;
		_lastVerb = verb;

		boolean needListWidget = false;
		boolean needTimeEnumWidget = false;
		boolean needTimeOnlyWidget = false;
		// Key scheme: qualified id plus "LIST" for IN, "TIME" for TIME_IS, "TIMEONLY" for the
		// three time-only verbs, the shared key "NOCARD" for valueless verbs, and the plain id for
		// every other verb.
		String widgetKey = mfid.getQualifiedId();
		IFormWidget valueEntryWidget;
		if (PredicateVerbEnum.IN.equals(verb)) {
			needListWidget = true;
			widgetKey = widgetKey + "LIST";
		} else if (PredicateVerbEnum.TIME_IS.equals(verb)) {
			needTimeEnumWidget = true;
			widgetKey = widgetKey + "TIME";
		} else if (PredicateVerbEnum.NULL.equals(verb) || PredicateVerbEnum.NOT_NULL.equals(verb)
				|| PredicateVerbEnum.TRUE.equals(verb) || PredicateVerbEnum.FALSE.equals(verb)) {
			widgetKey = "NOCARD";
		}	else if (PredicateVerbEnum.TIME_ONLY_IS.equals(verb) ||
							PredicateVerbEnum.TIME_ONLY_BEFORE.equals(verb) ||
							PredicateVerbEnum.TIME_ONLY_AFTER.equals(verb)) {
			widgetKey = widgetKey + "TIMEONLY";
			needTimeOnlyWidget = true;
		}

		valueEntryWidget = _expressionView.getWidgetByKey(widgetKey);
		// A registered widget is reused: its value is cleared, LOV models are reset, and a list
		// inside a dialog widget gets a rebuilt LovKey so its choices reload.
		if (valueEntryWidget != null) {
			valueEntryWidget.setValue(null);
			if (valueEntryWidget instanceof AbstractLovFormWidget) {
				AbstractLovFormWidget lovWidget = (AbstractLovFormWidget)valueEntryWidget;
				lovWidget.resetModel();
			}
			if (valueEntryWidget instanceof OpenInDialogFormWidget) {
				OpenInDialogFormWidget openInDialogFormWidget = (OpenInDialogFormWidget)valueEntryWidget;
				if (openInDialogFormWidget.getWrappedWidget() instanceof ListFormWidget) {
					ListFormWidget listFormWidget = (ListFormWidget)openInDialogFormWidget.getWrappedWidget();
					LovKey lovKey = LovKeyFactory.valueOf(listFormWidget.getLovKey().getKey(),
							listFormWidget.getFieldUsage().getMetafieldId());
					listFormWidget.setLovKey(lovKey);
					listFormWidget.resetModel();
				}
			}
		} else if (!"NOCARD".equals(widgetKey)) {
			// Only reached when nothing is registered under the key and the verb needs a value;
			// the new widget is registered under that key.
			if (needListWidget) {
				valueEntryWidget = getListWidget(mfid);
			}
			else if(needTimeEnumWidget){
				valueEntryWidget = getTimeEnumWidget();
			}
			else if(needTimeOnlyWidget){
				FieldUsageImp fu = new FieldUsageImp(_lastMfid, _requestContext);
				valueEntryWidget = new TimeOnlyFormWidget(fu);
			}
			else {
				valueEntryWidget = getDefaultWidget(mfid);
       			LovKey  overrideablelovkey = getOverrideableLovKeyIfExist(mfid);
                // The override is applied only when the default widget is LOV based; other widget
                // kinds ignore it.
                if(overrideablelovkey != null && valueEntryWidget instanceof AbstractLovFormWidget) {
                    ((AbstractLovFormWidget)valueEntryWidget).setLovKey(overrideablelovkey);
                }

				// special treatment if text field so that user can see larger values
				if (valueEntryWidget.getComponent() instanceof ULCTextField) {
					ULCTextField textField = (ULCTextField)valueEntryWidget.getComponent();
					// Widens plain text inputs to 30 columns.
					textField.setColumns(30);
				}
			}
			_expressionView.setValueEntryWidget(widgetKey, valueEntryWidget);
		}
		// Runs on both paths, so the NOCARD card is also shown for valueless verbs.
		_expressionView.setSelectedCard(widgetKey);

		if (_dependentButtons != null) {
			for (ULCButton dependentButton : _dependentButtons) {
				// default, set to enable or disable based on field value component enable state
				if (valueEntryWidget != null && valueEntryWidget.getComponent() instanceof IEnabler && !needListWidget) {
					dependentButton.setEnabler((IEnabler)valueEntryWidget.getComponent());
				} else if (valueEntryWidget instanceof OpenInDialogFormWidget && needListWidget) {
					dependentButton.setEnabler(null);
					dependentButton.setEnabled(false);
				} else {
					dependentButton.setEnabler(null);
					dependentButton.setEnabled(true);
				}
			}

			// special case, list widget stays enabled and manages the dependent buttons itself
			if (_dependentButtons.length > 0 && needListWidget && valueEntryWidget instanceof OpenInDialogFormWidget) {
				valueEntryWidget.getComponent().setEnabled(true);
				((OpenInDialogFormWidget)valueEntryWidget).setDependentButtons(_dependentButtons);
			}
		}
	}

	@Nullable
	private LovKey getOverrideableLovKeyIfExist(MetafieldId inMfid) {
		// Yields null both when no map was set and when the field has no entry.
		return _overrideableLovKeysMap == null ? null : _overrideableLovKeysMap.get(inMfid);
	}

	public IFormWidget getFieldWidget(MetafieldId inMetafieldId) {
		// Looks up only the plain-id key, so widgets registered under the LIST, TIME or TIMEONLY
		// suffixes are not returned.
		return _expressionView.getWidgetByKey(inMetafieldId.getQualifiedId());
	}

	public ExpressionView getExpressionView() {
		return _expressionView;
	}

	/**
	 * Pass on set of fields with LovKeys that can be overridden.
	 * Specifying LovKey for a field, will override default LovKey for that field.
	 */
	public void setOverrideableLovkeys(Map<MetafieldId, LovKey> inMetafieldIdLovKeys) {
		// Stored as given and read only when a default widget is built, so widgets already
		// registered keep the LovKey they were given.
		_overrideableLovKeysMap = inMetafieldIdLovKeys;
	}
}
