package com.talbero.argo.util;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.extension.invocation.dynamiccode.groovy.IGroovyScriptParser;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;

/**
 * Runs a method of a groovy class given as source code (a groovy plug-in or custom web service handler).
 */
public class CustomGroovyInvoker {

    private static final Logger LOGGER = Logger.getLogger(CustomGroovyInvoker.class);

    private CustomGroovyInvoker() {
    }

    /**
     * Compiles the groovy code, creates an instance of its class and calls the method of the name and parameter
     * types with the arguments.
     *
     * @param inGroovyCode    the source of the groovy class
     * @param inParamTypes    the parameter types of the method
     * @param inArgs          the arguments
     * @param inClassName     the name of the class, used to compile it and in messages
     * @param inMethodName    the method to call
     * @param inUserContext   the user the code is run for
     * @return what the method returned
     * @throws BizViolation if the code does not compile, has no such method or the method fails
     */
    public static Object invokeCustomGroovy(String inGroovyCode, Class[] inParamTypes, Object[] inArgs, String inClassName,
                                            String inMethodName, UserContext inUserContext) throws BizViolation {
        IGroovyScriptParser parser = (IGroovyScriptParser) Roastery.getBean(IGroovyScriptParser.BEAN_ID);
        Class groovyClass = parser.parseGroovy(inClassName, inGroovyCode);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("invokeCustomGroovy: " + inClassName + "." + inMethodName + " for "
                    + (inUserContext == null ? "no user" : inUserContext.getUserId()));
        }
        try {
            Object instance = groovyClass.newInstance();
            Method method = groovyClass.getMethod(inMethodName, inParamTypes);
            return method.invoke(instance, inArgs);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            if (cause instanceof BizViolation) {
                throw (BizViolation) cause;
            }
            throw BizViolation.create(ArgoPropertyKeys.GROOVY_EXECUTION_FAILURE, cause, null, null, inClassName + "." + inMethodName + ": " + cause);
        } catch (NoSuchMethodException e) {
            throw BizViolation.create(ArgoPropertyKeys.GROOVY_EXECUTION_FAILURE, e, null, null, inClassName + " has no method " + inMethodName);
        } catch (InstantiationException e) {
            throw BizViolation.create(ArgoPropertyKeys.GROOVY_EXECUTION_FAILURE, e, null, null, inClassName + ": " + e);
        } catch (IllegalAccessException e) {
            throw BizViolation.create(ArgoPropertyKeys.GROOVY_EXECUTION_FAILURE, e, null, null, inClassName + ": " + e);
        }
    }
}
