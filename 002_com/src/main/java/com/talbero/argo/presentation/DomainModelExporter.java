package com.talbero.argo.presentation;

import com.talbero.argo.business.model.entity.EntityClassAssociation;
import com.talbero.argo.business.model.entity.EntityClassManager;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Measured;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.ulc.server.context.DefaultUlcRequestContext;
import com.talbero.framework.ulc.server.context.StandAloneUlcApplicationContextBootstrap;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.framework.util.unit.MeasurementUnit;
import com.talbero.security.test.AuthenticationUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.hibernate.EntityMode;
import org.hibernate.HibernateException;
import org.hibernate.MappingException;
import org.hibernate.SessionFactory;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.CollectionType;
import org.hibernate.type.ComponentType;
import org.hibernate.type.Type;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Exports domain object fields.
 */

public class DomainModelExporter {

	public static void main(final String[] inArgs) {
		try {
			final DomainModelExporter exporter = new DomainModelExporter();
			// Raised to INFO so the progress and dependency messages logged at that level are
			// printed.
			LogUtils.setLogLevel(exporter.getClass(), Level.INFO);
			exporter.run(inArgs);
		} catch (Exception e) {
			// The stack trace is logged and the process ends with a non-zero status after a
			// failure.
			LOGGER.error(CarinaUtils.getStackTrace(e));
			System.exit(1);
		} finally {
			// this is not a server side task, so need to exit
			System.exit(0);
		}
	}

	private void run(String[] inArgs) {
		ListableBeanFactory beanFactory = StandAloneUlcApplicationContextBootstrap.getApplicationContext();


		// TODO : remove hard-coding of userId and pw
		ScopeCoordinates scope = new ScopeCoordinates( new Serializable[0] );
		UserContext userContext = AuthenticationUtils.getAuthenticatedUserContext( "admin", "admin", scope );
		RequestContext requestContext = new DefaultUlcRequestContext( beanFactory, UserContextUtils.createUserContext(userContext.getUserGkey(), userContext.getUserId(), scope ) ) {
			@Override
			public Locale getLocale() {
				// Labels are translated in the JVM's default locale, not a user preference.
				return Locale.getDefault();
			}
		};

		for ( int i = 0; i < inArgs.length; i++ ) {
			String arg = inArgs[i];
			if (arg != null && "-s".equals( arg ) ) {
				// The token after "-s" is consumed as its value. Only the exact word "set" shows
				// security entities; any other value hides them, as does leaving "-s" out.
				i++;
				setShowSecurity(i < inArgs.length && "set".equals( inArgs[i] ) );
			}
		}

		exportDomainModel(requestContext);
	}

	public void exportDomainModel(RequestContext inRequestContext) {

		final String path = PATH + File.separator + getDirectory();

		// create the directory for the exported files
		boolean success = ( new File(path)).mkdirs();
		if ( !success ) {
			LOGGER.info( "exportDomainModel: directory already exists" );
		}

		final SessionFactory hiberFactory = (SessionFactory)Roastery.getBean( "hibernateSessionFactory" );
		final Map classMetas;
		try {
			classMetas = hiberFactory.getAllClassMetadata();
		} catch (HibernateException e) {
			throw new RuntimeException( "failure getting All metadata " + e.getMessage() );
		}
		// Reset on every export, so each component class gets exactly one page and one index entry
		// per run, however many entities embed it.
		_capturedComponents = new HashSet<Class>();

		// get class metadata and Sort by class name
		final List<ClassBean> classList = new ArrayList(classMetas.keySet().size());
		for (Object o : classMetas.keySet()) {
			String className = (String) o;
			Class entityClass = null;
			try {
				entityClass = Class.forName(className);
			} catch (ClassNotFoundException e) {
				throw new RuntimeException( "class with name " + className + " not found " + e.getMessage() );
			}
			classList.add( new ClassBean(entityClass) );
		}
		// The loop below starts a new module section or package list only when the name differs
		// from the previous entry. Sorting by full class name keeps each module and package
		// together, so none is split into repeated headings.
		Collections.sort(classList);

		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd 'at' HH:mm:ss z");
		final String dateString = dateFormat.format(new Date());
		final StringBuilder sb = new StringBuilder();
		sb.append( "EXAMPLESOFT N4 Domain Model (created " + dateString + ")" );
		sb.append(LEGAL_TEXT);
		final Element eIndexRoot = createRootElement(sb.toString(), ".");
		final Element eIndexBody = createElement(BODY, eIndexRoot);
		String priorPackageName = "";
		String priorModuleName = "";
		Element eIndexPackageList = null;
		Element eIndexEntityList = null;
		_componentList = createElement(UL);
		for (Object aClassList : classList) {
			ClassBean bean = (ClassBean) aClassList;
			final Class entityClass = bean.getEntityClass();
			final String fullClassName = entityClass.getName();
			final int lastDot = fullClassName.lastIndexOf('.');
			final String packageName = fullClassName.substring(0, lastDot);

			// skip security entities, if requested
			if (!isShowSecurity() && (packageName.contains(SECURITY_PACKAGE) || packageName.contains(ARGO_SECURITY_PACKAGE))) {
				continue;
			}
			final String entityName = fullClassName.substring(lastDot + 1, fullClassName.length());

			// get module name from package name
			String moduleName = fullClassName.substring(10, fullClassName.length());
			moduleName = moduleName.substring(0, moduleName.indexOf('.'));
			if (!moduleName.equals( priorModuleName )) {
				final Element eIndexSection = createElement(SECTION, eIndexBody).addContent(createElement(TITLE2, moduleName));
				eIndexPackageList = createElement(UL, eIndexSection);
				priorModuleName = moduleName;
			}

			// The null check covers the first entity kept, whose package may match the initial
			// empty prior name only in theory. The list must exist before line 178 adds to it.
			if (!packageName.equals( priorPackageName ) || (eIndexEntityList == null)) {
				final Element eIndexPackageItem = createElement(LI, packageName, eIndexPackageList);
				eIndexEntityList = createElement(UL, eIndexPackageItem);
				priorPackageName = packageName;
			}
			eIndexEntityList.addContent(createElement(LI).addContent(createIndexLink(entityName)));

			final Element eRoot = createRootElement(entityName, "..");
			final Element eBody = createElement(BODY, eRoot);
			final String entityClassName = entityClass.getName();
			final ClassMetadata meta = (ClassMetadata)classMetas.get(entityClassName);
			eBody.addContent( createEntityElement(meta) );
			eBody.addContent( createPropertyTable(meta, inRequestContext) );
			eBody.addContent( createChildClassesList(meta, inRequestContext) );
			// Pages are named by simple class name only. Entity links, component links and index
			// links all rebuild the file name the same way.
			writeXml( eRoot, PATH + File.separator + getDirectory() + File.separator + entityName );
		}
		// Added after the entity loop because addComponent fills _componentList while entity
		// properties are being walked.
		createElement(SECTION, eIndexBody).addContent(createElement(TITLE2, "Components")).addContent(_componentList);
		writeXml( eIndexRoot, PATH + File.separator + getIndexFilename());
	}

	/**
	 * Log the sorted set of entities that ServiceRule and NoticeRequest depend on, including themselves.
	 */
	public void findDependencies() {
		EntityClassManager em = EntityClassManager.getInstance();
		Set<String> dependencies = new TreeSet<String>();
		// Both roots share one set, so entities reachable from both are listed once and walked
		// once.
		findDependencies("com.talbero.services.business.rules.ServiceRule",em, dependencies);
		findDependencies("com.talbero.services.business.event.NoticeRequest",em, dependencies);
		LOGGER.info("");
		LOGGER.info("All dependencies");
		for (String entityName : dependencies) {
			LOGGER.info(entityName);
		}
	}

	/**
	 * Add the given class's dependents to a list and go recursive: add the next level down dependents and their dependents, etc
	 * but do not go up the tree.
	 * The given class is always added to inOutInDependencies.
	 * @param inEntityName class name of entity whose dependencies we want to know about
	 * @param inEntityManager gives access to entity manager interface
	 * @param inOutInDependencies The set to append results to
	 */
	public void findDependencies(String inEntityName, EntityClassManager inEntityManager, Set<String> inOutInDependencies) {
		try {
			addThisAndDependencies(null,inEntityName, inEntityManager,inOutInDependencies);
		} catch (Exception e) {
			LOGGER.info("exception: " + e + "  processing " + inEntityName);
		}
	}

	/**
	 * Recursively find the dependents of inChildEntity and go down their tree.  The primary reason for passing the parent is
	 * to exclude dependencies going up the tree.
	 * @param inParentEntity inChildEntity is skipped when it is this entity.
	 * @param inChildEntity Search this entity's dependencies, recursively and prevent going up the tree.
	 * @param inEntityManager give access to Entity Manager interface
	 * @param inOutDependentClasses This the set where the results are appended
	 */
	private void addThisAndDependencies(String inParentEntity, String inChildEntity, EntityClassManager inEntityManager, Set<String> inOutDependentClasses) {
		// stop on the parent and on entities already visited, so cycles terminate
		if (inChildEntity.equals(inParentEntity) || !inOutDependentClasses.add(inChildEntity)) {
			return;
		}

		//Find the given entity's dependents.
		List<EntityClassAssociation> list = inEntityManager.getEntityAssociationsPointedToBy(inChildEntity);
		// Each child is added to the set before its own associations are walked, which is what
		// stops cycles.
		for (EntityClassAssociation eca : list) {
			String dependentName = eca.getToClass().getClassName();
			// Prevent going up the tree
			addThisAndDependencies(inChildEntity, dependentName, inEntityManager, inOutDependentClasses);
		}
	}


	/**
	 * Create an Element for the root (html element) of a document.
	 * The root will have a head sub-element containing the title, the styles link and a copyright notice.
	 *
	 * @param inTitle this is the value used to title the document
	 * @param inPathToCss string giving relative path from file to css directory.  This varies with directory depth
	 * @return Element for the root of a document.
	 */
	protected Element createRootElement(String inTitle, String inPathToCss) {
		final Date now = new Date( TimeUtils.getCurrentTimeMillis() );
		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
		final String yearString = dateFormat.format(now);
		final Element link = createElement("link");
		link.setAttribute("rel", "stylesheet");
		// The CSS path is relative to the written file: "." for the index in PATH, ".." for pages
		// one level down in the directory.
		link.setAttribute("href", inPathToCss + "/N4doc.css");
		link.setAttribute("type", "text/css");
		final Element eRoot = createElement(DOCUMENT).addContent(
				createElement(HEADER).addContent(
						(createElement(TITLE, inTitle))).addContent(
						link).addContent(
						createElement(NOTICE, "Copyright (c) " + yearString + " Examplesoft Inc. All Rights Reserved." )));
		return eRoot;
	}

	private Element createEntityElement(ClassMetadata inMetadata) {
		String idPropertyName = inMetadata.getIdentifierPropertyName();
		int i;
		// The alias is the leading run of lowercase letters in the identifier property name. For
		// example "ufvGkey" gives "ufv". The name must contain a character that is not lowercase,
		// or charAt runs past the end and throws.
		for (i = 0; Character.isLowerCase( idPropertyName.charAt( i ) ); i++) {
			// just loop
		}
		final String alias = idPropertyName.substring( 0, i );
		Element eList = createElement(PARA).addContent(
				createElement(B, "N4 alias:")).addContent(
				alias).addContent(
				createElement(BR)).addContent(
				createElement(B, "JavaDoc:")).addContent(
				createJavaDocLink( inMetadata )).addContent(
				createElement(BR));
		final Element eSection = createElement(SECTION).addContent(createElement(TITLE2, "Class Properties")).addContent(eList);
		return eSection;
	}

    /**
     *
     * @param inMetadata class metadata
     * @param inRequestContext context we are in
     * @return the element (SECTION) combining several other elements
     */
	private Element createPropertyTable(ClassMetadata inMetadata, RequestContext inRequestContext) {
		Element eTable = createElement(TABLE);
		addHeaderRow(eTable);

		// add properties including primary key property
		String pkProperty = inMetadata.getIdentifierPropertyName();
		final String pkType = inMetadata.getIdentifierType().getName();
		// The key row is always styled odd. The property rows that follow start at index 0, so the
		// first of them is even.
		eTable.addContent(createTableRow( MetafieldIdFactory.valueOf(pkProperty), createElement(TD, pkType), inRequestContext, false ));

		final String[] names = inMetadata.getPropertyNames();
		final Type[] types = inMetadata.getPropertyTypes();
		addProperties(names, types, eTable, inRequestContext);

		final Element eSection = createElement(SECTION).addContent(createElement(TITLE2, "Fields")).addContent(createElement(PARA)).addContent(eTable).addContent(createReturnToIndexElement());
		return eSection;
	}

    /**
     *
     * @param inMetadata The target entity's class metadata.
     * @param inRequestContext Context we are in. not used currently.
     * @return the element (SECTION) combining several other elements
     */
	private Element createChildClassesList(ClassMetadata inMetadata, RequestContext inRequestContext) {
		Element eTable = createElement(TABLE);
		addChildClassListHeader( eTable );
		String parentClassName = inMetadata.getEntityName();
		EntityClassManager ecm = EntityClassManager.getInstance();

		//Get all child classes, i.e. those that have a many-to-one with the inMetadata class.
		List<EntityClassAssociation> ecaList =ecm.getEntityAssociationsPointingTo(parentClassName);
		for (int i = 0;i<ecaList.size();i++) {
			EntityClassAssociation eca = ecaList.get(i);
			String fromClassName = eca.getFromClass().getClassName();
			String fromClassProperty = eca.getFromClassProperty();
			Element eRow = createElement(TR);
			// Rows are striped by their position in the association list; the header row has no
			// class.
			if (i % 2 == 0) {
				eRow.setAttribute("class", "even");
			} else {
				eRow.setAttribute("class", "odd");
			}
			final Element entityLink = createEntityLinkElement(lastNode(fromClassName));
			final Element entityLinkTableEntry = createElement(TD);
			entityLinkTableEntry.addContent(entityLink);
			eRow.addContent(entityLinkTableEntry);
			eRow.addContent(createElement(TD, fromClassProperty));
			eTable.addContent(eRow);
		}

		// short name of the parent entity, used in the section title
		String parentShortName = lastNode(inMetadata.getEntityName());
		final String titleText = "Child Classes: Classes having a many-to-one relationship to " + parentShortName;
		final Element eSection = createElement(SECTION).addContent(createElement(TITLE2, titleText)).addContent(createElement(PARA)).addContent(eTable).addContent(createReturnToIndexElement());
		return eSection;
	}

	private void addChildClassListHeader(Element inETable) {
		Element eRow = createElement(TR);
		inETable.addContent(eRow);
		eRow.addContent(createElement(TH, "child class name"));
		eRow.addContent(createElement(TH, "property name"));
	}

	private void addHeaderRow(Element inETable) {
		Element eRow = createElement(TR);
		inETable.addContent(eRow);
		eRow.addContent(createElement(TH, "field-id"));
		eRow.addContent(createElement(TH, "return type"));
		eRow.addContent(createElement(TH, "short name"));
		eRow.addContent(createElement(TH, "long name"));
		eRow.addContent(createElement(TH, "hint"));
		eRow.addContent(createElement(TH, "widget or measure"));
	}

	/**
	 * Add property table rows for a series of properties and their returned types.
	 * @param inNames
	 * @param inTypes
	 * @param inETable
	 * @param inRequestContext
	 */
	private void addProperties(String[] inNames, Type[] inTypes, Element inETable, RequestContext inRequestContext) {
		final SessionFactory hiberFactory = (SessionFactory)Roastery.getBean( "hibernateSessionFactory" );
		for (int j = 0; j < inNames.length; j++) {
			final String property = inNames[j];
            final MetafieldId fieldId = MetafieldIdFactory.valueOf( property );
			final Type type = inTypes[j];
			final String returnType = lastNode(type.getReturnedClass().getName());
			Element returnTypeElement;
			// Must stay ahead of the association check: a Hibernate collection type also reports
			// itself as an association type, and would otherwise be linked as a plain entity.
			if (type.isCollectionType()) {
				final CollectionType ptype = (CollectionType)type;
				try {
					final String className = ptype.getAssociatedEntityName(((SessionFactoryImplementor)hiberFactory));
					returnTypeElement = createElement(TD, returnType + " of ").addContent(createEntityLinkElement(lastNode(className)));
				} catch (MappingException e) {
					LOGGER.error( "exportDomainModel: error for field " + property + ": " + e );
					returnTypeElement = createElement(TD, returnType + " of ????");
				}
			} else if (type.isAssociationType()) {
					final String linkToEntity = returnType;
					returnTypeElement = createElement(TD).addContent(createEntityLinkElement(linkToEntity));
			} else if (type.isComponentType()) {
					final String linkToEntity = returnType;
					returnTypeElement = createElement(TD).addContent(createEntityLinkElement(linkToEntity));
					final ComponentType componentType = (ComponentType) type;
					addComponent(componentType, inRequestContext);
			} else {
				returnTypeElement = createElement(TD, returnType);
			}
			// Stripes restart at even for every table, including component tables built through
			// this method.
			final boolean isEvenRow = (j%2 == 0);
			inETable.addContent(
					createTableRow(
							fieldId,
							returnTypeElement,
							inRequestContext,
							isEvenRow));
		}
	}

	/**
	 * If the specified component has not yet been captured, do so and weave it into
	 * the indexFile. If already captured, return with no action.
	 *
	 * @param inComponentType The component to be captured.
	 * @param inRequestContext Used for localized text
	 */
	private void addComponent(ComponentType inComponentType, RequestContext inRequestContext) {
			// Components are tracked by returned class, so the same class reached from different
			// entities is captured once.
			Class componentClass = inComponentType.getReturnedClass();
			if (_capturedComponents.contains(componentClass)) {
				return;
			}
			String componentName = lastNode(componentClass.getName());
			// Marked as captured before its properties are walked below. A component that contains
			// itself, directly or through nested components, then stops here instead of recursing
			// forever.
			_capturedComponents.add(componentClass);

			_componentList.addContent(createElement(LI).addContent(createIndexLink(componentName)));
			final Element eRoot = createRootElement(componentName + " (component)", "..");
			final Element eBody = createElement(BODY, eRoot);
			final String fullClassName = componentClass.getName();
			eBody.addContent(
					createElement(SECTION).addContent(
							createElement(TITLE2, "Component Properties")).addContent(
							createElement(B).addContent(
									createElement(B, "full class name")).addContent(
									createElement(B, fullClassName))));

			final Element eTable = createElement(TABLE);
			addHeaderRow(eTable);

		final String[] names = inComponentType.getPropertyNames();
		final Type[] types = inComponentType.getSubtypes();
		// Nested component properties go through addProperties again, so components inside
		// components also get pages.
		addProperties(names, types, eTable, inRequestContext);

			createElement(SECTION, eBody).addContent(createElement(TITLE2, "Component Fields")).addContent(createElement(PARA)).addContent(eTable).addContent(createReturnToIndexElement());
			writeXml(eRoot, PATH + File.separator + getDirectory() + File.separator + componentName);
	}

    /**
     *
     * @param inFieldId Key or property fieldId
     * @param inReturnTypeElement e.g. a component type puts a link here
     * @param inRequestContext Used for localized text
     * @param inEvenRow Controls whether row background is even or odd.
     * @return populated tr (table row) element
     */
	private Element createTableRow(MetafieldId inFieldId, Element inReturnTypeElement, RequestContext inRequestContext, boolean inEvenRow) {
		final IMetafieldDictionary dictionary = inRequestContext.getIMetafieldDictionary();
		final MessageTranslator translator = inRequestContext.getMessageTranslator();
		String shortLabel = null;
		String longLabel = null;
		String helpLabel = null;
		String widgetOrMeasure = null;
		final Metafield metafield = dictionary.findMetafield(inFieldId);
		// Each label is filled only when the translator has a message for its key. Otherwise the
		// cell, like every cell of an unknown field, gets no text.
		if (metafield != null) {
			if (translator.isMessageAvailable( metafield.getShortLabelKey() )) {
				shortLabel = translator.getMessage( metafield.getShortLabelKey() );
			}
			if (translator.isMessageAvailable( metafield.getLongLabelKey() )) {
				longLabel = translator.getMessage( metafield.getLongLabelKey() );
			}
			if (translator.isMessageAvailable( metafield.getHelpKey() )) {
				helpLabel = translator.getMessage( metafield.getHelpKey() );
			}
			GuiWidgetEntry guiWidget = metafield.getGuiWidget();
			final GuiWidgetType type = (guiWidget != null ? guiWidget.getType() : null);
			// A widget always takes precedence; the measurement unit is shown only when the
			// metafield has no widget at all.
			if (GuiWidgetType.LOV.equals( type ) ) {
				final GuiWidgetSubtype subType = guiWidget.getSubType();
				final String lovKey = guiWidget.getLovCollectionKey();
				if (subType != null) {
					// The subtype name is preferred over the widget type name. Both forms end with
					// ':' and the LOV collection key.
					widgetOrMeasure = subType.getName() + ':' + lovKey;
				} else {
					widgetOrMeasure = type.getName() + ':' + lovKey;
				}
			} else if (type != null) {
				widgetOrMeasure = type.getName();
				int widthInChars = guiWidget.getWidthInChars();
				// A width of zero or less is left off. For example a widget type named "TEXT" with
				// width 20 shows as "TEXT:20".
				if (widthInChars > 0) {
					widgetOrMeasure = widgetOrMeasure + ':' + widthInChars;
				}
			} else {
				Measured measured = metafield.getMeasured();
				MeasurementUnit dataUnit = measured != null ? measured.getDataUnit() : null;
				widgetOrMeasure = dataUnit != null ? dataUnit.getAbbrevation() : null;
			}
		}
		Element eRow = createElement(TR);
		if (inEvenRow) {
			eRow.setAttribute("class", "even");
		} else {
			eRow.setAttribute("class", "odd");
		}
		eRow.addContent(createElement(TD, inFieldId.getFieldId()));
		eRow.addContent(inReturnTypeElement);
		eRow.addContent(createElement(TD, shortLabel));
		eRow.addContent(createElement(TD, longLabel));
		eRow.addContent( createElement( TD, helpLabel ) );
		eRow.addContent(createElement(TD, widgetOrMeasure) );
		return eRow;
	}

	protected void writeXml(Element inRoot, String inFileName) {
		final Document doc = new Document(inRoot);
		FileOutputStream fout = null;
		try {
			// ".html" is always appended; callers pass the name without extension.
			fout = new FileOutputStream(inFileName + ".html");
		} catch ( FileNotFoundException e) {
			// Open and write failures are only logged, so one bad file never stops the rest of the
			// export.
			LOGGER.error("Could not open file: " + e);
		}
		if (fout != null) {
			XMLOutputter displayer = new XMLOutputter(Format.getPrettyFormat());
			try {
				displayer.output(doc, fout);
				fout.flush();
				fout.close();
			} catch (IOException e) {
				LOGGER.error( "Problem writing file for " + inRoot + " e=" + e);
			} finally {
				try {
					fout.close();
				} catch (IOException e) {
					LOGGER.error( "Problem closing file for " + inRoot + " e=" + e);
				}
			}
		} else {
			LOGGER.error( "Problem creating file outputStream for " + inRoot + " of file name " + inFileName );
		}
	}

	/**
	 * Extract the unqualified classname from the full class name. The actual object is
	 * available below the last dot (.).
	 * @param inFullClassName - the full classname including possible package names.
	 * @return unqualified classname
	 */
	private String lastNode(String inFullClassName) {
		// With no dot, lastIndexOf gives -1 and the whole string is returned.
		int lastDot = inFullClassName.lastIndexOf('.');
		final String returnStr = inFullClassName.substring( lastDot + 1, inFullClassName.length() );
		return returnStr;
	}

	/**
	 * Return a paragraph element holding a link to the index page, link text "Return to Index".
	 *
	 * @return the link to the index for the docs
	 */
	protected Element createReturnToIndexElement() {
		Element e = createElement(LINK, "Return to Index");
		// Entity and component pages sit one directory below the index file, hence the "../".
		Attribute a = new Attribute(HREF, "../" + getIndexFilename() + ".html");
		e.setAttribute(a);
		return createElement(PARA).addContent(e);
	}

	/**
	 * Create an element on the index page that gives link to the other pages.
	 *
	 * @param inLinkToEntity - link text and target
	 * @return an element containing the link
	 */
	protected Element createIndexLink(String inLinkToEntity) {
		Element e = createElement(LINK, inLinkToEntity);
		// Relative to the index file, which is written directly in PATH next to the pages'
		// directory.
		Attribute a = new Attribute(HREF, getDirectory() + '/' + inLinkToEntity + ".html");
		e.setAttribute(a);
		return e;
	}

	/**
	 * Return element w/hyper link to the page of the given entity in the same directory, link text is the entity name
	 *
	 * @param inLinkToEntity - link text and target
	 * @return an element containing the link
	 */
	private Element createEntityLinkElement(String inLinkToEntity) {
		Element e = createElement(LINK, inLinkToEntity);
		// Target is a sibling file, since all entity and component pages are written into the same
		// directory.
		Attribute a = new Attribute(HREF, inLinkToEntity + ".html");
		e.setAttribute(a);
		return e;
	}

	/**
	 * Return element w/hyper link to the class's javadoc page under argo/api, link text is the full class name
	 *
	 * @param inMetadata class metadata
	 * @return an element containing the javadoc link
	 */
	private Element createJavaDocLink(ClassMetadata inMetadata) {
		final Class entityClass = inMetadata.getMappedClass( EntityMode.POJO );
		final String classPath = entityClass.getName();
		Element e = createElement(LINK, classPath);
		// The target includes getDirectory(), so renaming the output directory also moves this
		// link's target.
		Attribute a = new Attribute(HREF, getDirectory() + "/../../../argo/api/" +classPath.replace( '.', '/' ) + ".html");
		e.setAttribute(a);
		return e;
	}

	/**
	 * Create an xml element with a name
	 * @param inElementName name of the element
	 * @return element
	 */
	protected Element createElement(String inElementName) {
		return new Element(inElementName);
	}

	/**
	 * Create an xml element with a name and attach it as a child element of the parent
	 * @param inElementName name of the element
	 * @param inParent the parent element
	 * @return element
	 */
	protected Element createElement(String inElementName, Element inParent) {
		final Element element = new Element(inElementName);
		inParent.addContent(element);
		return element;
	}

	/**
	 * Create an xml element with a name and add content to it.
	 * @param inElementName name of the element
	 * @return element
	 */
	protected Element createElement(String inElementName, String inElementContent) {
		final Element e = new Element(inElementName);
		e.setText(inElementContent);
		return e;
	}

	/**
	 * Creates a new element with a name and content and attach it to a parent.
	 * @param inElementName name of the element
	 * @param inElementContent content of the element
	 * @param inParent the parent element
	 * @return element
	 */
	protected Element createElement(String inElementName, String inElementContent, Element inParent) {
		final Element e = new Element(inElementName);
		e.setText(inElementContent);
		inParent.addContent( e );
		return e;
	}

	/**
	 * Create a new element with a name and then add a specified element to it.
	 * This is used to handle a few special cases where an xml element is needed to label some normally text content or
	 * a sequence of elements
	 * @param inElementName name of the element
	 * @return element
	 */
	protected Element createElement(String inElementName, Element inElement, Element inParent) {
		final Element e = new Element(inElementName);
		e.addContent( inElement );
		inParent.addContent( e );
		return e;
	}

	public String getDirectory() {
		return _directory;
	}

	public String getIndexFilename() {
		return _indexFilename;
	}

	/**
	 * Wrapper that allows sorting of a list
	 */
	protected class ClassBean implements Comparable {
		private final Class _entityClass;
		protected ClassBean(Class inEntityClass) {
			_entityClass = inEntityClass;

		}
		public Class getEntityClass() {
			return _entityClass;
		}

		public int compareTo(Object inObject) {
			ClassBean otherBean = (ClassBean)inObject;
			// Ordering is by full class name, which the grouping in exportDomainModel relies on.
			return _entityClass.getName().compareTo(otherBean._entityClass.getName());
		}

	}

	protected boolean isShowSecurity() {
		return _showSecurity;
	}

	protected void setShowSecurity(boolean inShowSecurity) {
		_showSecurity = inShowSecurity;
	}

	private String _directory = "domain";
	private String _indexFilename = "domainIndex";
	/**
	 * Relative to the working directory the tool is started from.
	 */
	protected static final String PATH = ".." + File.separator + "argo" + File.separator + "docs" + File.separator
			+ "devdocs";
	private Set<Class> _capturedComponents;
	private Element _componentList;
	/**
	 * Defaults to false, so security entities are left out unless "-s set" is given.
	 */
	private boolean _showSecurity;

	// constants

	public static final String LEGAL_TEXT = ". Customer acknowledges that any external development created by Examplesoft, Customer, or any third party which utilizes Groovy or any other programming language (\"External Development\"), is considered a modification or enhancement to Examplesoft's generally available Software and will not be supported under Examplesoft's standard Maintenance and Support program. Customer may retain Examplesoft Services to assist in the maintenance and support of such code at the current time and materials rates.  Additionally, Customer acknowledges that the use of any development documentation provided by Examplesoft (\"Documentation\") is for educational purposes only and at Customer's sole risk.  Examplesoft disclaims all warranties and/or conditions, whether express or implied, regarding External Development and/or Documentation, including but not limited to those of completeness or fitness for any particular purpose.  Examplesoft reserves the right to change the code extension API's and/or Documentation at any time.";

	protected final static String DOCUMENT = "html";
	protected final static String HEADER = "head";
	protected final static String TITLE = "h1";
	protected final static String TITLE2 = "h2";
	protected final static String NOTICE = "notice";
	protected final static String BODY = "body";
	protected final static String SECTION = "div";
	protected final static String PARA = "p";
	protected final static String TABLE = "table";
	protected final static String UL = "ul";
	protected final static String LI = "li";
	protected final static String TR = "tr";
	protected final static String TH = "th";
	protected final static String TD = "td";
	protected final static String LINK = "a";
	protected final static String HREF = "href";
	protected final static String B = "b";
	protected final static String BR = "br";

	//constants related to filtering (out) the security packages
	private static final String SECURITY_PACKAGE = "com.talbero.security";
	private static final String ARGO_SECURITY_PACKAGE = "com.talbero.argo.business.security";

	private static final Logger LOGGER = Logger.getLogger( DomainModelExporter.class );

}
