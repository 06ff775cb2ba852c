/*
 * Builds and runs a dialog where the user enters values for a predicate's parameters before it is
 * executed. The constructor takes a list of parameter value holders and a handler. The first
 * showDialog builds the panel through initComponents and attachListeners, creating one form widget
 * per parameter keyed by its internal name. Pressing OK validates every widget, hides the dialog
 * and passes this controller to the handler, which reads the entered values through
 * getParameterMap or getParameterWidgets. setIsVerboseLabel and setParentWindow only take effect
 * if called before the panel is built, because initComponents reads them once.
 */
package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.ButtonView;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.CSVListFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.ListFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.IFormWidgetFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.finder.IFormWidgetFactoryFinder;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.event.ActionEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Encapsulates the popup used by the user to choose the parm values for a predicate before executing.
 * This object can also be used to aggregate all of the parm data from the dialog.
 */
@SuppressWarnings({"serial", "UnusedDeclaration"})
public class PredicateParmValueEntryPanelController extends AbstractLazyPanelController implements IParentWindowAware {

	// Keyed by each parameter's internal name; stays null until initComponents runs, which is why
	// getParameterMap and validateUpdateFields check for null.
	private Map<String, IFormWidget> _parameterWidgets;

	private ULCCarinaDialog _dialog;
	private ULCBorderLayoutPane _component;
	private ULCButton _okButton;
	private ULCButton _cancelButton;
	private ULCCarinaButton _helpButton;
	private ULCWindow _parentWindow;

	// Raw list whose elements initComponents casts to ValueHolder, so any other element type fails
	// with a ClassCastException when the panel is built.
	private final List _parameterFieldsVao;
	private final IExecutionHandler _handler;
	// When true, each row label also shows the widget's own label in parentheses after the
	// parameter label.
	private boolean _isVerboseLabel;

	public PredicateParmValueEntryPanelController(List inParameterFields, IExecutionHandler inHandler) {
		_parameterFieldsVao = inParameterFields;
		_handler = inHandler;
		_isVerboseLabel = false;
	}

	// Read only while initComponents builds the labels, so a change after the panel exists has no
	// visible effect.
	public void setIsVerboseLabel(boolean inIsVerboseLabel) {
		_isVerboseLabel = inIsVerboseLabel;
	}
	
	@Override
	protected void preparePanel() {
		// Components must exist before attachListeners registers listeners on the buttons.
		initComponents();
		attachListeners();
	}

	@Override
	public ULCWindow getParentWindow() {
		return _parentWindow;
	}

	@Override
	public void setParentWindow(ULCWindow inParent) {
		_parentWindow = inParent;
	}

	private void initComponents() {
		_parameterWidgets = new HashMap<String, IFormWidget>();
		// Each parameter below adds three cells (label, spacer, widget), matching the three
		// columns, so each parameter fills one row.
		ULCBoxPane parameterPane = new ULCBoxPane(3, 0);
		RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
		IFormWidgetFactoryFinder finder = (IFormWidgetFactoryFinder) requestContext.getBean("formWidgetFactoryFinder");
		for (Object parameterFieldsVao : _parameterFieldsVao) {
			ValueHolder vh = (ValueHolder) parameterFieldsVao;

			IFormWidget widget = createDefaultWidget(vh, finder);
			// createDefaultWidget returns null only for a null holder; such entries get no row and
			// no map entry, so they never appear in getParameterMap.
			if (widget != null) {
				String internalName = (String) vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME);
				// Only Boolean.TRUE marks a parameter as required; null or any other value leaves
				// it optional.
				boolean requiresEntry = Boolean.TRUE.equals(vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_REQUIRED));
                Object defaultValue = vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE);				
				// Both null and the empty string count as "no default", leaving the widget's own
				// initial value in place.
				if (defaultValue != null && !"".equals(defaultValue)) {
					widget.setValue(defaultValue);
				}
				StringBuilder label = new StringBuilder();
                // A null parameter label is appended as the text "null" by StringBuilder.
                label.append((String)vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL));
                // Example: parameter label "Start" and widget label "Arrival Date (*)" give "Start
                // (Arrival Date)", plus " (*)" if required. Stripping the widget's marker keeps it
                // from appearing inside the parentheses.
                if (_isVerboseLabel) {
                    String origLabel = widget.getLabel().getText();
                    int internalRequiredIndex = origLabel.lastIndexOf(" (*)");
                    if (internalRequiredIndex > -1) {
                        origLabel = origLabel.substring(0, internalRequiredIndex);
                    }
                    label.append(" (");
                    label.append(origLabel);
                    label.append(')');
                }
                if (requiresEntry) {
                    label.append (" (*)");
                }
				parameterPane.add(ULCBoxPane.BOX_LEFT_CENTER, new ULCLabel(label.toString()));
				parameterPane.add(ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(30,0));
				parameterPane.add(ULCBoxPane.BOX_EXPAND_CENTER, widget.getComponent());
				// If two parameters share an internal name, both rows are shown but only the later
				// widget stays in the map, so only its value is reported and validated.
				_parameterWidgets.put(internalName, widget);
			}
		}

		// Spans all three columns and expands, taking up the leftover space after the parameter
		// rows.
		parameterPane.add(3, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());

		_okButton = ViewHelper.createOkButton();
		_cancelButton = ViewHelper.createCancelButton();
		_helpButton = ViewHelper.createHelpButton();

		_component = new ULCBorderLayoutPane(0, 10);
		_component.add(parameterPane, ULCBorderLayoutPane.CENTER);
		_component.add(createButtonPane(), ULCBorderLayoutPane.SOUTH);

		// Exposes _component, which must already be assigned because getPanel().getComponent() is
		// passed to the dialog just below.
		_panel = new AbstractPanel() {
			@Override
			public ULCComponent getComponent() {
				return _component;
			}
		};

		// The owner is whatever getParentWindow returns at this moment; setting a parent later
		// does not move an existing dialog.
		_dialog = ViewHelper.createDialog(
				getParentWindow(),
				getPanel().getComponent(),
				FrameworkPropertyKeys.DIALOG__PREDICAT_PARAMS_ENTRY_FORM_TITLE,
				true);
		// Pressing Enter in the dialog activates OK, running the same validation path as a click.
		_dialog.setDefaultButton(_okButton);
	}

	private ULCBorderLayoutPane createButtonPane() {
		ButtonView buttonView = new ButtonView(5);
		// The OK button is registered under the EXECUTE action, since accepting the dialog runs
		// the predicate.
		buttonView.addButton(FrameworkUserActions.EXECUTE, _okButton);
		buttonView.addButton(FrameworkUserActions.CANCEL, _cancelButton);
		buttonView.addButton(FrameworkUserActions.HELP, _helpButton);


		ULCBorderLayoutPane buttonPane = new ULCBorderLayoutPane();
		buttonPane.add(new ULCFiller(), ULCBorderLayoutPane.CENTER);
		buttonPane.add(buttonView.getComponent(), ULCBorderLayoutPane.EAST);
		return buttonPane;
	}

	private void attachListeners() {
		_okButton.addActionListener(new AbstractCarinaActionListener() {
			protected void safeActionPerformed(ActionEvent inEvent) {
				// Validation runs first: on failure the dialog stays open and the chained
				// violations are shown; only on success is the dialog hidden and the handler
				// called with this controller.
				try {
					validateUpdateFields();
					_dialog.setVisible(false);
					_handler.execute(PredicateParmValueEntryPanelController.this);
				} catch (BizViolation inBizViolation) {
					MessageDialog.showMessageDialog(inBizViolation, null, null);
				}
			}
		});
		_cancelButton.addActionListener(new AbstractCarinaActionListener() {
			protected void safeActionPerformed(ActionEvent inEvent) {
				_dialog.setVisible(false);
			}
		});
		// Help for this dialog is always tied to this fixed form id, whatever the predicate.
		String formId = "FORM_FILTER_PARAM_INPUT";
		ULCHelp help = HelpManager.getHelp();
		help.enableHelpOnButton(_helpButton, formId);
	}

	public void showDialog(boolean inVisible) {
		// Builds the panel on first use so _dialog exists before it is shown; showDialog(false)
		// also triggers the build.
		super.initIfNeeded();
		_dialog.setVisible(inVisible);
	}

	// Returns a new map from internal name to each widget's current value, read at call time;
	// before the panel is built it is empty.
	public Map<String, Object> getParameterMap() {
		Map<String, Object> parmValues = new HashMap<String, Object>();
		if (_parameterWidgets != null) {
			for (Map.Entry<String, IFormWidget> entry : _parameterWidgets.entrySet()) {
				IFormWidget widget = _parameterWidgets.get(entry.getKey());
				parmValues.put(entry.getKey(), widget.getValue());
			}
		}
		return parmValues;
	}

	public Map<String, IFormWidget> getParameterWidgets() {
		return Collections.unmodifiableMap(_parameterWidgets);
	}

	// Validates all widgets rather than stopping at the first error: each violation is chained
	// onto the earlier ones with appendToChain, and the whole chain is thrown once at the end.
	// Does nothing if the panel was never built.
	public void validateUpdateFields() throws BizViolation {
		if (_parameterWidgets != null) {
			BizViolation validationErrors = null;
			for (Map.Entry<String, IFormWidget> entry : _parameterWidgets.entrySet()) {
				IFormWidget widget = entry.getValue();
				try {
					widget.validate();
				} catch (BizViolation inBizViolation) {
					validationErrors = inBizViolation.appendToChain(validationErrors);
				}
			}
			if (validationErrors != null) {
				throw validationErrors;
			}
		}
	}

	@Nullable
	private static IFormWidget createDefaultWidget(ValueHolder inParmValueHolder, IFormWidgetFactoryFinder inWidgetFactFinder) {
		if (inParmValueHolder == null) {
			return null;
		}
		RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();

		MetafieldId metafieldId = (MetafieldId) inParmValueHolder.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID);
		FormFieldItem fieldUsage = new FormFieldItem(metafieldId,
						requestContext.getIMetafieldDictionary(), DisplayMode.EDITABLE);
		boolean isRequired = Boolean.TRUE.equals(inParmValueHolder.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_REQUIRED));
		fieldUsage.setRequired(isRequired);
		fieldUsage.setAttribute("predicateParameterUsed", Boolean.TRUE);

		IFormWidgetFactory factory = inWidgetFactFinder.findFactory(fieldUsage);
		boolean isMultiValued = Boolean.TRUE.equals(inParmValueHolder.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_MULTI_VALUED));
		IFormWidget widget;
		// Multi-valued parameters get a list widget from createInWidget instead of the factory's
		// widget, so the user can enter several values.
		if (isMultiValued) {
			widget = createInWidget(fieldUsage);
		} else {
			widget = factory.createFormWidget(fieldUsage);
		}
		return widget;
	}

	public ULCButton getOkButton() {
		return _okButton;
	}

	public ULCButton getCancelButton() {
		return _cancelButton;
	}

	public ULCCarinaButton getHelpButton() {
		return _helpButton;
	}

	// Callback run only after OK passes validation; it receives the controller so it can read the
	// entered values.
	public interface IExecutionHandler {
		void execute(PredicateParmValueEntryPanelController inController);
	}

	// Text, integer and decimal fields get a CSV list widget sized 60 wide by 2 high; any other
	// type gets a ListFormWidget. The casts require inFu to be a FieldUsageImp.
	private static IFormWidget createInWidget(FieldUsage inFu) {
		IFormWidget formWidget;
		if (GuiWidgetType.TEXT == inFu.getWidgetType() || GuiWidgetType.INTEGER == inFu.getWidgetType()
				|| GuiWidgetType.DECIMAL == inFu.getWidgetType()) {
			((FieldUsageImp)inFu).setWidth(60);
			((FieldUsageImp)inFu).setHeight(2);
			formWidget = new CSVListFormWidget(inFu);
		}
		else {
			formWidget = new ListFormWidget(inFu,2);
		}
		return formWidget;
	}
}
