/*
 * Unit tests for the logging and message text of AbstractExtensionHandler, run through PowerMock
 * under JUnit 3. A stub handler whose getCodeExtension returns null drives getExtension down its
 * no-extension path. A stub extension that reports itself disabled drives getClassInvoker down its
 * disabled path. Each logging test records expectations on a mock logger for the handler class,
 * calls the handler with a fresh context and verifies the mock. The message tests check the text
 * that getNullExtensionMessage and getExtensionDisabledMessage build from the shared static
 * context, user and extension.
 */
package com.talbero.extension.handler.business;

import com.talbero.extension.handler.AbstractExtensionContext;
import com.talbero.extension.handler.AbstractExtensionResponse;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.type.IExtensionType;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.MockTestUtils;
import com.talbero.framework.util.time.CodeTimer;

import java.io.Serializable;

import junit.framework.TestSuite;

import org.apache.log4j.Logger;
import org.easymock.EasyMock;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;

/**
 * Names AbstractExtensionHandler for PowerMock class preparation, which applies because suite()
 * wraps this class in a PowerMockSuite.
 */
@PrepareForTest( { AbstractExtensionHandler.class})


 public class AbstractExtensionHandlerSaTestSuite extends BaseTestCase {

   public AbstractExtensionHandlerSaTestSuite(String inS) {
      super(inS);
   }

   // Returning a PowerMockSuite instead of a plain TestSuite makes the JUnit 3 runner load these
   // tests through PowerMock, so the @PrepareForTest annotation takes effect.
   public static TestSuite suite() throws Exception {
      return new PowerMockSuite(AbstractExtensionHandlerSaTestSuite.class.getSimpleName(),
            new Class[] { AbstractExtensionHandlerSaTestSuite.class });
   }

   @Override
   public void setUp() throws Exception {
      super.setUp();
   }

   @Override
   public void tearDown() throws Exception {
      super.tearDown();
   }

   // Passes null as the extension, so the helper skips its extension-name check; only the suffix,
   // handler class name, context description and user details are asserted.
   public void testGetNullExtensionMessage() {
      doTestGetNullExtensionMessage(null, EXTENSION_HANDLER.getNullExtensionMessage(EXTENSION_CONTEXT),
            ": No code extension found.");
   }

   //----------------------------------------------------------------------
   // getExtensionDisabledMessage
   //----------------------------------------------------------------------
   public void testGetExtensionDisabledMessage() {
      // Uses the shared EXTENSION stub, so the message must also contain its name.
      doTestGetNullExtensionMessage(EXTENSION,
              EXTENSION_HANDLER.getExtensionDisabledMessage(EXTENSION_CONTEXT, EXTENSION),
              ": Code extension not executed since extension was disabled.");
   }

   //----------------------------------------------------------------------
   // getExtension
   //----------------------------------------------------------------------

   /**
    * Exercise with both values of debug logging.
    */
   public void testGetNoExtensionDebugLoggingEnabled() {
      doTestGetExtensionWith(true);
   }
   public void testGetNoExtensionDebugLoggingDisabled() {
      doTestGetExtensionWith(false);
   }


   // The shared EXTENSION stub reports isEnabled false, so the log lines expected here are the
   // disabled-extension ones, not the null-extension ones.
   public void testGetClassInvokerDebugLoggingEnabled() {
      doTestGetClassInvokerWith(true);
   }
   public void testGetClassInvokerDebugLoggingDisabled() {
      doTestGetClassInvokerWith(false);
   }

   //----------------------------------------------------------------------
   // Internal methods
   //----------------------------------------------------------------------
   private static void doTestGetExtensionWith(boolean inDebugEnabled) {
      // The description set here is never matched, because the expected log patterns cover that
      // part of the message with ".*".
      AbstractExtensionContext context = new AbstractExtensionContext(TEST_USER) {
         @Override
         public String getBriefDescription() {
            return "abstract extension context";
         }
      };
      AbstractExtensionResponse response = new AbstractExtensionResponse();

      // Expectations must be recorded before the handler is called; the verify below then fails if
      // isDebugEnabled was not called exactly twice, or, when debug is on, if either debug line is
      // missing.
      Logger mockLogger = prepareMockLoggerForGetExtension(inDebugEnabled);

      EXTENSION_HANDLER.getExtension(context, response);

      EasyMock.verify(mockLogger);
   }


   private static void doTestGetClassInvokerWith(boolean inDebugEnabled) {
      AbstractExtensionContext context = new AbstractExtensionContext(TEST_USER) {
         @Override
         public String getBriefDescription() {
            return "abstract extension context";
         }
      };
      AbstractExtensionResponse response = new AbstractExtensionResponse();
      Logger mockLogger = prepareMockLoggerForGetInvoker(inDebugEnabled);

      // The mock logger is handed to the CodeTimer as well, so any logging the timer does through
      // it is also checked by the verify below.
      EXTENSION_HANDLER.getClassInvoker(context, response, EXTENSION, new CodeTimer(mockLogger));

      EasyMock.verify(mockLogger);
   }


   // Checks are by suffix and containment, not equality, so the handler may add other text to the
   // message. The class-name check uses the anonymous subclass's runtime name.
   private static void doTestGetNullExtensionMessage(IExtension inExtension, String inActualMessage, String inExpectedMessage) {
      assertTrue(inActualMessage.endsWith(inExpectedMessage));
      assertTrue(inActualMessage.contains(EXTENSION_HANDLER.getClass().getName()));
      assertTrue(inActualMessage.contains(CONTEXT_BRIEF_DESCRIPTION));
      assertTrue(inActualMessage.contains(TEST_USER.getBriefDetails()));
      if (inExtension != null) {
         assertTrue(inActualMessage.contains(inExtension.getExtensionName()));
      }
   }

   @NotNull
   private static Logger prepareMockLoggerForGetExtension(boolean inDebugEnabled) {
      //CHECKSTYLE:OFF
      return MockTestUtils.createMockLoggerForClass(AbstractExtensionHandler.class,
            inlogger -> prepareLoggerForDebugMessages(inDebugEnabled, inlogger, EXTENSION_IS_NULL_MESSAGE_REGEX, NO_EXTENSION__RESPONSE_MESSAGE_REGEX));
      //CHECKSTYLE:ON
   }

   // Each debug message must match its whole pattern, since EasyMock.matches does a full regex
   // match. With inDebugEnabled false, no debug call is expected at all.
   private static void prepareLoggerForDebugMessages(boolean inDebugEnabled, Logger inLogger, String inMessage1, String inMessage2) {
      EasyMock.expect(inLogger.isDebugEnabled()).andReturn(inDebugEnabled).times(2);
      if (inDebugEnabled) {
         inLogger.debug(EasyMock.matches(inMessage1));
         EasyMock.expectLastCall().times(1);
         inLogger.debug(EasyMock.matches(inMessage2));
         EasyMock.expectLastCall().times(1);
      }
   }

   @NotNull
   private static Logger prepareMockLoggerForGetInvoker(boolean inDebugEnabled) {
      //CHECKSTYLE:OFF
      return MockTestUtils.createMockLoggerForClass(AbstractExtensionHandler.class,
            inlogger -> prepareLoggerForDebugMessages(inDebugEnabled, inlogger, EXTENSION_DISABLED_REGEX, DISABLED_EXTENSION__RESPONSE_MESSAGE_REGEX));
      //CHECKSTYLE:ON
   }


   //-- data

   private static final UserContext TEST_USER = new UserContext(1L, "admin");
   // Declared after TEST_USER because its initializer reads that field.
   private static final AbstractExtensionContext EXTENSION_CONTEXT = new AbstractExtensionContext(TEST_USER) {
      @Override
      public String getBriefDescription() {
         return CONTEXT_BRIEF_DESCRIPTION;
      }
   };
   // Stub extension whose only meaningful answers are its name, Groovy as its language and
   // isEnabled false. The rest return fixed or null values.
   private static final IExtension EXTENSION = new IExtension() {
      @Override
      public String getExtensionName() {
         return EXTENSION_NAME;
      }

      @Override
      public boolean isOfLanguage(ExtensionLanguageEnum inEnum) {
         return ExtensionLanguageEnum.GROOVY == inEnum;
      }

      @Override
      public boolean isEnabled() {
         // Returning false is what sends getClassInvoker into the disabled branch and produces the
         // EXTENSION_DISABLED status the test expects.
         return false;
      }

      @Override
      @NotNull
      public ExtensionLanguageEnum getLanguage() {
         return ExtensionLanguageEnum.GROOVY;
      }

      @Override
      @NotNull
      public Long getInternalVersion() {
         return 2L;
      }

      @Override
      public byte[] getContents() {
         return new byte[0];
      }

      @Override
      public Long getUniqueKey() {
         return 1L;
      }

      @Override
      public IExtensionType getExtensionType() {
         return null;
      }

      @Override
      public int getScopeLevel() {
         return 0;
      }

      @Override
      public Serializable getScopeGKey() {
         return null;
      }

      @Override
      public String getExtensionEntityName() {
         return null;
      }

      @Override
      public void setExtensionEntityName(String inExtensionEntityName) {

      }

      @Override
      public Long getDependency() {
         return null;
      }

   };

   // Stub handler: getCodeExtension returns null, which yields the NO_EXTENSION status the
   // getExtension test expects. The other overrides do nothing or return null.
   private static final AbstractExtensionHandler EXTENSION_HANDLER = new AbstractExtensionHandler() {
      @Override
      protected void safeInvoke(AbstractExtensionContext inContext, EExtensionCallback inInterceptor, AbstractExtensionResponse inResponse) {
      }

      @Override
      @Nullable
      protected IExtension getCodeExtension(AbstractExtensionContext inContext, AbstractExtensionResponse inResponse) {
         return null;
      }

      @Override
      @NotNull
      protected AbstractExtensionResponse createExtensionResponse() {
         return null;
      }

      @Override
      public IExtensionResponse invoke(IExtensionContext inContext) {
         return null;
      }
   };

   // These are compile-time constants, so the anonymous classes above can read them even though
   // they are declared later in the class.
   private static final String CONTEXT_BRIEF_DESCRIPTION = "CONTEXT_BRIEF_DESCRIPTION";
   private static final String EXTENSION_NAME = "EXTENSION_NAME";
   // The dots are unescaped and match any character. A line such as "Extension handler: X code
   // extension: null : No code extension found." matches, with the handler and context text
   // falling into ".*".
   private static final String EXTENSION_IS_NULL_MESSAGE_REGEX = "Extension handler: .* code extension: null : No code extension found.";
   private static final String NO_EXTENSION__RESPONSE_MESSAGE_REGEX = "Code extension returned with response .* Status=NO_EXTENSION";
   // The leading ".*" lets any handler, context and user text come before the fixed
   // disabled-extension sentence.
   private static final String EXTENSION_DISABLED_REGEX = ".* Code extension not executed since extension was disabled.";
   private static final String DISABLED_EXTENSION__RESPONSE_MESSAGE_REGEX = "Code extension returned with response .* Status=EXTENSION_DISABLED";


}
