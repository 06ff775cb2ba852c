/*
 * Holds one message as an id, an integer result code, an error text and a parameter map, and
 * converts it to and from a flat map keyed "_id", "_result", "_errorMessage" and "_parameters".
 * The static factories fill the constructor for requests (code 0, empty error), successful
 * responses and error responses, and newInboundRequest rebuilds a message from asMap output. Only
 * the sign of the result code separates success from error. The constructor keeps the passed
 * parameter map itself, so setParameter writes into the caller's map.
 */
package com.talbero.external.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class Message {

    /**
     * Result codes; isSuccess and isError treat any code below SUCCESS as an error.
     */
    public static int SUCCESS = 0;
    public static int ERROR = -1;
    public static int REQUIRED_PARAMETER_MISSING = -2;

    @NotNull
    private String _id;

    private int _result;

    @NotNull
    private String _errorMessage;
    @NotNull
    private Map<String, Object> _parameters;

    @NotNull
    public static Message newRequest(@NotNull String inId, @NotNull Map<String, Object> inParameters) {
        return new Message(inId, 0, "", inParameters);
    }

    @NotNull
    public static Message newInboundRequest(@NotNull Map<String, Object> inMap) {
        // Reverses asMap with unchecked casts: a missing "_result" fails on unboxing, and a
        // wrongly typed entry throws ClassCastException. The parameters from asMap are an
        // unmodifiable view, so setParameter on the rebuilt message throws
        // UnsupportedOperationException.
        return new Message((String) inMap.get("_id"), (Integer) inMap.get("_result"), (String) inMap.get("_errorMessage"), (Map<String, Object>) inMap.get("_parameters"));
    }

    @NotNull
    public static Message newResponse(@NotNull String inId, @NotNull Map<String, Object> inParameters) {
        return new Message(inId, Message.SUCCESS, "", inParameters);
    }

    @NotNull
    public static Message newErrorResponse(@NotNull String inId, int inResult, @NotNull String inErrorMessage) {
        return newErrorResponse(inId, inResult, inErrorMessage, new HashMap<String, Object>());
    }

    @NotNull
    public static Message newErrorResponse(@NotNull String inId, int inResult, @NotNull String inErrorMessage, @NotNull Map<String, Object> inParameters) {
        return new Message(inId, inResult, inErrorMessage, inParameters);
    }

    @NotNull
    public String getId() {
        return _id;
    }

    public void setId(@NotNull String inId) {
        _id = inId;
    }

    @NotNull
    public Map<String, Object> getParameters() {
        // Read-only view backed by the live map, so later setParameter calls show through it.
        return Collections.unmodifiableMap(_parameters);
    }

    /**
     * Return result code. If result code < SUCCESS, this is an error with code returned
     */
    public int getResultCode() {
        return _result;
    }

    @NotNull
    public String getErrorMessage() {
        return _errorMessage;
    }

    public boolean isSuccess() {
        // For example, code 3 counts as success and -2 as an error.
        return _result >= SUCCESS;
    }

    public boolean isError() {
        return _result < SUCCESS;
    }

    public void setParameter(@NotNull String inKey, @NotNull Object inValue) {
        _parameters.put(inKey, inValue);
    }

    public void setSuccessResult() {
        _result = Message.SUCCESS;
    }

    /**
     * Stores any code as given; a negative value makes isError true despite the method name.
     */
    public void setSuccessResult(int inResultCode) {
        _result = inResultCode;
    }

    public void setErrorResult(@NotNull String inErrorMessage, int inResultCode) {
        _errorMessage = inErrorMessage;
        _result = inResultCode;
    }
    public void setErrorResult(@NotNull String inErrorMessage) {
        _errorMessage = inErrorMessage;
        _result = Message.ERROR;
    }

    @NotNull
    public Map<String, Object> asMap() {
        Map<String, Object> m = new HashMap<>();
        m.put("_id", _id);
        m.put("_result", _result);
        m.put("_errorMessage", _errorMessage);
        m.put("_parameters", getParameters());
        return m;
    }

    /**
     * Format:
     * message {"_id":"ttt","_result":0,"_parameters:"{}}
     * message {"_id":"ttt","_result":-1,"_errorMessage":"xxx","_parameters:"{}}
     */
    @Override
    @NotNull
    public String toString() {
        // The error text is included only when the code is negative. For example, id "a", code -1,
        // text "x" and parameter k=1 give message
        // {"_id":"a","_result":-1,"_errorMessage":"x","_parameters:"{"k":1}}.
        return "message {" +
            "\"_id\":\""+_id+"\"," +
            "\"_result\":"+_result + (isSuccess() ? "" : ",\"_errorMessage\":\""+_errorMessage+"\"") + "," +
            "\"_parameters:\""+getParametersAsString()+
            "}";
    }

    private Message(@NotNull String inId, int inResult, @NotNull String inErrorMessage, @NotNull Map<String, Object> inParameters) {
        _id = inId;
        _result = inResult;
        _errorMessage = inErrorMessage;
        _parameters = inParameters;
    }

    @NotNull
    private String getParametersAsString() {
        boolean needComma = false;
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> e : _parameters.entrySet()) {
            if (needComma) {
                sb.append(',');
            }
            Object value = e.getValue();
            // if it is a String value, then need to put in quotes (dumber then json); otherwise, as-is
            String quoteForString = value instanceof String ? "\"" : "";
            // Keys and values are written without escaping, so embedded quotes pass through, and a
            // null value prints as null.
            sb.append("\"" + e.getKey() + "\":" + quoteForString + e.getValue() + quoteForString);
            needComma = true;
        }
        sb.append("}");
        return sb.toString();
    }
}
