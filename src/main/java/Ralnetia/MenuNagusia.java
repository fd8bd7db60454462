/*
 * Builds the main window. Each of its buttons disposes it and shows another window taken from the
 * shared Aplikazioa instance, and its greeting shows the current Twitter screen name. On
 * construction it also checks whether an earlier backup for this user ended with errors. If so,
 * and at least a day has passed since the newest stored tweet or direct-message copy, it restarts
 * that backup through the BabesKopiakEgin window. All button and message texts are looked up in hA
 * by key.
 */
package Ralnetia;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import twitter4j.Twitter;
import twitter4j.TwitterException;

//Aplikazioko menu nagusia(erdikoa), bertatik gainontzeko orri guztietara joan daitezkelako
//Eta erabiltzailearen izena izango duen agurra jartzen duen klasea.
public class MenuNagusia extends JFrame {

	private JPanel contentPane;
	private HizkuntzaAldaketa hA = new HizkuntzaAldaketa();
	private String izena;
	private JLabel lblKaixo;
	/**
	 * Set to true once a check in kopiakBukatu has found errors, so a later call on the same
	 * window does nothing.
	 */
	private boolean begituDaErrorea;
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					MenuNagusia frame = new MenuNagusia();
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
	public MenuNagusia() {
		setTitle(hA.getValue("mN"));
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(200, 200, 550, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));

		setContentPane(contentPane);
		contentPane.setLayout(null);
		// The buttons and greeting label exist before kopiakBukatu may show dialogs, and lblKaixo
		// must exist before setIzena is called.
		begituDaErrorea=false;
		botoiakSortu();
		agurra();
		kopiakBukatu();
		
	}

	/**
	 * Needs the Twitter client already set in Aplikazioa. konprobatuErrorea decides whether there
	 * are unfinished copies; if that call fails, erroreaBadago stays false and nothing is
	 * restarted.
	 */
	public void kopiakBukatu(){
		
		
		if(!begituDaErrorea){
		TweetenKontsulta kontsulta = new TweetenKontsulta();
		MezuZuzenak_kontsultak kontsultaMezuak = new MezuZuzenak_kontsultak();
		Twitter twitter = Aplikazioa.getInstantzia().getTwitter();
		boolean erroreaBadago = false;
		try {
			erroreaBadago=kontsulta.konprobatuErrorea(twitter.getScreenName());
		} catch (IllegalStateException | TwitterException e2) {
			e2.printStackTrace();
		}
		if(erroreaBadago){
			JOptionPane.showMessageDialog(this,hA.getValue("kopEginAbis"));
			
			Date azkenTweetKopiaData = null;
			Date azkenMezuKopiaData= null;
			try {
				azkenTweetKopiaData = kontsulta.dataBerriena(twitter.getScreenName());
				 azkenMezuKopiaData = kontsultaMezuak.dataBerriena(twitter.getScreenName());
			} catch (IllegalStateException | SQLException | TwitterException e) {
				e.printStackTrace();
			}
			// konparaketa returns true when the newer of the two dates is missing or is a day or
			// more old. Only then is the copy restarted, with the list of error kinds from
			// daudenErroreakLortu.
			boolean baiAlaEz = konparaketa(azkenTweetKopiaData,azkenMezuKopiaData);
			if(baiAlaEz){
				JOptionPane.showMessageDialog(Aplikazioa.getInstantzia().getBabesKopiakEgin(), hA.getValue("24ok"));
				ArrayList<String> kopiaJarraitu = null;
				try {
					kopiaJarraitu = kontsulta.daudenErroreakLortu(twitter.getScreenName());
				} catch (IllegalStateException | TwitterException e1) {
					e1.printStackTrace();
				}
				Iterator<String> it = kopiaJarraitu.iterator();

				while (it.hasNext()) { 
					String mota = it.next(); 
					if (mota.equals("tweetGuztiak")){
						mota = "azkenKopiatik";
					}
						
				}
				try {
					// A MugaGainditu thrown by kopiaEgin is only printed here.
					Aplikazioa.getInstantzia().getBabesKopiakEgin().kopiaEgin(kopiaJarraitu);
				} catch (MugaGainditu e) {
					e.printStackTrace();
				}
			}else{
				JOptionPane.showMessageDialog(Aplikazioa.getInstantzia().getBabesKopiakEgin(), hA.getValue("24ez"));
			}
			// Set whether the copy was restarted or postponed, so the notice appears once per
			// window.
			begituDaErrorea= true;
		}
		}
		
		
	}
	
	//Aplikazioko nabigazioan aurrera eta atzera egiteko aukera izango dugun menua sortzen duen metodoa.
	public void botoiakSortu() {
		JButton btnBabesKopiaEgin = new JButton(hA.getValue("egin"));
		btnBabesKopiaEgin.setBounds(12, 50, 253, 25);
		contentPane.add(btnBabesKopiaEgin);
		btnBabesKopiaEgin.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFrame frame = Aplikazioa.getInstantzia().getBabesKopiakEgin();
				dispose();
				frame.setVisible(true);
			}
		});

		JButton btnBabesKopiakIkusi= new JButton(hA.getValue("ikusi"));
		btnBabesKopiakIkusi.setBounds(12, 105, 253, 25);
		contentPane.add(btnBabesKopiakIkusi);
		btnBabesKopiakIkusi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFrame frame = Aplikazioa.getInstantzia().getTweetakIkusi();
				dispose();
				frame.setVisible(true);
			}
		});

		JButton babesKopiakBorratu = new JButton(hA.getValue("borratu"));
		babesKopiakBorratu.setBounds(277, 50, 253, 25);
		contentPane.add(babesKopiakBorratu);
		babesKopiakBorratu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFrame frame = Aplikazioa.getInstantzia().getKopiakBorratu();
				dispose();
				frame.setVisible(true);
			}
		});

		JButton btnBabesKopiakExportatu = new JButton(hA.getValue("exp"));
		btnBabesKopiakExportatu.setBounds(277, 105, 253, 25);
		contentPane.add(btnBabesKopiakExportatu);
		btnBabesKopiakExportatu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFrame frame = Aplikazioa.getInstantzia().getBabeskopiakExportatu();
				dispose();
				frame.setVisible(true);
			}
		});

		JButton btnKonfigurazioa = new JButton(hA.getValue("konf"));
		btnKonfigurazioa.setBounds(12, 156, 253, 25);
		contentPane.add(btnKonfigurazioa);
		btnKonfigurazioa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// If building the configuration window fails with an SQLException, the handler
				// returns before dispose, so the menu stays on screen.
				JFrame frame = null;
				try {
					frame = Aplikazioa.getInstantzia().getKonfigurazioa();
				} catch (SQLException e1) {
					e1.printStackTrace();
					return;
				}
				dispose();
				frame.setVisible(true);
			}
		});

		
		JButton btnBabesKopiakInportatu = new JButton(hA.getValue("inp"));
		btnBabesKopiakInportatu.setBounds(12, 211, 253, 25);
		contentPane.add(btnBabesKopiakInportatu);
		btnBabesKopiakInportatu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFrame frame = Aplikazioa.getInstantzia().getBabeskopiakInportatu();
				dispose();
				frame.setVisible(true);
			}
		});

		JButton btnIrten = new JButton(hA.getValue("i"));
		btnIrten.setBounds(398, 211, 117, 25);
		contentPane.add(btnIrten);
		btnIrten.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Disposes only this window; no other window is opened.
				dispose();
			}
		});

		JButton btnErabiltzaileaAldatu = new JButton(hA.getValue("erabAld"));
		btnErabiltzaileaAldatu.setBounds(277, 156, 253, 25);
		contentPane.add(btnErabiltzaileaAldatu);
		btnErabiltzaileaAldatu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aldaketa();
			}
		});

	}	

	//Twitter-eko erabiltzaile izena agur legez idatziko duen funtzioa.
	public void agurra() {
		 // Reset to an empty string first, so the greeting still appears, without a name, when the
		 // screen name cannot be read.
		 izena = "";
		try {
			izena = Aplikazioa.getInstantzia().getTwitter().getScreenName();
		} catch (IllegalStateException | TwitterException e1) {
			e1.printStackTrace();
		}
		 lblKaixo = new JLabel(hA.getValue("kaix") + " " + izena + "!");
		lblKaixo.setBounds(351, 12, 177, 15);
		contentPane.add(lblKaixo);

	}

	/**
	 * Called from the login window after a new client is set, so the menu shows the new user's
	 * name; lblKaixo must already exist from agurra.
	 */
	public void setIzena(String izena){
		this.izena = izena;
		lblKaixo.setText(hA.getValue("kaix") + " " + izena + "!");
	}
	
	
	/**
	 * Picks the later of the two dates, treating null as absent, then checks whether at least
	 * 86400000 ms (24 hours) have passed. Example: a tweet copy from 30 hours ago and no message
	 * copy give 108000000 ms, which is at least 86400000, so the result is true. With both dates
	 * null it also returns true.
	 */
	public boolean konparaketa(Date data,Date data2){
		Date gaurkoData = new Date();
		Date konparatzekoData;
		if(data2 == null || (data != null && data.getTime() > data2.getTime())){
			konparatzekoData  = data;
		}else{
			konparatzekoData = data2;
		}
		if(konparatzekoData == null || gaurkoData.getTime()-konparatzekoData.getTime() >= 86400000L){
			return true;
		}else{
			return false;
		}
		
	}
	
	/**
	 * Asks for confirmation with localized yes/no options. Only the first option, which maps to
	 * YES_OPTION, returns to the login window; the second option or closing the dialog keeps the
	 * menu.
	 */
	public void aldaketa() {
		int aukera = JOptionPane.showOptionDialog(this, hA.getValue("eA"), hA.getValue("k"),
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null,
				new Object[] { hA.getValue("bai"), hA.getValue("ez") }, null);
		if (aukera == JOptionPane.YES_OPTION) {
			JFrame frame = Aplikazioa.getInstantzia().getLogina();
			dispose();
			frame.setVisible(true);
		}
	}
}
