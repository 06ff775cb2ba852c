package com.talbero.framework.test;

import com.sun.jersey.test.framework.JerseyTest;
import com.sun.jersey.test.framework.spi.container.TestContainerException;
import com.sun.jersey.test.framework.spi.container.TestContainerFactory;
import com.sun.jersey.test.framework.spi.container.inmemory.InMemoryTestContainerFactory;

/**
 * Really simple {@code JerseyTest} implementation for basic REST resource testing.
 *
 */
public class RestTester extends JerseyTest
{
    /**
     * Simple in-memory REST lib.  No implementation for web container required (like Grizzly).
     */
    private TestContainerFactory _tcf;

    /**
     * @param inResourcePackages    One or more packages to scan for REST resources, whether one single string, or a variadic array.
     */
    public RestTester(String... inResourcePackages)
    {
        super(inResourcePackages);
    }

    @Override
    protected TestContainerFactory getTestContainerFactory() throws TestContainerException
    {
        // The factory is created on first call and then reused, so every call returns the same
        // in-memory container factory.
        if (_tcf == null)
        {
            _tcf = new InMemoryTestContainerFactory();
        }
        return _tcf;
    }

}
