/*
 * Tree node controller that adds one rule to the inherited behaviour: nodes whose entity is named
 * "Complex" can be neither updated nor deleted, while every other node, and any node with a null
 * entity id, gets the superclass answer.
 */
package com.talbero.edi.ulc.server.application.controller.tree;

import com.talbero.community.ulc.server.application.controller.tree.EntityTreeNodeController;
import com.talbero.community.ulc.server.application.controller.tree.IEntityTreeController;
import com.talbero.framework.metafields.MetafieldId;

public class EdiEntityTreeNodeController extends EntityTreeNodeController {

   public EdiEntityTreeNodeController(IEntityTreeController inTreeController,
                                          EntityTreeNodeController inParentController,
                                          final MetafieldId inNaturalKeyFieldId,
                                          final MetafieldId inSortFieldId,
                                          final MetafieldId inParentReferenceFieldId,
                                          final String inVariformTableId,
                                          final String inVariformFormId
   ) {

      super(inTreeController, inParentController, inNaturalKeyFieldId, inSortFieldId, inParentReferenceFieldId,
            inVariformTableId, inVariformFormId
      );

   }

   /**
    * Returns false only when the entity id is present and its name is exactly "Complex"; the null
    * check comes first so a node without an entity id falls through to the superclass.
    */
   protected boolean isUpdateAllowed() {
      if (getEntityId() != null) {
         if ("Complex".equals(getEntityId().getEntityName())) {
            return false;
         }
      }
      return super.isUpdateAllowed();
   }

   /**
    * Same rule as isUpdateAllowed, applied to deletion, so "Complex" nodes stay read-only in both
    * directions.
    */
   protected boolean isDeleteAllowed() {
      if (getEntityId() != null) {
         if ("Complex".equals(getEntityId().getEntityName())) {
            return false;
         }
      }
      return super.isDeleteAllowed();
   }

}
