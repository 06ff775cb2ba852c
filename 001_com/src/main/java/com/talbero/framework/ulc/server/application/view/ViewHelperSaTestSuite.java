/*
 * Tests for ViewHelper's title and message formatting, with two further checks on
 * ToggleButtonPanel and on how ULCXmlLoader passes an abort to its client object. Each test builds
 * its inputs inline, often as anonymous IDescriptionDefinition instances, and checks the produced
 * string or object against a fixed expectation. suite collects every test method of the class, and
 * main runs it with the text runner.
 */
package com.talbero.framework.ulc.server.application.view;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.internationalization.HardCodedResourceKey;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.view.IDescriptionDefinition;
import com.talbero.framework.ulc.client.extension.xmlloader.XmlLoader;
import com.talbero.framework.ulc.server.application.view.panel.ToggleButtonPanel;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.ulc.server.extension.xmlloader.AbortXmlParsingProcessRuntimeException;
import com.talbero.framework.ulc.server.extension.xmlloader.IXmlProcessor;
import com.talbero.framework.ulc.server.extension.xmlloader.ULCXmlLoader;
import com.talbero.framework.ulc.shared.extension.xmlloader.XmlLoaderResponse;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.ULCCheckBox;
import com.solvozo.base.application.ULCToggleButton;
import com.solvozo.base.client.UIProxy;
import com.solvozo.base.server.IDispatcher;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Tests the convenience methods in the {@link ViewHelper} class.
 */
public class ViewHelperSaTestSuite extends UlcContextSaTestBase {

	public ViewHelperSaTestSuite(String inName) {
		super(inName);
	}

	public void testCreateFormViewTitle() {

		// The update action prefixes the title with "Edit", create with "Add", and a null action
		// leaves it unchanged.
		IDescriptionDefinition formDescription = new IDescriptionDefinition() {

			public String getId() {
				return "myId";
			}

			public PropertyKey getTitle() {
				HardCodedResourceKey simpleTitle = HardCodedResourceKey.valueOf(PropertyKeyFactory.valueOf("FormTitle"), "SimpleTitle");
				return simpleTitle;
			}
		};

		assertEquals("'Edit' Verb should be appended", "Edit SimpleTitle", ViewHelper.createFormViewTitle(formDescription, FormAction.UPDATE));
		assertEquals("'Add' Verb should be appended", "Add SimpleTitle", ViewHelper.createFormViewTitle(formDescription, FormAction.CREATE));
		assertEquals("No verb should be appended", "SimpleTitle", ViewHelper.createFormViewTitle(formDescription, null));

		// A title wrapped in braces is taken as final: the braces are stripped and no verb is
		// added, even for an update.
		formDescription = new IDescriptionDefinition() {

			public String getId() {
				return "myId";
			}

			public PropertyKey getTitle() {
				HardCodedResourceKey simpleTitle = HardCodedResourceKey.valueOf(PropertyKeyFactory.valueOf("FormTitle"), "{TitleNotToBeEnhanced}");
				return simpleTitle;
			}
		};

		assertEquals("TitleNotToBeEnhanced", ViewHelper.createFormViewTitle(formDescription, FormAction.UPDATE));

		formDescription = new IDescriptionDefinition() {

			public String getId() {
				return "myId";
			}

			public PropertyKey getTitle() {
				HardCodedResourceKey simpleTitle = HardCodedResourceKey.valueOf(
						PropertyKeyFactory.valueOf("FormTitle"), "Details for #state# in #country#");
				return simpleTitle;
			}
		};

		// Placeholders of the form #key# stay as written when no substitution map is given, while
		// the verb is still prepended.
		String title = ViewHelper.createFormViewTitle(formDescription, FormAction.UPDATE);
		assertEquals("No parameter substitution if no substitution map specified", "Edit Details for #state# in #country#", title);

		Map inSubstitutions = new HashMap();
		inSubstitutions.put("state", "San Francisco");
		inSubstitutions.put("country", "California");
		// With a map, each #key# is replaced by the value stored under key, so #state# becomes San
		// Francisco.
		title = ViewHelper.createFormViewTitle(formDescription, FormAction.UPDATE, inSubstitutions);
		assertEquals("Edit Details for San Francisco in California", title);

		formDescription = new IDescriptionDefinition() {

			public String getId() {
				return "myId";
			}

			public PropertyKey getTitle() {
				HardCodedResourceKey simpleTitle = HardCodedResourceKey.valueOf(PropertyKeyFactory.valueOf("FormTitle"), "{Details for #state# in #country#}");
				return simpleTitle;
			}
		};

		inSubstitutions = new HashMap();
		inSubstitutions.put("state", "Basel");
		inSubstitutions.put("country", "Switzerland");

		// Braces and substitution combine: the placeholders are filled in and still no verb is
		// added.
		title = ViewHelper.createFormViewTitle(formDescription, FormAction.UPDATE, inSubstitutions);
		assertEquals("Details for Basel in Switzerland", title);

	}

	public void testGetStringRepresentation() {

		MessageCollector collector = MessageCollectorFactory.createMessageCollector();
		collector.appendMessage(new BizFailure(FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR, new RuntimeException(), null));
		collector.appendMessage(new BizFailure(FrameworkUiPropertyKeys.FAILURE__CREATE_ERROR, null, null));

		// Each message becomes its severity prefix followed by its text, and messages are joined
		// by a single newline with none at the end; both failures here report SEVERE level 3.
		String representation = ViewHelper.getStringRepresentation(collector);
		assertEquals("MessageLevel[SEVERE=3] System Error\nMessageLevel[SEVERE=3] Create operation failed.", representation);

	}

	/**
	 * A toggle panel hands back any toggle button added to it, not only radio buttons.
	 */
	public void testToggleButtonPanelReturnsCheckBox() {
		ToggleButtonPanel panel = new ToggleButtonPanel(true, 0);
		ULCCheckBox checkBox = new ULCCheckBox("check");
		panel.addButton("check", checkBox);
		ULCToggleButton button = panel.getButton("check");
		// assertSame checks that the very same instance comes back, not just an equal button.
		assertSame(checkBox, button);
	}

	/**
	 * An element import aborted with a message alone still reaches the client as an abort.
	 */
	public void testXmlLoaderAbortWithMessageOnly() throws Exception {
		// Both processor methods abort with only a message, so whichever import path the
		// dispatcher takes ends in the abort exception.
		ULCXmlLoader loader = new ULCXmlLoader(new IXmlProcessor() {
			public XmlLoaderResponse processElement(String inElement, Object[] inParms) {
				throw new AbortXmlParsingProcessRuntimeException("stop");
			}

			public XmlLoaderResponse processFile(String inFileContent, Object[] inParms) {
				throw new AbortXmlParsingProcessRuntimeException("stop");
			}
		});
		IDispatcher dispatcher = loader.getDispatcher();
		// getMethod finds the public importXmlElement on the dispatcher's runtime class;
		// setAccessible lets invoke call it even if that class itself is not accessible from this
		// package.
		Method importElement = dispatcher.getClass().getMethod("importXmlElement", String.class, Object[].class);
		importElement.setAccessible(true);
		importElement.invoke(dispatcher, "<a/>", new Object[0]);
		// The abort must show on the client-side XmlLoader reached through the loader's UIProxy;
		// had the exception escaped instead, invoke would have thrown and failed the test before
		// this check.
		assertTrue(((XmlLoader) ((UIProxy) loader.getClientObject()).getBasicObject()).isAbortProcess());
	}

	public static Test suite() {
		return new TestSuite(ViewHelperSaTestSuite.class);
	}

	public static void main(String[] inArgs) {
		TestRunner.run(suite());
	}
}
