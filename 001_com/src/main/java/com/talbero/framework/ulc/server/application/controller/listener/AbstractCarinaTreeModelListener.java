/*
 * Wraps each tree-model callback so that the subclass's matching safe method does the work and any
 * Exception it throws goes to the inherited handleException instead of reaching the caller. Each
 * of the four public callbacks is final, so subclasses supply behaviour only through the abstract
 * safe methods below.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.solvozo.base.application.event.ITreeModelListener;
import com.solvozo.base.application.event.TreeModelEvent;

public abstract class AbstractCarinaTreeModelListener extends AbstractCarinaHandler implements ITreeModelListener
{
	@Override
	public final void treeNodesChanged(TreeModelEvent inEvent)
	{
		try
		{
			// Only Exception is caught here; an Error thrown by the subclass still propagates to
			// the event source.
			safeTreeNodesChanged(inEvent);
		}
		catch (Exception e)
		{
			handleException(e);
		}
	}

	@Override
	public final void treeNodesInserted(TreeModelEvent inEvent)
	{
		try
		{
			safeTreeNodesInserted(inEvent);
		}
		catch (Exception e)
		{
			handleException(e);
		}
	}

	@Override
	public final void treeNodesRemoved(TreeModelEvent inEvent)
	{
		try
		{
			safeTreeNodesRemoved(inEvent);
		}
		catch (Exception e)
		{
			handleException(e);
		}
	}

	@Override
	public final void treeStructureChanged(TreeModelEvent inEvent)
	{
		try
		{
			safeTreeStructureChanged(inEvent);
		}
		catch (Exception e)
		{
			handleException(e);
		}
	}

	protected abstract void safeTreeNodesChanged(TreeModelEvent inEvent);

	protected abstract void safeTreeNodesInserted(TreeModelEvent inEvent);

	protected abstract void safeTreeNodesRemoved(TreeModelEvent inEvent);

	protected abstract void safeTreeStructureChanged(TreeModelEvent inEvent);
}
