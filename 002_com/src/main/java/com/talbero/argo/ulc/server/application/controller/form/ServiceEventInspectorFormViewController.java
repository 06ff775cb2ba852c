/*
 * Shows a service event inspector form, built from a ValueHolder, in a dialog that has a close
 * button, a help button and a title derived from form id ARG062. The view and dialog are created
 * lazily on the first call to getPanel or showEvent, so either method may be called first, and
 * later calls reuse the same instances.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ulc.server.application.view.form.ServiceEventInspectorFormView;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.view.IDescriptionDefinition;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractPanelController;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.event.ActionEvent;

/**
 * ServiceEventInspectorFormViewController
 */
public class ServiceEventInspectorFormViewController extends AbstractPanelController {

	public ServiceEventInspectorFormViewController(ValueHolder inValueHolder) {
		_values = inValueHolder;
		_formId = "ARG062";
	}

	public IPanel getPanel() {
		initIfNeeded();
		return _view;
	}

	private void initIfNeeded() {
		// A null _view marks the controller as uninitialized. createView must run before
		// configureView, because configureView wires listeners onto the view's buttons and sets
		// the dialog's title.
		if (_view == null) {
			createView();
			configureView();
		}
	}

	private void createView() {
		_view = new ServiceEventInspectorFormView(_values);
		_dialog = ViewHelper.createDialog(_view.getComponent(), (PropertyKey)null, true);
	}

	private void configureView() {
		_view.getCloseButton().addActionListener(new AbstractCarinaActionListener() {
			protected void safeActionPerformed(ActionEvent inEvent) {
				// Closing only hides the dialog, so showEvent can display the same instance again.
				_dialog.setVisible(false);
			}
		});

		ULCHelp ulcHelp = HelpManager.getHelp();
		// Help for the help button is keyed by the same form id that drives the title.
		ulcHelp.enableHelpOnButton(_view.getHelpButton(), _formId);

		IDescriptionDefinition descDef = new IDescriptionDefinition() {
			public String getId() {
				return _formId;
			}

			public PropertyKey getTitle() {
				// With the form id set in the constructor, the key becomes variform.ARG062.title.
				String titleKey = "variform." + _formId + ".title";
				return PropertyKeyFactory.valueOf(titleKey);
			}
		};

		// The title is built as for a CREATE form action.
		String title = ViewHelper.createFormViewTitle(descDef, FormAction.CREATE);
		_dialog.setTitle(title);
	}

	public void showEvent() {
		initIfNeeded();
		_dialog.setVisible(true);
	}

	private ValueHolder _values;
	private String _formId;
	private ServiceEventInspectorFormView _view;
	private ULCDialog _dialog;
}
