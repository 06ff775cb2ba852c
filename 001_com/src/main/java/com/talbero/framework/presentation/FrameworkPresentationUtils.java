/*
 * Exposes the presentation helper's operations as static methods, so callers need no instance or
 * bean lookup. Every method except isAllowedAccess passes its arguments on to one shared
 * PresentationHelper and returns that helper's result, so nullability, formatting and exceptions
 * all come from the helper. Two string overloads, getFieldLongLabel and getHelpText, first parse
 * the id with MetafieldIdFactory and then call the helper's MetafieldId form. isAllowedAccess has
 * its own logic: it builds an instance-based securable from the entity name, keys and action. It
 * then asks the role decision manager bean whether the current user, taken from the helper, may
 * act on it.
 */
package com.talbero.framework.presentation;

import com.talbero.framework.metafields.IFieldValidator;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Measured;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.IRichUiRequestContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.security.SecurableActionElement;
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
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.business.entity.DefaultInstanceBasedSecurable;
import com.talbero.security.business.entity.IInstanceBasedSecurable;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FrameworkPresentationUtils {
    private static final Logger LOGGER = Logger.getLogger(FrameworkPresentationUtils.class);

    /**
     * Created once when the class loads and shared by every caller and thread; each static method
     * below reaches the presentation layer through this one instance, and isAllowedAccess also
     * gets its user context from it.
     */
    private static IPresentationHelper _delegate = new PresentationHelper();

    /**
     * Private so the class is used only through its static methods.
     */
    private FrameworkPresentationUtils() {
    }

    /**
     * Per the helper contract, the result is null when no form has this id, so callers must check
     * it.
     */
    public static Form findForm(String inFormId) {
        return _delegate.findForm(inFormId);
    }

    /**
     * Each belongs-to check below is a separate helper call on the unchanged id, so a caller
     * sorting an id into a kind makes one call for each kind it tries.
     */
    public static boolean doesVariformIdBelongToTable(String inVariformId) {
        return _delegate.doesVariformIdBelongToTable(inVariformId);
    }

    public static boolean doesVariformIdBelongToForm(String inVariformId) {
        return _delegate.doesVariformIdBelongToForm(inVariformId);
    }

    public static boolean doesVariformIdBelongToPanel(String inVariformId) {
        return _delegate.doesVariformIdBelongToPanel(inVariformId);
    }

    public static boolean doesVariformIdBelongToInspector(String inVariformId) {
        return _delegate.doesVariformIdBelongToInspector(inVariformId);
    }

    public static boolean doesVariformIdBelongToGraphic(String inVariformId) {
        return _delegate.doesVariformIdBelongToGraphic(inVariformId);
    }

    public static boolean doesVariformIdBelongToAngularJS(String inVariformId) {
        return _delegate.doesVariformIdBelongToAngularJS(inVariformId);
    }

    public static boolean doesVariformIdBelongToGenericContent(String inVariformId) {
        return _delegate.doesVariformIdBelongToGenericContent(inVariformId);
    }

    /**
     * This string overload reaches the helper's string overload as is, unlike getFieldLongLabel
     * and getHelpText, which parse the string here first.
     */
    @Nullable
    public static String getFieldShortLabel(String inMetafieldIdString) {
        return _delegate.getFieldShortLabel(inMetafieldIdString);
    }

    @Nullable
    public static String getFieldShortLabel(MetafieldId inMetafieldId) {
        return _delegate.getFieldShortLabel(inMetafieldId);
    }

    /**
     * The string is parsed with MetafieldIdFactory.valueOf before delegation, so this resolves
     * exactly like the MetafieldId overload below and never reaches the helper's string form.
     */
    @Nullable
    public static String getFieldLongLabel(final String inMetafieldIdString) {
        return _delegate.getFieldLongLabel(MetafieldIdFactory.valueOf(inMetafieldIdString));
    }

    @Nullable
    public static String getFieldLongLabel(final MetafieldId inMetafieldId) {
        return _delegate.getFieldLongLabel(inMetafieldId);
    }

    @Nullable
    public static String getHelpText(MetafieldId inMetafieldId) {
        return _delegate.getHelpText(inMetafieldId);
    }

    /**
     * Parsed into a MetafieldId here, as in getFieldLongLabel(String), so both help text overloads
     * end in the same helper method.
     */
    @Nullable
    public static String getHelpText(final String inMetafieldIdString) {
        return _delegate.getHelpText(MetafieldIdFactory.valueOf(inMetafieldIdString));
    }

    /**
     * Null when no table has this id, per the helper contract.
     */
    public static TableVariform findTable(String inTableVariformId) {
        return _delegate.findTable(inTableVariformId);
    }

    /**
     * Makes the same helper call as getMetafieldDictionary further down, so both names return the
     * same dictionary.
     */
    public static IMetafieldDictionary getIMetafieldDictionary() {
        return _delegate.getMetafieldDictionary();
    }

    /**
     * Unlike the long label and help text lookups, this string overload passes the raw string to
     * the helper.
     */
    @Nullable
    public static Metafield getMetafield(final String inMetafieldIdString) {
        return _delegate.getMetafield(inMetafieldIdString);
    }

    @Nullable
    public static Metafield getMetafield(final MetafieldId inMetafieldId) {
        return _delegate.getMetafield(inMetafieldId);
    }

    public static String formatMeasuredField(Metafield inMetafield, Measured inMeasured, Object inValue) {
        return _delegate.formatMeasuredField(inMetafield, inMeasured, inValue);
    }

    public static MetafieldIdList getComplexQueryFields(TableVariform inTableVariform) {
        return _delegate.getComplexQueryFields(inTableVariform);
    }

    public static MetafieldIdList getViewableFields(TableVariform inTableVariform) {
        return _delegate.getViewableFields(inTableVariform);
    }

    /**
     * Accepts any ITableDefinition, not only a TableVariform like the two field list methods
     * above, and the argument must not be null.
     */
    public static MetafieldIdList getVisibleFields(@NotNull final ITableDefinition inTableVariform) {
        return _delegate.getVisibleFields(inTableVariform);
    }

    /**
     * An exact match on form id wins; otherwise the helper falls back to the usage registered
     * under a null form id, and the result may still be null.
     */
    @Nullable
    public static FieldUsage getFieldUsage(String inFormId, FormAction inAction, MetafieldId inMetafieldId) {
        return _delegate.getFieldUsage(inFormId, inAction, inMetafieldId);
    }

    public static IFieldValidator getFieldValidator() {
        return _delegate.getFieldValidator();
    }

    @Nullable
    public static String createTableViewTitle(RequestContext inRc, IDescriptionDefinition inTableDescription, DataQuery inQuery) {
        return _delegate.createTableViewTitle(inRc, inTableDescription, inQuery);
    }

    /**
     * This title builder fills its text from a substitution map, which may be null when no
     * substitutions are expected; the next overload takes a whole form and the values edited since
     * it opened.
     */
    @Nullable
    public static String createFormViewTitle(RequestContext inRc, IDescriptionDefinition inFormDescription, FormAction inFormAction, Map inSubstitutions, String inTitle) {
        return _delegate.createFormViewTitle(inRc, inFormDescription, inFormAction, inSubstitutions, inTitle);
    }

    @Nullable
    public static String createFormViewTitle(RequestContext inRc, Form inForm, FormAction inFormAction, ValueHolder inCurrentValues, String inTitle) {
        return _delegate.createFormViewTitle(inRc, inForm, inFormAction, inCurrentValues, inTitle);
    }

    /**
     * Translates through the given request context; the PropertyKey-only overloads further down
     * take no context.
     */
    @Nullable
    public static String getTranslation(RequestContext inRc, PropertyKey inKey) {
        return _delegate.getTranslation(inRc, inKey);
    }

    public static QueryResult processQuery(ExecutableQuery inExecutableQuery) {
        return _delegate.processQuery(inExecutableQuery);
    }

    /**
     * Null when the field cannot be retrieved.
     */
    @Nullable
    public static Object getEntityFieldValue(String inEntityClass, Serializable inPrimaryKey, MetafieldId inFieldId) {
        return _delegate.getEntityFieldValue(inEntityClass, inPrimaryKey, inFieldId);
    }

    /**
     * Pass true to get values formatted for display, such as measured fields with their units.
     */
    public static ValueObject getEntityFieldValues(String inEntityClass, Serializable inPrimaryKey, MetafieldIdList inFields, boolean inFormatForDisplayOnly) {
        return _delegate.getEntityFieldValues(inEntityClass, inPrimaryKey, inFields, inFormatForDisplayOnly);
    }

    /**
     * Null when nothing matches the natural key; with several matches the helper returns the
     * record with the lowest server-side primary key.
     */
    @Nullable
    public static Serializable getEntityPrimaryKey(String inEntityClass, String inNaturalKeyValue, MetafieldId inNaturalKeyField) {
        return _delegate.getEntityPrimaryKey(inEntityClass, inNaturalKeyValue, inNaturalKeyField);
    }

    @Nullable
    public static Long convertGkeyStr(String inGkeyStr) {
        return _delegate.convertGkeyStr(inGkeyStr);
    }

    /**
     * A BizViolation thrown by the helper reaches the caller unchanged; meant only for simple-key
     * entities.
     */
    @Nullable
    public static Object convertKeyFromStringToObject(String inValue, MetafieldId inMetafieldId) throws BizViolation {
        return _delegate.convertKeyFromStringToObject(inValue, inMetafieldId);
    }

    /**
     * Checks security only; the displayability methods below also weigh the action's own show
     * setting.
     */
    public static boolean isGrantedBySecurity(UserAction inAction, String inVariformId) {
        return _delegate.isGrantedBySecurity(inAction, inVariformId);
    }

    public static boolean isUserActionDisplayable(@Nullable UserAction inAction, @Nullable String inVariformId) {
        return _delegate.isUserActionDisplayable(inAction, inVariformId);
    }

    /**
     * For callers that already hold the isGrantedBySecurity result, so the security check is not
     * run again; the action may be null.
     */
    public static boolean isUserActionDisplayable(boolean inIsUserActionGrantedBySecurity, @Nullable UserAction inAction) {
        return _delegate.isUserActionDisplayable(inIsUserActionGrantedBySecurity, inAction);
    }

    public static IMetafieldDictionary getMetafieldDictionary() {
        return _delegate.getMetafieldDictionary();
    }

    /**
     * Also used by isAllowedAccess below to name the user being checked; the context is built at
     * login and lasts for the session.
     */
    public static UserContext getUserContext() {
        return _delegate.getUserContext();
    }

    @Nullable
    public static String getTranslation(PropertyKey inKey) {
        return _delegate.getTranslation(inKey);
    }

    /**
     * The varargs array goes to the helper's Object[] overload; with no extra arguments it is an
     * empty array.
     */
    @Nullable
    public static String getTranslation(PropertyKey inKey, Object... inParms) {
        return _delegate.getTranslation(inKey, inParms);
    }

    /**
     * Annotated never to return null, unlike the other translation methods here.
     */
    @NotNull
    public static String getTranslationFromRawKey(String inRawKey, String inAlternateKeyPath) {
        return _delegate.getTranslationFromRawKey(inRawKey, inAlternateKeyPath);
    }

    public static String getConfigSettingCountry() {
        return _delegate.getConfigSettingCountry();
    }

    /**
     * Translation and handling happen inside the helper; nothing is returned, so the caller learns
     * no outcome here.
     */
    public static void handleBizViolation(BizViolation inBizViolation) {
        _delegate.handleBizViolation(inBizViolation);
    }

    /**
     * Flattens a chain of linked violations into a single array.
     */
    public static BizViolation[] unChainBizViolation(BizViolation inBizViolation) {
        return _delegate.unChainBizViolation(inBizViolation);
    }

    /**
     * Only messages tied to a field add to the list; messages with no field are skipped.
     */
    public static MetafieldIdList extractFailedFields(BizResponse inResponse) {
        return _delegate.extractFailedFields(inResponse);
    }

    public static boolean containsChildFormWidget(IFormController inFormController) {
        return _delegate.containsChildFormWidget(inFormController);
    }

    public static boolean isChildFormWidget(ICarinaWidget inCarinaWidget) {
        return _delegate.isChildFormWidget(inCarinaWidget);
    }


    @NotNull
    public static String getFieldValueAsString(final MetafieldId inMetafield, final Object inValue) {
        return _delegate.getFieldValueAsString(inMetafield, inValue);
    }

    public static BizResponse addOrUpdateEntity(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
        return _delegate.addOrUpdateEntity(inEntityName, inEntityGkey, inOutFieldChanges);
    }

    /**
     * May return null, so callers must check the result before executing it.
     */
    @Nullable
    public static IBaseCommand wrapCommandIfNecessary(Object inCommand) {
        return _delegate.wrapCommandIfNecessary(inCommand);
    }

    public static boolean existsCustomTableModel(ISharedUiTableManager inSharedUiTableManager) {
        return _delegate.existsCustomTableModel(inSharedUiTableManager);
    }

    /**
     * Takes a MessageCollector; the next overload takes a raw Iterator of messages, and both
     * return the helper's answer.
     */
    public static boolean displayMessagesIfNeeded(MessageCollector inMsgs, MessageLevel inLevel, PropertyKey inPrefaceDescription, PropertyKey inTitle) {
        return _delegate.displayMessagesIfNeeded(inMsgs, inLevel, inPrefaceDescription, inTitle);
    }

    public static boolean displayMessagesIfNeeded(Iterator inMsgs, MessageLevel inLevel, PropertyKey inPrefaceDescription, PropertyKey inTitle) {
        return _delegate.displayMessagesIfNeeded(inMsgs, inLevel, inPrefaceDescription, inTitle);
    }

    public static boolean isEntityObsoletable(EntityId inEntityId) {
        return _delegate.isEntityObsoletable(inEntityId);
    }

    /**
     * May be null, so callers must check it before use.
     */
    @Nullable
    public static ICarinaUIEventManager getCarinaUIEventManager() {
        return _delegate.getCarinaUIEventManager();
    }

    @Nullable
    public static String convertFieldValueToString(Object inValue) {
        return _delegate.convertFieldValueToString(inValue);
    }

    @Nullable
    public static Object getBeanIfDefined(String inBeanName) {
        return _delegate.getBeanIfDefined(inBeanName);
    }

    public static boolean isNotSortableFieldType(@NotNull Metafield inMetafield) {
        return _delegate.isNotSortableFieldType(inMetafield);
    }

    public static void setStatusBarMessage(@NotNull String inMessage) {
        _delegate.setStatusBarMessage(inMessage);
    }

    public static void setStatusBarMessage(@NotNull PropertyKey inPropertyKey) {
        _delegate.setStatusBarMessage(inPropertyKey);
    }

    /**
     * Varargs are passed on as an array, as in getTranslation.
     */
    public static void setStatusBarMessage(@NotNull PropertyKey inPropertyKey, Object... inParms) {
        _delegate.setStatusBarMessage(inPropertyKey, inParms);
    }

    public static void displayDocument(String inUri) {
        _delegate.displayDocument(inUri);
    }

    public static boolean shouldCustomFieldBeAdded(@NotNull Metafield inMetafield, @Nullable String inGroupIds) {
        return _delegate.shouldCustomFieldBeAdded(inMetafield, inGroupIds);
    }

    public static QueryResult executeApi(String inApi, MetafieldIdList inFields) {
        return _delegate.executeApi(inApi, inFields);
    }

    public static List<ValueHolder> convertToVh(QueryResult inQueryResult) {
        return _delegate.convertToVh(inQueryResult);
    }

    /**
     * Takes an explicit privilege, unlike isAllowedAccess at the end of the class, which asks the
     * role decision manager and passes no privilege.
     */
    public static boolean isActionAllowed(IPrivilege inPrivilege, UserAction inAction, String inEntityName, Serializable[] inPrimaryKeys) {
        return _delegate.isActionAllowed(inPrivilege, inAction, inEntityName, inPrimaryKeys);
    }

    public static boolean isLiveDataCachingEnabled() {
        return _delegate.isLiveDataCachingEnabled();
    }

    /**
     * @param inBeanName
     * @return HttpSession/PortalSession/SessionLocal bean
     */
    public static Object getSessionLocalBean(String inBeanName) {
        return _delegate.getSessionLocalBean(inBeanName);
    }

    /**
     * The Angular requests don't have a RequestContext.
     * So we create dummy RequestContext so that rcCommand and rcEvents calls work.
     */
    @NotNull
    public static IRichUiRequestContext getRichUiRequestContext() {
        return _delegate.getRichUiRequestContext();
    }

    /**
     * The arguments map may be null; the overload below takes no map at all.
     */
    public static void executeBaseCommand(@NotNull IBaseCommand inBaseCommand, @Nullable Map<String, Object> inArgs) {
        _delegate.executeBaseCommand(inBaseCommand, inArgs);
    }

    public static void executeBaseCommand(@NotNull IBaseCommand inBaseCommand) {
        _delegate.executeBaseCommand(inBaseCommand);
    }

    /**
     * This method checks the access based on the security rule on page.
     *
     * @param inEntityName
     * @param inPrimaryKeys
     * @param inUserAction
     * @return
     */
    public static boolean isAllowedAccess(String inEntityName, Serializable[] inPrimaryKeys, UserAction inUserAction) {
        // Looked up by name from the application context on every call and then cast; a bean of
        // another type under this name fails with ClassCastException.
        IDecisionManager decisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
        // The securable covers the entity name and all of the given keys, with an action element
        // built from the user action and a null second argument.
        IInstanceBasedSecurable securable = new DefaultInstanceBasedSecurable(inEntityName,
                inPrimaryKeys, SecurableActionElement.valueOf(inUserAction, null));
        // The current user comes from the helper's user context; the third argument is null, and
        // the decision manager's answer is returned unchanged.
        return decisionManager.isAllowed(getUserContext(), securable, null);
    }


}
