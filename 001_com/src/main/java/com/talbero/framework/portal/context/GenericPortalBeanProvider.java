/*
 * Looks up beans by class through a pluggable function and casts each result to the requested
 * type. The no-argument constructor wires that function to the portal bean factory, while the
 * other constructor accepts any lookup, such as a test stub.
 */
package com.talbero.framework.portal.context;

import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class GenericPortalBeanProvider {

  @SuppressWarnings("unused")
  public static final String BEAN_ID = "genericPortalBeanProvider";

  private Function<Class<?>, Object> _portalBeanProvider;

  @SuppressWarnings("unused")
  public GenericPortalBeanProvider() {
    this(
        new Function<Class<?>, Object>() {
          @Override
          public Object apply(Class<?> inBeanName) {
            return PortalApplicationContext.getBeanFactory().getBean(inBeanName);
          }
        });
  }

  public GenericPortalBeanProvider(Function<Class<?>, Object> inPortalBeanProvider) {
    _portalBeanProvider = inPortalBeanProvider;
  }

  /**
   *
   * @param inBeanClass bean class type
   * @param <T> parameterized type
   * @return the bean
   */
  @SuppressWarnings("unused")
  public <T> T getBean(@NotNull Class<T> inBeanClass) {
    Object bean = _portalBeanProvider.apply(inBeanClass);
    // Class.cast throws ClassCastException when the lookup returns an object of another type, and
    // passes a null result through unchanged.
    return inBeanClass.cast(bean);
  }
}
