package com.talbero.argo;

import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.portal.context.PortalApplicationContext;

import java.lang.reflect.Method;

/**
 * Fails when any public method of the module's facades returns a primitive other than void.
 * Subclasses name the module.
 */
public abstract class CheckForPrimitivesTestCase extends BaseArgoTestCase implements IModuleAwareDataConstants {


    public CheckForPrimitivesTestCase(String inS) {
        super(inS);
    }


    public void testForPrimitives() {
        //Get the bean definition names from the portal bean factory
        String[] beanDefinitionNames = PortalApplicationContext.getBeanFactory().getBeanDefinitionNames();

        // All hits are collected first, so one failing run lists every offender.
        StringBuilder sb = new StringBuilder();

        for (String beanDefinitionName : beanDefinitionNames) {
            //Only process beansNames that eq *BizFacadeTarget
            if (beanDefinitionName.endsWith("BizFacadeTarget")) {
                Object beanDefinition = PortalApplicationContext.getBean(beanDefinitionName);
                // When the bean has no interface, its class is used. getMethods then includes
                // Object's equals and hashCode, which return primitives, so those two names are
                // skipped below.
                Class<?> c = getInterfaceForTargetClass(beanDefinition);
                // Plain substring match on the full name: with module "argo", a class named
                // com.talbero.argo.FooBizFacade qualifies.
                if (c.getName().contains(getModuleName())) {
                    //Reflection ...
                    for (Method method : c.getMethods()) {
                        //Ignore equals and hashCode methods
                        if (!"equals".equals(method.getName()) && !"hashCode".equals(method.getName())) {
                            //Get the return type
                            Class<?> returnType = method.getReturnType();
                            //If it's primitive and NOT void ... its a fail.
                            if (returnType.isPrimitive() && !returnType.equals(Void.TYPE)) {
                                String fieldTypeName = returnType.getName();
                                sb.append("Facade=" + c.getName() + "; Method=" + method.getName() + ":" + fieldTypeName + "\n");
                            }
                        }
                    }
                }
            }
        }
        if (sb.length() > 0) {
            fail("BizFacades with primitive return types detected.  NOTE:  the method may be on a parent class of the class indicated here. Please fix:\n" + sb);
        }
    }

    /**
     * This method provides the name of the Module for which the test is done.
     *
     * @return The Module name.
     */
    public abstract String getModuleName();
    /**
     * This method gets the Interface.
     *
     * @param inBeanDefinition bean Def
     * @return Class
     */
    private static Class getInterfaceForTargetClass(Object inBeanDefinition) {
        Class c = null;
        // Get the interface(s) for this BizFacadeTarget.
        Class<?>[] interfaces = inBeanDefinition.getClass().getInterfaces();
        // getInterfaces lists only interfaces declared directly on the bean's class, not those
        // inherited from its superclasses.
        if (interfaces.length == 0) {
            // as there is no interface, then just return the class instance
            return inBeanDefinition.getClass();
        } else if (interfaces.length == 1) {
            // if there is only one interface, use it to initiate the lookup.
            c = interfaces[0];
            // A single interface is used even if its name does not end in BizFacade.
            return c;
        } else {
            // Find the interface following the *BizFacade naming convention.
            for (Class<?> anInterface : interfaces) {
                // With several interfaces, the first match in declaration order wins.
                if (anInterface.getName().endsWith("BizFacade")) {
                    c = anInterface;
                    break;
                }
            }
            // If there is no interface found based on the bizFacade naming convention, simply use the class itself.
            if (null == c) {
                c = inBeanDefinition.getClass();
            }

            return c;
        }
    }

}
