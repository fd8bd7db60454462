package Ralnetia;

import java.sql.ResultSet;
import java.sql.SQLException;

import twitter4j.TwitterException;

public class KonfigurazioKontsulta {

    private DBKud dbk;

    public KonfigurazioKontsulta() {
        dbk = DBKud.getInstantzia();
    }

    /**
     * Hizkuntza aldatzen du
     *
     * @param eusk
     * @param gazt
     * @param ingl
     * @param aleman
     */
    public void hizkuntzaAldatu(String eusk, String gazt, String ingl, String aleman, String erabiltzailea) {
        //Update egiten da Konfigurazio taulan
        String updateKontsulta = "UPDATE Konfigurazioa SET Euskera='"+eusk+"',Gaztelera='" +gazt+"',Ingelera='"+ingl+"', "
                + "Alemaniera='"+aleman+"' WHERE Erabiltzaile_izena='"+erabiltzailea+"'";
        dbk.execSQL(updateKontsulta);
    }
    
    /**
     * Kontua ezabatzen du eta bertako guzti informazioa borratzen du datu basetik
     * @param erabiltzailea 
     */
	public void borratuDena(String erabiltzailea) {
		
		//Tweetak borratu datu basetik
		String tweetKontsulta="DELETE FROM Tweet WHERE Erabiltzaile_izena= '"+erabiltzailea+"'";
		dbk.execSQL(tweetKontsulta); System.out.println(tweetKontsulta);
		
		//Mezuak borratu bidalitakoak eta jasotakoak datu basetik 
		String mezuKontsulta="DELETE FROM MezuZuzenak WHERE Erabiltzaile_izena= '"+erabiltzailea+"'";
		dbk.execSQL(mezuKontsulta);System.out.println(mezuKontsulta);
		
		//Erabiltzile jarraitzaile informazioa borratu datu basetik
		String erabiltzaileKontsulta ="DELETE FROM Erabiltzailea WHERE Erabiltzaile_izena='"+erabiltzailea+"'";
		dbk.execSQL(erabiltzaileKontsulta);System.out.println(erabiltzaileKontsulta);
		
		//Orrien informazioa borratu
		String orriakKontsulta ="DELETE FROM Orriak_kontrolatu WHERE Erabiltzaile_izena='"+erabiltzailea+"'";
		dbk.execSQL(orriakKontsulta);System.out.println(orriakKontsulta);
		
		//Konfigurazioa taulatik borratu eta azkenean
		String konfigKontsulta ="DELETE FROM Konfigurazioa WHERE Erabiltzaile_izena='"+erabiltzailea+"' ";
		dbk.execSQL(konfigKontsulta);System.out.println(konfigKontsulta);
		
	}
	
	/**
     * Uneko erabiltzailearen token-ak lortzen ditu datu basetik
     *
     * @throws SQLException
     */
    public Tokenak tokenakLortu() throws SQLException {
        String izena = "";
		try {
			izena = Aplikazioa.getInstantzia().getTwitter().getScreenName();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (TwitterException e) {
			e.printStackTrace();
		}
        
        String query = "SELECT AccessToken, AccessTokenSecret FROM Konfigurazioa WHERE Erabiltzaile_izena= '" + izena+"'";
        ResultSet resultSet = dbk.execSQL(query);

        resultSet.next();

        return new Tokenak(resultSet.getString("AccessToken"),
        resultSet.getString("AccessTokenSecret"));
    }

    

}
