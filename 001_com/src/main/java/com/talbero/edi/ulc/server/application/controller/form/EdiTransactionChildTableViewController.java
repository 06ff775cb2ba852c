/*
 * Adds EDI-specific behaviour to a child table of EDI transactions and to the update form it
 * opens. When a batch key is given and that batch's direction is R, the table gets a repost action
 * that posts the selected transactions. The update command swaps in an inner form view factory
 * that adds a Post button, stores the form and button in the shared fields _form and _postButton,
 * and hides Save for S-direction batches in update mode. When the command executes, it stores the
 * selected keys for the Post button, enables it, and rewrites the transaction document as
 * formatted XML. Because execute reads _form and _postButton right after super.execute returns, it
 * relies on the form view having been configured by then.
 */
package com.talbero.edi.ulc.server.application.controller.form;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformChildTableViewController;
import com.talbero.argo.util.XmlUtil;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiLabelPropertyKeys;
import com.talbero.edi.EdiPropertyKeys;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.presentation.EdiDelegate;
import com.talbero.edi.ulc.server.application.view.form.EdiTransactionLayoutStrategy;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IParentMetafieldFormAware;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.event.ActionEvent;

import java.io.Serializable;
import java.io.StringReader;
import java.nio.charset.Charset;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.Nullable;

@Deprecated
public class EdiTransactionChildTableViewController extends ArgoDefaultVariformChildTableViewController implements IParentMetafieldFormAware  {

  /**
   * Read once, when the class loads, from the JVM's file.encoding property; fetchCurrentValues
   * uses it to decode the transaction document bytes.
   */
  private static final String DEFAULT_ENCODING = System.getProperty("file.encoding");

  /**
   * Keys of the transactions shown in the update form. The command's execute sets them, and the
   * Post button listener reads them.
   */
  private Serializable[] _tranGkeys;
  /**
   * Stays null with the three-argument constructor. In that case no direction lookup happens, so
   * there is no repost action and Save is never hidden.
   */
  private Serializable _batchGkey;
  private ULCButton _postButton;
  /**
   * Form and Post button of the most recently configured update view. The inner factory writes
   * them and the update command reads them.
   */
  private IMetafieldForm _form;
  /**
   * Held for the IParentMetafieldFormAware contract; this class only stores and returns it.
   */
  private IMetafieldForm _parentForm;

  public EdiTransactionChildTableViewController(final String inTableVariformId, final String inFormVariformId, final String inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  /**
   * Supplying the batch key enables the direction-dependent behaviour in configureTableView and in
   * the form factory.
   */
  public EdiTransactionChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId, Serializable inBatchGkey) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    _batchGkey = inBatchGkey;
  }

  public void setParentForm(IMetafieldForm inForm) {
    _parentForm = inForm;
  }

  public IMetafieldForm getParentForm() {
    return _parentForm;
  }


  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);

    // The direction is fetched from the EdiBatch entity on every call. A missing batch key skips
    // the whole block, leaving only the base table configuration.
    if (_batchGkey != null) {
      EdiMessageDirectionEnum direction = (EdiMessageDirectionEnum) ViewHelper.getEntityFieldValue("EdiBatch", _batchGkey,
                                                                                                   EdiField.EDIBATCH_DIRECTION);
      if (direction != null && EdiMessageDirectionEnum.R.equals(direction)) {
        // The action is labelled with the repost text and offered in both the drop-down button
        // pane and the context menu.
        final TableActionDescription des = new TableActionDescription();
        des.setName("LABEL_ACTION_POST");
        des.setText(EdiLabelPropertyKeys.LABEL_ACTION_REPOST);
        TableLocation asDropDownAndPopup = new TableLocation.TableLocationList().add(TableLocation.DROP_DOWN_BUTTON_PANE)
            .add(TableLocation.CONTEXT_MENU);
        // The command posts every selected primary key in one EdiDelegate call, using the
        // controller's user context.
        addActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.EDI_POST, des, asDropDownAndPopup, new AbstractEntityCommand() {
          public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
            UserContext userContext = EdiTransactionChildTableViewController.this.getUserContext();
            EdiDelegate.postTransaction(userContext, inPrimaryKeys);
          }

          @Override
          public int getPrimaryKeySupport() {
            return 6;
          }
        });
        // The separator goes after the post action in the same two locations.
        addSeparator(ArgoUserActions.EDI_POST, asDropDownAndPopup);
      }
    }

  }


  /**
   * Returns a ShowUpdateFormCommand customised in four places: view factory, value fetching,
   * update submission and post-open formatting.
   */
  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
    IEntityCommand command = new ShowUpdateFormCommand(inFormId) {

      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new EdiTransactionMetafieldFormViewFactory(inForm, inFormAction);
      }

      @Override
      @Nullable
      protected ValueHolder fetchCurrentValues(Form inForm, Serializable inPrimaryKey) {
        // The base result is cast to ValueObject. Its document string is turned into bytes and
        // decoded with DEFAULT_ENCODING, and the result replaces the original value before the
        // form shows it.
        ValueObject vao = (ValueObject) super.fetchCurrentValues(inForm, inPrimaryKey);
        String tranDoc = (String) vao.getFieldValue(EdiField.EDITRAN_DOC);
        String utf8String = new String((tranDoc.getBytes()), Charset.forName(DEFAULT_ENCODING));
        vao.setFieldValue(EdiField.EDITRAN_DOC, utf8String);
        return vao;
      }


      @SuppressWarnings("unchecked")
      protected IUpdateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
        // Sends field changes through EdiDelegate.updateEdiTransactionAndKeywords instead of a
        // generic update. On failure it shows an error dialog and still returns the response, so
        // the caller also sees the failure.
        UpdateFormDataCommand.IUpdateSubmitter updateSubmitter = new UpdateFormDataCommand.IUpdateSubmitter() {
          public BizResponse submit(String inEntityName, Serializable inPrimaryKey, FieldChanges inChanges) {
            RequestContext requestContext = EdiTransactionChildTableViewController.this.getRequestContext();
            UserContext userContext = requestContext.getUserContext();
            BizResponse response = EdiDelegate.updateEdiTransactionAndKeywords(userContext, inPrimaryKey, inChanges);
            if (response.hasRequestFailed()) {
              MessageDialog.showMessageDialog(response, FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE,
                                              FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
            }
            return response;
          }
        };

        // Binds the submitter to this form view and window; the returned command does the actual
        // save.
        UpdateFormDataCommand updateCommmand = new UpdateFormDataCommand(inMetafieldFormView, inFormWindow);
        updateCommmand.setSubmitter(updateSubmitter);
        return updateCommmand;
      }

      // super.execute opens the form first. Only after that do the keys, Post button and document
      // widget exist for the steps below.
      public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        super.execute(inEntityName, inPrimaryKeys);
        _tranGkeys = inPrimaryKeys;
        _postButton.setEnabled(true);
        IFormWidget tranDocWidget = _form.getFormWidget(EdiField.EDITRAN_DOC);
        // If the form has no document field, formatting is skipped and the form shows the value
        // unchanged.
        if(tranDocWidget != null){
          String tranDoc = (String) tranDocWidget.getValue();
          SAXBuilder saxBuilder = new SAXBuilder();
          Document doc;
          try {
            // do not resolve external entities or DTDs while reformatting the document
            saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // The document text is parsed into a JDOM tree and then written back into the same
            // widget as formatted text.
            doc = saxBuilder.build(new StringReader(tranDoc));
            String formattedXml = XmlUtil.toString(doc, true);
            _form.getFormWidget(EdiField.EDITRAN_DOC).setValue(formattedXml);
          } catch (Exception inEx) {
            // Any parse or formatting error becomes a BizFailure keyed UNABLE_TO_PARSE_XML, with
            // the cause attached.
            throw BizFailure.create(EdiPropertyKeys.UNABLE_TO_PARSE_XML, inEx, null);
          }
        }
      }

    };
    return command;
  }

  /**
   * A non-static inner class, so configureView can set the outer controller's _form and
   * _postButton fields.
   */
  private class EdiTransactionMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

    EdiTransactionMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }


    protected IMetafieldFormView createView() {
      IMetafieldFormView view = super.createView();
      ULCButton button = ViewHelper.createButton(EdiLabelPropertyKeys.LABEL_ACTION_POST, FrameworkIcons.UNKNOWN_FUNC_SUB_MOD_16x16_NORMAL);
      // The button is registered under EDI_POST so that configureView can look it up by that
      // action.
      view.addButton(ArgoUserActions.EDI_POST, button, FrameworkUserActions.CANCEL);
      return view;
    }

    protected void configureView(IMetafieldFormView inView) {
      super.configureView(inView);

      _form = inView.getForm();
      _postButton = inView.getButton(ArgoUserActions.EDI_POST);
      // Posts whatever keys _tranGkeys holds when clicked, using the user context of the request
      // that is current at that moment.
      _postButton.addActionListener(new AbstractCarinaActionListener() {

        protected void safeActionPerformed(ActionEvent inEvent) {
          RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
          UserContext userContext = requestContext.getUserContext();
          EdiDelegate.postTransaction(userContext, _tranGkeys);
        }
      });
      if (_batchGkey != null) {
        EdiMessageDirectionEnum direction = (EdiMessageDirectionEnum) ViewHelper.getEntityFieldValue("EdiBatch", _batchGkey,
                                                                                                     EdiField.EDIBATCH_DIRECTION);
        // Save, the EXECUTE button, is hidden only for S-direction batches and only when the form
        // is opened for update.
        if (EdiMessageDirectionEnum.S.equals(direction) && FormAction.UPDATE.equals(getFormAction())) {
          ULCButton saveButton = inView.getButton(FrameworkUserActions.EXECUTE);
          saveButton.setVisible(false);
        }
      }
    }


    /**
     * Lays out the transaction form with the EDI-specific strategy instead of the default layout.
     */
    protected ILayoutStrategy createLayout() {
      return new EdiTransactionLayoutStrategy();
    }


  }


}
