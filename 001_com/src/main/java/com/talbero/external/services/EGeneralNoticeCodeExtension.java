package com.talbero.external.services;

import com.talbero.external.framework.EGeneralN4CodeExtension;
import com.talbero.services.business.event.GroovyEvent;

/**
 *This interface is implemented by any Groovy extensions that perform General Notice user code extensions
*/
public interface EGeneralNoticeCodeExtension extends EGeneralN4CodeExtension {
    /**
     * AbstractGeneralNoticeCodeExtension calls this from executeInternal only after checking the
     * event is non-null.
     */
    public void execute(GroovyEvent inGroovyEvent);
}
