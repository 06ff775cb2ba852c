package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;

import org.jetbrains.annotations.Nullable;

/**
 * Decorates a BizFailure to indicate that it occurred while launching a panel
 */
public class NodeLaunchFailure extends BizFailure
{
    /**
     * The cause is passed to BizFailure, but getCause below always returns null, so cause-chain
     * walks stop at this failure.
     */
    public NodeLaunchFailure(PropertyKey inPropertyKey, Throwable inCause, Object[] inParms)
    {
        super(inPropertyKey, inCause, inParms);
    }

    // The cause is never exposed
    @Override
    @Nullable
    public Throwable getCause()
    {
        return null;
    }
}
