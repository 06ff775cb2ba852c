package com.talbero.extension.type.loader;

import com.talbero.extension.type.CodeExtensionInstantiationMode;
import com.talbero.extension.type.CodeExtensionTransactionMode;
import com.talbero.extension.type.ExtensionTriggerMappingEnum;
import com.talbero.extension.type.IExtensionType;
import com.talbero.security.license.feature.IFeatureId;

import java.util.List;

/**
 * Container for a single extension point type, filled in by an extension type loader.
 */
public class DefaultExtensionType implements IExtensionType
{

    /**
     * Constructor.
     *
     * @param inTypeId - unique type ID
     */
    DefaultExtensionType(String inTypeId)
    {
        // The constructor is package-private, so only code in this package creates types. The ID
        // has no setter and stays fixed, which matters because the manager keys types by it.
        _typeId = inTypeId;
    }

    /**
     * Return the type ID.
     *
     * @return - type ID string
     */
    public String getTypeId()
    {
        return _typeId;
    }

    /**
     * Associate the abstract base class with this CE type.
     *
     * @param inAbstractClass - class which CE implementations should extend.
     */
    public void setAbstractBaseClass(Class inAbstractClass) { _abstractClass = inAbstractClass; }

    /**
     * This is null when the XML declares no base class or the class could not be loaded.
     */
    @Override
    public Class getAbstractBaseClass() { return _abstractClass; }

    /**
     * Obtain the required interface.
     * @return
     */
    public Class getRequiredInterface()
    {
        return _interface;
    }

    /**
     * Set the required interface.
     * @param inInterface - class of the required interface.
     */
    public void setInterface(Class inInterface)
    {
        // The XML loader calls this only when Class.forName succeeds.
        _interface = inInterface;
    }

    /**
     * Return the name
     * @return
     */
    public String getName()
    {
        return _name;
    }

    /**
     * Set the name
     * @param inName
     */
    public void setName(String inName)
    {
        _name = inName;
    }

    /**
     * Returns the description.
     * @return
     */
    public String getDescription()
    {
        return _description;
    }

    /**
     * Set the description.
     * @param inDescription
     */
    public void setDescription(String inDescription)
    {
        _description = inDescription;
    }

    /**
     * Sets trigger mapping.
     * @param inTriggerMapping
     */
    public void setTriggerMapping(ExtensionTriggerMappingEnum inTriggerMapping){
        _triggerMapping = inTriggerMapping;
    }

    /**
     * Returns trigger mapping.
     * @return
     */
    public ExtensionTriggerMappingEnum getTriggerMappingMode(){
        return _triggerMapping;
    }
    /**
     * Obtain the debugging source string (for example the file the type was loaded from)
     * @return - string used for informational purposes
     */
    public String getDebugSourceString()
    {
        return _debugSource;
    }

    /**
     * Set the debug source string.
     * @param inDebugSource - string to be used by the caller for informational purposes.
     */
    public void setDebugSource(String inDebugSource)
    {
        _debugSource = inDebugSource;
    }

    /**
     * Obtain the CE instantiation mode (scope)
     * @return
     */
    public CodeExtensionInstantiationMode getExtensionInstantiationMode()
    {
        // The XML loader sets SINGLETON when no scope is declared, so types it parses past that
        // step have a value.
        return _instantiationMode;
    }

    /**
     * Set the CE instantiation mode (scope)
     * @param inInstantiationMode
     */
    public void setInstantiationMode(CodeExtensionInstantiationMode inInstantiationMode)
    {
        _instantiationMode = inInstantiationMode;
    }

    /**
     * Return the CE transaction mode
     * @return
     */
    public CodeExtensionTransactionMode getTransactionMode()
    {
        // The XML loader sets UNKNOWN when no transaction element is present.
        return _transactionMode;
    }

    /**
     * Set the CE transaction mode.
     * @param inTransactionMode
     */
    public void setTransactionMode(CodeExtensionTransactionMode inTransactionMode)
    {
        _transactionMode = inTransactionMode;
    }

    /**
     * Returns the version of the type
     * @return
     */
    public String getInitialVersion()
    {
        // This is null when no introduced element is given.
        return _initialVersion;
    }

    /**
     * Sets the version of the type
     * @param inVersion
     */
    public void setInitialVersion(String inVersion)
    {
        _initialVersion = inVersion;
    }

    /**
     * Returns the module containing this type.
     * @return
     */
    public String getModule()
    {
        return _module;
    }

    /**
     * Sets the module that contains this type.
     * @param inModule
     */
    public void setModule(String inModule)
    {
        _module = inModule;
    }

    /**
     * Gets features ids required for this extension type
     * @return
     */
    @Override
    public List<IFeatureId> getFeatureIds()
    {
        // Returns the list as set, without copying, so changes made by a caller reach this type.
        return _features;
    }

    /**
     * sets features ids required for this extension type
     * @param inFeatureIds
     */
    public void setFeatureIds(List<IFeatureId> inFeatureIds)
    {
        // Stores the reference itself. The XML loader passes a new list for each type.
        _features = inFeatureIds;
    }

//===============================================================
// INSTANCE VARIABLES

  private Class _abstractClass;
  /**
   * Every field stays null until its setter is called, so getters can return null. The manager's
   * value-object code null-checks the class, transaction and trigger fields, but it calls name()
   * on the instantiation mode directly.
   */
  private Class _interface;
  private String _typeId;
  private CodeExtensionTransactionMode _transactionMode;
  private CodeExtensionInstantiationMode _instantiationMode;
  private String _name;
  private String _description;
  private String _debugSource;
  private String _module;
  private String _initialVersion;
  private ExtensionTriggerMappingEnum _triggerMapping;
  private List<IFeatureId> _features;
}
