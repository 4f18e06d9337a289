import java.util.Arrays;
import java.util.Random;

/**
 * One round of the simulation: a matrix with one row per criterion and one column per alternative
 * (grade 1 is the best) and its lexicographic evaluation over all orders of the criteria.
 */
public class lexEvaluation {
	private static final Random RANDOM=new Random();
	int[][] arr;
	int winnerGroup;
	int fixcrit;

	public lexEvaluation(int alternatives, int criteria, double replications, int grades, int winnerGroup, int fixcrit, result res){
		//zufaellige Bewertungsmatrix, jede Zelle eine Gueteklasse von 1 bis grades
		arr=new int[criteria][alternatives];
		for (int c=0;c<criteria;c++){
			for (int a=0;a<alternatives;a++){
				arr[c][a]=RANDOM.nextInt(grades)+1;
			}
		}
		this.winnerGroup=winnerGroup;
		this.fixcrit=fixcrit;
	}

	public lexEvaluation(int grades, int winnerGroup, int fixcrit, result res, int[][] importArr){
		arr=importArr;
		this.winnerGroup=winnerGroup;
		this.fixcrit=fixcrit;
	}

	public int[][] getArr(){
		return arr;
	}

	/**
	 * Cell [a][r] counts the orders of the criteria in which alternative a takes place r+1. The
	 * first fixcrit criteria lead in every order, the others take every permutation.
	 */
	public int[][] getEvaluation(){
		int[][] evaluation=new int[arr[0].length][winnerGroup];
		int[] order=new int[arr.length];
		for (int i=0;i<order.length;i++){
			order[i]=i;
		}
		permute(order, fixcrit, evaluation);
		return evaluation;
	}

	//vertauscht die Kriterien ab Position pos rekursiv und bewertet jede fertige Reihenfolge
	private void permute(int[] order, int pos, int[][] evaluation){
		if (pos>=order.length-1){
			rank(order, evaluation);
			return;
		}
		for (int i=pos;i<order.length;i++){
			swap(order, pos, i);
			permute(order, pos+1, evaluation);
			swap(order, pos, i);
		}
	}

	private static void swap(int[] order, int i, int j){
		int tmp=order[i];
		order[i]=order[j];
		order[j]=tmp;
	}

	//sortiert die Alternativen lexikografisch (stabil, gleiche behalten ihre Reihenfolge) und zaehlt die Plaetze
	private void rank(int[] order, int[][] evaluation){
		Integer[] alternatives=new Integer[arr[0].length];
		for (int a=0;a<alternatives.length;a++){
			alternatives[a]=a;
		}
		Arrays.sort(alternatives, (x, y) -> {
			for (int c:order){
				if (arr[c][x]!=arr[c][y])
					return arr[c][x]-arr[c][y];
			}
			return 0;
		});
		for (int r=0;r<winnerGroup;r++){
			evaluation[alternatives[r]][r]++;
		}
	}
}
