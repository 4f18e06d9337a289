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
	private JTextField textField;
	private JTextField textField_1;
	private JTextField textField_2;
	private JTextField textField_3;
	private JTextField textField_4;
	private JTextField textField_5;
	JRadioButton rdbtnReplications;
	JRadioButton rdbtnSDeviation;
	lexEvaluation LE;
	boolean FIXREP;
	int repCounter;
	
	public static ArrayList<int[][]> list=new ArrayList<int[][]>();
	private static boolean useImport=false;
	private static int[][] importArr;
	private JTextField textField_6;

	/**
	 * Turns a result into the text shown after a run. Percent values are rounded to two decimals,
	 * e.g. 37.4567 becomes round(3745.67)=3746, then 37.46.
	 */
	public static String buildResult(result Res){
		/* 
		 * nimmt das result-objekt in der übergeben wird extrahiert daraus sinnvolle Informationen und bereitet diese auf um sie dann in einer String zurückzugeben
		 */
		String ret="";
		ret+="Replications: "+Res.getReplicationCounter()+"\n";
		ret+= "Winnergroup: "+Res.winnerGroup+"\n";
		// getWins already returns percent: the summed shares of the first winnerGroup entries.
		ret+= "Percentage of Winnergroup: "+((double)Math.round(Res.getWins()*100))/(100)+"\n";
		ret+= "Win-Distribution: \n";
		// Refreshes NormedArray from the current counts; the loop below reads the field, not a
		// return value.
		Res.GetNormedArray();
		for (int i=0;i<Res.NormedArray.length;i++){
			ret+="->   Alternative "+(i+1)+":   "+((double)Math.round(Res.NormedArray[i]*100))/(100)+"%"+"\n";
		}
		return ret;
	}
	/**
	 * Decides before each round whether another one runs, so repCounter must be 0 before the first
	 * call. In replication mode with N in textField_2 it returns true exactly N times.
	 */
	public boolean proofConditions(result res){//liefert true zurück wenn eine Wiederholung der Bewertungsrunde notwendig ist, wertet bei Aktivieren der Standardabweichung auch dieses Kriterium aus
		if (rdbtnReplications.isSelected()){
		if (repCounter<Integer.parseInt(textField_2.getText())){
			repCounter=repCounter+1;
			return true;
		}
		return false;
		}
		else if (rdbtnSDeviation.isSelected()){
				// Standard deviation mode always runs the first 100 rounds, then continues while
				// the deviation exceeds the threshold in textField_2.
				if (repCounter<100 ){
					repCounter=repCounter+1;
					return true;
				}
				else{if (res.calcSD()>Double.parseDouble(textField_2.getText())){
					double tmp=Double.parseDouble(textField_2.getText());
					repCounter=repCounter+1;
					return true;
				}
				}
			return false;
			}
	else{
		System.err.println("Fehler beim Einlesen der Radiobuttons");
		
		return false;
	}
	}

	/**
	 * The frame is built on the event dispatch thread, as Swing requires.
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
		// Null layout: every component is placed only by its own setBounds call.
		contentPane.setLayout(null);
		
		textField = new JTextField();
		textField.setText("5");
		textField.setToolTipText("\n");
		textField.setBounds(37, 30, 130, 26);
		contentPane.add(textField);
		textField.setColumns(10);

		textField_1 = new JTextField();
		textField_1.setText("5");
		textField_1.setBounds(37, 68, 130, 26);
		contentPane.add(textField_1);
		textField_1.setColumns(10);
		
		textField_2 = new JTextField();
		textField_2.setText("100");
		textField_2.setBounds(245, 68, 130, 26);
		contentPane.add(textField_2);
		textField_2.setColumns(10);
		
		textField_3 = new JTextField();
		textField_3.setText("3");
		textField_3.setBounds(245, 30, 130, 26);
		contentPane.add(textField_3);
		textField_3.setColumns(10);
		
		textField_4 = new JTextField();
		textField_4.setText("1");
		textField_4.setBounds(462, 30, 130, 26);
		contentPane.add(textField_4);
		textField_4.setColumns(10);
		
		textField_5 = new JTextField();
		textField_5.setText("0");
		textField_5.setBounds(462, 68, 130, 26);
		contentPane.add(textField_5);
		textField_5.setColumns(10);
		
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
		repliSDev.add(rdbtnSDeviation);
		repliSDev.add(rdbtnReplications);
		
		
		JButton btnNewButton = new JButton("Start!\n");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				//do stuff with the inputdata and generate some result
				boolean preconditions=true;
				
				textArea.setText("");
				// The non-short-circuit | evaluates every field. Only textField_2 in deviation
				// mode may contain a dot.
				if (!onlyDigits(textField.getText(),false)|!onlyDigits(textField_1.getText(),false)|!onlyDigits(textField_2.getText(),rdbtnSDeviation.isSelected())|!onlyDigits(textField_3.getText(), false)|!onlyDigits(textField_4.getText(), false)|!onlyDigits(textField_5.getText(), false) ){
					textArea.setForeground(Color.RED);
					textArea.setText("Buchstaben,Sonderzeichen und negative oder gebrochene Zahlen sind nicht zugelassen");
					preconditions=false;
				}
				// onlyDigits accepts an empty string, so emptiness is checked here. The else-if
				// branches below rely on at least one character being present.
				if(textField.getText().equals("")|textField_1.getText().equals("")|textField_2.getText().equals("")|textField_3.getText().equals("")|textField_4.getText().equals("")|textField_5.getText().equals("")) {
					textArea.setText("Bitte alle Textfelder fuellen!");
					preconditions=false;
				}
				else if (textField.getText().charAt(0)=='0'){
					textArea.setText("Die Anzahl der Alternativen darf nicht kleiner als 2 sein");
					preconditions=false;
				}
				else if (textField.getText().charAt(0)=='1'&&textField.getText().length()==1){
					textArea.setText("Die Anzahl der Alternativen darf nicht kleiner als 2 sein");
					preconditions=false;
				}
				try{
				if ((Integer.parseInt(textField.getText())>10000)){
					textArea.setText("Die Anzahl der Alternativen darf nicht groesser als 10000 sein");
					preconditions=false;
				}
				else if ((Integer.parseInt(textField_1.getText())-Integer.parseInt(textField_5.getText())>10)){
					textArea.setText("Die Anzahl der variablen Kriterien darf nicht groesser als 10 sein");
					preconditions=false;
				}
				else if ((Integer.parseInt(textField_5.getText())>(Integer.parseInt(textField_1.getText())))){
					textArea.setText("Zu viele  fixe Kriterien ausgewaehlt");
					preconditions=false;
				}
				else if((Integer.parseInt(textField_1.getText())==0)){
					textArea.setText("Bitte mindestens ein Kriterium auswaehlen");
					preconditions=false;
				}
				else if((rdbtnReplications.isSelected()?Integer.parseInt(textField_2.getText()):Double.parseDouble(textField_2.getText()))==0){
					textArea.setText("Bitte mindestens eine Replikation auswaehlen");
					preconditions=false;
				}
				else if(Integer.parseInt(textField_4.getText())==0){
					textArea.setText("Bitte mindestens eine Sigergruppe auswaehlen");
					preconditions=false;
				}
				else if(Integer.parseInt(textField_4.getText())>(useImport?importArr[0].length:Integer.parseInt(textField.getText()))){
					textArea.setText("Die Siegergruppe darf nicht groesser als die Anzahl der Alternativen sein");
					preconditions=false;
				}
				else if(Integer.parseInt(textField_3.getText())<=1){
					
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
					
				int alternatives=-1;
				int critera=-1;
				// Passed unchanged to every lexEvaluation; the number of rounds comes from
				// proofConditions instead.
				double replications=100;
				int grades=-1;
				int winnerGroup=-1;
				int fixcrit=-1;

				if (preconditions){
				alternatives=Integer.parseInt(textField.getText());
				critera=Integer.parseInt(textField_1.getText());
				grades=Integer.parseInt(textField_3.getText());
				winnerGroup=Integer.parseInt(textField_4.getText());
				fixcrit=Integer.parseInt(textField_5.getText());

				if (alternatives<0||critera<0||replications<0||grades<0||winnerGroup<0||fixcrit<0) {//darf eigentlich nie aufgerufen werden wer hier durch kommt
					preconditions = false;
					textArea.setText("Die Werte duerfen nicht negativ sein");
				}
				}
				// Only failure turns the text red; each run branch sets it back to black.
				if(preconditions==false)//zeit für die rotschrift
					textArea.setForeground(Color.RED);

					if (preconditions&&!useImport) {
						
						textArea.setForeground(Color.BLACK);
						final exportData exp = new exportData(alternatives,critera);
						final result Res = new result(winnerGroup, alternatives,exp);
						
						if (!textField_6.getText().equals("")){
							exp.setPath(textField_6.getText());
						}
						
						// Reset so every click on Start counts its rounds from zero.
						repCounter=0;
						
						// Each round builds a fresh lexEvaluation, writes its round to CSV and
						// adds it to Res.
						while (proofConditions(Res) ) {

							LE = new lexEvaluation( alternatives, critera,
							replications, grades, winnerGroup,fixcrit, Res);

							int[][] tmp;
							try{
								tmp=LE.getEvaluation();
								exp._exportToCSV(LE.getArr(),tmp);
								Res.updateResult(tmp);
								}
							catch(IOException e1){
							e1.printStackTrace();
							 }
						}
						textArea.setText(buildResult(Res));
						try {
							// Writes the collected CSV after all rounds; Res.exportData below
							// writes the HTML summary.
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
				if (preconditions&&useImport){//das hier ist mal nur der initiale versuch
					// Cleared first so one Start uses an import only once. The next run is random
					// again unless Import is clicked.
					useImport=false;
					textArea.setForeground(Color.BLACK);
					// Rows of importArr are criteria and columns are alternatives, so a 4x6 array
					// yields 6 alternatives and 4 criteria.
					final exportData exp = new exportData(importArr[0].length,importArr.length);
					final result Res = new result(winnerGroup, importArr[0].length, exp);
					
					if (!textField_6.getText().equals("")){
						exp.setPath(textField_6.getText());
					}
					
					// An import is evaluated in a single round, without the proofConditions loop.
					LE = new lexEvaluation(grades, winnerGroup,fixcrit, Res,importArr);
					int[][] tmp;
					try{
						tmp=LE.getEvaluation();
						exp._exportToCSV(LE.getArr(),tmp);
						Res.updateResult(tmp);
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
		btnNewButton.setBounds(640, 20, 117, 29);
		contentPane.add(btnNewButton);
		
		JLabel lblAnzahlAlternativen = new JLabel("Anzahl Alternativen:\n\n");
		lblAnzahlAlternativen.setBounds(37, 6, 145, 16);
		contentPane.add(lblAnzahlAlternativen);
		
		JLabel lblAnzahlKriterien = new JLabel("Anzahl Kriterien:");
		lblAnzahlKriterien.setBounds(37, 53, 109, 16);
		contentPane.add(lblAnzahlKriterien);
		
		JLabel lblAnzahliterationen = new JLabel("Anzahl Replikationen");
		lblAnzahliterationen.setBounds(245, 53, 189, 16);
		contentPane.add(lblAnzahliterationen);
		
		JLabel lblAnzahlGteklassen = new JLabel("Anzahl Gueteklassen:");
		lblAnzahlGteklassen.setBounds(245, 6, 175, 16);
		contentPane.add(lblAnzahlGteklassen);
		
		JLabel lblGreSiegergruppen = new JLabel("Groesse Siegergruppen:");
		lblGreSiegergruppen.setBounds(462, 6, 117, 16);
		contentPane.add(lblGreSiegergruppen);
		
		JLabel lblAnzahlFixeKriterien = new JLabel("Anzahl fixe Kriterien");
		lblAnzahlFixeKriterien.setBounds(462, 53, 130, 16);
		contentPane.add(lblAnzahlFixeKriterien);
		
		JButton btnNewButton_1 = new JButton("Import");
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//beim clicken des importbuttons wird die methode getarr der klasse importData angewendet. Fängt sie normal zurück, wird ein boolean getriggert,
				//welcher dafür sorgt, dass beim anklicken des start-buttons die bewertungen mittels der importierten Arrays anstatt mit zufälligen Arrays durchgechechnet
				//werden. nachdem die Bewertungen gemacht wurden wird der boolean wieder auf false gesetzt um wieder default-zustand herzustellen
				importArr=importData.getArr();
				// importData marks a failed import with -1 in the first cell. Any other value
				// switches the next Start to imported data.
				if (importArr[0][0]!=-1)
					useImport=true;	
				else
					useImport=false;
			}
		});
		btnNewButton_1.setBounds(640, 60, 117, 29);
		contentPane.add(btnNewButton_1);
		
		textField_6 = new JTextField();
		textField_6.setBounds(37, 168, 555, 26);
		contentPane.add(textField_6);
		textField_6.setColumns(10);
		
		JLabel lblPfad = new JLabel("Exportpfad");
		lblPfad.setBounds(36, 151, 145, 16);
		contentPane.add(lblPfad);
		
		JButton btnDurchsuchen = new JButton("Durchsuchen");
		btnDurchsuchen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser choose = new JFileChooser();
				choose.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				choose.showDialog(null,"Choose");
				choose.setMultiSelectionEnabled(false);
				// If the selection is not a directory, the dialog's current directory is used
				// instead. A missing selection ends in the caught NullPointerException.
				try{if (!choose.getSelectedFile().isDirectory()){
						textField_6.setText(choose.getCurrentDirectory().getPath());
				}
				else {
					textField_6.setText(choose.getSelectedFile().getPath());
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
	 * True when every character is a digit, plus dots when decimal is set. An empty string returns
	 * true.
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
