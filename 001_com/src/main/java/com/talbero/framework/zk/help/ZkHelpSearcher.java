/*
 * Runs JavaHelp full-text searches synchronously for a ZK page. search starts a query on a merging
 * search engine and waits on this object until the engine's listener callbacks report the search
 * finished. searchStarted resets the per-search list, itemsFound merges hits for the same page
 * into one SearchTOCItem, and searchFinished sorts those by hit count, copies them to the result
 * list and wakes the caller. The caller then turns each item into a Listitem labelled with its hit
 * count and name.
 */
package com.talbero.framework.zk.help;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import javax.help.SearchHit;
import javax.help.SearchTOCItem;
import javax.help.SearchView;
import javax.help.search.MergingSearchEngine;
import javax.help.search.SearchEvent;
import javax.help.search.SearchItem;
import javax.help.search.SearchListener;
import javax.help.search.SearchQuery;

import org.apache.log4j.Logger;
import org.zkoss.zul.Listitem;

public class ZkHelpSearcher implements SearchListener {

    /**
     * Constructor.
     * @param inSearchView
     */
    public ZkHelpSearcher(SearchView inSearchView) {
        // The query registers this object as its listener, so every later callback arrives on the
        // methods below.
        _helpSearch = new MergingSearchEngine(inSearchView);
        _searchQuery = _helpSearch.createQuery();
        _searchQuery.addSearchListener(this);
    }

    /* (non-Javadoc)
     * @see javax.help.search.SearchListener#itemsFound(javax.help.search.SearchEvent)
     */
    public synchronized void itemsFound(SearchEvent inSearchEvent) {

        // Items whose base and file name don't form a valid URL are skipped silently.
        Enumeration itemEnum = inSearchEvent.getSearchItems();

        while (itemEnum.hasMoreElements()) {
            SearchItem item = (SearchItem) itemEnum.nextElement();
            URL url;
            try {
                url = new URL(item.getBase(), item.getFilename());
            } catch (MalformedURLException me) {
                continue;
            }

            /*
             * iterate over the nodes to see if there is already a node for the
             * URL
             */
            boolean foundNode = false;
            for (Object node : _nodeList) {
                SearchTOCItem tocitem = (SearchTOCItem) node;
                URL testURL = tocitem.getURL();

                // sameFile ignores the fragment, so hits in page.html#a and page.html#b are added
                // to one item; each incoming item scans all items found so far.
                if (testURL != null && url.sameFile(testURL)) { // sameFile ignores #Ref
                    // add hit to node and set foundNode status
                    tocitem.addSearchHit(new SearchHit(item.getConfidence(), item.getBegin(), item.getEnd()));
                    foundNode = true;
                    break;
                }
            }

            if (!foundNode) {
                SearchTOCItem tocitem = new SearchTOCItem(item);
                _nodeList.add(tocitem);
            }
        }
    }

    /* (non-Javadoc)
     * @see javax.help.search.SearchListener#searchStarted(javax.help.search.SearchEvent)
     */
    public synchronized void searchStarted(SearchEvent inSearchEvent) {
        // A fresh list per search keeps items from an earlier query out of this one.
        _nodeList = new ArrayList();
        _searchFinished = false;
    }

    /* (non-Javadoc)
     * @see javax.help.search.SearchListener#searchFinished(javax.help.search.SearchEvent)
     */
    public synchronized void searchFinished(SearchEvent inSearchEvent) {

        _searchFinished = true;
        _searchResultList.clear();

        // Collections.sort is stable, so equal hit counts keep the order first found; hit counts
        // 3, 7, 7 become 7, 7, 3.
        Collections.sort(_nodeList, new SearchTOCItemComparator());

        for (Object aNodeList : _nodeList) {
            _searchResultList.add(aNodeList);
        }

        // Wakes the thread waiting in search.
        notifyAll();
    }

    /**
     * Search method.
     * @param inQuery
     */
    public synchronized List<Listitem> search(String inQuery) {
        // Any running query is stopped first. wait releases this object's lock, so the
        // synchronized callbacks can run until searchFinished sets the flag. An interrupt ends the
        // wait early and returns whatever the result list holds, which may be the previous
        // search's items.
        List<Listitem> searchResults = new ArrayList<Listitem>();

        if (_searchQuery.isActive()) {
            _searchQuery.stop();
        }

        // reset so that a finished earlier search does not skip the wait below
        _searchFinished = false;
        _searchQuery.start(inQuery, Locale.getDefault());

        while (!_searchFinished) {
            try {
                wait();
            } catch (InterruptedException e) {
                LOGGER.error(e);
                break;
            }
        }

        for (Object searchResult : _searchResultList) {
            SearchTOCItem item = (SearchTOCItem) searchResult;
            // The label is the hit count then the name, such as "4 Getting Started", and the
            // SearchTOCItem is kept as the item's value.
            Listitem auxListItem = new Listitem(item.hitCount() + " " + item.getName(), item);
            searchResults.add(auxListItem);
        }

        return searchResults;
    }

    // ***********************************************************************
    // Inner Classes
    // ***********************************************************************

    // Sorting scheme for TOC items based on number of hits
    // Highests -> Lowest (Best -> Worst)
    private class SearchTOCItemComparator implements Comparator {

        /**
         * Reverses natural order so items with more hits sort first.
         */
        public int compare(Object inObject1, Object inObject2) {
            SearchTOCItem item1 = (SearchTOCItem) inObject1;
            SearchTOCItem item2 = (SearchTOCItem) inObject2;

            if (item1.hitCount() > item2.hitCount()) {
                return -1;
            } else if (item1.hitCount() < item2.hitCount()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    // ***********************************************************************
    // Instance Variables
    // ***********************************************************************
    private static final Logger LOGGER = Logger.getLogger(ZkHelpSearcher.class);
    private ArrayList _searchResultList = new ArrayList();
    private ArrayList _nodeList = new ArrayList();
    private MergingSearchEngine _helpSearch;
    private SearchQuery _searchQuery;
    /**
     * Set only by searchFinished and cleared by searchStarted and search, always under this
     * object's lock.
     */
    private boolean _searchFinished;
}
