/*
 * Implements InterceptorTest with fixed results: each method returns "success", and withParameter
 * adds the id in angle brackets, so 7 gives "success<7>" and null gives "success<null>".
 */
package com.talbero.security.authorization;

public class InterceptorTestImpl implements InterceptorTest {

    public String forAll() {
        return "success";
    }

    public String forSecurity() {
        return "success";
    }

    public String forSuper() {
        return "success";
    }

    public String withParameter(Integer inId) {
        return "success<" + inId + ">";
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("InterceptorTestImpl");
        buf.append("{}");
        return buf.toString();
    }
}
