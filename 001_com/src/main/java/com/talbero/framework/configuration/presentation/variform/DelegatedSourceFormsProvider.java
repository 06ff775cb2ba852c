/*
 * Layers a fallback over the composite provider: every find method shown here first asks the
 * superclass and, only when that returns null, repeats the same call on the source provider set
 * through setSourceFormProvider. Id listing works the other way, since getVariformIds answers from
 * the source provider alone, while subclasses reach the superclass's own ids through
 * getStoredVariformIds. The source provider must be set before any lookup misses locally, before
 * any id listing and before toString.
 */
package com.talbero.framework.configuration.presentation.variform;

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
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.IFormProviderMutator;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Utility superclass for a FormsProvider that may have a source FormsProvider.
 * Lookups that find nothing in this provider fall back to the source provider.
 */
public abstract class DelegatedSourceFormsProvider extends AbstractCompositeFormsProvider {

  /**
   * Fallback provider consulted after a local miss and the only origin of getVariformIds results;
   * it stays null until setSourceFormProvider is called, and each method that reads it
   * dereferences it directly.
   */
  private IFormProviderMutator _sourceFormProvider;



  @Deprecated
  public FormAction findAction(String inId) {
    // A null from the superclass means not found locally, so a local hit always wins over an entry
    // with the same id in the source provider.
    FormAction action = super.findAction(inId);
    if (action == null) {
      action = _sourceFormProvider.findAction(inId);
    }
    return action;
  }

  @Deprecated
  public FormAction findAction(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    // Same local-first order as above, with the request context and sub-provider passed unchanged
    // to both lookups.
    FormAction action = super.findAction(inRequestContext, inId, inSubFormProvider);
    if (action == null) {
      action = _sourceFormProvider.findAction(inRequestContext, inId, inSubFormProvider);
    }
    return action;
  }

  @Deprecated
  @Nullable
  public Form findUnreconciledForm(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    // Unreconciled forms follow the same fallback, so a caller may receive the source provider's
    // raw form when this provider holds none for the id.
    Form form = super.findUnreconciledForm(inRequestContext, inId, inSubFormProvider);
    if (form == null) {
      form = _sourceFormProvider.findUnreconciledForm(inRequestContext, inId, inSubFormProvider);
    }
    return form;
  }

  @Deprecated
  public Form findForm(String inId, FormProvider inSubFormProvider) {
    Form form = super.findForm(inId, inSubFormProvider);
    if (form == null) {
      form = _sourceFormProvider.findForm(inId, inSubFormProvider);
    }
    return form;
  }

  @Deprecated
  public Form findForm(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    Form form = super.findForm(inRequestContext, inId, inSubFormProvider);
    if (form == null) {
      form = _sourceFormProvider.findForm(inRequestContext, inId, inSubFormProvider);
    }
    return form;
  }

  @Deprecated
  @Nullable
  public IPanelVariform findPanel(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    // When neither provider knows the id, the source provider's null is returned, as the @Nullable
    // marks.
    IPanelVariform panel = super.findPanel(inRequestContext, inId, inSubFormProvider);
    if (panel == null) {
      panel = _sourceFormProvider.findPanel(inRequestContext, inId, inSubFormProvider);
    }
    return panel;
  }

  @Deprecated
  @Nullable
  public IInspectorVariform findInspector(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    IInspectorVariform inspector = super.findInspector(inRequestContext, inId, inSubFormProvider);
    if (inspector == null) {
      inspector = _sourceFormProvider.findInspector(inRequestContext, inId, inSubFormProvider);
    }
    return inspector;
  }

  @Deprecated
  @Nullable
  public IGraphic findGraphic(RequestContext inRequestContext, String inId, FormProvider
      inSubFormProvider) {
    IGraphic graphic = super.findGraphic(inRequestContext, inId, inSubFormProvider);
    if (graphic == null) {
      graphic = _sourceFormProvider.findGraphic(inRequestContext, inId, inSubFormProvider);
    }
    return graphic;
  }

  @Deprecated
  @Nullable
  public IAngularJS findAngularJS(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    IAngularJS widget = super.findAngularJS(inRequestContext, inId, inSubFormProvider);
    if (widget == null) {
      widget = _sourceFormProvider.findAngularJS(inRequestContext, inId, inSubFormProvider);
    }
    return widget;
  }

  @Deprecated
  @Nullable
  public IGenericContent findGenericContent(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    IGenericContent widget = super.findGenericContent(inRequestContext, inId, inSubFormProvider);
    if (widget == null) {
      widget = _sourceFormProvider.findGenericContent(inRequestContext, inId, inSubFormProvider);
    }
    return widget;
  }


  @Deprecated
  @Nullable
  public VariformTypeEnum getVariformType(RequestContext inRequestContext, String inId,
                                          FormProvider inSubFormProvider) {
    // The type is resolved with the same provider precedence as the finders, so for an id held in
    // both providers it reflects the local entry.
    VariformTypeEnum variformType = super.getVariformType(inRequestContext, inId, inSubFormProvider);
    if (variformType == null) {
      variformType = _sourceFormProvider.getVariformType(inRequestContext, inId, inSubFormProvider);
    }
    return variformType;
  }




  @Override
  @NotNull
  public Set<String> getVariformIds() {
    // Routes through the overridden typed variant, so the no-argument listing also comes only from
    // the source provider; for example, ANY yields the source's full id set.
    return getVariformIds(VariformTypeEnum.ANY);
  }

  @Override
  @NotNull
  public Set<String> getVariformIds(@NotNull VariformTypeEnum inVariformType) {
    // Ids stored in this provider itself are not merged in here, so a form that findForm finds
    // locally may be absent from this set unless the source also lists it.
    return _sourceFormProvider.getVariformIds(inVariformType);
  }

  @Override
  @NotNull
  public Set<String> getVariformIds(@NotNull VariformTypeEnum inVariformType, EntityId inEntityId) {
    // The entity-filtered listing likewise asks only the source provider.
    return _sourceFormProvider.getVariformIds(inVariformType, inEntityId);
  }


  @NotNull
  protected Set<String> getStoredVariformIds(@NotNull VariformTypeEnum inVariformType) {
    // Calls the superclass implementation directly, bypassing the overrides above, so subclasses
    // can see the ids this provider holds locally.
    return super.getVariformIds(inVariformType);
  }




  @Deprecated
  @Nullable
  public TableVariform findUnreconciledTable(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    TableVariform table = super.findUnreconciledTable(inRequestContext, inId, inSubFormProvider);
    if (table == null) {
      table = _sourceFormProvider.findUnreconciledTable(inRequestContext, inId, inSubFormProvider);
    }
    return table;
  }

  @Deprecated
  public TableVariform findTable(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    TableVariform table = super.findTable(inRequestContext, inId, inSubFormProvider);
    if (table == null) {
      table = _sourceFormProvider.findTable(inRequestContext, inId, inSubFormProvider);
    }
    return table;
  }

  public IGadget findGadget(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    // Gadget lookups keep the same local-first fallback as the deprecated finders.
    IGadget gadget = super.findGadget(inRequestContext, inId, inSubFormProvider);
    if (gadget == null) {
      gadget = _sourceFormProvider.findGadget(inRequestContext, inId, inSubFormProvider);
    }
    return gadget;

  }

  public void setSourceFormProvider(IFormProviderMutator inSourceFormProvider) {
    // Replacing the source changes where every later fallback and id listing goes; nothing in this
    // class caches results from the previous source.
    _sourceFormProvider = inSourceFormProvider;
  }

  protected IFormProviderMutator getSourceFormProvider() {
    // Returns null until a source has been set.
    return _sourceFormProvider;
  }



  public String toString() {

    // Appends the source provider's own description, so printing a chain of delegating providers
    // shows each link; this needs the source to be set.
    return super.toString() + " \n\n" + this.getClass().getSimpleName() + "(DelegatedSourceFormsProvider) SOURCED BY " + _sourceFormProvider.toString();
  }
}
