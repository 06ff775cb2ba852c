/*
 * Looks up the entities reachable from a set of base-entity keys through one business request.
 * When those entities span more than one logical entity type, it shows a selection dialog that
 * narrows the list to a single type before handing off to the subclass. Subclasses choose which
 * server operation answers the lookup by setting the request's target method, and they decide what
 * invokeController does with the resulting _entities array. Construction does no work: the lookup
 * and the view are built on the first initIfNeeded call and never again. With an empty result or a
 * single entity type, no dialog is built and invokeController runs at once.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.argo.presentation.CustomValuesLovKey;
import com.talbero.argo.ulc.server.application.view.form.ServicesEntityTypeSelectorView;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.view.IDescriptionDefinition;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageLevel;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.event.ActionEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AbstractServicesEntityExtractorFormViewController {

    /**
     * The lookup result. It stays null until the lookup runs, or if the response carries no query
     * result. After OK in the dialog it holds only entities of the chosen type. Subclasses read it
     * inside invokeController.
     */
    protected LogicalEntityIdentifier[] _entities;

    /**
     * Sent as the BASE_ENTITY_GKEYS request parameter, together with _baseEntity as BASE_ENTITY.
     */
    private Serializable[]  _gkeys;
    private String          _baseEntity;
    private String          _formId;
    /**
     * Must be one of the OUTPUT_TYPE_ constants; any other value makes the lookup throw before a
     * request is sent.
     */
    private int             _outputType;

    /**
     * Only stores the arguments; the form id is fixed and is used both for the dialog title and
     * for the help button.
     */
    public AbstractServicesEntityExtractorFormViewController(Serializable[] inGkeys, String inBaseEntity, int inOutputType) {
        _gkeys = inGkeys;
        _baseEntity = inBaseEntity;
        _outputType = inOutputType;
        _formId = "ARG067";
    }

    /**
     * Implementations point the request at the server operation that returns the candidate
     * entities; only one of the two is called, chosen by _outputType.
     */
    protected abstract void setGetPossibleLogicalEntitiesTargetMethod(BizRequest inRequest);
    protected abstract void setGetPossibleServiceablesTargetMethod(BizRequest inRequest);

    /**
     * Example: _outputType 1 calls the logical-entity setter, 0 calls the serviceable setter, and
     * 2 throws OUTPUT_TYPE_NOT_SUPPORTED, so processBizRequest is never reached.
     */
    private void getPossibleEntities(BizRequest inReq) {
        if (OUTPUT_TYPE_LOGICAL_ENTITY == _outputType) {
            setGetPossibleLogicalEntitiesTargetMethod(inReq);
        }
        else if (OUTPUT_TYPE_SERVICEABLE == _outputType) {
            setGetPossibleServiceablesTargetMethod(inReq);
        }
        else { // invalid desired outvalue
            throw BizFailure.create(ArgoPropertyKeys.OUTPUT_TYPE_NOT_SUPPORTED, null);
        }

    }

    protected abstract void invokeController();

    /**
     * createView sets _initialized first, so the lookup runs at most once per instance, even if it
     * throws or finds nothing.
     */
    protected final void initIfNeeded() {
        if(!_initialized) {
            createView();
        }
    }

    /**
     * _view is built only when there are several entity types. Otherwise it stays null, no dialog
     * is shown, and the controller has already run from inside initIfNeeded() unless the lookup
     * returned no entities.
     */
    public void showDialog() {
        initIfNeeded();
        if (_view != null) {
            final ULCComponent dialog = _view.getComponent();
            dialog.setVisible(true);
        }
    }

    /**
     * Used by both dialog buttons to close the selection view.
     */
    public void hideDialog() {
        initIfNeeded();
        _view.getComponent().setVisible(false);
    }

    private void createView() {
        // Set before the lookup so that later showDialog or hideDialog calls never repeat the
        // request.
        _initialized = true;

        setInternalEntities();
        // There is no query result, so nothing is shown and invokeController is not called.
        if (_entities == null) {
            return;
        }

        final LogicalEntityEnum[] entityTypes = getEntityTypes();
        // Example: three entities of types X, Y and X give two types and build the dialog; three
        // entities all of type X take the else branch and invoke the controller directly.
        if (entityTypes.length > 1) {

            final String title = ViewHelper.createFormViewTitle(new IDescriptionDefinition() {
                public String getId() {
                    return _formId;
                }
                public PropertyKey getTitle() {
                    return ArgoPropertyKeys.SERVICES_ENTITY_TYPE_SELECTION;
                }
            }, FormAction.CREATE);

            _view = new ServicesEntityTypeSelectorView(title);
            final IFormWidget entityTypeWidget = _view.getEntityTypeWidget();
            // The visitor acts only if the widget is a list-of-values widget. It replaces the
            // widget's list with custom values: one value object per entity type, holding the type
            // key and its translated description.
            entityTypeWidget.accept(new AbstractFormWidgetVisitor() {
                public void visit(AbstractLovFormWidget inTarget) {
                    ValueObject[] vos = new ValueObject[entityTypes.length];

                    UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
                    MessageTranslator translator = ulcRequestContext.getMessageTranslator();

                    // vos has the same length as entityTypes, so each type fills the slot with its
                    // own index.
                    int len = vos.length;
                    for (int i = 0; i < len; i++) {
                        LogicalEntityEnum entityType = entityTypes[i];
                        String entityTypeString = translator.getMessage(entityType.getDescriptionPropertyKey());
                        ValueObject vo = new ValueObject("LogicalEntityType");
                        vo.setFieldValue(ArgoBizMetafield.ENTITY_TYPE_KEY, entityType.getKey());
                        vo.setFieldValue(ArgoBizMetafield.ENTITY_TYPE, entityTypeString);

                        vos[i] = vo;
                    }

                    CustomValuesLovKey lovKey = new CustomValuesLovKey("argoLov.customLovValues", vos);
                    inTarget.setLovKey(lovKey);
                }
            });

            // OK starts disabled and is enabled only while the widget holds a non-null value, so
            // the handler below can rely on a selection.
            final ULCButton okButton = _view.getOkButton();
            okButton.setEnabled(false);
            entityTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                public void safeValueChanged(FormValueEvent inEvent) {
                    Object selectedEntType  = entityTypeWidget.getValue();
                    if (selectedEntType == null) {
                        okButton.setEnabled(false);
                    } else {
                        okButton.setEnabled(true);
                    }
                }
            });

            okButton.addActionListener(new AbstractCarinaActionListener() {
                protected void safeActionPerformed(ActionEvent inEvent) {
                    // The widget value is the ENTITY_TYPE_KEY stored above, which getEnum turns
                    // back into the type.
                    String entityTypeName = (String) entityTypeWidget.getValue();
                    LogicalEntityEnum selectedEntityType = LogicalEntityEnum.getEnum(entityTypeName);

                    // Keeps only the entities of the selected type. Example: A(X), B(Y), C(X) with
                    // X selected becomes [A, C].
                    List validEntities = new ArrayList();
                    int len = _entities.length;
                    for (int i = 0; i < len; i++) {
                        LogicalEntityIdentifier entityIdentifier = _entities[i];
                        if (selectedEntityType.equals(entityIdentifier.getLogicalEntity())) {
                            validEntities.add(entityIdentifier);
                        }
                    }
                    _entities = (LogicalEntityIdentifier[])validEntities.toArray(new LogicalEntityIdentifier[0]);

                    // The dialog is hidden before the controller runs with the narrowed _entities.
                    hideDialog();
                    invokeController();
                }
            });

            // Cancel only closes the dialog; _entities is left unfiltered and invokeController is
            // not called.
            _view.getCancelButton().addActionListener(new AbstractCarinaActionListener() {
                protected void safeActionPerformed(ActionEvent inEvent) {
                    hideDialog();
                }
            });

            // Help is keyed by the same form id that titles the dialog.
            ULCHelp ulcHelp = HelpManager.getHelp();
            ulcHelp.enableHelpOnButton(_view.getHelpButton(), _formId);
        } else {
           invokeController();
        }


    }

    /**
     * Collects the distinct types through a HashSet, so duplicates collapse. The returned order
     * follows set iteration, not the order of _entities, so the dialog's list order is not fixed.
     */
    private LogicalEntityEnum[] getEntityTypes() {
        Set entityTypes = new HashSet();

        int len = _entities.length;
        for (int i = 0; i < len; i++) {
            LogicalEntityIdentifier entityIdentifier = _entities[i];
            entityTypes.add(entityIdentifier.getLogicalEntity());
        }

        return (LogicalEntityEnum[])entityTypes.toArray(new LogicalEntityEnum[0]);
    }


    /**
     * Builds the request from the current user context and the stored keys, lets
     * getPossibleEntities pick the target, and processes it synchronously.
     */
    private void setInternalEntities() {
        UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();

        BizRequest req = new BizRequest(ulcRequestContext.getUserContext());
        req.setParameter(ArgoBizMetafield.BASE_ENTITY_GKEYS.getFieldId(), _gkeys);
        req.setParameter(ArgoBizMetafield.BASE_ENTITY.getFieldId(), _baseEntity);
        getPossibleEntities(req);

        BizResponse response = CrudDelegate.processBizRequest(req);

        // Severe messages from the lookup are shown to the user before the result is read.
        ViewHelper.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE); 
        QueryResult result = response.getQueryResult();
        if (result != null) {
            // The entity array is read from the first row's ENTITIES field; _entities stays null
            // if there is no result.
            _entities = (LogicalEntityIdentifier[])result.getValue(0, ArgoBizMetafield.ENTITIES);
        }

    }

    private boolean _initialized = false;
    public static final int OUTPUT_TYPE_SERVICEABLE = 0;
    public static final int OUTPUT_TYPE_LOGICAL_ENTITY = 1;
    /**
     * Built only when the lookup finds more than one entity type.
     */
    private ServicesEntityTypeSelectorView _view;
}
