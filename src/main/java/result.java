/*
 * Accumulates the outcome of repeated evaluation rounds. Each updateResult call folds one round's
 * win counts into running totals, a per-rank sum array and a running standard deviation of the top
 * share. GetNormedArray turns the rank sums into percentages, which getWins, calcSD and the
 * exports read, and exportData hands everything to the exportData object given at construction.
 * mergeResults adds another result's totals and samples into this one.
 */
import java.util.ArrayList;

public class result {
	int totalDiffrence;
	double totalWin;
	int replicationCounter;
	int winnerGroup;
	/**
	 * Sums per rank, not per alternative: each round's counts are sorted in descending order
	 * before being added, so index 0 collects the highest count of every round.
	 */
	int[] absolutArr;
	double[] NormedArray;
	ArrayList<Double> Varianze;
	exportData expD;
	/**
	 * val, squareVal and count are the running sum, the sum of squares and the number of top-share
	 * samples taken by calcSD; avg is their mean.
	 */
	double val=0;
	double squareVal=0;
	double avg=0;
	int count=0;
	boolean updateOnce=false;
public result()
{
	totalDiffrence=0;
	 totalWin=0;
	 replicationCounter=0;
	winnerGroup=1;
	Varianze=new ArrayList<Double>();
}

public result(int SG, int alternatives){
	totalDiffrence=0;
	 totalWin=0;
	 replicationCounter=0;
	 winnerGroup=SG;
	 Varianze=new ArrayList<Double>();
	 absolutArr=new int[alternatives];
	 for (int i=0;i<absolutArr.length;i++){
		 absolutArr[i]=0;
	 }
}

public result(int SG, int alternatives,exportData ED){
	this.expD=ED;
	totalDiffrence=0;
	 totalWin=0;
	 replicationCounter=0;
	 winnerGroup=SG;
	 Varianze=new ArrayList<Double>();
	 absolutArr=new int[alternatives];
	 for (int i=0;i<absolutArr.length;i++){
		 absolutArr[i]=0;
	 }
}

	public double getDiffrence(){
		return (double)totalDiffrence/replicationCounter;
	}
	public double getWins(){
		GetNormedArray();
		double share=0;
		for (int i=0;i<winnerGroup;i++){
			 share=share+NormedArray[i];
		}
		return share;
	}
	public int getTotalDiffrence(){
		return totalDiffrence;
	}
	public double getTotalWin(){
		return totalWin;
	}
	public int getReplicationCounter(){
		return replicationCounter;
	}

	/**
	 * Row poss counts how often alternative poss landed in the first winnerGroup columns, so with
	 * winnerGroup 2 a row [3,1,4] gives 4. The input needs at least two rows and at least as many
	 * rows as absolutArr has entries.
	 */
	public void updateResult(int[][] input){
		int[] winCounter=new int [input.length];
		for (int i=0;i<winCounter.length;i++){
			winCounter[i]=0;
		}
		for (int poss=0;poss<input.length;poss++){	
			for (int SGC=0;SGC<winnerGroup;SGC++){
				winCounter[poss]+=input[poss][SGC];
			}
		}
		// After sorting, rank i of this round is added to absolutArr[i]: counts [2,5,1] become
		// [5,2,1], which adds 5 to rank 0.
		sortArray(winCounter);	
			totalDiffrence+=(winCounter[0]-winCounter[1]);//differenz zwischen gewinner und verlierer, erster sortierter array[i]-array[i+1]
			
			int total=0;
			for(int i=0;i<winCounter.length;i++){
				total+=winCounter[i];
			}
		totalWin+=(double) winCounter[0]/total;//anteiliger Sieg der ersten Alternative(Anzahl der Siege der ersten Alternative[G1,G2,..][bei 3 Gteklassen,zwei Ganglinien]/IterationsAnzahl*Ganglinienanzahl)
		replicationCounter+=1;

		for (int i=0;i<absolutArr.length;i++){
			absolutArr[i]+=winCounter[i];
		}	
		// calcSD adds this round's top share as a sample, and Varianze then records the same top
		// percentage.
		calcSD();	
		Varianze.add(GetNormedArray()[0]);
	}
	/**
	 * Selection sort into descending order, in place; the <= lets the last of several equal maxima
	 * be chosen, which leaves the sorted values the same.
	 */
	public void sortArray(int[] in){
		int tmp=-1;
		int actual=-1;
		for (int i=0; i<in.length;i++){//geht durch das komplette array durch und swapped die grössten Werte nach vorne
			actual=i;
			for (int j=i; j<in.length;j++){//sucht den grössten wert aus dem noch nicht gefilterten array
				if (in[actual]<=in[j]){
					actual=j;
				}
			}
			tmp=in[i];
			in[i]=in[actual];
			in[actual]=tmp;
		}
	}
	public void mergeResults(result Input){//merge zweier ergebnisse, mergt angefallene Daten in ein Ergebns
		totalWin+=Input.getTotalWin();
		totalDiffrence+=Input.getTotalDiffrence();
		replicationCounter+=Input.getReplicationCounter();
		if (absolutArr==null)//Ziel aus dem leeren Konstruktor
			absolutArr=new int[Input.absolutArr.length];
		for (int i=0;i<absolutArr.length;i++){
			absolutArr[i]+=Input.absolutArr[i];
		}
		val+=Input.val;
		squareVal+=Input.squareVal;
		count+=Input.count;
		// avg is recomputed as the mean of the merged samples and left unchanged while both counts
		// are 0.
		if (count>0)
			avg=val/count;
		Varianze.addAll(Input.Varianze);
	}
	public String getStringResult(){
		String ret="";
		ret+= "Replications:           "+getReplicationCounter()+"\n";
		ret+= "Average Diffrence:  "+getDiffrence()+"\n";
		ret+= "TotalDiffrence:        "+getTotalDiffrence()+"\n";
		ret+= "TotalWins:               "+getTotalWin()+"\n";
		ret+= "Average Wins:         "+getWins()+"\n";
		
		return ret;
	}
	
	/**
	 * Every call, from any caller, adds the current top share as one more sample and returns
	 * sqrt(squareVal/count - 2*avg*val/count + avg²). Because avg is val/count, this equals
	 * sqrt(mean of squares - mean²). For example, samples 60 and 40 give 2600 - 5000 + 2500 = 100,
	 * a deviation of 10.
	 */
	public double calcSD(){
		
		val+=GetNormedArray()[0];
		squareVal+=Math.pow(GetNormedArray()[0], 2);
		
		if (count==0)
			avg=((avg+GetNormedArray()[0])/(count+1));
		else
			avg=((avg*count+GetNormedArray()[0])/(count+1));
		count++;
		System.out.println("Var  " +Math.sqrt(squareVal/(count)-2*avg*val/count+Math.pow(avg, 2)));
		return Math.sqrt(squareVal/(count)-2*avg*val/count+Math.pow(avg, 2));
	}
	
	/**
	 * Gives each rank's percentage of the rank total, so sums [6,3,1] become [60,30,10]; the array
	 * is also stored in NormedArray.
	 */
	public double[]GetNormedArray(){
		NormedArray=new double[absolutArr.length];
		double total=0;
		for (int i=0;i<absolutArr.length;i++){
				total=total+absolutArr[i];
		}
		for (int i=0;i<absolutArr.length;i++){
			NormedArray[i]= absolutArr[i]/total;
			NormedArray[i]=NormedArray[i]*100;
		}
		
		return NormedArray;
	}
	public void exportData(){
		int Dif12=-1;
		int DifLL=-1;
		ArrayList<double[]> list =new ArrayList<double[]>();
		double[] totalShare=new double[]{getWins(),100-getWins()}; 
		list.add(GetNormedArray());
		
		// Dif12 is the gap between the first two ranks and DifLL the gap between the last two;
		// both stay -1 with fewer than two alternatives.
		if (absolutArr.length>=2){
			Dif12= absolutArr[0]-absolutArr[1];
			DifLL= absolutArr[absolutArr.length-2]-absolutArr[absolutArr.length-1];
		}
		// This call adds one more sample before the deviation is exported.
		double finalSD=calcSD();
		expD.exportToHTML(list,absolutArr, getReplicationCounter(), Dif12, DifLL, totalShare[0], finalSD, winnerGroup);
		
		
	}

}
