package com.talbero.framework.metafields.entity;

/**
 * Lists keywords for settings an alias for an entity. E.g. Import/Export refers to entity
 * YardVisitBlock. The DO (de-normalized object) for DataViews must have matching names with
 * properties on the view that is in english (e.g. RAIL_PATH is
 * YardVisitBlock.importExportRailPath.gate) displayName. We need a way to set RAIL_PATH as the
 * alias for importExportRailPath.gate
 */
public interface MetafieldEntityAttributeConsts {
  /**
   * Settings key for the entity alias described above. For example, RAIL_PATH is the alias for
   * importExportRailPath.gate.
   */
  String ENTITY_ALIAS = "n4alias";

  /**
   * If given a preference, will create LOV with this default value. e.g. "UFV=UFV_ORIGINAL_CHASSIS_EQUIP"
   */
  String UI_DEFAULT_LOV = "ui-default-lov";
}
