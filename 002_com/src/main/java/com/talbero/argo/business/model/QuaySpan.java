package com.talbero.argo.business.model;

/**
 * Each vessel(Carrier visit) has a quay span associated with it. This quays span describes starting and ending linear points of the quay construct of the terminal to which the vessel is assigned.
 */
public class QuaySpan {

    /**
     * Constructor
     *
     * @param inMinOffset minimum offset
     * @param inMaxOffset maximum offset
     */
    public QuaySpan(double inMinOffset, double inMaxOffset) {
        // Normalizes argument order, so new QuaySpan(120.0, 40.0) gives min 40.0 and max 120.0.
        setMinOffset(Math.min(inMinOffset, inMaxOffset));
        setMaxOffset(Math.max(inMinOffset, inMaxOffset));
    }

    /**
     * Gets the minimum offset of the Quay Span
     *
     * @return minimum offset
     */
    public double getMinOffset() {
        return _minOffset;
    }

    /**
     * Gets the maximum offset of the quay span
     *
     * @return maximum offset
     */
    public double getMaxOffset() {
        return _maxOffset;
    }

    /**
     * Setter for the minimum offset.
     *
     * @param inMinOffset minimum offset
     */
    public void setMinOffset(double inMinOffset) {
        // The setters do not re-check order, so a min above the current max leaves the span
        // inverted.
        _minOffset = inMinOffset;
    }

    /**
     * Setter for the maximum offset.
     *
     * @param inMaxOffset maximum offset
     */
    public void setMaxOffset(double inMaxOffset) {
        _maxOffset = inMaxOffset;
    }

    /**
     * Stores the minimum offset
     */
    private double _minOffset;

    /**
     * Stores the maximum offset
     */
    private double _maxOffset;
}
