package com.talbero.framework.persistence;

import com.talbero.framework.portal.UserContext;

import java.io.Serializable;
import java.util.Map;

/**
 * Checks that an entity has the children expected.
 */
public interface IEntityChildValidator {

  void validateChildren(Serializable inEntityGkey, String inEntityName, Map<EntityReferenceInfo, Serializable> inExpectedChildren,
                        UserContext inUserContext);
}
