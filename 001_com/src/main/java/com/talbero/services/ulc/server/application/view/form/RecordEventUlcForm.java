package com.talbero.services.ulc.server.application.view.form;

/**
 * Form for rendering the 'Record Event' form
 * 
 */
@Deprecated
public class RecordEventUlcForm extends DefaultConfigurableUlcForm implements IRecordEventUiProcessor
{

	@Override
	public void doPreCompose()
	{
		// Same pre-compose as the parent, including processor registration.
		super.doPreCompose();
	}

}
