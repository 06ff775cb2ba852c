/*
 * Supplies two computed fields: a job group's status and the cluster service status as a
 * NodeStatusEnum. Any other metafield, or a case that finds nothing, returns null, and the
 * dependent field list is never read.
 */
package com.talbero.framework.util.synthesizer;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.QuartzField;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.NodeStatusEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.quartz.business.JobGroup;
import com.talbero.framework.util.ArrayBackedValueHolder;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class CarinaSynthesizer extends AbstractFieldSynthesizer {

    public static final String BEAN_ID = "carinaSynthesizer";

    @Override
    @Nullable
    public Object synthesizeFieldValue(MetafieldId inMetafieldId, MetafieldIdList inDependentFields, ValueSource inValueSource) {

        if (inMetafieldId.equals(FrameworkBizMetafield.JOB_GROUP_STATUS)) {
            // The status is looked up by job group name only when the value source is an
            // ArrayBackedValueHolder; any other source falls through to null.
            if (inValueSource instanceof ArrayBackedValueHolder) {
                String inJobGroupName = (String) inValueSource.getFieldValue(QuartzField.JOBGROUP_NAME);
                return JobGroup.getJobGroupStatus(inJobGroupName);
            }
        } else if (FrameworkBizMetafield.CLUSTER_SERVICE_STATUS_ENUM.equals(inMetafieldId)) {
            String clusterServiceStatus = (String) inValueSource.getFieldValue(SystemField.CLUSTER_SERVICE_STATUS);
            List<NodeStatusEnum> enumList = NodeStatusEnum.getEnumList();
            // Scans the enum list for the first entry whose key equals the stored status string;
            // with no match the loop ends and null is returned.
            for (NodeStatusEnum statusEnum : enumList) {
                if (statusEnum.getKey().equals(clusterServiceStatus)) {
                    return statusEnum;
                }
            }
        }
        return null;


    }
}
