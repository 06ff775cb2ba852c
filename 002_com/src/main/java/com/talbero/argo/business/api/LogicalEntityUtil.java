package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HiberCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers about logical entity types.
 */
public class LogicalEntityUtil {

    private LogicalEntityUtil() {
    }

    /**
     * The logical entity types a guardian reached through the given field path can be: the path
     * must end at a guardian, and the entity's class must be of the class the path ends at. A path
     * whose end, or an entity type whose class, this installation does not hold cannot be told
     * apart and is kept.
     */
    public static LogicalEntityEnum[] getPathToGuardianCompatibleLogEntityTypes(MetafieldId inPathToGuardian) {
        List<LogicalEntityEnum> result = new ArrayList<LogicalEntityEnum>();
        if (inPathToGuardian != null) {
            String path = inPathToGuardian.getQualifiedId();
            Class guardianClass = HiberCache.getFieldClass(path.substring(path.lastIndexOf('.') + 1));
            if (guardianClass == null || Guardian.class.isAssignableFrom(guardianClass)) {
                for (Object o : LogicalEntityEnum.getEnumList()) {
                    LogicalEntityEnum entity = (LogicalEntityEnum) o;
                    Class entityClass = entity.getEntityName() == null ? null : entity.getDomainClass();
                    if (entity.getEntityName() != null
                            && (entityClass == null || guardianClass == null || guardianClass.isAssignableFrom(entityClass))) {
                        result.add(entity);
                    }
                }
            }
        }
        return result.toArray(new LogicalEntityEnum[result.size()]);
    }
}
