/*
 * Static helpers for scoped variform definitions. One builds the database query that finds
 * definition rows by scope and contained variform id. Another picks the scope level for a new
 * customization from the user's login scope, and a third resolves a variform from an in-memory id
 * to scope-address map. That map uses "" as the global key, the same key
 * ScopedDbBackedFormProvider writes.
 */
package com.talbero.framework.configuration.variform;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.Map;
import java.util.NavigableMap;

import org.apache.commons.collections.keyvalue.UnmodifiableMapEntry;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Contains methods for querying and storing scoped form definitions.
 *
 */
@SuppressWarnings({"PMD.NonSerializableClass"})
public class ScopedVariformQueryUtils {

  private ScopedVariformQueryUtils() {
    //no instances
  }

  @NotNull
  public static DomainQuery getScopedVariformIdQuery(int inScopeLevel, Serializable inScopeGkey, @NotNull String inVariformId) {
    // The LIKE pattern expects the ids column to hold each id between pipe characters: for id
    // "abc" the pattern is "%|abc|%", which matches "|xyz|abc|" but not "|abcd|".
    DomainQuery dq = QueryUtils.createDomainQuery("DbVariformFileDefinition")
            .addDqPredicate(PredicateFactory.eq(ConfigSettingField.CFGVAR_SCOPE_LEVEL, inScopeLevel))
            .addDqPredicate(PredicateFactory.eq(ConfigSettingField.CFGVAR_SCOPE_GKEY, inScopeGkey))
            .addDqPredicate(PredicateFactory.like(ConfigSettingField.CFGVAR_VARIFORM_IDS, "%|" + inVariformId + "|" + '%'));

    // Ascending gkey gives matching rows a stable order.
    dq.addDqOrdering(Ordering.asc(ConfigSettingField.CFGVAR_GKEY));

    // Scoping is turned off on the query, leaving the explicit scope-level and scope-gkey
    // predicates to select the rows.
    dq.setScopingEnabled(false);
    return dq;
  }

  /**
   * @return null if user cannot have a scope lower than the global scope.
   */
  @Nullable
  public static Long getDefaultCustomizedVariformScopeLevel(@NotNull UserContext inUserContext) {

    EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");

    ScopeCoordinates loginCoords = inUserContext.getScopeCoordinate();

    Long loginScopeLevel = new Long(loginCoords.getMostSpecificScopeLevel());
    Long mostSpecificSupportedScopeLevel = scoper.getMostSpecificSupportedScopeEnum().getScopeLevel();

    Long defaultScopeLevel = loginScopeLevel;

    // A login level above the most specific supported level is lowered to the supported level when
    // the user's broadest allowed scope permits it. Example: login 4, supported 3, broadest 2
    // gives 3; broadest 4 gives null; login 2 stays 2.
    if (defaultScopeLevel > mostSpecificSupportedScopeLevel) {

      Long userScopeLevel = new Long(inUserContext.getBroadestAllowedScope().getMostSpecificScopeLevel());

      if (userScopeLevel > mostSpecificSupportedScopeLevel) {
        defaultScopeLevel = null;
      } else {
        defaultScopeLevel = mostSpecificSupportedScopeLevel;
      }
    }

    return defaultScopeLevel;
  }

  private static final String GLOBAL_SCOPE_VALUE = "GLOBAL";

  /**
   * @return Null if not found in this provider
   */
  @Nullable
  public static Map.Entry<String, Variform> findVariformEntry(Map<String, NavigableMap<String, Variform>> inScopedDbVariforms,
                                                             String inVarformId, ScopeCoordinates inScopeCoordinates) {
    // A null map, an id with no scoped entries, or null coordinates all give null, and the caller
    // falls back to its own source.
    NavigableMap<String, Variform> variformScopes = inScopedDbVariforms == null ? null : inScopedDbVariforms.get(inVarformId);

    if (variformScopes == null || inScopeCoordinates == null) {
      return null;
    }

    //We will search from the given coordinates to the most broader coordinates
    final String scopeAddr = inScopeCoordinates.isScopeGlobal() ? "" : inScopeCoordinates.getScopeAddress();
    // This is a descending view of the same map; get through it returns the same values as
    // variformScopes.get.
    NavigableMap<String, Variform> scopes = variformScopes.descendingMap();

    // The user's exact scope address is tried first.
    Variform scopedVariform = variformScopes.get(scopeAddr);

    if (scopedVariform != null) {
      //Found
      return new UnmodifiableMapEntry(scopeAddr, scopedVariform);
    }

    // Global coordinates have no parent to fall back to.
    if (inScopeCoordinates.isScopeGlobal()) {
      //Not found
      return null;
    }

    // Walks outward one parent at a time. Example: the user is at C, whose parent is P, whose
    // parent is global; with entries only for P's address and "", P is returned; with only "", the
    // global step finds it.
    for (ScopeCoordinates parent = inScopeCoordinates.getParentCoordinate(); parent != null; parent = parent.getParentCoordinate()) {
      // An address of "GLOBAL" is translated to "", the key the index uses for global; a global
      // parent with no entry ends the search.
      if (parent.isScopeGlobal() && (scopes.get(GLOBAL_SCOPE_VALUE.equals(parent.getScopeAddress()) ? "" : parent.getScopeAddress()) == null)) {
        //Not found
        return null;
      }

      scopedVariform = scopes.get(GLOBAL_SCOPE_VALUE.equals(parent.getScopeAddress()) ? "" : parent.getScopeAddress());
      if (scopedVariform != null) {
        // The returned key is the parent's own address, which for a global parent may be "GLOBAL"
        // rather than the "" key used in the map.
        return new UnmodifiableMapEntry(parent.getScopeAddress(), scopedVariform);
      }
    }

    // The parent chain ran out without a match.
    return null;
  }
}
