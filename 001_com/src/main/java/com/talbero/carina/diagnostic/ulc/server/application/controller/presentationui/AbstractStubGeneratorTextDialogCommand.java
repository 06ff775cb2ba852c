/*
 * Supplies the text for a dialog that shows generated UI stub code. The base dialog command asks
 * for the title and the text, and the text is built by fetching the stub generator bean from the
 * request context and handing it to the subclass's getStub.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller.presentationui;

import com.talbero.carina.diagnostic.presentation.generators.IUIXmlStubGenerator;
import com.talbero.framework.ulc.server.application.controller.AbstractTextDialogCommand;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import org.jetbrains.annotations.NotNull;

/**
 * This command shows a text dialog containing the generated UI stub code for a particular
 * entity
 */
public abstract class AbstractStubGeneratorTextDialogCommand extends AbstractTextDialogCommand {
    String _entityName;

    public  AbstractStubGeneratorTextDialogCommand (String inInEntityName ) {
        _entityName = inInEntityName;
    }
    @Override
    @NotNull
    protected PropertyKey getDialogTitle() {
        return PropertyKeyFactory.valueOf("VARIFORM");
    }

    /**
     * Subclasses choose which stub to produce from the shared generator bean.
     */
    protected  abstract String getStub(IUIXmlStubGenerator generator);

    @Override
    @NotNull
    protected String getTextString() {
        setFilePrefix("VARIFORM");
        UlcRequestContext context = getUlcRequestContext();
        // The generator is looked up by the bean name uiStubXmlGenerator on every call and is not
        // cached.
        IUIXmlStubGenerator generator = (IUIXmlStubGenerator)context.getBean("uiStubXmlGenerator");
        String xml = getStub(generator);
        return xml;
    }
}
