/*
 * ZK implementation of the UI component factory that turns framework widget descriptions into ZK
 * components. It builds field labels, with required-field styling and a help popup, and field
 * components chosen by display mode, widget type and field attributes. It also builds buttons,
 * toolbars, polling timers, progress bars and a leading enable checkbox. The parent form
 * controller is reached through IParentFormControllerAware, and a widget that does not implement
 * it makes label help and component creation throw IllegalArgumentException. Subclasses adjust
 * behaviour by overriding getTranslatedLabel, getTransatedHelpText or createComponent.
 */
package com.talbero.framework.zk.factory;

import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.AbstractUiComponentFactory;
import com.talbero.framework.presentation.ui.ApplicationToolbar;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.CarinaProgressBar;
import com.talbero.framework.presentation.ui.CarinaToolbarButton;
import com.talbero.framework.presentation.ui.IAdapterButton;
import com.talbero.framework.presentation.ui.IAdapterPollingTimer;
import com.talbero.framework.presentation.ui.IAdapterProgressBar;
import com.talbero.framework.presentation.ui.IAdapterToolbar;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.IAdapterWidgetLabel;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.IParentFormControllerAware;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaPollingTimerEventListener;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.zk.util.ZkComponentSclassUtils;
import com.talbero.framework.zk.view.ZButton;
import com.talbero.framework.zk.view.ZComponentLabel;
import com.talbero.framework.zk.view.ZForm;
import com.talbero.framework.zk.view.ZHtmlField;
import com.talbero.framework.zk.view.ZProgressBar;
import com.talbero.framework.zk.view.ZToolbar;
import com.talbero.framework.zk.view.ZViewField;
import com.talbero.framework.zk.view.ZViewHelper;
import com.talbero.framework.zk.view.ZkPollingTimer;

import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Html;
import org.zkoss.zul.Label;
import org.zkoss.zul.Popup;

public class DefaultZComponentFactory extends AbstractUiComponentFactory {

    /**
     * Sclass added to the labels of widgets that are required, enabled and not rendered as a ZK
     * Label.
     */
    public static final String REQUIRED_FIELD_INDICATOR = "RequiredFieldIndicator";
	/**
	 * Class set on view-only inspector fields that carry the appearAsALinkInInspectorView
	 * attribute.
	 */
	public static final String Z_WINDOW_LINK = "z-window-link";

	@Override
    @Nullable
    public IAdapterWidgetLabel createComponentLabel(ICarinaWidget inCarinaWidget) {
		return createLabel(inCarinaWidget, false);
    }

	@Override
    public IAdapterWidgetLabel createComponentShortLabel(ICarinaWidget inCarinaWidget) {
		return createLabel(inCarinaWidget, true);
	}

	/**
	 * The label text always ends with ":". The required indicator is skipped when the widget's
	 * native component is itself a Label, as for a value shown as plain text.
	 */
	protected IAdapterWidgetLabel createLabel(ICarinaWidget inCarinaWidget, boolean inUseShortLabels) {
		ZComponentLabel componentLabel = new ZComponentLabel();
		componentLabel.getLabel().setValue(getTranslatedLabel(inCarinaWidget, inUseShortLabels));

		if (inCarinaWidget.isRequired() && !(inCarinaWidget.getNativeComponent() instanceof Label) && inCarinaWidget.isEnabled()) {
			ZkComponentSclassUtils.addSclass(componentLabel.getLabel(), REQUIRED_FIELD_INDICATOR);
		}

		// No popup comes back when the parent form's action is VIEW, so view forms show labels
		// without help tooltips.
		Popup popup = createItemHelp(inCarinaWidget);
		if(popup != null){
			// An ON_CREATE event carrying the popup as data is posted to the label before the
			// popup becomes its tooltip.
			Events.postEvent(Events.ON_CREATE, componentLabel, popup);
			componentLabel.getLabel().setTooltip(popup);
     }
		return componentLabel;
	}

	/**
	 * Chooses the short or long metafield label by the flag and appends a colon, so a long label
	 * "Name" becomes "Name:".
	 */
	protected String getTranslatedLabel(ICarinaWidget inCarinaWidget, boolean inUseShortLabel) {
		if (inUseShortLabel) {
			return FrameworkPresentationUtils.getFieldShortLabel(inCarinaWidget.getMetafieldId()) + ":";
		}
		return FrameworkPresentationUtils.getFieldLongLabel(inCarinaWidget.getMetafieldId()) + ":";
	}

	/**
	 * Returns null only for VIEW forms. When the parent controller is null a popup is still built,
	 * and the help text, which may be null, becomes the content of an Html inside it.
	 */
	private Popup createItemHelp(ICarinaWidget inCarinaWidget) {
		IFormController formController = getWidgetParentFormController(inCarinaWidget);
		if (formController != null && FormAction.VIEW.equals(formController.getFormAction())) {
			return null;
		}

		Popup popup = new Popup();
		Html html = new Html();
		html.setContent(getTransatedHelpText(inCarinaWidget));
		html.setParent(popup);
		return popup;
    }

	@Nullable
    protected String getTransatedHelpText(ICarinaWidget inCarinaWidget) {
		return FrameworkPresentationUtils.getHelpText(inCarinaWidget.getMetafieldId());
    }

    /**
	 * {@inheritDoc}
	 */
	@Override
	@Nullable
	public IAdapterWidget createComponent(ICarinaWidget inCarinaWidget) {
		Component component = null;
		// The field usage supplies the widget type, display mode, height and attributes that
		// decide which component is built.
		FieldUsage fieldUsage = inCarinaWidget.getFieldUsage();

        if (inCarinaWidget == null) {
			throw new IllegalArgumentException("Cannot create Component. inCarinaWidget is null");
		}
		// The result is discarded, but the call still throws IllegalArgumentException for a widget
		// that is not IParentFormControllerAware, before any component is built.
		getWidgetParentFormController(inCarinaWidget);
		// May be null when the widget has no parent controller or the controller holds no "ZForm"
		// attribute.
		ZForm zForm = getZForm(inCarinaWidget);

		boolean createLabelComponent = false;
		GuiWidgetType guiWidgetType = fieldUsage.getWidgetType();
		boolean isInspectorForm = false;
		// displayValueAsHtml outranks every other rule: when true, a ZHtmlField is built whatever
		// the display mode or widget type.
		boolean createHtmlComponent = AttributeUtils.getAttributeAsBooleanOrDefault(fieldUsage.getAttribute("displayValueAsHtml"), Boolean.FALSE);

		if (!createHtmlComponent) {
			if (fieldUsage.getDisplayMode() == DisplayMode.VIEW_ONLY) {
				// View-only single-line text (height ≤ 1), decimal and integer fields become a
				// ZViewField. A TEXT field of height 3 is not caught by this rule or the inspector
				// rule below, so it gets the normal component.
				if ((GuiWidgetType.TEXT.equals(guiWidgetType) && (fieldUsage.getHeight() <= 1))
						|| GuiWidgetType.DECIMAL.equals(guiWidgetType)
						|| GuiWidgetType.INTEGER.equals(guiWidgetType)) {
					createLabelComponent = true;
				}
				// displayViewOnlyValueAsLabel is read only for VIEW_ONLY fields. It extends the
				// label rendering to LOV, date, time, measurement and checkbox widgets.
				if ((AttributeUtils.getAttributeAsBooleanOrDefault(fieldUsage.getAttribute("displayViewOnlyValueAsLabel"), Boolean.FALSE))) {
					isInspectorForm = true;
				}
				if (isInspectorForm && (GuiWidgetType.LOV.equals(guiWidgetType)
								|| GuiWidgetType.DATE.equals(guiWidgetType)
								|| GuiWidgetType.DATE_TIME.equals(guiWidgetType)
								|| GuiWidgetType.TIME.equals(guiWidgetType)
								|| GuiWidgetType.TEXT_MEASUREMENT.equals(guiWidgetType)
								|| GuiWidgetType.CHECKBOX.equals(guiWidgetType))) {
					createLabelComponent = true;
				}
			}

			if (createLabelComponent) {
				component = ZViewField.newInstance(fieldUsage);
				// The link class applies only to inspector label fields that also set
				// appearAsALinkInInspectorView.
				if (isInspectorForm && (AttributeUtils.getAttributeAsBooleanOrDefault(fieldUsage.getAttribute("appearAsALinkInInspectorView"), false))) {
					((ZViewField)component).setClass(Z_WINDOW_LINK);
				}
			} else {
				// If the widget is not an html component and is not needed as only a label.
				component = ZComponentFactory.createAndPopulateComp(fieldUsage, zForm, null, true);
			}
		} else {
			// The value is rendered as HTML.
			component = ZHtmlField.newInstance(fieldUsage);
        }

		// A "cssClass" attribute on the widget replaces the component's sclass, and only
		// HtmlBasedComponents receive it.
		if (inCarinaWidget.getAttribute("cssClass") != null && component instanceof HtmlBasedComponent) {
			((HtmlBasedComponent) component).setSclass((String) inCarinaWidget.getAttribute("cssClass"));
		}

		// The cast assumes every component built above implements IAdapterWidget and throws
		// ClassCastException otherwise.
		IAdapterWidget adapterWidget = (IAdapterWidget)component;

		// A null component is logged and returned as null. Otherwise the adapter keeps a link back
		// to its widget.
		if (adapterWidget != null) {
			adapterWidget.setParentCarinaWidget(inCarinaWidget);
        } else {
            LOGGER.warn("The widget's underlying component is null ");
        }

		return adapterWidget;
    }

	@Override
    public IAdapterButton createButton(CarinaButton inCarinaButton) {
		// The button is built from the label property key and icon id only.
		return ZViewHelper.createButton(inCarinaButton.getLabelPropertyKey(), inCarinaButton.getIconId());
    }

	@Override
    public IAdapterToolbar createToolbar(ApplicationToolbar inCarinaToolbar) {
		// Each toolbar button's adapter button must be a ZButton, and it is reparented into the
		// toolbar in list order. An empty list gives an empty toolbar.
		ZToolbar zToolbar = new ZToolbar();
		
        List<CarinaToolbarButton> toolbarButtons = inCarinaToolbar.getToolbarButtons();
		for (CarinaToolbarButton buttonDef : toolbarButtons) {
			ZButton button = (ZButton)buttonDef.getAdapterButton();
            button.setParent(zToolbar);
		}
			
		return zToolbar;
    }

	@Override
    public void addLeadingComponentToWidget(@NotNull final ICarinaWidget inCarinaWidget) {
		// The checkbox is not attached to any parent here. It is stored on the widget under
		// "leadingComponent", where disableLeadingComponentOfWidget looks for it.
		Checkbox checkBox = new Checkbox();
		String id = null;
        Object component = inCarinaWidget.getNativeComponent();
        // The id is the native component's id when one exists, else the widget's toString, so a
        // component with id "qty" yields "qty_enableCheckBox". The cast assumes the native
        // component is a ZK Component.
        if (component != null && ((Component)component).getId() != null) {
            id = ((Component)component).getId();
        } else {
            id = inCarinaWidget.toString();
            }
		id += "_enableCheckBox";
		checkBox.setId(id);

		// Checking the box enables the widget and makes it required only if its metafield needs
		// validation. Unchecking disables it and clears required.
		checkBox.addEventListener(Events.ON_CHECK, new EventListener() {
			@Override
			public void onEvent(Event inEvent) {
				Checkbox leadingCheckBox = (Checkbox) inEvent.getTarget();
				inCarinaWidget.setEnabled(leadingCheckBox.isChecked());
				Metafield metafield = FrameworkPresentationUtils.getMetafield(inCarinaWidget.getMetafieldId());
				if (inCarinaWidget.isEnabled()) {
					inCarinaWidget.setRequired(leadingCheckBox.isChecked() && metafield.isValidationRequired());
				} else {
					inCarinaWidget.setRequired(false);
				}
			}
		});

		inCarinaWidget.setAttribute("leadingComponent", checkBox);
    }

	@Override
    public void disableLeadingComponentOfWidget(@NotNull final ICarinaWidget inCarinaWidget) {
		// Does nothing when no leading checkbox was added. Otherwise it leaves the box checked and
		// hides it.
		Checkbox checkBox = (Checkbox) inCarinaWidget.getAttribute("leadingComponent");
		if (checkBox != null) {
			checkBox.setChecked(true);
			checkBox.setVisible(false);
		}
    }

	private static final Logger LOGGER = Logger.getLogger(DefaultZComponentFactory.class);

	/**
	 * Reads the parent controller's "ZForm" attribute and returns null when there is no
	 * controller.
	 */
	private static ZForm getZForm(ICarinaWidget inCarinaWidget) {
		IFormController parentFormController = getWidgetParentFormController(inCarinaWidget);
        ZForm zForm = null;
		if (parentFormController != null) {
			zForm = (ZForm) parentFormController.getAttribute("ZForm");
        }
		return zForm;
    }

	/**
	 * An aware widget may still return a null controller. A widget that is not aware throws
	 * IllegalArgumentException, so callers of this method share that precondition.
	 */
	private static IFormController getWidgetParentFormController(ICarinaWidget inCarinaWidget) {
        IFormController parentFormController = null;
		if (inCarinaWidget instanceof IParentFormControllerAware) {
			parentFormController = ((IParentFormControllerAware) inCarinaWidget).getParentFormController();
			} else {
			throw new IllegalArgumentException("Could not get parent form for widget for " + inCarinaWidget.getMetafieldId()
					+ ". It does not implement IParentMetafieldFormAware");
        }
        return parentFormController;
    }

	@Override
	public IAdapterPollingTimer createPollingTimer(int inPollingInterval, AbstractCarinaPollingTimerEventListener inPollingTimerEventListener) {
		return new ZkPollingTimer(inPollingInterval, inPollingTimerEventListener);
	}

	@Override
	public IAdapterProgressBar createProgressBar(CarinaProgressBar inCarinaProgressBar) {
		return new ZProgressBar(inCarinaProgressBar);
    }
}
