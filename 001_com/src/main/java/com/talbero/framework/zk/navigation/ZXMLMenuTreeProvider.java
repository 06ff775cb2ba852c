/*
 * Feeds the base menu tree provider the request context of the current ZK request. The menu path
 * given to the constructor is passed straight to the base class.
 */
package com.talbero.framework.zk.navigation;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.ulc.server.application.menu.AbstractMenuTreeProvider;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

public class ZXMLMenuTreeProvider extends AbstractMenuTreeProvider
{
    public ZXMLMenuTreeProvider(String inPath)
    {
        super(inPath);
    }

    @Override
    protected RequestContext getRequestContext()
    {
        return ZkRequestContextFactory.currentZkRequestContext();
    }

    public static String BEAN_ID = "zkMenuTreeProvider";
}
