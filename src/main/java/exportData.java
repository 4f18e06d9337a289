import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Writes a run into the export folder: every round's matrix and evaluation as CSV, the summary as
 * HTML. A new run replaces the files of the last.
 */
public class exportData {
	public static final String CSV_FILE="lexEvaluation.csv";
	public static final String HTML_FILE="lexEvaluation.html";
	String path=System.getProperty("user.dir");
	StringBuilder csv=new StringBuilder();
	int round=0;

	//die Groesse der Matrix steht in jeder Runde selbst
	public exportData(int alternatives, int criteria){
	}

	public void setPath(String path){
		this.path=path;
	}

	//sammelt eine Runde: Matrix (Zeile je Kriterium) und Bewertung (Zeile je Alternative)
	public void _exportToCSV(int[][] arr, int[][] evaluation) throws IOException{
		round++;
		csv.append("Runde;").append(round).append("\nMatrix\n");
		appendRows(arr);
		csv.append("Bewertung\n");
		appendRows(evaluation);
	}

	private void appendRows(int[][] rows){
		for (int[] row:rows){
			for (int i=0;i<row.length;i++){
				csv.append(i==0?"":";").append(row[i]);
			}
			csv.append("\n");
		}
	}

	public void exportToCSV() throws FileNotFoundException{
		try (PrintWriter out=new PrintWriter(new File(path, CSV_FILE))){
			out.print(csv);
		}
	}

	public void exportToHTML(ArrayList<double[]> list, int[] absolutArr, int replications, int Dif12, int DifLL, double winShare, double SD, int winnerGroup){
		try (PrintWriter out=new PrintWriter(new File(path, HTML_FILE), "UTF-8")){
			out.println("<html><head><meta charset=\"UTF-8\"><title>Lexikografische Bewertung</title></head><body>");
			out.println("<p>Replications: "+replications+"</p>");
			out.println("<p>Winnergroup: "+winnerGroup+"</p>");
			out.println("<p>Percentage of Winnergroup: "+round(winShare)+"%</p>");
			out.println("<p>Standardabweichung: "+SD+"</p>");
			out.println("<p>Differenz Erster-Zweiter: "+Dif12+"</p>");
			out.println("<p>Differenz Vorletzter-Letzter: "+DifLL+"</p>");
			out.println("<table border=\"1\"><tr><th>Rang</th><th>Anteil</th><th>Absolut</th></tr>");
			for (int i=0;i<absolutArr.length;i++){
				out.println("<tr><td>"+(i+1)+"</td><td>"+round(list.get(0)[i])+"%</td><td>"+absolutArr[i]+"</td></tr>");
			}
			out.println("</table></body></html>");
		} catch (IOException e){
			e.printStackTrace();
		}
	}

	//rundet wie das Fenster auf zwei Nachkommastellen
	private static double round(double value){
		return ((double)Math.round(value*100))/(100);
	}
}
