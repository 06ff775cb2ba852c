package com.talbero.framework.util.scope;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The position of a user or an object in the scope hierarchy: global, then operator, complex,
 * facility and yard. The coordinates are the primary keys of the scope entities from the operator
 * down; an empty coordinate is the global scope.
 * <p/>
 * Scope levels are numbered from GLOBAL_LEVEL (1) to SCOPE_LEVEL_4 (5); the coordinate of level n
 * is the (n-1)th key, so a coordinate of depth d has its most specific level at d + 1.
 */
public class ScopeCoordinates implements Serializable {

  public static final Long GLOBAL_LEVEL = Long.valueOf(1L);
  /** operator level */
  public static final Long SCOPE_LEVEL_1 = Long.valueOf(2L);
  /** complex level */
  public static final Long SCOPE_LEVEL_2 = Long.valueOf(3L);
  /** facility level */
  public static final Long SCOPE_LEVEL_3 = Long.valueOf(4L);
  /** yard level */
  public static final Long SCOPE_LEVEL_4 = Long.valueOf(5L);

  /** the deepest level there is */
  private static final int DEEPEST_LEVEL = SCOPE_LEVEL_4.intValue();

  /** label keys of the scope levels, indexed by level */
  public static final PropertyKey[] SCOPE_KEYS = {
          PropertyKeyFactory.keyWithFormat("SCOPE_LEVEL__NONE", "None"),
          PropertyKeyFactory.keyWithFormat("SCOPE_LEVEL__GLOBAL", "Global"),
          PropertyKeyFactory.keyWithFormat("SCOPE_LEVEL__OPERATOR", "Operator"),
          PropertyKeyFactory.keyWithFormat("SCOPE_LEVEL__COMPLEX", "Complex"),
          PropertyKeyFactory.keyWithFormat("SCOPE_LEVEL__FACILITY", "Facility"),
          PropertyKeyFactory.keyWithFormat("SCOPE_LEVEL__YARD", "Yard")
  };

  /** address of the global scope */
  private static final String GLOBAL_ADDRESS = "GLOBAL";

  /** separator of the keys in a scope address */
  private static final String ADDRESS_SEPARATOR = ".";

  public static final ScopeCoordinates GLOBAL_SCOPE = new ScopeCoordinates();

  private final Serializable[] _coords;
  private String[] _businessCoords;

  /**
   * @param inCoords primary keys from the operator down; none (or null) gives the global scope
   */
  public ScopeCoordinates(@Nullable Serializable... inCoords) {
    if (inCoords == null) {
      _coords = new Serializable[0];
    } else {
      if (inCoords.length > DEEPEST_LEVEL - GLOBAL_LEVEL.intValue()) {
        throw new IllegalArgumentException("too many scope coordinates: " + Arrays.toString(inCoords));
      }
      _coords = inCoords.clone();
    }
  }

  /**
   * @param inLevel a scope level
   * @return the level id of that level (level ids and levels are the same numbers)
   */
  public static Long getScopeId(int inLevel) {
    if (inLevel < GLOBAL_LEVEL.intValue() || inLevel > DEEPEST_LEVEL) {
      throw new IllegalArgumentException("invalid scope level: " + inLevel);
    }
    return Long.valueOf(inLevel);
  }

  /**
   * Parses a scope address as returned by getScopeAddress(); numeric keys become Longs.
   */
  @NotNull
  public static ScopeCoordinates getScopeCoordinatesFromScopeAddress(@Nullable String inScopeAddress) {
    if (StringUtils.isBlank(inScopeAddress) || GLOBAL_ADDRESS.equals(inScopeAddress)) {
      return GLOBAL_SCOPE;
    }
    String[] tokens = StringUtils.split(inScopeAddress, ADDRESS_SEPARATOR);
    Serializable[] coords = new Serializable[tokens.length];
    for (int i = 0; i < tokens.length; i++) {
      coords[i] = StringUtils.isNumeric(tokens[i]) ? (Serializable) Long.valueOf(tokens[i]) : tokens[i];
    }
    return new ScopeCoordinates(coords);
  }

  /**
   * @return the number of coordinates (0 for global)
   */
  public int getDepth() {
    return _coords.length;
  }

  public boolean isScopeGlobal() {
    return _coords.length == 0;
  }

  /**
   * @return the broadest level of this coordinate, the global level
   */
  public int getMinScopeLevel() {
    return GLOBAL_LEVEL.intValue();
  }

  /**
   * @return the most specific level of this coordinate
   */
  public int getMaxScopeLevel() {
    return GLOBAL_LEVEL.intValue() + _coords.length;
  }

  public int getMostSpecificScopeLevel() {
    return getMaxScopeLevel();
  }

  /**
   * @param inLevel scope level (GLOBAL_LEVEL .. SCOPE_LEVEL_4)
   * @return the key at that level: the global level's id for the global level of a coordinate below it, null for
   * the global scope's own and for levels deeper than this coordinate
   */
  @Nullable
  public Serializable getScopeLevelCoord(long inLevel) {
    if (inLevel == GLOBAL_LEVEL.intValue() && _coords.length > 0) {
      return GLOBAL_LEVEL;
    }
    int index = (int) inLevel - GLOBAL_LEVEL.intValue() - 1;
    return index >= 0 && index < _coords.length ? _coords[index] : null;
  }

  /**
   * @return the key of the most specific level (e.g. the yard of a yard scope), null for the global scope
   */
  @Nullable
  public Serializable getCurrentScopeGkey() {
    return _coords.length == 0 ? null : _coords[_coords.length - 1];
  }

  /**
   * @return the coordinate one level up, the global scope for an operator, null for the global scope
   */
  @Nullable
  public ScopeCoordinates getParentCoordinate() {
    if (_coords.length == 0) {
      return null;
    }
    ScopeCoordinates parent = new ScopeCoordinates(Arrays.copyOf(_coords, _coords.length - 1));
    if (_businessCoords != null) {
      parent._businessCoords = Arrays.copyOf(_businessCoords, Math.min(_businessCoords.length, _coords.length - 1));
    }
    return parent;
  }

  /**
   * @return true if the given coordinate is this one or lies below it
   */
  public boolean isSubCoordinate(@Nullable ScopeCoordinates inOther) {
    if (inOther == null || inOther.getDepth() < _coords.length) {
      return false;
    }
    for (int i = 0; i < _coords.length; i++) {
      if (!keyEquals(_coords[i], inOther._coords[i])) {
        return false;
      }
    }
    return true;
  }

  /**
   * @return the keys joined by dots, e.g. "5.12.104"; "GLOBAL" for the global scope
   */
  public String getScopeAddress() {
    if (_coords.length == 0) {
      return GLOBAL_ADDRESS;
    }
    return StringUtils.join(_coords, ADDRESS_SEPARATOR);
  }

  /**
   * @return the business ids (e.g. operator id, complex id ...) of the levels joined by "/", or null
   * if they were not set
   */
  @Nullable
  public String getBusinessCoords() {
    return _businessCoords == null ? null : getBusinessCoords("/");
  }

  /**
   * @return the business ids joined by the delimiter; empty if none were set
   */
  public String getBusinessCoords(String inDelimiter) {
    if (_businessCoords == null) {
      return "";
    }
    List<String> ids = new ArrayList<String>(_businessCoords.length);
    for (String id : _businessCoords) {
      ids.add(id == null ? "" : id);
    }
    return StringUtils.join(ids, inDelimiter);
  }

  public void setBusinessCoords(@Nullable String[] inBusinessCoords) {
    _businessCoords = inBusinessCoords;
  }

  @Override
  public boolean equals(Object inObject) {
    if (this == inObject) {
      return true;
    }
    if (!(inObject instanceof ScopeCoordinates)) {
      return false;
    }
    ScopeCoordinates other = (ScopeCoordinates) inObject;
    return other.getDepth() == _coords.length && isSubCoordinate(other);
  }

  @Override
  public int hashCode() {
    int hash = 17;
    for (Serializable coord : _coords) {
      hash = 31 * hash + (coord == null ? 0 : coord.toString().hashCode());
    }
    return hash;
  }

  @Override
  public String toString() {
    return "ScopeCoordinates[" + getScopeAddress()
            + (_businessCoords == null ? "" : " " + getBusinessCoords("/")) + "]";
  }

  /**
   * Keys are equal if equal, or if their text is (a key read from an address is a Long or String).
   */
  private static boolean keyEquals(Serializable inA, Serializable inB) {
    if (inA == null || inB == null) {
      return inA == inB;
    }
    return inA.equals(inB) || inA.toString().equals(inB.toString());
  }
}
