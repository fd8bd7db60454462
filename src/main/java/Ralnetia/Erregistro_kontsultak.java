package Ralnetia;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

/**
 * Klase honetan datu basera joateko kontsultak ditugu.
 */
public class Erregistro_kontsultak {
	private DBKud dbk=DBKud.getInstantzia();

	/**
	 * Aplikazioan erabiltzen diren ConsumerKey eta ConsumerSecret datu basean gordeta daude.
	 * @return Itzultzen duen Consumerrak bi datu hauek izango ditu.
	 */
	public Consumer consumerLortu()
	{
		String key="";
		String secret="";
		String sql= "SELECT ConsumerKey,ConsumerSecret FROM KonfigurazioApp ";
		ResultSet rs = dbk.execSQL(sql);
		try{
			rs.next();
			key=rs.getString("ConsumerKey");
			secret=rs.getString("ConsumerSecret");
		} catch (SQLException e){
			e.printStackTrace();
		}
		return new Consumer(key,secret);
	}


	/**
	 * Erabiltzailearen Twitterreko tokena eta secreta datu basean gordetzen ditu.
	 * @param izena Erabiltzailearen izena
	 * @param key 	Twitterrek bueltatzen duen tokena
	 * @param secret Twitterrek bueltatzen duen secreta
	 */
	public void datuakGorde(String izena, String key, String secret)
	{
		String sql= "INSERT INTO Konfigurazioa(Erabiltzaile_izena,AccessToken,AccessTokenSecret) VALUE (?,?,?)";
		dbk.execSQL(sql, izena, key, secret);
	}


	/**
	 * Erabiltzailearen datuak gordetzen ditu; pasahitza SHA1 hasharekin gordetzen da.
	 * @param izena Erabiltzailearen izena
	 * @param pasahitza	erabiltzailearen pasahitza
	 */
	public void kargatuErabiltzailea(String izena, String pasahitza)
	{
		String sql= "INSERT INTO Erabiltzailea(Erabiltzaile_izena,pasahitza) VALUE (?,?)";
		dbk.execSQL(sql, izena, sha1Hex(pasahitza));
	}

	/**
	 * Testuaren SHA1 hasha kalkulatzen du, hamaseitar minuskuletan.
	 * @param testua hasha kalkulatzeko testua
	 * @return hasha hamaseitarrez
	 */
	private static String sha1Hex(String testua)
	{
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			byte[] hash = md.digest(testua.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : hash)
				sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
	/**
	 * Sartutako izena datu basean dagoen arakatzen du, erregistroan sartzekoan.
	 * @param izena Erabiltzailearen izena
	 * @return true izena badago, false bestela.
	 * @throws SQLException kontsultak huts egiten badu.
	 */
	public boolean konprobatu(String izena) throws SQLException
	{
		String sql="SELECT Erabiltzaile_izena FROM Erabiltzailea WHERE Erabiltzaile_izena = ? ";
		ResultSet rs=dbk.execSQL(sql, izena);
		return rs.next();
	}


	/**
	 * Erabiltzaileak ze hizkuntzatan nahi duen gordetzen da.
	 * @param hizkuntza 	Erabiltzaileak aukeratzen duen hizkuntza
	 * @param erabiltzailea Erabiltzailearen izena
	 */
	public void hizkuntzaGorde(String hizkuntza,String erabiltzailea) {
		//zutabearen izena ezin da parametro bat izan: taulako lau hizkuntzetako bat izan behar du
		if (!Arrays.asList("Euskera", "Gaztelera", "Ingelera", "Alemaniera").contains(hizkuntza))
			throw new IllegalArgumentException(hizkuntza);
		String sql = "UPDATE Konfigurazioa SET "+ hizkuntza + " = 'bai' WHERE Erabiltzaile_izena=?";

		System.out.println(sql);
		dbk.execSQL(sql, erabiltzailea);
	}


	/**
	 * Erabiltzailearen datuak ezabatzen ditu.
	 * @param izena Erabiltzailearen izena
	 */
	public void erabiltzaileaBorratu(String izena) {
		String sql = "DELETE FROM Erabiltzailea WHERE Erabiltzaile_izena=?";
		dbk.execSQL(sql, izena);
	}

	/**
	 * Erabiltzailearen konfigurazioa ezabatzen du.
	 * @param izena Erabiltzailearen izena
	 */
	public void konfigurazioaBorratu(String izena) {
		String sql = "DELETE FROM Konfigurazioa WHERE Erabiltzaile_izena=?";
		dbk.execSQL(sql, izena);
	}
}
