/*
 * Swing table model for copied tweets of the current account. The constructor sets eight localized
 * column headers, then loads rows from the Tweet table with one query per requested tweet kind
 * within an epoch-second range. Rows are appended in query order, each as a Lag that returns a
 * cell by column index. A tweet that matches several requested kinds therefore appears once per
 * kind.
 */
package Ralnetia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import twitter4j.Twitter;
import twitter4j.TwitterException;

public class NireModeloa extends AbstractTableModel {
    /**
     * Rows in display order; getRowCount and getValueAt read this vector directly.
     */
    private Vector<Lag> datuak= new Vector<Lag>();
    /**
     * Headers are added in the same order in which kargatu passes fields to Lag: owner, text,
     * date, mention, tweet, retweet, favourite, id.
     */
    private Vector<String> zutabeIzenak= new Vector<String>();

    private static DBKud dbk=DBKud.getInstantzia();
	private HizkuntzaAldaketa hA= new HizkuntzaAldaketa();

    public NireModeloa(ArrayList<String> tweetMotak, long data1, long data2) throws SQLException {      
        // With a null list, no columns or rows are added and the table shows empty.
        if(tweetMotak!=null) {
        	hasieratuZutabeIzenak();
            datuakLortu(tweetMotak,data1,data2);    
        }
    }

	public void hasieratuZutabeIzenak() {
		// Each label is looked up by key in hA.
		zutabeIzenak.add(hA.getValue("norena"));
		zutabeIzenak.add(hA.getValue("test"));
		zutabeIzenak.add(hA.getValue("eguna"));
		zutabeIzenak.add(hA.getValue("m"));
		zutabeIzenak.add(hA.getValue("t"));
		zutabeIzenak.add(hA.getValue("rt"));
		zutabeIzenak.add(hA.getValue("f"));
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

	
	public void kargatu(String norena, String testua, Timestamp data, String mentzioa, String tweeta, String rt,String faboritoa,long id) {
		Lag berria = new Lag(norena,testua,data,mentzioa,tweeta,rt,faboritoa,id);
		datuak.add(berria);
	}
    
    public Class getColumnClass(){
        return null;
    }
    
    //Datu basean zein tweeta mota erakutsi behar den aukeratuta, orain lortuko ditugu hauek
	public void datuakLortu(ArrayList<String> tweetMotak,long data1, long data2) throws SQLException {
        
		Twitter twitter=Aplikazioa.getInstantzia().getTwitter();
		
        Iterator<String> it= tweetMotak.iterator();
        String sql="";

        while(it.hasNext()) {
	        String mota= it.next();      
	        try {
	     	   // The kind string is used as a column name, and that column must hold 'bai'. data1
	     	   // and data2 are epoch seconds, and both bounds are inclusive.
	     	   sql = "Select Norena, Testua, Data, Mentzioa, Tweeta,RT, Faboritoa, IdTweet FROM Tweet "+ "WHERE Erabiltzaile_izena ='"+twitter.getScreenName()+"' AND "+mota+"='bai' AND "+"FROM_UNIXTIME('"+data1+"') <= Data"+ " AND Data<="+"FROM_UNIXTIME('"+data2+"')" ; 
			   
	        } catch (IllegalStateException | TwitterException e) {
				e.printStackTrace();
			}
	        ResultSet rs = dbk.execSQL(sql);
	        // Each row is read by column name and appended through kargatu.
	        while(rs.next()) {
	            	
	            	String norena=rs.getString("Norena");
	            	String testua=rs.getString("Testua");
	            	Timestamp data=rs.getTimestamp("Data");
	            	System.out.println(data);
	            	String mentzioa=rs.getString("Mentzioa");
	            	String tweeta=rs.getString("Tweeta");
	            	String rt=rs.getString("RT");
	            	String faboritoa=rs.getString("Faboritoa");
	            	long id=rs.getLong("idTweet");
	            	
	                kargatu(norena, testua, data, mentzioa, tweeta,rt,faboritoa,id);
	            }
        }
    }
}
