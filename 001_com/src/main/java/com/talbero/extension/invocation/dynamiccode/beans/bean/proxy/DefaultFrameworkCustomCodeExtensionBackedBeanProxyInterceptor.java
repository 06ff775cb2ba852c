/*
 * Logs the start of each intercepted method call at forced info level, lets the call proceed, then
 * reports the elapsed time tagged with the groovy-bean diagnostic event type. The extension name
 * shown in its diagnostics text is assigned after construction by
 * CodeExtensionBackedProxyFactoryBean through setExtensionName.
 */
package com.talbero.extension.invocation.dynamiccode.beans.bean.proxy;

import com.talbero.extension.invocation.dynamiccode.IExtensionNameAware;
import com.talbero.extension.invocation.dynamiccode.beans.bean.AbstractExtensionAwareBean;
import com.talbero.extension.invocation.dynamiccode.beans.bean.ICustomBeanInterceptor;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.diagnostic.event.FrameworkDiagnosticEventTypes;
import com.talbero.framework.util.time.CodeTimer;

import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.log4j.Logger;

public class DefaultFrameworkCustomCodeExtensionBackedBeanProxyInterceptor
        extends AbstractExtensionAwareBean
        implements MethodInterceptor , IExtensionNameAware, ICustomBeanInterceptor {

    public DefaultFrameworkCustomCodeExtensionBackedBeanProxyInterceptor() {
        // Created without an extension value; the name arrives later from the proxy factory bean.
        super(null);
    }

    public Object invoke(MethodInvocation inMethodInvocation) throws Throwable {
        // Right now this interceptor is used for logging and diagonistics

        CodeTimer timer = new CodeTimer(LOGGER);
        timer.enableDiagnostic( FrameworkDiagnosticEventTypes.GROOVY_BEAN.name()  );

        Method method = inMethodInvocation.getMethod();
        String methodName = method.getName();

        LogUtils.forceLogAtInfo( LOGGER , "Code extension bean method start execution " + methodName );

        // If the target throws, the exception propagates and the completion interval is never
        // reported, so a failed call leaves only the start line in the log.
        Object result = inMethodInvocation.proceed();
        timer.reportTotalInterval( "Method completed :" + methodName);

        return result;
    }



    @Override
    public String getDetailedDiagnostics() {
        return "Framework performance diagnostics interceptor for extension=" + getExtensionName();
    }

    private static final Logger LOGGER = Logger.getLogger(DefaultFrameworkCustomCodeExtensionBackedBeanProxyInterceptor.class);
}
