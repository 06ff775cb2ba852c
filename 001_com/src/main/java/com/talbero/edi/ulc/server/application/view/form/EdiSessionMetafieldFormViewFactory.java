/*
 * Builds and wires the EDI session edit form. The view gets an extract button, and value listeners
 * on the message class, direction and trading partner widgets keep the message map and mailbox
 * lookups, the editable fields and the predicate widget in line with the current choices.
 * createLayout stores the session layout that the direction listener later uses to show or hide
 * the mailbox pane, and createView stores the view that getFormView returns. The partner listener
 * and the direction listener share _parentPrimaryKey, so a partner picked on the form, or one read
 * from the stored session, feeds the mailbox lookup. The extract button runs the extract for the
 * session key and reports the outcome in a dialog; on OK it cancels the form and opens it again
 * for the same session.
 */
package com.talbero.edi.ulc.server.application.view.form;

import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.edi.EdiBizMetafield;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiLabelPropertyKeys;
import com.talbero.edi.EdiPropertyKeys;
import com.talbero.edi.EdiQueryUtils;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.presentation.EdiDelegate;
import com.talbero.edi.ulc.server.application.controller.form.EdiSessionShowUpdateFormCommand;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaMessageCommand;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.PredicateFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.event.ActionEvent;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Metafield form view factory for instances of EdiSession
 */
public class EdiSessionMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

    /**
     * View built by createView and kept so getFormView can return it; null until createView has
     * run.
     */
    private IMetafieldFormView _formView;

    /**
     * Used when only the parent key is known. _sessGkey stays null, so the extract action passes a
     * null session key and the direction listener skips reading the partner from the session.
     */
    public EdiSessionMetafieldFormViewFactory(Form inForm,
                                              FormAction inFormAction,
                                              Serializable inParentPrimaryKey,
                                              boolean inDisplayPartner) {
        super(inForm, inFormAction);
        _parentPrimaryKey = inParentPrimaryKey;
        _displayPartner = inDisplayPartner;
    }


    /**
     * Also records the session key, which the extract action uses. It also lets the mailbox lookup
     * fall back to the session's stored trading partner when no parent key was given.
     */
    public EdiSessionMetafieldFormViewFactory(Form inForm,
                                              FormAction inFormAction,
                                              Serializable inParentPrimaryKey,
                                              Serializable inPrimaryKey,
                                              boolean inDisplayPartner) {
        super(inForm, inFormAction);
        _parentPrimaryKey = inParentPrimaryKey;
        _sessGkey = inPrimaryKey;
        _displayPartner = inDisplayPartner;
    }

    protected IMetafieldFormView createView() {
        IMetafieldFormView view = super.createView();

        // The extract button starts disabled. It is registered under EDI_EXTRACT with the cancel
        // action passed alongside, and configureView later looks it up by the same action to
        // attach the extract handler.
        final ULCButton button = ViewHelper.createButton(EdiLabelPropertyKeys.LABEL_ACTION_EXTRACT, FrameworkIcons.UNKNOWN_FUNC_SUB_MOD_16x16_NORMAL);
        button.setEnabled(false);
        view.addButton(ArgoUserActions.EDI_EXTRACT, button, FrameworkUserActions.CANCEL);

        _formView = view;

        return _formView;
    }


    /**
     * Runs the superclass configuration first, because the form and the extract button are read
     * from the view it configured. It then attaches the class, direction and partner listeners and
     * the extract handler.
     */
    protected void configureView(final IMetafieldFormView inView) {
        super.configureView(inView);
        final IMetafieldForm form = inView.getForm();
        createEdiMessageClassListener(form);
        createEdiMessageDirectionListener(form);
        createPartnerListener(form);
        _extractButton = inView.getButton(ArgoUserActions.EDI_EXTRACT);
        _extractButton.addActionListener(new AbstractCarinaActionListener() {
            @Override
            protected void safeActionPerformed(ActionEvent inEvent) {

                RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
                UserContext userContext = requestContext.getUserContext();

                // Runs the extract for the stored session key, and the response's message
                // collector picks the dialog. Any SEVERE message gives the failure dialog, any
                // other message gives the warnings dialog, and no message gives a plain success
                // notice.
                BizResponse response = EdiDelegate.extractSession(userContext, _sessGkey);
                MessageCollector mc = response.getMessageCollector();
                if (mc.containsMessageLevel(MessageLevel.SEVERE)) {
                    MessageDialog.showMessageDialog(mc,
                            EdiPropertyKeys.EXTRACT_FAILURE_MESSAGE_TITLE,
                            EdiPropertyKeys.EXTRACT_FAILURE_MESSAGE_TITLE,
                            ButtonTypes.OK,
                            new AbstractCarinaMessageCommand() {

                                @Override
                                public void safeExecute(ButtonType inButtonType) {
                                    // Only OK reacts. It clicks the form's cancel button to close
                                    // it, then opens EDI010 again for the same session key,
                                    // passing the same partner display flag.
                                    if (ButtonType.OK.equals(inButtonType)) {
                                        ULCButton cancelButton = inView.getButton(FrameworkUserActions.CANCEL);
                                        cancelButton.doClick();
                                        EdiSessionShowUpdateFormCommand showCommand;
                                        showCommand = new EdiSessionShowUpdateFormCommand("EDI010", _displayPartner);
                                        showCommand.execute("EdiSession", new Serializable[]{_sessGkey});
                                    }

                                }

                                // Returning true closes the dialog once the command has run.
                                @Override
                                public boolean safeCloseOnExecute(ButtonType inButtonType) {
                                    return true;
                                }
                            }
                    );
                } else if (mc.containsMessage()) {
                    MessageDialog.showMessageDialog(mc,
                            EdiPropertyKeys.EXTRACT_WARNINGS_MESSAGE_TITLE,
                            EdiPropertyKeys.EXTRACT_WARNINGS_MESSAGE_TITLE,
                            ButtonTypes.OK,
                            new AbstractCarinaMessageCommand() {
                                @Override
                                public void safeExecute(ButtonType inButtonType) {
                                    if (ButtonType.OK.equals(inButtonType)) {
                                        ULCButton cancelButton = inView.getButton(FrameworkUserActions.CANCEL);
                                        cancelButton.doClick();
                                        EdiSessionShowUpdateFormCommand showCommand;
                                        showCommand = new EdiSessionShowUpdateFormCommand("EDI010", _displayPartner);
                                        showCommand.execute("EdiSession", new Serializable[]{_sessGkey});
                                    }
                                }

                                @Override
                                public boolean safeCloseOnExecute(ButtonType inButtonType) {
                                    return true;
                                }
                            }
                    );
                } else {
                    OptionDialog.showInformation(EdiPropertyKeys.EXTRACT_SUCCESSFUL,
                            EdiPropertyKeys.EDI_EXTRACT,
                            ButtonTypes.OK,
                            new AbstractCarinaOptionCommand() {
                                @Override
                                protected void safeExecute(ButtonType inEvent) {
                                    if (ButtonType.OK.equals(inEvent)) {
                                        ULCButton cancelButton = inView.getButton(FrameworkUserActions.CANCEL);
                                        cancelButton.doClick();

                                        EdiSessionShowUpdateFormCommand showCommand;
                                        showCommand = new EdiSessionShowUpdateFormCommand("EDI010", _displayPartner);
                                        showCommand.execute("EdiSession", new Serializable[]{_sessGkey});
                                    }
                                }
                            }
                    );
                }

            }
        });

    }


    /**
     * When the message class changes, points the message map lookup at the maps for the new class
     * and the current direction, then rebuilds the predicate widget from both values.
     */
    private void createEdiMessageClassListener(final IMetafieldForm inForm) {
        final IFormWidget msgClassWidget =
                inForm.getFormWidget(EdiField.EDISESS_MESSAGE_CLASS);

        msgClassWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @Override
            public void safeValueChanged(FormValueEvent inEvent) {
                try {
                    IFormWidget msgMapWidget = inForm.getFormWidget(EdiField.EDISESS_MSG_MAP);
                    // The visitor only overrides the LOV case, so the lookup is retargeted only
                    // when the message map widget is an LOV widget. With no class or no direction,
                    // the previous lookup key is left unchanged.
                    msgMapWidget.accept(new AbstractFormWidgetVisitor() {
                        @Override
                        public void visit(AbstractLovFormWidget inFormWidget) {
                            EdiMessageClassEnum msgClass = (EdiMessageClassEnum) msgClassWidget.getValue();
                            if (msgClass != null) {
                                // Set only if we have a direction selected
                                EdiMessageDirectionEnum direction = (EdiMessageDirectionEnum) inForm.getFormWidget(EdiField.EDISESS_DIRECTION).getValue();
                                if (direction != null) {
                                    inFormWidget.setLovKey(LovKeyFactory.valueOf(EdiQueryUtils.getMessageMapsForMessageClass(msgClass, direction)));
                                }
                            }
                        }
                    });

                    IFormWidget directionWidget = inForm.getFormWidget(EdiField.EDISESS_DIRECTION);
                    IFormWidget predicateWidget = inForm.getFormWidget(EdiBizMetafield.EDISESS_PREDICATE_VAO);
                    resetPredicateWidget(predicateWidget, (EdiMessageClassEnum) msgClassWidget.getValue(), (EdiMessageDirectionEnum) directionWidget.getValue());
                } catch (Exception e) {
                    // Any exception from the widget lookups or the retargeting is logged and not
                    // rethrown. Steps done before the failure stay applied.
                    LOGGER.error("createEdiMsgTypeListener.actionPerformed failed with: " + e);
                }
            }
        });
    }

    /**
     * When the direction changes, this listener retargets the message map and mailbox lookups,
     * switches which fields are editable, shows or hides the mailbox pane, and then rebuilds the
     * predicate widget. Only the direction, map and mailbox widgets are null-checked; the other
     * widgets fetched here are used without a check.
     */
    private void createEdiMessageDirectionListener(final IMetafieldForm inForm) {
        final IFormWidget sessDirectionWidget = inForm.getFormWidget(EdiField.EDISESS_DIRECTION);
        final IFormWidget msgClassWidget = inForm.getFormWidget(EdiField.EDISESS_MESSAGE_CLASS);
        final IFormWidget msgMapWidget = inForm.getFormWidget(EdiField.EDISESS_MSG_MAP);
        final IFormWidget mlbxNameWidget = inForm.getFormWidget(EdiBizMetafield.EDI_MLBX_TABLE_KEY);
        final IFormWidget autoPostWidget = inForm.getFormWidget(EdiField.EDISESS_IS_AUTO_POSTED);
        final IFormWidget predicateWidget = inForm.getFormWidget(EdiBizMetafield.EDISESS_PREDICATE_VAO);
        final IFormWidget loadExtenWidget = inForm.getFormWidget(EdiField.EDISESS_LOAD_EXTENSION);
        final IFormWidget postExtenWidget = inForm.getFormWidget(EdiField.EDISESS_POST_EXTENSION);
        final IFormWidget extractExtenWidget = inForm.getFormWidget(EdiField.EDISESS_EXTRACT_EXTENSION);

        // This will be enabled only if the direction is inbound
        final IFormWidget intNbrChkFlagWidget = inForm.getFormWidget(EdiField.EDISESS_INTER_NUM_CHK_FLAG);

        if (sessDirectionWidget != null) {

            sessDirectionWidget.addFormValueListener(new AbstractCarinaFormValueListener() {

                // Scratch holder that is rewritten from the direction widget before each use; no
                // value carried over between events is relied on.
                private EdiMessageDirectionEnum _msgDirection;

                public void safeValueChanged(FormValueEvent inEvent) {
                    if (msgMapWidget != null) {
                        msgMapWidget.accept(new AbstractFormWidgetVisitor() {
                            public void visit(AbstractLovFormWidget inFormWidget) {
                                EdiMessageClassEnum msgClass = (EdiMessageClassEnum) msgClassWidget.getValue();
                                _msgDirection = (EdiMessageDirectionEnum) sessDirectionWidget.getValue();
                                if (msgClass != null && _msgDirection != null) {
                                    inFormWidget.setLovKey(LovKeyFactory.valueOf(EdiQueryUtils.getMessageMapsForMessageClass(msgClass, _msgDirection)));
                                }
                            }
                        });
                    }

                    if (mlbxNameWidget != null) {
                        mlbxNameWidget.accept(new AbstractFormWidgetVisitor() {
                            public void visit(AbstractLovFormWidget inFormWidget) {
                                // Lazy fallback: with no parent key but a known session, the
                                // session's stored trading partner is read and cached in
                                // _parentPrimaryKey, so later events skip the read. The partner
                                // listener can overwrite this cache.
                                if (_parentPrimaryKey == null && _sessGkey != null) {
                                    _parentPrimaryKey = (Serializable) ViewHelper.getEntityFieldValue("EdiSession", _sessGkey, EdiField.EDISESS_TRADING_PARTNER);
                                }
                                Object partnerGkey = _parentPrimaryKey;
                                if (partnerGkey != null) {
                                    _msgDirection = (EdiMessageDirectionEnum) sessDirectionWidget.getValue();
                                    if (_msgDirection != null) {
                                        inFormWidget.setLovKey(LovKeyFactory.valueOf(EdiQueryUtils.getMailboxesForPartner(partnerGkey, _msgDirection)));
                                    }
                                }
                            }
                        });
                    }
                    // Read again here because the visitors above only set it when their widget is
                    // an LOV widget.
                    _msgDirection = (EdiMessageDirectionEnum) sessDirectionWidget.getValue();
                    // In the R branch, which the comments here treat as inbound, the auto post,
                    // load and post extension fields become editable. The extract extension is
                    // disabled but keeps its value, and the mailbox pane is hidden. Enabling the
                    // check flag through enableOrDisable also clears its value to null.
                    if (EdiMessageDirectionEnum.R.equals(_msgDirection)) {
                        autoPostWidget.setEnabled(true);
                        loadExtenWidget.setEnabled(true);
                        postExtenWidget.setEnabled(true);
                        extractExtenWidget.setEnabled(false);
                        _sessLayout.hideMailboxPane();
                        // Inter number check flag is needed only for inbound
                        enableOrDisable(intNbrChkFlagWidget, true, null);

                    }
                    // In the S branch, auto post, load extension, post extension and the check
                    // flag are cleared to null and disabled, the extract extension is enabled and
                    // the mailbox pane is shown. A null or other direction matches neither branch
                    // and leaves the enabled states as they were.
                    if (EdiMessageDirectionEnum.S.equals(_msgDirection)) {
                        enableOrDisable(autoPostWidget, false, null);
                        extractExtenWidget.setEnabled(true);
                        enableOrDisable(loadExtenWidget, false, null);
                        enableOrDisable(postExtenWidget, false, null);
                        enableOrDisable(intNbrChkFlagWidget, false, null);
                        _sessLayout.showMailboxPane();
                    }

                    // Runs for every direction, so the predicate widget is reset even when neither
                    // branch matched.
                    resetPredicateWidget(predicateWidget, (EdiMessageClassEnum) msgClassWidget.getValue(), _msgDirection);
                }
            });
        }

    }


    /**
     * Sets the value before the enabled state. Every call overwrites the value, so passing null
     * clears the field even when enabling it.
     */
    private void enableOrDisable(IFormWidget inFormWidget, boolean inEnable, Object inValue) {
        inFormWidget.setValue(inValue);
        inFormWidget.setEnabled(inEnable);
    }


    /**
     * Keeps _parentPrimaryKey in step with the partner picker and retargets the mailbox lookup to
     * that partner's mailboxes for the current direction.
     */
    private void createPartnerListener(IMetafieldForm inForm) {

        // If we don't need to pick a partner from the user then we have to return as there is no
        // partner widget on the form.
        if (!_displayPartner) {
            return;
        }
        final IFormWidget sessDirectionWidget = inForm.getFormWidget(EdiField.EDISESS_DIRECTION);
        final IFormWidget mlbxNameWidget = inForm.getFormWidget(EdiBizMetafield.EDI_MLBX_TABLE_KEY);
        final IFormWidget partnerWidget = inForm.getFormWidget(EdiField.EDISESS_TRADING_PARTNER);

        partnerWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            private EdiMessageDirectionEnum _msgDirection;

            public void safeValueChanged(FormValueEvent inEvent) {
                // Written before the visitor runs, including when the picker is cleared. A null
                // here skips the mailbox update now, and on the next direction event lets the
                // session read refill the key if a session key exists.
                _parentPrimaryKey = (Serializable) partnerWidget.getValue();
                mlbxNameWidget.accept(new AbstractFormWidgetVisitor() {
                    public void visit(AbstractLovFormWidget inFormWidget) {
                        if (_parentPrimaryKey != null) {
                            _msgDirection = (EdiMessageDirectionEnum) sessDirectionWidget.getValue();
                            if (_msgDirection != null) {
                                inFormWidget.setLovKey(LovKeyFactory.valueOf(EdiQueryUtils.getMailboxesForPartner(_parentPrimaryKey, _msgDirection)));
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected ILayoutStrategy createLayout() {
        // Kept in _sessLayout because the direction listener calls it to show or hide the mailbox
        // pane; it has to be set before a direction change arrives.
        _sessLayout = new EdiSessionLayoutStrategy(_displayPartner);
        return _sessLayout;
    }


    /**
     * Always clears and disables the predicate widget first. It re-enables the widget only when
     * the direction is S, the class has a mapping class name and the class lists at least one
     * predicate field. For example, direction R, or direction S with a class whose predicate list
     * has size 0, leaves the widget cleared and disabled.
     */
    private void resetPredicateWidget(IFormWidget inPredicateWidget, EdiMessageClassEnum inMsgClass, EdiMessageDirectionEnum inMsgDirection) {
        if (inPredicateWidget == null) {
            return;
        }
        // A non-null widget must be a PredicateFormWidget, or this cast throws ClassCastException.
        PredicateFormWidget predicateWidget = (PredicateFormWidget) inPredicateWidget;
        predicateWidget.setPredicateFields(null, false);
        predicateWidget.setEnabled(false);

        // Predicate tab should be disabled in inbound sessions
        if (!EdiMessageDirectionEnum.S.equals(inMsgDirection)) {
            return;
        }

        if (inMsgClass == null || inMsgClass.getMappingClassName() == null) {
            return;
        }

        MetafieldIdList fields = inMsgClass.getPredicateFields();
        if (fields == null || fields.getSize() <= 0) {
            return;
        }

        predicateWidget.setPredicateFields(fields, true);
        predicateWidget.setEnabled(true);

    }

    /**
     * Returns the view stored by createView, or null before it has run.
     */
    public IMetafieldFormView getFormView() {
        return _formView;
    }

    /**
     * Set in configureView from the view's EDI_EXTRACT button.
     */
    private ULCButton _extractButton;

    /**
     * Trading partner key used for mailbox lookups. It is set by a constructor, by the partner
     * listener, or by the lazy session read in the direction listener.
     */
    private Serializable _parentPrimaryKey;
    /**
     * Session key used by the extract action, the reopen command and the partner read; null when
     * built with the first constructor.
     */
    private Serializable _sessGkey;
    /**
     * Layout created in createLayout and used by the direction listener to show or hide the
     * mailbox pane.
     */
    private EdiSessionLayoutStrategy _sessLayout;
    /**
     * Passed to the layout and to the reopen command; when false, no partner listener is attached.
     */
    private boolean _displayPartner;

    private static final Logger LOGGER = Logger.getLogger(EdiSessionMetafieldFormViewFactory.class);
}
