/*
 * Shows the login window: a combo box of user names read from the database and a password field,
 * checked together when Sartu is clicked or Enter is pressed. On a match it reads the user's
 * stored access token pair and the consumer key pair, builds a Twitter client, and stores it in
 * the shared Aplikazioa instance. It then updates the main menu greeting and swaps windows. The
 * other buttons switch to the registration window or close this one.
 */
package Ralnetia;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.EmptyBorder;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

//Aplikazioa erabiltzeko pasahitza eskatuko duen klasea.
public class Logina extends JFrame {
	private JPanel contentPane;

	private JPasswordField pwdPasahitza;
	/**
	 * Its first item is a fixed prompt, followed by the user names from erabiltzaileakLortu, so
	 * the prompt is selected by default.
	 */
	private JComboBox desplegablea;
	private Logina_kontsultak kontsulta_log = new Logina_kontsultak();

	//Aplikazioa abiaraziko duen metodoa.
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					Logina frame = new Logina();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	//Logina klasearen konstruktorea.	
	public Logina() {
		setTitle("Logina");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100,100,553,359);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));

		setContentPane(contentPane);
		// With a null layout, every component is placed by its own setBounds call.
		contentPane.setLayout(null);

		// The combo box and password field are built before the buttons, so kargatuDatuak finds
		// both fields set whenever a button or key triggers it. A database error while listing
		// users is only printed.
		try {
			konboboxaSortu();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		pasahitza();
		jLabelakSortu();

		botoiakSortu();
	}

	//Hiru botoiak sortuko dituen metodoa, erregistro, login eta irteteko botoiak.
	public void botoiakSortu() {
		JButton btnErregistratu = new JButton("Erregistratu");
		btnErregistratu.setBounds(109, 275, 132, 25);
		contentPane.add(btnErregistratu);
		btnErregistratu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The registration frame comes from the shared instance, so the same frame is
				// reused; this window is disposed before it is shown.
				JFrame frame = Aplikazioa.getInstantzia().getErregistratu();
				dispose();
				frame.setVisible(true);
			}
		});

		JButton btnSartu = new JButton("Sartu");
		btnSartu.setBounds(253, 275, 117, 25);
		contentPane.add(btnSartu);
		btnSartu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					kargatuDatuak();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
		});

		JButton btnIrten = new JButton("Irten");
		btnIrten.setBounds(393, 275, 117, 25);
		contentPane.add(btnIrten);
		btnIrten.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
	}

	//Erabiltzaile desplegablea sortuko duen metodoa.
	public void konboboxaSortu() throws SQLException {
		// Konboboxa
		Vector<String> lagunak = new Vector<String>();
		lagunak.addElement("Aukeratu zure izena...");
		// erabiltzaileakLortu appends to the vector it is given and returns it, so the prompt
		// stays at index 0.
		lagunak = kontsulta_log.erabiltzaileakLortu(lagunak);

		desplegablea = new JComboBox(lagunak);
		desplegablea.setBounds(223, 71, 193, 24);
		contentPane.add(desplegablea);
		desplegablea.getSelectedItem();
	}

	//Informazioa kargatu eta egokia ematen ezbada erroreko mezua bota eta bestela menu nagusira eramango gaituen metodoa.
	public void kargatuDatuak() throws SQLException {
		// The selected item is passed as it is, so if the prompt is still selected, the password
		// check runs with that text as the user name.
		String erabil = (String) desplegablea.getSelectedItem();
		String pasahitza = String.valueOf(pwdPasahitza.getPassword());
		boolean badago = kontsulta_log.pasahitzaOk(erabil, pasahitza);

		// The token rows are read only after the password check succeeds. Any exception while
		// building the client is printed, and control still moves on to the main menu.
		if (badago) {
			Erregistro_kontsultak kontsulta = new Erregistro_kontsultak();
			try {
				Tokenak tokena = kontsulta_log.tokenakLortu(erabil);
				String token = tokena.getAccessToken();
				String tokenSecret = tokena.getAccessTokenSecret();

				Consumer consumer = kontsulta.consumerLortu();
				String key = consumer.getConsumerKey();
				String secret = consumer.getConsumerSecrect();

				// The builder combines the application-wide consumer key and secret with this
				// user's access token and secret, the four values OAuth needs to sign requests as
				// that user.
				ConfigurationBuilder builder = new ConfigurationBuilder();
				builder.setDebugEnabled(true);
				builder.setOAuthConsumerKey(key);
				builder.setOAuthConsumerSecret(secret);
				builder.setOAuthAccessToken(token);
				builder.setOAuthAccessTokenSecret(tokenSecret);

				Configuration configuration = builder.build();
				TwitterFactory factory = new TwitterFactory(configuration);
				Twitter twitter = factory.getInstance();

				// The client is stored first, so that getTwitter on the next line, and every later
				// window, use this user's account.
				Aplikazioa.getInstantzia().setTwitter(twitter);
				
				String izena = Aplikazioa.getInstantzia().getTwitter().getScreenName();
				Aplikazioa.getInstantzia().getMenuNagusia().setIzena(izena);
			} catch (Exception e) {
				e.printStackTrace();
			}
			JFrame frame = Aplikazioa.getInstantzia().getMenuNagusia();
			dispose();
			frame.setVisible(true);
		} else {
			JOptionPane.showMessageDialog(this, "Barkatu! Pasahitza txarto sartu duzu, barriro saiatu!");
			// Clears the rejected password so the user types it again from empty.
			pwdPasahitza.setText(null);
		}
	}

	//Erabiltzaile testua eta pasahitza sartzeko margoak sortuko dituen metodoa.
	public void jLabelakSortu() {
		JLabel lblEra = new JLabel("Erabiltzaile izena:");
		lblEra.setBounds(76, 76, 178, 15);
		contentPane.add(lblEra);

		JLabel lblPasahitza = new JLabel("Pasahitza:");
		lblPasahitza.setBounds(94, 143, 84, 15);
		contentPane.add(lblPasahitza);

		JLabel label = new JLabel("");
		label.setBounds(39, 209, 70, 15);
		contentPane.add(label);

	}

	//Erabiltzaileak sartuko duen pasahitza gakozerraren bidez datu basera eramateko funtzioa.
	public void pasahitza() {
		pwdPasahitza = new JPasswordField();
		pwdPasahitza.setBounds(182, 141, 273, 19);
		contentPane.add(pwdPasahitza);
		pwdPasahitza.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
				// Enter in the password field does the same as the Sartu button; the other two
				// KeyListener callbacks are required by the interface but do nothing.
				if (e.getKeyChar() == '\n') {
					try {
						kargatuDatuak();
					} catch (SQLException e1) {
						e1.printStackTrace();
					}
				}
			}

			public void keyReleased(KeyEvent e) {
			}

			public void keyTyped(KeyEvent e) {
			}

		});

	}
}
