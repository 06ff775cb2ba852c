package com.talbero.argo.util;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Runs the groovy hooks a site deploys as groovy classes (digital assets): the interceptors around web service
 * handlers and the custom validation of mobile forms. A hook that is not deployed is skipped.
 */
public class ArgoGroovyUtils {

    private static final Logger LOGGER = Logger.getLogger(ArgoGroovyUtils.class);

    /** Method of a pre-invoke interceptor: takes the request XML and returns the XML to process, or null to keep it. */
    public static final String PRE_INVOKE_METHOD = "preHandlerInvoke";
    /** Method of the custom validation of a mobile form: takes the arguments map and throws to reject. */
    public static final String VALIDATE_CHANGES_METHOD = "validateChanges";

    private ArgoGroovyUtils() {
    }

    /**
     * Runs the pre-invoke interceptor class on the request XML.
     *
     * @return the XML returned by the interceptor, or null if the interceptor is not deployed or returned nothing
     */
    public static String invokeWebservicesPreInvokeInterceptor(String inXml, String inGroovyClassName) throws BizViolation {
        String code = findGroovyCode(inGroovyClassName);
        if (code == null) {
            return null;
        }
        Object result = CustomGroovyInvoker.invokeCustomGroovy(code, new Class[]{String.class}, new Object[]{inXml},
                inGroovyClassName, PRE_INVOKE_METHOD, getUserContext());
        return result == null ? null : result.toString();
    }

    /**
     * Runs the method of the interceptor class with the arguments map, which the interceptor may change.
     */
    public static void invokeWebservicesPostInvokeInterceptor(Map inArgs, String inGroovyClassName, String inMethodName)
            throws BizViolation {
        String code = findGroovyCode(inGroovyClassName);
        if (code != null) {
            CustomGroovyInvoker.invokeCustomGroovy(code, new Class[]{Map.class}, new Object[]{inArgs}, inGroovyClassName,
                    inMethodName, getUserContext());
        }
    }

    /**
     * Runs the custom validation of the mobile form operation named in the arguments
     * ({@link ArgoBizMetafield#MOBILE_OPERATION_NAME}), if a groovy class of that name is deployed.
     *
     * @throws BizViolation if the custom code rejects the changes
     */
    public static void validateChangesUsingCustomCode(Map inArgs) throws BizViolation {
        Object operation = inArgs == null ? null : inArgs.get(ArgoBizMetafield.MOBILE_OPERATION_NAME);
        if (operation == null) {
            return;
        }
        String className = operation.toString();
        String code = findGroovyCode(className);
        if (code != null) {
            CustomGroovyInvoker.invokeCustomGroovy(code, new Class[]{Map.class}, new Object[]{inArgs}, className,
                    VALIDATE_CHANGES_METHOD, getUserContext());
        }
    }

    /**
     * @return the source of the deployed groovy class of the name, null if there is none
     */
    private static String findGroovyCode(final String inClassName) {
        if (inClassName == null) {
            return null;
        }
        final String[] code = new String[1];
        MessageCollector mc = new PersistenceTemplatePropagationRequired(getUserContext()).invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                code[0] = DigitalAsset.findGroovyClassCode(inClassName);
            }
        });
        // a lookup inside a running transaction reports into that transaction's messages
        if (code[0] == null && mc.hasError()) {
            LOGGER.warn("findGroovyCode: lookup of " + inClassName + " failed: " + mc);
        }
        return code[0];
    }

    private static UserContext getUserContext() {
        UserContext uc = UserContextUtils.getThreadUserContext();
        return uc != null ? uc : UserContextUtils.getSystemUserContext();
    }
}
