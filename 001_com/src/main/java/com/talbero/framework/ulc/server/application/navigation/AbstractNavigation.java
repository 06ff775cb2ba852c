/*
 * Gives every navigation node a depth-first search by id and a pre-order visitor walk, both
 * recursing through getChildren, plus a compareTo that reports only equal (0) or not equal (-1).
 */
package com.talbero.framework.ulc.server.application.navigation;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractNavigation	implements INavigation, Comparable<AbstractNavigation>
{

	protected AbstractNavigation()
	{
	}

	public @Nullable INavigation find(NavigationId inId)
	{
		if (getId() != null && getId().equals(inId))
		{
			return this;
		}
		List children = getChildren();
		for (int i = 0; i < children.size(); i++)
		{
			INavigation navigation = (INavigation) children.get(i);
			INavigation found = navigation.find(inId);
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	public void traverse(INavigationVistor inVisitor)
	{
		inVisitor.visit(this);
		List children = getChildren();
		for (int i = 0; i < children.size(); i++)
		{
			INavigation navigation = (INavigation) children.get(i);
			navigation.traverse(inVisitor);
		}
	}

    /**
     * Returns 0 only for the same object, or for two non-separator nodes of the same class whose
     * ids are both null or equal. Every other case gives -1, including any separator that is not
     * the same object, so the result is never positive.
     */
    public int compareTo(@NotNull AbstractNavigation inNavigation)
    {
        if (this == inNavigation)
        {
            return 0;
        }
        if (NavigationLevel.SEPARATOR.equals(getLevel()))
        {
            return -1;
        }
        if (inNavigation.getClass() != getClass())
        {
            return -1;
        }
        if (getId() != inNavigation.getId()
                && (getId() == null || !getId().equals(inNavigation.getId())))
        {
            return -1;
        }
        return 0;
    }
}
