/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.talbero.framework.query;

class Placeholder {
}
