import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class lexEvaluationTest {
	// Zeilen sind Kriterien, Spalten Alternativen: A0=(1,2,1), A1=(1,1,2), A2=(2,1,1), A3=(1,2,1)
	static final int[][] MATRIX={{1,1,2,1},{2,1,1,2},{1,2,1,1}};

	@Test
	public void rankingKeepsFixedCriterionFirstAndBreaksTiesByNextCriterion(){
		// Reihenfolgen c0,c1,c2 -> A1,A0,A3,A2 und c0,c2,c1 -> A0,A3,A1,A2;
		// A2 ist trotz c1 und c2 immer letzte, A0 und A3 sind gleich und bleiben in Indexfolge
		int[][] evaluation=new lexEvaluation(3, 4, 1, null, MATRIX).getEvaluation();
		assertArrayEquals(new int[][]{{1,1,0,0},{1,0,1,0},{0,0,0,2},{0,1,1,0}}, evaluation);
	}

	@Test
	public void mergedResultsAddRoundsDifferencesWinsAndDeviation(){
		// alle 6 Reihenfolgen, Siegergruppe 2: Plaetze 1-2 zaehlen 4,3,3,2; bei oneWins 6,6,0,0
		int[][] oneWins={{1,2,2,2},{1,2,2,2},{1,2,2,2}};
		result first=new result(2, 4);
		result second=new result(2, 4);
		for (result res:new result[]{first, first, second}){
			res.updateResult(new lexEvaluation(3, 2, 0, res, res==first?MATRIX:oneWins).getEvaluation());
		}
		first.mergeResults(second);
		String text=first.getStringResult();
		assertTrue(text, text.contains("Replications:           3\n"));
		assertTrue(text, text.contains("TotalDiffrence:        2\n"));
		assertEquals(4.0/12+4.0/12+6.0/12, first.getTotalWin(), 1e-9);
		// 14+12+6+4 von 36 Plaetzen
		assertEquals(100.0*26/36, first.getWins(), 1e-9);
		// Stichproben 33.3, 33.3, 50 und jetzt 38.9: Abweichungen -1,-1,2,0 mal 100/18
		assertEquals(100.0/18*Math.sqrt(1.5), first.calcSD(), 1e-9);

		result empty=new result();
		empty.mergeResults(second);
		assertTrue(empty.getStringResult().contains("Replications:           1\n"));
		assertEquals(50.0, empty.getWins(), 1e-9);
	}
}
