package com.talbero.community.ulc.server.application.layout;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.shared.internal.Anything;

import java.util.ArrayList;
import java.util.List;

/**
 * Server side implementation of a GroupLayout style layout manager.
 * Note that although {@link ULCGroupLayoutPane} is a component, it corresponds to the
 * actual <code>LayoutManager</code> and does not contain any components itself.
 */
@Deprecated
public class ULCGroupLayoutPane extends ULCComponent {

	Group _horizontalGroup;
	Group _verticalGroup;

	private static final int MIN_SIZE = 0;
	private static final int PREF_SIZE = 1;
	private static final int MAX_SIZE = 2;
	private static final int SPECIFIC_SIZE = 3;

	/**
	 * Integer.MIN_VALUE cannot collide with DEFAULT_SIZE (-1), PREFERRED_SIZE (-2) or any real
	 * size, so a never-set value stays distinguishable.
	 */
	private static final int UNSET = Integer.MIN_VALUE;

	public static final int HORIZONTAL = 1;

	public static final int VERTICAL = 2;

	private static final int NO_ALIGNMENT = 0;
	/**
	 * Specifies that the <code>LEADING</code> edge of components in a {@link ParallelGroup} be
	 * aligned.
	 */
	public static final int LEADING = 1;
	/**
	 * Specifies that the <code>TRAILING</code> edge of components in a {@link ParallelGroup} be
	 * aligned.
	 */
	public static final int TRAILING = 2;
	/**
	 * Specifies that the <code>CENTER</code> of components in a {@link ParallelGroup} be aligned.
	 */
	public static final int CENTER = 4;
	/**
	 * Specifies that the baseline of components in a {@link ParallelGroup} be aligned.
	 */
	public static final int BASELINE = 3;

	/**
	 * These negative sentinels stand in for sizes; any value from 0 upward is a size in pixels.
	 */
	public static final int DEFAULT_SIZE = -1;
	public static final int PREFERRED_SIZE = -2;

	public ULCGroupLayoutPane() {
		super();
	}

	/**
	 * Returns a {@link ParallelGroup} which aligns at {@link #LEADING} and
	 * is resizable.
	 *
	 * @return a {@link ParallelGroup}
	 * @see #createParallelGroup(int)
	 * @see #createParallelGroup(int, boolean)
	 */
	public ParallelGroup createParallelGroup() {

		return createParallelGroup(LEADING);
	}

	/**
	 * Returns a resizable {@link ParallelGroup} with the specified alignment.
	 *
	 * @param inAlignment specifies the alignment of this {@link Group}. Should
	 *                    be one of the following constants <code>LEADING</code>, <code>TRAILING</code>,
	 *                    <code>CENTER</code>, <code>BASELINE</code>.
	 * @return a {@link ParallelGroup}
	 * @see #createParallelGroup(int, boolean)
	 * @see #createParallelGroup()
	 */
	public ParallelGroup createParallelGroup(int inAlignment) {

		return createParallelGroup(inAlignment, true);
	}

	/**
	 * Returns a {@link ParallelGroup} with the specified alignment and
	 * resizable behavior.
	 *
	 * @param inAlignment specifies the alignment of this {@link Group}. Should
	 *                    be one of the following constants <code>LEADING</code>, <code>TRAILING</code>,
	 *                    <code>CENTER</code>, <code>BASELINE</code>.
	 * @param inResizable whether the {@link Group} is resizable
	 * @return a {@link ParallelGroup} for the specified alignment.
	 * @see #createParallelGroup(int)
	 * @see #createParallelGroup()
	 */
	public ParallelGroup createParallelGroup(int inAlignment, boolean inResizable) {

		// The alignment is not validated here and is passed on as a plain int.
		return new ParallelGroup(inAlignment, inResizable);
	}

	/**
	 * Returns a {@link SequentialGroup}.
	 *
	 * @return a {@link SequentialGroup}
	 * @see SequentialGroup
	 */
	public SequentialGroup createSequentialGroup() {

		return new SequentialGroup();
	}

	/**
	 * Specifies the {@link Group} to be used along the horizontal axis.
	 *
	 * @param inGroup the {@link Group}
	 */
	public void setHorizontalGroup(Group inGroup) {

		// Assigning a group sends nothing; the tree is serialized only when toAnything runs.
		_horizontalGroup = inGroup;
	}

	/**
	 * Specifies the {@link Group} to be used along the vertical axis.
	 *
	 * @param inGroup the {@link Group}
	 */
	public void setVerticalGroup(Group inGroup) {

		_verticalGroup = inGroup;
	}

	/**
	 * Forces the size along the given axis to the same value for
	 * all <code>inComponents</code>.
	 *
	 * @param inComponents List of components to force equal size.
	 * @param inAxis       the axis, <code>HORIZONTAL</code> or <code>VERTICAL</code>
	 */
	public void linkSize(ULCComponent[] inComponents, int inAxis) {

		// This is sent immediately through update and is not part of toAnything, so saveState does
		// not carry it. A null array throws; an empty array sends an empty component list.
		Anything anything = new Anything();
		anything.put("axis", inAxis);
		Anything components = new Anything();
		for (int i = 0; i < inComponents.length; i++) {
			components.append(inComponents[i]);
		}
		anything.put("components", components);
		update("linkSize", null, anything);
	}

	/**
	 * Specifies whether invisible components and gaps should be ignored.
	 *
	 * @param inHonorsVisibility if <code>true</code> invisible components are ignored.
	 */
	public void setHonorsVisibility(boolean inHonorsVisibility) {

		// This is sent immediately through update and does not appear in toAnything.
		Anything anything = new Anything();
		anything.put("honorsVisibility", inHonorsVisibility);
		update("setHonorsVisibility", null, anything);
	}

	/**
	 * Both groups must be set before this runs, because each is dereferenced directly and a null
	 * group throws NullPointerException. This is also reached from saveState.
	 */
	public Anything toAnything() {
		Anything anything = new Anything();
		anything.put("className", "ULCGroupLayoutPane");
		anything.put("horizontalGroup", _horizontalGroup.toAnything());
		anything.put("verticalGroup", _verticalGroup.toAnything());
		return anything;
	}

	public class Spring {

		private int _size = UNSET;

		private int _min = UNSET;

		private int _max = UNSET;

		private int _pref = UNSET;

		/**
		 * Defaults to NO_ALIGNMENT; only the alignment overloads of ParallelGroup.add change it.
		 */
		private int _alignment = NO_ALIGNMENT;

		private Spring _parent = null;

		public Spring() {
			super();
		}

		/**
		 * Returns the size of this <code>Spring</code>.
		 *
		 * @return The size of this <code>Spring</code>.
		 */
		public int getSize() {

			return _size;
		}

		/**
		 * Sets the size of this spring.
		 *
		 * @param inSize size value in pixels
		 */
		public void setSize(int inSize) {

			_size = inSize;
		}

		/**
		 * Returns the minimum size constraint of this <code>Spring</code> @return The minimum
		 * size constraint of this <code>Spring</code>.
		 */
		public int getMin() {

			return _min;
		}

		public void setMin(int inMin) {

			_min = inMin;
		}

		/**
		 * Returns the preferred size constraint of this <code>Spring</code> @return The preferred
		 * size constraint of this <code>Spring</code>.
		 */
		public int getPref() {

			return _pref;
		}

		public void setPref(int inPref) {

			_pref = inPref;
		}

		/**
		 * Returns the maximum size constraint of this <code>Spring</code> @return The maximum
		 * size constraint of this <code>Spring</code>.
		 */
		public int getMax() {

			return _max;
		}

		public void setMax(int inMax) {

			_max = inMax;
		}

		/**
		 * Returns how this spring should be aligned with respect to other springs of the same
		 * container.
		 *
		 * @return the alignment, e.g. <code>LEADING</code>, <code>CENTER</code>, or <code>TRAILING</code>.
		 */
		public int getAlignment() {

			return _alignment;
		}

		public void setAlignment(int inAlignment) {

			_alignment = inAlignment;
		}

		public Spring getParent() {

			return _parent;
		}

		public void setParent(Spring inParent) {

			_parent = inParent;
		}

		public Anything toAnything() {
			Anything anything = new Anything();
			anything.put("className", "Spring");
			anything.put("size", _size);
			anything.put("min", _min);
			anything.put("pref", _pref);
			anything.put("max", _max);
			anything.put("alignment", _alignment);
			if (_parent != null) {
			}
			return anything;
		}
	}

	/*
	 * Container springs (sequential and parallel)
	 */

	public class Group extends Spring {

		final List _springs = new ArrayList();

		public Group() {
			super();
		}

		/**
		 * Returns this, so the casts in the subclass add methods always hold. Springs keep
		 * insertion order. Adding the same spring twice lists it twice and leaves its parent set
		 * to the last group it joined.
		 */
		Group addSpring(Spring inSpring) {

			_springs.add(inSpring);
			inSpring.setParent(this);
			return this;
		}

		@Override
		public Anything toAnything() {
			// Each subclass calls super first and then overwrites "className", so the most-derived
			// name is the one sent.
			Anything anything = super.toAnything();
			anything.put("className", "Group");
			Anything springs = new Anything();
			for (int i = 0; i < _springs.size(); i++) {
				Spring spring = (Spring)_springs.get(i);
				springs.append(spring.toAnything());
			}
			anything.put("springs", springs);
			return anything;
		}
	}

	public class ComponentSpring extends Spring {

		final ULCComponent _component;

		public ComponentSpring(ULCComponent inComponent, int inMin, int inPref, int inMax) {
			super();
			_component = inComponent;
			setMin(inMin);
			setPref(inPref);
			setMax(inMax);
		}

		@Override
		public Anything toAnything() {
			Anything anything = super.toAnything();
			anything.put("className", "ComponentSpring");
			anything.put("component", _component);
			return anything;
		}
	}

	public class GapSpring extends Spring {

		GapSpring(int inMin, int inPref, int inMax) {
			super();
			setMin(inMin);
			setPref(inPref);
			setMax(inMax);
		}

		@Override
		public Anything toAnything() {
			Anything anything = super.toAnything();
			anything.put("className", "GapSpring");
			return anything;
		}
	}

	public class ParallelGroup extends Group {

		private final int _childAlignment;

		private final boolean _resizable;

		ParallelGroup(int inChildAlignment, boolean inResizable) {
			super();
			_childAlignment = inChildAlignment;
			_resizable = inResizable;
		}

		public ParallelGroup add(Group inGroup) {

			return (ParallelGroup)addSpring(inGroup);
		}

		public ParallelGroup add(ULCComponent inComponent) {

			return add(inComponent, DEFAULT_SIZE, DEFAULT_SIZE, DEFAULT_SIZE);
		}

		public ParallelGroup add(ULCComponent inComponent, int inMin, int inPref, int inMax) {

			return (ParallelGroup)addSpring(new ComponentSpring(inComponent, inMin, inPref, inMax));
		}

		/**
		 * Gives a fixed gap: min, pref and max all equal inPref.
		 */
		public ParallelGroup add(int inPref) {

			return add(inPref, inPref, inPref);
		}

		public ParallelGroup add(int inMin, int inPref, int inMax) {

			return (ParallelGroup)addSpring(new GapSpring(inMin, inPref, inMax));
		}

		/**
		 * An int followed by a group or component is an alignment; int-only arguments are gap
		 * sizes.
		 */
		public ParallelGroup add(int inAlignment, Group inGroup) {
			inGroup.setAlignment(inAlignment);
			return (ParallelGroup)addSpring(inGroup);
		}

		public ParallelGroup add(int inAlignment, ULCComponent inComponent) {

			return add(inAlignment, inComponent, DEFAULT_SIZE, DEFAULT_SIZE, DEFAULT_SIZE);
		}

		public ParallelGroup add(int inAlignment, ULCComponent inComponent, int inMin, int inPref, int inMax) {

			ComponentSpring result = new ComponentSpring(inComponent, inMin, inPref, inMax);
			result.setAlignment(inAlignment);
			return (ParallelGroup)addSpring(result);
		}

		@Override
		public Anything toAnything() {
			Anything anything = super.toAnything();
			anything.put("className", "ParallelGroup");
			anything.put("childAlignment", _childAlignment);
			anything.put("resizable", _resizable);
			return anything;
		}
	}

	/**
	 * Special spring to hold padding information between two components.
	 */
	private final class PaddingSpring extends Spring {

		private final ULCComponent _source;

		private final ULCComponent _target;

		private final int _type;

		private final boolean _canGrow;

		PaddingSpring(ULCComponent inSource, ULCComponent inTarget, int inType, boolean inCanGrow) {
			super();
			_source = inSource;
			_target = inTarget;
			_type = inType;
			_canGrow = inCanGrow;
		}

		@Override
		public Anything toAnything() {
			Anything anything = new Anything();
			anything.put("className", "PaddingSpring");
			// This builds a fresh Anything instead of calling super, so size, min, pref, max and
			// alignment are never sent for a padding spring.
			anything.put("source", _source);
			anything.put("target", _target);
			anything.put("type", _type);
			anything.put("canGrow", _canGrow);
			return anything;
		}
	}

	public class LayoutStyle {

		private LayoutStyle() {
			// not instantiable
		}

		/**
		 * Constant representing <code>RELATED</code> <code>ComponentPlacement</code>.
		 */
		public static final int RELATED = 0;

		/**
		 * Constant representing <code>UNRELATED</code> <code>ComponentPlacement</code>.
		 */
		public static final int UNRELATED = 1;

		/**
		 * Constant representing <code>INDENT</code> <code>ComponentPlacement</code>.
		 */
		public static final int INDENT = 3;
	}

	private class AutopaddingSpring extends Spring {

		private int _type;

		private AutopaddingSpring() {
			super();
			// by default pref and max are PREFERRED_SIZE
			setPref(PREFERRED_SIZE);
			setMax(PREFERRED_SIZE);
			// Explicit here; the other constructors rely on the int default 0, which has the same
			// value.
			_type = LayoutStyle.RELATED;
		}

		/**
		 * _type is left at the int default 0, which equals LayoutStyle.RELATED, so this spring
		 * still serializes as RELATED.
		 */
		AutopaddingSpring(int inPref, int inMax) {
			super();
			setPref(inPref);
			setMax(inMax);
		}

		AutopaddingSpring(int inType, int inPref, int inMax) {
			super();
			_type = inType;
			setPref(inPref);
			setMax(inMax);
		}

		@Override
		public Anything toAnything() {

			Anything anything = super.toAnything();
			anything.put("className", "AutopaddingSpring");
			anything.put("type", _type);
			return anything;
		}
	}

	/**
	 * No constructor sets a type, so a container gap always serializes type RELATED (0). The
	 * no-arg form uses PREFERRED_SIZE for pref and max, whereas addContainerGap() passes
	 * DEFAULT_SIZE.
	 */
	public class ContainerAutopaddingSpring extends AutopaddingSpring {

		public ContainerAutopaddingSpring() {
			super();
		}

		public ContainerAutopaddingSpring(int inPref, int inMax) {
			super(inPref, inMax);
		}

		@Override
		public Anything toAnything() {

			Anything anything = super.toAnything();
			anything.put("className", "ContainerAutopaddingSpring");
			return anything;
		}
	}

	public class SequentialGroup extends Group {

		private Spring _baselineSpring;

		SequentialGroup() {
			super();
		}

		public SequentialGroup add(Group inGroup) {

			return (SequentialGroup)addSpring(inGroup);
		}

		public SequentialGroup add(boolean inUseAsBaseline, Group inGroup) {

			add(inGroup);
			return this;
		}

		public SequentialGroup add(ULCComponent inComponent) {
			return add(inComponent, DEFAULT_SIZE, DEFAULT_SIZE, DEFAULT_SIZE);
		}

		public SequentialGroup add(boolean inUseAsBaseline, ULCComponent inComponent) {

			add(inComponent);
			return this;
		}

		public SequentialGroup add(ULCComponent inComponent, int inMin, int inPref, int inMax) {

			return (SequentialGroup)addSpring(new ComponentSpring(inComponent, inMin, inPref, inMax));
		}

		public SequentialGroup add(boolean inUseAsBaseline, ULCComponent inComponent, int inMin, int inPref, int inMax) {

			add(inComponent, inMin, inPref, inMax);
			return this;
		}

		public SequentialGroup add(int inPref) {

			return add(inPref, inPref, inPref);
		}

		public SequentialGroup add(int inMin, int inPref, int inMax) {

			return (SequentialGroup)addSpring(new GapSpring(inMin, inPref, inMax));
		}

		public SequentialGroup addPreferredGap(ULCComponent inComp1, ULCComponent inComp2, int inType) {

			return addPreferredGap(inComp1, inComp2, inType, false);
		}

		public SequentialGroup addPreferredGap(ULCComponent inComp1, ULCComponent inComp2, int inType, boolean inCanGrow) {

			// The component-pair form accepts RELATED, UNRELATED and INDENT, and both components
			// must be non-null.
			if (inType != LayoutStyle.RELATED && inType != LayoutStyle.UNRELATED && inType != LayoutStyle.INDENT) {
				throw new IllegalArgumentException("Invalid type argument");
			}
			if (inComp1 == null || inComp2 == null) {
				throw new IllegalArgumentException("Components must be non-null");
			}
			return (SequentialGroup)addSpring(new PaddingSpring(inComp1, inComp2, inType, inCanGrow));
		}

		public SequentialGroup addPreferredGap(int inType) {
			return addPreferredGap(inType, DEFAULT_SIZE, DEFAULT_SIZE);
		}

		public SequentialGroup addPreferredGap(int inType, int inPref, int inMax) {
			// Unlike the component-pair overload, INDENT is rejected here.
			if (inType != LayoutStyle.RELATED && inType != LayoutStyle.UNRELATED) {
				throw new IllegalArgumentException("Padding type must be one of Padding.RELATED or Padding.UNRELATED");
			}

			// Negative values are accepted only as the DEFAULT_SIZE or PREFERRED_SIZE sentinels.
			// Pref and max are compared only when both are real sizes: pref 10 with max 5 is
			// rejected, but pref 10 with max DEFAULT_SIZE is accepted.
			if (((inPref < 0) && inPref != DEFAULT_SIZE && inPref != PREFERRED_SIZE) ||
			    ((inMax < 0) && inMax != DEFAULT_SIZE && inMax != PREFERRED_SIZE) ||
			    ((inPref >= 0 && inMax >= 0) && (inPref > inMax))) {
				throw new IllegalArgumentException("Pref and max must be either DEFAULT_SIZE, PREFERRED_SIZE, or >= 0 and pref <= max");
			}

			return (SequentialGroup)addSpring(new AutopaddingSpring(inType, inPref, inMax));
		}

		public SequentialGroup addContainerGap() {
			return addContainerGap(DEFAULT_SIZE, DEFAULT_SIZE);
		}

		public SequentialGroup addContainerGap(int inPref, int inMax) {
			// Pref may not be PREFERRED_SIZE here, although max may.
			if (((inPref < 0) && inPref != DEFAULT_SIZE)
			    || ((inMax < 0) && inMax != DEFAULT_SIZE && inMax != PREFERRED_SIZE)
			    || ((inPref >= 0 && inMax >= 0) && (inPref > inMax))) {
				throw new IllegalArgumentException("Pref and max must be either DEFAULT_VALUE or >= 0 and pref <= max");
			}

			return (SequentialGroup)addSpring(new ContainerAutopaddingSpring(inPref, inMax));
		}

		@Override
		public Anything toAnything() {
			Anything anything = super.toAnything();
			anything.put("className", "SequentialGroup");
			return anything;
		}
	}

	@Override
	protected void saveState(Anything inState) {
		// Serializes the whole group tree under "groupLayout", so both axis groups must already be
		// set.
		saveState(inState, "groupLayout", toAnything(), null);
		super.saveState(inState);
	}

	@Override
	protected String getPropertyPrefix() {
		return "Panel";
	}

	@Override
	protected String typeString() {
		// This must name the client-side class that reads the "groupLayout" state and the linkSize
		// and setHonorsVisibility updates.
		return "com.valnevo.ulc.community.layout.client.UIGroupLayoutPane";
	}
}
