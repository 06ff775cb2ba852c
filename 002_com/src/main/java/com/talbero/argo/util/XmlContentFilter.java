package com.talbero.argo.util;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * Provides capabilities to generate customized xml content containing or excluding specific
 * constructs, in an all-or-none manner.
 * </p>
 * <p>
 * In its default state the XmlContentFilter is initialized to *include all* xml constructs.
 * Individual constructs can then be included or excluded by their identifier, and the filter
 * can be switched to include all or exclude all constructs.
 * </p>
 *
 * <p>
 * This class is <i>not</i> threadsafe.
 * </p>
 *
 */
public class XmlContentFilter {

  /**
   * At most one of the two flags is true. When both are false, includes returns false for every
   * id.
   */
  private boolean _includeAll;
  private boolean _excludeAll;
  private Set<String> _included;
  private Set<String> _excluded;

  /**
   * Creates an initialized XmlContentFilter, which will generate all available data.
   */
  public XmlContentFilter() {
    reset();
  }

  /**
   * Includes an xml-outlet within the Xml-based standard view, specifically identified by
   * the code provided.
   *
   * @param inId the identifier of the xml element or attribute to be included.
   */
  public void include(String inId) {
    // An id is never in both sets; adding it to one removes it from the other.
    _included.add(inId);
    _excluded.remove(inId);
  }

  /**
   * Excludes an xml-outlet within the Xml-based standard view, specifically identified by
   * the code provided.
   *
   * @param inId the identifier of the xml element or attribute to be excluded.
   */
  public void exclude(String inId) {
    _excluded.add(inId);
    _included.remove(inId);
  }

  /**
   * Configures the adapter to either include all xml elements and attributes, or switch off
   * including all elements and attributes allowing inclusion or exclusion to be individually
   * explicitly declared.
   *
   * @param inIncludeAll true to include all.
   */
  public void includeAll(boolean inIncludeAll) {
    // false only clears this flag and leaves _excludeAll as it is, so after include-all nothing is
    // included until excludeAll(true).
    if (inIncludeAll) {
      _includeAll = true;
      _excludeAll = false;
    } else {
      _includeAll = false;
    }
  }

  /**
   * Configures the adapter to either exclude all xml elements and attributes, or switch off
   * excluding all elements and attributes allowing inclusion or exclusion to be individually
   * explicitly declared.
   *
   * @param inExcludeAll true to exclude all.
   */
  public void excludeAll(boolean inExcludeAll) {
    if (inExcludeAll) {
      _includeAll = false;
      _excludeAll = true;
    } else {
      _excludeAll = false;
    }
  }

  /**
   * Indicates whether or not generation of the xml-outlet identified by the code provided has been
   * considered as included.
   *
   * @param inId the identifier of the xml element or attribute in question.
   * @return true if the xml-outlet may be included in the xml.
   */
  public boolean includes(String inId) {
    // In include-all mode only _excluded is consulted, and in exclude-all mode only _included.
    // Example: on a new filter, exclude("a") makes includes("a") false while includes("b") stays
    // true.
    return (_includeAll && !_excluded.contains(inId)) || (_excludeAll && _included.contains(inId));
  }

  /**
   * Initializes the adapter.
   */
  public final void reset() {
    // Being final, this cannot be overridden, so the constructor never runs subclass code. New
    // sets drop every earlier include and exclude.
    _includeAll = true;
    _excludeAll = false;
    _included = new HashSet();
    _excluded = new HashSet();
  }
}
