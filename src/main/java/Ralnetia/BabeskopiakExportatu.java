/*
 * Builds a Swing window that exports account data to an .xls workbook through the jxl library: the
 * user picks a folder, a file name and which types of items to export, and the export button
 * writes the file and then opens it. exportatuDatuak drives each run: it turns the checkboxes into
 * a list of type names with arraiaBete, and liburuaSortu creates one sheet per type plus an
 * information sheet. Each type sheet gets a title and header row from
 * tweetenTituluaEtaDatuakSartu, which queries ExportatuKontsulta with the current account's screen
 * name and passes the rows to tweetDatuakFitxeroanSartu or mezuakDatuakFitxeroanSartu. The two
 * text fields are shared state: the file path is read from them both when the workbook is created
 * and when it is opened, so exportatuDatuak copies its path arguments into them first.
 */
package Ralnetia;

import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import jxl.Workbook;
import jxl.format.Colour;
import jxl.write.DateFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import twitter4j.TwitterException;

public class BabeskopiakExportatu extends JFrame {

	private JPanel contentPane;
	/**
	 * Workbook name without extension; ".xls" is appended both when the file is created and when
	 * it is opened.
	 */
	private JTextField artxiboIzena;
	/**
	 * Folder the workbook goes to, filled by the browse button or by exportatuDatuak's patha
	 * argument, and joined to the name with "/".
	 */
	private JTextField artxiboaGordetzekoPatha;
	/**
	 * Type checkboxes; when denak is selected, arraiaBete ignores the other six and exports every
	 * type.
	 */
	private JCheckBox denak,jmz,tweetak,faboritoak,mentzioak,bmz,rt;
	private ExportatuKontsulta kontsulta = new ExportatuKontsulta();
	private HizkuntzaAldaketa hA = new HizkuntzaAldaketa();
	String helbidea;
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// The frame is built on the event dispatch thread, where Swing components are meant to be
		// created.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					BabeskopiakExportatu frame = new BabeskopiakExportatu();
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
	public BabeskopiakExportatu() {
		setTitle(hA.getValue("exp"));
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 330);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With no layout manager, every component is placed only by the absolute bounds set in the
		// helper methods below.
		contentPane.setLayout(null);
		// The helpers must run after contentPane is set, because each one adds its components to
		// it.
		botoiakSortu();
		labelakSortu();
		textFieldSortu();
		checkBoxakSortu();
		
	}
	/**
	 * Pantailan daudeneko textField-ak sortzeko metodoa
	 */
	public void textFieldSortu(){
		artxiboIzena = new JTextField();
		artxiboIzena.setBounds(22, 32, 186, 19);
		contentPane.add(artxiboIzena);
		artxiboIzena.setColumns(10);
		
		artxiboaGordetzekoPatha = new JTextField();
		artxiboaGordetzekoPatha.setBounds(132, 93, 264, 19);
		contentPane.add(artxiboaGordetzekoPatha);
		artxiboaGordetzekoPatha.setColumns(10);
	}
	/**
	 * Pantailan daudeneko botoiak sortzeko metodoa
	 */
	public void botoiakSortu(){
		JButton btnIrten = new JButton(hA.getValue("i"));
		btnIrten.setBounds(311, 266, 117, 25);
		contentPane.add(btnIrten);
		btnIrten.addActionListener(new ActionListener(){
			
			public void actionPerformed(ActionEvent arg0) {
				// Returns to the main menu frame held by the Aplikazioa singleton, closing only
				// this window.
				JFrame frame = Aplikazioa.getInstantzia().getMenuNagusia();
				dispose();
				frame.setVisible(true);
				
			}});
		JButton btnExportatu = new JButton(hA.getValue("exp1"));
		btnExportatu.setBounds(182, 266, 117, 25);
		contentPane.add(btnExportatu);
		btnExportatu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// null makes exportatuDatuak read the checkboxes, 0 runs the query without a date
				// range, and the empty path keeps what the user typed in the two fields.
				exportatuDatuak(null,0,0,"","");
				// The form is cleared after every run, whether or not the file was written.
				hasieratuDena();
			}
		});
		JButton btnExaminar = new JButton(hA.getValue("exam"));
		btnExaminar.setBounds(12, 90, 117, 25);
		contentPane.add(btnExaminar);
		btnExaminar.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				 JFileChooser examinar = new JFileChooser();
				    // Only folders can be picked; the file name comes from artxiboIzena.
				    examinar.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				    int erantzuna = examinar.showSaveDialog(BabeskopiakExportatu.this);
				    examinar.setVisible(true);

				    // Cancelling or closing the dialog leaves the path field as it was.
				    if (erantzuna == JFileChooser.APPROVE_OPTION) {
				  
				      String patha = examinar.getSelectedFile().getAbsolutePath();
				     
				      artxiboaGordetzekoPatha.setText(patha);
				  
				    
				    } 
				
			}});
	
	}
	/**
	 * Pantailan daudeneko labelak sortzeko metodoa
	 */
	public void labelakSortu(){
		JLabel lblPatha = new JLabel(hA.getValue("pathExp"));
		lblPatha.setBounds(12, 63, 384, 15);
		contentPane.add(lblPatha);
		JLabel lblZeinIzenJarriko = new JLabel(hA.getValue("izenExp"));
		lblZeinIzenJarriko.setBounds(12, 12, 384, 15);
		contentPane.add(lblZeinIzenJarriko);
		
		JLabel lblZerExportatuNahi = new JLabel(hA.getValue("zerExp"));
		lblZerExportatuNahi.setBounds(12, 124, 202, 15);
		contentPane.add(lblZerExportatuNahi);
	}
	/**
	 * Pantailan daudeneko checkBox-ak sortzeko metodoa
	 */
	public void checkBoxakSortu(){
		tweetak = new JCheckBox(hA.getValue("t"));
		tweetak.setBounds(12, 165, 202, 23);
		contentPane.add(tweetak);
		
		rt = new JCheckBox(hA.getValue("rt"));
		rt.setBounds(12, 138, 202, 23);
		contentPane.add(rt);
		
		 faboritoak = new JCheckBox(hA.getValue("f"));
		faboritoak.setBounds(238, 165, 213, 23);
		contentPane.add(faboritoak);
		
		mentzioak = new JCheckBox(hA.getValue("m"));
		mentzioak.setBounds(238, 138, 202, 23);
		contentPane.add(mentzioak);
		
		 bmz = new JCheckBox(hA.getValue("imz"));
		bmz.setBounds(12, 194, 222, 23);
		contentPane.add(bmz);
		
		jmz = new JCheckBox(hA.getValue("jmz"));
		jmz.setBounds(238, 192, 203, 23);
		contentPane.add(jmz);
		
		denak = new JCheckBox(hA.getValue("all"));
		denak.setBounds(12, 221, 134, 23);
		contentPane.add(denak);
	}
	
	/**
	 * Aukeratutako datuak exportatzeko metodoa
	 * @param exportatzekoMotak: null bada, aukeratutako checkBox-en arabera beteko da. Bestela, arrayaren edukia exportatuko da.
	 * @param data1: Query-an kontuan izango den data hasierakoa
	 * @param data2: Query-an kontuan izango den data amaierakoa
	 * @param patha: Jakiteko non gorde
	 * @param fitxategiIzena: Fitxategiaren izena
	 */
	public void exportatuDatuak(ArrayList<String> exportatzekoMotak,long data1,long data2,String patha,String fitxategiIzena){
		// A caller that passes a non-null list chooses the types itself and bypasses the
		// checkboxes.
		if(exportatzekoMotak==null){
			exportatzekoMotak = arraiaBete();
		}
		// A non-empty patha overwrites both fields, because liburuaSortu and the open call below
		// build the path from the fields, not from the arguments.
		if(!patha.equals("")){
			artxiboaGordetzekoPatha.setText(patha);
			artxiboIzena.setText(fitxategiIzena);
		}
		liburuaSortu(exportatzekoMotak,data1,data2);
		try {
			// Opens the new workbook with the system's default program for .xls files, e.g. folder
			// D and name B open D/B.xls.
			Desktop.getDesktop().open(new File(artxiboaGordetzekoPatha.getText()+"/"+artxiboIzena.getText()+".xls"));
		} catch (IOException | IllegalArgumentException e) {
			// IllegalArgumentException: the file was not written (liburuaSortu has said why).
			e.printStackTrace();
		}
	}
	/**
	 * Exportatzeko motak zerrendatzen dituen arraia betetzen duen metodoa
	 */
	public ArrayList<String> arraiaBete(){
		ArrayList<String> exportatzeko = new ArrayList<String>();
		// With nothing selected the list is empty and the workbook gets only the information
		// sheet.
		if(denak.isSelected()){
			// These strings must match exactly the ones compared in tweetenTituluaEtaDatuakSartu
			// and mezuakDatuakFitxeroanSartu, which pick the query and columns by them.
			exportatzeko.add("Tweeta");
			exportatzeko.add("Faboritoa");
			exportatzeko.add("Mentzioa");
			exportatzeko.add("RT");
			exportatzeko.add("Jasotako Mezu Zuzena");
			exportatzeko.add("Bidalitako Mezu Zuzena");
			
		}else{
			// Each box adds its type at most once, and the order of these checks sets the order of
			// the sheets.
			if(tweetak.isSelected()){
				exportatzeko.add("Tweeta");
			}
			if(rt.isSelected()){
				exportatzeko.add("RT");
			}
			if(faboritoak.isSelected()){
				exportatzeko.add("Faboritoa");
			}
			if(mentzioak.isSelected()){
				exportatzeko.add("Mentzioa");
			}
			if(jmz.isSelected()){
				exportatzeko.add("Jasotako Mezu Zuzena");
			}
			if(bmz.isSelected()){
				exportatzeko.add("Bidalitako Mezu Zuzena");
			}
		}
		return exportatzeko;
	}
	/**
	 * Liburu oso baten moduan sortuko den excel fitxategiari orriak gehitzeko metodoa
	 * @param motak: Aukeratutako motak
	 * @param data1: Query-an kontuan izango den data hasierakoa
	 * @param data2: Query-an kontuan izango den data amaierakoa
	 */
	public void liburuaSortu(ArrayList<String> motak,long data1,long data2){
		WritableWorkbook liburua = null;
		try {
			 // Path is folder field, "/", name field and ".xls", the same string exportatuDatuak
			 // opens afterwards.
			 liburua = Workbook.createWorkbook(new File(artxiboaGordetzekoPatha.getText()+"/"+artxiboIzena.getText()+".xls"));
		} catch (IOException e) {
			// The folder does not exist or cannot be written: nothing is exported.
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.getMessage());
			return;
		}
		for(String elem: motak){
			// Index 0 puts each new sheet first, so type sheets end up in reverse list order; the
			// sheet name is the type plus "k", e.g. "Tweeta" gives "Tweetak".
			WritableSheet berria = liburua.createSheet(elem+"k",0);
			tweetenTituluaEtaDatuakSartu(berria,elem,data1,data2);
		}
			// Created last at index 0, the information sheet becomes the first sheet of the
			// workbook.
			WritableSheet informazioa = liburua.createSheet(hA.getValue("iO"), 0);
			informazioaSortu(informazioa,motak);
		try {
		    // Nothing reaches the file until write(); close() must come after it, and runs even when
		    // write() fails.
		    try { liburua.write(); } finally { liburua.close(); }
		} catch (WriteException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Liburuetako orrietako datuak eta titulua sortzeko eta gehitzeko metodoa
	 * @param berria: excel-eko orri berria
	 * @param mota: orri motarekin erlazionaturiko datuak sartzeko
	 * @param data1: Query-an kontuan izango den data hasierakoa
	 * @param data2: Query-an kontuan izango den data amaierakoa
	 */
	public void tweetenTituluaEtaDatuakSartu(WritableSheet berria,String mota,long data1,long data2){
		WritableFont letra = new WritableFont(WritableFont.TIMES, 20, WritableFont.BOLD,true); 
		WritableCellFormat tituluHandia = new WritableCellFormat(letra);
		
		WritableFont letra2 = new WritableFont(WritableFont.TIMES, 16, WritableFont.BOLD,true); 
		WritableCellFormat tituluak = new WritableCellFormat(letra2);
		
		try {
			// The data methods set row 5's height again later, so their value is the one written.
			berria.setRowView(5, 180);
		} catch (RowsExceededException e1) {
			e1.printStackTrace();
		}
		
		// The type name is the sheet title in row 0, column 0; row 5, columns 1 to 4 hold the
		// headers over the data columns written from row 6.
		Label label = new Label(0, 0, mota, tituluHandia); 
		Label label2;
		// Only sent direct messages show the recipient in column 1, so the header follows; every
		// other type shows the author.
		if(mota.equals("Bidalitako Mezu Zuzena")){
			label2 = new Label(1,5,hA.getValue("nori"),tituluak);
		}else{
			 label2 = new Label(1,5,hA.getValue("norena"),tituluak);
		}
		Label label3 = new Label(2,5,hA.getValue("test"),tituluak);
		Label label4 = new Label(3,5,hA.getValue("data"),tituluak);
		Label label5 = new Label(4,5,hA.getValue("id"),tituluak);
		try {
			berria.addCell(label);
			berria.addCell(label2);
			berria.addCell(label3);
			berria.addCell(label4);
			berria.addCell(label5);
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		}
		
		
		// These four types are read as tweet rows (Lag); any other string, including both
		// direct-message types, is read as messages (Lag_mezuak).
		if(mota.equals("Tweeta")||mota.equals("Faboritoa")||mota.equals("Mentzioa")||mota.equals("RT")){
			ArrayList<Lag> arraiDatuak = new ArrayList<Lag>(); 
			try {
				// data1 of 0 selects the query without dates; any other value passes data1 and
				// data2 as the range.
				if(data1==0){
					arraiDatuak = kontsulta.tweetakLortu(Aplikazioa.getInstantzia().getTwitter().getScreenName(), mota, arraiDatuak);
				}else{
					arraiDatuak = kontsulta.tweetakLortu(Aplikazioa.getInstantzia().getTwitter().getScreenName(), mota, arraiDatuak, data1, data2);
				}
				tweetDatuakFitxeroanSartu(arraiDatuak,berria);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (TwitterException e) {
				e.printStackTrace();
			}
			
			
		}else{
			ArrayList<Lag_mezuak> arraiDatuak = new ArrayList<Lag_mezuak>();
			try {
				if(data1==0){
					arraiDatuak = kontsulta.mezuDatuakLortu(Aplikazioa.getInstantzia().getTwitter().getScreenName(),mota,arraiDatuak);
				}else{
					arraiDatuak = kontsulta.mezuDatuakLortu(Aplikazioa.getInstantzia().getTwitter().getScreenName(),mota,arraiDatuak,data1,data2);
				}
				mezuakDatuakFitxeroanSartu(arraiDatuak,berria,mota);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (TwitterException e) {
				e.printStackTrace();
			}
			
		}
	}
	/**
	 * Artxiboaren patha gordetzeko metodoa
	 * @param artxiboaGordetzekoPatha: contentPane-an dagoen path-a duen textField-a
	 */
	public void setArtxiboaGordetzekoPatha(JTextField artxiboaGordetzekoPatha) {
		// Only swaps the reference; exports read the path from whichever field is stored here, and
		// this method does not add it to contentPane.
		this.artxiboaGordetzekoPatha = artxiboaGordetzekoPatha;
	}
	/**
	 * Tweetak dituzten motei dagozkien datuak fitxategiaren orri bakoitzari asignatzeko metodoa.
	 * @param arraia: Datuak dituen arraia
	 * @param orria: Non gehituko dituen bakoitzaren tweet-ak orrien arabera.
	 */
	public void tweetDatuakFitxeroanSartu(ArrayList<Lag> arraia,WritableSheet orria){
		WritableFont letra = new WritableFont(WritableFont.TIMES, 10, WritableFont.NO_BOLD,true); 
		WritableCellFormat formatoa = new WritableCellFormat(letra);
		// jxl column widths are in characters; column 2 is the widest because it holds the text.
		orria.setColumnView(0, 15);
		orria.setColumnView(1, 20);
		orria.setColumnView(2, 120);
		orria.setColumnView(3, 20);
		orria.setColumnView(4, 20);
		try {
			orria.setRowView(0, 500);
			orria.setRowView(5, 400);
		} catch (RowsExceededException e1) {
			e1.printStackTrace();
		}
		// Dates become real spreadsheet date cells shown with this pattern, so they sort as dates
		// rather than as text.
		DateFormat dataFormatoa = new DateFormat("yyyy-MM-dd HH:mm:ss");
		WritableCellFormat formatoaData = new WritableCellFormat(dataFormatoa);
		 Iterator<Lag> it = arraia.iterator();
		 // Rows start at 6, right under header row 5; each item fills columns 1 to 4 of one row,
		 // e.g. the third item goes to row 8.
		 int k = 6;
		while(it.hasNext()){
			Lag tweeta = it.next();
			Label label1 = new Label(1,k,tweeta.norena,formatoa);
			Label label2 = new Label(2,k,tweeta.testua,formatoa);
			DateTime data = new DateTime(3,k,tweeta.data,formatoaData);
			Label label3 = new Label(4,k,String.valueOf(tweeta.id),formatoa);
			try {
				orria.addCell(label1);
				orria.addCell(label2);
				orria.addCell(data);
				orria.addCell(label3);
			} catch (RowsExceededException e) {
				e.printStackTrace();
			} catch (WriteException e) {
				e.printStackTrace();
			}
			k++;
		}
		
		
	}
	/**
	 * Mezuak dituzten motei dagozkien datuak fitxategiaren orri bakoitzari asignatzeko metodoa.
	 * @param datuak: Datuak dituen arraia
	 * @param orria: Non gehituko dituen bakoitzaren mezuak orrien arabera.
	 * @param mota: Jasotako eta Bidalitako mezuak ezberdintzeko.
	 */
	public void mezuakDatuakFitxeroanSartu(ArrayList<Lag_mezuak> datuak,WritableSheet orria,String mota){
		int k = 6;
		WritableFont letra = new WritableFont(WritableFont.TIMES, 10, WritableFont.NO_BOLD,true); 
		WritableCellFormat formatoa = new WritableCellFormat(letra);
		DateFormat dataFormatoa = new DateFormat("yyyy-MM-dd HH:mm:ss");
		WritableCellFormat formatoaData = new WritableCellFormat(dataFormatoa);
		Iterator<Lag_mezuak> it = datuak.iterator();
		orria.setColumnView(0, 15);
		orria.setColumnView(1, 15);
		orria.setColumnView(2, 135);
		orria.setColumnView(3, 20);
		orria.setColumnView(4, 20);
		try {
			orria.setRowView(0, 500);
			orria.setRowView(5, 500);
		} catch (RowsExceededException e1) {
			e1.printStackTrace();
		}
		
		while(it.hasNext()){
			Lag_mezuak mezua = it.next();
			Label label1;
			// Received messages show the author in column 1 and every other type the recipient,
			// matching the header chosen in tweetenTituluaEtaDatuakSartu.
			if(mota.equals("Jasotako Mezu Zuzena")){
				label1 = new Label(1,k,mezua.norkIdatzia,formatoa);
			}else{
				label1 = new Label(1,k,mezua.noriBidalia,formatoa);
			}
			Label label2 = new Label(2,k,mezua.testua,formatoa);
			DateTime data = new DateTime(3,k,mezua.data,formatoaData);
			Label label4 = new Label(4,k,String.valueOf(mezua.id),formatoa);
			try {
				orria.addCell(label1);
				orria.addCell(label2);
				orria.addCell(data);
				orria.addCell(label4);
			} catch (RowsExceededException e) {
				e.printStackTrace();
			} catch (WriteException e) {
				e.printStackTrace();
			}
			k++;
		}
	}
	/**
	 * Informazioen orrian erabiltzailea eta exportatutako datuak zerrendatzeko metodoa
	 * @param infor: Informazioa orria
	 * @param exportatzeko: Exportatutako motak dituen arraia
	 */
	public void informazioaSortu(WritableSheet infor,ArrayList<String> exportatzeko){
		WritableFont letra = new WritableFont(WritableFont.TIMES, 20, WritableFont.BOLD,true); 
		try {
			// If setColour throws, the title is still written, with the font's colour unchanged.
			letra.setColour(Colour.ICE_BLUE);
		} catch (WriteException e2) {
			e2.printStackTrace();
		}
		WritableCellFormat tituluHandia = new WritableCellFormat(letra);
		infor.setColumnView(3,35);
		infor.setColumnView(2, 40);
		try {
			infor.setRowView(2,500);
			infor.setRowView(5, 350);
			infor.setRowView(7, 350);
			
		} catch (RowsExceededException e2) {
			e2.printStackTrace();
		}
		WritableFont letra2 = new WritableFont(WritableFont.TIMES, 16, WritableFont.BOLD,true); 
		WritableCellFormat tituluak = new WritableCellFormat(letra2);
		Label label = new Label(1, 2, hA.getValue("iO"), tituluHandia); 
		Label label1 = new Label(2,5,hA.getValue("ize")+":",tituluak);
		// Starts empty and is replaced by the screen name below; if that lookup throws, this empty
		// cell is what gets written.
		Label label2 = new Label(3, 5, "");
		Label label3 = new Label(5, 5, hA.getValue("aP"), tituluak);
		Label label4 = new Label(2, 7, hA.getValue("eI"), tituluak);
		// Exported types are listed in column 3 from row 7 down, beside the label in column 2 of
		// row 7, e.g. three types fill rows 7 to 9.
		int i = 7;
		for(String elem : exportatzeko){
			Label label5 = new Label(3,i,elem);
			try {
				infor.addCell(label5);
			} catch (RowsExceededException e) {
				e.printStackTrace();
			} catch (WriteException e) {
				e.printStackTrace();
			}
			i++;
		}
		try {
			label2 = new Label(3,5, Aplikazioa.getInstantzia().getTwitter().getScreenName());
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (TwitterException e1) {
			e1.printStackTrace();
		}
		try {
			infor.addCell(label);
			infor.addCell(label1);
			infor.addCell(label2);
			infor.addCell(label3);
			infor.addCell(label4);
		} catch (WriteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Exportatu ondoren checkBox-ak eta textField-ak husteko metodoa
	 */
	public void hasieratuDena(){
		// Resets the form so the next export starts with no types selected and an empty path and
		// name.
		denak.setSelected(false);
		tweetak.setSelected(false);
		mentzioak.setSelected(false);
		faboritoak.setSelected(false);
		rt.setSelected(false);
		bmz.setSelected(false);
		jmz.setSelected(false);
		artxiboaGordetzekoPatha.setText("");
		artxiboIzena.setText("");
	}
}
