package com.talbero.argo.presentation;

import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.argo.business.atoms.PropertyGroupEnum;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.BaseTreeNode;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.util.AtomizedEnum;

/**
 * Tree node for an entity mapping tree. It keeps the wrapped enum and its untranslated-prefix
 * label, so callers can read both apart from the displayed text.
 */
public final class EntityMappingEnumNode extends BaseTreeNode {

  private AtomizedEnum _enum;

  private String _nodeLabel;

  /**
   * EntityMappingEnumNode constructor.
   * @param inValue value
   * @param inLabel string label
   */
  public EntityMappingEnumNode(Object inValue, String inLabel) {
    // Plain-value nodes sit at level 0 with no parent and set no enum or node label, so getEnum
    // and getNodeLabel return null for them.
    super(inValue, inLabel, 0, null);
  }

  /**
   * EntityMappingEnumNode constructor.
   * @param inValue string value
   */
  public EntityMappingEnumNode(String inValue) {
    this(inValue, inValue);
  }

  /**
   * EntityMappingEnumNode constructor.
   * @param inEnum enum
   */
  public EntityMappingEnumNode(DataSourceEnum inEnum) {
    super(inEnum, FrameworkPresentationUtils.getTranslation(inEnum.getDescriptionPropertyKey()), 1,
          null);
    this._enum = inEnum;
    this._nodeLabel = FrameworkPresentationUtils
        .getTranslation(inEnum.getDescriptionPropertyKey());
  }

  /**
   * EntityMappingEnumNode constructor.
   * @param inEnum enum
   * @param inParent parent
   */
  public EntityMappingEnumNode(PropertyGroupEnum inEnum, ITreeNode inParent) {
    // The displayed label gets a "- " prefix but _nodeLabel keeps the bare translation. The level
    // is one deeper than the parent, or 0 when the parent is null.
    super(inEnum, "- " + FrameworkPresentationUtils.getTranslation(inEnum.getDescriptionPropertyKey()),
          inParent == null ? 0 : inParent.getNodeLevel() + 1, inParent);

    this._enum = inEnum;
    this._nodeLabel = FrameworkPresentationUtils
        .getTranslation(inEnum.getDescriptionPropertyKey());
  }

  /**
   * EntityMappingEnumNode constructor; adds a general property group child node.
   * @param inEnum enum
   */
  public EntityMappingEnumNode(EdiMessageClassEnum inEnum) {
    super(inEnum, FrameworkPresentationUtils.getTranslation(inEnum.getDescriptionPropertyKey()), 1,
          null);
    this._enum = inEnum;
    this._nodeLabel = FrameworkPresentationUtils
        .getTranslation(inEnum.getDescriptionPropertyKey());

    // Every message class node starts with a GENERAL property group child. The child is built with
    // the general flag, so its label has no "- " prefix, and with this node as parent, so it sits
    // at level 2.
    EntityMappingEnumNode node = new EntityMappingEnumNode(
                                  PropertyGroupEnum.GENERAL, this, true);
    this.addChild(node);
  }

  /**
   * EntityMappingEnumNode constructor.
   * @param inEnum enum
   */
  public EntityMappingEnumNode(PropertyGroupEnum inEnum) {
    super(inEnum, FrameworkPresentationUtils.getTranslation(inEnum.getDescriptionPropertyKey()), 1,
         null);
    this._enum = inEnum;
    this._nodeLabel = FrameworkPresentationUtils
        .getTranslation(inEnum.getDescriptionPropertyKey());
  }

  /**
   * EntityMappingEnumNode constructor.
   * @param inEnum enum
   * @param inParent parent
   * @param inIsGeneralNode boolean flag
   */
  public EntityMappingEnumNode(PropertyGroupEnum inEnum, ITreeNode inParent, boolean inIsGeneralNode) {
    // When the general flag is set, the displayed label is the bare translation. Otherwise it
    // takes the same "- " prefix as the two-argument constructor.
    super(inEnum, inIsGeneralNode?FrameworkPresentationUtils.getTranslation(inEnum.getDescriptionPropertyKey()) : "- " + FrameworkPresentationUtils.getTranslation(inEnum.getDescriptionPropertyKey()),
          inParent == null ? 0 : inParent.getNodeLevel() + 1, inParent);

    this._enum = inEnum;
    this._nodeLabel = FrameworkPresentationUtils
        .getTranslation(inEnum.getDescriptionPropertyKey());
  }

  /**
   * Getting the enum.
   * @return the enum
   */
  public AtomizedEnum getEnum(){
      return _enum;
  }

  /**
   * get node label.
   * @return node label
   */
  public String getNodeLabel() {
      return _nodeLabel;
  }

  /**
   * getText.
   * @return text
   */
  public String getText() {
    // Returns the displayed label, which may carry the "- " prefix, unlike getNodeLabel.
    return getLabel();
  }
}
