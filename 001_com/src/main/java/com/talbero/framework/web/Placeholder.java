/*
 * Declares an empty package-private class with no members.
 */
package com.talbero.framework.web;

class Placeholder {
}
