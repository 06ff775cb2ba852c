package com.talbero.argo.business.xps.model;

public class XpeCarPlatformInfo {

    private char _carplatforminfoPlatformLabel;
    /**
     * Height, tare and weight values carry no unit in this class; readers get whatever unit the
     * producer stored.
     */
    private long _carplatforminfoHeightLimit;
    private long _carplatforminfoPlatformTare;
    private long _carplatforminfoPlatformHeight;
    /**
     * The two door flags are independent; nothing here prevents both being true or both false.
     */
    private boolean _carplatforminfoFwdTrailerDoorFwd;
    private boolean _carplatforminfoAftTrailerDoorFwd;
    /**
     * Each weight limit, per length and for the centre, is stored separately and none is derived
     * from another, so changing one leaves the others as they were.
     */
    private long _carplatforminfoWeight40Limit;
    private long _carplatforminfoWeight20Limit;
    private long _carplatforminfoCenterWeightLimit20;
    private long _carplatforminfoCenterWeightLimit40;
    /**
     * Each allow flag is independent and false until set, so a freshly created instance returns
     * false from every allow getter, upper and lower, reefer included.
     */
    private boolean _carplatforminfoAllowUpper40;
    private boolean _carplatforminfoAllowUpperReefer;
    private boolean _carplatforminfoAllowLower20;
    private boolean _carplatforminfoAllowLower40;
    private boolean _carplatforminfoAllowLower45;
    private boolean _carplatforminfoAllowLower48;
    private boolean _carplatforminfoAllowLowerReefer;
    private boolean _carplatforminfoAllowUpper45;
    private boolean _carplatforminfoAllowUpper48;
    private boolean _carplatforminfoAllowUpper53;
    private boolean _carplatforminfoAllowLower53;
    private boolean _carplatforminfoAllowUpper20;
    /**
     * Reached through set/getCarplatforminfoPlatformPinGeometry, whose names include "Platform"
     * unlike the field; search by method name rather than field name.
     */
    private long _carplatforminfoPinGeometry;
    /**
     * Same naming pattern: accessed through set/getCarplatforminfoPlatformConesRequired.
     */
    private boolean _carplatforminfoConesRequired;

    /**
     * Get carplatforminfo platform label.
     */
    public char getCarplatforminfoPlatformLabel() {
		return _carplatforminfoPlatformLabel;
	}

    /**
     * Set carplatforminfo platform label.
     *
     * @param inPlatformLabel
     */
	public void setCarplatforminfoPlatformLabel(char inPlatformLabel) {
		_carplatforminfoPlatformLabel = inPlatformLabel;
	}

    /**
     * Get carplatforminfo height limit.
     */
	public long getCarplatforminfoHeightLimit() {
        return _carplatforminfoHeightLimit;
    }

    /**
     * Set carplatforminfo height limit.
     *
     * @param inCarplatforminfoHeightLimit
     */
    public void setCarplatforminfoHeightLimit(long inCarplatforminfoHeightLimit) {
        this._carplatforminfoHeightLimit = inCarplatforminfoHeightLimit;
    }

    /**
     * Get carplatforminfo platform tare.
     */
    public long getCarplatforminfoPlatformTare() {
        return _carplatforminfoPlatformTare;
    }

    /**
     * Set carplatforminfo platform tare.
     *
     * @param inCarplatforminfoPlatformTare
     */
    public void setCarplatforminfoPlatformTare(long inCarplatforminfoPlatformTare) {
        this._carplatforminfoPlatformTare = inCarplatforminfoPlatformTare;
    }

    /**
     * Get carplatforminfo platform height.
     */
    public long getCarplatforminfoPlatformHeight() {
        return _carplatforminfoPlatformHeight;
    }

    /**
     * Set carplatforminfo platform height.
     *
     * @param inCarplatforminfoPlatformHeight
     */
    public void setCarplatforminfoPlatformHeight(long inCarplatforminfoPlatformHeight) {
        this._carplatforminfoPlatformHeight = inCarplatforminfoPlatformHeight;
    }

    /**
     * Get carplatforminfo fwd trailer door fwd.
     */
    public boolean getCarplatforminfoFwdTrailerDoorFwd() {
        return _carplatforminfoFwdTrailerDoorFwd;
    }

    /**
     * Set carplatforminfo fwd trailer door fwd.
     *
     * @param inCarplatforminfoFwdTrailerDoorFwd
     */
    public void setCarplatforminfoFwdTrailerDoorFwd(boolean inCarplatforminfoFwdTrailerDoorFwd) {
        this._carplatforminfoFwdTrailerDoorFwd = inCarplatforminfoFwdTrailerDoorFwd;
    }

    /**
     * Get carplatforminfo aft trailer door fwd.
     */
    public boolean getCarplatforminfoAftTrailerDoorFwd() {
        return _carplatforminfoAftTrailerDoorFwd;
    }

    /**
     * Set carplatforminfo aft trailer door fwd.
     *
     * @param inCarplatforminfoAftTrailerDoorFwd
     */
    public void setCarplatforminfoAftTrailerDoorFwd(boolean inCarplatforminfoAftTrailerDoorFwd) {
        this._carplatforminfoAftTrailerDoorFwd = inCarplatforminfoAftTrailerDoorFwd;
    }

    /**
     * Get carplatforminfo weight 40 limit.
     */
    public long getCarplatforminfoWeight40Limit() {
        return _carplatforminfoWeight40Limit;
    }

    /**
     * Set carplatforminfo weight 40 limit.
     *
     * @param inCarplatforminfoWeight40Limit
     */
    public void setCarplatforminfoWeight40Limit(long inCarplatforminfoWeight40Limit) {
        this._carplatforminfoWeight40Limit = inCarplatforminfoWeight40Limit;
    }

    /**
     * Get carplatforminfo weight 20 limit.
     */
    public long getCarplatforminfoWeight20Limit() {
        return _carplatforminfoWeight20Limit;
    }

    /**
     * Set carplatforminfo weight 20 limit.
     *
     * @param inCarplatforminfoWeight20Limit
     */
    public void setCarplatforminfoWeight20Limit(long inCarplatforminfoWeight20Limit) {
        this._carplatforminfoWeight20Limit = inCarplatforminfoWeight20Limit;
    }

    /**
     * Get carplatforminfo center weight limit 20.
     */
    public long getCarplatforminfoCenterWeightLimit20() {
        return _carplatforminfoCenterWeightLimit20;
    }

    /**
     * Set carplatforminfo center weight limit 20.
     *
     * @param inCarplatforminfoCenterWeightLimit20
     */
    public void setCarplatforminfoCenterWeightLimit20(long inCarplatforminfoCenterWeightLimit20) {
        this._carplatforminfoCenterWeightLimit20 = inCarplatforminfoCenterWeightLimit20;
    }

    /**
     * Get carplatforminfo center weight limit 40.
     */
    public long getCarplatforminfoCenterWeightLimit40() {
        return _carplatforminfoCenterWeightLimit40;
    }

    /**
     * Set carplatforminfo center weight limit 40.
     *
     * @param inCarplatforminfoCenterWeightLimit40
     */
    public void setCarplatforminfoCenterWeightLimit40(long inCarplatforminfoCenterWeightLimit40) {
        this._carplatforminfoCenterWeightLimit40 = inCarplatforminfoCenterWeightLimit40;
    }

    /**
     * Get carplatforminfo allow upper 40.
     */
    public boolean getCarplatforminfoAllowUpper40() {
        return _carplatforminfoAllowUpper40;
    }

    /**
     * Set carplatforminfo allow upper 40.
     *
     * @param inCarplatforminfoAllowUpper40
     */
    public void setCarplatforminfoAllowUpper40(boolean inCarplatforminfoAllowUpper40) {
        this._carplatforminfoAllowUpper40 = inCarplatforminfoAllowUpper40;
    }

    /**
     * Get carplatforminfo allow upper reefer.
     */
    public boolean getCarplatforminfoAllowUpperReefer() {
        return _carplatforminfoAllowUpperReefer;
    }

    /**
     * Set carplatforminfo allow upper reefer.
     *
     * @param inCarplatforminfoAllowUpperReefer
     */
    public void setCarplatforminfoAllowUpperReefer(boolean inCarplatforminfoAllowUpperReefer) {
        this._carplatforminfoAllowUpperReefer = inCarplatforminfoAllowUpperReefer;
    }

    /**
     * Get carplatforminfo allow lower 20.
     */
    public boolean getCarplatforminfoAllowLower20() {
        return _carplatforminfoAllowLower20;
    }

    /**
     * Set carplatforminfo allow lower 20.
     *
     * @param inCarplatforminfoAllowLower20
     */
    public void setCarplatforminfoAllowLower20(boolean inCarplatforminfoAllowLower20) {
        this._carplatforminfoAllowLower20 = inCarplatforminfoAllowLower20;
    }

    /**
     * Get carplatforminfo allow lower 40.
     */
    public boolean getCarplatforminfoAllowLower40() {
        return _carplatforminfoAllowLower40;
    }

    /**
     * Set carplatforminfo allow lower 40.
     *
     * @param inCarplatforminfoAllowLower40
     */
    public void setCarplatforminfoAllowLower40(boolean inCarplatforminfoAllowLower40) {
        this._carplatforminfoAllowLower40 = inCarplatforminfoAllowLower40;
    }

    /**
     * Get carplatforminfo allow lower 45.
     */
    public boolean getCarplatforminfoAllowLower45() {
        return _carplatforminfoAllowLower45;
    }

    /**
     * Set carplatforminfo allow lower 45.
     *
     * @param inCarplatforminfoAllowLower45
     */
    public void setCarplatforminfoAllowLower45(boolean inCarplatforminfoAllowLower45) {
        this._carplatforminfoAllowLower45 = inCarplatforminfoAllowLower45;
    }

    /**
     * Get carplatforminfo allow lower 48.
     */
    public boolean getCarplatforminfoAllowLower48() {
        return _carplatforminfoAllowLower48;
    }

    /**
     * Set carplatforminfo allow lower 48.
     *
     * @param inCarplatforminfoAllowLower48
     */
    public void setCarplatforminfoAllowLower48(boolean inCarplatforminfoAllowLower48) {
        this._carplatforminfoAllowLower48 = inCarplatforminfoAllowLower48;
    }

    /**
     * Get carplatforminfo allow lower reefer.
     */
    public boolean getCarplatforminfoAllowLowerReefer() {
        return _carplatforminfoAllowLowerReefer;
    }

    /**
     * Set carplatforminfo allow lower reefer.
     *
     * @param inCarplatforminfoAllowLowerReefer
     */
    public void setCarplatforminfoAllowLowerReefer(boolean inCarplatforminfoAllowLowerReefer) {
        this._carplatforminfoAllowLowerReefer = inCarplatforminfoAllowLowerReefer;
    }

    /**
     * Get carplatforminfo allow upper 45.
     */
    public boolean getCarplatforminfoAllowUpper45() {
        return _carplatforminfoAllowUpper45;
    }

    /**
     * Set carplatforminfo allow upper 45.
     *
     * @param inCarplatforminfoAllowUpper45
     */
    public void setCarplatforminfoAllowUpper45(boolean inCarplatforminfoAllowUpper45) {
        this._carplatforminfoAllowUpper45 = inCarplatforminfoAllowUpper45;
    }

    /**
     * Get carplatforminfo allow upper 48.
     */
    public boolean getCarplatforminfoAllowUpper48() {
        return _carplatforminfoAllowUpper48;
    }

    /**
     * Set carplatforminfo allow upper 48.
     *
     * @param inCarplatforminfoAllowUpper48
     */
    public void setCarplatforminfoAllowUpper48(boolean inCarplatforminfoAllowUpper48) {
        this._carplatforminfoAllowUpper48 = inCarplatforminfoAllowUpper48;
    }

    /**
     * Get carplatforminfo allow upper 53.
     */
    public boolean getCarplatforminfoAllowUpper53() {
        return _carplatforminfoAllowUpper53;
    }

    /**
     * Set carplatforminfo allow upper 53.
     *
     * @param inCarplatforminfoAllowUpper53
     */
    public void setCarplatforminfoAllowUpper53(boolean inCarplatforminfoAllowUpper53) {
        this._carplatforminfoAllowUpper53 = inCarplatforminfoAllowUpper53;
    }

    /**
     * Get carplatforminfo allow lower 53.
     */
    public boolean getCarplatforminfoAllowLower53() {
        return _carplatforminfoAllowLower53;
    }

    /**
     * Set carplatforminfo allow lower 53.
     *
     * @param inCarplatforminfoAllowLower53
     */
    public void setCarplatforminfoAllowLower53(boolean inCarplatforminfoAllowLower53) {
        this._carplatforminfoAllowLower53 = inCarplatforminfoAllowLower53;
    }

    /**
     * Get carplatforminfo allow upper 20.
     */
    public boolean getCarplatforminfoAllowUpper20() {
        return _carplatforminfoAllowUpper20;
    }

    /**
     * Set carplatforminfo allow upper 20.
     *
     * @param inCarplatforminfoAllowUpper20
     */
    public void setCarplatforminfoAllowUpper20(boolean inCarplatforminfoAllowUpper20) {
        this._carplatforminfoAllowUpper20 = inCarplatforminfoAllowUpper20;
    }

    /**
     * Set carplatforminfo platform pin geometry.
     *
     * @param inCarplatforminfoPinGeometry
     */
    public void setCarplatforminfoPlatformPinGeometry(long inCarplatforminfoPinGeometry) {
        _carplatforminfoPinGeometry = inCarplatforminfoPinGeometry;
    }

    /**
     * Get carplatforminfo platform pin geometry.
     */
    public long getCarplatforminfoPlatformPinGeometry() {
        return _carplatforminfoPinGeometry;
    }

    /**
     * Set carplatform info platform cones.
     *
     * @param inCarplatforminfoConesRequired
     */
    public void setCarplatforminfoPlatformConesRequired(boolean inCarplatforminfoConesRequired) {
        _carplatforminfoConesRequired = inCarplatforminfoConesRequired;
    }

    /**
     * Get carplatform info platform cones.
     */
    public boolean getCarplatforminfoPlatformConesRequired() {
        return _carplatforminfoConesRequired;
    }
}
