/*
 * Declares what PresentationContextUtils.getRequestContext hands back for the current thread;
 * besides translation inherited from ITranslationContext it exposes bean lookup, forms, lists of
 * values, attributes, parameters, the servlet request, diagnostics, user data and the application
 * URL.
 */
package com.talbero.framework.presentation.context;

import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.util.UserInfoBase;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.util.diagnostic.event.IDiagnosticRequestManager;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.security.presentation.UserCache;

import java.net.URL;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Gives the presentation code access to the current request: the user, beans, translation, lists of values and forms.
 */
public interface RequestContext extends ITranslationContext {

	<T> T getBean(String inBeanName);

	ListableBeanFactory getListableBeanFactory();

	FormProvider getFormProvider();

	LovFactory getLovFactory();

	/**
	 * Attributes can be both read and set through the context, while session attributes can only
	 * be read here.
	 */
	Object getAttribute(String inKey);

	void setAttribute(String inKey, Object inValue);

	Object getSessionAttribute(String inName);

	String getParameter(String inKey);

	HttpServletRequest getHttpServletRequest();

	IDiagnosticRequestManager getDiagnosticRequestManager();

	UserCache getUserCache();

	UserInfoBase getUserInfoBase();

	URL getApplicationUrl();
}
