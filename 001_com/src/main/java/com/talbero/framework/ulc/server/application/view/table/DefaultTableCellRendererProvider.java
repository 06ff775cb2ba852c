package com.talbero.framework.ulc.server.application.view.table;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.presentation.variforms.api.ColumnPlacementEnum;
import com.talbero.framework.ulc.server.application.view.ColorHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCTable;
import com.solvozo.base.application.table.DefaultTableCellRenderer;
import com.solvozo.base.application.table.ITableCellRenderer;
import com.solvozo.base.application.util.Color;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * A default table cell renderer provider.
 * <p/>
 * This class creates all cell renderers used for table column in metafield framework.
 * The semantics of cell renderers are associated with the different Column Placement enumeration
 * values, namely:
 * <ul>
 * <li><code>CENTER</code>: Text in the column appears in the center of the cell.</li>
 * <li><code>LEFT_SIDE</code>: Text in the column appears on the left side of the cell.</li>
 * <li><code>RIGHT_SIDE</code>: Text in the column appears on the right side of the cell.</li>
 * </ul>
 * The table column placement is looked up in the following order:
 * <ol>
 * <li>If there is a table definition assigned, it is asked about the placement.</li>
 * <li>Otherwise, the placement is computed from the metafield.</li>
 * <li>If neither yields a placement, a left-adjusted renderer is used.</li>
 * </ol>
 * In any case, if a special cell renderer has to be created for enumeration data type, its functionality
 * will be applied on top of the general column placement renderer.
 */
@SuppressWarnings("serial")
public class DefaultTableCellRendererProvider implements ITableCellRendererProvider {

  /**
   * Creates a new table cell renderer provider.
   *
   */
  public DefaultTableCellRendererProvider() {
    // With no table definition, the placement and image-in-table lookups are given a null
    // definition, so only the metafield can supply a placement.
    this(null);
  }

  /**
   * Creates a new table cell renderer provider.
   *
   */
  public DefaultTableCellRendererProvider(ITableDefinition inTableDef) {
    _tableDef = inTableDef;
  }

  /**
   * Accesses the contained table definition
   * @return a table definition
   */
  public ITableDefinition getTableDef() {
    return _tableDef;
  }

  /**
   * Replaces the contained table definition
   * @param inTableDef a table definition
   */
  public void setTableDef(ITableDefinition inTableDef) {
    _tableDef = inTableDef;
  }

  /**
   * {@inheritDoc}
   */
  public ITableCellRenderer getTableCellRenderer(MetafieldId inMetafieldId) {

    // The dictionary comes from the current ULC request context, so this is called while a request
    // is being served; the context is used without a null check.
    UlcRequestContext uc = UlcRequestContextFactory.currentUlcRequestContext();
    IMetafieldDictionary mdict = uc.getIMetafieldDictionary();
    Metafield mf = mdict.findMetafield(inMetafieldId);

    // Image display wins over any placement and skips enum post-processing. mf is null when the id
    // is not in the dictionary, and then only the placement steps below apply.
    if (mf != null && (mf.isImageField() ||  MetafieldPresentationUtils.isFieldDisplayedAsImageInTable(mf, _tableDef))) {
      return new ChartTableCellRenderer();
    }

    // The table definition's placement is tried first. A missing or unrecognized value makes
    // lookupRenderer return null, and the lookup moves on to the metafield.
    ColumnPlacementEnum hAlignment = MetafieldPresentationUtils.lookupHorizontalAlignment(inMetafieldId, _tableDef);
    DefaultTableCellRenderer dtcr = lookupRenderer(hAlignment);
    if (dtcr != null) {
      dtcr = postProcessRenderer(dtcr, inMetafieldId, mf);
      return dtcr;
    }

    // mf is passed here even when it is null.
    hAlignment = MetafieldPresentationUtils.computeHorizontalAlignment(mf);
    dtcr = lookupRenderer(hAlignment);
    if (dtcr != null) {
      dtcr = postProcessRenderer(dtcr, inMetafieldId, mf);
      return dtcr;
    }

    // This last fallback is returned without postProcessRenderer, so enum colors are never applied
    // on this path.
    return createLeftAdjustRenderer();
  }

  /**
   * Dispatch the creation of the renderer for a certain column placement enumeration value.
   * @param inAlignment a column placement enumeration value
   * @return a default cell renderer or <code>null</code> if the column placement enumeration value is not recognized
   */
  @Nullable
  private DefaultTableCellRenderer lookupRenderer(ColumnPlacementEnum inAlignment) {
    // Any value other than the three placements, including null, yields null. The comparison is
    // made on the constant, so a null argument does not throw.
    DefaultTableCellRenderer dtcr = null;
    if (ColumnPlacementEnum.LEFT_SIDE.equals(inAlignment)) {
      dtcr = createLeftAdjustRenderer();
    } else if (ColumnPlacementEnum.CENTER.equals(inAlignment)) {
      dtcr = createCenteredRenderer();
    }  else if (ColumnPlacementEnum.RIGHT_SIDE.equals(inAlignment)) {
      dtcr = createRightAdjustRenderer();
    }
    return dtcr;  // may be null
  }

  /**
   * Creates a left-adjusted default cell renderer.
   * @return a default cell renderer
   */
  private DefaultTableCellRenderer createLeftAdjustRenderer() {
    DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
    dtcr.setHorizontalAlignment(2);
    return dtcr;
  }

  /**
   * Creates a center-adjusted default cell renderer.
   * @return a default cell renderer
   */
  private DefaultTableCellRenderer createCenteredRenderer() {
    DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
    dtcr.setHorizontalAlignment(0);
    return dtcr;
  }

  /**
   * Creates a right-adjusted default cell renderer.
   * @return a default cell renderer
   */
  private DefaultTableCellRenderer createRightAdjustRenderer() {
    DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
    dtcr.setHorizontalAlignment(4);
    return dtcr;
  }

  /**
   * Post-processes a created renderer.
   * Currently, this method checks if the given field is atomized enumeration, and if it is,
   * adds a functionality that displays the foreground and background colors associated with the enumeration
   * entries.
   * @param inRenderer a renderer to post-process
   * @param inFullMfdId a full metafield id
   * @param inMfdId a metafield (not necessarily the leaf one)
   * @return a renderer object (may create another renderer)
   */
  protected DefaultTableCellRenderer postProcessRenderer(DefaultTableCellRenderer inRenderer, MetafieldId inFullMfdId, Metafield inMfdId) {
    // Ids not found in the dictionary keep the placement renderer unchanged.
    if (inMfdId == null) {
      return inRenderer;
    }

    Class valueClass = inMfdId.getValueClass();
    // Enum fields get a new renderer, and only the horizontal alignment is carried over from
    // inRenderer. Overrides that configure inRenderer further lose those settings on this path.
    if (valueClass != null && AtomizedEnum.class.isAssignableFrom(valueClass)) {
      EnumDefaultTableCellRenderer dtcr = new EnumDefaultTableCellRenderer(inFullMfdId);
      dtcr.setHorizontalAlignment(inRenderer.getHorizontalAlignment());
      return dtcr;
    }

    return inRenderer;
  }


  /**
   * A table cell renderer that displays values of atomized enumeration value classes according to
   * the colors associated with the enumeration values.
   */
  private static class EnumDefaultTableCellRenderer extends DefaultTableCellRenderer {
    /**
     * The full id is used to read the raw field value from the row's ValueHolder instead of the
     * displayed inValue.
     */
    private final MetafieldId _metafieldId;

    /**
     * Creates a new table cell renderer.
     * @param inMetafieldId a metafield id
     */
    private EnumDefaultTableCellRenderer(MetafieldId inMetafieldId) {
      _metafieldId = inMetafieldId;
    }

    /**
     * {@inheritDoc}
     */
    public IRendererComponent getTableCellRendererComponent(ULCTable inTable, Object inValue, boolean isSelected, boolean inHasFocus, int inRow) {
      // The cast assumes the renderer is installed only on a ULCMetafieldTable; any other table
      // type throws ClassCastException.
      IMetafieldTableModel model = ((ULCMetafieldTable)inTable).getMetafieldTableModel();
      ValueHolder vh = model.getValues(inRow);
      Object value = vh != null ? vh.getFieldValue(_metafieldId) : null;
      // One renderer instance serves every row, so colors are set on each call. A null value
      // resets both colors so the previous row's colors do not carry over.
      if (value != null) {
        if (value instanceof AtomizedEnum) {
          AtomizedEnum enumVal = (AtomizedEnum)value;
          String backgroundString = enumVal.getBackgroundColor();
          Color backgroundColor = ColorHelper.convertColorFromArbitraryString(backgroundString);
          setBackground(backgroundColor);
          String foregroundString = enumVal.getForegroundColor();
          Color foregroundColor = ColorHelper.convertColorFromArbitraryString(foregroundString);
          // Foreground precedence: the enum's own foreground, else one derived from the background
          // string, else reset to the default.
          if (foregroundColor != null) {
            setForeground(foregroundColor);
          } else if (backgroundColor != null) {
            setForeground(ColorHelper.getSuitableForegroundColor(backgroundString));
          } else {
            setForeground(null);
          }
        } else {
          LOGGER.error("Error when rendering cell: Metafield class is AtomizedEnum but value object has different type. Violating field id is: " + _metafieldId);
        }
      } else {
        setBackground(null);
        setForeground(null);
      }

      // The base renderer runs after the colors are set, so text and alignment are applied to this
      // same instance, which is returned.
      super.getTableCellRendererComponent(inTable, inValue, isSelected, inHasFocus, inRow);
      return this;
    }
  }

  /**
   * Log4j logger.
   */
  private static final Logger LOGGER = Logger.getLogger(DefaultTableCellRendererProvider.class);

  // --- Member data ---

  /**
   * Table definition.
   */
  private ITableDefinition _tableDef;
}
