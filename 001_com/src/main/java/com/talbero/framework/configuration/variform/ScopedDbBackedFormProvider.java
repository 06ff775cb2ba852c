/*
 * Serves variform definitions stored in the database per scope, and falls back to a source form
 * provider for anything not overridden at the caller's scope. verifyCreationTypeAndScope rebuilds
 * the shared _scopedDbVariforms index (variform id to scope address to variform) from the file
 * definitions. Each find method reads that index through findVariformScopedEntry, which resolves
 * the request user's scope coordinates with ScopedVariformQueryUtils.findVariformEntry. When no
 * scoped entry exists, the call passes unchanged to getSourceFormProvider(), so until the index is
 * built every lookup is answered by the source provider. getSystemVariformDefinition skips the
 * index entirely and wraps the source definition in a decorator.
 */
package com.talbero.framework.configuration.variform;

import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.IAngularJS;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.IGenericContent;
import com.talbero.framework.presentation.variforms.IGraphic;
import com.talbero.framework.presentation.variforms.api.IInspectorVariform;
import com.talbero.framework.presentation.variforms.api.IPanelVariform;
import com.talbero.framework.presentation.variforms.api.IVariformMutator;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.IFormProviderMutator;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.presentation.variforms.util.DecoratedAngularJS;
import com.talbero.framework.presentation.variforms.util.DecoratedForm;
import com.talbero.framework.presentation.variforms.util.DecoratedGadget;
import com.talbero.framework.presentation.variforms.util.DecoratedGenericContent;
import com.talbero.framework.presentation.variforms.util.DecoratedGraphic;
import com.talbero.framework.presentation.variforms.util.DecoratedInspector;
import com.talbero.framework.presentation.variforms.util.DecoratedPanel;
import com.talbero.framework.presentation.variforms.util.DecoratedTable;
import com.talbero.framework.presentation.variforms.xml.IXmlSource;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Provides form definitions that are stored in the database and are scoped.
 *
 */
public class ScopedDbBackedFormProvider extends DbBackedFormProvider {

  /**
   * This overload takes the request context from PresentationContextUtils instead of a parameter,
   * then resolves exactly like the three-argument version.
   */
  @Deprecated
  @Override
  public Form findForm(String inId, FormProvider inSubFormProvider) {

    Map.Entry<String, Variform> entry = null;

    RequestContext requestContext = PresentationContextUtils.getRequestContext();

    entry = findVariformScopedEntry(requestContext, inId);

    // A null entry means there is no scoped override for this id at the user's scope or at any
    // parent up to global, so the source provider's definition is used.
    if (entry == null) {
      return getSourceFormProvider().findForm(requestContext, inId, inSubFormProvider);
    }

    Variform vForm = entry.getValue();

    // A scoped entry of another variform kind hides the source definition: the result is null, not
    // a fallback to the source provider.
    return vForm instanceof Form ? (Form) vForm : null;

  }

  /**
   * A null request context or a context without a user context makes the scoped lookup return
   * null, so the source provider answers.
   */
  @Deprecated
  @Override
  public Form findForm(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {

    Map.Entry<String, Variform> entry = findVariformScopedEntry(inRequestContext, inId);

    if (entry == null) {
      return getSourceFormProvider().findForm(inRequestContext, inId, inSubFormProvider);
    }

    Variform vForm = entry.getValue();

    return vForm instanceof Form ? (Form) vForm : null;
  }

  @Deprecated
  @Nullable
  @Override
  public Form findUnreconciledForm(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {

    Map.Entry<String, Variform> entry = null;

    // With no request context there are no scope coordinates, so the scoped lookup is skipped and
    // the source provider answers directly with the same arguments.
    if (inRequestContext != null) {
      entry = findVariformScopedEntry(inRequestContext, inId);
    }

    if (entry == null) {
      return getSourceFormProvider().findUnreconciledForm(inRequestContext, inId, inSubFormProvider);

    }

    Variform vForm = entry.getValue();

    return vForm instanceof Form ? (Form) vForm : null;
  }

  @Deprecated
  @Override
  public TableVariform findTable(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {

    // Resolution order is the scoped index first, then the source provider; a scoped entry that is
    // not a TableVariform gives null.
    Map.Entry<String, Variform> entry = findVariformScopedEntry(inRequestContext, inId);

    if (entry == null) {
      return getSourceFormProvider().findTable(inRequestContext, inId, inSubFormProvider);
    }

    Variform vForm = entry.getValue();

    return vForm instanceof TableVariform ? (TableVariform) vForm : null;
  }

  @Deprecated
  @Nullable
  @Override
  public TableVariform findUnreconciledTable(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    Map.Entry<String, Variform> entry = null;

    if (inRequestContext != null) {
      entry = findVariformScopedEntry(inRequestContext, inId);
    }

    if (entry == null) {
      return getSourceFormProvider().findUnreconciledTable(inRequestContext, inId, inSubFormProvider);
    }

    Variform vForm = entry.getValue();

    return vForm instanceof TableVariform ? (TableVariform) vForm : null;
  }

  /**
   * The gadget, inspector, graphic, AngularJS and generic-content lookups follow the same pattern:
   * scoped hit of the right kind, scoped hit of the wrong kind giving null, or no hit going to the
   * source provider.
   */
  @Override
  public IGadget findGadget(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {

    Map.Entry<String, Variform> entry = findVariformScopedEntry(inRequestContext, inId);

    if (entry == null) {
      return getSourceFormProvider().findGadget(inRequestContext, inId, inSubFormProvider);
    }

    Variform vForm = entry.getValue();

    return vForm instanceof IGadget ? (IGadget) vForm : null;
  }

  @Override
  public IInspectorVariform findInspector(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {

    Map.Entry<String, Variform> entry = findVariformScopedEntry(inRequestContext, inId);

    if (entry == null) {
      return getSourceFormProvider().findInspector(inRequestContext, inId, inSubFormProvider);
    }

    Variform vForm = entry.getValue();

    return vForm instanceof IInspectorVariform ? (IInspectorVariform) vForm : null;
  }

  @Override
  public IGraphic findGraphic(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {

    Map.Entry<String, Variform> entry = findVariformScopedEntry(inRequestContext, inId);

    if (entry == null) {
      return getSourceFormProvider().findGraphic(inRequestContext, inId, inSubFormProvider);
    }

    Variform vForm = entry.getValue();

    return vForm instanceof IGraphic ? (IGraphic) vForm : null;
  }

  @Override
  public IAngularJS findAngularJS(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    Map.Entry<String, Variform> entry = findVariformScopedEntry(inRequestContext, inId);

    if (entry == null) {
      return getSourceFormProvider().findAngularJS(inRequestContext, inId, inSubFormProvider);
    }

    Variform vForm = entry.getValue();

    return vForm instanceof IAngularJS ? (IAngularJS) vForm : null;
  }

  @Override
  public IGenericContent findGenericContent(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {

    Map.Entry<String, Variform> entry = findVariformScopedEntry(inRequestContext, inId);

    if (entry == null) {
      return getSourceFormProvider().findGenericContent(inRequestContext, inId, inSubFormProvider);
    }

    Variform vForm = entry.getValue();

    return vForm instanceof IGenericContent ? (IGenericContent) vForm : null;
  }

  /**
   * Returns the definition as the source provider holds it, ignoring any scoped database override,
   * wrapped in the decorator that matches inVariformType; null when the source provider has no
   * definition for inId.
   */
  @Nullable
  public Variform getSystemVariformDefinition(RequestContext inRequestContext, FormProvider inSubFormProvider, VariformTypeEnum inVariformType,
                                              String inId) {

    Variform variform = null;
    switch (inVariformType) {
      case ANY:
        // ANY names no single kind to look up, so it is rejected; an enum value not listed here
        // also throws, at the default branch.
        throw new IllegalStateException("Unexpected enum value.");
      case FORM:
        variform = getSourceFormProvider().findForm(inRequestContext, inId, inSubFormProvider);
        if (variform != null) {
          variform = new DecoratedForm((Form) variform);
        }
        break;
      case TABLE:
        variform = getSourceFormProvider().findTable(inRequestContext, inId, inSubFormProvider);
        if (variform != null) {
          variform = new DecoratedTable((TableVariform) variform);
        }
        break;
      case GADGET:
        variform = getSourceFormProvider().findGadget(inRequestContext, inId, inSubFormProvider);
        if (variform != null) {
          variform = new DecoratedGadget((IGadget) variform);
        }
        break;
      case INSPECTOR:
        variform = getSourceFormProvider().findInspector(inRequestContext, inId, inSubFormProvider);
        if (variform != null) {
          variform = new DecoratedInspector((IInspectorVariform) variform);
        }
        break;
      case PANEL:
        // No findPanel override is shown for this provider, so panels here come only from the
        // source provider.
        variform = getSourceFormProvider().findPanel(inRequestContext, inId, inSubFormProvider);
        if (variform != null) {
          variform = new DecoratedPanel((IPanelVariform) variform);
        }
        break;
      case GRAPHIC:
        variform = getSourceFormProvider().findGraphic(inRequestContext, inId, inSubFormProvider);
        if (variform != null) {
          variform = new DecoratedGraphic((IGraphic) variform);
        }
        break;
      case ANGULARJS:
        variform = getSourceFormProvider().findAngularJS(inRequestContext, inId, inSubFormProvider);
        if (variform != null) {
          variform = new DecoratedAngularJS((IAngularJS) variform);
        }
        break;
      case GENERIC_CONTENT:
        variform = getSourceFormProvider().findGenericContent(inRequestContext, inId, inSubFormProvider);
        if (variform != null) {
          variform = new DecoratedGenericContent((IGenericContent) variform);
        }
        break;
      default:
        throw new IllegalStateException("Unhandled enum value.");
    }

    return variform;
  }

  /**
   * Rebuilds the scoped index from scratch on each call; clearing first means definitions no
   * longer present in inFileDefs stop being served. Each provider created is also appended to
   * inFormProviders for the caller.
   */
  @Override
  protected void verifyCreationTypeAndScope(List<DbVariformFileDefinition> inFileDefs, List<FormProvider> inFormProviders) {
    _scopedDbVariforms.clear();

    for (DbVariformFileDefinition formDefinition : inFileDefs) {
      // Any Throwable raised while handling one definition is logged and the loop moves on to the
      // next definition; a provider already added to inFormProviders and ids already registered
      // from that definition stay in place.
      try {

        IFormProviderMutator sourceFormProvider = getSourceFormProvider();
        Set<String> sourceFormIds = sourceFormProvider.getVariformIds();

        // A null provider means this definition contributes nothing to the index or to
        // inFormProviders.
        FormProvider fp = createFormProvider(formDefinition, sourceFormProvider);

        if (fp != null) {
          ScopeCoordinates scopeCoords = formDefinition.getScope();

          // Global scope is keyed by the empty string, the same key findVariformEntry uses for a
          // global lookup, so both places must agree on it.
          String scopeAddr = scopeCoords.isScopeGlobal() ? "" : scopeCoords.getScopeAddress();

          inFormProviders.add(fp);

          Set<String> formIds = fp.getVariformIds();
          for (String id : formIds) {

            Variform variform = fp.findSourceVariform(id);

            // An id the source provider does not know is a new form; one it does know replaces a
            // source definition. Only a creation type still UNKNOWN on a mutable variform is
            // relabelled CUSTOMIZED_REPLACEMENT; types already set are kept.
            if (!sourceFormIds.contains(id)) {
              if (variform.getCreationType() != VariformCreationTypeEnum.CUSTOM_NEW) {
                LOGGER.info("This may be a custom form but isn't marked as such " + id);
              }
            } else {
              if (variform.getCreationType() == VariformCreationTypeEnum.UNKNOWN && variform instanceof IVariformMutator) {
                ((IVariformMutator) variform).setCreationType(VariformCreationTypeEnum.CUSTOMIZED_REPLACEMENT);
              }
            }

            // Per-id maps are TreeMaps keyed by scope address and created on first use.
            NavigableMap<String, Variform> scopesMap = _scopedDbVariforms.get(id);

            if (scopesMap == null) {
              scopesMap = new TreeMap<String, Variform>();
              _scopedDbVariforms.put(id, scopesMap);
            }

            // Variforms that read from XML are given the scope coordinates of the definition they
            // came from.
            if (variform instanceof IXmlSource) {
              ((IXmlSource) variform).setScopeCoordinates(scopeCoords);
            }

            // The first definition in inFileDefs order wins for a given id and scope address; a
            // later one with the same pair is skipped, so the order of inFileDefs decides which
            // override is served.
            if (!scopesMap.containsKey(scopeAddr)) {
              scopesMap.put(scopeAddr, variform);
            }
          }

        }
      } catch (Throwable e) {
        LOGGER.error(this.getClass() + " failed adding form provider due to " + e);
      }
    }
  }

  @Override
  public String toString() {

    return "ScopedDbBackedFormProvider-" + super.toString();
  }

  /**
   * @return Null if not found in this provider
   */
  @Nullable
  private Map.Entry<String, Variform> findVariformScopedEntry(@Nullable RequestContext inRequestContext, String inId) {

    // Without a request or user context there are no scope coordinates; returning null sends every
    // caller to the source provider.
    if (inRequestContext == null || inRequestContext.getUserContext() == null) {
      return null;
    }

    final ScopeCoordinates scopeCoords = inRequestContext.getUserContext().getScopeCoordinate();

    // The lookup starts at the user's own coordinates and moves outward through parents toward
    // global.
    return ScopedVariformQueryUtils.findVariformEntry(_scopedDbVariforms, inId, scopeCoords);

  }

  private static final Logger LOGGER = Logger.getLogger(ScopedDbBackedFormProvider.class);

  /**
   * Maps variform id to a TreeMap from scope address ("" for global) to the variform defined at
   * that scope; written only by verifyCreationTypeAndScope and read by every scoped find method.
   */
  private final Map<String, NavigableMap<String, Variform>> _scopedDbVariforms = new HashMap<String, NavigableMap<String, Variform>>();

}
