/*
 * Shows a heap gauge: a progress bar labelled with used and maximum megabytes, followed by a
 * button that asks the JVM to run finalization and garbage collection. After state initialisation,
 * a repeating Swing timer refreshes the bar every five seconds, starting at once. The button also
 * refreshes the bar right after collecting. The Swing panel is built in createBasicObject(), and
 * the wrapper's getters cast the basic object back to it. dispose() stops the timer.
 */
package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UIComponent;
import com.solvozo.base.client.UIIcon;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.plaf.metal.MetalProgressBarUI;

/**
 * Indicates current memory usage, shows memory availability.
 */
public final class UIMemoryIndicator extends UIComponent {
  /**
   * Created in postInitializeState() and stopped in dispose(); a repeating Swing timer keeps
   * firing until it is stopped.
   */
  private Timer _timer;

  /**
   * 1,048,576 bytes; divides Runtime's byte counts into whole megabytes.
   */
  private static final long MEGA_BYTE = 1024L * 1024l;

  protected Object createBasicObject(Object[] inArgs) {
    // The template string "999M of 9999M" sets the bar's preferred width under the Metal look and
    // feel. That is wide enough for labels of up to three digits used and four digits maximum.
    final MyMemoryIndicator memoryIndicator = new MyMemoryIndicator(getMessage(999, 9999));
    return memoryIndicator;
  }

  /**
   * Set the tool tip text for the garbage collector button.
   *
   * @param inGarbageCollectorToolTip The garbage collector tool tip text.
   */
  public void setGarbageCollectorToolTip(String inGarbageCollectorToolTip) {
    JButton button = getGarbageButton();
    button.setToolTipText(inGarbageCollectorToolTip);
  }

  /**
   * Set the icon for the garbage collector button.
   *
   * @param inGarbageCollectorIcon The garbage collector icon.
   */
  public void setGarbageCollectorIcon(UIIcon inGarbageCollectorIcon) {
    JButton button = getGarbageButton();
    // A null icon clears the button's icon; otherwise the icon's image is wrapped in a new
    // ImageIcon.
    if (inGarbageCollectorIcon != null) {
      Image image = inGarbageCollectorIcon.getBasicIcon().getImage();
      button.setIcon(new ImageIcon(image));
    } else {
      button.setIcon(null);
    }
  }

  protected JProgressBar getProgressBar() {
    MyMemoryIndicator memoryIndicator = (MyMemoryIndicator)getBasicObject();
    return memoryIndicator.getProgressBar();
  }

  protected JButton getGarbageButton() {
    MyMemoryIndicator memoryIndicator = (MyMemoryIndicator)getBasicObject();
    return memoryIndicator.getGarbageButton();
  }

  protected void postInitializeState() {
    super.postInitializeState();
    final JProgressBar progressBar = getProgressBar();
    progressBar.setOrientation(JProgressBar.HORIZONTAL);
    progressBar.setIndeterminate(false);
    progressBar.setBorderPainted(false);
    // Determinate mode with the text painted, so the label from getMessage() shows over the fill.
    progressBar.setStringPainted(true);
    progressBar.setMinimum(0);
    JButton garbageButton = getGarbageButton();
    garbageButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent inEvent) {
        // Runs on the event dispatch thread, so the refresh straight after the gc() request shows
        // figures read after it without waiting for the next tick.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        updateProgressBar();
      }
    });

    // Periodically refresh the progress bar
    int updateIntervalInMillis = 5000; // 5 Seconds Update Interval
    _timer = new Timer(updateIntervalInMillis, new ActionListener() {
      public void actionPerformed(ActionEvent inEvent) {
        updateProgressBar();
      }
    });
    // Initial delay 0 makes the first refresh fire as soon as the event queue handles it, instead
    // of after five seconds.
    _timer.setInitialDelay(0);
    _timer.setRepeats(true);
    _timer.start();
  }

  private void updateProgressBar() {
    // Updates the progress bar with the max and current memory.
    int usedMem = getUsedMem();
    int maxMem = getMaxMem();
    JProgressBar progressBar = getProgressBar();
    // Maximum is set before value because the bar's range model clamps the value to the current
    // maximum; on the first refresh, with the default maximum of 100, a used figure of 924 would
    // be stored as 100.
    progressBar.setMaximum(maxMem);
    progressBar.setValue(usedMem);
    progressBar.setString(getMessage(usedMem, maxMem));
  }

  private String getMessage(int inUsedMem, int inMaxMem) {
    // For 924 used and 2048 maximum the label reads "924M of 2048M".
    String message = inUsedMem + "M of " + inMaxMem + "M";
    return message;
  }

  private int getUsedMem() {
    // Sets the Used memory to the current heap - free memory
    long freeInBytes = Runtime.getRuntime().freeMemory();
    long totalInBytes = Runtime.getRuntime().totalMemory();
    // Whole megabytes, rounded down. For example, heap 1024 MB and free 100 MB report 924M.
    long usedInMegas = (totalInBytes - freeInBytes) / MEGA_BYTE;
    return (int)usedInMegas;
  }

  private int getMaxMem() {
    // Max memory is the JVM Maximum
    long maxInBytes = Runtime.getRuntime().maxMemory();
    // For example, a maximum of 2,147,483,648 bytes gives 2048.
    long maxInMegas = maxInBytes / MEGA_BYTE;
    return (int)maxInMegas;
  }

  public void dispose() {
    // Stops the timer before the superclass disposes; this relies on postInitializeState() having
    // created the timer.
    _timer.stop();
    super.dispose();
  }

  /**
   * Right-aligned row with zero gaps holding the bar, a fixed 5-pixel spacer and the collector
   * button; neither the bar nor the button takes keyboard focus.
   */
  private static class MyMemoryIndicator extends JPanel {
    private final String _templateWidthString;
    private final JProgressBar _progressBar;
    private final JButton _garbageButton;

    MyMemoryIndicator(String inTemplateWidthString) {
      super(new FlowLayout(FlowLayout.RIGHT, 0, 0));
      _templateWidthString = inTemplateWidthString;

      _progressBar = new JProgressBar();
      _progressBar.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      _progressBar.setBackground(Color.white);
      _progressBar.setFocusable(false);

      _garbageButton = new JButton();
      _garbageButton.setMargin(new Insets(0, 0, 0, 0));
      _garbageButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      _garbageButton.setFocusable(false);

      // make the progress bar a bit narrower if possible
      if (_progressBar.getUI() instanceof MetalProgressBarUI) {
        MetalProgressBarUI narrowMetalProgressBarUI = new MetalProgressBarUI() {
          protected Dimension getPreferredInnerHorizontal() {
            // Measured with the bar's current font each time layout asks, so a font change resizes
            // the bar.
            FontMetrics fontSizer = _progressBar.getFontMetrics(_progressBar.getFont());
            String templateMessage = _templateWidthString;
            int width = fontSizer.stringWidth(templateMessage);
            return new Dimension(width, 12);
          }
        };
        _progressBar.setUI(narrowMetalProgressBarUI);
      }
      
      // add components
      add(_progressBar);
      add(new Box.Filler(new Dimension(5, 0), new Dimension(5, 0), new Dimension(5, 0)));
      add(_garbageButton);
    }

    public JProgressBar getProgressBar() {
      return _progressBar;
    }

    public JButton getGarbageButton() {
      return _garbageButton;
    }
  }
}
