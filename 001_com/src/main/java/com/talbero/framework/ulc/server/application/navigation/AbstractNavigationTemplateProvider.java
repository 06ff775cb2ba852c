/*
 * Serves templates from a map that the subclass supplies, keyed by NavigationId and read afresh on
 * each call. The two list methods return new ArrayLists built from the map's values and keys, so
 * callers can change those lists without changing the map.
 */
package com.talbero.framework.ulc.server.application.navigation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An abstract navigation template provider.
 * @see NavigationTemplateProvider
 */
public abstract class AbstractNavigationTemplateProvider implements INavigationTemplateProvider
{
    public INavigationTemplate getTemplate(NavigationId inId)
    {
        Map mapping = getMapping();
        return (INavigationTemplate)mapping.get(inId);
    }

    public List getTemplates()
    {
        Map mapping = getMapping();
        Collection templates = mapping.values();
        return new ArrayList(templates);
    }

    public List getNavigationIds()
    {
        Map mapping = getMapping();
        Set ids = mapping.keySet();
        return new ArrayList(ids);
    }

    protected abstract Map getMapping();
}
