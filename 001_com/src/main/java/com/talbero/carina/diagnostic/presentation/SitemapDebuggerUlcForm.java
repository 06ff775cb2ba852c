/*
 * Empty subclass that reuses ConfigurableSitemapUlcForm unchanged under its own type.
 */
package com.talbero.carina.diagnostic.presentation;

import com.talbero.carina.diagnostic.ulc.ConfigurableSitemapUlcForm;

public class SitemapDebuggerUlcForm extends ConfigurableSitemapUlcForm {
}
