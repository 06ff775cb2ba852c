package com.talbero.framework.presentation;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IFieldValidator;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Measured;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.MetafieldUtils;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityPropertyEnum;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.BaseCommandCommandWrapper;
import com.talbero.framework.presentation.command.BaseCommandEntityCommandWrapper;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.IRichUiRequestContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.security.SecurableActionElement;
import com.talbero.framework.presentation.table.DefaultValueConverter;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.table.IValueConverter;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IDocumentDisplayService;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.IStatusBarService;
import com.talbero.framework.presentation.ui.event.ICarinaUIEventManager;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.presentation.view.IDescriptionDefinition;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.query.common.api.ExecutableQuery;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.unit.UnitUtils;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.business.entity.DefaultInstanceBasedSecurable;
import com.talbero.security.business.entity.IInstanceBasedSecurable;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class is used as a facade for all relevant APIs of the framework and all products
 * depending on it. It is intended to give the most important functionalities of the system to the programmers
 * in an easy accessible manner.
 */
public class PresentationHelper implements IPresentationHelper {

    /**
     * Date format used by the European region setting
     */
    private static final String DATE_FORMAT_EURO = "dd.MM.yyyy";
    private static final String DATE_FORMAT_US = "MM-dd-yyyy";

    /**
     * Predefined date and time format used by ISO DATE
     */
    private static final String DATE_FORMAT_ISO = "yyyy-MM-dd";

    @Override
    @NotNull
    public Form findForm(String inFormId) {
        RequestContext context = PresentationContextUtils.getRequestContext();
        FormProvider formProvider = context.getFormProvider();
        Form formDef = formProvider.findForm(context, inFormId, formProvider);

        // The method throws instead of returning null, so callers need no null check.
        if (formDef == null) {
            throw new IllegalArgumentException("Can't find form " + inFormId);
        }

        return formDef;
    }

    @Override
    public boolean doesVariformIdBelongToTable(String inVariformId) {
        RequestContext context = PresentationContextUtils.getRequestContext();
        FormProvider formProvider = context.getFormProvider();
        VariformTypeEnum variformType = formProvider.getVariformType(context, inVariformId, formProvider);
        // An id the provider does not know yields a type that matches no constant, so this returns
        // false instead of throwing.
        return VariformTypeEnum.TABLE.equals(variformType);
    }

    @Override
    public boolean doesVariformIdBelongToForm(String inVariformId) {
        RequestContext context = PresentationContextUtils.getRequestContext();
        FormProvider formProvider = context.getFormProvider();
        VariformTypeEnum variformType = formProvider.getVariformType(context, inVariformId, formProvider);
        return VariformTypeEnum.FORM.equals(variformType);
    }

    @Override
    public boolean doesVariformIdBelongToPanel(String inVariformId) {
        RequestContext context = PresentationContextUtils.getRequestContext();
        FormProvider formProvider = context.getFormProvider();
        VariformTypeEnum variformType = formProvider.getVariformType(context, inVariformId, formProvider);
        return VariformTypeEnum.PANEL.equals(variformType);
    }

    @Override
    public boolean doesVariformIdBelongToInspector(String inVariformId) {
        RequestContext context = PresentationContextUtils.getRequestContext();
        FormProvider formProvider = context.getFormProvider();
        VariformTypeEnum variformType = formProvider.getVariformType(context, inVariformId, formProvider);
        return VariformTypeEnum.INSPECTOR.equals(variformType);
    }

    @Override
    public boolean doesVariformIdBelongToGraphic(String inVariformId) {
        RequestContext context = PresentationContextUtils.getRequestContext();
        FormProvider formProvider = context.getFormProvider();
        VariformTypeEnum variformType = formProvider.getVariformType(context, inVariformId, formProvider);
        return VariformTypeEnum.GRAPHIC.equals(variformType);
    }

    @Override
    public boolean doesVariformIdBelongToAngularJS(String inVariformId) {
        RequestContext context = PresentationContextUtils.getRequestContext();
        FormProvider formProvider = context.getFormProvider();
        VariformTypeEnum variformType = formProvider.getVariformType(context, inVariformId, formProvider);
        return VariformTypeEnum.ANGULARJS.equals(variformType);
    }

    @Override
    public boolean doesVariformIdBelongToGenericContent(String inVariformId) {
        RequestContext context = PresentationContextUtils.getRequestContext();
        FormProvider formProvider = context.getFormProvider();
        VariformTypeEnum variformType = formProvider.getVariformType(context, inVariformId, formProvider);
        return VariformTypeEnum.GENERIC_CONTENT.equals(variformType);
    }

    @Override
    @Nullable
    public String getFieldShortLabel(String inMetafieldIdString) {
        return getFieldShortLabel(MetafieldIdFactory.valueOf(inMetafieldIdString));
    }

    @Override
    @Nullable
    public String getFieldShortLabel(MetafieldId inMetafieldId) {
        return MetafieldPresentationUtils.getFieldShortName(PresentationContextUtils.getRequestContext(), inMetafieldId);
    }

    @Override
    @Nullable
    public String getFieldLongLabel(String inMetafieldIdString) {
        return getFieldLongLabel(MetafieldIdFactory.valueOf(inMetafieldIdString));
    }

    @Override
    @Nullable
    public String getFieldLongLabel(MetafieldId inMetafieldId) {
        return MetafieldPresentationUtils.getFieldLongName(PresentationContextUtils.getRequestContext(), inMetafieldId);
    }

    @Override
    @Nullable
    public String getHelpText(MetafieldId inMetafieldId) {
        return MetafieldPresentationUtils.getHelpText(inMetafieldId, PresentationContextUtils.getRequestContext());
    }

    @Override
    @Nullable
    public String getHelpText(String inMetafieldIdString) {
        return MetafieldPresentationUtils.getHelpText(
                MetafieldIdFactory.valueOf(inMetafieldIdString),
                PresentationContextUtils.getRequestContext()
        );
    }

    /**
     * Returns an individual table from the provider.
     *
     * @param inTableVariformId table id
     * @return individual table, never <code>null</code>
     * @exception IllegalArgumentException if the table cannot be found
     */
    @Override
    public TableVariform findTable(String inTableVariformId) {
        RequestContext context = PresentationContextUtils.getRequestContext();
        FormProvider formProvider = context.getFormProvider();
        TableVariform tableVariform = formProvider.findTable(context, inTableVariformId, formProvider);

        // The method throws instead of returning null, so callers need no null check.
        if (tableVariform == null) {
            throw new IllegalArgumentException("Can't find table " + inTableVariformId);
        }

        return tableVariform;
    }

    /**
     * Returns the {@link Metafield} with id <code>inMetafieldIdString</code>.
     *
     * @param inMetafieldIdString The id (as string).
     * @return The metafield if it can be found, otherwise null.
     */
    @Override
    @Nullable
    public Metafield getMetafield(String inMetafieldIdString) {
        IMetafieldDictionary mfd = getMetafieldDictionary();
        return mfd.findMetafield(MetafieldIdFactory.valueOf(inMetafieldIdString));
    }

    /**
     * Returns the {@link Metafield} with id <code>inMetafieldId</code>.
     *
     * @param inMetafieldId metafield id
     * @return The metafield if it can be found, otherwise null.
     */
    @Override
    @Nullable
    public Metafield getMetafield(MetafieldId inMetafieldId) {
        IMetafieldDictionary mfd = getMetafieldDictionary();
        return mfd.findMetafield(inMetafieldId);
    }

    /**
     * Formats the cell value as String.
     * If value is null or otherwise not convertible, returns a String in the form #?? value#.
     *
     * @param inMetafield the field needed in formatting
     * @param inMeasured measurement data of unit
     * @param inValue     the cell value
     * @return the formatted cell value
     */
    @Override
    public String formatMeasuredField(Metafield inMetafield, Measured inMeasured, Object inValue) {
        try {
            String formattedValue = UnitUtils.formatMeasuredField(
                    PresentationContextUtils.getRequestContext().getLocale(),
                    inMeasured.getDataUnit(), inMeasured.getUserUnit(), inValue);
            // A successfully formatted value always ends with one trailing space.
            return formattedValue + " ";
        } catch (Exception e) {
            LOGGER.error("Cannot convert table cell value >" + inValue + "< for field " + inMetafield, e);
            return "#?? " + inValue + "#";
        }
    }

    /**
     * Returns the complex queryable fields of the given table.
     *
     * @param inTableVariform a {@link TableVariform} object
     * @return the complex queryable {@link MetafieldIdList} of inTableVariform
     */
    @Override
    public MetafieldIdList getComplexQueryFields(TableVariform inTableVariform) {
        RequestContext rc = PresentationContextUtils.getRequestContext();
        MetafieldIdList complexQueryFields = inTableVariform.getComplexQueryableFields(rc);
        return complexQueryFields;
    }

    /**
     * Returns the viewable {@link MetafieldIdList} of the given table.
     *
     * @param inTableVariform a {@link TableVariform} object
     * @return the viewable {@link MetafieldIdList} of inTableVariform
     */
    @Override
    public MetafieldIdList getViewableFields(TableVariform inTableVariform) {
        RequestContext rc = PresentationContextUtils.getRequestContext();
        MetafieldIdList list = inTableVariform.getViewableFields(rc);
        return list;
    }

    /**
     * Returns the visible {@link MetafieldIdList} this {@link ITableDefinition} holds.
     *
     * @param inTableVariform an {@link ITableDefinition} object
     * @return the visible {@link MetafieldIdList} of inTableVariform
     */
    @Override
    public MetafieldIdList getVisibleFields(@NotNull ITableDefinition inTableVariform) {
        RequestContext rc = PresentationContextUtils.getRequestContext();
        return inTableVariform.getVisibleFields(rc);
    }


    /**
     * Returns the field usage of the form field with the given metafieldId, or null if there is none.
     */
    @Override
    @Nullable
    public FieldUsage getFieldUsage(String inFormId, FormAction inAction, MetafieldId inMetafieldId) {
        Form form = findForm(inFormId);
        FormContentTree formContent = form.getFormContent(inAction);
        if (formContent != null) {
            Collection fields = formContent.getItems();
            for (Object o : fields) {
                if (o instanceof FormFieldItem) {
                    FormFieldItem ffi = (FormFieldItem) o;
                    ffi.getMetafieldId();
                    if (ffi.getMetafieldId() == inMetafieldId) {
                        return ffi;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the IFieldValidator for the current UserContext received from
     * the getMetafieldDictionary() method.
     */
    @Override
    public IFieldValidator getFieldValidator() {
        IMetafieldDictionary dictionary = getMetafieldDictionary();
        IFieldValidator validator = dictionary.getValidator();
        return validator;
    }

    @Override
    @Nullable
    public String createTableViewTitle(
            RequestContext inRc,
            IDescriptionDefinition inTableDescription,
            DataQuery inQuery
    ) {
        MessageTranslator messageTranslator = inRc.getMessageTranslator();
        IMetafieldDictionary dictionary = inRc.getIMetafieldDictionary();

        String title = null;

        // 1. try getting the title from the variform or the table variform
        PropertyKey titleKey = inTableDescription.getTitle();
        if (messageTranslator.isMessageAvailable(titleKey)) {
            title = getTranslation(inRc, titleKey);
        }

        if (title == null && inQuery != null) {
            // 2. Try getting from the query.
            EntityId entityId = inQuery.getEntityId();
            MetafieldEntity entityEntry = dictionary.getEntityEntry(entityId);
            if (entityEntry != null) {
                PropertyKey entityNameKey = entityEntry.getPropertyKey(EntityPropertyEnum.ENTITY_PLURAL_NAME);
                if (messageTranslator.isMessageAvailable(entityNameKey)) {
                    title = getTranslation(inRc, entityNameKey);
                }
            }
        }

        // 3. fallback, if not found -> table name
        if (title == null) {
            title = inTableDescription.getId();
        }

        // Braces around the title are stripped, so "{Units}" is shown as "Units".
        boolean hasCurlyBraces = (title != null && (title.startsWith("{") && title.endsWith("}")));
        if (hasCurlyBraces) {
            title = title.substring(1, title.length() - 1);
        }

        return title;
    }

    /**
     * Generate the Title of the View component
     *
     * @return the title for the view
     */
    @Override
    @Nullable
    public String createFormViewTitle(
            RequestContext inRc,
            IDescriptionDefinition inFormDescription,
            FormAction inFormAction,
            Map inSubstitutions,
            String inTitle
    ) {
        MessageTranslator messageTranslator = inRc.getMessageTranslator();
        IMetafieldDictionary dictionary = inRc.getIMetafieldDictionary();

        String title = inTitle;

        // 1. try getting the title from the entity name of the form
        if (title == null) {
            if (inFormDescription instanceof Form) {
                Form form = (Form) inFormDescription;
                EntityId entityId = form.getEntityId();
                if (entityId != null) {
                    MetafieldEntity entityEntry = dictionary.getEntityEntry(entityId);
                    if (entityEntry != null) {
                        PropertyKey entityNameKey = entityEntry.getPropertyKey(EntityPropertyEnum.ENTITY_NAME);
                        if (messageTranslator.isMessageAvailable(entityNameKey)) {
                            title = getTranslation(inRc, entityNameKey);
                        }
                    }
                }
            }
        }

        //2. fallback, if not found -> form name
        if (title == null) {
            title = inFormDescription.getId();
        }

        String actionString = null;
        if (FormAction.CREATE.equals(inFormAction)) {
            actionString = getTranslation(inRc, FrameworkPropertyKeys.LABEL_ACTION_CREATE);
        } else if (FormAction.UPDATE.equals(inFormAction)) {
            actionString = getTranslation(inRc, FrameworkPropertyKeys.LABEL_ACTION_EDIT);
        } else if (FormAction.DELETE.equals(inFormAction)) {
            actionString = getTranslation(inRc, FrameworkPropertyKeys.LABEL_ACTION_DELETE);
        }

        // A title wrapped in braces is used literally. The braces are stripped and no action label
        // is put in front. For example, "{Unit}" on CREATE gives "Unit", while "Unit" gives the
        // CREATE label, a space and "Unit".
        boolean hasCurlyBraces = (title != null && (title.startsWith("{") && title.endsWith("}")));
        if (hasCurlyBraces) {
            title = title.substring(1, title.length() - 1);
        } else if (actionString != null && title != null) {
            title = actionString + " " + title;
        }

        // Substitution runs after the action label is added, so placeholders in the label are
        // replaced too. Keys and values must be Strings or the casts fail, and the map must not be
        // null. Each key K replaces every "#K#" in the title.
        for (Iterator iterator = inSubstitutions.keySet().iterator(); iterator.hasNext(); ) {
            String substituteKey = (String) iterator.next();
            String substituteValue = (String) inSubstitutions.get(substituteKey);

            // handle null substitutions
            substituteValue = substituteValue == null ? "" : substituteValue;
            title = StringUtils.replace(title, '#' + substituteKey + '#', substituteValue);
        }

        // Trimming removes the gap left by an emptied placeholder at either end. For example,
        // "Unit #titleField#" with no value becomes "Unit ".
        if (title != null) {
            title = title.trim();
        }

        return title;
    }

    @Override
    @Nullable
    public String createFormViewTitle(
            RequestContext inRc,
            Form inForm,
            FormAction inFormAction,
            ValueHolder inCurrentValues,
            String inTitle
    ) {
        Map substitutions = new HashMap();

        String titleFieldValue = null;
        MetafieldId titleField = inForm.getTitleField();
        // The title field is read only when the form names one and the current values actually
        // contain it. Otherwise the placeholder is removed.
        if (titleField != null && inCurrentValues.isFieldPresent(titleField)) {

            Object fieldValue = inCurrentValues.getFieldValue(titleField);
            if (fieldValue != null) {
                titleFieldValue = MessageTranslatorUtils.translateParameter(inRc, fieldValue);
            }
        }

        // This key matches the "#titleField#" placeholder. It is put into the map even when there
        // is no value, so the placeholder is always removed from the title.
        String titleFieldKey = "titleField";
        substitutions.put(titleFieldKey, titleFieldValue);

        String title = createFormViewTitle(inRc, inForm, inFormAction, substitutions, inTitle);

        return title;
    }

    /**
     * Retreives the translated key value
     *
     * @param inKey an {@link PropertyKey}
     * @return translated string or null
     */
    @Override
    @Nullable
    public String getTranslation(RequestContext inRc, PropertyKey inKey) {
        // A null key gives null without touching the translator.
        return inKey == null ? null : inRc.getMessageTranslator().getMessage(inKey);
    }

    /**
     * Delegates the given query to the bean crudBizDelegate.
     *
     * @param inExecutableQuery the query to execute
     * @return {@link QueryResult}
     */
    @Override
    public QueryResult processQuery(ExecutableQuery inExecutableQuery) {
        RequestContext rc = PresentationContextUtils.getRequestContext();
        // The query goes through the bean named crudBizDelegate.
        CrudBizDelegate crudDelegate = (CrudBizDelegate) rc.getBean("crudBizDelegate");
        BizResponse bizResponse = crudDelegate.processQuery(rc, inExecutableQuery);

        // Check for errors
        if (bizResponse.hasError()) {
            throw BizFailure.create(bizResponse.toString());
        }

        return bizResponse.getQueryResult();
    }

    /**
     * Returns the field value of an entity if found.
     */
    @Override
    @Nullable
    public Object getEntityFieldValue(String inEntityClass, Serializable inPrimaryKey, MetafieldId inFieldId) {
        MetafieldIdList mf = new MetafieldIdList();
        mf.add(inFieldId);
        // This reads from the raw values (inFormatForDisplayOnly is false), not from
        // display-formatted ones.
        ValueHolder vh = getEntityFieldValues(inEntityClass, inPrimaryKey, mf, false);
        return vh.getFieldValue(inFieldId);
    }

    /**
     * Returns ValueObject with the given fields of an entity or an empty ValueObject if not found.
     */
    @Override
    public ValueObject getEntityFieldValues(String inEntityClass, Serializable inPrimaryKey, MetafieldIdList inFields, boolean inFormatForDisplayOnly) {
        RequestContext rc = PresentationContextUtils.getRequestContext();
        ValueObject vh;
        if (inFormatForDisplayOnly) {
            vh = QueryUtils.retrieveUiFormatValueObjectForEntity(rc, inEntityClass, inPrimaryKey, inFields);
        } else {
            vh = QueryUtils.retrieveValueObjectForEntity(rc, inEntityClass, inPrimaryKey, inFields);
        }
        // The caller always gets a ValueObject. For a missing entity it is an empty one of the
        // requested class, and a warning is logged.
        if( vh == null ) {
            LOGGER.warn("getEntityFieldValues: found no object of class <" + inEntityClass + "> with key <" + inPrimaryKey + ">");
            return new ValueObject(inEntityClass);
        } else {
            return vh;
        }
    }

    /**
     * Returns the primary key of an entity or null if not found.
     */
    @Override
    @Nullable
    public Serializable getEntityPrimaryKey(String inEntityClass, String inNaturalKeyValue, MetafieldId inNaturalKeyField) {
        RequestContext context =  PresentationContextUtils.getRequestContext();

        DomainQuery dq = com.talbero.framework.portal.QueryUtils.createDomainQuery(inEntityClass)
                .addDqPredicate(PredicateFactory.eq(inNaturalKeyField, inNaturalKeyValue));
        CrudBizDelegate crudDelegate = (CrudBizDelegate) context.getBean("crudBizDelegate");
        BizResponse bizResponse = crudDelegate.processQuery(context, dq);
        QueryResult qr = bizResponse.getQueryResult();
        // Only the first matching row is used. If several entities share the natural key, the
        // first one returned decides the result. Errors in the response are not checked here, and
        // a null result gives null.
        if( qr != null && qr.getValueHolder(0) != null ) {
            return qr.getValueHolder(0).getEntityPrimaryKey();
        } else {
            LOGGER.warn("getEntityPrimaryKey: found no object of class <" + inEntityClass + "> with natural key <" + inNaturalKeyValue + ">");
            return null;
        }
    }

    /**
     * Converts the given String as a Long value
     *
     * @param inGkeyStr String
     * @return converted value as Long else Null
     */
    @Override
    @Nullable
    public Long convertGkeyStr(String inGkeyStr) {
        try {
            // Any parse failure, including a null string, is logged and gives null. For example,
            // "123" gives 123 and "12a" gives null.
            return new Long(inGkeyStr);
        } catch (Exception e) {
            LOGGER.error(e);
            return null;
        }
    }

    @Override
    @Nullable
    public Object convertKeyFromStringToObject(String inValue, MetafieldId inMetafieldId) throws BizViolation {
        IFieldValidator validator = getFieldValidator();
        Object value = validator.stringToValue(inMetafieldId, inValue, PresentationContextUtils.getRequestContext());
        return value;
    }

    /**
     * Returns whether a user has the correct rights for a given action on a security variform.
     *
     * @param inAction   The user action to check.
     * @param inVariformId The security variform ID.
     * @return <tt>true</tt> if the user has sufficient permissions, otherwise <tt>false</tt>.
     */
    @Override
    public boolean isGrantedBySecurity(UserAction inAction,
                                       String inVariformId) {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        IDecisionManager accessDecisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
        ISecurableObject securableAction = SecurableActionElement.valueOf(inAction, inVariformId);

        // A user context that cannot be read counts as no user, and the action is denied.
        UserContext userContext = getUserContext(requestContext);
        if (userContext == null) {
            LOGGER.debug("The User context is null...");
            return false;
        }
        // Without a security session the decision manager is never asked, and the action is
        // denied.
        if (userContext.getSecuritySessionId() == null) {
            LOGGER.debug("The User context Security SessionId is null...");
            return false;
        }
        return accessDecisionManager.isAllowed(userContext, securableAction);
    }

    @Nullable
    private UserContext getUserContext(@Nullable RequestContext inRequestContext) {
        if (inRequestContext == null) {
            return null;
        }
        UserContext userContext = null;
        try {
            userContext = inRequestContext.getUserContext();
        } catch (Exception inE) {
            LOGGER.error("getUserContext: " + inE.getMessage());
        }
        return userContext;
    }

    /**
     * Returns whether an action should be displayed or not
     *  This gives us a finer granularity of control.
     *
     * @return <tt>true</tt> if the action is allowed to be executed (or displayed), <tt>false</tt> otherwise.
     */
    @Override
    public boolean isUserActionDisplayable(@Nullable UserAction inAction, @Nullable String inVariformId) {
        return isUserActionDisplayable(isGrantedBySecurity(inAction, inVariformId), inAction);
    }

    /**
     * Returns whether an action should be displayed or not
     * This gives us a finer granularity of control.
     *
     * @return <tt>true</tt> if the action is allowed to be executed (or displayed), <tt>false</tt> otherwise.
     */
    @Override
    public boolean isUserActionDisplayable(boolean inIsUserActionGrantedBySecurity, @Nullable UserAction inAction) {
        // A null action is never displayable, even when ungranted commands are configured to be
        // shown.
        if (inAction == null) {
            return false;
        }

        UserContext userContext = getUserContext(PresentationContextUtils.getRequestContext());
        if (userContext == null) {
            return false;
        }

        final boolean displayNonPrivilegedMenuItems = FrameworkConfig.SHOW_COMMANDS_NOT_GRANTED_BY_SECURITY.isOn(getUserContext());
        // The configuration switch lets actions that security did not grant still be displayed.
        return inIsUserActionGrantedBySecurity || displayNonPrivilegedMenuItems;
    }

    @Override
    public IMetafieldDictionary getMetafieldDictionary() {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        return requestContext.getIMetafieldDictionary();
    }

    @Override
    public UserContext getUserContext() {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        return requestContext.getUserContext();
    }

    /**
     * Retrieves the translated key value of the appropriate user language
     *
     * @param inKey an {@link PropertyKey}
     * @return translated string or null
     */
    @Override
    @Nullable
    public String getTranslation(PropertyKey inKey) {
        final RequestContext rc = PresentationContextUtils.getRequestContext();
        assert rc != null;
        // A null key gives null without touching the translator.
        return inKey == null ? null : rc.getMessageTranslator().getMessage(inKey);
    }

    /**
     * Retrieves the translation for the given key and arguments
     *
     * @param inKey   - propertyKey
     * @param inParms - arguments (String format params)
     * @return translated string or null
     */
    @Override
    @Nullable
    public String getTranslation(PropertyKey inKey, Object[] inParms) {
        final RequestContext rc = PresentationContextUtils.getRequestContext();
        assert rc != null;
        return inKey == null ? null : rc.getMessageTranslator().getMessage(inKey, inParms);
    }

    /**
     * @param inRawKey           the resource key that needs to be tried first
     * @param inAlternateKeyPath the alternate key path in case the raw key is not available
     * @return the translated string
     */
    @Override
    @NotNull
    public String getTranslationFromRawKey(String inRawKey, String inAlternateKeyPath) {
        PropertyKey propertyKey = PropertyKeyFactory.valueOf(inRawKey);
        MessageTranslator translator = PresentationContextUtils.getRequestContext().getMessageTranslator();
        String result;
        if (translator.isMessageAvailable(propertyKey)) {
            result = translator.getMessage(propertyKey);
        } else {
            // The alternate key is used without checking that it exists. Whatever the translator
            // returns for it is passed back.
            propertyKey = PropertyKeyFactory.valueOf(inAlternateKeyPath);
            result = translator.getMessage(propertyKey);
        }
        return result;
    }

    /**
     * @return the date format for the configured region setting
     */
    @Override
    public String getConfigSettingCountry() {
        UserContext userContext = PresentationContextUtils.getRequestContext().getUserContext();
        String[] settings = FrameworkConfig.DATE_TIME_REGION_FORMAT.getSettings(userContext);
        if (settings != null && settings.length > 0) {
            // The comparison is case-sensitive. "US" gives MM-dd-yyyy and "EUROPEAN" gives
            // dd.MM.yyyy. Any other value, or no setting at all, falls back to ISO yyyy-MM-dd.
            if (settings[0].equals("US")) {
                return DATE_FORMAT_US;
            } else if (settings[0].equals("EUROPEAN")) {
                return DATE_FORMAT_EURO;
            }
        }
        return DATE_FORMAT_ISO;//Default to ISO Format
    }


    @Override
    public void handleBizViolation(BizViolation inBizViolation) {
        List violations = new ArrayList();
        // Each element the violation's iterator yields is collected and shown together in one
        // dialog, with no parent component.
        for (Iterator iterator = inBizViolation.iterator(); iterator.hasNext();) {
            BizViolation violation = (BizViolation) iterator.next();
            violations.add(violation);
        }
        // toArray is given a typed array so the cast to BizViolation[] works. An Object[] would
        // fail the cast.
        BizViolation[] violationsArray = (BizViolation[]) violations.toArray(new BizViolation[violations.size()]);
        MessageDialog.showMessageDialog(
                null, violationsArray, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
    }

    @Override
    public BizViolation[] unChainBizViolation(BizViolation inBizViolation) {
        List violations = new ArrayList();
        for (Iterator iterator = inBizViolation.iterator(); iterator.hasNext();) {
            BizViolation violation = (BizViolation) iterator.next();
            violations.add(violation);
        }
        BizViolation[] violationsArray = (BizViolation[]) violations.toArray(new BizViolation[violations.size()]);
        return violationsArray;
    }

    /**
     * Extracts the failed fields from BizResponse
     * Note: attached message should be a {@link MetafieldUserMessage}
     *
     * @param inResponse {@link BizResponse}
     * @return a list of {@link MetafieldIdList}
     */
    @Override
    public MetafieldIdList extractFailedFields(BizResponse inResponse) {
        MetafieldIdList failedFields = new MetafieldIdList();
        List messages = inResponse.getMessages();
        for (Iterator iterator = messages.iterator(); iterator.hasNext();) {
            // Every message must be a UserMessage. Only MetafieldUserMessage entries add a failed
            // field.
            UserMessage userMessage = (UserMessage) iterator.next();
            if (userMessage instanceof MetafieldUserMessage) {
                MetafieldId failedField = ((MetafieldUserMessage) userMessage).getMetafieldId();
                failedFields.add(failedField);
            }
        }
        return failedFields;
    }

    @Override
    public boolean containsChildFormWidget(IFormController inFormController) {
        ICarinaWidget[] widgets = inFormController.getFormWidgets();
        for (ICarinaWidget widget : widgets) {
            if (isChildFormWidget(widget)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isChildFormWidget(ICarinaWidget inCarinaWidget) {
        // The widget must have a field usage, or this call fails.
        return GuiWidgetType.CHILD.equals(inCarinaWidget.getFieldUsage().getWidgetType());
    }

    /**
     * Convert the field and its value to String, after translating it to user's locale.
     *
     * @param inValue field value to be converted to String.
     */
    @Override
    @NotNull
    public String getFieldValueAsString(MetafieldId inMetafield, Object inValue) {
        String valueString;
        if (inValue == null) {
            return "";
        } else if (inValue instanceof String) {
            return (String) inValue;
        } else {
            valueString = "";
            RequestContext requestContext = PresentationContextUtils.getRequestContext();
            IMetafieldDictionary mfd = requestContext.getIMetafieldDictionary();
            // The metafield is looked up by the right-most node of the id, so a path id is judged
            // by its last field.
            Metafield metafield = mfd.findMetafield(inMetafield.getMfidRightMostNode());

            // Booleans become the translated yes and no labels, not "true" or "false".
            if (inValue instanceof Boolean) {
                valueString = getTranslation(
                        (Boolean) inValue ? FrameworkLabelPropertyKeys.LABEL_YES : FrameworkLabelPropertyKeys.LABEL_NO);
            } else if (inValue instanceof Number && (metafield == null || metafield.getMeasured() == null)) {
                if (inValue instanceof Double) {
                    // Going through BigDecimal avoids scientific notation. For example, 1.0E7
                    // becomes "10000000" instead of "1.0E7".
                    valueString = BigDecimal.valueOf(((Double) inValue).doubleValue()).toPlainString();
                } else {
                    // Pass treatment of other Numbers off to the canonical toString()
                    valueString = inValue.toString();
                }
            } else if (inValue instanceof Object[]) {  //this condition to avoid incorrect conversion to String by converter in case when entity doesn't exists in the mfd anymore.
                valueString = MessageTranslatorUtils.translateParameter(PresentationContextUtils.getRequestContext(), inValue);
            } else {
                IValueConverter valueConverter = new DefaultValueConverter();
                Object convertedValue = valueConverter.convert(inValue, inMetafield);
                if (convertedValue != null) {
                    valueString = convertedValue.toString();
                }
            }
        }
        // The method never returns null: a null translation or conversion becomes "".
        return valueString == null ? "" : valueString;
    }

    @Override
    public BizResponse addOrUpdateEntity(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
        return FrameworkFormSubmissionUtils.submitToDatabase(inEntityName, inEntityGkey, inOutFieldChanges);
    }

    /**
     * Wraps the calling split-command into its respective command wrapper class.
     *
     * @param inCommand The command to be wrapped. It may already be the correct type.
     * @return null if the type could not be determined, the command as
     *         {@link com.talbero.framework.presentation.command.BaseCommandCommandWrapper BaseCommandCommandWrapper} or
     *         {@link com.talbero.framework.presentation.command.BaseCommandEntityCommandWrapper BaseCommandEntityCommandWrapper} otherwise.
     */
    @Override
    @Nullable
    public IBaseCommand wrapCommandIfNecessary(Object inCommand) {
        // IBaseCommand is checked first, so an already-wrapped command passes through unchanged.
        // If an object implements both IEntityCommand and ICommand, the entity wrapper wins.
        if (inCommand instanceof IBaseCommand) {
            return (IBaseCommand) inCommand;
        } else if (inCommand instanceof IEntityCommand) {
            return new BaseCommandEntityCommandWrapper((IEntityCommand) inCommand);
        } else if (inCommand instanceof ICommand) {
            return new BaseCommandCommandWrapper((ICommand) inCommand);
        } else {
            // An unrecognised command type is logged and gives null, so callers must check the
            // result.
            LOGGER.error("Error determining the command type (command=" + inCommand + ")");
            return null;
        }
    }

    private static final Logger LOGGER = Logger.getLogger(PresentationHelper.class);

    @Override
    public boolean existsCustomTableModel(ISharedUiTableManager inSharedUiTableManager) {
        try {
            // Only the exact DefaultSharedUiTableManager class is excluded here. Its subclasses
            // still go through the override check below.
            if (DefaultSharedUiTableManager.class.equals(inSharedUiTableManager.getClass())) {
                return false;
            }
            // getMethod finds public methods, including inherited ones. If the declaring class is
            // AbstractSharedUiTableManager, the manager did not override createCustomModel and so
            // has no custom model.
            Method method = inSharedUiTableManager.getClass().getMethod("createCustomModel", Map.class);
            if (AbstractSharedUiTableManager.class.equals(method.getDeclaringClass())) {
                return false;
            }
            return true;
        } catch (NoSuchMethodException e) {
            LOGGER.error("Method createCustomModel() not found in SharedUiManager.", e);
            return false;
        }
    }

    /**
     * Displays all messages with a severity at least as high as inLevel.
     * The messages are sorted according to their severity.
     * If there is no message with an appropriate severity, no message dialog is displayed.
     * <p>
     * The <code>inPrefaceDescription</code> parameter is meant for the case when we don't want the messages
     * to be appended to the error message. It must be a single sentence, with the period.
     * This can then be place before the list of failed fields.
     *
     * @param inMsgs               all messages to filter
     * @param inLevel              the minimum message severity to display
     * @param inPrefaceDescription a sentence to use as more intuitive title for the dialog.
     * @param inTitle              a title to display on the dialog
     * @return true if a message was displayed, false otherwise.
     */
    @Override
    public boolean displayMessagesIfNeeded(MessageCollector inMsgs, MessageLevel inLevel, PropertyKey inPrefaceDescription, PropertyKey inTitle) {
        return displayMessagesIfNeeded(inMsgs.getMessages().iterator(), inLevel, inPrefaceDescription, inTitle);
    }

    /**
     * Displays all messages with a severity at least as high as inLevel.
     * The messages are sorted according to their severity.
     * If there is no message with an appropriate severity, no message dialog is displayed.
     * Every message is assumed to be a {@link MetafieldUserMessage}.
     * <p>
     * The <code>inPrefaceDescription</code> parameter is meant for the case when we don't want the messages
     * to be appended to the error message. It must be a single sentence, with the period.
     * This can then be place before the list of failed fields.
     *
     * @param inMsgs               all messages to filter
     * @param inLevel              the minimum message severity to display
     * @param inPrefaceDescription a sentence to use as more intuitive title for the dialog.
     * @param inTitle              a title to display on the dialog
     * @return true if a message was displayed, false otherwise.
     */
    @Override
    public boolean displayMessagesIfNeeded(Iterator inMsgs, MessageLevel inLevel, PropertyKey inPrefaceDescription, PropertyKey inTitle) {
        // An empty iterator shows no dialog and returns false. So does an iterator whose messages
        // are all below the threshold.
        if (!inMsgs.hasNext()) {
            return false;
        }
        List matchingMsgs = new ArrayList();
        while (inMsgs.hasNext()) {
            // Every element is cast to MetafieldUserMessage, and any other message type throws
            // ClassCastException. The threshold is inclusive: a message whose severity value
            // equals inLevel's is shown.
            MetafieldUserMessage message = (MetafieldUserMessage) inMsgs.next();
            if (message.getSeverity().getValue() >= inLevel.getValue()) {
                matchingMsgs.add(message);
            }
        }
        if (matchingMsgs.isEmpty()) {
            return false;
        }
        Collections.sort(matchingMsgs, new Comparator() {
            public int compare(Object inObjectOne, Object inObjectTwo) {
                MessageLevel severityOne = ((MetafieldUserMessage) inObjectOne).getSeverity();
                MessageLevel severityTwo = ((MetafieldUserMessage) inObjectTwo).getSeverity();
                // This sorts by ascending severity value, lowest first. Collections.sort is
                // stable, so messages of equal severity keep the order in which the iterator
                // produced them.
                if (severityOne.getValue() == severityTwo.getValue()) {
                    return 0;
                } else {
                    if (severityOne.getValue() < severityTwo.getValue()) {
                        return -1;
                    }
                }
                return 1;
            }
        });
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        for (int i = 0; i < matchingMsgs.size(); i++) {
            MetafieldUserMessage message = (MetafieldUserMessage) matchingMsgs.get(i);
            mc.appendMessage(message);
        }
        MessageDialog.showMessageDialog(mc, inPrefaceDescription, inTitle);
        return true;
    }

    /**
     * Return whether an entity can have instances obsoleted
     *
     * @param inEntityId the entity to check
     * @return true if obsoletable
     */
    @Override
    public boolean isEntityObsoletable(EntityId inEntityId) {
        // A null id, or an entity unknown to the dictionary, counts as not obsoletable.
        if (inEntityId == null) {
            return false;
        }
        MetafieldEntity entityEntry = getMetafieldDictionary().getEntityEntry(inEntityId);
        if (entityEntry == null) {
            return false;
        }
        boolean isObsoleteable = entityEntry.isObsoletable();
        return isObsoleteable;
    }

    @Override
    @Nullable
    public ICarinaUIEventManager getCarinaUIEventManager() {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        // Outside a rich UI request context there is no event manager, and null is returned
        // instead of failing.
        if (requestContext instanceof IRichUiRequestContext) {
            return (ICarinaUIEventManager) ((IRichUiRequestContext) requestContext).getSessionLocalBean("carinaUIEventManager");
        } else {
            return null;
        }
    }

    /**
     * Creates a short String that represents the field value, which is different from the canonical value represented by toString():
     * - for AtomizedEnum fields it returns the translated description
     * - for an array of Serializable or Object it joins the values if short enough, or replaces the remaining ones by '...'
     * - otherwise it just returns inValue.toString()
     *
     * @param inValue: the field value
     * @return a short String describing the field value.
     */
    @Override
    @Nullable
    public String convertFieldValueToString(Object inValue) {
        if (inValue == null) {
            return null;
        }
        if (inValue instanceof AtomizedEnum) {
            AtomizedEnum atomizedEnum = (AtomizedEnum) inValue;
            // AtomizedEnum values show their translated description, not their code.
            return getTranslation(atomizedEnum.getDescriptionPropertyKey());
        } else if (inValue instanceof Serializable[] ||
                (inValue instanceof Object[] && (((Object[]) inValue).length == 0 || ((Object[]) inValue)[0] instanceof Serializable))) {
            Object[] values = (Object[]) inValue;
            StringBuilder result = new StringBuilder();
            // Brackets surround the result only when there is more than one element. A
            // single-element array gives just that element's text.
            if (values.length > 1) {
                result.append('[');
            }
            for (int i = 0; i < values.length; i++) {
                // Each element goes through this method again, so enums inside an array are
                // translated and nested arrays are shortened the same way.
                String valueStr = convertFieldValueToString(values[i]);
                // The first element is always appended in full, however long it is. A null first
                // element appends the text "null".
                if (i == 0) {
                    result.append(valueStr);
                } else {
                    // Elements after the first are appended only while the built text plus the
                    // next value stays under 35 characters. A null element also stops the join.
                    // Either way ",..." is appended and the rest are dropped. For example, four
                    // elements "1234567890" give "[" (1), then the first (11), the second (22) and
                    // the third (33). The fourth would reach 43, so the result is
                    // "[1234567890,1234567890,1234567890,...]".
                    if (valueStr == null || result.length() + valueStr.length() >= 35) {
                        result.append(",...");
                        break;
                    }
                    result.append(',').append(valueStr);
                }
            }
            if (values.length > 1) {
                result.append(']');
            }
            return result.toString();
        } else {
            return inValue.toString();
        }
    }

    /**
     * returns an instance of the bean that corresponds to the given inBeanName, or null if it is not defined
     */
    @Override
    @Nullable
    public Object getBeanIfDefined(String inBeanName) {
        // A null bean name returns null without logging. An unknown name logs a warning and
        // returns null instead of throwing.
        if (inBeanName != null) {
            RequestContext requestContext = PresentationContextUtils.getRequestContext();
            if (requestContext.getListableBeanFactory().containsBean(inBeanName)) {
                Object bean = requestContext.getBean(inBeanName);
                return bean;
            } else {
                LOGGER.warn("The bean for " + inBeanName + "  does not exist.");
            }
        }
        return null;
    }

    @Override
    public boolean isNotSortableFieldType(@NotNull Metafield inMetafield) {
        // Synthetic, component and LOB fields cannot be sorted.
        return inMetafield.isSyntheticField()
                || inMetafield.isComponentType()
                || MetafieldUtils.isLOBType(inMetafield);
    }

    /**
     * Display the given <code>inMessage</code> in the current workspace's status bar window.
     * <p>
     * Display it, so the user can read the message.  The message will be located at the left,
     * bottom corner of the form-based user interface.
     * <p>
     * Calls {@link IStatusBarService#setStatusBarMessage(String)} via bean lookup.
     *
     * @param inMessage The message to display.
     */
    @Override
    public void setStatusBarMessage(@NotNull String inMessage) {
        // A null or empty message is ignored silently, as is a missing request context.
        if (inMessage == null || inMessage.isEmpty()) {
            return;
        }
        RequestContext rc = PresentationContextUtils.getRequestContext();
        if (rc == null) {
            return;
        }
        IStatusBarService statusBarService = (IStatusBarService) rc.getBean("statusBarService");
        statusBarService.setStatusBarMessage(inMessage);
    }

    /**
     * Display the given <code>inPropertyKey</code> in the current workspace's status bar window.
     * <p>
     * Display it, so the user can read the message.  The message will be located at the left,
     * bottom corner of the form-based user interface.
     * <p>
     * Calls {@link IStatusBarService#setStatusBarMessage(String)} via bean lookup.
     *
     * @param inPropertyKey
     */
    @Override
    public void setStatusBarMessage(@NotNull PropertyKey inPropertyKey) {
        RequestContext rc = PresentationContextUtils.getRequestContext();
        if (rc == null) {
            return;
        }

        // Translation happens only after the request context is confirmed. A key with no text
        // leaves the status bar unchanged.
        String message = getTranslation(inPropertyKey);
        if (message == null || message.isEmpty()) {
            return;
        }

        IStatusBarService statusBarService = (IStatusBarService) rc.getBean("statusBarService");
        statusBarService.setStatusBarMessage(message);
    }

    /**
     * Display the given <code>inPropertyKey</code> with <code>inParms</code> in the current workspace's status bar window.
     * <p>
     * Calls {@link IStatusBarService#setStatusBarMessage(String)} via bean lookup.
     * <p>
     * Display it, so the user can read the message.  The message will be located at the left,
     * bottom corner of the form-based user interface.
     *
     * @param inPropertyKey
     * @param inParms
     */
    @Override
    public void setStatusBarMessage(@NotNull PropertyKey inPropertyKey, Object... inParms) {
        RequestContext rc = PresentationContextUtils.getRequestContext();
        if (rc == null) {
            return;
        }

        // The parameters are inserted during translation. An empty result leaves the status bar
        // unchanged.
        String message = getTranslation(inPropertyKey, inParms);
        if (message == null || message.isEmpty()) {
            return;
        }

        IStatusBarService statusBarService = (IStatusBarService) rc.getBean("statusBarService");
        statusBarService.setStatusBarMessage(message);
    }

    /**
     * Called to display/execute the passed in <code>inUri</code>.
     * <p>
     * Delegates to the {@link IDocumentDisplayService} bean.
     *
     * @param inUri
     */
    @Override
    public void displayDocument(String inUri) {
        RequestContext rc = PresentationContextUtils.getRequestContext();
        if (rc == null) {
            // Without a request context the document is not shown, and only an error is logged.
            LOGGER.error("RequestContext is null, cannot display document " + inUri);
            return;
        }

        IDocumentDisplayService docDisplayer = (IDocumentDisplayService) rc.getBean("documentDisplayService");
        docDisplayer.displayDocument(inUri);
    }

    /**
     * Returns <code>true</code> if <code>inMetafield</code> is a custom field belonging to one of the given groups.
     *
     * @param inMetafield
     * @param inGroupIds comma separated group ids, or null to accept any custom field
     * @return <code>true</code> if <code>inMetafield</code> is a custom field in one of the groups, otherwise <code>false</code>
     */
    @Override
    public boolean shouldCustomFieldBeAdded(@NotNull Metafield inMetafield, @Nullable String inGroupIds) {
        if (inMetafield != null && inMetafield.isCustomField()) {
            // A null group list accepts any custom field. Non-custom fields are always rejected.
            if (inGroupIds == null) {
                return true;
            } else {
                // Only include custom fields that are members of one of the given groups.
                List<String> groupIdList = Arrays.asList(inGroupIds.split("\\s*,\\s*"));
                for (String groupId : groupIdList) {
                    if (inMetafield.isGroupMember(groupId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Executes the finder query with the given name as system user, returning the given fields.
     */
    @Override
    public QueryResult executeApi(String inApi, MetafieldIdList inFields) {
        FinderQuery query = FinderQuery.valueOf(inApi);
        query.setMetafieldIds(inFields);
        // This runs as the system user, not the current user, so the current user's rights do not
        // restrict the result.
        BizResponse bizResponse = CrudDelegate.doFinderQuery(UserContextUtils.getSystemUserContext(), query);
        QueryResult queryResult = bizResponse.getQueryResult();
        return queryResult;
    }

    /**
     * Creates a List<ValueHolder> from the given QueryResult
     * Optimal in case of multiple operations over a query-result.
     *
     * @param inQueryResult
     * @return the value holders of the query result
     */
    @Override
    public List<ValueHolder> convertToVh(QueryResult inQueryResult) {
        // The iterator is read once, so the list can be walked many times without re-reading the
        // query result.
        List<ValueHolder> vos = new ArrayList();
        for (Iterator<ValueHolder> iterator = inQueryResult.getIterator(); iterator.hasNext(); ) {
            vos.add(iterator.next());
        }
        return vos;
    }

    /**
     * Returns whether a user has the correct rights for a given action on a security variform.
     *
     * @param inPrivilege
     * @param inAction      The user action to check.
     * @param inEntityName
     * @param inPrimaryKeys Primary keys to check for privilege.
     * @return <tt>true</tt> if the user has sufficient permissions, otherwise <tt>false</tt>.
     */
    @Override
    public boolean isActionAllowed(IPrivilege inPrivilege, UserAction inAction, String inEntityName, Serializable[] inPrimaryKeys) {
        UserContext uc = getUserContext(PresentationContextUtils.getRequestContext());
        if (uc == null) {
            return false;
        }
        // A null privilege skips the privilege check, leaving only the instance-based decision.
        if (inPrivilege != null && !inPrivilege.isAllowed(uc)) {
            return false;
        }
        // The securable action is built with no variform id, so the decision rests on the entity
        // name, the keys and the action.
        IInstanceBasedSecurable securable = new DefaultInstanceBasedSecurable(inEntityName, inPrimaryKeys,
                SecurableActionElement.valueOf(inAction, null));
        IDecisionManager decisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
        return decisionManager.isAllowed(uc, securable, null);
    }

    @Override
    public boolean isLiveDataCachingEnabled() {
        // With no user context the feature counts as off.
        return getUserContext() != null && FrameworkConfig.ENABLE_LIVE_DATA_CACHING.isOn(getUserContext());
    }

    @Override
    public Object getSessionLocalBean(String inBeanName) {
        final IRichUiRequestContext requestContext = getRichUiRequestContext();
        return requestContext.getSessionLocalBean(inBeanName);
    }

    @NotNull
    @Override
    public IRichUiRequestContext getRichUiRequestContext() {
        final RequestContext requestContext = PresentationContextUtils.getRequestContext();
        // Unlike getCarinaUIEventManager, this throws a BizFailure outside a rich UI context.
        // getSessionLocalBean therefore fails there as well.
        if (!(requestContext instanceof IRichUiRequestContext)) {
            throw BizFailure.create("The request context is not an insatnacce of IRichUiRequestContext[requestContext=" + requestContext + "]");
        }
        return (IRichUiRequestContext) requestContext;
    }

    @Override
    public void executeBaseCommand(@NotNull IBaseCommand inBaseCommand, @Nullable Map<String, Object> inArgs) {
        executeBaseCommand(inBaseCommand, inArgs, true);
    }

    @Override
    public void executeBaseCommand(@NotNull IBaseCommand inBaseCommand) {
        executeBaseCommand(inBaseCommand, null, false);
    }

    /**
     * inPassNullArgs decides which execute overload runs when inArgs is null. The one-argument
     * public overload calls execute() with no arguments. The map overload always calls
     * execute(inArgs), even with a null map.
     */
    private void executeBaseCommand(@NotNull IBaseCommand inBaseCommand, @Nullable Map<String, Object> inArgs, boolean inPassNullArgs) {
        try {
            if (inBaseCommand instanceof VariformUiCommand) {
                // The command that runs is the one returned by makeReusable, not the instance
                // passed in.
                final VariformUiCommand command = ((VariformUiCommand) inBaseCommand).makeReusable();
                if (inArgs == null && !inPassNullArgs) {
                    command.execute();
                } else {
                    command.execute(inArgs);
                }
            } else {
                if (inArgs == null && !inPassNullArgs) {
                    inBaseCommand.execute();
                } else {
                    inBaseCommand.execute(inArgs);
                }
            }
        } catch (Exception e) {
            LOGGER.error("Command execution failed: " + e.getMessage(), e);
            MessageUtils.handleException(e);
        }
    }
}
