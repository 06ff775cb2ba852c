package com.talbero.framework.zk.server.context;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.util.context.BeanFactoryLocation;
import com.talbero.framework.util.context.filepath.IFilePathMappings;
import com.talbero.framework.util.context.modules.ModulesDependency;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * This is the Application Context to be used to create the Carina ZK ApplicationContext. This implementation handles constructing the
 * set of String paths which contain Spring bean definitions from the set of modules listed in the ModulesDependency bean.
 * <p/>
 * Construction of the paths list depends upon an IFilePathMappings bean for each module, named "com.talbero." followed by the module
 * name and ".zk.beanfactorymappings". This way each module can describe the set of Spring files which is required to bootstrap the
 * integration of the module with Carina.
 * <p/>
 * If the mapping information is not found, a warning is issued but the construction continues.
 */
public class ZkModuleDependencyPathZkApplicationContext extends ClassPathXmlApplicationContext {


    /**
     * Constructor to create new Spring Application Context (application scope, not session scope)
     *
     * @param inLocation the required file path locator which can access the overall Spring BeanFactory in order to find the modules dependency
     *                   bean, but will be unused itself once the context has been created.
     * @throws BeansException
     */
    public ZkModuleDependencyPathZkApplicationContext(BeanFactoryLocation inLocation) throws BeansException {
        // The paths are built in a static helper because no instance code can run before the super
        // constructor call.
        super(buildDependencyList(inLocation));
    }

    /**
     * Constructor to create a new Spring Application Context based on the supplied parent application context.
     *
     * @param inLocation the required file path locator which can access the overall Spring BeanFactory in order to find the modules dependency
     *                   bean, but will be unused itself once the context has been created.
     * @param inParent   the parent application context.
     * @throws BeansException
     */
    public ZkModuleDependencyPathZkApplicationContext(BeanFactoryLocation inLocation, ApplicationContext inParent) throws BeansException {
        super(buildDependencyList(inLocation), inParent);
    }


    /**
     * Construct the name of the module dependency bean.
     *
     * @param inModuleName the name of the module (for which we want the name of the bean).
     * @return the name of the bean.
     */
    private static String getBeanName(String inModuleName) {
        // E.g. module "foo" gives "com.talbero.foo.zk.beanfactorymappings".
        return "com." + "navis." + inModuleName + ".zk.beanfactorymappings";
    }


    /**
     * Construct the dependency list to allow creation of this application context.
     *
     * @param inLocation the required file path locator which can access the overall Spring BeanFactory in order to find the modules dependency
     *                   bean, but will be unused itself once the context has been created.
     * @return the aggregated set of mappings from the modules.
     * @throws BeansException
     */
    public static String[] buildDependencyList(BeanFactoryLocation inLocation) {
        List<String> paths = new ArrayList<String>();
        // Mapping beans come from the location's factory, while the module list comes from the
        // "moduleDependency" bean in Roastery.
        BeanFactory beanFactory = inLocation.getBeanFactory();

        ModulesDependency modules = (ModulesDependency) Roastery.getBean("moduleDependency");
        // Paths keep the module order. When two files define the same bean id, the later one wins
        // under Spring's default overriding.
        Iterator iterator = modules.getModules().iterator();

        while (iterator.hasNext()) {
            String moduleName = (String) iterator.next();
            String beanName = getBeanName(moduleName);
            // A module without mappings is skipped with a warning. If no module has mappings, the
            // context gets an empty path array.
            if (beanFactory.containsBean(beanName)) {
                IFilePathMappings mappings = (IFilePathMappings) beanFactory.getBean(beanName);
                // Paths listed by more than one module are kept twice, not merged.
                paths.addAll(mappings.getMappings());

            } else {
                LOGGER.warn("BeanRefFactory mapping not defined for : " + beanName);
            }
        }

        String[] aggregatedPaths = paths.toArray(new String[paths.size()]);
        return aggregatedPaths;
    }

    private static final Logger LOGGER = Logger.getLogger(ZkModuleDependencyPathZkApplicationContext.class);
}
