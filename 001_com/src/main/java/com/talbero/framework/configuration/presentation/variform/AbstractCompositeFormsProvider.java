/*
 * Presents an ordered list of child form providers as one provider, built lazily by a subclass
 * through initializeFormProviders once Spring has injected the application context. Each find
 * lookup first makes sure the list exists, then asks the children in list order and returns the
 * first non-null result, so an id defined by two children resolves to the earlier one. A null list
 * is logged and yields null. The id and type queries do not trigger initialization; they only read
 * whatever list is present and merge ids into a set. reset discards the list and rebuilds it, and
 * getMetafieldDictionary caches a dictionary fetched from the context for subclasses.
 */
package com.talbero.framework.configuration.presentation.variform;

import com.talbero.framework.metafields.MetafieldDictionary;
import com.talbero.framework.metafields.MetafieldDictionaryProvider;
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

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationContextException;

public abstract class AbstractCompositeFormsProvider extends AbstractFormsProvider
    implements IFormProviderMutator, ApplicationContextAware
{
	private static final Logger LOGGER = Logger.getLogger(AbstractCompositeFormsProvider.class);

    /**
     * Injected by Spring through setApplicationContext; until it is set, initialization is skipped
     * and lookups log an error and return null.
     */
    private ApplicationContext _applicationContext;
    /**
     * Null means the list has not been built yet, or the build returned null; once non-null it
     * stays until reset, so later lookups never rebuild it with a different sub-provider.
     */
    private List<FormProvider> _formProviders;
	/**
	 * Cached after the first lookup that finds a MetafieldDictionaryProvider in
	 * getMetafieldDictionary.
	 */
	private MetafieldDictionary _mfd;

    /**
     * Search all form providers for the form action with the given id.
     */
    @Override
    @Nullable
    public FormAction findAction(String inId)
    {
        // findAction initializes with this composite as the sub-provider, while the form and
        // widget lookups pass the caller's inSubFormProvider; whichever call comes first fixes the
        // argument the children are built with.
        initializeFormProvidersIfNecessary(this);

        if (_formProviders != null)
        {
            // Children are asked in list order; with providers A and B both defining action x, A's
            // action is returned and B is never consulted.
            for (Object formProvider : _formProviders)
            {
                FormProvider fp = (FormProvider) formProvider;
                FormAction fa = fp.findAction(inId);

                if (fa != null)
                {
                    return fa;
                }

            }
        }
        else
        {
            // Reached when the context was missing or the subclass returned null; the lookup then
            // reports no match.
            LOGGER.error("No variforms initialized. Check applicationContext.xml.");
        }
        return null;
    }

    @Override
    @Nullable
    public FormAction findAction(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider)
    {
        initializeFormProvidersIfNecessary(this);

        if (_formProviders != null)
        {
            for (Object formProvider : _formProviders)
            {
                FormProvider fp = (FormProvider) formProvider;
                FormAction fa = fp.findAction(inRequestContext, inId, inSubFormProvider);
                if (fa != null)
                {
                    return fa;
                }
            }
        }
        else
        {
            LOGGER.error("No variforms initialized. Check applicationContext.xml.");
        }
        return null;
    }

    /**
    * Find the <code>Form</code> based on the page id only if it has not been reconciled yet.
    * If form has already been reconciled return a null or in other words this form has already been
    * processed so dont return it again.
    * @param inRequestContext
    * @param inVariformId
     * @param inSubFormProvider
     * @return form if it has not been reconciled yet, otherwise null
    */
    @Override
    @Nullable
    public Form findUnreconciledForm(RequestContext inRequestContext, String inVariformId, FormProvider inSubFormProvider)
    {
        // Here the caller's sub-provider is used for a first-time initialization and is also
        // forwarded unchanged to every child query.
        initializeFormProvidersIfNecessary(inSubFormProvider);

        if (_formProviders != null)
        {
            for (FormProvider fp : _formProviders)
            {
                Form formPage = fp.findUnreconciledForm(inRequestContext, inVariformId, inSubFormProvider);
                if (formPage != null)
                {
                    return formPage;
                }
            }
        }
        else
        {
            LOGGER.error("No variforms initialized. Check applicationContext.xml.");
        }
        return null;
    }

    /**
     * Locate Form by ID, without model reconciliation
     * @param inId - form ID to locate
     * @param inSubFormProvider defined to recursively search for forms in nested FormFeatures
     * @return Form, without panel model reconciliation
     */
    @Override
    @Nullable
    public Form findForm(String inId, FormProvider inSubFormProvider)
    {
        initializeFormProvidersIfNecessary(inSubFormProvider);

        if (_formProviders != null)
        {
            for (FormProvider fp : _formProviders)
            {
                Form formPage = fp.findForm(inId, inSubFormProvider);
                if (formPage != null)
                {
                    return formPage;
                }
            }
        }
        else
        {
            LOGGER.error("No variforms initialized. Check applicationContext.xml.");
        }
        return null;
    }

    @Override
    @Nullable
    public Form findForm(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider)
    {
        // Same search as the overload without a context, except that each child also receives the
        // request context.
        initializeFormProvidersIfNecessary(inSubFormProvider);

        if (_formProviders != null)
        {
            for (FormProvider fp : _formProviders)
            {
                Form formPage = fp.findForm(inRequestContext, inId, inSubFormProvider);
                if (formPage != null)
                {
                    return formPage;
                }
            }
        }
        else
        {
            LOGGER.error("No variforms initialized. Check applicationContext.xml.");
        }
        return null;
    }

    /**
     * Find UNRECONCILED (which means that it is missing one or several section keys) table panel.
     * @param inRequestContext - request context
     * @param inVariformId - variform ID
     * @param inSubFormProvider defined to recursively search for forms in nested FormFeatures
     * @return panel of type 'table'
     */
    @Nullable
    @Override
    public TableVariform findUnreconciledTable(RequestContext inRequestContext, String inVariformId, FormProvider inSubFormProvider)
    {
        initializeFormProvidersIfNecessary(inSubFormProvider);

        if (_formProviders != null)
        {
            for (FormProvider fp : _formProviders)
            {
                // Unlike findForm, each child receives itself rather than inSubFormProvider as the
                // sub-provider; the table, panel, inspector, gadget, graphic, AngularJS and
                // generic-content lookups below do the same.
                TableVariform p = fp.findUnreconciledTable(inRequestContext, inVariformId, fp);
                if (p != null)
                    return p;
            }
        }
        else
        {
            LOGGER.error("No variforms initialized. Check applicationContext.xml.");
        }
        return null;
    }
    
    @Nullable
    @Override
    public TableVariform findTable(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider)
    {
        initializeFormProvidersIfNecessary(inSubFormProvider);

        if (_formProviders != null)
        {
            for (FormProvider fp : _formProviders)
            {
                TableVariform p = fp.findTable(inRequestContext, inId, fp);
                if (p != null)
                    return p;
            }
        }
        else
        {
            LOGGER.error("No variforms initialized. Check applicationContext.xml.");
        }
        return null;
    }

    @Nullable
    @Override
    public IPanelVariform findPanel(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider)
    {
        initializeFormProvidersIfNecessary(inSubFormProvider);

        if (_formProviders != null)
        {
            for (FormProvider fp : _formProviders)
            {
                IPanelVariform p = fp.findPanel(inRequestContext, inId, fp);
                if (p != null)
                    return p;
            }
        }
        else
        {
            LOGGER.error("No variforms initialized. Check applicationContext.xml.");
        }
        return null;
    }

    @Nullable
    @Override
    public IInspectorVariform findInspector(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider)
    {
        initializeFormProvidersIfNecessary(inSubFormProvider);

        if (_formProviders != null)
        {
            for (FormProvider fp : _formProviders)
            {
                IInspectorVariform inspector = fp.findInspector(inRequestContext, inId, fp);
                if (inspector != null)
                    return inspector;
            }
        }
        else
        {
            LOGGER.error("No variforms initialized. Check applicationContext.xml.");
        }
        return null;
    }

    @Nullable
    @Override
    public IGadget findGadget(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider)
    {
        initializeFormProvidersIfNecessary(inSubFormProvider);

        if (_formProviders != null)
        {
            for (FormProvider fp : _formProviders)
            {
                IGadget p = fp.findGadget(inRequestContext, inId, fp);
                if (p != null)
                    return p;
            }
        }
        else
        {
            LOGGER.error("No variforms initialized. Check applicationContext.xml.");
        }
        return null;
    }

    @Nullable
    @Override
    public IGraphic findGraphic(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider)
	{
		initializeFormProvidersIfNecessary(inSubFormProvider);

		if (_formProviders != null)
		{
			for (FormProvider fp : _formProviders)
			{
				IGraphic p = fp.findGraphic(inRequestContext, inId, fp);
				if (p != null)
                {
                    return p;
                }
			}
		}
		else
		{
			LOGGER.error("No variforms initialized. Check applicationContext.xml.");
		}
		return null;
	}

    @Nullable
    @Override
	public IAngularJS findAngularJS(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider)
	{
		initializeFormProvidersIfNecessary(inSubFormProvider);

		if (_formProviders != null)
		{
			for (FormProvider fp : _formProviders)
			{
				IAngularJS p = fp.findAngularJS(inRequestContext, inId, fp);
				if (p != null)
                {
                    return p;
                }
			}
		}
		else
		{
			LOGGER.error("No variforms initialized. Check applicationContext.xml.");
		}
		return null;
	}

	@Override
	@Nullable
	public IGenericContent findGenericContent(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider)
	{
		initializeFormProvidersIfNecessary(inSubFormProvider);

		if (_formProviders != null)
		{
			for (FormProvider fp : _formProviders)
			{
				IGenericContent p = fp.findGenericContent(inRequestContext, inId, fp);
				if (p != null)
                {
                    return p;
                }
			}
		}
		else
		{
			LOGGER.error("No variforms initialized. Check applicationContext.xml.");
		}
		return null;
	}

    @Override
    public void setApplicationContext(ApplicationContext inApplicationContext)
        throws ApplicationContextException
    {
        // Only stored here; the providers are built lazily on the first lookup, not when the
        // context arrives.
        _applicationContext = inApplicationContext;
    }

    protected MetafieldDictionary getMetafieldDictionary()
    {
        // A null result is not cached: if the bean is not a MetafieldDictionaryProvider, null is
        // returned and the lookup repeats on the next call. Calling this before
        // setApplicationContext throws NullPointerException.
        if (_mfd == null)
        {
			// The bean is looked up by the name MetafieldDictionaryProvider; a missing bean makes
			// Spring's getBean throw rather than return null.
			Object o = _applicationContext.getBean("MetafieldDictionaryProvider");
            if (o instanceof MetafieldDictionaryProvider)
            {
                MetafieldDictionaryProvider mfdp = (MetafieldDictionaryProvider) o;

                _mfd = mfdp.getMetafieldDictionary();
            }
        }
		return _mfd;
    }

    /**
     * if form providers have not been initialized, try to do it now
     */
    private void initializeFormProvidersIfNecessary(FormProvider inSubFormProvider)
    {
        // Work happens only while the list is null; if initializeFormProviders returns null, the
        // attempt is repeated on the next lookup.
        if (_formProviders == null)
        {
            if (_applicationContext != null)
            {
                LOGGER.debug("Initializing form provider");

                // The returned list is kept as it is, not copied, and its order becomes the lookup
                // priority.
                _formProviders = initializeFormProviders(inSubFormProvider);
            }
            else
            {
                LOGGER.error("application context is not set before needing to read files");
            }
        }
    }

    /**
     * Called only when the list is null and the application context is set; the order of the
     * returned children decides which one answers first.
     */
    protected abstract List<FormProvider> initializeFormProviders(FormProvider inSubFormProvider);

	@Override
	@NotNull
	public Set<String> getVariformIds()
	{
		// Delegates with VariformTypeEnum.ANY as the type filter.
		return getVariformIds(VariformTypeEnum.ANY);
	}

    @Override
    @Nullable
    public Variform findSourceVariform(String inId)
    {
        // This performs no initialization. Until some lookup has built the list, this returns
        // null, and getVariformType and getVariformIds likewise return null or an empty set.
        if (_formProviders != null)
        {
            for (Object formProvider : _formProviders)
            {
                FormProvider fp = (FormProvider) formProvider;
                Variform variform = fp.findSourceVariform(inId);
                if (variform != null)
                    return variform;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public VariformTypeEnum getVariformType(RequestContext inRequestContext, String inId, final FormProvider inSubFormProvider)
	{
		if (_formProviders != null)
		{
			for (Object formProvider : _formProviders)
			{
				FormProvider fp = (FormProvider) formProvider;
				VariformTypeEnum variformType = fp.getVariformType(inRequestContext, inId, inSubFormProvider);
				if (variformType != null)
				{
					return variformType;
				}
			}
		}
		return null;
	}

    @Override
    @NotNull
    public Set<String> getVariformIds(@NotNull VariformTypeEnum inVariformType)
    {
        // A HashSet merges the children's ids, so an id defined by several providers appears once;
        // {a,b} and {b,c} give {a,b,c}.
        Set<String> forms = new HashSet<>();
        if (_formProviders != null)
        {
            for (FormProvider fp : _formProviders)
            {
                // Each child applies the type filter itself; the composite only unions the
                // results.
                forms.addAll(fp.getVariformIds(inVariformType));
            }
        }
        return forms;
    }

    @Override
    @NotNull
    public Set<String> getVariformIds(@NotNull VariformTypeEnum inVariformType, EntityId inEntityId)
    {
        Set<String> forms = new HashSet<>();
        if (_formProviders != null)
        {
            for (FormProvider fp : _formProviders)
            {
                // Same union, with each child also narrowing its ids to inEntityId.
                forms.addAll(fp.getVariformIds(inVariformType, inEntityId));
            }
        }
        return forms;
    }

    /**
     * Returns the live list rather than a copy, and null before initialization.
     */
    protected List getFormProviders() {
        return _formProviders;
    }

    protected ApplicationContext getApplicationContext() {
        return _applicationContext;
    }

    @Override
    public void reset()
    {
        // Clearing first forces a rebuild. The rebuild uses this composite as sub-provider
        // whatever earlier lookups passed, and it is skipped with an error log if no context is
        // set, leaving the list null.
        _formProviders = null;
        initializeFormProvidersIfNecessary(this);
    }

    @Override
    public String toString()
    {
        StringBuilder buf = new StringBuilder();
        if (_formProviders != null)
        {
            for (FormProvider formProvider : _formProviders)
            {
                // Each child's toString is wrapped in newlines; an uninitialized composite yields
                // an empty string.
                buf.append("\n" + formProvider + "\n");
            }
        }
        return buf.toString();
    }


}
