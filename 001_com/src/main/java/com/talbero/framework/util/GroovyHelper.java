/*
 * Test helper that loads a Groovy script resource, parses it into a class with
 * DefaultGroovyScriptParser and wraps either a plain instance of it or a PowerMock partial mock.
 * With mocked method names, the usual order is expect for each mocked call, then replay, then
 * exercise through invokeMethod or as, then verify. setField and the override methods inject state
 * into the wrapped object.
 */
package com.talbero.framework.util;

import com.google.common.base.Preconditions;
import com.google.common.base.Throwables;
import com.google.common.io.ByteStreams;
import com.talbero.extension.invocation.dynamiccode.groovy.DefaultGroovyScriptParser;
import com.talbero.external.framework.AbstractExtensionCallback;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;
import com.talbero.framework.util.io.ResourceUtils;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.reflect.FieldUtils;
import org.codehaus.groovy.runtime.InvokerHelper;
import org.easymock.IExpectationSetters;
import org.powermock.api.easymock.PowerMock;
import org.springframework.core.io.Resource;

public class GroovyHelper {

    /**
     * Holds either a real script instance or a partial mock, depending on which constructor ran.
     */
    final Object _mockGroovy;

    public static GroovyHelper create(String inPath) {
        return create(inPath, new String[0]);
    }

    public static GroovyHelper create(String inPath, String... inMockedMethods) {
        Resource resource = ResourceUtils.loadResource(inPath);
        String resourceName = resource.getFilename();
        try (InputStream is = resource.getInputStream()) {
            // With no method names the parsed class is instantiated directly; otherwise it becomes
            // a partial mock whose listed methods are mocked.
            return inMockedMethods.length == 0 ?
                    new GroovyHelper(new DefaultGroovyScriptParser().parseGroovy(resourceName, ByteStreams.toByteArray(is)).newInstance()) :
                    new GroovyHelper(new DefaultGroovyScriptParser().parseGroovy(resourceName, ByteStreams.toByteArray(is)), inMockedMethods);
        } catch (Exception e) {
            // Unchecked exceptions are rethrown as they are; checked ones are wrapped in
            // RuntimeException.
            Throwables.throwIfUnchecked(e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Stays empty for plain instances, so expect always fails on them.
     */
    final Set<String> _mockedMethods = new HashSet<>();

    GroovyHelper(Class inClass, String... inMockedMethods) throws Exception {
        _mockGroovy = PowerMock.createPartialMockAndInvokeDefaultConstructor(inClass, inMockedMethods);
        _mockedMethods.addAll(Arrays.asList(inMockedMethods));
    }

    GroovyHelper(Object inGroovyObject) {
        _mockGroovy = inGroovyObject;
    }

    public void replay() {
        PowerMock.replay(_mockGroovy);
    }

    public void verify() {
        PowerMock.verify(_mockGroovy);
    }

    public IExpectationSetters<Object> expect(String inMethodName, Object... inArgs) {
        // A method that is not partially mocked would run its real code instead of recording, so
        // the call is refused.
        Preconditions.checkState(_mockedMethods.contains(inMethodName), "cannot set expectations for methods which are not partially mocked " + inMethodName);
        // In record state this call records an expectation, and expectLastCall returns that
        // expectation's setters.
        invokeMethod(inMethodName, inArgs);
        return PowerMock.expectLastCall();
    }

    public <T> T invokeMethod(String inMethodName, Object... inArgs) {
        return (T) InvokerHelper.invokeMethod(_mockGroovy, inMethodName, inArgs);
    }

    public void setField(String inFieldName, Object inValue) {
        try {
            FieldUtils.writeDeclaredField(_mockGroovy, inFieldName, inValue, true);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Throws ClassCastException when the wrapped object is not of the requested type, for example
     * when overrideBean is used on a script that is not an AbstractExtensionCallback.
     */
    public <T> T as(Class<T> inClass) {
        return inClass.cast(_mockGroovy);
    }

    public GroovyHelper overrideBean(BeanFactoryKeyEnum inKey, String inBeanName, Object inValue) {
        this.as(AbstractExtensionCallback.class).overrideBean(inKey, inBeanName, inValue);
        return this;
    }

    public GroovyHelper overrideHibernateApi(HibernateApi inHibernateApi) {
        this.as(AbstractExtensionCallback.class).overrideHibernateApi(inHibernateApi);
        return this;
    }
}
