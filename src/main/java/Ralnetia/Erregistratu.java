package Ralnetia;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Erregistratu berri bat egiteko prozesua.
 */
public class Erregistratu extends JFrame {

	private JPanel contentPane;
	private JTextField txtPina;
	private JPasswordField pasahitza1;
	private JPasswordField pasahitza2;
	private JTextField testua=new JTextField();
	private ButtonGroup taldea;
	private Erregistro_kontsultak kontsulta=new Erregistro_kontsultak();
	private JPanel panel = new JPanel();
	private JPanel hizkuntzaPanela = new JPanel();
	private JRadioButton rdbtnGaztelera;
	private JRadioButton rdbtnIngelera;
	private JRadioButton rdbtnEuskera;
	private JRadioButton rdbtnAlemaniera;
	private Twitter twitter;

	/**
	 * Klase martxadora
	 * @param args , argumentuak
	 * @throws TwitterException erroreak
	 * @throws SQLException errorea
	 */
	public static void main(String[] args) throws TwitterException, SQLException {
		new Erregistratu();
	}

	/**
	 * Erregistratzeko klasea sortzen du
	 */
	public Erregistratu() {
		setTitle("Erregistroa");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(200, 200, 880, 500);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		taldeaSortu();
		labelakSortu();
		RequestToken requestToken=urlSortu();
		pasahitzakSortu();
		panelakSortu();
		textakSortu();
		botoiakSortu(requestToken);		
		setVisible(true);
	}

	/**
	 * Twitter baimenak lortzeko RequestToken-a lortzen du, horretarako Twitter4j funtziona erabiltzen dugu
	 * @return RequestToken-a bueltatzen du, edo null errore bat badago
	 */
	public RequestToken urlLortu() {
		Consumer consumer= kontsulta.consumerLortu();
		String key= consumer.getConsumerKey();
		String secret=consumer.getConsumerSecrect();
		ConfigurationBuilder builder= new ConfigurationBuilder();
		builder.setOAuthConsumerKey(key);
		builder.setOAuthConsumerSecret(secret);
		Configuration configuration= builder.build();
		TwitterFactory factory= new TwitterFactory(configuration);
		twitter = factory.getInstance();
		try {
			return twitter.getOAuthRequestToken();
		} catch (TwitterException e) {
			e.printStackTrace();
		}	
		return null;
	}

	/**
	 * Twitter sarean Tokenak eta secretak lortzeko erabiliko den PIN kodea sartzen du erabiltzaileak eta horrekin horiek lortzen ditu. 
	 * Konprobatzen ditu arazorik ez ematego eta erregistroa egiten du lortutako kodekin.
	 * @param requestToken lortutako kodea
	 */
	public void tokenakLortu(RequestToken requestToken) {
		
		String idatzitakoIzena= testua.getText();
		AccessToken accessToken = null;
		String izen=null;
		
		while (accessToken == null) {
			  String   pina=txtPina.getText();
			  try{
			      if(pina.length() > 0){
			        accessToken = twitter.getOAuthAccessToken(requestToken, pina);
				    String tokena= accessToken.getToken();
				    String secreta= accessToken.getTokenSecret();
				    izen= accessToken.getScreenName();
					String kontraseña1 = String.valueOf(pasahitza1.getPassword());
					while(!izen.equals(idatzitakoIzena))
						//leihoa ixten bada (null), erregistroa ez da egiten: loginera, eta hurrengo erregistroak token berria izango du
						if ((idatzitakoIzena=JOptionPane.showInputDialog("Barkatu! Zure izena txarto jarri duzu! Saiatu zaitez hementze bertan!", null)) == null) {
							Aplikazioa.getInstantzia().leihoakAhaztu();
							dispose();
							Aplikazioa.getInstantzia().getLogina().setVisible(true);
							return;
						}
				    try {
						if (kontsulta.konprobatu(idatzitakoIzena)==false)  //erabiltzaile hori aplikazioan erregistratzeko dauden kaudimen guztiak betetzen ditu
						{	
						    erregistroaEgin(izen,kontraseña1,tokena,secreta);
						}
						else{
							JOptionPane.showMessageDialog(null, "Aplikazio honetan erregistratuta zaude, beraz, segituan logeatu zaitezke!");
							Aplikazioa.getInstantzia().leihoakAhaztu();
							JFrame frame= Aplikazioa.getInstantzia().getLogina();
							dispose();
							frame.setVisible(true);
						}
					} catch (HeadlessException e) {
						e.printStackTrace();
					} catch (SQLException e) {
						e.printStackTrace();
					}
			      }else{
			        accessToken = twitter.getOAuthAccessToken();
			      }
			     } catch (TwitterException te) {
			          if(401 == te.getStatusCode()){
			             System.out.println("Unable to get the access token.");
						JOptionPane.showMessageDialog(this, "PIN INCORRECTO");
						JFrame frame= Aplikazioa.getInstantzia().getErregistratu();
						dispose();
						frame.setVisible(true);
						break;
			          }else{
			             te.printStackTrace();
			             JOptionPane.showMessageDialog(this, te.getMessage());
			             break;
			          }
			   }
		}
	}

	/**
	 * Erabiltzaileak aplikazioaren hizkuntza aukeratzeko botoiak sortzen ditu
	 * eta ButtonGroup baten barnean jartzen ditu.
	 */	
	public void taldeaSortu() {
		taldea=new ButtonGroup();
		rdbtnGaztelera = new JRadioButton("Gaztelera");
		hizkuntzaPanela.add(rdbtnGaztelera);
		taldea.add(rdbtnGaztelera);
		rdbtnIngelera = new JRadioButton("Ingelera");
		hizkuntzaPanela.add(rdbtnIngelera);
		taldea.add(rdbtnIngelera);
		rdbtnEuskera = new JRadioButton("Euskera");
		hizkuntzaPanela.add(rdbtnEuskera);
		rdbtnEuskera.setSelected(true);
		taldea.add(rdbtnEuskera);
		rdbtnAlemaniera = new JRadioButton("Alemaniera");
		hizkuntzaPanela.add(rdbtnAlemaniera);
		taldea.add(rdbtnAlemaniera);
	}

	/**
	 * Leihoko etiketak sortzen ditu: Twitterreko izena, pasahitza bi aldiz, PIN-a eta hizkuntza.
	 */	
	public void labelakSortu() {
		JLabel lblNorZaraTwiterren = new JLabel("Nor zara? twiterren erabiltzen duzun izena jarri");
		lblNorZaraTwiterren.setBounds(12, 32, 361, 15);
		contentPane.add(lblNorZaraTwiterren);
		
		JLabel lblAplikazioHonetanSartzeko = new JLabel("Aplikazio honetan sartzeko pasahitz bat ezarri:");
		lblAplikazioHonetanSartzeko.setBounds(12, 96, 380, 15);
		contentPane.add(lblAplikazioHonetanSartzeko);
		
		JLabel lblPasahitzaBarriroSartu = new JLabel("Pasahitza barriro sartu:");
		lblPasahitzaBarriroSartu.setBounds(18, 144, 184, 15);
		contentPane.add(lblPasahitzaBarriroSartu);
		
		JLabel lblOrainLinkHonetan = new JLabel("Orain Twitter baimenak lortzeko pin bat idatzi beharko duzu, hori lortzeko zure datuak sartu hurrengo likean:");
		lblOrainLinkHonetan.setBounds(12, 184, 834, 15);
		contentPane.add(lblOrainLinkHonetan);
		
		JLabel lblLortutakoPinaSartu = new JLabel("Lortutako Pina sartu:");
		lblLortutakoPinaSartu.setBounds(26, 264, 152, 15);
		contentPane.add(lblLortutakoPinaSartu);
		
		
		JLabel lblZeinHizkuntzatanNahi = new JLabel("Zein hizkuntzatan nahi duzu Aplikazioa?");
		lblZeinHizkuntzatanNahi.setBounds(12, 341, 296, 15);
		contentPane.add(lblZeinHizkuntzatanNahi);
	}
	

	/**
	 * Bi botoi sortzen ditu, bata erregistrotik irten eta loginera itzultzeko, bestea erregistroa bukatzeko.
	 * Erregistroa bukatzerakoan datuak konprobatu eta tokenakLortu funtzioa deitzen da.
	 * @param requestToken Twitterren datuen konprobazioa egiteko beharrezkoa den kodea.
	 */
	public void botoiakSortu(RequestToken requestToken) {
		JButton btnIrten = new JButton("Irten");
		btnIrten.setBounds(770, 409, 68, 25);
		contentPane.add(btnIrten);
		btnIrten.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
			JFrame frame= Aplikazioa.getInstantzia().getLogina();
				dispose();
				frame.setVisible(true);
			}
		});
		
		JButton btnErresgistroaBukatu = new JButton("Erresgistroa bukatu");
		btnErresgistroaBukatu.setBounds(573, 409, 176, 25);
		contentPane.add(btnErresgistroaBukatu);
		btnErresgistroaBukatu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				
				String kontraseña1 = String.valueOf(pasahitza1.getPassword());
				String kontraseña2 = String.valueOf(pasahitza2.getPassword());
				//Datu guztiak sartu diren konprobatzen da
				if((kontraseña1.equals("")) || (kontraseña2.equals("") || (testua.getText().equals("")) || (txtPina.getText().equals(""))))
				{
					JOptionPane.showMessageDialog(Erregistratu.this, "Ez dituzu datu guztiak sartu");
				}
				else if(!kontraseña1.equals(kontraseña2))
				{
					JOptionPane.showMessageDialog(Erregistratu.this, "Barkatu! Pasahitzak ez dira bardinak! Saiatu berriro!");
					pasahitza1.setText(null);
					pasahitza2.setText(null);
				}
				else
				{
					tokenakLortu(requestToken);
				}
			}
		});
	}

	/**
	 * Sistemarako pasahitz bat hautatu behar da eta hori bi aldiz dagokion testu blokean 
	 *  idatzi behar da, dauden field-ak sortzen ditu. 
	 */	
	public void pasahitzakSortu() {
		pasahitza1 = new JPasswordField();
		pasahitza1.setBounds(365, 94, 166, 19);
		contentPane.add(pasahitza1);
		
		pasahitza2 = new JPasswordField();
		pasahitza2.setBounds(200, 142, 190, 19);
		contentPane.add(pasahitza2);
	}

	/**
	 * Twitterren baimen orrirako esteka sortzen du, hori lortzeko RequestTokena lortzen duen 
	 *  funtzioa deitzen du.
	 * @return Requestoken Itzultzen du
	 */	
	public RequestToken urlSortu() {
		URLabel label = new URLabel();
		label.setBounds(22, 211, 91, 15);
		label.setText("Sartu hemen");
		RequestToken requestToken=urlLortu();
		if (requestToken != null)
			label.setURL(requestToken.getAuthorizationURL());
		getContentPane().add(label);
		return requestToken;
	}

	/**
	 * Bi panel kokatzen ditu; bigarrenean hizkuntza botoiak daude.
	 */	
	public void panelakSortu() {
		panel.setBounds(36, 19, 1, 1);
		contentPane.add(panel);
		panel.setLayout(null);		
		hizkuntzaPanela.setBounds(339, 317, 229, 66);
		contentPane.add(hizkuntzaPanela);
	}

	/**
	 * Testu eremuak sortzen ditu.
	 * Bat Twitterren izena jartzeko eta bestea lortutako kodea idazteko.
	 */	
	public void textakSortu() {

		
		testua.setBounds(365, 30, 114, 19);
		contentPane.add(testua);
		testua.setColumns(10);
		
		txtPina = new JTextField();
		txtPina.setBounds(183, 262, 114, 19);
		contentPane.add(txtPina);
		txtPina.setColumns(10);
	}

	/**
	 * Bi array sortzen dira, bata hizkuntzekin eta bestea botoiekin; indize berdinak hizkuntza berdinarekin lotuta daude.
	 * Aukeratutako botoia aurkitzen denean while amaitu egiten da eta indize horri dagokion
	 * hizkuntza gordetzen da datu basean.
	 */	
	public void hizkuntzenArraiakSortuEtaGorde() {
		Twitter twitter = Aplikazioa.getInstantzia().getTwitter();
		Vector<String> hizkuntzak = new Vector<String>();
		hizkuntzak.addElement("Euskera");
		hizkuntzak.addElement("Gaztelera");
		hizkuntzak.addElement("Ingelera");
		hizkuntzak.addElement("Alemaniera");
		Vector<JRadioButton> aukerak = new Vector<JRadioButton>();
		aukerak.addElement(rdbtnEuskera);
		aukerak.addElement(rdbtnGaztelera);
		aukerak.addElement(rdbtnIngelera);
		aukerak.addElement(rdbtnAlemaniera);
		boolean aurkitua = false;
		int i=0;
		while(!aurkitua){
			System.out.println(aukerak.elementAt(i).isSelected());
			if(aukerak.elementAt(i).isSelected())
			{
				aurkitua = true;
				String aukeratutakoHizkuntza=hizkuntzak.elementAt(i);
				System.out.println(aukeratutakoHizkuntza);
				try {
					kontsulta.hizkuntzaGorde(aukeratutakoHizkuntza,twitter.getScreenName());
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (TwitterException e) {
					e.printStackTrace();
				}
			}
			else
				i++;
		}
	}

	/**
	 * Erregistro bat egiten du Twitterren baimenak lortu ondoren, eta 
	 * sortutako erabiltzaile berriaren datuak gordetzen ditu.
	 * 
	 * Datu guztiak gorde ondoren aukeratutako hizkuntza gordetzen da
	 * eta menu nagusia erakusten da.
	 * @param izen  erabiltzaile izena
	 * @param kontraseña1 erabiltzaile kontraseña
	 * @param tokena Twitterren datuetatik lortutako tokena
	 * @param secreta Twitterren datuetatik lortutako secreta
	 */
	public void erregistroaEgin(String izen, String kontraseña1,String tokena,String secreta)
	{
		kontsulta.kargatuErabiltzailea(izen,kontraseña1);
		kontsulta.datuakGorde(izen,tokena,secreta);
		Consumer consumer= kontsulta.consumerLortu();
		String consumerKey= consumer.getConsumerKey();
		String consumerSecret=consumer.getConsumerSecrect();
		ConfigurationBuilder builder= new ConfigurationBuilder();
		builder.setOAuthConsumerKey(consumerKey);
		builder.setOAuthConsumerSecret(consumerSecret);
		builder.setOAuthAccessToken(tokena);
		builder.setOAuthAccessTokenSecret(secreta);
		Configuration configuration= builder.build();
		TwitterFactory factory= new TwitterFactory(configuration);
		Aplikazioa.getInstantzia().setTwitter(factory.getInstance());
		hizkuntzenArraiakSortuEtaGorde();
		//Erregistratu ondoren, menu nagusia zuzenean ikusiko du erabiltzaileak
		JFrame menuN=Aplikazioa.getInstantzia().getMenuNagusia();
		dispose();
		menuN.setVisible(true);
	}
}
