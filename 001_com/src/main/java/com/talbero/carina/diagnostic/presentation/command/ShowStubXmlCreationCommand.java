/*
 * Shows a generated Variform XML stub for a selected entity in a non-modal, refreshable text
 * dialog. The stub kind comes from _stubType, set through setStubType, and decides which generator
 * method getStub calls: FORM, TABLE or METAFIELD. getDisplayString takes the first selected key as
 * the entity name, fetches the stub generator bean from the request context and returns the
 * generated text. The refresh command calls it again, so a refresh uses whatever stub type is set
 * at that moment.
 */
package com.talbero.carina.diagnostic.presentation.command;

import com.talbero.carina.diagnostic.presentation.generators.IUIXmlStubGenerator;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.framework.presentation.ui.text.ITextDialogConfig;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A UI Command for displaying Variform Xml for passed Entity. stub type can be form, table, or metafield
 *
 */
@SuppressWarnings("unused")
public class ShowStubXmlCreationCommand extends AbstractBaseCommand
{

	@Override
	public Object execute(@Nullable Map<String, Object> inArguments)
	{
		TextDialog.show(getDialogTitle(), getDisplayString(), allowsRefresh(), null, isModal(), appendCaptureContext(), getRefreshCommand());
		return null;
	}

    @NotNull
	protected PropertyKey getDialogTitle()
	{
		return PropertyKeyFactory.valueOf("VARIFORM");
	}

	public void setStubType(final String inStubType)
	{
		_stubType = inStubType;
	}

    @NotNull
	private String getDisplayString()
	{
		Serializable[] primaryKeys = getSourceAsArray();

		IUIXmlStubGenerator generator = (IUIXmlStubGenerator) PresentationContextUtils.getRequestContext().getBean("uiStubXmlGenerator");
		// Only the first key is used, and it must be a String entity name; an empty selection
		// throws ArrayIndexOutOfBoundsException and a non-String key throws ClassCastException.
		final String xml = getStub(generator, (String)primaryKeys[0]);

		return xml;
	}

	private String getStub(final IUIXmlStubGenerator inStubGenerator, final String inEntityName)
	{
		EntityId entityId = EntityIdFactory.valueOf(inEntityName);
		if ("FORM".equals(_stubType))
		{
			return inStubGenerator.getFormVariformStub(entityId);
		}
		if ("TABLE".equals(_stubType))
		{
			return inStubGenerator.getTableVariformStubs(entityId);
		}
		if ("METAFIELD".equals(_stubType))
		{
			return inStubGenerator.getMetafieldStubs(entityId);
		}

		// Matching is exact and case-sensitive, so "form" or an unset type falls through to here;
		// with no type set, the dialog text reads "null type not supported."
		return _stubType + " type not supported.";
	}

    public boolean appendCaptureContext()
	{
		return true;
	}

    public boolean isModal()
	{
		return false;
	}

    public boolean allowsRefresh()
	{
		return true;
	}

    protected String getFilePrefix()
	{
		return "VARIFORM";
	}

    protected ITextDialogConfig.IRefreshCommand getRefreshCommand()
	{
		return new ITextDialogConfig.IRefreshCommand()
		{
			public String getTextString()
			{
				return getDisplayString();
			}
		};
	}

	private String _stubType;

}
