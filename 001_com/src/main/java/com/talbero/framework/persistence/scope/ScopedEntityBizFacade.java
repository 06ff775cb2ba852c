package com.talbero.framework.persistence.scope;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Facade that helps fill up login panels with local scope info. When user login panel is started up, allows
 * user information to be prepopulated with scope values and scope keys from user's scope.
 *
 * A login panel built for any scope domain may use this facade to pre-fill the scope level field and the scope key
 * field.
 */
public class ScopedEntityBizFacade implements IScopedEntityBizFacade {

     /**
     * Gather default scope information. Scope level will always get prefilled with the most specific scope
     * enum available. Scope key gets prefilled with scope from the user context unless that scope is global.
     * The scope level fields and scope key fields must be passed in as parameters.
     *
     * @param inUserContext
     * @param inOutMessageCollector
     */
    @Override
    @NotNull
    public ValueObject getScopedObjectDefaultValues(UserContext inUserContext,
                                                    MessageCollector inOutMessageCollector,
                                                    MetafieldId inScopeLevel,
                                                    MetafieldId inScopeGkey) {
        EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
        // The level of the last entry becomes the most specific level allowed. If the list is
        // empty, get(size - 1) throws IndexOutOfBoundsException.
        List<IScopeEnum> scopeEnums = scoper.getSupportedFlexibleScopeEnumList();

        ValueObject loginValues = getLoginScope(inUserContext,
                                                inOutMessageCollector,
                                                inScopeLevel,
                                                inScopeGkey,
                                                scopeEnums.get(scopeEnums.size() - 1).getScopeLevel().intValue()
        );
        return loginValues;
    }

    /**
     * Return login scope values to prefill on login values panel. Calculates scope level value based on user's
     * scope coordinates, maximum scope level allowed, and the max scope level configured for the user for this
     * particular login. The scope key value is only calculated if the user has an asvp role plugin that has scope key
     * populated. For a user with a scope value defined for a scope level, but not the scope key, then the scope level
     * field will be pre-filled, but not the scope key field value.
     *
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
    @Override
    public @NotNull ValueObject getLoginScope(UserContext inUserContext,
                                              MessageCollector inOutMessageCollector,
                                              MetafieldId inScopeLevelFieldId,
                                              MetafieldId inScopeKeyFieldId,
                                              int inMostSpecificScopeLevelUsed) {

        // The result only carries the two field values and is not tied to any field id.
        ValueObject loginValues = new ValueObject(null); // new VO with null field id

        // get most specific scope coordinates from user context
        ScopeCoordinates scopeCoordinates = inUserContext.getScopeCoordinate();
        int scopeLevel = scopeCoordinates.getMostSpecificScopeLevel();
        // if scope level from user context is beyond the configured scope level for user, then use the configured level
        if (scopeLevel > inMostSpecificScopeLevelUsed) {
            // Example: if the user's coordinates reach level 4 and the cap is 3, then level 3 is
            // used, and the key below is also read from level 3.
            scopeLevel = inMostSpecificScopeLevelUsed;
        }

        // populate scope fields with the coordinates from most specific scope level
        EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
        // The level is stored as a string, and its value is taken from the enum that getScopeEnum
        // returns for the capped level.
        loginValues.setFieldValue(inScopeLevelFieldId, String.valueOf(scoper.getScopeEnum(scopeLevel).getScopeLevel()));
        // Global scope has no key at any level, so only the level field is filled in for global
        // users.
        Object scopeKeyCoord = scopeCoordinates.getScopeLevelCoord(scopeLevel);
        if (!scopeCoordinates.isScopeGlobal() && scopeKeyCoord != null) {
            // A null coordinate at the chosen level leaves the key field unset.
            loginValues.setFieldValue(inScopeKeyFieldId, String.valueOf(scopeKeyCoord));
        }

        return loginValues;
    }


    /**
     * Determine a plain English name for a given scope coordinates.  Can return
     * for example, "Gate", "Terminal", "Complex", "Global".
     *
     * @param inUserContext not currently used
     * @param inOutMessageCollector message collector
     * @param inCoords - coords to convert to a name
     * @return plain English name of the most specific scope level defined, null if coordinates is null or empty
     */
    @Override
    @Nullable
    public String getScopeCoordsName(UserContext inUserContext, MessageCollector inOutMessageCollector,
                                     @NotNull ScopeCoordinates inCoords) {
        // The user context and message collector are not passed on, so the name depends only on
        // the coordinates.
        return ScopedQueryUtils.getScopeCoordsName(inCoords);
    }

    /**
     * Determine if the current login context has 'broad enough' scope privileges to be able
     * to work with ALL of the scoping info properly.  This is used by the client to know whether to
     * prompt for scope info on each scope-able domain object.
     */
    @Override
    @NotNull
    public Boolean isUserScopeSupported(UserContext inUserContext, MessageCollector inOutMessageCollector) {
        Boolean result;

        EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
        // The check is true when the most specific level of the user's broadest allowed scope is
        // not deeper than the most specific level the scoper supports. Example: a user level of 2
        // with supported level 4 gives true, while 5 with 4 gives false.
        result = inUserContext.getBroadestAllowedScope().getMostSpecificScopeLevel()
                <= scoper.getMostSpecificSupportedScopeEnum().getScopeLevel();

        return result;
    }

    /**
     * Get scope related query for LOV field usage.
     *
     * @param inUserContext current user
     * @param inOutMessageCollector message collector
     * @param inScopeLevel integer scope level
     * @return query that will return valid scope keys for the given scope level based on the input user context
     */
    @Override
    @Nullable
    public DomainQuery getScopeChildrenLovKeysQuery(UserContext inUserContext, MessageCollector inOutMessageCollector,
                                                    int inScopeLevel) {
        // The message collector is not passed on, so nothing is reported through it from this
        // call.
        return ScopedQueryUtils.getScopedChildrenLovKeysQuery(inUserContext, inScopeLevel);
    }
}
