/*
 * Picks one of several navigation tree providers by the login's most specific scope level and
 * forwards every tree operation to it. On the first call that needs a tree, resolveIfNeeded starts
 * from the default provider, maps the scope level from the current request's user context to a
 * short key, and switches to the provider mapped under that key if there is one. The choice is
 * cached in _resolved and never recomputed. Mutating calls require the chosen provider to also be
 * mutable and throw IllegalStateException otherwise.
 */
package com.talbero.argo.ulc.server.application.navigation;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.ulc.server.application.navigation.AnchorEnum;
import com.talbero.framework.ulc.server.application.navigation.IDynamicNavigationTemplate;
import com.talbero.framework.ulc.server.application.navigation.IMutableNavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Given a default navigation tree provider, and a mapping from scope level keys to a navigation tree provider,
 * presents a single navigation tree provider, dependent on the login scope.
 * The provider mapped for the most specific scope level of the login is used; if no provider is mapped
 * for that level, the default provider is used.
 */
public class LoginScopedNavigationTreeProvider implements IMutableNavigationTreeProvider {

  /**
   * These strings are the only keys looked up in the mapping, so a map passed to
   * setProviderMapping must use exactly these keys.
   */
  private static final String GLOBAL = "glb";
  private static final String OPERATOR = "opr";
  private static final String COMPLEX = "cpx";
  private static final String FACILITY = "fcy";
  private static final String YARD = "yrd";

  /**
   * Stays null until the first resolve and is never reset afterwards, so later calls to
   * setDefaultProvider or setProviderMapping have no effect once a tree has been resolved.
   */
  private INavigationTreeProvider _resolved;
  private INavigationTreeProvider _default;
  /**
   * The map is raw, so each value must be an INavigationTreeProvider; any other type fails with
   * ClassCastException when it is read during resolution.
   */
  private Map _mapping;

  /**
   * Only stored and returned; it plays no part in choosing a provider.
   */
  private String _app;


  public INavigation getRoot() {
    resolveIfNeeded();
    return _resolved.getRoot();
  }

  @Override
  public void addNavigation(IDynamicNavigationTemplate inTemplate, NavigationId inParent, AnchorEnum inAnchor, NavigationId inRelativeTo, boolean inCheckPermissions) {

    resolveIfNeeded();

    // Read-only providers can serve getRoot and getPath, but every mutating call is refused unless
    // the resolved provider also implements the mutable interface.
    if (!(_resolved instanceof IMutableNavigationTreeProvider)) {
      throw new IllegalStateException("The resolved navigation tree is not of type IMutableNavigationTreeProvider");
    }

    ((IMutableNavigationTreeProvider) _resolved).addNavigation(inTemplate, inParent, inAnchor, inRelativeTo, inCheckPermissions);
  }

  /**
   * Convenience overload that always passes true for inCheckPermissions.
   */
  public void addNavigation(IDynamicNavigationTemplate inTemplate, NavigationId inParent, AnchorEnum inAnchor, NavigationId inRelativeTo) {
    addNavigation(inTemplate, inParent, inAnchor, inRelativeTo, true);

  }

  protected void resolveIfNeeded() {
    if (_resolved != null) {
      return;
    }

    assertDefaultProviderNotNull();
    
    // The default is assigned first so it remains the result whenever the level matches no branch
    // or no provider is mapped for its key.
    _resolved = _default;

    ScopeCoordinates scopeCoordinate = getScopeCoordinates();
    int mostSpecificLevel = scopeCoordinate.getMostSpecificScopeLevel();

    // Example: if the most specific level equals SCOPE_LEVEL_3, the key "fcy" is looked up; if the
    // mapping has no entry for it, _resolved stays the default. Any level matching none of the
    // five branches also keeps the default.
    if (mostSpecificLevel == ScopeCoordinates.GLOBAL_LEVEL.intValue()) {
      resolveForScopeLevel(GLOBAL);
    } else if (mostSpecificLevel == ScopeCoordinates.SCOPE_LEVEL_1.intValue()) {
      resolveForScopeLevel(OPERATOR);
    } else if (mostSpecificLevel == ScopeCoordinates.SCOPE_LEVEL_2.intValue()) {
      resolveForScopeLevel(COMPLEX);
    } else if (mostSpecificLevel == ScopeCoordinates.SCOPE_LEVEL_3.intValue()) {
      resolveForScopeLevel(FACILITY);
    } else if (mostSpecificLevel == ScopeCoordinates.SCOPE_LEVEL_4.intValue()) {
      resolveForScopeLevel(YARD);
    }
  }

  /**
   * Protected so that a subclass can supply scope coordinates without the current ULC request
   * context.
   */
  @NotNull
  protected ScopeCoordinates getScopeCoordinates() {
    UserContext userContext = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
    return userContext.getScopeCoordinate();
  }

  /**
   * A null mapping or a missing key leaves _resolved unchanged, which is the default at this
   * point.
   */
  protected void resolveForScopeLevel(String inScopeLevel) {
    if (_mapping == null) {
      return;
    }

    INavigationTreeProvider navigationTreeProvider = (INavigationTreeProvider) _mapping.get(inScopeLevel);
    if (navigationTreeProvider != null) {
      _resolved = navigationTreeProvider;
    }
  }

  /**
   * Checked before resolution because the default is the fallback and is also assigned before any
   * mapping lookup.
   */
  private void assertDefaultProviderNotNull() {
    if (_default == null) {
      throw new IllegalStateException("Default navigation tree provider must not be null");
    }
  }

  public void setDefaultProvider(INavigationTreeProvider inDefault) {
    _default = inDefault;
  }

  public void setProviderMapping(Map inMapping) {
    _mapping = inMapping;
  }

  @Override
  public void updateNavigationName(NavigationId inNodeToUpdate, INavigation inParent, String inNewName) {
    resolveIfNeeded();
    if (!(_resolved instanceof IMutableNavigationTreeProvider)) {
      throw new IllegalStateException("The resolved navigation tree is not of type IMutableNavigationTreeProvider");
    }

    ((IMutableNavigationTreeProvider) _resolved).updateNavigationName(inNodeToUpdate, inParent, inNewName);
  }

  /**
   * Like getRoot, this resolves first, so it works with any resolved provider, mutable or not.
   */
  public String getPath(){
    resolveIfNeeded();
    return _resolved.getPath();
  }

  @Override
  public void removeNavigation(NavigationId inNodeToRemove, INavigation inParent) {
    resolveIfNeeded();

    if (!(_resolved instanceof IMutableNavigationTreeProvider)) {
      throw new IllegalStateException("The resolved navigation tree is not of type IMutableNavigationTreeProvider");
    }

    ((IMutableNavigationTreeProvider) _resolved).removeNavigation(inNodeToRemove, inParent);
  }

  public String getApp() {
    return _app;
  }

  public void setApp(String inApp) {
    _app = inApp;
  }

    /**
     * Goes through the same resolve-and-check path as the other mutating methods, so it also
     * throws when the resolved provider is not mutable.
     */
    @Override
    public String getSessionLifecyleListenerBeanIdForApp() {
        resolveIfNeeded();

        if (!(_resolved instanceof IMutableNavigationTreeProvider)) {
            throw new IllegalStateException("The resolved navigation tree is not of type IMutableNavigationTreeProvider");
        }

        return ((IMutableNavigationTreeProvider) _resolved).getSessionLifecyleListenerBeanIdForApp();
    }

}
