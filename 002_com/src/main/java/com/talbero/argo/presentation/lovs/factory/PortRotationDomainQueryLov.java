/*
 * Builds a list of values and moves one entry of it by a single position, taking the names and
 * move either from a key string or from a stored collection. getCollection picks the source: with
 * a key it parses the names out of the key text and calls the two-argument getReorderPort; without
 * one it calls the no-argument getReorderPort, which uses the stored collection, action and field
 * to move. The reordered list is stored through setCollection and also returned. Moves always
 * happen on a copy, so each call starts again from the original input.
 */
package com.talbero.argo.presentation.lovs.factory;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import org.apache.commons.lang.StringUtils;

public class PortRotationDomainQueryLov extends BasicLov {

    public PortRotationDomainQueryLov(Style inLovStyle, LovKey inLovKey, MetafieldId inField) {
        super(inLovStyle);
        _lovKey = inLovKey;
        _field = inField;
    }

    /**
     * Key-driven form: getCollection reads the names, the value to move and the action from the
     * key text, so the action and field given here are stored but that path does not use them.
     */
    public PortRotationDomainQueryLov(Style inLovStyle, LovKey inLovKey, String inMoveAction, String inFieldToMove) {
        super(inLovStyle);
        _lovKey = inLovKey;
        _fieldAction = inMoveAction;
        _fieldToMove = inFieldToMove;
    }

    /**
     * Collection-driven form: no key is set, so getCollection reorders inLovCollection with
     * inMoveAction and inFieldToMove; the collection is iterated as LovValue elements.
     */
    public PortRotationDomainQueryLov(Style inLovStyle, Collection inLovCollection, String inMoveAction, String inFieldToMove) {
        super(inLovStyle);
        _lovs = inLovCollection;
        _fieldAction = inMoveAction;
        _fieldToMove = inFieldToMove;
    }


    private MetafieldId _field = null;
    private LovKey _lovKey = null;
    private String _fieldAction;
    private String _fieldToMove;
    private Collection _lovs;


    @Override
    public Collection getCollection(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria) {
        Collection lovs = null;
        // The key text holds the names between its last '.' and its last '-', separated by ';';
        // for example "x.A;B;C-B:NEXT" yields A, B and C, each wrapped as a value whose value and
        // label are the same name.
        if (_lovKey != null) {
            String lovKey = _lovKey.getKey();
            String[] lov = StringUtils.split(lovKey.substring(
                      lovKey.lastIndexOf('.') + 1, lovKey.lastIndexOf('-')), ";");
            lovs = Arrays.asList(lov);
            Collection ulovs = new ArrayList();
            Iterator<String> itr = lovs.iterator();
            while (itr.hasNext()) {
                String name = itr.next();
                ulovs.add((new LocalizedLovValue(name, name)));
            }
            lovs = getReorderPort(ulovs, inRequestContext);
        } else {
            lovs = getReorderPort();
        }
        // The result replaces the list's stored collection before it is returned.
        setCollection(lovs);
        return lovs;
    }


    /**
     * The text after the last ':' is the action and the text between the first '-' and the last
     * ':' is the value to move. With "x.A;B;C-B:NEXT", B moves from index 1 to 0, giving B, A, C;
     * with "x.A;B;C-B:BACK" it moves to index 2, giving A, C, B. Any other action returns inLovs
     * itself, unchanged.
     */
    private Collection getReorderPort(Collection inLovs, RequestContext inRequestContext) {
        LinkedList<LovValue> newLovs = new LinkedList<LovValue>(inLovs);
        String moveAction = _lovKey.getKey().substring(_lovKey.getKey().lastIndexOf(':') + 1);
        if (moveAction.equals("NEXT")) {
            if (newLovs == null || newLovs.isEmpty()) {
                return newLovs;
            }
            LovValue nextValue = null;
            String inLovValue = _lovKey.getKey().substring(_lovKey.getKey().indexOf('-') + 1, _lovKey.getKey().lastIndexOf(':'));
            LovValue lovValue = null;
            Iterator<LovValue> itr = inLovs.iterator();
            int i = 0;
            while (itr.hasNext()) {
                lovValue = itr.next();
                // The index counts positions in the original list, so a match already at the front
                // stays where it is.
                if (lovValue.getValue().equals(inLovValue) && i != 0) {
                    LovValue temp = newLovs.remove(i);
                    newLovs.add(i - 1, temp);
                }
                i++;
            }
            return newLovs;
        } else if (moveAction.equals("BACK")) {
            if (newLovs == null || newLovs.isEmpty()) {
                return newLovs;
            }
            LovValue nextValue = null;
            String inLovValue = _lovKey.getKey().substring(_lovKey.getKey().indexOf('-') + 1, _lovKey.getKey().lastIndexOf(':'));
            LovValue lovValue = null;
            Iterator<LovValue> itr = inLovs.iterator();
            int i = 0;
            while (itr.hasNext()) {
                lovValue = itr.next();
                // A match already in the last slot is left in place, since no later slot exists.
                if (lovValue.getValue().equals(inLovValue) && i < newLovs.size() - 1) {
                    LovValue temp = lovValue;
                    // Removal is by equality: the first equal entry is taken out of the copy, then
                    // reinserted one slot further on.
                    newLovs.remove(lovValue);
                    newLovs.add(i + 1, temp);
                }
                i++;
            }
            return newLovs;
        } else {
            return inLovs;
        }
    }


    /**
     * Any action other than exactly "NEXT", including null, is treated as a backward move.
     */
    private Collection getReorderPort() {

        return "NEXT".equals(_fieldAction) ? getNextOrder() : getBackOrder();
    }

    /**
     * Works like the NEXT branch of the key-driven method, but takes the values from the stored
     * collection and the target from the stored field to move; the stored collection is only
     * iterated, and the move happens on a copy.
     */
    private Collection getNextOrder() {
        LinkedList<LovValue> newLovs = new LinkedList<LovValue>(_lovs);
        if (newLovs == null || newLovs.isEmpty()) {
            return newLovs;
        }
        LovValue nextValue = null;
        LovValue lovValue = null;
        Iterator<LovValue> itr = _lovs.iterator();
        int i = 0;
        while (itr.hasNext()) {
            lovValue = itr.next();
            if (lovValue.getValue().equals(_fieldToMove) && i != 0) {
                LovValue temp = newLovs.remove(i);
                newLovs.add(i - 1, temp);
            }
            i++;
        }
        return newLovs;
    }

    /**
     * Counterpart of getNextOrder: it pushes the matching entry one slot toward the end and leaves
     * an entry already in the last slot where it is.
     */
    private Collection getBackOrder() {
        LinkedList<LovValue> newLovs = new LinkedList<LovValue>(_lovs);
        if (newLovs == null || newLovs.isEmpty()) {
            return newLovs;
        }
        LovValue nextValue = null;
        LovValue lovValue = null;
        Iterator<LovValue> itr = _lovs.iterator();
        int i = 0;
        while (itr.hasNext()) {
            lovValue = itr.next();
            if (lovValue.getValue().equals(_fieldToMove) && i < newLovs.size() - 1) {
                LovValue temp = lovValue;
                newLovs.remove(lovValue);
                newLovs.add(i + 1, temp);
            }
            i++;
        }
        return newLovs;
    }
}
