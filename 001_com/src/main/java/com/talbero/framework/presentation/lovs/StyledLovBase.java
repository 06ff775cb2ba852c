package com.talbero.framework.presentation.lovs;

/**
 * The int style codes 1 to 5 cover only the first five styles. The other styles can only be set
 * through the Style constructor.
 */
@Deprecated
public abstract class StyledLovBase extends ListOfValuesImp {

  /**
   * Styles
   * @deprecated use Style instead.
   */
  public static final int STYLE_LABEL_ONLY       = 1; // "label"
  public static final int STYLE_KEY_LABEL        = 2; // "key label"
  public static final int STYLE_LABEL_PAREN_KEY  = 3; // "label (key)"
  public static final int STYLE_KEY_PAREN_LABEL  = 4; // "key (label)"
  public static final int STYLE_KEY_DASH_LABEL   = 5; // "key - label"


  /**
   *
   * @param inStyle use Style enums instead
   */
  protected StyledLovBase(Style inStyle) {
    super(inStyle);
  }

  /**
   * Creates an LOV with styling
   *
   *
   * @param inStyle one of "STYLE_*"
   * @deprecated use other constructor instead.
   */
  @Deprecated
  protected StyledLovBase(final int inStyle) {
    // The super call must come first, so LABEL_ONLY is set as a placeholder and then replaced by
    // setStyle below.
    super(Style.LABEL_ONLY);
    Style s;
    switch (inStyle)   {
      case STYLE_LABEL_ONLY:
        s = Style.LABEL_ONLY;
        break;
      case STYLE_KEY_LABEL:
        s = Style.KEY_LABEL;
        break;
      case STYLE_LABEL_PAREN_KEY:
        s = Style.LABEL_PAREN_KEY;
        break;
      case STYLE_KEY_PAREN_LABEL:
        s = Style.KEY_PAREN_LABEL;
        break;
      case STYLE_KEY_DASH_LABEL:
        s = Style.KEY_DASH_LABEL;
        break;
      // Any unknown int code falls back to LABEL_ONLY rather than failing.
      default:
        s = Style.LABEL_ONLY;
        break;
    }
    setStyle(s);
  }

}
