package com.talbero.extension;

import com.talbero.carina.diagnostic.api.HQLBizFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.jetbrains.annotations.NotNull;

public class GroovyMethodCallBehaviorSaTestSuite extends BaseTestCase {

    public GroovyMethodCallBehaviorSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Every script returns this text on success. None of the expected failure texts contains it,
     * so a success check cannot pass on failure output.
     */
    private static final String SUCCESS_MESSAGE = "Execution succeeded.";

    /**
     * Ends with a newline so the annotation sits directly above the script's class declaration and
     * applies to that class.
     */
    private static final String COMPILE_STATIC =
            "import groovy.transform.CompileStatic\n" +
                    "\n" +
                    "@CompileStatic\n";

    // Calling a non-existing default constructor to a class with a single constructor
    // This is valid Groovy but not valid Java
    private static final String CALL_TO_NON_EXISTING_CONSTRUCTOR_TO_CLASS_WITH_SINGLE_CONSTRUCTOR =
            "import com.talbero.extension.SingleNonDefaultConstructor\n" +
                    "\n" +
                    "class TestSingleNonDefaultConstructorCall {\n" +
                    "    public String execute() {\n" +
                    "        SingleNonDefaultConstructor o = new SingleNonDefaultConstructor()\n" +
                    "        return \"" + SUCCESS_MESSAGE + "\"\n" +
                    "    }\n" +
                    "}";

    // This gives an invalid instruction `new SingleNonDefaultConstructor()` when @CompileStatic is enabled
    private static final String CALL_TO_NON_EXISTING_CONSTRUCTOR_TO_CLASS_WITH_SINGLE_CONSTRUCTOR_COMPILE_STATIC =
            "import com.talbero.extension.SingleNonDefaultConstructor\n" +
                    COMPILE_STATIC +
                    "class TestSingleNonDefaultConstructorCall {\n" +
                    "    public String execute() {\n" +
                    "        SingleNonDefaultConstructor o = new SingleNonDefaultConstructor()\n" +
                    "        return \"" + SUCCESS_MESSAGE + "\"\n" +
                    "    }\n" +
                    "}";

    // Calling a non-existing default constructor to a class with two constructors
    // This is valid Groovy but not valid Java
    private static final String CALL_TO_NON_EXISTING_CONSTRUCTOR_TO_CLASS_WITH_TWO_CONSTRUCTORS =
            "import com.talbero.extension.TwoNonDefaultConstructors\n" +
                    "\n" +
                    "class TestTwoNonDefaultConstructorsCall {\n" +
                    "    public String execute() {\n" +
                    "        new TwoNonDefaultConstructors()\n" +
                    "        return \"" + SUCCESS_MESSAGE + "\"\n" +
                    "    }\n" +
                    "}";

    // Exception expected when the default constructor is called on a class with two non-default constructors
    private static final String METHOD_SELECTION_EXCEPTION_FOR_CONSTRUCTOR =
            "org.codehaus.groovy.runtime.metaclass.MethodSelectionException: Could not find which method <init>() to invoke from this list:\n" +
                    "  public com.talbero.extension.TwoNonDefaultConstructors#<init>(java.lang.String)\n" +
                    "  public com.talbero.extension.TwoNonDefaultConstructors#<init>(java.lang.String, java.lang.String)";

    // Calling a non-existing method without parameters to a class with a single equally named method with a parameter
    // This is valid Groovy but not valid Java
    private static final String CALL_TO_NON_EXISTING_METHOD_TO_CLASS_WITH_SINGLE_EQUALLY_NAMED_METHOD =
            "import com.talbero.extension.SingleMethodWithOneParameter\n" +
                    "\n" +
                    "class TestSingleMethodWithOneParameterCall {\n" +
                    "    public String execute() {\n" +
                    "        SingleMethodWithOneParameter o = new SingleMethodWithOneParameter()\n" +
                    "        o.methodWithOneParameter()\n" +
                    "        return \"" + SUCCESS_MESSAGE + "\"\n" +
                    "    }\n" +
                    "}";

    // This gives an invalid instruction `o.methodWithOneParameter()` when @CompileStatic is enabled
    private static final String CALL_TO_NON_EXISTING_METHOD_TO_CLASS_WITH_SINGLE_EQUALLY_NAMED_METHOD_COMPILE_STATIC =
            "import com.talbero.extension.SingleMethodWithOneParameter\n" +
                    "\n" +
                    COMPILE_STATIC +
                    "class TestSingleMethodWithOneParameterCall {\n" +
                    "    public String execute() {\n" +
                    "        SingleMethodWithOneParameter o = new SingleMethodWithOneParameter()\n" +
                    "        o.methodWithOneParameter()\n" +
                    "        return \"" + SUCCESS_MESSAGE + "\"\n" +
                    "    }\n" +
                    "}";

    // Calling a non-existing method without parameters to a class with two equally named methods with parameters
    // This is valid Groovy but not valid Java
    private static final String CALL_TO_NON_EXISTING_METHOD_TO_CLASS_WITH_TWO_EQUALLY_NAMED_METHODS =
            "import com.talbero.extension.TwoOverloadedMethodsWithParameters\n" +
                    "\n" +
                    "class TestTwoOverloadedMethodsWithParametersCall {\n" +
                    "    public String execute() {\n" +
                    "        TwoOverloadedMethodsWithParameters o = new TwoOverloadedMethodsWithParameters()\n" +
                    "        o.methodWithParameters()\n" +
                    "        return \"" + SUCCESS_MESSAGE + "\"\n" +
                    "    }\n" +
                    "}";

    // Exception expected when a method without parameters is called on a class with two overloaded methods with parameters
    private static final String METHOD_SELECTION_EXCEPTION_FOR_METHOD =
            "org.codehaus.groovy.runtime.metaclass.MethodSelectionException: Could not find which method methodWithParameters() to invoke from this list:\n" +
                    "  public void com.talbero.extension.TwoOverloadedMethodsWithParameters#methodWithParameters(java.lang.Object)\n" +
                    "  public void com.talbero.extension.TwoOverloadedMethodsWithParameters#methodWithParameters(java.lang.Object, java.lang.Object)";

    // Calling an existing constructor
    private static final String CALL_TO_EXISTING_CONSTRUCTOR_TO_CLASS_WITH_TWO_CONSTRUCTORS =
            "import com.talbero.extension.TwoNonDefaultConstructors\n" +
                    "\n" +
                    "class TestTwoNonDefaultConstructorsCall {\n" +
                    "    public String execute() {\n" +
                    "        new TwoNonDefaultConstructors(\"singleParamater\")\n" +
                    "        return \"" + SUCCESS_MESSAGE + "\"\n" +
                    "    }\n" +
                    "}";

    // Calling an existing method
    private static final String CALL_TO_EXISTING_METHOD_TO_CLASS_WITH_TWO_EQUALLY_NAMED_METHODS =
            "import com.talbero.extension.TwoOverloadedMethodsWithParameters\n" +
                    "\n" +
                    "class TestTwoOverloadedMethodsWithParametersCall {\n" +
                    "    public String execute() {\n" +
                    "        TwoOverloadedMethodsWithParameters o = new TwoOverloadedMethodsWithParameters()\n" +
                    "        o.methodWithParameters(\"singleParameter\")\n" +
                    "        return \"" + SUCCESS_MESSAGE + "\"\n" +
                    "    }\n" +
                    "}";

    // Exception being thrown when trying to compile a groovy script in CompileStatic
    private static final String DOES_NOT_COMPILE_MESSAGE = "org.codehaus.groovy.control.MultipleCompilationErrorsException";

    /**
     * The only constructor takes one String; the script calls it with no arguments and is still
     * expected to finish.
     */
    public void testCallNonExistingDefaultConstructorToClassWithSingleConstructor() {
        doTestCallNonExistingDefaultConstructor(CALL_TO_NON_EXISTING_CONSTRUCTOR_TO_CLASS_WITH_SINGLE_CONSTRUCTOR, SUCCESS_MESSAGE);
    }

    public void testCallNonExistingDefaultConstructorToClassWithSingleConstructorCompileStatic() {
        doTestCallNonExistingDefaultConstructor(CALL_TO_NON_EXISTING_CONSTRUCTOR_TO_CLASS_WITH_SINGLE_CONSTRUCTOR_COMPILE_STATIC, DOES_NOT_COMPILE_MESSAGE);
    }

    /**
     * Two candidate constructors make the no-argument call ambiguous. The expected exception text
     * is matched literally, including line breaks, indentation and candidate order, so changing
     * TwoNonDefaultConstructors means updating it.
     */
    public void testCallNonExistingDefaultConstructorToClassWithTwoConstructors() {
        doTestCallNonExistingDefaultConstructor(CALL_TO_NON_EXISTING_CONSTRUCTOR_TO_CLASS_WITH_TWO_CONSTRUCTORS, METHOD_SELECTION_EXCEPTION_FOR_CONSTRUCTOR);
    }

    /**
     * Despite the test's name, the script passes one String, which matches a declared constructor.
     */
    public void testCallExistingDefaultConstructorToClassWithTwoConstructors() {
        doTestCallNonExistingDefaultConstructor(CALL_TO_EXISTING_CONSTRUCTOR_TO_CLASS_WITH_TWO_CONSTRUCTORS, SUCCESS_MESSAGE);
    }

    /**
     * The missing single argument is accepted here as well, just as with the one-argument
     * constructor.
     */
    public void testCallNonExistingMethodWithoutParametersToClassWithSingleEquallyNamedMethodWithParameter() {
        doTestCallNonExistingDefaultConstructor(CALL_TO_NON_EXISTING_METHOD_TO_CLASS_WITH_SINGLE_EQUALLY_NAMED_METHOD, SUCCESS_MESSAGE);
    }

    public void testCallNonExistingMethodWithoutParametersToClassWithSingleEquallyNamedMethodWithParameterCompileStatic() {
        doTestCallNonExistingDefaultConstructor(CALL_TO_NON_EXISTING_METHOD_TO_CLASS_WITH_SINGLE_EQUALLY_NAMED_METHOD_COMPILE_STATIC, DOES_NOT_COMPILE_MESSAGE);
    }

    /**
     * Two overloads leave nothing to pick for a call with no arguments, so a
     * MethodSelectionException text is expected.
     */
    public void testCallNonExistingMethodWithoutParametersToClassWithTwoEquallyNamedMethodWithParameters() {
        doTestCallNonExistingDefaultConstructor(CALL_TO_NON_EXISTING_METHOD_TO_CLASS_WITH_TWO_EQUALLY_NAMED_METHODS, METHOD_SELECTION_EXCEPTION_FOR_METHOD);
    }

    /**
     * One String argument selects the single-parameter overload.
     */
    public void testCallExistingMethodWithCorrectParametersToClassWithTwoEquallyNamedMethodWithParameters() {
        doTestCallNonExistingDefaultConstructor(CALL_TO_EXISTING_METHOD_TO_CLASS_WITH_TWO_EQUALLY_NAMED_METHODS, SUCCESS_MESSAGE);
    }

    /**
     * Executes the groovy code through the HQL biz facade and checks that the result contains the expected message.
     *
     * @param inGroovyCode     the script code to execute
     * @param inExpectedMessage the message we expect to find after evaluating the script
     */
    private void doTestCallNonExistingDefaultConstructor(@NotNull String inGroovyCode, @NotNull String inExpectedMessage) {
        // The facade is looked up by its bean name on each run.
        HQLBizFacade hqlBizFacade = (HQLBizFacade) PortalApplicationContext.getBean("hqlBizFacade");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        // Script failures are expected inside the returned string; the collector must still report
        // success.
        String result = hqlBizFacade.executeGroovy(getTestUser(), mc, inGroovyCode);

        checkResult(mc, result, inExpectedMessage);
    }

    private void checkResult(@NotNull MessageCollector inMc, @NotNull String inResult, @NotNull String inExpectedMessage) {
        // This holds for the failure cases too: a compile error or MethodSelectionException must
        // come back in the result, not as a collector message.
        assertTrueResponseSuccess(inMc);
        // Only containment is checked, so the result may hold more text than the expected message.
        assertTrue(inResult.contains(inExpectedMessage));
    }
}
