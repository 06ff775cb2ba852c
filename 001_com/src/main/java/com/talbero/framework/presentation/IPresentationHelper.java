package com.talbero.framework.presentation;

import com.talbero.framework.metafields.IFieldValidator;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Measured;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.IRichUiRequestContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.event.ICarinaUIEventManager;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.view.IDescriptionDefinition;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.query.common.api.ExecutableQuery;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.security.authorization.IPrivilege;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * These methods should be used by only presentation layer 
 * (eg. Webclient navui, Webclient services, Ops,etc. )
 * 
 * Application specific presentation classes like Command classes, 
 * should use methods from this class. 
 */
public interface IPresentationHelper {
    /**
     * Bean id of the presentation helper.
     */
    String BEAN_ID = "presentationHelper";

    /**
     * Retrieves the Form definition associated with the specified form variform id.
     *
     * @param inFormId Unique identifier for the form.
     * @return The Form model for the form variform. Or null if no such form was found.
     */
    Form findForm(String inFormId);

    /**
     * Returns true if the specified variform id, belongs to a table.
     *
     * @param inVariformId The variform id.
     * @return True if this variform is a table.
     */
    boolean doesVariformIdBelongToTable(String inVariformId);

    /**
     * Returns true if the specified variform id, belongs to a view.
     *
     * @param inVariformId The variform id.
     * @return True if this variform is a form.
     */
    boolean doesVariformIdBelongToForm(String inVariformId);

    /**
     * Returns true if the specified variform id, belongs to a panel(non editable container).
     *
     * @param inVariformId The variform id.
     * @return True if this variform is a panel.
     */
    boolean doesVariformIdBelongToPanel(String inVariformId);

    /**
     * Returns true if the specified variform id, belongs to an inspector.
     * 
     * @param inVariformId The variform id.
     * @return True if this variform is an inspector.
     */
    boolean doesVariformIdBelongToInspector(String inVariformId);

    /**
     * Returns true if the specified variform id, belongs to a graph.
     * 
     * @param inVariformId The variform id.
     * @return True if this variform is a graphic.
     */
    boolean doesVariformIdBelongToGraphic(String inVariformId);

    /**
     * One of the doesVariformIdBelongTo checks. The facade forwards it unchanged, so each
     * implementation decides the variform kind on its own.
     */
    boolean doesVariformIdBelongToAngularJS(String inVariformId);

    /**
     * This should be called for GenericContent native plugin content
     *
     * @param inVariformId
     * @return
     */
    boolean doesVariformIdBelongToGenericContent(String inVariformId);

    /**
     * Returns the short label for specified metafield.
     *
     * @param inMetafieldIdString
     * @return
     */
    @Nullable
    String getFieldShortLabel(String inMetafieldIdString);

    /**
     * MetafieldId overload of the short label. The facade forwards both overloads unchanged, so
     * they must agree for the same field.
     */
    @Nullable
    String getFieldShortLabel(MetafieldId inMetafieldId);

    /**
     * The facade never reaches this overload: it converts the string with MetafieldIdFactory and
     * calls the MetafieldId overload instead. Both overloads must therefore give the same label.
     */
    @Nullable
    String getFieldLongLabel(final String inMetafieldIdString);

    /**
     * Retrieves the field label for the given field id.
     *
     * @param inMetafieldId The metafield id.
     * @return The field label.
     */
    @Nullable
    String getFieldLongLabel(final MetafieldId inMetafieldId);

    /**
     * Retrieves the help text for the given metafield id a.k.a field key in the field dictionary .
     *
     * @param inMetafieldId The metafield id.
     * @return The field label.
     */
    @Nullable
    String getHelpText(MetafieldId inMetafieldId);

    /**
     * Retrieves the help text for the given metafield id a.k.a field key in the field dictionary .
     *
     * @param inMetafieldIdString The metafield id string.
     * @return The field label.
     */
    @Nullable
    String getHelpText(final String inMetafieldIdString);

    /**
     * Retrieves the table definition associated with the specified table variform id.
     * 
     * @param inTableVariformId Unique identifier for the table.
     * @return The Table model for the table variform. Or null if no such table
     *         was found.
     */
    TableVariform findTable(String inTableVariformId);

    /**
     * Retrieves the metafield definition associated with the specified
     * metafield.
     * 
     * @param inMetafieldIdString Unique identifier for the metafield.
     * @return The metafield model for the metafield. Or null if no such
     *         metafield was found.
     */
    @Nullable
    Metafield getMetafield(final String inMetafieldIdString);

    /**
     * MetafieldId overload. Like the String overload, it may return null when no metafield is
     * found.
     */
    @Nullable
    Metafield getMetafield(final MetafieldId inMetafieldId);

    /**
     * Creates a formatted string for a measured field.  The formatted string always
     * contains the unit of measure, if it is not in BU.
     *
     * @param inMetafield Contains the data type of the field.  Cannot be null unless it is in BU.
     * @param inMeasured Contains the UOM of the field.  Cannot be null unless it is in BU.
     * @param inValue The raw value.
     * @return The formatted string.
     */
    String formatMeasuredField(Metafield inMetafield, Measured inMeasured, Object inValue);

    /**
     * Get list of the complex query fields.
     *
     *
     * @param inTableVariform Table description.
     * @return List of the complex query fields for the table description.
     */
    MetafieldIdList getComplexQueryFields(TableVariform inTableVariform);

    /**
     * Returns the set of the visible and available table fields.
     *
     *
     *  @param inTableVariform Table description.
     * @return Set of the viewable fields.
     */
    MetafieldIdList getViewableFields(TableVariform inTableVariform);

    /**
     * Accepts any ITableDefinition, not only a TableVariform as getViewableFields does. The
     * argument must not be null.
     */
    MetafieldIdList getVisibleFields(@NotNull final ITableDefinition inTableVariform);

    /**
     * Find matching FieldUsage using specied formId and action and fieldId.
     * If there is an exact match, then this FieldUsage is returned.
     * Else, FieldUsage corresponding to wildcard form id (null) is returned.
     *
     * @see com.talbero.framework.presentation.metafields.FieldUsage#getField(FormAction , com.talbero.framework.metafields.MetafieldId)
     *
     * @param inFormId
     * @param inAction
     * @param inMetafieldId
     */
    @Nullable
    FieldUsage getFieldUsage(String inFormId, FormAction inAction, MetafieldId inMetafieldId);

    IFieldValidator getFieldValidator();

    /**
     * Create the action description (as displayed in various status bars, etc.)<br><br>
     * @param inRc    The Request Context.
     * @param inTableDescription Table Var form description
     * @param inQuery  Data query reference. Contains filters and the sorter on the query model.
     * @return the action description (as displayed in various status bars, etc.).
     */
    @Nullable
    String createTableViewTitle(RequestContext inRc, IDescriptionDefinition inTableDescription, DataQuery inQuery);

    /**
     * Retrieves the view title descriptor for the form associated with the specified form description and form action.
     *
     * @param  inRc            The Request Context.
     * @param  inFormDescription The the form description for which the view title desc. is requested.
     * @param  inFormAction    The action currently applicable on the form.
     * @param  inSubstitutions Substitution map. Contains the actual data for the substitutions. May be null if no substitutions are expected
     *                         for this call.
     * @param inDescription
     * @return The associated view title.
     */
    @Nullable
    String createFormViewTitle(RequestContext inRc, IDescriptionDefinition inFormDescription, FormAction inFormAction, Map inSubstitutions, String inDescription);

    /**
     * Retrieves the view title descriptor for the specified form and form action.
     *
     * @param inRc            The Request Context.
     * @param inForm          The the form for which the view title desc. is requested.
     * @param inFormAction    The action currently applicable on the form.
     * @param inCurrentValues The set of field values that have been edited since the form was opened.
     * @param inDescription
     * @return The associated view title.
     */
    @Nullable
    String createFormViewTitle(RequestContext inRc, Form inForm, FormAction inFormAction, ValueHolder inCurrentValues, String inDescription);

    /**
     * May return null; the facade passes the result on unchanged, so callers must check it.
     */
    @Nullable
    String getTranslation(RequestContext inRc, PropertyKey inKey);

    /**
     * Processes a query and returns the generated QueryResult object.<br>
     * <br>
     * @param inExecutableQuery The query to execute. The query knows its domain model and data requirements.
     * @return The QueryResult of executing the given query.
     */
    QueryResult processQuery(ExecutableQuery inExecutableQuery);

    /**
     * Retrieve a field from an entity.
     *
     * @param inEntityClass  The entity class name associated with the requested field.
     * @param inPrimaryKey   The entity primary key value associated with the requested field.
     * @param inFieldId      The metafield id of the field being requested.
     *
     * @return Fully resolved field value or null if the field cannot be retrieved.
     */
    @Nullable
    Object getEntityFieldValue(String inEntityClass, Serializable inPrimaryKey, MetafieldId inFieldId);

    /**
     * Get a set of fields from an entity.
     *
     * @param inEntityClass   The entity class name associated with the requested fields.
     * @param inPrimaryKey    The entity primary key value associated with the requested fields.
     * @param inFields        The set of fields (names) being requested.
     * @param inFormatForDisplayOnly  True for formatted (measured fields, etc) display field values. False otherwise.
     *
     * @return The ValueObject containing the formatted field values.
     */
    ValueObject getEntityFieldValues(String inEntityClass, Serializable inPrimaryKey, MetafieldIdList inFields, boolean inFormatForDisplayOnly);

    /**
     * Returns the primary key (actually a domain key in server side) for the specified natural key.
     * If no data matches are found, then null is returned<br>
     * Otherwise, the first matching (ascending order by server side primary key) record's primary key is returned.
     *
     * @param inEntityClassName The name of the entity.
     * @param inNaturalKeyValue The serializable object which wraps value for the alternate key.
     * @param inNaturalKeyField An alternate key to be used for searching.
     * @return The primary key (or gkey) for the specified natural key.
     */
    @Nullable
    Serializable getEntityPrimaryKey(String inEntityClassName, String inNaturalKeyValue, MetafieldId inNaturalKeyField);

    /**
     * Convenience method to convert gkey from String to Long type.
     *
     * @param inGkeyStr
     * @return
     */
    @Nullable
    Long convertGkeyStr(String inGkeyStr);

    /**
     * Use this only for Simple Key Entities.
     *
     * @param inValue
     * @param inMetafieldId
     * @return
     * @throws BizViolation
     */
    @Nullable
    Object convertKeyFromStringToObject(String inValue, MetafieldId inMetafieldId) throws BizViolation;

    /**
     * Security-only decision. Its result can be fed into the boolean overload of
     * isUserActionDisplayable.
     */
    boolean isGrantedBySecurity(UserAction inAction, String inVariformId);

    /**
     * Method to evaluate if a button/checkbox/menuItem etc should be show to a user in the front end.
     *
     * @param inAction userAction that may be exposed
     *
     * @param inVariformId the variformId of the pane it is going to show up on
     * @return boolean stating if the given ui Element should show or be hidden depending on showAction and
     * security check based on the given inAction and inVariformId
     */
    boolean isUserActionDisplayable(@Nullable UserAction inAction, @Nullable String inVariformId);

    /**
     * Takes a security result that was already computed, so implementations should not repeat the
     * security check. The action may be null.
     */
    boolean isUserActionDisplayable(boolean inIsUserActionGrantedBySecurity, @Nullable UserAction inAction);

    /**
     * Return Metafield dictionary.
     *
     * @return
     *
     */
    IMetafieldDictionary getMetafieldDictionary();

    /**
     * Retrieve the currently logged-in user's context. The UserContext is built during the login process and
     * persists for the life of the user's current session.
     *
     * @return The currently logged-in user's context.
     */
    UserContext getUserContext();

    /**
     * May return null, so callers must handle a missing translation.
     */
    @Nullable
    String getTranslation(PropertyKey inKey);

    /**
     * Same as the single-argument overload, with parameters supplied for the translated text. The
     * result may still be null.
     */
    @Nullable
    String getTranslation(PropertyKey inKey, Object[] inParms);

    /**
     * Declared never to return null, unlike the getTranslation overloads.
     */
    @NotNull
    String getTranslationFromRawKey(String inRawKey, String inAlternateKeyPath);

    String getConfigSettingCountry();

    /**
     * Handles and translates Business Violation Exception
     *
     * @param inBizViolation - exception to handle
     */
    void handleBizViolation(BizViolation inBizViolation);

    /**
     * Break chained bizviolation into an array of elements
     *
     * @param inBizViolation - exception to handle
     * @return array of chained exceptions
     */
    BizViolation[] unChainBizViolation(BizViolation inBizViolation);

    /**
     * Analyze all messages and find those from failed field(s).
     * If a message is not associated with any field, then skip it.
     *
     * @param inResponse A reference for the BizResponse object, where error messages are present..
     * @return All failed metafield Ids.
     */
    MetafieldIdList extractFailedFields(BizResponse inResponse);

    /**
     * Checks a whole form controller, while isChildFormWidget checks one widget.
     */
    boolean containsChildFormWidget(IFormController inFormController);

    boolean isChildFormWidget(ICarinaWidget inCarinaWidget);

    /**
     * Declared non-null, so callers may use the result without a check.
     */
    @NotNull
    String getFieldValueAsString(final MetafieldId inMetafield, final Object inValue);

    BizResponse addOrUpdateEntity(final String inEntityName, final Serializable inEntityGkey, final FieldChanges inOutFieldChanges);

    /**
     * Accepts any object and may return null, so callers must test the result before using it as a
     * command.
     */
    @Nullable
    IBaseCommand wrapCommandIfNecessary(Object inCommand);

    /**
     * Returns true if a custom table model exists for the given table manager.
     *
     * @param inSharedUiTableManager
     * @return
     */
    boolean existsCustomTableModel(ISharedUiTableManager inSharedUiTableManager);

    /**
     * Overload taking a MessageCollector; the Iterator overload covers messages from any other
     * source.
     */
    boolean displayMessagesIfNeeded(MessageCollector inMsgs, MessageLevel inLevel, PropertyKey inPrefaceDescription, PropertyKey inTitle);

    boolean displayMessagesIfNeeded(Iterator inMsgs, MessageLevel inLevel, PropertyKey inPrefaceDescription, PropertyKey inTitle);

    boolean isEntityObsoletable(EntityId inEntityId);

    /**
     * May return null, so callers must handle the case where no event manager is available.
     */
    @Nullable
    ICarinaUIEventManager getCarinaUIEventManager();

    /**
     * This method is used to convert a value object to string using presentation converter, if any.
     *
     * @param inValue Value object to convert
     * @return String representation of the value
     */
    @Nullable
    String convertFieldValueToString(Object inValue);

    /**
     * Nullable, so callers must handle a bean that is not defined instead of expecting a failure.
     */
    @Nullable
    Object getBeanIfDefined(String inBeanName);

    /**
     * The metafield must not be null.
     */
    boolean isNotSortableFieldType(@NotNull Metafield inMetafield);

    /**
     * Plain-text status message; it must not be null.
     */
    void setStatusBarMessage(@NotNull String inMessage);

    /**
     * Translated status message from a key that must not be null.
     */
    void setStatusBarMessage(@NotNull PropertyKey inPropertyKey);

    /**
     * Key must not be null; the parameters are passed with it as varargs.
     */
    void setStatusBarMessage(@NotNull PropertyKey inPropertyKey, Object... inParms);

    void displayDocument(String inUri);

    /**
     * The metafield is required; the group ids may be null.
     */
    boolean shouldCustomFieldBeAdded(@NotNull Metafield inMetafield, @Nullable String inGroupIds);

    QueryResult executeApi(String inApi, MetafieldIdList inFields);

    /**
     * Turns a query result into a list of ValueHolder rows.
     */
    List<ValueHolder> convertToVh(QueryResult inQueryResult);

    boolean isActionAllowed(IPrivilege inPrivilege, UserAction inAction, String inEntityName, Serializable[] inPrimaryKeys);

    boolean isLiveDataCachingEnabled();

    /**
     * @param inBeanName
     * @return HttpSession/PortalSession/SessionLocal bean
     */
    Object getSessionLocalBean(String inBeanName);

    /**
     * The Angular requests don't have a RequestContext.
     * So we create dummy RequestContext so that rcCommand and rcEvents calls work.
     */
    @NotNull
    IRichUiRequestContext getRichUiRequestContext();
    /**
     * Executes the given base command with the given arguments.
     * @param inBaseCommand
     * @param inArgs
     */
    void executeBaseCommand(@NotNull IBaseCommand inBaseCommand, @Nullable Map<String, Object> inArgs);

    /**
     * Overload without an argument map; the command must not be null.
     */
    void executeBaseCommand(@NotNull IBaseCommand inBaseCommand);
}
