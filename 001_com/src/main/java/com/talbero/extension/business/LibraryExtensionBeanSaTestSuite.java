/*
 * Tests LibraryExtensionBean with EasyMock mocks of the extension service, the extension class
 * provider and the sample SomeLibrary interface. The first tests check the factory properties and
 * the interface check. The invocation tests record the expected lookups, replay the mocks, set all
 * four bean properties, call through the proxy and then verify that each recorded call happened.
 * Each proxied call repeats the library lookup, so every call needs its own expected lookup.
 */
package com.talbero.extension.business;

import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.invocation.dynamiccode.IExtensionClassProvider;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.message.MessageCollector;

import java.lang.reflect.Proxy;
import java.util.LinkedList;
import java.util.List;

import org.easymock.EasyMock;
import org.junit.Test;

public class LibraryExtensionBeanSaTestSuite extends BaseTestCase {

    /**
     * The same name is set on the bean, expected by the service mock and shown in the proxy's
     * toString.
     */
    static final String LIBRARY_NAME = "SomeLibrary";

    public LibraryExtensionBeanSaTestSuite( String inS ) {
        super( inS );
    }

    @Test
    public void testIsSingleton() {
        LibraryExtensionBean bean = new LibraryExtensionBean();
        // isSingleton returns a constant, so an unconfigured bean is enough.
        assertTrue( bean.isSingleton() );
    }

    @Test
    public void testGetObjectType() {
        LibraryExtensionBean bean = new LibraryExtensionBean();
        // List serves only as some interface; getObjectType returns whatever was set.
        bean.setBeanInterface( List.class );
        assertEquals( List.class, bean.getObjectType() );
    }

    @Test
    public void testGetObject() throws Exception {
        LibraryExtensionBean bean = new LibraryExtensionBean();
        bean.setBeanInterface( List.class );

        // Only the interface is needed here: the service and provider are not touched until a
        // method is called on the proxy.
        Object   o = bean.getObject();
        assertTrue( "expecting a Proxy", o instanceof Proxy );
        assertTrue( "expecting a List", o instanceof  List );
        // getObject builds a fresh Proxy on each call, even though isSingleton reports true.
        assertNotSame( "bean factory should create new objects each time", o, bean.getObject() );
    }

    @Test
    public void testSetBeanTypeNotInterface() {
        LibraryExtensionBean bean = new LibraryExtensionBean();
        try {
            // LinkedList is a class, so Preconditions.checkArgument throws
            // IllegalArgumentException with the message checked below.
            bean.setBeanInterface( LinkedList.class );
            fail( "should have thrown exception" );
        } catch (IllegalArgumentException e) {
            assertTrue( e.getMessage().contains( "requires an interface, but found" ) );
        }
    }

    @Test
    public void testObjectMethods() throws Exception {
        LibraryExtensionBean bean = new LibraryExtensionBean();
        bean.setBeanInterface( List.class );
        bean.setLibraryName( LIBRARY_NAME );

        Object   o = bean.getObject();
        // Guava's AbstractInvocationHandler routes toString, equals and hashCode to the bean
        // rather than to handleInvocation, so these work with no extension service set.
        assertEquals( "LibraryExtensionBean{libraryName='" + LIBRARY_NAME + "'}", o.toString() );
        assertTrue( o.equals( o ) );
        assertFalse( o.equals( null ) );
        assertFalse( o.equals( new Object() ) );
        assertEquals( o.hashCode(), o.hashCode() );
    }

    @Test
    public void testInvokeMethodWithUserContext() throws Exception {
        Object      specialObject = "the value returned by the library";
        UserContext userContext   = getTestUser();

        SomeLibrary                 groovyLibrary        = EasyMock.createMock( SomeLibrary.class );
        IExtension                  extension            = EasyMock.createMock( IExtension.class );
        IExtensionService           extensionService     = EasyMock.createMock( IExtensionService.class );
        IExtensionClassProvider extensionClassProvider   = EasyMock.createMock( IExtensionClassProvider.class );

        // times(2) because the two proxy calls below each look up the library again.
        EasyMock.expect( extensionService.findLibraryByName( EasyMock.eq( userContext ), (MessageCollector)EasyMock.anyObject(), EasyMock.eq( LIBRARY_NAME ) ) ).andReturn( extension ).times( 2 );
        // The provider hands back the mock library itself, which getLibrary casts to SomeLibrary
        // before invoking on it.
        EasyMock.expect( extensionClassProvider.getExtensionClassInstance( extension ) ).andReturn( groovyLibrary ).times( 2 );

        //  the proxy extension delegates the first argument "as is"
        groovyLibrary.calculateWaitTimes( userContext );
        EasyMock.expectLastCall();
        EasyMock.expect( groovyLibrary.getSpecialObject( userContext ) ).andReturn( specialObject );

        // Switches the mocks from recording to checking calls; any unrecorded call now fails.
        EasyMock.replay( groovyLibrary, extension, extensionService, extensionClassProvider );

        LibraryExtensionBean bean = new LibraryExtensionBean();
        bean.setBeanInterface( SomeLibrary.class );
        bean.setLibraryName( LIBRARY_NAME );
        bean.setExtensionClassProvider( extensionClassProvider );
        bean.setExtensionService( extensionService );

        // The cast holds because the proxy implements exactly the interface given to
        // setBeanInterface.
        SomeLibrary libraryBean = (SomeLibrary)bean.getObject();
        assertTrue( libraryBean instanceof Proxy );

        // The user context is the first argument, so getUserContext takes it and never consults
        // the thread.
        libraryBean.calculateWaitTimes( userContext );
        assertSame( "unexpected return value from library", specialObject, libraryBean.getSpecialObject( userContext ) );

        // Fails if any expected call, including the second lookup, did not happen.
        EasyMock.verify( groovyLibrary, extension, extensionService, extensionClassProvider );
    }

    @Test
    public void testInvokeMethodRethrowsLibraryException() throws Exception {
        UserContext userContext   = getTestUser();
        IllegalStateException failure = new IllegalStateException( "library failure" );

        SomeLibrary                 groovyLibrary        = EasyMock.createMock( SomeLibrary.class );
        IExtension                  extension            = EasyMock.createMock( IExtension.class );
        IExtensionService           extensionService     = EasyMock.createMock( IExtensionService.class );
        IExtensionClassProvider     extensionClassProvider    = EasyMock.createMock( IExtensionClassProvider.class );

        // Only one proxy call is made here, so each lookup is expected once.
        EasyMock.expect( extensionService.findLibraryByName( EasyMock.eq( userContext ), (MessageCollector)EasyMock.anyObject(), EasyMock.eq( LIBRARY_NAME ) ) ).andReturn( extension );
        EasyMock.expect( extensionClassProvider.getExtensionClassInstance( extension ) ).andReturn( groovyLibrary );
        groovyLibrary.calculateWaitTimes( userContext );
        // Method.invoke wraps this in an InvocationTargetException; handleInvocation rethrows its
        // cause, so the caller gets this same instance.
        EasyMock.expectLastCall().andThrow( failure );

        EasyMock.replay( groovyLibrary, extension, extensionService, extensionClassProvider );

        LibraryExtensionBean bean = new LibraryExtensionBean();
        bean.setBeanInterface( SomeLibrary.class );
        bean.setLibraryName( LIBRARY_NAME );
        bean.setExtensionClassProvider( extensionClassProvider );
        bean.setExtensionService( extensionService );

        SomeLibrary libraryBean = (SomeLibrary)bean.getObject();
        try {
            libraryBean.calculateWaitTimes( userContext );
            fail( "should have thrown the library exception" );
        } catch (IllegalStateException e) {
            // assertSame, not just the type, shows the exception was unwrapped and not rebuilt.
            assertSame( failure, e );
        }

        EasyMock.verify( groovyLibrary, extension, extensionService, extensionClassProvider );
    }

    @Test
    public void testInvokeMethodThreadUserContext() throws Exception {
        Object      specialObject = "the value returned by the library";
        UserContext userContext   = getTestUser();

        SomeLibrary                 groovyLibrary        = EasyMock.createMock( SomeLibrary.class );
        IExtension                  extension            = EasyMock.createMock( IExtension.class );
        IExtensionService           extensionService     = EasyMock.createMock( IExtensionService.class );
        IExtensionClassProvider     extensionClassProvider    = EasyMock.createMock( IExtensionClassProvider.class );

        // Again two proxy calls, so two lookups.
        EasyMock.expect( extensionService.findLibraryByName( EasyMock.eq( userContext ), (MessageCollector)EasyMock.anyObject(), EasyMock.eq( LIBRARY_NAME ) ) ).andReturn( extension ).times( 2 );
        EasyMock.expect( extensionClassProvider.getExtensionClassInstance( extension ) ).andReturn( groovyLibrary ).times( 2 );

        //  without arguments the proxy falls back on the user context bound to the thread
        groovyLibrary.calculateWaitTimes();
        EasyMock.expectLastCall();
        // These are the no-argument overloads; Guava passes an empty array for them, so
        // getUserContext finds no argument and falls back on the thread.
        EasyMock.expect( groovyLibrary.getSpecialObject() ).andReturn( specialObject );

        EasyMock.replay( groovyLibrary, extension, extensionService, extensionClassProvider );

        LibraryExtensionBean bean = new LibraryExtensionBean();
        bean.setBeanInterface( SomeLibrary.class );
        bean.setLibraryName( LIBRARY_NAME );
        bean.setExtensionClassProvider( extensionClassProvider );
        bean.setExtensionService( extensionService );

        SomeLibrary libraryBean = (SomeLibrary)bean.getObject();
        assertTrue( libraryBean instanceof Proxy );

        PersistenceTemplate pt = new PersistenceTemplate( userContext );
        // The lookup mock expects eq(userContext), so this test relies on invokeRunnable making
        // userContext the thread's context while the lambda runs.
        pt.invokeRunnable( () -> {
            libraryBean.calculateWaitTimes();
            assertSame( specialObject, libraryBean.getSpecialObject() );
        } ).throwIfError();

        // Passing verification shows the thread-bound context reached findLibraryByName on both
        // calls.
        EasyMock.verify( groovyLibrary, extension, extensionService, extensionClassProvider );
    }


    /**
     * Describe the extension point to get captured by the {@link LibraryExtensionBean} object.
     */
    interface SomeLibrary {
        /**
         * Each method has an overload with and one without a leading UserContext, covering both
         * ways getUserContext finds the context.
         */
        void calculateWaitTimes( UserContext inUserContext );
        Object getSpecialObject( UserContext inUserContext );
        void calculateWaitTimes();
        Object getSpecialObject();
    }

}
