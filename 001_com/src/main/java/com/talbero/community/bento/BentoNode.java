/*
 * Holds a tree of named nodes and converts it to and from four forms: a length-prefixed binary
 * stream, an escaped text form, an indented debug layout and JDOM XML. Adders wrap plain values in
 * typed attribute objects and append them in order. Getters find the first attribute with a name,
 * then either throw BizFailure or fall back to a default. The binary writer computes each
 * subtree's content size before writing it, so the size calculation and the writer must list the
 * same fields in the same order. The stream constructor reads the layout back recursively.
 */
package com.talbero.community.bento;

import com.talbero.community.bento.datatypes.Color;
import com.talbero.community.bento.datatypes.Point;
import com.talbero.community.bento.datatypes.Point3D;
import com.talbero.community.bento.datatypes.Rect;
import com.talbero.framework.util.BizFailure;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A named node of a Bento tree: an ordered list of typed attributes and an ordered list of child nodes.
 * <p>
 * Binary form: the content length (see {@link #writeLengthToStream}), the four-char code "node", the name,
 * the number of attributes and the number of child nodes (both as lengths), then the attributes and the child
 * nodes in order. Lengths take one byte up to 252; larger values are written as a marker byte (253, 254 or
 * 255) followed by 2, 4 or 8 bytes.
 */
public class BentoNode implements Serializable {

    /**
     * Filter that keeps every attribute and child node.
     */
    public static final IBentoNodeFilter BENTO_NODE_FILTER_ACCEPT_ALL = new IBentoNodeFilter() {
        public boolean acceptAttribute(@NotNull final BentoAttribute inAttribute) {
            return true;
        }

        public boolean acceptNode(@NotNull final BentoNode inNode) {
            return true;
        }
    };

    /**
     * Filter that keeps no attribute and no child node.
     */
    public static final IBentoNodeFilter BENTO_NODE_FILTER_SKIP_ALL = new IBentoNodeFilter() {
        public boolean acceptAttribute(@NotNull final BentoAttribute inAttribute) {
            return false;
        }

        public boolean acceptNode(@NotNull final BentoNode inNode) {
            return false;
        }
    };

    /**
     * An unnamed node.
     */
    public BentoNode() {
        // An unnamed node gets the empty string, never null, so the writers and the XML form never
        // meet a null name.
        this("");
    }

    public BentoNode(@NotNull String inName) {
        // The name is final, so a node cannot be renamed after construction.
        _name = inName;
    }

    /**
     * Reads a node, with its attributes and child nodes, from the stream.
     */
    public BentoNode(@NotNull DataInput inStream) throws IOException {
        // The content length is read only to move past it; the two counts that follow drive the
        // parsing.
        readLengthFromStream(inStream);
        _name = readDynamicLengthString(inStream);
        // Both counts come before any attribute because writeToStream writes them together ahead
        // of the content.
        long attributeCount = readLengthFromStream(inStream);
        long nodeCount = readLengthFromStream(inStream);
        for (long i = 0; i < attributeCount; i++) {
            // Attributes are read before child nodes, matching the order writeToStream uses.
            _attributes.add(BentoAttribute.newObjectFromStream(inStream));
        }
        for (long i = 0; i < nodeCount; i++) {
            // Each child is read by the same constructor, so nesting depth is limited by the call
            // stack.
            _nodes.add(new BentoNode(inStream));
        }
    }

    @NotNull
    public String getName() {
        return _name;
    }

    // ---------------------------------------------------------------- structure

    public void addAttribute(@NotNull BentoAttribute inAttribute) {
        // Names are not checked for duplicates; with two attributes named "a", findAttribute and
        // every getter see only the first one added.
        _attributes.add(inAttribute);
    }

    public void addChildNode(@NotNull BentoNode inNode) {
        _nodes.add(inNode);
    }

    /**
     * Adds a new empty child node with the name and returns it.
     */
    @NotNull
    public BentoNode addNewChildNode(@NotNull String inName) {
        BentoNode child = new BentoNode(inName);
        // The child is attached before it is returned, so the caller fills it in place inside this
        // tree.
        _nodes.add(child);
        return child;
    }

    public int getAttributesCount() {
        return _attributes.size();
    }

    public int getNodesCount() {
        return _nodes.size();
    }

    @NotNull
    public Iterator<BentoAttribute> getAttributesIterator() {
        // This iterates the live list, so remove() on the iterator deletes attributes from this
        // node.
        return _attributes.iterator();
    }

    /**
     * @return the attributes, in order
     */
    @NotNull
    public Collection<BentoAttribute> getAttributes() {
        // A read-only view that still shows attributes added after it was taken.
        return Collections.unmodifiableList(_attributes);
    }

    @NotNull
    public Iterator<BentoNode> getNodesIterator() {
        return _nodes.iterator();
    }

    /**
     * @return the child nodes, in order
     */
    @NotNull
    public Collection<BentoNode> getNodes() {
        return Collections.unmodifiableList(_nodes);
    }

    /**
     * @return the first attribute with the name, or null
     */
    @Nullable
    public BentoAttribute findAttribute(@NotNull String inName) {
        // A linear scan in insertion order, so the earliest match wins.
        for (BentoAttribute attribute : _attributes) {
            if (inName.equals(attribute.getName())) {
                return attribute;
            }
        }
        return null;
    }

    /**
     * @return the first child node with the name, or null
     */
    @Nullable
    public BentoNode findNode(@NotNull String inName) {
        for (BentoNode node : _nodes) {
            if (inName.equals(node.getName())) {
                return node;
            }
        }
        return null;
    }

    /**
     * A new node with the same name holding the attributes and child nodes the filter accepts. Accepted child
     * nodes are copied as they are.
     */
    @NotNull
    public BentoNode filter(@NotNull IBentoNodeFilter inFilter) {
        // The annotation alone does not stop a null at run time, so the check fails fast with a
        // clear message.
        if (inFilter == null) {
            throw new NullPointerException("filter must not be null");
        }
        BentoNode result = new BentoNode(_name);
        for (BentoAttribute attribute : _attributes) {
            if (inFilter.acceptAttribute(attribute)) {
                // Accepted attributes are the same objects, not copies, so the result and this
                // node share them.
                result._attributes.add(attribute);
            }
        }
        for (BentoNode node : _nodes) {
            if (inFilter.acceptNode(node)) {
                // Children are not filtered recursively; the same child instances end up in both
                // trees, so changes to a child's contents show in both.
                result._nodes.add(node);
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- adders

    public void addByte(@NotNull String inName, byte inValue) {
        addAttribute(new BentoS8(inName, inValue));
    }

    public void addShort(@NotNull String inName, short inValue) {
        addAttribute(new BentoS16(inName, inValue));
    }

    public void addInteger(@NotNull String inName, int inValue) {
        addAttribute(new BentoS32(inName, inValue));
    }

    public void addLong(@NotNull String inName, long inValue) {
        addAttribute(new BentoS64(inName, inValue));
    }

    public void addBoolean(@NotNull String inName, boolean inValue) {
        addAttribute(new BentoBoolean(inName, inValue));
    }

    public void addString(@NotNull String inName, @Nullable String inValue) {
        // A null string is stored as "", so getString("a", "x") later returns "", not the default.
        addAttribute(new BentoString(inName, inValue == null ? "" : inValue));
    }

    public void addStringArray(@NotNull String inName, @NotNull List<String> inValue) {
        addAttribute(new BentoStringArray(inName, inValue));
    }

    public void addDouble(@NotNull String inName, double inValue) {
        addAttribute(new BentoDouble(inName, inValue));
    }

    public void addChar(@NotNull String inName, char inValue) {
        addAttribute(new BentoChar(inName, inValue));
    }

    public void addInstant(@NotNull String inName, @Nullable Date inValue) {
        addAttribute(new BentoInstant(inName, inValue));
    }

    public void addColor(@NotNull String inName, @NotNull Color inValue) {
        addAttribute(new BentoColor(inName, inValue));
    }

    public void addPoint(@NotNull String inName, @NotNull Point inValue) {
        addAttribute(new BentoPoint(inName, inValue));
    }

    public void addPoint3D(@NotNull String inName, @NotNull Point3D inValue) {
        addAttribute(new BentoPoint3D(inName, inValue));
    }

    public void addRect(@NotNull String inName, @NotNull Rect inValue) {
        addAttribute(new BentoRect(inName, inValue));
    }

    public void addPolygon(@NotNull String inName, @NotNull List<Point> inValue) {
        addAttribute(new BentoPolygon(inName, inValue));
    }

    // ---------------------------------------------------------------- getters

    /**
     * @throws BizFailure if there is no attribute with the name
     */
    public byte getByte(@NotNull String inName) {
        // Any attribute holding a Number is accepted and narrowed: after addInteger("n", 300),
        // getByte("n") returns 44, because only the low 8 bits are kept.
        return getNumber(inName).byteValue();
    }

    public byte getByte(@NotNull String inName, byte inDefault) {
        // findNumber returns null both for a missing name and for a non-numeric attribute, so
        // either case gives the default instead of an error.
        Number value = findNumber(inName);
        return value == null ? inDefault : value.byteValue();
    }

    public short getShort(@NotNull String inName) {
        return getNumber(inName).shortValue();
    }

    public short getShort(@NotNull String inName, short inDefault) {
        Number value = findNumber(inName);
        return value == null ? inDefault : value.shortValue();
    }

    public int getInteger(@NotNull String inName) {
        return getNumber(inName).intValue();
    }

    public int getInteger(@NotNull String inName, int inDefault) {
        Number value = findNumber(inName);
        return value == null ? inDefault : value.intValue();
    }

    public long getLong(@NotNull String inName) {
        return getNumber(inName).longValue();
    }

    public long getLong(@NotNull String inName, long inDefault) {
        Number value = findNumber(inName);
        return value == null ? inDefault : value.longValue();
    }

    public double getDouble(@NotNull String inName) {
        return getNumber(inName).doubleValue();
    }

    public double getDouble(@NotNull String inName, double inDefault) {
        Number value = findNumber(inName);
        return value == null ? inDefault : value.doubleValue();
    }

    public boolean getBoolean(@NotNull String inName) {
        // getRequired has already thrown for a missing or wrongly typed attribute, so the cast
        // cannot fail.
        return ((BentoBoolean) getRequired(inName, BentoBoolean.class)).getValue();
    }

    public boolean getBoolean(@NotNull String inName, boolean inDefault) {
        BentoAttribute attribute = findAttribute(inName);
        // Unlike the one-argument form, an attribute of another type gives the default rather than
        // a BizFailure.
        return attribute instanceof BentoBoolean ? ((BentoBoolean) attribute).getValue() : inDefault;
    }

    public char getChar(@NotNull String inName) {
        return ((BentoChar) getRequired(inName, BentoChar.class)).getValue();
    }

    public char getChar(@NotNull String inName, char inDefault) {
        BentoAttribute attribute = findAttribute(inName);
        return attribute instanceof BentoChar ? ((BentoChar) attribute).getValue() : inDefault;
    }

    /**
     * The string value; an attribute of another type gives its text form.
     */
    @NotNull
    public String getString(@NotNull String inName) {
        BentoAttribute attribute = findAttribute(inName);
        if (attribute == null) {
            throw missing(inName);
        }
        // stringOf returns a BentoString's value directly and renders any other type as its Bento
        // text form.
        return stringOf(attribute);
    }

    public String getString(@NotNull String inName, String inDefault) {
        BentoAttribute attribute = findAttribute(inName);
        // The default applies only when the name is missing; an attribute of another type still
        // gives its text form.
        return attribute == null ? inDefault : stringOf(attribute);
    }

    @NotNull
    public Date getInstant(@NotNull String inName) {
        // A new Date is built from the stored millisecond value on each call, so changing the
        // returned Date leaves the attribute alone.
        return new Date(((BentoInstant) getRequired(inName, BentoInstant.class)).getValue());
    }

    public Date getInstant(@NotNull String inName, Date inDefault) {
        BentoAttribute attribute = findAttribute(inName);
        // A missing or wrongly typed attribute gives the default, which is returned as given, not
        // copied.
        return attribute instanceof BentoInstant ? new Date(((BentoInstant) attribute).getValue()) : inDefault;
    }

    @NotNull
    public Color getColor(@NotNull String inName) {
        return ((BentoColor) getRequired(inName, BentoColor.class)).getValue();
    }

    @NotNull
    public Point getPoint(@NotNull String inName) {
        return ((BentoPoint) getRequired(inName, BentoPoint.class)).getValue();
    }

    @NotNull
    public Point3D getPoint3D(@NotNull String inName) {
        return ((BentoPoint3D) getRequired(inName, BentoPoint3D.class)).getValue();
    }

    @NotNull
    public Rect getRect(@NotNull String inName) {
        return ((BentoRect) getRequired(inName, BentoRect.class)).getValue();
    }

    @NotNull
    public List<Point> getPolygon(@NotNull String inName) {
        return ((BentoPolygon) getRequired(inName, BentoPolygon.class)).getValue();
    }

    // ---------------------------------------------------------------- binary form

    /**
     * The number of bytes {@link #writeToStream} writes.
     */
    public long getSerializedSize() {
        // The total is the prefix size plus the content size: content of 100 bytes gives 1 + 100 =
        // 101, and 300 bytes gives 3 + 300 = 303.
        long contentSize = calculateContentSize();
        return getLengthOfLength(contentSize) + contentSize;
    }

    public void writeToStream(@NotNull DataOutput inOutputStream) throws IOException {
        // The whole subtree is measured first so its size can be written ahead of it; each child's
        // writeToStream measures its own subtree again.
        writeLengthToStream(inOutputStream, calculateContentSize());
        // Name, attribute count, then node count: the stream constructor expects exactly this
        // order.
        writeDynamicLengthString(inOutputStream, _name);
        writeLengthToStream(inOutputStream, _attributes.size());
        writeLengthToStream(inOutputStream, _nodes.size());
        for (BentoAttribute attribute : _attributes) {
            attribute.writeToStream(inOutputStream);
        }
        for (BentoNode node : _nodes) {
            node.writeToStream(inOutputStream);
        }
    }

    private long calculateContentSize() {
        // Must match writeToStream field for field; a field written there but not counted here
        // makes every enclosing length prefix wrong.
        long size = getBinaryStringLength(_name) + getLengthOfLength(_attributes.size()) + getLengthOfLength(_nodes.size());
        for (BentoAttribute attribute : _attributes) {
            size += attribute.calculateTotalSize();
        }
        for (BentoNode node : _nodes) {
            size += node.getSerializedSize();
        }
        return size;
    }

    /**
     * @return the number of bytes the length prefix of the value takes: 1 up to 252, 3 up to 65535, 5 up to
     * 4294967295, else 9
     */
    public static int getLengthOfLength(long inLength) {
        // A length of 253 takes 3 bytes, not 1, because the byte values 253 to 255 are reserved as
        // markers. A negative value fails every range check and takes 9 bytes.
        if (inLength >= 0 && inLength <= MAX_ONE_BYTE_LENGTH) {
            return 1;
        } else if (inLength >= 0 && inLength <= 0xFFFFL) {
            return 3;
        } else if (inLength >= 0 && inLength <= 0xFFFFFFFFL) {
            return 5;
        }
        return 9;
    }

    public static void writeLengthToStream(@NotNull DataOutput inOutputStream, long inLength) throws IOException {
        int lengthOfLength = getLengthOfLength(inLength);
        if (lengthOfLength == 1) {
            // Values 0 to 252 are the byte itself, so the reader can tell them apart from the
            // three marker values.
            inOutputStream.writeByte((int) inLength);
        } else if (lengthOfLength == 3) {
            inOutputStream.writeByte(MARKER_TWO_BYTES);
            // writeShort keeps the low 16 bits; values up to 65535 come back intact because the
            // reader reads them unsigned.
            inOutputStream.writeShort((int) inLength);
        } else if (lengthOfLength == 5) {
            inOutputStream.writeByte(MARKER_FOUR_BYTES);
            // A value such as 3000000000 becomes a negative int but keeps the same 32 bits; the
            // reader's mask restores it.
            inOutputStream.writeInt((int) inLength);
        } else {
            inOutputStream.writeByte(MARKER_EIGHT_BYTES);
            // Negative lengths also land here and read back as the same long.
            inOutputStream.writeLong(inLength);
        }
    }

    public static long readLengthFromStream(@NotNull DataInput inStream) throws IOException {
        int first = inStream.readUnsignedByte();
        // A first byte of 0 to 252 is the length itself, with no further bytes.
        if (first <= MAX_ONE_BYTE_LENGTH) {
            return first;
        } else if (first == MARKER_TWO_BYTES) {
            return inStream.readUnsignedShort();
        } else if (first == MARKER_FOUR_BYTES) {
            // The mask undoes the sign of readInt, so 0xFFFFFFFF reads as 4294967295 rather than
            // -1.
            return inStream.readInt() & 0xFFFFFFFFL;
        }
        // Only marker 255 is left at this point, so the next 8 bytes hold the length.
        return inStream.readLong();
    }

    public static void writeFourCharCodeToStream(@NotNull DataOutput inOutputStream, @NotNull String inCode) throws IOException {
        // The code is padded with spaces or cut to exactly 4 characters: "ab" becomes "ab  " and
        // "abcdef" becomes "abcd". Non-ASCII characters are written as '?'.
        String code = StringUtils.rightPad(inCode, 4).substring(0, 4);
        inOutputStream.write(code.getBytes(ASCII));
    }

    @NotNull
    public static String readFourCharCodeFromStream(@NotNull DataInput inStream) throws IOException {
        byte[] code = new byte[4];
        // readFully throws EOFException if fewer than 4 bytes remain.
        inStream.readFully(code);
        return new String(code, ASCII);
    }

    /**
     * @return the bytes a string takes in a stream: its length prefix and its UTF-8 bytes
     */
    public static long getBinaryStringLength(@Nullable String inString) {
        // A null string counts as empty and takes 1 byte; "é" takes 1 + 2 = 3 bytes because it is
        // 2 bytes in UTF-8.
        long length = utf8(inString).length;
        return getLengthOfLength(length) + length;
    }

    public static void writeDynamicLengthString(@NotNull DataOutput inOutputStream, @Nullable String inString) throws IOException {
        // A null string is written as an empty one, so it reads back as "" rather than null.
        byte[] bytes = utf8(inString);
        writeLengthToStream(inOutputStream, bytes.length);
        inOutputStream.write(bytes);
    }

    @NotNull
    public static String readDynamicLengthString(@NotNull DataInput inStream) throws IOException {
        return readDynamicLengthString(inStream, null);
    }

    /**
     * Reads a string in the given encoding; an empty or null encoding means UTF-8.
     */
    @NotNull
    public static String readDynamicLengthString(@NotNull DataInput inStream, @Nullable String inEncoding) throws IOException {
        long length = readLengthFromStream(inStream);
        // Java arrays are indexed by int, so a longer length cannot be read into one buffer.
        if (length > Integer.MAX_VALUE) {
            throw new IOException("Bento string too long: " + length);
        }
        byte[] bytes = new byte[(int) length];
        inStream.readFully(bytes);
        // An unknown encoding name throws UnsupportedEncodingException, which reaches the caller
        // as an IOException.
        return new String(bytes, StringUtils.isEmpty(inEncoding) ? UTF8 : inEncoding);
    }

    // ---------------------------------------------------------------- text form

    /**
     * The Bento text form: { "name" [attribute] ... {child} ... }.
     */
    @NotNull
    public String writeToBentoTextString() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            writeToBentoTextStream(out, 0);
            // Flushes the data stream before the buffer's bytes are taken.
            out.flush();
            return new String(bytes.toByteArray(), UTF8);
        } catch (IOException e) {
            // Writing to an in-memory buffer is not expected to throw, so any IOException is
            // wrapped in an unchecked BizFailure.
            throw BizFailure.wrap(e);
        }
    }

    private void writeToBentoTextStream(@NotNull DataOutput inOutputStream, int inIndentLevel) throws IOException {
        StringBuffer indent = new StringBuffer();
        printIndent(indent, inIndentLevel);
        // Backslashes are doubled before quotes are escaped; in the other order the backslashes
        // added for quotes would be doubled too. A name a"b is written as "a\"b". The name goes
        // through UTF-8 because writeBytes would drop the high byte of each char.
        inOutputStream.write(utf8(indent + "{ \"" + _name.replace("\\", "\\\\").replace("\"", "\\\"") + "\"\n"));
        for (BentoAttribute attribute : _attributes) {
            // writeBytes keeps only the low byte of each char, which is enough for the indent
            // spaces.
            inOutputStream.writeBytes(indent + "  ");
            attribute.writeToBentoTextStream(inOutputStream);
            inOutputStream.writeBytes("\n");
        }
        for (BentoNode node : _nodes) {
            // Children are indented one level deeper, so their braces line up with this node's
            // attribute lines.
            node.writeToBentoTextStream(inOutputStream, inIndentLevel + 1);
        }
        inOutputStream.writeBytes(indent + "}\n");
    }

    /**
     * Appends two spaces per indent level.
     */
    public static void printIndent(@NotNull StringBuffer inOutBuffer, int inIndentLevel) {
        // Level 2 appends four spaces.
        for (int i = 0; i < inIndentLevel; i++) {
            inOutBuffer.append("  ");
        }
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // toString gives the indented stream layout, not the text or binary form.
        printStreamLayout(buffer, 0);
        return buffer.toString();
    }

    private void printStreamLayout(@NotNull StringBuffer inOutBuffer, int inIndentLevel) {
        printIndent(inOutBuffer, inIndentLevel);
        // Unlike the text form, the name is written here without escaping.
        inOutBuffer.append("node '").append(_name).append("'\n");
        for (BentoAttribute attribute : _attributes) {
            attribute.printStreamLayout(inOutBuffer, inIndentLevel + 1);
        }
        for (BentoNode node : _nodes) {
            node.printStreamLayout(inOutBuffer, inIndentLevel + 1);
        }
    }

    // ---------------------------------------------------------------- XML form

    /**
     * A "node" element with the name as its id attribute, holding one element per attribute and one "node"
     * element per child node.
     */
    @NotNull
    public Element toXmlElement() {
        String namespace = null;
        // A typed null variable selects the constructor that takes a namespace URI string; a bare
        // null literal would be ambiguous between the String and Namespace overloads.
        Element element = new Element(NODE_ELEMENT, namespace);
        // An empty name writes no id attribute, and createFromElement turns a missing id back into
        // "", so the name survives a round trip.
        if (StringUtils.isNotEmpty(_name)) {
            element.setAttribute(BentoAttribute.A_BENTO_ATTRIBUTE_ID, _name);
        }
        for (BentoAttribute attribute : _attributes) {
            element.addContent(attribute.toXmlElement());
        }
        for (BentoNode node : _nodes) {
            element.addContent(node.toXmlElement());
        }
        return element;
    }

    /**
     * Reverses {@link #toXmlElement()}.
     */
    @NotNull
    public static BentoNode createFromElement(@NotNull Element inElement) {
        String name = inElement.getAttributeValue(BentoAttribute.A_BENTO_ATTRIBUTE_ID);
        BentoNode node = new BentoNode(name == null ? "" : name);
        for (Object child : inElement.getChildren()) {
            // JDOM returns the children as a raw list, so each one is cast to Element.
            Element childElement = (Element) child;
            // A child element named "node" becomes a child node; any other child element is handed
            // to BentoAttribute.createFromElement.
            if (NODE_ELEMENT.equals(childElement.getName())) {
                node._nodes.add(createFromElement(childElement));
            } else {
                node._attributes.add(BentoAttribute.createFromElement(childElement));
            }
        }
        return node;
    }

    // ---------------------------------------------------------------- helpers

    private BentoAttribute getRequired(String inName, Class inType) {
        BentoAttribute attribute = findAttribute(inName);
        if (attribute == null) {
            throw missing(inName);
        }
        // isInstance also accepts subclasses of the requested attribute type.
        if (!inType.isInstance(attribute)) {
            throw BizFailure.create("Bento attribute '" + inName + "' of node '" + _name + "' is of type "
                    + attribute.getDataType() + ", not " + inType.getSimpleName());
        }
        return attribute;
    }

    @NotNull
    private Number getNumber(String inName) {
        BentoAttribute attribute = findAttribute(inName);
        if (attribute == null) {
            throw missing(inName);
        }
        Number number = toNumber(attribute);
        // A non-numeric attribute is reported separately from a missing one, so the message names
        // the type that was found.
        if (number == null) {
            throw BizFailure.create("Bento attribute '" + inName + "' of node '" + _name + "' is not a number but "
                    + attribute.getDataType());
        }
        return number;
    }

    @Nullable
    private Number findNumber(String inName) {
        BentoAttribute attribute = findAttribute(inName);
        return attribute == null ? null : toNumber(attribute);
    }

    @Nullable
    private static Number toNumber(BentoAttribute inAttribute) {
        Serializable value = inAttribute.getValueAsObject();
        // Any Number value qualifies, whatever the attribute type, which is why the numeric
        // getters can read each other's attributes.
        return value instanceof Number ? (Number) value : null;
    }

    private static String stringOf(BentoAttribute inAttribute) {
        if (inAttribute instanceof BentoString) {
            return ((BentoString) inAttribute).getValue();
        }
        return inAttribute.getValueAsBentoTextString();
    }

    private BizFailure missing(String inName) {
        return BizFailure.create("Bento node '" + _name + "' has no attribute '" + inName + "'");
    }

    private static byte[] utf8(@Nullable String inString) {
        if (inString == null) {
            // Null becomes an empty array here for both the size calculation and the writer, so
            // the two always agree.
            return new byte[0];
        }
        try {
            // The String-named overload declares a checked exception even though every Java
            // platform supports UTF-8.
            return inString.getBytes(UTF8);
        } catch (UnsupportedEncodingException e) {
            throw BizFailure.wrap(e);
        }
    }

    private final String _name;
    /**
     * The attribute and child lists are mutable and belong to this node, but filter shares their
     * elements with the nodes it creates.
     */
    private final List<BentoAttribute> _attributes = new ArrayList<BentoAttribute>();
    private final List<BentoNode> _nodes = new ArrayList<BentoNode>();

    private static final String NODE_ELEMENT = "node";
    private static final String UTF8 = "UTF-8";
    private static final java.nio.charset.Charset ASCII = java.nio.charset.StandardCharsets.US_ASCII;
    /**
     * The largest length written as a single byte; 253 to 255 are the markers below.
     */
    private static final int MAX_ONE_BYTE_LENGTH = 252;
    private static final int MARKER_TWO_BYTES = 253;
    private static final int MARKER_FOUR_BYTES = 254;
    private static final int MARKER_EIGHT_BYTES = 255;
    private static final long serialVersionUID = 1L;
}
