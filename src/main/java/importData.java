import java.nio.file.Files;
import java.util.List;

import javax.swing.JFileChooser;

/**
 * Reads a matrix from a text file: one line per criterion, one grade per alternative, separated
 * by ';'. A -1 in [0][0] marks a failed import.
 */
public class importData {

	public static int[][] getArr(){
		int[][] failed=new int[][]{{-1}};
		JFileChooser choose=new JFileChooser();
		if (choose.showOpenDialog(null)!=JFileChooser.APPROVE_OPTION)
			return failed;
		try{
			List<String> lines=Files.readAllLines(choose.getSelectedFile().toPath());
			lines.removeIf(line -> line.trim().isEmpty());
			int[][] arr=new int[lines.size()][];
			for (int c=0;c<arr.length;c++){
				String[] cells=lines.get(c).split(";");
				arr[c]=new int[cells.length];
				for (int a=0;a<cells.length;a++){
					arr[c][a]=Integer.parseInt(cells[a].trim());
				}
				if (arr[c].length!=arr[0].length)
					return failed;
			}
			if (arr.length==0)
				return failed;
			return arr;
		}catch (Exception e){
			System.err.println("Import fehlgeschlagen: "+e.getMessage());
			return failed;
		}
	}
}
