package com.talbero.framework.ulc.server.application.view.table;

import java.util.ArrayList;
import java.util.List;

/**
 * A table view option enumerated type.  Extensible only by inheritance.
 *
 */
public class TableViewOption {

  /** Table will show its margin.  This is the default. */
  public static final TableViewOption SHOW_MARGIN = new TableViewOption("showMargin");
  /** Table will show its border (some LAFs do not). */
  public static final TableViewOption SHOW_BORDER_LINE = new TableViewOption("showBorderLine");
  /**
   * Table will render header and cell text from language direction starting side
   * to language direction ending side.  For example, in the Arabic direction, the
   * order is right to left.
   * <p>
   * This is the default.
   * <p>This is a base table view option for both the header and cell columns.
   */
  public static final TableViewOption LEADING = new TableViewOption("leading");
  /**
   * Table will render header and cell text from left to right in one column. Note
   * that there is a behavior difference between the value <code>LEFT</code> and the
   * value <code>SwingConstants.LEFT</code>.  While both mean that data will be
   * rendered from left to right in the cell, the later will also generate changes in
   * the left to right organization of column contents if the language orientation is
   * right to left (for example, the Arabic direction).  With <code>LEFT</code> that
   * change will not occur, but the <code>SwingConstants.LEFT</code> value will cause
   * content from the order left to right regardless of the language orientation.
   * <p>This is a base table view option for both the header and cell columns.
   */
  public static final TableViewOption LEFT = new TableViewOption("left");
  /**
   * Table will render header and cell text from right to left in one column.
   * <p>This is a base table view option for both the header and cell columns.
   */
  public static final TableViewOption RIGHT = new TableViewOption("right");
  /**
   * Table will render header and cell text from language direction ending side
   * to language direction starting side. For example, in the Arabic direction, the
   * order is left to right.
   * <p>This is a base table view option for both the header and cell columns.
   */
  public static final TableViewOption TRAILING = new TableViewOption("trailing");
  /** Type-specific table view null value. */
  public static final TableViewOption NULL = new TableViewOption("null");

  /** Name of the option. */
  private final String _name;

  /** Implicitly included constructor. */
  protected TableViewOption(String inName) {
    _name = inName;
  }

  /** Implicitly included equality predicate. */
  public boolean contains(TableViewOption inOption) {
    // Single options compare by identity, so two options built with the same name are still
    // different.
    return this == inOption;
  }

  /** Returns a referential identity. */
  public TableViewOption replicate() {
    // Plain options are shared instances, so replication returns the same object.
    return this;
  }

  /** Implicitly included string format. */
  public String toString() {
    return _name;
  }

  /**
   * A table view option composite type.  Constructed via the <code>add</code> method.
   */
  public static final class TableViewOptionList extends TableViewOption {

    /** Default composite constructor. */
    public TableViewOptionList() {
      // This name is never shown, because the composite overrides toString.
      super("table view option composite");
    }

    /** Addition method. */
    public TableViewOptionList add(TableViewOption inOption) {
      // Duplicates and null are accepted, and insertion order is kept. A null entry makes contains
      // and replicate throw when they reach it.
      _options.add(inOption);
      return this;  // return type is self for sequential addition support.
    }

    /** Composite equality.  Returns logical disjunction. */
    public boolean contains(TableViewOption inOption) {
      // Returns true if any entry contains the option, so nested lists are searched too. An empty
      // list contains nothing.
      for (int ii = 0; ii < _options.size(); ii++) {
        TableViewOption option = (TableViewOption)_options.get(ii);
        if (option.contains(inOption)) return true;
      }
      return false;
    }

    /** Composite replication. */
    public TableViewOption replicate() {
      // Builds a new list in which nested lists are replicated in turn and plain options are
      // shared. Adding to the copy leaves the original unchanged.
      TableViewOptionList list = new TableViewOptionList();
      for (int ii = 0; ii < _options.size(); ii++) {
        TableViewOption option = (TableViewOption)_options.get(ii);
        option = option.replicate();
        list.add(option);
      }
      return list;
    }

    /** Composite string format. */
    public String toString() {
      // For example, new TableViewOptionList().add(LEFT).add(SHOW_MARGIN) prints "[left,
      // showMargin]".
      return _options.toString();
    }

    private final List _options = new ArrayList();

  }
}
