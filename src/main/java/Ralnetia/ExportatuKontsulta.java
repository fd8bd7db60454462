package Ralnetia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Datuak exportatzeko Klasean kontsulta guztiak gordeko ditugu.
 */
public class ExportatuKontsulta {

	private DBKud dbk =DBKud.getInstantzia();
	
	/**
	 * Datu basetik aukeratzen den informazio mota lortzeko datu basera eskaera bat eginda, datu hauek jasoko ditu.
	 * 
	 * Datu basean Erabiltzaile_izena, bilatu nahi den mota eta gordeko ditugun datuak aukeratu behar dira
	 * 
	 * @param izena Erabiltzailearen izena
	 * @param mota Kontsultatu nahi den mota
	 * @param datuak lista bat datuak gordetzeko 
	 * @return Emaitza bueltatzen die 
	 */
	public ArrayList<Lag> tweetakLortu(String izena, String mota, ArrayList<Lag> datuak) {
		String sql;
		if(mota.equals("Tweeta")){

			sql= "SELECT Norena, Testua, Data, idTweet FROM Tweet WHERE Erabiltzaile_izena='"+izena+"' AND Tweeta='bai' AND RT='ez' ";
		}
		else{
			sql= "SELECT Norena, Testua, Data, idTweet FROM Tweet WHERE Erabiltzaile_izena='"+izena+"' AND "+mota+"='bai'";

		}
		ResultSet rs =dbk.execSQL(sql);

		try {

			while(rs.next())
			{
				datuak.add(new Lag(rs.getString("Norena"),rs.getString("Testua"),rs.getTimestamp("Data"),"","","","",rs.getLong("idTweet")));
			}

		} catch (SQLException e) {

			e.printStackTrace();
		}
		return datuak;
	}

	
	/**
	 * Datu basean Erabiltzaile_izena, bilatu nahi den mota eta data tartea aukeratu behar dira
	 * @param izena Erabiltzailearen izena
	 * @param mota Kontsultatu nahi den mota
	 * @param datuak lista bat datuak gordetzeko
	 * @param data1 hasierako data (unix denbora)
	 * @param data2 bukaerako data (unix denbora)
	 * @return Emaitza bueltatzen die
	 */
	public ArrayList<Lag> tweetakLortu(String izena, String mota, ArrayList<Lag> datuak, long data1, long data2) {
		String sql;
		if(mota.equals("Tweeta")){
			sql= "SELECT Norena, Testua, Data, idTweet FROM Tweet WHERE Erabiltzaile_izena='"+izena+"' AND Tweeta='bai' AND RT='ez' "+
					"AND FROM_UNIXTIME('"+data1+"') <= Data AND Data<=FROM_UNIXTIME('"+data2+"')";
		}
		else{
			sql= "SELECT Norena, Testua, Data, idTweet FROM Tweet WHERE Erabiltzaile_izena='"+izena+"' AND "+mota+"='bai' AND FROM_UNIXTIME('"+data1+"') <= Data AND Data<=FROM_UNIXTIME('"+data2+"')";

		}
		ResultSet rs =dbk.execSQL(sql);

		try {

			while(rs.next())
			{
				datuak.add(new Lag(rs.getString("Norena"),rs.getString("Testua"),rs.getTimestamp("Data"),"","","","",rs.getLong("idTweet")));
			}

		} catch (SQLException e) {

			e.printStackTrace();
		}
		return datuak;
	}
	
	
	/**
	 * Jasotako edo bidalitako mezu zuzenak datu basetik lortzen ditu.
	 * @param erabiltzailea Erabiltzailearen izena
	 * @param mota "Jasotako Mezu Zuzena" edo bidalitakoak
	 * @param mezuakDatuak lista bat datuak gordetzeko
	 * @return Emaitza bueltatzen die
	 */
	public ArrayList<Lag_mezuak> mezuDatuakLortu(String erabiltzailea, String mota, ArrayList<Lag_mezuak> mezuakDatuak) {
		String sql;
		//Datu basetik lortuko den jasotakoen zerrenda lortzeko querya
		if(mota.equals("Jasotako Mezu Zuzena")){
			sql = "SELECT NorkIdatzia,Testua,Data,idMezuZuzenak FROM MezuZuzenak WHERE Erabiltzaile_izena='"+erabiltzailea+"' AND NoriBidalia='"+erabiltzailea+"'";
		}
		//Datu basetik lortuko den bidalitakoen zerrenda lortzeko querya
		else{
			sql = "SELECT NoriBidalia,Testua,Data, idMezuZuzenak FROM MezuZuzenak WHERE Erabiltzaile_izena='"+erabiltzailea+"' AND NorkIdatzia='"+erabiltzailea+"'";

		}
		ResultSet rs =dbk.execSQL(sql);

		try {
			while(rs.next())
			{
				String izena;
				if(mota.equals("Jasotako Mezu Zuzena"))
					izena=rs.getString("NorkIdatzia");
				else
					izena=rs.getString("NoriBidalia");
				mezuakDatuak.add(new Lag_mezuak(izena,izena,rs.getString("Testua"),rs.getDate("Data"),rs.getLong("idMezuZuzenak")));
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return mezuakDatuak;
	}

	
	/**
	 * Jasotako edo bidalitako mezu zuzenak data tarte batean datu basetik lortzen ditu.
	 * @param erabiltzailea Erabiltzailearen izena
	 * @param mota "Jasotako Mezu Zuzena" edo bidalitakoak
	 * @param mezuakDatuak lista bat datuak gordetzeko
	 * @param data1 hasierako data (unix denbora)
	 * @param data2 bukaerako data (unix denbora)
	 * @return Emaitza bueltatzen die
	 */
	public ArrayList<Lag_mezuak> mezuDatuakLortu(String erabiltzailea, String mota, ArrayList<Lag_mezuak> mezuakDatuak, long data1, long data2) {
		String sql;
		//Datu basetik lortuko den jasotakoen zerrenda lortzeko querya
		if(mota.equals("Jasotako Mezu Zuzena")){
			sql = "SELECT NorkIdatzia,Testua,Data,idMezuZuzenak FROM MezuZuzenak WHERE Erabiltzaile_izena='"+erabiltzailea+"' AND NoriBidalia='"+erabiltzailea+"'"+
					" AND FROM_UNIXTIME('"+data1+"') <= Data AND Data<=FROM_UNIXTIME('"+data2+"')";
		}
		//Datu basetik lortuko den bidalitakoen zerrenda lortzeko querya
		else{
			sql = "SELECT NoriBidalia,Testua,Data, idMezuZuzenak FROM MezuZuzenak WHERE Erabiltzaile_izena='"+erabiltzailea+"' AND NorkIdatzia='"+erabiltzailea+"' AND FROM_UNIXTIME('"+data1+"') <= Data AND Data<=FROM_UNIXTIME('"+data2+"')";

		}
		ResultSet rs =dbk.execSQL(sql);

		try {

			while(rs.next())
			{
				String izena;
				if(mota.equals("Jasotako Mezu Zuzena"))
					izena=rs.getString("NorkIdatzia");
				else
					izena=rs.getString("NoriBidalia");
				mezuakDatuak.add(new Lag_mezuak(izena,izena,rs.getString("Testua"),rs.getDate("Data"),rs.getLong("idMezuZuzenak")));
			
			}

		} catch (SQLException e) {

			e.printStackTrace();
		}
		return mezuakDatuak;
	}
}
