/*
 * Holds the outcome of one JavaScript test: its description, whether it passed, and a failure
 * message. The no-argument constructor and setters let Gson fill it from JSON whose keys match the
 * field names description, passed and message.
 */
package com.talbero.framework.javascript.test;

public class JavascriptTestResult {

    private String description;
    private boolean passed;
    private String message;

    public JavascriptTestResult() {}

    public JavascriptTestResult(String inDescription, boolean inPassed, String inMessage) {
        this.description = inDescription;
        this.passed = inPassed;
        this.message = inMessage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String inDescription) {
        description = inDescription;
    }

    public boolean isPassed() {
        return passed;
    }

    public void setPassed(boolean inPassed) {
        passed = inPassed;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String inMessage) {
        message = inMessage;
    }

    @Override
    public String toString() {
        // Only for logging and debugging; it has no effect on how JUnit reports the test.
        return "JavascriptTestResult{" +
                "description='" + description + '\'' +
                ", passed=" + passed +
                ", message='" + message + '\'' +
                '}';
    }
}
