package Ralnetia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Tweet taulara iristeko DB kontsulta klasea.
 */
public class TweetenKontsulta {

	private static DBKud dbk = DBKud.getInstantzia();

	/**
	 * Testua SQL kate literal baten barruan idazteko prestatzen du.
	 * @param balioa Jatorrizko testua
	 * @return Bueltatzen du alderantzizko barrak eta komatxoak bikoiztuta dituen testua
	 */
	private static String sqlKatea(String balioa) {
		if (balioa == null)
			return null;
		return balioa.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Tweet datuak DB-an sortzen edo eguneratzen ditu.
	 * @param id Twitter-en tweet Id-a
	 * @param erabiltzailea Automovileroko erabiltzaile izena
	 * @param nork Tweet-aren jabea pertsona izena (@-rekin)
	 * @param data Tweet-a Twitter-en data
	 * @param testua Tweet-aren berezko edukia
	 */
	public void tweetaSartuEdoAldatu(long id, String erabiltzailea, String nork, long data, String testua) {
		
		String sql = "INSERT INTO Tweet(IdTweet, Erabiltzaile_izena, Norena, Testua,Data, Tweeta ) "
		+ "VALUES('"
		+ id
		+ "','"
		+ sqlKatea(erabiltzailea)
		+ "','"
		+ sqlKatea(nork)
		+ "','"
		+ sqlKatea(testua)
		+ "', FROM_UNIXTIME('"
		+ data
		+ "'),'bai') ON DUPLICATE KEY UPDATE"
		+ " Tweeta='bai'";
		
		dbk.execSQL(sql);
	}
	
	/**
	 * Tweeta DB-an sartu edo bere mota eguneratzeko metodoa.
	 * @param id Twitter-en tweet Id-a
	 * @param erabiltzailea Automovileroko erabiltzaile izena
	 * @param nork Tweet-aren jabea pertsona izena (@-rekin)
	 * @param data Tweet-a Twitter-en data
	 * @param testua Tweet-aren berezko edukia
	 * @param mota Tweet begiratuko da ondorengo motetan: Mentzioa, Tweeta, Faboritoa edo RT
	 */
	public void tweetMotaSartuEdoAldatu(long id, String erabiltzailea, String nork, 
			long data, String testua, String mota) {
		
		Long momentukoData = (new Date().getTime())/1000;

		String sql = "INSERT INTO Tweet(IdTweet, Erabiltzaile_izena, Norena, Testua,Data, "+mota+",KopiaMomentua"+
				") VALUES('"
				+ id
				+ "','"
				+ sqlKatea(erabiltzailea)
				+ "','"
				+ sqlKatea(nork)
				+ "','"
				+ sqlKatea(testua)
				+ "', FROM_UNIXTIME('"
				+ data
				+ "'),'bai',FROM_UNIXTIME('"
				+ momentukoData
				+ "')) ON DUPLICATE KEY UPDATE"
				+ " "+mota+"='bai',KopiaMomentua=FROM_UNIXTIME('"+momentukoData+"')";
		
		dbk.execSQL(sql);
	}
	
	/**
	 * Azkeneko idTweet lortzeko metodoa.
	 * @param String erabiltzailea
	 * @param String mota
	 * @throws SQLException Salbuespena botatzen du query-a gaizki doanean.
	 * @return Long azkeneko Id-a, edo 0 mota horretako tweeterik ez badago
	 */
	public long idBerriena(String erabiltzailea, String mota) throws SQLException {
		
		String sql="SELECT idTweet FROM Tweet WHERE Erabiltzaile_izena='"+sqlKatea(erabiltzailea)+
				"' AND "+mota+"='bai' ORDER BY KopiaMomentua DESC LIMIT 1 ";
		
		ResultSet rs = dbk.execSQL(sql);
		
		return rs.next() ? rs.getLong("idTweet") : 0;
	}
	
	/**
	 * Azkeneko data lortzeko metodoa.
	 * @param erabiltzailea
	 * @return Bueltatzen du Date-a (ordua barne), edo null tweeterik ez badago
	 * @throws SQLException Salbuespena botatzen du query-a gaizki doanean.
	 */
	public Date dataBerriena(String erabiltzailea) throws SQLException {
		
		String sql="SELECT KopiaMomentua FROM Tweet WHERE Erabiltzaile_izena='"+sqlKatea(erabiltzailea)+
				"' ORDER BY KopiaMomentua DESC LIMIT 1 ";
		
		ResultSet rs = dbk.execSQL(sql);
		
		return rs.next() ? rs.getTimestamp("KopiaMomentua") : null;
	}
	
	/**
	 * Erabiltzailearen kopietan errorerik dagoen begiratzeko metodoa.
	 * @param izena
	 * @return Bueltatzen du boolearra.
	 */
	public boolean konprobatuErrorea(String izena) {
		boolean erroreaBai = false;
		String sql = "Select Errorea FROM Orriak_kontrolatu WHERE Erabiltzaile_izena='"+sqlKatea(izena)+"'AND Errorea='bai'";
		ResultSet rs = dbk.execSQL(sql);
		
		try {
			if (rs.next())
				erroreaBai=true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return erroreaBai;
	}
	
	/**
	 * Erroredunak dauden kopiak jarraitzeko metodoa.
	 * @param izena
	 * @return Bueltatzen dit Sring arraia bat, erroredunak dauden kopiak jarraitzeko.
	 */
	public ArrayList<String> daudenErroreakLortu(String izena) {
		String sql = "Select Tweeta_mota FROM Orriak_kontrolatu WHERE Erabiltzaile_izena='"+sqlKatea(izena)+"'AND Errorea='bai'";
		ArrayList<String> kopiakJarraitu = new ArrayList<String>();
		ResultSet rs = dbk.execSQL(sql);
		
		try {
			while(rs.next())
				kopiakJarraitu.add(rs.getString("Tweeta_mota"));
			return kopiakJarraitu;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return kopiakJarraitu;
	}
	
}
