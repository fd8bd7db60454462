/*
 * Builds SQL for the MezuZuzenak table and runs it through the shared DBKud instance: inserting a
 * copied direct message, checking whether an id is already stored for an account, and finding the
 * newest stored id or copy time. String values pass through literala before they are put into the
 * SQL text.
 */
package Ralnetia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class MezuZuzenak_kontsultak {
	/**
	 * Klase hau, MezuZuzenak taulako kontsultak egiteko da.
	 */
	
	//Aldagai globalak
	private static DBKud dbk=DBKud.getInstantzia();
	
	public void kargatuMezuak(long id,String erabiltzailea, String norkIdatzia, String noriBidalia,String testua, long data){
	
		// KopiaMomentua records when the row was copied, in epoch seconds, apart from the
		// message's own Data.
		Long momentukoData = (new Date().getTime() / 1000);
        String sql = "INSERT INTO MezuZuzenak(IdMezuZuzenak,Erabiltzaile_izena, NorkIdatzia, NoriBidalia, Testua, Data,KopiaMomentua) VALUE ('" + id+ "','" + literala(erabiltzailea) + "','" + literala(norkIdatzia) + "','" + literala(noriBidalia) + "','" + literala(testua) + "', FROM_UNIXTIME('" + data + "'),FROM_UNIXTIME('" + momentukoData + "'))";
       
    	dbk.execSQL(sql);
	}
	
	public boolean mezuaDagoenIkusi(long id,String erabiltzailea) throws SQLException{
		// id zehatz bat aurretik datu basean dagoen ala ez jakiteko
		String sql = "SELECT idMezuZuzenak FROM MezuZuzenak WHERE idMezuZuzenak= '" + id + "' AND Erabiltzaile_izena= '" + literala(erabiltzailea) + "' " ; 
		ResultSet rs = dbk.execSQL(sql);
		// An id is checked together with the account name, so the same message id can be stored
		// once per account.
		if(rs.next()) {
			return true;
		}else
			return false;
	}
	
    public long idBerriena(String erabiltzailea, String mota) throws SQLException{
    	String sql;
    	// For "jasotakoa" the account must be the recipient; for any other mota it must be the
    	// writer. The row with the latest Data wins.
    	if(mota.equals("jasotakoa")) {
    		 sql="SELECT idMezuZuzenak FROM MezuZuzenak WHERE Erabiltzaile_izena='" + literala(erabiltzailea) + "' " + "AND NoriBidalia='"+ literala(erabiltzailea) +"' ORDER BY Data DESC LIMIT 1 "; 
    	}else {
    		 sql="SELECT idMezuZuzenak FROM MezuZuzenak WHERE Erabiltzaile_izena='" + literala(erabiltzailea) + "' " + "AND NorkIdatzia='"+ literala(erabiltzailea) +"' ORDER BY Data DESC LIMIT 1 "; 
    	}
		ResultSet rs = dbk.execSQL(sql);
		
		//mota horretako mezurik ez badago, 0
		return rs.next() ? rs.getLong("idMezuZuzenak") : 0;
				
	}
    
    public Date dataBerriena(String erabiltzailea) throws SQLException {
   	
        // Sorted by copy time, not by message time.
        String sql = "SELECT KopiaMomentua FROM MezuZuzenak WHERE Erabiltzaile_izena='" + literala(erabiltzailea) + "'  ORDER BY KopiaMomentua DESC LIMIT 1 ";
     
        ResultSet rs = dbk.execSQL(sql);
        //mezurik ez badago, null; bestela azken kopiaren data eta ordua
        return rs.next() ? rs.getTimestamp("KopiaMomentua") : null;
    }

    //Testu balio bat SQL kate literal baten barruan idazteko prestatu
    private static String literala(String balioa) {
        // A null value stays null. For example, it's becomes it''s and a\b becomes a\\b.
        if (balioa == null) {
            return null;
        }
        return balioa.replace("\\", "\\\\").replace("'", "''");
    }
}
