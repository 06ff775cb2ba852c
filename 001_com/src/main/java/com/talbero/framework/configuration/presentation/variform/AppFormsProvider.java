/*
 * Builds one XML-based form provider per configured file path, in the order given, for the
 * composite lookup inherited from AbstractCompositeFormsProvider. Each path is resolved as a
 * class-path resource through the application context, read as UTF-8, and passed with the
 * metafield dictionary and sub-provider to createFormProvider.
 */
package com.talbero.framework.configuration.presentation.variform;

import com.talbero.framework.metafields.MetafieldDictionary;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.XmlBasedFormProvider;
import com.talbero.framework.util.BeanFactoryUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.core.io.Resource;
import org.springframework.util.StringUtils;

public class AppFormsProvider extends AbstractCompositeFormsProvider
{
	private static final Logger LOGGER = Logger.getLogger(AppFormsProvider.class);

	/**
	 * Entries are cast to String when used; the list must be set before the first lookup, since
	 * initializeFormProviders reads its size.
	 */
	private List _filePaths;

	public void setFilePaths(List inFileNames)
	{
		_filePaths = inFileNames;
	}

	/**
	 * Read files to create FormProvider objects
	 */
	@Override
	protected List<FormProvider> initializeFormProviders(FormProvider inSubFormProvider)
	{
		MetafieldDictionary mfd = getMetafieldDictionary();

        List formProviders = new ArrayList(_filePaths.size());

        for (Object filePath : _filePaths)
		{
			String fn = (String) filePath;
			// Any Throwable while opening or reading one file is logged and that file is skipped,
			// so the result may hold fewer providers than paths.
			try
			{
                Resource resource = getApplicationContext().getResource(BeanFactoryUtil.getClassPathFileName(fn));
                InputStream fileStream = resource.getInputStream();
				Reader r = new InputStreamReader(fileStream, "UTF-8");

				FormProvider fp = createFormProvider(r, mfd, inSubFormProvider, fn);
                formProviders.add(fp);
				
			}
			catch (Throwable t)
			{
				LOGGER.error("Cannot process variform file " + fn + "due to exception " + t);
			}
		}

        return formProviders;
	}

    /**
     * Overridable hook; the definition source is recorded as file: followed by the configured
     * name, e.g. file:forms/main.xml.
     */
    protected FormProvider createFormProvider(Reader inReader, MetafieldDictionary inMfd, FormProvider inSubFormProvider, String inFileName) {
        XmlBasedFormProvider formProvider = new XmlBasedFormProvider(inReader, inMfd, inSubFormProvider);
        formProvider.setDefinitionSource("file:" + inFileName);
        return formProvider;
    }

    @Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("AppFormsProvider contains files :");
		if (_filePaths != null)
        {
            sb.append(StringUtils.collectionToDelimitedString(_filePaths, ", "));
        }
		// Lists the configured paths, then the children from the inherited toString, then a dashed
		// separator.
		return sb + "\n" + super.toString() + "\n---------\n";
	}
}
