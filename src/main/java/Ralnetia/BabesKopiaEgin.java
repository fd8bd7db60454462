/*
 * A Swing window where the user ticks which kinds of their Twitter activity to back up and picks
 * from which point to copy, then runs the copies. The constructor fills a null-layout panel with
 * buttons, check boxes, radio buttons and labels. The copy button calls kopiaEgin, which turns the
 * ticks into kind names through arraiaBete and picks a start mode per kind through aukeraBete. It
 * then hands each kind to TweetDenak or MezuZuzenak. A kind that reaches the limit (MugaGainditu)
 * has its state saved through erroreakGorde, and the loop goes on with the next kind.
 */
package Ralnetia;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

import twitter4j.TwitterException;

//Frame hau layout nulleko panel bati gehituta dago, eta bertan daude guztia.
public class BabesKopiaEgin extends JFrame {

	private JPanel contentPane;//frameak daukarrena
	private JPanel panel; // toki osoa hartuko duena
	private JCheckBox tweetak;
	private JCheckBox retweetak;
	private JCheckBox mentzioak;
	private JCheckBox faboritoak;
	private JCheckBox idatzitakoMezuZuzenak;
	private JCheckBox jasotakoMezuzuzenak;
	private JCheckBox tweetGuztienMotak;
	private JRadioButton idatzitakoDena;
	private JRadioButton azkenKopiatik;
	private JRadioButton gaurkoTweetak;
	private HizkuntzaAldaketa hA = new HizkuntzaAldaketa();
	private OrriakKontrolatu_kontsulta orriakKontrolatu = new OrriakKontrolatu_kontsulta();
	/**
	 * Shared by the three radio buttons; denaHasieratu clears it so that none of them is selected.
	 */
	private ButtonGroup taldea;// radioButtonalk daraman taldea
	private String mota;
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					BabesKopiaEgin frame =new  BabesKopiaEgin();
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
	public BabesKopiaEgin() {
		
			
		// Closing this window with the title bar ends the whole program, unlike the exit button,
		// which goes back to the main menu.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setTitle(hA.getValue("egin"));
		setBounds(100, 100, 536, 396);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);
		
		panel = new JPanel();
		contentPane.add(panel, BorderLayout.CENTER);
		// With no layout manager, every component placed below needs its own setBounds or it will
		// not show.
		panel.setLayout(null);
				
	botoiakSortu();
	textFieldSortu();
	checkBoxakSortu();
	radioButtoakSortu();
	jLabelakSortu();
	defektuzkoaJarri();
		
	
}
	public void botoiakSortu(){
		
		JButton btnIrten = new JButton(hA.getValue("i"));
		btnIrten.setBounds(399, 267, 117, 25);
		panel.add(btnIrten);
		//egiten da ekintza entzulea
		btnIrten.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {	
				// The menu comes from the shared Aplikazioa instance, and that instance still
				// holds this frame after dispose, so reopening it shows the same ticks and
				// selections.
				JFrame frame = Aplikazioa.getInstantzia().getMenuNagusia();
				dispose();
				frame.setVisible(true);
				
			}
		});
		
		JButton btnKopiaEgin = new JButton(hA.getValue("kop"));
		btnKopiaEgin.setBounds(257, 267, 117, 25);
		panel.add(btnKopiaEgin);
		//egiten da ekintza entzulea
		btnKopiaEgin.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// An empty list makes kopiaEgin read the kinds from the check boxes and check that
				// a kind and a start mode were chosen.
				ArrayList<String> eginBeharrekoKopia = new ArrayList<String>();				
				try {
					kopiaEgin(eginBeharrekoKopia);
				} catch (IllegalStateException
						| MugaGainditu e1) {
					e1.printStackTrace();
				}
				
				
				
			}
		});
	}
	public void radioButtoakSortu(){
		taldea = new ButtonGroup();
		idatzitakoDena=new JRadioButton(hA.getValue("d"));
		idatzitakoDena.setBounds(325, 200, 145, 23);
		panel.add(idatzitakoDena);
		
		azkenKopiatik = new JRadioButton(hA.getValue("azkKop"));
		azkenKopiatik.setBounds(8,200,148,23);
		panel.add(azkenKopiatik);
		
		
		gaurkoTweetak=new JRadioButton(hA.getValue("gaur"));
		gaurkoTweetak.setBounds(160,200,145,23);
		panel.add(gaurkoTweetak);
		
		//erradioak bata bestearekin batera ezin aukeratu daitezke, talde batean sartuz gero,ez dute balio.
		taldea.add(azkenKopiatik);
		taldea.add(gaurkoTweetak);
		taldea.add(idatzitakoDena);
		
	}
	public void jLabelakSortu(){
		JLabel lblZerDaKopiatu = new JLabel(hA.getValue("zer"));
		lblZerDaKopiatu.setBounds(8, 12, 474, 15);
		panel.add(lblZerDaKopiatu);
		
		JLabel lblData = new JLabel(hA.getValue("data"));
		lblData.setBounds(8, 177, 440, 15);
		panel.add(lblData);
	}
	public void checkBoxakSortu(){
		tweetak= new JCheckBox(hA.getValue("t"));
		tweetak.setBounds(8, 58, 111, 23);
		panel.add(tweetak);
		
		
		retweetak = new JCheckBox(hA.getValue("rt"));
		retweetak.setBounds(8, 96, 111, 23);
		panel.add(retweetak);
		
		
		mentzioak=new JCheckBox(hA.getValue("m"));	
		mentzioak.setBounds(123, 58, 111, 23);
		panel.add(mentzioak);
				
		faboritoak= new JCheckBox(hA.getValue("f"));
		faboritoak.setBounds(123, 96, 111, 23);
		panel.add(faboritoak);
				
		 idatzitakoMezuZuzenak = new JCheckBox(hA.getValue("imz"));
		idatzitakoMezuZuzenak.setBounds(238, 58, 278, 23);
		panel.add(idatzitakoMezuZuzenak);
		
		 jasotakoMezuzuzenak = new JCheckBox(hA.getValue("jmz"));
		jasotakoMezuzuzenak.setBounds(246, 96, 270, 23);
		panel.add(jasotakoMezuzuzenak);
		
		tweetGuztienMotak = new JCheckBox(hA.getValue("d"));
		tweetGuztienMotak.setBounds(8,132,171,23);	
		panel.add(tweetGuztienMotak);
		
		//Egiten da ekintz entzulea, tweetGuztienMotak aukeratzen bada, gainekoak disable egingo dira,
		//baina aukeraketa kentzen bada, gainekoak enable egingo dira.
		tweetGuztienMotak.addActionListener(new ActionListener() {

			// Disabled boxes keep their ticks, but arraiaBete ignores them while tweetGuztienMotak
			// is ticked.
			@Override
			public void actionPerformed(ActionEvent e) {
				if(tweetGuztienMotak.isSelected()){
					jasotakoMezuzuzenak.setEnabled(false);
					idatzitakoMezuZuzenak.setEnabled(false);
					faboritoak.setEnabled(false);
					mentzioak.setEnabled(false);
					retweetak.setEnabled(false);
					tweetak.setEnabled(false);
				}else{
					jasotakoMezuzuzenak.setEnabled(true);
					idatzitakoMezuZuzenak.setEnabled(true);
					faboritoak.setEnabled(true);
					mentzioak.setEnabled(true);
					retweetak.setEnabled(true);
					tweetak.setEnabled(true);
				}
				
			}
		});
	}
	public void textFieldSortu(){
	}
	
		public void defektuzkoaJarri(){
		String izena="";
		try {
			izena=Aplikazioa.getInstantzia().getTwitter().getScreenName();
		} catch (IllegalStateException | TwitterException e1) {
			e1.printStackTrace();
		}
	}
	
	public void kopiaEgin(ArrayList<String> eginBeharrekoKopia) throws MugaGainditu{
		TweetenKontsulta kontsulta = new  TweetenKontsulta();
		String aukera="";
		String izena="";
		
		try {
			// If reading the name fails, nothing is copied: the copies would be stored under no user.
			izena=Aplikazioa.getInstantzia().getTwitter().getScreenName();
		} catch (IllegalStateException | TwitterException e1) {
			e1.printStackTrace();
			return;
		}
		// The run goes ahead when kinds were passed in, or when TweetenKontsulta.konprobatuErrorea
		// reports false for this user; otherwise the kopEzin message is shown and nothing is
		// copied.
		if(eginBeharrekoKopia.size()>0 || !kontsulta.konprobatuErrorea(izena)){	
			//ez bada ezertxo sartu backup mota aukeratzeko
			if(eginBeharrekoKopia.size()==0){
						
				// Each user error returns before any database record is touched.
				if(!tweetGuztienMotak.isSelected()&!tweetak.isSelected()&!faboritoak.isSelected()&!mentzioak.isSelected()&!jasotakoMezuzuzenak.isSelected()&!idatzitakoMezuZuzenak.isSelected()&!retweetak.isSelected())
				{
					JOptionPane.showMessageDialog(this, hA.getValue("zerKop"));
					return;
				}
				if(!idatzitakoDena.isSelected()&!gaurkoTweetak.isSelected()&!azkenKopiatik.isSelected())
				{
					JOptionPane.showMessageDialog(this, hA.getValue("nondikKop"));
					return;
				}
				//azkenKopiatik RadioButton aukeratzen dela konprobatu behar da
						
				eginBeharrekoKopia = arraiaBete(eginBeharrekoKopia);
				
				// Each kind in list order is checked for an earlier copy and then passed to
				// kopiaEgunaHasieratu, before any copying starts. With azkenKopiatik selected, one
				// kind with no earlier copy stops the whole run.
				Iterator<String> it = eginBeharrekoKopia.iterator();
				
						while(it.hasNext()){
					mota=it.next();
							boolean existituBaiAlaEz=orriakKontrolatu.existitzenDaKopiarik(mota, izena);
							if(azkenKopiatik.isSelected()&&existituBaiAlaEz==false){
								JOptionPane.showMessageDialog(this, "'"+mota+"' mota honetako kopiarik ez duzu egin, beraz denak edo gaurkoak egin bakarrik");
								return;
							}
							orriakKontrolatu.kopiaEgunaHasieratu(mota, izena);
						}
			}
			String mota = "";
			//errorea izan den mota bakoitzean aldatuko da, hau da, elem bakoitzean (elem = mota)
			for(String elem:eginBeharrekoKopia){
				mota=elem;
				//erroreaKendu egiten du mota horretik, erroreakidazteko.
				orriakKontrolatu.erroreaKendu(izena, mota);
				//aukera aldatu aukeratutako radioButtonaren arabera;
				//bat ere aukeratu ez bada, kopiak non utzi ziren begiratu
				aukera=aukeraBete(aukera, izena, mota);
					// The four tweet kinds go to TweetDenak; "jasotakoa" and "bidalitakoa" go to
					// MezuZuzenak.
					if(mota.equals("Tweeta")||mota.equals("RT")||mota.equals("Faboritoa")||mota.equals("Mentzioa")){
						try{kopiakEgitenHasi(mota, aukera, izena);}
				catch (MugaGainditu e) {
							e.printStackTrace();
							JOptionPane.showMessageDialog(this, mota+" kopiak ez dira egiten jarraituko limitera heldu delako, egotekotan besteekin jarraituko da");
						}
					}else{				
						try{mezuak_kopiakHasi(mota, aukera, izena);}
						catch (MugaGainditu e) {
							JOptionPane.showMessageDialog(this, mota+" mezuen kopiak ez dira egiten jarraituko limitera heldu delako, egotekotan besteekin jarraituko da.");
							e.printStackTrace();
						}
					}
			}
						
			// This message is shown even when some kinds stopped at the limit, because those
			// failures were already reported and caught inside the loop.
			JOptionPane.showMessageDialog(this, hA.getValue("denaOk"));
			denaHasieratu();			
		}else{
			JOptionPane.showMessageDialog(this, hA.getValue("kopEzin"));
		}
	}
	private void mezuak_kopiakHasi(String mota, String aukera,
			String erabiltzailea) throws MugaGainditu {
		// On reaching the limit, the error is stored with the kind and mode before it is rethrown,
		// so kopiaEgin can report the kind and go on with the rest.
		try{MezuZuzenak.mezuZuzenakKopiatu(mota, aukera);}
		catch (MugaGainditu e) {
			e.printStackTrace();
			orriakKontrolatu.erroreakGorde(erabiltzailea, mota, aukera);
			throw new MugaGainditu("errorea");
		}
		
	}
	private void kopiakEgitenHasi(String mota, String aukera,
			String erabiltzailea) throws MugaGainditu {
		// Works like mezuak_kopiakHasi, but for the four tweet kinds.
		try{TweetDenak.kopiaEgin(mota,aukera);}
		catch (MugaGainditu e) {
			e.printStackTrace();
			orriakKontrolatu.erroreakGorde(erabiltzailea, mota, aukera);
			throw new MugaGainditu("errorea");
		}
		
	}
	/**
	 * Re-enabling is needed because ticking tweetGuztienMotak may have disabled the six kind
	 * boxes.
	 */
	public void denaHasieratu(){
		tweetak.setSelected(false);
		tweetak.setEnabled(true);
		retweetak.setSelected(false);
		retweetak.setEnabled(true);
		mentzioak.setSelected(false);
		mentzioak.setEnabled(true);
		faboritoak.setSelected(false);
		faboritoak.setEnabled(true);
		idatzitakoMezuZuzenak.setSelected(false);
		idatzitakoMezuZuzenak.setEnabled(true);
		jasotakoMezuzuzenak.setSelected(false);
		jasotakoMezuzuzenak.setEnabled(true);
		tweetGuztienMotak.setSelected(false);
		tweetGuztienMotak.setEnabled(true);
		taldea.clearSelection();	
	}
	
	/**
	 * Appends to the given list and returns that same list. The kinds are added in a fixed order,
	 * whatever order they were ticked in. For example, ticking Mentzioa then Tweeta gives
	 * ["Tweeta", "Mentzioa"], and tweetGuztienMotak gives all six kinds.
	 */
	public ArrayList<String> arraiaBete(ArrayList<String> eginBeharrekoKopiak){
		if(tweetGuztienMotak.isSelected()){
			eginBeharrekoKopiak.add("Tweeta");
			eginBeharrekoKopiak.add("RT");
			eginBeharrekoKopiak.add("Faboritoa");
			eginBeharrekoKopiak.add("Mentzioa");
			eginBeharrekoKopiak.add("jasotakoa");
			eginBeharrekoKopiak.add("bidalitakoa");
		}else{
			if(tweetak.isSelected())
				eginBeharrekoKopiak.add("Tweeta");
			if(retweetak.isSelected())
				eginBeharrekoKopiak.add("RT");
			if(faboritoak.isSelected())
				eginBeharrekoKopiak.add("Faboritoa");
			if(mentzioak.isSelected())
				eginBeharrekoKopiak.add("Mentzioa");
			if(jasotakoMezuzuzenak.isSelected())
				eginBeharrekoKopiak.add("jasotakoa");
			if(idatzitakoMezuZuzenak.isSelected())
				eginBeharrekoKopiak.add("bidalitakoa");
				
		}
		return eginBeharrekoKopiak;
	}
	
	/**
	 * A selected radio button sets a fixed mode. With none selected, the mode stored for this kind
	 * and user is used, and on a SQLException the incoming aukera is returned unchanged.
	 */
	public String aukeraBete(String aukera, String izena, String mota){
		if(idatzitakoDena.isSelected())
			aukera="tweetGuztiak";
		else if(gaurkoTweetak.isSelected())
			aukera="gaurkoTweetak";		
		else if(azkenKopiatik.isSelected())
			aukera="azkenKopiatik";
		else{
			try {
				aukera=orriakKontrolatu.aukeraLortu(mota, izena);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return aukera;
	}
	
}
