package com.talbero.external.argo;

import com.talbero.framework.util.BizFailure;

import java.util.Map;

/**
 * This base implementation calls the more convenient execute(java.lang.Object) if a function does not want the additional properties
 */
public abstract class AbstractJmsCodeExtension  extends com.talbero.external.framework.AbstractGeneralN4CodeExtension implements EJmsCodeExtension {

    //------------------------------------------------------------------------------
    //  AbstractGeneralN4CodeExtension Overrides
    //------------------------------------------------------------------------------

    @Override
	public final Object executeInternal(Map<String, Object> inParams){
        final Object payload = inParams.get("payload");
        // Properties are optional and may be null. If present, the value must be a Map or the cast
        // throws.
        final Map<String,Object> properties = (Map<String,Object>)inParams.get("properties");

        // Only the payload is mandatory. A missing payload is a programming failure, checked
        // before any subclass code runs.
        if (payload == null) {
           throw BizFailure.createProgrammingFailure("A jms code extension was called without the mandatory payload parameter"); 
        }

        // The two-argument execute by default calls the one-argument one, which does nothing.
        // Override either; overriding neither makes the message a no-op.
        this.execute(payload, properties);

        // Always null; a JMS extension returns no result.
        return null;
    }


    //------------------------------------------------------------------------------
    //  EJmsCodeExtension Overrides
    //------------------------------------------------------------------------------
    /**
     * DEPRECATED, implement execute(java.lang.Object,java.util.Map) instead
     *
     * @param inPayload - if you need to cast it you need to know the protocol transform type and the class of the POJO expected
     */
    @Deprecated
	public void execute(Object inPayload) {
    }

    /**
     * Enhanced entry point for the code extension that allows access to the properties along with the message. 
     * Default implementation is to call the method that doesn't get the properties
     * Note: Properties are the custom properties that have been added to the payload
     * 
     *
     * @param inPayload - if you need to cast it you need to know the protocol transform type and the class of the POJO expected
     * @param inProperties holds any additional properties that were associated with the payload.
     */
    @Override
    public void execute(Object inPayload, Map<String, Object> inProperties) {
        // Defaults to calling the simpler entry point 
        this.execute(inPayload);
    }

}
