/*
 * Subclass of Spring Security's AOP method interceptor that adds no behavior of its own.
 */
package com.talbero.security.authorization.interception;

import org.springframework.security.intercept.method.aopalliance.MethodSecurityInterceptor;

public class DefaultMethodSecurityInterceptor extends MethodSecurityInterceptor {
}
