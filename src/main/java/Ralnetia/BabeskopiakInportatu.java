/*
 * Shows a window for importing a spreadsheet workbook into the database. The user picks a file
 * with the chooser, which fills the path field, then presses Inportatu to run datuakInportatu.
 * That method accepts the workbook only when a cell on its first sheet equals the logged-in
 * account's screen name. It then hands every later sheet to tweetakGorde, which reads the rows one
 * at a time. Each row is sent to the tweet helper or, through mezuakGorde, to the direct-message
 * helper, depending on the sheet's name.
 */
package Ralnetia;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import twitter4j.TwitterException;

public class BabeskopiakInportatu extends JFrame {

	private JPanel contentPane;
	private JTextField zabaltzekoPatha;
	/**
	 * Database helpers created with the frame and shared by every import run; kontsulta stores
	 * tweet rows and mezuKontsulta stores direct messages.
	 */
	private TweetenKontsulta kontsulta=new TweetenKontsulta();
	private MezuZuzenak_kontsultak mezuKontsulta=new MezuZuzenak_kontsultak();
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					BabeskopiakInportatu frame = new BabeskopiakInportatu();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	public BabeskopiakInportatu() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setTitle("Babes kopiak inportatu");
		setBounds(100, 100, 450, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout every component is placed by its own setBounds call.
		contentPane.setLayout(null);
		// The buttons can be created before the text field because their listeners read
		// zabaltzekoPatha only when clicked.
		botoiakSortu();
		labelakSortu();
		textFieldSortu();

	}
	public void labelakSortu() {
		JLabel lblZeinArtxiboInportatu = new JLabel("Zein artxibo inportatu nahi duzu?");
		lblZeinArtxiboInportatu.setBounds(24, 22, 254, 15);
		contentPane.add(lblZeinArtxiboInportatu);
		
		JLabel lblHonekinLortzenDuzuna = new JLabel("Honekin lortzen duzuna da artxiboan duzuna datu basean gordetzea.");
		lblHonekinLortzenDuzuna.setBounds(24, 49, 412, 25);
		contentPane.add(lblHonekinLortzenDuzuna);
		
	}
	public void botoiakSortu() {
		JButton btnIrten = new JButton("Irten");
		btnIrten.setBounds(319, 234, 117, 25);
		contentPane.add(btnIrten);
		btnIrten.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ebentua) {
			// The main menu frame is fetched before this window is disposed and is then shown
			// again.
			JFrame frame=Aplikazioa.getInstantzia().getMenuNagusia();
			dispose();
			frame.setVisible(true);
			}
		});
		JButton btnInportatu = new JButton("Inportatu");
		btnInportatu.setBounds(175, 234, 117, 25);
		contentPane.add(btnInportatu);
		btnInportatu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ebentua) {
				datuakInportatu();
				
			}
		});
		
		JButton btnExaminar = new JButton("Examinar");
		btnExaminar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ebentua) {
				
				JFileChooser examinar=new JFileChooser();
				int erantzuna=examinar.showOpenDialog(BabeskopiakInportatu.this);
				examinar.setVisible(true);
				
				// Cancelling the dialog leaves the path field as it was.
				if (erantzuna==JFileChooser.APPROVE_OPTION) {
					
			    	String patha=examinar.getSelectedFile().getAbsolutePath();
			    	zabaltzekoPatha.setText(patha);
				}
			}
		});
		btnExaminar.setBounds(24, 119, 117, 25);
		contentPane.add(btnExaminar);
	}
	
	public void textFieldSortu() {
		zabaltzekoPatha = new JTextField();
		zabaltzekoPatha.setText("/");
		zabaltzekoPatha.setBounds(175, 122, 234, 19);
		contentPane.add(zabaltzekoPatha);
		zabaltzekoPatha.setColumns(10);
		
		
	}
	/**
	 * Irakurritako baseko artxiboa kontuaren jabearena bada, orri guztiak irakurri.
	 * 
	 * 
	 */
	public void datuakInportatu() {
		
		//Taula datu guztiak kargatu.
		
		
		Workbook liburua = null;
		try {
			liburua = Workbook.getWorkbook(new File(zabaltzekoPatha.getText()));
		} catch (BiffException | IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Errorea! Ezin da artxibo hau ireki: " + e.getMessage());
			return;
		}
		// Kept so the loop below can visit sheets 1 through orriKop-1.
		int orriKop=liburua.getNumberOfSheets();
		String kontuarenJabea="";
		try {
			// If the screen name cannot be fetched, the exception is only printed and
			// kontuarenJabea stays as it was set above.
			kontuarenJabea=Aplikazioa.getInstantzia().getTwitter().getScreenName();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (TwitterException e1) {
			e1.printStackTrace();
		}
		// jxl indexes cells as (column, row), so this reads column 3, row 5 of the first sheet
		// (cell D6 in spreadsheet terms).
		if (liburua.getSheet(0).getCell(3, 5).getContents().equals(kontuarenJabea)) {
			// Lehen orriaren ondorengo orrialde guztiak irakurri eta datu basean gorde.
			for (int kop=1;kop<orriKop;kop++) {
				Sheet orrialdea=liburua.getSheet(kop);
				tweetakGorde(orrialdea,kontuarenJabea);
			}
		} else {
			JOptionPane.showMessageDialog(this, "Errorea! Artxibo hau ez da zure kontukoa!");
		}
		// The workbook is closed on both branches, whether or not the owner matched.
		liburua.close();
	}
	
	
	/**
	 * Orri bateko tweetak aztertu.
	 * @param orrialdea, orrialde bat, tweetak aztertzeko.
	 * @param jabea, zein kontu den jabea.
	 */
	public void tweetakGorde(Sheet orrialdea, String jabea) {
		// Rows are read from index 6 until the sheet's end or the first row whose column 1 is empty. Column 1 is the
		// author, 2 the text, 3 the date and 4 the id.
		boolean hutsik=false;
		int i=6;
		while (!hutsik) {
			if (i >= orrialdea.getRows() || orrialdea.getCell(1, i).getContents().equals("")) {
				hutsik=true;
			} else {
			String norena=orrialdea.getCell(1, i).getContents();
			String testua=orrialdea.getCell(2, i).getContents();
			Date data=formatoaAldatu(orrialdea.getCell(3, i).getContents());
			// A row whose date cannot be read is not stored; the user is told which one.
			if (data == null) {
				// i is zero-based, so i + 1 is the row number a spreadsheet shows; for example,
				// index 6 is reported as row 7.
				JOptionPane.showMessageDialog(this, "Errorea! " + orrialdea.getName() + " orriko " + (i + 1) + ". errenkadako data ez da zuzena.");
				i++;
				continue;
			}
			// Converts milliseconds to whole seconds; for example, 1500 ms becomes 1.
			long dataAldatuta=data.getTime()/1000;
			// A non-numeric id cell makes Long.parseLong throw NumberFormatException, which this
			// method does not catch.
			long id=Long.parseLong(orrialdea.getCell(4, i).getContents());
			
			// The sheet name chooses where the row goes: the two direct-message sheets go to
			// mezuakGorde, "Tweeta" goes to tweetaSartuEdoAldatu, and any other name goes to
			// tweetMotaSartuEdoAldatu.
			if (orrialdea.getName().equals("Jasotako Mezu Zuzenak") || orrialdea.getName().equals("Bidalitako Mezu Zuzenak")) {
				String mota;
				if (orrialdea.getName().equals("Jasotako Mezu Zuzenak")) {
					mota="jasotakoa";
				} else {
					mota="bidalitakoa";
					
				}
				mezuakGorde(norena, testua, dataAldatuta, id, mota, jabea);
			} else {
				
				if (orrialdea.getName().equals("Tweeta")) {
					kontsulta.tweetaSartuEdoAldatu(id, jabea, norena, dataAldatuta, testua);
				} else {
					// For the remaining sheets, the type passed along is read from cell (0, 0) of
					// that sheet.
					kontsulta.tweetMotaSartuEdoAldatu(id, jabea, norena,dataAldatuta,testua,orrialdea.getCell(0, 0).getContents());
				}
				
			}
			i++;
			}
		}
	}
	
	/**
	 * Mezuak gordetzeko
	 * @param norena, noren izen artera bidalia den
	 * @param testua
	 * @param data
	 * @param id
	 * @param mota jasotakoa izango da edo bidialtakoa
	 * @param izena
	 */
	public void mezuakGorde(String norena, String testua, long data, long id, String mota, String izena) {
		// The account owner is always the second argument. The owner and norena swap the third and
		// fourth positions depending on whether the message was received or sent.
		if (mota.equals("jasotakoa")) {
			mezuKontsulta.kargatuMezuak(id, izena, norena, izena, testua, data);
		} else {
			mezuKontsulta.kargatuMezuak(id, izena, izena, norena, testua, data);
		}
	}
	
	/**
	 * Artxiboko data testua Date bihurtu
	 * @param stringData
	 * @return
	 */
	public Date formatoaAldatu(String stringData) {
		// Returns null when the text does not match this pattern; tweetakGorde then skips the row.
		SimpleDateFormat formatoaAldatzeko=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date data=null;
		try {
			data=formatoaAldatzeko.parse(stringData);
		} catch (ParseException e) {
			// The parse error is only printed, and data remains null for the caller to test.
			e.printStackTrace();
		}
		
		return data;
	}

}
