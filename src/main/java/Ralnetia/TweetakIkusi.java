package Ralnetia;

import com.toedter.calendar.JCalendar;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Ikusi aukeran tweet nahi dituen erabiltzailea aukeratzeko Jframe-a
 */
@SuppressWarnings("serial")
public class TweetakIkusi extends JFrame {

	//Java Swing-eko elementuak.
	private JPanel contentPane;
	private JPanel panel;
	private JCalendar egutegiNondik;
	private JCalendar egutegiNora;
	private HizkuntzaAldaketa hA = new HizkuntzaAldaketa();
	
	private JCheckBox mentzioak;
	private JCheckBox denak;
	private JCheckBox jasotakoMezuZuzenak;
	private JCheckBox retweetak;
	private JCheckBox idatzitakoMezuZuzenak;
	private JCheckBox faboritoak;
	private JCheckBox tweetak;
	private JCheckBox dataGuztiak;
	private KonfigurazioKontsulta kontsulta = new KonfigurazioKontsulta();

	/**
	 * Exekutatzeko main-a.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				TweetakIkusi frame = new TweetakIkusi();
				frame.setVisible(true);
			}
		});
	}

	/**
	 * Metodoak deitzen ditu.
	 */
	public TweetakIkusi() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 625, 468);
		
		//Layout-a sortu
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(5, 5));
		setContentPane(contentPane);
		
		//Panel-a sortu
		panel = new JPanel();
		contentPane.add(panel, BorderLayout.CENTER);
		panel.setLayout(null);
		egutegiakSortu();
		botoiakSortu();
		jLabelakSortu();
		checkBoxakSortu();
	}
	
	/**
	 * Bentana bateko JLabel-ak sortzeko metodoa.
	 */
	public void jLabelakSortu() {
		JLabel lblNondik = new JLabel(hA.getValue("nn"));
		lblNondik.setBounds(8, 39, 170, 15);
		panel.add(lblNondik);
		
		JLabel lblNora = new JLabel(hA.getValue("nr"));
		lblNora.setBounds(310, 39, 186, 15);
		panel.add(lblNora);
		
		JLabel lblZerIkusiNahi = new JLabel(hA.getValue("zerIk"));
		lblZerIkusiNahi.setBounds(12, 272, 433, 15);
		panel.add(lblZerIkusiNahi);
	}
	
	/**
	 * Bentana honen botoiak sortzen ditu.
	 */
	public void botoiakSortu() {
		JButton btnBilatu = new JButton(hA.getValue("bil"));
		btnBilatu.setBounds(368, 392, 113, 25);
		panel.add(btnBilatu);
		btnBilatu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				Date data1;
				Date data2;
				
				//Tweet mota eta utzitako mezu mota bea bilduko dira.
				data1=dataNondikLortu();
				data2=dataNoraLortu();
				ArrayList<String> tweetMotak = tweetArraiaBete();
				ArrayList<String> mezuMotak= mezuArraiaBete();
				
				Bentana frame;
				try {
					//Bentana honetako argumentu hauei esker, query-ka filtratutako hainbat filtro aplikatuz.
					frame = new Bentana(tweetMotak, mezuMotak, data1.getTime()/1000, data2.getTime()/1000);
					frame.setVisible(true);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			
				denaHasieratu();
			}
		});
		JButton btnIrten = new JButton(hA.getValue("i"));
		btnIrten.setBounds(493, 392, 112, 25);
		panel.add(btnIrten);
		btnIrten.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//Menu nagusira itzultzeko metodoa.
				JFrame frame = Aplikazioa.getInstantzia().getMenuNagusia();
				TweetakIkusi.this.dispose();
				frame.setVisible(true);
				
			}
		});
	}

	/**
	 * Hasierako data bueltatzen du: dataGuztiak aukeratuta badago 2006-01-01,
	 * edo egutegian sakatutakoa, tweetak ikusteko nondik hasi behar den.
	 * @return Bueltatzen du data.
	 */
	public Date dataNondikLortu() {
		Date data1=null;
		if (dataGuztiak.isSelected()) {
			try {
				
				//Programatik idatzitako data aukera.
				SimpleDateFormat datarenFormatoa= new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
				String hasieraData = "2006-01-01 00:00:00";
				try {
					data1 = datarenFormatoa.parse(hasieraData);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}else{
				data1= egutegiNondik.getDate();
				data1.setHours(0);
				data1.setMinutes(0);
				data1.setSeconds(0);
		}
		return data1;
	}
	
	/**
	 * Amaierako data (data berriena) sistemaren data izango da edota egutegian sakatutakoa bueltatuko du
	 * tweetak ikusteko nondik bueltatu behar den.
	 * @return Bueltatzen du data.
	 */
	public Date dataNoraLortu() {
		Date data2=null;
		if(dataGuztiak.isSelected()) {
			data2= new Date();
		}else {
			data2 = egutegiNora.getDate();
			data2.setHours(23);
			data2.setMinutes(59);
			data2.setSeconds(59);
		}
		return data2;
	}
	
	/**
	 * Tweet mota berreskuratzen dituen arraia bueltatzen du.
	 * @return Bueltatzen du tweet mota eskatu duen arraia.
	 */
	public ArrayList<String> tweetArraiaBete() {
		ArrayList<String> tweetMotak = new ArrayList<>();
		
		//Denak ikusi nahi izatekotan.
		if(denak.isSelected()) {
			tweetMotak.add("Mentzioa");
			tweetMotak.add("Faboritoa");
			tweetMotak.add("Tweeta");
			tweetMotak.add("RT");
		}else {
		if(mentzioak.isSelected()) {
			tweetMotak.add("Mentzioa");
		}
		if(faboritoak.isSelected()) {
			tweetMotak.add("Faboritoa");
		}
		if(tweetak.isSelected()) {
			tweetMotak.add("Tweeta");
		}
		if(retweetak.isSelected()) {
			tweetMotak.add("RT");
		}
		}
		return tweetMotak;
	}
	
	/**
	 * Mezu mota berreskuratzen dituen arraia bueltatzen du.
	 * @return Bueltatzen du mezu mota eskatu duen arraia.
	 */
	public ArrayList<String> mezuArraiaBete() {
		ArrayList<String> mezuMotak = new ArrayList<>();
		
		//Denak ikusi nahi izatekotan.
		if(denak.isSelected()) {
			mezuMotak.add("jasotakoa");
			mezuMotak.add("bidalitakoa");
		}else {
		if(jasotakoMezuZuzenak.isSelected()) {
			mezuMotak.add("jasotakoa");
		}
		if(idatzitakoMezuZuzenak.isSelected()) {
			mezuMotak.add("bidalitakoa");
		}
		}
		return mezuMotak;
	}
	
	/**
	 * Bentana honetako checkBox-ak sortzen ditu.
	 */
	public void checkBoxakSortu() {
		//Mentzioak checkBox-a
		mentzioak = new JCheckBox(hA.getValue("m"));
		mentzioak.setBounds(20, 297, 147, 23);
		panel.add(mentzioak);
		
		//Faboritoak checkBox-a
		faboritoak = new JCheckBox(hA.getValue("f"));
		faboritoak.setBounds(20, 340, 147, 23);
		panel.add(faboritoak);
		
		//Idatzitako mezu zuzen bat checkBox-a
		
		idatzitakoMezuZuzenak = new JCheckBox(hA.getValue("imz"));
		idatzitakoMezuZuzenak.setBounds(310, 297, 285, 23);
		panel.add(idatzitakoMezuZuzenak);
		
		//Tweetak checkBox-a
		tweetak = new JCheckBox(hA.getValue("t"));
		tweetak.setBounds(164, 340, 147, 23);
		panel.add(tweetak);
		
		//retweetak checkBox-a
		retweetak = new JCheckBox(hA.getValue("rt"));
		retweetak.setBounds(164, 296, 147, 24);
		panel.add(retweetak);
		
		//Jasotako mezu zuzenak checkBox-a
		jasotakoMezuZuzenak = new JCheckBox(hA.getValue("jmz"));
		jasotakoMezuZuzenak.setBounds(310, 340, 256, 23);
		panel.add(jasotakoMezuZuzenak);
		
		//Denak checkBox-a
		denak = new JCheckBox(hA.getValue("all"));
		denak.setBounds(24, 375, 104, 23);
		panel.add(denak);
		denak.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				//Denak sakatzean checkBox guztiak ez gaitzeko metodoa.
				if (denak.isSelected()) {
					jasotakoMezuZuzenak.setEnabled(false);
					retweetak.setEnabled(false);
					tweetak.setEnabled(false);
					idatzitakoMezuZuzenak.setEnabled(false);
					faboritoak.setEnabled(false);
					mentzioak.setEnabled(false);
				}else {
					jasotakoMezuZuzenak.setEnabled(true);
					retweetak.setEnabled(true);
					tweetak.setEnabled(true);
					idatzitakoMezuZuzenak.setEnabled(true);
					faboritoak.setEnabled(true);
					mentzioak.setEnabled(true);
				}
			}
		});
		

		dataGuztiak = new JCheckBox(hA.getValue("dataGu"));
		dataGuztiak.setBounds(18, 223, 137, 25);
		panel.add(dataGuztiak);
		
	}
	
	/**
	 * Bentana hasieratzeko metodoa, checkBox-ak aktibatuak eta DeselectAll.
	 */
	public void denaHasieratu() {

		//CheckBox-ak gaitu eta deselektatu.
		dataGuztiak.setEnabled(true);
		dataGuztiak.setSelected(false);
		tweetak.setEnabled(true);
		tweetak.setSelected(false);
		mentzioak.setEnabled(true);
		mentzioak.setSelected(false);
		faboritoak.setEnabled(true);
		faboritoak.setSelected(false);
		retweetak.setEnabled(true);
		retweetak.setSelected(false);
		jasotakoMezuZuzenak.setEnabled(true);
		jasotakoMezuZuzenak.setSelected(false);
		idatzitakoMezuZuzenak.setEnabled(true);
		idatzitakoMezuZuzenak.setSelected(false);
		denak.setSelected(false);
		
	}
	
	/**
	 * Bentana honetako egutegiak sortzeko metodoa.
	 */
	public void egutegiakSortu() {
		//EgutegiNondik sortu.
		egutegiNondik = new JCalendar();
		egutegiNondik.setBounds(8, 70, 285, 140);
		panel.add(egutegiNondik);
		
		//EgutegiNora sortu.
		egutegiNora = new JCalendar();
		egutegiNora.setBounds(320, 70, 285, 140);
		panel.add(egutegiNora);
	}
	
}
