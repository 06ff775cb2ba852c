package com.talbero.framework.esb.server.configuration;

import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class DefaultESBConfigContext implements IESBConfigContext {

    /**
     * Marked final so subclasses cannot change where the type comes from. It returns null until
     * setConfigurationTypeEnum is called.
     */
    @Override
    public final EsbConfigurationTypeEnum getConfigurationType() {
        return _configurationTypeEnum;
    }

    public boolean shouldStart(){
        return _shouldStart;
    }

    public void setShouldStart(boolean inShouldStart){
        _shouldStart = inShouldStart;
    }

    public void setConfigurationTypeEnum(EsbConfigurationTypeEnum inConfigurationTypeEnum) {
        _configurationTypeEnum = inConfigurationTypeEnum;
    }

    /**
     * Called prior to the ESB components being configured and the mule context being initialized.
     */
    @Override
    public void preInitialize() {
        // The configuration type must be set before any lifecycle callback. Otherwise these log
        // calls throw NullPointerException.
        LOGGER.info(getConfigurationType().getName() + " is preInitialized.");
    }

    /**
     * Called after the ESB context is initialized after being configured.
     */
    public void postInitialize() {
        LOGGER.info(getConfigurationType().getName() + " is initialized.");

    }

    /**
     * This context is disposed.
     */
    @Override
    public void dispose() {
        LOGGER.info(getConfigurationType().getName() + " is disposed.");
    }

    /**
     * True: The configuration data can be purged and reloaded from source.
     * False: Configuration can not be reloaded from most upstream source since
     *      multiple nodes interactively modify the xml data file but GOX config do not modify them.
     * @return false by default.
     */
    public boolean isReloadable() {
        return _reloadable;
    }

    public void setReloadable(boolean inReloadable) {
        _reloadable = inReloadable;
    }

    /**
     * Setter.
     *
     * @param inFilesInClassPath the files in classpath to set
     */
    public void setFilesInClassPath(List<String> inFilesInClassPath) {
        _filesInClassPath = inFilesInClassPath;
    }

    public List<String> getFilesInClassPath() {
        // Never returns null. When unset, it hands out a fresh empty list, so additions to that
        // list are not kept.
        if (_filesInClassPath == null) {
            return new ArrayList<String>();
        }
        // Returns the stored list itself, so changes made by callers show up in this context.
        return _filesInClassPath;
    }

    /**
     * Returns true if the JVM should be stopped on a init failure.
     * <p/>
     * Defaults to FALSE
     *
     * @return true if the JVM should be stopped on a init failure
     */
    public boolean doesStopJVMOnInitFailure() {
        return _stopJvmOnInitFailure;
    }

    public void setStopJVMOnInitFailure(boolean inDoesStopJVMOnInitFailure) {
        this._stopJvmOnInitFailure = inDoesStopJVMOnInitFailure;
    }

    // Controls whether to start, defaults to true
    private boolean _shouldStart = true;
    private static final Logger LOGGER = Logger.getLogger(DefaultESBConfigContext.class);

    private List<String> _filesInClassPath;
    private EsbConfigurationTypeEnum _configurationTypeEnum;
    private boolean _reloadable = false;
    /**
     * A primitive field, so it is false until the setter is called.
     */
    private boolean _stopJvmOnInitFailure;
}
