/*
 * Reads and updates Orriak_kontrolatu, which describes a copy in progress for an account and a
 * kind (Tweeta_mota): start date, last page reached, last id for incremental requests, chosen
 * option and an error flag. kopiaEgunaHasieratu creates or resets the row. MezuZuzenak reads the
 * page, id and date from it, and orriaKatxeatu writes progress back after each page. The
 * single-row readers call next() without checking it, so with no row, reading the column throws
 * SQLException.
 */
package Ralnetia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class OrriakKontrolatu_kontsulta {

	/**
	 * Klase hau, Orriak_kontrolatu taularen datuak hartu/ gainsartuko ditu.
	 */
	
	private static DBKud dbk=DBKud.getInstantzia();
	
	//Kopiatzen hasita zein data den lortu behar da
	public Date kopiaEgunaLortu(String erabiltzailea, String mota) throws SQLException {

		// Returns the first matching row's date; callers in MezuZuzenak print a thrown
		// SQLException and carry on.
		String sql="SELECT Kopia_eguna FROM Orriak_kontrolatu WHERE Erabiltzaile_izena='"+ erabiltzailea + "' AND Tweeta_mota='"+mota+"'";
		ResultSet rs=dbk.execSQL(sql);
		rs.next();
		return rs.getTimestamp("Kopia_eguna");
	}

	//Non geratu den kopiako orrian lortu
	public int orriaLortu(String erabiltzaile,String mota) throws SQLException {		
		// When this throws because no row exists, orriaLortu in MezuZuzenak keeps page 1.
		String sql="SELECT Azken_orria FROM Orriak_kontrolatu WHERE Erabiltzaile_izena= '"+ erabiltzaile +"' AND Tweeta_mota='"+mota+"'";
		ResultSet rs=dbk.execSQL(sql);
		
		rs.next();
		return rs.getInt("Azken_orria");
	}

	//Tweet mota batetik hastera goa, oraingoarekin egiteko
	public void kopiaEgunaHasieratu(String mota, String erabiltzailea) {
		//Momentu honetako data.
        long gaurkoEguna = (new java.util.Date().getTime()) / 1000;
         // Inserts a row stamped with the current time; if the key already exists, only
         // Kopia_eguna is reset and Azken_orria, Azken_id and Aukera keep their values.
         String sql="INSERT INTO Orriak_kontrolatu(Erabiltzaile_izena,Tweeta_mota,Kopia_eguna) VALUES('"+erabiltzailea+"', '"+mota+"',"+"FROM_UNIXTIME('"+gaurkoEguna+"')) ON DUPLICATE KEY UPDATE Kopia_eguna = "+"FROM_UNIXTIME('"+gaurkoEguna+"')";
         dbk.execSQL(sql);	
	}

	//API-a tweet/Mezu baten arabaera orria lortu erabiliko duenaren azkeneko id-a lortu.
	public long azkenID(String izena, String mota) throws SQLException {
		// A value of 0 makes MezuZuzenak request pages without sinceId.
		String sql= "SELECT Azken_id FROM Orriak_kontrolatu WHERE Erabiltzaile_izena='"+izena+"' AND Tweeta_mota='"+mota+"' ";
		System.out.println(sql);
		ResultSet rs= dbk.execSQL(sql);
		rs.next();
		return rs.getLong("Azken_id");
	}

	public void erroreakGorde(String erabiltzailea, String mota, String aukera) {
		// Sets Errorea to 'bai' for the account and kind; erroreaKendu sets it back to 'ez'.
		String sql= "UPDATE Orriak_kontrolatu SET Errorea='bai' WHERE Erabiltzaile_izena= '"+ erabiltzailea +"'" + " AND Tweeta_mota='"+mota+"'";
		dbk.execSQL(sql);
	}

	public void erroreaKendu(String erabiltzailea, String mota) {
		String sql= "UPDATE Orriak_kontrolatu SET Errorea= 'ez'  WHERE Erabiltzaile_izena= '"+ erabiltzailea +"' AND Tweeta_mota='"+mota+"'";
		dbk.execSQL(sql);
	}

	public String aukeraLortu(String mota, String erabiltzailea) throws SQLException {
		// After any full copy this holds "azkenKopiatik", because mezuakGordeDB saves progress
		// under that option.
		String sql= "SELECT Aukera FROM Orriak_kontrolatu WHERE Erabiltzaile_izena='"+erabiltzailea+"' AND Tweeta_mota='"+mota+"' ";
		ResultSet rs= dbk.execSQL(sql);
		rs.next();
		return rs.getString("Aukera");
	}

	public void orriaKatxeatu(String erabiltzailea, int orria, String mota,String aukera,long azkenID) {

        // Only updates an existing row, so with no row for the account and kind nothing is saved;
        // kopiaEgunaHasieratu creates that row.
        String sql = "UPDATE Orriak_kontrolatu SET Azken_orria='" + orria + "',"+" Azken_id='"+azkenID +"', Aukera='"+aukera+"' WHERE Erabiltzaile_izena='"+erabiltzailea+"' AND Tweeta_mota='"+mota+"'";
         
        dbk.execSQL(sql);       
	}
	
	//Erabiltzaile eta mota honetarako kopiarik dagoen jakin
	public boolean existitzenDaKopiarik(String mota,String erabiltzailea) {
		boolean baiEz=false;
	
		// True when at least one row matches; an SQLException from next() is printed and the
		// result stays false.
		String sql="SELECT * FROM Orriak_kontrolatu WHERE Erabiltzaile_izena='"+erabiltzailea+"' and Tweeta_mota='"+mota+"'";
		ResultSet rs=dbk.execSQL(sql);
				
	    try {
			if(rs.next()) {
				baiEz=true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return baiEz;	
	}

}
