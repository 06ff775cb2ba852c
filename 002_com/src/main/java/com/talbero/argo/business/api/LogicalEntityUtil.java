package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers about logical entity types.
 */
public class LogicalEntityUtil {

    private LogicalEntityUtil() {
    }

    /**
     * The logical entity types that have the given field path to a guardian.
     */
    public static LogicalEntityEnum[] getPathToGuardianCompatibleLogEntityTypes(MetafieldId inPathToGuardian) {
        List<LogicalEntityEnum> result = new ArrayList<LogicalEntityEnum>();
        if (inPathToGuardian != null) {
            MetafieldId path = MetafieldIdFactory.valueOf(inPathToGuardian.getFieldId());
            for (Object o : LogicalEntityEnum.getEnumList()) {
                LogicalEntityEnum entity = (LogicalEntityEnum) o;
                if (entity.getPathsToGuardians().contains(path)) {
                    result.add(entity);
                }
            }
        }
        return result.toArray(new LogicalEntityEnum[result.size()]);
    }
}
