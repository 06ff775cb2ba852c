package com.talbero.framework.persistence.scope;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Scope services for login panels and list-of-values fields. Scope levels are passed as ints, and
 * a larger number means a more specific level, so capping a level means taking the smaller value.
 * getLoginScope never returns null. getScopeCoordsName and getScopeChildrenLovKeysQuery may return
 * null, so callers must check their results. isUserScopeSupported returns a boxed Boolean that is
 * marked never null, so it can be unboxed without a check. Every method takes the user context and
 * a message collector as its first two arguments.
 */
public interface IScopedEntityBizFacade {

    /**
     * Bean id for this facade. Code that fetches the facade by name depends on this exact string,
     * so renaming it breaks those lookups.
     */
    public static final String BEAN_ID = "scopedEntityBizFacade";

    /**
     * Returns default values for all ScopeFields and ScopeIdFields
     *
     * @param inUserContext
     * @param inOutMessageCollector
     * @param inScopeLevel
     * @param inScopeGkey
     * @return - scope field values returned within a ValueObject
     */
    public ValueObject getScopedObjectDefaultValues(UserContext inUserContext,
                                                    MessageCollector inOutMessageCollector,
                                                    MetafieldId inScopeLevel,
                                                    MetafieldId inScopeGkey);

    /**
     * Return login scope values to prefill on login values panel. Calculates scope level value based on user's
     * scope coordinates, maximum scope level allowed, and the max scope level configured for the user for this
     * particular login. The scope key value is only calculated if the user has an asvp role plugin that has scope key
     * populated. For a user with a scope value defined for a scope level, but not the scope key, then the scope level
     * field will be pre-filled, but not the scope key field value.
     *
     * @param inUserContext
     * @param inOutMessageCollector
     * @param inScopeLevelFieldId - field id of the scope level field on login panel
     * @param inScopeKeyFieldId - field id of the scope key field on login panel
     * @param inMostSpecificScopeLevelUsed - the most specific scope level that the user may be defaulted to. This is
     *                                       usually the highest configured scope level for a user's role plugins for
     *                                       this particular login
     * @return value object with field ids of scope level and scope key populated
     */
    public @NotNull ValueObject getLoginScope(UserContext inUserContext,
                                              MessageCollector inOutMessageCollector,
                                              MetafieldId inScopeLevelFieldId,
                                              MetafieldId inScopeKeyFieldId,
                                              int inMostSpecificScopeLevelUsed);

    /**
     * Determine a plain English name for a given scope coordinates.  Can return
     * for example, "Gate", "Terminal", "Complex", "Global".
     *
     * @param inUserContext - context to use for access to scope info
     * @param inOutMessageCollector message collector
     * @param inCoords - coords to convert to a name
     * @return plain English name of the most specific scope level defined, null if coordinates is null or empty
     */
    public @Nullable String getScopeCoordsName(UserContext inUserContext, MessageCollector inOutMessageCollector,
                                               @NotNull ScopeCoordinates inCoords);

    /**
     * Determine if the current login context has 'broad enough' scope privileges to be able
     * to work with ALL of the scoping info properly.  Used by the client to know whether to
     * prompt for scope info on each scope-able domain object, or instead to promt for scope info
     * just once rather than for several different domain objects.
     *
     * @param inUserContext current user
     * @param inOutMessageCollector message collector
     * @return TRUE if scope info for all scoped objects can be seen at once,
     *         if FALSE, must use broad scope to work then narrow it
     */
    public @NotNull Boolean isUserScopeSupported(UserContext inUserContext, MessageCollector inOutMessageCollector);

    /**
     * Get scope related query for LOV field usage.
     *
     * @param inUserContext current user
     * @param inOutMessageCollector message collector
     * @param inScopeLevel integer scope level
     * @return query that will return valid scope keys for the given scope level based on the input user context
     */
    public @Nullable DomainQuery getScopeChildrenLovKeysQuery(UserContext inUserContext, MessageCollector inOutMessageCollector,
                                                      int inScopeLevel);
}
