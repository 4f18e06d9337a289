/*
 * Builds a Swing window that collects simulation parameters, checks them and runs evaluation
 * rounds through lexEvaluation, then shows the combined outcome in a text area. Pressing Start
 * validates every field and then takes one of two paths. Without a pending import it loops rounds
 * on random data until proofConditions says stop. With a pending import it evaluates the imported
 * array once. Every round of a run is written through one exportData object and added into one
 * result object, which then supplies the summary text, the CSV export and the HTML export. The
 * static import flag and array link the Import button to the next Start press, and repCounter
 * links the Start loop to proofConditions.
 */
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class oberflaeche extends JFrame {

	private JPanel contentPane;
	private JTextField textFieldAlternatives;
	private JTextField textFieldCriteria;
	private JTextField textFieldReplications;
	private JTextField textFieldGrades;
	private JTextField textFieldWinnerGroup;
	private JTextField textFieldFixCriteria;
	JRadioButton rdbtnReplications;
	JRadioButton rdbtnSDeviation;
	/**
	 * Holds the most recent lexEvaluation; the Start loop replaces it in every round.
	 */
	lexEvaluation LE;
	boolean FIXREP;
	/**
	 * Counts the rounds that proofConditions has approved during one Start run.
	 */
	int repCounter;
	
	public static ArrayList<int[][]> list=new ArrayList<int[][]>();
	/**
	 * Static, so the Import listener can set it and the Start listener can read and clear it; true
	 * means the next Start evaluates importArr once instead of running random rounds.
	 */
	private static boolean useImport=false;
	/**
	 * Columns are read as alternatives and rows as criteria: the import run sizes exportData and
	 * result with importArr[0].length alternatives and importArr.length criteria.
	 */
	private static int[][] importArr;
	private JTextField textFieldPath;

	/**
	 * Values are rounded to two decimals by scaling, so 33.3333 becomes round(3333.33) = 3333, and
	 * dividing by 100 gives 33.33. The winner-group percentage is the sum of the first winnerGroup
	 * normed shares, which are already percentages.
	 */
	public static String buildResult(result Res){
		/* 
		 * nimmt das result-objekt in der übergeben wird extrahiert daraus sinnvolle Informationen und bereitet diese auf um sie dann in einer String zurückzugeben
		 */
		String ret="";
		ret+="Replications: "+Res.getReplicationCounter()+"\n";
		ret+= "Winnergroup: "+Res.winnerGroup+"\n";
		ret+= "Percentage of Winnergroup: "+((double)Math.round(Res.getWins()*100))/(100)+"\n";
		ret+= "Win-Distribution: \n";
		// Refreshes Res.NormedArray from the current totals so the loop below reads up-to-date
		// percentages.
		Res.GetNormedArray();
		for (int i=0;i<Res.NormedArray.length;i++){
			ret+="->   Alternative "+(i+1)+":   "+((double)Math.round(Res.NormedArray[i]*100))/(100)+"%"+"\n";
		}
		return ret;
	}
	/**
	 * Decides before each round whether another one runs, so repCounter must be 0 before the first
	 * call. In replication mode with N in textFieldReplications it returns true exactly N times.
	 */
	public boolean proofConditions(result res){//liefert true zurück wenn eine Wiederholung der Bewertungsrunde notwendig ist, wertet bei Aktivieren der Standardabweichung auch dieses Kriterium aus
		if (rdbtnReplications.isSelected()){
		if (repCounter<Integer.parseInt(textFieldReplications.getText())){
			repCounter=repCounter+1;
			return true;
		}
		return false;
		}
		else if (rdbtnSDeviation.isSelected()){
				// Standard deviation mode always runs the first 100 rounds, then continues while
				// the deviation exceeds the threshold in textFieldReplications.
				if (repCounter<100 ){
					repCounter=repCounter+1;
					return true;
				}
				else{if (res.calcSD()>Double.parseDouble(textFieldReplications.getText())){
					repCounter=repCounter+1;
					return true;
				}
				}
			return false;
			}
	else{
		// Reached when neither button is selected; it logs and returns false, so the Start loop
		// ends at once.
		System.err.println("Fehler beim Einlesen der Radiobuttons");
		
		return false;
	}
	}

	/**
	 * Frame creation is scheduled on the event dispatch thread, and exceptions while building it
	 * are printed rather than thrown.
	 */
	public static void main(String[] args) throws FileNotFoundException{
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					oberflaeche frame = new oberflaeche();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public oberflaeche() {
		setResizable(false);
		
		setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 817, 591);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// A null layout means absolute positioning, so every component below needs its own
		// setBounds to appear.
		contentPane.setLayout(null);
		
		textFieldAlternatives = new JTextField();
		textFieldAlternatives.setText("5");
		textFieldAlternatives.setToolTipText("\n");
		textFieldAlternatives.setBounds(37, 30, 130, 26);
		contentPane.add(textFieldAlternatives);
		textFieldAlternatives.setColumns(10);

		textFieldCriteria = new JTextField();
		textFieldCriteria.setText("5");
		textFieldCriteria.setBounds(37, 68, 130, 26);
		contentPane.add(textFieldCriteria);
		textFieldCriteria.setColumns(10);
		
		textFieldReplications = new JTextField();
		textFieldReplications.setText("100");
		textFieldReplications.setBounds(245, 68, 130, 26);
		contentPane.add(textFieldReplications);
		textFieldReplications.setColumns(10);
		
		textFieldGrades = new JTextField();
		textFieldGrades.setText("3");
		textFieldGrades.setBounds(245, 30, 130, 26);
		contentPane.add(textFieldGrades);
		textFieldGrades.setColumns(10);
		
		textFieldWinnerGroup = new JTextField();
		textFieldWinnerGroup.setText("1");
		textFieldWinnerGroup.setBounds(462, 30, 130, 26);
		contentPane.add(textFieldWinnerGroup);
		textFieldWinnerGroup.setColumns(10);
		
		textFieldFixCriteria = new JTextField();
		textFieldFixCriteria.setText("0");
		textFieldFixCriteria.setBounds(462, 68, 130, 26);
		contentPane.add(textFieldFixCriteria);
		textFieldFixCriteria.setColumns(10);
		
		// Declared final so the anonymous Start listener can write results and error messages into
		// it.
		final TextArea textArea = new TextArea();
		textArea.setEditable(false);
		textArea.setBounds(10, 200, 797, 359);
		contentPane.add(textArea);
		
		rdbtnReplications = new JRadioButton("Replikationen",true);
		rdbtnReplications.setMnemonic(KeyEvent.VK_A);
		rdbtnReplications.setBounds(245, 94, 141, 23);
		contentPane.add(rdbtnReplications);
		
		rdbtnSDeviation = new JRadioButton("Standardabweichung");
		rdbtnSDeviation.setMnemonic(KeyEvent.VK_B);
		rdbtnSDeviation.setBounds(245, 122, 162, 23);
		contentPane.add(rdbtnSDeviation);
		
		// Group the radio buttons.
		final ButtonGroup repliSDev = new ButtonGroup();
		// Grouping makes the two modes exclusive, and proofConditions relies on reading which of
		// them is selected.
		repliSDev.add(rdbtnSDeviation);
		repliSDev.add(rdbtnReplications);
		
		
		JButton btnStart = new JButton("Start!\n");
		btnStart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				//do stuff with the inputdata and generate some result
				boolean preconditions=true;
				
				// Clears the output of the previous run; the colour is set later, red on failure
				// or black on success.
				textArea.setText("");
				// The non-short-circuit | evaluates every field. Only textFieldReplications in deviation
				// mode may contain a dot.
				if (!onlyDigits(textFieldAlternatives.getText(),false)|!onlyDigits(textFieldCriteria.getText(),false)|!onlyDigits(textFieldReplications.getText(),rdbtnSDeviation.isSelected())|!onlyDigits(textFieldGrades.getText(), false)|!onlyDigits(textFieldWinnerGroup.getText(), false)|!onlyDigits(textFieldFixCriteria.getText(), false) ){
					textArea.setForeground(Color.RED);
					textArea.setText("Buchstaben,Sonderzeichen und negative oder gebrochene Zahlen sind nicht zugelassen");
					preconditions=false;
				}
				// Empty fields are checked first in this chain so the charAt(0) tests below never
				// see an empty string. A leading '0' rejects both "0" and "05", and the next
				// branch rejects exactly "1", so at least two alternatives are required.
				if(textFieldAlternatives.getText().equals("")|textFieldCriteria.getText().equals("")|textFieldReplications.getText().equals("")|textFieldGrades.getText().equals("")|textFieldWinnerGroup.getText().equals("")|textFieldFixCriteria.getText().equals("")) {
					textArea.setText("Bitte alle Textfelder fuellen!");
					preconditions=false;
				}
				else if (textFieldAlternatives.getText().charAt(0)=='0'){
					textArea.setText("Die Anzahl der Alternativen darf nicht kleiner als 2 sein");
					preconditions=false;
				}
				else if (textFieldAlternatives.getText().charAt(0)=='1'&&textFieldAlternatives.getText().length()==1){
					textArea.setText("Die Anzahl der Alternativen darf nicht kleiner als 2 sein");
					preconditions=false;
				}
				try{
				// The checks in this try stop at the first one that fails, and its message
				// replaces any text set above. Parsing errors jump to the catch, for example
				// "1.2.3" in deviation mode, which passes onlyDigits, or a number beyond int
				// range.
				if ((Integer.parseInt(textFieldAlternatives.getText())>10000)){
					textArea.setText("Die Anzahl der Alternativen darf nicht groesser als 10000 sein");
					preconditions=false;
				}
				else if ((Integer.parseInt(textFieldCriteria.getText())-Integer.parseInt(textFieldFixCriteria.getText())>10)){
					textArea.setText("Die Anzahl der variablen Kriterien darf nicht groesser als 10 sein");
					preconditions=false;
				}
				else if ((Integer.parseInt(textFieldFixCriteria.getText())>(Integer.parseInt(textFieldCriteria.getText())))){
					textArea.setText("Zu viele  fixe Kriterien ausgewaehlt");
					preconditions=false;
				}
				else if((Integer.parseInt(textFieldCriteria.getText())==0)){
					textArea.setText("Bitte mindestens ein Kriterium auswaehlen");
					preconditions=false;
				}
				else if((rdbtnReplications.isSelected()?Integer.parseInt(textFieldReplications.getText()):Double.parseDouble(textFieldReplications.getText()))==0){
					textArea.setText("Bitte mindestens eine Replikation auswaehlen");
					preconditions=false;
				}
				else if(Integer.parseInt(textFieldWinnerGroup.getText())==0){
					textArea.setText("Bitte mindestens eine Sigergruppe auswaehlen");
					preconditions=false;
				}
				else if(Integer.parseInt(textFieldWinnerGroup.getText())>(useImport?importArr[0].length:Integer.parseInt(textFieldAlternatives.getText()))){
					textArea.setText("Die Siegergruppe darf nicht groesser als die Anzahl der Alternativen sein");
					preconditions=false;
				}
				else if(Integer.parseInt(textFieldGrades.getText())<=1){
					
					textArea.setText("Bitte mindestens 2 Gueteklasse auswaehlen");
					preconditions=false;
					
				}
				}catch(Exception e1){
					// Buchstaben und leere Felder wurden oben bereits gemeldet, zu grosse Zahlen
					// oder falsch gesetzte Punkte fallen erst hier auf
					if (preconditions)
						textArea.setText("Die Eingaben sind zu gross oder keine gueltigen Zahlen");
					preconditions=false;
				}
					
				// Placeholders that are only overwritten when all checks passed. replications is
				// never read from the field and stays 100 when handed to lexEvaluation; the number
				// of rounds is governed by proofConditions instead.
				int alternatives=-1;
				int critera=-1;
				double replications=100;
				int grades=-1;
				int winnerGroup=-1;
				int fixcrit=-1;

				if (preconditions){
				// Parsing again cannot fail here, because when no check failed every one of these
				// fields was already parsed in the try block above.
				alternatives=Integer.parseInt(textFieldAlternatives.getText());
				critera=Integer.parseInt(textFieldCriteria.getText());
				grades=Integer.parseInt(textFieldGrades.getText());
				winnerGroup=Integer.parseInt(textFieldWinnerGroup.getText());
				fixcrit=Integer.parseInt(textFieldFixCriteria.getText());

				if (alternatives<0||critera<0||replications<0||grades<0||winnerGroup<0||fixcrit<0) {//darf eigentlich nie aufgerufen werden wer hier durch kommt
					preconditions = false;
					textArea.setText("Die Werte duerfen nicht negativ sein");
				}
				}
				// Any failure, including one found after the first red setting, shows its message
				// in red.
				if(preconditions==false)//zeit für die rotschrift
					textArea.setForeground(Color.RED);

					// Random-data run, skipped while an import is pending; the branch below
					// handles that case.
					if (preconditions&&!useImport) {
						
						textArea.setForeground(Color.BLACK);
						// One exporter and one result are shared by all rounds of this run, so the
						// CSV and HTML output cover the whole run.
						final exportData exp = new exportData(alternatives,critera);
						final result Res = new result(winnerGroup, alternatives,exp);
						
						// An empty path field leaves setPath uncalled.
						if (!textFieldPath.getText().equals("")){
							exp.setPath(textFieldPath.getText());
						}
						
						repCounter=0;
						
						// In deviation mode the check reads Res after the previous round's
						// updateResult, so the stop decision uses every round so far.
						while (proofConditions(Res) ) {

							// Each round gets a fresh lexEvaluation with the same parameters, and
							// all of them feed the same Res.
							LE = new lexEvaluation( alternatives, critera,
							replications, grades, winnerGroup,fixcrit, Res);

							int[][] evaluation;
							try{
								evaluation=LE.getEvaluation();
								// The round is written out before it is added to Res. If
								// getEvaluation or the CSV write throws IOException, the trace is
								// printed and updateResult is skipped for that round, but the
								// round still counted toward repCounter and the loop goes on.
								exp._exportToCSV(LE.getArr(),evaluation);
								Res.updateResult(evaluation);
								}
							catch(IOException e1){
							e1.printStackTrace();
							 }
						}
						// The summary is built only after the loop, from the accumulated totals.
						textArea.setText(buildResult(Res));
						try {
							exp.exportToCSV();
						} catch (FileNotFoundException e1) {
							e1.printStackTrace();
						}
						// Writes the HTML report through the exporter that was passed into Res.
						Res.exportData();
						alternatives=0;
						critera=0;
						replications=0;
						grades=0;
						winnerGroup=0;
						fixcrit=0;

					}
				if (preconditions&&useImport){//das hier ist mal nur der initiale versuch
					// Cleared before the run so the next Start uses random data unless Import is
					// pressed again. Only a single evaluation runs here, and proofConditions is
					// not consulted.
					useImport=false;
					textArea.setForeground(Color.BLACK);
					final exportData exp = new exportData(importArr[0].length,importArr.length);
					final result Res = new result(winnerGroup, importArr[0].length, exp);
					
					if (!textFieldPath.getText().equals("")){
						exp.setPath(textFieldPath.getText());
					}
					
					// This constructor takes the imported array in place of the alternatives,
					// criteria and replications counts; grades, winner group and fixed criteria
					// still come from the fields.
					LE = new lexEvaluation(grades, winnerGroup,fixcrit, Res,importArr);
					int[][] evaluation;
					try{
						evaluation=LE.getEvaluation();
						exp._exportToCSV(LE.getArr(),evaluation);
						Res.updateResult(evaluation);
						}
					catch(IOException e1){
					e1.printStackTrace();
					 }
					textArea.setText(buildResult(Res));
					try {
						exp.exportToCSV();
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					}
					Res.exportData();
					alternatives=0;
					critera=0;
					replications=0;
					grades=0;
					winnerGroup=0;
					fixcrit=0;
					
				}
				
			}
		});
		btnStart.setBounds(640, 20, 117, 29);
		contentPane.add(btnStart);
		
		JLabel lblAnzahlAlternativen = new JLabel("Anzahl Alternativen:\n\n");
		lblAnzahlAlternativen.setBounds(37, 6, 145, 16);
		contentPane.add(lblAnzahlAlternativen);
		
		JLabel lblAnzahlKriterien = new JLabel("Anzahl Kriterien:");
		lblAnzahlKriterien.setBounds(37, 53, 109, 16);
		contentPane.add(lblAnzahlKriterien);
		
		JLabel lblAnzahlReplikationen = new JLabel("Anzahl Replikationen");
		lblAnzahlReplikationen.setBounds(245, 53, 189, 16);
		contentPane.add(lblAnzahlReplikationen);
		
		JLabel lblAnzahlGueteklassen = new JLabel("Anzahl Gueteklassen:");
		lblAnzahlGueteklassen.setBounds(245, 6, 175, 16);
		contentPane.add(lblAnzahlGueteklassen);
		
		JLabel lblGroesseSiegergruppen = new JLabel("Groesse Siegergruppen:");
		lblGroesseSiegergruppen.setBounds(462, 6, 117, 16);
		contentPane.add(lblGroesseSiegergruppen);
		
		JLabel lblAnzahlFixeKriterien = new JLabel("Anzahl fixe Kriterien");
		lblAnzahlFixeKriterien.setBounds(462, 53, 130, 16);
		contentPane.add(lblAnzahlFixeKriterien);
		
		JButton btnImport = new JButton("Import");
		btnImport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//beim clicken des importbuttons wird die methode getarr der klasse importData angewendet. Fängt sie normal zurück, wird ein boolean getriggert,
				//welcher dafür sorgt, dass beim anklicken des start-buttons die bewertungen mittels der importierten Arrays anstatt mit zufälligen Arrays durchgechechnet
				//werden. nachdem die Bewertungen gemacht wurden wird der boolean wieder auf false gesetzt um wieder default-zustand herzustellen
				importArr=importData.getArr();
				// A -1 in the first cell is taken as a failed import and leaves the import flag
				// off.
				if (importArr[0][0]!=-1)
					useImport=true;	
				else
					useImport=false;
			}
		});
		btnImport.setBounds(640, 60, 117, 29);
		contentPane.add(btnImport);
		
		textFieldPath = new JTextField();
		textFieldPath.setBounds(37, 168, 555, 26);
		contentPane.add(textFieldPath);
		textFieldPath.setColumns(10);
		
		JLabel lblPfad = new JLabel("Exportpfad");
		lblPfad.setBounds(36, 151, 145, 16);
		contentPane.add(lblPfad);
		
		JButton btnDurchsuchen = new JButton("Durchsuchen");
		btnDurchsuchen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser choose = new JFileChooser();
				choose.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				// A null parent centres the dialog on the screen; the call blocks until the user
				// confirms or cancels.
				choose.showDialog(null,"Choose");
				choose.setMultiSelectionEnabled(false);
				// If nothing was chosen, getSelectedFile gives null and the NullPointerException
				// is caught, leaving the path field unchanged. If the selection is not a
				// directory, the chooser's current directory is used instead.
				try{if (!choose.getSelectedFile().isDirectory()){
						textFieldPath.setText(choose.getCurrentDirectory().getPath());
				}
				else {
					textFieldPath.setText(choose.getSelectedFile().getPath());
				} }catch (NullPointerException ne){
					System.err.println("Auswahl fehlgeschlagen");
				}
				}
		});
		btnDurchsuchen.setBounds(640, 165, 117, 29);
		contentPane.add(btnDurchsuchen);
	}


	public static ArrayList<int[][]> getList() {
		return list; 
	}
	
	/**
	 * Returns true when every character is a digit, or a digit or '.' when decimal is true. An
	 * empty string returns true, so emptiness is checked separately. A minus sign always fails,
	 * which keeps negative numbers out, while decimal mode accepts strings like "1.2.3" that only
	 * fail later when parsed.
	 */
	public static boolean onlyDigits(String input,boolean decimal){
		for (int i=0;i<input.length();i++){
			if (decimal){
				if((input.charAt(i)<'0'|| input.charAt(i)>'9') && input.charAt(i)!='.' )
				return false;
			}
			else{
				if(input.charAt(i)<'0'|| input.charAt(i)>'9' )
				return false;
			}
				
		}
		return true;
	}
}
