/*
 * Builds ULC-specific widgets for the presentation layer: buttons, polling timers and progress
 * bars, plus an enable checkbox that can lead any widget. addLeadingComponentToWidget stores its
 * checkbox as the widget's "leadingComponent" attribute and disableLeadingComponentOfWidget looks
 * it up there, so that attribute name ties the two methods together. No toolbar is built;
 * createToolbar returns null.
 */
package com.talbero.framework.ulc.server.application.view;

import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.AbstractUiComponentFactory;
import com.talbero.framework.presentation.ui.ApplicationToolbar;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.CarinaProgressBar;
import com.talbero.framework.presentation.ui.IAdapterButton;
import com.talbero.framework.presentation.ui.IAdapterPollingTimer;
import com.talbero.framework.presentation.ui.IAdapterProgressBar;
import com.talbero.framework.presentation.ui.IAdapterToolbar;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaPollingTimerEventListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.extension.ULCCarinaProgressBar;
import com.talbero.framework.ulc.server.extension.ULCPollingTimerAdapter;
import com.solvozo.base.application.ULCCheckBox;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Factory for creating Ulc specific components.
 */
public class UlcComponentFactory extends AbstractUiComponentFactory {

	@Override
	public IAdapterButton createButton(CarinaButton inCarinaButton) {
		// The presentation-level icon id is translated to this package's IconId by name; a button
		// without an icon gets a null id.
		com.talbero.framework.presentation.view.IconId inCarinaButtonIconId = inCarinaButton.getIconId();
		IconId iconId = null;
		if (inCarinaButtonIconId != null) {
			iconId = IconId.getInstance(inCarinaButtonIconId.getName());
		}
		return ViewHelper.createButton(inCarinaButton.getLabelPropertyKey(), iconId);
	}

	@Override
	@Nullable
	public IAdapterToolbar createToolbar(ApplicationToolbar inCarinaToolbar) {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addLeadingComponentToWidget(@NotNull final ICarinaWidget inCarinaWidget) {
		ULCCheckBox checkBox = new ULCCheckBox();
		String name = null;
		Object component = inCarinaWidget.getNativeComponent();
		// The checkbox name derives from the native component's name when there is one, else from
		// the widget's toString; a component named "amount" yields "amount_enableCheckBox".
		if(component != null && ((ULCComponent)component).getName() != null) {
			name = ((ULCComponent)component).getName();
		} else {
			name = inCarinaWidget.toString();
		}
		name = name + "_enableCheckBox";
		checkBox.setName(name);
		checkBox.addActionListener(new AbstractCarinaActionListener() {
			@Override
			protected void safeActionPerformed(ActionEvent inEvent) {
				ULCCheckBox leadingCheckBox = (ULCCheckBox) inEvent.getSource();
				inCarinaWidget.setEnabled(leadingCheckBox.isSelected());
				Metafield metafield = FrameworkPresentationUtils.getMetafield(inCarinaWidget.getMetafieldId());
				// Required is decided after enabling so it reads the widget's actual state: it is
				// true only when the widget ended up enabled, the box is ticked and the widget's
				// metafield requires validation, and a disabled widget is never required.
				if(inCarinaWidget.isEnabled()) {
					inCarinaWidget.setRequired(leadingCheckBox.isSelected() && metafield.isValidationRequired());
				} else {
					inCarinaWidget.setRequired(false);
				}
			}
		});
		inCarinaWidget.setAttribute("leadingComponent", checkBox);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void disableLeadingComponentOfWidget(@NotNull ICarinaWidget inCarinaWidget) {
		ULCCheckBox checkBox = (ULCCheckBox) inCarinaWidget.getAttribute("leadingComponent");
		// A widget that never got a leading checkbox is left unchanged.
		if(checkBox != null) {
			checkBox.setSelected(true);
			checkBox.setVisible(false);
		}
	}

	@Override
	public IAdapterPollingTimer createPollingTimer(int inPollingInterval, AbstractCarinaPollingTimerEventListener inPollingTimerEventListener) {
		// The listener's native listener must be an IActionListener, or this cast throws a
		// ClassCastException.
		return new ULCPollingTimerAdapter(inPollingInterval, (IActionListener) inPollingTimerEventListener.getNativeListener());
	}


	@Override
	public IAdapterProgressBar createProgressBar(CarinaProgressBar inCarinaProgressBar) {
		return new ULCCarinaProgressBar(inCarinaProgressBar);
	}

}
