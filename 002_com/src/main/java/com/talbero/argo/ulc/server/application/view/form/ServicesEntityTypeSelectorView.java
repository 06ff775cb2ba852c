/*
 * Builds, on first use, a dialog with an info text, a default widget for
 * ArgoBizMetafield.ENTITY_TYPES, and OK, Cancel and Help buttons. The constructor only keeps the
 * title. Each getter runs initIfNeeded, so whichever is called first builds the whole dialog once,
 * and every getter then returns parts of that same dialog. Callers attach behaviour to the buttons
 * and read the chosen entity types through the widget from getEntityTypeWidget.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCHtmlPane;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.HTMLUtilities;

public class ServicesEntityTypeSelectorView {

	public ServicesEntityTypeSelectorView(String inTitle) {
		_title = inTitle;
	}

	public ULCComponent getComponent() {
		initIfNeeded();
		return _component;
	}

	/**
	 * Final so subclasses can't change the build-once check. It relies on _component being null
	 * until createComponents runs.
	 */
	protected final void initIfNeeded() {
		if (_component == null) {
			createComponents();
		}
	}

	private void createComponents() {
		// Create content pane and dialog.
		ULCBoxPane contentPane = new ULCBoxPane(2, 0, HSPACE, VSPACE);
		// The dialog is assigned to _component right away, before the rest of the content is
		// added.
		_component = ViewHelper.createDialog(contentPane, _title, true);
		_component.setName("serviceEntityTypeSelector");

		// Add info text.
		ULCHtmlPane htmlPane = new ULCHtmlPane();
		htmlPane.setOpaque(false);

		UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
		MessageTranslator translator = ulcRequestContext.getMessageTranslator();

		final String message = translator.getMessage(ArgoPropertyKeys.SERVICES_ENTITY_TYPE_SELECTOR_INFO);
		// The translated message is wrapped as styled HTML using the pane's own font and black
		// text, so the HTML pane renders it in the dialog's font.
		htmlPane.setText(HTMLUtilities.convertToHtmlWithStyle(htmlPane.getFont(), Color.black, message));

		contentPane.add(2, ULCBoxPane.BOX_EXPAND_CENTER, htmlPane);

		// Add the widget for the entity types.
		_entityTypeWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.ENTITY_TYPES);

		contentPane.add(2, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller(5,3));

		contentPane.add(ULCBoxPane.BOX_LEFT_CENTER, _entityTypeWidget.getLabel());
		contentPane.add(ULCBoxPane.BOX_EXPAND_CENTER, _entityTypeWidget.getComponent());

		contentPane.add(2, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());

		_cancelButton = ViewHelper.createCancelButton();
		_okButton = ViewHelper.createOkButton();
		_helpButton = ViewHelper.createHelpButton();

		ULCBoxPane buttonPane = new ULCBoxPane(4, 1);
		// The expanding filler pushes the three buttons to the right.
		buttonPane.add(ULCBoxPane.BOX_EXPAND_CENTER, new ULCFiller());

		// Buttons appear in the order they are added (OK, Cancel, Help), not the order they were
		// created.
		buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, _okButton);
		buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, _cancelButton);
		buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, _helpButton);

		// Add the button pane to the content pane.
		contentPane.add(2, ULCBoxPane.BOX_EXPAND_BOTTOM, buttonPane);
	}

	public ULCButton getCancelButton() {
		initIfNeeded();
		return _cancelButton;
	}

	public ULCButton getOkButton() {
		initIfNeeded();
		return _okButton;
	}

	public ULCButton getHelpButton() {
		initIfNeeded();
		return _helpButton;
	}

	public IFormWidget getEntityTypeWidget() {
		initIfNeeded();
		return _entityTypeWidget;
	}

	/**
	 * Horizontal and vertical gaps passed to the content pane.
	 */
	private static final int HSPACE = 20;
	private static final int VSPACE = 5;
	private String _title;
	private ULCDialog _component;
	private IFormWidget _entityTypeWidget;
	private ULCButton _cancelButton;
	private ULCButton _okButton;
	private ULCButton _helpButton;
}
