package com.talbero.framework.zk.server.context;

/**
 * This is a process-wide holder for the request context factory, and it defaults to the
 * Spring-based implementation.
 */
public abstract class ZkRequestContextFactory implements IZkRequestContextFactory
{
    /**
     * Returns the singleton {@link #_factory}.
     *
     * @return the zk factory
     */
    public static IZkRequestContextFactory getZkRequestContextFactory()
    {
        return _factory;
    }

    /**
     * Sets the singleton {@link #_factory}.
     *
     * @param inFactory the zk factory
     */
    public static void setZkRequestContextFactory(IZkRequestContextFactory inFactory)
    {
        _factory = inFactory;
    }

    /**
     * Returns the {@link com.talbero.framework.zk.server.context.ZkRequestContext} from the currently
     * configured {@link #_factory}.
     *
     * @return the request context
     */
    public static ZkRequestContext currentZkRequestContext()
    {
        // The call delegates to whichever factory was set last. After
        // setZkRequestContextFactory(null), it throws NullPointerException.
        return _factory.getZkRequestContext();
    }

    private static IZkRequestContextFactory _factory = new SpringZkRequestContextFactory();
}
