/*
 * Static helpers for the presentation layer. Most are thin pass-throughs to framework utilities
 * for the request context, user context, user gkey lookup, XML export to the client, document
 * display and icons. covertAccess decides whether the current user may view covert holds. It uses
 * the thread's user context when a TransactionParms resource is bound and otherwise falls back to
 * the presentation user context. processAnnotations strips form buttons named in a RemoveButton
 * annotation on the controller's class.
 */
package com.talbero.argo.util;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.presentation.annotation.RemoveButton;
import com.talbero.argo.security.ArgoPrivs;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.security.SecurableMetafield;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.presentation.view.IIconProvider;
import com.talbero.framework.util.TransactionParms;
import com.talbero.security.presentation.SecurityAdministratorDelegate;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.transaction.support.TransactionSynchronizationManager;

public class ArgoUiHelper {

	/**
	 * The icon path joins the base path, the picture id and ".png"; base "img/" with id "12" gives
	 * "img/12.png". The icon provider is the "iconProvider" bean from the current request context.
	 */
	public static Object getIcon(StringBuffer inBasePath, String inPictIdStr) {
		IIconProvider iconProvider = (IIconProvider) PresentationContextUtils.getRequestContext().getBean("iconProvider");
		return iconProvider.getIcon(inBasePath + inPictIdStr + ".png");
	}

	public static boolean covertAccess() {
		// The thread user context is read only when a TransactionParms resource is bound to the
		// current transaction synchronization. Otherwise, or if that lookup yields null, the
		// presentation user context is used.
		TransactionParms parms = (TransactionParms) TransactionSynchronizationManager.getResource(TransactionParms.class);
		UserContext userContext = null;
		if (parms != null) {
			userContext = ContextHelper.getThreadUserContext();
		}
		try {
			if (userContext == null) {
				userContext = FrameworkPresentationUtils.getUserContext();
			}

			// Access is denied by any one of a missing context, a missing security session id, or
			// lack of the VIEW_COVERT_HOLD_PERMISSIONS privilege.
			if (userContext == null || userContext.getSecuritySessionId() == null || !ArgoPrivs.VIEW_COVERT_HOLD_PERMISSIONS.isAllowed(userContext)) {
				return false;
			}
		} catch (Exception e) {
			LOGGER.error("System Error, cannot determine user context", e);
			return false;
		}
		return true;
	}

	public static boolean isMetafieldTypeUpdate(SecurableMetafield inSecurableMetafield) {
		// Returns true when the metafield name begins with "field." followed by the string form of
		// FrameworkUserActions.UPDATE.
		return inSecurableMetafield.getName().startsWith("field." + FrameworkUserActions.UPDATE);
	}
	public static void storeFileToClient(EntityXmlFileHandler inEntityXmlFileHandler, String[] inDefaultFileExtensions)
	{
		// Builds a file chooser config filtered to the given extensions under the
		// DIALOG__EXPORT_XML key. It then passes that config and the handler to the framework's
		// file transfer.
		Object fcConfig = FileChooserHelper.getFilteredFileChooser(FrameworkUiPropertyKeys.DIALOG__EXPORT_XML, inDefaultFileExtensions);

		FileTransferUtil.storeFileToClient(inEntityXmlFileHandler, fcConfig);
	}

	public static RequestContext getRequestContext() {
		return PresentationContextUtils.getRequestContext();
	}


	public static UserContext getFrameworkUserContext(){
		return FrameworkPresentationUtils.getUserContext();
	}

	public static Long getUserGkey(UserContext inUserContext, String inUserId){
		return SecurityAdministratorDelegate.getUserGkey(inUserContext, inUserId);
	}

	public static void displayDocument(String inUrl) {
		FrameworkPresentationUtils.displayDocument(inUrl);
	}

	public static void processAnnotations(@NotNull IFormController inFormController) {
		// getDeclaredAnnotationsByType looks only at the controller's own class, not its
		// superclasses, and returns an empty array when the annotation is absent. Only the first
		// annotation found is used.
		RemoveButton[] removeButtonAnnotations = inFormController.getClass().getDeclaredAnnotationsByType(RemoveButton.class);
		if (removeButtonAnnotations != null && removeButtonAnnotations.length > 0) {
			RemoveButton removeButtonAnnotation = removeButtonAnnotations[0];
			String[] userActions = removeButtonAnnotation.value();
			for (String userAction : userActions) {
				// Each string is converted with UserAction.valueOf, and the button for that action
				// is then removed from the form's button view.
				UserAction action = UserAction.valueOf(userAction);
				inFormController.getFormButtonView().removeButton(action);
			}
		}
	}

	public static boolean isTekBrowser() {
		// Detection is a plain substring match for "tek_html" in the browser user agent.
		return N4MobileUtil.getBrowserUserAgent().contains("tek_html");
	}
	private static final Logger LOGGER = Logger.getLogger(ArgoUiHelper.class);
	public static final String JOB_LIST_ATTRIBUTE = "allScheduledJobs";

}
