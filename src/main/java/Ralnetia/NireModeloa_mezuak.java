/*
 * Swing table model for the current account's copied direct messages. It sets five localized
 * column headers and loads rows from MezuZuzenak for each requested kind between two epoch-second
 * bounds. "bidalitakoa" selects messages the account wrote; any other kind selects messages it
 * received. Rows are appended in query order, each as a Lag_mezuak that returns a cell by column
 * index.
 */
package Ralnetia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import twitter4j.TwitterException;

/**
 * Klase hau, MezuZuzenak taulan datu basean dagoen informazioarekin, taula bat bihurtzeko sortu da.
 * Taula hau erakusteko bakarrik du baliogarrria izango.
 */
public class NireModeloa_mezuak extends AbstractTableModel {

    /**
     * Rows in display order; getRowCount and getValueAt read this vector directly.
     */
    private Vector<Lag_mezuak> datuak= new Vector<Lag_mezuak>();
    /**
     * Headers follow the order in which kargatu passes fields to Lag_mezuak: writer, recipient,
     * text, date, id.
     */
    private Vector<String> zutabeIzenak= new Vector<String>();
    
    private static DBKud dbk=DBKud.getInstantzia();
	private HizkuntzaAldaketa hA = new HizkuntzaAldaketa();
    
    public NireModeloa_mezuak(ArrayList <String> mezuMotak, long data1, long data2) throws SQLException {      
        // With a null list, no columns or rows are added and the table shows empty.
        if(mezuMotak!=null) {
        	hasieratuZutabeIzenak();
            datuakLortu(mezuMotak,data1,data2);    
        }
    }

	public void hasieratuZutabeIzenak() {
		zutabeIzenak.add(hA.getValue("nork"));
		zutabeIzenak.add(hA.getValue("nori"));
		zutabeIzenak.add(hA.getValue("test"));
		zutabeIzenak.add(hA.getValue("eguna"));
		zutabeIzenak.add(hA.getValue("id"));
		
	}
    public int getColumnCount() {
        return zutabeIzenak.size();
    }
    
    public int getRowCount(){
    	return datuak.size();
    }
    
    public Object getValueAt(int lerroa, int zutabea) {
        // Vector.elementAt throws ArrayIndexOutOfBoundsException for a row outside
        // 0..getRowCount()-1.
        return datuak.elementAt(lerroa).getBalioa(zutabea);
    }
    
    public String getColumnName(int col){
        return zutabeIzenak.elementAt(col);
    }

	
	public void kargatu(String norkIdatzia, String noriBidalia, String testua, Timestamp data, long id) {
		Lag_mezuak berria = new Lag_mezuak(norkIdatzia,noriBidalia,testua,data,id);
		datuak.add(berria);
		
	}
    
    public Class getColumnClass(){
        return null;
    }
    
	public void datuakLortu(ArrayList <String> mezuMotak, long data1,long data2) throws SQLException {

        String erabiltzaile_izena = null;
		try {
			// Read once and reused in every query, both as the account owning the rows and as
			// writer or recipient.
			erabiltzaile_izena= Aplikazioa.getInstantzia().getTwitter().getScreenName();
		} catch (IllegalStateException | TwitterException e) {
			e.printStackTrace();
		}
        Iterator<String> it= mezuMotak.iterator();
        String sql;
        
        while(it.hasNext()) {
	        String  mota= it.next();  	
	        // Example: with ["bidalitakoa", "jasotakoa"], two queries run, so a message the
	        // account sent to itself appears twice.
	        if(mota.equals("bidalitakoa")) {
	        	// Both date bounds are inclusive and are compared through FROM_UNIXTIME on epoch
	        	// seconds.
	        	sql="Select NorkIdatzia, NoriBidalia, Testua, Data,IdMezuZuzenak FROM MezuZuzenak WHERE Erabiltzaile_izena='" + erabiltzaile_izena + "'" +"AND  NorkIdatzia='"+ erabiltzaile_izena+"'"+ " AND (FROM_UNIXTIME('"+data1+"') <= Data AND Data<= FROM_UNIXTIME('"+data2+"'))";
	        }else{
	        	sql="Select NorkIdatzia, NoriBidalia, Testua, Data,IdMezuZuzenak FROM MezuZuzenak WHERE Erabiltzaile_izena='" + erabiltzaile_izena + "'" +" AND NoriBidalia='"+ erabiltzaile_izena+"'"+ " AND (FROM_UNIXTIME('"+data1+"') <= Data AND Data<= FROM_UNIXTIME('"+data2+"'))";
	        } 
	        
        ResultSet rs = dbk.execSQL(sql);
        // Each row is read by column name and appended through kargatu.
        while(rs.next()) {
        	String  norkIdatzia=rs.getString("NorkIdatzia");
        	String  noriBidalia=rs.getString("NoriBidalia");
        	String  testua=rs.getString("Testua");
        	Timestamp data=rs.getTimestamp("Data");
        	long  id=rs.getLong("IdMezuZuzenak");       	
        	kargatu(norkIdatzia,noriBidalia,testua,data,id);     	
            }
        }      
    }
}
