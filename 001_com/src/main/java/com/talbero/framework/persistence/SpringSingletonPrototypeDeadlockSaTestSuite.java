/*
 * Runs pairs of bean constructions on two threads to find when a constructor that waits for
 * another bean's constructor leaves both threads deadlocked. setUp registers the nested bean
 * classes with the Roastery bean factory and creates two fresh latches. Each test then hands
 * doTestBeanBlocksBean a bean-1 class and a bean-2 class, each with a factory that either asks
 * Spring by name or calls the no-arg constructor by reflection. The bean-1 constructor opens the
 * latch that the bean-2 thread waits on and then waits until a bean-2 constructor runs. Only a
 * lock held across that constructor can therefore stop both threads. The static latches are the
 * state shared by the test thread, the worker threads and the bean constructors.
 */
package com.talbero.framework.persistence;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.support.RootBeanDefinition;

/**
 * Class that verifies that mixing singletons with prototypes in a class graph instantiated by Spring does not cause a
 * mutual blocked deadlock when the bean instances are initialized (i.e. Spring calls their NO-ARG constructor).
 * <p/>
 * The tests check whether Spring initializes singletons in blocking mode, prototypes in non-blocking mode, and
 * performs a <em>getBean</em> call in blocking mode.
 * <p/>
 * This means that when Java interleaves the instantiation and partial initialization of a prototype and a singleton
 * bean, a mutual blocked deadlock may occur if the bean is initialized in its own constructor. For example, if a
 * singleton bean is instantiated; and calls a <em>getBean</em> for a prototype as a part of its constructor; and an
 * instance of this prototype also calls a <em>getBean</em> for the same singleton.
 * <p/>
 * This suite also has a show case method
 * {@link #testPrototypeConstructorDoesNotBlockSingleton()} showing that prototypes constructed in their NO-ARG
 * constructor do not block singletons. This does not in any way mean that singletons and prototypes should simply be
 * mixed in class graphs.
 */
public class SpringSingletonPrototypeDeadlockSaTestSuite extends BaseTestCase
{
    //~ Constructors -----------------------------------------------------------------------------------------------

    public SpringSingletonPrototypeDeadlockSaTestSuite(String inS)
    {
        super(inS);
    }

    //~ Methods ----------------------------------------------------------------------------------------------------

    @Override
    public void setUp() throws Exception
        //--------------------------------------------------------------------------------------------------------------
    {
        super.setUp();

        // Definitions must exist before any worker calls getBean; they are marked lazy so Spring
        // does not build singletons ahead of time.
        createBeanDefinitions();

        // A used latch cannot be reset, and the previous test's finally block counts both down, so
        // each test needs new ones.
        BEAN_2_CONSTRUCTOR_COMPLETED_LATCH = new CountDownLatch(1);
        BEAN_1_CONSTRUCTOR_COMPLETED_LATCH = new CountDownLatch(1);
    }


    public void testPrototypeConstructorDoesNotBlockPrototypeConstructor() throws Exception
        //--------------------------------------------------------------------------------------------------------------
    {
        // Both beans are built by reflection, so no Spring lock is involved and both threads are
        // expected to terminate.
        doTestBeanBlocksBean(
                this.toString(),
                PrototypeBean1.class,
                BEAN_1_CONSTRUCTOR_CALLER,
                PrototypeConstrSingletonBean2.class,
                BEAN_2_CONSTRUCTOR_CALLER,
                false);
    }


    public void testSingletonDoesNotBlockPrototypeConstructor() throws Exception
        //--------------------------------------------------------------------------------------------------------------
    {
        // SingletonPrototypeConstrBean1 is a singleton fetched through Spring, so thread 1 waits
        // inside Spring's singleton creation. Bean 2 is built by reflection without touching
        // Spring, so no deadlock is expected.
        doTestBeanBlocksBean(
                this.toString(),
                SingletonPrototypeConstrBean1.class,
                SPRING_BEAN_1_PROVIDER,
                PrototypeBean2.class,
                BEAN_2_CONSTRUCTOR_CALLER,
                false);
    }


    /**
     * Bean 1 is built by reflection outside Spring, and bean 2 is a singleton fetched with
     * getBean.
     */
    public void testPrototypeConstructorDoesNotBlockSingleton() throws Exception
        //--------------------------------------------------------------------------------------------------------------
    {
        // Prototypes constructed in NO-ARG constructor do not block Singletons. This must not be abused because
        // class graphs where the singleton creates a prototype that needs the singleton (which is already in
        // creation, so Spring blocks) may end up causing mutual blocking deadlock.
        doTestBeanBlocksBean(
                this.toString(),
                PrototypeBean1.class,
                BEAN_1_CONSTRUCTOR_CALLER,
                PrototypeConstrSingletonBean2.class,
                SPRING_BEAN_2_PROVIDER,
                false);
    }


    public void testSingletonBlocksSingleton() throws Exception
        //--------------------------------------------------------------------------------------------------------------
    {
        // Both are singletons fetched through Spring. While thread 1 waits in the bean-1
        // constructor during singleton creation, thread 2's getBean is expected to stall, giving
        // the states WAITING and BLOCKED.
        doTestBeanBlocksBean(
                this.toString(),
                SingletonSingletonBean1.class,
                SPRING_BEAN_1_PROVIDER,
                SingletonSingletonBean2.class,
                SPRING_BEAN_2_PROVIDER,
                true);
    }


    public void testSingletonDoesNotBlockPrototype() throws Exception
        //--------------------------------------------------------------------------------------------------------------
    {
        // By the name rule, SingletonPrototypeBean1 is a singleton and PrototypeBean2 is a
        // prototype. Spring is expected to build the prototype while the singleton's constructor
        // still waits.
        doTestBeanBlocksBean(
                this.toString(),
                SingletonPrototypeBean1.class,
                SPRING_BEAN_1_PROVIDER,
                PrototypeBean2.class,
                SPRING_BEAN_2_PROVIDER,
                false);
    }


    public void testPrototypeDoesNotBlockPrototype() throws Exception
        //--------------------------------------------------------------------------------------------------------------
    {
        doTestBeanBlocksBean(
                this.toString(),
                PrototypeBean1.class,
                SPRING_BEAN_1_PROVIDER,
                PrototypeBean2.class,
                SPRING_BEAN_2_PROVIDER,
                false);
    }


    public void testPrototypeDoesNotBlockSingleton() throws Exception
        //--------------------------------------------------------------------------------------------------------------
    {
        // PrototypeConstrSingletonBean2 is a singleton by the name rule. With only a prototype
        // under construction on thread 1, thread 2's getBean is expected to go through.
        doTestBeanBlocksBean(
                this.toString(),
                PrototypeBean1.class,
                SPRING_BEAN_1_PROVIDER,
                PrototypeConstrSingletonBean2.class,
                SPRING_BEAN_2_PROVIDER,
                false);
    }


    /**
     * Runs the two factories on two threads and asserts the states the threads end in: WAITING and
     * BLOCKED when a deadlock is expected, otherwise both TERMINATED. The states are listed in the
     * same order as the callables.
     */
    private static void doTestBeanBlocksBean(
            @NotNull final String inTestName,
            @NotNull final Class<? extends Bean1> inBeanClass1,
            @NotNull final Bean1Factory inBean1Factory,
            @NotNull final Class<? extends Bean2> inBeanClass2,
            @NotNull final Bean2Factory inBean2Factory,
            final boolean inDeadlockExpected) throws Exception
        //--------------------------------------------------------------------------------------------------------------
    {
        LogUtils.forceLogAtInfo(LOGGER, inTestName + " started.");

        final Callable<Void> callable1 = () -> {
            inBean1Factory.createBean1(inBeanClass1);
            return null;
            };
        final Callable<Void> callable2 = () -> {
            try
            {
                // This ensures the bean-1 constructor is already running, inside whatever lock its
                // factory took, before bean 2 is requested.
                BEAN_1_CONSTRUCTOR_COMPLETED_LATCH.await();
            }
            catch (InterruptedException e)
            {
                LOGGER.error("Bean2 creator thread was interrupted.");
                throw new RuntimeException(e);
            }

            inBean2Factory.createBean2(inBeanClass2);
            return null;
        };
        final List<Thread.State> statesOfBlockedThreads = Arrays.asList(Thread.State.WAITING, Thread.State.BLOCKED);
        final List<Thread.State> statesOfNotBlockedThreads = Arrays.asList(Thread.State.TERMINATED, Thread.State.TERMINATED);
        final List<Thread.State> expectedThreadStates = inDeadlockExpected ? statesOfBlockedThreads : statesOfNotBlockedThreads;
        List<Future<Void>> results = new ArrayList<>();
        try
        {
            // results keeps its empty list if this call throws, so the finally block then waits on
            // no future.
            results = TestUtils.executeAndAssertThreadsInStates(Arrays.asList(callable1, callable2), Arrays.asList(BEAN_1_CONSTRUCTOR_COMPLETED_LATCH), expectedThreadStates, inDeadlockExpected);
        }
        finally
        {
            // Releases any thread still parked in the bean-1 constructor or before bean 2. In the
            // deadlock case, thread 1 then returns from getBean, and thread 2's getBean can
            // proceed. Without this, the gets below would never return.
            BEAN_1_CONSTRUCTOR_COMPLETED_LATCH.countDown();
            BEAN_2_CONSTRUCTOR_COMPLETED_LATCH.countDown();
            for (Future<?> result : results)
            {
                // get rethrows a worker's exception as ExecutionException, and it joins both
                // workers before the next setUp replaces the latches.
                result.get();
            }
            LogUtils.forceLogAtInfo(LOGGER, "Test completed.");
        }
    }

    /**
     * This is the body of every bean-1 constructor: it signals that bean 1 is under construction,
     * then keeps the constructor open until some bean-2 constructor has run.
     */
    private static void constructBean1()
    {
        logThreadInfo(true);
        try
        {
            BEAN_1_CONSTRUCTOR_COMPLETED_LATCH.countDown();
            BEAN_2_CONSTRUCTOR_COMPLETED_LATCH.await();
        }
        catch (InterruptedException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * This is the body of every bean-2 constructor; its countDown releases the waiting bean-1
     * constructor.
     */
    private static void constructBean2()
    {
        logThreadInfo(false);
        BEAN_2_CONSTRUCTOR_COMPLETED_LATCH.countDown();
    }

    /**
     * Registers each class under its fully qualified name, which is the name getSpringBean1 and
     * getSpringBean2 look up. Scope follows the simple name alone: any name containing "Singleton"
     * becomes a singleton. So PrototypeConstrSingletonBean2 is a singleton, while PrototypeBean1
     * and PrototypeBean2 are prototypes.
     */
    private static void createBeanDefinitions()
    {
        DefaultListableBeanFactory beanFactory = (DefaultListableBeanFactory) Roastery.getBeanFactory();
        for (final Class<?> beanClass : BEAN_CLASSES)
        {
            final RootBeanDefinition definition = new RootBeanDefinition(beanClass);
            final String beanClassName = beanClass.getName();
            definition.setScope(beanClass.getSimpleName().contains("Singleton") ? BeanDefinition.SCOPE_SINGLETON : BeanDefinition.SCOPE_PROTOTYPE);
            definition.setLazyInit(true);
            beanFactory.registerBeanDefinition(beanClassName, definition);
        }
    }

    /**
     * For logging which thread has entered which bean.
     */
    private static void logThreadInfo(final boolean inBean1)
    //--------------------------------------------------------------------------------------------------------------
    {
        String beanName = inBean1 ? "bean1" : "bean2";
        LogUtils.forceLogAtInfo(LOGGER,
                                "Constructing " + beanName + "\n" + TestUtils.getCurrentThreadDump());
    }

    //~ Inner Interfaces -----------------------------------------------------------------------------------------------

    private interface Bean1
    {
    }

    private interface Bean2
    {
    }

    /**
     * Its implementations are SPRING_BEAN_1_PROVIDER, which does a Spring lookup, and
     * BEAN_1_CONSTRUCTOR_CALLER, which does a reflective build.
     */
    private interface Bean1Factory
    {
        void createBean1(@NotNull Class<? extends Bean1> inBeanClass);
    }

    private interface Bean2Factory
    {
        void createBean2(@NotNull Class<? extends Bean2> inBeanClass);
    }

    //~ Inner Classes --------------------------------------------------------------------------------------------------


    public static abstract class AbstractBean1 implements Bean1
    {
        /**
         * Every bean-1 class inherits this constructor, so construction by Spring and by
         * reflection both run the latch handshake.
         */
        public AbstractBean1()
        {
            constructBean1();
        }
    }


    public static abstract class AbstractBean2 implements Bean2
    {
        public AbstractBean2()
        {
            constructBean2();
        }
    }


    /**
     * The nested classes differ only in name, and the name sets their scope through
     * createBeanDefinitions.
     */
    public static final class SingletonSingletonBean1 extends AbstractBean1
    {
    }


    public static final class SingletonSingletonBean2 extends AbstractBean2
    {
    }


    public static final class SingletonPrototypeBean1 extends AbstractBean1
    {
    }


    public static final class PrototypeSingletonBean2 extends AbstractBean2
    {
    }


    public static final class SingletonPrototypeConstrBean1 extends AbstractBean1
    {
    }


    public static final class PrototypeConstrSingletonBean2 extends AbstractBean2
    {
    }


    public static final class PrototypeBean1 extends AbstractBean1
    {
    }


    public static final class PrototypeBean2 extends AbstractBean2
    {
    }

    //~ Static fields/initializers -------------------------------------------------------------------------------------

    private static final Bean1Factory SPRING_BEAN_1_PROVIDER = SpringSingletonPrototypeDeadlockSaTestSuite::getSpringBean1;
    /**
     * This resolves to the constructBean1 overload that takes a Class, because Bean1Factory's
     * method has a parameter; it does not resolve to the no-arg constructor body.
     */
    private static final Bean1Factory BEAN_1_CONSTRUCTOR_CALLER = SpringSingletonPrototypeDeadlockSaTestSuite::constructBean1;
    private static final Bean2Factory SPRING_BEAN_2_PROVIDER = SpringSingletonPrototypeDeadlockSaTestSuite::getSpringBean2;
    private static final Bean2Factory BEAN_2_CONSTRUCTOR_CALLER = SpringSingletonPrototypeDeadlockSaTestSuite::constructBean2;

    /**
     * These are static because the bean constructors take no arguments and can reach the latches
     * only through static state.
     */
    private static CountDownLatch BEAN_1_CONSTRUCTOR_COMPLETED_LATCH;
    private static CountDownLatch BEAN_2_CONSTRUCTOR_COMPLETED_LATCH;

    /**
     * Builds the bean without Spring, so no bean-factory lock is taken. Any throwable, including
     * one from the constructor, is rethrown unchecked.
     */
    private static void constructBean1(@NotNull final Class<? extends Bean1> inInstanceClass)
    {
        try
        {
            inInstanceClass.newInstance();
        }
        catch (Throwable e)
        {
            throw new RuntimeException(e);
        }
    }

    private static void constructBean2(@NotNull final Class<? extends Bean2> inInstanceClass)
    {
        try
        {
            inInstanceClass.newInstance();
        }
        catch (Throwable e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Looks the bean up by the name createBeanDefinitions registered and discards the instance.
     */
    private static void getSpringBean1(@NotNull final Class<? extends Bean1> inInstanceClass)
    {
        Roastery.getBean(inInstanceClass.getName());
    }

    private static void getSpringBean2(@NotNull final Class<? extends Bean2> inInstanceClass)
    {
        Roastery.getBean(inInstanceClass.getName());
    }

    private static final Logger LOGGER = Logger.getLogger(SpringSingletonPrototypeDeadlockSaTestSuite.class);

    /**
     * Only the classes listed here get bean definitions in setUp.
     */
    private static final List<Class<?>> BEAN_CLASSES = Arrays.asList(
            SingletonSingletonBean1.class,
            SingletonSingletonBean2.class,
            SingletonPrototypeBean1.class,
            PrototypeSingletonBean2.class,
            SingletonPrototypeConstrBean1.class,
            PrototypeConstrSingletonBean2.class,
            PrototypeBean1.class,
            PrototypeBean2.class);
}
