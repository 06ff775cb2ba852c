/*
 * Shows the outbound EDI batches of a carrier visit as a child table, and turns the table's create
 * action into an extract dialog. Rows come from a named business request keyed by the master
 * carrier visit key, not from a data query. The create command builds a lazily laid-out extract
 * form, fills and locks the carrier visit field, limits the session lookup to that visit, and
 * wires the extract, cancel and session-change listeners before showing the dialog. Extract sends
 * a background extract request, then opens a job progress dialog named after the chosen session.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoQueryUtils;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.form.EdiJobProgressViewController;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.NullDataQuery;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.ButtonView;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCCheckBox;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.event.ActionEvent;

import java.io.Serializable;

public class EdiOutboundBatchChildTableViewController extends AbstractEdiInboundOutboundBatchChildTableViewController {

	public EdiOutboundBatchChildTableViewController(String inTableVariformId, MetafieldId inMasterRefFieldId,
													String inEntityName) {
		super(inTableVariformId, inMasterRefFieldId, inEntityName);
	}

	/**
	 * Same as the constructor above, except the master reference field id is given as a string and
	 * turned into a MetafieldId first.
	 */
	public EdiOutboundBatchChildTableViewController(String inTableVariformId, String inMasterRefFieldId,
													String inEntityName) {
		super(inTableVariformId, MetafieldIdFactory.valueOf(inMasterRefFieldId), inEntityName);
	}

	@Override
	protected void configureTableView(IMetafieldTableView inTableView) {
		super.configureTableView(inTableView);
		// Runs after the parent configuration, so the replacement acts on the table as the parent
		// left it.
		replaceUpdateAction();
	}
	/**
	 * We will not use the data query to find the batch results.
	 */
	@Override
	protected DataQuery createQuery() {
		return NullDataQuery.create();
	}

	/**
	 * Uses the argFindBatchesByCarrierVisitForOutboundEdi request
	 * to find batches by Carrier Visit.
	 */
	@Override
	protected BizResponse fetchTableData() {
		final UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
		UserContext userContext = requestContext.getUserContext();
		BizRequest req = new BizRequest(userContext);
		// The server request reads the carrier visit key under the string form of CV_GKEY; the
		// value is the master row's primary key.
		req.setParameter(ArgoField.CV_GKEY.toString(), getMasterPrimaryKey());
		// The response is handed back unchanged for the table to fill its rows from.
		return CrudDelegate.executeBizRequest(req, "argFindBatchesByCarrierVisitForOutboundEdi");
	}

	@Override
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		// The overridden execute ignores its entity name and primary keys, and the form id is only
		// passed to the superclass; the extract dialog always opens for the master carrier visit
		// instead.
		return new ShowCreateFormCommand(inFormId) {
			@Override
			public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
				final ShowExtractBatchCommand batch = new ShowExtractBatchCommand();
				batch.execute(EdiOutboundBatchChildTableViewController.this.getMasterPrimaryKey());
			}
		};
	}

	/**
	 * Static, so it holds no reference to the table; the carrier visit key arrives as the execute
	 * argument and is captured by every listener built below.
	 */
	private static class ShowExtractBatchCommand {
		public void execute(final Serializable inCarrierVisitGkey) {
			final EdiBatchFormView view = new EdiBatchFormView();
			// Calling getComponent here triggers the view's lazy build, so every widget and button
			// exists before the dialog is wired.
			final ULCCarinaDialog dialog = ViewHelper.createDialog(ControllerHelper.getMainFrame(), view.getComponent(),
									ArgoPropertyKeys.LABEL_EDI_EXTRACT, true);
			dialog.setName("extractDialog");
			dialog.setDefaultButton(view.getExtractButton());

			// The CV_ID of the CarrierVisit with this key is shown as its readable name, and the
			// widget is disabled so the visit cannot be changed.
			String cvName = ViewHelper.getEntityFieldValue("CarrierVisit", inCarrierVisitGkey, ArgoField.CV_ID).toString();
			view.getCarrierVisitWidget().setValue(cvName);
			view.getCarrierVisitWidget().setEnabled(false);
			// Only the LOV-widget overload of visit is overridden, so the lookup key is set only
			// when the session widget is a LOV widget; it limits the choices to the operator's
			// outbound sessions for this visit.
			view.getSessionWidget().accept(new AbstractFormWidgetVisitor() {
				@Override
				public void visit(AbstractLovFormWidget inFormWidget) {
					inFormWidget.setLovKey(LovKeyFactory.valueOf(ArgoQueryUtils.getVesselOutboundSessionForOperator(inCarrierVisitGkey)));
				}
			});
			// The extract button's enabled state is tied to the session component; the cast throws
			// ClassCastException if that component is not an IEnabler.
			view.getExtractButton().setEnabler((IEnabler) view.getSessionWidget().getComponent());
			view.getExtractButton().addActionListener(new AbstractCarinaActionListener() {
				@Override
				protected void safeActionPerformed(ActionEvent inEvent) {
					// With no session chosen, a click does nothing and the dialog stays open.
					if (view.getSessionWidget().getValue() != null) {
						final RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
						final UserContext userContext = requestContext.getUserContext();
						final BizRequest request = new BizRequest(userContext);
						// The session is sent as a string, the visit key as it is, and the future
						// flag as the checkbox value cast to Serializable.
						request.setParameter(ArgoBizMetafield.EDI_OUTBOUND_SESSIONS_FOR_VESSEL.toString(),
									view.getSessionWidget().getValue().toString());
						request.setParameter(ArgoField.CV_GKEY.toString(), inCarrierVisitGkey);
						request.setParameter(ArgoBizMetafield.EDI_IS_FUTURE_EXTRACT.getFieldId(), (Serializable)view.getFutureWidget().getValue());
						// The response is not read; the extract runs in the background, and
						// progress is followed through the dialog opened next.
						CrudDelegate.executeBizRequest(request, "argExtractEdiInBackground");
						// The progress dialog name is the fixed prefix plus the session value, so
						// session 42 gives "extractEdiSession42".
						EdiJobProgressViewController.showProgressDialog("extractEdiSession" + view.getSessionWidget().getValue().toString());
						// Reached only after the request call returns, so an exception from it
						// leaves the extract dialog open.
						dialog.setVisible(false);
					}
				}
			});
			view.getCancelButton().addActionListener(new AbstractCarinaActionListener() {
				@Override
				protected void safeActionPerformed(ActionEvent inActionEvent) {
					dialog.setVisible(false);
				}
			});
			final IFormWidget ediSessionWidget = view.getSessionWidget();
			// Each session change re-checks whether a future extract applies to the chosen session
			// and enables or disables the future checkbox to match; any exception is logged and
			// the checkbox keeps its previous state.
			ediSessionWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(FormValueEvent inEvent) {
					try {
						IFormWidget futureWidget = view.getFutureWidget();
						Serializable sessionGkey = (Serializable) ediSessionWidget.getValue();
						if (ArgoQueryUtils.isFutureExtractApplicableForEdiSession(sessionGkey)) {
							futureWidget.setEnabled(true);
						} else {
							futureWidget.setEnabled(false);
						}
					} catch (Exception e) {
						LOGGER.error("ediSessionWidget.addFormValueListener failed with: " + e);
					}
				}
			});
			// Shown last, so every listener and default is in place before the user can act.
			dialog.setVisible(true);
		}
	}

	/**
	 * Form view for the EDI extract dialog
	 */
	private static class EdiBatchFormView extends AbstractPanel {

		private ULCBorderLayoutPane _component;
		private IFormWidget _carrierVisitWidget;
		private IFormWidget _sessionWidget;
		private IFormWidget _isFutureWidget;
		private ULCButton _extractButton;
		private ULCCarinaButton _cancelButton;
		private ULCButton _helpButton;

		@Override
		public ULCComponent getComponent() {
			initIfNeeded();
			return _component;
		}

		private void initIfNeeded() {
			if (_component == null) {
				initComponents();
				layoutComponents();
			}
		}

		private void initComponents() {
			// The root pane holds the detail rows in its centre and the buttons at the bottom.
			_component = new ULCBorderLayoutPane(0, 10);
			_carrierVisitWidget = ViewHelper.createDefaultWidget(ArgoField.CV_ID);
			_sessionWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.EDI_OUTBOUND_SESSIONS_FOR_VESSEL);
			_isFutureWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.EDI_IS_FUTURE_EXTRACT);
			_extractButton = ViewHelper.createButton(ArgoPropertyKeys.LABEL_ACTION_EXTRACT,
									FrameworkIcons.UNKNOWN_FUNC_SUB_MOD_16x16_NORMAL);
			_cancelButton = ViewHelper.createCancelButton();
			_helpButton = ViewHelper.createHelpButton();
			final ULCHelp ulcHelp = HelpManager.getHelp();
			// Binds the help button to the help topic ARG109.
			ulcHelp.enableHelpOnButton(_helpButton, "ARG109");
		}

		private void layoutComponents() {
			final ULCBoxPane detailPane = createDetailPane();
			final ULCBorderLayoutPane buttonPane = createButtonPane();
			_component.add(detailPane, ULCBorderLayoutPane.CENTER);
			_component.add(buttonPane, ULCBorderLayoutPane.SOUTH);
		}

		private ULCBoxPane createDetailPane() {
			// Three columns, so each of the three rows is a label, a fixed 30-pixel-wide filler
			// and a field that expands sideways.
			ULCBoxPane detailPane = new ULCBoxPane(3, 0);
			detailPane.add(ULCBoxPane.BOX_LEFT_CENTER, _carrierVisitWidget.getLabel());
			detailPane.add(ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(30, 0));
			detailPane.add(ULCBoxPane.BOX_EXPAND_CENTER, _carrierVisitWidget.getComponent());
			detailPane.add(ULCBoxPane.BOX_LEFT_CENTER, _sessionWidget.getLabel());
			detailPane.add(ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(30, 0));
			detailPane.add(ULCBoxPane.BOX_EXPAND_CENTER, _sessionWidget.getComponent());
			detailPane.add(ULCBoxPane.BOX_LEFT_CENTER, _isFutureWidget.getLabel());
			detailPane.add(ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(30, 0));
			detailPane.add(ULCBoxPane.BOX_EXPAND_CENTER, _isFutureWidget.getComponent());

			// The future checkbox starts ticked; whether it can be changed is then decided by the
			// session listener.
			ULCCheckBox checkBox = (ULCCheckBox) _isFutureWidget.getComponent();
			checkBox.setSelected(true);

			// An expanding filler takes up any spare space below the three rows.
			detailPane.add(3, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
			return detailPane;
		}

		private ULCBorderLayoutPane createButtonPane() {
			// Buttons appear in the order help, extract, cancel.
			ButtonView buttonView = new ButtonView(5);
			buttonView.addButton(FrameworkUserActions.HELP, _helpButton);
			buttonView.addButton(ArgoUserActions.EDI_EXTRACT, _extractButton);
			buttonView.addButton(FrameworkUserActions.CANCEL, _cancelButton);

			ULCBorderLayoutPane buttonPane = new ULCBorderLayoutPane();
			// The expanding filler in the centre pushes the button row to the right edge.
			buttonPane.add(new ULCFiller(), ULCBorderLayoutPane.CENTER);
			buttonPane.add(buttonView.getComponent(), ULCBorderLayoutPane.EAST);

			return buttonPane;
		}

		public IFormWidget getCarrierVisitWidget() {
			initIfNeeded();
			return _carrierVisitWidget;
		}

		public IFormWidget getSessionWidget() {
			initIfNeeded();
			return _sessionWidget;
		}

		public IFormWidget getFutureWidget() {
			initIfNeeded();
			return _isFutureWidget;
		}

		public ULCButton getExtractButton() {
			initIfNeeded();
			return _extractButton;
		}

		public ULCCarinaButton getCancelButton() {
			initIfNeeded();
			return _cancelButton;
		}
	}

	@Override
	protected MetafieldId getClipboardCopyMetafieldId() {
		// Clipboard copy takes the batch number field of the selected rows.
		return MetafieldIdFactory.valueOf("edibatchNbr");
	}
}
