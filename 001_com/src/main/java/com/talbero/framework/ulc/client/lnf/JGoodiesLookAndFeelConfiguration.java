/*
 * Configures the JGoodies Plastic look. It sets static PlasticLookAndFeel options and UIManager
 * defaults, switches to logical fonts when the default locale is Korean, Japanese or Chinese, and
 * then installs Plastic3DLookAndFeel. All settings are made before the install call so the new
 * look and feel is created with them. The inherited setLookAndFeel logs a failure instead of
 * throwing.
 */
package com.talbero.framework.ulc.client.lnf;

import com.jgoodies.looks.FontPolicies;
import com.jgoodies.looks.LookUtils;
import com.jgoodies.looks.plastic.Plastic3DLookAndFeel;
import com.jgoodies.looks.plastic.PlasticLookAndFeel;
import com.jgoodies.looks.plastic.theme.SkyBlue;

import java.awt.Dimension;
import java.util.Locale;

import javax.swing.UIManager;

public final class JGoodiesLookAndFeelConfiguration extends AbstractLookAndFeelConfiguration {

  @Override
  public void applyLookAndFeel() {
    PlasticLookAndFeel.setHighContrastFocusColorsEnabled(true);
    PlasticLookAndFeel.setSelectTextOnKeyboardFocusGained(false);

    PlasticLookAndFeel.setPlasticTheme(new SkyBlue());
    UIManager.put("jgoodies.defaultIconSize", new Dimension(16, 16));
    UIManager.put("Application.useSystemFontSettings", Boolean.TRUE);
    // Swing loads UI delegate classes through the class loader stored under the "ClassLoader" key.
    // This points it at the JGoodies library's loader.
    UIManager.put("ClassLoader", LookUtils.class.getClassLoader());
    UIManager.put("Viewport.opaque", Boolean.TRUE);

    if (isNonWesternLanguage(Locale.getDefault())) {
      PlasticLookAndFeel.setFontPolicy(FontPolicies.getLogicalFontsPolicy());
    }
    setLookAndFeel(new Plastic3DLookAndFeel());
  }

  /**
   * Only the language code is compared, so the country is ignored. The three Chinese constants
   * share "zh", which means zh_TW and zh_CN both give true while en_US gives false.
   */
  public boolean isNonWesternLanguage(Locale inLocale) {
    String language = inLocale.getLanguage();
    return (Locale.KOREAN.getLanguage().equals(language)
            || Locale.JAPANESE.getLanguage().equals(language)
            || Locale.SIMPLIFIED_CHINESE.getLanguage().equals(language)
            || Locale.TRADITIONAL_CHINESE.getLanguage().equals(language)
            || Locale.CHINESE.getLanguage().equals(language));
  }
}
