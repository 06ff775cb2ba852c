/*
 * Builds a Spring AOP proxy and, each time the proxy is requested, hands this factory bean's own
 * name to the first advisor's advice when that advice accepts an extension name. This is how
 * DefaultFrameworkCustomCodeExtensionBackedBeanProxyInterceptor learns which extension it serves.
 * The container sets the name through setBeanName before getObject runs.
 */
package com.talbero.extension.invocation.dynamiccode.beans.bean.proxy;

import com.talbero.extension.invocation.dynamiccode.IExtensionNameAware;
import com.talbero.extension.invocation.dynamiccode.beans.bean.ICustomBean;

import org.aopalliance.aop.Advice;
import org.apache.log4j.Logger;
import org.springframework.aop.Advisor;
import org.springframework.aop.framework.ProxyFactoryBean;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanNameAware;

public class CodeExtensionBackedProxyFactoryBean extends ProxyFactoryBean implements BeanNameAware, ICustomBean {

    private String _beanName;

    @Override
    public Object getObject() throws BeansException {

        Object proxy = super.getObject();
        Advisor[] advisors = getAdvisors();
        // Only the first advisor is checked, and at least one must be configured or this indexing
        // throws.
        Advice advice = advisors[0].getAdvice();

        if (advice instanceof IExtensionNameAware) {
            IExtensionNameAware interceptor =  (IExtensionNameAware) advice;
            ((IExtensionNameAware) advice).setExtensionName(_beanName );
        }

        return proxy;
    }

    public void setBeanName(String inName) {
        _beanName = inName;
    }

    /**
     * Returning false makes the container call getObject on each lookup, so the name is passed to
     * the advice again every time.
     */
    public boolean isSingleton() {
        return false;
    }

    public String toString() {
        return super.toString() + " Code Extension=" + getTargetClass();
    }

    @Override
    public String getDetailedDiagnostics() {
        return "This bean intercepts custom groovy bean for for diagnostic purposes." + toString();
    }

    private static final Logger LOGGER = Logger.getLogger(CodeExtensionBackedProxyFactoryBean.class);
}
