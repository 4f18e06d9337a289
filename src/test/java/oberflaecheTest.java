/*
 * Drives the window the way a user does and checks its output. setUp collects the window's text
 * fields, buttons and text area, then points the export path at a fresh temporary folder. Each
 * test fills fields, presses a button through doClick and reads the text area, the matrix kept in
 * frame.LE and the exported CSV and HTML files. File dialogs are answered by a second thread that
 * waits for the next dialog to appear.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.TextArea;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives the window as a user does; needs a display (xvfb-run). */
public class oberflaecheTest {
	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();
	oberflaeche frame;
	// in der Reihenfolge des Fensters: Alternativen, Kriterien, Replikationen, Gueteklassen,
	// Siegergruppe, fixe Kriterien, Exportpfad
	List<JTextField> fields=new ArrayList<JTextField>();
	// Start!, Import, Durchsuchen
	List<JButton> buttons=new ArrayList<JButton>();
	TextArea area;
	File exportDir;

	@Before
	public void setUp() throws Exception{
		frame=new oberflaeche();
		// Only direct children of the content pane are collected, in the order they were added, so
		// the list indexes used by fields.get and buttons.get depend on that layout.
		for (Component c:frame.getContentPane().getComponents()){
			if (c instanceof JTextField) fields.add((JTextField)c);
			if (c instanceof JButton) buttons.add((JButton)c);
			if (c instanceof TextArea) area=(TextArea)c;
		}
		exportDir=tmp.newFolder("export");
		// Exports land in the temporary folder, so exportDir.list() sees only this test's files.
		fields.get(6).setText(exportDir.getPath());
	}

	@After
	public void tearDown(){
		frame.dispose();
	}

	String start(){
		// doClick runs the action listeners before it returns, so the text area already holds the
		// run's output when it is read.
		buttons.get(0).doClick();
		return area.getText();
	}

	String read(String name) throws Exception{
		return new String(Files.readAllBytes(new File(exportDir, name).toPath()), "UTF-8");
	}

	static String rows(int[][] rows){
		StringBuilder s=new StringBuilder();
		for (int[] row:rows){
			// Uses the same format as exportData.appendRows: ';' between cells and a newline after
			// each row, so exported CSV blocks can be compared literally.
			for (int i=0;i<row.length;i++) s.append(i==0?"":";").append(row[i]);
			s.append("\n");
		}
		return s.toString();
	}

	// ein zweiter Thread waehlt im naechsten Dateidialog file und bestaetigt
	void chooseNext(File file){
		// The open dialog blocks the thread that clicked the button, so only another thread can
		// answer it. This thread checks every 50 ms, changes the chooser through invokeLater on
		// the event thread, and stops after the first chooser it finds.
		new Thread(() -> {
			while (true){
				for (Window w:Window.getWindows()){
					// Skipping hidden windows keeps a closed dialog from an earlier call from
					// being chosen again.
					JFileChooser chooser=w.isShowing()?find(w):null;
					if (chooser!=null){
						SwingUtilities.invokeLater(() -> {
							chooser.setSelectedFile(file);
							chooser.approveSelection();
						});
						return;
					}
				}
				try{Thread.sleep(50);}catch (InterruptedException e){return;}
			}
		}).start();
	}

	static JFileChooser find(Container c){
		if (c instanceof JFileChooser) return (JFileChooser)c;
		for (Component child:c.getComponents()){
			JFileChooser found=child instanceof Container?find((Container)child):null;
			if (found!=null) return found;
		}
		return null;
	}

	@Test
	public void replicationModeRunsTheGivenRounds(){
		fields.get(2).setText("7");
		String text=start();
		assertTrue(text, text.startsWith("Replications: 7\nWinnergroup: 1\n"));
		assertEquals(Color.BLACK, area.getForeground());
		Matcher m=Pattern.compile("Alternative \\d+:   ([\\d.]+)%").matcher(text);
		double sum=0;
		int lines=0;
		// The five percentages are each rounded to two decimals, so their sum may miss 100 by a
		// few hundredths, which the 0.05 tolerance absorbs.
		for (;m.find();lines++) sum+=Double.parseDouble(m.group(1));
		assertEquals(5, lines);
		assertEquals(100, sum, 0.05);
		int[][] arr=frame.LE.getArr();
		assertEquals(5, arr.length);
		for (int[] row:arr){
			assertEquals(5, row.length);
			// With the window's default inputs, the matrix is 5 by 5 and every grade lies between
			// 1 and 3.
			for (int grade:row) assertTrue(grade>=1&&grade<=3);
		}
	}

	@Test
	public void deviationModeStopsAfterHundredRoundsBelowThreshold(){
		frame.rdbtnSDeviation.setSelected(true);
		fields.get(2).setText("1000.5");
		assertTrue(start().startsWith("Replications: 100\n"));
	}

	@Test
	public void invalidInputIsShownInRedAndRunsNoRound(){
		fields.get(0).setText("1");
		assertEquals("Die Anzahl der Alternativen darf nicht kleiner als 2 sein", start());
		assertEquals(Color.RED, area.getForeground());
		assertEquals(0, exportDir.list().length);
		// Each case gives the field index, the text to enter and the expected message; 99999999999
		// does not fit in an int.
		String[][] cases={{"0", "99999999999", "Die Eingaben sind zu gross oder keine gueltigen Zahlen"},
				{"2", "99999999999", "Die Eingaben sind zu gross oder keine gueltigen Zahlen"},
				{"4", "6", "Die Siegergruppe darf nicht groesser als die Anzahl der Alternativen sein"}};
		for (String[] c:cases){
			fields.get(0).setText("5");
			fields.get(Integer.parseInt(c[0])).setText(c[1]);
			assertEquals(c[1], c[2], start());
			// Setting the changed field back to 1 keeps it from causing the next case's error.
			fields.get(Integer.parseInt(c[0])).setText("1");
		}
		assertEquals(0, exportDir.list().length);
	}

	@Test
	public void runIsExportedAsCsvAndHtml() throws Exception{
		fields.get(2).setText("3");
		String text=start();
		String csv=read(exportData.CSV_FILE);
		// Splitting on the marker yields one more piece than there are markers, so 3 means three
		// rounds.
		assertEquals(3, csv.split("Runde;").length-1);
		// frame.LE holds the last round, so its matrix and evaluation must close the CSV.
		assertTrue(csv, csv.endsWith("Runde;3\nMatrix\n"+rows(frame.LE.getArr())+"Bewertung\n"+rows(frame.LE.getEvaluation())));
		String html=read(exportData.HTML_FILE);
		assertTrue(html, html.contains("Replications: 3<"));
		Matcher m=Pattern.compile("Alternative (\\d+):   ([\\d.]+%)").matcher(text);
		while (m.find()) assertTrue(html, html.contains("<td>"+m.group(1)+"</td><td>"+m.group(2)+"</td>"));

		// The export folder does not exist, yet the run must still report its result.
		fields.get(6).setText(new File(exportDir, "fehlt").getPath());
		assertTrue(start().startsWith("Replications: 3\n"));
	}

	@Test(timeout=60000)
	public void browseFillsExportPath() throws Exception{
		File folder=tmp.newFolder("chosen");
		chooseNext(folder);
		buttons.get(2).doClick();
		assertEquals(folder.getPath(), fields.get(6).getText());
	}

	@Test(timeout=60000)
	public void importedMatrixIsEvaluatedOnceThenRandomRoundsAgain() throws Exception{
		File file=tmp.newFile("matrix.csv");
		Files.write(file.toPath(), "1;1;2;1\n2;1;1;2\n1;2;1;1\n".getBytes("UTF-8"));
		fields.get(4).setText("2");
		chooseNext(file);
		buttons.get(1).doClick();
		// alle 6 Reihenfolgen, Plaetze 1-2: A0 4-mal, A1 und A2 3-mal, A3 2-mal, zusammen 12
		assertEquals("Replications: 1\nWinnergroup: 2\nPercentage of Winnergroup: 58.33\nWin-Distribution: \n"
				+"->   Alternative 1:   33.33%\n->   Alternative 2:   25.0%\n"
				+"->   Alternative 3:   25.0%\n->   Alternative 4:   16.67%\n", start());
		assertTrue(read(exportData.CSV_FILE).startsWith("Runde;1\nMatrix\n1;1;2;1\n2;1;1;2\n1;2;1;1\n"));

		// The 'a' cell makes parsing fail, so the import is rejected, and the next Start runs
		// random rounds with five alternatives again.
		Files.write(file.toPath(), "1;a;2\n2;1;1\n".getBytes("UTF-8"));
		chooseNext(file);
		buttons.get(1).doClick();
		fields.get(2).setText("4");
		String text=start();
		assertTrue(text, text.startsWith("Replications: 4\n") && text.contains("Alternative 5:"));
	}
}
