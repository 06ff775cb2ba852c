/*
 * Declares an empty package-private class, with no fields or methods, in the timezones package.
 */
package com.talbero.framework.presentation.internationalization.timezones;

class Placeholder {
}
