package com.talbero.extension.invocation.dynamiccode.beans.bean;

import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.external.framework.beans.EBean;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.FactoryBean;

/**
 *
 * Factory bean used for pure prototype beans (every request gets a new bean) backed by a code extension.
 *
 */
public class CodeExtensionBackedFactoryBean extends AbstractExtensionAwareBean
		implements FactoryBean<EBean>, ICustomBean {

	public CodeExtensionBackedFactoryBean(final String inName) {
		super(inName);
	}

	@Override
	public EBean getObject() throws Exception {
		// Looks up the extension by name on every call, using the system user context. A changed
		// extension is therefore picked up by the next request.
		IExtension extension = ExtensionUtils.findExtension(UserContextUtils.getSystemUserContext(),
				FrameworkExtensionTypes.BEAN_PROTOTYPE, getExtensionName());
		// A missing extension fails instead of returning null.
		if (extension == null) {
			throw BizFailure.createProgrammingFailure("Custom bean not found!" + getExtensionName());
		}

		EBean bean = returnSimpleBean(extension);
		return bean;
	}

	/**
	 *
	 * Creates the bean instance from the extension's class.
	 *
	 * @param inExtension -- the extension the bean is created from
	 * @return the new bean instance
	 * @throws BizViolation
	 */
	protected EBean returnSimpleBean(IExtension inExtension) throws BizViolation {
		// The instance is cast to EBean. An extension class that is not an EBean fails here with a
		// ClassCastException.
		EBean bean = (EBean)ExtensionBeanUtils.getExtensionClassProvider().getExtensionClassInstance(inExtension);
		return bean;
	}

	@Override
	public Class<?> getObjectType() {
		return EBean.class;
	}


	/**
	 * Not a singleton, so the container calls getObject for every request and each caller gets a
	 * new instance.
	 */
	@Override
	public boolean isSingleton() {
		return false;
	}

	@Override
	public String toString() {
		return super.toString() + " extension name=" + getExtensionName();
	}

	@Override
	public String getDetailedDiagnostics() {
		return toString();
	}

	private static final Logger LOGGER = Logger.getLogger(CodeExtensionBackedFactoryBean.class);
}
