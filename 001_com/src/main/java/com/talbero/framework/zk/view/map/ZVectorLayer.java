package com.talbero.framework.zk.view.map;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.zkoss.json.JSONObject;

/**
 * A layer for rendering vector data.
 *
 */
@SuppressWarnings("serial")
public class ZVectorLayer extends ZLayer {

    public final static String EVENT_VISIBILITY_CHANGED = "visibilitychanged";
    /** Triggered before a feature is added. */
	public final static String EVENT_BEFORE_FEATURE_ADDED = "beforefeatureadded";
    /** Triggered before several features are added. */
    public final static String EVENT_BEFORE_FEATURES_ADDED = "beforefeaturesadded";
    /** Triggered when a feature has been added to the layer. */
	public final static String EVENT_FEATURE_ADDED = "featureadded";
    public final static String EVENT_FEATURES_ADDED = "featuresadded";
    /** Triggered before a feature is removed. */
    public final static String EVENT_BEFORE_FEATURE_REMOVED = "beforefeatureremoved";
    /** Triggered when a feature is removed. */
    public final static String EVENT_FEATURE_REMOVED = "featureremoved";
    /** Triggered when several features are removed. */
	public final static String EVENT_FEATURES_REMOVED = "featuresremoved";
    /** Triggered before a feature is selected. */
    public final static String EVENT_BEFORE_FEATURE_SELECTED = "beforefeatureselected";
    /** Triggered when a feature is selected. */
    public final static String EVENT_FEATURE_SELECTED = "featureselected";
    /** Triggered when a feature is unselected. */
    public final static String EVENT_FEATURE_UNSELECTED = "featureunselected";
    /** Triggered before a feature is modified. */
    public final static String EVENT_BEFORE_FEATURE_MODIFIED = "beforefeaturemodified";
    /** Triggered when a feature is modified. */
    public final static String EVENT_FEATURE_MODIFIED = "featuremodified";
    /** Triggered after a feature has been modified. */
    public final static String EVENT_AFTER_FEATURE_MODIFIED = "afterfeaturemodified";
    /** Triggered when a vertex within a feature geometry is modified. */
    public final static String EVENT_VERTEX_MODIFIED = "vertexmodified";
    /** Triggered when a sketch is started. */
    public final static String EVENT_SKETCH_STARTED = "sketchstarted";
    /** Triggered when a sketch is modified. */
    public final static String EVENT_SKETCH_MODIFIED = "sketchmodified";
    /** Triggered when a sketch is complete. */
    public final static String EVENT_SKETCH_COMPLETE = "sketchcomplete";
    /** Triggered when the layer is refreshed. */
    public final static String EVENT_REFRESH = "refresh";
    /** Triggered when the layer's bbox is refreshed. */
	public final static String EVENT_REFRESH_BBOX = "refreshbbox";

	/**
	 * The map is insertion-ordered and keyed by vector id, which sets the draw order. Re-adding an
	 * existing id replaces that vector but keeps its original position rather than moving it on
	 * top.
	 */
	private Map<String, ZVector> _vectors;
	/**
	 * This is a list, so several strategies of one type may be added; getStrategy returns the
	 * first one.
	 */
	private List<ZStrategy> _strategies;
	private ZStyleMap _styleMap;

	public final static String OPENLAYERS_CLASS_NAME = "com.talbero.OpenLayers.Layer.Vector";

	/**
	 * Creates a new vector layer with no features in it.
	 *
	 * @param inName
	 *            Name of the layer.
	 */
	public ZVectorLayer(String inName) {
		super(inName);
		_vectors = new LinkedHashMap<String, ZVector>();
		_strategies = new ArrayList<ZStrategy>();
		_styleMap = new ZStyleMap();
		// Renderers are listed in order of preference: Canvas first, then SVG, then VML.
		setOption("renderers", new String[] { "Canvas", "SVG", "VML" });
	}

	/**
	 * Creates a new vector layer.
	 *
	 * @param inName
	 *            Name of the layer.
	 * @param inVectors
	 *            List of vectors to add to the layer.
	 */
	public ZVectorLayer(String inName, List<? extends ZVector> inVectors) {
		// Calling this first means the renderers option, the empty collections and the style map
		// exist before any vector is stored.
		this(inName);

		for (Iterator<? extends ZVector> iter = inVectors.iterator(); iter.hasNext();) {
			ZVector currentVector = iter.next();
			_vectors.put(currentVector.getId(), currentVector);
		}
	}

	/**
	 * Creates a new vector layer.
	 *
	 * @param inName
	 *            Name of the layer.
	 * @param inVectors
	 *            Mapping of vectors to add to the layer.
	 */
	public ZVectorLayer(String inName, Map<String, ? extends ZVector> inVectors) {
		this(inName);

		// Vectors keep the given map's keys, which need not equal each vector's id. getVector uses
		// those keys, but removeVector and addVector use the vector's id.
		_vectors.putAll(inVectors);
	}

	/**
	 * Adds a vector to the layer. Vectors are drawn in the order that they are
	 * in the layer. Thus, vectors that are added later will be drawn on top of
	 * earlier vectors.
	 *
	 * @param inVector
	 *            Vector to add to the layer.
	 */
	public void addVector(ZVector inVector) {
		_vectors.put(inVector.getId(), inVector);
	}

	/**
	 * Adds vectors to the layer. Vectors are drawn in the order that they are
	 * in the layer. Thus, vectors that are added later will be drawn on top of
	 * earlier vectors.
	 *
	 * @param inVectors
	 *            List of vectors to add to the layer.
	 */
	public void addVector(List<? extends ZVector> inVectors) {
		for (Iterator<? extends ZVector> iter = inVectors.iterator(); iter.hasNext();) {
			ZVector currentVector = iter.next();
			_vectors.put(currentVector.getId(), currentVector);
		}
	}

	public void removeVector(ZVector inVector) {
		_vectors.remove(inVector.getId());
	}

	public void clearVectors() {
		_vectors.clear();
	}

	public ZVector getVector(String inId) {
		return _vectors.get(inId);
	}

	public List<ZVector> getVectors() {
		// The list and map are copies, so changing them does not change the layer. The vectors in
		// them are the same objects.
		return new ArrayList<ZVector>(_vectors.values());
	}

	public Map<String, ZVector> getVectorMap() {
		return new LinkedHashMap<String, ZVector>(_vectors);
	}

	@Nullable
	public ZVector getVectorWithAttribute(String inKey, Serializable inValue) {
		// A null value never matches anything, even a vector whose attribute is null.
		if (inValue == null) {
			return null;
		}

		for (Iterator<ZVector> iter = _vectors.values().iterator(); iter.hasNext();) {
			ZVector vec = iter.next();
			Object attr = vec.getAttribute(inKey);

			// Matching uses inValue.equals, so types must agree; for example, Long 99 does not
			// match Integer 99. The first match in insertion order wins.
			if (inValue.equals(attr)) {
				return vec;
			}
		}

		return null;
	}

	public void addStrategy(ZStrategy inStrategy) {
		_strategies.add(inStrategy);
	}

	/**
	 * Retrieves a strategy used by the vector layer.
	 *
	 * @param inType
	 *            Strategy to obtain.
	 * @return The strategy or <code>null</code> if not found.
	 */
	@Nullable
	public ZStrategy getStrategy(String inType) {
		for (Iterator<ZStrategy> iter = _strategies.iterator(); iter.hasNext();) {
			ZStrategy strat = iter.next();

			// A strategy with a null type throws here. A null inType matches nothing.
			if (strat.getType().equals(inType)) {
				return strat;
			}
		}

		return null;
	}

	public void addStyle(ZStyle inStyle) {
		_styleMap.addStyle(inStyle);
	}

	@Override
	protected JSONObject toJSONObject() {
		JSONObject encodedObject = super.toJSONObject();

		// Vectors are encoded in insertion order, which is the draw order.
		encodedObject.put("vectors", getVectors());
		encodedObject.put("strategies", _strategies);
		encodedObject.put("styleMap", _styleMap);

		return encodedObject;
	}

}
