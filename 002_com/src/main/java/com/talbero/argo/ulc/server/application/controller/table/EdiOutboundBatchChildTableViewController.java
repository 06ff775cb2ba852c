/*
 * Lists the EDI batches of one carrier visit and lets the user start an outbound EDI extract for
 * that visit. The standard table query is swapped for a biz request keyed by the master row's
 * primary key. The create action opens a dialog instead of a create form. That dialog shows the
 * visit id read-only, a session list limited to the visit and a future-extract checkbox. Pressing
 * extract starts the extract in the background through a second biz request, shows a progress
 * dialog and hides the extract dialog. EdiBatchFormView builds its widgets lazily on the first
 * getter call.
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

  //------------------------------------------------------------------------
  //
  // CONSTRUCTORS
  //
  //------------------------------------------------------------------------

  public EdiOutboundBatchChildTableViewController(String inTableVariformId, MetafieldId inMasterRefFieldId, String inEntityName) {
    super(inTableVariformId, inMasterRefFieldId, inEntityName);
  }

  /**
   * Variant taking the master reference field by name; it is turned into a MetafieldId before
   * reaching the superclass.
   */
  public EdiOutboundBatchChildTableViewController(String inTableVariformId, String inMasterRefFieldId, String inEntityName) {
    super(inTableVariformId, MetafieldIdFactory.valueOf(inMasterRefFieldId), inEntityName);
  }


  //------------------------------------------------------------------------
  //
  // Update Table View
  //
  //------------------------------------------------------------------------

  protected void configureTableView(IMetafieldTableView inTableView) {
    // The inherited table setup runs first, and replaceUpdateAction is applied on top of it.
    super.configureTableView(inTableView);
    replaceUpdateAction();
  }

  //--------------------------------------------------------------------------
  //
  //  OVERRIDES
  //
  //--------------------------------------------------------------------------

  @Override
  protected DataQuery createQuery() {
    //For table data we don't want the standard query - it is fetched through a biz request instead.
    return NullDataQuery.create();
  }

  /**
   * Works with createQuery: because the standard query returns nothing, the rows come from this
   * call. It sends the master primary key as CV_GKEY to argFindBatchesByCarrierVisitForOutboundEdi
   * in the current user's context and returns that response unchanged.
   */
  @Override
  protected BizResponse fetchTableData() {
    UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    UserContext userContext = requestContext.getUserContext();

    BizRequest req = new BizRequest(userContext);
    req.setParameter(ArgoField.CV_GKEY.toString(), getMasterPrimaryKey());
    return CrudDelegate.executeBizRequest(req, "argFindBatchesByCarrierVisitForOutboundEdi");
  }

  /**
   * The returned command ignores the entity name and primary keys it is given and opens the
   * extract dialog for the master carrier visit. It uses the outer instance to get the key because
   * ShowExtractBatchCommand is static.
   */
  protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowCreateFormCommand(inFormId) {

      public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        ShowExtractBatchCommand batch = new ShowExtractBatchCommand();
        batch.execute(EdiOutboundBatchChildTableViewController.this.getMasterPrimaryKey());
      }

    };
  }

  /**
   * Static, so it holds no controller reference; everything it needs comes in through the carrier
   * visit gkey argument and the locals its listeners capture.
   */
  private static class ShowExtractBatchCommand {
    public void execute(final Serializable inCarrierVisitGkey) {
      final EdiBatchFormView view = new EdiBatchFormView();

      final ULCCarinaDialog dialog = ViewHelper.createDialog(ControllerHelper.getMainFrame(), view.getComponent(),
              ArgoPropertyKeys.LABEL_EDI_EXTRACT, true);
      dialog.setName("extractDialog");
      dialog.setDefaultButton(view.getExtractButton());

      // Looks up the CarrierVisit entity's CV_ID for the gkey; calling toString here throws if
      // that lookup yields null. The widget is then disabled, so the extract always targets the
      // table's master visit.
      final String cvName = ViewHelper.getEntityFieldValue("CarrierVisit", inCarrierVisitGkey, ArgoField.CV_ID).toString();
      view.getCarrierVisitWidget().setValue(cvName);
      view.getCarrierVisitWidget().setEnabled(false);

      // Only an LOV widget is given a key; the key comes from the outbound-session query for this
      // carrier visit, so the list holds only that visit's sessions.
      view.getSessionWidget().accept(new AbstractFormWidgetVisitor() {
        @Override
        public void visit(AbstractLovFormWidget inFormWidget) {
          inFormWidget.setLovKey(LovKeyFactory.valueOf(ArgoQueryUtils.getVesselOutboundSessionForOperator(inCarrierVisitGkey)));
        }
      });
      // The extract button's enabled state is driven by the session widget's component, which must
      // implement IEnabler or this cast throws ClassCastException.
      view.getExtractButton().setEnabler((IEnabler)view.getSessionWidget().getComponent());

      view.getExtractButton().addActionListener(new AbstractCarinaActionListener() {
        @Override
        protected void safeActionPerformed(ActionEvent inEvent) {
          // With no session chosen the click does nothing and the dialog stays open.
          if(view.getSessionWidget().getValue() != null) {
            RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
            UserContext userContext = requestContext.getUserContext();
            BizRequest request = new BizRequest(userContext);
            // The session value is sent as its string form; the future flag is sent as the
            // checkbox widget's raw value.
            request.setParameter(ArgoBizMetafield.EDI_OUTBOUND_SESSIONS_FOR_VESSEL.toString(), view.getSessionWidget().getValue().toString());
            request.setParameter(ArgoField.CV_GKEY.toString(), inCarrierVisitGkey);
            request.setParameter(ArgoBizMetafield.EDI_IS_FUTURE_EXTRACT.getFieldId(), (Serializable) view.getFutureWidget().getValue());
            // The response is not read; the extract runs in the background and progress is shown
            // separately.
            CrudDelegate.executeBizRequest(request, "argExtractEdiInBackground");

            // The progress dialog is identified by "extractEdiSession" followed by the chosen
            // session's string value.
            EdiJobProgressViewController.showProgressDialog("extractEdiSession" + view.getSessionWidget().getValue().toString());

            dialog.setVisible(false);
          }
        }
      });

      // Cancel only hides the dialog; no request is sent.
      view.getCancelButton().addActionListener(new AbstractCarinaActionListener() {
        @Override
        protected void safeActionPerformed(ActionEvent inEvent) {
          dialog.setVisible(false);
        }
      });

      final IFormWidget ediSessionWidget = view.getSessionWidget();
      // Each session change re-checks whether a future extract applies to that session and enables
      // the checkbox only if so. Any exception is logged and swallowed, which leaves the checkbox
      // in its previous state.
      ediSessionWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        @Override
        public void safeValueChanged(final FormValueEvent inEvent) {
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
      
      // Shown only after the LOV key, enabler and all listeners are in place.
      dialog.setVisible(true);
    }

  }

  /**
   * Holds the extract dialog's widgets and builds them on demand.
   */
  private static class EdiBatchFormView extends AbstractPanel {
    private ULCBorderLayoutPane _component;
    private IFormWidget _carrierVisitWidget;
    private IFormWidget _sessionWidget;
    private IFormWidget _isFutureWidget;
    private ULCButton _extractButton;
    private ULCCarinaButton _cancelButton;
    private ULCButton _helpButton;

    public EdiBatchFormView() {
    }

    public ULCComponent getComponent() {
      initIfNeeded();
      return _component;
    }

    /**
     * Every public getter calls this, so the view can be used in any order; the _component null
     * check makes sure the widgets are built and laid out only once.
     */
    private void initIfNeeded() {
      if (_component == null) {
        initComponents();
        layoutComponents();
      }
    }

    private void initComponents() {
      _component = new ULCBorderLayoutPane(0, 10);
      _carrierVisitWidget = ViewHelper.createDefaultWidget(ArgoField.CV_ID);
      _sessionWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.EDI_OUTBOUND_SESSIONS_FOR_VESSEL);
      _isFutureWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.EDI_IS_FUTURE_EXTRACT);

      _extractButton = ViewHelper.createButton(ArgoPropertyKeys.LABEL_ACTION_EXTRACT,
              FrameworkIcons.UNKNOWN_FUNC_SUB_MOD_16x16_NORMAL);
      _cancelButton = ViewHelper.createCancelButton();
      _helpButton = ViewHelper.createHelpButton();
      ULCHelp ulcHelp = HelpManager.getHelp();
      // Binds the help button to a fixed help topic id.
      ulcHelp.enableHelpOnButton(_helpButton, "ARG109");
    }

    private void layoutComponents() {
      ULCBoxPane detailPane = createDetailPane();
      ULCBorderLayoutPane buttonPane = createButtonPane();
      _component.add(detailPane, ULCBorderLayoutPane.CENTER);
      _component.add(buttonPane, ULCBorderLayoutPane.SOUTH);
    }

    private ULCBoxPane createDetailPane() {
      // Each row adds a label, a 30-wide spacer and an expanding component, in that order, so the
      // three widgets line up in rows.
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
      // Assumes the future-extract widget's component is a checkbox; ticking it here makes a
      // future extract the default until the session listener disables it.
      ULCCheckBox checkBox = (ULCCheckBox)_isFutureWidget.getComponent();
      checkBox.setSelected(true);
      // A trailing filler is added with expand-expand alignment after the widget rows.
      detailPane.add(3, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());

      return detailPane;
    }

    private ULCBorderLayoutPane createButtonPane() {
      ButtonView buttonView = new ButtonView(5);
      buttonView.addButton(FrameworkUserActions.HELP, _helpButton);
      buttonView.addButton(ArgoUserActions.EDI_EXTRACT, _extractButton);
      buttonView.addButton(FrameworkUserActions.CANCEL, _cancelButton);

      ULCBorderLayoutPane buttonPane = new ULCBorderLayoutPane();
      // The filler takes the center, which pushes the help, extract and cancel buttons to the east
      // edge.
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

  /**
   * Clipboard copies from this table use the edibatchNbr field.
   */
  protected MetafieldId getClipboardCopyMetafieldId() {
    return MetafieldIdFactory.valueOf("edibatchNbr");
  }
}
