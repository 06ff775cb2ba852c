/*
 * Checks that toStringToCompare prints a null error message as 'null' and empty key lists as [],
 * and that each addWiInfo call appends its gkey and pkey, in call order, to two parallel lists.
 */
package com.talbero.argo.business.bento.processor;

import junit.framework.TestCase;

import org.junit.Test;

public class CheJobsSaTestSuite extends TestCase{

	@Test
	public void testToStringToCompare() {
		CheJobs che = new CheJobs(1l, "CHE01","N4 Sequence", "Priority", null);
		assertEquals("CheJobs{_cheGkey=1, _cheShortName='CHE01', _jobListFilter='N4 Sequence', _jobListSorter='Priority', _errorMessage='null', _wiGkeys=[], _wiPkeys=[]}",
				che.toStringToCompare());
		// After one pair, the gkey list is [2] and the pkey list is [-2].
		che.addWiInfo(2l, -2l);
		assertEquals("CheJobs{_cheGkey=1, _cheShortName='CHE01', _jobListFilter='N4 Sequence', _jobListSorter='Priority', _errorMessage='null', _wiGkeys=[2], _wiPkeys=[-2]}",
				che.toStringToCompare());
		che.addWiInfo(3l, -3l);
		assertEquals("CheJobs{_cheGkey=1, _cheShortName='CHE01', _jobListFilter='N4 Sequence', _jobListSorter='Priority', _errorMessage='null', _wiGkeys=[2, 3], _wiPkeys=[-2, -3]}",
				che.toStringToCompare());
	}

}
