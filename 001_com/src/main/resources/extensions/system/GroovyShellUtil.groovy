/**
 * A library of the system for code extensions: runs a groovy script text with the given variables
 * bound to it and returns what the script returns.
 */
class GroovyShellUtil {

  Object evaluate(String inScript, Map<String, Object> inVariables) {
    return new GroovyShell(new Binding(inVariables == null ? new HashMap<String, Object>() : inVariables)).evaluate(inScript)
  }
}
