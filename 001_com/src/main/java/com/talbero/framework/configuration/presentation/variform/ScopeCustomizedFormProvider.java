/*
 * Wraps another provider, set through setFormProvider, and hands out request-scoped decorators of
 * what it finds. Forms and tables are fetched unreconciled, reconciled with VariformUtils against
 * the request context and sub-provider, and then wrapped; panels, graphics, AngularJS widgets,
 * generic content, gadgets and inspectors are wrapped as returned; actions, types, id listings,
 * source variforms and the two-argument findForm pass straight through. The unreconciled finders
 * and the wrap-as-returned finders turn an exception from the wrapped provider into a logged error
 * and a null result, whereas a reconciliation error surfaces as a
 * MessageCollectorWrapperException.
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
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.providers.AbstractFormsProvider;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.IFormProviderMutator;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.context.IAutoSpringExclude;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implement a form provider that replaces a Form object by a more customized one using the <code>ScopeCustomizedForm</code> <br>
 * For example if a field is hidden then the ScopeForm removes it from the field group, etc.
 * <br> Like everything scope based. This must be a per HttpRequest. It should NOT be shared across HTTP Request boundary.
 * <li> findForm and findTable reconcile the found variform and wrap it.
 * <li> Panels, graphics, AngularJS widgets, generic content, gadgets and inspectors are wrapped as found.
 * <li> The rest is pass through
 */
public class ScopeCustomizedFormProvider extends AbstractFormsProvider implements IFormProviderMutator, IAutoSpringExclude {

  /**
   * Clears the wrapped provider's state through the same call reset makes; the wrapped provider
   * must already be set.
   */
  public void initialize() {
    _formProvider.reset();
  }

  public FormAction findAction(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    return _formProvider.findAction(inRequestContext, inId, inSubFormProvider);
  }

  public Form findUnreconciledForm(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    try {
      return _formProvider.findUnreconciledForm(inRequestContext, inId, inSubFormProvider);
    } catch (Throwable t) {
      DiagnosticUtils.recordSimpleDiagnosticEventIfEnabled("UI_FORM", "Form NOT found : " + inId);
      LOGGER.error("Programming error! Exception thrown when looking for form " + inId + "because of: " + t);
      return null;
    }
  }

  @Nullable
  public Form findForm(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    // Unlike findUnreconciledForm, this fetch is not guarded, so an exception from the wrapped
    // provider reaches the caller.
    final Form unreconciledForm = _formProvider.findUnreconciledForm(inRequestContext, inId, inSubFormProvider);
    if (unreconciledForm != null) {
      // A fresh collector per call keeps reconciliation messages from one form out of another
      // form's error check.
      MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
      final Form form = VariformUtils.reconcileForm(unreconciledForm, inRequestContext, inSubFormProvider,
          messageCollector);
      // Any error-level message aborts the lookup: the collector is logged and then thrown
      // wrapped, so a form whose reconciliation reported errors is never returned.
      if (messageCollector.hasError()) {
        LOGGER.error(messageCollector);
        throw new MessageCollectorWrapperException(messageCollector);
      }
      // The wrapper keeps this request's context for its field filtering, so the returned form
      // belongs to this request only.
      return new ScopeCustomizedForm(inRequestContext, form);
    }
    // Reached only when the wrapped provider returned null; a missing form is logged at error
    // level, yet the caller gets null rather than an exception.
    DiagnosticUtils.recordSimpleDiagnosticEventIfEnabled("UI_FORM", "Form NOT found : " + inId);
    LOGGER.error("Unable to find the form with variformId=" + inId + ".");
    return null;
  }

  public TableVariform findUnreconciledTable(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    try {
      return _formProvider.findUnreconciledTable(inRequestContext, inId, inSubFormProvider);
    } catch (Throwable t) {
      DiagnosticUtils.recordSimpleDiagnosticEventIfEnabled("UI_TABLE", "Table NOT found : " + inId);
      LOGGER.error("Programming error! Exception thrown when looking for table " + inId + "because of: " + t);
      return null;
    }
  }

  @Nullable
  public TableVariform findTable(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    // Mirrors findForm for tables: an unguarded fetch, reconciliation with a fresh collector, and
    // failure on any error message.
    final TableVariform unreconciledTable = _formProvider.findUnreconciledTable(inRequestContext, inId, inSubFormProvider);

    if (unreconciledTable != null) {
      MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
      final TableVariform table = VariformUtils.reconcileTable(unreconciledTable, inRequestContext, inSubFormProvider,
          messageCollector);
      if (messageCollector.hasError()) {
        LOGGER.error(messageCollector);
        throw new MessageCollectorWrapperException(messageCollector);
      }
      // Unlike the form wrapper, the table wrapper is given no request context.
      return new ScopeCustomizedTableForm(table);
    }
    DiagnosticUtils.recordSimpleDiagnosticEventIfEnabled("UI_TABLE", "Table NOT found : " + inId);
    LOGGER.error("Unable to find the table with variformId=" + inId + ".");
    return null;
  }

  @Nullable
  public IPanelVariform findPanel(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    try {
      final IPanelVariform panel = _formProvider.findPanel(inRequestContext, inId, inSubFormProvider);
      // A null from the wrapped provider is passed on unwrapped, so callers can still test for
      // absence.
      if (panel == null) {
        return null;
      }
      return new ScopeCustomizedPanel(panel);
    }
    catch (Throwable t) {
      LOGGER.error("Programming error! Exception thrown when looking for panel " + inId + "because of: " + t);
      return null;
    }
  }

  @Nullable
  public IGraphic findGraphic(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    try {
      final IGraphic graphic = _formProvider.findGraphic(inRequestContext, inId, inSubFormProvider);
      if (graphic == null) {
        return null;
      }
      return new ScopeCustomizedGraphic(graphic);
    }
    catch (Throwable t) {
      LOGGER.error("Programming error! Exception thrown when looking for graphic " + inId + "because of: " + t);
      return null;
    }
  }

  @Nullable
  public IAngularJS findAngularJS(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    try {
      final IAngularJS anguarjs = _formProvider.findAngularJS(inRequestContext, inId, inSubFormProvider);
      if (anguarjs == null) {
        return null;
      }
      return new ScopeCustomizedAngularJS(anguarjs);
    }
    catch (Throwable t) {
      LOGGER.error("Programming error! Exception thrown when looking for angularjs " + inId + "because of: " + t);
      return null;
    }
  }

  @Nullable
  public IGenericContent findGenericContent(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    try {
      final IGenericContent widget = _formProvider.findGenericContent(inRequestContext, inId, inSubFormProvider);
      if (widget == null) {
        return null;
      }
      return new ScopeCustomizedGenericContent(widget);
    }
    catch (Throwable t) {
      LOGGER.error("Programming error! Exception thrown when looking for generic content " + inId + "because of: " + t);
      return null;
    }
  }

  @Nullable
  public IGadget findGadget(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    try {
      final IGadget gadget = _formProvider.findGadget(inRequestContext, inId, inSubFormProvider);
      if (gadget == null) {
        return null;
      }
      return new ScopeCustomizedGadget(gadget);
    }
    catch (Throwable t) {
      // Failures here are recorded under the UI_FORM diagnostic category with a form message, as
      // in findUnreconciledForm.
      DiagnosticUtils.recordSimpleDiagnosticEventIfEnabled("UI_FORM", "Form NOT found : " + inId);
      LOGGER.error("Programming error! Exception thrown when looking for form " + inId + "because of: " + t);
      return null;
    }
  }

  @Nullable
  public IInspectorVariform findInspector(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    try {
      final IInspectorVariform inspector = _formProvider.findInspector(inRequestContext, inId, inSubFormProvider);
      if (inspector == null) {
        return null;
      }
      return new ScopeCustomizedInspector(inspector);
    }
    catch (Throwable t) {
      LOGGER.error("Programming error! Exception thrown when looking for inspector " + inId + "because of: " + t);
      return null;
    }
  }

  @Nullable
  public VariformTypeEnum getVariformType(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    // Passes through with no wrapping and no exception handling.
    return _formProvider.getVariformType(inRequestContext, inId, inSubFormProvider);
  }

  public FormAction findAction(String inId) {
    return _formProvider.findAction(inId);
  }


  public Form findForm(String inId, FormProvider inSubFormProvider) {
    // This overload returns the wrapped provider's form as is, without the reconciliation and
    // scope wrapper that the three-argument findForm applies.
    return _formProvider.findForm(inId, inSubFormProvider);
  }

  public void setFormProvider(IFormProviderMutator inFormProvider) {
    // Must be called before any other method, because each one dereferences this field.
    _formProvider = inFormProvider;
  }

    public Variform findSourceVariform(String inId) {
        return _formProvider.findSourceVariform(inId);
    }

    /**
     * Routes through the typed overload below, which asks the wrapped provider for ids of every
     * type.
     */
    @Override
  @NotNull
  public Set<String> getVariformIds() {
    return getVariformIds(VariformTypeEnum.ANY);
  }

  @Override
  @NotNull
  public Set<String> getVariformIds(@NotNull VariformTypeEnum inVariformType) {
    return _formProvider.getVariformIds(inVariformType);
  }


  @NotNull
  public Set<String> getVariformIds(@NotNull VariformTypeEnum inVariformType, EntityId inEntityId) {
    return _formProvider.getVariformIds(inVariformType, inEntityId);
  }

  public void reset() {
    // Delegates to the wrapped provider, since this wrapper keeps no cached results of its own.
    _formProvider.reset();
  }

  public String toString() {
    return "ScopeCustomizedFormProvider --> " + _formProvider;
  }

  private static final Logger LOGGER = Logger.getLogger(ScopeCustomizedFormProvider.class);

  private IFormProviderMutator _formProvider;
}
