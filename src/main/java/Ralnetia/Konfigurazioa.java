/*
 * Builds a settings window with three tabs, all placed on one tabbed pane: language choice,
 * statistics range selection and personal data. Every visible text is looked up by key through hA,
 * and every database read or write goes through kontsulta. The constructor must call hizkuntzak
 * first, because that method adds the tabbed pane to the content pane and the two later builders
 * only add tabs to it. Every exit path disposes this frame and shows a frame taken from the
 * Aplikazioa instance: the main menu after leaving or saving, and the login frame after a full
 * delete.
 */
package Ralnetia;

import com.toedter.calendar.JCalendar;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

import twitter4j.Twitter;
import twitter4j.TwitterException;

@SuppressWarnings("serial")
public class Konfigurazioa extends JFrame {

	private JPanel contentPane;
	/**
	 * One pane holds all three tab panels; its bounds and its place in the window are set only in
	 * hizkuntzak.
	 */
	private JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
	private JPanel estatistikaPanela= new JPanel();
	private JPanel hizkuntzaPanela= new JPanel();
	private JPanel datuPertsonalPanela= new JPanel();
	private JRadioButton euskara;
	private JRadioButton gaztelera;
	private JRadioButton ingelera;
	private JRadioButton alemaniera;
	/**
	 * Both helpers are created with the frame, so the labels built in the constructor already use
	 * the language that is active at that moment.
	 */
	private HizkuntzaAldaketa hA = new HizkuntzaAldaketa();
	private KonfigurazioKontsulta kontsulta= new KonfigurazioKontsulta();
	/**
	 * These fields are filled by the tab builders and read later by listeners, so they stay null
	 * until the constructor finishes.
	 */
	private JCalendar egutegiaNondik;
	private JCalendar egutegiaNora;
	private JCheckBox denak;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					Konfigurazioa frame = new Konfigurazioa();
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
	public Konfigurazioa() throws SQLException {
		setTitle(hA.getValue("konf"));
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 605, 424);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);

		// Order matters: the language tab is added first and gets index 0, then statistics, then
		// personal data.
		hizkuntzak();
		estatistikak();
		datuPertsonalakBorratu();

	}

	public void hizkuntzak() {
		tabbedPane.setBounds(12, 12, 579, 371);
		contentPane.add(tabbedPane);
		tabbedPane.addTab(hA.getValue("hizk"), null, hizkuntzaPanela, null);

		hizkuntzaPanela.setLayout(null);
		botoiakSortuHizkuntza();
		radioButonakSortu();
	}

	public void estatistikak() {
		tabbedPane.addTab(hA.getValue("estat"), null, estatistikaPanela, null);
		botoiakSortuEstatistika();
		jLabelakSortu();
		egutegiakSortu();
		checkBoxakSortu();
	}

	public void datuPertsonalakBorratu() throws SQLException {
		tabbedPane.addTab(hA.getValue("dp"), null, datuPertsonalPanela, null);
		datuPertsonalPanela.setLayout(null);
		botoiakSortuDatuPertsonalak();
		informazioa();

	}

	/*
	 * Izena, Tokenaren eta Tokensecretaren informazioa lortzeko metodoa
	 */
	public void informazioa() {
		// If the screen name cannot be fetched, the trace is printed and the label shows an empty
		// name instead of failing.
		String izena = "";
		try {
			izena = Aplikazioa.getInstantzia().getTwitter().getScreenName();
		} catch (IllegalStateException | TwitterException e1) {
			e1.printStackTrace();
		}

		JLabel lblIzena = new JLabel(hA.getValue("ize") + ": " + " " + izena);
		lblIzena.setBounds(12, 67, 358, 15);
		datuPertsonalPanela.add(lblIzena);

		// An empty token pair is the fallback, so a failed query shows empty token and secret
		// labels instead of stopping the tab build.
		Tokenak tokenak = new Tokenak("", "");
		try {
			tokenak = kontsulta.tokenakLortu();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		labelakSortuDatuPertsonalak(tokenak.getAccessToken(), tokenak.getAccessTokenSecret());
	}

	/*
	 * Token eta Tokensecreta labelen sorkuntza metodoa
	 */
	public void labelakSortuDatuPertsonalak(String tokena, String tokenSecret) {
		// Each label reads as the translated key, a colon and two spaces, then the value, for
		// example "Token:  abc".
		JLabel lblZureTokena = new JLabel(hA.getValue("token") + ": " + " " + tokena);
		lblZureTokena.setBounds(12, 115, 562, 15);
		datuPertsonalPanela.add(lblZureTokena);

		JLabel lblZureTokensecreta = new JLabel(hA.getValue("tokenSecret") + ": " + " " + tokenSecret);
		lblZureTokensecreta.setBounds(12, 162, 562, 15);
		datuPertsonalPanela.add(lblZureTokensecreta);
	}

	/*
	 * BOtoien sorkrea
	 */
	public void botoiakSortuDatuPertsonalak() {
		JButton btnIrten = new JButton(hA.getValue("i"));
		btnIrten.setBounds(431, 293, 117, 25);
		datuPertsonalPanela.add(btnIrten);
		btnIrten.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Leaving does not save anything; the frame is disposed and the shared main menu
				// frame is shown again.
				JFrame frame = Aplikazioa.getInstantzia().getMenuNagusia();
				Konfigurazioa.this.dispose();
				frame.setVisible(true);
			}
		});

		JButton btnBorratu = new JButton(hA.getValue("borr"));
		btnBorratu.setBounds(302, 293, 117, 25);
		datuPertsonalPanela.add(btnBorratu);
		btnBorratu.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The return value is the index in the options array: YES_OPTION (0) means the first
				// option ("bai"). Closing the dialog returns -1, which deletes nothing.
				int aukera = JOptionPane.showOptionDialog(Konfigurazioa.this, hA.getValue("boDena"), hA.getValue("k"),
						JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, new Object[] { hA.getValue("bai"), hA.getValue("ez") },
						null);
				System.out.println(aukera);
				// Only the first option deletes data; any other return value, including -1, falls
				// through and leaves the frame open.
				if (aukera == JOptionPane.YES_OPTION) {
					try {
						// The account is identified by its screen name. If fetching it throws, the
						// trace is printed, nothing is deleted and the frame stays open.
						kontsulta.borratuDena(Aplikazioa.getInstantzia().getTwitter().getScreenName());
						// After the delete succeeds, control goes back to the login frame instead
						// of the main menu.
						JFrame frame = Aplikazioa.getInstantzia().getLogina();
						Konfigurazioa.this.dispose();
						frame.setVisible(true);
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (TwitterException e) {
						e.printStackTrace();
					}
				}

			}
		});

	}

	/*
	 * Botoen sorkrea
	 */
	public void botoiakSortuHizkuntza() {
		JButton irten = new JButton(hA.getValue("i"));
		irten.setBounds(445, 296, 117, 25);
		hizkuntzaPanela.add(irten);
		irten.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				JFrame frame = Aplikazioa.getInstantzia().getMenuNagusia();
				Konfigurazioa.this.dispose();
				frame.setVisible(true);
			}
		});

		JButton ados = new JButton(hA.getValue("ok"));
		ados.setBounds(445, 246, 117, 25);
		hizkuntzaPanela.add(ados);
		ados.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				try {
					// The language is saved and confirmed here; a failure only prints the trace.
					datuakAldatu(Aplikazioa.getInstantzia().getTwitter());
					JOptionPane.showMessageDialog(Konfigurazioa.this, hA.getValue("hizkuntzaok"));
				} catch (IllegalStateException | TwitterException e1) {
					e1.printStackTrace();
				}
				// Whether or not the save worked, OK always closes the frame and returns to the
				// main menu.
				JFrame frame = Aplikazioa.getInstantzia().getMenuNagusia();
				Konfigurazioa.this.dispose();
				frame.setVisible(true);
			}
		});
		// Apply saves the same way as OK but keeps this window open.
		JButton aplikatu = new JButton(hA.getValue("aplikatu"));
		aplikatu.setBounds(445, 196, 117, 25);
		hizkuntzaPanela.add(aplikatu);
		aplikatu.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				try {
					datuakAldatu(Aplikazioa.getInstantzia().getTwitter());
					JOptionPane.showMessageDialog(Konfigurazioa.this, hA.getValue("hizkuntzaok"));
				} catch (IllegalStateException | TwitterException e1) {
					e1.printStackTrace();
				}
			}
		});

	}

	/*
	 * Hizkuntza aukeratzeko botoien sorkrea
	 */
	public void radioButonakSortu() {
		// The group makes the four buttons mutually exclusive. None of them is selected at the
		// start, so the saved language is changed only after the user picks one.
		ButtonGroup taldea = new ButtonGroup();
		euskara = new JRadioButton(hA.getValue("eusk"));
		euskara.setBounds(55, 70, 149, 23);
		hizkuntzaPanela.add(euskara);

		gaztelera = new JRadioButton(hA.getValue("gazt"));
		gaztelera.setBounds(55, 140, 149, 23);
		hizkuntzaPanela.add(gaztelera);

		ingelera = new JRadioButton(hA.getValue("ing"));
		ingelera.setBounds(55, 210, 149, 23);
		hizkuntzaPanela.add(ingelera);

		alemaniera = new JRadioButton(hA.getValue("alemn"));
		alemaniera.setBounds(55, 270, 149, 23);
		hizkuntzaPanela.add(alemaniera);
		taldea.add(euskara);
		taldea.add(gaztelera);
		taldea.add(ingelera);
		taldea.add(alemaniera);

	}

	/*
	 * Botoien sorkrea
	 */
	public void botoiakSortuEstatistika() {
		estatistikaPanela.setLayout(null);
		JButton irten = new JButton(hA.getValue("i"));
		irten.setBounds(494, 307, 68, 25);
		estatistikaPanela.add(irten);
		irten.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				JFrame frame = Aplikazioa.getInstantzia().getMenuNagusia();
				Konfigurazioa.this.dispose();
				frame.setVisible(true);
			}
		});
		// Opens a new chart frame for a date range each time it is pressed; this window stays
		// open.
		JButton estatistikak = new JButton(hA.getValue("estIku"));
		estatistikak.setBounds(327, 307, 155, 25);
		estatistikaPanela.add(estatistikak);
		estatistikak.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String izena = "";
				try {
					izena = Aplikazioa.getInstantzia().getTwitter().getScreenName();
				} catch (IllegalStateException e1) {
					e1.printStackTrace();
				} catch (TwitterException e1) {
					e1.printStackTrace();
				}

				Date data1 = null;
				Date data2 = null;

				// With "all" checked the calendars are ignored and the range runs from 2006-01-01
				// 00:00:00 to the current moment.
				if (denak.isSelected()) {
					SimpleDateFormat datarenFormatoa = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
					try {
						data1 = datarenFormatoa.parse("2006-01-01 00:00:00");
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
					data2 = new Date();
				} else {
					// Otherwise both ends come from the calendars, widened to whole days by the
					// two helpers.
					data1 = data1Lortu();
					data2 = data2Lortu();
				}

				JFrame frame = new GrafikoOrokorra(data1, data2);
				frame.setVisible(true);
			}

		});
	}

	/*
	 * Data1 sarrera metodoa
	 */
	public Date data1Lortu() {
		// Sets the start to midnight so the first selected day is included completely; a choice of
		// the 3rd becomes the 3rd at 00:00:00.
		Date data = egutegiaNondik.getDate();
		data.setHours(0);
		data.setMinutes(0);
		data.setSeconds(0);

		return data;
	}

	/*
	 * Data2 sarrera metodoa
	 */
	public Date data2Lortu() {
		// Sets the end to 23:59:59 so the last day is included in full; a range from the 3rd to
		// the 5th then covers three whole days.
		Date data = egutegiaNora.getDate();
		data.setHours(23);
		data.setMinutes(59);
		data.setSeconds(59);

		return data;
	}

	/*
	 * Etiketen edaurea
	 */
	public void jLabelakSortu() {

		JLabel lblNondik = new JLabel(hA.getValue("nn"));
		lblNondik.setBounds(12, 23, 87, 15);
		estatistikaPanela.add(lblNondik);
		JLabel lblNora = new JLabel(hA.getValue("nr"));
		lblNora.setBounds(281, 23, 96, 15);
		estatistikaPanela.add(lblNora);

	}

	/*
	 * Egutegien sorkrea
	 */
	public void egutegiakSortu() {
		egutegiaNondik = new JCalendar();
		egutegiaNondik.setBounds(10, 50, 250, 150);
		estatistikaPanela.add(egutegiaNondik);

		egutegiaNora = new JCalendar();
		egutegiaNora.setBounds(280, 50, 250, 150);
		estatistikaPanela.add(egutegiaNora);
	}

	/*
	 * Checkbox-en sorkrea
	 */
	public void checkBoxakSortu() {
		// When checked, this box overrides both calendars in the statistics listener.
		denak = new JCheckBox(hA.getValue("all"));
		denak.setBounds(8, 257, 129, 23);
		estatistikaPanela.add(denak);
	}

	/*
	 * Hizkuntza datu basean eguneratzeko metodoa
	 */
	public void datuakAldatu(Twitter twitter) throws IllegalStateException, TwitterException {
		// Each language is stored as a "bai"/"ez" flag. Only the selected one becomes "bai", and
		// the group allows at most one selection.
		String eusk = "ez";
		String gazt = "ez";
		String ingl = "ez";
		String aleman = "ez";

		if (euskara.isSelected()) {
			eusk = "bai";
		} else if (gaztelera.isSelected()) {
			gazt = "bai";
		} else if (ingelera.isSelected()) {
			ingl = "bai";
		} else if (alemaniera.isSelected()) {
			aleman = "bai";
		} else
			return; //ez da hizkuntzarik aukeratu: gordetakoa mantentzen da

		// Writes all four flags for the current screen name, then calls leihoakAhaztu on the
		// shared instance. If no button was selected, the method returned earlier and neither call
		// runs.
		kontsulta.hizkuntzaAldatu(eusk, gazt, ingl, aleman, twitter.getScreenName());
		Aplikazioa.getInstantzia().leihoakAhaztu();

	}
}
