/*
 * Routes each form, table, panel, gadget, graphic, AngularJS, generic content, inspector, variform
 * type and action lookup to one child provider from an ordered list. For an id, that is the first
 * child that recognises it as any kind of variform, and the choice is cached. findFormProvider
 * probes each child in turn and records the first hit in _idToProvider; findActionProvider does
 * the same for actions in _actionToProvider. Listing ids merges the results of all children,
 * source lookup returns the first non-null result, and reset discards both caches before resetting
 * the children that support it.
 */
package com.talbero.framework.presentation.variforms.providers;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.IAngularJS;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.IGenericContent;
import com.talbero.framework.presentation.variforms.IGraphic;
import com.talbero.framework.presentation.variforms.api.IInspectorVariform;
import com.talbero.framework.presentation.variforms.api.IPanelVariform;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.api.Variform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AggregatingFormProvider
        implements IFormProviderMutator {

  /**
   * Starts with an empty mutable list, filled through addFormProvider.
   */
  public AggregatingFormProvider() {
    _formProviders = new ArrayList();
  }


  /**
   * Keeps the given list itself as the child list; addFormProvider inserts at index 0 of it, so it
   * must allow insertion.
   */
  public AggregatingFormProvider(List inFormProviders) {
    _formProviders = inFormProviders;
  }


  /**
   * Adding A and then B gives the order [B, A], so an id known to both resolves to B, unless that
   * id was already cached to A, because adding a child does not clear the caches.
   */
  public void addFormProvider(FormProvider inFormProvider) {
    // so that later created get highest priority
    _formProviders.add(0, inFormProvider);
  }


  @Nullable
  public Form findUnreconciledForm(RequestContext inRequestContext,
                                   String inId,
                                   FormProvider inSubFormProvider) {
    // The child is picked using reconciled lookups, so the child that owns the id is then asked
    // for the unreconciled form; the result is null when no child knows the id.
    final FormProvider fp = findFormProvider(inRequestContext, inId);
    if (fp != null) {
      return fp.findUnreconciledForm(inRequestContext, inId, inSubFormProvider);
    }
    return null;
  }


  public Form findForm(String inId, FormProvider inSubFormProvider) {
    // The overload without a context probes the children with a null RequestContext.
    final FormProvider fp = findFormProvider(null, inId);
    if (fp != null) {
      return fp.findForm(inId, inSubFormProvider);
    }
    return null;
  }


  @Nullable
  public Form findForm(RequestContext inRequestContext,
                       String inId,
                       FormProvider inSubFormProvider) {
    // A child picked for this id answers even if it matched the id as another kind; the result is
    // then whatever that child returns for a form.
    final FormProvider fp = findFormProvider(inRequestContext, inId);
    if (fp != null) {
      return fp.findForm(inRequestContext, inId, inSubFormProvider);
    }
    return null;
  }


  @Nullable
  public TableVariform findUnreconciledTable(RequestContext inRequestContext,
                                             String inVariformId,
                                             FormProvider inSubFormProvider) {
    // Uses the same id-to-child routing as findTable, then asks that child for the unreconciled
    // version.
    final FormProvider fp = findFormProvider(inRequestContext, inVariformId);
    if (fp != null) {
      return fp.findUnreconciledTable(inRequestContext, inVariformId, inSubFormProvider);
    }
    return null;
  }


  @Nullable
  public TableVariform findTable(RequestContext inRequestContext,
                                 String inId,
                                 FormProvider inSubFormProvider) {
    // Only the first child that recognises the id in any kind is asked, so a later child that has
    // a table with the same id is never asked.
    final FormProvider fp = findFormProvider(inRequestContext, inId);
    if (fp != null) {
      return fp.findTable(inRequestContext, inId, inSubFormProvider);
    }
    return null;
  }


  @Nullable
  public IPanelVariform findPanel(RequestContext inRequestContext,
                                  String inId,
                                  FormProvider inSubFormProvider) {
    final FormProvider fp = findFormProvider(inRequestContext, inId);
    if (fp != null) {
      return fp.findPanel(inRequestContext, inId, inSubFormProvider);
    }
    return null;
  }


  @Nullable
  public IGadget findGadget(RequestContext inRequestContext,
                            String inId,
                            FormProvider inSubFormProvider) {
    final FormProvider fp = findFormProvider(inRequestContext, inId);
    if (fp != null) {
      return fp.findGadget(inRequestContext, inId, inSubFormProvider);
    }
    return null;
  }


  @Nullable
  public IGraphic findGraphic(RequestContext inRequestContext,
                              String inId,
                              FormProvider inSubFormProvider) {
    final FormProvider fp = findFormProvider(inRequestContext, inId);
    if (fp != null) {
      return fp.findGraphic(inRequestContext, inId, inSubFormProvider);
    }
    return null;
  }

  @Nullable
  public IAngularJS findAngularJS(RequestContext inRequestContext,
                                  String inId,
                                  FormProvider inSubFormProvider) {
    final FormProvider fp = findFormProvider(inRequestContext, inId);
    if (fp != null) {
      return fp.findAngularJS(inRequestContext, inId, inSubFormProvider);
    }
    return null;
  }

  @Nullable
  public IGenericContent findGenericContent(RequestContext inRequestContext,
                                            String inId,
                                            FormProvider inSubFormProvider) {
    final FormProvider fp = findFormProvider(inRequestContext, inId);
    if (fp != null) {
      return fp.findGenericContent(inRequestContext, inId, inSubFormProvider);
    }
    return null;
  }

  @Nullable
  public IInspectorVariform findInspector(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    final FormProvider fp = findFormProvider(inRequestContext, inId);
    if (fp != null) {
      return fp.findInspector(inRequestContext, inId, inSubFormProvider);
    }
    return null;
  }

  @Nullable
  public VariformTypeEnum getVariformType(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    // Routed like the finders; the result is null when no child knows the id.
    final FormProvider fp = findFormProvider(inRequestContext, inId);
    if (fp != null) {
      return fp.getVariformType(inRequestContext, inId, inSubFormProvider);
    }
    return null;
  }


  @Nullable
  public Variform findVariform(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    final FormProvider fp = findFormProvider(inRequestContext, inId);
    if (fp != null) {
      return fp.findVariform(inRequestContext, inId, inSubFormProvider);
    }
    return null;
  }


  public FormAction findAction(String inId) {
    // Actions use their own cache, separate from variform ids, so an action and a variform with
    // the same id can come from different children.
    final FormProvider fp = findActionProvider(inId);
    if (fp != null) {
      return fp.findAction(inId);
    }
    return null;
  }


  @Nullable
  public FormAction findAction(RequestContext inRequestContext,
                               String inId,
                               FormProvider inSubFormProvider) {
    // Even this overload chooses its child with the findAction that takes no context, then passes
    // the context and sub-provider on to that child.
    final FormProvider fp = findActionProvider(inId);
    if (fp != null) {
      return fp.findAction(inRequestContext, inId, inSubFormProvider);
    }
    return null;
  }


  /**
   * Returns the cached child for inId, or else the first child in list order for which any finder
   * returns non-null. Finders are tried in this order: form, table, panel, gadget, inspector,
   * graphic, AngularJS, generic content. A miss is not cached, so an unknown id rescans all
   * children on every call.
   */
  @Nullable
  private FormProvider findFormProvider(RequestContext inRequestContext, String inId) {
    final Object o = _idToProvider.get(inId);
    // The map is raw, so the entry is checked by type before the cast.
    if (o != null && o instanceof FormProvider) {
      return (FormProvider) o;
    }
    for (FormProvider fp : _formProviders) {
      // Each child gets this aggregator as its sub-provider, not the sub-provider the caller
      // passed in.
      final Form p = fp.findForm(inRequestContext, inId, this);
      if (p != null) {
        // The first hit is cached, so later lookups of this id skip the probing.
        _idToProvider.put(inId, fp);
        return fp;
      }

      final TableVariform t = fp.findTable(inRequestContext, inId, this);
      if (t != null) {
        _idToProvider.put(inId, fp);
        return fp;
      }

      final IPanelVariform panel = fp.findPanel(inRequestContext, inId, this);
      if (panel != null) {
        _idToProvider.put(inId, fp);
        return fp;
      }

      final IGadget g = fp.findGadget(inRequestContext, inId, this);
      if (g != null) {
        _idToProvider.put(inId, fp);
        return fp;
      }

      final IInspectorVariform inspector = fp.findInspector(inRequestContext, inId, this);
      if (inspector != null) {
        _idToProvider.put(inId, fp);
        return fp;
      }

      final IGraphic graphic = fp.findGraphic(inRequestContext, inId, this);
      if (graphic != null) {
        _idToProvider.put(inId, fp);
        return fp;
      }

      final IAngularJS angularWidget = fp.findAngularJS(inRequestContext, inId, this);
      if (angularWidget != null) {
        _idToProvider.put(inId, fp);
        return fp;
      }

      final IGenericContent widget = fp.findGenericContent(inRequestContext, inId, this);
      if (widget != null) {
        _idToProvider.put(inId, fp);
        return fp;
      }
    }

    // No child knows the id; nothing is recorded for it.
    return null;
  }


  /**
   * Works like findFormProvider, but uses only findAction without a context, and caches in
   * _actionToProvider.
   */
  @Nullable
  private FormProvider findActionProvider(String inAction) {
    final Object o = _actionToProvider.get(inAction);
    if (o != null && o instanceof FormProvider) {
      return (FormProvider) o;
    }
    for (FormProvider fp : _formProviders) {
      final FormAction p = fp.findAction(inAction);
      if (p != null) {
        _actionToProvider.put(inAction, fp);
        return fp;
      }
    }

    return null;
  }

  @NotNull
  public Set<String> getVariformIds() {
    // ANY is the value that asks for ids of every kind.
    return getVariformIds(VariformTypeEnum.ANY);
  }

  @NotNull
  public Set<String> getVariformIds(@NotNull VariformTypeEnum inVariformType) {
    // A null entity id is passed on to each child as it is.
    return getVariformIds(inVariformType, null);
  }

  @NotNull
  public Set<String> getVariformIds(@NotNull VariformTypeEnum inVariformType, EntityId inEntityId) {
    // A set, so ids reported by several children collapse into one; for example, {a, b} and {b, c}
    // give {a, b, c}.
    final Set<String> forms = new HashSet<>();
    if (_formProviders != null) {
      for (FormProvider formProvider : _formProviders) {
        forms.addAll(formProvider.getVariformIds(inVariformType, inEntityId));
      }
    }
    return forms;
  }

  /**
   * Replaces both caches with new maps, so every id is probed again afterwards.
   */
  public void reset() {
    _actionToProvider = new HashMap();
    _idToProvider = new HashMap();
    for (FormProvider formProvider : _formProviders) {
      if (formProvider instanceof IFormProviderMutator) {
        // A failure in one child is logged, and the loop goes on to reset the remaining children.
        try {
          ((IFormProviderMutator) formProvider).reset();
        } catch (Throwable t) {
          LOGGER.error(t);
        }
      } else {
        // A child that cannot reset keeps its state; this is only logged.
        LOGGER.warn("This form provider does not have reset capability: " + formProvider);
      }
    }
  }

  /**
   * Returns the first non-null source variform in list order, so later-added children come first;
   * this lookup is not cached.
   */
  @Nullable
  public Variform findSourceVariform(String inId) {
    if (_formProviders != null) {
      for (FormProvider formProvider : _formProviders) {
        final Variform variform = formProvider.findSourceVariform(inId);
        if (variform != null) {
          return variform;
        }

      }
    }
    return null;
  }


  public String toString() {
    // Starts from Object's identity string, then puts each child on its own indented line.
    StringBuilder buf = new StringBuilder(super.toString());
    if (_formProviders != null) {
      for (FormProvider formProvider : _formProviders) {
        buf.append("\n     ").append(formProvider);
      }
    }
    return buf.toString();
  }


  private static final Logger LOGGER = Logger.getLogger(AggregatingFormProvider.class);
  /**
   * Ordered children: index 0 has the highest priority. The list is also the one handed to the
   * constructor, if one was given.
   */
  private final List<FormProvider> _formProviders;
  /**
   * Raw cache from variform id to the child that owns it. It fills on demand, only on hits, and is
   * replaced by reset.
   */
  private Map _idToProvider = new HashMap();
  /**
   * Raw cache from action id to the child that supplied it. It fills on demand and is replaced by
   * reset.
   */
  private Map _actionToProvider = new HashMap();

}
