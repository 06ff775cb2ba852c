package com.talbero.extension.type;

import com.talbero.security.license.feature.IFeatureId;

import java.util.List;

/**
 * The definition of a single kind of extension type.
 * <br>There is are a series of extension types as part of the platform base.<br>
 * An extension codegroup (CID) must have a type. Each type is exactly one java interface. <br>
 * An extension of a given type, must also implement the appropriate interface, and have specific functionality. <br>
 */
public interface IExtensionType
{
  /**
   * This is the unique key under which the manager stores and finds the type.
   */
  public String getTypeId();


  public String getName();


  public String getDescription();


  /**
   * The XML loader uses SINGLETON when no scope element is given.
   */
  public CodeExtensionInstantiationMode getExtensionInstantiationMode();

  /**
   * Transaction requirement of this particular extension type.<br>
   * In some cases this information is important for execution of the caller. If a type requires a transaction, and the woker code doesn't
   * know already there is a transaction context, then it must create one.
   * @return
   */
  public CodeExtensionTransactionMode getTransactionMode();


  /**
   * The java class that this extension must implement. (an interface)
   * @return
   */
  public Class getRequiredInterface();


  /**
   * The base class that this extension must implement/extend. (an abstract class)
   * @return
   */
  public Class getAbstractBaseClass();


  /**
   * Whether extension is parent-apped or local
   * @return
   */
  public ExtensionTriggerMappingEnum getTriggerMappingMode();


  /**
   * If a framework type, this is the module name that owns it. Null otherwise
   * @return
   */
  public String getModule();


  public String getInitialVersion();

  /**
   * This value is informational only, for example the file the type was loaded from.
   */
  public String getDebugSourceString();

  /**
   * A user sees the type when any one of these features is licensed. A null or empty list hides
   * it.
   */
  public List<IFeatureId> getFeatureIds();
}
