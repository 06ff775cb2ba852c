// Stand-in for the top-level EndBehavior of later timing-framework releases (the served 1.0 only has Animator.EndBehavior): names the same end behaviours.
package org.jdesktop.animation.timing;

/**
 * What an {@link Animator} does with its target when it ends: keep the final value or go back to
 * the start value.
 */
public final class EndBehavior {

    private EndBehavior() {
    }

    /** The target keeps the value it had when the animation ended. */
    public static final Animator.EndBehavior HOLD = Animator.EndBehavior.HOLD;
}
