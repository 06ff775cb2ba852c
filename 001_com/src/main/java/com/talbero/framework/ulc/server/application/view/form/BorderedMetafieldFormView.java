/*
 * Builds a form panel lazily: a border-layout pane with a metafield form in its centre and, below
 * it, a button pane holding special buttons on the left and regular buttons on the right. Every
 * public accessor calls initIfNeeded first, so the components are built on first use, and the
 * title, options and parent window only take effect if set before then. Buttons enter through
 * addButtoToView, which turns a placement constraint into an anchor button. Each add or remove
 * ends in showButtonPaneIfNeeded, so the pane is shown only while some button exists.
 */
package com.talbero.framework.ulc.server.application.view.form;

import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.view.ButtonView;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.solvozo.base.application.ULCAbstractButton;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.util.Dimension;

import java.util.Arrays;

public final class BorderedMetafieldFormView
	extends AbstractPanel
	implements IMetafieldFormView, IDetailedDiagnostics, IParentWindowAware {

		public BorderedMetafieldFormView() {
			this(null, FormViewOption.NULL);
		}

		public BorderedMetafieldFormView(String inTitle) {
			this(inTitle, FormViewOption.NULL);
		}

		public BorderedMetafieldFormView(FormViewOption inOptions) {
			this(null, inOptions);
		}

		/**
		 * The parent window defaults to the main frame until setParentWindow replaces it; title
		 * and options are only read when the components are first built.
		 */
		public BorderedMetafieldFormView(String inTitle, FormViewOption inOptions) {
			_title = inTitle;
			_options = inOptions;
			_parentWindow = ControllerHelper.getMainFrame();
		}

		public String getTitle() {
			return _title;
		}

		public void setTitle(String inTitle) {
			_title = inTitle;
		}

		/**
		 * Returns a replica, so adding to a FormViewOptionList obtained here does not change this
		 * view's options.
		 */
		public FormViewOption getOptions() {
			return _options.replicate();
		}

		public void setOptions(FormViewOption inOptions) {
			_options = inOptions.replicate();
		}

		public ULCWindow getParentWindow() {
			return _parentWindow;
		}

		/**
		 * Reaches the form only if called before the first initIfNeeded, because createForm reads
		 * the window once, when the form is built.
		 */
		public void setParentWindow(ULCWindow inParent) {
			_parentWindow = inParent;
		}

		/**
		 * The null _component marks the not-yet-built state, so building and layout run once, on
		 * whichever accessor comes first.
		 */
		protected void initIfNeeded() {
			if (_component == null) {
				initComponents();
				layoutComponents();
			}
		}

		private void initComponents() {
			// Assigned before anything else so that the addButton calls below, which call
			// initIfNeeded again, find a built view and do not restart initialization.
			_component = new ULCBorderLayoutPane(0, 10);
			if (_options.contains(FormViewOption.SHOW_BORDER_LINE)) {
				ViewHelper.attachTitledBorder(_component, _title);
			}

			_form = createForm();
			_buttonPane = new ULCBorderLayoutPane();
			// Starts hidden; the addButton calls below end in showButtonPaneIfNeeded, which shows
			// it once a button is present.
			_buttonPane.setVisible(false);

			_buttonView = new ButtonView(5);
			_specialButtonView = new ButtonView(5);

			// The default buttons are registered under EXECUTE, CANCEL and HELP with no
			// constraint, so callers can later fetch them by those actions.
			ULCButton okButton = ViewHelper.createSaveButton();
			addButton(FrameworkUserActions.EXECUTE, okButton);

			ULCButton cancelButton = ViewHelper.createCancelButton();
			addButton(FrameworkUserActions.CANCEL, cancelButton);

			ULCButton helpButton = ViewHelper.createHelpButton();
			addButton(FrameworkUserActions.HELP, helpButton);
		}

		protected IMetafieldForm createForm() {
			MetafieldForm metafieldForm = new MetafieldForm();
			metafieldForm.setParentWindow(_parentWindow);
			return metafieldForm;
		}

		/**
		 * Must follow initComponents, since it places the form and the two button views'
		 * components; the 5 by 0 filler keeps the special and regular groups apart.
		 */
		private void layoutComponents() {
			_buttonPane.add(_specialButtonView.getComponent(), ULCBorderLayoutPane.WEST);
			_buttonPane.add(new ULCFiller(new Dimension(5, 0)), ULCBorderLayoutPane.CENTER);
			_buttonPane.add(_buttonView.getComponent(), ULCBorderLayoutPane.EAST);

			_component.add(_form.getComponent(), ULCBorderLayoutPane.CENTER);
			_component.add(_buttonPane, ULCBorderLayoutPane.SOUTH);
		}

		public ULCComponent getComponent() {
			initIfNeeded();
			return _component;
		}

		public IMetafieldForm getForm() {
			initIfNeeded();
			return _form;
		}

		public ULCAbstractButton[] getButtons() {
			initIfNeeded();
			return _buttonView.getButtons();
		}

		public ULCButton getButton(UserAction inAction) {
			initIfNeeded();
			return _buttonView.getButton(inAction);
		}

		public void addButton(UserAction inAction, ULCButton inButton) {
			initIfNeeded();
			addButton(inAction, inButton, null);
		}

		public void addButton(UserAction inAction, ULCButton inButton, Object inConstraint) {
			initIfNeeded();
			addButtoToView(inAction, inButton, inConstraint, _buttonView);
		}

		public void removeButton(UserAction inAction) {
			initIfNeeded();
			_buttonView.removeButton(inAction);
			showButtonPaneIfNeeded();
		}

		public void removeAllButtons() {
			initIfNeeded();
			_buttonView.removeAll();
			showButtonPaneIfNeeded();
		}

		public ULCAbstractButton[] getSpecialButtons() {
			initIfNeeded();
			return _specialButtonView.getButtons();
		}

		public ULCButton getSpecialButton(UserAction inAction) {
			initIfNeeded();
			return _specialButtonView.getButton(inAction);
		}

		public void addSpecialButton(UserAction inAction, ULCAbstractButton inButton) {
			initIfNeeded();
			addSpecialButton(inAction, inButton, null);
		}

		public void addSpecialButton(UserAction inAction, ULCAbstractButton inButton, Object inConstraint) {
			initIfNeeded();
			addButtoToView(inAction, inButton, inConstraint, _specialButtonView);
		}

		public void removeSpecialButton(UserAction inAction) {
			initIfNeeded();
			_specialButtonView.removeButton(inAction);
			showButtonPaneIfNeeded();
		}

		public void removeAllSpecialButtons() {
			initIfNeeded();
			_specialButtonView.removeAll();
			showButtonPaneIfNeeded();
		}

		/**
		 * A null constraint, TRAILING or any unrecognised value leaves the anchor null before it
		 * is handed to the given view.
		 */
		protected void addButtoToView(
			UserAction inAction,
			ULCAbstractButton inButton,
			Object inConstraint,
			ButtonView inView) {
			ULCAbstractButton relativeToButton = null;

			if (inConstraint instanceof UserAction) {
				relativeToButton = inView.getButton(inConstraint);
			}
			else if (FormViewOption.LEADING.equals(inConstraint)) {
				ULCAbstractButton[] buttons = inView.getButtons();
				relativeToButton = buttons.length > 0 ? buttons[0] : null;
			}
			else if (FormViewOption.TRAILING.equals(inConstraint)) {
				relativeToButton = null;
			}
			else if (inConstraint instanceof Object[]) {
				Object[] constraints = (Object[])inConstraint;
				if (constraints.length > 0 && constraints[0] instanceof UserAction) {
					relativeToButton = inView.getButton(constraints[0]);
					if (constraints.length > 1 && constraints[1] instanceof FormViewOption) {
						FormViewOption option = (FormViewOption)constraints[1];
						if (FormViewOption.LEFT.equals(option)) {
							// the relative to button is already selected
						}
						else if (FormViewOption.RIGHT.equals(option)) {
							// Example: with buttons [A, B, C] and {action of B, RIGHT}, indexOf
							// gives 1 and the increment makes 2, so C is the anchor. If B is last,
							// index 3 fails the bound and the anchor is null. An anchor not in the
							// list gives -1, incremented to 0, which also yields null.
							ULCAbstractButton[] buttons = inView.getButtons();
							int index = Arrays.asList(buttons).indexOf(relativeToButton);
							relativeToButton = ++index > 0 && index < buttons.length
								? buttons[index]
								: null;
						}
					}
				}
			}

			inView.addButton(inAction, inButton, relativeToButton);
			showButtonPaneIfNeeded();
		}

		/**
		 * Both views count, so the pane stays visible while either regular or special buttons
		 * remain.
		 */
		protected void showButtonPaneIfNeeded() {
			boolean isButtonPaneEmpty = _buttonView.size() == 0
										&& _specialButtonView.size() == 0;
			_buttonPane.setVisible(!isButtonPaneEmpty);
		}

		/**
		 * Diagnostics come from the form alone; the buttons and panes add nothing to them.
		 */
		public String getDetailedDiagnostics() {
			return DiagnosticUtils.getDiagnosticDetails(_form, false);
		}

		private FormViewOption _options;
		private String _title;
		private ULCWindow _parentWindow;

		private ULCBorderLayoutPane _component;
		private IMetafieldForm _form;
		private ULCBorderLayoutPane _buttonPane;
		private ButtonView _buttonView;
		private ButtonView _specialButtonView;
	}
