package com.talbero.argo.presentation.reports;

import com.talbero.argo.business.reports.DownloadManager;
import com.talbero.argo.portal.reports.IDownloadManager;
import com.talbero.argo.portal.reports.IResourceProvider;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Checks both put forms of DownloadManager: one that generates and returns an id, and one that
 * stores under an id the caller chooses.
 */
public class DownloadManagerSaTestSuite extends TestCase {

	public DownloadManagerSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		return (new TestSuite(DownloadManagerSaTestSuite.class));
	}

	/**
	 * A second provider is created for the defined id so that lookup cannot pass by handing back
	 * the first one.
	 */
	public void testPut() {
		// Content is irrelevant; each get must return the provider that was put under that id.
		byte[] bytes = new byte[]{1,2,3};
		
		// create the DownloadManager
		IDownloadManager downloadManager = new DownloadManager();

		// create a random download
		IResourceProvider resourceProvider = new MemoryResourceProvider(bytes, "application/pdf", ".pdf", "test");

		// put the random download
		String randomId = downloadManager.put(resourceProvider);
		
		// get the random download
		assertEquals(resourceProvider, downloadManager.get(randomId));
		
		
		// define the downloadId
		String definedId = "myId";

		// create a defined download
		resourceProvider = new MemoryResourceProvider(bytes, "application/pdf", ".pdf", "test");

		// put the defined download
		downloadManager.put(definedId, resourceProvider);

		// get the defined download
		assertEquals(resourceProvider, downloadManager.get(definedId));
	}

	/**
	 * Each remove schedules on the manager's one timer rather than starting a thread of its own.
	 */
	public void testRemoveStartsNoThreadPerCall() {
		DownloadManager downloadManager = new DownloadManager();
		downloadManager.remove(downloadManager.put(new MemoryResourceProvider(new byte[]{1}, "application/pdf", ".pdf", "test")));
		int threads = Thread.activeCount();
		for (int i = 0; i < 5; i++) {
			downloadManager.remove(downloadManager.put(new MemoryResourceProvider(new byte[]{1}, "application/pdf", ".pdf", "test")));
		}
		assertTrue(Thread.activeCount() < threads + 5);
	}

}
