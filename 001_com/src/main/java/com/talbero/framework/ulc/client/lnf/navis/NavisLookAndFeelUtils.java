package com.talbero.framework.ulc.client.lnf.navis;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Contains utility methods that are common to the Navis Application Theme.
 * 
 */
public class NavisLookAndFeelUtils {

    private NavisLookAndFeelUtils() {
        // do nothing - this is a utility class and should not be instantiated
    }

    /**
     * Executes a command with anti-aliasing applied.
     * 
     * @param g
     *            the Graphics2D object to render to
     * @param inIRenderingCommand
     *            the rendering command to execute
     */
    public static void executeWithAntiAliasing(Graphics2D g, IRenderingCommand inIRenderingCommand) {
        // Only the antialiasing hint is changed, and it is restored after the command runs, even
        // if the command throws.
        executeWithHint(g, RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON, inIRenderingCommand);
    }

    /**
     * Creates a BufferedImage that is compatible with the specified component. If
     * there is no graphics configuration for the specified inContextComponent,
     * then a default BufferedImage is created which uses ARGB color space.
     * Therefore it is expected that this method will only be used with
     * components that represent actual physical devices.
     * <p/>
     * <p> The BufferedImage created will support translucency, which is desireable
     * for components which should support <i>acrylic</i> rendering effects.
     *
     * @param inContextComponent the component to use as the context when creating the image
     * @param inWidth            the width of the image
     * @param inHeight           the height of the image
     * @return A BufferedImage which is compatible with the current
     *         graphics configuration for the specified component.
     * @see #createBufferedImage(java.awt.Component,int,int,boolean)
     */
    public static BufferedImage createBufferedImage(Component inContextComponent, int inWidth, int inHeight) {
        return createBufferedImage(inContextComponent, inWidth, inHeight, true);
    }

    /**
     * Creates a BufferedImage that is compatible with the specified component. If
     * there is no graphics configuration for the specified inContextComponent,
     * then a default BufferedImage is created which uses ARGB color space.
     * Therefore it is expected that this method will only be used with
     * components that represent actual physical devices.
     * 
     * @param inContextComponent
     *            the component to use as the context when creating the image
     * @param inWidth
     *            the width of the image
     * @param inHeight
     *            the height of the image
     * @param inIsTranslucent
     *            indicates if the image should support translucency.
     * @return A BufferedImage which is compatible with the current
     *         graphics configuration for the specified component.
     */
    public static BufferedImage createBufferedImage(Component inContextComponent, int inWidth, int inHeight, boolean inIsTranslucent) {
        // A component that has no configuration yet, such as one not in a displayed hierarchy,
        // falls through to a plain ARGB image.
        GraphicsConfiguration graphicsConfiguration = inContextComponent.getGraphicsConfiguration();
        if (graphicsConfiguration != null) {
            return graphicsConfiguration.createCompatibleImage(inWidth, inHeight, inIsTranslucent ? Transparency.TRANSLUCENT : Transparency.OPAQUE);
        }
        // This fallback is always ARGB, so inIsTranslucent has no effect when there is no graphics
        // configuration.
        return new BufferedImage(inWidth, inHeight, BufferedImage.TYPE_INT_ARGB);
    }

    /**
     * Indicates if the Navis Look and Feel is currently installed.
     * 
     * @return true if the Navis Look and Feel is currently installed.
     */
    public static boolean isNavisLookAndFeelInstalled() {
        // instanceof also matches subclasses of NavisLookAndFeel.
        return UIManager.getLookAndFeel() instanceof NavisLookAndFeel;
    }

    // ******************************
    // private utility methods
    // ******************************

    private static void executeWithHint(Graphics2D g, RenderingHints.Key inRenderingHintKey, Object inRenderingHintValue, IRenderingCommand inRenderingCommand) {
        // The prior value is read first so the finally block can put back what was set before the
        // command ran.
        Object originalRenderingHintValue = g.getRenderingHint(inRenderingHintKey);
        try {
            g.setRenderingHint(inRenderingHintKey, inRenderingHintValue);
            inRenderingCommand.execute(g);
        } finally {
            g.setRenderingHint(inRenderingHintKey, originalRenderingHintValue);
        }
    }

    // ******************************
    // IRenderingCommand
    // ******************************

    /**
     * {@link IRenderingCommand} is a command that is used to indicate a rendering action.
     * 
     */
    public interface IRenderingCommand {
        /**
         * Executes the rendering action.
         * 
         * @param inG
         *            the graphics context that should be used for rendering the component.
         */
        void execute(Graphics2D inG);
    }

    /**
     * Draws a mandatory background for the given component if rendering the component is allowed.
     * The component would be painted using a mandatory background color if the component's client property
     * "required" is {@link Boolean#TRUE} and the component is enabled.
     * @param inG the graphics context that the mandatory background should be painted on.
     * @param inComponent the component whose background should be painted as mandatory 
     */
	public static void drawMandatoryBackgroundIfNeeded(Graphics inG, JComponent inComponent) {
        // Only Boolean.TRUE counts. A missing property or any other value, such as the String
        // "true", leaves the component unpainted.
        boolean required = Boolean.TRUE.equals(inComponent.getClientProperty("required"));
        if (inComponent.isEnabled() && required) {
            Graphics2D g2 = (Graphics2D) inG;
            // The composite is saved so the 20% alpha does not leak into later painting. The
            // colour set below is not restored and stays on the Graphics.
            Composite composite = g2.getComposite();
            try {
                g2.setColor(UIManager.getColor("Mandatory.background"));
                // An alpha of 0.2 blends the mandatory colour at 20% over what is already drawn,
                // so the underlying content stays visible.
                g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.2f));
                g2.fillRect(0, 0, inComponent.getWidth(), inComponent.getHeight());
            } finally {
                g2.setComposite(composite);
            }
        }
    }
}
