package com.talbero.platform.util.type;

import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.context.TopmostBeanFactoryAware;

import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;

//
//
// Description: Provides access to a static set of type objects for a manager. These types are
//              determined at runtime by searching the Spring XML and populating the list from
//              all beans which implement the desired type interface.
//
//
/**
 *
 * @param <E>   Type that this instance of TypeFactory manages.

 */
public abstract class AbstractAutoSpringTypeManager<E extends ITypeAware>
        extends AbstractTypeManager<E>
        implements TopmostBeanFactoryAware {
    private static final Logger LOGGER = Logger.getLogger(AbstractAutoSpringTypeManager.class);


    /**
     * Get a list of bean name for which this manager should create Type instances.  In Spring XML
     * there would be a bean declared for each name returned. The bean should implement E, as well
     * as possibly TypeAwareBeanNameAware.  The value given for the getTypeId() should be the id of
     * the manager implementation.
     *
     * @return The beans names of those beans which encapsulate type instances for this manager
     */
    abstract protected String[] getBeanNamesForType();


    /**
     * Configures the type manager by loading each bean named by getBeanNamesForType() and
     * registering it under its type id
     */
    public void initialize() {
        // The bean factory must be set through setTopmostBeanFactory before this runs. Otherwise
        // every getBean call fails, each failure is logged, and no type is registered.
        String[] beans = getBeanNamesForType();
        Map<String, E> typeMap = getTypeManagerMap();


        for (String beanName : beans) {
            try {
                // The cast is unchecked. A bean that does not implement ITypeAware fails here and
                // is logged. A bean that implements ITypeAware but not E passes without error.
                @SuppressWarnings("unchecked")
                E type = (E) getBeanFactory().getBean(beanName);
                // Writes straight into the map rather than through setTypeManager, so no replace
                // warning or diagnostic event is raised. A later bean with the same type id
                // overwrites an earlier one.
                typeMap.put(type.getTypeId(), type);
            } catch (Throwable t) {//Log and continue so one failing bean does not stop the others from loading.
                LOGGER.error("Bean failed to initialize " + beanName + " : " + CarinaUtils.getStackTrace(t));
            }
        }

    }

    public void setTopmostBeanFactory(ListableBeanFactory inBeanFactory) {
        // Must be called before initialize(), which reads this factory.
        _beanFactory = inBeanFactory;
    }

    protected ListableBeanFactory getBeanFactory() {
        return _beanFactory;
    }

    ListableBeanFactory _beanFactory;
}
