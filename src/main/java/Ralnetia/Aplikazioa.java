package Ralnetia;

import java.sql.SQLException;

import javax.swing.JFrame;

import twitter4j.Twitter;

//hasiera batean "insatance" bat sortuco da, ni bere "kokaleku" bakarrean ezta-ta.
public class Aplikazioa {
	/**
	 * There is one shared instance. Each window getter creates its frame on first use and then
	 * returns the same object, so field values and selections survive between openings, until
	 * leihoakAhaztu forgets them (at each login or registration and language change).
	 */
	private static Aplikazioa instantzia=null;
	//singleton --> leiho bakoitza behin bakarrik sortu eta behar dutenean eskatu
	private JFrame tweetakIkusi=null;
	private MenuNagusia menuNagusia=null;
	private BabesKopiaEgin babesKopiakEgin=null;
	private JFrame konfigurazioa=null;
	private JFrame erregistratu=null;
	private JFrame logina=null;
	private JFrame kopiakBorratu=null;
	private BabeskopiakExportatu babeskopiakExportatu=null;
	private JFrame babeskopiakInportatu=null;
	/**
	 * Stays null until setTwitter is called, and getTwitter returns null before that.
	 */
	private Twitter twitter=null;
	
	private Aplikazioa(){
		
	}
	public BabeskopiakExportatu getBabeskopiakExportatu() {
		if(babeskopiakExportatu==null)
			babeskopiakExportatu = new BabeskopiakExportatu();
		return babeskopiakExportatu;
	}
	public JFrame getBabeskopiakInportatu() {
		if(babeskopiakInportatu==null)
			babeskopiakInportatu = new BabeskopiakInportatu();
		return babeskopiakInportatu;
	}
	

	public JFrame getTweetakIkusi() {
		
		if(tweetakIkusi==null)
			tweetakIkusi = new TweetakIkusi();
		return tweetakIkusi;
	}

	public MenuNagusia getMenuNagusia() {
		if(menuNagusia==null)
			menuNagusia=new MenuNagusia();
		return menuNagusia;
	}
	public BabesKopiaEgin getBabesKopiakEgin(){
		if(babesKopiakEgin==null)
			babesKopiakEgin=new BabesKopiaEgin();
		return babesKopiakEgin;	
	}
	public JFrame getKonfigurazioa() throws SQLException{
		if(konfigurazioa==null)
			konfigurazioa= new Konfigurazioa();
		return konfigurazioa;
	}
	public JFrame getErregistratu() {
		if(erregistratu==null)
			erregistratu=new Erregistratu();
		return erregistratu;
	}

	public JFrame getLogina() {
		if(logina==null)
			logina=new Logina();
		return logina;
	}

	public JFrame getKopiakBorratu() {
		if(kopiakBorratu==null)
			kopiakBorratu = new KopiakBorratu();
		return kopiakBorratu;
	}

	public Twitter getTwitter() {
		return twitter;
	}
	public void setTwitter(Twitter twitter) {
		this.twitter=twitter;
		leihoakAhaztu();
	}
	//gordetako leihoak ahaztu, kontu edo hizkuntza berriarekin berriz sor daitezen.
	public void leihoakAhaztu() {
		tweetakIkusi=konfigurazioa=erregistratu=logina=kopiakBorratu=babeskopiakInportatu=null;
		menuNagusia=null;
		babesKopiakEgin=null;
		babeskopiakExportatu=null;
	}
	
	//beti aplikazio bakarra sortuko da.
	public  static Aplikazioa getInstantzia(){
		
		// Created on the first call, and every later call returns the same object.
		if(instantzia==null)
			instantzia= new Aplikazioa();
			return instantzia;
	}
	
}
