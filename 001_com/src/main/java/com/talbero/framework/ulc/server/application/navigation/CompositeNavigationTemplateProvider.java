/*
 * Merges several template providers into one map. setProviders clears the current mapping, then
 * copies every id and template from each provider in list order, so when two providers share an id
 * the later one wins.
 */
package com.talbero.framework.ulc.server.application.navigation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A navigation template provider that can be used as a composite
 * over several other providers.
 * @see NavigationTemplateProvider
 */
public class CompositeNavigationTemplateProvider extends AbstractNavigationTemplateProvider
{
    public void setProviders(List inProviders)
    {
        // Clearing first makes each call replace the previous set rather than add to it.
        getMapping().clear();
        for (int i = 0; i < inProviders.size(); i++)
        {
            INavigationTemplateProvider provider = (INavigationTemplateProvider) inProviders.get(i);
            List ids = provider.getNavigationIds();
            for (Iterator iterator = ids.iterator(); iterator.hasNext();)
            {
                NavigationId id = (NavigationId) iterator.next();
                INavigationTemplate template = provider.getTemplate(id);
                getMapping().put(id, template);
            }
        }
    }

    protected Map getMapping()
    {
        return _mapping;
    }

    private final Map _mapping = new HashMap();
}
