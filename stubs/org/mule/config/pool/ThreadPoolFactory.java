// Stand-in for the thread pool factory of the served Mule 3.1 core, which looks its factory up through
// the JDK's image I/O service registry; since Java 9 that registry refuses any other kind of provider.
package org.mule.config.pool;

import java.util.Iterator;
import java.util.ServiceLoader;

import edu.emory.mathcs.backport.java.util.concurrent.ThreadPoolExecutor;

import org.mule.api.MuleContext;
import org.mule.api.MuleRuntimeException;
import org.mule.api.config.ThreadingProfile;
import org.mule.api.context.MuleContextAware;
import org.mule.config.PreferredObjectSelector;
import org.mule.config.i18n.MessageFactory;

/**
 * Makes the thread pools of the Mule contexts: the factories named in META-INF/services are found
 * with java.util.ServiceLoader and the preferred one is used.
 */
public abstract class ThreadPoolFactory implements MuleContextAware {

    protected MuleContext muleContext;

    public static ThreadPoolFactory newInstance() {
        Iterator<ThreadPoolFactory> factories = ServiceLoader.load(ThreadPoolFactory.class).iterator();
        ThreadPoolFactory factory = (ThreadPoolFactory) new PreferredObjectSelector().select(factories);
        if (factory == null) {
            throw new MuleRuntimeException(MessageFactory.createStaticMessage("No thread pool factory in META-INF/services"));
        }
        return factory;
    }

    public void setMuleContext(MuleContext inMuleContext) {
        muleContext = inMuleContext;
    }

    public abstract ThreadPoolExecutor createPool(String inName, ThreadingProfile inThreadingProfile);
}
