/*
 * Base class for commands that open a selection form to run a network test against a node. Before
 * execute is called, a subclass must supply the form name with setVariform and the submitter with
 * setCommand. It may also preset a port and a timeout. execute stores the primary keys, opens the
 * form with the duration, port and timeout prefilled, and routes submission to the submitter.
 * checkNode then uses the first stored key to load that NodeConfig record and return the node's
 * name when it is usable.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller.nodeinfodesk;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.SelectFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowSelectFormCommand;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public class BaseNetworkTestCommand extends AbstractUiEntityCommand
{
	/**
	 * Set by execute; checkNode reads its first element, so checkNode called before execute, or
	 * after execute with an empty array, fails.
	 */
	protected Serializable[] _primaryKeys;
	protected static final int LOW_DURATION_LIMIT = 1;
	protected static final int HIGH_DURATION_LIMIT = 60;
	private CreateFormDataCommand.ICreateSubmitter _submitter;
	private String _variform;
	private int _duration;
	private Integer _port;
	private Integer _timeout;

	public BaseNetworkTestCommand(PropertyKey inTitle, int inDuration)
	{
		// The duration is kept as the value prefilled into the form's test-duration field.
		super(inTitle, null, null, false, false);
		_duration = inDuration;
	}

	protected void setCommand(CreateFormDataCommand.ICreateSubmitter inSubmitter) {_submitter = inSubmitter;}

	protected void setVariform(String inVariform) {_variform = inVariform;}

	@Override
	public void execute(String inEntityName, Serializable[] inPrimaryKeys)
	{
		_primaryKeys = inPrimaryKeys;
		// The anonymous subclass overrides two hooks. One makes the form's data command use this
		// command's submitter. The other supplies default field values.
		IEntityCommand testCommand = new ShowSelectFormCommand(_variform)
		{
			@Override
			protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView)
			{
				SelectFormDataCommand formDataCommand = new SelectFormDataCommand(inMetafieldFormView, inFormWindow);
				// Reads the submitter when the form is built, so a submitter set after execute but
				// before the form opens is still used.
				formDataCommand.setSubmitter(BaseNetworkTestCommand.this._submitter);
				return formDataCommand;
			}

			@Override
			protected ValueHolder fetchDefaultValues(Form inForm)
			{
				// Duration is always prefilled. Port and timeout are added only when set, so a
				// null leaves the form's own default in place.
				ValueObject defaultValues = new ValueObject(null);
				defaultValues.setFieldValue(FrameworkGuiMetafield.NODEINFO_TEST_DURATION, BaseNetworkTestCommand.this._duration);
				if (BaseNetworkTestCommand.this._port != null)
				{
					defaultValues.setFieldValue(FrameworkGuiMetafield.NODEINFO_HOST_PORT, BaseNetworkTestCommand.this._port);
				}
				if (BaseNetworkTestCommand.this._timeout != null)
				{
					defaultValues.setFieldValue(FrameworkGuiMetafield.NODEINFO_TIMEOUT, BaseNetworkTestCommand.this._timeout);
				}
				return defaultValues;
			}
		};
		// The parent window is passed on so the form opens relative to the window that launched
		// this command.
		ViewHelper.setParentWindow(testCommand, getParentWindow());
		testCommand.execute(inEntityName, inPrimaryKeys);
	}

	@Nullable
	protected String checkNode(MessageCollector inOutMc)
	{
		// Loads only the node name and status for the first primary key from the NodeConfig entity
		// in the current request context.
		RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
		MetafieldIdList metafieldIdList = new MetafieldIdList(SystemField.NODECFG_NODE_NAME, SystemField.NODECFG_STATUS);
		ValueObject valueObject = QueryUtils.retrieveValueObjectForEntity(requestContext, "NodeConfig", _primaryKeys[0], metafieldIdList);
		// Each of the three failure cases adds the same error message to the collector and returns
		// null. The cases are a missing record, a null name and a status that is not ACTIVE.
		// Callers can only tell success from failure, not which check failed.
		if (valueObject == null)
		{
			inOutMc.appendMessage(BizFailure.create(FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR, null));
			return null;
		}
		String nodeName = valueObject.getFieldAsString(SystemField.NODECFG_NODE_NAME);
		if (nodeName == null)
		{
			inOutMc.appendMessage(BizFailure.create(FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR, null));
			return null;
		}
		// Check status of the node
		if (NodeStatusTypeEnum.ACTIVE != valueObject.getFieldValue(SystemField.NODECFG_STATUS))
		{
			inOutMc.appendMessage(BizFailure.create(FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR, null));
			return null;
		}
		return nodeName;
	}

	protected void setTimeout(Integer inTimeout)
	{
		_timeout = inTimeout;
	}

	protected void setPort(Integer inPort)
	{
		_port = inPort;
	}
}
