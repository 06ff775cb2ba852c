package com.talbero.framework.presentation.lovs.list;

import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.value.LabelAndValue;
import com.talbero.framework.util.Atom;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Creates a Lov based on an Atom.  For a given atom
 * It looks up atoms and generates an Lov based on its key-value
 * pairs.
 */

@Deprecated
public class AtomLov extends BasicLov { 

    /**
     * Generates an AtomLov from a collection of Atoms.  Label keys will
     * default to use the value of the "descriptionResKey" attribute of
     * the atom that is passed in. Lov values will take on the value of
     * the atom's "key" attribute
     * @param inAtomCollection The collection of atoms
     */
    public AtomLov(Collection inAtomCollection) {
        buildFromAtomList(inAtomCollection);
    }

    /**
     * Generates an AtomLov from an Atom class.   Label keys will
     * default to use the value of the "descriptionResKey" attribute of
     * the atom that is passed in. Lov values will take on the value of
     * the atom's "key" attribute.  The node uses reflection to
     * discover the methods associated with this atom.
     * @param inAtomClass The atom class
     * @throws ClassNotFoundException if we failed to find this Atom.
     */
    public AtomLov(Class inAtomClass) throws ClassNotFoundException
    {
        try
        {
            // getDeclaredMethod finds getList only if declared on this class itself, not
            // inherited; it must be static and take no arguments, since invoke is called with a
            // null target.
            Method method = inAtomClass.getDeclaredMethod("getList");
            Collection atomList = (Collection) method.invoke(null);
            buildFromAtomList(atomList);
        }
        catch (Exception e)
        {
            // Any failure here, including a missing or non-static method or an element that is not
            // an Atom, ends up in this handler.
            LOGGER.error("Couldn't use Atom directly to generate Lov.", e);
            // The cause is logged above but not attached to the thrown exception.
            throw new ClassNotFoundException();


        }


    }

    private void buildFromAtomList(Collection inAtomCollection) {
        for (Iterator iterator = inAtomCollection.iterator(); iterator.hasNext();) {
            // Every element must be an Atom, otherwise a ClassCastException is thrown.
            Atom atom = (Atom) iterator.next();
            // Label is the property key built from the description resource key; value is the
            // atom's key.
            LovValue lovValue = new LabelAndValue(PropertyKeyFactory.valueOf(atom.getDescriptionResKey()), atom.getKey());
            addLovEntry(lovValue);
        }
    }


  
    private static final Logger LOGGER = Logger.getLogger(AtomLov.class);
}
