/*
 * Holds a fixed set of sizing, reflection and label settings for a grid view, with its preferred
 * pixel size worked out once in the constructor. The settings are also copied, in a fixed order,
 * into the inherited _compressibleModelFieldValues list. The derived preferred sizes are kept only
 * as transient fields. Equality, hash code and string form are all computed by reflection over the
 * fields.
 */
package com.talbero.framework.presentation.ui.model;

import com.google.common.collect.Lists;
import com.talbero.framework.presentation.ui.json.StringCompressibleModel;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.jetbrains.annotations.NotNull;

/**
 * Represents the configuration properties of a Carina GridView. This object is
 * immutable once created.
 */
public class GridViewModel extends StringCompressibleModel {

    private final int _numColumns;
    private final int _numRows;
    private final int _cellWidth;
    private final int _cellHeight;
    private final boolean _reflectX;
    private final boolean _reflectY;
    private final boolean _reflectScanX;
    private final boolean _reflectScanY;
    private final int _rowSpacing;

    /**
     * Derived from the other values and transient, so they are left out of Java serialization and
     * of the reflection-based equals, hashCode and toString.
     */
    private final transient int _preferredWidth;
    private final transient int _preferredHeight;

    private final List<String> _columnLabels;
    private final List<String> _rowLabels;

    /**
     * No constructor sets this, so it is always the empty list.
     */
    private final List<Integer> _selectedCellsByIndex = Collections.emptyList();

  public GridViewModel(int inNumColumns, int inNumRows, int inCellWidth, int inCellHeight, int inRowSpacing,
                       @NotNull List<String> inColumnLabels, @NotNull List<String> inRowLabels) {
    // All four reflection flags default to false.
    this(inNumColumns, inNumRows, inCellWidth, inCellHeight, inRowSpacing, false, false, false, false, inColumnLabels, inRowLabels);
  }

  public GridViewModel(int inNumColumns, int inNumRows, int inCellWidth, int inCellHeight, int inRowSpacing,
                       boolean inReflectX, boolean inReflectY, boolean inReflectScanX, boolean inReflectScanY,
                       @NotNull List<String> inColumnLabels, @NotNull List<String> inRowLabels) {
        _numColumns = inNumColumns;
        _numRows = inNumRows;
        _cellWidth = inCellWidth;
        _cellHeight = inCellHeight;
        _rowSpacing = inRowSpacing;
        _preferredWidth = _numColumns * _cellWidth;
        // Spacing falls only between rows: 3 rows of height 20 with spacing 5 give 60 + 10 = 70.
        // With zero rows the result is minus the spacing, e.g. -5.
        _preferredHeight = _numRows * _cellHeight + (_numRows - 1) * _rowSpacing;
        _reflectX = inReflectX;
        _reflectY = inReflectY;
        _reflectScanX = inReflectScanX;
        _reflectScanY = inReflectScanY;
        // A null list becomes an empty one. The unmodifiable wrapper is a view of the caller's
        // list, so later changes made through that list still show here.
        _columnLabels = Collections.unmodifiableList(inColumnLabels != null ? inColumnLabels : Lists.<String>newArrayList());
        _rowLabels = Collections.unmodifiableList(inRowLabels != null ? inRowLabels : Lists.<String>newArrayList());
        // The order differs from the constructor's: row spacing follows the two reflect flags, and
        // the two scan flags come last.
        _compressibleModelFieldValues = Lists.<Object>newArrayList(_numColumns, _numRows, _cellWidth, _cellHeight, _reflectX, _reflectY,
                _rowSpacing, _columnLabels, _rowLabels, _reflectScanX, _reflectScanY);
    }

  protected int getNumColumns() {
    return _numColumns;
  }

  protected int getNumRows() {
    return _numRows;
  }

  protected int getCellWidth() {
    return _cellWidth;
  }

  protected int getCellHeight() {
    return _cellHeight;
  }

  protected int getRowSpacing() {
    return _rowSpacing;
  }

  public int getPreferredWidth() {
    return _preferredWidth;
  }

  public int getPreferredHeight() {
    return _preferredHeight;
  }

  protected boolean getReflectX() {
    return _reflectX;
  }

  protected boolean getReflectY() {
    return _reflectY;
  }

  protected boolean getReflectScanX() {
    return _reflectScanX;
  }

  protected boolean getReflectScanY() {
    return _reflectScanY;
  }

  @NotNull
  protected List<String> getColumnLabels() {
    return _columnLabels;
  }

  @NotNull
  protected List<String> getRowLabels() {
    return _rowLabels;
  }

  @NotNull
  protected List<Integer> getSelectedCellsByIndex() {
    return _selectedCellsByIndex;
  }

  @Override
  public boolean equals(Object inO) {
    // Compares every non-transient field by reflection, so the preferred sizes play no part,
    // though they follow from compared fields anyway.
    return EqualsBuilder.reflectionEquals(this, inO);
  }

  @Override
  public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }
}
