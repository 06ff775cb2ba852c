/*
 * Describes a workflow resource group that runs against the database and holds one BPMN2 process
 * file used by the notice request tests. getResources maps that file path to its resource type
 * string. getDigest joins the group name, description and execution type with underscores, then
 * appends the resource path in braces and brackets.
 */
package com.talbero.services.business.workflow;

import com.talbero.workflow.business.api.IResources;

import java.util.HashMap;
import java.util.Map;

public class WorkflowNoticeRequestResources implements IResources {

    @Override
    public String getResourceGroupName() {
        return RESOURCE_GROUP_NAME;
    }

    @Override
    public ExecutionType getExecutionType() {
        return ExecutionType.DATABASE;
    }

    public String getDescription() {
        return RESOURCE_GROUP_DISCRIPTION;
    }

    public String getDigest() {
        StringBuilder sb = new StringBuilder();
        sb.append(getSafeVal(RESOURCE_GROUP_NAME)).append("_");
        sb.append(getSafeVal(RESOURCE_GROUP_DISCRIPTION)).append("_");
        sb.append(getSafeVal(ExecutionType.DATABASE));
        // The bracketed part repeats the resource path on both sides of the colon, giving
        // "[{path:path}]" rather than pairing the path with its type.
        sb.append("[").append("{" + RESOURCE_NAME + ":" + RESOURCE_NAME + "}").append("]");
        return sb.toString();
    }

    private String getSafeVal(Object inObject) {
        // Null parts print as "null" instead of throwing, so the digest can always be built.
        return inObject == null ? "null" : String.valueOf(inObject);
    }

    @Override
    public Map<String, String> getResources() {
        Map<String, String> map = new HashMap<String, String>();
        // The single resource is keyed by file path, with the BPMN2 type string as its value.
        map.put(RESOURCE_NAME, BPMN2);
        return map;
    }

    public void setTestResource(boolean inTestResource) {

    }

    public boolean isTestResource() {
        return false;
    }

    private static String RESOURCE_NAME              = "testdata/workflow/WorkflowNoticeRequestTest.bpmn";

    private static String RESOURCE_GROUP_NAME        = "WorkflowNoticeRequestTest";

    private static String RESOURCE_GROUP_DISCRIPTION = "Workflow Notice Request Test";

    private static final String DRL = "org.drools.builder.ResourceType.DRL";

    private static final String BPMN2 = "org.drools.builder.ResourceType.BPMN2";
}
