/*
 * Drops the unique constraint on road_document_types.id when one exists. upgradeTask looks the
 * constraint up by column, drops it through the helper and logs which name was removed,
 * registering any exception on the returned collector. execute runs the same task for a manual
 * call: it reads the constraint name before and after calling upgradeTask and returns a one-line
 * text report.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Remove unique constraint on id of DocumentType so it conforms to the scoping rules
 */
public class ArgoUpgradeAction360009 extends AbstractUpgradeAction {

    /**
     * Returns the instance field holding 360009.
     */
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Nullable
    public MessageCollector upgradeTask() {
        LOGGER.info("UpgradeTask: Remove unique constraint on id of DocumentType so it conforms to the scoping rules");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        try {
            // The name serves only the existence check and the log message. The drop itself is
            // looked up again by column names.
            String ucDoctypeId = getConstraintName();
            if (ucDoctypeId != null) {
                getDbHelper().dropUniqueConstraintByColumnNames("road_document_types", new String[]{"id"});
                LOGGER.info("Dropped unique constraint " + ucDoctypeId + " from road_document_types.id");
            } else {
                LOGGER.info("No unique constraint found on road_document_types.id - removal not required");
            }
        } catch (Exception e) {
            // Exceptions are registered on the collector but not logged here.
            mc.registerExceptions(e);
        }
        return mc;
    }

    private String getConstraintName() {
        // Returns null when no unique constraint covers the id column alone. Both upgradeTask and
        // execute treat that as nothing to remove.
        return getDbHelper().findUniqueConstraintNameByColumnNames("road_document_types", new String[]{"id"});
    }

    public String execute() {
        StringBuilder response = new StringBuilder();
        String ucDoctypeIdBefore = getConstraintName();
        // With no constraint the text reads "Unique Constraint on road_document_types.id:  Not
        // Found", with two spaces because the literal starts with one.
        response.append("Unique Constraint on road_document_types.id: ").append(ucDoctypeIdBefore != null ? ucDoctypeIdBefore : " Not Found");
        // The collector from upgradeTask is discarded, so a failure shows only as a missing " -
        // REMOVED" suffix.
        upgradeTask();
        String ucDoctypeIdAfter = getConstraintName();
        // The suffix is added only when a constraint existed before the call and none is found
        // after it. A table that never had one gets no suffix.
        if (ucDoctypeIdAfter == null && ucDoctypeIdBefore != null) {
            response.append(" - REMOVED");
        }
        return response.toString();
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction360009.class);
    private Integer _buildNumber = new Integer(360009);

}
