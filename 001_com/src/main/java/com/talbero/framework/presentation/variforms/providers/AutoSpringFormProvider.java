/*
 * Collects every FormProvider bean reported for the topmost Spring bean factory into an
 * AggregatingFormProvider and forwards every FormProvider call to it. setTopmostBeanFactory must
 * run before init, and init before any lookup, because both fields start out null. init skips
 * beans marked IAutoSpringExclude, which include this class itself, and logs and skips beans that
 * fail to load. It then marks each XML-sourced variform as a SYSTEM creation. reset resets the
 * current chain and builds a new one through init.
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
import com.talbero.framework.presentation.variforms.api.IVariformMutator;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.presentation.variforms.xml.IXmlSource;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.context.IAutoSpringExclude;
import com.talbero.framework.util.context.TopmostBeanFactoryAware;

import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * A FormProvider that looks at the topmost spring context for Variform providers and constructs a chain of them
 */

public class AutoSpringFormProvider
  implements TopmostBeanFactoryAware, IFormProviderMutator, IAutoSpringExclude {


  /**
   * Set through setTopmostBeanFactory and read only by init.
   */
  protected ListableBeanFactory _beanFactory;
  /**
   * Null until init runs, and every forwarding method dereferences it; each init replaces it with
   * a new aggregator.
   */
  private IFormProviderMutator _formProvider;

  @NotNull
  public Set<String> getVariformIds() {
    return getVariformIds(VariformTypeEnum.ANY);
  }

  @NotNull
  public Set<String> getVariformIds(@NotNull VariformTypeEnum inVariformType) {
    return getVariformIds(inVariformType, null);
  }

  @NotNull
  public Set<String> getVariformIds(@NotNull VariformTypeEnum inVariformType, EntityId inEntityId) {
    // The aggregator merges the ids of all loaded providers.
    return _formProvider.getVariformIds(inVariformType, inEntityId);
  }

  public Variform findSourceVariform(String inId) {
    // Returns the first match among the loaded providers, with the most recently added checked
    // first.
    return _formProvider.findSourceVariform(inId);
  }

  @Nullable
  public Form findUnreconciledForm(RequestContext inRequestContext,
                                   String inVariformId,
                                   FormProvider inSubFormProvider) {
    // Routing to a single provider, and caching of that choice, are done inside the aggregator.
    return _formProvider.findUnreconciledForm(inRequestContext, inVariformId, inSubFormProvider);
  }


  public Form findForm(String inId, FormProvider inSubFormProvider) {
    return _formProvider.findForm(inId, inSubFormProvider);
  }


  @Nullable
  public IGadget findGadget(RequestContext inRequestContext,
                            String inId,
                            FormProvider inSubFormProvider) {
    return _formProvider.findGadget(inRequestContext, inId, inSubFormProvider);
  }

  @Nullable
  public IGraphic findGraphic(RequestContext inRequestContext,
                              String inId,
                              FormProvider inSubFormProvider) {
    return _formProvider.findGraphic(inRequestContext, inId, inSubFormProvider);
  }

  @Nullable
  public IAngularJS findAngularJS(RequestContext inRequestContext,
                                  String inId,
                                  FormProvider inSubFormProvider) {
    return _formProvider.findAngularJS(inRequestContext, inId, inSubFormProvider);
  }

  @Nullable
  public IGenericContent findGenericContent(RequestContext inRequestContext,
                                            String inId,
                                            FormProvider inSubFormProvider) {
    return _formProvider.findGenericContent(inRequestContext, inId, inSubFormProvider);
  }

  public Form findForm(RequestContext inRequestContext,
                       String inId,
                       FormProvider inSubFormProvider) {
    return _formProvider.findForm(inRequestContext, inId, inSubFormProvider);
  }


  @Nullable
  public TableVariform findUnreconciledTable(RequestContext inRequestContext,
                                             String inVariformId,
                                             FormProvider inSubFormProvider) {
    return _formProvider.findUnreconciledTable(inRequestContext, inVariformId, inSubFormProvider);
  }


  public TableVariform findTable(RequestContext inRequestContext,
                                 String inId,
                                 FormProvider inSubFormProvider) {
    return _formProvider.findTable(inRequestContext, inId, inSubFormProvider);
  }

  @Nullable
  public IPanelVariform findPanel(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    return _formProvider.findPanel(inRequestContext, inId, inSubFormProvider);
  }

  @Nullable
  public IInspectorVariform findInspector(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    return _formProvider.findInspector(inRequestContext, inId, inSubFormProvider);
  }

  @Nullable
  public VariformTypeEnum getVariformType(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    // Answered by the provider that the aggregator picks for this id.
    return _formProvider.getVariformType(inRequestContext, inId, inSubFormProvider);
  }

  @Nullable
  public Variform findVariform(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
    return _formProvider.findVariform(inRequestContext, inId, inSubFormProvider);
  }

  public FormAction findAction(String inId) {
    // Action routing uses the aggregator's separate action cache.
    return _formProvider.findAction(inId);
  }

  public FormAction findAction(RequestContext inRequestContext,
                               String inId,
                               FormProvider inSubFormProvider) {
    return _formProvider.findAction(inRequestContext, inId, inSubFormProvider);
  }

  public void init() {
    // Gets the names of the FormProvider beans to load from BeanFactoryUtil.
    String[] ss = BeanFactoryUtil.beanNamesIncludingAncestors(_beanFactory, FormProvider.class);
    AggregatingFormProvider aggregator = new AggregatingFormProvider();

    // addFormProvider puts each provider at the front, so the bean named last ends up first and
    // wins on shared ids; for example, names [x, y] give the order [y, x].
    for (String s : ss) {

      LOGGER.info("Looking for " + s);
      try {
        FormProvider fp = _beanFactory.getBean(s, FormProvider.class);
        // This class implements IAutoSpringExclude, so this check keeps it out of its own chain
        // and stops it from forwarding to itself.
        if (fp instanceof IAutoSpringExclude) {
          continue;
        }
        LOGGER.info("Adding form provider " + s);
        aggregator.addFormProvider(fp);
        LOGGER.info("Loaded form provider " + s);
      } catch (Throwable e) {
        LOGGER.error("Error Loading form provider " + s + " with error " + e);
      }
    }
    // Must be set before setCreationTypes, which reads through this field.
    _formProvider = aggregator;
    setCreationTypes();
  }

  /**
   * Goes through every id of every kind and looks up its source variform. Those that implement
   * IXmlSource are tagged SYSTEM when they also implement IVariformMutator; otherwise they are
   * only logged. Null results and variforms not sourced from XML are left unchanged.
   */
  private void setCreationTypes() {
    Set<String> allForms = _formProvider.getVariformIds();
    for (String id : allForms) {
     // The source variform is used here rather than the variform from a finder, so the tag goes on
     // the provider's stored instance.
     Variform variform = _formProvider.findSourceVariform(id);
      if (variform instanceof IXmlSource) {
        if (variform instanceof IVariformMutator) {
          ((IVariformMutator)variform).setCreationType(VariformCreationTypeEnum.SYSTEM);
        } else {
          LOGGER.warn("Variform " + id + " was not of IVariformMutator type but instead of " + variform.getClass());
        }
      }
    }

  }

  public void reset() {
    // Resets the old chain first, clearing its caches and resetting its children; init then lists
    // the beans again and builds a new aggregator.
    _formProvider.reset();
    init();
  }


  public void setTopmostBeanFactory(ListableBeanFactory inBeanFactory) {
    // Must be called before init, which reads this factory.
    _beanFactory = inBeanFactory;
  }

  public String toString() {
    // The text includes the chained aggregator, which lists each loaded provider on its own line.
    return "AutoSpringFormProvider chained to " + _formProvider;
  }

  private static final Logger LOGGER = Logger.getLogger(AutoSpringFormProvider.class);

}
