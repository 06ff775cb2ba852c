/*
 * Declares an XmlBeans binding for an XML complex type that carries 41 optional fields. Fifteen
 * UnitFlexString and ten UfvFlexString fields hold text. Eight UfvFlexDateTime and eight
 * UfvFlexDate fields hold values that are a union of a date or date-time with a string. Callers
 * get an instance from Factory, either empty through newInstance or filled by one of the parse
 * overloads, then work on each field through its get, xget, isSet, set, xset and unset methods.
 * Every factory method types its result by a static SchemaType handle, so that handle's type
 * system must be loadable for the interface to be usable. Each union field has its own nested
 * interface with a Factory and two member types.
 */
package com.talbero.argo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlDate;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Extends XmlObject, so every instance also supports the generic XmlBeans operations such as
 * validate, copy and cursor access. The abstract methods here add typed access to the named child
 * fields. Implementations come from the XmlBeans runtime and are not written by hand.
 */
public interface EdiFlexFields extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized, from the named type system visible to this
     * interface's own class loader. The handle string must match a type in that compiled type
     * system. Every Factory method below passes this SchemaType, so a mismatch here would make
     * every newInstance and parse call build the wrong type or fail.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(EdiFlexFields.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ediflexfields1444type");

    /**
     * Returns the text of the UnitFlexString01 child, or null when the element is absent. By
     * XmlBeans convention a present but empty element yields an empty string, not null. To tell
     * the two cases apart, call isSetUnitFlexString01 first.
     */
    String getUnitFlexString01();

    /**
     * Returns the live XmlString node rather than a copy of its text. Changes made through it
     * write straight into this document. It is null when the element is absent. Use it when the
     * caller needs schema-level access, such as validation or the node's cursor, instead of a
     * plain String.
     */
    XmlString xgetUnitFlexString01();

    /**
     * Reports whether the optional UnitFlexString01 element is present at all. It is true even
     * when the element is present with empty content. This is the only reliable check before
     * unsetUnitFlexString01 or before treating a null getter result as absent.
     */
    boolean isSetUnitFlexString01();

    /**
     * Writes the text value and creates the element if it is missing, so after this call
     * isSetUnitFlexString01 returns true. Calling it twice replaces the value rather than adding a
     * second element, because the field is declared as a single optional element.
     */
    void setUnitFlexString01(String sUnitFlexString01);

    /**
     * Copies the value from an existing XmlString into this field and creates the element when it
     * is absent. Use it to carry a value taken from another document's xget call without going
     * through a Java String.
     */
    void xsetUnitFlexString01(XmlString xUnitFlexString01);

    /**
     * Removes the UnitFlexString01 element entirely. Afterwards the getter returns null and isSet
     * returns false. Setting the field to an empty string instead would keep the element present.
     */
    void unsetUnitFlexString01();

    /**
     * Same access pattern as UnitFlexString01: null from the getter means the element is absent,
     * and set creates it on demand.
     */
    String getUnitFlexString02();

    /**
     * Live node view of UnitFlexString02; writes through it change this document, and it is null
     * when the field is unset.
     */
    XmlString xgetUnitFlexString02();

    /**
     * True only while the UnitFlexString02 element exists, whatever its text.
     */
    boolean isSetUnitFlexString02();

    void setUnitFlexString02(String sUnitFlexString02);

    void xsetUnitFlexString02(XmlString xUnitFlexString02);

    /**
     * After this call, both getUnitFlexString02 and xgetUnitFlexString02 return null.
     */
    void unsetUnitFlexString02();

    /**
     * Third text field of the Unit group. It follows the same null-when-absent rule as the other
     * UnitFlexString getters.
     */
    String getUnitFlexString03();

    XmlString xgetUnitFlexString03();

    /**
     * Presence test for UnitFlexString03. Use it to tell an absent field from an empty one, since
     * an empty one gives an empty string from the getter.
     */
    boolean isSetUnitFlexString03();

    void setUnitFlexString03(String sUnitFlexString03);

    void xsetUnitFlexString03(XmlString xUnitFlexString03);

    /**
     * Drops the element, so a later serialization omits UnitFlexString03 completely.
     */
    void unsetUnitFlexString03();

    /**
     * Reads UnitFlexString04 as plain text, or null when absent.
     */
    String getUnitFlexString04();

    XmlString xgetUnitFlexString04();

    boolean isSetUnitFlexString04();

    /**
     * Creates UnitFlexString04 if needed and stores the given text. Repeat calls overwrite the
     * value.
     */
    void setUnitFlexString04(String sUnitFlexString04);

    void xsetUnitFlexString04(XmlString xUnitFlexString04);

    /**
     * Removes UnitFlexString04; isSetUnitFlexString04 then reports false.
     */
    void unsetUnitFlexString04();

    /**
     * Text of UnitFlexString05, or null when the element is absent.
     */
    String getUnitFlexString05();

    XmlString xgetUnitFlexString05();

    /**
     * Presence flag for UnitFlexString05; it does not depend on whether the text is empty.
     */
    boolean isSetUnitFlexString05();

    void setUnitFlexString05(String sUnitFlexString05);

    void xsetUnitFlexString05(XmlString xUnitFlexString05);

    /**
     * Removes UnitFlexString05 from the document.
     */
    void unsetUnitFlexString05();

    /**
     * Text of UnitFlexString06, or null when absent; the other methods in this group mirror
     * UnitFlexString01.
     */
    String getUnitFlexString06();

    XmlString xgetUnitFlexString06();

    boolean isSetUnitFlexString06();

    void setUnitFlexString06(String sUnitFlexString06);

    /**
     * Copies an XmlString value into UnitFlexString06, creating the element when it is missing.
     */
    void xsetUnitFlexString06(XmlString xUnitFlexString06);

    void unsetUnitFlexString06();

    /**
     * Text of UnitFlexString07, or null when the element is not present.
     */
    String getUnitFlexString07();

    XmlString xgetUnitFlexString07();

    /**
     * Presence check for UnitFlexString07, distinct from an empty value.
     */
    boolean isSetUnitFlexString07();

    void setUnitFlexString07(String sUnitFlexString07);

    void xsetUnitFlexString07(XmlString xUnitFlexString07);

    void unsetUnitFlexString07();

    /**
     * Text of UnitFlexString08, or null when absent.
     */
    String getUnitFlexString08();

    XmlString xgetUnitFlexString08();

    boolean isSetUnitFlexString08();

    /**
     * Stores text into UnitFlexString08 and creates the element on first use.
     */
    void setUnitFlexString08(String sUnitFlexString08);

    void xsetUnitFlexString08(XmlString xUnitFlexString08);

    void unsetUnitFlexString08();

    /**
     * Text of UnitFlexString09, or null when absent.
     */
    String getUnitFlexString09();

    XmlString xgetUnitFlexString09();

    boolean isSetUnitFlexString09();

    void setUnitFlexString09(String sUnitFlexString09);

    void xsetUnitFlexString09(XmlString xUnitFlexString09);

    /**
     * Removes UnitFlexString09; getters then return null.
     */
    void unsetUnitFlexString09();

    /**
     * Text of UnitFlexString10, or null when the element is absent.
     */
    String getUnitFlexString10();

    XmlString xgetUnitFlexString10();

    /**
     * True while UnitFlexString10 is present, even with empty text.
     */
    boolean isSetUnitFlexString10();

    void setUnitFlexString10(String sUnitFlexString10);

    void xsetUnitFlexString10(XmlString xUnitFlexString10);

    void unsetUnitFlexString10();

    /**
     * Text of UnitFlexString11, or null when absent.
     */
    String getUnitFlexString11();

    XmlString xgetUnitFlexString11();

    boolean isSetUnitFlexString11();

    /**
     * Writes UnitFlexString11, creating it if needed.
     */
    void setUnitFlexString11(String sUnitFlexString11);

    void xsetUnitFlexString11(XmlString xUnitFlexString11);

    void unsetUnitFlexString11();

    /**
     * Text of UnitFlexString12, or null when absent.
     */
    String getUnitFlexString12();

    XmlString xgetUnitFlexString12();

    boolean isSetUnitFlexString12();

    void setUnitFlexString12(String sUnitFlexString12);

    void xsetUnitFlexString12(XmlString xUnitFlexString12);

    /**
     * Removes the UnitFlexString12 element.
     */
    void unsetUnitFlexString12();

    /**
     * Text of UnitFlexString13, or null when absent.
     */
    String getUnitFlexString13();

    XmlString xgetUnitFlexString13();

    boolean isSetUnitFlexString13();

    /**
     * Writes UnitFlexString13, replacing any earlier value.
     */
    void setUnitFlexString13(String sUnitFlexString13);

    void xsetUnitFlexString13(XmlString xUnitFlexString13);

    void unsetUnitFlexString13();

    /**
     * Text of UnitFlexString14, or null when absent.
     */
    String getUnitFlexString14();

    XmlString xgetUnitFlexString14();

    /**
     * Presence test for UnitFlexString14.
     */
    boolean isSetUnitFlexString14();

    void setUnitFlexString14(String sUnitFlexString14);

    void xsetUnitFlexString14(XmlString xUnitFlexString14);

    void unsetUnitFlexString14();

    /**
     * Last of the fifteen Unit text fields. It keeps the same get, xget, isSet, set, xset and
     * unset contract as the rest.
     */
    String getUnitFlexString15();

    XmlString xgetUnitFlexString15();

    boolean isSetUnitFlexString15();

    void setUnitFlexString15(String sUnitFlexString15);

    void xsetUnitFlexString15(XmlString xUnitFlexString15);

    /**
     * Removes UnitFlexString15 so that it is omitted on output.
     */
    void unsetUnitFlexString15();

    /**
     * First of the ten UfvFlexString text fields. The methods behave like the Unit group: the
     * getter returns null when the element is absent, and set creates the element.
     */
    String getUfvFlexString01();

    /**
     * Live XmlString node for UfvFlexString01, or null when absent; edits through it land in this
     * document.
     */
    XmlString xgetUfvFlexString01();

    /**
     * Reports presence of UfvFlexString01 regardless of its text.
     */
    boolean isSetUfvFlexString01();

    /**
     * Stores text into UfvFlexString01 and creates the element if it is missing.
     */
    void setUfvFlexString01(String sUfvFlexString01);

    void xsetUfvFlexString01(XmlString xUfvFlexString01);

    /**
     * Removes UfvFlexString01 entirely.
     */
    void unsetUfvFlexString01();

    /**
     * Text of UfvFlexString02, or null when absent.
     */
    String getUfvFlexString02();

    XmlString xgetUfvFlexString02();

    /**
     * Presence test for UfvFlexString02.
     */
    boolean isSetUfvFlexString02();

    void setUfvFlexString02(String sUfvFlexString02);

    void xsetUfvFlexString02(XmlString xUfvFlexString02);

    void unsetUfvFlexString02();

    /**
     * Text of UfvFlexString03, or null when absent.
     */
    String getUfvFlexString03();

    XmlString xgetUfvFlexString03();

    boolean isSetUfvFlexString03();

    void setUfvFlexString03(String sUfvFlexString03);

    /**
     * Copies an XmlString into UfvFlexString03 and creates the element on demand.
     */
    void xsetUfvFlexString03(XmlString xUfvFlexString03);

    void unsetUfvFlexString03();

    /**
     * Text of UfvFlexString04, or null when absent.
     */
    String getUfvFlexString04();

    XmlString xgetUfvFlexString04();

    boolean isSetUfvFlexString04();

    void setUfvFlexString04(String sUfvFlexString04);

    void xsetUfvFlexString04(XmlString xUfvFlexString04);

    /**
     * Removes UfvFlexString04.
     */
    void unsetUfvFlexString04();

    /**
     * Text of UfvFlexString05, or null when absent.
     */
    String getUfvFlexString05();

    XmlString xgetUfvFlexString05();

    /**
     * True while UfvFlexString05 exists.
     */
    boolean isSetUfvFlexString05();

    void setUfvFlexString05(String sUfvFlexString05);

    void xsetUfvFlexString05(XmlString xUfvFlexString05);

    void unsetUfvFlexString05();

    /**
     * Text of UfvFlexString06, or null when absent.
     */
    String getUfvFlexString06();

    XmlString xgetUfvFlexString06();

    boolean isSetUfvFlexString06();

    /**
     * Writes UfvFlexString06, replacing any earlier value.
     */
    void setUfvFlexString06(String sUfvFlexString06);

    void xsetUfvFlexString06(XmlString xUfvFlexString06);

    void unsetUfvFlexString06();

    /**
     * Text of UfvFlexString07, or null when absent.
     */
    String getUfvFlexString07();

    XmlString xgetUfvFlexString07();

    boolean isSetUfvFlexString07();

    void setUfvFlexString07(String sUfvFlexString07);

    void xsetUfvFlexString07(XmlString xUfvFlexString07);

    /**
     * Removes UfvFlexString07.
     */
    void unsetUfvFlexString07();

    /**
     * Text of UfvFlexString08, or null when absent.
     */
    String getUfvFlexString08();

    XmlString xgetUfvFlexString08();

    /**
     * Presence test for UfvFlexString08.
     */
    boolean isSetUfvFlexString08();

    void setUfvFlexString08(String sUfvFlexString08);

    void xsetUfvFlexString08(XmlString xUfvFlexString08);

    void unsetUfvFlexString08();

    /**
     * Text of UfvFlexString09, or null when absent.
     */
    String getUfvFlexString09();

    XmlString xgetUfvFlexString09();

    boolean isSetUfvFlexString09();

    /**
     * Writes UfvFlexString09 and creates it if needed.
     */
    void setUfvFlexString09(String sUfvFlexString09);

    void xsetUfvFlexString09(XmlString xUfvFlexString09);

    void unsetUfvFlexString09();

    /**
     * Last of the ten UfvFlexString fields, with the same contract as UfvFlexString01.
     */
    String getUfvFlexString10();

    XmlString xgetUfvFlexString10();

    boolean isSetUfvFlexString10();

    void setUfvFlexString10(String sUfvFlexString10);

    void xsetUfvFlexString10(XmlString xUfvFlexString10);

    /**
     * Removes UfvFlexString10.
     */
    void unsetUfvFlexString10();

    /**
     * The return type is Object because the field's schema type is the union UfvFlexDateTime01,
     * whose value may come from a date-time member or a string member. Callers must check the
     * runtime class with instanceof before casting. The result is null when the element is absent.
     */
    Object getUfvFlexDateTime01();

    /**
     * Returns the field as the nested union type, so the caller can ask instanceType which member
     * the value matched. It is null when the element is absent.
     */
    UfvFlexDateTime01 xgetUfvFlexDateTime01();

    /**
     * Presence test for UfvFlexDateTime01. It is independent of which union member the content
     * matches.
     */
    boolean isSetUfvFlexDateTime01();

    /**
     * Accepts any Object and lets XmlBeans convert it to the union's lexical form, creating the
     * element if it is absent. A value that fits neither member type does not meet the schema.
     */
    void setUfvFlexDateTime01(Object objUfvFlexDateTime01);

    /**
     * Copies an existing UfvFlexDateTime01 value, typically built through
     * UfvFlexDateTime01.Factory.newValue, into this field.
     */
    void xsetUfvFlexDateTime01(UfvFlexDateTime01 xUfvFlexDateTime01);

    /**
     * Removes UfvFlexDateTime01; the Object getter then returns null.
     */
    void unsetUfvFlexDateTime01();

    /**
     * Union value of UfvFlexDateTime02 as Object, or null when absent; test its class before
     * casting.
     */
    Object getUfvFlexDateTime02();

    /**
     * Typed union view of UfvFlexDateTime02, which exposes instanceType to see the matched member.
     */
    UfvFlexDateTime02 xgetUfvFlexDateTime02();

    boolean isSetUfvFlexDateTime02();

    /**
     * Stores an Object into UfvFlexDateTime02, creating the element when it is missing.
     */
    void setUfvFlexDateTime02(Object objUfvFlexDateTime02);

    void xsetUfvFlexDateTime02(UfvFlexDateTime02 xUfvFlexDateTime02);

    void unsetUfvFlexDateTime02();

    /**
     * Union value of UfvFlexDateTime03 as Object, or null when absent.
     */
    Object getUfvFlexDateTime03();

    UfvFlexDateTime03 xgetUfvFlexDateTime03();

    /**
     * Presence test for UfvFlexDateTime03.
     */
    boolean isSetUfvFlexDateTime03();

    void setUfvFlexDateTime03(Object objUfvFlexDateTime03);

    void xsetUfvFlexDateTime03(UfvFlexDateTime03 xUfvFlexDateTime03);

    /**
     * Removes UfvFlexDateTime03.
     */
    void unsetUfvFlexDateTime03();

    /**
     * Union value of UfvFlexDateTime04 as Object, or null when absent.
     */
    Object getUfvFlexDateTime04();

    UfvFlexDateTime04 xgetUfvFlexDateTime04();

    boolean isSetUfvFlexDateTime04();

    void setUfvFlexDateTime04(Object objUfvFlexDateTime04);

    /**
     * Copies a prepared UfvFlexDateTime04 union value into this field.
     */
    void xsetUfvFlexDateTime04(UfvFlexDateTime04 xUfvFlexDateTime04);

    void unsetUfvFlexDateTime04();

    /**
     * Union value of UfvFlexDateTime05 as Object, or null when absent.
     */
    Object getUfvFlexDateTime05();

    UfvFlexDateTime05 xgetUfvFlexDateTime05();

    boolean isSetUfvFlexDateTime05();

    /**
     * Stores an Object into UfvFlexDateTime05, converted by its union type.
     */
    void setUfvFlexDateTime05(Object objUfvFlexDateTime05);

    void xsetUfvFlexDateTime05(UfvFlexDateTime05 xUfvFlexDateTime05);

    void unsetUfvFlexDateTime05();

    /**
     * Union value of UfvFlexDateTime06 as Object, or null when absent.
     */
    Object getUfvFlexDateTime06();

    UfvFlexDateTime06 xgetUfvFlexDateTime06();

    boolean isSetUfvFlexDateTime06();

    void setUfvFlexDateTime06(Object objUfvFlexDateTime06);

    void xsetUfvFlexDateTime06(UfvFlexDateTime06 xUfvFlexDateTime06);

    /**
     * Removes UfvFlexDateTime06.
     */
    void unsetUfvFlexDateTime06();

    /**
     * Union value of UfvFlexDateTime07 as Object, or null when absent.
     */
    Object getUfvFlexDateTime07();

    UfvFlexDateTime07 xgetUfvFlexDateTime07();

    /**
     * Presence test for UfvFlexDateTime07.
     */
    boolean isSetUfvFlexDateTime07();

    void setUfvFlexDateTime07(Object objUfvFlexDateTime07);

    void xsetUfvFlexDateTime07(UfvFlexDateTime07 xUfvFlexDateTime07);

    void unsetUfvFlexDateTime07();

    /**
     * Last date-time union field. It follows the same Object-based contract as UfvFlexDateTime01.
     */
    Object getUfvFlexDateTime08();

    UfvFlexDateTime08 xgetUfvFlexDateTime08();

    boolean isSetUfvFlexDateTime08();

    void setUfvFlexDateTime08(Object objUfvFlexDateTime08);

    /**
     * Copies a UfvFlexDateTime08 union value into this field.
     */
    void xsetUfvFlexDateTime08(UfvFlexDateTime08 xUfvFlexDateTime08);

    void unsetUfvFlexDateTime08();

    /**
     * First of the eight date union fields. Its value is a date member or a string member, so it
     * is returned as Object and is null when the element is absent.
     */
    Object getUfvFlexDate01();

    /**
     * Typed UfvFlexDate01 view; its instanceType shows whether the value was taken as the date
     * member or the string member.
     */
    UfvFlexDate01 xgetUfvFlexDate01();

    /**
     * Presence test for UfvFlexDate01, regardless of the member matched.
     */
    boolean isSetUfvFlexDate01();

    /**
     * Accepts any Object for UfvFlexDate01; XmlBeans converts it to the union's text and creates
     * the element if needed.
     */
    void setUfvFlexDate01(Object objUfvFlexDate01);

    void xsetUfvFlexDate01(UfvFlexDate01 xUfvFlexDate01);

    /**
     * Removes UfvFlexDate01.
     */
    void unsetUfvFlexDate01();

    /**
     * Union value of UfvFlexDate02 as Object, or null when absent.
     */
    Object getUfvFlexDate02();

    UfvFlexDate02 xgetUfvFlexDate02();

    boolean isSetUfvFlexDate02();

    void setUfvFlexDate02(Object objUfvFlexDate02);

    /**
     * Copies a UfvFlexDate02 union value, such as one from its Factory.newValue, into this field.
     */
    void xsetUfvFlexDate02(UfvFlexDate02 xUfvFlexDate02);

    void unsetUfvFlexDate02();

    /**
     * Union value of UfvFlexDate03 as Object, or null when absent.
     */
    Object getUfvFlexDate03();

    UfvFlexDate03 xgetUfvFlexDate03();

    boolean isSetUfvFlexDate03();

    /**
     * Stores an Object into UfvFlexDate03, creating the element if missing.
     */
    void setUfvFlexDate03(Object objUfvFlexDate03);

    void xsetUfvFlexDate03(UfvFlexDate03 xUfvFlexDate03);

    void unsetUfvFlexDate03();

    /**
     * Union value of UfvFlexDate04 as Object, or null when absent.
     */
    Object getUfvFlexDate04();

    UfvFlexDate04 xgetUfvFlexDate04();

    /**
     * Presence test for UfvFlexDate04.
     */
    boolean isSetUfvFlexDate04();

    void setUfvFlexDate04(Object objUfvFlexDate04);

    void xsetUfvFlexDate04(UfvFlexDate04 xUfvFlexDate04);

    void unsetUfvFlexDate04();

    /**
     * Union value of UfvFlexDate05 as Object, or null when absent.
     */
    Object getUfvFlexDate05();

    UfvFlexDate05 xgetUfvFlexDate05();

    boolean isSetUfvFlexDate05();

    void setUfvFlexDate05(Object objUfvFlexDate05);

    void xsetUfvFlexDate05(UfvFlexDate05 xUfvFlexDate05);

    /**
     * Removes UfvFlexDate05.
     */
    void unsetUfvFlexDate05();

    /**
     * Union value of UfvFlexDate06 as Object, or null when absent.
     */
    Object getUfvFlexDate06();

    UfvFlexDate06 xgetUfvFlexDate06();

    boolean isSetUfvFlexDate06();

    /**
     * Stores an Object into UfvFlexDate06.
     */
    void setUfvFlexDate06(Object objUfvFlexDate06);

    void xsetUfvFlexDate06(UfvFlexDate06 xUfvFlexDate06);

    void unsetUfvFlexDate06();

    /**
     * Union value of UfvFlexDate07 as Object, or null when absent.
     */
    Object getUfvFlexDate07();

    UfvFlexDate07 xgetUfvFlexDate07();

    /**
     * Presence test for UfvFlexDate07.
     */
    boolean isSetUfvFlexDate07();

    void setUfvFlexDate07(Object objUfvFlexDate07);

    void xsetUfvFlexDate07(UfvFlexDate07 xUfvFlexDate07);

    void unsetUfvFlexDate07();

    /**
     * Last date union field, with the same contract as UfvFlexDate01.
     */
    Object getUfvFlexDate08();

    UfvFlexDate08 xgetUfvFlexDate08();

    boolean isSetUfvFlexDate08();

    void setUfvFlexDate08(Object objUfvFlexDate08);

    void xsetUfvFlexDate08(UfvFlexDate08 xUfvFlexDate08);

    /**
     * Removes UfvFlexDate08 and ends the field accessors of this type.
     */
    void unsetUfvFlexDate08();

    /**
     * Static entry points for creating instances of this type. Every method delegates to the
     * thread's context type loader and passes EdiFlexFields.type, so the compiled type system must
     * be visible to the context class loader at call time, not only to this interface's own
     * loader.
     */
    public static final class Factory
    {
        /**
         * Builds an empty instance with no fields set, so every isSet method returns false until a
         * setter runs. The null options select the loader's defaults.
         */
        public static com.talbero.argo.EdiFlexFields newInstance()
        {
          return (com.talbero.argo.EdiFlexFields) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.type, null );
        }

        /**
         * Same as newInstance with no options, but applies the given XmlOptions, for example a
         * document type or a character encoding, when creating the instance.
         */
        public static com.talbero.argo.EdiFlexFields newInstance(XmlOptions xmlOptions)
        {
          return (com.talbero.argo.EdiFlexFields) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.type, xmlOptions );
        }

        /**
         * Parses an XML string and types the result as EdiFlexFields. Malformed text raises
         * XmlException. The cast holds because the loader builds the object for the requested
         * type.
         */
        public static com.talbero.argo.EdiFlexFields parse(String xmlstr) throws XmlException
        {
          return (com.talbero.argo.EdiFlexFields) XmlBeans.getContextTypeLoader().parse( xmlstr, com.talbero.argo.EdiFlexFields.type, null );
        }

        /**
         * String parse with options. Options such as load-time validation or entity handling are
         * passed through to the loader unchanged.
         */
        public static com.talbero.argo.EdiFlexFields parse(String xmlstr, XmlOptions xmlOptions) throws XmlException
        {
          return (com.talbero.argo.EdiFlexFields) XmlBeans.getContextTypeLoader().parse( xmlstr, com.talbero.argo.EdiFlexFields.type, xmlOptions );
        }

        /**
         * Reads and parses the given file. IOException reports read failures, and XmlException
         * reports XML that cannot be parsed.
         */
        public static com.talbero.argo.EdiFlexFields parse(File file) throws XmlException, IOException
        {
          return (com.talbero.argo.EdiFlexFields) XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.EdiFlexFields.type, null );
        }

        /**
         * File parse with caller options passed to the loader.
         */
        public static com.talbero.argo.EdiFlexFields parse(File file, XmlOptions xmlOptions) throws XmlException, IOException
        {
          return (com.talbero.argo.EdiFlexFields) XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.EdiFlexFields.type, xmlOptions );
        }

        /**
         * Opens the URL and parses what it returns. Network or stream failures surface as
         * IOException.
         */
        public static com.talbero.argo.EdiFlexFields parse(URL u) throws XmlException, IOException
        {
          return (com.talbero.argo.EdiFlexFields) XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.EdiFlexFields.type, null );
        }

        /**
         * URL parse with caller options.
         */
        public static com.talbero.argo.EdiFlexFields parse(URL u, XmlOptions xmlOptions) throws XmlException, IOException
        {
          return (com.talbero.argo.EdiFlexFields) XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.EdiFlexFields.type, xmlOptions );
        }

        /**
         * Parses from a byte stream. The loader detects the encoding from the XML declaration
         * unless options set one. The method does not close the stream, so the caller still owns
         * it.
         */
        public static com.talbero.argo.EdiFlexFields parse(InputStream is) throws XmlException, IOException
        {
          return (com.talbero.argo.EdiFlexFields) XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.EdiFlexFields.type, null );
        }

        /**
         * Byte-stream parse with options, for instance to force a character encoding.
         */
        public static com.talbero.argo.EdiFlexFields parse(InputStream is, XmlOptions xmlOptions) throws XmlException, IOException
        {
          return (com.talbero.argo.EdiFlexFields) XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.EdiFlexFields.type, xmlOptions );
        }

        /**
         * Parses from a character stream, so no byte-level encoding detection is needed. The
         * caller keeps ownership of the Reader.
         */
        public static com.talbero.argo.EdiFlexFields parse(Reader r) throws XmlException, IOException
        {
          return (com.talbero.argo.EdiFlexFields) XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.EdiFlexFields.type, null );
        }

        /**
         * Character-stream parse with options.
         */
        public static com.talbero.argo.EdiFlexFields parse(Reader r, XmlOptions xmlOptions) throws XmlException, IOException
        {
          return (com.talbero.argo.EdiFlexFields) XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.EdiFlexFields.type, xmlOptions );
        }

        /**
         * Builds the object from a StAX reader positioned in a document. Only XmlException is
         * declared because the reader already holds its source.
         */
        public static com.talbero.argo.EdiFlexFields parse(XMLStreamReader sr) throws XmlException
        {
          return (com.talbero.argo.EdiFlexFields) XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.EdiFlexFields.type, null );
        }

        /**
         * StAX parse with options.
         */
        public static com.talbero.argo.EdiFlexFields parse(XMLStreamReader sr, XmlOptions xmlOptions) throws XmlException
        {
          return (com.talbero.argo.EdiFlexFields) XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.EdiFlexFields.type, xmlOptions );
        }

        /**
         * Wraps or copies an existing DOM node as an EdiFlexFields instance through the context
         * loader.
         */
        public static com.talbero.argo.EdiFlexFields parse(Node node) throws XmlException
        {
          return (com.talbero.argo.EdiFlexFields) XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.EdiFlexFields.type, null );
        }

        /**
         * DOM parse with options.
         */
        public static com.talbero.argo.EdiFlexFields parse(Node node, XmlOptions xmlOptions) throws XmlException
        {
          return (com.talbero.argo.EdiFlexFields) XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.EdiFlexFields.type, xmlOptions );
        }

        /**
         * Reads from the older XmlBeans XMLInputStream API. It is marked deprecated, so new code
         * uses the XMLStreamReader overload, which takes a java.xml.stream reader.
         */
        @Deprecated
        public static com.talbero.argo.EdiFlexFields parse(XMLInputStream xis) throws XmlException, XMLStreamException
        {
          return (com.talbero.argo.EdiFlexFields) XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.EdiFlexFields.type, null );
        }

        /**
         * Deprecated XMLInputStream parse with options, kept for callers still on the older stream
         * API.
         */
        @Deprecated
        public static com.talbero.argo.EdiFlexFields parse(XMLInputStream xis, XmlOptions xmlOptions) throws XmlException, XMLStreamException
        {
          return (com.talbero.argo.EdiFlexFields) XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.EdiFlexFields.type, xmlOptions );
        }

        /**
         * Wraps an XMLInputStream so that the events passing through are checked against
         * EdiFlexFields.type while they are read. It returns the wrapping stream rather than a
         * parsed object.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.EdiFlexFields.type, null );
        }

        /**
         * Validating wrapper with options, also tied to the deprecated XMLInputStream API.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions xmlOptions) throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.EdiFlexFields.type, xmlOptions );
        }

        private Factory() { } // No instance of this class allowed
    }

    /**
     * Union simple type for the UfvFlexDate08 field, whose value is taken either as the Member
     * date type or as the Member2 string type. Its values are what xgetUfvFlexDate08 returns and
     * what xsetUfvFlexDate08 accepts.
     */
    public static interface UfvFlexDate08 extends XmlAnySimpleType
    {
        /**
         * Handle for this union's element type, resolved through this interface's class loader
         * from the same type system as EdiFlexFields.type.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(UfvFlexDate08.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ufvflexdate081824elemtype");

        /**
         * Returns the Java value of whichever member applies, so its class differs between the
         * date branch and the string branch; test it before casting.
         */
        Object getObjectValue();

        /**
         * Sets the value from any Object; XmlBeans converts it to text that matches one of the two
         * member types.
         */
        void setObjectValue(Object obj);

        /**
         * Deprecated counterpart of getObjectValue; new code calls getObjectValue.
         */
        @Deprecated
        Object objectValue();

        /**
         * Deprecated counterpart of setObjectValue.
         */
        @Deprecated
        void objectSet(Object obj);

        /**
         * For a union value this reports the member type actually matched, Member.type or
         * Member2.type, rather than UfvFlexDate08.type itself.
         */
        SchemaType instanceType();

        /**
         * Builds standalone UfvFlexDate08 values, for example to pass to xsetUfvFlexDate08.
         */
        static final class Factory
        {
            /**
             * The bare name type here resolves to UfvFlexDate08.type, because the enclosing
             * interface's field shadows EdiFlexFields.type. The value is built directly on the
             * SchemaType, with no dependence on the context type loader.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDate08 newValue(Object obj)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate08) type.newValue( obj );
            }

            /**
             * Creates an empty union value through the context type loader.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDate08 newInstance()
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate08) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate08.type, null );
            }

            /**
             * Empty union value built with caller options.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDate08 newInstance(XmlOptions xmlOptions)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate08) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate08.type, xmlOptions );
            }

            private Factory() { } // No instance of this class allowed
        }
        /**
         * String member of the UfvFlexDate08 union. It extends XmlString, so its value is plain
         * text restricted by its own schema type.
         */
        public static interface Member2 extends XmlString
        {
            /**
             * Handle for this anonymous string member, used by its own Factory below.
             */
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon054atype");

            static final class Factory
            {
                /**
                 * Inside this nested Factory, the bare name type means Member2.type, so the value
                 * is checked as the string member only.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDate08.Member2 newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate08.Member2) type.newValue( obj );
                }

                /**
                 * Empty string-member instance from the context type loader.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDate08.Member2 newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate08.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate08.Member2.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate08.Member2 newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate08.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate08.Member2.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
        /**
         * Date member of the UfvFlexDate08 union. Extending XmlDate gives it calendar-based
         * accessors in addition to its text.
         */
        public static interface Member extends XmlDate
        {
            /**
             * Handle for the anonymous date member type.
             */
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon3889type");

            static final class Factory
            {
                /**
                 * Here the bare name type resolves to Member.type, so the Object must convert to a
                 * valid date.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDate08.Member newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate08.Member) type.newValue( obj );
                }

                /**
                 * Empty date-member instance from the context type loader.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDate08.Member newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate08.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate08.Member.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate08.Member newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate08.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate08.Member.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
    }
    /**
     * Union type for the UfvFlexDate07 field, structured exactly like UfvFlexDate08 with its own
     * date and string members.
     */
    public static interface UfvFlexDate07 extends XmlAnySimpleType
    {
        /**
         * Element type handle for UfvFlexDate07, looked up once through this interface's class
         * loader.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(UfvFlexDate07.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ufvflexdate07a963elemtype");

        /**
         * Java value of the matched member; the caller checks its class before use.
         */
        Object getObjectValue();

        void setObjectValue(Object obj);

        @Deprecated
        Object objectValue();

        @Deprecated
        void objectSet(Object obj);

        /**
         * Names the member type the current value was taken as.
         */
        SchemaType instanceType();

        /**
         * Factory for standalone UfvFlexDate07 values.
         */
        static final class Factory
        {
            /**
             * Converts the Object against UfvFlexDate07.type directly on the SchemaType.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDate07 newValue(Object obj)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate07) type.newValue( obj );
            }

            /**
             * Empty union value from the context type loader.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDate07 newInstance()
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate07) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate07.type, null );
            }

            public static com.talbero.argo.EdiFlexFields.UfvFlexDate07 newInstance(XmlOptions xmlOptions)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate07) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate07.type, xmlOptions );
            }

            private Factory() { } // No instance of this class allowed
        }
        /**
         * String member of the UfvFlexDate07 union.
         */
        public static interface Member2 extends XmlString
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon9689type");

            static final class Factory
            {
                /**
                 * Builds a value checked against Member2.type only.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDate07.Member2 newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate07.Member2) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate07.Member2 newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate07.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate07.Member2.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate07.Member2 newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate07.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate07.Member2.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
        /**
         * Date member of the UfvFlexDate07 union, built on XmlDate.
         */
        public static interface Member extends XmlDate
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonc9c8type");

            static final class Factory
            {
                /**
                 * Builds a value checked against this date member's type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDate07.Member newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate07.Member) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate07.Member newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate07.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate07.Member.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate07.Member newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate07.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate07.Member.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
    }

    /**
     * Union type for the UfvFlexDate06 field, with the same date and string members.
     */
    public static interface UfvFlexDate06 extends XmlAnySimpleType
    {
        /**
         * Element type handle for UfvFlexDate06.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(UfvFlexDate06.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ufvflexdate063aa2elemtype");

        /**
         * Object value of the matched member, or of the string branch when the text is not taken
         * as a date.
         */
        Object getObjectValue();

        void setObjectValue(Object obj);

        @Deprecated
        Object objectValue();

        @Deprecated
        void objectSet(Object obj);

        /**
         * Reports Member.type or Member2.type depending on the value.
         */
        SchemaType instanceType();

        static final class Factory
        {
            /**
             * The bare name type refers to UfvFlexDate06.type inside this Factory.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDate06 newValue(Object obj)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate06) type.newValue( obj );
            }

            /**
             * Empty UfvFlexDate06 value from the context type loader.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDate06 newInstance()
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate06) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate06.type, null );
            }

            public static com.talbero.argo.EdiFlexFields.UfvFlexDate06 newInstance(XmlOptions xmlOptions)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate06) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate06.type, xmlOptions );
            }

            private Factory() { } // No instance of this class allowed
        }
        /**
         * String member of the UfvFlexDate06 union.
         */
        public static interface Member2 extends XmlString
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon27c8type");

            static final class Factory
            {
                /**
                 * Value checked as the string member, via Member2.type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDate06.Member2 newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate06.Member2) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate06.Member2 newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate06.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate06.Member2.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate06.Member2 newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate06.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate06.Member2.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
        /**
         * Date member of the UfvFlexDate06 union.
         */
        public static interface Member extends XmlDate
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon5b07type");

            static final class Factory
            {
                /**
                 * Value checked as a date via Member.type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDate06.Member newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate06.Member) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate06.Member newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate06.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate06.Member.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate06.Member newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate06.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate06.Member.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
    }

    /**
     * Union type for the UfvFlexDate05 field.
     */
    public static interface UfvFlexDate05 extends XmlAnySimpleType
    {
        /**
         * Element type handle for UfvFlexDate05.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(UfvFlexDate05.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ufvflexdate05cbe1elemtype");

        /**
         * Object form of the value; its class depends on the member matched.
         */
        Object getObjectValue();

        void setObjectValue(Object obj);

        @Deprecated
        Object objectValue();

        @Deprecated
        void objectSet(Object obj);

        /**
         * Reports which member type holds the current value.
         */
        SchemaType instanceType();

        static final class Factory
        {
            /**
             * Converts the Object against UfvFlexDate05.type.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDate05 newValue(Object obj)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate05) type.newValue( obj );
            }

            /**
             * Empty UfvFlexDate05 value.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDate05 newInstance()
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate05) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate05.type, null );
            }

            public static com.talbero.argo.EdiFlexFields.UfvFlexDate05 newInstance(XmlOptions xmlOptions)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate05) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate05.type, xmlOptions );
            }

            private Factory() { } // No instance of this class allowed
        }
        /**
         * String member of the UfvFlexDate05 union.
         */
        public static interface Member2 extends XmlString
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonb907type");

            static final class Factory
            {
                /**
                 * Builds a value against Member2.type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDate05.Member2 newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate05.Member2) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate05.Member2 newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate05.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate05.Member2.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate05.Member2 newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate05.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate05.Member2.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
        /**
         * Date member of the UfvFlexDate05 union.
         */
        public static interface Member extends XmlDate
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonec46type");

            static final class Factory
            {
                /**
                 * Builds a value against this date member's type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDate05.Member newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate05.Member) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate05.Member newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate05.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate05.Member.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate05.Member newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate05.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate05.Member.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
    }

    /**
     * Union type for the UfvFlexDate04 field.
     */
    public static interface UfvFlexDate04 extends XmlAnySimpleType
    {
        /**
         * Element type handle for UfvFlexDate04.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(UfvFlexDate04.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ufvflexdate045d20elemtype");

        /**
         * Object value of the matched member.
         */
        Object getObjectValue();

        void setObjectValue(Object obj);

        @Deprecated
        Object objectValue();

        @Deprecated
        void objectSet(Object obj);

        /**
         * Reports the member type matched by the current value.
         */
        SchemaType instanceType();

        static final class Factory
        {
            /**
             * Converts the Object against UfvFlexDate04.type.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDate04 newValue(Object obj)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate04) type.newValue( obj );
            }

            /**
             * Empty UfvFlexDate04 value.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDate04 newInstance()
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate04) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate04.type, null );
            }

            public static com.talbero.argo.EdiFlexFields.UfvFlexDate04 newInstance(XmlOptions xmlOptions)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate04) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate04.type, xmlOptions );
            }

            private Factory() { } // No instance of this class allowed
        }
        /**
         * String member of the UfvFlexDate04 union.
         */
        public static interface Member2 extends XmlString
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon4a46type");

            static final class Factory
            {
                /**
                 * Builds a value against Member2.type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDate04.Member2 newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate04.Member2) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate04.Member2 newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate04.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate04.Member2.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate04.Member2 newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate04.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate04.Member2.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
        /**
         * Date member of the UfvFlexDate04 union.
         */
        public static interface Member extends XmlDate
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon7d85type");

            static final class Factory
            {
                /**
                 * Builds a value against this date member's type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDate04.Member newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate04.Member) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate04.Member newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate04.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate04.Member.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate04.Member newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate04.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate04.Member.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
    }

    /**
     * Union type for the UfvFlexDate03 field.
     */
    public static interface UfvFlexDate03 extends XmlAnySimpleType
    {
        /**
         * Element type handle for UfvFlexDate03.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(UfvFlexDate03.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ufvflexdate03ee5felemtype");

        /**
         * Object value of the matched member.
         */
        Object getObjectValue();

        void setObjectValue(Object obj);

        @Deprecated
        Object objectValue();

        @Deprecated
        void objectSet(Object obj);

        /**
         * Reports the member type matched by the current value.
         */
        SchemaType instanceType();

        static final class Factory
        {
            /**
             * Converts the Object against UfvFlexDate03.type.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDate03 newValue(Object obj)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate03) type.newValue( obj );
            }

            /**
             * Empty UfvFlexDate03 value.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDate03 newInstance()
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate03) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate03.type, null );
            }

            public static com.talbero.argo.EdiFlexFields.UfvFlexDate03 newInstance(XmlOptions xmlOptions)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate03) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate03.type, xmlOptions );
            }

            private Factory() { } // No instance of this class allowed
        }
        /**
         * String member of the UfvFlexDate03 union.
         */
        public static interface Member2 extends XmlString
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anondb85type");

            static final class Factory
            {
                /**
                 * Builds a value against Member2.type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDate03.Member2 newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate03.Member2) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate03.Member2 newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate03.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate03.Member2.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate03.Member2 newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate03.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate03.Member2.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
        /**
         * Date member of the UfvFlexDate03 union.
         */
        public static interface Member extends XmlDate
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon0ec4type");

            static final class Factory
            {
                /**
                 * Builds a value against this date member's type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDate03.Member newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate03.Member) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate03.Member newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate03.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate03.Member.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate03.Member newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate03.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate03.Member.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
    }

    /**
     * Union type for the UfvFlexDate02 field.
     */
    public static interface UfvFlexDate02 extends XmlAnySimpleType
    {
        /**
         * Element type handle for UfvFlexDate02.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(UfvFlexDate02.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ufvflexdate027f9eelemtype");

        /**
         * Object value of the matched member.
         */
        Object getObjectValue();

        void setObjectValue(Object obj);

        @Deprecated
        Object objectValue();

        @Deprecated
        void objectSet(Object obj);

        /**
         * Reports the member type matched by the current value.
         */
        SchemaType instanceType();

        static final class Factory
        {
            /**
             * Converts the Object against UfvFlexDate02.type.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDate02 newValue(Object obj)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate02) type.newValue( obj );
            }

            /**
             * Empty UfvFlexDate02 value.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDate02 newInstance()
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate02) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate02.type, null );
            }

            public static com.talbero.argo.EdiFlexFields.UfvFlexDate02 newInstance(XmlOptions xmlOptions)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate02) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate02.type, xmlOptions );
            }

            private Factory() { } // No instance of this class allowed
        }
        /**
         * String member of the UfvFlexDate02 union.
         */
        public static interface Member2 extends XmlString
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon6cc4type");

            static final class Factory
            {
                /**
                 * Builds a value against Member2.type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDate02.Member2 newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate02.Member2) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate02.Member2 newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate02.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate02.Member2.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate02.Member2 newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate02.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate02.Member2.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
        /**
         * Date member of the UfvFlexDate02 union.
         */
        public static interface Member extends XmlDate
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anona003type");

            static final class Factory
            {
                /**
                 * Builds a value against this date member's type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDate02.Member newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate02.Member) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate02.Member newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate02.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate02.Member.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate02.Member newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate02.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate02.Member.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
    }

    /**
     * Union type for the UfvFlexDate01 field, the first of the date unions and the one returned by
     * xgetUfvFlexDate01.
     */
    public static interface UfvFlexDate01 extends XmlAnySimpleType
    {
        /**
         * Element type handle for UfvFlexDate01.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(UfvFlexDate01.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ufvflexdate0110ddelemtype");

        /**
         * Object value of the matched member.
         */
        Object getObjectValue();

        void setObjectValue(Object obj);

        @Deprecated
        Object objectValue();

        @Deprecated
        void objectSet(Object obj);

        /**
         * Reports the member type matched by the current value.
         */
        SchemaType instanceType();

        static final class Factory
        {
            /**
             * Converts the Object against UfvFlexDate01.type.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDate01 newValue(Object obj)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate01) type.newValue( obj );
            }

            /**
             * Empty UfvFlexDate01 value.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDate01 newInstance()
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate01) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate01.type, null );
            }

            public static com.talbero.argo.EdiFlexFields.UfvFlexDate01 newInstance(XmlOptions xmlOptions)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDate01) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate01.type, xmlOptions );
            }

            private Factory() { } // No instance of this class allowed
        }
        /**
         * String member of the UfvFlexDate01 union.
         */
        public static interface Member2 extends XmlString
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonfe03type");

            static final class Factory
            {
                /**
                 * Builds a value against Member2.type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDate01.Member2 newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate01.Member2) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate01.Member2 newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate01.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate01.Member2.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate01.Member2 newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate01.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate01.Member2.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
        /**
         * Date member of the UfvFlexDate01 union.
         */
        public static interface Member extends XmlDate
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon3142type");

            static final class Factory
            {
                /**
                 * Builds a value against this date member's type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDate01.Member newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate01.Member) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate01.Member newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate01.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate01.Member.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDate01.Member newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDate01.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDate01.Member.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
    }

    /**
     * Union type for the UfvFlexDateTime08 field. It differs from the date unions only in that its
     * Member extends XmlDateTime, so a time part is part of the value.
     */
    public static interface UfvFlexDateTime08 extends XmlAnySimpleType
    {
        /**
         * Element type handle for UfvFlexDateTime08.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(UfvFlexDateTime08.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ufvflexdatetime086591elemtype");

        /**
         * Object value of the matched member; the date-time branch and the string branch give
         * different classes.
         */
        Object getObjectValue();

        void setObjectValue(Object obj);

        @Deprecated
        Object objectValue();

        @Deprecated
        void objectSet(Object obj);

        /**
         * Reports whether the value was taken as the date-time member or the string member.
         */
        SchemaType instanceType();

        static final class Factory
        {
            /**
             * Converts the Object against UfvFlexDateTime08.type.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime08 newValue(Object obj)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime08) type.newValue( obj );
            }

            /**
             * Empty UfvFlexDateTime08 value from the context type loader.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime08 newInstance()
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime08) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.type, null );
            }

            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime08 newInstance(XmlOptions xmlOptions)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime08) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.type, xmlOptions );
            }

            private Factory() { } // No instance of this class allowed
        }
        /**
         * String member of the UfvFlexDateTime08 union.
         */
        public static interface Member2 extends XmlString
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon4fb7type");

            static final class Factory
            {
                /**
                 * Builds a value against Member2.type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.Member2 newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.Member2) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.Member2 newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.Member2.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.Member2 newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.Member2.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
        /**
         * Date-time member of the UfvFlexDateTime08 union, built on XmlDateTime.
         */
        public static interface Member extends XmlDateTime
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anoncb76type");

            static final class Factory
            {
                /**
                 * Builds a value that must convert to a valid date-time for Member.type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.Member newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.Member) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.Member newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.Member.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.Member newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.Member.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
    }

    /**
     * Union type for the UfvFlexDateTime07 field.
     */
    public static interface UfvFlexDateTime07 extends XmlAnySimpleType
    {
        /**
         * Element type handle for UfvFlexDateTime07.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(UfvFlexDateTime07.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ufvflexdatetime07f6d0elemtype");

        /**
         * Object value of the matched member.
         */
        Object getObjectValue();

        void setObjectValue(Object obj);

        @Deprecated
        Object objectValue();

        @Deprecated
        void objectSet(Object obj);

        /**
         * Reports the member type matched by the current value.
         */
        SchemaType instanceType();

        static final class Factory
        {
            /**
             * Converts the Object against UfvFlexDateTime07.type.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime07 newValue(Object obj)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime07) type.newValue( obj );
            }

            /**
             * Empty UfvFlexDateTime07 value.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime07 newInstance()
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime07) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.type, null );
            }

            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime07 newInstance(XmlOptions xmlOptions)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime07) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.type, xmlOptions );
            }

            private Factory() { } // No instance of this class allowed
        }
        /**
         * String member of the UfvFlexDateTime07 union.
         */
        public static interface Member2 extends XmlString
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anone0f6type");

            static final class Factory
            {
                /**
                 * Builds a value against Member2.type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.Member2 newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.Member2) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.Member2 newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.Member2.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.Member2 newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.Member2.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
        /**
         * Date-time member of the UfvFlexDateTime07 union.
         */
        public static interface Member extends XmlDateTime
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon5cb5type");

            static final class Factory
            {
                /**
                 * Builds a value against this date-time member's type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.Member newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.Member) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.Member newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.Member.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.Member newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.Member.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
    }

    /**
     * Union type for the UfvFlexDateTime06 field.
     */
    public static interface UfvFlexDateTime06 extends XmlAnySimpleType
    {
        /**
         * Element type handle for UfvFlexDateTime06.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(UfvFlexDateTime06.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ufvflexdatetime06880felemtype");

        /**
         * Object value of the matched member.
         */
        Object getObjectValue();

        void setObjectValue(Object obj);

        @Deprecated
        Object objectValue();

        @Deprecated
        void objectSet(Object obj);

        /**
         * Reports the member type matched by the current value.
         */
        SchemaType instanceType();

        static final class Factory
        {
            /**
             * Converts the Object against UfvFlexDateTime06.type.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime06 newValue(Object obj)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime06) type.newValue( obj );
            }

            /**
             * Empty UfvFlexDateTime06 value.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime06 newInstance()
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime06) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.type, null );
            }

            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime06 newInstance(XmlOptions xmlOptions)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime06) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.type, xmlOptions );
            }

            private Factory() { } // No instance of this class allowed
        }
        /**
         * String member of the UfvFlexDateTime06 union.
         */
        public static interface Member2 extends XmlString
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon7235type");

            static final class Factory
            {
                /**
                 * Builds a value against Member2.type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.Member2 newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.Member2) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.Member2 newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.Member2.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.Member2 newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.Member2.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
        /**
         * Date-time member of the UfvFlexDateTime06 union.
         */
        public static interface Member extends XmlDateTime
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonedf4type");

            static final class Factory
            {
                /**
                 * Builds a value against this date-time member's type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.Member newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.Member) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.Member newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.Member.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.Member newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.Member.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
    }

    /**
     * Union type for the UfvFlexDateTime05 field.
     */
    public static interface UfvFlexDateTime05 extends XmlAnySimpleType
    {
        /**
         * Element type handle for UfvFlexDateTime05.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(UfvFlexDateTime05.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ufvflexdatetime05194eelemtype");

        /**
         * Object value of the matched member.
         */
        Object getObjectValue();

        void setObjectValue(Object obj);

        @Deprecated
        Object objectValue();

        @Deprecated
        void objectSet(Object obj);

        /**
         * Reports the member type matched by the current value.
         */
        SchemaType instanceType();

        static final class Factory
        {
            /**
             * Converts the Object against UfvFlexDateTime05.type.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime05 newValue(Object obj)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime05) type.newValue( obj );
            }

            /**
             * Empty UfvFlexDateTime05 value.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime05 newInstance()
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime05) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.type, null );
            }

            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime05 newInstance(XmlOptions xmlOptions)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime05) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.type, xmlOptions );
            }

            private Factory() { } // No instance of this class allowed
        }
        /**
         * String member of the UfvFlexDateTime05 union.
         */
        public static interface Member2 extends XmlString
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon0374type");

            static final class Factory
            {
                /**
                 * Builds a value against Member2.type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.Member2 newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.Member2) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.Member2 newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.Member2.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.Member2 newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.Member2.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
        /**
         * Date-time member of the UfvFlexDateTime05 union.
         */
        public static interface Member extends XmlDateTime
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon7f33type");

            static final class Factory
            {
                /**
                 * Builds a value against this date-time member's type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.Member newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.Member) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.Member newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.Member.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.Member newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.Member.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
    }

    /**
     * Union type for the UfvFlexDateTime04 field.
     */
    public static interface UfvFlexDateTime04 extends XmlAnySimpleType
    {
        /**
         * Element type handle for UfvFlexDateTime04.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(UfvFlexDateTime04.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ufvflexdatetime04aa8delemtype");

        /**
         * Object value of the matched member.
         */
        Object getObjectValue();

        void setObjectValue(Object obj);

        @Deprecated
        Object objectValue();

        @Deprecated
        void objectSet(Object obj);

        /**
         * Reports the member type matched by the current value.
         */
        SchemaType instanceType();

        static final class Factory
        {
            /**
             * Converts the Object against UfvFlexDateTime04.type.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime04 newValue(Object obj)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime04) type.newValue( obj );
            }

            /**
             * Empty UfvFlexDateTime04 value.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime04 newInstance()
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime04) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.type, null );
            }

            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime04 newInstance(XmlOptions xmlOptions)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime04) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.type, xmlOptions );
            }

            private Factory() { } // No instance of this class allowed
        }
        /**
         * String member of the UfvFlexDateTime04 union.
         */
        public static interface Member2 extends XmlString
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon94b3type");

            static final class Factory
            {
                /**
                 * Builds a value against Member2.type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.Member2 newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.Member2) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.Member2 newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.Member2.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.Member2 newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.Member2.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
        /**
         * Date-time member of the UfvFlexDateTime04 union.
         */
        public static interface Member extends XmlDateTime
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon1072type");

            static final class Factory
            {
                /**
                 * Builds a value against this date-time member's type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.Member newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.Member) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.Member newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.Member.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.Member newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.Member.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
    }

    /**
     * Union type for the UfvFlexDateTime03 field.
     */
    public static interface UfvFlexDateTime03 extends XmlAnySimpleType
    {
        /**
         * Element type handle for UfvFlexDateTime03.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(UfvFlexDateTime03.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ufvflexdatetime033bccelemtype");

        /**
         * Object value of the matched member.
         */
        Object getObjectValue();

        void setObjectValue(Object obj);

        @Deprecated
        Object objectValue();

        @Deprecated
        void objectSet(Object obj);

        /**
         * Reports the member type matched by the current value.
         */
        SchemaType instanceType();

        static final class Factory
        {
            /**
             * Converts the Object against UfvFlexDateTime03.type.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime03 newValue(Object obj)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime03) type.newValue( obj );
            }

            /**
             * Empty UfvFlexDateTime03 value.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime03 newInstance()
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime03) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.type, null );
            }

            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime03 newInstance(XmlOptions xmlOptions)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime03) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.type, xmlOptions );
            }

            private Factory() { } // No instance of this class allowed
        }
        /**
         * String member of the UfvFlexDateTime03 union.
         */
        public static interface Member2 extends XmlString
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon25f2type");

            static final class Factory
            {
                /**
                 * Builds a value against Member2.type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.Member2 newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.Member2) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.Member2 newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.Member2.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.Member2 newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.Member2.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
        /**
         * Date-time member of the UfvFlexDateTime03 union.
         */
        public static interface Member extends XmlDateTime
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anona1b1type");

            static final class Factory
            {
                /**
                 * Builds a value against this date-time member's type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.Member newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.Member) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.Member newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.Member.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.Member newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.Member.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
    }

    /**
     * Union type for the UfvFlexDateTime02 field.
     */
    public static interface UfvFlexDateTime02 extends XmlAnySimpleType
    {
        /**
         * Element type handle for UfvFlexDateTime02.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(UfvFlexDateTime02.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ufvflexdatetime02cd0belemtype");

        /**
         * Object value of the matched member.
         */
        Object getObjectValue();

        void setObjectValue(Object obj);

        @Deprecated
        Object objectValue();

        @Deprecated
        void objectSet(Object obj);

        /**
         * Reports the member type matched by the current value.
         */
        SchemaType instanceType();

        static final class Factory
        {
            /**
             * Converts the Object against UfvFlexDateTime02.type.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime02 newValue(Object obj)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime02) type.newValue( obj );
            }

            /**
             * Empty UfvFlexDateTime02 value.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime02 newInstance()
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime02) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.type, null );
            }

            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime02 newInstance(XmlOptions xmlOptions)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime02) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.type, xmlOptions );
            }

            private Factory() { } // No instance of this class allowed
        }
        /**
         * String member of the UfvFlexDateTime02 union.
         */
        public static interface Member2 extends XmlString
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonb731type");

            static final class Factory
            {
                /**
                 * Builds a value against Member2.type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.Member2 newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.Member2) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.Member2 newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.Member2.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.Member2 newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.Member2.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
        /**
         * Date-time member of the UfvFlexDateTime02 union.
         */
        public static interface Member extends XmlDateTime
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon32f0type");

            static final class Factory
            {
                /**
                 * Builds a value against this date-time member's type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.Member newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.Member) type.newValue( obj );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.Member newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.Member.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.Member newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.Member.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
    }

    /**
     * Union type for the UfvFlexDateTime01 field, which xgetUfvFlexDateTime01 returns and
     * xsetUfvFlexDateTime01 accepts.
     */
    public static interface UfvFlexDateTime01 extends XmlAnySimpleType
    {
        /**
         * Element type handle for UfvFlexDateTime01.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(UfvFlexDateTime01.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ufvflexdatetime015e4aelemtype");

        /**
         * Object value of the matched member.
         */
        Object getObjectValue();

        /**
         * Sets the union from an Object, converting it to text that one member type accepts.
         */
        void setObjectValue(Object obj);

        @Deprecated
        Object objectValue();

        @Deprecated
        void objectSet(Object obj);

        /**
         * Reports the member type matched by the current value.
         */
        SchemaType instanceType();

        /**
         * Builds standalone UfvFlexDateTime01 values for use with xsetUfvFlexDateTime01.
         */
        static final class Factory
        {
            /**
             * Converts the Object against UfvFlexDateTime01.type, the enclosing interface's field.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime01 newValue(Object obj)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime01) type.newValue( obj );
            }

            /**
             * Empty UfvFlexDateTime01 value from the context type loader.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime01 newInstance()
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime01) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.type, null );
            }

            /**
             * Empty value built with caller options.
             */
            public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime01 newInstance(XmlOptions xmlOptions)
            {
              return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime01) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.type, xmlOptions );
            }

            private Factory() { } // No instance of this class allowed
        }
        /**
         * String member of the UfvFlexDateTime01 union.
         */
        public static interface Member2 extends XmlString
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon4870type");

            static final class Factory
            {
                /**
                 * Builds a value against Member2.type.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.Member2 newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.Member2) type.newValue( obj );
                }

                /**
                 * Empty string-member instance.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.Member2 newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.Member2.type, null );
                }

                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.Member2 newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.Member2) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.Member2.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
        /**
         * Date-time member of the UfvFlexDateTime01 union, built on XmlDateTime.
         */
        public static interface Member extends XmlDateTime
        {
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonc42ftype");

            static final class Factory
            {
                /**
                 * Builds a value against Member.type, so the Object must convert to a valid
                 * date-time.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.Member newValue(Object obj)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.Member) type.newValue( obj );
                }

                /**
                 * Empty date-time member instance from the context type loader.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.Member newInstance()
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.Member.type, null );
                }

                /**
                 * Empty date-time member instance built with caller options.
                 */
                public static com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.Member newInstance(XmlOptions xmlOptions)
                {
                  return (com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.Member) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.Member.type, xmlOptions );
                }

                private Factory() { } // No instance of this class allowed
            }
        }
    }
}
