/*
 * Holds a gadget window's geometry and display state as plain mutable properties: where the window
 * sits, its width and height, whether it is iconized or maximized, and where its icon sits. The
 * class is abstract and has no logic. Each field is read and written only through its getter and
 * setter, with no range checks, so negative or zero sizes are stored as given.
 */
package com.talbero.framework.configuration.dashboard;

import com.talbero.framework.persistence.HibernatingComponent;

import java.io.Serializable;

public abstract class GadgetWndViewHbr extends HibernatingComponent implements Serializable {
    /**
     * hibernate constructor
     */
    public GadgetWndViewHbr() {
    }

    /**
     * Position, width and height default to 0 until set; the code gives them no unit.
     */
    private int wndPosX;
    private int wndPosY;
    private int wndWidth;
    private int wndHeight;
    /**
     * Both flags start false and are independent; nothing stops both from being true at once.
     */
    private boolean wndIconized;
    private boolean wndMaximized;
    /**
     * The icon position is kept apart from the window position, so each can change without the
     * other.
     */
    private int iconPosX;
    private int iconPosY;

    public int getWndPosX() {
        return wndPosX;
    }

    public void setWndPosX(int wndPosX) {
        this.wndPosX = wndPosX;
    }

    public int getWndPosY() {
        return wndPosY;
    }

    public void setWndPosY(int wndPosY) {
        this.wndPosY = wndPosY;
    }

    public int getWndWidth() {
        return wndWidth;
    }

    public void setWndWidth(int wndWidth) {
        this.wndWidth = wndWidth;
    }

    public int getWndHeight() {
        return wndHeight;
    }

    public void setWndHeight(int wndHeight) {
        this.wndHeight = wndHeight;
    }

    public boolean isWndIconized() {
        return wndIconized;
    }

    public void setWndIconized(boolean wndIconized) {
        this.wndIconized = wndIconized;
    }

    public boolean isWndMaximized() {
        return wndMaximized;
    }

    public void setWndMaximized(boolean wndMaximized) {
        this.wndMaximized = wndMaximized;
    }

    public int getIconPosX() {
        return iconPosX;
    }

    public void setIconPosX(int iconPosX) {
        this.iconPosX = iconPosX;
    }

    public int getIconPosY() {
        return iconPosY;
    }

    public void setIconPosY(int iconPosY) {
        this.iconPosY = iconPosY;
    }
}
