/*
 * Acts as a JUnit runner that runs a JavaScript test file once, when the runner is built, and then
 * replays the results the script left behind. The constructor reads the file settings from the
 * test class annotation, creates a script engine, evaluates the file, and parses each JSON string
 * in the script's results array into a JavascriptTestResult. getDescription and run work only from
 * that stored list. The constructor steps must run in that order, because each one uses fields set
 * by the one before it.
 */
package com.talbero.framework.javascript.test;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talbero.framework.util.LogUtils;

import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import jdk.nashorn.api.scripting.ScriptObjectMirror;

import org.apache.log4j.Logger;
import org.junit.runner.Description;
import org.junit.runner.Runner;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunNotifier;

public class JavascriptTestRunner extends Runner {

    private static final Logger LOGGER = Logger.getLogger(JavascriptTestRunner.class);

    private final Class<?> clazz;

    private String testDirectory;
    private String testFile;
    private String testEngine;

    private ScriptEngine engine;

    private List<JavascriptTestResult> testResults;

    private final Gson _gson = new GsonBuilder().create();

    public JavascriptTestRunner(Class<?> inClazz) {
        clazz = inClazz;
        getAnnotationParameters();
        buildJavascriptEngine();
        createTestFromJavascript();
    }

    private void getAnnotationParameters(){
        JavascriptTestFile annotation = clazz.getAnnotation(JavascriptTestFile.class);
        testDirectory = annotation.directory();
        testFile = annotation.filename();
        testEngine = annotation.engine();
    }

    private void buildJavascriptEngine(){
        try {
            // The engine name must match an installed ScriptEngine such as Nashorn, because
            // ScriptObjectMirror is used later to read results.
            engine = new ScriptEngineManager().getEngineByName(testEngine);
            // scripts refer to the global object as "self"
            engine.eval("var self = this;");

            // Joins the directory and file name, so directory "src/test/js" and file "a.js" open
            // "src/test/js/a.js", relative to the working directory.
            Path path = Paths.get(testDirectory, testFile);
            LogUtils.forceLogAtDebug(LOGGER, "Opening file: " + path.toAbsolutePath().toString() );
            try (FileReader reader = new FileReader(path.toAbsolutePath().toString())) {
                engine.eval(reader);
            }
        } catch (ScriptException | IOException e) {
            LOGGER.error(e);
        }
    }

    /**
     * The script must leave a global "tests" whose "o" property converts to a String[], with each
     * element being one JSON-encoded result.
     */
    private void createTestFromJavascript(){
        testResults = Lists.newArrayList();
        Invocable invocable = (Invocable)engine;
        ScriptObjectMirror testsObject = ScriptObjectMirror.wrap(engine.get("tests"));
        ScriptObjectMirror testsArrayObject = (ScriptObjectMirror) testsObject.get("o");
        String[] testResultsArray = testsArrayObject.to(String[].class);
        for (String testResult : testResultsArray) {
            testResults.add(_gson.fromJson(testResult, JavascriptTestResult.class));
        }
    }


    @Override
    public Description getDescription() {
        // Test names come from each result's description; run rebuilds Descriptions from the same
        // class and name so that they match these children.
        Description suite = Description.createSuiteDescription(clazz);
        for (JavascriptTestResult testResult : testResults) {
            suite.addChild(Description.createTestDescription(clazz, testResult.getDescription()));
        }
        return suite;
    }

    @Override
    public void run(final RunNotifier inRunNotifier) {
        for (JavascriptTestResult testResult : testResults) {
            Description description = Description.createTestDescription(clazz, testResult.getDescription());
            inRunNotifier.fireTestStarted(description);
            if(!testResult.isPassed()){
                inRunNotifier.fireTestFailure(new Failure(description, new Exception(testResult.getMessage())));
            }
            inRunNotifier.fireTestFinished(description);
        }
    }
}
