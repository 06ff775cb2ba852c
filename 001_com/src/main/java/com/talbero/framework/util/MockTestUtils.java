/*
 * Installs EasyMock and PowerMock replacements so tests can run persistence code against a
 * HibernateApi mock and a mocked session manager. useHibernateApiMock records the caller's
 * expectations on a HibernateApi mock and routes the static getInstance to it.
 * useLightWeightPersistenceTemplate adds an expectNew answer, so each new
 * PersistenceTemplate(UserContext) is replaced by a template built with a message collector
 * supplier, a fresh session manager mock and a no-op diagnostic manager. Similar hooks replace
 * BizFailure construction and a class's LOGGER field. Each setup records expectations before
 * replaying them, and the caller verifies them afterward.
 */
package com.talbero.framework.util;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.DefaultTransactionParmsManager;
import com.talbero.framework.persistence.hibernate.IDiagnosticEventManager;
import com.talbero.framework.persistence.hibernate.ISessionManager;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFake;

import java.util.function.Consumer;
import java.util.function.Supplier;

import junit.framework.Assert;

import org.apache.log4j.Logger;
import org.easymock.EasyMock;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.powermock.api.easymock.PowerMock;
import org.powermock.reflect.Whitebox;

/**
 * A utility class for test cases that mock some Carina classes.
 */
public final class MockTestUtils {

    private MockTestUtils() {
    }


    /**
     * Makes each construction of BizFailure with a PropertyKey, a Throwable and one further
     * argument return a BizFailureFake built from the same values, any number of times; PowerMock
     * applies this only inside classes prepared for test.
     */
    public static void replaceBizFailureWithBizFailureFake() throws Exception {
        PowerMock.expectNew(
                BizFailure.class,
                EasyMock.anyObject(PropertyKey.class),
                EasyMock.anyObject(Throwable.class),
                EasyMock.anyObject(Object.class))
                .andAnswer(() -> {
                    Object[] currentArguments = EasyMock.getCurrentArguments();
                    // The answer expects exactly three arguments; the third is cast to Object[]
                    // and passed on as the fake's parameters.
                    Assert.assertEquals(3, currentArguments.length);
                    PropertyKey propertyKey = (PropertyKey) currentArguments[0];
                    Throwable throwable = (Throwable) currentArguments[1];
                    Object[] parameters = (Object[]) currentArguments[2];
                    return new BizFailureFake(propertyKey, throwable, parameters);
                })
                .anyTimes();
        // Replaying the class moves the constructor expectation from record state to active state;
        // without it the expectNew has no effect.
        PowerMock.replay(BizFailure.class);
    }

    public static void useLoggerForClass(@NotNull final Class<?> inClass, @NotNull final Logger inLogger) {
        // Writes inLogger into the field named LOGGER of inClass through reflection, so that field
        // must exist under exactly that name.
        Whitebox.setInternalState(inClass, LOGGER_FIELD_NAME, inLogger);
    }

    @NotNull
    public static Logger createMockLoggerForClass(
            @NotNull final Class<?> inClass,
            @NotNull final Consumer<Logger> inLoggerExpectationSetter) {
        final Logger mockLogger = EasyMock.createMock(Logger.class);
        inLoggerExpectationSetter.accept(mockLogger);
        // The consumer records expectations before replay, since EasyMock accepts them only in
        // record state; the logger is installed after replay so calls made by inClass are checked
        // against those expectations.
        EasyMock.replay(mockLogger);
        useLoggerForClass(inClass, mockLogger);
        return mockLogger;
    }


    public static HibernateApi useLightWeightPersistenceTemplate(@NotNull Consumer<HibernateApi> inHibernateApiExpectationSetter) throws Exception {
        HibernateApi hibernateApiMock = useHibernateApiMock(inHibernateApiExpectationSetter);
        // A null supplier makes each intercepted template use a new MessageCollectorFake.
        replacePersistenceTemplateWithLightweightPersistenceTemplate(null);
        return hibernateApiMock;
    }

    public static HibernateApi useLightWeightPersistenceTemplate(
            @NotNull Consumer<HibernateApi> inHibernateApiExpectationSetter,
            @Nullable Supplier<MessageCollector> inMessageCollectorSupplier) throws Exception {
        final HibernateApi hibernateApiMock = useHibernateApiMock(inHibernateApiExpectationSetter);

        replacePersistenceTemplateWithLightweightPersistenceTemplate(inMessageCollectorSupplier);

        return hibernateApiMock;
    }

    @NotNull
    public static HibernateApi useHibernateApiMock(@NotNull Consumer<HibernateApi> inHibernateApiExpectationSetter) {
        final HibernateApi hibernateApiMock = EasyMock.createMock(HibernateApi.class);
        inHibernateApiExpectationSetter.accept(hibernateApiMock);
        EasyMock.replay(hibernateApiMock);

        // Mock the creation of HibernateApi
        PowerMock.mockStatic(HibernateApi.class);
        // getInstance is stubbed for any number of calls, so every caller fetching the API through
        // it gets this one mock; the caller's own expectations bound how often its methods may
        // run. HibernateApi must be prepared for test for this static stub to work.
        EasyMock.expect(HibernateApi.getInstance()).andReturn(hibernateApiMock).anyTimes();

        PowerMock.replay(HibernateApi.class);

        return hibernateApiMock;
    }

    private static void replacePersistenceTemplateWithLightweightPersistenceTemplate(@Nullable final Supplier<MessageCollector> inMessageCollectorSupplier)
            throws Exception {
        // Intercepts each construction of PersistenceTemplate with a single UserContext argument
        // and returns a lightweight template built for that same user context.
        PowerMock.expectNew(
                PersistenceTemplate.class,
                EasyMock.anyObject(UserContext.class))
                .andAnswer(() -> {
                    Object[] currentArguments = EasyMock.getCurrentArguments();
                    Assert.assertEquals(1, currentArguments.length);
                    UserContext userContext = (UserContext) currentArguments[0];
                    // The supplier is captured once here, so all templates created after this call
                    // share it.
                    return createLightweightPersistenceTemplate(userContext, inMessageCollectorSupplier);
                })
                .anyTimes();
        PowerMock.replay(PersistenceTemplate.class);
    }


    @NotNull
    private static PersistenceTemplate createLightweightPersistenceTemplate(
            final UserContext inUserContext,
            @Nullable final Supplier<MessageCollector> inMessageCollectorSupplier) {
        // Each template receives its own session manager mock, so the once-only session
        // expectations apply per template.
        return new PersistenceTemplate(
                inUserContext,
                getMessageCollectorFakeSupplier(inMessageCollectorSupplier),
                new DefaultTransactionParmsManager(),
                getSessionManagerMock(),
                getDiagnosticEventManagerDummy());
    }

    private static Supplier<MessageCollector> getMessageCollectorFakeSupplier(@Nullable final Supplier<MessageCollector> inMessageCollectorSupplier) {
        // Example: passing null yields MessageCollectorFake::new, which creates a fresh fake on
        // each get.
        return inMessageCollectorSupplier != null ? inMessageCollectorSupplier : MessageCollectorFake::new;
    }

    private static IDiagnosticEventManager getDiagnosticEventManagerDummy() {
        // startDiagnosticEvent returns null and closeDiagnosticEvent ignores its argument, so
        // diagnostic calls do nothing.
        return new IDiagnosticEventManager() {
            @Nullable
            @Override
            public IDiagnosticEvent startDiagnosticEvent(@NotNull final String inLabel) {
                return null;
            }

            @Override
            public void closeDiagnosticEvent(@Nullable final IDiagnosticEvent inIDiagnosticEvent) {

            }
        };
    }

    @NotNull
    private static ISessionManager getSessionManagerMock() {
        // A default EasyMock mock: setUpSession, commit and tearDownSession are each expected
        // exactly once, their order is not checked, and a second call to any of them fails with an
        // AssertionError at call time.
        ISessionManager sessionManagerMock = EasyMock.createMock(ISessionManager.class);
        sessionManagerMock.setUpSession();
        EasyMock.expectLastCall().once();
        sessionManagerMock.commit();
        EasyMock.expectLastCall().once();
        sessionManagerMock.tearDownSession();
        EasyMock.expectLastCall().once();
        // Replayed before returning so the template receives the mock in its active state.
        EasyMock.replay(sessionManagerMock);
        return sessionManagerMock;
    }

    /**
     * Name of the static logger field overwritten by useLoggerForClass.
     */
    private static final String LOGGER_FIELD_NAME = "LOGGER";

}
