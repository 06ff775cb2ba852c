/*
 * Installs the Navis look and feel, which is built on JGoodies Plastic with a NavisTheme. Dynamic
 * layout is turned on when the platform supports it. Static Plastic options and UIManager defaults
 * are set first, and logical fonts are chosen for Korean, Japanese and Chinese default locales.
 * Then NavisLookAndFeel is installed through setLookAndFeel, which logs a failure instead of
 * throwing.
 */
package com.talbero.framework.ulc.client.lnf;

import com.jgoodies.looks.FontPolicies;
import com.jgoodies.looks.LookUtils;
import com.jgoodies.looks.plastic.PlasticLookAndFeel;
import com.talbero.framework.ulc.client.lnf.navis.NavisLookAndFeel;
import com.talbero.framework.ulc.client.lnf.navis.NavisTheme;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Locale;

import javax.swing.UIManager;

/**
 * Simple class for defining the styles, colors, fonts, etc. of the application.
 */
public final class NavisLookAndFeelConfiguration extends AbstractLookAndFeelConfiguration {

  @Override
  public void applyLookAndFeel() {
    // The desktop property may be null or absent. Boolean.TRUE.equals treats that as unsupported,
    // so the toolkit is only asked to lay out continuously during resizes when it reports that it
    // can.
    if (Boolean.TRUE.equals(Toolkit.getDefaultToolkit().getDesktopProperty("awt.dynamicLayoutSupported"))) {
      Toolkit.getDefaultToolkit().setDynamicLayout(true);
    }

    PlasticLookAndFeel.setHighContrastFocusColorsEnabled(true);
    PlasticLookAndFeel.setSelectTextOnKeyboardFocusGained(false);

    PlasticLookAndFeel.setPlasticTheme(new NavisTheme());
    UIManager.put("jgoodies.defaultIconSize", new Dimension(16, 16));
    UIManager.put("Application.useSystemFontSettings", Boolean.TRUE);
    UIManager.put("ClassLoader", LookUtils.class.getClassLoader());

    // The default locale is read once, at apply time. A locale change made later does not change
    // the font policy.
    if (isNonWesternLanguage(Locale.getDefault())) {
      PlasticLookAndFeel.setFontPolicy(FontPolicies.getLogicalFontsPolicy());
    }
    setLookAndFeel(new NavisLookAndFeel());
  }

  /**
   * Matches on language code only. Every Chinese variant is "zh", so zh_HK gives true and de_DE
   * gives false.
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
